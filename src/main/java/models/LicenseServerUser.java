/*
 * Persists a license-server account and serves it as the Deadbolt subject for authorization: the
 * email is the identifier, and the single role supplies both the role list and the permissions.
 * Passwords are stored only as BCrypt hashes set through setPassword, and authenticate checks a
 * candidate against that hash for accounts with no LDAP domain. Static lookups go through the
 * shared find finder, which generateToken also queries to keep each token distinct from stored
 * ones. Property reads and writes pass through Ebean's intercept so lazy loading and change
 * tracking see them, and the index-based accessors at the end must keep the order given by the
 * field-name array.
 */
package models;

import be.objectify.deadbolt.core.models.Subject;

import com.avaje.ebean.bean.EntityBean;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.google.common.collect.Lists;

import java.beans.PropertyChangeEvent;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ManyToOne;
import javax.persistence.OneToOne;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.mindrot.jbcrypt.BCrypt;

import play.core.enhancers.PropertiesEnhancer;
import play.data.validation.Constraints;
import play.db.ebean.Model;
import play.libs.F;

@Entity
@PropertiesEnhancer.GeneratedAccessor
@PropertiesEnhancer.RewrittenAccessor
public class LicenseServerUser extends KeyedEntity implements Subject, EntityBean {

  /**
   * Lookups compare this case-insensitively against a lowercased input, so the stored case does
   * not affect matching.
   */
  @Constraints.Required @Constraints.Email public String email;

  /**
   * Holds a BCrypt hash rather than the plain text, and is left out of JSON output.
   */
  @JsonIgnore @Constraints.Required private String password;

  @ManyToOne public Role role;

  /**
   * A null domain marks a local account, and only such accounts can pass authenticate.
   */
  @ManyToOne public LdapDomain domain;

  /**
   * Excluded from INSERT statements, so a value set on the object before the first save is not
   * written by that insert.
   */
  @Temporal(TemporalType.TIMESTAMP)
  @Column(insertable = false)
  public Date createdAt;

  /**
   * Random UUID string, chosen by generateToken so that no stored user held the same value when it
   * was drawn.
   */
  public String token;

  /**
   * Loaded only when first read, which the intercepted getter triggers.
   */
  @OneToOne(fetch = FetchType.LAZY)
  public RoiCalculator roiCalculator;

  /**
   * Null turns notifications off (see needsNotifications), and both constructors default it to 30.
   */
  public Integer daysBeforeExpirForNotif;

  /**
   * Also excluded from inserts, so it can only reach the database through a later update.
   */
  @Temporal(TemporalType.TIMESTAMP)
  @Column(insertable = false)
  public Date lastNotifiedAt;

  /**
   * Leaves password and role unset; generateToken runs a database query, so construction needs a
   * working Ebean server.
   */
  public LicenseServerUser(String email) {
    setEmail(email);
    setDaysBeforeExpirForNotif(30);
    generateToken();
  }

  /**
   * The password argument is plain text and is hashed by setPassword before it is stored.
   */
  public LicenseServerUser(String email, String password, Role role) {
    setEmail(email);
    setRole(role);
    setDaysBeforeExpirForNotif(30);
    setPassword(password);
    generateToken();
  }

  /**
   * Hashes with a fresh random salt on each call, so the same password set twice gives two
   * different stored strings. The salt is kept inside the hash, which is what lets checkpw verify
   * it later.
   */
  public void setPassword(final String password) {
    _ebean_set_password(BCrypt.hashpw(password, BCrypt.gensalt()));
  }

  public String getPassword() {
    return _ebean_get_password();
  }

  public static LicenseServerUser authenticate(final String email, final String password) {
    if (email == null) {
      return null;
    }
    LicenseServerUser user =
        find.where().ieq("email", email.toLowerCase()).isNull("domain").findUnique();
    if (user == null) {
      return null;
    }
    // checkpw reads the salt from the stored hash, hashes the candidate with it, and compares the
    // two, so no separate salt column is needed.
    if (BCrypt.checkpw(password, user.getPassword()) != true) {
      return null;
    }
    return user;
  }
  
