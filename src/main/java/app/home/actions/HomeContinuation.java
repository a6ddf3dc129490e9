/*
 * Continuation state for HomeActivity.resumeHomeWork. On resume it stores the incoming result and
 * re-enters that function with itself, so the function can continue from the point recorded in
 * label.
 */
package app.home.actions;

import com.app.superFastVpnLite.feature.homeScreen.HomeActivity;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HomeContinuation extends ContinuationImpl {
    public HomeActivity savedActivity;
    public Object result;
    public int label;
    public final HomeActivity activity;

    public HomeContinuation(HomeActivity activity, Continuation continuation) {
        super(continuation);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // High bit tells the suspend function it is being resumed
        this.label |= 0x80000000;
        return HomeActivity.resumeHomeWork(this.activity, this);
    }
}
