/*
 * All three fields are lateinit, so reading one before it is set throws
 * UninitializedPropertyAccessException.
 */
package app.bririra.ui

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.tagged.SingleEventLiveData

/**
 * The split-tunnelling view model. ModuleProvider (id 6) sets application and one
 * SingleEventLiveData as both the writable and the observed events.
 */
class BririRaViewModel : ViewModel() {
    lateinit var application: Application
    lateinit var mutableEvents: SingleEventLiveData
    lateinit var events: LiveData<Any?>
}
