/*
 * Stores the settings for one LDAP domain as an Ebean entity: host, port, secure flag, admin name
 * and password, base and relative DNs, search filters, and a default Role. The public getters and
 * setters pass every read and write through the inherited _ebean_intercept, so Ebean sees each
 * property access and change. The "ni" accessors read and write the fields directly, skipping that
 * interceptor. Ebean reaches properties by position through the _ebean_getField and
 * _ebean_setField switches, whose numbering must match _ebean_getFieldNames. Two helpers join a
 * relative user or group DN onto baseDN to give an absolute search root.
 */
package models;

import com.avaje.ebean.bean.EntityBean;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.beans.PropertyChangeEvent;

import javax.persistence.Entity;
import javax.persistence.ManyToOne;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.h2.util.StringUtils;

import play.core.enhancers.PropertiesEnhancer;
import play.data.validation.Constraints;
import play.db.ebean.Model;
import play.libs.F;

@Entity
@PropertiesEnhancer.GeneratedAccessor
@PropertiesEnhancer.RewrittenAccessor
public class LdapDomain extends KeyedEntity implements EntityBean {

   /**
    * Active Directory presets: the user and group containers are both CN=Users, so under these
    * defaults both absolute DNs resolve to the same subtree.
    */
   public static final String DEFAULT_AD_USER_DN = "CN=Users";
   public static final String DEFAULT_AD_GROUP_DN = "CN=Users";
   /**
    * The user filter uses a bare {} placeholder, while the member filters below use {0}, so the
    * two kinds of template do not share one placeholder form.
    */
   public static final String DEFAULT_AD_USER_ATTRIBUTE = "(&(objectClass=user)(sAMAccountName={}))";
   public static final String DEFAULT_AD_GROUP_ATTRIBUTE = "name";
   public static final String DEFAULT_AD_MEMBER_ATTRIBUTE = "(member={0})";

   /**
    * OpenLDAP presets, a parallel set to the Active Directory constants above, with separate
    * People and Groups containers and posixAccount/uid matching.
    */
   public static final String DEFAULT_OPENLDAP_USER_DN = "OU=People";
   public static final String DEFAULT_OPENLDAP_GROUP_DN = "OU=Groups";
   public static final String DEFAULT_OPENLDAP_USER_ATTRIBUTE = "(&(objectClass=posixAccount)(uid={}))";
   public static final String DEFAULT_OPENLDAP_GROUP_ATTRIBUTE = "cn";
   public static final String DEFAULT_OPENLDAP_MEMBER_ATTRIBUTE = "(uniqueMember={0})";

   /**
    * Ebean query entry point for this entity, keyed by the Long id used at field index 1.
    */
   public static Model.Finder<Long,LdapDomain> find = new Model.Finder<Long,LdapDomain>(Long.class, LdapDomain.class);

   /**
    * Fresh instances start with secure off and port 1389. These defaults go through the
    * intercepting setters, so they are recorded like any other change.
    */
   public LdapDomain() {
      setSecure(false);
      setPort(1389);
   }

   /**
    * Display name of the domain. It is a required form field and one of the three values shown by
    * toString.
    */
   @Constraints.Required
   @PropertiesEnhancer.GeneratedGetAccessor
   @PropertiesEnhancer.GeneratedSetAccessor
   public String name;

   @Constraints.Required
   @PropertiesEnhancer.GeneratedGetAccessor
   @PropertiesEnhancer.GeneratedSetAccessor
   public String hostname;

   @PropertiesEnhancer.GeneratedGetAccessor
   @PropertiesEnhancer.GeneratedSetAccessor
   public String admin;

   /**
    * Jackson skips this field when reading or writing JSON, so API output never carries it. It is
    * still persisted and is copied by _ebean_createCopy.
    */
   @JsonIgnore
   @PropertiesEnhancer.GeneratedGetAccessor
   @PropertiesEnhancer.GeneratedSetAccessor
   public String password;

