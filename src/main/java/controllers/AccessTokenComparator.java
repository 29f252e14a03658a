package controllers;

import java.util.Comparator;

import models.AccessToken;

final class AccessTokenComparator implements Comparator<AccessToken> {

  /**
   * Sort access token from newer to older.
   */
  @Override
  public int compare(AccessToken a1, AccessToken a2) {
    // The arguments are swapped to get newest-first order; a null creation time throws.
    return a2.getCreatedAt().compareTo(a1.getCreatedAt());
  }

}
