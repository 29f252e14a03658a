/*
 * Command-line tool that starts the application, lists the active floating-license groups, and
 * asks for confirmation on standard input before replacing each of them with a managed-license
 * copy. For each group, a new group receives its name, auth token, subnet mask and fresh copies of
 * its tokens. The old group has "_converted" appended to its name and auth token and is deleted,
 * and both lists are then saved. Play is stopped in the finally block of main whether the
 * conversion returns normally or throws.
 */
package com.talnolio.ls.service;

import com.avaje.ebean.Ebean;
import com.talnolio.licensing.LicenseType;
import com.talnolio.ls.ManagedGroupTask;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Scanner;

import models.AccessGroup;
import models.AccessToken;

import org.apache.commons.lang3.StringUtils;

import play.api.Play;

/**
 * Standalone program that converts all active floating groups into managed groups.
 */
public class ConvertGroupsToManaged implements ManagedGroupTask {
  public static void main(String[] args) throws IOException {
    log("Running group converter in " + new File(".").getAbsoluteFile().getCanonicalPath());
    try {
      new ConvertGroupsToManaged().convertGroups();
    }
    finally {
      Play.stop();
    }
  }

  private void convertGroups() {
    LsStartup.start();

    printFloatingGroups();
    log("Convert all groups to managed? Y/n");
    // Only an answer equal to "Y", ignoring case, proceeds. Anything else, including the empty
    // string that readConfirmation returns at end of input, exits with status 1.
    if (!"Y".equalsIgnoreCase(readConfirmation())) {
      log("User canceled conversion");
      System.exit(1);
    }

    convertAllGroups();

    log("All groups converted");
  }

  private String readConfirmation() {
    try {
      // A new Scanner reads a single line. NoSuchElementException means standard input had no line
      // to give, for example when it is closed.
      return new Scanner(System.in).nextLine().trim();
    } catch (NoSuchElementException e) {
      return "";
    }
  }

  private void convertAllGroups() {
    List<AccessGroup> groups = AccessGroup.allActiveOfType(LicenseType.LS_FLOATING);

    List<AccessGroup> newGroups = new ArrayList<AccessGroup>();

    // The copy is made before markConverted runs because markConverted rewrites the name and auth
    // token, and copying afterwards would give the managed group the suffixed values.
    for (AccessGroup group : groups) {
      newGroups.add(copyToManaged(group));
      markConverted(group);
    }

    Ebean.save(groups);
    Ebean.save(newGroups);
  }

  private AccessGroup copyToManaged(AccessGroup group) {
    AccessGroup newGroup = new AccessGroup();
    newGroup.setName(group.getName());
    newGroup.setAuthToken(group.getAuthToken());
    newGroup.setSubnetMask(group.getSubnetMask());
    newGroup.setLicenseType(LicenseType.LS_MANAGED.getCode());

    // The copy gets its own token list, and each new token points back to newGroup. Only max
    // users, active flag and product are carried over from each original token.
    newGroup.setTokens(new ArrayList<AccessToken>());
    for (AccessToken token : group.getTokens()) {
      AccessToken newToken = new AccessToken();
      newToken.setGroup(newGroup);
      newToken.setMaxUsers(token.getMaxUsers());
      newToken.setActive(token.isActive());
      newToken.setProduct(token.getProduct());
      newGroup.getTokens().add(newToken);
    }

    return newGroup;
  }

  private void markConverted(AccessGroup group) {
    // The suffix moves the old group off its name and auth token, so the managed copy can take
    // them unchanged. For example, "sales" becomes "sales_converted".
    group.setAuthToken(group.getAuthToken() + "_converted");
    group.setName(group.getName() + "_converted");
    group.delete();
  }

  private void printFloatingGroups() {
    List<AccessGroup> groups = AccessGroup.allActiveOfType(LicenseType.LS_FLOATING);

    List<String> formattedGroups = new ArrayList<String>();
    for (AccessGroup group : groups) {
      formattedGroups.add(group.getNameForCharts());
    }

    log("Floating groups: " + StringUtils.join(formattedGroups, ", "));
  }

  private static void log(String message) {
    System.out.println(message);
  }
}
