/*
 * Carries the answer to a date range question as one DateRangeAnswerValue that holds both ends, on
 * top of what SurveyAnswer holds.
 */
package com.ixretec.ixretec.api.model;

import java.io.Serializable;

/**
 * A start and end date.
 */
public class DateRangeAnswer extends SurveyAnswer implements Serializable {
    private DateRangeAnswerValue answer;

    public DateRangeAnswer() {
    }

    public DateRangeAnswerValue getAnswer() {
        return answer;
    }

    public void setAnswer(DateRangeAnswerValue answer) {
        this.answer = answer;
    }
}
