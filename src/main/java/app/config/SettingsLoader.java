/*
 * Stores the SettingsHandler passed to its constructor in a public final field.
 */
package app.config;

import app.support.SettingsSource;

public final class SettingsLoader {

    public final SettingsHandler handler;

    public SettingsLoader(com.yandex.div.storage.a_2 divStorage, SettingsHandler handler, SettingsSource remoteJsonFetcher) {
        this.handler = handler;
    }
}
