/*
 * Runs either the splash screen's timeouts or the VPN service's one-second counter on a single
 * CountDownTimer subclass; kind picks the behaviour and target holds the owner. Kind 0 logs the
 * consent countdown; when it finishes, it sets consentTimedOut and loads the splash ads. Kinds 1
 * and 2 move the splash on, by cancelling the activity's countDownTimer and then showing an ad or
 * navigating. They do this on a tick where a load is pending and no ad is in progress, or at the
 * finish when no ad is in progress. Any other kind drives OpenVPNService counters, saves them
 * periodically and finally stops the service.
 */
package app.activities;

import app.flags.FeatureFlags;
import app.view2.AppUtils;
import app.vpnstate.ConnectionState;

import android.app.ActivityManager;
import android.app.Service;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;

import com.app.superFastVpnLite.R;
import com.app.superFastVpnLite.VpnApplication;
import com.app.superFastVpnLite.core.services.VpnHandlerService;
import com.app.superFastVpnLite.feature.splash.VpnSplashActivity;

import de.blinkt.openvpn.core.OpenVPNService;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Kind 0 times out the consent step, kinds 1 and 2 time out the splash ads,
 * kind 3 drives the session timer of the VPN service.
 */
public final class SplashCountDownTimer extends CountDownTimer {

    /**
     * 0, 1 and 2 cast target to VpnSplashActivity; any other value casts it to OpenVPNService in
     * both callbacks.
     */
    public final int kind;
    /**
     * Either the splash activity or the service; stored as ContextWrapper so that one field serves
     * both constructors.
     */
    public final ContextWrapper target;

    /**
     * Service timer: one-second ticks for the given duration, always kind 3.
     */
    public SplashCountDownTimer(OpenVPNService openVPNService, long millisInFuture) {
        super(millisInFuture, 1000L);
        this.kind = 3;
        this.target = openVPNService;
    }

