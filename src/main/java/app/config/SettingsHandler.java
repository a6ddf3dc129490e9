package app.config;

/** The handler a SettingsLoader keeps. */
public interface SettingsHandler {
}
