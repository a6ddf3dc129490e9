package app.model

/** A value read from JSON by a ContextJsonReader and handed out by a Registry. */
interface ParsedValue
