/*
 * Seeds the database: both environments get an Administrator role holding every Permission, and
 * the test environment also loads access tokens from YAML when there are none. addLicenseTokens
 * makes sure each active access group of a license's type has a token for the license's product.
 * When the type has no active group, it first creates a default group with a generated auth token.
 */
package com.talnolio.ls.license;

import com.talnolio.licensing.LicenseType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import models.AccessGroup;
import models.AccessToken;
import models.License;
import models.Permission;
import models.Role;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DefaultData {

  private final static Logger log = LoggerFactory.getLogger(DefaultData.class);

  public static void addProductionData() {
    log.info("Adding default data for production environment");
    addAdministratorRole();
  }

  public static void addTestData() {
    log.info("Adding default data for test environment");
    addAdministratorRole();
    // Loading only into an empty token table keeps repeated startups from inserting the YAML
    // tokens twice.
    if (AccessToken.getFind().findRowCount() <= 0) {
      DataLoader.loadData("test-data/access-tokens.yaml");
    }
  }

  /**
   * Whether to create or update depends on whether any role exists at all, not on whether one is
   * named Administrator.
   */
  public static void addAdministratorRole() {
    // Add Admin role with all permissions
    if (Role.find.findRowCount() == 0) {
      Role adminRole = new Role("Administrator", Arrays.asList(Permission.values()));
      adminRole.save();
    } else {
      // Add all new permissions to old Admin role
      Role adminRole = Role.findByName("Administrator");
      adminRole.setPermissions(Arrays.asList(Permission.values()));
      adminRole.save();
    }
  }

  public static void addLicenseTokens(License license) {
    LicenseType licenseType = license.getLicenseType();
    List<AccessGroup> groups = AccessGroup.allActiveOfType(licenseType);

    if (groups.size() == 0) {
      AccessGroup group = new AccessGroup();
      group.setName("Default - " + licenseType.getName());
      group.setLicenseType(licenseType.getCode());
      group.generateAuthToken();
      group.save();

      groups = new ArrayList<>();
      groups.add(group);
    }

    for (AccessGroup group : groups) {
      // Groups that already hold a token for this product are skipped, so calling this again for
      // the same license creates no duplicates.
      if (group.getToken(license.getProduct()) == null) {
        AccessToken token = new AccessToken();
        token.setGroup(group);
        token.setProduct(license.getProduct());
        token.setActive(true);
        token.save();
      }
    }
  }
}
