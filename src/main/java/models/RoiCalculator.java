/*
 * Persists a set of user-entered figures: four non-negative integer counts and rates plus a
 * required currency string. Play's form validation enforces these limits through the Constraints
 * annotations when the object is bound from a form, not when it is assigned directly. No
 * calculation happens here. Access follows the same pattern as other Ebean beans: public getters
 * and setters delegate to _ebean_get_/_ebean_set_ methods that notify _ebean_intercept. The
 * _ebean_getni_/_ebean_setni_ variants and the index-based field methods bypass that notification,
 * using the order given by _ebean_getFieldNames.
 */
package models;

import java.beans.PropertyChangeEvent;

import play.data.validation.Constraints;
import play.db.ebean.Model;
import play.libs.F;

/**
 * Roi Calculator data.
 */
@javax.persistence.Entity
@play.core.enhancers.PropertiesEnhancer.GeneratedAccessor
@play.core.enhancers.PropertiesEnhancer.RewrittenAccessor
public class RoiCalculator extends KeyedEntity implements com.avaje.ebean.bean.EntityBean {

    /**
     * Number of developers
     */
    @Constraints.Required
    @Constraints.Min(0)
	@play.core.enhancers.PropertiesEnhancer.GeneratedGetAccessor
	@play.core.enhancers.PropertiesEnhancer.GeneratedSetAccessor
    public Integer devCount;

    /**
     * Hourly wage of developers
     */
    @Constraints.Required
    @Constraints.Min(0)
	@play.core.enhancers.PropertiesEnhancer.GeneratedGetAccessor
	@play.core.enhancers.PropertiesEnhancer.GeneratedSetAccessor
    public Integer hourlyWage;

    /**
     * Redeploy time
     */
    @Constraints.Required
    @Constraints.Min(0)
	@play.core.enhancers.PropertiesEnhancer.GeneratedGetAccessor
	@play.core.enhancers.PropertiesEnhancer.GeneratedSetAccessor
    public Integer redeployTime;

    /**
     * Number of redeploys per hour
     */
    @Constraints.Required
    @Constraints.Min(0)
	@play.core.enhancers.PropertiesEnhancer.GeneratedGetAccessor
	@play.core.enhancers.PropertiesEnhancer.GeneratedSetAccessor
    public Integer redeploysPerHour;

    /**
     * Only presence is checked; the content of the string is not validated in any way.
     */
    @Constraints.Required
	@play.core.enhancers.PropertiesEnhancer.GeneratedGetAccessor
	@play.core.enhancers.PropertiesEnhancer.GeneratedSetAccessor
    public String currency;


    /**
     * Ebean finder keyed by the Long id, shared statically by all callers.
     */
    public static Model.Finder<Long, RoiCalculator> find
    = new Model.Finder<Long, RoiCalculator>(Long.class,
                                                           RoiCalculator.class);
    
	/**
	 * Fields are boxed Integers, so these getters can return null for a bean that has not passed
	 * validation.
	 */
	@play.core.enhancers.PropertiesEnhancer.GeneratedAccessor
	public java.lang.Integer getDevCount() {
		return _ebean_get_devCount();	
	}	

	@play.core.enhancers.PropertiesEnhancer.GeneratedAccessor
	public void setDevCount(java.lang.Integer v) {
		_ebean_set_devCount(v);
	}
	
	@play.core.enhancers.PropertiesEnhancer.GeneratedAccessor
	public java.lang.Integer getHourlyWage() {
		return _ebean_get_hourlyWage();	
	}	

	@play.core.enhancers.PropertiesEnhancer.GeneratedAccessor
	public void setHourlyWage(java.lang.Integer v) {
		_ebean_set_hourlyWage(v);
	}
	
	@play.core.enhancers.PropertiesEnhancer.GeneratedAccessor
	public java.lang.Integer getRedeployTime() {
		return _ebean_get_redeployTime();	
	}	

	@play.core.enhancers.PropertiesEnhancer.GeneratedAccessor
	public void setRedeployTime(java.lang.Integer v) {
		_ebean_set_redeployTime(v);
	}
	
	@play.core.enhancers.PropertiesEnhancer.GeneratedAccessor
	public java.lang.Integer getRedeploysPerHour() {
		return _ebean_get_redeploysPerHour();	
	}	

	@play.core.enhancers.PropertiesEnhancer.GeneratedAccessor
	public void setRedeploysPerHour(java.lang.Integer v) {
		_ebean_set_redeploysPerHour(v);
	}
	
