/*
 * Priority values carried by EventTransport.Scope; the declared order fixes each value's ordinal.
 */
package app.priority

enum class EventPriority { DEFAULT, VERY_LOW, HIGHEST }
