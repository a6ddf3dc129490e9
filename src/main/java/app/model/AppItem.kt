package app.model

/** One row of the dialog list: its title and the image shown beside it. */
data class AppItem(val title: String, val imageUrl: String? = null)
