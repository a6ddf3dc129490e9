/*
 * Builds an intent for OpenVPNService with the START_SERVICE action and the
 * notification-always-visible extra set to false, stores it in the activity's pendingIntent field,
 * and binds the activity's notificationConnection to it. The body never suspends, and any
 * exception while building or binding is logged and swallowed, so the coroutine always completes
 * with Unit.
 */
package app.home.actions;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import com.app.superFastVpnLite.feature.homeScreen.HomeActivity;

import de.blinkt.openvpn.core.OpenVPNService;

public final class BindVpnServiceCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HomeActivity activity;

    public BindVpnServiceCoroutine(HomeActivity homeActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = homeActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new BindVpnServiceCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((BindVpnServiceCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows only if the coroutine was resumed with a failure result; a normal launch
        // through invoke passes Unit.
        ResultKt.throwOnFailure(obj);
        HomeActivity homeActivity = this.activity;
        try {
            // The intent is written to the shared activity field first and then read back before
            // each later step, and each of those steps skips itself if the field is null.
            homeActivity.pendingIntent = new Intent(homeActivity, OpenVPNService.class);
            Intent intent = homeActivity.pendingIntent;
            if (intent != null) {
                intent.setAction("de.blinkt.openvpn.START_SERVICE");
            }
            Intent intent2 = homeActivity.pendingIntent;
            if (intent2 != null) {
                intent2.putExtra("de.blinkt.openvpn.NOTIFICATION_ALWAYS_VISIBLE", false);
            }
            Intent intent3 = homeActivity.pendingIntent;
            if (intent3 != null) {
                // BIND_AUTO_CREATE: binding also creates the service when it is not running.
                homeActivity.bindService(intent3, homeActivity.notificationConnection, Context.BIND_AUTO_CREATE);
            }
        } catch (Exception e) {
            Log.e("HomeFragment", "Failed to bind service", e);
        }
        return Unit.INSTANCE;
    }
}
