package app.home.actions

import L1.KeyEditBlock
import L1.SessionStore
import S4.StoreEdits
import com.app.superFastVpnLite.feature.homeScreen.HomeActivity
import i0.IpLookup

// Edits the "ip" entry in the session store's data store
internal suspend fun ipFetchCoroutine(activity: HomeActivity) {
    val sessionStore = activity.sessionRepository.storeModule.sessionStore as SessionStore
    val ipKey = IpLookup("ip")
    // This suspends until the data store edit completes, passing the "ip" key with a null value.
    StoreEdits.edit(sessionStore.dataStore(sessionStore.context), KeyEditBlock(ipKey, null))
}
