/*
 * Holds, for the turnover field named by turnoverFieldId, its change against the previous period
 * and against the same period a year earlier. Both values are boxed Doubles that may be null, so
 * callers must check before unboxing; a value of -0.25 means a 25% drop.
 */
package com.ixretec.ixretec.api.model;

import java.io.Serializable;

/**
 * The change of one field against the previous period (a fraction, 0.1 is +10%).
 */
public class TurnoverDeltas implements Serializable {
    private String turnoverFieldId;
    private Double previousPeriod;
    private Double previousYear;

    public TurnoverDeltas() {
    }

    public TurnoverDeltas(String turnoverFieldId, Double previousPeriod, Double previousYear) {
        this.turnoverFieldId = turnoverFieldId;
        this.previousPeriod = previousPeriod;
        this.previousYear = previousYear;
    }

    public String getTurnoverFieldId() {
        return turnoverFieldId;
    }

    public void setTurnoverFieldId(String turnoverFieldId) {
        this.turnoverFieldId = turnoverFieldId;
    }

    public Double getPreviousPeriod() {
        return previousPeriod;
    }

    public void setPreviousPeriod(Double previousPeriod) {
        this.previousPeriod = previousPeriod;
    }

    public Double getPreviousYear() {
        return previousYear;
    }

    public void setPreviousYear(Double previousYear) {
        this.previousYear = previousYear;
    }
}
