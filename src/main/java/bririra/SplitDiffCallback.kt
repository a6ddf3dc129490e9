/*
 * Compares an old and a new list for DiffUtil in one of two modes, picked by the public
 * constructor used: type 0 for AppList lists and type 1 for SubscriptionItem lists. The lists are
 * stored as List<*> and cast back on each call, so the type code must match the element type. App
 * items match by package string and compare contents by equality. Subscription items match through
 * their comparator, and their contents always count as the same.
 */
package bririra

import androidx.recyclerview.widget.DiffUtil
import app.list.AppList
import app.state.CheckableState
import app.subscription.SubscriptionItem

internal class SplitDiffCallback private constructor(
    private val type: Int,
    private val oldList: List<*>,
    private val newList: List<*>
) : DiffUtil.Callback() {
    constructor(oldList: List<AppList>, newList: ArrayList<AppList>) : this(0, oldList, newList)

    constructor(
        oldItems: ArrayList<SubscriptionItem>,
        newItems: ArrayList<SubscriptionItem>
    ) : this(1, oldItems, newItems)

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // For type 1 this returns true for every pair, so DiffUtil reports no content change for
        // any subscription item it has matched.
        return when (type) {
            0 -> oldList[oldItemPosition] == newList[newItemPosition]
            else -> true
        }
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return when (type) {
            0 -> (oldList[oldItemPosition] as AppList).packages ==
                (newList[newItemPosition] as AppList).packages
            else -> {
                // getOrNull turns an out-of-range position into null instead of throwing. Two
                // nulls count as the same item, and a null old item never matches a present new
                // one.
                val oldItem = oldList.getOrNull(oldItemPosition) as SubscriptionItem?
                val newItem = newList.getOrNull(newItemPosition) as SubscriptionItem?
                when {
                    newItem == null -> oldItem == null
                    oldItem == null -> false
                    else -> {
                        // Both states are set checked before isSame runs, so it compares them with
                        // equal checked flags. Afterwards both are set unchecked, whatever they
                        // held before.
                        setCheckedFlag(oldItem, true)
                        setCheckedFlag(newItem, true)
                        val oldState = oldItem.state
                        val newState = newItem.state
                        val comparator = oldItem.comparator
                        comparator.isSame(newItem.comparator, oldState, newState)
                            .also {
                                setCheckedFlag(oldItem, false)
                                setCheckedFlag(newItem, false)
                            }
                    }
                }
            }
        }
    }

    private fun setCheckedFlag(subscriptionItem: SubscriptionItem, isChecked: Boolean) {
        // Items whose state is not a CheckableState are left untouched.
        val checkableState = subscriptionItem.state as? CheckableState
        checkableState?.setChecked(isChecked)
    }
}
