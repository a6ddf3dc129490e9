package app.support

/** The host's log service (BaseBuilder.h()). */
class LogService
