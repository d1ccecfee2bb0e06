// Stand-in for the User Messaging Platform (consent) SDK's entry point, which no registry here
// serves. Without a consent service no form is ever required, so none is shown.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

public class UserMessagingPlatform {

    public interface FormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }

    public static ConsentInformation getConsentInformation(Context context) {
        // Fresh each call; the SDK shares one instance.
        return new ConsentInformation();
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity, FormDismissedListener listener) {
        listener.onConsentFormDismissed(null);
    }
}
