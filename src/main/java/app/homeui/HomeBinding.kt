package app.homeui

import android.view.View

/** The home screen's binding: the status card and the connection controls. */
class HomeBinding(val root: View, val statusBinding: Any, val controlsBinding: Any?)
