/*
 * Describes an upload question with two flags and a required-field check. validate returns the
 * string resource id of the error to show, or null when the answer passes.
 */
package com.ixretec.ixretec.api.model;

import java.io.Serializable;

/**
 * A question answered with uploaded files.
 */
public class UploadSurveyQuestion extends SurveyQuestion implements Serializable {
    private boolean isAllowMultiple;
    private boolean isImagesOnly;

    public UploadSurveyQuestion() {
    }

    public boolean isAllowMultiple() {
        return isAllowMultiple;
    }

    /**
     * This setter and setAllowMultiple write the same field, just as setIsImagesOnly and
     * setImagesOnly both write isImagesOnly.
     */
    public void setIsAllowMultiple(boolean isAllowMultiple) {
        this.isAllowMultiple = isAllowMultiple;
    }

    public void setAllowMultiple(boolean isAllowMultiple) {
        this.isAllowMultiple = isAllowMultiple;
    }

    public boolean isImagesOnly() {
        return isImagesOnly;
    }

    public void setIsImagesOnly(boolean isImagesOnly) {
        this.isImagesOnly = isImagesOnly;
    }

    public void setImagesOnly(boolean isImagesOnly) {
        this.isImagesOnly = isImagesOnly;
    }

    public Integer validate(UploadSurveyAnswer answer) {
        // && binds tighter than ||, so the answer is empty when it is null or when both lists are
        // null or empty. For example, two uploaded files and no pending ones give not empty, so
        // null is returned even for a required question.
        boolean empty = answer == null
                || (answer.getFilesToUpload() == null || answer.getFilesToUpload().isEmpty())
                && (answer.getAnswers() == null || answer.getAnswers().isEmpty());
        // Only an empty answer to a question whose inherited isRequired() is true yields
        // error_field_required.
        return empty && isRequired() ? com.ixretec.ixretec.R.string.error_field_required : null;
    }
}
