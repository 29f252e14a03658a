package models;

import com.avaje.ebean.Ebean;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.talnolio.licensing.LicenseType;

import java.util.Calendar;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.ManyToOne;

import play.db.ebean.Model;
import play.libs.Json;

/**
 * An IDE client's lease on a seat: online (renewed by updates) or offline (valid until validUntil).
 * Ended leases stay as history with expired set.
 */
@Entity
public class Lease extends KeyedEntity {

    @ManyToOne
    @JsonIgnore
    private RebelClient rebel;

    @ManyToOne
    @JsonIgnore
    private AccessToken token;

    /**
     * Stored as an integer code and converted by getLicenseType on each read.
     */
    private Integer licenseType;

    private long timeDifference;

    private boolean offline;

    private boolean expired;

    /**
     * Defaults to construction time; updatedAt stays null until it is set.
     */
    private Calendar createdAt = Calendar.getInstance();

    private Calendar updatedAt;

    private Calendar validFrom;

    private Calendar validUntil;

    public static Model.Finder<Long, Lease> find = new Model.Finder<Long, Lease>(Long.class, Lease.class);

    public RebelClient getRebel() {
        return rebel;
    }

    public void setRebel(RebelClient rebel) {
        this.rebel = rebel;
    }

    public AccessToken getToken() {
        return token;
    }

    public void setToken(AccessToken token) {
        this.token = token;
    }

    public LicenseType getLicenseType() {
        return LicenseType.fromCode(licenseType);
    }

    public void setLicenseType(Integer licenseType) {
        this.licenseType = licenseType;
    }

    public long getTimeDifference() {
        return timeDifference;
    }

    public void setTimeDifference(long timeDifference) {
        this.timeDifference = timeDifference;
    }

    public boolean getOffline() {
        return offline;
    }

    public boolean getExpired() {
        return expired;
    }

    public Calendar getCreatedAt() {
        return createdAt;
    }

    public Calendar getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Calendar updatedAt) {
        this.updatedAt = updatedAt;
    }

    public Calendar getValidFrom() {
        return validFrom;
    }

    public Calendar getValidUntil() {
        return validUntil;
    }

    /**
     * Adds calendar days to the current time, e.g. 30 from 1 March 10:00 gives 31 March 10:00;
     * validFrom and validUntil are separate instances.
     */
    public void prepareOfflineLease(int days) {
        offline = true;
        validFrom = Calendar.getInstance();
        validUntil = Calendar.getInstance();
        validUntil.add(Calendar.DAY_OF_MONTH, days);
    }

    public void prepareOnlineLease() {
        offline = false;
        // Online leases have no end; a null validUntil is answered as null.
        validFrom = Calendar.getInstance();
        validUntil = null;
    }

    /**
     * The lease as answered to the client; times are in the client's clock.
     */
    public JsonNode toLeaseCreateJson(String randomness) {
        // The cast holds because toLeaseUpdateJson always builds an ObjectNode.
        ObjectNode json = (ObjectNode) toLeaseUpdateJson();
        json.put("randomness", randomness);
        return json;
    }

    public JsonNode toLeaseUpdateJson() {
        ObjectNode json = Json.newObject();
        json.put("statusCode", "SUCCESS");
        json.put("id", id);
        json.put("offline", offline);
        json.put("validFrom", clientTime(validFrom));
        json.put("validUntil", clientTime(validUntil));
        return json;
    }

    private Long clientTime(Calendar time) {
        // timeDifference is added in milliseconds, e.g. a server time of 1000 with a difference of
        // 250 gives 1250.
        return time == null ? null : time.getTimeInMillis() + timeDifference;
    }

    public static List<Lease> findAllActive() {
        return find.where().eq("expired", false).findList();
    }

    public static List<Lease> findAllActiveByRebel(Long rebelClientId) {
        return find.where().eq("expired", false).eq("rebel.id", rebelClientId).findList();
    }

    public static Lease findUniqueActiveByRebelClientAndAccessToken(Long rebelClientId, Long tokenId) {
        // findUnique throws if more than one active lease matches, so there must be at most one
        // per client and token.
        return find.where().eq("expired", false).eq("rebel.id", rebelClientId).eq("token.id", tokenId).findUnique();
    }

    public static Lease findUniqueActiveByRebel(Long rebelClientId) {
        // Same rule per client only: at most one active lease per client in total.
        return find.where().eq("expired", false).eq("rebel.id", rebelClientId).findUnique();
    }

    public static Lease findActiveByIdAndRebel(Long leaseId, Long rebelClientId) {
        return find.where().eq("expired", false).eq("id", leaseId).eq("rebel.id", rebelClientId).findUnique();
    }

    /** Ends the lease; the row stays as history. */
    public static void deleteLease(Lease lease) {
        // Raw SQL bypasses the bean, so an in-memory lease keeps expired false until it is
        // reloaded.
        Ebean.createSqlUpdate("UPDATE lease SET expired = 1 WHERE id = :id").setParameter("id", lease.id).execute();
    }

    public static void deactivateForUser(RebelUser user) {
        // Ends only still-active leases of every client of the user; rows already expired are left
        // as they are.
        Ebean.createSqlUpdate("UPDATE lease SET expired = 1 WHERE expired = 0"
                + " AND rebel_id IN (SELECT id FROM rebel_client WHERE rebel_user_id = :userId)")
                .setParameter("userId", user.id).execute();
    }

    public static int getTotalCount() {
        return find.findRowCount();
    }

    public static int getActiveLeasesCount(LicenseType type, Product product) {
        // A null type throws NullPointerException at getCode().
        return find.where().eq("expired", false).eq("licenseType", type.getCode()).eq("token.product", product).findRowCount();
    }

    public static Integer getActiveLeasesCountForToken(Long tokenId) {
        return find.where().eq("expired", false).eq("token.id", tokenId).findRowCount();
    }

    public static int getActiveFloatingLeasesCount() {
        // Floating counts always use one fixed product; managed counts take the product as an
        // argument.
        return getActiveLeasesCount(LicenseType.LS_FLOATING, Product.JRebel);
    }

    public static int getActiveManagedLeasesCount(Product product) {
        return getActiveLeasesCount(LicenseType.LS_MANAGED, product);
    }

    public static Integer getActiveOfflineLeasesCount(Product product) {
        return find.where().eq("expired", false).eq("offline", true).eq("token.product", product).findRowCount();
    }

    /** Distinct users whose lease was active in the last seven days. */
    public static Integer getUniqueActiveUsersLastWeek(Product product) {
        // Last activity is updated_at, or created_at for a lease never updated; expired is not
        // filtered, so a lease ended within the week still counts.
        return Ebean.createSqlQuery("SELECT COUNT(DISTINCT rc.rebel_user_id) AS users FROM lease l"
                + " JOIN rebel_client rc ON rc.id = l.rebel_id JOIN access_token t ON t.id = l.token_id"
                + " WHERE t.product = :product AND IFNULL(l.updated_at, l.created_at) >= DATEADD('DAY', -7, NOW())")
                .setParameter("product", product.name()).findUnique().getInteger("users");
    }
}
