package androidx.recyclerview.widget

/** A diff diagonal that AppSortComparator kind 9 orders by its start (a). */
interface r_2 {
    val a: Int
}
