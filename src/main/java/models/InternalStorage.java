package models;

import com.avaje.ebean.Ebean;

import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;

import play.core.enhancers.PropertiesEnhancer;
import play.db.ebean.Model;

/**
 * Internal bookkeeping stored as key/value rows.
 */
@Entity
public class InternalStorage extends KeyedEntity {

  @Enumerated(EnumType.STRING)
  public Key key;

  public String value;

  public static Model.Finder<Long, InternalStorage> find = new Model.Finder<Long, InternalStorage>(Long.class, InternalStorage.class);

  public static String getValue(Key key) {
    InternalStorage storage = find.where().eq("key", key).findUnique();
    return storage == null ? null : storage.value;
  }

  public static Long getLongValue(Key key) {
    String value = getValue(key);
    return value == null ? null : Long.valueOf(value);
  }

  public static void updateOrCreate(Key key, Object value) {
    InternalStorage storage = find.where().eq("key", key).findUnique();
    // Field writes in a static method bypass Ebean's change tracking, so the row is replaced.
    if (storage != null) {
      storage.delete();
    }
    storage = new InternalStorage();
    storage.key = key;
    storage.value = String.valueOf(value);
    storage.save();
  }

  public static boolean hasCompletedPermissionsMigration() {
    return Boolean.parseBoolean(getValue(Key.HAS_COMPLETED_PERMISSIONS_MIGRATION));
  }

  public static void setCompletedPermissionsMigration() {
    updateOrCreate(Key.HAS_COMPLETED_PERMISSIONS_MIGRATION, true);
  }

  /**
   * Identifiers for values kept in InternalStorage.
   */
  @PropertiesEnhancer.GeneratedAccessor
  @PropertiesEnhancer.RewrittenAccessor
  public enum Key {
  	NEWEST_BACKUP, OLDER_BACKUP, REST_API_LAST_USED_TIME, REST_API_LAST_USED_CMD, HAS_COMPLETED_PERMISSIONS_MIGRATION;
  }
}
