/*
 * Runs one of many unrelated deferred jobs, chosen by the integer kind, each acting on a target
 * object with a payload argument. Kinds 0 to 16 cover these jobs: completing tasks from
 * computations or callables, delivering a typeface, publishing subscription prices as plan lists,
 * loading VPN profiles from private files, finishing a scheduled job, wiring deferred and lazy-set
 * providers, running work under a thread priority, chaining a serial executor and forcing an event
 * upload. Any other kind value, negatives included, is treated as a connection-status update for
 * the home screen. Each branch casts target and payload to the types its kind expects, so whoever
 * builds the task must pair them correctly, or run() throws ClassCastException. The three fields
 * are the only state, and run() reads them but never reassigns them.
 */
package app.dispatch

import android.app.job.JobParameters
import android.content.Context
import android.graphics.Typeface
import android.os.StrictMode
import android.util.Log
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.app.superFastVpnLite.R
import com.app.superFastVpnLite.VpnApplication
import com.app.superFastVpnLite.feature.homeScreen.HomeActivity
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.internal.ads.ad
import com.google.android.material.button.MaterialButton
import de.blinkt.openvpn.core.OpenVPNService
import io.appmetrica.analytics.impl.D0_2
import io.appmetrica.analytics.impl.Hb
import io.appmetrica.analytics.impl.S_2
import io.appmetrica.analytics.impl.w0_2
import io.appmetrica.analytics.plugins.PluginErrorDetails
import java.io.IOException
import java.io.ObjectInputStream
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import java.util.regex.Pattern
import app.tasks.TaskCompletion
import app.fonts.FontCallback
import app.billing.PriceDispatcher
import app.billing.ProductPrice
import app.support.Failures
import app.support.FlagStore
import app.subscription.PriceListener
import app.plans.PlanItem
import app.view2.AppUtils
import app.debug.DebugLog
import de.blinkt.openvpn.core.ProfileManager
import de.blinkt.openvpn.core.VpnStatus
import de.blinkt.openvpn.VpnProfile
import app.components.DeferredProvider
import app.components.LazySetProvider
import app.inject.Provider
import app.inject.DeferredHandler
import app.executors.ThreadSettings
import app.executors.ResultCompleter
import app.callbacks.CompletionHolder
import app.contract.ComponentActivity
import app.contract.BackDispatcher
import app.contract.ActivityTask
import app.requests.PendingRequest
import app.receivers.ListReceiver
import app.sequencing.SerialExecutor
import app.sending.ForcedSendTask
import app.runtime.EventTransport
import app.runtime.TransportHub
import app.priority.EventPriority
import app.state.AppState
import app.ui.ViewExtensions
import app.ui3.StringUtils
import app.resources.ColorUtils
import app.navigation.NavigationHelper
import app.dialog.NoInternetDialog
import app.home.actions.HomeDialogCallback

