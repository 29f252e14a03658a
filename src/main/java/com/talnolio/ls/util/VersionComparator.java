package com.talnolio.ls.util;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Scanner;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Compares two version strings. Use is as follows: String lowerVersionString = "0.5"; String higherVersionString = "0.5.1.2";
 * <p/>
 * int result = VersionComparator.getInstance().compareVersions(lowerVersionString, higherVersionString);
 * <p/>
 * The result will be negative - the first version is lower.
 */
public class VersionComparator implements Comparator {
  private static final Logger logger = LoggerFactory.getLogger(VersionComparator.class);

  private static final VersionComparator instance = new VersionComparator();

  /**
   * endPart is compared by identity in compareParts, so it must stay a single shared instance.
   */
  private static final SortKey snapshotPart = new SnapshotVersionPart();
  private static final SortKey endPart = new EmptySortKey();

  public static VersionComparator getInstance() {
    return instance;
  }

  private VersionComparator() {
  }

  /**
   * First version is higher - positive result. First version is lower - negative result. Versions equal - 0.
   */
  public int compareVersions(final String currentVersion, final String otherVersion) {
    final List<SortKey> parts1 = parseVersion(currentVersion);
    final List<SortKey> parts2 = parseVersion(otherVersion);

    return compareParts(parts1, parts2);
  }

  private static int compareParts(List<SortKey> parts1, List<SortKey> parts2) {
    Iterator<SortKey> it1 = parts1.iterator();
    Iterator<SortKey> it2 = parts2.iterator();

    int result = 0;
    while (true) {
      // The shorter list is padded with endPart, so 0.5 against 0.5.1 compares endPart with the
      // number 1, and compareRank decides that order.
      SortKey s1 = it1.hasNext() ? it1.next() : endPart;
      SortKey s2 = it2.hasNext() ? it2.next() : endPart;
      // The loop ends with 0 only once both lists are exhausted and every pair compared equal.
      if (s1 == endPart && s2 == endPart) {
        break;
      }
      result = s1.compareRank(s2);
      if (result != 0) {
        break;
      }
    }
    return result;
  }

  private static List<SortKey> parseVersion(final String version) {
    final List<SortKey> parts = new ArrayList<SortKey>();
    // Both '.' and '-' split tokens, so 1.2-SNAPSHOT yields 1, 2 and SNAPSHOT; consecutive
    // delimiters yield an empty token, which becomes a text key.
    Scanner scanner = new Scanner(version).useDelimiter("[\\.-]");
    while (scanner.hasNext()) {
      String part = scanner.next();
      addParts(part, parts);
    }

    return parts;
  }

  /**
   * Handles whole tokens and leading pieces, which are never treated as suffixes.
   */
  private static void addParts(String part, List<SortKey> parts) {
    boolean isSuffix = false;
    addPart(part, parts, isSuffix);
  }

  private static void addPart(String part, List<SortKey> parts, boolean isSuffix) {
    // Only the exact uppercase token maps to the snapshot key; other casings fall through and
    // become text.
    if ("SNAPSHOT".equals(part)) {
      parts.add(snapshotPart);
      return;
    }

    try {
      int number = Integer.parseInt(part);
      parts.add(new NumberSortKey(number));
    } catch (NumberFormatException e) {
      logger.debug("Invalid number: {}, message: {}", part, e.getMessage());
      int index1 = indexOfFirstDigit(part);

      if (index1 == -1) { // part does not contain a digit at all
        if (isSuffix) {
          parts.add(new SuffixSortKey(part));
        } else {
          parts.add(new TextSortKey(part));
        }
      } else if (index1 != 0) { // part starts with a text
        String firstPart = part.substring(0, index1);
        addParts(firstPart, parts);
        String secondPart = part.substring(index1);
        addParts(secondPart, parts);
      } else { // first char is a digit - non number
        int index2 = indexOfFirstNonDigit(part);

        // Reached only when parseInt rejects an all-digit token, such as one too large for an int,
        // which is then kept as text.
        if (index2 == -1) {
          parts.add(new TextSortKey(part));
        } else {
          String firstPart = part.substring(0, index2);
          addParts(firstPart, parts);
          String secondPart = part.substring(index2);
          addPart(secondPart, parts, true);
        }
      }
    }
  }

  private static int indexOfFirstDigit(String str) {
    for (int i = 0; i < str.length(); i++) {
      if (Character.isDigit(str.charAt(i))) {
        return i;
      }
    }
    return -1;
  }

  private static int indexOfFirstNonDigit(String str) {
    for (int i = 0; i < str.length(); i++) {
      if (!Character.isDigit(str.charAt(i))) {
        return i;
      }
    }
    return -1;
  }

  @Override
  public int compare(Object a, Object b) {
    String version1 = (String) a;
    String version2 = (String) b;

    return compareVersions(version1, version2);
  }
}
