package com.ixretec.ixretec.api.utils;

/**
 * A {@link ContentComparable} that also tells what changed, as the payload of a partial rebind.
 */
public interface ContentComparableChanges extends ContentComparable {
    Object getChangePayload(ContentComparable other);
}
