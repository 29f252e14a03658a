/*
 * Marks a controller method or class as needing one Permission; Play's @With runs
 * PermissionAction, which reads permission, message and handler from it. Being @Inherited, a
 * class-level mark also applies to subclasses.
 */
package com.talnolio.ls.security;

import be.objectify.deadbolt.java.DeadboltHandler;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import models.Permission;

import play.mvc.With;

@With(PermissionAction.class)
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.TYPE})
@Inherited
@Documented
public @interface PermissionRequired {
    Permission permission();
    String message() default "";
    Class<? extends DeadboltHandler> handler() default DeadboltHandler.class;
}
