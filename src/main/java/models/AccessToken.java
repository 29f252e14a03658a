/*
 * Persists access tokens through Ebean and hands name, license type, auth token and access URL
 * over to the AccessGroup each token belongs to. Most static lookups start from getFind, which
 * hides tokens whose group is deleted. A per-product total token is found or created on demand,
 * and the chart list always puts it first. Seat counting picks one of two SQL counts, floating
 * leases or managed seat reservations, by the group's license type, and fixModel deactivates
 * active tokens left in deleted groups.
 */
package models;

import com.avaje.ebean.Ebean;
import com.avaje.ebean.ExpressionList;
import com.talnolio.licensing.LicenseType;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.annotation.Nullable;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.ManyToOne;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.validation.constraints.NotNull;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import play.data.validation.Constraints;
import play.db.ebean.Model;

@Entity
public class AccessToken extends KeyedEntity {

	private static final Logger log = LoggerFactory.getLogger(AccessToken.class);

	/**
	 * Base name for a total group; getFreeTotalTokenName appends "$0", "$1" and so on while the
	 * name is taken.
	 */
	private static final String DEFAULT_TOTAL_TOKEN_NAME = "__total";

	/**
	 * Null or a non-positive value means no seat limit, as hasMaxUsersRestriction checks.
	 */
	@Column
	@Constraints.Min(1)
	@Constraints.Max(999999)
	private Integer maxUsers;

	@Column(name = "is_active")
	private boolean active;
	/**
	 * Left out of INSERT statements, so a value set before the first save is not written.
	 */
	@Column(insertable = false)
	@Temporal(TemporalType.TIMESTAMP)
	private Date createdAt;

	@Enumerated(EnumType.STRING)
	private Product product;

	/**
	 * Cascade ALL lets saving a token also save a new group, which getOrCreateTotalToken relies
	 * on; the initializer gives the constructor a group to fill.
	 */
	@ManyToOne(cascade = CascadeType.ALL)
	private AccessGroup group = new AccessGroup();

	private static Model.Finder<Long, AccessToken> find = new Model.Finder<>(Long.class, AccessToken.class);

	public AccessToken() {
	}

	/**
	 * Fills the pre-built group with name, license code and a generated auth token; the token
	 * starts active.
	 */
	public AccessToken(String name, LicenseType type, Product product) {
		this.group.setName(name);
		this.group.setLicenseType(type.getCode());
		this.product = product;

		this.group.generateAuthToken();

		this.active = true;
	}

	public void setMaxUsers(Integer maxUsers) {
		this.maxUsers = maxUsers;
	}

