package com.tbuonomo.viewpagerdotsindicator

import android.animation.ArgbEvaluator
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import android.widget.LinearLayout

/**
 * The dots page indicator (com.tbuonomo:dotsindicator, as the release build merged it: j = the
 * selected dot's width factor, n = the colour evaluator, k_2 = progress mode, b(i) = refresh a
 * dot's colour, pager.d() = the current page).
 */
open class DotsIndicator(context: Context) : LinearLayout(context) {
    @JvmField val dots = ArrayList<ImageView>()
    @JvmField var dotsSize: Float = 16f
    @JvmField var j: Float = 2.5f
    @JvmField val n = ArgbEvaluator()
    @JvmField var k_2: Boolean = false
    @JvmField var pager: Pager? = null
    @JvmField var selectedDotColor: Int = 0
    @JvmField var dotsColor: Int = 0

    fun b(index: Int) {
        val background = dots[index].background as? DotsGradientDrawable ?: return
        val current = pager?.d() ?: 0
        background.setColor(if (index == current || (k_2 && index < current)) selectedDotColor else dotsColor)
    }

    /** The pager the dots follow. */
    interface Pager {
        fun d(): Int
    }
}

/** A dot's background. */
class DotsGradientDrawable : GradientDrawable()
