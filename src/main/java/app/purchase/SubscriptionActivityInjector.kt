package app.purchase

/** Marks the component that injects this screen; ActivityComponentImpl implements it. */
interface SubscriptionActivityInjector
