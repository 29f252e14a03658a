/*
 * Records one occurrence in the system: its EventType stored by name, an optional id of a related
 * entity, a JSON description kept as text, the user involved, and a creation timestamp that
 * inserts leave out. The four-argument constructor fills type, description and user, and copies
 * the id of a non-null KeyedEntity into referenceId. Description has no public setter and is
 * exposed only parsed, as a Jackson JsonNode, through getDescription. Property reads and writes go
 * through _ebean_intercept-aware accessors, with direct _ebean_getni_/_ebean_setni_ variants for
 * Ebean's copy and index-based access, whose order is fixed by _ebean_getFieldNames.
 */
package models;

import com.avaje.ebean.bean.EntityBean;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.beans.PropertyChangeEvent;
import java.io.IOException;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.ManyToOne;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

import play.core.enhancers.PropertiesEnhancer;
import play.libs.F;

/**
 * This class stores an event that occurs in the system.
 *
 * @see EventType
 */

@Entity
@PropertiesEnhancer.GeneratedAccessor
@PropertiesEnhancer.RewrittenAccessor
public class Event extends KeyedEntity implements EntityBean {

	/**
	 * EnumType.STRING stores the constant's name, so reordering EventType constants leaves stored
	 * rows valid but renaming one leaves existing rows holding a name that no longer maps to a
	 * constant.
	 */
	@Enumerated(EnumType.STRING)
	@PropertiesEnhancer.GeneratedGetAccessor
	@PropertiesEnhancer.GeneratedSetAccessor
	public EventType type;

	/**
	 * Left null when the constructor is given a null entity, and also when that entity's id is
	 * still null.
	 */
	@PropertiesEnhancer.GeneratedGetAccessor
	@PropertiesEnhancer.GeneratedSetAccessor
	public Long referenceId; // id of the related entity, kept as a plain value rather than a relation

	/**
	 * Holds JSON text: getDescription parses it, and anything unparsable makes that call throw.
	 * Only the constructor and the intercepted _ebean_set_description write it.
	 */
	private String description;

	/**
	 * insertable = false keeps the column out of INSERT statements, so a date set here before
	 * saving is not written; the stored value is whatever the database supplies. TIMESTAMP keeps
	 * the time of day as well as the date.
	 */
	@Column(insertable = false)
	@Temporal(value = TemporalType.TIMESTAMP)
	@PropertiesEnhancer.GeneratedGetAccessor
	@PropertiesEnhancer.GeneratedSetAccessor
	public Date createdAt;

	/**
	 * Optional link to the user the event concerns; toString includes that user's email only when
	 * it is set.
	 */
	@ManyToOne
	@PropertiesEnhancer.GeneratedGetAccessor
	@PropertiesEnhancer.GeneratedSetAccessor
	public LicenseServerUser user;
	
	
	// Add generated accessors
	@PropertiesEnhancer.GeneratedAccessor public models.EventType getType() {return this._ebean_get_type();}
	                                                                            
	/**
	 * Like the other public accessors here, this forwards to the intercepted method, so the type
	 * change is tracked.
	 */
	@PropertiesEnhancer.GeneratedAccessor public void setType(models.EventType v) {this._ebean_set_type(v);}
	                                                                            
	                                                                            
	@PropertiesEnhancer.GeneratedAccessor public Long getReferenceId() {return this._ebean_get_referenceId();}
	                                                                            
	@PropertiesEnhancer.GeneratedAccessor public void setReferenceId(Long v) {this._ebean_set_referenceId(v);}
	                                                                            
	                                                                            
	@PropertiesEnhancer.GeneratedAccessor public java.util.Date getCreatedAt() {return this._ebean_get_createdAt();}
	                                                                            
	@PropertiesEnhancer.GeneratedAccessor public void setCreatedAt(java.util.Date v) {this._ebean_set_createdAt(v);}
	                                                                            
	                                                                            
	@PropertiesEnhancer.GeneratedAccessor public models.LicenseServerUser getUser() {return this._ebean_get_user();}
	                                                                            
	@PropertiesEnhancer.GeneratedAccessor public void setUser(models.LicenseServerUser v) {this._ebean_set_user(v);}
	
	// Generated fields and methods 
	private static String _EBEAN_MARKER = "models.Event";
	
	@Override
	public String _ebean_getMarker() { return _EBEAN_MARKER; }
	
	protected models.EventType _ebean_get_type() {
	  _ebean_intercept.preGetter("type");
	  return type; 
	}
	protected void _ebean_set_type(models.EventType v) {
	  PropertyChangeEvent _ebean_pce = _ebean_intercept.preSetter(true, "type", _ebean_get_type(), v);
	  type = v;
	  _ebean_intercept.postSetter(_ebean_pce);
	}
	protected models.EventType _ebean_getni_type() { return type; }
	protected void _ebean_setni_type(models.EventType v) { type = v; }
	                                                                            
