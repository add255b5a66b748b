package com.ixretec.ixretec.api.model;

import java.io.Serializable;

/**
 * An urgent alert message.
 */
public class Alert extends Message implements Serializable {

    public Alert() {
    }
}
