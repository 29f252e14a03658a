/*
 * Stores a token string tied by many-to-one to an AccessGroup, together with a reason and creation
 * and expiry dates, as an Ebean entity queried through the static finder. getAccessUrl turns the
 * stored token into a link rooted at the dashboard's absolute URL for the request being served.
 * all() lists every row with its group fetched in the same query, latest expiry first. Public
 * getters and setters delegate to _ebean_get_/_ebean_set_ methods that notify _ebean_intercept, so
 * reads can trigger lazy loading and writes are tracked as changes, while the
 * _ebean_getni_/_ebean_setni_ pairs touch fields directly for Ebean's copy and index-based access.
 */
package models;

import com.avaje.ebean.bean.EntityBean;
import com.fasterxml.jackson.annotation.JsonManagedReference;
import com.talnolio.ls.util.WebUtils;

import controllers.routes;

import java.beans.PropertyChangeEvent;
import java.util.Date;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.ManyToOne;

import play.core.enhancers.PropertiesEnhancer;
import play.db.ebean.Model;
import play.libs.F;
import play.mvc.Http;

@Entity
@PropertiesEnhancer.GeneratedAccessor
@PropertiesEnhancer.RewrittenAccessor
public class AccessTokenUrl extends KeyedEntity implements EntityBean {

	@ManyToOne
	@JsonManagedReference
	@PropertiesEnhancer.GeneratedGetAccessor
	@PropertiesEnhancer.GeneratedSetAccessor
	public AccessGroup group;

	@PropertiesEnhancer.GeneratedGetAccessor
	@PropertiesEnhancer.GeneratedSetAccessor
	public String reason;

	@PropertiesEnhancer.GeneratedGetAccessor
	@PropertiesEnhancer.GeneratedSetAccessor
	public String authToken;

	@PropertiesEnhancer.GeneratedGetAccessor
	@PropertiesEnhancer.GeneratedSetAccessor
	public Date createdAt;

	@PropertiesEnhancer.GeneratedGetAccessor
	@PropertiesEnhancer.GeneratedSetAccessor
	public Date expiredAt;

	/**
	 * Shared finder keyed by Long ids; all() starts its query here, so any query helper added to
	 * this class should do the same.
	 */
	public static Model.Finder<Long, AccessTokenUrl> find = new Model.Finder<>(Long.class, AccessTokenUrl.class);

	/**
	 * Needs a current Play HTTP context, because Http.Context.current() supplies the request used
	 * to make the Dashboard.index route absolute; calling it from a background thread with no
	 * request fails there. The token is read through getAuthToken, so a partly loaded bean loads
	 * it first.
	 */
	public String getAccessUrl() {
		return WebUtils.buildUrl(routes.Dashboard.index().absoluteURL(Http.Context.current().request()), this.getAuthToken());
	}

	/**
	 * fetch("group") joins each row's AccessGroup into the same query instead of loading it lazily
	 * per row; "t0" is Ebean's alias for the root table, so the sort uses the expired_at column
	 * directly, descending.
	 */
	public static List<AccessTokenUrl> all() {
		return find.fetch("group").order("t0.expired_at desc").findList();
	}
	
	
	// Add generated accessors
	@PropertiesEnhancer.GeneratedAccessor public models.AccessGroup getGroup() {return this._ebean_get_group();}
	                                                                            
	/**
	 * Each public accessor in this block only forwards to its intercepted counterpart, so a read
	 * may load the property and a write is recorded as a change.
	 */
	@PropertiesEnhancer.GeneratedAccessor public void setGroup(models.AccessGroup v) {this._ebean_set_group(v);}
	                                                                            
	                                                                            
	@PropertiesEnhancer.GeneratedAccessor public String getReason() {return this._ebean_get_reason();}
	                                                                            
	@PropertiesEnhancer.GeneratedAccessor public void setReason(String v) {this._ebean_set_reason(v);}
	                                                                            
	                                                                            
	@PropertiesEnhancer.GeneratedAccessor public String getAuthToken() {return this._ebean_get_authToken();}
	                                                                            
	@PropertiesEnhancer.GeneratedAccessor public void setAuthToken(String v) {this._ebean_set_authToken(v);}
	                                                                            
	                                                                            
	@PropertiesEnhancer.GeneratedAccessor public java.util.Date getCreatedAt() {return this._ebean_get_createdAt();}
	                                                                            
	@PropertiesEnhancer.GeneratedAccessor public void setCreatedAt(java.util.Date v) {this._ebean_set_createdAt(v);}
	                                                                            
	                                                                            
	@PropertiesEnhancer.GeneratedAccessor public java.util.Date getExpiredAt() {return this._ebean_get_expiredAt();}
	                                                                            
	@PropertiesEnhancer.GeneratedAccessor public void setExpiredAt(java.util.Date v) {this._ebean_set_expiredAt(v);}
	
	// Generated fields and methods 
	private static String _EBEAN_MARKER = "models.AccessTokenUrl";
	
