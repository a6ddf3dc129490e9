package app.fade

import android.view.View

/** A view whose alpha a fade animation drives (AnimatorUpdater kind 1). */
class FadeHolder(val view: View)
