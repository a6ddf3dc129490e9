package app.replay.templates

/** The templates known to a parser. */
interface TemplateRegistry