   @PropertiesEnhancer.GeneratedGetAccessor
   @PropertiesEnhancer.GeneratedSetAccessor
   public boolean secure;

   /**
    * The Min(1) constraint rejects zero and negative ports during form validation, but it does not
    * check the upper bound of 65535.
    */
   @Constraints.Required
   @Constraints.Min(1L)
   @PropertiesEnhancer.GeneratedGetAccessor
   @PropertiesEnhancer.GeneratedSetAccessor
   public int port;

   /**
    * Root DN that both getUsersDirectoryAbsoluteDn and getGroupsDirectoryAbsoluteDn append after
    * the optional relative DN.
    */
   @Constraints.Required
   @PropertiesEnhancer.GeneratedGetAccessor
   @PropertiesEnhancer.GeneratedSetAccessor
   public String baseDN;

   /**
    * Relative DN of the user container. Null or empty means users are searched directly under
    * baseDN.
    */
   @PropertiesEnhancer.GeneratedGetAccessor
   @PropertiesEnhancer.GeneratedSetAccessor
   public String userDN;

   @PropertiesEnhancer.GeneratedGetAccessor
   @PropertiesEnhancer.GeneratedSetAccessor
   public String groupDN;

   /**
    * Required search filter for users. Defaults are offered by the DEFAULT_*_USER_ATTRIBUTE
    * constants.
    */
   @Constraints.Required
   @PropertiesEnhancer.GeneratedGetAccessor
   @PropertiesEnhancer.GeneratedSetAccessor
   public String userAttribute;

   @Constraints.Required
   @PropertiesEnhancer.GeneratedGetAccessor
   @PropertiesEnhancer.GeneratedSetAccessor
   public String groupAttribute;

   @Constraints.Required
   @PropertiesEnhancer.GeneratedGetAccessor
   @PropertiesEnhancer.GeneratedSetAccessor
   public String memberAttribute;

   /**
    * Required many-to-one link to the Role assigned by default to this domain.
    */
   @Constraints.Required
   @ManyToOne
   @PropertiesEnhancer.GeneratedGetAccessor
   @PropertiesEnhancer.GeneratedSetAccessor
   public Role defaultRole;

   @Override
   public String toString() {
      // Only name, hostname and baseDN are printed, so admin, password and port never appear in
      // logs built from toString. Because it uses the intercepting getters, calling it counts as
      // reading those properties.
      return new ToStringBuilder(this, ToStringStyle.DEFAULT_STYLE).append("name", getName()).append("hostname", getHostname()).append("baseDN", getBaseDN()).toString();
   }

   /**
    * Returns "userDN,baseDN" when userDN has text, otherwise baseDN alone. For example, userDN
    * "OU=People" with baseDN "DC=test" gives "OU=People,DC=test". A null baseDN is appended by
    * StringBuilder as the text "null".
    */
   public String getUsersDirectoryAbsoluteDn() {
      String absUserDn = getBaseDN();
      // An empty userDN counts as absent. Without this check the result would start with a bare
      // comma, as in ",DC=test".
      if(!StringUtils.isNullOrEmpty(getUserDN())) {
         absUserDn = new StringBuilder().append(getUserDN()).append(",").append(getBaseDN()).toString();
      }
      return absUserDn;
   }

   /**
    * Same joining rule as the users method, written as an early return: an empty or null groupDN
    * yields baseDN unchanged, and "OU=Groups" with "DC=test" yields "OU=Groups,DC=test".
    */
   public String getGroupsDirectoryAbsoluteDn() {
      if(StringUtils.isNullOrEmpty(getGroupDN())) {
         return getBaseDN();
      }
      return new StringBuilder().append(getGroupDN()).append(",").append(getBaseDN()).toString();
   }

