package app.viewsupport

/** Marks a view built on BaseConstraintView. */
interface ViewContract
