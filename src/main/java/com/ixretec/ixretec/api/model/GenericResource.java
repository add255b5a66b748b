package com.ixretec.ixretec.api.model;

import java.io.Serializable;

/**
 * Row form of a Resource in the resources table, kind given by resourceType.
 */
public class GenericResource extends Resource implements Serializable {

    public GenericResource() {
    }
}
