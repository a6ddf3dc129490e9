package com.tbuonomo.viewpagerdotsindicator

import android.view.View

/** Sets a view's layout width. */
fun View.setWidth(width: Int) {
    layoutParams.apply {
        this.width = width
        requestLayout()
    }
}
