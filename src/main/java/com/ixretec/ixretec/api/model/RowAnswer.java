/*
 * Pairs a row number with the rating given to that row. Both are plain ints, so they are 0 when
 * never set, and nothing here checks that the row exists or that the rating is in range.
 */
package com.ixretec.ixretec.api.model;

import java.io.Serializable;

/**
 * The rating given to one row of a star question.
 */
public class RowAnswer implements Serializable {
    private int row;
    private int rating;

    public RowAnswer() {
    }

    public RowAnswer(int row, int rating) {
        this.row = row;
        this.rating = rating;
    }

    public int getRow() {
        return row;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }
}
