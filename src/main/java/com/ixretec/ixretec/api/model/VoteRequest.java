package com.ixretec.ixretec.api.model;

import java.io.Serializable;

/**
 * Body of a poll vote: the id of the chosen answer.
 */
public class VoteRequest implements Serializable {
    private int choice;

    public VoteRequest() {
    }

    public int getChoice() {
        return choice;
    }

    public void setChoice(int choice) {
        this.choice = choice;
    }
}
