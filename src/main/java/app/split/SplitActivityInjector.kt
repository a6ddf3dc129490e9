package app.split

/** Marks the component that injects this screen; ActivityComponentImpl implements it. */
interface SplitActivityInjector
