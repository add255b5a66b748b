/*
 * Holds a free-text answer as one string; OpenSurveyQuestion.validate trims it and treats null or
 * blank as unanswered.
 */
package com.ixretec.ixretec.api.model;

import java.io.Serializable;

/**
 * A free-text answer.
 */
public class OpenSurveyAnswer extends SurveyAnswer implements Serializable {
    private String answer;

    public OpenSurveyAnswer() {
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
