/*
 * Snapshot of a product and its tokens, with today truncated to the start of the day, a cutoff 14
 * days before that and a day-sized interval. The token list must not be empty, since the
 * constructor reads its first token.
 */
package com.talnolio.ls.util;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import models.AccessToken;
import models.Product;

import org.apache.commons.lang.time.DateUtils;

public class ProductTokenStatus {

  public final Product product;

  public final Date cutoff;
  public final Date today;
  public final List<AccessToken> tokens;
  public final AccessToken firstToken;
  public final int interval;

  public ProductTokenStatus(Product product, List<AccessToken> tokens) {
    this.product = product;
    this.tokens = tokens;
    this.today = DateUtils.truncate(new Date(), Calendar.DAY_OF_MONTH);
    this.cutoff = DateUtils.addDays(today, -14);
    this.firstToken = tokens.get(0);
    this.interval = Calendar.DAY_OF_MONTH;
  }

}
