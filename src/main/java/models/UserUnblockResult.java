package models;

/**
 * Outcome of unblocking a user.
 */
public enum UserUnblockResult {
    /**
     * OK has no description; only the error results carry text.
     */
    OK(null),
    NO_SEAT_LICENSE("no free seats left in the licenses"),
    NO_SEAT_TOKEN("no free seats left in the user's group");

    private final String description;

    UserUnblockResult(String description) {
        this.description = description;
    }

    /**
     * Every value other than OK counts as an error.
     */
    public boolean isError() {
        return this != OK;
    }

    public String getDescription() {
        return description;
    }
}
