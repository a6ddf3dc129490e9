/*
 * A message is a mutable list of nullable values.
 */
package app.data

interface Message : MutableList<Any?>
