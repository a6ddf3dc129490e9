package app.contract

/** The registry a BaseContext hands out (MultiRoleWrapper.getRegistry). */
interface Registry
