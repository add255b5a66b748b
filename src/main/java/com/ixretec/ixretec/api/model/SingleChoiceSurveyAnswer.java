package com.ixretec.ixretec.api.model;

import java.io.Serializable;

/**
 * The id of the chosen option, and the text of the other option.
 */
public class SingleChoiceSurveyAnswer extends SurveyAnswer implements Serializable {
    private Integer answer;
    private String otherOptionValue;

    public SingleChoiceSurveyAnswer() {
    }

    public Integer getAnswer() {
        return answer;
    }

    public void setAnswer(Integer answer) {
        this.answer = answer;
    }

    public String getOtherOptionValue() {
        return otherOptionValue;
    }

    public void setOtherOptionValue(String otherOptionValue) {
        this.otherOptionValue = otherOptionValue;
    }
}
