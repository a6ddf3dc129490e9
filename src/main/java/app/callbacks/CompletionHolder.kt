/*
 * Wraps one nullable completion value in a field that Java reads directly.
 */
package app.callbacks

class CompletionHolder(@JvmField val completion: Any?)