    /**
     * Splash timers: kind 1 runs 8000 ms, kind 2 runs 9000 ms, and 0 or any other value runs 10000
     * ms, all ticking every 1000 ms. Only 0, 1 or 2 fit this constructor, because other kinds cast
     * target to OpenVPNService.
     */
    public SplashCountDownTimer(VpnSplashActivity activity, int kind) {
        super(kind == 1 ? 8000L : kind == 2 ? 9000L : 10000L, 1000L);
        this.kind = kind;
        this.target = activity;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        ContextWrapper owner = target;
        switch (kind) {
            case 0:
                VpnSplashActivity splash = (VpnSplashActivity) owner;
                // Integer division truncates, so 7,600 ms left logs as 7 seconds.
                AppUtils.logMessage(splash.activityName, "Consent timeout in " + (millisUntilFinished / 1000) + " seconds");
                break;
            case 1:
                VpnSplashActivity splash2 = (VpnSplashActivity) owner;
                AppUtils.logMessage(splash2.activityName, "Ads timeout in " + (millisUntilFinished / 1000) + " seconds");
                // Ends the wait early only when a load is pending and no ad is showing; otherwise
                // the tick just logs. Cancelling countDownTimer stops that timer's later ticks and
                // its onFinish.
                if (splash2.isLoadPending && !splash2.adInProgress) {
                    AppUtils.logMessage(splash2.activityName, "countDownTimer: onTick false");
                    CountDownTimer timer = splash2.countDownTimer;
                    if (timer != null) {
                        timer.cancel();
                    }
                    // Shows the interstitial tagged "step 4" when remote config enables splash
                    // interstitials, or else goes straight to the next screen.
                    if (splash2.getFirebaseRemoteConfig().isSplashInterAdEnabled()) {
                        splash2.showSplashInterstitial("step 4");
                    } else {
                        splash2.navigateToNextScreen();
                    }
                }
                break;
            case 2:
                VpnSplashActivity splash3 = (VpnSplashActivity) owner;
                AppUtils.logMessage(splash3.activityName, " Ads timeout in " + (millisUntilFinished / 1000) + " seconds");
                if (splash3.isLoadPending && !splash3.adInProgress) {
                    AppUtils.logMessage(splash3.activityName, "countDownTimer: onTick false");
                    CountDownTimer timer2 = splash3.countDownTimer;
                    if (timer2 != null) {
                        timer2.cancel();
                    }
                    // App-open ad first, but only when its remote flag is true and this is not the
                    // first launch; then the interstitial; then plain navigation. For example, a
                    // first launch with both flags on takes the interstitial path as "step 1".
                    if (splash3.getFirebaseRemoteConfig().remoteConfig.getBoolean("should_show_app_open_ad_splash") && !splash3.getSessionRepository().isFirstLaunch()) {
                        VpnSplashActivity.showAppOpenOrContinue(splash3);
                    } else if (splash3.getFirebaseRemoteConfig().isSplashInterAdEnabled()) {
                        splash3.showSplashInterstitial("step 1");
                    } else {
                        splash3.navigateToNextScreen();
                    }
                }
                break;
            default:
                OpenVPNService openVPNService = (OpenVPNService) owner;
                // A grows by 1000 on each tick, matching the one-second interval.
                openVPNService.A += 1000;
                boolean enabled = FeatureFlags.enabled;
                long elapsedMillis = openVPNService.A;
                String.format("%02d:%02d:%02d", (elapsedMillis / 3600000) % 24, (elapsedMillis / 60000) % 60, (elapsedMillis / 1000) % 60);
                String hoursFormat = openVPNService.getString(R.string.two_digit_format);
                String.format(hoursFormat, new Object[]{(elapsedMillis / 3600000) % 24});
                String minutesFormat = openVPNService.getString(R.string.two_digit_format);
                String.format(minutesFormat, new Object[]{(elapsedMillis / 60000) % 60});
                String secondsFormat = openVPNService.getString(R.string.two_digit_format);
                String.format(secondsFormat, new Object[]{(elapsedMillis / 1000) % 60});
                // B grows only on ticks where VpnApplication.connectionState equals 1.
                if (VpnApplication.connectionState == 1) {
                    openVPNService.B += 1000;
                }
                // Computes C minus A plus B. For example, C 3,600,000, A 60,000 and B 10,000 give
                // 3,550,000 ms.
                long remainingMillis = (openVPNService.C - openVPNService.A) + openVPNService.B;
                // For 3,550,000 ms: 0 whole hours, 59 minutes mod 60, and 3550 seconds mod 60 =
                // 10. Hours are not wrapped. If A passes C plus B, the total and each part turn
                // negative.
                long hours = TimeUnit.MILLISECONDS.toHours(remainingMillis);
                long minutes = TimeUnit.MILLISECONDS.toMinutes(remainingMillis) % 60;
                long seconds = TimeUnit.MILLISECONDS.toSeconds(remainingMillis) % 60;
                String.format("%02d", new Object[]{Long.valueOf(hours)});
                String.format("%02d", new Object[]{Long.valueOf(minutes)});
                String.format("%02d", new Object[]{Long.valueOf(seconds)});
                // Saves when A is a whole multiple of J seconds; with J at 30 that is at A 30,000,
                // 60,000 and so on. J must not be 0, because a long remainder by zero throws
                // ArithmeticException.
                if (openVPNService.A % (openVPNService.J * 1000) == 0) {
                    // Five keys are written: E, F and G each joined with H_3 where shown, E plus
                    // "_time", and "total_time". Each value is the sum of two service fields.
                    // apply() writes asynchronously.
                    SharedPreferences.Editor edit = openVPNService.I_3.edit();
                    edit.putLong(openVPNService.E, openVPNService.x + openVPNService.u);
                    edit.putLong(openVPNService.F + openVPNService.H_3, openVPNService.x + openVPNService.v);
                    edit.putLong(openVPNService.G + openVPNService.H_3, openVPNService.x + openVPNService.w);
                    edit.putLong(openVPNService.E + "_time", openVPNService.A + openVPNService.y_3);
                    edit.putLong("total_time", openVPNService.A + openVPNService.z);
                    edit.apply();
                }
                // When the static S_3 is set, t is cancelled; an exception from cancel is caught
                // so the tick still completes.
                if (OpenVPNService.S_3) {
                    try {
                        openVPNService.t.cancel();
                    } catch (Exception e) {
                        Bundle bundle = new Bundle();
                        int deviceIdMode = VpnApplication.deviceIdMode;
                        bundle.putString("device_id", null);
                        bundle.putString("exception", "OVPS2" + e.toString());
                    }
                }
                break;
        }
    }