class DispatchTask(
	@JvmField val target: Any?,
	@JvmField val kind: Int,
	@JvmField val payload: Any?,
) : Runnable {

	override fun run() {
		when (kind) {
			0 -> {
				// Kind 0: any Exception from compute() is stored on the completion's task instead
				// of propagating, so the thread running this task never sees it.
				val completion = payload as TaskCompletion
				val computation = target as Computation
				try {
					completion.setResult(computation.compute())
				} catch (e: Exception) {
					completion.task.setException(e)
				}
			}
			// A null payload is passed through to the callback unchanged.
			1 -> (target as FontCallback).onTypefaceReady(payload as Typeface?)
			2 -> {
				// Publishes the latest subscription prices to every registered price listener
				val dispatcher = target as PriceDispatcher
				// A non-empty pending-listener collection ends this branch: its first element goes
				// to Failures.unsupported and a NullPointerException is thrown, so prices are
				// published only while nothing is pending.
				val pending = dispatcher.pendingListeners.iterator()
				if (pending.hasNext()) {
					Failures.unsupported(pending.next())
					throw NullPointerException()
				}
				// Each listener gets every payload price applied to its own state before its plan
				// list is rebuilt.
				for (listener in dispatcher.priceListeners as ArrayList<PriceListener>) {
					val prices = listener.state
					(payload as Map<*, *>).values.map { entry ->
						val product = entry as ProductPrice
						// Billing periods are ISO 8601 duration strings, and only the first
						// pricing phase of each product supplies the currency and the formatted
						// price.
						val period = product.billingPeriod
						AppUtils.logMessage(
							"GoogleBillingService",
							"onPricesUpdated: " + product.pricingPhases + " " + product.productId + " " + period
						)
						val phases = product.pricingPhases
						// Every entry overwrites currencyCode, so the last entry in map iteration
						// order decides it, and missing phases give an empty string.
						prices.currencyCode = phases?.get(0)?.currencyCode ?: ""
						// The checks run in order weekly, monthly, then three-day or yearly, by
						// substring, so a period such as "P6M" matches none of them and only
						// updates the currency.
						if (period != null && period.contains("P1W")) {
							prices.weeklyPrice = phases?.get(0)?.formattedPrice ?: ""
						} else if (period != null && period.contains("P1M")) {
							prices.monthlyPrice = phases?.get(0)?.formattedPrice ?: ""
							if (period.length > 0) {
								prices.trialPeriod = period
							}
						} else if (period != null && (period.contains("P3D") || period.contains("P1Y"))) {
							prices.yearlyPrice = phases?.get(0)?.formattedPrice ?: ""
							// Example: "P1Y" stores the yearly price with trialPeriod "3", while
							// "P3D" stores it with trialPeriod "P3D". A monthly period likewise
							// sets trialPeriod to itself, for example "P1M".
							prices.trialPeriod = if (!period.contains("P3D")) "3" else period
						}
					}
					DebugLog.print("onSubscriptionPurchased: 4 " + prices.subscriptionStatus.current())
					AppUtils.logMessage("billingLogcat", "onPricesUpdated: ")
					// All three plans are always built, in the fixed order weekly, monthly,
					// yearly, even when a price is still empty.
					val plans = ArrayList<PlanItem>()
					plans.add(PlanItem(R.string.plan_weekly, prices.weeklyPrice, "weekly", "", prices.currencyCode))
					plans.add(PlanItem(R.string.plan_monthly, prices.monthlyPrice, "monthly", "", prices.currencyCode))
					val yearlyPrice = prices.yearlyPrice
					val trialPeriod = prices.trialPeriod
					var trialDays = ""
					// Trial days are the first run of digits in trialPeriod: "P3D" gives "3", "3"
					// gives "3", "P1M" gives "1", and a null trialPeriod gives "".
					val pattern = Pattern.compile("\\d+")
					val matcher = if (trialPeriod != null) pattern.matcher(trialPeriod) else null
					if (matcher != null && matcher.find()) {
						trialDays = matcher.group()
					}
					plans.add(PlanItem(R.string.plan_yearly, yearlyPrice, "yearly", trialDays, prices.currencyCode))
					// The rebuilt list replaces the listener's plan list in one update call.
					prices.planList.update(plans)
				}
			}
			3 -> {
				val context = payload as Context?
				val manager = target as ProfileManager
				try {
					// Kind 3: the map is replaced before any file is read, so earlier profiles are
					// dropped even when loading later fails. The outer catch swallows every
					// exception, including one from a null context, leaving whatever was loaded so
					// far.
					manager.profiles = HashMap<String, VpnProfile>()

					// Get list of VPN profiles from SharedPreferences
					val prefs = context!!.getSharedPreferences(
						"VPNList", Context.MODE_MULTI_PROCESS
					)
					var vpnlist = prefs.getStringSet("vpnlist", null)

					// If the list is null, just create a new empty list
					if (vpnlist == null) {
						vpnlist = HashSet()
					}
					// The temporary profile's key is added so the same loop also tries to read its
					// file.
					vpnlist.add("temporary-vpn-profile")

					// Load each file with ObjectInputStream
					var ins: ObjectInputStream
					for (key in vpnlist) {
						try {
							// Each key maps to the private file "<key>.vp", and use() closes the
							// stream once the object is read.
							ins = ObjectInputStream(context.openFileInput("$key.vp"))
							val profile = ins.use { it.readObject() } as VpnProfile?
							if (profile != null && profile.name != null && profile.uuid != null) {
								profile.upgrade()
								// The temporary profile goes to a static field, while the others
								// are keyed by uuid string, so a later file with the same uuid
								// replaces an earlier one.
								if (key == "temporary-vpn-profile") {
									ProfileManager.temporaryProfile = profile
								} else {
									(manager.profiles as HashMap<String, VpnProfile>)[profile.uuid.toString()] = profile
								}
							}
						} catch (ioe: IOException) {
							// A missing or unreadable temporary profile is ignored quietly;
							// failures for listed profiles are logged.
							if (key == "temporary-vpn-profile") {
							} else {
								VpnStatus.logException("LoadingDialog VPN List", ioe)
							}
						} catch (e: ClassNotFoundException) {
							if (key == "temporary-vpn-profile") {
							} else {
								VpnStatus.logException("LoadingDialog VPN List", e)
							}
						}
					}
				} catch (e: Exception) {
				}
			}
			// Kind 4 passes false, so the job is reported finished without asking for a
			// reschedule.
			4 -> (target as JobInfoSchedulerService).jobFinished(payload as JobParameters?, false)
			5 -> {
				val provider = target as DeferredProvider
				val newProvider = payload as Provider
				// Kind 5 may succeed only once; a second call finds a non-empty delegate and gets
				// IllegalStateException.
				check(provider.delegate === DeferredProvider.EMPTY_PROVIDER) { "provide() can be called only once." }
				val handler: DeferredHandler?
				synchronized(provider) {
					// The handler is taken and cleared under the lock, so it is handed off only
					// once, and it is called after the lock is released. A missing handler makes
					// the !! throw NullPointerException.
					handler = provider.handler
					provider.handler = null
					provider.delegate = newProvider
				}
				handler!!.handle(newProvider)
			}
			6 -> {
				val lazySet = target as LazySetProvider
				val newProvider = payload as Provider
				synchronized(lazySet) {
					// Kind 6: while values is null, providers are queued. Once values exists, the
					// provider's value is fetched at once and added, with the check and the add
					// done under the set's monitor.
					if (lazySet.values == null) {
						lazySet.pendingProviders.add(newProvider)
					} else {
						lazySet.values!!.add(newProvider.get())
					}
				}
			}
			7 -> {
				val settings = target as ThreadSettings
				// Kind 7: the priority and any non-null policy are applied to the current thread
				// before the payload runs, and they remain in effect after it returns.
				android.os.Process.setThreadPriority(settings.priority)
				settings.threadPolicy?.let { StrictMode.setThreadPolicy(it) }
				(payload as Runnable).run()
			}
			8 -> {
				val callable = target as Callable<*>
				val holder = payload as CompletionHolder
				try {
					// Kind 8: either the result or the exception reaches the completer, and
					// nothing propagates to the caller.
					val result: Any? = callable.call()
					(holder.completion as ResultCompleter).setResult(result)
				} catch (e: Exception) {
					(holder.completion as ResultCompleter).setException(e)
				}
			}
			9 -> {
				val activity = target as ComponentActivity
				val dispatcher = payload as BackDispatcher
				// Kind 9 only queues a new ActivityTask of kind 0 carrying the dispatcher and the
				// activity; it does no work itself.
				activity.taskQueue
					.enqueue(ActivityTask(dispatcher, 0, activity))
			}
			10 -> {
				val store = target as FlagStore
				val key = payload as String
				// Kind 10 stores false under the payload key.
				store.put(key, false)
			}
			11 -> {
				val request = target as PendingRequest
				(request.receiver as ListReceiver).onResult(request.key as String, payload as List<*>)
			}
			// Kinds 12 to 14 pass target and payload to the static a method of the target's own
			// class.
			12 -> D0_2.a(target as D0_2, payload as PluginErrorDetails?)
			13 -> Hb.a(target as Hb, payload as S_2?)
			14 -> w0_2.a(target as w0_2, payload as Context?)
			15 -> {
				val executor = target as SerialExecutor
				val task = payload as Runnable
				try {
					// Kind 15: finally makes scheduleNext run even when the task throws, so the
					// executor keeps draining its queue while the exception still propagates.
					task.run()
				} finally {
					executor.scheduleNext()
				}
			}
			16 -> {
				val sendTask = target as ForcedSendTask
				try {
					val client = sendTask.transport
					val priority = EventPriority.HIGHEST
					// Kind 16: only an EventTransport client triggers an upload, of its scope
					// raised to the highest priority; any other client only logs a warning.
					if (client is EventTransport) {
						val sender = client.scope
						val event = sender.withPriority(priority)
						TransportHub.getInstance().uploader.upload(event, 1)
					} else {
						// The tag becomes "TRuntime.ForcedSender", and the warning is written only
						// when that tag is loggable at WARN.
						val tag = "TRuntime.".plus("ForcedSender")
						if (Log.isLoggable(tag, Log.WARN)) {
							Log.w(
								tag,
								"Expected instance of `TransportImpl`, got `$client`."
							)
						}
					}
				} catch (e: Exception) {
				}
				(payload as CountDownLatch).countDown()
			}
			else -> {
				// Connection state update for the home screen
				val status = target as String
				// For status strings not matched below, only these logs run.
				AppUtils.logMessage("ConLVL", status)
				val homeActivity = payload as HomeActivity
				when (status) {
					"CONNECTED" -> {
						homeActivity.onConnectionEstablished()
						// Clearing connectAttemptPending here keeps a later NO_PROCESS from
						// showing the connection-failed dialog.
						AppState.connectAttemptPending = false
						VpnApplication.connectionStatus = 2
						AppUtils.logMessage("VPNState", status)
						val cardBinding = homeActivity.binding
						if (cardBinding != null) {
							val connectionCard = cardBinding.connectionCard
							(connectionCard.tvStatus as AppCompatTextView).setText(R.string.preparing_vpn)
							val homeBinding = cardBinding.homeBinding
							val sessionPanel: View = homeBinding.root
							val visibility = sessionPanel.visibility
							val serverRow = connectionCard.serverRow
							val flagPanel = cardBinding.flagPanel
							// A GONE session panel marks the first CONNECTED update of a session.
							// Only then are the analytics events sent and the IP, country and flag
							// filled in, because the panel is made visible below.
							if (visibility == View.GONE) {
								val ivConnStatus = flagPanel.d as AppCompatImageView
								ViewExtensions.fadeIn(ivConnStatus)
								if (!homeActivity.connectedFromServerList) {
									AppUtils.logEvent(
										homeActivity,
										"user_connected_successfully_to_server"
									)
								} else {
									AppUtils.logEvent(
										homeActivity,
										"user_connected_to_from_server_list"
									)
								}
								AppUtils.logEvent(
									homeActivity,
									"Connected_Server_" + homeActivity.city
								)
								ViewExtensions.fadeIn(homeBinding.root)
								// The last argument is empty, so the result is "<IP label>:
								// <serverIp> " with a trailing space.
								val ipFormatted = StringUtils.concat(
									homeActivity.getString(R.string.home_ip),
									": ",
									homeActivity.serverIp,
									" ",
									""
								)
								(homeBinding.tvIp as AppCompatTextView).setText(ipFormatted)
								AppUtils.logMessage(
									"StatusLogsCat",
									"VpnStatus: App.connection_status1" + homeActivity.city
								)
								(serverRow.tvCountry as AppCompatTextView).setText(homeActivity.country)
								ViewExtensions.loadFlag(
									flagPanel.d as AppCompatImageView,
									homeActivity.flag,
									homeActivity
								)
								AppUtils.logMessage(
									"homeLogcat",
									"connection_status if 3 " + homeActivity.city + "|| " + homeActivity.connectionState
								)
							}
							val cardRoot = connectionCard.root
							cardRoot.clearAnimation()
							(serverRow.tvServerInfo as AppCompatTextView).setText(homeActivity.getString(R.string.home_connected))
							val btnConnection: View = connectionCard.btnConnect
							btnConnection.isEnabled = true
							ViewExtensions.loadFlag(
								serverRow.secondaryIvFlag as AppCompatImageView,
								homeActivity.flag,
								homeActivity
							)
							(serverRow.tvServerInfo as AppCompatTextView).alpha = 1.0f
							// Non-premium users get the add-hour button shown if it is hidden.
							if (!homeActivity.sessionRepository.isPremiumUser()) {
								val addHour: View = homeBinding.addHour as MaterialButton
								if (addHour.visibility == View.GONE) {
									ViewExtensions.show(addHour)
								}
							}
							// This block runs only when state is not yet 2 and sets it to 2 at the
							// end. Repeated CONNECTED updates therefore skip it, and the status
							// text keeps the preparing string set above.
							if (homeActivity.connectionState != 2) {
								(connectionCard.tvStatus as AppCompatTextView).setText(R.string.home_connected)
								btnConnection.isEnabled = true
								val tvTimer = flagPanel.e as AppCompatTextView
								tvTimer.text = homeActivity.getString(R.string.home_connected)
								tvTimer.setTextColor(
									ColorUtils.getColor(homeActivity, R.color.app_subtitle_color)
								)
								tvTimer.isAllCaps = false
								ViewExtensions.show(sessionPanel)
								homeActivity.showConnectingAnimation(false)
								btnConnection.isEnabled = true
								ViewExtensions.fadeOut(cardRoot)
								homeActivity.connectionState = 2
							}
						}
					}

					"VPN_GENERATE_CONFIG" -> {
						Log.d("updateStateCheck", "updateState: CONNECTING")
						// vpnRequested is set even when binding is null, while every other change
						// for this status needs a binding.
						homeActivity.vpnRequested = true
						val cardBinding = homeActivity.binding
						if (cardBinding != null) {
							AppState.reconnectDelay = 1800000L
							VpnApplication.connectionStatus = 1
							AppState.timerText = AppState.defaultTimerText
							homeActivity.maxConnectionDuration = 7200000L
							val connectionCard = cardBinding.connectionCard
							(connectionCard.tvStatus as AppCompatTextView).text =
								homeActivity.getString(R.string.home_connecting)
							homeActivity.showConnectingAnimation(true)
							val sessionPanel = cardBinding.homeBinding.root
							ViewExtensions.fadeOut(sessionPanel)
							val ipFormatted = StringUtils.concat(
								homeActivity.getString(R.string.home_ip),
								": ",
								homeActivity.serverIp,
								" ",
								""
							)
							val serverRow = connectionCard.serverRow
							(serverRow.tvServerInfo as AppCompatTextView).setText(ipFormatted)
							ViewExtensions.loadFlag(
								serverRow.secondaryIvFlag as AppCompatImageView,
								homeActivity.flag,
								homeActivity
							)
							(serverRow.tvCountry as AppCompatTextView).setText(homeActivity.country)
							// The binding is read again and its flag image is reloaded, with a
							// null check at each step.
							val currentBinding = homeActivity.binding
							if (currentBinding != null) {
								val flagPanel = currentBinding.flagPanel as ad?
								if (flagPanel != null) {
									val flagImage = flagPanel.d as AppCompatImageView?
									if (flagImage != null) {
										ViewExtensions.loadFlag(
											flagImage,
											homeActivity.flag,
											homeActivity
										)
									}
								}
							}
							AppUtils.logMessage(
								"homeLogcat",
								"connection_status if 2 " + homeActivity.city + " " + homeActivity.country
							)
							val tvServerInfo: View = serverRow.tvServerInfo as AppCompatTextView
							tvServerInfo.alpha = 1.0f
							tvServerInfo.alpha = 1.0f
							// State 1 lets the next CONNECTED update run its one-time block.
							homeActivity.connectionState = 1
							homeActivity.updateStatus("3")
						}
					}

					"NO_PROCESS" -> {
						AppUtils.logMessage(
							"AppConn",
							"run: is from disconnected"
						)
						homeActivity.vpnRequested = false
						VpnApplication.connectionStatus = 0
						(homeActivity.binding!!.connectionCard.btnConnect as AppCompatImageView).isEnabled = true
						OpenVPNService.S_3 = true
						// The failure dialog appears only when the process ended while an attempt
						// was pending, that is, before CONNECTED cleared the flag.
						if (AppState.connectAttemptPending) {
							AppState.connectAttemptPending = false
							homeActivity.shouldReconnect = false
							homeActivity.updateConnectButton(
								false,
								false
							)
							val title = homeActivity.getString(R.string.home_connection_failed)
							val message = homeActivity.getString(R.string.home_connection_failed_message)
							NavigationHelper.show(
								homeActivity,
								"open_connection_failed_tag",
								NoInternetDialog(
									"CONNECTION_FAILED",
									R.drawable.ic_connection_failed,
									title,
									message,
									ColorUtils.getColor(
										homeActivity,
										R.color.home_connection_failed_button
									),
									true,
									HomeDialogCallback(
										homeActivity,
										1
									),
									false
								)
							)
						}
						// The stopwatch reset and onVpnStopped run on every NO_PROCESS, whether or
						// not the dialog was shown.
						homeActivity.stopwatchViewModel.reset()
						homeActivity.onVpnStopped()
					}

					"RECONNECTING" -> {
					}

					"NOT_CONNECTED" -> {
						// NOT_CONNECTED resets the status and the button but calls neither the
						// stopwatch reset nor onVpnStopped.
						VpnApplication.connectionStatus = 0
						(homeActivity.binding!!.connectionCard.btnConnect as AppCompatImageView).isEnabled = true
						OpenVPNService.S_3 = true
						homeActivity.vpnRequested = false
					}

					"AUTH_FAILED" -> {
						// Every step is null-checked here, so a missing binding or card still lets
						// the status reset and onVpnStopped run.
						val cardBinding = homeActivity.binding
						if (cardBinding != null) {
							val connectionCard = cardBinding.connectionCard as ConnectionCardBinding?
							if (connectionCard != null) {
								val btnConnection = connectionCard.btnConnect as AppCompatImageView?
								btnConnection?.isEnabled = true
							}
						}
						VpnApplication.connectionStatus = 0
						OpenVPNService.S_3 = true
						AppUtils.logMessage("auth", "Authentication error!")
						homeActivity.onVpnStopped()
					}
				}
				// This runs for every status, including RECONNECTING and unmatched ones, and logs
				// connectionStatus as left by the branch.
				AppUtils.logMessage(
					"AppConn",
					"Home - Updated connection status: " + VpnApplication.connectionStatus + "||" + status
				)
			}
		}
	}
}
