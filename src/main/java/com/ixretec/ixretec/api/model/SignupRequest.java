/*
 * Holds one sign-up request: its id, creation time, status, the account asking, and the company
 * and community it targets. It is Serializable and has no logic of its own.
 */
package com.ixretec.ixretec.api.model;

import java.io.Serializable;
import java.util.Date;

/**
 * A request of an account to join a company or community.
 */
public class SignupRequest implements Serializable {
    private String id;
    private Date createdAt;
    /**
     * Null when never set, or when Gson read a value that matches no constant.
     */
    private SignupRequestStatus status;
    private Company toCompany;
    /**
     * The community target is typed Company, like toCompany, and either one may be null.
     */
    private Company toCommunity;
    private Account account;

    public SignupRequest() {
    }

    public SignupRequest(String id, Date createdAt, SignupRequestStatus status, Company toCompany, Company toCommunity, Account account) {
        this.id = id;
        this.createdAt = createdAt;
        this.status = status;
        this.toCompany = toCompany;
        this.toCommunity = toCommunity;
        this.account = account;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public SignupRequestStatus getStatus() {
        return status;
    }

    public void setStatus(SignupRequestStatus status) {
        this.status = status;
    }

    public Company getToCompany() {
        return toCompany;
    }

    public void setToCompany(Company toCompany) {
        this.toCompany = toCompany;
    }

    public Company getToCommunity() {
        return toCommunity;
    }

    public void setToCommunity(Company toCommunity) {
        this.toCommunity = toCommunity;
    }

    public Account getAccount() {
        return account;
    }

    public void setAccount(Account account) {
        this.account = account;
    }
}
