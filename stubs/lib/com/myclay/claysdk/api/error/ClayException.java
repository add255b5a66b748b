// Stand-in for the Clay SDK (not served): the SDK's error type.
package com.myclay.claysdk.api.error;

public class ClayException extends Exception {
    public ClayException(String message) {
        super(message);
    }
}
