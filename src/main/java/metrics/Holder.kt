package metrics

/**
 * The metrics holder StringUtils.cast receives; no member of it is read.
 */
class Holder
