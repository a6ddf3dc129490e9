package app.feedback

/** Marks the component that injects this screen; ActivityComponentImpl implements it. */
interface FeedbackInjector
