package U0

/** A pager item that AppSortComparator kind 3 orders by position (b). */
interface d_2 {
    val b: Int
}
