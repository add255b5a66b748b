package com.ixretec.ixretec.api.model;

import java.io.Serializable;

/**
 * A question answered with a date, and a time where includeTime.
 */
public class DateTimeQuestion extends SurveyQuestion implements Serializable {
    private boolean includeTime;

    public DateTimeQuestion() {
    }

    /** The skeleton the answer is shown with: the date, and the time when the question asks it. */
    public String getDateFormat() {
        return includeTime ? "yMMMdjmm" : "yMMMd";
    }

    public boolean getIncludeTime() {
        return includeTime;
    }

    public void setIncludeTime(boolean includeTime) {
        this.includeTime = includeTime;
    }

    public Integer validate(DateTimeAnswer answer) {
        boolean empty = answer == null || answer.getAnswer() == null;
        return empty && isRequired() ? com.ixretec.ixretec.R.string.error_field_required : null;
    }
}
