package com.b.a.a;

/**
 * Stand-in for a session object of an outside library; the app only creates it.
 */
public class a_2 {
}