  /**
   * Draws random UUIDs until the count query finds no stored row with that token. In practice the
   * loop almost always exits on the first pass.
   */
  public void generateToken() {
    // regenerate until no other user holds the same token
    while (true) {
      this.setToken(UUID.randomUUID().toString());
      if (find.where().eq("token", this.getToken()).findRowCount() == 0) {
        break;
      }
    }
  }

  /**
   * Counts every stored user, with or without a domain.
   */
  public static Integer getTotalCount() {
    return find.findRowCount();
  }

  /**
   * Filters on the raw foreign-key column domain_id. The domain argument must not be null, since
   * its id is read directly.
   */
  public static Integer countWithDomain(LdapDomain domain) {
    return find.where().eq("domain_id", domain.id).findRowCount();
  }

  public static List<LicenseServerUser> withDomain(LdapDomain domain) {
    return find.where().eq("domain_id", domain.id).findList();
  }

  /**
   * Unlike authenticate, this matches users in any domain. It fetches the role in the same query,
   * so getRoles and getPermissions do not need a separate load. It returns null for a null email
   * or when no user matches.
   */
  public static LicenseServerUser findByEmail(final String email) {
    if (email == null) {
      return null;
    }
    return LicenseServerUser.find.fetch("role").where().ieq("email", email.toLowerCase()).findUnique(); 
  }

  @Override
  @JsonIgnore
  public List<? extends be.objectify.deadbolt.core.models.Role> getRoles() {
    // Deadbolt expects a list, so the single role is wrapped in a one-element list.
    return Lists.newArrayList(getRole());
  }

  @Override
  @JsonIgnore
  public List<? extends Permission> getPermissions() {
    // Requires a role to be set, because permissions are read from the role alone.
    return getRole().getPermissions();
  }

  @Override
  @JsonIgnore
  public String getIdentifier() {
    // Deadbolt identifies the subject by its email.
    return getEmail();
  }

  @Override
  public String toString() {
    // Also reads the role's name, so it needs a role to be set.
    return "User{" + "email='" + getEmail() + '\'' + ", role=" + getRole().name + '}';
  }

  public boolean needsNotifications() {
    // Only null counts as off; a value of zero or a negative number still reports that
    // notifications are wanted.
    return getDaysBeforeExpirForNotif() != null;
  }

  /**
   * methods are generated by ebean below
   *
   */

  @PropertiesEnhancer.GeneratedAccessor
  public String getEmail() {
    return _ebean_get_email();
  }

  @PropertiesEnhancer.GeneratedAccessor
  public void setEmail(String email) {
    _ebean_set_email(email);
  }

  @PropertiesEnhancer.GeneratedAccessor
  public Role getRole() {
    return _ebean_get_role();
  }

  @PropertiesEnhancer.GeneratedAccessor
  public void setRole(Role role) {
    _ebean_set_role(role);
  }

  @PropertiesEnhancer.GeneratedAccessor
  public LdapDomain getDomain() {
    return _ebean_get_domain();
  }

  @PropertiesEnhancer.GeneratedAccessor
  public void setDomain(LdapDomain domain) {
    _ebean_set_domain(domain);
  }

  @PropertiesEnhancer.GeneratedAccessor
  public Date getCreatedAt() {
    return _ebean_get_createdAt();
  }

  @PropertiesEnhancer.GeneratedAccessor
  public void setCreatedAt(Date createdAt) {
    _ebean_set_createdAt(createdAt);
  }

  @PropertiesEnhancer.GeneratedAccessor
  public String getToken() {
    return _ebean_get_token();
  }

  @PropertiesEnhancer.GeneratedAccessor
  public void setToken(String token) {
    _ebean_set_token(token);
  }

  @PropertiesEnhancer.GeneratedAccessor
  public RoiCalculator getRoiCalculator() {
    return _ebean_get_roiCalculator();
  }

  @PropertiesEnhancer.GeneratedAccessor
  public void setRoiCalculator(RoiCalculator roiCalculator) {
    _ebean_set_roiCalculator(roiCalculator);
  }

  @PropertiesEnhancer.GeneratedAccessor
  public Integer getDaysBeforeExpirForNotif() {
    return _ebean_get_daysBeforeExpirForNotif();
  }

