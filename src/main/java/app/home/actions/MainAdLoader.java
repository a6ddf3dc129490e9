/*
 * Decides whether to request the main interstitial ad. If ads are already loading, a primary
 * interstitial already exists, or the user is premium, it only calls
 * HomeActivity.loadInterstitialAd, and it skips even that for premium users. Otherwise it requests
 * a new interstitial through InterstitialAdManager, but only when the network is connected and ads
 * are enabled.
 */
package app.home.actions;

import app.ads.AdState;
import app.ads.interstitial.InterstitialAdManager;
import app.state.AppState;
import app.view2.AppUtils;
import com.app.superFastVpnLite.feature.homeScreen.HomeActivity;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class MainAdLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HomeActivity activity;

    public MainAdLoader(HomeActivity homeActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = homeActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new MainAdLoader(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((MainAdLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Example: with adsLoading false, no primary ad and a non-premium user, control falls
        // through to the request branch; a premium user always enters this branch and nothing
        // happens.
        if (AppState.adsLoading || AdState.getPrimaryInterstitial() != null || this.activity.getSessionRepository().isPremiumUser()) {
            HomeActivity homeActivity = this.activity;
            if (!homeActivity.getSessionRepository().isPremiumUser()) {
                HomeActivity.loadInterstitialAd(homeActivity);
            }
        } else {
            HomeActivity homeActivity2 = this.activity;
            if (AppUtils.isNetworkConnected(homeActivity2)) {
                // Reads the stored ads setting synchronously before requesting
                if (homeActivity2.getSessionRepository().isAdsEnabled()) {
                    AppUtils.logMessage("AdsLogCat", "Main Ads requested");
                    // Both the unit key and the last argument follow isRussianRegion(): true
                    // selects the Yandex key and false the AdMob key. HomeActivityAdListener with
                    // mode 0 receives the load result.
                    InterstitialAdManager.INSTANCE.loadInterstitial(homeActivity2, !homeActivity2.getRemoteConfigManager().isRussianRegion() ? "ADMOB_INTERSTITIAL_AD_UNIT_ID" : "YANDEX_INTERSTITIAL_AD_UNIT_ID", new HomeActivityAdListener(homeActivity2, 0), homeActivity2.getRemoteConfigManager().isRussianRegion());
                }
            }
        }
        return Unit.INSTANCE;
    }
}
