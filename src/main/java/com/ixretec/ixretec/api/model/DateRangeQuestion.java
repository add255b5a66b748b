package com.ixretec.ixretec.api.model;

import java.io.Serializable;

/**
 * A question answered with a start and an end date.
 */
public class DateRangeQuestion extends SurveyQuestion implements Serializable {
    private boolean includeTime;

    public DateRangeQuestion() {
    }

    public boolean getIncludeTime() {
        return includeTime;
    }

    public void setIncludeTime(boolean includeTime) {
        this.includeTime = includeTime;
    }

    /**
     * The end may not lie before the start.
     */
    public Integer validate(DateRangeAnswer answer) {
        DateRangeAnswerValue value = answer != null ? answer.getAnswer() : null;
        if (value == null || value.getStartDate() == null || value.getEndDate() == null) {
            return isRequired() ? com.ixretec.ixretec.R.string.error_field_required : null;
        }
        return value.getEndDate().before(value.getStartDate()) ? com.ixretec.ixretec.R.string.end_time_error_message : null;
    }
}
