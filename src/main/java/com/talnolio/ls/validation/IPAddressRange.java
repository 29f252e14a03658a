/*
 * Declares a field-level constraint, checked at runtime by IPAddressRangeValidator, that accepts
 * an empty value or an IPv4 range in address/prefix form; its default message text comes from that
 * validator.
 */
package com.talnolio.ls.validation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

import play.data.Form;

@Target(value = { ElementType.FIELD })
@Retention(value = RetentionPolicy.RUNTIME)
@Constraint(validatedBy = IPAddressRangeValidator.class)
@Form.Display(name = "constraint.ipaddressrange")
public @interface IPAddressRange {
  public String message() default IPAddressRangeValidator.DEFAULT_MESSAGE;

  public Class<?>[] groups() default {};

  public Class<? extends Payload>[] payload() default {};

}
