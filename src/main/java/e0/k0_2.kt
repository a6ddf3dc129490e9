package e0

/** The state of a preferences store as its collectors see it. */
sealed class k0_2

/** Not read yet. */
class n0_2 : k0_2()

/** Read: b is the data. */
class c_2(@JvmField val b: Any?) : k0_2()

/** The read failed with b. */
class b0_2(@JvmField val b: Throwable) : k0_2()

/** The store is closed. */
class Z_2 : k0_2()
