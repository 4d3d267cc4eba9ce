package com.karumi.dexter;

/**
 * Stand-in for Dexter's token that lets a rationale continue or cancel a request.
 */
public interface k {
}
