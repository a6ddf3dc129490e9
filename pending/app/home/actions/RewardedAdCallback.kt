// Placeholder until src/main/java/app/home/actions/RewardedAdCallback.kt comes into the build; it holds only what the files in the build reach.
package app.home.actions

/** Told of the home screen's Yandex rewarded ad events (MultiRoleWrapper as its event listener). */
class RewardedAdCallback {
    fun onAdShown() {}
    fun onAdShowFailed() {}
    fun onAdDismissed() {}
    fun onAdEvent(type: String) {}
}