	@Override
	public String _ebean_getMarker() { return _EBEAN_MARKER; }
	
	/**
	 * preGetter lets the intercept load "group" before the field is returned, as when the bean was
	 * fetched without that property.
	 */
	protected models.AccessGroup _ebean_get_group() {
	  _ebean_intercept.preGetter("group");
	  return group; 
	}
	protected void _ebean_set_group(models.AccessGroup v) {
	  // The old value is read through the intercepted getter, so it is loaded before preSetter
	  // receives it alongside the new one; the field changes between preSetter and postSetter, and
	  // postSetter gets back the event preSetter returned.
	  PropertyChangeEvent _ebean_pce = _ebean_intercept.preSetter(true, "group", _ebean_get_group(), v);
	  group = v;
	  _ebean_intercept.postSetter(_ebean_pce);
	}
	/**
	 * Non-intercepting pair: no loading and no change record, which lets Ebean fill or read the
	 * field while populating or copying beans.
	 */
	protected models.AccessGroup _ebean_getni_group() { return group; }
	protected void _ebean_setni_group(models.AccessGroup v) { group = v; }
	                                                                            
	protected String _ebean_get_reason() {
	  _ebean_intercept.preGetter("reason");
	  return reason; 
	}
	protected void _ebean_set_reason(String v) {
	  PropertyChangeEvent _ebean_pce = _ebean_intercept.preSetter(true, "reason", _ebean_get_reason(), v);
	  reason = v;
	  _ebean_intercept.postSetter(_ebean_pce);
	}
	protected String _ebean_getni_reason() { return reason; }
	protected void _ebean_setni_reason(String v) { reason = v; }
	                                                                            
	protected String _ebean_get_authToken() {
	  _ebean_intercept.preGetter("authToken");
	  return authToken; 
	}
	protected void _ebean_set_authToken(String v) {
	  PropertyChangeEvent _ebean_pce = _ebean_intercept.preSetter(true, "authToken", _ebean_get_authToken(), v);
	  authToken = v;
	  _ebean_intercept.postSetter(_ebean_pce);
	}
	protected String _ebean_getni_authToken() { return authToken; }
	protected void _ebean_setni_authToken(String v) { authToken = v; }
	                                                                            
	protected java.util.Date _ebean_get_createdAt() {
	  _ebean_intercept.preGetter("createdAt");
	  return createdAt; 
	}
	protected void _ebean_set_createdAt(java.util.Date v) {
	  PropertyChangeEvent _ebean_pce = _ebean_intercept.preSetter(true, "createdAt", _ebean_get_createdAt(), v);
	  createdAt = v;
	  _ebean_intercept.postSetter(_ebean_pce);
	}
	protected java.util.Date _ebean_getni_createdAt() { return createdAt; }
	protected void _ebean_setni_createdAt(java.util.Date v) { createdAt = v; }
	                                                                            
	protected java.util.Date _ebean_get_expiredAt() {
	  _ebean_intercept.preGetter("expiredAt");
	  return expiredAt; 
	}
	protected void _ebean_set_expiredAt(java.util.Date v) {
	  PropertyChangeEvent _ebean_pce = _ebean_intercept.preSetter(true, "expiredAt", _ebean_get_expiredAt(), v);
	  expiredAt = v;
	  _ebean_intercept.postSetter(_ebean_pce);
	}
	protected java.util.Date _ebean_getni_expiredAt() { return expiredAt; }
	protected void _ebean_setni_expiredAt(java.util.Date v) { expiredAt = v; }

	/**
	 * Shallow copy of the id and all five properties through the direct accessors: the new bean
	 * holds the same AccessGroup and Date objects, not clones, and nothing is marked as changed.
	 */
	@Override
	public Object _ebean_createCopy() {
	  models.AccessTokenUrl _newBean = new models.AccessTokenUrl();
	  _newBean._ebean_setni_id(_ebean_getni_id());
	  _newBean._ebean_setni_group(_ebean_getni_group());
	  _newBean._ebean_setni_reason(_ebean_getni_reason());
	  _newBean._ebean_setni_authToken(_ebean_getni_authToken());
	  _newBean._ebean_setni_createdAt(_ebean_getni_createdAt());
	  _newBean._ebean_setni_expiredAt(_ebean_getni_expiredAt());
	  return _newBean;
	}

	/**
	 * Maps a position to a field without interception; positions follow _ebean_getFieldNames, so
	 * index 4 returns authToken and any index outside 0 to 6, for example 7, throws a
	 * RuntimeException naming it.
	 */
	@Override
	public Object _ebean_getField(int _ebean_fieldIndex, Object _ebean_bean){
	  models.AccessTokenUrl _ebean_newBean = (models.AccessTokenUrl)_ebean_bean;
	  switch(_ebean_fieldIndex) {
	    case 0: return _ebean_newBean._ebean_getni__idGetSet();
	    case 1: return _ebean_newBean._ebean_getni_id();
	    case 2: return _ebean_newBean._ebean_getni_group();
	    case 3: return _ebean_newBean._ebean_getni_reason();
	    case 4: return _ebean_newBean._ebean_getni_authToken();
	    case 5: return _ebean_newBean._ebean_getni_createdAt();
	    case 6: return _ebean_newBean._ebean_getni_expiredAt();
	    default: throw new RuntimeException("Invalid index "+_ebean_fieldIndex);
	  }
	}

