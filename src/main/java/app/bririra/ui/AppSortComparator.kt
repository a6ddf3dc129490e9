/*
 * Orders values for many unrelated sorts through one Comparator, with the constructor's
 * comparisonType picking both the rule and the type the arguments are cast to. Each branch either
 * returns at once or stores its result in i, which is returned at the end. An argument of the
 * wrong type for the chosen rule throws ClassCastException from the cast. Most rules sort
 * ascending; rules 1, 8 and 12 reverse the order, and rules 4 and 10 chain several keys.
 */
package app.bririra.ui

import android.view.View
import app.list.AppList
import archive.zip.FirebaseRemoteConfigWrapper
import com.app.superFastVpnLite.core.network.models.GroupModel
import offers.OffersViewModel
import sorting.DiffDiagonal
import sorting.PrefetchTask
import sorting.SortEntry
import java.util.Comparator
import java.util.Locale
import androidx.core.view.ViewCompat
import pager.PagerItem
import pager.PagerLayoutParams

class AppSortComparator(private val comparisonType: Int) : Comparator<Any?> {

    /**
     * comparisonType is a private val, so one instance always applies the same rule.
     */
    override fun compare(left: Any?, right: Any?): Int {
        var i = 0

        when (comparisonType) {
            0 -> {
                // Lowercasing with the default locale makes the order ignore case: "Banana" and
                // "apple" become "banana" and "apple", so apple sorts first, while raw strings
                // would put "Banana" first because uppercase letters have lower code points.
                val v1 = (left as AppList).name.lowercase(Locale.getDefault())
                val v2 = (right as AppList).name.lowercase(Locale.getDefault())
                return compareValues(v1, v2)
            }
            1 -> {
                val child1 = left as View
                val child2 = right as View
                val z1 = ViewCompat.getZ(child1)
                val z2 = ViewCompat.getZ(child2)
                // Higher views come first
                i = if (z1 > z2) {
                    -1
                } else if (z1 < z2) {
                    1
                } else {
                    0
                }
            }
            2 -> {
                val pair = left as Pair<*, *>
                val prefix = pair.first as String
                val offersViewModel = pair.second as OffersViewModel
                // Each key is the prefix followed by the text of sortKey(), compared as plain
                // strings, so digits are not compared as numbers: keys "a10" and "a9" put "a10"
                // first because '1' is below '9'.
                val sb = StringBuilder()
                sb.append(prefix)
                sb.append(offersViewModel.sortKey())
                val str = sb.toString()
                val pair2 = right as Pair<*, *>
                val prefix2 = pair2.first as String
                val offersViewModel2 = pair2.second as OffersViewModel
                val sb2 = StringBuilder()
                sb2.append(prefix2)
                sb2.append(offersViewModel2.sortKey())
                return compareValues(str, sb2.toString())
            }
            3 -> {
                val item1 = left as PagerItem
                val item2 = right as PagerItem
                // Ascending by position; rules 7, 9 and 14 and the fallback use the same
                // subtraction pattern on their own fields.
                i = (item1.position) - (item2.position)
            }
            4 -> {
                val child1 = left as View
                val child2 = right as View
                val f0 = child1.layoutParams as PagerLayoutParams
                val f1 = child2.layoutParams as PagerLayoutParams

                // Non-decor children come first. When isDecor is equal, lower position comes first.
                return if (f0.isDecor != f1.isDecor) if (f0.isDecor) 1 else -1 else f0.position - f1.position

            }
            5 -> {
                // Rules 5 and 6 both delegate to left's own compareTo; rule 5 also requires right
                // to be Comparable, or its cast throws.
                @Suppress("UNCHECKED_CAST")
                i = (left as Comparable<Any?>).compareTo(right as Comparable<*>)
            }
            6 -> {
                @Suppress("UNCHECKED_CAST")
                i = (left as Comparable<Any?>).compareTo(right)
            }
            7 -> {
                // Only the first element of each array is compared, so an empty array throws
                // ArrayIndexOutOfBoundsException.
                val iArr = left as IntArray

                val iArr2 = right as IntArray
                i = (iArr[0]) - (iArr2[0])
            }
            8 -> {

                // right is scored before left, which reverses the order. Canada, India and Australia
                // score 2, "united states of america" scores 1, and others and null models score
                // 0. Comparing the US with Canada gives compareValues(2, 1) = 1, so Canada sorts
                // first.
                var groupModel = right as GroupModel?
                val countriesOrder =
                    listOf("canada", "india", "australia")
                val groupName = groupModel?.GetName()?.lowercase()
                val priority1 = when {
                    groupName in countriesOrder -> 2
                    groupName == "united states of america" -> 1
                    else -> 0
                }


                groupModel = (left) as GroupModel?
                val groupName2: String? = groupModel?.GetName()?.lowercase()
                val priority2 = when {
                    groupName2 in countriesOrder -> 2
                    groupName2 == "united states of america" -> 1
                    else -> 0
                }

               // Higher priority sorts first
               return compareValues(priority1, priority2)

            }
            9 -> {
                val diagonal = (left) as DiffDiagonal
                i = (diagonal.x) - ((right as DiffDiagonal).x)
            }
            10 -> {
                val task1 = left as PrefetchTask
                val task2 = right as PrefetchTask

                val view = task1.view
                // Entries with a non-null view come before entries whose view is null.
                if ((view == null) != (task2.view == null)) {
                    return if (view == null) 1 else -1
                }
                if (task1.immediate != task2.immediate) {
                    // Next, entries whose immediate is true come before those where it is false.
                    return if (!task1.immediate) 1 else -1
                }
                // Next, viewVelocity is compared in descending order because right's is subtracted from left's.
                val j = task2.viewVelocity - task1.viewVelocity
                if (j != 0) {
                    return j
                }
                // Last tie-breaker: the smaller distanceToItem sorts first.
                i = task1.distanceToItem - task2.distanceToItem
            }
            11 -> {
                i = (left as Long).compareTo(right as Long)
            }
            12 -> {
                // The arguments are swapped, giving descending order: 5 against 3 yields
                // compareValues(3, 5) = -1, so 5 sorts first. toInt() drops any fraction, so 2.7
                // and 2.1 compare as equal.
                i = compareValues((right as Number).toInt(), (left as Number).toInt())
            }
            13 -> {
                val firebaseRemoteConfigWrapper = left as FirebaseRemoteConfigWrapper
                // compareValues puts a null value before any non-null one.
                i = compareValues(
                    firebaseRemoteConfigWrapper.value,
                    (right as FirebaseRemoteConfigWrapper).value
                )
            }
            14 -> {
                val sortEntry = left as SortEntry
                i = (sortEntry.index) - ((right as SortEntry).index)
            }
            else -> {
                // Fallback for any other comparisonType: views are ordered by their top edge,
                // topmost first.
                val top = (left as View).top
                val top2 = (right as View).top
                i = top - top2
            }
        }

        return i
    }
}
