package com.app.superFastVpnLite.databinding

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

/** Binding of a settings row (layout item_settings_detail). */
class ItemSettingsDetailBinding(
    val root: ConstraintLayout,
    val divider: View,
    val ivArrow: AppCompatImageView,
    val ivIcon: AppCompatImageView,
    val tvTitle: AppCompatTextView,
    val tvVersion: AppCompatTextView
)
