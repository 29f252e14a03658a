package com.talnolio.ls.jobs;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

import models.InternalStorage;
import models.Permission;
import models.Role;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * One-off rewrite of the permission names stored in roles to the current _V2 names.
 */
public class MigratePermissionsJob implements Runnable {
  private static final Logger LOG = LoggerFactory.getLogger(MigratePermissionsJob.class);
  private static final MigratePermissionsJob INSTANCE = new MigratePermissionsJob();

  private MigratePermissionsJob() {
  }

  public static MigratePermissionsJob getInstance() {
    return INSTANCE;
  }

  @Override
  public void run() {
    for (Role role : Role.findAll()) {
      // The LinkedHashSet drops duplicates, such as A and A_V2 mapping to the same constant, and
      // keeps the stored order.
      Set<Permission> migrated = new LinkedHashSet<Permission>();
      // Names are split on commas and spaces, with runs of separators treated as one; null
      // permissions yield no names and an empty list.
      for (String name : StringUtils.split(StringUtils.defaultString(role.permissions), ", ")) {
        Permission permission = toPermission(name);
        if (permission != null) {
          migrated.add(permission);
        } else {
          // Unknown names are lost for good, because the role is saved with only the migrated
          // list.
          LOG.warn("Dropping unknown permission {} of role {}", name, role.getName());
        }
      }
      role.setPermissions(new ArrayList<Permission>(migrated));
      role.save();
      LOG.info("Permissions of role {} migrated: {}", role.getName(), migrated);
    }
    // The migration is marked complete only after every role was saved; an exception before this
    // line leaves it unmarked.
    InternalStorage.setCompletedPermissionsMigration();
  }

  /** The constant of that name, or of that name with the _V2 suffix; null when neither exists. */
  private static Permission toPermission(String name) {
    for (Permission permission : Permission.values()) {
      // The first match in declaration order wins, so when both A and A_V2 exist, input A maps to
      // whichever is declared first.
      if (permission.name().equals(name) || permission.name().equals(name + "_V2")) {
        return permission;
      }
    }
    return null;
  }
}
