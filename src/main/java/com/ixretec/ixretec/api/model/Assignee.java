package com.ixretec.ixretec.api.model;

import java.io.Serializable;

/**
 * An account (and its company) assigned to, or replying on, an item.
 */
public class Assignee implements Serializable {
    private Account account;
    private Company company;

    public Assignee() {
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
}
