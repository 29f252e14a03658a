package com.talnolio.ls.util;

import com.fasterxml.jackson.databind.node.ObjectNode;

/**
 * Immutable holder; fields are stored as given, nulls included.
 */
public class DashboardChart {

  public final String id;
  public final String title;
  public final String url;
  public final ObjectNode data;

  /**
   * Nothing is checked or copied; data is the caller's node, so later changes to it show here.
   */
  public DashboardChart(String id, String title, String url, ObjectNode data) {
    this.id = id;
    this.title = title;
    this.url = url;
    this.data = data;
  }
}
