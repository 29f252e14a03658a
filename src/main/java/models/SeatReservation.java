/*
 * Each SeatReservation links a client to an access token for one product and stays in the table
 * after release, with isActive marking whether it still holds a seat. findActive finds a user's
 * current seat for a product. If it finds duplicate active rows, it logs them, raises a violation
 * flag and returns the earliest. deactivateForUser runs that lookup for every product. Seat counts
 * and token reassignment run raw SQL against seat_reservation and its joined tables instead of
 * going through the entity.
 */
package models;

import com.avaje.ebean.Ebean;
import com.avaje.ebean.SqlRow;
import com.talnolio.ls.dto.reporting.DetectedUniquenessConstraintViolation;

import java.util.Date;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;
import javax.persistence.PersistenceException;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import play.db.ebean.Model;

@Entity
public class SeatReservation extends KeyedEntity {
    private static final Logger log = LoggerFactory.getLogger(SeatReservation.class);

    /**
     * Joined on rebel_client_id. Both getRebelUser and the findActive filter reach the user
     * through this client.
     */
    @OneToOne
    @JoinColumn(name = "rebel_client_id", insertable = true, updatable = true)
    public RebelClient rebelClient;

    /** Access Token */
    @OneToOne
    @JoinColumn(name = "access_token_id", insertable = true, updatable = true)
    public AccessToken accessToken;

    /**
     * True while the reservation holds a seat. deactivate clears it instead of deleting the row.
     */
    public boolean isActive;

    /**
     * Sort key when findActive must choose among duplicate active reservations.
     */
    public Date reservedAt;

    public Date updatedAt;

    public static Model.Finder<Long, SeatReservation> find = new Model.Finder<Long, SeatReservation>(Long.class, SeatReservation.class);

    public static List<SeatReservation> findAllActive() {
        return findAll(true);
    }

    public static List<SeatReservation> findAllInactive() {
        return findAll(false);
    }

    private static List<SeatReservation> findAll(boolean active) {
        return find
                .where()
                .eq("isActive", active)
                .findList();
    }

    /**
     * Get active seat reservation for the user
     * @param user given user
     * @param prod given product
     * @return active seat for user or null if none
     */
    public static SeatReservation findActive(RebelUser user, Product prod) {
        // A null user returns null before any query runs.
        if (user == null) return null;

        SeatReservation res;
        try {
            // Filters on the user id through the client, on the active column of the base table
            // alias t0, and on the token's product. findUnique returns null when nothing matches.
            res = SeatReservation.find
                    .where()
                    .eq("rebelClient.rebelUser.id", user.id)
                    .eq("t0.is_active", true)
                    .eq("accessToken.product", prod)
                    .findUnique()
            ;
        } catch (PersistenceException pe) {
            // Reached when findUnique finds more than one active reservation for this user and
            // product. The next line records the duplicate for reporting.
            log.warn("WARNING! SeatReservation#findActive(rebelUser={}) did find a non-unique answer!! {}", user, pe.getMessage());
            DetectedUniquenessConstraintViolation.SEAT_RESERVATION.set();
            // Repeats the same filters sorted by reservedAt ascending, so the earliest duplicate
            // is returned and the later ones stay active.
            res = SeatReservation.find
                    .where()
                    .eq("rebelClient.rebelUser.id", user.id)
                    .eq("t0.is_active", true)
                    .eq("accessToken.product", prod)
                    .setOrderBy("reservedAt")
                    .findList()
                    .get(0) // return first
            ;
        }

        return res;
    }

    /**
     * Saves at once, so each call writes one update to the database.
     */
    public void deactivate() {
        this.setIsActive(false);
        this.setUpdatedAt(new Date());
        this.save();
    }

    /**
     * Checks each Product value in turn, so a user with seats on two products has both released.
     * Where duplicates exist, only the earliest row per product is deactivated.
     */
    public static void deactivateForUser(RebelUser user) {
        for (Product prod: Product.values()) {
            final SeatReservation reservation = findActive(user, prod);
            if (reservation != null) {
                log.trace("Deactivating {}", reservation);
                reservation.deactivate();
            }
        }
    }

    /**
     * Follows the token to its group and throws a NullPointerException if either is unset.
     */
    public String getAccessUrl() {
        return getAccessToken().getGroup().getAccessUrl();
    }

    public RebelUser getRebelUser() {
        return this
                .getRebelClient()
                .getRebelUser();
    }

    /**
     * Get the number of reserved seats for product
     * @param prod given product
     * @return the number of reserved seats
     */
    public static int getReservedSeatCount(Product prod) {
        // Counts only reservations that are active and whose user is also active. An active
        // reservation left behind by a deactivated user therefore does not count as a taken seat.
        final String sql = "SELECT count(1) AS activeCount " +
                "FROM seat_reservation sr " +
                "JOIN rebel_client rc ON rc.id = sr.rebel_client_id " +
                "JOIN rebel_user ru ON ru.id = rc.rebel_user_id " +
                "JOIN access_token token ON sr.access_token_id = token.id " +
                "WHERE sr.is_active = true " +
                "AND ru.is_active = true " +
                "AND token.product = :prod"
        ;
        SqlRow res = Ebean
                .createSqlQuery(sql)
                .setParameter("prod", prod)
                .findUnique();

        // A count(1) query with no GROUP BY returns exactly one row, so findUnique yields a row
        // here.
        return res.getInteger("activeCount");
    }

    /**
     * Writes the new token id directly to the row, and the in-memory reservation keeps its old
     * accessToken field. The return value is the number of rows updated, which is 1 when the id
     * exists.
     */
    public static int updateAccessToken(SeatReservation reservation, AccessToken accessToken) {
        final String sql = "UPDATE seat_reservation sr " +
                "   SET access_token_id = :tokenId " +
                " WHERE sr.id = :seatId "
        ;
        return Ebean
                .createSqlUpdate(sql)
                .setParameter("tokenId", accessToken.id)
                .setParameter("seatId", reservation.id)
                .execute();

    }

    @Override public String toString() { return new ToStringBuilder(this)
            .append("id", this.id)
            .append("rebelClient", this.getRebelClient())
            .append("accessToken", this.getAccessToken())
            .append("isActive", this.getIsActive())
            .append("reservedAt", this.getReservedAt())
            .append("updatedAt", this.getUpdatedAt())
            .toString();
    }

    // setters / getters
    public RebelClient getRebelClient() { return rebelClient; }
    public void setRebelClient(RebelClient rebelClient) { this.rebelClient = rebelClient; }
    public AccessToken getAccessToken() { return accessToken; }
    public void setAccessToken(AccessToken accessToken) { this.accessToken = accessToken; }
    public boolean getIsActive() { return isActive; }
    public void setIsActive(boolean isActive) { this.isActive = isActive; }
    public Date getReservedAt() { return reservedAt; }
    public void setReservedAt(Date reservedAt) { this.reservedAt = reservedAt; }
    public Date getUpdatedAt() { return updatedAt; }
    public void setUpdatedAt(Date updatedAt) { this.updatedAt = updatedAt; }
}
