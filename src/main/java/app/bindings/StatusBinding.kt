package app.bindings

import android.view.View

/** The home screen's status card; tvStatus shows the connection state. */
class StatusBinding(val root: View, val tvStatus: View)
