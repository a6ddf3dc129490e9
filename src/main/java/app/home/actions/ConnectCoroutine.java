/*
 * Acts on a country chosen from the list, using the city, server IP, flag and country already
 * stored on the activity. It marks a connection as requested, disables the connect button and logs
 * the connecting_from_country_list event. When showStatus is true it also redraws the flag and
 * country views and then branches on VpnApplication.connectionStatus to connect or stop. A null
 * countryData skips all of this and only clears AppState.connectPending, and exceptions on the
 * connect path are logged rather than rethrown.
 */
package app.home.actions;

import android.util.Log;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.binding.BindingHolder;
import app.dispatch.ConnectionCardBinding;
import app.state.AppState;
import app.ui.ViewExtensions;
import app.view2.AppUtils;
import com.app.superFastVpnLite.VpnApplication;
import com.app.superFastVpnLite.feature.homeScreen.HomeActivity;
import com.google.android.gms.internal.ads.ad;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ConnectCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Only checked for null; its content is never read here, because the connection details come
     * from fields on the activity.
     */
    public final String countryData;
    public final HomeActivity activity;
    /**
     * When false, the method stops after disabling the button and logging the event: no views are
     * updated and no connect or stop call is made.
     */
    public final boolean showStatus;

    public ConnectCoroutine(HomeActivity homeActivity, String countryData, Continuation continuation, boolean showStatus) {
        super(2, continuation);
        this.countryData = countryData;
        this.activity = homeActivity;
        this.showStatus = showStatus;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ConnectCoroutine(this.activity, this.countryData, continuation, this.showStatus);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ConnectCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        if (this.countryData != null) {
            HomeActivity homeActivity = this.activity;
            AppUtils.logMessage("connectionDetailsLogcat", "data is " + homeActivity.city + " " + homeActivity.serverIp);
            try {
                // Set before any view work, so it is already true even if a later step throws and
                // the catch block swallows the error.
                VpnApplication.connectionRequested = true;
                BindingHolder bindingHolder = homeActivity.binding;
                // Every binding, card, row and view lookup is null-checked, so a missing view
                // silently skips only that update instead of failing the whole connect.
                if (bindingHolder != null) {
                    ConnectionCardBinding connectionCardBinding = bindingHolder.getConnectionCard();
                    if (connectionCardBinding != null) {
                        AppCompatImageView appCompatImageView = (AppCompatImageView) connectionCardBinding.getBtnConnect();
                        if (appCompatImageView != null) {
                            // Disabling the button blocks further taps on it, and nothing in this
                            // method enables it again.
                            appCompatImageView.setEnabled(false);
                        }
                    }
                }
                AppUtils.logFirebaseEvent(homeActivity, "connecting_from_country_list");
                VpnApplication.reconnectPending = false;
                if (this.showStatus) {
                    BindingHolder bindingHolder2 = homeActivity.binding;
                    if (bindingHolder2 != null) {
                        ConnectionCardBinding connectionCardBinding2 = bindingHolder2.getConnectionCard();
                        if (connectionCardBinding2 != null) {
                            ConnectionCardBinding.ServerRow serverRow = connectionCardBinding2.getServerRow();
                            if (serverRow != null) {
                                AppCompatImageView appCompatImageView2 = (AppCompatImageView) serverRow.getSecondaryIvFlag();
                                if (appCompatImageView2 != null) {
                                    // The same activity.flag value is loaded into both the server
                                    // row's secondary flag view and the flag panel view further
                                    // down.
                                    ViewExtensions.loadFlag(appCompatImageView2, homeActivity.flag, homeActivity);
                                }
                            }
                        }
                    }
                    BindingHolder bindingHolder3 = homeActivity.binding;
                    if (bindingHolder3 != null) {
                        ConnectionCardBinding connectionCardBinding3 = bindingHolder3.getConnectionCard();
                        if (connectionCardBinding3 != null) {
                            ConnectionCardBinding.ServerRow serverRow2 = connectionCardBinding3.getServerRow();
                            if (serverRow2 != null) {
                                AppCompatTextView appCompatTextView = (AppCompatTextView) serverRow2.getTvCountry();
                                if (appCompatTextView != null) {
                                    appCompatTextView.setText(homeActivity.country);
                                }
                            }
                        }
                    }
                    BindingHolder bindingHolder4 = homeActivity.binding;
                    if (bindingHolder4 != null) {
                        ad flagPanel = bindingHolder4.getFlagPanel();
                        if (flagPanel != null) {
                            AppCompatImageView appCompatImageView3 = (AppCompatImageView) flagPanel.d;
                            if (appCompatImageView3 != null) {
                                ViewExtensions.loadFlag(appCompatImageView3, homeActivity.flag, homeActivity);
                            }
                        }
                    }
                    AppUtils.logMessage("homeLogcat", "connection_status if 1 " + homeActivity.city);
                    // Only two statuses act: 0 calls onConnectClick(true), and 2 sets
                    // stopRequested and calls stopVpn(false, true). Any other value, for example
                    // 1, changes only the views refreshed above.
                    int status = VpnApplication.connectionStatus;
                    if (status == 0) {
                        AppUtils.logMessage("homeLogcat", "connection_status if false");
                        // disconnectReportPending is cleared in both branches before the connect
                        // or stop call runs.
                        homeActivity.disconnectReportPending = false;
                        homeActivity.onConnectClick(true);
                    } else if (status == 2) {
                        AppUtils.logMessage("homeLogcat", "connection_status else if " + status);
                        homeActivity.disconnectReportPending = false;
                        homeActivity.stopRequested = true;
                        homeActivity.stopVpn(false, true);
                    }
                }
            } catch (Exception e) {
                // Only the message is logged, without the stack trace, and the button stays
                // disabled if the failure came after the disable step.
                Log.e("connectionDetailsLogcat", "Error: " + e.getMessage());
            }
        } else {
            AppUtils.logMessage("homeLogcat", "Data is null");
            AppState.connectPending = false;
        }
        return Unit.INSTANCE;
    }
}
