/*
 * Its single get result may be null, and as a fun interface it can be implemented by a lambda.
 */
package app.inject

fun interface Provider {
    fun get(): Any?
}