	/**
	 * Same position map as _ebean_getField, but each read goes through preGetter, so asking for
	 * index 2 may load the group.
	 */
	@Override
	public Object _ebean_getFieldIntercept(int _ebean_fieldIndex, Object _ebean_bean){
	  models.AccessTokenUrl _ebean_newBean = (models.AccessTokenUrl)_ebean_bean;
	  switch(_ebean_fieldIndex) {
	    case 0: return _ebean_newBean._ebean_get__idGetSet();
	    case 1: return _ebean_newBean._ebean_get_id();
	    case 2: return _ebean_newBean._ebean_get_group();
	    case 3: return _ebean_newBean._ebean_get_reason();
	    case 4: return _ebean_newBean._ebean_get_authToken();
	    case 5: return _ebean_newBean._ebean_get_createdAt();
	    case 6: return _ebean_newBean._ebean_get_expiredAt();
	    default: throw new RuntimeException("Invalid index "+_ebean_fieldIndex);
	  }
	}

	/**
	 * Position i in this array names the field that index i reaches in the four switch methods;
	 * reordering one without the others would read or write the wrong field.
	 */
	@Override
	public String[] _ebean_getFieldNames(){
	  String[] _EBEAN_FIELD_NAMES={
	    "_idGetSet", "id", "group", "reason", "authToken", "createdAt", "expiredAt",
	  };
	  return _EBEAN_FIELD_NAMES;
	}

	/**
	 * Casts the value to the field's type before storing it, so a mismatched value, such as a
	 * String for index 5 (createdAt), throws ClassCastException; no change is recorded.
	 */
	@Override
	public void _ebean_setField(int _ebean_fieldIndex, Object _ebean_bean, Object _ebean_value){
	  models.AccessTokenUrl _ebean_newBean = (models.AccessTokenUrl)_ebean_bean;
	  switch(_ebean_fieldIndex) {
	    case 0: _ebean_newBean._ebean_setni__idGetSet((F.Tuple)_ebean_value); break;
	    case 1: _ebean_newBean._ebean_setni_id((Long)_ebean_value); break;
	    case 2: _ebean_newBean._ebean_setni_group((models.AccessGroup)_ebean_value); break;
	    case 3: _ebean_newBean._ebean_setni_reason((String)_ebean_value); break;
	    case 4: _ebean_newBean._ebean_setni_authToken((String)_ebean_value); break;
	    case 5: _ebean_newBean._ebean_setni_createdAt((java.util.Date)_ebean_value); break;
	    case 6: _ebean_newBean._ebean_setni_expiredAt((java.util.Date)_ebean_value); break;
	    default: throw new RuntimeException("Invalid index "+_ebean_fieldIndex);
	  }
	}

	/**
	 * Intercepted variant: the write goes through the _ebean_set_ method, so it is recorded as a
	 * change just like a call to the public setter.
	 */
	@Override
	public void _ebean_setFieldIntercept(int _ebean_fieldIndex, Object _ebean_bean, Object _ebean_value){
	  models.AccessTokenUrl _ebean_newBean = (models.AccessTokenUrl)_ebean_bean;
	  switch(_ebean_fieldIndex) {
	    case 0: _ebean_newBean._ebean_set__idGetSet((F.Tuple)_ebean_value); break;
	    case 1: _ebean_newBean._ebean_set_id((Long)_ebean_value); break;
	    case 2: _ebean_newBean._ebean_set_group((models.AccessGroup)_ebean_value); break;
	    case 3: _ebean_newBean._ebean_set_reason((String)_ebean_value); break;
	    case 4: _ebean_newBean._ebean_set_authToken((String)_ebean_value); break;
	    case 5: _ebean_newBean._ebean_set_createdAt((java.util.Date)_ebean_value); break;
	    case 6: _ebean_newBean._ebean_set_expiredAt((java.util.Date)_ebean_value); break;
	    default: throw new RuntimeException("Invalid index "+_ebean_fieldIndex);
	  }
	}

	/**
	 * Left empty because none of this class's fields is an embedded bean.
	 */
	@Override
	public void _ebean_setEmbeddedLoaded(){
	}

	/**
	 * Always false for the same reason: there are no embedded beans whose state could be new or
	 * dirty.
	 */
	@Override
	public boolean _ebean_isEmbeddedNewOrDirty(){
	  return false;
	}

	/**
	 * Returns a blank instance through the no-argument constructor, with every field null.
	 */
	@Override
	public Object _ebean_newInstance(){
	  return new models.AccessTokenUrl();
	}

	
}
