/*
 * Mutable holder of one submission: its id, creation time, the message it answers, the submitting
 * company and account, and the answers given. With the no-argument constructor every field starts
 * null.
 */
package com.ixretec.ixretec.api.model;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * One company's or account's submitted answers to a survey.
 */
public class SurveySubmission implements Serializable {
    private String id;
    private Date createdAt;
    private String messageId;
    private Company company;
    private Account account;

    public SurveySubmission() {
    }

    public SurveySubmission(String id, Date createdAt, String messageId, Company company, Account account) {
        this.id = id;
        this.createdAt = createdAt;
        this.messageId = messageId;
        this.company = company;
        this.account = account;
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

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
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
    /**
     * answers is not a parameter of the five-argument constructor, so a submission built that way
     * has null answers until setAnswers is called; readers of getAnswers must allow null.
     */
    private List<SurveyAnswer> answers;

    public List<SurveyAnswer> getAnswers() {
        return answers;
    }

    public void setAnswers(List<SurveyAnswer> answers) {
        this.answers = answers;
    }
}
