package geometry

/** AndroidX's Insets (top, left, right, bottom). */
typealias EdgeInsets = androidx.core.graphics.Insets
