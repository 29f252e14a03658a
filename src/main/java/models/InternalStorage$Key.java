package models;

import play.core.enhancers.PropertiesEnhancer;

/**
 * Identifiers for values kept in InternalStorage.
 */
@PropertiesEnhancer.GeneratedAccessor
@PropertiesEnhancer.RewrittenAccessor
public enum InternalStorage$Key {
	NEWEST_BACKUP, OLDER_BACKUP, REST_API_LAST_USED_TIME, REST_API_LAST_USED_CMD, HAS_COMPLETED_PERMISSIONS_MIGRATION;
}