  @PropertiesEnhancer.GeneratedAccessor
  public void setDaysBeforeExpirForNotif(Integer daysBeforeExpirForNotif) {
    _ebean_set_daysBeforeExpirForNotif(daysBeforeExpirForNotif);
  }

  @PropertiesEnhancer.GeneratedAccessor
  public Date getLastNotifiedAt() {
    return _ebean_get_lastNotifiedAt();
  }

  @PropertiesEnhancer.GeneratedAccessor
  public void setLastNotifiedAt(Date lastNotifiedAt) {
    _ebean_set_lastNotifiedAt(lastNotifiedAt);
  }

  /**
   * Shared query entry point keyed by a Long id, used by every static lookup and by generateToken.
   */
  public static Model.Finder<Long, LicenseServerUser> find =
      new Model.Finder<>(Long.class, LicenseServerUser.class);
  /**
   * Returned by _ebean_getMarker to name this entity type.
   */
  private static String _EBEAN_MARKER = "models.LicenseServerUser";

  /**
   * Leaves every field null and does not generate a token; _ebean_newInstance and
   * _ebean_createCopy both build instances through it.
   */
  public LicenseServerUser() {}

  @Override
  public String _ebean_getMarker() {
    return _EBEAN_MARKER;
  }

  /**
   * Intercepted getter: preGetter lets Ebean load the property first when the bean is only partly
   * loaded.
   */
  protected String _ebean_get_email() {
    this._ebean_intercept.preGetter("email");
    return this.email;
  }

  /**
   * Intercepted setter: preSetter receives the old value, read through the intercepted getter, and
   * the new value so Ebean can mark the property dirty. postSetter then completes the change
   * notification.
   */
  protected void _ebean_set_email(String v) {
    PropertyChangeEvent evt$ = this._ebean_intercept.preSetter(true, "email", this._ebean_get_email(), v);
    this.email = v;
    this._ebean_intercept.postSetter(evt$);
  }

  /**
   * Non-intercepted pair that reads and writes the field directly, with no loading and no dirty
   * marking. The same pattern repeats for every property below.
   */
  protected String _ebean_getni_email() {
    return this.email;
  }

  protected void _ebean_setni_email(String v) {
    this.email = v;
  }

  protected String _ebean_get_password() {
    this._ebean_intercept.preGetter("password");
    return this.password;
  }

  /**
   * Stores whatever it is given; setPassword passes it an already-hashed value.
   */
  protected void _ebean_set_password(String v) {
    PropertyChangeEvent evt$ = this._ebean_intercept.preSetter(true, "password", this._ebean_get_password(), v);
    this.password = v;
    this._ebean_intercept.postSetter(evt$);
  }

  protected String _ebean_getni_password() {
    return this.password;
  }

  protected void _ebean_setni_password(String v) {
    this.password = v;
  }

  protected Role _ebean_get_role() {
    this._ebean_intercept.preGetter("role");
    return this.role;
  }

  protected void _ebean_set_role(Role v) {
    PropertyChangeEvent evt$ = this._ebean_intercept.preSetter(true, "role", this._ebean_get_role(), v);
    this.role = v;
    this._ebean_intercept.postSetter(evt$);
  }

  protected Role _ebean_getni_role() {
    return this.role;
  }

  protected void _ebean_setni_role(Role v) {
    this.role = v;
  }

  protected LdapDomain _ebean_get_domain() {
    this._ebean_intercept.preGetter("domain");
    return this.domain;
  }

  protected void _ebean_set_domain(LdapDomain v) {
    PropertyChangeEvent evt$ = this._ebean_intercept.preSetter(true, "domain", this._ebean_get_domain(), v);
    this.domain = v;
    this._ebean_intercept.postSetter(evt$);
  }

  protected LdapDomain _ebean_getni_domain() {
    return this.domain;
  }

  protected void _ebean_setni_domain(LdapDomain v) {
    this.domain = v;
  }

  protected Date _ebean_get_createdAt() {
    this._ebean_intercept.preGetter("createdAt");
    return this.createdAt;
  }

  protected void _ebean_set_createdAt(Date v) {
    PropertyChangeEvent evt$ = this._ebean_intercept.preSetter(true, "createdAt", this._ebean_get_createdAt(), v);
    this.createdAt = v;
    this._ebean_intercept.postSetter(evt$);
  }

