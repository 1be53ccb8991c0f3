// Stand-in for the TEE client SDK's input buffer handed to a trusted application.
package com.trustonic.tsdk;

public class MemRefInput {
    public final byte[] buffer;

    public MemRefInput(byte[] buffer) {
        this.buffer = buffer;
    }
}
