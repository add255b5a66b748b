package com.ixretec.ixretec.api.model;

import java.io.Serializable;
import java.util.List;

/**
 * A company with its full profile, as the company page loads it.
 */
public class FullCompany extends Company implements Serializable {
    private List<String> permissions;
    private About about;
    private Contact contact;
    private Address address;

    public FullCompany() {
    }

    /** A copy of the company's fields and, for a full company, of its profile too. */
    public FullCompany(Company other) {
        super(other);
        if (other instanceof FullCompany) {
            FullCompany full = (FullCompany) other;
            permissions = full.permissions;
            about = full.about;
            contact = full.contact;
            address = full.address;
        }
    }

    public List<String> getPermissions() {
        return permissions;
    }

    public void setPermissions(List<String> permissions) {
        this.permissions = permissions;
    }

    public About getAbout() {
        return about;
    }

    public void setAbout(About about) {
        this.about = about;
    }

    public Contact getContact() {
        return contact;
    }

    public void setContact(Contact contact) {
        this.contact = contact;
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }
}
