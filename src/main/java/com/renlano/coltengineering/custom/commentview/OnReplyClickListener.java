/*
 * Callback for reply taps on a comment row; takes no arguments.
 */
package com.renlano.coltengineering.custom.commentview;

public interface OnReplyClickListener {
    void onClick();
}
