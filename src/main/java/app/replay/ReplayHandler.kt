/*
 * A marker interface with no members; implementing it adds no methods to a class.
 */
package app.replay

interface ReplayHandler
