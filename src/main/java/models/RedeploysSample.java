/*
 * Stores one persisted sample of milliseconds saved for an access token over a period named by a
 * java.util.Calendar field constant, and offers static queries over all samples: a row count, the
 * newest creation time and the total hours saved. Public getters and setters route through the
 * _ebean_get_/_ebean_set_ methods, which notify _ebean_intercept before each read and around each
 * write so Ebean can lazy-load and track changed properties. The _ebean_getni_/_ebean_setni_
 * variants and the index-based field methods skip that notification. The index-based methods use
 * the order given by _ebean_getFieldNames.
 */
package models;

import com.avaje.ebean.Ebean;
import com.avaje.ebean.SqlRow;
import com.talnolio.ls.util.CalendarUtils;

import java.beans.PropertyChangeEvent;
import java.util.Calendar;

import javax.persistence.ManyToOne;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

import play.db.ebean.Model;
import play.libs.F;

/**
 * This class represents one sample of time saved by a certain access token
 * using LiveRebel redeploys.
 */
@javax.persistence.Entity
@play.core.enhancers.PropertiesEnhancer.GeneratedAccessor
@play.core.enhancers.PropertiesEnhancer.RewrittenAccessor
public class RedeploysSample extends KeyedEntity implements com.avaje.ebean.bean.EntityBean {

    /**
     * Returned unchanged by _ebean_getMarker as the identifying name of this entity class.
     */
    private static String _EBEAN_MARKER = "models.RedeploysSample";

    /**
     * The {@link AccessToken} this redeploys calculation belongs to.
     * This is a many-to-one relationship.
     */
	@ManyToOne
	@play.core.enhancers.PropertiesEnhancer.GeneratedGetAccessor
	@play.core.enhancers.PropertiesEnhancer.GeneratedSetAccessor
    public AccessToken token;

	/**
	 * Mapped as a full timestamp, so both date and time of day are kept; findNewestSampleTime
	 * reads this column back as created_at.
	 */
	@javax.persistence.Temporal(javax.persistence.TemporalType.TIMESTAMP)
	@play.core.enhancers.PropertiesEnhancer.GeneratedGetAccessor
	@play.core.enhancers.PropertiesEnhancer.GeneratedSetAccessor
    public java.util.Date createdAt;
	
	/**
	 * Holds a java.util.Calendar field constant naming the period the sample covers;
	 * getHoursSavedTotal counts only rows whose interval equals Calendar.HOUR_OF_DAY.
	 */
	@play.core.enhancers.PropertiesEnhancer.GeneratedGetAccessor
	@play.core.enhancers.PropertiesEnhancer.GeneratedSetAccessor
	public int interval;
	
    /**
     * The amount of milliseconds saved by LiveRebel due to incremental
     * redeployment.
     */
	@play.core.enhancers.PropertiesEnhancer.GeneratedGetAccessor
	@play.core.enhancers.PropertiesEnhancer.GeneratedSetAccessor
    public int value;


    /**
     * Ebean finder keyed by the Long id, shared by every caller; getTotalCount uses it to count
     * rows.
     */
    public static Model.Finder<Long, RedeploysSample> find
    = new Model.Finder<Long, RedeploysSample>(Long.class,
                                                           RedeploysSample.class);

    /**
     * Get the total count of all redeploy samples in the database.
     * @return The total sample count in the database.
     */
    public static int getTotalCount() {
        return find.findRowCount();
    }

    /**
     * Returns the date when the last redeploys sample was put in the system.
     * @return The time of the newest sample.
     */
    public static Calendar findNewestSampleTime() {
    	// Native SQL names the table and column directly, so renaming the entity or createdAt also
    	// requires changing this string. MAX over an empty table yields a single row holding SQL
    	// NULL, not zero rows.
    	SqlRow row = Ebean.createSqlQuery("SELECT MAX(created_at) AS lastSampleTime FROM redeploys_sample").findUnique();
    	java.sql.Timestamp ts = row.getTimestamp("lastSampleTime");
    	return CalendarUtils.toCalendar(ts);
    }

    /**
     * Calculates the total hours saved by samples with an hour-of-day interval,
     * leaving out tokens of total access groups.
     * @return The total hours saved.
     */
    public static double getHoursSavedTotal(){
        // The inner joins drop any sample whose token has no matching access_token row, or whose
        // token's group is missing or has is_total_token set. The interval is bound as a parameter
        // rather than concatenated into the SQL.
        SqlRow row = Ebean.createSqlQuery("SELECT SUM(rs.value) AS result " +
                "  FROM redeploys_sample rs " +
                " JOIN access_token at ON at.id = rs.token_id " +
                "  JOIN access_group ag ON ag.id = at.group_id AND ag.is_total_token = false " +
                "  WHERE interval = :interval")
                .setParameter("interval", Calendar.HOUR_OF_DAY)
                .findUnique();
        // SUM over no matching rows gives SQL NULL, which getLong returns as null; that case
        // yields 0 hours rather than an exception.
        Long hours = row.getLong("result");
        if (hours == null) {
        	return 0;
        }
        // The double literal forces floating-point division, so fractions of an hour survive. For
        // example, a summed 5,400,000 ms becomes 5,400,000 / 3,600,000 = 1.5 hours.
        return hours / (1000d * 60 * 60);
    }

