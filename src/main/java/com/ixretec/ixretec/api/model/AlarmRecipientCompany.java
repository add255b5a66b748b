/*
 * Extends Company with alarm-recipient data: personal and default flags, a user count, permissions
 * and its own about, contact and address. Content comparison adds only the two flags to Company's,
 * and each flag has two getter and two setter spellings that all reach the same field.
 */
package com.ixretec.ixretec.api.model;

import java.io.Serializable;
import java.util.List;

/**
 * A company that receives alarms, with its profile, kept in the alarm_recipients table.
 */
public class AlarmRecipientCompany extends Company implements Serializable {
    private boolean isPersonal;
    private boolean isDefault;
    private int appUsersCount;
    private List<String> permissions;
    private About about;
    private Contact contact;
    private Address address;

    public AlarmRecipientCompany() {
    }

    /**
     * Only appUsersCount is taken from the company here; the flags start false and permissions,
     * about, contact and address start null, and a company without app users counts 0.
     */
    public AlarmRecipientCompany(Company company) {
        super(company);
        // The stored count of the company's app users, which the recipients' total sums.
        this.appUsersCount = company.getAppUsers() != null ? company.getAppUsers().getCount() : 0;
    }

    public boolean getPersonal() {
        return isPersonal;
    }

    public boolean getDefault() {
        return isDefault;
    }

    @Override
    public boolean areContentsEqual(com.ixretec.ixretec.api.utils.ContentComparable other) {
        // The superclass check runs first and instanceof guards the cast; e.g. two recipients with
        // identical company content, one default and one not, compare unequal.
        return super.areContentsEqual(other) && other instanceof AlarmRecipientCompany
                && isPersonal == ((AlarmRecipientCompany) other).isPersonal
                && isDefault == ((AlarmRecipientCompany) other).isDefault;
    }

    public boolean isPersonal() {
        return isPersonal;
    }

    public void setIsPersonal(boolean isPersonal) {
        this.isPersonal = isPersonal;
    }

    /**
     * setPersonal and setIsPersonal, like setDefault and setIsDefault, write the same field.
     */
    public void setPersonal(boolean isPersonal) {
        this.isPersonal = isPersonal;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public int getAppUsersCount() {
        return appUsersCount;
    }

    public void setAppUsersCount(int appUsersCount) {
        this.appUsersCount = appUsersCount;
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
