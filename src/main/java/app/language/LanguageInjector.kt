package app.language

/** Marks the component that injects this screen; ActivityComponentImpl implements it. */
interface LanguageInjector
