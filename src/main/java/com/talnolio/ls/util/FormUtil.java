/*
 * Helpers for a Play form: one appends a validation error under a field key, creating that key's
 * error list if it is missing, and two report whether a field's value is absent or empty.
 */
package com.talnolio.ls.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import play.data.Form;
import play.data.validation.ValidationError;

public class FormUtil {
  public static Form<?> addError(Form<?> form, String key, String message) {
    Map<String, List<ValidationError>> errors = form.errors();
    if (!errors.containsKey(key)) {
      errors.put(key, new ArrayList<ValidationError>());
    }

    errors.get(key).add(new ValidationError(key, message, new ArrayList<Object>()));

    return form;
  }

  public static boolean isFieldEmpty(Form<?> form, String key) {
    // A field with no value counts as empty, because valueOr substitutes the empty string before
    // the comparison.
    final String value = form.field(key).valueOr("");
    return value.equals("");
  }

  public static boolean isFieldPresent(Form<?> form, String key) {
    return !isFieldEmpty(form, key);
  }
}
