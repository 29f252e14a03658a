package models;

import com.avaje.ebean.Ebean;
import com.avaje.ebean.ExpressionList;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonManagedReference;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.annotation.Nullable;
import javax.persistence.Entity;
import javax.persistence.ManyToOne;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.apache.commons.lang3.time.DateUtils;

import play.core.enhancers.PropertiesEnhancer;
import play.db.ebean.Model;

@Entity
@JsonIgnoreProperties({"rebel", "token"})
@PropertiesEnhancer.GeneratedAccessor
@PropertiesEnhancer.RewrittenAccessor
public class Statistics extends KeyedEntity {

	public Statistics() {
		createdAt = new Date();
	}

	@ManyToOne
	public RebelClient rebel;

	@ManyToOne
	@JsonManagedReference
	public AccessToken token;

	@Temporal(TemporalType.TIMESTAMP)
	public Date createdAt;

	public long redeploys;

	public long duration;

	public void setRedeploys(long redeploys) {
		this.redeploys = redeploys;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public void setRebel(RebelClient rebel) {
		this.rebel = rebel;
	}

	public void setToken(AccessToken token) {
		this.token = token;
	}

	public static Model.Finder<Long, Statistics> find = new Model.Finder<>(Long.class, Statistics.class);

	/**
	 * Finds all statistics created at between given period
	 * 
	 * @param id - access token id
	 * @param from - date and time period beginning
	 * @param to - date and time period end
	 * @return statistics created at between given period 
	 */
	public static List<Statistics> findAllBetween(Long id, Date from, Date to) {
		// Both bounds are inclusive, so a row stamped exactly at from or to is returned.
		ExpressionList<Statistics> query = find.where().ge("created_at", from).le("created_at", to);
		// A null id skips the token filter and returns rows for every token.
		if (id != null) query = query.eq("token_id", id);
		return query.findList();
	}

	@Nullable
	public static Statistics last(Long id) {
		// The highest id is taken as the newest row. Returns null when the token has no
		// statistics.
		return find.where().eq("token_id", id).order().desc("id").setMaxRows(1).findUnique();
	}

	/**
	 * It takes average from up to 10K records with at least one re-deployment (redeploys > 0)
	 * 
	 * @return average time needed to re-deploy
	 */
	public static Double avgRedeployTime() {
		// The redeploys > 0 filter keeps the per-row division from dividing by zero. For example,
		// duration 30 and redeploys 3 give 10 for that row. The limit is applied before averaging,
		// so which 10000 rows are used is not defined by any order.
		return Ebean.createSqlQuery("select avg(duration / redeploys) as avg " +
				"from (select duration, redeploys from statistics where redeploys > 0 limit 10000);")
				.findUnique().getDouble("avg");
	}

	/**
	 * Finds all statistics and sort them by date of creation
	 * 
	 * @return list of statistics
	 */
	public static List<Statistics> all() {
		return find.order("created_at desc").findList();
	}

	/**
	 * It takes average per hour from up to 10K records
	 * 
	 * @return average value of re-deployments count
	 */
	public static Double redeploysPerHour() {
		// Each created_at is cut down to its hour and rows are grouped per hour. The result is the
		// mean of the hourly means, so a busy hour weighs the same as a quiet one. The 10000-row
		// limit is applied before grouping.
		return Ebean.createSqlQuery("select avg(avg1) as avg from (select PARSEDATETIME(FORMATDATETIME(created_at,'yyyy-MM-dd HH'),'yyyy-MM-dd HH') hour, " +
				"avg(redeploys) as avg1 from (select created_at, redeploys from statistics limit 10000) group by hour)")
				.findUnique().getDouble("avg");
	}

	/**
	 * Finds total count of all statistics
	 * 
	 * @return number of all Statistics
	 */
	public static int getTotalCount() {
		return find.findRowCount();
	}

	/**
	 * Calculates total amount of hours saved for last week.
	 * 
	 * @return total amount of hours
	 */
	public static double getHoursSavedLastWeek() {
		// Truncating to the day start makes the seven-day window begin at midnight. For example, a
		// call at 15:40 counts from midnight seven days earlier.
		Date today = DateUtils.truncate(new Date(), Calendar.DAY_OF_MONTH);

		Long result = Ebean.createSqlQuery("SELECT SUM(redeploys * duration) AS result FROM statistics WHERE created_at >= :startDate")
				.setParameter("startDate", DateUtils.addDays(today, -7))
				.findUnique().getLong("result");

		// SUM over no rows gives null, which is reported as 0. The product is divided by 3600 to
		// turn seconds into hours, so 7200 gives 2.0.
		return result == null ? 0 : result / 3600.;
	}

	public static long getRedeploysLastWeek() {
		Date today = DateUtils.truncate(new Date(), Calendar.DAY_OF_MONTH);

		Long result = Ebean.createSqlQuery("SELECT SUM(redeploys) AS result FROM statistics WHERE created_at >= :startDate")
				.setParameter("startDate", DateUtils.addDays(today, -7))
				.findUnique().getLong("result");

		return result == null ? 0 : result;
	}

	/**
	 * Calculates number of distinct users who redeployed during last month.
	 * 
	 * @return number of redeployers
	 */
	public static int getNumberOfRedeployersLastMonth() {
		Date today = DateUtils.truncate(new Date(), Calendar.DAY_OF_MONTH);

		// Counts distinct users, so one user with several clients or many rows counts once.
		Integer result = Ebean.createSqlQuery("SELECT count(*) AS result FROM ( " +
				"  SELECT DISTINCT rebel_user_id " +
				"  FROM rebel_client rc " +
				"  JOIN ( " +
				"    SELECT DISTINCT rebel_id " +
				"    FROM statistics " +
				"    WHERE created_at >= :startDate " +
				"  ) AS stats ON rc.ID = stats.rebel_id " +
				")")
				.setParameter("startDate", DateUtils.addDays(today, -30))
				.findUnique().getInteger("result");

		return result == null ? 0 : result;
	}
}
