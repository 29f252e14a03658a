/*
 * Persists one client installation per rebel_client row, holding its installation GUID, user name,
 * IP, version, last activity time, state, last token id, owning RebelUser and product. Lookups go
 * through the shared static find finder or through raw SQL run with Ebean. updateState writes the
 * state column straight to the database without touching the loaded object.
 * RebelUser.getLatestManagedClient loads its result through this class's finder.
 */
package models;

import com.avaje.ebean.Ebean;
import com.avaje.ebean.SqlRow;

import java.util.Date;

import javax.annotation.Nullable;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.ManyToOne;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

import play.db.ebean.Model;
import play.db.ebean.Transactional;

@Entity
public class RebelClient extends KeyedEntity {

    /**
     * Mapped to the installation_guid column that findByGUID filters on; exposed only through
     * getGuid and setGuid.
     */
    private String installationGuid;
    
    public String username;

    public String ip;

    private String version;

    private Date lastActiveAt;
    
    public Integer state;
    
    public Long lastTokenId;

    @ManyToOne
    private RebelUser rebelUser;
    
    @Enumerated(EnumType.STRING)
    public Product product;

    /**
     * Shared finder for this entity, also used by RebelUser.getLatestManagedClient to load a
     * client by id.
     */
    public static Model.Finder<Long,RebelClient> find = new Model.Finder<Long,RebelClient>(Long.class, RebelClient.class);

     public String getGuid() {
        return installationGuid;
    }

    public void setGuid(String installationGuid) {
        this.installationGuid = installationGuid;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public Date getLastActiveAt() {
        return lastActiveAt;
    }

    public void setLastActiveAt(Date lastActiveAt) {
        this.lastActiveAt = lastActiveAt;
    }

    public void setRebelUser(RebelUser rebelUser) {
        this.rebelUser = rebelUser;
    }

    public RebelUser getRebelUser() {
        return rebelUser;
    }

    /**
     * Requires rebelUser to be set, since the call dereferences it without a null check.
     */
    public String getEmail() {
        return rebelUser.getEmail();
    }

    /**
     * Writes only the state column through SQL, keyed by this entity's id, so the state field of
     * this object keeps its old value unless setState is also called.
     */
    @Transactional
    public void updateState(Integer state) {
        Ebean.createSqlUpdate(
                "UPDATE rebel_client SET state = :state WHERE id = :id")
                .setParameter("state", state).setParameter("id", id).execute();
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this, ToStringStyle.DEFAULT_STYLE)
        		.append("id", id)
        		.append("installationGuid", installationGuid)
        		.append("username", getUsername())
        		.append("ip", getIp())
        		.append("version", version)
        		.append("lastActiveAt", lastActiveAt)
        		.append("state", getState())
        		.append("rebelUser", rebelUser)
        		.append("product", getProduct())
                .toString();
    }
    
    @Nullable
    public static RebelClient findByGUID(String installationGUID) {
        return find.where().
        	eq("installation_guid", installationGUID).
        	findUnique();
    }

    /**
     * Counts distinct (username, installation_guid) pairs over all rows, so rows (a, g1), (a, g1),
     * (b, g1) give 2.
     */
    public static int getUniqueRebelsCount() {
        String sql =
            "SELECT COUNT(DISTINCT(r.username, r.installation_guid)) AS count " +
            " FROM rebel_client r";
        SqlRow res = Ebean.createSqlQuery(sql).findUnique();
        return res.getInteger("count");
    }

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public Integer getState() {
		return state;
	}

	public void setState(Integer state) {
		this.state = state;
	}

	public Long getLastTokenId() {
		return lastTokenId;
	}

	public void setLastTokenId(Long lastTokenId) {
		this.lastTokenId = lastTokenId;
	}

	public Product getProduct() {
		return product;
	}

	public void setProduct(Product product) {
		this.product = product;
	}

}
