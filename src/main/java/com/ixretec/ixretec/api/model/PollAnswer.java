package com.ixretec.ixretec.api.model;

import java.io.Serializable;

/**
 * One answer of a poll with its vote count.
 */
public class PollAnswer implements Serializable {
    private int id;
    private String label;
    private int voteCount;
    private Boolean isMyChoice;

    public PollAnswer() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getVoteCount() {
        return voteCount;
    }

    public void setVoteCount(int voteCount) {
        this.voteCount = voteCount;
    }

    public Boolean getIsMyChoice() {
        return isMyChoice;
    }

    public void setIsMyChoice(Boolean isMyChoice) {
        this.isMyChoice = isMyChoice;
    }
}