   /**
    * Each public accessor only delegates to its _ebean_get_/_ebean_set_ pair, so code using these
    * methods gets interception, while direct field access does not.
    */
   @PropertiesEnhancer.GeneratedAccessor public String getName() { return _ebean_get_name(); }
   @PropertiesEnhancer.GeneratedAccessor public void setName(String v) { _ebean_set_name(v); }
   @PropertiesEnhancer.GeneratedAccessor public String getHostname() { return _ebean_get_hostname(); }
   @PropertiesEnhancer.GeneratedAccessor public void setHostname(String v) { _ebean_set_hostname(v); }
   @PropertiesEnhancer.GeneratedAccessor public String getAdmin() { return _ebean_get_admin(); }
   @PropertiesEnhancer.GeneratedAccessor public void setAdmin(String v) { _ebean_set_admin(v); }
   @PropertiesEnhancer.GeneratedAccessor public String getPassword() { return _ebean_get_password(); }
   @PropertiesEnhancer.GeneratedAccessor public void setPassword(String v) { _ebean_set_password(v); }
   @PropertiesEnhancer.GeneratedAccessor public boolean getSecure() { return _ebean_get_secure(); }
   @PropertiesEnhancer.GeneratedAccessor public void setSecure(boolean v) { _ebean_set_secure(v); }
   @PropertiesEnhancer.GeneratedAccessor public int getPort() { return _ebean_get_port(); }
   @PropertiesEnhancer.GeneratedAccessor public void setPort(int v) { _ebean_set_port(v); }
   @PropertiesEnhancer.GeneratedAccessor public String getBaseDN() { return _ebean_get_baseDN(); }
   @PropertiesEnhancer.GeneratedAccessor public void setBaseDN(String v) { _ebean_set_baseDN(v); }
   @PropertiesEnhancer.GeneratedAccessor public String getUserDN() { return _ebean_get_userDN(); }
   @PropertiesEnhancer.GeneratedAccessor public void setUserDN(String v) { _ebean_set_userDN(v); }
   @PropertiesEnhancer.GeneratedAccessor public String getGroupDN() { return _ebean_get_groupDN(); }
   @PropertiesEnhancer.GeneratedAccessor public void setGroupDN(String v) { _ebean_set_groupDN(v); }
   @PropertiesEnhancer.GeneratedAccessor public String getUserAttribute() { return _ebean_get_userAttribute(); }
   @PropertiesEnhancer.GeneratedAccessor public void setUserAttribute(String v) { _ebean_set_userAttribute(v); }
   @PropertiesEnhancer.GeneratedAccessor public String getGroupAttribute() { return _ebean_get_groupAttribute(); }
   @PropertiesEnhancer.GeneratedAccessor public void setGroupAttribute(String v) { _ebean_set_groupAttribute(v); }
   @PropertiesEnhancer.GeneratedAccessor public String getMemberAttribute() { return _ebean_get_memberAttribute(); }
   @PropertiesEnhancer.GeneratedAccessor public void setMemberAttribute(String v) { _ebean_set_memberAttribute(v); }
   @PropertiesEnhancer.GeneratedAccessor public Role getDefaultRole() { return _ebean_get_defaultRole(); }
   @PropertiesEnhancer.GeneratedAccessor public void setDefaultRole(Role v) { _ebean_set_defaultRole(v); }



   /**
    * Class-name marker returned by _ebean_getMarker for Ebean to identify this entity type.
    */
   private static String _EBEAN_MARKER = "models.LdapDomain";
   
   @Override
   public String _ebean_getMarker() {return _EBEAN_MARKER;}
   /**
    * There are no embedded-bean hooks to run, so loading does nothing and the dirty check below
    * always reports false.
    */
   @Override
   public void _ebean_setEmbeddedLoaded() {
   }

   @Override
   public boolean _ebean_isEmbeddedNewOrDirty() {
      return false;
   }

