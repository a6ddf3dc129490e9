package U0

/** Pager child layout params that AppSortComparator kind 4 orders: decor (a) last, then by position (e). */
interface e_2 {
    val a: Boolean
    val e: Int
}
