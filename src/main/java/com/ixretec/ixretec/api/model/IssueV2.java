/*
 * Extends Message with the fields of a workflow issue: category, location as text, point and kind,
 * status, rating, number parts, assignees, transitions and custom fields, plus activity flags. Its
 * areContentsEqual adds status and rating state to Message's comparison, and getFullIssueNumber
 * joins prefix and number. Three boolean flags each have two setter names that write the same
 * field.
 */
package com.ixretec.ixretec.api.model;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * An issue of the issue-reporting service, moved along a workflow.
 */
public class IssueV2 extends Message implements Serializable {
    private IssueCategory category;
    private String location;
    private Point locationCoordinates;
    private IssueLocationType locationType;
    private IssueStatus status;
    /**
     * Read by isMyIssue and getMyIssue and written by setIsMyIssue and setMyIssue; all four touch
     * this one field.
     */
    private boolean isMyIssue;
    private RatingState ratingState;
    /**
     * Boxed, so null when no rating is set; unboxing a null to int throws NullPointerException.
     */
    private Integer rating;
    private String issueNumber;
    /**
     * Placed before issueNumber by getFullIssueNumber.
     */
    private String issuePrefix;
    private String externalIssue;
    /**
     * The lists are stored and returned as given, with no copy and no null replacement.
     */
    private List<Assignee> assignees;
    private List<WorkflowTransition> transitions;
    private List<CustomFieldEntry> customFieldEntries;
    /**
     * Like isMyIssue, isInactive and isUnresolved each have two setters writing the same field; as
     * primitive booleans they start false.
     */
    private boolean isInactive;
    private boolean isUnresolved;
    /**
     * A Date, like Message's createdAt, not an OffsetDateTime.
     */
    private Date modified;

    public IssueV2() {
    }

    public IssueCategory getCategory() {
        return category;
    }

    public void setCategory(IssueCategory category) {
        this.category = category;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public Point getLocationCoordinates() {
        return locationCoordinates;
    }

    public void setLocationCoordinates(Point locationCoordinates) {
        this.locationCoordinates = locationCoordinates;
    }

    public IssueLocationType getLocationType() {
        return locationType;
    }

    public void setLocationType(IssueLocationType locationType) {
        this.locationType = locationType;
    }

    public IssueStatus getStatus() {
        return status;
    }

    public void setStatus(IssueStatus status) {
        this.status = status;
    }

    public boolean isMyIssue() {
        return isMyIssue;
    }

    public void setIsMyIssue(boolean isMyIssue) {
        this.isMyIssue = isMyIssue;
    }

    public void setMyIssue(boolean isMyIssue) {
        this.isMyIssue = isMyIssue;
    }

    public RatingState getRatingState() {
        return ratingState;
    }

    public void setRatingState(RatingState ratingState) {
        this.ratingState = ratingState;
    }

    public Integer getRating() {
        return rating;
    }

    public void setRating(Integer rating) {
        this.rating = rating;
    }

    public String getIssueNumber() {
        return issueNumber;
    }

    public void setIssueNumber(String issueNumber) {
        this.issueNumber = issueNumber;
    }

    public String getIssuePrefix() {
        return issuePrefix;
    }

    public void setIssuePrefix(String issuePrefix) {
        this.issuePrefix = issuePrefix;
    }

    public String getExternalIssue() {
        return externalIssue;
    }

    public void setExternalIssue(String externalIssue) {
        this.externalIssue = externalIssue;
    }

    public List<Assignee> getAssignees() {
        return assignees;
    }

    public void setAssignees(List<Assignee> assignees) {
        this.assignees = assignees;
    }

    public List<WorkflowTransition> getTransitions() {
        return transitions;
    }

    public void setTransitions(List<WorkflowTransition> transitions) {
        this.transitions = transitions;
    }

    public List<CustomFieldEntry> getCustomFieldEntries() {
        return customFieldEntries;
    }

    public void setCustomFieldEntries(List<CustomFieldEntry> customFieldEntries) {
        this.customFieldEntries = customFieldEntries;
    }

    public boolean isInactive() {
        return isInactive;
    }

    public void setIsInactive(boolean isInactive) {
        this.isInactive = isInactive;
    }

    public void setInactive(boolean isInactive) {
        this.isInactive = isInactive;
    }

    public boolean isUnresolved() {
        return isUnresolved;
    }

    public void setIsUnresolved(boolean isUnresolved) {
        this.isUnresolved = isUnresolved;
    }

    public void setUnresolved(boolean isUnresolved) {
        this.isUnresolved = isUnresolved;
    }

    public Date getModified() {
        return modified;
    }

    public void setModified(Date modified) {
        this.modified = modified;
    }
    public boolean getMyIssue() {
        return isMyIssue;
    }

    /**
     * Message's check runs first and returns false unless other has this exact class, so the casts
     * are reached only for an IssueV2. Beyond Message's fields it compares status and rating
     * state; changes only to assignees, transitions, category or custom fields leave two issues
     * content-equal.
     */
    @Override
    public boolean areContentsEqual(com.ixretec.ixretec.api.utils.ContentComparable other) {
        return super.areContentsEqual(other) && status == ((IssueV2) other).status
                && ratingState == ((IssueV2) other).ratingState;
    }

    /**
     * Treats a missing prefix or number as empty: prefix ISS- with number 42 gives ISS-42, a
     * number alone gives 42, and both null give an empty string.
     */
    public String getFullIssueNumber() {
        return (issuePrefix != null ? issuePrefix : "") + (issueNumber != null ? issueNumber : "");
    }
}
