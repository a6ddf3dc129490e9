/*
 * A three-way result contract that dialogs call back on; onConfirm's value may be null, as
 * RewardedOfferDialogFragment passes.
 */
package app.premium

/**
 * Listener of the app's dialogs: confirm (with an optional value), cancel and the secondary action.
 */
interface PremiumCallback {
    fun onConfirm(value: Long?)
    fun onCancel()
    fun onSecondaryAction()
}
