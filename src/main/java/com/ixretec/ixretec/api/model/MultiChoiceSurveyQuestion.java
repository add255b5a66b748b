/*
 * Describes a multi-choice question: its option labels, its option objects, and whether an other
 * option is offered. validate checks an answer against isRequired from SurveyQuestion. It returns
 * a string resource id for the error, or null when the answer passes.
 */
package com.ixretec.ixretec.api.model;

import java.io.Serializable;
import java.util.List;

/**
 * A question answered with any of its options.
 */
public class MultiChoiceSurveyQuestion extends SurveyQuestion implements Serializable {
    private List<String> answers;
    private List<SurveyOption> optionObjects;
    /**
     * A Boolean, so it is null when absent; a caller that unboxes it must handle that.
     */
    private Boolean otherOptionEnabled;
    private SurveyOption otherOption;

    public MultiChoiceSurveyQuestion() {
    }

    public List<String> getAnswers() {
        return answers;
    }

    public void setAnswers(List<String> answers) {
        this.answers = answers;
    }

    public List<SurveyOption> getOptionObjects() {
        return optionObjects;
    }

    public void setOptionObjects(List<SurveyOption> optionObjects) {
        this.optionObjects = optionObjects;
    }

    public Boolean getOtherOptionEnabled() {
        return otherOptionEnabled;
    }

    public void setOtherOptionEnabled(Boolean otherOptionEnabled) {
        this.otherOptionEnabled = otherOptionEnabled;
    }

    public SurveyOption getOtherOption() {
        return otherOption;
    }

    public void setOtherOption(SurveyOption otherOption) {
        this.otherOption = otherOption;
    }

    public Integer validate(MultiChoiceSurveyAnswer answer) {
        // Only emptiness is checked: any non-empty id list passes, and otherOptionValue is not
        // examined.
        boolean empty = answer == null || answer.getAnswers() == null || answer.getAnswers().isEmpty();
        return empty && isRequired() ? com.ixretec.ixretec.R.string.error_field_required : null;
    }
}
