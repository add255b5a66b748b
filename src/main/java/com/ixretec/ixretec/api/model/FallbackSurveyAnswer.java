package com.ixretec.ixretec.api.model;

import java.io.Serializable;

/**
 * An answer of a type this app does not know.
 */
public class FallbackSurveyAnswer extends SurveyAnswer implements Serializable {

    public FallbackSurveyAnswer() {
    }
}
