package app.support

/** The host's transitions service (BaseBuilder.transitions). */
class TransitionsService
