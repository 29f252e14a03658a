/*
 * Persistent record of an access group: a named set of access tokens with an auth token that goes
 * into an access URL, an optional subnet mask, a license type code, and a flag for one special
 * "total" group. Delete is soft: rows are only flagged, and the finders that start from getFind or
 * findById leave flagged rows out. Instance helpers search the in-memory token list. Each property
 * read or write passes through a pair of _ebean_get_/_ebean_set_ methods that report to the Ebean
 * intercept, while the _ebean_getni_/_ebean_setni_ variants touch the field directly. Ebean also
 * reaches the fields by index, in the order given by _ebean_getFieldNames.
 */
package models;

import com.avaje.ebean.ExpressionList;
import com.avaje.ebean.Query;
import com.avaje.ebean.bean.EntityBean;
import com.avaje.ebean.common.BeanList;
import com.fasterxml.jackson.annotation.JsonBackReference;
import com.talnolio.licensing.LicenseType;
import com.talnolio.ls.util.WebUtils;
import com.talnolio.ls.util.NetworkUtils;
import com.talnolio.ls.validation.IPAddressRange;

import controllers.routes;

import java.beans.PropertyChangeEvent;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.apache.commons.lang3.StringUtils;

import play.core.enhancers.PropertiesEnhancer;
import play.data.validation.Constraints;
import play.db.ebean.Model;
import play.libs.F;

@SuppressWarnings("UnusedDeclaration")
@Entity
@play.core.enhancers.PropertiesEnhancer.RewrittenAccessor
@play.core.enhancers.PropertiesEnhancer.GeneratedAccessor
public class AccessGroup extends KeyedEntity implements EntityBean {
    /**
     * Play validation: a name must be present and at most 254 characters long.
     */
    @Constraints.Required
    @Constraints.MaxLength(254)
    private String name;

    /**
     * Secret string that findByToken looks up and getAccessUrl puts into the URL; it stays null
     * until generateAuthToken or setAuthToken sets it.
     */
    private String authToken;

    /**
     * Checked by the IPAddressRange constraint when validated; hasSubnetMask treats null and ""
     * alike as no mask.
     */
    @IPAddressRange
    @play.core.enhancers.PropertiesEnhancer.GeneratedGetAccessor
    @play.core.enhancers.PropertiesEnhancer.GeneratedSetAccessor
    public String subnetMask;

    @play.core.enhancers.PropertiesEnhancer.GeneratedGetAccessor
    @play.core.enhancers.PropertiesEnhancer.GeneratedSetAccessor
    public boolean isActive;

    /**
     * Soft-delete flag set by delete(); getFind and findById filter on it, but the queries in
     * findTotalTokenGroup and hasFloatingGroup do not.
     */
    @Column
    @play.core.enhancers.PropertiesEnhancer.GeneratedGetAccessor
    @play.core.enhancers.PropertiesEnhancer.GeneratedSetAccessor
    public boolean isDeleted;

    /**
     * Holds a LicenseType code, not the enum itself; queries compare it with
     * LicenseType.getCode(). It may be null, which counts as not managed and not floating.
     */
    @Column
    @play.core.enhancers.PropertiesEnhancer.GeneratedGetAccessor
    @play.core.enhancers.PropertiesEnhancer.GeneratedSetAccessor
    public Integer licenseType;

    /**
     * Marks the group that getNameForCharts labels "Total"; findTotalTokenGroup expects at most
     * one such row, and allActive leaves it out.
     */
    @Column
    @play.core.enhancers.PropertiesEnhancer.GeneratedGetAccessor
    @play.core.enhancers.PropertiesEnhancer.GeneratedSetAccessor
    public boolean isTotalToken;

    /**
     * Left out of INSERT statements, so a new row gets its value from the database and the field
     * stays null on an unsaved or just-inserted bean until it is reloaded.
     */
    @Column(insertable = false)
    @Temporal(TemporalType.TIMESTAMP)
    @play.core.enhancers.PropertiesEnhancer.GeneratedGetAccessor
    @play.core.enhancers.PropertiesEnhancer.GeneratedSetAccessor
    public Date createdAt;

    /**
     * Saves and deletes cascade to the tokens, which are linked through a non-null group_id
     * column; as a Jackson back reference the list is left out when the group is serialized to
     * JSON.
     */
    @JsonBackReference
    @OneToMany(cascade = CascadeType.ALL)
    @JoinColumn(name = "group_id", nullable = false)
    @play.core.enhancers.PropertiesEnhancer.GeneratedGetAccessor
    @play.core.enhancers.PropertiesEnhancer.GeneratedSetAccessor
    public List<AccessToken> tokens;

