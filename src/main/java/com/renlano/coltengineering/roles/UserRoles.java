package com.renlano.coltengineering.roles;

/**
 * The server role names that decide which parts of the app a user sees. The values are compared
 * with the role list stored for the logged-in user.
 */
public enum UserRoles {
    /**
     * Each value equals its constant's name. Compare roles through getValue, not through ordinal.
     */
    SBL("SBL"),
    POM("POM"),
    ADMIN("ADMIN"),
    ENGINEER("ENGINEER"),
    FE_SBL_SA("FE_SBL_SA");

    private final String value;

    UserRoles(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
