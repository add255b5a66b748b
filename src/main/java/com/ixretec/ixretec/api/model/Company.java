/*
 * Models a company-like entity; a community is the same object with entityType COMMUNITY, and
 * CommunityEntity extends it using the copy constructor. Identity is the id alone: equals,
 * hashCode and areIdsEqual all compare only id, while areContentsEqual also checks a few visible
 * fields.
 */
package com.ixretec.ixretec.api.model;

import java.io.Serializable;
import java.time.OffsetDateTime;
import java.util.List;

/**
 * A company, household or community as the member lists show it.
 */
public class Company implements Serializable, com.ixretec.ixretec.api.utils.ContentComparable {
    private String id;
    private String name;
    private OffsetDateTime createdAt;
    private EntityType entityType;
    /**
     * Written by both setIsIxretec and setIxretec, which set this same field.
     */
    private boolean isIxretec;
    private File logoResource;
    private File logoResourceSquare;
    private AppUsers appUsers;
    private List<File> covers;
    private String addressLine;
    private List<CustomFieldEntry> customFields;

    public Company() {
    }

    /**
     * A copy of the company fields of another company (or of a subclass of it).
     */
    public Company(Company other) {
        // Copies field by field; lists and nested objects are shared with other, not duplicated,
        // so a later change to the covers list shows in both.
        this.id = other.id;
        this.name = other.name;
        this.createdAt = other.createdAt;
        this.entityType = other.entityType;
        this.isIxretec = other.isIxretec;
        this.logoResource = other.logoResource;
        this.logoResourceSquare = other.logoResourceSquare;
        this.appUsers = other.appUsers;
        this.covers = other.covers;
        this.addressLine = other.addressLine;
        this.customFields = other.customFields;
    }

    /**
     * False when entityType is null.
     */
    public boolean isCommunity() {
        return entityType == EntityType.COMMUNITY;
    }

    public boolean areIdsEqual(com.ixretec.ixretec.api.utils.ContentComparable other) {
        // Two null ids count as equal here, since Objects.equals treats null and null as equal.
        return other instanceof Company && java.util.Objects.equals(id, ((Company) other).id);
    }

    public boolean areContentsEqual(com.ixretec.ixretec.api.utils.ContentComparable other) {
        if (!(other instanceof Company)) return false;
        Company c = (Company) other;
        // Compares only id, name, addressLine and logoResourceSquare; a change in covers, appUsers
        // or any other field does not make two entries differ. Example: same id and name with a
        // new createdAt gives true.
        return java.util.Objects.equals(id, c.id) && java.util.Objects.equals(name, c.name)
                && java.util.Objects.equals(addressLine, c.addressLine)
                && java.util.Objects.equals(logoResourceSquare, c.logoResourceSquare);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public OffsetDateTime getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(OffsetDateTime createdAt) {
        this.createdAt = createdAt;
    }

    public EntityType getEntityType() {
        return entityType;
    }

    public void setEntityType(EntityType entityType) {
        this.entityType = entityType;
    }

    public boolean isIxretec() {
        return isIxretec;
    }

    public void setIsIxretec(boolean isIxretec) {
        this.isIxretec = isIxretec;
    }

    public void setIxretec(boolean isIxretec) {
        this.isIxretec = isIxretec;
    }

    public File getLogoResource() {
        return logoResource;
    }

    public void setLogoResource(File logoResource) {
        this.logoResource = logoResource;
    }

    public File getLogoResourceSquare() {
        return logoResourceSquare;
    }

    public void setLogoResourceSquare(File logoResourceSquare) {
        this.logoResourceSquare = logoResourceSquare;
    }

    public AppUsers getAppUsers() {
        return appUsers;
    }

    public void setAppUsers(AppUsers appUsers) {
        this.appUsers = appUsers;
    }

    public List<File> getCovers() {
        return covers;
    }

    public void setCovers(List<File> covers) {
        this.covers = covers;
    }

    public String getAddressLine() {
        return addressLine;
    }

    public void setAddressLine(String addressLine) {
        this.addressLine = addressLine;
    }

    public List<CustomFieldEntry> getCustomFields() {
        return customFields;
    }

    public void setCustomFields(List<CustomFieldEntry> customFields) {
        this.customFields = customFields;
    }

    @Override
    public boolean equals(Object o) {
        // Matches any Company, including a CommunityEntity, with the same id, so sets and maps
        // keep one entry per id whatever the other fields hold.
        return o instanceof Company && java.util.Objects.equals(id, ((Company) o).id);
    }

    @Override
    public int hashCode() {
        // Hashes only id, consistent with equals; a null id hashes to 0.
        return java.util.Objects.hashCode(id);
    }
}
