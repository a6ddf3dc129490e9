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
import U0.d_2
import U0.e_2

/**
 * comparisonType fixes which element types are expected, and any other type throws
 * ClassCastException at the cast.
 */
class AppSortComparator(private val comparisonType: Int) : Comparator<Any?> {

    override fun compare(p2: Any?, p3: Any?): Int {
        var i = 0

        when (comparisonType) {
            0 -> {
                // Lowercasing both names with the default locale makes the order ignore case.
                val v1 = (p2 as AppList).name.lowercase(Locale.getDefault())
                val v2 = (p3 as AppList).name.lowercase(Locale.getDefault())
                return compareValues(v1, v2)
            }
            1 -> {
                val child1 = p2 as View
                val child2 = p3 as View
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
                val pair = p2 as Pair<*, *>
                val prefix = pair.first as String
                val offersViewModel = pair.second as OffersViewModel
                // Prefix and sortKey are joined before comparing, so ("a", "bc") and ("ab", "c")
                // compare equal.
                val sb = StringBuilder()
                sb.append(prefix)
                sb.append(offersViewModel.sortKey())
                val str = sb.toString()
                val pair2 = p3 as Pair<*, *>
                val prefix2 = pair2.first as String
                val offersViewModel2 = pair2.second as OffersViewModel
                val sb2 = StringBuilder()
                sb2.append(prefix2)
                sb2.append(offersViewModel2.sortKey())
                return compareValues(str, sb2.toString())
            }
            3 -> {
                val p0 = p2 as d_2
                val p1 = p3 as d_2
                i = (p0.b) - (p1.b)
            }
            4 -> {
                val child1 = p2 as View
                val child2 = p3 as View
                val f0 = child1.layoutParams as e_2
                val f1 = child2.layoutParams as e_2

                // Entries whose a is false come first. When a is equal, lower e comes first.
                return if (f0.a != f1.a) if (f0.a) 1 else -1 else f0.e - f1.e

            }
            5 -> {
                @Suppress("UNCHECKED_CAST")
                i = (p2 as Comparable<Any?>).compareTo(p3 as Comparable<*>)
            }
            6 -> {
                @Suppress("UNCHECKED_CAST")
                i = (p2 as Comparable<Any?>).compareTo(p3)
            }
            7 -> {
                val iArr = p2 as IntArray

                val iArr2 = p3 as IntArray
                i = (iArr[0]) - (iArr2[0])
            }
            8 -> {

                // p3 is scored before p2, which reverses the order. Canada, India and Australia
                // score 2, "united states of america" scores 1, and others and null models score
                // 0. Comparing the US with Canada gives compareValues(2, 1) = 1, so Canada sorts
                // first.
                var groupModel = p3 as GroupModel?
                val countriesOrder =
                    listOf("canada", "india", "australia")
                val groupName = groupModel?.GetName()?.lowercase()
                val priority1 = when {
                    groupName in countriesOrder -> 2
                    groupName == "united states of america" -> 1
                    else -> 0
                }


                groupModel = (p2) as GroupModel?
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
                val irVar = (p2) as DiffDiagonal
                i = (irVar.x) - ((p3 as DiffDiagonal).x)
            }
            10 -> {
                val b_2 = p2 as PrefetchTask
                val b_22 = p3 as PrefetchTask

                val view = b_2.view
                // Entries with a non-null view come before entries whose view is null.
                if ((view == null) != (b_22.view == null)) {
                    return if (view == null) 1 else -1
                }
                if (b_2.immediate != b_22.immediate) {
                    // Next, entries whose immediate is true come before those where it is false.
                    return if (!b_2.immediate) 1 else -1
                }
                // Next, viewVelocity is compared in descending order because p3's is subtracted from p2's.
                val j = b_22.viewVelocity - b_2.viewVelocity
                if (j != 0) {
                    return j
                }
                i = b_2.distanceToItem - b_22.distanceToItem
            }
            11 -> {
                i = (p2 as Long).compareTo(p3 as Long)
            }
            12 -> {
                // The arguments are swapped, so values sort in descending order after toInt
                // truncates them.
                i = compareValues((p3 as Number).toInt(), (p2 as Number).toInt())
            }
            13 -> {
                val firebaseRemoteConfigWrapper = p2 as FirebaseRemoteConfigWrapper
                i = compareValues(
                    firebaseRemoteConfigWrapper.value,
                    (p3 as FirebaseRemoteConfigWrapper).value
                )
            }
            14 -> {
                val sortEntry = p2 as SortEntry
                i = (sortEntry.index) - ((p3 as SortEntry).index)
            }
            else -> {
                // With no matching type, views sort by ascending top.
                val top = (p2 as View).top
                val top2 = (p3 as View).top
                i = top - top2
            }
        }

        return i
    }
}
