package app.faq

/** Marks the component that injects this screen; ActivityComponentImpl implements it. */
interface FaqHelpInjector
