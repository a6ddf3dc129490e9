package app.home.actions

/** Marks the component that injects this screen; ActivityComponentImpl implements it. */
interface HomeActivityInjector
