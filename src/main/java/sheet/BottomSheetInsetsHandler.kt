package sheet

/** A bottom sheet behavior and whether it takes the gesture insets into its peek height. */
class BottomSheetInsetsHandler(@JvmField val behavior: Any, @JvmField val handleGestureInsets: Boolean)
