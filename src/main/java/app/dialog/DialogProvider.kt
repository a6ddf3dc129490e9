package app.dialog

import androidx.lifecycle.ViewModel

/**
 * A screen's view model built by ModuleProvider (id 0); no file calls a member of it yet.
 */
class DialogProvider : ViewModel()
