/*
 * Supplies what Hilt needs from an activity: one component manager, the Hilt view model factory
 * and the saved state holder. componentManager creates the manager lazily, and generatedComponent
 * and onCreate both go through it, so all of them share one instance. onCreate must call super
 * first. After that, and only for a Hilt application, it fetches the holder and gives it the
 * creation extras while the holder is invalid. onDestroy clears the holder after super.
 */
package base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * The part of an @AndroidEntryPoint activity that Hilt's plugin would generate as its base class:
 * the activity component, the Hilt view model factory and the SavedStateHandleHolder. Each screen
 * registers its own ActivityInjector, which sets injected.
 */
open class BaseActivity : AppCompatActivity(), GeneratedComponentManagerHolder {

    @JvmField
    var injected = false

    /**
     * A dedicated lock object, so this creation does not contend with other code that synchronizes
     * on the activity.
     */
    private val hiltComponentLock = Any()

    @Volatile
    private var hiltComponentManager: ActivityComponentManager? = null

    private var hiltSavedStateHandleHolder: SavedStateHandleHolder? = null

    /** Created once; the second check inside the lock stops two threads from each creating one. */
    override fun componentManager(): ActivityComponentManager {
        if (hiltComponentManager == null) {
            synchronized(hiltComponentLock) {
                if (hiltComponentManager == null) {
                    hiltComponentManager = ActivityComponentManager(this)
                }
            }
        }
        return hiltComponentManager!!
    }

    override fun generatedComponent(): Any {
        return componentManager().generatedComponent()
    }

    /**
     * Wraps the usual factory, so view models that Hilt provides are built by Hilt and all others
     * fall back to the default factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a Hilt application has the components the holder comes from.
        if (application is GeneratedComponentManager<*>) {
            hiltSavedStateHandleHolder = componentManager().savedStateHandleHolder
            if (hiltSavedStateHandleHolder!!.isInvalid) {
                hiltSavedStateHandleHolder!!.setExtras(defaultViewModelCreationExtras)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The holder stays null when onCreate skipped it, so in that case nothing is cleared here.
        hiltSavedStateHandleHolder?.clear()
    }
}
