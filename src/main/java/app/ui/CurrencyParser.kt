/*
 * Turns a currency code and a text holding a prefixed amount into a one-entry map from the code's
 * display symbol to the parsed number, printing a message and returning null when parsing fails.
 */
package app.ui

import java.util.regex.Pattern

val currencySymbols = mapOf(
    "USD" to "$", "EUR" to "€", "INR" to "₹", "GBP" to "£", "JPY" to "¥",
    "CHF" to "₣", "CAD" to "C$", "AUD" to "A$", "RUB" to "₽", "KRW" to "₩",
    "PKR" to "Rs", "BRL" to "R$", "AED" to "AED", "SAR" to "SAR", "ZAR" to "ZAR",
    "VND" to "₫", "BDT" to "৳", "GHS" to "₵", "NGN" to "₦", "KES" to "KSh",
    "SGD" to "S$", "HKD" to "HK$", "NZD" to "NZ$", "MXN" to "MX$", "PHP" to "₱",
    "LKR" to "LKR"
)

/**
 * The regex needs at least one non-digit before the number, so "12.50" fails. The matched prefix
 * is ignored and the symbol comes only from the argument: "Total: 1,234.5" with "EUR" gives
 * {€=1234.5}, while "x1.2.3" throws NumberFormatException and yields null.
 */
fun String.parseAmount(symbol: String): Map<String, Double>? {
    // Try to find digits after any prefix (handles symbols and codes)
    val pattern = Pattern.compile("([\\D]+)([\\d.,]+)")
    val matcher = pattern.matcher(this)
    if (matcher.find()) {
        val amountStr = matcher.group(2)?.replace(",", "")
        val sign = currencySymbols[symbol]
        if (sign != null) {
            return try {
                val amount = amountStr?.toDouble() ?: 0.0
                mapOf(sign to amount)
            } catch (e: NumberFormatException) {
                println("Invalid amount format in input: $this")
                null
            }
        } else {
            println("Unknown currency symbol: $symbol")
        }
    } else {
        println("Invalid input format: $this")
    }
    return null
}
