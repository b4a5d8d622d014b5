/*
 * Question kinds whose getValue strings ReportViewCreator matches against each report value's
 * type.
 */
package com.renlano.coltengineering.custom.viewcreator;

public enum QuestionType {
    YES_NO("yesno"),TEXT("text"),YES_NO_NA("yesnona");
    private final String questiontype;

    QuestionType(String questionType) {
        this.questiontype = questionType;
    }

    public String getValue() {
        return questiontype;
    }

}
