package app.profile

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/**
 * A screen's view model built by ModuleProvider (id 1); no file calls a member of it yet.
 */
class ProfileViewModelFactory(application: Application) : AndroidViewModel(application)
