/*
 * Sort key for a SNAPSHOT version token, with rank 2 for comparison against other key kinds,
 * printed as SNAPSHOT.
 */
package com.talnolio.ls.util;

final class SnapshotVersionPart extends SortKey {
  SnapshotVersionPart() {}

  @Override
  protected int getRank() {
    return 2;
  }

  @Override
  public String toString() {
    return "SNAPSHOT";
  }

}
