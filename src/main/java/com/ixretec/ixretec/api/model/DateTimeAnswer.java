package com.ixretec.ixretec.api.model;

import java.io.Serializable;
import java.util.Date;

/**
 * A date, with a time where the question asks for one.
 */
public class DateTimeAnswer extends SurveyAnswer implements Serializable {
    private Date answer;

    public DateTimeAnswer() {
    }

    public Date getAnswer() {
        return answer;
    }

    public void setAnswer(Date answer) {
        this.answer = answer;
    }
}
