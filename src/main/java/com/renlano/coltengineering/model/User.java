/*
 * Serializable bag of public fields with login data, status flags and profile details; it has no
 * logic or checks.
 */
package com.renlano.coltengineering.model;

import java.io.Serializable;

public class User implements Serializable {

    public String userName;
    public String auth;
    public String serviceAuthToken;
    public String email;
    public String password;
    public boolean success;
    public boolean loggedInStatus;
    public String token;
    public String msg;
    public String country;
    public String firstName;
    public String lastName;
    public String telephoneNumber;

    public boolean isChecked;
}