	@play.core.enhancers.PropertiesEnhancer.GeneratedAccessor
	public java.lang.String getCurrency() {
		return _ebean_get_currency();	
	}	

	@play.core.enhancers.PropertiesEnhancer.GeneratedAccessor
	public void setCurrency(java.lang.String v) {
		_ebean_set_currency(v);
	}
	
	/**
	 * Returned by _ebean_getMarker as this entity's class name.
	 */
	private static String _EBEAN_MARKER = "models.RoiCalculator";
	@Override
	public String _ebean_getMarker(){
		return _EBEAN_MARKER;
    }
	/**
	 * preGetter lets Ebean load the bean's state before the field is read.
	 */
	protected java.lang.Integer _ebean_get_devCount(){
		_ebean_intercept.preGetter("devCount");
    	return devCount;
	}
	protected void _ebean_set_devCount(java.lang.Integer c){
		// The old value is fetched, itself via an intercepted read, before assignment so the
		// change event records both values.
		PropertyChangeEvent _ebean_pce =_ebean_intercept.preSetter(true, "devCount", _ebean_get_devCount(), c);
		devCount = c;
		_ebean_intercept.postSetter(_ebean_pce);
	}
	/**
	 * Direct read with no interception, for Ebean's internal use through _ebean_getField.
	 */
	protected java.lang.Integer _ebean_getni_devCount(){
    	return devCount;
	}
	protected void _ebean_setni_devCount(java.lang.Integer c){
		this.devCount = c;
	}	
	protected java.lang.Integer _ebean_get_hourlyWage(){
		_ebean_intercept.preGetter("hourlyWage");
    	return hourlyWage;
	}
	protected void _ebean_set_hourlyWage(java.lang.Integer c){
		PropertyChangeEvent _ebean_pce =_ebean_intercept.preSetter(true, "hourlyWage", _ebean_get_hourlyWage(), c);
		hourlyWage = c;
		_ebean_intercept.postSetter(_ebean_pce);
	}
	protected java.lang.Integer _ebean_getni_hourlyWage(){
    	return hourlyWage;
	}
	protected void _ebean_setni_hourlyWage(java.lang.Integer c){
		this.hourlyWage = c;
	}	
	protected java.lang.Integer _ebean_get_redeployTime(){
		_ebean_intercept.preGetter("redeployTime");
    	return redeployTime;
	}
	protected void _ebean_set_redeployTime(java.lang.Integer c){
		PropertyChangeEvent _ebean_pce =_ebean_intercept.preSetter(true, "redeployTime", _ebean_get_redeployTime(), c);
		// The field changes only after preSetter has produced the event, and postSetter must run
		// with that same event afterwards.
		redeployTime = c;
		_ebean_intercept.postSetter(_ebean_pce);
	}
	protected java.lang.Integer _ebean_getni_redeployTime(){
    	return redeployTime;
	}
	protected void _ebean_setni_redeployTime(java.lang.Integer c){
		this.redeployTime = c;
	}	
	protected java.lang.Integer _ebean_get_redeploysPerHour(){
		_ebean_intercept.preGetter("redeploysPerHour");
    	return redeploysPerHour;
	}
	protected void _ebean_set_redeploysPerHour(java.lang.Integer c){
		PropertyChangeEvent _ebean_pce =_ebean_intercept.preSetter(true, "redeploysPerHour", _ebean_get_redeploysPerHour(), c);
		redeploysPerHour = c;
		_ebean_intercept.postSetter(_ebean_pce);
	}
	protected java.lang.Integer _ebean_getni_redeploysPerHour(){
    	return redeploysPerHour;
	}
	protected void _ebean_setni_redeploysPerHour(java.lang.Integer c){
		this.redeploysPerHour = c;
	}	
	/**
	 * Same intercepted read pattern, applied to the String currency.
	 */
	protected java.lang.String _ebean_get_currency(){
		_ebean_intercept.preGetter("currency");
    	return currency;
	}
	/**
	 * A null currency is accepted here; the Required constraint is checked only during validation,
	 * not on assignment.
	 */
	protected void _ebean_set_currency(java.lang.String c){
		PropertyChangeEvent _ebean_pce =_ebean_intercept.preSetter(true, "currency", _ebean_get_currency(), c);
		currency = c;
		_ebean_intercept.postSetter(_ebean_pce);
	}
	protected java.lang.String _ebean_getni_currency(){
    	return currency;
	}
	protected void _ebean_setni_currency(java.lang.String c){
		this.currency = c;
	}	
	@Override	
	public Object _ebean_createCopy (){
		RoiCalculator p = new RoiCalculator();
    	// The id and all five fields are copied without interception, so the copy starts with no
    	// recorded changes. The currency String and Integer references are shared with the
    	// original.
    	p._ebean_setni_id(_ebean_getni_id());
		p.devCount = devCount;
		p.hourlyWage = hourlyWage;
		p.redeployTime = redeployTime;
		p.redeploysPerHour = redeploysPerHour;
		p.currency = currency;
    	return p;                  
	}
	@Override
	public Object _ebean_getField (int i, Object o){
			 // Indices follow _ebean_getFieldNames: 0 _idGetSet, 1 id, 2 devCount, 3 hourlyWage, 4
			 // redeployTime, 5 redeploysPerHour, 6 currency. For example, i = 6 returns currency.
			 // Any other index throws RuntimeException.
			 RoiCalculator e = (RoiCalculator) o;
        switch (i) {
		case 0:
		return e._ebean_getni__idGetSet();	
		case 1:
		return e._ebean_getni_id();	
		case 2:
		return e.devCount;	
		case 3:
		return e.hourlyWage;	
		case 4:
		return e.redeployTime;	
		case 5:
		return e.redeploysPerHour;	
		case 6:
		return e.currency;	
            default: throw new RuntimeException("Invalid index "+i);
        }
	}
@Override                           
	public Object _ebean_getFieldIntercept (int i, Object o){
		// Same index order as _ebean_getField, but each value is read through its intercepting
		// getter.
		RoiCalculator e = (RoiCalculator) o;
        switch (i) {
		case 0:
		return e._ebean_get__idGetSet();	
		case 1:
		return e._ebean_get_id();	
		case 2:
		return e._ebean_get_devCount();	
		case 3:
		return e._ebean_get_hourlyWage();	
		case 4:
		return e._ebean_get_redeployTime();	
		case 5:
		return e._ebean_get_redeploysPerHour();	
		case 6:
		return e._ebean_get_currency();	
            default: throw new RuntimeException("Invalid index "+i);
        }
	}
	@Override
	@SuppressWarnings("unchecked")
	public void _ebean_setField (int i, Object o, Object v){
		// Because every numeric field is a boxed Integer, a null v is stored as is rather than
		// failing on unboxing. A value of the wrong type throws ClassCastException.
		RoiCalculator e = (RoiCalculator) o;
        switch (i) {
		case 0:
		e._ebean_setni__idGetSet((F.Tuple)v);
		break;
		case 1:
		e._ebean_setni_id((Long)v);
		break;
		case 2:
		e.devCount=(Integer)v;
		break;
		case 3:
		e.hourlyWage=(Integer)v;
		break;
		case 4:
		e.redeployTime=(Integer)v;
		break;
		case 5:
		e.redeploysPerHour=(Integer)v;
		break;
		case 6:
		e.currency=(String)v;
		break;
            default: throw new RuntimeException("Invalid index "+i);
        }
	}
	@Override
	@SuppressWarnings("unchecked")
	
