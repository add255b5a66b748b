/*
 * Abstract base of every question kind, holding the id, kind, wording, explanatory text and
 * required flag that subclasses such as TurnoverField share. Neither constructor derives
 * questionType from the subclass, so it holds whatever value was set.
 */
package com.ixretec.ixretec.api.model;

import java.io.Serializable;

/**
 * A question of a survey, form or report; question_type names the subclass (SurveyQuestionAdapter).
 */
public abstract class SurveyQuestion implements Serializable {
    private String id;
    private SurveyQuestionType questionType;
    private String question;
    private String explanation;
    private boolean isRequired;

    public SurveyQuestion() {
    }

    public SurveyQuestion(String id, SurveyQuestionType questionType, String question, String explanation, boolean isRequired) {
        this.id = id;
        this.questionType = questionType;
        this.question = question;
        this.explanation = explanation;
        this.isRequired = isRequired;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public SurveyQuestionType getQuestionType() {
        return questionType;
    }

    public void setQuestionType(SurveyQuestionType questionType) {
        this.questionType = questionType;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getExplanation() {
        return explanation;
    }

    public void setExplanation(String explanation) {
        this.explanation = explanation;
    }

    public boolean isRequired() {
        return isRequired;
    }

    /**
     * setIsRequired and setRequired both write the one isRequired field; isRequired() reads it,
     * and it is false until set.
     */
    public void setIsRequired(boolean isRequired) {
        this.isRequired = isRequired;
    }

    public void setRequired(boolean isRequired) {
        this.isRequired = isRequired;
    }
}
