package com.talnolio.ls.util;

/**
 * Orders keys of different kinds by rank (text 1, empty 3, suffix 4, number 5); subclasses refine
 * the order among keys of their own kind.
 */
abstract class SortKey implements Comparable {

  /**
   * Compares the rank to the other key.
   * 
   * @param other
   *          key to compare this with
   * @return a negative number if the rank of this key is less, 0 if equal and a positive number if the rank of this key is greater than other.
   */
  public int compareRank(SortKey other) {
    return this.getRank() - other.getRank();
  }

  /**
   * Should be implemented by subclasses to arrange them into meaningful order
   */
  protected abstract int getRank();

  public int compareTo(Object o) {
    return compareRank((SortKey) o);
  }

}
