/*
 * Coroutine wrapper that runs HomeActivity.checkInternetAndConnect once when launched and returns
 * Unit without suspending.
 */
package app.home.actions;

import com.app.superFastVpnLite.feature.homeScreen.HomeActivity;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class RefreshHomeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HomeActivity activity;

    public RefreshHomeCoroutine(HomeActivity homeActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = homeActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // create copies only the activity, so each launch through invoke gets a fresh instance
        // bound to the same activity.
        return new RefreshHomeCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RefreshHomeCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure result; on a normal launch the
        // value is Unit.
        ResultKt.throwOnFailure(obj);
        this.activity.checkInternetAndConnect();
        return Unit.INSTANCE;
    }
}
