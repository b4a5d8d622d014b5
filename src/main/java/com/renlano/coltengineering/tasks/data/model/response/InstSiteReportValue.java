package com.renlano.coltengineering.tasks.data.model.response;

import java.io.Serializable;

/**
 * One site-report question: its type ("yesno", "text" or "yesnona"), the question and prompt, and
 * the answer and comment given. commentrequired tells which answer needs a comment.
 */
public class InstSiteReportValue implements Serializable {

    private String type;
    private String question;
    private String prompt;
    /**
     * answer and comment are the only fields with setters: the user fills them, while the rest
     * come from the reply.
     */
    private String answer;
    private String comment;
    private String commentrequired;

    public String getType() {
        return type;
    }

    public String getQuestion() {
        return question;
    }

    public String getPrompt() {
        return prompt;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * Returned as received; checking it against answer is left to the caller.
     */
    public String getCommentrequired() {
        return commentrequired;
    }
}
