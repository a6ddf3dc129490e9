package app.support

/** The host's text-display service (BaseBuilder.textDisplay). */
class TextDisplayService
