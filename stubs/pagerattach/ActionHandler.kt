package pagerattach

import dotsindicator.DotsPageListener

/** The dots indicator's pager: the pages the dots follow. */
interface ActionHandler {
    fun addOnPageChangeListener(listener: DotsPageListener)
    fun removeOnPageChangeListener()
    fun getCurrentItem(): Int
    fun setCurrentItem(index: Int)
    fun getCount(): Int
    fun isNotEmpty(): Boolean
}
