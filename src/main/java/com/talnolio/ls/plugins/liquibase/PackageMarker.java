package com.talnolio.ls.plugins.liquibase;

/**
 * Marker class for the package, used to detect service.
 */
public class PackageMarker {
}
