package com.ixretec.ixretec.api.model;

import java.io.Serializable;
import java.util.List;

/**
 * The poll of a question message: its answers and whether this account voted.
 */
public class Poll implements Serializable {
    private List<PollAnswer> answers;
    private Boolean hasVoted;

    public Poll() {
    }

    public List<PollAnswer> getAnswers() {
        return answers;
    }

    public void setAnswers(List<PollAnswer> answers) {
        this.answers = answers;
    }

    public Boolean getHasVoted() {
        return hasVoted;
    }

    public void setHasVoted(Boolean hasVoted) {
        this.hasVoted = hasVoted;
    }
}
