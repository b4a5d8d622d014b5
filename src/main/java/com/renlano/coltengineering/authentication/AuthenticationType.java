/*
 * Authentication choices with integer codes that are stored in preferences.
 * AuthenticationNavigationMgr compares the stored int against getValue.
 */
package com.renlano.coltengineering.authentication;

public enum AuthenticationType {

    NO_AUTHENTICATION_TYPE_SELECTED(0),
    FINGERPRINT_AUTHENTICATION(1),
    PIN_AUTHENTICATION(2),
    NONE(3);

    private int value;

    AuthenticationType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

}
