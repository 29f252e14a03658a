package views.html.auth;

/** The permission guard under the name auth.PermissionGuard; the template is views.html.common.PermissionGuard. */
public final class PermissionGuard {

    /**
     * Same object as common.PermissionGuard.instance, read when this class is initialized.
     */
    public static final views.html.common.PermissionGuard instance = views.html.common.PermissionGuard.instance;

    private PermissionGuard() {
    }
}
