/*
 * Holds the start and end Date of a date range answer as a mutable pair; either end may be null.
 * The pair itself does not require the end to follow the start. DateRangeQuestion.validate
 * performs that check and treats a missing end as an unanswered range.
 */
package com.ixretec.ixretec.api.model;

import java.io.Serializable;
import java.util.Date;

/**
 * The start and end of a date range answer.
 */
public class DateRangeAnswerValue implements Serializable {
    private Date startDate;
    private Date endDate;

    public DateRangeAnswerValue() {
    }

    public DateRangeAnswerValue(Date startDate, Date endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }
}
