/*
 * Holds the accounts allowed to report for a company together with a count; count is stored as
 * given and not derived from the accounts list, so each is set on its own.
 */
package com.ixretec.ixretec.api.model;

import java.io.Serializable;
import java.util.List;

/**
 * The accounts that may report for a company, and how many there are.
 */
public class TurnoverReporters implements Serializable {
    private List<MemberAccount> accounts;
    private int count;

    public TurnoverReporters() {
    }

    public TurnoverReporters(List<MemberAccount> accounts, int count) {
        this.accounts = accounts;
        this.count = count;
    }

    public List<MemberAccount> getAccounts() {
        return accounts;
    }

    public void setAccounts(List<MemberAccount> accounts) {
        this.accounts = accounts;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
