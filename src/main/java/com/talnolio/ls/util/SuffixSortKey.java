/*
 * Suffix sort key ranked 4. Two suffix keys compare by String.compareTo, so "10" sorts before "9";
 * any other key falls back to rank difference.
 */
package com.talnolio.ls.util;

class SuffixSortKey extends SortKey {

  private final String suffix;

  public SuffixSortKey(String suffix) {
    this.suffix = suffix;
  }

  @Override
  public int compareRank(SortKey other) {
    if (other instanceof SuffixSortKey) {
      return suffix.compareTo(((SuffixSortKey) other).suffix);
    }
    return super.compareRank(other);
  }

  @Override
  protected int getRank() {
    return 4;
  }

  @Override
  public String toString() {
    return "Suffix[" + suffix + "]";
  }

  @Override
  public int compareTo(Object o) {
    return compareRank((SortKey) o);
  }
  
}
