/*
 * Two comment conditions, each carrying the lowercase string that getValue returns.
 */
package com.renlano.coltengineering.custom.viewcreator;

public enum CommentType {
    IF_YES("ifyes"),IF_NO("ifno");
    private final String commentType;

    CommentType(String commentType) {
        this.commentType = commentType;
    }

    public String getValue() {
        return commentType;
    }

}
