/*
 * Describes an open question whose format selects short text, long text or numeric input, and
 * checks an OpenSurveyAnswer against it. validate returns a string resource id on failure, or null
 * when the answer passes.
 */
package com.ixretec.ixretec.api.model;

import java.io.Serializable;

/**
 * A question answered with free text or a number.
 */
public class OpenSurveyQuestion extends SurveyQuestion implements Serializable {
    private Format format;

    public OpenSurveyQuestion() {
    }

    public Format getFormat() {
        return format;
    }

    public void setFormat(Format format) {
        this.format = format;
    }

    /**
     * A required question needs a non-blank answer; a numeric one needs a number.
     */
    public Integer validate(OpenSurveyAnswer answer) {
        String text = answer != null ? answer.getAnswer() : null;
        if (text == null || text.trim().isEmpty()) {
            return isRequired() ? com.ixretec.ixretec.R.string.error_field_required : null;
        }
        // A null format skips this check. With NUMERIC, "3,5" becomes "3.5" and parses, while
        // "abc" throws and yields the required-field message, since no separate numeric error is
        // used.
        if (format == Format.NUMERIC) {
            try {
                // parseDouble also accepts forms such as 1e3 or NaN, so these pass as numeric.
                Double.parseDouble(text.trim().replace(',', '.'));
            } catch (NumberFormatException e) {
                return com.ixretec.ixretec.R.string.error_field_required;
            }
        }
        return null;
    }

    public enum Format {
        @com.google.gson.annotations.SerializedName("short_text") SHORT_TEXT,
        @com.google.gson.annotations.SerializedName("long_text") LONG_TEXT,
        @com.google.gson.annotations.SerializedName("numeric") NUMERIC
    }
}
