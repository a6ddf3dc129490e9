/*
 * Runs the six-second countdown shown by ConnectDialogFragment: on each tick of about one second
 * it keeps the action button disabled and writes the remaining whole seconds to the counter, and
 * when time runs out it swaps the spinner and counter for the icon and re-enables the button.
 */
package app.connection.dialog

import android.content.res.ColorStateList
import android.os.CountDownTimer
import com.app.superFastVpnLite.R
import app.databinding.HomeBinding
import app.resources.ColorUtils
import app.ui.fadeIn
import app.ui.fadeOutQuick

class ConnectCountdownTimer(
    private val binding: HomeBinding,
    private val fragment: ConnectDialogFragment
) : CountDownTimer(6000L, 1000L) {

    override fun onTick(millisUntilFinished: Long) {
        binding.btnAction.root.apply {
            isEnabled = false
            // Division truncates, so 4980 ms left shows 4.
            val seconds = (millisUntilFinished / 1000).toString()
            binding.tvCounter.text = seconds
        }
    }

    override fun onFinish() {
        binding.apply {
            tvCounter.fadeOutQuick()
            pbLoading.fadeOutQuick()
            ivIcon.fadeIn()
            fragment.activity?.let {
                btnAction.btnAction.apply {
                    backgroundTintList = null
                    setTextColor(ColorStateList.valueOf(ColorUtils.getColor(it, R.color.white)))
                }
            }
            ivIcon.setImageResource(R.drawable.premium3)
            btnAction.root.isEnabled = true
        }
    }
}