    /**
     * Shared Ebean finder keyed by the Long id; every static query in this class starts from it.
     */
    private static Model.Finder<Long, AccessGroup> find = new Model.Finder<Long, AccessGroup>(Long.class, AccessGroup.class);

    /**
     * Set once in the static initializer to the fully qualified class name and returned by
     * _ebean_getMarker.
     */
    private static String _EBEAN_MARKER;

    /**
     * Defaults go through the intercepting setters, so a new group is active, not deleted and not
     * the total group; _ebean_newInstance picks up the same defaults.
     */
    public AccessGroup() {
        this.setIsActive(true);
        this.setIsDeleted(false);
        this.setIsTotalToken(false);
    }

    public String getName() {
        return _ebean_get_name();
    }

    public void setName(String name) {
        _ebean_set_name(name);
    }

    public String getAuthToken() {
        return _ebean_get_authToken();
    }

    public void setAuthToken(String authToken) {
        _ebean_set_authToken(authToken);
    }

    /**
     * Soft delete: instead of removing the row it sets isDeleted, clears isActive and saves. The
     * tokens stay in place, and the cascade on tokens is never reached through this method.
     */
    @Override
    public void delete() {
        setIsDeleted(true);
        setIsActive(false);
        save();
    }

    /**
     * Joins the absolute URL of the dashboard index route with this group's auth token;
     * generateAuthToken must run first if no token has been set yet.
     */
    public String getAccessUrl() {
        return WebUtils.buildUrl(NetworkUtils.absoluteUrl(routes.Dashboard.index()), _ebean_get_authToken());
    }

    public boolean hasSubnetMask() {
        return StringUtils.isNotEmpty(this.getSubnetMask());
    }

