/*
 * Lists the two products and parses names into them case-insensitively. Only JRebel reports
 * support for time saved.
 */
package models;

import javax.annotation.Nullable;

import play.core.enhancers.PropertiesEnhancer;

@PropertiesEnhancer.GeneratedAccessor @PropertiesEnhancer.RewrittenAccessor
public enum Product {
    JRebel,
    XRebel;

    public boolean supportsTimeSaved() {
        return this == JRebel;
    }

    @Nullable
    public static Product parse(String name) {
        for (Product candidate : values()) {
            if (candidate.name().equalsIgnoreCase(name)) {
                return candidate;
            }
        }
        return null;
    }
}
