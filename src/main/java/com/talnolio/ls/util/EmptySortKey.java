/*
 * Sort key ranked 3: after text keys, before suffix and number keys.
 */
package com.talnolio.ls.util;

final class EmptySortKey extends SortKey {

  EmptySortKey() {}

  @Override
  protected int getRank() {
    return 3;
  }

  @Override
  public String toString() {
    return "Empty";
  }
}
