package transportcct

/** The CCT destinations of datatransport. */
object ConfigHolder {
    @JvmField val legacyDestination: Any = "cct-legacy"
}
