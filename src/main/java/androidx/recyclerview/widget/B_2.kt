package androidx.recyclerview.widget

/** A prefetch task that AppSortComparator kind 10 orders: with a view (d) first, immediate (a) first, then velocity (b) descending, distance (c) ascending. */
interface B_2 {
    val a: Boolean
    val b: Int
    val c: Int
    val d: RecyclerView?
}
