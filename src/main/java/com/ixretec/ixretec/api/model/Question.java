package com.ixretec.ixretec.api.model;

import java.io.Serializable;

/**
 * A poll or survey message.
 */
public class Question extends Message implements Serializable {

    public Question() {
    }
}
