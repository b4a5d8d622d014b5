package com.renlano.coltengineering.data.user;

/**
 * Placeholder account API; both calls currently do nothing.
 */
public class UserAccountApiManager {  //for now it's dummy


    public void login() {

    }

    public void forgotPassword() {

    }
}
