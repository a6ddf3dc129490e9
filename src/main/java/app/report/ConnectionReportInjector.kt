package app.report

/** Marks the component that injects this screen; ActivityComponentImpl implements it. */
interface ConnectionReportInjector
