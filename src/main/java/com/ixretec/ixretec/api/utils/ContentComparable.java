package com.ixretec.ixretec.api.utils;

/**
 * An item a list adapter can diff: the same item (ids) and the same shown content.
 */
public interface ContentComparable {
    boolean areIdsEqual(ContentComparable other);

    boolean areContentsEqual(ContentComparable other);
}
