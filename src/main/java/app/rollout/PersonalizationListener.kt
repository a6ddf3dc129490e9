/*
 * Two plain holders: the listener owns a tracker, and the tracker keeps its analytics provider and
 * a mutable map from arm key to the choice id logged last.
 */
package app.rollout

/** Logs which personalization arm a remote-config key was given; tracker keeps what is logged already. */
class PersonalizationListener(val tracker: PersonalizationTracker)

/** The analytics it logs to (a LazyProvider) and, per arm key, the choice id logged last. */
class PersonalizationTracker(val analyticsProvider: Any) {
    val loggedChoiceIds: MutableMap<String, String> = HashMap()
}
