/*
 * Holds one vote on a poll: the voting account, its company and the choice. choice is a primitive
 * int, so a vote read without it keeps 0, while account and company stay null.
 */
package com.ixretec.ixretec.api.model;

import java.io.Serializable;

/**
 * A vote of an account on a poll.
 */
public class Vote implements Serializable {
    private Account account;
    private Company company;
    private int choice;

    public Vote() {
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

    public int getChoice() {
        return choice;
    }

    public void setChoice(int choice) {
        this.choice = choice;
    }
}
