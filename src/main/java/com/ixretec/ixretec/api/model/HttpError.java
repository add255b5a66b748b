/*
 * Holds the error body of a failed call in three mutable fields, a message, a code and a list of
 * companies, each null until set and reached through plain getters and setters.
 */
package com.ixretec.ixretec.api.model;

import java.io.Serializable;
import java.util.List;

/**
 * The error body of a failed call.
 */
public class HttpError implements Serializable {
    private String message;
    private String code;
    /**
     * The list object itself is stored and returned, not copied.
     */
    private List<Company> allowedCompanies;

    public HttpError() {
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<Company> getAllowedCompanies() {
        return allowedCompanies;
    }

    public void setAllowedCompanies(List<Company> allowedCompanies) {
        this.allowedCompanies = allowedCompanies;
    }
}
