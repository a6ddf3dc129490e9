package app.ui.badge.style

/** How a TextBadgeDrawable draws its text: the text height and the shift from the centre. */
class BadgeConfig(val height: Float, val offsetX: Float, val offsetY: Float)
