// Stand-in for the Google Mobile Ads SDK's entry point, which no registry here serves. There is no
// ad service to start: initialising only counts the calls and reports completion.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    private static int initializations;

    public static void initialize(Context context) {
        initializations++;
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        initialize(context);
        // Calls back at once; the SDK calls later.
        listener.onInitializationComplete(new InitializationStatus());
    }

    /** How often the SDK was initialised in this process, for tests. */
    public static int getInitializationCount() {
        return initializations;
    }
}
