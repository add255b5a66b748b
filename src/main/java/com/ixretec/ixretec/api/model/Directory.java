package com.ixretec.ixretec.api.model;

import java.io.Serializable;
import java.util.List;

/**
 * A folder of the files service.
 */
public class Directory extends Resource implements Serializable {

    private List<Resource> children;

    public Directory() {
    }

    /**
     * The files and folders in this folder, as the API lists them.
     */
    public List<Resource> getChildren() {
        return children;
    }

    public void setChildren(List<Resource> children) {
        this.children = children;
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
