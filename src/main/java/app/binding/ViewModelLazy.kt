package app.binding

/** Binding of a split-tunnelling app row (layout item_split_app): card, icon, name, check icon, shadow. */
class ViewModelLazy(
    val card: Any,
    val icon: Any,
    val title: Any,
    val checkIcon: Any,
    val shadow: Any,
    val kind: Int
)
