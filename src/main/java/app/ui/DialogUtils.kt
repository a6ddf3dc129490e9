/*
 * Checks whether a fragment and its host activity can still take UI work, and styles a dialog
 * window to span the full width, with static wrappers for Java callers.
 */
package app.ui

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import java.util.concurrent.atomic.AtomicBoolean

private val _isDialogOpen = AtomicBoolean(false)

/**
 * True only when the fragment is added and not detached, and its activity exists and is neither
 * finishing nor destroyed. An exception from those checks is printed and counts as false, as does
 * a null activity through the final comparison with true.
 */
fun Fragment.isFragmentActive(): Boolean {
    return this.activity != null &&
            this.isAdded &&
            !this.isDetached &&
            this.activity?.let { hostActivity ->
                try {
                    !hostActivity.isFinishing && !hostActivity.isDestroyed
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }
            } == true
}

/**
 * Every step is skipped when the dialog has no window; height follows content, and the flags let
 * content lay out behind the status bar.
 */
fun setupFullscreenDialog(dialog: Dialog) {
    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    dialog.window?.setLayout(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )

    dialog.window?.decorView?.systemUiVisibility = (
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            )
}

/**
 * The functions above as DialogUtils.x(...) calls.
 */
object DialogUtils {
    @JvmStatic
    fun isFragmentActive(fragment: Fragment): Boolean = fragment.isFragmentActive()

    @JvmStatic
    fun canShowDialog(fragment: Fragment): Boolean = fragment.isFragmentActive()

    @JvmStatic
    fun setupFullscreenDialog(dialog: Dialog) = app.ui.setupFullscreenDialog(dialog)
}
