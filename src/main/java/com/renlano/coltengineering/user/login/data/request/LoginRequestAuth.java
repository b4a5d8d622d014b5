/*
 * Holds the credentials part of a SOAP authorize request for Simple XML: an auth string and a
 * flag, each written as a required hs-prefixed element under an hs:authorize root. Non-strict mode
 * lets unknown elements be skipped when reading.
 */
package com.renlano.coltengineering.user.login.data.request;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="hs:authorize", strict = false)
public class LoginRequestAuth {
    /**
     * The initializer sets true, but the constructor always overwrites it with the value passed
     * in.
     */
    @Element(name = "hs:notFromFeetOnStreet", required = true)
    private boolean notFromFeetOnStreet = true;

    @Element(name = "hs:auth", required = true)
    private String auth;

    public LoginRequestAuth(String auth, boolean notFromFeetOnStreet) {
        this.auth = auth;
        this.notFromFeetOnStreet = notFromFeetOnStreet;
    }

    public String getAuth() {
        return auth;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public boolean isNotFromFeetOnStreet() {
        return notFromFeetOnStreet;
    }

    public void setNotFromFeetOnStreet(boolean notFromFeetOnStreet) {
        this.notFromFeetOnStreet = notFromFeetOnStreet;
    }
}