   /**
    * preGetter runs before the field is read, which gives the interceptor the chance to act, for
    * example by loading the value, before it is returned.
    */
   protected String _ebean_get_name() {
      _ebean_intercept.preGetter("name");
      return this.name;
   }
   protected void _ebean_set_name(String v) {
      // The old value is read with the intercepting getter, so a set first does a read of the same
      // property. preSetter receives the old and new values, and the event it returns must be
      // passed to postSetter after the assignment.
      PropertyChangeEvent evt = _ebean_intercept.preSetter(true, "name", _ebean_get_name(), v);
      this.name = v;
      _ebean_intercept.postSetter(evt);
   }
   /**
    * Direct field access with no interception. Ebean uses these for copying and for index-based
    * loading, where change tracking must not fire.
    */
   protected String _ebean_getni_name() { return this.name; }
   protected void _ebean_setni_name(String v) { this.name = v; }
   protected String _ebean_get_hostname() {
      _ebean_intercept.preGetter("hostname");
      return this.hostname;
   }
   protected void _ebean_set_hostname(String v) {
      PropertyChangeEvent evt = _ebean_intercept.preSetter(true, "hostname", _ebean_get_hostname(), v);
      this.hostname = v;
      _ebean_intercept.postSetter(evt);
   }
   protected String _ebean_getni_hostname() { return this.hostname; }
   protected void _ebean_setni_hostname(String v) { this.hostname = v; }
   protected String _ebean_get_admin() {
      _ebean_intercept.preGetter("admin");
      return this.admin;
   }
   protected void _ebean_set_admin(String v) {
      PropertyChangeEvent evt = _ebean_intercept.preSetter(true, "admin", _ebean_get_admin(), v);
      this.admin = v;
      _ebean_intercept.postSetter(evt);
   }
   protected String _ebean_getni_admin() { return this.admin; }
   protected void _ebean_setni_admin(String v) { this.admin = v; }
   protected String _ebean_get_password() {
      _ebean_intercept.preGetter("password");
      return this.password;
   }
   protected void _ebean_set_password(String v) {
      PropertyChangeEvent evt = _ebean_intercept.preSetter(true, "password", _ebean_get_password(), v);
      this.password = v;
      _ebean_intercept.postSetter(evt);
   }
   protected String _ebean_getni_password() { return this.password; }
   protected void _ebean_setni_password(String v) { this.password = v; }
   protected boolean _ebean_get_secure() {
      _ebean_intercept.preGetter("secure");
      return this.secure;
   }
   protected void _ebean_set_secure(boolean v) {
      // For a primitive boolean the old and new values are boxed when passed to preSetter. The
      // pattern is otherwise the same as for the String properties.
      PropertyChangeEvent evt = _ebean_intercept.preSetter(true, "secure", _ebean_get_secure(), v);
      this.secure = v;
      _ebean_intercept.postSetter(evt);
   }
   protected boolean _ebean_getni_secure() { return this.secure; }
   protected void _ebean_setni_secure(boolean v) { this.secure = v; }
   protected int _ebean_get_port() {
      _ebean_intercept.preGetter("port");
      return this.port;
   }
   protected void _ebean_set_port(int v) {
      // Same boxing as secure: the int old and new port values are passed to preSetter as objects.
      PropertyChangeEvent evt = _ebean_intercept.preSetter(true, "port", _ebean_get_port(), v);
      this.port = v;
      _ebean_intercept.postSetter(evt);
   }
   protected int _ebean_getni_port() { return this.port; }
   protected void _ebean_setni_port(int v) { this.port = v; }
   protected String _ebean_get_baseDN() {
      _ebean_intercept.preGetter("baseDN");
      return this.baseDN;
   }
   protected void _ebean_set_baseDN(String v) {
      PropertyChangeEvent evt = _ebean_intercept.preSetter(true, "baseDN", _ebean_get_baseDN(), v);
      this.baseDN = v;
      _ebean_intercept.postSetter(evt);
   }
   protected String _ebean_getni_baseDN() { return this.baseDN; }
   protected void _ebean_setni_baseDN(String v) { this.baseDN = v; }
   protected String _ebean_get_userDN() {
      _ebean_intercept.preGetter("userDN");
      return this.userDN;
   }
   protected void _ebean_set_userDN(String v) {
      PropertyChangeEvent evt = _ebean_intercept.preSetter(true, "userDN", _ebean_get_userDN(), v);
      this.userDN = v;
      _ebean_intercept.postSetter(evt);
   }
   protected String _ebean_getni_userDN() { return this.userDN; }
   protected void _ebean_setni_userDN(String v) { this.userDN = v; }
   protected String _ebean_get_groupDN() {
      _ebean_intercept.preGetter("groupDN");
      return this.groupDN;
   }
   protected void _ebean_set_groupDN(String v) {
      PropertyChangeEvent evt = _ebean_intercept.preSetter(true, "groupDN", _ebean_get_groupDN(), v);
      this.groupDN = v;
      _ebean_intercept.postSetter(evt);
   }
   protected String _ebean_getni_groupDN() { return this.groupDN; }
   protected void _ebean_setni_groupDN(String v) { this.groupDN = v; }
   protected String _ebean_get_userAttribute() {
      _ebean_intercept.preGetter("userAttribute");
      return this.userAttribute;
   }
   protected void _ebean_set_userAttribute(String v) {
      PropertyChangeEvent evt = _ebean_intercept.preSetter(true, "userAttribute", _ebean_get_userAttribute(), v);
      this.userAttribute = v;
      _ebean_intercept.postSetter(evt);
   }
   protected String _ebean_getni_userAttribute() { return this.userAttribute; }
   protected void _ebean_setni_userAttribute(String v) { this.userAttribute = v; }
   protected String _ebean_get_groupAttribute() {
      _ebean_intercept.preGetter("groupAttribute");
      return this.groupAttribute;
   }
   protected void _ebean_set_groupAttribute(String v) {
      PropertyChangeEvent evt = _ebean_intercept.preSetter(true, "groupAttribute", _ebean_get_groupAttribute(), v);
      this.groupAttribute = v;
      _ebean_intercept.postSetter(evt);
   }
   protected String _ebean_getni_groupAttribute() { return this.groupAttribute; }
   protected void _ebean_setni_groupAttribute(String v) { this.groupAttribute = v; }
   protected String _ebean_get_memberAttribute() {
      _ebean_intercept.preGetter("memberAttribute");
      return this.memberAttribute;
   }
   protected void _ebean_set_memberAttribute(String v) {
      PropertyChangeEvent evt = _ebean_intercept.preSetter(true, "memberAttribute", _ebean_get_memberAttribute(), v);
      this.memberAttribute = v;
      _ebean_intercept.postSetter(evt);
   }
   protected String _ebean_getni_memberAttribute() { return this.memberAttribute; }
   protected void _ebean_setni_memberAttribute(String v) { this.memberAttribute = v; }
   protected Role _ebean_get_defaultRole() {
      _ebean_intercept.preGetter("defaultRole");
      return this.defaultRole;
   }
   protected void _ebean_set_defaultRole(Role v) {
      // Only the Role reference is swapped. The Role object itself is neither copied nor changed.
      PropertyChangeEvent evt = _ebean_intercept.preSetter(true, "defaultRole", _ebean_get_defaultRole(), v);
      this.defaultRole = v;
      _ebean_intercept.postSetter(evt);
   }
   protected Role _ebean_getni_defaultRole() { return this.defaultRole; }
   protected void _ebean_setni_defaultRole(Role v) { this.defaultRole = v; }

