/*
 * Stores a multi-choice answer as integer option ids plus optional free text for the other option;
 * a serializer fills both through the no-argument constructor and setters.
 */
package com.ixretec.ixretec.api.model;

import java.io.Serializable;
import java.util.List;

/**
 * The ids of the chosen options, and the text of the other option.
 */
public class MultiChoiceSurveyAnswer extends SurveyAnswer implements Serializable {
    /**
     * MultiChoiceSurveyQuestion.validate treats a null list and an empty list alike as no choice.
     */
    private List<Integer> answers;
    private String otherOptionValue;

    public MultiChoiceSurveyAnswer() {
    }

    public List<Integer> getAnswers() {
        return answers;
    }

    public void setAnswers(List<Integer> answers) {
        this.answers = answers;
    }

    public String getOtherOptionValue() {
        return otherOptionValue;
    }

    public void setOtherOptionValue(String otherOptionValue) {
        this.otherOptionValue = otherOptionValue;
    }
}
