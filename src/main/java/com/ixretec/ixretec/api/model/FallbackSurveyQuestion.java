package com.ixretec.ixretec.api.model;

import java.io.Serializable;

/**
 * A question of a type this app does not know; shown as text only.
 */
public class FallbackSurveyQuestion extends SurveyQuestion implements Serializable {

    public FallbackSurveyQuestion() {
    }
}
