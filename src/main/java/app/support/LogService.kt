package app.support

/** The host's log service (BaseBuilder.log()). */
class LogService
