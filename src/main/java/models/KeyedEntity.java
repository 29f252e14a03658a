package models;

import java.beans.PropertyChangeEvent;

import javax.persistence.Id;
import javax.persistence.MappedSuperclass;

import play.db.ebean.Model;
import play.libs.F;

/**
 * Base of every entity: the Long id, in the form the Ebean agent gives an enhanced class.
 */
@MappedSuperclass
public class KeyedEntity extends Model implements com.avaje.ebean.bean.EntityBean {

	@Id
	public Long id;

	public Long getId() {
		// Reads through the intercept, so it runs preGetter before returning id.
		return _ebean_get_id();
	}

	public void setId(Long id) {
		_ebean_set_id(id);
	}

	private static String _EBEAN_MARKER = "models.KeyedEntity";
	@Override
	public String _ebean_getMarker(){
		return _EBEAN_MARKER;
	}
	protected Long _ebean_get_id(){
		_ebean_intercept.preGetter("id");
		return id;
	}
	protected void _ebean_set_id(Long c){
		// The old value is read before the field changes, so the change event carries both the old
		// and the new id.
		PropertyChangeEvent _ebean_pce =_ebean_intercept.preSetter(true, "id", _ebean_get_id(), c);
		id = c;
		_ebean_intercept.postSetter(_ebean_pce);
	}
	/**
	 * The ni accessors skip the intercept, so there is no load and no change tracking.
	 */
	protected Long _ebean_getni_id(){
		return id;
	}
	protected void _ebean_setni_id(Long c){
		this.id = c;
	}
	@Override
	public Object _ebean_createCopy(){
		// The copy holds only id.
		KeyedEntity p = new KeyedEntity();
		p.id = id;
		return p;
	}
	@Override
	public Object _ebean_getField(int i, Object o){
		KeyedEntity e = (KeyedEntity) o;
		// Index order must match _ebean_getFieldNames(): 0 is _idGetSet and 1 is id; any other
		// index throws.
		switch (i) {
		case 0:
		return e._ebean_getni__idGetSet();
		case 1:
		return e.id;
		default: throw new RuntimeException("Invalid index "+i);
		}
	}
	@Override
	public Object _ebean_getFieldIntercept(int i, Object o){
		KeyedEntity e = (KeyedEntity) o;
		switch (i) {
		case 0:
		return e._ebean_get__idGetSet();
		case 1:
		return e._ebean_get_id();
		default: throw new RuntimeException("Invalid index "+i);
		}
	}
	@Override
	public void _ebean_setField(int i, Object o, Object v){
		KeyedEntity e = (KeyedEntity) o;
		switch (i) {
		case 0:
		e._ebean_setni__idGetSet((F.Tuple)v);
		break;
		case 1:
		e.id=(Long)v;
		break;
		default: throw new RuntimeException("Invalid index "+i);
		}
	}
	@Override
	public void _ebean_setFieldIntercept(int i, Object o, Object v){
		KeyedEntity e = (KeyedEntity) o;
		switch (i) {
		case 0:
		e._ebean_set__idGetSet((F.Tuple)v);
		break;
		case 1:
		e._ebean_set_id((Long)v);
		break;
		default: throw new RuntimeException("Invalid index "+i);
		}
	}
	@Override
	public String[] _ebean_getFieldNames(){
		// This order defines the indexes used by the get and set switches.
		return new String[]{"_idGetSet","id"};
	}
	@Override
	public void _ebean_setEmbeddedLoaded(){}
	@Override
	public boolean _ebean_isEmbeddedNewOrDirty(){
		return false;
	}
	@Override
	public Object _ebean_newInstance(){
		return new KeyedEntity();
	}
}
