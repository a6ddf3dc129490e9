/*
 * Holds the singleton component and one retained lifecycle, and hands out builders for activity
 * components that share both. Each builder must receive an activity before build; the built
 * component gets the singleton component and this object.
 */
package di

import android.app.Activity
import app.di.ActivityComponentImpl
import app.di.AppComponent
import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint
import dagger.internal.Preconditions
import dagger.hilt.internal.GeneratedComponent

/**
 * The component that outlives configuration changes of one activity. Hilt's
 * ActivityRetainedComponentManager keeps it in a view model and builds each activity component
 * from it.
 */
class RetainedComponent(@JvmField val singletonComponent: AppComponent) :
    ActivityRetainedComponent,
    GeneratedComponent,
    ActivityComponentManager.ActivityComponentBuilderEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {

    // Hilt's manager casts this to RetainedLifecycleImpl and dispatches onCleared on it.
    private val activityRetainedLifecycle = RetainedLifecycleImpl()

    override fun getActivityRetainedLifecycle(): ActivityRetainedLifecycle = activityRetainedLifecycle

    /**
     * Each call returns a new builder, so an activity set on one builder never reaches another
     * activity's component.
     */
    override fun activityComponentBuilder(): ActivityComponentBuilder =
        object : ActivityComponentBuilder {
            var activity: Activity? = null

            override fun activity(activity: Activity): ActivityComponentBuilder {
                // A null activity throws NullPointerException here, before build is reached.
                this.activity = Preconditions.checkNotNull(activity)
                return this
            }

            override fun build(): ActivityComponent {
                // activity(...) must come before build. checkBuilderRequirement throws
                // IllegalStateException naming Activity when it was never set, so activity is
                // non-null at the !! below.
                Preconditions.checkBuilderRequirement(activity, Activity::class.java)
                // The activity component receives both the singleton component and this retained
                // component, so it can reach the bindings of both.
                return ActivityComponentImpl(singletonComponent, this@RetainedComponent, activity!!)
            }
        }
}
