package app.dispatch

/**
 * Binding of the splash top layout: the status line, the banner include (U1_2) and the description text.
 */
class GoogleAdViewHolder(
    @JvmField val root: Any?,
    @JvmField val bannerLayout: Any?,
    @JvmField val statusText: Any?,
    @JvmField val descriptionText: Any?,
    @JvmField val kind: Int
)
