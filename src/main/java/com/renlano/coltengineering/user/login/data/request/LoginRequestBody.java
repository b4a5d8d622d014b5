/*
 * Wraps one LoginRequestAuth as the soapenv:Body element, so Simple XML writes the authorize
 * element nested inside the body.
 */
package com.renlano.coltengineering.user.login.data.request;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="soapenv:Body", strict = false)
public class LoginRequestBody {
    /**
     * Marked required, so Simple XML rejects a body whose authorize element is null.
     */
    @Element(name = "hs:authorize", required = true)
    private LoginRequestAuth loginRequestAuth;

    public LoginRequestBody(LoginRequestAuth loginRequestAuth) {
        this.loginRequestAuth = loginRequestAuth;
    }

    public LoginRequestAuth getLoginRequestAuth() {
        return loginRequestAuth;
    }

    public void setLoginRequestAuth(LoginRequestAuth loginRequestAuth) {
        this.loginRequestAuth = loginRequestAuth;
    }
}
