// Stand-in for the TEE client SDK's failure.
package com.trustonic.tsdk;

public class TeeException extends Exception {
    public TeeException(String message) {
        super(message);
    }
}
