package com.ixretec.ixretec.api.model;

import java.io.Serializable;

/**
 * One option of a choice question, or one row of a star question.
 */
public class SurveyOption implements Serializable {
    private int id;
    private String value;

    public SurveyOption() {
    }

    public SurveyOption(int id, String value) {
        this.id = id;
        this.value = value;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * The option that takes free text: the synthetic 9999 the form adds.
     */
    public boolean isOtherOption() {
        return id == OTHER_OPTION_ID;
    }

    public static final int OTHER_OPTION_ID = 9999;

    @Override
    public boolean equals(Object o) {
        return o instanceof SurveyOption && ((SurveyOption) o).id == id && java.util.Objects.equals(value, ((SurveyOption) o).value);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(id, value);
    }
}
