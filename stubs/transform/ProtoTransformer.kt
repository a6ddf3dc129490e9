package transform

/** Turns a billing log message into its transported bytes. */
class ProtoTransformer
