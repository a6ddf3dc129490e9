package app.activities;

import android.os.CountDownTimer;

import com.google.android.ump.FormError;
import app.view2.AppUtils;

import com.app.superFastVpnLite.feature.splash.VpnSplashActivity;

/**
 * Reacts to a consent form error: cancels the consent timer and starts loading
 * the splash ad if that has not happened yet.
 */
public final class ConsentFormErrorHandler {

    public final VpnSplashActivity activity;
    public final CountDownTimer timer;

    /**
     * Both constructors fill the same two fields. Only the parameter order differs.
     */
    public ConsentFormErrorHandler(CountDownTimer timer, VpnSplashActivity activity) {
        this.timer = timer;
        this.activity = activity;
    }

    public ConsentFormErrorHandler(VpnSplashActivity activity, CountDownTimer timer) {
        this.activity = activity;
        this.timer = timer;
    }

    public void onFormError(FormError formError) {
        VpnSplashActivity splash = this.activity;
        AppUtils.logMessage(splash.activityName, "formError: " + formError);

        // Cancelled first so the timer's onFinish cannot start the ad load a second time.
        this.timer.cancel();
        // Skips the load when consentTimedOut is already set, for example by the consent timeout.
        if (!splash.consentTimedOut) {
            AppUtils.logMessage(splash.activityName, "formError: loadAd() call");
            splash.loadSplashAds();
        }
    }
}
