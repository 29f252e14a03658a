package com.talnolio.ls;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

/**
 * Page labels: each page passes one to the layout as its title and navbar section.
 */
public interface PageLabels {

  String DASHBOARD = "Dashboard";
  String LICENSES = "Licenses";
  String ACCESS_GROUPS = "Access Groups";
  String REBEL_USERS_TITLE = "Rebel Users";
  String USERS = "Users";
  String ACCOUNT = "User Profile";
  String SUPPORT = "Help & Support";
  String SEATS_IN_USE_TITLE = "Seats in Use";
  String TIME_SAVED_TITLE = "Time Saved";

  /** Endings of the "Analytics & Reporting" page titles. */
  String[] RESERVED_SUFFIXES = {"Analytics & Reporting", SEATS_IN_USE_TITLE, TIME_SAVED_TITLE};

  /** Labels of the "Users & Groups" pages. */
  Collection<String> RESERVED_WORDS = Collections.unmodifiableList(Arrays.asList(ACCESS_GROUPS, REBEL_USERS_TITLE));

  /** Labels of the "Configuration" pages, plus the user profile. */
  Collection<String> KNOWN_NAMES = Collections.unmodifiableList(Arrays.asList("Configuration", ACCOUNT));
}
