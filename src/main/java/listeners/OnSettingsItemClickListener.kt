package listeners

/** The settings rows' host; the row click casts it back to SettingsActivity. */
interface OnSettingsItemClickListener
