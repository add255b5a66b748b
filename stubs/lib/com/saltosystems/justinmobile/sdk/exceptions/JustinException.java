// Stand-in for the Salto JustIN Mobile SDK (not served): the SDK's error, carrying its numeric code.
package com.saltosystems.justinmobile.sdk.exceptions;

public class JustinException extends Exception {
    private final int code;

    public JustinException(int code) {
        super("JustIN error " + code);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