  protected Date _ebean_getni_createdAt() {
    return this.createdAt;
  }

  protected void _ebean_setni_createdAt(Date v) {
    this.createdAt = v;
  }

  protected String _ebean_get_token() {
    this._ebean_intercept.preGetter("token");
    return this.token;
  }

  protected void _ebean_set_token(String v) {
    PropertyChangeEvent evt$ = this._ebean_intercept.preSetter(true, "token", this._ebean_get_token(), v);
    this.token = v;
    this._ebean_intercept.postSetter(evt$);
  }

  protected String _ebean_getni_token() {
    return this.token;
  }

  protected void _ebean_setni_token(String v) {
    this.token = v;
  }

  protected RoiCalculator _ebean_get_roiCalculator() {
    this._ebean_intercept.preGetter("roiCalculator");
    return this.roiCalculator;
  }

  protected void _ebean_set_roiCalculator(RoiCalculator v) {
    PropertyChangeEvent evt$ = this._ebean_intercept.preSetter(true, "roiCalculator", this._ebean_get_roiCalculator(), v);
    this.roiCalculator = v;
    this._ebean_intercept.postSetter(evt$);
  }

  protected RoiCalculator _ebean_getni_roiCalculator() {
    return this.roiCalculator;
  }

  protected void _ebean_setni_roiCalculator(RoiCalculator v) {
    this.roiCalculator = v;
  }

  protected Integer _ebean_get_daysBeforeExpirForNotif() {
    this._ebean_intercept.preGetter("daysBeforeExpirForNotif");
    return this.daysBeforeExpirForNotif;
  }

  protected void _ebean_set_daysBeforeExpirForNotif(Integer v) {
    PropertyChangeEvent evt$ = this._ebean_intercept.preSetter(true, "daysBeforeExpirForNotif", this._ebean_get_daysBeforeExpirForNotif(), v);
    this.daysBeforeExpirForNotif = v;
    this._ebean_intercept.postSetter(evt$);
  }

  protected Integer _ebean_getni_daysBeforeExpirForNotif() {
    return this.daysBeforeExpirForNotif;
  }

  protected void _ebean_setni_daysBeforeExpirForNotif(Integer v) {
    this.daysBeforeExpirForNotif = v;
  }

  protected Date _ebean_get_lastNotifiedAt() {
    this._ebean_intercept.preGetter("lastNotifiedAt");
    return this.lastNotifiedAt;
  }

  protected void _ebean_set_lastNotifiedAt(Date v) {
    PropertyChangeEvent evt$ = this._ebean_intercept.preSetter(true, "lastNotifiedAt", this._ebean_get_lastNotifiedAt(), v);
    this.lastNotifiedAt = v;
    this._ebean_intercept.postSetter(evt$);
  }

  protected Date _ebean_getni_lastNotifiedAt() {
    return this.lastNotifiedAt;
  }

  protected void _ebean_setni_lastNotifiedAt(Date v) {
    this.lastNotifiedAt = v;
  }

  /**
   * Makes a shallow copy: role, domain and roiCalculator references are shared with the original,
   * and the id is carried over through the non-intercepted setter.
   */
  public Object _ebean_createCopy() {
    LicenseServerUser obj = new LicenseServerUser();
    obj._ebean_setni_id(this._ebean_getni_id());
    obj.email = this.email;
    obj.password = this.password;
    obj.role = this.role;
    obj.domain = this.domain;
    obj.createdAt = this.createdAt;
    obj.token = this.token;
    obj.roiCalculator = this.roiCalculator;
    obj.daysBeforeExpirForNotif = this.daysBeforeExpirForNotif;
    obj.lastNotifiedAt = this.lastNotifiedAt;
    return obj;
  }

  /**
   * Index-based read with no interception. Indices 0 and 1 are _idGetSet and id, and 2 to 10
   * follow the order in _ebean_getFieldNames. Example: n = 4 returns role. Any other n throws.
   */
  public Object _ebean_getField(int n, Object bean) {
    LicenseServerUser b = (LicenseServerUser) bean;
    switch (n) {
      case 0: return b._ebean_getni__idGetSet();
      case 1: return b._ebean_getni_id();
      case 2: return b.email;
      case 3: return b.password;
      case 4: return b.role;
      case 5: return b.domain;
      case 6: return b.createdAt;
      case 7: return b.token;
      case 8: return b.roiCalculator;
      case 9: return b.daysBeforeExpirForNotif;
      case 10: return b.lastNotifiedAt;
      default: throw new RuntimeException("Invalid index " + n);
    }
  }

