/*
 * A Message backed by an ArrayList pre-sized to capacity.
 */
package app.data

class ArrayMessage(capacity: Int) : ArrayList<Any?>(capacity), Message
