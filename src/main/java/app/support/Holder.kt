package app.support

/** Nine values printed by MultiRoleWrapper kind 16's toString. */
class Holder(@JvmField val values: FloatArray)