	@Override
	public String toString() {

		// Reads through the intercepting getters, so printing an unloaded bean may trigger Ebean
		// to load it.
		ToStringBuilder sb = new ToStringBuilder(this, ToStringStyle.DEFAULT_STYLE)
		.append("createdAt", this.getCreatedAt())
		.append("value", this.getValue())
		.append("interval", RedeploysSample.intervalToString(this.getInterval()));

		// Only the token's id is appended, and only when a token is set, which avoids a
		// NullPointerException and avoids printing the whole token.
		if (this.getToken() != null) sb.append("token.id", this.getToken().id);

		return sb.toString();

	}

	/**
	 * Maps a few Calendar field constants to readable names for toString. Any other value falls
	 * back to its decimal digits, so a sample stored with Calendar.HOUR_OF_DAY prints as 11.
	 */
	private static String intervalToString (int i) {
		if (i == Calendar.MILLISECOND) return "millisecond";
		if (i == Calendar.SECOND) return "second";
		if (i == Calendar.MINUTE) return "minute";
		if (i == Calendar.HOUR) return "hour";
		if (i == Calendar.DAY_OF_MONTH) return "dayOfMonth";
		if (i == Calendar.MONTH) return "month";
		return String.valueOf(i);
	}

	// GENERATED
	@play.core.enhancers.PropertiesEnhancer.GeneratedAccessor
	public java.util.Date getCreatedAt() {
		// Goes through the intercepting getter, so Ebean sees the access before the value is
		// returned; the other public accessors below follow the same pattern.
		return _ebean_get_createdAt();	
	}	

	@play.core.enhancers.PropertiesEnhancer.GeneratedAccessor
	public void setCreatedAt(java.util.Date v) {
		_ebean_set_createdAt(v);
	}
	
	@play.core.enhancers.PropertiesEnhancer.GeneratedAccessor
	public int getValue() {
		return _ebean_get_value();	
	}	

	@play.core.enhancers.PropertiesEnhancer.GeneratedAccessor
	public void setValue(int v) {
		_ebean_set_value(v);
	}
	
	@play.core.enhancers.PropertiesEnhancer.GeneratedAccessor
	public AccessToken getToken() {
		return _ebean_get_token();	
	}	

	@play.core.enhancers.PropertiesEnhancer.GeneratedAccessor
	public void setToken(AccessToken v) {
		_ebean_set_token(v);
	}
	
	@play.core.enhancers.PropertiesEnhancer.GeneratedAccessor
	public int getInterval() {
		return _ebean_get_interval();	
	}	

	@play.core.enhancers.PropertiesEnhancer.GeneratedAccessor
	public void setInterval(int v) {
		_ebean_set_interval(v);
	}
	
