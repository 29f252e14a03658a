/*
 * Persists a row that ties a Role and an LdapDomain to a group id and group name, and loads all
 * rows for one domain together with their roles. The public accessors call intercepting methods
 * that notify _ebean_intercept before each read and around each write. Un-intercepted variants
 * serve copying and raw field access. The persistence layer reads and writes fields by index,
 * using the order in the field-names array.
 */
package models;

import com.avaje.ebean.bean.EntityBean;
import com.fasterxml.jackson.annotation.JsonBackReference;

import java.beans.PropertyChangeEvent;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.ManyToOne;

import play.core.enhancers.PropertiesEnhancer;
import play.db.ebean.Model;
import play.libs.F;

@Entity
@PropertiesEnhancer.GeneratedAccessor
@PropertiesEnhancer.RewrittenAccessor
public class LdapGroupRole extends KeyedEntity implements EntityBean {
	@ManyToOne @PropertiesEnhancer.GeneratedGetAccessor @PropertiesEnhancer.GeneratedSetAccessor public Role role;
	@ManyToOne @JsonBackReference @PropertiesEnhancer.GeneratedGetAccessor @PropertiesEnhancer.GeneratedSetAccessor public LdapDomain domain;
	@PropertiesEnhancer.GeneratedGetAccessor @PropertiesEnhancer.GeneratedSetAccessor public String groupId;
	@PropertiesEnhancer.GeneratedGetAccessor @PropertiesEnhancer.GeneratedSetAccessor public String groupName;

	/**
	 * Query entry point keyed by the Long id inherited from KeyedEntity.
	 */
	public static Model.Finder<Long,LdapGroupRole> find = new Model.Finder<Long,LdapGroupRole>(Long.class, LdapGroupRole.class);

	/**
	 * Builds a single query that also fetches each row's Role. The filter uses the column name
	 * domain_id rather than the property path. If no row matches, the result is an empty list.
	 */
	public static List<LdapGroupRole> findRolesForDomain(Long domainId) {
		return find.fetch("role").where().eq("domain_id", domainId).findList();
	}

@PropertiesEnhancer.GeneratedAccessor
public Role getRole(){ return _ebean_get_role(); }

@PropertiesEnhancer.GeneratedAccessor
public void setRole(Role role){ _ebean_set_role(role); }

@PropertiesEnhancer.GeneratedAccessor
public LdapDomain getDomain(){ return _ebean_get_domain(); }

@PropertiesEnhancer.GeneratedAccessor
public void setDomain(LdapDomain domain){ _ebean_set_domain(domain); }

@PropertiesEnhancer.GeneratedAccessor
public String getGroupId(){ return _ebean_get_groupId(); }

@PropertiesEnhancer.GeneratedAccessor
public void setGroupId(String groupId){ _ebean_set_groupId(groupId); }

@PropertiesEnhancer.GeneratedAccessor
public String getGroupName(){ return _ebean_get_groupName(); }

@PropertiesEnhancer.GeneratedAccessor
public void setGroupName(String groupName){ _ebean_set_groupName(groupName); }
/**
 * Returned by _ebean_getMarker as the fully qualified class name.
 */
private static String _EBEAN_MARKER = "models.LdapGroupRole";

@Override
public String _ebean_getMarker() {
    return _EBEAN_MARKER;
}

 /**
  * Calls preGetter before returning the field, so the interceptor sees each intercepted read of
  * role. The same pattern applies to domain, groupId and groupName.
  */
 protected Role _ebean_get_role() {
    _ebean_intercept.preGetter("role");
    return role;
}

 /**
  * The old value is read through the intercepting getter and passed to preSetter with the new
  * value. The field is changed only after preSetter returns, and postSetter then receives the
  * resulting event, so the interceptor sees both values.
  */
 protected void _ebean_set_role(Role v) {
    final PropertyChangeEvent evt =
        _ebean_intercept.preSetter(true,"role", _ebean_get_role(), v);
    role = v;
    _ebean_intercept.postSetter(evt);
}

 /**
  * The getni/setni pairs touch the field directly and skip the interceptor. Copying and
  * index-based raw access use them.
  */
 protected Role _ebean_getni_role() {
    return role;
}

 protected void _ebean_setni_role(Role v) {
    role = v;
}

 protected LdapDomain _ebean_get_domain() {
    _ebean_intercept.preGetter("domain");
    return domain;
}

 protected void _ebean_set_domain(LdapDomain v) {
    final PropertyChangeEvent evt =
        _ebean_intercept.preSetter(true,"domain", _ebean_get_domain(), v);
    domain = v;
    _ebean_intercept.postSetter(evt);
}

 protected LdapDomain _ebean_getni_domain() {
    return domain;
}

 protected void _ebean_setni_domain(LdapDomain v) {
    domain = v;
}

 protected String _ebean_get_groupId() {
    _ebean_intercept.preGetter("groupId");
    return groupId;
}

