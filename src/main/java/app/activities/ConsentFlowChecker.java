package app.activities;

import app.adconsent.AdConsentManager;
import app.view2.AppUtils;

import com.app.superFastVpnLite.feature.splash.VpnSplashActivity;

/**
 * Starts loading the splash ad after the consent check, logging whether ads may be requested.
 */
public final class ConsentFlowChecker {

    public final VpnSplashActivity activity;

    public ConsentFlowChecker(VpnSplashActivity activity) {
        this.activity = activity;
    }

    public final void loadAdsOrProceed() {
        VpnSplashActivity splash = this.activity;
        AdConsentManager consentHelper = splash.consentHelper;
        String logTag = splash.activityName;

        // Both branches load the splash ad when consentTimedOut is unset, so consent only changes the
        // log line. A null consentHelper counts as not allowed.
        if (consentHelper != null && consentHelper.isAdRequestAllowed()) {
            if (!splash.consentTimedOut) {
                splash.loadSplashAds();
            }
            AppUtils.logMessage(logTag, "can consent");
        } else {
            AppUtils.logMessage(logTag, "User cannot request ads, proceeding without ads");
            if (!splash.consentTimedOut) {
                splash.loadSplashAds();
            }
        }
    }
}
