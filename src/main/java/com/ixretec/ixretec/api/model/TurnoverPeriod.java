/*
 * Describes one reporting period by its id and its start and end times, with long, medium, short
 * and chart names for display. isOngoing tests a moment against the start and end, while equals
 * and hashCode rest on the id and start only.
 */
package com.ixretec.ixretec.api.model;

import java.io.Serializable;
import java.util.Date;

/**
 * A reporting period of a turnover scheme (or a footfall chart), with its names in three lengths.
 */
public class TurnoverPeriod implements Serializable {
    private String id;
    private Date startDate;
    private Date endDate;
    private String nameLong;
    private String nameMedium;
    private String nameShort;
    private String chartNameShort;
    private String chartNameLong;

    public TurnoverPeriod() {
    }

    public TurnoverPeriod(String id, Date startDate, Date endDate, String nameLong, String nameMedium, String nameShort, String chartNameShort, String chartNameLong) {
        this.id = id;
        this.startDate = startDate;
        this.endDate = endDate;
        this.nameLong = nameLong;
        this.nameMedium = nameMedium;
        this.nameShort = nameShort;
        this.chartNameShort = chartNameShort;
        this.chartNameLong = chartNameLong;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getNameLong() {
        return nameLong;
    }

    public void setNameLong(String nameLong) {
        this.nameLong = nameLong;
    }

    public String getNameMedium() {
        return nameMedium;
    }

    public void setNameMedium(String nameMedium) {
        this.nameMedium = nameMedium;
    }

    public String getNameShort() {
        return nameShort;
    }

    public void setNameShort(String nameShort) {
        this.nameShort = nameShort;
    }

    public String getChartNameShort() {
        return chartNameShort;
    }

    public void setChartNameShort(String chartNameShort) {
        this.chartNameShort = chartNameShort;
    }

    public String getChartNameLong() {
        return chartNameLong;
    }

    public void setChartNameLong(String chartNameLong) {
        this.chartNameLong = chartNameLong;
    }

    /**
     * Whether the given moment lies within the period (end exclusive).
     */
    public boolean isOngoing(Date now) {
        // Returns false when either bound is missing; otherwise the start counts as inside and the
        // end does not. With the start at time 10 and the end at 20, now 10 gives true, 19 true
        // and 20 false. now must be non-null once both bounds are set.
        return startDate != null && endDate != null && !now.before(startDate) && now.before(endDate);
    }

    public boolean isOngoing() {
        // Reads the device clock on each call, so the same object can give a different result
        // later.
        return isOngoing(new Date());
    }

    @Override
    public boolean equals(Object o) {
        // Two periods match when id and start match, even if the end or names differ, and two
        // periods with null id and null start are equal. hashCode uses the same two fields, so the
        // pair stays consistent in hash sets and maps.
        return o instanceof TurnoverPeriod && java.util.Objects.equals(id, ((TurnoverPeriod) o).id)
                && java.util.Objects.equals(startDate, ((TurnoverPeriod) o).startDate);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(id, startDate);
    }
}
