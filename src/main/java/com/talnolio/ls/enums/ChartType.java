package com.talnolio.ls.enums;

/**
 * Chart data series and the sample table each is stored in.
 */
public enum ChartType {
  SEATS_CHART("seats_sample"),
  REDEPLOYS_CHART("redeploys_sample");

  /**
   * DataPurgerJob inserts this name directly into SQL, so it must be a plain table name.
   */
  private final String tableName;

  ChartType(String tableName) {
    this.tableName = tableName;
  }

  public String getTableName() {
    return tableName;
  }
}
