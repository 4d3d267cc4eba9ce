package org.apache.a.a;

import org.apache.commons.lang3.RandomStringUtils;

/**
 * Stand-in for the random string helper of Apache Commons Lang; hands on to commons-lang3.
 */
public class a_2 {
    /** A random string of letters and digits of the given length. */
    public static String a(int count) {
        return RandomStringUtils.randomAlphanumeric(count);
    }
}