    /**
     * Case-insensitive match against the token's product enum name, and only active tokens count.
     * For example, "alpha" matches an active token whose product name is ALPHA, but an inactive
     * one returns false. productName must not be null.
     */
    public boolean hasProduct(String productName) {
        for (AccessToken token : this.getTokens()) {
            if (productName.equalsIgnoreCase(token.getProduct().name()) && token.isActive()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Null or any code other than the managed one gives false. getLicenseTypeText, by contrast,
     * calls a null type "managed".
     */
    public boolean isUsingManagedLicense() {
        return LicenseType.LS_MANAGED.getCode().equals(this.getLicenseType());
    }

    /**
     * Only the floating code yields "floating"; every other value, null included, falls through to
     * "managed".
     */
    public String getLicenseTypeText() {
        return LicenseType.LS_FLOATING.getCode().equals(this.getLicenseType()) ? "floating" : "managed";
    }

    /**
     * Replaces the token in memory with a random UUID string (36 characters) and does not save it.
     * Any URL built before this from getAccessUrl stops matching.
     */
    public void generateAuthToken() {
        this._ebean_set_authToken(UUID.randomUUID().toString());
    }

    /**
     * The total group always shows "Total". Other names are cut to 30 characters by
     * StringUtils.abbreviate, so a 40-character name becomes its first 27 characters plus "...". A
     * null name stays null.
     */
    public String getNameForCharts() {
        return this.getIsTotalToken() ? "Total" : StringUtils.abbreviate(this._ebean_get_name(), 30);
    }

    /**
     * Linear scan of the loaded tokens by id; returns null when none matches, including when
     * tokenId is null.
     */
    public AccessToken getToken(Long tokenId) {
        for (AccessToken token : this.getTokens()) {
            if (token.getId().equals(tokenId)) {
                return token;
            }
        }
        return null;
    }

    /**
     * Compares with ==, so it finds a token only when the very same Product instance is passed;
     * returns the first match or null.
     */
    public AccessToken getToken(Product product) {
        for (AccessToken token : this.getTokens()) {
            if (token.getProduct() == product) return token;
        }
        return null;
    }

    /**
     * Starting point for queries that should never see soft-deleted groups; callers chain further
     * filters onto the returned expression list.
     */
    public static ExpressionList<AccessGroup> getFind() {
        return find.where().eq("isDeleted", false);
    }

    /**
     * Loads by primary key and then hides soft-deleted rows by returning null. A null id returns
     * null without a query.
     */
    public static AccessGroup findById(@Nullable Long groupId) {
        if (groupId == null) {
            return null;
        }
        AccessGroup accessGroup = find.byId(groupId);
        return accessGroup != null && accessGroup.getIsDeleted() ? null : accessGroup;
    }

    /**
     * Does not filter on isDeleted, so a soft-deleted total group can still be returned; returns
     * null when no row matches.
     */
    public static AccessGroup findTotalTokenGroup() {
        return find.where().eq("isTotalToken", true).findUnique();
    }

    /**
     * Active, not deleted and not the total group, newest first by the created_at column; it
     * matches getBaseActiveQuery without the license type filter.
     */
    public static List<AccessGroup> allActive() {
        return getFind().eq("isActive", true).eq("isTotalToken", false).order("created_at desc").findList();
    }

    public static List<AccessGroup> allActiveOfType(LicenseType licenseType) {
        return getBaseActiveQuery(licenseType).findList();
    }

    /**
     * Same filters as allActiveOfType, but it runs a count query instead of loading the rows.
     */
    private static int countActiveOfType(LicenseType licenseType) {
        return getBaseActiveQuery(licenseType).findRowCount();
    }

    /**
     * licenseType must not be null, because its code is read at once. The result is ordered newest
     * first by created_at.
     */
    private static Query<AccessGroup> getBaseActiveQuery(LicenseType licenseType) {
        return getFind().eq("isActive", true).eq("isTotalToken", false).eq("licenseType", licenseType.getCode()).order("created_at desc");
    }

    /**
     * Uses find directly, so deleted and inactive groups of floating type count as well; only the
     * total group is left out.
     */
    public static boolean hasFloatingGroup() {
        return find.where().eq("isTotalToken", false).eq("licenseType", LicenseType.LS_FLOATING.getCode()).findRowCount() != 0;
    }

    /**
     * Runs two count queries and is true only when at least one active group of each type exists:
     * 3 managed and 0 floating gives false, 1 and 1 gives true.
     */
    public static boolean hasMultipleTypes() {
        int managedGroups = countActiveOfType(LicenseType.LS_MANAGED);
        int floatingGroups = countActiveOfType(LicenseType.LS_FLOATING);
        return managedGroups != 0 && floatingGroups != 0;
    }

    /**
     * Soft-deleted groups are skipped, so the token of a deleted group finds nothing; returns null
     * when nothing matches and expects at most one row.
     */
    public static AccessGroup findByToken(String authToken) {
        return getFind().where().eq("authToken", authToken).findUnique();
    }

    public static boolean isNotFloating(Long groupId) {
        AccessGroup accessGroup = AccessGroup.findById(groupId);
        // A missing or deleted group, or one whose licenseType is null, counts as not floating.
        return accessGroup == null || !LicenseType.LS_FLOATING.getCode().equals(accessGroup.getLicenseType());
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.DEFAULT_STYLE);
        // id, name and authToken are read straight from the fields, with no intercept call, while
        // the properties below go through their getters and so through the intercept.
        builder.append("id", this.id).append("name", this.name).append("authToken", this.authToken);
        builder.append("subnetMask", this.getSubnetMask());
        builder.append("active", this.getIsActive());
        builder.append("deleted", this.getIsDeleted());
        builder.append("licenseType", this.getLicenseType());
        builder.append("totalToken", this.getIsTotalToken());
        builder.append("createdAt", this.getCreatedAt());
        // getTokens replaces a null list with an empty one, so this prints [] rather than null for
        // a group without tokens.
        builder.append("tokens", this.getTokens());
        return builder.toString();
    }

    @play.core.enhancers.PropertiesEnhancer.GeneratedAccessor
    public String getSubnetMask() {
        return this._ebean_get_subnetMask();
    }

    @play.core.enhancers.PropertiesEnhancer.GeneratedAccessor
    public void setSubnetMask(String subnetMask) {
        this._ebean_set_subnetMask(subnetMask);
    }

    @play.core.enhancers.PropertiesEnhancer.GeneratedAccessor
    public boolean getIsActive() {
        return this._ebean_get_isActive();
    }

    @play.core.enhancers.PropertiesEnhancer.GeneratedAccessor
    public void setIsActive(boolean isActive) {
        this._ebean_set_isActive(isActive);
    }

    @play.core.enhancers.PropertiesEnhancer.GeneratedAccessor
    public boolean getIsDeleted() {
        return this._ebean_get_isDeleted();
    }

    @play.core.enhancers.PropertiesEnhancer.GeneratedAccessor
    public void setIsDeleted(boolean isDeleted) {
        this._ebean_set_isDeleted(isDeleted);
    }

    @play.core.enhancers.PropertiesEnhancer.GeneratedAccessor
    public Integer getLicenseType() {
        return this._ebean_get_licenseType();
    }

    @play.core.enhancers.PropertiesEnhancer.GeneratedAccessor
    public void setLicenseType(Integer licenseType) {
        this._ebean_set_licenseType(licenseType);
    }

    @play.core.enhancers.PropertiesEnhancer.GeneratedAccessor
    public boolean getIsTotalToken() {
        return this._ebean_get_isTotalToken();
    }

    @play.core.enhancers.PropertiesEnhancer.GeneratedAccessor
    public void setIsTotalToken(boolean isTotalToken) {
        this._ebean_set_isTotalToken(isTotalToken);
    }

    @play.core.enhancers.PropertiesEnhancer.GeneratedAccessor
    public Date getCreatedAt() {
        return this._ebean_get_createdAt();
    }

    @play.core.enhancers.PropertiesEnhancer.GeneratedAccessor
    public void setCreatedAt(Date createdAt) {
        this._ebean_set_createdAt(createdAt);
    }

    @play.core.enhancers.PropertiesEnhancer.GeneratedAccessor
    public List<AccessToken> getTokens() {
        return this._ebean_get_tokens();
    }

    @play.core.enhancers.PropertiesEnhancer.GeneratedAccessor
    public void setTokens(List<AccessToken> tokens) {
        this._ebean_set_tokens(tokens);
    }

    static {
        // Runs once when the class loads, so _ebean_getMarker never returns null.
        _EBEAN_MARKER = "models.AccessGroup";
    }

    @Override
    public String _ebean_getMarker() {
        return _EBEAN_MARKER;
    }

    /**
     * Each intercepting getter calls preGetter with the property name before it returns the field,
     * so the intercept sees every read, for example to load a property not yet fetched.
     */
    protected String _ebean_get_name() {
        _ebean_intercept.preGetter("name");
        return name;
    }

    /**
     * The old value is read through the intercepting getter and passed to preSetter before the
     * assignment; postSetter then finishes the change with the event it returned. Swapping these
     * steps would hand the intercept the new value as the old one.
     */
    protected void _ebean_set_name(String val) {
        PropertyChangeEvent event = _ebean_intercept.preSetter(true, "name", _ebean_get_name(), val);
        name = val;
        _ebean_intercept.postSetter(event);
    }

    /**
     * The ni accessors skip the intercept completely; _ebean_getField, _ebean_setField and
     * _ebean_createCopy rely on them to move raw values without recording reads or changes.
     */
    protected String _ebean_getni_name() {
        return name;
    }

    protected void _ebean_setni_name(String val) {
        name = val;
    }

    protected String _ebean_get_authToken() {
        _ebean_intercept.preGetter("authToken");
        return authToken;
    }

    protected void _ebean_set_authToken(String val) {
        PropertyChangeEvent event = _ebean_intercept.preSetter(true, "authToken", _ebean_get_authToken(), val);
        authToken = val;
        _ebean_intercept.postSetter(event);
    }

    protected String _ebean_getni_authToken() {
        return authToken;
    }

    protected void _ebean_setni_authToken(String val) {
        authToken = val;
    }

    protected String _ebean_get_subnetMask() {
        _ebean_intercept.preGetter("subnetMask");
        return subnetMask;
    }

    protected void _ebean_set_subnetMask(String val) {
        PropertyChangeEvent event = _ebean_intercept.preSetter(true, "subnetMask", _ebean_get_subnetMask(), val);
        subnetMask = val;
        _ebean_intercept.postSetter(event);
    }

    protected String _ebean_getni_subnetMask() {
        return subnetMask;
    }

    protected void _ebean_setni_subnetMask(String val) {
        subnetMask = val;
    }

    protected boolean _ebean_get_isActive() {
        _ebean_intercept.preGetter("isActive");
        return isActive;
    }

    protected void _ebean_set_isActive(boolean val) {
        PropertyChangeEvent event = _ebean_intercept.preSetter(true, "isActive", _ebean_get_isActive(), val);
        isActive = val;
        _ebean_intercept.postSetter(event);
    }

    protected boolean _ebean_getni_isActive() {
        return isActive;
    }

    protected void _ebean_setni_isActive(boolean val) {
        isActive = val;
    }

    protected boolean _ebean_get_isDeleted() {
        _ebean_intercept.preGetter("isDeleted");
        return isDeleted;
    }

    protected void _ebean_set_isDeleted(boolean val) {
        PropertyChangeEvent event = _ebean_intercept.preSetter(true, "isDeleted", _ebean_get_isDeleted(), val);
        isDeleted = val;
        _ebean_intercept.postSetter(event);
    }

    protected boolean _ebean_getni_isDeleted() {
        return isDeleted;
    }

    protected void _ebean_setni_isDeleted(boolean val) {
        isDeleted = val;
    }

    protected Integer _ebean_get_licenseType() {
        _ebean_intercept.preGetter("licenseType");
        return licenseType;
    }

    protected void _ebean_set_licenseType(Integer val) {
        PropertyChangeEvent event = _ebean_intercept.preSetter(true, "licenseType", _ebean_get_licenseType(), val);
        licenseType = val;
        _ebean_intercept.postSetter(event);
    }

    protected Integer _ebean_getni_licenseType() {
        return licenseType;
    }

    protected void _ebean_setni_licenseType(Integer val) {
        licenseType = val;
    }

    protected boolean _ebean_get_isTotalToken() {
        _ebean_intercept.preGetter("isTotalToken");
        return isTotalToken;
    }

    protected void _ebean_set_isTotalToken(boolean val) {
        PropertyChangeEvent event = _ebean_intercept.preSetter(true, "isTotalToken", _ebean_get_isTotalToken(), val);
        isTotalToken = val;
        _ebean_intercept.postSetter(event);
    }

    protected boolean _ebean_getni_isTotalToken() {
        return isTotalToken;
    }

    protected void _ebean_setni_isTotalToken(boolean val) {
        isTotalToken = val;
    }

    protected Date _ebean_get_createdAt() {
        _ebean_intercept.preGetter("createdAt");
        return createdAt;
    }

    protected void _ebean_set_createdAt(Date val) {
        PropertyChangeEvent event = _ebean_intercept.preSetter(true, "createdAt", _ebean_get_createdAt(), val);
        createdAt = val;
        _ebean_intercept.postSetter(event);
    }

    protected Date _ebean_getni_createdAt() {
        return createdAt;
    }

    protected void _ebean_setni_createdAt(Date val) {
        createdAt = val;
    }

    /**
     * After notifying the intercept, a null list is replaced with an empty BeanList that is kept
     * in the field, so getTokens never returns null and the loops in hasProduct and getToken are
     * safe on a new group.
     */
    protected List _ebean_get_tokens() {
        _ebean_intercept.preGetter("tokens");
        if (tokens == null)
            tokens = new BeanList();
        return tokens;
    }

    /**
     * List properties go through preSetterMany rather than preSetter, and the old value passed is
     * the list from _ebean_get_tokens, so a null list is first replaced by an empty BeanList.
     */
    protected void _ebean_set_tokens(List val) {
        PropertyChangeEvent event = _ebean_intercept.preSetterMany(false, "tokens", _ebean_get_tokens(), val);
        tokens = val;
        _ebean_intercept.postSetter(event);
    }

    protected List _ebean_getni_tokens() {
        return tokens;
    }

    protected void _ebean_setni_tokens(List val) {
        tokens = val;
    }

    /**
     * Field-by-field copy that bypasses the intercept; the id goes through the ni setter.
     */
    @Override
    public Object _ebean_createCopy() {
        AccessGroup p = new AccessGroup();
        p._ebean_setni_id(_ebean_getni_id());
        p.name = name;
        p.authToken = authToken;
        p.subnetMask = subnetMask;
        p.isActive = isActive;
        p.isDeleted = isDeleted;
        p.licenseType = licenseType;
        p.isTotalToken = isTotalToken;
        p.createdAt = createdAt;
        // The copy shares the same token list object with the original, so adding to one list
        // shows up in both.
        p.tokens = tokens;
        return p;
    }

    /**
     * Index-based read without the intercept. The indexes run 0 to 10 in the order of
     * _ebean_getFieldNames, booleans come back boxed, and any other index throws a
     * RuntimeException.
     */
    @Override
    public Object _ebean_getField(int index, Object bean) {
        AccessGroup b = (AccessGroup) bean;
        switch (index) {
            case 0:
                return b._ebean_getni__idGetSet();
            case 1:
                return b._ebean_getni_id();
            case 2:
                return b.name;
            case 3:
                return b.authToken;
            case 4:
                return b.subnetMask;
            case 5:
                return Boolean.valueOf(b.isActive);
            case 6:
                return Boolean.valueOf(b.isDeleted);
            case 7:
                return b.licenseType;
            case 8:
                return Boolean.valueOf(b.isTotalToken);
            case 9:
                return b.createdAt;
            case 10:
                return b.tokens;
        }
        throw new RuntimeException("Invalid index " + index);
    }

    /**
     * Same index map as _ebean_getField, but each read goes through the intercepting getter, so
     * index 10 also replaces a null token list with an empty one.
     */
    @Override
    public Object _ebean_getFieldIntercept(int index, Object bean) {
        AccessGroup b = (AccessGroup) bean;
        switch (index) {
            case 0:
                return b._ebean_get__idGetSet();
            case 1:
                return b._ebean_get_id();
            case 2:
                return b._ebean_get_name();
            case 3:
                return b._ebean_get_authToken();
            case 4:
                return b._ebean_get_subnetMask();
            case 5:
                return Boolean.valueOf(b._ebean_get_isActive());
            case 6:
                return Boolean.valueOf(b._ebean_get_isDeleted());
            case 7:
                return b._ebean_get_licenseType();
            case 8:
                return Boolean.valueOf(b._ebean_get_isTotalToken());
            case 9:
                return b._ebean_get_createdAt();
            case 10:
                return b._ebean_get_tokens();
        }
        throw new RuntimeException("Invalid index " + index);
    }

    /**
     * Index-based write without the intercept. o must have the field's type; a null for indexes 5,
     * 6 or 8 fails while unboxing, and an unknown index throws.
     */
    @Override
    public void _ebean_setField(int index, Object bean, Object o) {
        AccessGroup b = (AccessGroup) bean;
        switch (index) {
            case 0:
                b._ebean_setni__idGetSet((F.Tuple) o);
                return;
            case 1:
                b._ebean_setni_id((Long) o);
                return;
            case 2:
                b.name = (String) o;
                return;
            case 3:
                b.authToken = (String) o;
                return;
            case 4:
                b.subnetMask = (String) o;
                return;
            case 5:
                b.isActive = ((Boolean) o).booleanValue();
                return;
            case 6:
                b.isDeleted = ((Boolean) o).booleanValue();
                return;
            case 7:
                b.licenseType = (Integer) o;
                return;
            case 8:
                b.isTotalToken = ((Boolean) o).booleanValue();
                return;
            case 9:
                b.createdAt = (Date) o;
                return;
            case 10:
                b.tokens = (List) o;
                return;
        }
        throw new RuntimeException("Invalid index " + index);
    }

    /**
     * Same index map and casts as _ebean_setField, but each write goes through the intercepting
     * setter, so the change is recorded for the intercept.
     */
    @Override
    public void _ebean_setFieldIntercept(int index, Object bean, Object o) {
        AccessGroup b = (AccessGroup) bean;
        switch (index) {
            case 0:
                b._ebean_set__idGetSet((F.Tuple) o);
                return;
            case 1:
                b._ebean_set_id((Long) o);
                return;
            case 2:
                b._ebean_set_name((String) o);
                return;
            case 3:
                b._ebean_set_authToken((String) o);
                return;
            case 4:
                b._ebean_set_subnetMask((String) o);
                return;
            case 5:
                b._ebean_set_isActive(((Boolean) o).booleanValue());
                return;
            case 6:
                b._ebean_set_isDeleted(((Boolean) o).booleanValue());
                return;
            case 7:
                b._ebean_set_licenseType((Integer) o);
                return;
            case 8:
                b._ebean_set_isTotalToken(((Boolean) o).booleanValue());
                return;
            case 9:
                b._ebean_set_createdAt((Date) o);
                return;
            case 10:
                b._ebean_set_tokens((List) o);
                return;
        }
        throw new RuntimeException("Invalid index " + index);
    }

    /**
     * The position of each name is the index used by the four index-based accessors above, so
     * adding or reordering a property means updating all five methods together.
     */
    @Override
    public String[] _ebean_getFieldNames() {
        return (new String[]{"_idGetSet", "id", "name", "authToken", "subnetMask", "isActive", "isDeleted", "licenseType", "isTotalToken", "createdAt", "tokens"});
    }

    /**
     * No property of this class is embedded, so there is nothing to mark, and
     * _ebean_isEmbeddedNewOrDirty always reports false.
     */
    @Override
    public void _ebean_setEmbeddedLoaded() {
    }

    @Override
    public boolean _ebean_isEmbeddedNewOrDirty() {
        return false;
    }

    /**
     * Uses the public constructor, so an instance created here starts with the same active, not
     * deleted, not total defaults.
     */
    @Override
    public Object _ebean_newInstance() {
        return new AccessGroup();
    }

}
