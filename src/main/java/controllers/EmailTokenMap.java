/*
 * A string map pre-filled with "email" and "token" entries, whose values are also kept as final
 * fields.
 */
package controllers;

import java.util.HashMap;

@SuppressWarnings("serial")
final class EmailTokenMap extends HashMap<String, String> {
  final String email;
  final String token;

  EmailTokenMap(String email, String token) {
    super();

    this.email = email;
    this.token = token;

    put("email", this.email);
    put("token", this.token);
  }
}
