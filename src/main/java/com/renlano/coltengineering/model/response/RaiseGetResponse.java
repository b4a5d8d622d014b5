package com.renlano.coltengineering.model.response;

import com.renlano.coltengineering.model.request.RaisePostRequest;

/**
 * A raised plan work or a saved template, as listed by the plan-work fetch: the same lower-case keys
 * as the raise request, plus the Siebel reference the server adds.
 */
public class RaiseGetResponse extends RaisePostRequest {

    /**
     * Spelled as the JSON key. Renaming the field would leave it null after parsing.
     */
    private String seibelref;

    public String getSeibelref() {
        return seibelref;
    }
}