	protected Long _ebean_get_referenceId() {
	  _ebean_intercept.preGetter("referenceId");
	  return referenceId; 
	}
	protected void _ebean_set_referenceId(Long v) {
	  PropertyChangeEvent _ebean_pce = _ebean_intercept.preSetter(true, "referenceId", _ebean_get_referenceId(), v);
	  referenceId = v;
	  _ebean_intercept.postSetter(_ebean_pce);
	}
	protected Long _ebean_getni_referenceId() { return referenceId; }
	protected void _ebean_setni_referenceId(Long v) { referenceId = v; }
	                                                                            
	/**
	 * getDescription reads through this method rather than the field, so a description not yet
	 * loaded is fetched before parsing.
	 */
	protected String _ebean_get_description() {
	  _ebean_intercept.preGetter("description");
	  return description; 
	}
	protected void _ebean_set_description(String v) {
	  PropertyChangeEvent _ebean_pce = _ebean_intercept.preSetter(true, "description", _ebean_get_description(), v);
	  description = v;
	  _ebean_intercept.postSetter(_ebean_pce);
	}
	protected String _ebean_getni_description() { return description; }
	protected void _ebean_setni_description(String v) { description = v; }
	                                                                            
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
	                                                                            
	protected models.LicenseServerUser _ebean_get_user() {
	  _ebean_intercept.preGetter("user");
	  return user; 
	}
	protected void _ebean_set_user(models.LicenseServerUser v) {
	  PropertyChangeEvent _ebean_pce = _ebean_intercept.preSetter(true, "user", _ebean_get_user(), v);
	  user = v;
	  _ebean_intercept.postSetter(_ebean_pce);
	}
	protected models.LicenseServerUser _ebean_getni_user() { return user; }
	protected void _ebean_setni_user(models.LicenseServerUser v) { user = v; }

	/**
	 * Shallow copy: the description text, the Date and the LicenseServerUser reference are shared
	 * with the original, and nothing is marked as changed.
	 */
	@Override
	public Object _ebean_createCopy() {
	  models.Event _newBean = new models.Event();
	  _newBean._ebean_setni_id(_ebean_getni_id());
	  _newBean._ebean_setni_type(_ebean_getni_type());
	  _newBean._ebean_setni_referenceId(_ebean_getni_referenceId());
	  _newBean._ebean_setni_description(_ebean_getni_description());
	  _newBean._ebean_setni_createdAt(_ebean_getni_createdAt());
	  _newBean._ebean_setni_user(_ebean_getni_user());
	  return _newBean;
	}

	/**
	 * Direct read by position following _ebean_getFieldNames: index 4 returns the raw description
	 * String, not the parsed JsonNode from getDescription, and an index outside 0 to 6 throws.
	 */
	@Override
	public Object _ebean_getField(int _ebean_fieldIndex, Object _ebean_bean){
	  models.Event _ebean_newBean = (models.Event)_ebean_bean;
	  switch(_ebean_fieldIndex) {
	    case 0: return _ebean_newBean._ebean_getni__idGetSet();
	    case 1: return _ebean_newBean._ebean_getni_id();
	    case 2: return _ebean_newBean._ebean_getni_type();
	    case 3: return _ebean_newBean._ebean_getni_referenceId();
	    case 4: return _ebean_newBean._ebean_getni_description();
	    case 5: return _ebean_newBean._ebean_getni_createdAt();
	    case 6: return _ebean_newBean._ebean_getni_user();
	    default: throw new RuntimeException("Invalid index "+_ebean_fieldIndex);
	  }
	}

	/**
	 * Same positions as _ebean_getField, but each read passes through preGetter and may load the
	 * property first.
	 */
	@Override
	public Object _ebean_getFieldIntercept(int _ebean_fieldIndex, Object _ebean_bean){
	  models.Event _ebean_newBean = (models.Event)_ebean_bean;
	  switch(_ebean_fieldIndex) {
	    case 0: return _ebean_newBean._ebean_get__idGetSet();
	    case 1: return _ebean_newBean._ebean_get_id();
	    case 2: return _ebean_newBean._ebean_get_type();
	    case 3: return _ebean_newBean._ebean_get_referenceId();
	    case 4: return _ebean_newBean._ebean_get_description();
	    case 5: return _ebean_newBean._ebean_get_createdAt();
	    case 6: return _ebean_newBean._ebean_get_user();
	    default: throw new RuntimeException("Invalid index "+_ebean_fieldIndex);
	  }
	}

	/**
	 * The position order here must stay in step with the four index-based switch methods; index 0
	 * and 1 address the inherited _idGetSet and id.
	 */
	@Override
	public String[] _ebean_getFieldNames(){
	  String[] _EBEAN_FIELD_NAMES={
	    "_idGetSet", "id", "type", "referenceId", "description", "createdAt", "user",
	  };
	  return _EBEAN_FIELD_NAMES;
	}

