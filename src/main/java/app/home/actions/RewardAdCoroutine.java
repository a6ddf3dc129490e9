/*
 * Shows whichever preloaded rewarded ad fits the current settings, but only while the activity and
 * its fragment manager can still take UI work. With the Google Mobile Ads SDK, the primary path
 * shows a rewarded ad and the secondary path shows a rewarded interstitial; when useYandexAds() is
 * true, both paths show the one Yandex rewarded ad. Each path wires its listeners to a single
 * RewardedAdCallback. When no ad is preloaded, it logs the missing ad and calls the callback's
 * onAdLoaded directly, so the callback still runs.
 */
package app.home.actions;

import com.app.superFastVpnLite.R;
import com.app.superFastVpnLite.feature.homeScreen.HomeActivity;
import com.yandex.mobile.ads.rewarded.RewardedAd;

import app.ads.AdState;
import app.resources.ColorUtils;
import app.ads.AppLogger;
import app.rewarded.AdListenerWrapper;
import app.rewarded.RewardEarnedListener;
import app.support.MultiRoleWrapper;
import app.ui3.ComponentHolder;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Shows a rewarded ad from the home screen. usePrimaryRewardedAd picks the primary or secondary ad and
 * callback mode 0 or 1. isBooster is passed through to the callback.
 */
public final class RewardAdCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HomeActivity activity;
    public final  boolean isBooster;

    public RewardAdCoroutine(HomeActivity homeActivity, boolean isBooster, Continuation continuation) {
        super(2, continuation);
        this.activity = homeActivity;
        this.isBooster = isBooster;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RewardAdCoroutine(this.activity, this.isBooster, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RewardAdCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        HomeActivity homeActivity = this.activity;
        // All four checks must pass. If the fragment manager is destroyed or has saved its state,
        // or the activity is finishing or destroyed, nothing is shown and no callback runs.
        if (!homeActivity.getSupportFragmentManager().isDestroyed() && !homeActivity.isFinishing() && !homeActivity.isDestroyed() && !homeActivity.getSupportFragmentManager().isStateSaved()) {
            if (homeActivity.usePrimaryRewardedAd) {
                RewardedAdCallback rewardedAdCallback = new RewardedAdCallback(homeActivity, this.isBooster, 0);
                ColorUtils.getColor(homeActivity, R.color.server_title_color);
                ColorUtils.getColor(homeActivity, R.color.reward_text);
                if (!homeActivity.getRemoteConfig().useYandexAds()) {
                    com.google.android.gms.ads.rewarded.RewardedAd rewardedAd = AdState.primaryRewardedAd;
                    if (rewardedAd != null) {
                        // The wrapper and the reward listener share rewardedAdCallback and both
                        // take mode 1 on this branch, while the secondary branch passes 0 to both.
                        AdListenerWrapper adListenerWrapper = new AdListenerWrapper(homeActivity, rewardedAdCallback, 1);
                        rewardedAd.setFullScreenContentCallback(adListenerWrapper);
                        // The content callback is set before show, so its events for this showing
                        // reach the wrapper.
                        rewardedAd.show(homeActivity, new RewardEarnedListener(homeActivity, rewardedAdCallback, 1));
                    } else {
                        AppLogger.log("Preloaded Reward Ad" + homeActivity.getString(R.string.reward_ad_not_loaded));
                        // With no ad loaded, the callback's onAdLoaded is called at once; the
                        // other three branches use the same fallback.
                        rewardedAdCallback.onAdLoaded();
                    }
                } else {
                    // The Yandex path uses the same single preloaded rewarded ad on both the
                    // primary and secondary branches.
                    RewardedAd rewardedAd = AdState.yandexRewardedAd;
                    if (rewardedAd != null) {
                        // On the primary path ComponentHolder wraps the callback with code 14,
                        // while the secondary path uses MultiRoleWrapper with code 15.
                        rewardedAd.setAdEventListener(new ComponentHolder(rewardedAdCallback, 14, homeActivity));
                        rewardedAd.show(homeActivity);
                    } else {
                        AppLogger.log("Preloaded Reward Ad" + homeActivity.getString(R.string.reward_ad_not_loaded));
                        rewardedAdCallback.onAdLoaded();
                    }
                }
            } else {
                // Mode 1 on this callback marks the secondary path, and the rewarded interstitial
                // is read from AdState.secondaryRewardedAd.
                RewardedAdCallback rewardedAdCallback2 = new RewardedAdCallback(homeActivity, this.isBooster, 1);
                if (!homeActivity.getRemoteConfig().useYandexAds()) {
                    com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd rewardedInterstitialAd = AdState.secondaryRewardedAd;
                    if (rewardedInterstitialAd != null) {
                        AdListenerWrapper adListenerWrapper2 = new AdListenerWrapper(homeActivity, rewardedAdCallback2, 0);
                        rewardedInterstitialAd.setFullScreenContentCallback(adListenerWrapper2);
                        rewardedInterstitialAd.show(homeActivity, new RewardEarnedListener(homeActivity, rewardedAdCallback2, 0));
                    } else {
                        // This branch logs the interstitial not-loaded string, while the Yandex
                        // fallback below logs the plain rewarded one.
                        AppLogger.log("Preloaded Reward Ad" + homeActivity.getString(R.string.reward_interstitial_ad_not_loaded));
                        rewardedAdCallback2.onAdLoaded();
                    }
                } else {
                    RewardedAd rewardedAd2 = AdState.yandexRewardedAd;
                    if (rewardedAd2 != null) {
                        rewardedAd2.setAdEventListener(new MultiRoleWrapper(rewardedAdCallback2, 15, homeActivity));
                        rewardedAd2.show(homeActivity);
                    } else {
                        AppLogger.log("Preloaded Reward Ad" + homeActivity.getString(R.string.reward_ad_not_loaded));
                        rewardedAdCallback2.onAdLoaded();
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