	@Override
	public String _ebean_getMarker(){
		return _EBEAN_MARKER;
    }
	protected java.util.Date _ebean_get_createdAt(){
		_ebean_intercept.preGetter("createdAt");
    	return createdAt;
	}
	protected void _ebean_set_createdAt(java.util.Date c){
		// The old value is read before the assignment so the change event carries both old and new
		// values. postSetter then completes the notification with that same event.
		PropertyChangeEvent _ebean_pce =_ebean_intercept.preSetter(true, "createdAt", _ebean_get_createdAt(), c);
		createdAt = c;
		_ebean_intercept.postSetter(_ebean_pce);
	}
	/**
	 * Reads the field without notifying _ebean_intercept; _ebean_getField uses these
	 * non-intercepting forms.
	 */
	protected java.util.Date _ebean_getni_createdAt(){
    	return createdAt;
	}
	protected void _ebean_setni_createdAt(java.util.Date c){
		this.createdAt = c;
	}	
	protected int _ebean_get_value(){
		_ebean_intercept.preGetter("value");
    	return value;
	}
	protected void _ebean_set_value(int c){
		// Same order as the other setters: capture the old value, notify, assign, then finish the
		// notification.
		PropertyChangeEvent _ebean_pce =_ebean_intercept.preSetter(true, "value", _ebean_get_value(), c);
		value = c;
		_ebean_intercept.postSetter(_ebean_pce);
	}
	protected int _ebean_getni_value(){
    	return value;
	}
	protected void _ebean_setni_value(int c){
		this.value = c;
	}	
	/**
	 * For the many-to-one token, preGetter gives Ebean the chance to load the referenced
	 * AccessToken before the field is returned.
	 */
	protected AccessToken _ebean_get_token(){
		_ebean_intercept.preGetter("token");
    	return token;
	}
	protected void _ebean_set_token(AccessToken c){
		PropertyChangeEvent _ebean_pce =_ebean_intercept.preSetter(true, "token", _ebean_get_token(), c);
		token = c;
		_ebean_intercept.postSetter(_ebean_pce);
	}
	protected AccessToken _ebean_getni_token(){
    	return token;
	}
	/**
	 * Writes the reference directly, bypassing change tracking, as _ebean_setField does for index
	 * 4.
	 */
	protected void _ebean_setni_token(AccessToken c){
		this.token = c;
	}	
	protected int _ebean_get_interval(){
		_ebean_intercept.preGetter("interval");
    	return interval;
	}
	protected void _ebean_set_interval(int c){
		PropertyChangeEvent _ebean_pce =_ebean_intercept.preSetter(true, "interval", _ebean_get_interval(), c);
		interval = c;
		_ebean_intercept.postSetter(_ebean_pce);
	}
	protected int _ebean_getni_interval(){
    	return interval;
	}
	protected void _ebean_setni_interval(int c){
		this.interval = c;
	}		
	@Override	
	public Object _ebean_createCopy (){
		RedeploysSample p = new RedeploysSample();
    	// The id is copied through the non-intercepting accessor, and the fields by direct
    	// assignment, so the copy records no property changes. The token reference is shared with
    	// the original, not duplicated.
    	p._ebean_setni_id(_ebean_getni_id());
    	p.createdAt = createdAt;
		p.value = value;
		p.token = token;
		p.interval = interval;
    	return p;                  
	}
	@Override
	public Object _ebean_getField (int i, Object o){
			 // Index i follows the order of _ebean_getFieldNames: 0 _idGetSet, 1 id, 2 createdAt,
			 // 3 value, 4 token, 5 interval. For example, i = 3 returns value boxed as an Integer.
			 // Any other index throws.
			 RedeploysSample e = (RedeploysSample) o;
        switch (i) {
		case 0:
		return e._ebean_getni__idGetSet();	
		case 1:
		return e._ebean_getni_id();	
		case 2:
		return e.createdAt;	
		case 3:
		return e.value;	
		case 4:
		return e.token;	
		case 5:
		return e.interval;	
            default: throw new RuntimeException("Invalid index "+i);
        }
	}
@Override                           
	public Object _ebean_getFieldIntercept (int i, Object o){
		RedeploysSample e = (RedeploysSample) o;
        switch (i) {
		case 0:
		// Same index order as _ebean_getField, but every read goes through the intercepting
		// getter.
		return e._ebean_get__idGetSet();	
		case 1:
		return e._ebean_get_id();	
		case 2:
		return e._ebean_get_createdAt();	
		case 3:
		return e._ebean_get_value();	
		case 4:
		return e._ebean_get_token();	
		case 5:
		return e._ebean_get_interval();	
            default: throw new RuntimeException("Invalid index "+i);
        }
	}
	@Override
	@SuppressWarnings("unchecked")
	public void _ebean_setField (int i, Object o, Object v){
		// Casts v to the type of the indexed field. A value of the wrong type throws
		// ClassCastException, and assignment bypasses change tracking.
		RedeploysSample e = (RedeploysSample) o;
        switch (i) {
		case 0:
		e._ebean_setni__idGetSet((F.Tuple)v);
		break;
		case 1:
		e._ebean_setni_id((Long)v);
		break;
		case 2:
		e.createdAt=(java.util.Date)v;
		break;
		case 3:
		// value and interval are primitive ints, so a null v here or at index 5 throws
		// NullPointerException during unboxing.
		e.value=(Integer)v;
		break;
		case 4:
		e.token=(AccessToken)v;
		break;
		case 5:
		e.interval=(Integer)v;
		break;
            default: throw new RuntimeException("Invalid index "+i);
        }
	}
	@Override
	@SuppressWarnings("unchecked")
	
	public void _ebean_setFieldIntercept (int i, Object o, Object v){
			// Same index order as _ebean_setField, but every write goes through the intercepting
			// setter, so the change is tracked.
			RedeploysSample e = (RedeploysSample) o;
            switch (i) {
		case 0:
		e._ebean_set__idGetSet((F.Tuple)v);
		break;
		case 1:
		e._ebean_set_id((Long)v);
		break;
		case 2:
		e._ebean_set_createdAt((java.util.Date)v);
		break;
		case 3:
		e._ebean_set_value((Integer)v);
		break;
		case 4:
		e._ebean_set_token((AccessToken)v);
		break;
		case 5:
		e._ebean_set_interval((Integer)v);
		break;
            default: throw new RuntimeException("Invalid index "+i);
        }
	}

	@Override
	public String[] _ebean_getFieldNames(){
		// The position of each name is the index used by the four switch methods above. Adding or
		// reordering a field means changing all five together.
		return new String[]{"_idGetSet","id","createdAt","value","token","interval"};
	}	                                            
	@Override
	public void _ebean_setEmbeddedLoaded(){}
	                                         
	@Override
    public boolean _ebean_isEmbeddedNewOrDirty() {
       
        // Has no embedded properties, so there is never embedded state to report as new or dirty.
        return false;
    }

	@Override
	public Object _ebean_newInstance() {
		// Returns a blank instance with no fields set, for Ebean to fill.
		return new RedeploysSample();
	}

}
