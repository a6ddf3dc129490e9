/*
 * Abstracts the pager that a dots indicator tracks: listening to it, reading its position and item
 * count, and setting the page.
 */
package app.support

import dotsindicator.DotsPageListener

/** The pager a dots indicator follows (MultiRoleWrapper as the ViewPager2 pager). */
interface PageSource {
    fun addListener(f: DotsPageListener)
    fun removeListener()
    fun currentPosition(): Int
    fun getCount(): Int
    fun setPage(i: Int)
    fun hasItems(): Boolean
}
