/*
 * Deadbolt action behind @PermissionRequired: it lets a request through only when the current
 * subject holds a permission whose value equals the name of the annotation's Permission constant.
 * Otherwise it marks the request unauthorised and hands off to the handler's onAuthFailure.
 * hasAnyPermission applies the same name match to the subject of the current Play context and
 * succeeds if any one of the given permissions is held.
 */
package com.talnolio.ls.security;

import be.objectify.deadbolt.core.models.Subject;
import be.objectify.deadbolt.java.DeadboltHandler;
import be.objectify.deadbolt.java.actions.AbstractDeadboltAction;
import be.objectify.deadbolt.java.utils.PluginUtils;
import be.objectify.deadbolt.java.utils.RequestUtils;

import lombok.SneakyThrows;

import models.Permission;

import play.libs.F;
import play.mvc.Http;
import play.mvc.Result;

public class PermissionAction extends AbstractDeadboltAction<PermissionRequired> {

    @Override
    public F.Promise<Result> execute(final Http.Context context) throws Throwable {
        final DeadboltHandler deadboltHandler = getDeadboltHandler(null, configuration.handler());

        Subject subject = getSubject(context, deadboltHandler);
        if (subject == null) {
            markActionAsUnauthorised(context);
            return onAuthFailure(deadboltHandler, configuration.message(), context);
        }

        Permission requiredPermission = configuration.permission();
        for (be.objectify.deadbolt.core.models.Permission permission : subject.getPermissions()) {
            // Matching is exact and case-sensitive on the enum constant's name.
            if (permission.getValue().equals(requiredPermission.name())) {
                markActionAsAuthorised(context);
                return delegate.call(context);
            }
        }

        markActionAsUnauthorised(context);
        return onAuthFailure(deadboltHandler, configuration.message(), context);
    }

    @SneakyThrows
    public static boolean hasAnyPermission(Permission[] permissions) {
        Subject subject = RequestUtils.getSubject(PluginUtils.getDeadboltHandler(), Http.Context.current());
        if (subject == null) {
            return false;
        }

        for (be.objectify.deadbolt.core.models.Permission permission : subject.getPermissions()) {
            for (Permission required : permissions) {
                if (permission.getValue().equals(required.name())) {
                    return true;
                }
            }
        }

        return false;
    }
}
