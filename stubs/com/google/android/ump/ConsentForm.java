package com.google.android.ump;

/**
 * Stand-in for the User Messaging Platform's consent form (not served here); only its dismissal
 * listener is used.
 */
public final class ConsentForm {

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
