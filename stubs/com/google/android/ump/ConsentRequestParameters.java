// Stand-in for the User Messaging Platform (consent) SDK's request parameters, which no registry
// here serves. It holds nothing.
package com.google.android.ump;

public class ConsentRequestParameters {

    private ConsentRequestParameters() {
    }

    public static class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
