package com.talnolio.ls.license;

import java.io.PrintWriter;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

/**
 * Activation file properties whose listing, which is signed, does not depend on the JDK: keys are
 * sorted and values are not truncated.
 */
class ActivationProperties extends Properties {

  private static final long serialVersionUID = 1L;

  @Override
  public void list(PrintWriter out) {
    // The header line is part of the signed text, so changing it invalidates every existing
    // activation file.
    out.println("-- listing properties --");
    // The TreeMap sorts keys in String order, for example company before email, so the listing is
    // identical on every JDK.
    Map<String, String> sorted = new TreeMap<String, String>();
    for (Map.Entry<Object, Object> entry : entrySet()) {
      sorted.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
    }
    for (Map.Entry<String, String> entry : sorted.entrySet()) {
      out.println(entry.getKey() + "=" + entry.getValue());
    }
    out.flush();
  }
}