   /**
    * Builds a detached copy by assigning fields directly through the non-intercepting paths, so no
    * change events fire. The Strings and primitives copy by value, while defaultRole keeps the
    * same Role object as the source.
    */
   @Override
   public Object _ebean_createCopy() {
      LdapDomain t = new LdapDomain();
      // The id lives in the superclass, so it is copied through its ni setter rather than by field
      // assignment.
      t._ebean_setni_id(this._ebean_getni_id());
      t.name = this.name;
      t.hostname = this.hostname;
      t.admin = this.admin;
      t.password = this.password;
      t.secure = this.secure;
      t.port = this.port;
      t.baseDN = this.baseDN;
      t.userDN = this.userDN;
      t.groupDN = this.groupDN;
      t.userAttribute = this.userAttribute;
      t.groupAttribute = this.groupAttribute;
      t.memberAttribute = this.memberAttribute;
      t.defaultRole = this.defaultRole;
      return t;
   }
      
   /**
    * Blank instance for Ebean. It carries the constructor's secure=false and port=1389 defaults.
    */
   @Override
   public Object _ebean_newInstance() {
      return new LdapDomain();
   }
   
   /**
    * Index-based read without interception. Positions follow _ebean_getFieldNames: 0 is _idGetSet,
    * 1 is id, and 2 through 14 are the fields in declaration order. For example, index 7 returns
    * port boxed as an Integer. Any index outside 0 to 14 throws.
    */
   @Override
   public Object _ebean_getField(int fieldIndex, Object o){
      LdapDomain _ebean_obj = (LdapDomain)o;
      switch(fieldIndex) {
         case 0: return _ebean_obj._ebean_getni__idGetSet(); 
         case 1: return _ebean_obj._ebean_getni_id(); 
         case 2: return _ebean_obj._ebean_getni_name(); 
         case 3: return _ebean_obj._ebean_getni_hostname(); 
         case 4: return _ebean_obj._ebean_getni_admin(); 
         case 5: return _ebean_obj._ebean_getni_password(); 
         case 6: return _ebean_obj._ebean_getni_secure(); 
         case 7: return _ebean_obj._ebean_getni_port(); 
         case 8: return _ebean_obj._ebean_getni_baseDN(); 
         case 9: return _ebean_obj._ebean_getni_userDN(); 
         case 10: return _ebean_obj._ebean_getni_groupDN(); 
         case 11: return _ebean_obj._ebean_getni_userAttribute(); 
         case 12: return _ebean_obj._ebean_getni_groupAttribute(); 
         case 13: return _ebean_obj._ebean_getni_memberAttribute(); 
         case 14: return _ebean_obj._ebean_getni_defaultRole(); 
       default: throw new RuntimeException("Invalid index "+fieldIndex);
      }
   }

