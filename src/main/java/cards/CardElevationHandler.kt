package cards

/** Keeps a card's shadow padding in step with its elevation. */
interface CardElevationHandler
