/*
 * Holds one earlier version of a report: the account and company that made it, when it was made,
 * and the money answers of its turnover fields at that time. It is a plain Serializable holder,
 * and its constructors and setters store values as given, with no checks.
 */
package com.ixretec.ixretec.api.model;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * An earlier version of a report: who changed it and when.
 */
public class Revision implements Serializable {
    private Account account;
    private Company company;
    private Date createdAt;
    /**
     * The list is kept by reference and stays null until set.
     */
    private List<MoneyAnswer> turnoverFieldAnswers;

    public Revision() {
    }

    public Revision(Account account, Company company, Date createdAt, List<MoneyAnswer> turnoverFieldAnswers) {
        this.account = account;
        this.company = company;
        this.createdAt = createdAt;
        this.turnoverFieldAnswers = turnoverFieldAnswers;
    }

    public Account getAccount() {
        return account;
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    public Company getCompany() {
        return company;
    }

    public void setCompany(Company company) {
        this.company = company;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public List<MoneyAnswer> getTurnoverFieldAnswers() {
        return turnoverFieldAnswers;
    }

    public void setTurnoverFieldAnswers(List<MoneyAnswer> turnoverFieldAnswers) {
        this.turnoverFieldAnswers = turnoverFieldAnswers;
    }
}
