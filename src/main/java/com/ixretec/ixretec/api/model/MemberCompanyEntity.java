/*
 * Extends FullCompany with a chain id and type, and redeclares permissions, about, contact and
 * address as its own private fields whose getters and setters override FullCompany's, so
 * FullCompany's copies stay hidden behind them.
 */
package com.ixretec.ixretec.api.model;

import java.io.Serializable;
import java.util.List;

/**
 * A company of the member directory with its profile parts, kept in the members table.
 */
public class MemberCompanyEntity extends FullCompany implements Serializable {
    /**
     * chainId and chainType are not set by the copy constructor and start null.
     */
    private String chainId;
    private Chain.ChainTypeEnum chainType;
    private List<String> permissions;
    private About about;
    private Contact contact;
    private Address address;

    public MemberCompanyEntity() {
    }

    /**
     * The member-list row of a company loaded with its full profile.
     */
    public MemberCompanyEntity(FullCompany company) {
        // FullCompany's constructor fills its own hidden fields; the lines below copy the same
        // values again into this class's fields, which the overriding getters read.
        super(company);
        // Read through the getters, so a MemberCompanyEntity argument gives its own overriding
        // values.
        this.permissions = company.getPermissions();
        this.about = company.getAbout();
        this.contact = company.getContact();
        this.address = company.getAddress();
    }

    public String getChainId() {
        return chainId;
    }

    public void setChainId(String chainId) {
        this.chainId = chainId;
    }

    public Chain.ChainTypeEnum getChainType() {
        return chainType;
    }

    public void setChainType(Chain.ChainTypeEnum chainType) {
        this.chainType = chainType;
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
