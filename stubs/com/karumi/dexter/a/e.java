package com.karumi.dexter.a;

/**
 * Stand-in for Dexter's description of one requested permission.
 */
public class e {
}
