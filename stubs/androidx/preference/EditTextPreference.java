package androidx.preference;

import android.content.Context;

/** Stand-in for androidx.preference: a settings entry edited as text. */
public class EditTextPreference extends Preference {
    public EditTextPreference(Context context) {
        super(context);
    }
}
