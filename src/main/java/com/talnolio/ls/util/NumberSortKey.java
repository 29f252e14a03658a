/*
 * Integer sort key ranked 5, the highest of the ranks shown. Two number keys compare by value
 * through Integer.compare, e.g. 2 sorts before 10; any other key falls back to rank difference.
 */
package com.talnolio.ls.util;

class NumberSortKey extends SortKey {

  private final int value;

  public NumberSortKey(int value) {
    this.value = value;
  }

  /**
   * Numbers compare by value.
   */
  @Override
  public int compareRank(SortKey other) {
    if (other instanceof NumberSortKey) {
      return Integer.compare(value, ((NumberSortKey) other).value);
    }
    return super.compareRank(other);
  }

  @Override
  protected int getRank() {
    return 5;
  }

  @Override
  public String toString() {
    return "Number[" + value + "]";
  }

  @Override
  public int compareTo(Object o) {
    return compareRank((SortKey) o);
  }
}