    @Override
    public final void onFinish() {
        ContextWrapper owner = target;
        switch (kind) {
            case 0:
                VpnSplashActivity splash = (VpnSplashActivity) owner;
                // Set before loading, so that ConsentFlowChecker and ConsentFormErrorHandler,
                // which both test consentTimedOut, skip their own loadSplashAds call from then on.
                splash.consentTimedOut = true;
                AppUtils.logMessage(splash.activityName, "Consent timeout finished, proceeding without consent");
                splash.loadSplashAds();
                break;
            case 1:
                VpnSplashActivity splash2 = (VpnSplashActivity) owner;
                boolean adShowing = splash2.adInProgress;
                String tag = splash2.activityName;
                // With an ad on screen, kind 1 only records countdownFinished and leaves the
                // navigation decision elsewhere.
                if (adShowing) {
                    AppUtils.logMessage(tag, "countDownTimer: onFinish true");
                    splash2.countdownFinished = true;
                } else {
                    AppUtils.logMessage(tag, "countDownTimer: onFinish false");
                    CountDownTimer countDownTimer = splash2.countDownTimer;
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    // If the activity is already destroyed, this path neither shows the
                    // interstitial nor navigates.
                    if (splash2.getFirebaseRemoteConfig().isSplashInterAdEnabled()) {
                        if (!splash2.isDestroyed()) {
                            splash2.showSplashInterstitial("step 5");
                        }
                    } else {
                        splash2.navigateToNextScreen();
                    }
                }
                break;
            case 2:
                VpnSplashActivity splash3 = (VpnSplashActivity) owner;
                boolean adShowing2 = splash3.adInProgress;
                String tag2 = splash3.activityName;
                // Unlike kind 1, kind 2 also cancels countDownTimer before recording
                // countdownFinished.
                if (adShowing2) {
                    AppUtils.logMessage(tag2, "countDownTimer: onFinish true");
                    CountDownTimer countDownTimer2 = splash3.countDownTimer;
                    if (countDownTimer2 != null) {
                        countDownTimer2.cancel();
                    }
                    splash3.countdownFinished = true;
                } else {
                    AppUtils.logMessage(tag2, "countDownTimer: onFinish false");
                    CountDownTimer countDownTimer3 = splash3.countDownTimer;
                    if (countDownTimer3 != null) {
                        countDownTimer3.cancel();
                    }
                    // Same three-way choice as in onTick for kind 2.
                    if (splash3.getFirebaseRemoteConfig().remoteConfig.getBoolean("should_show_app_open_ad_splash") && !splash3.getSessionRepository().isFirstLaunch()) {
                        VpnSplashActivity.showAppOpenOrContinue(splash3);
                    } else if (splash3.getFirebaseRemoteConfig().isSplashInterAdEnabled()) {
                        splash3.showSplashInterstitial("step 1");
                    } else {
                        splash3.navigateToNextScreen();
                    }
                }
                break;
            default:
                AppUtils.logMessage("finishMainVPn", "finiesh");
                boolean serviceRunning = OpenVPNService.R;
                OpenVPNService openVPNService = (OpenVPNService) owner;
                // Keep the service alive while the app is in the foreground.
                ActivityManager activityManager = (ActivityManager) openVPNService.getSystemService("activity");
                // A null ActivityManager or a null process list skips this check and goes on to
                // stopping. The method returns only when a process named after the package has
                // foreground importance.
                if (activityManager != null) {
                    List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
                    if (processes != null) {
                        String packageName = openVPNService.getPackageName();
                        Iterator<ActivityManager.RunningAppProcessInfo> it = processes.iterator();
                        while (it.hasNext()) {
                            ActivityManager.RunningAppProcessInfo info = it.next();
                            if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && info.processName.equals(packageName)) {
                                return;
                            }
                        }
                    }
                }
                try {
                    // Any exception in these steps is printed and the rest of them are skipped. A
                    // failure in stopService alone is logged, and stopForeground and stopSelf
                    // still run.
                    VpnApplication.stoppedByTimer = true;
                    VpnApplication.connectionState = 0;
                    openVPNService.d4();
                    ConnectionState.current = "NO_PROCESS";
                    try {
                        openVPNService.stopService(new Intent(openVPNService, OpenVPNService.class));
                        openVPNService.stopService(new Intent(openVPNService, VpnHandlerService.class));
                    } catch (Exception ignored) {
                        AppUtils.logMessage("finishMainVPn", "Cannot stop notification service");
                    }
                    // STOP_FOREGROUND_REMOVE also removes the service's ongoing notification.
                    openVPNService.stopForeground(Service.STOP_FOREGROUND_REMOVE);
                    openVPNService.stopSelf();
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
        }
    }
}
