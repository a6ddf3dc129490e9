/*
 * Returns the activity's default view model factory for kind 1 or 4, its store for 2 or 5, and its
 * default creation extras for any other kind.
 */
package app.home.actions

internal class ViewModelLambda(
    private val kind: Int,
    private val owner: androidx.activity.ComponentActivity,
) : kotlin.jvm.functions.Function0<Any> {

    override fun invoke(): Any = when (kind) {
        1, 4 -> owner.defaultViewModelProviderFactory
        2, 5 -> owner.viewModelStore
        else -> owner.defaultViewModelCreationExtras
    }
}
