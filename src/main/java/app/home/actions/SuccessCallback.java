/*
 * Adapts a Kotlin Function1 to a Play Services OnSuccessListener: each success result is passed
 * straight to the wrapped function, and mode does not change the outcome because both cases make
 * the same call.
 */
package app.home.actions;

import com.google.android.gms.tasks.OnSuccessListener;
import kotlin.jvm.functions.Function1;

public final class SuccessCallback implements OnSuccessListener<Object> {
    public final Function1 callback;
    public final int mode;

    public SuccessCallback(int mode, Function1 clickListener) {
        this.mode = mode;
        this.callback = clickListener;
    }

    @Override
    public final void onSuccess(Object obj) {
        Function1 clickListener = this.callback;
        switch (this.mode) {
            case 0:
                clickListener.invoke(obj);
                break;
            default:
                clickListener.invoke(obj);
                break;
        }
    }
}
