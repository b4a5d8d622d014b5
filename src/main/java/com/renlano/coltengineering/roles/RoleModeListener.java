/*
 * Callbacks that AppUiLoader.loadUi calls to switch the screen into the mode the user's roles
 * allow.
 */
package com.renlano.coltengineering.roles;

public interface RoleModeListener {

    void enableSblMode();
    void enablePomMode();
    void enableEngineerMode();

    void enableAdminMode();
    void enableBothMode();
    void enableSblSaMode();
}
