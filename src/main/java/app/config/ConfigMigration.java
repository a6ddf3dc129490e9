/*
 * Supplies, as a no-argument Kotlin function, the file that a preferences DataStore keeps its data
 * in. The path comes from the DataStore library: a property named settings gives
 * files/datastore/settings.preferences_pb under the app's files directory.
 */
package app.config;

import android.content.Context;

import androidx.datastore.preferences.PreferenceDataStoreFile;

import java.io.File;

import app.datastore.DataStoreProperty;
import kotlin.jvm.functions.Function0;

/** Kind 10: the file of the store a DataStoreProperty names, under the app's files. */
public final class ConfigMigration implements Function0<File> {
    private final Context context;
    private final int kind;
    private final Object target;

    public ConfigMigration(Context context, int kind, Object target) {
        this.context = context;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public File invoke() {
        // target must be a DataStoreProperty, or this cast throws ClassCastException.
        return PreferenceDataStoreFile.preferencesDataStoreFile(context, ((DataStoreProperty) target).getName());
    }
}
