// Stand-in for the Salto JustIN Mobile SDK (not served): the SDK's secure-session (SSP) error, under its shipped name.
package com.saltosystems.justinmobile.obscured;

public class ReplyViewModel extends Exception {
    public ReplyViewModel(String message) {
        super(message);
    }
}
