// Stand-in for the User Messaging Platform (consent) SDK's consent state, which no registry here
// serves. There is no consent service: an update always succeeds, and ads may be requested once
// the consent information has been updated.
package com.google.android.ump;

import android.app.Activity;

public class ConsentInformation {

    public interface UpdateSuccessListener {
        void onConsentInfoUpdated();
    }

    public interface UpdateFailureListener {
        void onConsentInfoUpdateFailed(FormError error);
    }

    private boolean updated;

    ConsentInformation() {
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
            UpdateSuccessListener onSuccess, UpdateFailureListener onFailure) {
        updated = true;
        // Called at once; the SDK calls back later.
        onSuccess.onConsentInfoUpdated();
    }

    public boolean canRequestAds() {
        return updated;
    }
}
