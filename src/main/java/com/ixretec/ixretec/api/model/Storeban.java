/*
 * Holds one ban of a person: the account and company stored with it, a separate bannedAtCompany,
 * the community and service it belongs to, its text and attachments, a period from date to
 * endDate, a ban type and category with their labels, and the banned person. It is Serializable
 * and compared through ContentComparable. areIdsEqual matches on id, while areContentsEqual looks
 * only at last edit time, ban type and end date. Any other change goes unseen unless lastEdit
 * changes with it.
 */
package com.ixretec.ixretec.api.model;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * A ban of a person from the stores of a community (or of one company), for a period.
 */
public class Storeban implements Serializable, com.ixretec.ixretec.api.utils.ContentComparable {
    private String id;
    private Date createdAt;
    /**
     * There are three separate timestamps: createdAt, lastEdit and lastActivity. Only lastEdit
     * feeds areContentsEqual.
     */
    private Date lastEdit;
    private Date lastActivity;
    private String communityId;
    private String serviceId;
    private String content;
    private Company company;
    private Account account;
    /**
     * company and bannedAtCompany are separate fields with no link between them here, so one may
     * be null while the other is set.
     */
    private Company bannedAtCompany;
    private List<File> attachments;
    /**
     * These mark the start and end of the ban. Either may be null, and nothing here checks that
     * endDate falls after date.
     */
    private Date date;
    private Date endDate;
    private BanType banType;
    /**
     * Each label is kept beside its value. Nothing here derives banTypeLabel from banType or
     * categoryLabel from category, so a pair stays in step only if the caller sets both.
     */
    private String banTypeLabel;
    /**
     * category is a plain String, unlike banType, so any value is accepted.
     */
    private String category;
    private String categoryLabel;
    private BannedPerson person;

    public Storeban() {
    }

    /**
     * Stores all eighteen arguments as given, in field order. Date objects and the attachments
     * list are shared, not copied.
     */
    public Storeban(String id, Date createdAt, Date lastEdit, Date lastActivity, String communityId, String serviceId, String content, Company company, Account account, Company bannedAtCompany, List<File> attachments, Date date, Date endDate, BanType banType, String banTypeLabel, String category, String categoryLabel, BannedPerson person) {
        this.id = id;
        this.createdAt = createdAt;
        this.lastEdit = lastEdit;
        this.lastActivity = lastActivity;
        this.communityId = communityId;
        this.serviceId = serviceId;
        this.content = content;
        this.company = company;
        this.account = account;
        this.bannedAtCompany = bannedAtCompany;
        this.attachments = attachments;
        this.date = date;
        this.endDate = endDate;
        this.banType = banType;
        this.banTypeLabel = banTypeLabel;
        this.category = category;
        this.categoryLabel = categoryLabel;
        this.person = person;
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

    public Date getLastEdit() {
        return lastEdit;
    }

    public void setLastEdit(Date lastEdit) {
        this.lastEdit = lastEdit;
    }

    public Date getLastActivity() {
        return lastActivity;
    }

    public void setLastActivity(Date lastActivity) {
        this.lastActivity = lastActivity;
    }

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Company getCompany() {
        return company;
    }

    public void setCompany(Company company) {
        this.company = company;
    }

    public Account getAccount() {
        return account;
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    public Company getBannedAtCompany() {
        return bannedAtCompany;
    }

    public void setBannedAtCompany(Company bannedAtCompany) {
        this.bannedAtCompany = bannedAtCompany;
    }

    public List<File> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<File> attachments) {
        this.attachments = attachments;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public BanType getBanType() {
        return banType;
    }

    public void setBanType(BanType banType) {
        this.banType = banType;
    }

    public String getBanTypeLabel() {
        return banTypeLabel;
    }

    public void setBanTypeLabel(String banTypeLabel) {
        this.banTypeLabel = banTypeLabel;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCategoryLabel() {
        return categoryLabel;
    }

    public void setCategoryLabel(String categoryLabel) {
        this.categoryLabel = categoryLabel;
    }

    public BannedPerson getPerson() {
        return person;
    }

    public void setPerson(BannedPerson person) {
        this.person = person;
    }

    public boolean areIdsEqual(com.ixretec.ixretec.api.utils.ContentComparable other) {
        // Two bans are the same item when both are Storeban with equal ids; two null ids also
        // match.
        return other instanceof Storeban && java.util.Objects.equals(id, ((Storeban) other).id);
    }

    public boolean areContentsEqual(com.ixretec.ixretec.api.utils.ContentComparable other) {
        if (!(other instanceof Storeban)) return false;
        Storeban s = (Storeban) other;
        // Content counts as unchanged when lastEdit and endDate are equal and banType is the same
        // reference. A change to content, attachments or person that keeps the same lastEdit is
        // not seen. Example: two copies with the same lastEdit, endDate and type match even if
        // their texts differ.
        return java.util.Objects.equals(lastEdit, s.lastEdit) && banType == s.banType && java.util.Objects.equals(endDate, s.endDate);
    }
}
