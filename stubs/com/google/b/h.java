package com.google.b;

/**
 * Stand-in for the encoder's exception; it carries zxing's WriterException as its cause.
 */
public class h extends Exception {
    public h(Throwable cause) {
        super(cause);
    }
}
