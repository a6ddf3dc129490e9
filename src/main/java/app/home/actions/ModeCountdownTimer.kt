/*
 * A CountDownTimer ticking once a second that feeds StopwatchViewModel. Each tick refreshes the
 * elapsed time, and in modes other than 1 also the remaining time and the 5- and 10-minute
 * reminders. The constructors pick the mode: the view-model-only one gives mode 1 with
 * Long.MAX_VALUE, the LongRef one reads its length from the ref's element at construction, and the
 * millis one gives mode 3. On finish, mode 1 does nothing, mode 2 launches ResetStateCoroutine in
 * viewModelScope, and any other mode clears the connected flag and resets the view model.
 */
package app.home.actions

import android.os.CountDownTimer
import androidx.lifecycle.viewModelScope
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Mode 1 only counts the elapsed time; the other modes also count down the remaining session time
class ModeCountdownTimer private constructor(
    private val mode: Int,
    private val viewModel: StopwatchViewModel,
    millisInFuture: Long
) : CountDownTimer(
    millisInFuture,
    1000
) {

    constructor(
        viewModel: StopwatchViewModel
    ) : this(1, viewModel, Long.MAX_VALUE)

    constructor(
        holder: Ref.LongRef,
        viewModel: StopwatchViewModel,
        mode: Int
    ) : this(
        mode,
        viewModel,
        holder.element
    )

    constructor(
        millisInFuture: Long,
        viewModel: StopwatchViewModel
    ) : this(3, viewModel, millisInFuture)

    private fun doNothing() {}

    override fun onTick(
        millisUntilFinished: Long
    ) {
        if (mode == 1) {
            viewModel.updateElapsed()
            return
        }

        // Both calls write AppState.timerText, so after the tick it holds the remaining time
        // written second.
        viewModel.updateElapsed()
        viewModel.updateRemaining(
            millisUntilFinished
        )
        viewModel.checkReminderMinute(
            millisUntilFinished
        )
    }

    override fun onFinish() {
        when (mode) {

            1 -> {
            }

            2 -> {
                viewModel.viewModelScope.launch(
                    block = ResetStateCoroutine(
                        viewModel, null
                    ) as suspend CoroutineScope.() -> Unit
                )
            }

            else -> {
                viewModel.connectedFlagMutable.value =
                    false

                viewModel.reset()
            }
        }
    }
}
