/*
 * Mutable model of one company's report for a period: scheme, period and deadline, status, who
 * filled it in and when, money answers, answers to other questions, deltas, revisions and
 * permission strings. The short constructor builds a report with no id or answers by passing nulls
 * to the full one. areIdsEqual tells whether two objects are the same report, and areContentsEqual
 * whether its status, last edit and deadline are unchanged. isDeadlinePassed compares the deadline
 * with the device clock.
 */
package com.ixretec.ixretec.api.model;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * A company's turnover report of one period of a scheme, with its answers and revisions.
 */
public class TurnoverReport implements Serializable, com.ixretec.ixretec.api.utils.ContentComparable {
    private TurnoverScheme scheme;
    private Date deadline;
    private TurnoverPeriod period;
    private Company company;
    private Status status;
    private String id;
    private Account account;
    private Company filledInByCompany;
    private Account filledInByAccount;
    private Date createdAt;
    private Date lastEdit;
    /**
     * Money answers, held apart from turnoverQuestionAnswers, which may hold any answer subclass.
     */
    private List<MoneyAnswer> turnoverFieldAnswers;
    private List<SurveyAnswer> turnoverQuestionAnswers;
    private List<TurnoverDeltas> turnoverDeltas;
    private List<Revision> revisions;
    private List<String> permissions;

    public TurnoverReport() {
    }

    public TurnoverReport(TurnoverScheme scheme, Date deadline, TurnoverPeriod period, Company company, Status status, String id, Account account, Company filledInByCompany, Account filledInByAccount, Date createdAt, Date lastEdit, List<MoneyAnswer> turnoverFieldAnswers, List<SurveyAnswer> turnoverQuestionAnswers, List<TurnoverDeltas> turnoverDeltas, List<Revision> revisions, List<String> permissions) {
        this.scheme = scheme;
        this.deadline = deadline;
        this.period = period;
        this.company = company;
        this.status = status;
        this.id = id;
        this.account = account;
        this.filledInByCompany = filledInByCompany;
        this.filledInByAccount = filledInByAccount;
        this.createdAt = createdAt;
        this.lastEdit = lastEdit;
        this.turnoverFieldAnswers = turnoverFieldAnswers;
        this.turnoverQuestionAnswers = turnoverQuestionAnswers;
        this.turnoverDeltas = turnoverDeltas;
        this.revisions = revisions;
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

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Account getAccount() {
        return account;
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    public Company getFilledInByCompany() {
        return filledInByCompany;
    }

    public void setFilledInByCompany(Company filledInByCompany) {
        this.filledInByCompany = filledInByCompany;
    }

    public Account getFilledInByAccount() {
        return filledInByAccount;
    }

    public void setFilledInByAccount(Account filledInByAccount) {
        this.filledInByAccount = filledInByAccount;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public Date getLastEdit() {
        return lastEdit;
    }

    public void setLastEdit(Date lastEdit) {
        this.lastEdit = lastEdit;
    }

    public List<MoneyAnswer> getTurnoverFieldAnswers() {
        return turnoverFieldAnswers;
    }

    public void setTurnoverFieldAnswers(List<MoneyAnswer> turnoverFieldAnswers) {
        this.turnoverFieldAnswers = turnoverFieldAnswers;
    }

    public List<SurveyAnswer> getTurnoverQuestionAnswers() {
        return turnoverQuestionAnswers;
    }

    public void setTurnoverQuestionAnswers(List<SurveyAnswer> turnoverQuestionAnswers) {
        this.turnoverQuestionAnswers = turnoverQuestionAnswers;
    }

    public List<TurnoverDeltas> getTurnoverDeltas() {
        return turnoverDeltas;
    }

    public void setTurnoverDeltas(List<TurnoverDeltas> turnoverDeltas) {
        this.turnoverDeltas = turnoverDeltas;
    }

    public List<Revision> getRevisions() {
        return revisions;
    }

    public void setRevisions(List<Revision> revisions) {
        this.revisions = revisions;
    }

    public List<String> getPermissions() {
        return permissions;
    }

    public void setPermissions(List<String> permissions) {
        this.permissions = permissions;
    }
    /**
     * Neither constructor sets companyId, so it stays null until setCompanyId is called; it is not
     * read from company.
     */
    private String companyId;

    public TurnoverReport(TurnoverScheme scheme, Date deadline, TurnoverPeriod period, Company company, Status status, List<String> permissions) {
        // Passes null for id, account, both filled-in-by fields, creation and edit times, both
        // answer lists, deltas and revisions, so only scheme, deadline, period, company, status
        // and permissions are set.
        this(scheme, deadline, period, company, status, null, null, null, null, null, null, null, null, null, null, permissions);
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public boolean isDeadlinePassed() {
        // Returns false when no deadline is set, and true only when the deadline is strictly
        // before the current time, so a deadline equal to now has not yet passed.
        return deadline != null && deadline.before(new Date());
    }

    public boolean areIdsEqual(com.ixretec.ixretec.api.utils.ContentComparable other) {
        // Compares id and period, and period equality uses TurnoverPeriod's id and start. Two
        // unsaved reports with null ids for the same period count as the same report, while the
        // same id with a different period start does not.
        return other instanceof TurnoverReport && java.util.Objects.equals(id, ((TurnoverReport) other).id)
                && java.util.Objects.equals(period, ((TurnoverReport) other).period);
    }

    public boolean areContentsEqual(com.ixretec.ixretec.api.utils.ContentComparable other) {
        if (!(other instanceof TurnoverReport)) return false;
        TurnoverReport r = (TurnoverReport) other;
        // Compares only status, lastEdit and deadline, so a change in answers, revisions or
        // permissions counts as unchanged unless one of these three also changes. Status is
        // compared with == because each enum constant is a single instance.
        return status == r.status && java.util.Objects.equals(lastEdit, r.lastEdit) && java.util.Objects.equals(deadline, r.deadline);
    }

    /**
     * Each constant's value equals its serialized name, so toString and Gson give the same text,
     * such as "filled_in" for FILLED_IN.
     */
    public enum Status {
        @com.google.gson.annotations.SerializedName("open") OPEN("open"),
        @com.google.gson.annotations.SerializedName("filled_in") FILLED_IN("filled_in"),
        @com.google.gson.annotations.SerializedName("missed_deadline") MISSED_DEADLINE("missed_deadline");

        private final String value;

        Status(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        @Override
        public String toString() {
            return value;
        }

        public static Status fromValue(String value) {
            // Scans the three constants in turn; an unknown string or null returns null rather
            // than throwing as valueOf would.
            for (Status s : values()) if (s.value.equals(value)) return s;
            return null;
        }
    }
}
