/*
 * Holds one request form as a Serializable value: its texts, icon name, cover file, questions,
 * policies, approval flag and permission strings. Identity rests on id alone, because equals and
 * hashCode both read only that field. Two copies with the same id therefore match in sets and maps
 * even when their questions or texts differ. The icon name becomes a drawable resource only on
 * request, through getIconRes.
 */
package com.ixretec.ixretec.api.model;

import java.io.Serializable;
import java.util.List;

/**
 * A request form of the forms service: its questions, policies and whether approval is needed.
 */
public class RequestForm implements Serializable {
    private String id;
    private String serviceId;
    private String communityId;
    private String name;
    private String summary;
    private String description;
    private String icon;
    private File coverImage;
    /**
     * The list is stored as given, not copied, so later changes the caller makes to it show here
     * too.
     */
    private List<SurveyQuestion> questions;
    private List<String> policies;
    /**
     * A plain boolean, so it is false when never set.
     */
    private boolean isApprovalRequired;
    private List<String> permissions;

    public RequestForm() {
    }

    /**
     * Stores every argument as given. Lists and the cover file are kept by reference, and nothing
     * is checked for null.
     */
    public RequestForm(String id, String serviceId, String communityId, String name, String summary, String description, String icon, File coverImage, List<SurveyQuestion> questions, List<String> policies, boolean isApprovalRequired, List<String> permissions) {
        this.id = id;
        this.serviceId = serviceId;
        this.communityId = communityId;
        this.name = name;
        this.summary = summary;
        this.description = description;
        this.icon = icon;
        this.coverImage = coverImage;
        this.questions = questions;
        this.policies = policies;
        this.isApprovalRequired = isApprovalRequired;
        this.permissions = permissions;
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

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public File getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(File coverImage) {
        this.coverImage = coverImage;
    }

    public List<SurveyQuestion> getQuestions() {
        return questions;
    }

    public void setQuestions(List<SurveyQuestion> questions) {
        this.questions = questions;
    }

    public List<String> getPolicies() {
        return policies;
    }

    public void setPolicies(List<String> policies) {
        this.policies = policies;
    }

    public boolean isApprovalRequired() {
        return isApprovalRequired;
    }

    /**
     * setIsApprovalRequired and setApprovalRequired both write the same field, so either name sets
     * the flag that isApprovalRequired reads.
     */
    public void setIsApprovalRequired(boolean isApprovalRequired) {
        this.isApprovalRequired = isApprovalRequired;
    }

    public void setApprovalRequired(boolean isApprovalRequired) {
        this.isApprovalRequired = isApprovalRequired;
    }

    public List<String> getPermissions() {
        return permissions;
    }

    public void setPermissions(List<String> permissions) {
        this.permissions = permissions;
    }

    /**
     * Passes the stored icon name and the context to ModelIcons.iconResOf and returns its result
     * unchanged, so the mapping from name to resource lives there.
     */
    public int getIconRes(android.content.Context context) {
        return ModelIcons.iconResOf(context, icon);
    }

    @Override
    public boolean equals(Object o) {
        // Only ids count. Objects.equals treats two nulls as equal, so a form with a null id
        // equals any other RequestForm whose id is also null, and a subclass instance can equal a
        // plain one.
        return o instanceof RequestForm && java.util.Objects.equals(id, ((RequestForm) o).id);
    }

    @Override
    public int hashCode() {
        // Hashes the id alone to match equals; a null id hashes to 0.
        return java.util.Objects.hashCode(id);
    }
}
