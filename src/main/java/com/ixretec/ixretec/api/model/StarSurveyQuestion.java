package com.ixretec.ixretec.api.model;

import java.io.Serializable;
import java.util.List;

/**
 * Rows each rated with one to five stars.
 */
public class StarSurveyQuestion extends SurveyQuestion implements Serializable {
    private List<SurveyOption> rowObjects;

    public StarSurveyQuestion() {
    }

    public List<SurveyOption> getRowObjects() {
        return rowObjects;
    }

    public void setRowObjects(List<SurveyOption> rowObjects) {
        this.rowObjects = rowObjects;
    }

    /**
     * A required question needs a rating on every row.
     */
    public Integer validate(RatingSurveyAnswer answer) {
        int rated = answer == null || answer.getAnswers() == null ? 0 : answer.getAnswers().size();
        int rows = rowObjects == null ? 0 : rowObjects.size();
        return isRequired() && rated < Math.max(rows, 1) ? com.ixretec.ixretec.R.string.error_field_required : null;
    }
}
