/*
 * Maps one note record from JSON through Gson annotations, pairing each field with the key of the
 * same name. Only note and noteType are typed String. The timestamp, the two job ids, status and
 * failure code are Object and take whatever JSON type arrives. noteBy is bound to NotesByResponse,
 * so a nested object there is built as that class.
 */
package com.renlano.coltengineering.tasks.data.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InstallationNote {

    @SerializedName("note")
    @Expose
    private String note;
    @SerializedName("noteType")
    @Expose
    private String noteType;
    /**
     * Left as the raw JSON value, so a string timestamp stays a String and a numeric one becomes a
     * Double; callers do the parsing.
     */
    @SerializedName("noteDateTime")
    @Expose
    private Object noteDateTime;
    @SerializedName("contractorJobId")
    @Expose
    private Object contractorJobId;
    @SerializedName("coltJobId")
    @Expose
    private Object coltJobId;
    @SerializedName("status")
    @Expose
    private Object status;
    @SerializedName("jobFailureCode")
    @Expose
    private Object jobFailureCode;
    /**
     * A missing key or a JSON null leaves this null, so check it before reading its fields.
     */
    @SerializedName("noteBy")
    @Expose
    private NotesByResponse noteBy;

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getNoteType() {
        return noteType;
    }

    public void setNoteType(String noteType) {
        this.noteType = noteType;
    }

    public Object getNoteDateTime() {
        return noteDateTime;
    }

    public void setNoteDateTime(Object noteDateTime) {
        this.noteDateTime = noteDateTime;
    }

    public Object getContractorJobId() {
        return contractorJobId;
    }

    public void setContractorJobId(Object contractorJobId) {
        this.contractorJobId = contractorJobId;
    }

    public Object getColtJobId() {
        return coltJobId;
    }

    public void setColtJobId(Object coltJobId) {
        this.coltJobId = coltJobId;
    }

    public Object getStatus() {
        return status;
    }

    public void setStatus(Object status) {
        this.status = status;
    }

    public Object getJobFailureCode() {
        return jobFailureCode;
    }

    public void setJobFailureCode(Object jobFailureCode) {
        this.jobFailureCode = jobFailureCode;
    }

    public NotesByResponse getNoteBy() {
        return noteBy;
    }

    public void setNoteBy(NotesByResponse noteBy) {
        this.noteBy = noteBy;
    }
}
