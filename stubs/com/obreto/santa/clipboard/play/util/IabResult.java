// Billing stand-in (Google Play billing is not rebuilt here): the answer of a billing call.
package com.obreto.santa.clipboard.play.util;

public class IabResult {
    private final int response;

    public IabResult(int response) {
        this.response = response;
    }

    public int getResponse() {
        return response;
    }

    public boolean isSuccess() {
        return response == IabHelper.BILLING_RESPONSE_RESULT_OK;
    }
}
