/*
 * Describes a target group of a community: its name, privacy and favourite flags, counts, image,
 * and member companies and accounts. A serializer fills it through the no-argument constructor and
 * setters, or the full constructor sets every field at once. hasCompany scans the companies list
 * for an id. Equality and hashing use the id alone, so the group can serve as a set or map key
 * even while its other fields change.
 */
package com.ixretec.ixretec.api.model;

import java.io.Serializable;
import java.util.List;

/**
 * A target group: a named list of companies and accounts of a community.
 */
public class QuickList implements Serializable {
    private String id;
    private String communityId;
    private String name;
    private String description;
    /**
     * Read by isPrivate(); setIsPrivate and setPrivate both write it, so either setter name
     * reaches the field.
     */
    private boolean isPrivate;
    /**
     * count and accountCount are plain ints that stay 0 when never set; nothing here derives them
     * from the companies or accounts lists.
     */
    private int count;
    private int accountCount;
    private EntityCounts entityCounts;
    /**
     * Like isPrivate, written by both setIsFavorite and setFavorite.
     */
    private boolean isFavorite;
    private File image;
    private List<Company> companies;
    private List<AccountsForCompanies> accounts;

    public QuickList() {
    }

    public QuickList(String id, String communityId, String name, String description, boolean isPrivate, int count, int accountCount, EntityCounts entityCounts, boolean isFavorite, File image, List<Company> companies, List<AccountsForCompanies> accounts) {
        this.id = id;
        this.communityId = communityId;
        this.name = name;
        this.description = description;
        this.isPrivate = isPrivate;
        this.count = count;
        this.accountCount = accountCount;
        this.entityCounts = entityCounts;
        this.isFavorite = isFavorite;
        this.image = image;
        this.companies = companies;
        this.accounts = accounts;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isPrivate() {
        return isPrivate;
    }

    public void setIsPrivate(boolean isPrivate) {
        this.isPrivate = isPrivate;
    }

    public void setPrivate(boolean isPrivate) {
        this.isPrivate = isPrivate;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getAccountCount() {
        return accountCount;
    }

    public void setAccountCount(int accountCount) {
        this.accountCount = accountCount;
    }

    public EntityCounts getEntityCounts() {
        return entityCounts;
    }

    public void setEntityCounts(EntityCounts entityCounts) {
        this.entityCounts = entityCounts;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    public void setFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    public File getImage() {
        return image;
    }

    public void setImage(File image) {
        this.image = image;
    }

    public List<Company> getCompanies() {
        return companies;
    }

    public void setCompanies(List<Company> companies) {
        this.companies = companies;
    }

    public List<AccountsForCompanies> getAccounts() {
        return accounts;
    }

    public void setAccounts(List<AccountsForCompanies> accounts) {
        this.accounts = accounts;
    }

    /**
     * Whether the company with the given id is in this group.
     */
    public boolean hasCompany(String companyId) {
        // A null list or null id gives false. The given id is the receiver of equals, so a company
        // whose id is null is a mismatch, not an error. Example: with companies whose ids are a
        // and b, companyId b returns true on the second pass, and c returns false after both.
        if (companies == null || companyId == null) return false;
        for (Company company : companies) {
            if (companyId.equals(company.getId())) return true;
        }
        return false;
    }

    @Override
    public boolean equals(Object o) {
        // Two groups with the same id are equal even if their names, members or counts differ, and
        // two groups whose ids are both null are equal to each other.
        return o instanceof QuickList && java.util.Objects.equals(id, ((QuickList) o).id);
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for a null id, which matches equals treating null ids as equal.
        return java.util.Objects.hashCode(id);
    }
}
