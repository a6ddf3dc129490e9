/*
 * Builds the controller's lazily created connectivity checker for kind 0, or its subscription list
 * adapter for any other kind, returning Any so callers cast the result.
 */
package app.belrotix

import app.adapter.ItemDiffCallback
import app.adapter.SubscriptionListAdapter
import app.dispatch.ScopeHolder
import connectivity.InternetConnectivityChecker

// Lazy initializers for BelroTixController, selected by kind.
class BelroTixFactory(
    private val controller: BelroTixController,
    private val kind: Int,
) : () -> Any {

    override operator fun invoke(): Any =
        when (kind) {
            0 -> InternetConnectivityChecker(controller.application)
            else -> {
                // The adapter gets a listener holding the controller, plus the token read at this
                // moment as its current subscription, so it reflects the session only as of
                // creation.
                val listener = ScopeHolder(controller, 6)
                controller.firebaseRCRepository.getSubscriptionView()
                val token = controller.sessionRepository.getToken()
                SubscriptionListAdapter(
                    ItemDiffCallback(1),
                ).apply {
                    onSubscriptionListener = listener
                    currentSubscribedPackage = token
                    mode = 2
                }
            }
        }
}
