package app.activities;

import androidx.activity.OnBackPressedCallback;

/**
 * Back callback that ignores back presses while enabled.
 */
public final class DefaultBackHandler extends OnBackPressedCallback {

    public DefaultBackHandler(boolean enabled) {
        super(enabled);
    }

    /**
     * Left empty, so while this callback is enabled a back press has no effect.
     */
    @Override
    public final void handleOnBackPressed() {}

}
