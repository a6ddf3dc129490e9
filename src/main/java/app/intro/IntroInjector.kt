package app.intro

/** Marks the component that injects this screen; ActivityComponentImpl implements it. */
interface IntroInjector