   /**
    * Same index map as _ebean_getField, but through the intercepting getters, so reads here can
    * trigger preGetter behaviour.
    */
   @Override
   public Object _ebean_getFieldIntercept(int fieldIndex, Object o){
      LdapDomain _ebean_obj = (LdapDomain)o;
      switch(fieldIndex) {
         case 0: return _ebean_obj._ebean_get__idGetSet(); 
         case 1: return _ebean_obj._ebean_get_id(); 
         case 2: return _ebean_obj._ebean_get_name(); 
         case 3: return _ebean_obj._ebean_get_hostname(); 
         case 4: return _ebean_obj._ebean_get_admin(); 
         case 5: return _ebean_obj._ebean_get_password(); 
         case 6: return _ebean_obj._ebean_get_secure(); 
         case 7: return _ebean_obj._ebean_get_port(); 
         case 8: return _ebean_obj._ebean_get_baseDN(); 
         case 9: return _ebean_obj._ebean_get_userDN(); 
         case 10: return _ebean_obj._ebean_get_groupDN(); 
         case 11: return _ebean_obj._ebean_get_userAttribute(); 
         case 12: return _ebean_obj._ebean_get_groupAttribute(); 
         case 13: return _ebean_obj._ebean_get_memberAttribute(); 
         case 14: return _ebean_obj._ebean_get_defaultRole(); 
       default: throw new RuntimeException("Invalid index "+fieldIndex);
      }
   }

