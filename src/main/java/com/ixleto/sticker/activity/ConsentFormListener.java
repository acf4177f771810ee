/*
 * Listens for the consent form closing and, only when the held ConsentInformation allows ad
 * requests, starts loading an interstitial through BaseActivity.
 */
package com.ixleto.sticker.activity;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

/**
 * The consent form was dismissed (or none was needed): ads start once consent allows them.
 */
public final class ConsentFormListener implements ConsentForm.OnConsentFormDismissedListener {
    public final ConsentInformation consentInformation;
    public final MainActivity activity;

    public ConsentFormListener(ConsentInformation consentInformation, MainActivity activity) {
        this.consentInformation = consentInformation;
        this.activity = activity;
    }

    @Override
    public void onConsentFormDismissed(FormError formError) {
        // formError is not checked, so consent granted earlier still lets the ad load after a form
        // error.
        if (consentInformation.canRequestAds()) {
            BaseActivity.requestInterstitialAd();
        }
    }
}
