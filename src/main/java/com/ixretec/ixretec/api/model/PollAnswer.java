/*
 * Holds one poll option with its id, label, vote count and whether this account chose it, filled
 * through the no-argument constructor and setters.
 */
package com.ixretec.ixretec.api.model;

import java.io.Serializable;

/**
 * One answer of a poll with its vote count.
 */
public class PollAnswer implements Serializable {
    private int id;
    private String label;
    private int voteCount;
    /**
     * Read by isMyChoice(); setIsMyChoice and setMyChoice both write it, so either setter name
     * reaches the field.
     */
    private boolean isMyChoice;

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

    public boolean isMyChoice() {
        return isMyChoice;
    }

    public void setIsMyChoice(boolean isMyChoice) {
        this.isMyChoice = isMyChoice;
    }

    public void setMyChoice(boolean isMyChoice) {
        this.isMyChoice = isMyChoice;
    }
}
