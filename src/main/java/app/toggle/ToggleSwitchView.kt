package app.toggle

import android.content.Context
import android.view.View
import android.widget.FrameLayout

/** A toggle switch whose [toggleButton] is disabled while it animates. */
open class ToggleSwitchView(context: Context, val toggleButton: View) : FrameLayout(context)
