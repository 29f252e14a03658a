package com.talnolio.ls.util;

import com.fasterxml.jackson.databind.node.ObjectNode;

/**
 * Immutable holder; fields are stored as given, nulls included.
 */
public class ActivationEvent2 {

  public final String firstName;
  public final String lastName;
  public final String email;
  public final ObjectNode data;

  public ActivationEvent2(String firstName, String lastName, String email, ObjectNode data) {
    this.firstName = firstName;
    this.lastName = lastName;
    this.email = email;
    this.data = data;
  }
}
