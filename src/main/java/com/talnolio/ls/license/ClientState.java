package com.talnolio.ls.license;

/**
 * Values of rebel_client.state.
 */
public class ClientState {

  /** A client just registered, not yet confirmed by taking a seat. */
  public static final Integer UNCONFIRMED = 0;

  /** A client confirmed by taking a seat. */
  public static final Integer CONFIRMED = 1;
}
