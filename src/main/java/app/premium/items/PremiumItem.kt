/*
 * An immutable row model of a drawable resource, a title and details; as a data class it compares
 * by value.
 */
package app.premium.items

import androidx.annotation.DrawableRes

data class PremiumItem(
    @DrawableRes val icon: Int,
    val title: String,
    val details: String
)
