/*
 * Text sort key ranked 1, ahead of every other rank shown. Two text keys compare case-sensitively
 * by String.compareTo, so "B" comes before "a".
 */
package com.talnolio.ls.util;

class TextSortKey extends SortKey {

  private final String text;

  public TextSortKey(String text) {
    this.text = text;
  }

  @Override
  public int compareRank(SortKey other) {
    if (other instanceof TextSortKey) {
      return this.text.compareTo(((TextSortKey) other).text);
    }
    return super.compareRank(other);
  }

  @Override
  protected int getRank() {
    return 1;
  }

  @Override
  public String toString() {
    return "Text[" + text + "]";
  }

  @Override
  public int compareTo(Object o) {
    return compareRank((SortKey) o);
  }
}
