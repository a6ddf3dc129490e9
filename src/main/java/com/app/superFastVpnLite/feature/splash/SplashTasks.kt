/*
 * Each function writes one fixed line to AppLogger and returns; calling either one again only adds
 * the same line once more.
 */
package com.app.superFastVpnLite.feature.splash

import app.ads.AppLogger

// Background steps the splash starts on the IO dispatcher. Neither takes the activity, so both only
// record that the step ran in the ads log.

/** Runs on a first start, before any server data exists. */
fun GoogleAdsDiagnostics() {
    AppLogger.log("GoogleAdsDiagnostics: first start, no server data yet")
}

/** Runs after the splash hands over without an app open ad. */
fun refreshSessionData() {
    AppLogger.log("refreshSessionData: splash finished without an app open ad")
}
