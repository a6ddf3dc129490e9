/*
 * Counts down on a TextView once a second, showing the wait_sec_placeholder text with the whole
 * seconds left, then re-enables the view and shows finishedText.
 */
package app.home.actions

internal class TextCountdownTimer(
    private val view: android.widget.TextView,
    private val activity: com.app.superFastVpnLite.feature.homeScreen.HomeActivity,
    private val finishedText: String,
    millisInFuture: Long,
) : android.os.CountDownTimer(millisInFuture, 1000L) {

    override fun onFinish() {
        view.setEnabled(true)
        view.setText(finishedText)
    }

    override fun onTick(millisUntilFinished: Long) {
        // Truncated to whole seconds: 2,999 ms shows 2.
        val seconds = millisUntilFinished / 1000
        view.setText(java.lang.String.format(java.util.Locale.getDefault(), activity.getString(com.app.superFastVpnLite.R.string.wait_sec_placeholder), seconds.toString()))
    }
}
