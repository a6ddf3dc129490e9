package app.settings

/** Marks the component that injects this screen; ActivityComponentImpl implements it. */
interface SettingsInjector