   /**
    * Index-based write without interception. Each case casts value to the declared type, so a
    * value of the wrong type throws ClassCastException. For index 6 or 7 a null value also fails
    * when the Boolean or Integer is unboxed.
    */
   @Override
   public void _ebean_setField(int fieldIndex, Object o, Object value){
      LdapDomain _ebean_obj = (LdapDomain)o;
      switch(fieldIndex) {
         // Index 0 expects a play.libs.F.Tuple for the _idGetSet property held by the superclass.
         case 0: _ebean_obj._ebean_setni__idGetSet((F.Tuple)value); break;
         case 1: _ebean_obj._ebean_setni_id((java.lang.Long)value); break;
         case 2: _ebean_obj._ebean_setni_name((java.lang.String)value); break;
         case 3: _ebean_obj._ebean_setni_hostname((java.lang.String)value); break;
         case 4: _ebean_obj._ebean_setni_admin((java.lang.String)value); break;
         case 5: _ebean_obj._ebean_setni_password((java.lang.String)value); break;
         case 6: _ebean_obj._ebean_setni_secure((java.lang.Boolean)value); break;
         case 7: _ebean_obj._ebean_setni_port((java.lang.Integer)value); break;
         case 8: _ebean_obj._ebean_setni_baseDN((java.lang.String)value); break;
         case 9: _ebean_obj._ebean_setni_userDN((java.lang.String)value); break;
         case 10: _ebean_obj._ebean_setni_groupDN((java.lang.String)value); break;
         case 11: _ebean_obj._ebean_setni_userAttribute((java.lang.String)value); break;
         case 12: _ebean_obj._ebean_setni_groupAttribute((java.lang.String)value); break;
         case 13: _ebean_obj._ebean_setni_memberAttribute((java.lang.String)value); break;
         case 14: _ebean_obj._ebean_setni_defaultRole((models.Role)value); break;
       default: throw new RuntimeException("Invalid index "+fieldIndex);
      }
   }

   /**
    * Intercepting counterpart of _ebean_setField. Writes go through the _ebean_set_ methods, so
    * they fire preSetter and postSetter, and each one also reads the old value first.
    */
   @Override
   public void _ebean_setFieldIntercept(int fieldIndex, Object o, Object value){
      LdapDomain _ebean_obj = (LdapDomain)o;
      switch(fieldIndex) {
         case 0: _ebean_obj._ebean_set__idGetSet((F.Tuple)value); break;
         case 1: _ebean_obj._ebean_set_id((java.lang.Long)value); break;
         case 2: _ebean_obj._ebean_set_name((java.lang.String)value); break;
         case 3: _ebean_obj._ebean_set_hostname((java.lang.String)value); break;
         case 4: _ebean_obj._ebean_set_admin((java.lang.String)value); break;
         case 5: _ebean_obj._ebean_set_password((java.lang.String)value); break;
         case 6: _ebean_obj._ebean_set_secure((java.lang.Boolean)value); break;
         case 7: _ebean_obj._ebean_set_port((java.lang.Integer)value); break;
         case 8: _ebean_obj._ebean_set_baseDN((java.lang.String)value); break;
         case 9: _ebean_obj._ebean_set_userDN((java.lang.String)value); break;
         case 10: _ebean_obj._ebean_set_groupDN((java.lang.String)value); break;
         case 11: _ebean_obj._ebean_set_userAttribute((java.lang.String)value); break;
         case 12: _ebean_obj._ebean_set_groupAttribute((java.lang.String)value); break;
         case 13: _ebean_obj._ebean_set_memberAttribute((java.lang.String)value); break;
         case 14: _ebean_obj._ebean_set_defaultRole((models.Role)value); break;
       default: throw new RuntimeException("Invalid index "+fieldIndex);
      }
   }

   /**
    * The order of this array defines the index for each property in the four switch methods above.
    * Adding, removing or reordering a property means changing all five places together.
    */
   @Override
   public String[] _ebean_getFieldNames() {
      return new String[] {"_idGetSet", "id", "name", "hostname", "admin", "password", "secure", "port", "baseDN", "userDN", "groupDN", "userAttribute", "groupAttribute", "memberAttribute", "defaultRole"};
   }

}
