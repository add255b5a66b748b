/*
 * Records one attendance: its id, display name, company name, the account and company objects, and
 * when it was created. id, name and companyName have only getters, so outside this class they can
 * only be filled reflectively, such as by a JSON deserializer. account, company and createdAt have
 * setters as well.
 */
package com.ixretec.ixretec.api.model;

import java.io.Serializable;
import java.util.Date;

/**
 * An attendee of an event.
 */
public class Presence implements Serializable {
    private String id;
    private String name;
    private String companyName;
    private Account account;
    private Company company;
    private Date createdAt;

    public Presence() {
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCompanyName() {
        return companyName;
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
}
