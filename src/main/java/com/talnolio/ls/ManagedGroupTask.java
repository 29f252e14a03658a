package com.talnolio.ls;

/**
 * Marker interface.
 */
public interface ManagedGroupTask {
}
