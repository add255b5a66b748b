/*
 * Wraps one MoneyAnswerValue as a survey answer; a serializer can fill the field through the
 * no-argument constructor and the setter.
 */
package com.ixretec.ixretec.api.model;

import java.io.Serializable;

/**
 * An amount of a turnover field.
 */
public class MoneyAnswer extends SurveyAnswer implements Serializable {
    private MoneyAnswerValue answer;

    public MoneyAnswer() {
    }

    public MoneyAnswerValue getAnswer() {
        return answer;
    }

    public void setAnswer(MoneyAnswerValue answer) {
        this.answer = answer;
    }
}
