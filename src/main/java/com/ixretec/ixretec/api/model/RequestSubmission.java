/*
 * Holds one submitted request form: the form itself, its answers, the submission number and
 * prefix, workflow status, the accounts and companies that own it or filled it in, permissions,
 * possible transitions and the approval steps. Two checks from ContentComparable split identity
 * from content. areIdsEqual matches on id, while areContentsEqual looks only at status, the
 * prefixed number and the creation date. copy builds a new object holding the same references, so
 * setting a flag on the copy leaves the original alone while their lists stay shared.
 */
package com.ixretec.ixretec.api.model;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * A submitted request form with its answers, status, transitions and approval flow.
 */
public class RequestSubmission implements Serializable, com.ixretec.ixretec.api.utils.ContentComparable {
    private String id;
    private String communityId;
    private String serviceId;
    private RequestForm requestForm;
    /**
     * A plain int, so it is 0 when never set. submissionPrefixNumber is a separate string, and
     * nothing here builds it from submissionPrefix and this number.
     */
    private int submissionNumber;
    private String submissionPrefix;
    private String submissionPrefixNumber;
    private List<SurveyAnswer> submissionAnswers;
    private WorkflowStatus status;
    private Date createdAt;
    private Account account;
    private Company company;
    /**
     * The party that filled the form in is kept apart from account and company, so the two pairs
     * may name different parties.
     */
    private Account filledInByAccount;
    private Company filledInByCompany;
    private List<String> permissions;
    private List<WorkflowTransition> transitions;
    /**
     * isAssigned and isMySubmission are plain booleans that default to false. Each has two
     * setters, and both setters write the same field.
     */
    private boolean isAssigned;
    private List<WorkflowSubjectApprovalStep> approvalFlow;
    private boolean isMySubmission;

    public RequestSubmission() {
    }

    /**
     * Assigns each argument to its field in turn. copy relies on this parameter order and passes
     * the fields in the same positions.
     */
    public RequestSubmission(String id, String communityId, String serviceId, RequestForm requestForm, int submissionNumber, String submissionPrefix, String submissionPrefixNumber, List<SurveyAnswer> submissionAnswers, WorkflowStatus status, Date createdAt, Account account, Company company, Account filledInByAccount, Company filledInByCompany, List<String> permissions, List<WorkflowTransition> transitions, boolean isAssigned, List<WorkflowSubjectApprovalStep> approvalFlow, boolean isMySubmission) {
        this.id = id;
        this.communityId = communityId;
        this.serviceId = serviceId;
        this.requestForm = requestForm;
        this.submissionNumber = submissionNumber;
        this.submissionPrefix = submissionPrefix;
        this.submissionPrefixNumber = submissionPrefixNumber;
        this.submissionAnswers = submissionAnswers;
        this.status = status;
        this.createdAt = createdAt;
        this.account = account;
        this.company = company;
        this.filledInByAccount = filledInByAccount;
        this.filledInByCompany = filledInByCompany;
        this.permissions = permissions;
        this.transitions = transitions;
        this.isAssigned = isAssigned;
        this.approvalFlow = approvalFlow;
        this.isMySubmission = isMySubmission;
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

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public RequestForm getRequestForm() {
        return requestForm;
    }

    public void setRequestForm(RequestForm requestForm) {
        this.requestForm = requestForm;
    }

    public int getSubmissionNumber() {
        return submissionNumber;
    }

    public void setSubmissionNumber(int submissionNumber) {
        this.submissionNumber = submissionNumber;
    }

    public String getSubmissionPrefix() {
        return submissionPrefix;
    }

    public void setSubmissionPrefix(String submissionPrefix) {
        this.submissionPrefix = submissionPrefix;
    }

    public String getSubmissionPrefixNumber() {
        return submissionPrefixNumber;
    }

    public void setSubmissionPrefixNumber(String submissionPrefixNumber) {
        this.submissionPrefixNumber = submissionPrefixNumber;
    }

    public List<SurveyAnswer> getSubmissionAnswers() {
        return submissionAnswers;
    }

    public void setSubmissionAnswers(List<SurveyAnswer> submissionAnswers) {
        this.submissionAnswers = submissionAnswers;
    }

    public WorkflowStatus getStatus() {
        return status;
    }

    public void setStatus(WorkflowStatus status) {
        this.status = status;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public Account getAccount() {
        return account;
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    public Company getCompany() {
        return company;
    }

    public void setCompany(Company company) {
        this.company = company;
    }

    public Account getFilledInByAccount() {
        return filledInByAccount;
    }

    public void setFilledInByAccount(Account filledInByAccount) {
        this.filledInByAccount = filledInByAccount;
    }

    public Company getFilledInByCompany() {
        return filledInByCompany;
    }

    public void setFilledInByCompany(Company filledInByCompany) {
        this.filledInByCompany = filledInByCompany;
    }

    public List<String> getPermissions() {
        return permissions;
    }

    public void setPermissions(List<String> permissions) {
        this.permissions = permissions;
    }

    public List<WorkflowTransition> getTransitions() {
        return transitions;
    }

    public void setTransitions(List<WorkflowTransition> transitions) {
        this.transitions = transitions;
    }

    public boolean isAssigned() {
        return isAssigned;
    }

    public void setIsAssigned(boolean isAssigned) {
        this.isAssigned = isAssigned;
    }

    public void setAssigned(boolean isAssigned) {
        this.isAssigned = isAssigned;
    }

    public List<WorkflowSubjectApprovalStep> getApprovalFlow() {
        return approvalFlow;
    }

    public void setApprovalFlow(List<WorkflowSubjectApprovalStep> approvalFlow) {
        this.approvalFlow = approvalFlow;
    }

    public boolean isMySubmission() {
        return isMySubmission;
    }

    public void setIsMySubmission(boolean isMySubmission) {
        this.isMySubmission = isMySubmission;
    }

    public void setMySubmission(boolean isMySubmission) {
        this.isMySubmission = isMySubmission;
    }

    /**
     * Returns the same field as isMySubmission, so either getter gives the same value.
     */
    public boolean getMySubmission() {
        return isMySubmission;
    }

    /** A new submission with the same values, so that one can be stored under another flag. */
    public RequestSubmission copy() {
        // The copy is shallow: the new object gets the same list, form, account and date
        // references. Setting a boolean or replacing a field on the copy leaves this object alone.
        // Adding to submissionAnswers or transitions through either object shows in both.
        return new RequestSubmission(id, communityId, serviceId, requestForm, submissionNumber, submissionPrefix, submissionPrefixNumber, submissionAnswers, status, createdAt, account, company, filledInByAccount, filledInByCompany, permissions, transitions, isAssigned, approvalFlow, isMySubmission);
    }

    public boolean areIdsEqual(com.ixretec.ixretec.api.utils.ContentComparable other) {
        // Two submissions are the same item when both are RequestSubmission with equal ids; two
        // null ids also match.
        return other instanceof RequestSubmission && java.util.Objects.equals(id, ((RequestSubmission) other).id);
    }

    public boolean areContentsEqual(com.ixretec.ixretec.api.utils.ContentComparable other) {
        if (!(other instanceof RequestSubmission)) return false;
        RequestSubmission s = (RequestSubmission) other;
        // Content counts as unchanged when status is the same reference and the prefixed number
        // and creation date are equal. A change only to answers, permissions or transitions is not
        // seen here. Example: two objects with the same status, number "R-12" and the same date
        // are equal in content even if one has an extra transition.
        return status == s.status && java.util.Objects.equals(submissionPrefixNumber, s.submissionPrefixNumber)
                && java.util.Objects.equals(createdAt, s.createdAt);
    }
}
