package layout

/** A view's padding before any insets were applied (start and end follow the layout direction). */
class InitialPadding(@JvmField val start: Int, @JvmField val top: Int, @JvmField val end: Int, @JvmField val bottom: Int)
