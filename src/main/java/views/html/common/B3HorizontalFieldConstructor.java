package views.html.common;

/** The horizontal field constructor of the user forms; the template is FieldConstructorTemplate. */
public final class B3HorizontalFieldConstructor {

    /**
     * Same object as FieldConstructorTemplate.instance, so editing that template changes these
     * forms too.
     */
    public static final FieldConstructorTemplate instance = FieldConstructorTemplate.instance;

    private B3HorizontalFieldConstructor() {
    }
}
