/*
 * Stand-in for the AppMetrica analytics SDK's plugin error details, which Maven Central does not
 * serve. The app's code only passes it along; it carries a message.
 */
package io.appmetrica.analytics.plugins;

public class PluginErrorDetails {

    private final String message;

    public PluginErrorDetails(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
