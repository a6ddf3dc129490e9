/*
 * Ranks server load into three tiers, ordered from best to worst.
 */
package app.ui

/**
 * Server load quality, from the 5-minute load average.
 */
enum class ServerStrength {
    EXCELLENT,
    GOOD,
    POOR
}
