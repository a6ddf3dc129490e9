// Placeholder until src/main/java/app/home/actions/RewardedAdLoadCoroutine.kt (issue 7) comes into the build; it holds only what the home files reach.
package app.home.actions

import com.app.superFastVpnLite.feature.homeScreen.HomeActivity

internal suspend fun RewardedAdLoadCoroutine(host: HomeActivity) {}
