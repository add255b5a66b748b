package com.ixretec.ixretec.api.model;

import java.io.Serializable;
import java.time.OffsetDateTime;
import java.util.Date;
import java.util.List;

/**
 * A discount a member submitted, moving through review.
 */
public class DiscountSubmission implements Serializable, com.ixretec.ixretec.api.utils.ContentComparable {
    private String id;
    private String serviceId;
    private String title;
    private String description;
    private String terms;
    private String value;
    private OffsetDateTime expirationDate;
    private Date createdAt;
    private Company fromMember;
    private WorkflowStatus status;
    private List<WorkflowTransition> transitions;
    private List<String> permissions;
    private boolean active;

    public DiscountSubmission() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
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

    public String getTerms() {
        return terms;
    }

    public void setTerms(String terms) {
        this.terms = terms;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public OffsetDateTime getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(OffsetDateTime expirationDate) {
        this.expirationDate = expirationDate;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public Company getFromMember() {
        return fromMember;
    }

    public void setFromMember(Company fromMember) {
        this.fromMember = fromMember;
    }

    public WorkflowStatus getStatus() {
        return status;
    }

    public void setStatus(WorkflowStatus status) {
        this.status = status;
    }

    public List<WorkflowTransition> getTransitions() {
        return transitions;
    }

    public void setTransitions(List<WorkflowTransition> transitions) {
        this.transitions = transitions;
    }

    public List<String> getPermissions() {
        return permissions;
    }

    public void setPermissions(List<String> permissions) {
        this.permissions = permissions;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean areIdsEqual(com.ixretec.ixretec.api.utils.ContentComparable other) {
        return other instanceof DiscountSubmission && java.util.Objects.equals(id, ((DiscountSubmission) other).id);
    }

    public boolean areContentsEqual(com.ixretec.ixretec.api.utils.ContentComparable other) {
        if (!(other instanceof DiscountSubmission)) return false;
        DiscountSubmission s = (DiscountSubmission) other;
        return status == s.status && java.util.Objects.equals(title, s.title) && java.util.Objects.equals(value, s.value);
    }
}
