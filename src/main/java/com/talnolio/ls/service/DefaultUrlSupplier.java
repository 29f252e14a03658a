package com.talnolio.ls.service;

import scala.Option;
import scala.runtime.AbstractFunction0;

/**
 * Fallback when db.default.url is not configured: an empty URL, which LsStartup reports as missing
 * properties.
 */
public class DefaultUrlSupplier extends AbstractFunction0<Option<String>> {

  @Override
  public Option<String> apply() {
    // This is Some(""), not None, so callers always get a value to check.
    return Option.apply("");
  }
}
