package com.karumi.dexter;

/**
 * Stand-in for Dexter's report of a permission check, handed to the listener.
 */
public class i {
}
