package io.objectbox;

/**
 * Stand-in for the object store's transaction; puts are serialised on the store instead.
 */
public class Transaction {
}
