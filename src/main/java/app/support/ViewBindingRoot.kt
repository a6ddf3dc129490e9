package app.support

/** An included layout's binding of which only the root is read. */
class ViewBindingRoot(@JvmField val root: Any?)
