// Stand-in for the Audience Network SDK class of the same name: no ad ever fills.
package com.facebook.ads;

public class AdError {
    static final AdError NO_FILL = new AdError("No fill");

    private final String errorMessage;

    private AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