	/**
	 * Stores by position after a cast, so the value must match the field's type; for example,
	 * index 2 needs an EventType, and anything else throws ClassCastException.
	 */
	@Override
	public void _ebean_setField(int _ebean_fieldIndex, Object _ebean_bean, Object _ebean_value){
	  models.Event _ebean_newBean = (models.Event)_ebean_bean;
	  switch(_ebean_fieldIndex) {
	    case 0: _ebean_newBean._ebean_setni__idGetSet((F.Tuple)_ebean_value); break;
	    case 1: _ebean_newBean._ebean_setni_id((Long)_ebean_value); break;
	    case 2: _ebean_newBean._ebean_setni_type((models.EventType)_ebean_value); break;
	    case 3: _ebean_newBean._ebean_setni_referenceId((Long)_ebean_value); break;
	    case 4: _ebean_newBean._ebean_setni_description((String)_ebean_value); break;
	    case 5: _ebean_newBean._ebean_setni_createdAt((java.util.Date)_ebean_value); break;
	    case 6: _ebean_newBean._ebean_setni_user((models.LicenseServerUser)_ebean_value); break;
	    default: throw new RuntimeException("Invalid index "+_ebean_fieldIndex);
	  }
	}

	/**
	 * Intercepted variant of _ebean_setField, so each write is recorded as a change.
	 */
	@Override
	public void _ebean_setFieldIntercept(int _ebean_fieldIndex, Object _ebean_bean, Object _ebean_value){
	  models.Event _ebean_newBean = (models.Event)_ebean_bean;
	  switch(_ebean_fieldIndex) {
	    case 0: _ebean_newBean._ebean_set__idGetSet((F.Tuple)_ebean_value); break;
	    case 1: _ebean_newBean._ebean_set_id((Long)_ebean_value); break;
	    case 2: _ebean_newBean._ebean_set_type((models.EventType)_ebean_value); break;
	    case 3: _ebean_newBean._ebean_set_referenceId((Long)_ebean_value); break;
	    case 4: _ebean_newBean._ebean_set_description((String)_ebean_value); break;
	    case 5: _ebean_newBean._ebean_set_createdAt((java.util.Date)_ebean_value); break;
	    case 6: _ebean_newBean._ebean_set_user((models.LicenseServerUser)_ebean_value); break;
	    default: throw new RuntimeException("Invalid index "+_ebean_fieldIndex);
	  }
	}

	/**
	 * Nothing to do, since none of this entity's fields is an embedded bean.
	 */
	@Override
	public void _ebean_setEmbeddedLoaded(){
	}

	/**
	 * Always false because there are no embedded beans to be new or dirty.
	 */
	@Override
	public boolean _ebean_isEmbeddedNewOrDirty(){
	  return false;
	}

	@Override
	public Object _ebean_newInstance(){
	  return new models.Event();
	}

	
	/**
	 * Required by _ebean_newInstance, which builds blank beans that Ebean then fills through the
	 * direct setters.
	 */
	public Event() {
	}

	/**
	 * Type and user go through the intercepted setters, so they are tracked as changes;
	 * description is assigned to the field directly. The related entity contributes only its id:
	 * an entity with id 42 gives referenceId 42, while a null entity leaves referenceId null. The
	 * entity's id is read as it is at construction, so an unsaved entity yields null.
	 */
	public Event(EventType type,
				 String description,
				 LicenseServerUser user,
				 KeyedEntity entity) {
		this.setType(type);
		this.description = description;
		this.setUser(user);

		if (entity != null) {
			this.setReferenceId(entity.id);
		}
	}

	/**
	 * Returns null when no description is stored; otherwise it parses the text into a JsonNode.
	 * Malformed text, such as an unclosed object, raises an IOException from Jackson, which is
	 * rethrown as IllegalStateException with the original exception as its cause, so callers see
	 * an unchecked failure.
	 */
	public JsonNode getDescription() {
		if (_ebean_get_description() == null) return null;

		ObjectMapper mapper = new ObjectMapper();
		JsonFactory factory = mapper.getFactory();
		JsonParser parser;

		try {
			parser = factory.createParser(_ebean_get_description());
			return mapper.readTree(parser);
		} catch (IOException e) {
			throw new IllegalStateException("Invalid json description", e);
		}

	}

	/**
	 * Shows type, referenceId and the description as raw stored text, not parsed. The user is
	 * summarized by email only, and getUser goes through the intercept, so printing an event may
	 * load its user.
	 */
	@Override
	public String toString() {
		ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.DEFAULT_STYLE)
				.append("type", this.getType())
				.append("referenceId", this.getReferenceId())
				.append("description", this.description);

		if (this.getUser() != null) {
			builder.append("user", this.getUser().getEmail());
		}

		return builder.toString();
	}
}
