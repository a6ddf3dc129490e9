/*
 * Keeps the connection stopwatch: it formats elapsed and remaining time as HH:MM:SS into LiveData,
 * StateFlow and AppState.timerText, emits 5- and 10-minute reminders, and persists the connected
 * session in stopwatch_prefs. startTimer builds a ModeCountdownTimer whose ticks call
 * updateElapsed, updateRemaining and checkReminderMinute. Its finish, or a remaining time at or
 * below zero, ends in reset. connectionStartTime and maxDuration must be set before startTimer,
 * since the remaining time is derived from them.
 */
package app.home.actions

import android.content.Context
import android.os.CountDownTimer
import androidx.core.content.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.state.AppState
import kotlinx.coroutines.flow.MutableStateFlow
import remoteconfig.SettingsRepository
import android.content.SharedPreferences
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

class StopwatchViewModel(
    val context: Context,
    val sessionRepository: SettingsRepository
) : ViewModel() {

    /**
     * Created on first access through prefs, not when the view model is built.
     */
    private val prefsLazy =
        lazy(
            {
                context.getSharedPreferences(
                    "stopwatch_prefs",
                    Context.MODE_PRIVATE
                )
            }
        )

    val durationMutable =
        MutableLiveData<String>()

    val duration:
            LiveData<String> =
        durationMutable

    val connectedDurationMutable =
        MutableLiveData<String>()

    val connectedDuration:
            LiveData<String> =
        connectedDurationMutable

    val durationState =
        MutableStateFlow("00:00:00")

    val connectedDurationState =
        MutableStateFlow("00:00:00")

    val connectedFlagMutable =
        MutableLiveData<Boolean>()

    val connectedFlag:
            LiveData<Boolean> =
        connectedFlagMutable

    private val reminderMinutesMutable =
        MutableLiveData<Int>()

    val reminderMinutes:
            LiveData<Int> =
        reminderMinutesMutable

    @JvmField var connectionStartTime =
        0L

    /**
     * Read from AppState.reconnectDelay at construction and again on reset, so a later change
     * there applies only after reset.
     */
    var maxDuration =
        AppState.reconnectDelay

    /**
     * Starts at -1 so the first 5 or 10 seen always fires.
     */
    private var lastMinutes =
        -1

    @JvmField var timer:
            CountDownTimer? =
        null

    fun checkReminderMinute(
        remaining: Long
    ) {
        val minutes =
            TimeUnit.MILLISECONDS
                .toMinutes(remaining)
                .toInt()

        // Fires once per whole-minute value: remaining 10:59 and 10:00 both give 10, so only the
        // first such tick emits 10, and 5 fires when 5:59 is first reached.
        if (
            (minutes == 5 ||
                    minutes == 10) &&
            minutes != lastMinutes
        ) {
            reminderMinutesMutable.value =
                minutes
        }

        lastMinutes =
            minutes
    }

    val prefs:
            SharedPreferences
        get() =
            prefsLazy.value

    fun reset() {
        reminderMinutesMutable.value =
            0

        // Clears every key in stopwatch_prefs, not only the three that saveConnected writes.
        prefs.edit()
            .clear()
            .apply()

        maxDuration =
            AppState.reconnectDelay

        resetDisplay()
    }

    fun saveConnected(
        connected: Boolean
    ) {
        // True persists the current start time and maxDuration; false wipes the stored session
        // through reset.
        if (connected) {
            prefs.edit {
                putBoolean(
                    "is_connected",
                    true
                )

                putLong(
                    "connection_start_time",
                    connectionStartTime
                )

                putLong(
                    "max_connection_duration",
                    maxDuration
                )
            }
        } else {
            reset()
        }
    }

    fun resetDisplay() {
        durationMutable.value =
            "00:00:00"

        durationState.value =
            "00:00:00"

        connectedDurationMutable.value =
            "00:00:00"

        connectedDurationState.value =
            "00:00:00"

        AppState.timerText =
            "00:00:00"
    }

    fun updateRemaining(
        remaining: Long
    ) {
        val formatted =
            formatDuration(
                remaining
            )

        AppState.timerText =
            formatted

        connectedDurationMutable.value =
            formatted

        connectedDurationState.value =
            formatted
    }

    fun updateElapsed() {
        val elapsed =
            System.currentTimeMillis() -
                    connectionStartTime

        val formatted =
            formatDuration(
                elapsed
            )

        durationMutable.value =
            formatted

        durationState.value =
            formatted

        AppState.timerText =
            formatted
    }

    fun startTimer() {
        timer?.cancel()

        // Premium users get mode 1, which counts up with no session limit.
        if (sessionRepository.isPremiumUser()) {
            timer =
                ModeCountdownTimer(this)
                    .start()
            return
        }

        val elapsed =
            System.currentTimeMillis() -
                    connectionStartTime

        val remaining =
            Ref.LongRef()

        // Example: maxDuration 1,800,000 ms with 600,000 ms elapsed leaves 1,200,000 ms, a
        // 20-minute countdown.
        remaining.element =
            maxDuration -
                    elapsed

        // The session is already over, so this clears the connected flag and resets instead of
        // starting a timer.
        if (remaining.element <= 0L) {
            connectedFlagMutable.value =
                false

            reset()
            return
        }

        // Anything under one second is raised to 1000 ms so the timer still runs a one-second
        // countdown.
        if (remaining.element < 1000L) {
            remaining.element =
                1000L
        }

        timer =
            ModeCountdownTimer(
                remaining,
                this,
                2
            ).start()
    }

    private fun formatDuration(
        millis: Long
    ): String {
        // Hours are not wrapped, so 90,000,000 ms gives 25:00:00; minutes and seconds wrap at 60.
        val hours =
            TimeUnit.MILLISECONDS.toHours(
                millis
            )

        val minutes =
            TimeUnit.MILLISECONDS
                .toMinutes(millis) %
                    60

        val seconds =
            TimeUnit.MILLISECONDS
                .toSeconds(millis) %
                    60

        return String.format(
            Locale.getDefault(),
            "%02d:%02d:%02d",
            hours,
            minutes,
            seconds
        )
    }

    override fun onCleared() {
        // Stops the timer from writing to this view model after it is cleared.
        timer?.cancel()

        timer =
            null
    }
}
