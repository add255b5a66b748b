/*
 * Holds a rating answer as a list of RowAnswer entries, filled through the no-argument constructor
 * and setter.
 */
package com.ixretec.ixretec.api.model;

import java.io.Serializable;
import java.util.List;

/**
 * The star rating of each row.
 */
public class RatingSurveyAnswer extends SurveyAnswer implements Serializable {
    private List<RowAnswer> answers;

    public RatingSurveyAnswer() {
    }

    public List<RowAnswer> getAnswers() {
        return answers;
    }

    public void setAnswers(List<RowAnswer> answers) {
        this.answers = answers;
    }
}
