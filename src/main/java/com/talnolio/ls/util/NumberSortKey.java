package com.talnolio.ls.util;

class NumberSortKey extends SortKey {

  private final int value;

  public NumberSortKey(int value) {
    this.value = value;
  }

  /**
   * Numbers compare by value; the subtraction can overflow for values far apart, e.g.
   * Integer.MIN_VALUE against 1.
   */
  @Override
  public int compareRank(SortKey other) {
    if (other instanceof NumberSortKey) {
      return value - ((NumberSortKey) other).value;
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
