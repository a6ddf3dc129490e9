package app.binding

import android.view.View

/** A view binding of a layout with one main view (the intro pager) or one button (the home controls). */
class LayoutBinding(val root: View, val mainView: View?, val button: View?)
