/*
 * Persists user accounts keyed by email, with an active flag and creation and deletion timestamps.
 * Email lookups default to active accounts only. block and unblock switch the flag and deletedAt
 * together and save at once. Raw SQL counts a user's rebel_client rows or picks the most recently
 * active one under a managed license for a product.
 */
package models;

import com.avaje.ebean.Ebean;
import com.avaje.ebean.ExpressionList;
import com.avaje.ebean.SqlRow;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.talnolio.licensing.LicenseType;

import java.util.Date;

import javax.annotation.Nullable;
import javax.persistence.Column;
import javax.persistence.Entity;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang3.StringUtils;

import play.db.ebean.Model;

@Entity
public class RebelUser extends KeyedEntity {

    private String email;

    @JsonProperty("isActive")
    @Column(name = "is_active")
    private boolean active;

    private Date createdAt;
    
    private Date deletedAt;

    private static final Model.Finder<Long,RebelUser> find = new Model.Finder<Long,RebelUser>(Long.class, RebelUser.class);

    /**
     * Matches active accounts only; call the two-argument form with false to include inactive
     * ones.
     */
    public static RebelUser findByEmail(String email) {
        return findByEmail(email, true);
    }
    
    public static RebelUser findByEmail(String email, boolean active) {
        // A blank or null email returns null without running a query.
        if (StringUtils.isBlank(email)) {
            return null;
        } else {
            ExpressionList<RebelUser> query = find.where().eq("email", email);
            if (active) {
                query = query.eq("is_active", true);
            }
            return query.findUnique();
        }
    }
    
    public static RebelUser get(long id) {
    	return find.where().idEq(id).findUnique();
    }
    
    /**
     * Counts every row, active and blocked alike.
     */
    public static int findCount() {
    	return find.findRowCount();
    }
    
    /**
     * Counts rebel_client rows that point at this user id, whatever their state or product.
     */
    public static int findClientCount(Long userId) {
        return Ebean
                .createSqlQuery("SELECT count(*) AS count FROM rebel_client " +
                                "WHERE rebel_user_id = :rebelUserId ")
                .setParameter("rebelUserId", userId)
                .findUnique().getInteger("count");
    }

    public void unblock() {
    	setActive(true);
    	setDeletedAt(null);
    	save();
    }

    /**
     * Marks the account inactive and stamps deletedAt with the current time; unblock reverses
     * both, and each method saves at once.
     */
    public void block() {
    	setActive(false);
    	setDeletedAt(new Date());
    	save();
    }

	@Nullable
    public static RebelClient getLatestManagedClient(long userId, Product product) {
		SqlRow rs = Ebean.createSqlQuery(
			"SELECT rc.id as rebel_id " +
		    " FROM rebel_client rc " +
		    " JOIN access_token at ON at.id = rc.last_token_id AND at.is_active " +
			" JOIN access_group ag ON ag.id = at.group_id AND ag.is_deleted = false" +
		    " WHERE rc.rebel_user_id = :rebelUserId" +
			" AND at.product = :product " +
		    "      AND ag.license_type = :managedType" +
		    " ORDER BY rc.last_active_at DESC NULLS LAST LIMIT 1")
				.setParameter("rebelUserId", userId)
                .setParameter("product", product.name())
                .setParameter("managedType", LicenseType.LS_MANAGED.getCode())
                .findUnique();
		
		if (rs == null) {
			return null;
		} else {
			return RebelClient.find.byId(rs.getLong("rebel_id"));
		}

    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public Date getDeletedAt() {
        return deletedAt;
    }

    public void setDeletedAt(Date deletedAt) {
        this.deletedAt = deletedAt;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this)
        	.append("id", getId())
            .append("email", email)
            .append("isActive", active)
            .append("createdAt", createdAt)
            .append("deletedAt", deletedAt)
            .toString();
    }

}