	public void _ebean_setFieldIntercept (int i, Object o, Object v){
			// Same index order again, but each write goes through its intercepting setter so the
			// change is tracked.
			RoiCalculator e = (RoiCalculator) o;
            switch (i) {
		case 0:
		e._ebean_set__idGetSet((F.Tuple)v);
		break;
		case 1:
		e._ebean_set_id((Long)v);
		break;
		case 2:
		e._ebean_set_devCount((Integer)v);
		break;
		case 3:
		e._ebean_set_hourlyWage((Integer)v);
		break;
		case 4:
		e._ebean_set_redeployTime((Integer)v);
		break;
		case 5:
		e._ebean_set_redeploysPerHour((Integer)v);
		break;
		case 6:
		e._ebean_set_currency((String)v);
		break;
            default: throw new RuntimeException("Invalid index "+i);
        }
	}

	@Override
	public String[] _ebean_getFieldNames(){
		// The position of each name defines the index used by the four switch methods. Adding a
		// field requires extending all of them in the same order.
		return new String[]{"_idGetSet","id","devCount","hourlyWage","redeployTime","redeploysPerHour","currency"};
	}	                                            
	@Override
	public void _ebean_setEmbeddedLoaded(){}
	                                         
	@Override
    public boolean _ebean_isEmbeddedNewOrDirty() {
       
        // With no embedded properties, there is never embedded state that could be new or dirty.
        return false;
    }

	@Override
	public Object _ebean_newInstance() {
		// Gives Ebean an empty bean, with every field null, to populate.
		return new RoiCalculator();
	}

}
