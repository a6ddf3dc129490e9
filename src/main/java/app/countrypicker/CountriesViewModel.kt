/*
 * Loads the country list once, on an IO coroutine started from init, and publishes the outcome as
 * LiveData: names go to countries on success and a message goes to errorLiveData on failure.
 * postValue is used because the load runs off the main thread.
 */
package app.countrypicker

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.countries.CountriesRepository
import app.tagged.PrimaryTagged
import app.tagged.SecondaryTagged
import app.view2.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CountriesViewModel(
    private val repository: CountriesRepository, app: Application
) : ViewModel() {

    private val state = MutableLiveData<Any>()
    private val flag = MutableLiveData(false)

    private val _countries = MutableLiveData<List<String>>()
    val countries: MutableLiveData<List<String>> = _countries

    val errorLiveData = MutableLiveData<String>()

    init {
        viewModelScope.launch(Dispatchers.IO) {loadCountries()}
    }

    private suspend fun loadCountries() {
        // A PrimaryTagged result logs its tag and posts it as the error; a SecondaryTagged result
        // has its value cast to a list of names.
        when (val result = repository.fetchCountries("")) {
            is PrimaryTagged -> {
                AppUtils.logMessage("CountriesListLogcat", "Error ${result.tag}")
                errorLiveData.postValue(result.tag)
            }

            is SecondaryTagged -> {
                AppUtils.logMessage("CountriesListLogcat", "Success ${result.value}")
                @Suppress("UNCHECKED_CAST") _countries.postValue(result.value as List<String>)
            }
        }
    }
}
