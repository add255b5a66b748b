package com.ixretec.ixretec.api.model;

import java.io.Serializable;
import java.util.Date;

/**
 * A footfall report of a service, kept in the footfall_reports table.
 */
public class FootfallReport implements Serializable, com.ixretec.ixretec.api.utils.ContentComparable {
    private String id;
    private String title;
    private String description;
    private Date createdAt;
    private String communityId;
    private String serviceId;

    public FootfallReport() {
    }

    public FootfallReport(String id, String title, String description, Date createdAt, String communityId, String serviceId) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.createdAt = createdAt;
        this.communityId = communityId;
        this.serviceId = serviceId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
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

    public boolean areIdsEqual(com.ixretec.ixretec.api.utils.ContentComparable other) {
        return other instanceof FootfallReport && java.util.Objects.equals(id, ((FootfallReport) other).id);
    }

    public boolean areContentsEqual(com.ixretec.ixretec.api.utils.ContentComparable other) {
        return equals(other);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof FootfallReport)) return false;
        FootfallReport r = (FootfallReport) o;
        return java.util.Objects.equals(id, r.id) && java.util.Objects.equals(title, r.title)
                && java.util.Objects.equals(description, r.description) && java.util.Objects.equals(createdAt, r.createdAt);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(id, title, description, createdAt);
    }
}
