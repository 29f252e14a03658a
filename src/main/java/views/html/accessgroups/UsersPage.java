package views.html.accessgroups;

/** The users page under the name its row and cell renderers use; the template is RebelUsersTemplate2. */
public final class UsersPage {

    public static final RebelUsersTemplate2 instance = RebelUsersTemplate2.instance;

    private UsersPage() {
    }
}
