/*
 * Handles clicks for two screens through one function object, with the meaning of target, owner
 * and payload chosen by kind. For a list row it passes the row item's title to the adapter's
 * country-selection callback, or puts an error on the title view when that view's trimmed text is
 * blank. For the rating dialog it reads the star value from the bar and asks for a rating when it
 * is zero. One to four stars open feedback and five open the store page; either way the bar is
 * reset and the dialog passed as payload is dismissed.
 */
package app.dialog2

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import app.ads.AdState
import android.app.Dialog
import bindings.GoogleAdTextHolder
import app.model.AppItem
import app.view2.AppUtils
import app.viewholder.ItemViewHolder
import com.app.superFastVpnLite.R
import com.app.superFastVpnLite.feature.feedback.FeedbackActivity
import com.app.superFastVpnLite.feature.settings.SettingsActivity
import com.google.android.gms.internal.measurement.U1_2
import com.willy.ratingbar.ScaleRatingBar

// kind 0: an item of the list was clicked; any other kind: the rating dialog was submitted
class DialogClickListener(val target : Any?, val owner : Any?, val payload : Any?, val kind : Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            0 -> {
                val itemHolder = target as ItemViewHolder
                val itemView = itemHolder.itemView
                // The check reads the bound title view rather than the item, so a row whose shown
                // text is blank after trimming is refused.
                if ((itemHolder.binding.title as TextView).text.trim().length > 0) {
                    (owner as ItemAdapter).appDialogCallback.onCountrySelected((payload as AppItem).title)
                } else {
                    (itemHolder.binding.title as TextView).setError(itemView.context.getString(R.string.please_select_valid_country))
                }
            }
            else -> {
                val dialogBinding = target as U1_2
                val activity = owner as SettingsActivity
                // The float rating is truncated, so 4.5 stars counts as 4 and opens feedback
                // rather than the store.
                val rating: Int = ((dialogBinding.d as GoogleAdTextHolder).content as ScaleRatingBar)
                    .rating.toInt()
                if (rating == 0) {
                    AppUtils.showToast(activity, activity.getString(R.string.please_select_rating))
                } else {
                    val ratingBinding = dialogBinding.d as GoogleAdTextHolder
                    if (rating < 5) {
                        activity.startActivity(Intent(activity, FeedbackActivity::class.java))
                        (ratingBinding.content as ScaleRatingBar).rating = 0f
                    } else if (rating == 5) {
                        val intent = Intent(Intent.ACTION_VIEW).apply {
                            data = Uri.parse("market://details?id=${activity.packageName}")
                        }
                        // The shared ad flag is cleared before the store intent starts, whether or
                        // not that start succeeds.
                        AdState.initialAd = false
                        // With no installed app for the market scheme, nothing opens.
                        try {
                            activity.startActivity(intent)
                        } catch (_: ActivityNotFoundException) {
                        }
                        (ratingBinding.content as ScaleRatingBar).rating = 0f
                    }
                    (payload as Dialog).dismiss()
                }
            }
        }

    }

}
