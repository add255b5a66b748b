/*
 * Describes a turnover report still to be filled in: its scheme, period, deadline, company, status
 * and the permission strings on it. A serializer builds it through the no-argument constructor and
 * setters, or the full constructor sets everything except companyId. isDeadlinePassed compares the
 * deadline with the current time.
 */
package com.ixretec.ixretec.api.model;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * A report still to be filled in for a period.
 */
public class OpenTurnoverReport implements Serializable {
    private TurnoverScheme scheme;
    private Date deadline;
    private TurnoverPeriod period;
    private Company company;
    /**
     * Reuses the status enum of TurnoverReport, so both kinds of report share one set of states.
     */
    private TurnoverReport.Status status;
    private List<String> permissions;

    public OpenTurnoverReport() {
    }

    public OpenTurnoverReport(TurnoverScheme scheme, Date deadline, TurnoverPeriod period, Company company, TurnoverReport.Status status, List<String> permissions) {
        this.scheme = scheme;
        this.deadline = deadline;
        this.period = period;
        this.company = company;
        this.status = status;
        this.permissions = permissions;
    }

    public TurnoverScheme getScheme() {
        return scheme;
    }

    public void setScheme(TurnoverScheme scheme) {
        this.scheme = scheme;
    }

    public Date getDeadline() {
        return deadline;
    }

    public void setDeadline(Date deadline) {
        this.deadline = deadline;
    }

    public TurnoverPeriod getPeriod() {
        return period;
    }

    public void setPeriod(TurnoverPeriod period) {
        this.period = period;
    }

    public Company getCompany() {
        return company;
    }

    public void setCompany(Company company) {
        this.company = company;
    }

    public TurnoverReport.Status getStatus() {
        return status;
    }

    public void setStatus(TurnoverReport.Status status) {
        this.status = status;
    }

    public List<String> getPermissions() {
        return permissions;
    }

    public void setPermissions(List<String> permissions) {
        this.permissions = permissions;
    }
    /**
     * Set separately from company; nothing here keeps it in line with the company's id.
     */
    private String companyId;

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public boolean isDeadlinePassed() {
        // A null deadline counts as not passed. The check reads the device clock at call time, so
        // the result can change between calls.
        return deadline != null && deadline.before(new Date());
    }
}
