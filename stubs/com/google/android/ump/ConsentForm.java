/*
 * Stand-in for the UMP SDK's consent form, which Maven Central does not serve. The stand-in never
 * shows a form; this type only carries the dismissal listener.
 */
package com.google.android.ump;

public interface ConsentForm {

    interface OnConsentFormDismissedListener {
        /** formError is null when the form closed (or was not needed) without error. */
        void onConsentFormDismissed(FormError formError);
    }
}
