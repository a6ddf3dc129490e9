package app.sending

/** Forces a send on [transport]. */
class ForcedSendTask(@JvmField val transport: Any?)
