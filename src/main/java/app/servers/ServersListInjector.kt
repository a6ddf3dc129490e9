package app.servers

/** Marks the component that injects this screen; ActivityComponentImpl implements it. */
interface ServersListInjector
