/*
 * A no-argument function that ends the JVM with exit status zero when applied.
 */
package controllers;

import play.libs.F;

final class ExitProcessFunction implements F.Function0<Void> {

  @Override
  public Void apply() {
    System.exit(0);
    return null;
  }

}
