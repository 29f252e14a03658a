package com.talnolio.ls.validation;

/**
 * A form that Play validates by calling validate() after binding.
 */
public interface Validatable {

  /** An error message, or null when the form is valid. */
  String validate();
}
