/*
 * Runs one of three API calls on the given dispatcher and turns any exception into an error value
 * instead of throwing. kind is fixed per instance, and any kind other than 0 or 1 fetches the
 * server list.
 */
package app.countries

import app.repository.ApiRepository
import app.tagged.PrimaryTagged
import app.tagged.SecondaryTagged
import app.tagged.TaggedValue
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * One fetch, three kinds: 0 = the country names (CountriesViewModel), 1 = user registration,
 * 2 = the server list (both SessionViewModel). The result is SecondaryTagged with the answer in
 * value, or PrimaryTagged with the error text in tag.
 */
class CountriesRepository(
    private val apiRepository: ApiRepository,
    private val dispatcher: CoroutineDispatcher,
    private val kind: Int
) {

    /**
     * argument is what the kind needs: the install's UUID for kind 1; kinds 0 and 2 take none.
     */
    suspend fun fetchCountries(argument: String): TaggedValue = withContext(dispatcher) {
        try {
            val value: Any = when (kind) {
                // Keeps each country's common name, sorted in case-sensitive natural order: Peru,
                // Chile becomes Chile, Peru.
                0 -> apiRepository.getCountries().map { it.name.common }.sorted()
                1 -> apiRepository.registerUser(argument)
                else -> apiRepository.getServersList()
            }
            SecondaryTagged(2, value, null)
        } catch (e: Exception) {
            // With no message, toString() supplies the text, so tag is never null.
            PrimaryTagged(1, null, e.message ?: e.toString())
        }
    }
}
