package app.home.actions;

import app.ads.AdState;
import app.ads.ActionCallback;
import app.view2.AppUtils;
import com.app.superFastVpnLite.feature.homeScreen.HomeActivity;

/**
 * Ad callback for the home screen's server-list button. Whatever mode holds, every callback that
 * navigates opens the server list, so home is never left waiting on an ad.
 */
public final class HomeActionListener implements ActionCallback {

    public final HomeActivity activity;

    public final int mode;

    public final String tag, text;

    /**
     * text is the event logged when the interstitial is dismissed; tag is the event logged by
     * showMessage.
     */
    public HomeActionListener(HomeActivity activity, String text, String tag, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.text = text;
        this.tag = tag;
    }

    public final void resumeHome() {
        switch (this.mode) {
            case 0:
                HomeActivity homeActivity = this.activity;
                homeActivity.openServerListWithAd();
                break;
            default:
                HomeActivity homeActivity2 = this.activity;
                homeActivity2.openServerListWithAd();
                break;
        }
    }

    /**
     * A failed ad takes the same path as success, so a failure never blocks the server list.
     */
    @Override
    public final void onFailed() {
        switch (this.mode) {
            case 0:
                HomeActivity homeActivity = this.activity;
                homeActivity.openServerListWithAd();
                break;
            default:
                HomeActivity homeActivity2 = this.activity;
                homeActivity2.openServerListWithAd();
                break;
        }
    }

    /**
     * The pending server-list interstitial is cleared only when the remote flag is on. The event
     * is logged and the list is then opened. The modes differ only in step order and the extra
     * logcat line.
     */
    @Override
    public final void onComplete() {
        switch (this.mode) {
            case 0:
                HomeActivity activity = this.activity;
                if (activity.getRemoteConfigManager().remoteConfig.getBoolean("should_show_server_list_inter")) {
                    AdState.serverListInterPending = false;
                }
                AppUtils.logFirebaseEvent(activity, this.text);
                activity.openServerListWithAd();
                break;
            default:
                HomeActivity activity2 = this.activity;
                AppUtils.logFirebaseEvent(activity2, this.text);
                if (activity2.getRemoteConfigManager().remoteConfig.getBoolean("should_show_server_list_inter")) {
                    AdState.serverListInterPending = false;
                }
                AppUtils.logMessage("homeAdLogcat", "showInterAdOverAll onDismissed");
                activity2.openServerListWithAd();
                break;
        }
    }

    /**
     * Logging only; no navigation happens here.
     */
    @Override
    public final void onShown() {
        switch (this.mode) {
            case 0:
                HomeActivity activity = this.activity;
                AppUtils.logFirebaseEvent(activity, this.tag);
                break;
            default:
                HomeActivity activity2 = this.activity;
                AppUtils.logFirebaseEvent(activity2, this.tag);
                break;
        }
    }
}
