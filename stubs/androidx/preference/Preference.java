package androidx.preference;

import android.content.Context;

/** Stand-in for androidx.preference (on Maven Central but not in the pom yet): a settings entry. */
public class Preference {
    private final Context mContext;

    public Preference(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }
}
