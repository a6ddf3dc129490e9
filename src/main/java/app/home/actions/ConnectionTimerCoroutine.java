/*
 * Applies a connected or disconnected state to the stopwatch view model. It always publishes the
 * flag and saves it. On connect it also records the start time and starts the timer, while on
 * disconnect it cancels and drops the timer and then resets the display and the counters.
 */
package app.home.actions;

import android.os.CountDownTimer;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ConnectionTimerCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final StopwatchViewModel viewModel;
    public final  boolean connected;

    public ConnectionTimerCoroutine(StopwatchViewModel stopwatchViewModel, boolean connected, Continuation continuation) {
        super(2, continuation);
        this.viewModel = stopwatchViewModel;
        this.connected = connected;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ConnectionTimerCoroutine(this.viewModel, this.connected, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ConnectionTimerCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        StopwatchViewModel stopwatchViewModel = this.viewModel;
        stopwatchViewModel.getConnectedFlagMutable().setValue(this.connected);
        if (this.connected) {
            // The start time is recorded in wall-clock milliseconds immediately before startTimer
            // runs.
            stopwatchViewModel.connectionStartTime = System.currentTimeMillis();
            stopwatchViewModel.startTimer();
            // On connect, saveConnected(true) is called here and again at the end with the same
            // value.
            stopwatchViewModel.saveConnected(true);
        } else {
            CountDownTimer countDownTimer = stopwatchViewModel.timer;
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            // Because the field is nulled after cancel, a later disconnect finds no timer and
            // skips the cancel.
            stopwatchViewModel.timer = null;
            stopwatchViewModel.resetDisplay();
            stopwatchViewModel.reset();
        }
        stopwatchViewModel.saveConnected(this.connected);
        return Unit.INSTANCE;
    }
}
