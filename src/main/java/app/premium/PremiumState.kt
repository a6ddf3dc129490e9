/*
 * A ViewModel holding the premium rows as LiveData. items is lateinit, so reading it before it is
 * assigned throws UninitializedPropertyAccessException.
 */
package app.premium

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.premium.items.PremiumItem

/**
 * The premium feature rows; ModuleProvider (id 3) sets items with its four rows.
 */
class PremiumState : ViewModel() {
    lateinit var items: MutableLiveData<MutableList<PremiumItem>>
}
