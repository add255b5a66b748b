/*
 * Holds the phone, website, e-mail, remark, webshop flag and social media profiles of an account
 * or company as a mutable serializable bean. Two contacts are equal when all six of these fields
 * are equal.
 */
package com.ixretec.ixretec.api.model;

import java.io.Serializable;

/**
 * Contact details of an account or company.
 */
public class Contact implements Serializable {
    private String phone;
    private String website;
    /**
     * A boxed Boolean, so null stays apart from false; unboxing it while null throws
     * NullPointerException.
     */
    private Boolean isWebshop;
    private String email;
    private String remark;
    private SocialMediaProfiles socialMedia;

    public Contact() {
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public Boolean getIsWebshop() {
        return isWebshop;
    }

    public void setIsWebshop(Boolean isWebshop) {
        this.isWebshop = isWebshop;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public SocialMediaProfiles getSocialMedia() {
        return socialMedia;
    }

    public void setSocialMedia(SocialMediaProfiles socialMedia) {
        this.socialMedia = socialMedia;
    }

    @Override
    public boolean equals(Object o) {
        // The instanceof test makes null give false, and it lets a subclass instance compare equal
        // to a Contact.
        if (!(o instanceof Contact)) return false;
        Contact c = (Contact) o;
        // Objects.equals treats two null fields as equal, and socialMedia is compared through its
        // own equals.
        return java.util.Objects.equals(phone, c.phone) && java.util.Objects.equals(website, c.website)
                && java.util.Objects.equals(isWebshop, c.isWebshop) && java.util.Objects.equals(email, c.email)
                && java.util.Objects.equals(remark, c.remark) && java.util.Objects.equals(socialMedia, c.socialMedia);
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields that equals compares, so equal contacts hash alike; changing
        // a field after storing the contact in a hash set changes its hash.
        return java.util.Objects.hash(phone, website, isWebshop, email, remark, socialMedia);
    }
}
