package app.preferencestore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

/** A preferences store that hands every read and update to delegate. */
class DataStoreImpl(private val delegate: DataStore<Preferences>) : DataStore<Preferences> by delegate
