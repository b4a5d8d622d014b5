package com.renlano.coltengineering.tasks.imagesource;

/**
 * thrown when camera permission is missing
 **/
public class CameraMissingPermissionException extends Exception {
    /**
     * Carries a fixed user-facing message, so callers can show getMessage() directly.
     */
    public CameraMissingPermissionException() {
        super("Allow camera permission to use this feature");
    }
}