	public Integer getMaxUsers() {
		return maxUsers;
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

	public Product getProduct() {
		return product;
	}

	public void setProduct(Product product) {
		this.product = product;
	}

	public AccessGroup getGroup() {
		return group;
	}

	public void setGroup(AccessGroup group) {
		this.group = group;
	}

	public String getNameForCharts() {
		return group.getNameForCharts();
	}

	public String getName() {
		return group.getName();
	}

	public LicenseType getType() {
		return LicenseType.fromCode(group.getLicenseType());
	}

	public boolean hasMaxUsersRestriction() {
		return (maxUsers != null && maxUsers > 0);
	}

	public String getAccessUrl() {
		return group.getAccessUrl();
	}

	/**
	 * Tokens are equal when the base equality holds and their groups carry the same auth token.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		if (!super.equals(o))
			return false;

		AccessToken that = (AccessToken) o;

		return group.getAuthToken().equals(that.group.getAuthToken());
	}

	@Override
	public int hashCode() {
		return super.hashCode() + ((group != null && group.getAuthToken() != null) ? group.getAuthToken().hashCode() : 0);
	}

	/**
	 * With no limit this returns 1, so callers still see a free seat; for example maxUsers 10 on a
	 * floating group with 3 unexpired leases gives 7, and the result turns negative when usage
	 * exceeds the limit.
	 */
	public int countUnusedSeats() {
		if (hasMaxUsersRestriction() == false)
			return 1;

		if (LicenseType.LS_FLOATING.getCode().equals(group.getLicenseType()))
			return this.maxUsers - findActiveFloatingUsersCount(this.id);
		return this.maxUsers - findActiveManagedUsersCount(this.id);
	}

	public LicenseType getLicenseType() {
		return LicenseType.fromCode(this.group.getLicenseType());
	}

	/**
	 * Base query for the other lookups, limited to tokens whose group is not deleted.
	 */
	public static ExpressionList<AccessToken> getFind() {
		return find.where().eq("group.isDeleted", false);
	}

	/**
	 * Raw aliased columns filter on the group's license type and sort newest first.
	 */
	public static List<AccessToken> all(LicenseType licenseType) {
		return getFind()
			.where().eq("t1.license_type", licenseType.getCode())
			.order("t0.created_at desc")
			.findList();
	}

	/**
	 * byId bypasses getFind, so the deleted-group check is repeated here.
	 */
	@Nullable
	public static AccessToken findById(Long id) {
		AccessToken at = find.byId(id);
		if(at != null && at.group.getIsDeleted())
			return null;
		return at;
	}

	public static AccessToken findByToken(String accessToken, Product product) {
		return getFind().where()
				.eq("group.authToken", accessToken)
				.eq("product", product)
				.findUnique();
	}

	/**
	 * Counts seat reservations of this token that are active and whose client's user is also
	 * active.
	 */
	public static Integer findActiveManagedUsersCount(Long accessTokenId) {
		return Ebean.createSqlQuery("SELECT count(1) as activeCount FROM access_token at"
				+ " JOIN seat_reservation sr ON sr.access_token_id = at.id"
				+ " JOIN rebel_client rc ON rc.id = sr.rebel_client_id"
				+ " JOIN rebel_user ru ON ru.id = rc.rebel_user_id"
				+ " WHERE sr.is_active = true AND ru.is_active = true"
				+ " AND at.id = :tokenId ")
				.setParameter("tokenId", accessTokenId)
				.findUnique()
				.getInteger("activeCount");
	}

	public static Integer findActiveFloatingUsersCount(Long accessTokenId) {
		Integer activeCount = Ebean.createSqlQuery("SELECT COUNT(*) AS activeCount"
				+ " FROM lease"
				+ " WHERE token_id = :token_id AND expired = 0 AND license_type = :license_type")
				.setParameter("token_id", accessTokenId)
				.setParameter("license_type", LicenseType.LS_FLOATING.getCode())
				.findUnique()
				.getInteger("activeCount");
		// A null count from the query is reported as zero.
		return activeCount == null ? 0 : activeCount;
	}

	@Override
	public String toString() {
		return new ToStringBuilder(this, ToStringStyle.DEFAULT_STYLE)
				.append("id", this.id)
				.append("maxUsers", maxUsers)
				.append("active", active)
				.append("product", product)
				.toString();
	}

	/**
	 * Returns the total token of the product, creating it (and the total
	 * AccessGroup, if none exists) when missing.
	 */
	@NotNull
	public static AccessToken getOrCreateTotalToken(Product product) {

		// Returns the existing total token of this product when one is visible.
		AccessToken token = AccessToken.getFind().where().eq("t1.is_total_token", true).eq("product", product).findUnique();
		if (token != null)
			return token;

		// One total group is shared, so a second product's total token joins the existing group
		// instead of creating another.
		AccessGroup group = AccessGroup.findTotalTokenGroup();

		if (group == null) {
			group = new AccessGroup();
			group.setName(getFreeTotalTokenName());
			group.setIsTotalToken(true);
			group.setAuthToken(".");
			group.setLicenseType(LicenseType.LS_FLOATING.getCode());

			log.info("Creating a total AccessGroup with name " + group.getName());
		}

		log.info("Creating a total AccessToken in group " + group.getName());
		AccessToken newToken = new AccessToken();
		newToken.setGroup(group);
		newToken.setActive(false);
		newToken.setProduct(product);
		// The save cascades to a newly built group, storing both rows.
		newToken.save();
		return newToken;

	}

	/**
	 * Gets a new total token name based on the reference name.
	 */
	private static String getFreeTotalTokenName() {
		String name = DEFAULT_TOTAL_TOKEN_NAME;
		int counter = 0;
		// If "__total" is taken the next tries are "__total$0", then "__total$1", until a name is
		// free.
		while (!isTokenNameFree(name)) {
			name = DEFAULT_TOTAL_TOKEN_NAME + "$" + counter++;
		}
		return name;
	}

	public static AccessToken getTotalToken(Product product) {
		return getOrCreateTotalToken(product);
	}

	/**
	 * Resolves the token by id, then returns the total token of that token's product, creating it
	 * if needed.
	 */
	public static AccessToken findTotalToken(Long tokenId) {
		AccessToken token = AccessToken.findById(tokenId);
		// Null when no token with this id is visible.
		return token == null ? null : getTotalToken(token.product);
	}

	public static List<AccessToken> getAccessTokenListForCharts(Product product) {
		List<AccessToken> tokens = AccessToken.getFind().where().eq("product", product).findList();
		List<AccessToken> result = new ArrayList<>();
		// The total token goes first; the loop skips total tokens so it does not appear twice.
		result.add(getTotalToken(product));
		for (AccessToken at : tokens) {
			if (!at.group.getIsTotalToken())
				result.add(at);
		}

		return result;
	}

	/*
	 * Count active AccessTokens by type
	 */
	public static int getActiveAccessTokensCount(LicenseType licenseType) {
		// Counts only tokens that are flagged active, have the given license type and sit in a
		// non-deleted group.
		return getFind().where().eq("active", true).eq("license_type", licenseType.getCode()).findRowCount();
	}

	public static int getTotalCount() {
		// Uses find instead of getFind, so tokens in deleted groups are counted too.
		return find.where().eq("group.isTotalToken", false).findRowCount();
	}

	/**
	 * Marks all isActive=true where group.isDeleted=true as isActive=false.
	 */
	public static void fixModel() {
		// Selects active tokens whose group is deleted, then sets each token's own active flag to
		// false.
		List<AccessToken> activeInDeletedGroups = find.where().eq("group.isDeleted", true).eq("active", true).findList();
		// Each token is saved on its own; the count is logged only when something changed.
		for (AccessToken token : activeInDeletedGroups) {
			token.setActive(false);
			token.save();
		}
		if (activeInDeletedGroups.size() > 0)
			log.info("Corrected nr of models: " + activeInDeletedGroups.size());
	}

	private static boolean isTokenNameFree(String name) {
		// Only tokens in non-deleted groups are checked, since getFind leaves deleted ones out.
		return getFind().where().eq("name", name).findRowCount() == 0;
	}

	public void setCreatedAt(Date createdAt) {
		this.createdAt = createdAt;
	}

}
