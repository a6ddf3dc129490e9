package models

/** One row of the language list: its name, flag drawable and language code. */
data class LanguageItem(
    val name: String,
    val flagRes: Int,
    val code: String
)
