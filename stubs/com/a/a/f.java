package com.a.a;

/**
 * Stand-in for the JSON library's unchecked exception: text that is not a JSON object.
 */
public class f extends RuntimeException {
    public f(Throwable cause) {
        super(cause);
    }
}
