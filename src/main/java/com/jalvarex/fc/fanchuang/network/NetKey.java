package com.jalvarex.fc.fanchuang.network;

/**
 * Marker for classes that talk to the server. It declares nothing.
 */
public interface NetKey {
}
