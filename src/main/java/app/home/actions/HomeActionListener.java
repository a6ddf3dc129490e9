/*
 * Ad callback for the home screen in which every outcome ends in openServerListWithAd. When the ad
 * is shown it logs the tag event. On completion it logs the text event and, if the remote flag
 * should_show_server_list_inter is true, clears AdState.serverListInterPending before opening the
 * list. mode changes only the order of the log and flag steps and adds a debug log in the non-zero
 * case, and a failure opens the list without logging.
 */
package app.home.actions;

import app.ads.AdState;
import app.ads.ActionCallback;
import app.view2.AppUtils;
import com.app.superFastVpnLite.feature.homeScreen.HomeActivity;

public final class HomeActionListener implements ActionCallback {

    public final HomeActivity activity;

    public final int mode;

    /**
     * tag is the event logged when the ad shows, and text is the event logged when it completes.
     */
    public final String tag, text;

    public HomeActionListener(HomeActivity activity, String text, String tag, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.text = text;
        this.tag = tag;
    }

    /**
     * Not one of the ActionCallback overrides here; it opens the server list for either mode.
     */
    public final void resumeHome() {
        switch (this.mode) {
            case 0:
                activity.openServerListWithAd();
                break;
            default:
                activity.openServerListWithAd();
                break;
        }
    }

    @Override
    public final void onFailed() {
        switch (this.mode) {
            case 0:
                activity.openServerListWithAd();
                break;
            default:
                activity.openServerListWithAd();
                break;
        }
    }

    @Override
    public final void onComplete() {
        switch (this.mode) {
            case 0:
                if (activity.getRemoteConfigManager().remoteConfig.getBoolean("should_show_server_list_inter")) {
                    AdState.serverListInterPending = false;
                }
                AppUtils.logFirebaseEvent(activity, this.text);
                activity.openServerListWithAd();
                break;
            default:
                AppUtils.logFirebaseEvent(activity, this.text);
                if (activity.getRemoteConfigManager().remoteConfig.getBoolean("should_show_server_list_inter")) {
                    AdState.serverListInterPending = false;
                }
                AppUtils.logMessage("homeAdLogcat", "showInterAdOverAll onDismissed");
                activity.openServerListWithAd();
                break;
        }
    }

    @Override
    public final void onShown() {
        switch (this.mode) {
            case 0:
                AppUtils.logFirebaseEvent(activity, this.tag);
                break;
            default:
                AppUtils.logFirebaseEvent(activity, this.tag);
                break;
        }
    }
}