  /**
   * Uses the same index mapping but goes through the intercepted getters, so a read can trigger
   * lazy loading.
   */
  public Object _ebean_getFieldIntercept(int n, Object bean) {
    LicenseServerUser b = (LicenseServerUser) bean;
    switch (n) {
      case 0: return b._ebean_get__idGetSet();
      case 1: return b._ebean_get_id();
      case 2: return b._ebean_get_email();
      case 3: return b._ebean_get_password();
      case 4: return b._ebean_get_role();
      case 5: return b._ebean_get_domain();
      case 6: return b._ebean_get_createdAt();
      case 7: return b._ebean_get_token();
      case 8: return b._ebean_get_roiCalculator();
      case 9: return b._ebean_get_daysBeforeExpirForNotif();
      case 10: return b._ebean_get_lastNotifiedAt();
      default: throw new RuntimeException("Invalid index " + n);
    }
  }

  /**
   * Writes directly by index using unchecked casts, so a value of the wrong type raises
   * ClassCastException.
   */
  public void _ebean_setField(int n, Object bean, Object value) {
    LicenseServerUser b = (LicenseServerUser) bean;
    switch (n) {
      case 0: b._ebean_setni__idGetSet((F.Tuple) value); break;
      case 1: b._ebean_setni_id((Long) value); break;
      case 2: b.email = (String) value; break;
      case 3: b.password = (String) value; break;
      case 4: b.role = (Role) value; break;
      case 5: b.domain = (LdapDomain) value; break;
      case 6: b.createdAt = (Date) value; break;
      case 7: b.token = (String) value; break;
      case 8: b.roiCalculator = (RoiCalculator) value; break;
      case 9: b.daysBeforeExpirForNotif = (Integer) value; break;
      case 10: b.lastNotifiedAt = (Date) value; break;
      default: throw new RuntimeException("Invalid index " + n);
    }
  }

  /**
   * Writes by index through the intercepted setters. Index 3 stores the value exactly as given,
   * without the BCrypt hashing that setPassword applies.
   */
  public void _ebean_setFieldIntercept(int n, Object bean, Object value) {
    LicenseServerUser b = (LicenseServerUser) bean;
    switch (n) {
      case 0: b._ebean_set__idGetSet((F.Tuple) value); break;
      case 1: b._ebean_set_id((Long) value); break;
      case 2: b._ebean_set_email((String) value); break;
      case 3: b._ebean_set_password((String) value); break;
      case 4: b._ebean_set_role((Role) value); break;
      case 5: b._ebean_set_domain((LdapDomain) value); break;
      case 6: b._ebean_set_createdAt((Date) value); break;
      case 7: b._ebean_set_token((String) value); break;
      case 8: b._ebean_set_roiCalculator((RoiCalculator) value); break;
      case 9: b._ebean_set_daysBeforeExpirForNotif((Integer) value); break;
      case 10: b._ebean_set_lastNotifiedAt((Date) value); break;
      default: throw new RuntimeException("Invalid index " + n);
    }
  }

  /**
   * Each name's position here is the index used by the four switch methods above, so adding a
   * property means changing all five together.
   */
  public String[] _ebean_getFieldNames() {
    return  new String[]{"_idGetSet", "id", "email", "password", "role", "domain", "createdAt", "token", "roiCalculator", "daysBeforeExpirForNotif", "lastNotifiedAt"};
  }

  /**
   * There are no embedded properties, so there is nothing to mark as loaded and nothing embedded
   * can be dirty.
   */
  public void _ebean_setEmbeddedLoaded() {
  }

  public boolean _ebean_isEmbeddedNewOrDirty() {
    return false;
  }

  /**
   * Creates a blank instance; like the no-arg constructor, it generates no token.
   */
  public Object _ebean_newInstance() {
    return new LicenseServerUser();
  }
}
