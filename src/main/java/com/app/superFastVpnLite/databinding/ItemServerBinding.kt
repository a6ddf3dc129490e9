package com.app.superFastVpnLite.databinding

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

/** The view binding of a server row (layout item_server). */
class ItemServerBinding(
    val root: ConstraintLayout,
    val name: TextView,
    val divider3: View,
    val serverType: AppCompatImageView,
    val ivPro: AppCompatImageView,
    val selectedIcon: AppCompatImageView,
    val serverStrength: AppCompatImageView,
    val shadow: AppCompatImageView,
)
