package com.ixretec.ixretec.api.model;

import java.io.Serializable;

/**
 * A folder of the files service.
 */
public class Directory extends Resource implements Serializable {

    public Directory() {
    }
    @Override
    public boolean equals(Object o) {
        return o instanceof Directory && java.util.Objects.equals(getId(), ((Directory) o).getId());
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(getId());
    }
}