 protected void _ebean_set_groupId(String v) {
    final PropertyChangeEvent evt =
        _ebean_intercept.preSetter(true,"groupId", _ebean_get_groupId(), v);
    groupId = v;
    _ebean_intercept.postSetter(evt);
}

 protected String _ebean_getni_groupId() {
    return groupId;
}

 protected void _ebean_setni_groupId(String v) {
    groupId = v;
}

 protected String _ebean_get_groupName() {
    _ebean_intercept.preGetter("groupName");
    return groupName;
}

 protected void _ebean_set_groupName(String v) {
    final PropertyChangeEvent evt =
        _ebean_intercept.preSetter(true,"groupName", _ebean_get_groupName(), v);
    groupName = v;
    _ebean_intercept.postSetter(evt);
}

 protected String _ebean_getni_groupName() {
    return groupName;
}

 protected void _ebean_setni_groupName(String v) {
    groupName = v;
}

/**
 * Shallow copy: the id and all four fields are copied without interception. role and domain still
 * point to the same objects as in the source bean.
 */
@Override
public Object _ebean_createCopy() {
    models.LdapGroupRole p = new models.LdapGroupRole();
    p._ebean_setni_id(_ebean_getni_id());
    p.role = role;
    p.domain = domain;
    p.groupId = groupId;
    p.groupName = groupName;
    return p;
}

/**
 * Raw read by index. 0 is _idGetSet, 1 is id, and 2 to 5 follow the declared fields. For example,
 * n = 4 returns groupId. The indexes must match the order in _ebean_getFieldNames.
 */
@Override
public Object _ebean_getField(int n, Object o) {
    models.LdapGroupRole b = (models.LdapGroupRole) o;
    switch (n) {
        case 0: return b._ebean_getni__idGetSet();
        case 1: return b._ebean_getni_id();
        case 2: return b.role;
        case 3: return b.domain;
        case 4: return b.groupId;
        case 5: return b.groupName;
        // An index outside 0 to 5, such as 6, fails with "Invalid index 6".
        default: throw new RuntimeException("Invalid index "+n);
    }
}

/**
 * Same index mapping as _ebean_getField, but each read goes through its intercepting getter.
 */
@Override
public Object _ebean_getFieldIntercept(int n, Object o) {
    models.LdapGroupRole b = (models.LdapGroupRole) o;
    switch (n) {
        case 0: return b._ebean_get__idGetSet();
        case 1: return b._ebean_get_id();
        case 2: return b._ebean_get_role();
        case 3: return b._ebean_get_domain();
        case 4: return b._ebean_get_groupId();
        case 5: return b._ebean_get_groupName();
        default: throw new RuntimeException("Invalid index "+n);
    }
}

/**
 * Raw write by index that assigns fields directly. v is cast to the field's type, so a value of
 * the wrong type raises ClassCastException.
 */
@Override
public void _ebean_setField(int n, Object o, Object v) {
    models.LdapGroupRole b = (models.LdapGroupRole) o;
    switch (n) {
        case 0: b._ebean_setni__idGetSet((F.Tuple) v); break;
        case 1: b._ebean_setni_id((java.lang.Long) v); break;
        case 2: b.role = (models.Role) v; break;
        case 3: b.domain = (models.LdapDomain) v; break;
        case 4: b.groupId = (java.lang.String) v; break;
        case 5: b.groupName = (java.lang.String) v; break;
        default: throw new RuntimeException("Invalid index "+n);
    }
}

/**
 * Intercepted write by index. Each case calls the property's setter, so preSetter and postSetter
 * run.
 */
@Override
public void _ebean_setFieldIntercept(int n, Object o, Object v) {
    models.LdapGroupRole b = (models.LdapGroupRole) o;
    switch (n) {
        case 0: b._ebean_set__idGetSet((F.Tuple) v); break;
        case 1: b._ebean_set_id((java.lang.Long) v); break;
        case 2: b._ebean_set_role((models.Role) v); break;
        case 3: b._ebean_set_domain((models.LdapDomain) v); break;
        case 4: b._ebean_set_groupId((java.lang.String) v); break;
        case 5: b._ebean_set_groupName((java.lang.String) v); break;
        default: throw new RuntimeException("Invalid index "+n);
    }
}

/**
 * The array position of each name is the index used by the four methods above.
 */
@Override
public String[] _ebean_getFieldNames() {
    return new String[] {"_idGetSet","id","role","domain","groupId","groupName"};
}

@Override
public void _ebean_setEmbeddedLoaded() {
    
}
 /**
  * Always false. None of the listed fields is embedded, so there is no embedded state to report.
  */
 @Override
 public boolean _ebean_isEmbeddedNewOrDirty() {
    return false; 
}

@Override
public Object _ebean_newInstance() {
    // Returns a new, empty LdapGroupRole.
    return new models.LdapGroupRole();
}

}
