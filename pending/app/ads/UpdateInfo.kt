// Placeholder until the issue-7/8 (rewarded ads, promo dialogs, update check) file comes into the build; it holds only what the home files reach.
package app.ads

/** Play's app-update answer; updateAvailability 2 = an update is available, 3 = one is in progress. */
class UpdateInfo(val updateAvailability: Int)
