/*
 * Puts the stopwatch view model into its disconnected state by publishing false on the connected
 * flag and calling reset.
 */
package app.home.actions;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ResetStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final StopwatchViewModel viewModel;

    public ResetStateCoroutine(StopwatchViewModel stopwatchViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = stopwatchViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ResetStateCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResetStateCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure result passed on resume; a normal start passes Unit.
        ResultKt.throwOnFailure(obj);
        StopwatchViewModel stopwatchViewModel = this.viewModel;
        // Unlike the disconnect branch of ConnectionTimerCoroutine, this does not cancel the
        // running timer, clear the timer field, reset the display or save the connected state.
        stopwatchViewModel.getConnectedFlagMutable().setValue(Boolean.FALSE);
        stopwatchViewModel.reset();
        return Unit.INSTANCE;
    }
}
