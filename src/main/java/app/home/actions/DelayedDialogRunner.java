/*
 * Runs one of three actions on the home activity, chosen by mode: 0 clears isBusy, 1 shows the
 * disconnect interstitial, and any other value shows the random-time interstitial.
 */
package app.home.actions;

import app.nativeads.NativeAdHelper;
import com.app.superFastVpnLite.feature.homeScreen.HomeActivity;

public final class DelayedDialogRunner implements Runnable {
    public final HomeActivity activity;
    public final int mode;

    public DelayedDialogRunner(HomeActivity homeActivity, int mode) {
        this.mode = mode;
        this.activity = homeActivity;
    }

    @Override
    public final void run() {
        HomeActivity homeActivity = this.activity;
        switch (this.mode) {
            case 0:
                homeActivity.isBusy = false;
                break;
            case 1:
                // The loading dialog fragment is dismissed before showLoadingInterstitial is
                // called, and the default branch does the same; the two non-zero modes differ only
                // in the four strings they pass.
                NativeAdHelper.dismissFragmentByTag(homeActivity, "open_ad_loading_dialog_tag");
                homeActivity.showLoadingInterstitial("disconnect_interstitial_shown", "disconnect_interstitial_dismissed",
                        "DISCONNECT_INTER_AD", "disconnect_interstitial_show_failed");
                break;
            default:
                NativeAdHelper.dismissFragmentByTag(homeActivity, "open_ad_loading_dialog_tag");
                homeActivity.showLoadingInterstitial("random_time_Inter_shown", "random_time_Inter_Dismissed",
                        "RANDOM_INTER_AD", "random_time_inter_show_failed");
                break;
        }
    }
}
