/*
 * Stores uploaded license files as database rows and answers questions about their validity
 * periods and seat totals. The LicenseData constructor copies attributes out of the parsed
 * license, moves the dates to day boundaries, and keeps the serialized bytes in rawLicense so that
 * validity, the managed flag and the ZeroId can later be worked out again from them. Instance
 * methods widen the stored dates into effective dates, cached in transient fields, which isActive,
 * isExpired and isExpireSoon compare with the current clock. Static queries start from the shared
 * finder, drop licenses that are not active, and sum their seats; getFreeSeatsCount subtracts
 * reservations or leases from that total. Every persistent field is read and written through
 * intercepting accessors so that Ebean sees each access.
 */
package models;

import com.avaje.ebean.Ebean;
import com.avaje.ebean.SqlRow;
import com.avaje.ebean.bean.EntityBean;
import com.talnolio.licensing.LicenseException;
import com.talnolio.licensing.LicenseType;
import com.talnolio.licensing.verification.LicenseCheck;
import com.talnolio.licensing.verification.LicenseData;
import com.talnolio.ls.util.DateFormatter;
import com.talnolio.ls.util.SeatReservationService;

import java.beans.PropertyChangeEvent;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Lob;
import javax.persistence.Transient;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.DateUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import play.core.enhancers.PropertiesEnhancer;
import play.db.ebean.Model;
import play.db.ebean.Transactional;
import play.libs.F;

@Entity
@PropertiesEnhancer.GeneratedAccessor @PropertiesEnhancer.RewrittenAccessor
public class License extends KeyedEntity implements EntityBean {

    private static final Logger log = LoggerFactory.getLogger(License.class);

    /**
     * Taken from the license's "uid" attribute; validateForUpload rejects a license whose uid
     * already appears in a stored row.
     */
    private String uid;

    private String licensee;
    private String licenseeEmail;
    private String organization;

    /**
     * Parsed from the "Seats" attribute, falling back to 1 when parsing fails; sumSeats adds these
     * values up for every seat total.
     */
    private int seats;

    /**
     * Set to the construction time; getLatestLicenseOrderID sorts on it to find the most recent
     * upload.
     */
    private Date uploadedAt;
    /**
     * Stored at 00:00:01 of the first day. The LicenseData constructor always sets it, falling
     * back to the current time.
     */
    private Date validFrom;
    /**
     * Stored at 23:59:59 of the last day. It stays null when the license data holds no end date,
     * and isExpired and isExpireSoon then treat the license as never expiring.
     */
    private Date validUntil;

    /**
     * Raw type string. The seat queries count null, 'floating' and 'enterprise' as floating, and
     * 'managed' and 'evaluation' as managed.
     */
    private String type;

    /**
     * Stored as the constant's name, so reordering Product constants leaves existing rows
     * readable, but a stored name with no matching constant makes Product.valueOf throw in
     * getProductsWithUploadedLicenses.
     */
    @Enumerated(EnumType.STRING)
    private Product product;

    /**
     * Evaluation licenses follow their own validUntil rule, get no one-day widening in the
     * effective dates, skip the not-yet-active test in isActive, and are deleted whenever any
     * license of the same product is saved.
     */
    private boolean evaluation;

    /**
     * Serialized LicenseData. isValid and getZeroId parse it again on every call, and isManaged
     * parses it once when its cache is empty.
     */
    @Lob
    private byte[] rawLicense;

    /**
     * Order ID, if available.
     */
    private String orderId;

    /**
     * Written only by isValid when it returns false. validateForUpload returns it, so it means
     * something only after a failed isValid call.
     */
    @Transient
    private String invalidityErrorMessage;

    /**
     * Cache for isManaged. The LicenseData constructor fills it; on a row loaded from the database
     * it starts null and is filled on first use.
     */
    @Transient
    private Boolean managed;

    /**
     * Caches for getEffectiveValidFrom and getEffectiveValidUntil. Once filled, they keep their
     * value even if setValidFrom, setValidUntil or setEvaluation run afterwards.
     */
    @Transient
    private Date effectiveValidFrom;
    @Transient
    private Date effectiveValidUntil;

    /**
     * No-argument constructor, used by _ebean_newInstance and _ebean_createCopy.
     */
    public License() {}

    public License(LicenseData licenseData) {
        // Each getAttribute result is cast directly, so an attribute stored with another Java type
        // fails here with ClassCastException.
        uid = (String)licenseData.getAttribute("uid");
        licensee = (String)licenseData.getAttribute("Name");
        licenseeEmail = (String)licenseData.getAttribute("Email");
        organization = (String)licenseData.getAttribute("Organization");
        type = (String)licenseData.getAttribute("Type");
        // A missing or unrecognized "Product" attribute falls back to a default constant; see
        // getProduct.
        product = getProduct(licenseData);

        orderId = (String)licenseData.getAttribute("OrderId");

        uploadedAt = new Date();
        // Both flags come from LicenseCheck reading the same data; the evaluation flag decides
        // which end-date rule runs next.
        evaluation = LicenseCheck.isEvaluation(licenseData);
        managed = LicenseCheck.isManaged(licenseData);

        if (evaluation) {
            // prefer 'validDays' counted from today, then 'validUntil', then 'limitedUntil'.
            Integer validDays = (Integer)licenseData.getAttribute("validDays");
            // Example: validDays 30 for a license built at 10:15 gives a date 30 days ahead at
            // 10:15, which the end-of-day step below moves to 23:59:59. A value of 0 yields today.
            if (validDays != null) {
                Calendar c = Calendar.getInstance();
                c.add(Calendar.DAY_OF_MONTH, validDays);
                validUntil = c.getTime();
            }
            // Only true when validDays is absent, since the Calendar branch always produces a
            // date.
            if (validUntil == null) {
                validUntil = (Date)licenseData.getAttribute("validUntil");
                if (validUntil == null) {
                    validUntil = (Date)licenseData.getAttribute("limitedUntil");
                }
            }
        } else {
            // Non-evaluation licenses ignore validDays and use only the explicit end dates.
            validUntil = (Date)licenseData.getAttribute("validUntil");
            if (validUntil == null) {
                validUntil = (Date)licenseData.getAttribute("limitedUntil");
            }
        }

        // use 'validFrom', falling back to 'limitedFrom'.
        validFrom = (Date)licenseData.getAttribute("validFrom");
        if (validFrom == null) {
            validFrom = (Date)licenseData.getAttribute("limitedFrom");
        }
        // With neither start attribute present, the license starts today; the later step moves
        // this to 00:00:01.
        if (validFrom == null) {
            validFrom = new Date(); // default to now
        }

        try {
            // Integer.parseInt(null) also throws NumberFormatException, so a missing "Seats"
            // attribute yields 1 as well; a non-String value throws ClassCastException instead,
            // which this catch does not handle.
            seats = Integer.parseInt((String)licenseData.getAttribute("Seats"));
        } catch (NumberFormatException e) {
            seats = 1;
        }
        // The full license is kept as bytes so that signature checks and attributes not copied
        // into fields stay available after loading.
        rawLicense = licenseData.serialize();

        // set validFrom to start of the day; and validUntil to end of day
        if (validFrom != null) {
            // updateTime leaves milliseconds untouched, so the stored start keeps the milliseconds
            // of the source date.
            validFrom = updateTime(validFrom, 0, 0, 1); // 1 second after midnight
        }
        if (validUntil != null) {
            // Example: an end date of day D at 00:00 becomes day D at 23:59:59, so the whole last
            // day is included.
            validUntil = updateTime(validUntil, 23, 59, 59); // limit to end of day
        }
    }

    /**
     * Public accessors go through the _ebean_get_ and _ebean_set_ methods so that the entity
     * intercept sees each read and write; changing the fields directly skips that.
     */
    public String getUid() {
        return _ebean_get_uid();
    }
    public void setUid(String uid) {
        _ebean_set_uid(uid);
    }

    public String getLicensee() {
        return _ebean_get_licensee();
    }
    public void setLicensee(String licensee) {
        _ebean_set_licensee(licensee);
    }
    public void setLicenseeEmail(String licenseeEmail) { _ebean_set_licenseeEmail(licenseeEmail); }

    public String getOrganization() {
        return _ebean_get_organization();
    }
    public void setOrganization(String organization) {
        _ebean_set_organization(organization);
    }

    public int getSeats() {
        return _ebean_get_seats();
    }
    public void setSeats(int seats) {
        _ebean_set_seats(seats);
    }

    public Date getUploadedAt() {
        return _ebean_get_uploadedAt();
    }
    public void setUploadedAt(Date uploadedAt) {
        _ebean_set_uploadedAt(uploadedAt);
    }

    public Date getValidFrom() {
        return _ebean_get_validFrom();
    }
    public void setValidFrom(Date validFrom) {
        _ebean_set_validFrom(validFrom);
    }

    public Date getValidUntil() {
        return _ebean_get_validUntil();
    }
    public void setValidUntil(Date validUntil) {
        _ebean_set_validUntil(validUntil);
    }

    public String getType() { return _ebean_get_type(); }
    public void setType(String type) { _ebean_set_type(type); }

    public Product getProduct() {
        return _ebean_get_product();
    }
    public void setProduct(Product product) {
        _ebean_set_product(product);
    }

    public boolean isEvaluation() {
        return _ebean_get_evaluation();
    }
    public void setEvaluation(boolean evaluation) {
        _ebean_set_evaluation(evaluation);
    }

    public byte[] getRawLicense() {
        return _ebean_get_rawLicense();
    }
    public void setRawLicense(byte[] rawLicense) {
        _ebean_set_rawLicense(rawLicense);
    }

    public String getOrderId() {
        return _ebean_get_orderId();
    }
    public void setOrderId(String orderId) { _ebean_set_orderId(orderId); }

    public boolean isManaged() {
        // A cached value is returned without parsing; otherwise rawLicense is parsed once and the
        // answer kept for later calls.
        if (managed != null) return managed;
        LicenseData licenseData = LicenseData.fromBytes(_ebean_get_rawLicense());
        managed = LicenseCheck.isManaged(licenseData);
        return managed;
    }

    public LicenseType getLicenseType() {
        // Only LS_MANAGED or LS_FLOATING comes back here, chosen by the managed flag.
        return isManaged()?LicenseType.LS_MANAGED:LicenseType.LS_FLOATING;
    }

    /**
     * 'validFrom', moved one day earlier for non-evaluation licenses.
     */
    public Date getEffectiveValidFrom() {
        if (effectiveValidFrom == null) {
            // Example: a non-evaluation license stored as starting day D at 00:00:01 is effective
            // from day D−1 at 00:00:01, while an evaluation license keeps day D. A null validFrom
            // gives null, which is not cached and is worked out again on each call.
            effectiveValidFrom = addDays(_ebean_get_validFrom(), _ebean_get_evaluation() ? 0 : -1);
        }
        return effectiveValidFrom;
    }

    /**
     * 'validUntil', moved one day later for non-evaluation licenses.
     */
    public Date getEffectiveValidUntil() {
        if (effectiveValidUntil == null) {
            // Example: a non-evaluation license ending day D at 23:59:59 is effective until day
            // D+1 at 23:59:59. A null validUntil gives null, which isExpired and isExpireSoon read
            // as never expiring.
            effectiveValidUntil = addDays(_ebean_get_validUntil(), _ebean_get_evaluation() ? 0 : 1);
        }
        return effectiveValidUntil;
    }

    private Date addDays(Date date, int num) {
        // Null-safe wrapper so that a license without an end date yields null rather than an
        // exception.
        if (date == null) return null;
        return DateUtils.addDays(date, num);
    }

    private Date updateTime(Date date, int hourOfDay, int minute, int second) {
        // Uses the default time zone, keeps the calendar date and milliseconds, and replaces only
        // hour, minute and second.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, second);
        return calendar.getTime();
    }

    protected static Product getProduct(LicenseData licenseData) {
        try {
            // Product.valueOf(null) throws NullPointerException and an unmatched name throws
            // IllegalArgumentException; both reach the catch. Names must match a constant exactly,
            // case included.
            return Product.valueOf((String)licenseData.getAttribute("Product"));
        } catch (Exception e) {
            // Product.JRebel is returned when the license attribute is not set or is unknown
            log.warn("Unknown product: {}", e.getMessage());
            return Product.JRebel;
        }
    }

    /**
     * Determines whether the license is currently active relative to system time.
     * Doesn't know anything about whether the license content has been altered.
     * @return {@code true} if the license is (claimed to be) currently active
     */
    public boolean isActive() {
        // Evaluation licenses skip the start test, so one whose start lies in the future already
        // counts as active. Others count from one day before validFrom, and either kind counts
        // until its effective end.
        if (!_ebean_get_evaluation() && isNotYetActive()) return false;
        return !isExpired();
    }

    public String getZeroId() {
        // Parses rawLicense on each call and returns null when the attribute is absent.
        LicenseData licenseData = LicenseData.fromBytes(_ebean_get_rawLicense());
        return (String) licenseData.getAttribute("ZeroId");
    }

    /**
     * Returns an error message if this license can't be uploaded, or {@code null} if it can.
     */
    public String validateForUpload() {
        // The duplicate check runs first, so a license already stored is reported as a duplicate
        // even if its signature would also fail.
        int licenses = find.where().eq("uid", _ebean_get_uid()).findRowCount();
        if (licenses > 0) return "This license has already been uploaded.";
        // isValid fills invalidityErrorMessage when it fails, which is why the field is read only
        // after this call.
        if (!isValid()) return invalidityErrorMessage;

        return null; // no errors, uploading should be fine
    }

    /**
     * Saves this license to the database, first removing the evaluation licenses of the same product.
     */
    @Override
    @Transactional
    public void save() {
        // The delete runs before the insert, so when this license is itself an evaluation license
        // the delete cannot remove it; every other evaluation license of the product is gone
        // afterwards.
        removeEvaluationLicenses();
        super.save();
    }

    /**
     * Delete all licenses of this product with the evaluation flag set.
     */
    private void removeEvaluationLicenses() {
        // Raw SQL skips the overridden delete(), so these rows get no delete logging and no call
        // to SeatReservationService.
        Ebean.createSqlUpdate("DELETE FROM license WHERE evaluation = :evaluation AND product = :product")
                .setParameter("evaluation", true)
                .setParameter("product", _ebean_get_product())
                .execute();
    }

    public boolean isValid() {
        try {
            // Parsing and checking share one try block: any exception from either becomes a false
            // result with a generic message, logged at info level instead of thrown.
            LicenseData loadedLicenseData = LicenseData.fromBytes(_ebean_get_rawLicense());
            LicenseCheck licenseCheck = LicenseCheck.forLicense(loadedLicenseData);
            licenseCheck.check();
            // On success invalidityErrorMessage is left as it was, so it may still hold the
            // message from an earlier failed call.
            if (licenseCheck.isValid()) return true;

            invalidityErrorMessage = licenseCheck.getErrorMessage();
            return false;
        } catch (Exception e) {
            invalidityErrorMessage = "License seems to be invalid.";
            log.info("License not valid: failed loading from rawLicense.", e);
            return false;
        }
    }

    /**
     * Determines whether this license has expired relative to system time.
     * @return {@code true} if the effective {@code validUntil} date has passed
     */
    public boolean isExpired() {
        // No end date means the license never expires.
        if (getEffectiveValidUntil() == null) return false;
        Date now = new Date();
        // Example: a non-evaluation license ending day D expires only after day D+1 at 23:59:59,
        // because of the one-day widening in getEffectiveValidUntil.
        return getEffectiveValidUntil().before(now);
    }

    /**
     * Determines whether this license will expire "soon" relative to system time.
     * Soon means 2 weeks or less.
     * @return {@code true} if the effective {@code validUntil} date will pass within the next 2 weeks
     */
    public boolean isExpireSoon() {
        if (getEffectiveValidUntil() == null) return false;
        Date twoWeeksFromNow = DateUtils.addWeeks(new Date(), 2);
        // A license that has already expired also returns true, since any date before now is also
        // before two weeks from now.
        return getEffectiveValidUntil().before(twoWeeksFromNow);
    }

    /**
     * Determines whether the validity period of this license has not started yet.
     * @return {@code true} if the effective {@code validFrom} date has not yet passed
     */
    public boolean isNotYetActive() {
        Date now = new Date();
        // There is no null check here, unlike isExpired; it relies on the effective start being
        // set, which the LicenseData constructor ensures by always filling validFrom.
        return getEffectiveValidFrom().after(now);
    }

    public String getTypeAsString() {
        // A null type is shown as the floating type's name, matching the queries that count null
        // as floating.
        return StringUtils.defaultString(_ebean_get_type(), LicenseType.LS_FLOATING.getName());
    }

    @Override
    public void delete() {
        // Runs after super.delete, so the deleted license is already gone from the table when
        // surplus reservations are deactivated.
        super.delete();
        log.warn(String.format("Deleted license %s.", _ebean_get_uid()));
        SeatReservationService.deactivateSurplusReservations();
    }

    /**
     * Checks another license against this one's validity dates and seat count.
     * @param otherLicense a license to compare to this one
     */
    public boolean checkIntegrityAgainst(License otherLicense) {
        // Evaluation licenses need start dates within a day of each other, equal seats, and
        // another license that ends no earlier than this one; a later end is accepted.
        if (_ebean_get_evaluation()) {
            log.debug("Checking integrity of an eval license ..");
            if (!DateFormatter.isWithinOneDay(_ebean_get_validFrom(), otherLicense._ebean_get_validFrom()) ||
                    otherLicense._ebean_get_seats() != _ebean_get_seats()) {
                log.info("Eval license failing integrity check due to validFrom or seats");
                return false;
            }
            // Both licenses need a non-null validUntil on this path, since Date.before reads its
            // argument.
            if (otherLicense._ebean_get_validUntil().before(_ebean_get_validUntil())) {
                log.info("Eval license failing integrity check due validUntil");
                return false;
            }
            return true;
        } else {

            // Other licenses need start dates within a day of each other, end dates within a day
            // unless the other license has no end date, and equal seats.
            return DateFormatter.isWithinOneDay(_ebean_get_validFrom(), otherLicense._ebean_get_validFrom()) &&
                (otherLicense._ebean_get_validUntil() == null || DateFormatter.isWithinOneDay(_ebean_get_validUntil(), otherLicense._ebean_get_validUntil())) &&
                otherLicense._ebean_get_seats() == _ebean_get_seats();
        }
    }


    @Override
    public String toString() {
        // Plain fields are read directly, without the intercept; the effective-date calls read
        // through it and fill their caches. managed shows null until isManaged has run on a loaded
        // license.
        return new ToStringBuilder(this, ToStringStyle.DEFAULT_STYLE)
            .append("licenseeEmail", StringUtils.defaultString(licenseeEmail, "None"))
            .append("type", type)
            .append("product", product)
            .append("seats", seats)
            .append("isEvaluation", evaluation)
            .append("isManaged", managed)
            .append("organization", StringUtils.defaultString(organization, "None"))
            .append("validFrom", format(validFrom))
            .append("effectiveValidFrom", format(getEffectiveValidFrom()))
            .append("validUntil", format(validUntil))
            .append("effectiveValidUntil", format(getEffectiveValidUntil()))
            .toString();
    }

    private static String format(Date date) {
        if (date == null) return "None";
        // A new formatter on each call, since SimpleDateFormat keeps state between calls; the date
        // is printed as day.month.year in the default time zone.
        return new SimpleDateFormat("dd.MM.yyyy", Locale.ENGLISH).format(date);
    }

    public static int getTotalSeatsCount(Product product) {
        // Adds up getTotalSeatsCount for every value of LicenseType, each filtered by product and
        // by whether the license is active.
        int seats = 0;
        for (LicenseType licenseType : LicenseType.values()) {
            seats += getTotalSeatsCount(licenseType, product);
        }
        return seats;
    }

    public static int getTotalFloatingSeatsCount() {
        // Fixed to one Product constant; floating seats of other products are not counted here.
        return getTotalSeatsCount(LicenseType.LS_FLOATING, Product.JRebel);
    }

    public static int getTotalManagedSeatsCount(Product product) {
        return getTotalSeatsCount(LicenseType.LS_MANAGED, product);
    }

    public static int getMaxTotalManagedSeatsCount() {
        // The largest managed total of any single product, not their sum; 0 when no product has
        // active managed seats.
        int max = 0;
        for (Product product : Product.values()) {
            int total = getTotalManagedSeatsCount(product);
            if (total > max) max = total;
        }
        return max;
    }

    public static int getTotalSeatsCount(LicenseType licenseType, Product product) {
        // Example: active managed licenses with 10 and 5 seats plus an expired one with 20 give
        // 15. The expired row is loaded and then dropped in memory, since being active depends on
        // the effective dates worked out in Java.
        return sumSeats(
                removeNotActiveLicenses(
                        find.where()
                                .eq("product", product.name())
                                .raw(LicenseType.LS_MANAGED == licenseType ? "type IN ('evaluation', 'managed')" : "(type IS NULL OR type IN ('floating', 'enterprise'))")
                                .findList()
                )
        );
    }

    public static int getTotalEnterpriseSeatsCount(Product product) {
        // Counts every non-evaluation license of the product whatever its type string, managed
        // ones included.
        return sumSeats(
                removeNotActiveLicenses(
                        find.where()
                                .eq("product", product.name())
                                .eq("evaluation", false)
                                .findList()
                )
        );
    }

    private static List<License> removeNotActiveLicenses(List<License> licenses) {

        // Builds a new list in the original order, keeping only licenses for which isActive is
        // true; the input list is not changed.
        List<License> result = new ArrayList<License>();
        for (License license : licenses) {
            if (license.isActive()) result.add(license);
        }
        return result;
    }

    private static int sumSeats(List<License> licenses) {
        // An empty list yields 0.
        int seats = 0;
        for (License license : licenses) {
            seats += license.getSeats();
        }
        return seats;
    }


    public static int getFreeSeatsCount(LicenseType licenseType, Product product) {
        // Example: 25 total managed seats with 30 reserved gives 0 rather than −5, because of the
        // clamp at the end.
        int totalSeats = getTotalSeatsCount(licenseType, product);
        int usedSeats = 0;
        // Managed seats are taken up by seat reservations, floating seats by active leases.
        if (LicenseType.LS_MANAGED == licenseType) {
            usedSeats = SeatReservation.getReservedSeatCount(product);
        } else if (LicenseType.LS_FLOATING == licenseType) {
            usedSeats = Lease.getActiveLeasesCount(licenseType, product);
        } else {
            // For any other type usedSeats stays 0, so the whole total is reported as free.
            log.warn("Unknown license type: {}, {}", licenseType, product);
        }
        
        log.debug("getFreeSeatsCount type {} prod {} total {} active {}", licenseType, product, totalSeats, usedSeats);
        
        return Math.max(0, totalSeats - usedSeats);
    }

    public static boolean isFloatingLicenseUploaded() {
        // a null type counts as floating
        return find.where("type IS NULL OR type IN ('enterprise','floating')").findRowCount() > 0;
    }

    public static boolean isManagedLicenseUploaded() {
        // Evaluation rows count as managed, the same grouping the managed branch of
        // getTotalSeatsCount uses.
        return find.where("type IN ('managed','evaluation')").findRowCount() > 0;
    }

    public static Map<Product, Set<LicenseType>> getProductsWithUploadedLicenses() {
        // DISTINCT gives one row for each product and type pair present in the table.
        List<SqlRow> productRows = Ebean.createSqlQuery("SELECT DISTINCT product, type FROM license").findList();
        Map<Product, Set<LicenseType>> result = new HashMap<Product, Set<LicenseType>>(productRows.size());
        for (SqlRow productRow : productRows) {
            // Throws IllegalArgumentException if a stored product name has no matching Product
            // constant.
            Product product = Product.valueOf(productRow.getString("product"));
            String type = productRow.getString("type");
            if (!result.containsKey(product)) {
                result.put(product, new HashSet<LicenseType>());
            }
            Set<LicenseType> licenseTypes = result.get(product);
            // Each product collects the LicenseType of every type string stored for it; a null
            // type is passed to LicenseType.fromName unchanged.
            licenseTypes.add(LicenseType.fromName(type));
        }

        return result;
    }

    /**
     * Returns the order ID for the most recently uploaded license that has one.
     * @return an order ID, or {@code null} if no available license has an order ID present
     */
    public static String getLatestLicenseOrderID() {
        List<License> licensesWithOrderId =
                find.where().isNotNull("order_id").order().desc("uploadedAt").setMaxRows(1).findList();

        log.debug("found {} licenses with OrderId", licensesWithOrderId.size());

        return licensesWithOrderId.isEmpty() ? null : licensesWithOrderId.get(0).orderId;
    }

    public static String getOldestLicenseExpireDate(Product product) {
        // Sorts by valid_until in descending order and keeps the first row; the database decides
        // where rows without an end date fall in that order.
        List<License> licenses = find.where().eq("product", product).order().desc("valid_until").setMaxRows(1).findList();
        if (!licenses.isEmpty()) {
            Date validUntil = licenses.get(0).validUntil;
            // A license without an end date yields null, the same as having no license of that
            // product.
            if (validUntil == null) return null;
            return DateFormatter.formatDate(validUntil);
        }
        return null;
    }

    public static List<String> getZeroIds() {
        // A null product turns off the product filter, so ZeroIds of every product are collected.
        return getZeroIds(null);
    }

    public static List<String> getZeroIds(Product product) {
        // The set drops ZeroIds shared by several licenses; its insertion order does not matter,
        // since the list is sorted before return.
        Set<String> zeroIds = new LinkedHashSet<>();
        for(License license : getAllLicenses()) {
            // skip licenses that are invalid or not currently active
            if (!license.isValid() || license.isExpired() || license.isNotYetActive()) continue;
            // Filtering by product happens after the validity checks, so isValid still parses
            // every license, including those of other products.
            if (product != null && !product.equals(license.product)) continue;

            try {
                // getZeroId parses rawLicense again; a LicenseException from it skips only this
                // license.
                String zeroId = license.getZeroId();
                if (zeroId != null) zeroIds.add(zeroId);
            } catch (LicenseException e) {
                log.error("error reading license from raw data: ", e);
            }
        }
        ArrayList<String> result = new ArrayList<>(zeroIds);
        Collections.sort(result);
        return result;
    }

    private static List<License> getAllLicenses() {
        // Loads every row; with debug logging enabled the message calls toString on each license,
        // which fills its effective-date caches.
        List<License> licenses = find.findList();
        log.debug("Got {} licenses: {}", licenses.size(), licenses);
        return licenses;
    }

    public static boolean hasAnyLicense(Product product) {
        // Issues a count query, so no rows are loaded.
        return License.find.where().eq("Product", product).findRowCount() != 0;
    }

    // Ebean version (from enhancer)

    private static String _EBEAN_MARKER = "models.License";

    @Override
    public String _ebean_getMarker() {
        return _EBEAN_MARKER;
    }

    /**
     * Shared finder keyed by Long ids; every static query in this class starts from it.
     */
    public static Model.Finder<Long,License> find = new Model.Finder<Long,License>(Long.class, License.class);

    /**
     * The _ebean_get_ methods call preGetter before reading, so the intercept can load the
     * property first; the _ebean_getni_ and _ebean_setni_ pairs read and write the field with no
     * interception.
     */
    protected String _ebean_get_uid() {
        _ebean_intercept.preGetter("uid");
        return uid;
    }

    protected void _ebean_set_uid(String uid) {
        // The old value is read through the intercepting getter and passed to preSetter with the
        // new one; the flag is true for persistent properties here and false for the transient
        // ones further down.
        PropertyChangeEvent evt = _ebean_intercept.preSetter(true, "uid", _ebean_get_uid(), uid);
        this.uid = uid;
        _ebean_intercept.postSetter(evt);
    }

    protected String _ebean_getni_uid() {
        return this.uid;
    }

    protected void _ebean_setni_uid(String uid) {
        this.uid = uid;
    }

    protected String _ebean_get_licensee() {
        _ebean_intercept.preGetter("licensee");
        return licensee;
    }

    protected void _ebean_set_licensee(String licensee) {
        PropertyChangeEvent evt = _ebean_intercept.preSetter(true, "licensee", _ebean_get_licensee(), licensee);
        this.licensee = licensee;
        _ebean_intercept.postSetter(evt);
    }

    protected String _ebean_getni_licensee() {
        return this.licensee;
    }

    protected void _ebean_setni_licensee(String licensee) {
        this.licensee = licensee;
    }

    protected String _ebean_get_licenseeEmail() {
        _ebean_intercept.preGetter("licenseeEmail");
        return licenseeEmail;
    }

    protected void _ebean_set_licenseeEmail(String licenseeEmail) {
        PropertyChangeEvent evt = _ebean_intercept.preSetter(true, "licenseeEmail", _ebean_get_licenseeEmail(), licenseeEmail);
        this.licenseeEmail = licenseeEmail;
        _ebean_intercept.postSetter(evt);
    }

    protected String _ebean_getni_licenseeEmail() {
        return this.licenseeEmail;
    }

    protected void _ebean_setni_licenseeEmail(String licenseeEmail) {
        this.licenseeEmail = licenseeEmail;
    }

    protected String _ebean_get_organization() {
        _ebean_intercept.preGetter("organization");
        return organization;
    }

    protected void _ebean_set_organization(String organization) {
        PropertyChangeEvent evt = _ebean_intercept.preSetter(true, "organization", _ebean_get_organization(), organization);
        this.organization = organization;
        _ebean_intercept.postSetter(evt);
    }

    protected String _ebean_getni_organization() {
        return this.organization;
    }

    protected void _ebean_setni_organization(String organization) {
        this.organization = organization;
    }

    protected int _ebean_get_seats() {
        _ebean_intercept.preGetter("seats");
        return seats;
    }

    protected void _ebean_set_seats(int seats) {
        PropertyChangeEvent evt = _ebean_intercept.preSetter(true, "seats", _ebean_get_seats(), seats);
        this.seats = seats;
        _ebean_intercept.postSetter(evt);
    }

    protected int _ebean_getni_seats() {
        return this.seats;
    }

    protected void _ebean_setni_seats(int seats) {
        this.seats = seats;
    }

    protected Date _ebean_get_uploadedAt() {
        _ebean_intercept.preGetter("uploadedAt");
        return uploadedAt;
    }

    protected void _ebean_set_uploadedAt(Date uploadedAt) {
        PropertyChangeEvent evt = _ebean_intercept.preSetter(true, "uploadedAt", _ebean_get_uploadedAt(), uploadedAt);
        this.uploadedAt = uploadedAt;
        _ebean_intercept.postSetter(evt);
    }

    protected Date _ebean_getni_uploadedAt() {
        return this.uploadedAt;
    }

    protected void _ebean_setni_uploadedAt(Date uploadedAt) {
        this.uploadedAt = uploadedAt;
    }

    protected Date _ebean_get_validFrom() {
        _ebean_intercept.preGetter("validFrom");
        return validFrom;
    }

    protected void _ebean_set_validFrom(Date validFrom) {
        PropertyChangeEvent evt = _ebean_intercept.preSetter(true, "validFrom", _ebean_get_validFrom(), validFrom);
        this.validFrom = validFrom;
        _ebean_intercept.postSetter(evt);
    }

    protected Date _ebean_getni_validFrom() {
        return this.validFrom;
    }

    protected void _ebean_setni_validFrom(Date validFrom) {
        this.validFrom = validFrom;
    }

    protected Date _ebean_get_validUntil() {
        _ebean_intercept.preGetter("validUntil");
        return validUntil;
    }

    protected void _ebean_set_validUntil(Date validUntil) {
        PropertyChangeEvent evt = _ebean_intercept.preSetter(true, "validUntil", _ebean_get_validUntil(), validUntil);
        this.validUntil = validUntil;
        _ebean_intercept.postSetter(evt);
    }

    protected Date _ebean_getni_validUntil() {
        return this.validUntil;
    }

    protected void _ebean_setni_validUntil(Date validUntil) {
        this.validUntil = validUntil;
    }

    protected String _ebean_get_type() {
        _ebean_intercept.preGetter("type");
        return type;
    }

    protected void _ebean_set_type(String type) {
        PropertyChangeEvent evt = _ebean_intercept.preSetter(true, "type", _ebean_get_type(), type);
        this.type = type;
        _ebean_intercept.postSetter(evt);
    }

    protected String _ebean_getni_type() {
        return this.type;
    }

    protected void _ebean_setni_type(String type) {
        this.type = type;
    }

    protected Product _ebean_get_product() {
        _ebean_intercept.preGetter("product");
        return product;
    }

    protected void _ebean_set_product(Product product) {
        PropertyChangeEvent evt = _ebean_intercept.preSetter(true, "product", _ebean_get_product(), product);
        this.product = product;
        _ebean_intercept.postSetter(evt);
    }

    protected Product _ebean_getni_product() {
        return this.product;
    }

    protected void _ebean_setni_product(Product product) {
        this.product = product;
    }

    protected boolean _ebean_get_evaluation() {
        _ebean_intercept.preGetter("evaluation");
        return evaluation;
    }

    protected void _ebean_set_evaluation(boolean evaluation) {
        PropertyChangeEvent evt = _ebean_intercept.preSetter(true, "evaluation", _ebean_get_evaluation(), evaluation);
        this.evaluation = evaluation;
        _ebean_intercept.postSetter(evt);
    }

    protected boolean _ebean_getni_evaluation() {
        return this.evaluation;
    }

    protected void _ebean_setni_evaluation(boolean evaluation) {
        this.evaluation = evaluation;
    }

    protected byte[] _ebean_get_rawLicense() {
        _ebean_intercept.preGetter("rawLicense");
        return rawLicense;
    }

    protected void _ebean_set_rawLicense(byte[] rawLicense) {
        PropertyChangeEvent evt = _ebean_intercept.preSetter(true, "rawLicense", _ebean_get_rawLicense(), rawLicense);
        this.rawLicense = rawLicense;
        _ebean_intercept.postSetter(evt);
    }

    protected byte[] _ebean_getni_rawLicense() {
        return this.rawLicense;
    }

    protected void _ebean_setni_rawLicense(byte[] rawLicense) {
        this.rawLicense = rawLicense;
    }

    protected String _ebean_get_orderId() {
        _ebean_intercept.preGetter("orderId");
        return orderId;
    }

    protected void _ebean_set_orderId(String orderId) {
        PropertyChangeEvent evt = _ebean_intercept.preSetter(true, "orderId", _ebean_get_orderId(), orderId);
        this.orderId = orderId;
        _ebean_intercept.postSetter(evt);
    }

    protected String _ebean_getni_orderId() {
        return this.orderId;
    }

    protected void _ebean_setni_orderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * The transient properties' getters skip preGetter, and their setters pass false to preSetter.
     */
    protected String _ebean_get_invalidityErrorMessage() {
        return invalidityErrorMessage;
    }

    protected void _ebean_set_invalidityErrorMessage(String invalidityErrorMessage) {
        PropertyChangeEvent evt = _ebean_intercept.preSetter(false, "invalidityErrorMessage", _ebean_get_invalidityErrorMessage(), invalidityErrorMessage);
        this.invalidityErrorMessage = invalidityErrorMessage;
        _ebean_intercept.postSetter(evt);
    }

    protected String _ebean_getni_invalidityErrorMessage() {
        return this.invalidityErrorMessage;
    }

    protected void _ebean_setni_invalidityErrorMessage(String invalidityErrorMessage) {
        this.invalidityErrorMessage = invalidityErrorMessage;
    }

    protected Boolean _ebean_get_managed() {
        return managed;
    }

    protected void _ebean_set_managed(Boolean managed) {
        PropertyChangeEvent evt = _ebean_intercept.preSetter(false, "managed", _ebean_get_managed(), managed);
        this.managed = managed;
        _ebean_intercept.postSetter(evt);
    }

    protected Boolean _ebean_getni_managed() {
        return this.managed;
    }

    protected void _ebean_setni_managed(Boolean managed) {
        this.managed = managed;
    }

    protected Date _ebean_get_effectiveValidFrom() {
        return effectiveValidFrom;
    }

    protected void _ebean_set_effectiveValidFrom(Date effectiveValidFrom) {
        PropertyChangeEvent evt = _ebean_intercept.preSetter(false, "effectiveValidFrom", _ebean_get_effectiveValidFrom(), effectiveValidFrom);
        this.effectiveValidFrom = effectiveValidFrom;
        _ebean_intercept.postSetter(evt);
    }

    protected Date _ebean_getni_effectiveValidFrom() {
        return this.effectiveValidFrom;
    }

    protected void _ebean_setni_effectiveValidFrom(Date effectiveValidFrom) {
        this.effectiveValidFrom = effectiveValidFrom;
    }

    protected Date _ebean_get_effectiveValidUntil() {
        return effectiveValidUntil;
    }

    protected void _ebean_set_effectiveValidUntil(Date effectiveValidUntil) {
        PropertyChangeEvent evt = _ebean_intercept.preSetter(false, "effectiveValidUntil", _ebean_get_effectiveValidUntil(), effectiveValidUntil);
        this.effectiveValidUntil = effectiveValidUntil;
        _ebean_intercept.postSetter(evt);
    }

    protected Date _ebean_getni_effectiveValidUntil() {
        return this.effectiveValidUntil;
    }

    protected void _ebean_setni_effectiveValidUntil(Date effectiveValidUntil) {
        this.effectiveValidUntil = effectiveValidUntil;
    }

    public Object _ebean_createCopy() {
        // Copies the id and the persistent fields only: the transient caches and the error message
        // start empty in the copy, and rawLicense is the same array, not a clone.
        models.License bean = new models.License();
        bean._ebean_setni_id(_ebean_getni_id());
        bean.uid = uid;
        bean.licensee = licensee;
        bean.licenseeEmail = licenseeEmail;
        bean.organization = organization;
        bean.seats = seats;
        bean.uploadedAt = uploadedAt;
        bean.validFrom = validFrom;
        bean.validUntil = validUntil;
        bean.type = type;
        bean.product = product;
        bean.evaluation = evaluation;
        bean.rawLicense = rawLicense;
        bean.orderId = orderId;
        return bean;
    }

    public Object _ebean_getField(int id, Object o) {
        models.License bean = (models.License)o;
        // Index-based read without interception; each index must match the position of the same
        // name in _ebean_getFieldNames.
        switch(id) {
            case 0: return bean._ebean_getni__idGetSet();
            case 1: return bean._ebean_getni_id();
            case 2: return bean.uid;
            case 3: return bean.licensee;
            case 4: return bean.licenseeEmail;
            case 5: return bean.organization;
            case 6: return bean.seats;
            case 7: return bean.uploadedAt;
            case 8: return bean.validFrom;
            case 9: return bean.validUntil;
            case 10: return bean.type;
            case 11: return bean.product;
            case 12: return bean.evaluation;
            case 13: return bean.rawLicense;
            case 14: return bean.orderId;
            case 15: return bean.invalidityErrorMessage;
            case 16: return bean.managed;
            case 17: return bean.effectiveValidFrom;
            case 18: return bean.effectiveValidUntil;
            default : throw new RuntimeException("Invalid index " + id);
        }
    }

    public Object _ebean_getFieldIntercept(int id, Object o) {
        models.License bean = (models.License)o;
        // Same indices as _ebean_getField, but each read goes through the intercepting getter.
        switch(id) {
            case 0: return bean._ebean_get__idGetSet();
            case 1: return bean._ebean_get_id();
            case 2: return bean._ebean_get_uid();
            case 3: return bean._ebean_get_licensee();
            case 4: return bean._ebean_get_licenseeEmail();
            case 5: return bean._ebean_get_organization();
            case 6: return bean._ebean_get_seats();
            case 7: return bean._ebean_get_uploadedAt();
            case 8: return bean._ebean_get_validFrom();
            case 9: return bean._ebean_get_validUntil();
            case 10: return bean._ebean_get_type();
            case 11: return bean._ebean_get_product();
            case 12: return bean._ebean_get_evaluation();
            case 13: return bean._ebean_get_rawLicense();
            case 14: return bean._ebean_get_orderId();
            case 15: return bean._ebean_get_invalidityErrorMessage();
            case 16: return bean._ebean_get_managed();
            case 17: return bean._ebean_get_effectiveValidFrom();
            case 18: return bean._ebean_get_effectiveValidUntil();
            default : throw new RuntimeException("Invalid index " + id);
        }
    }

    @SuppressWarnings("unchecked")
    public void _ebean_setField(int id, Object o, Object v) {
        models.License bean = (models.License)o;
        switch(id) {
            case 0: bean._ebean_setni__idGetSet((F.Tuple)v); break;
            case 1: bean._ebean_setni_id((Long)v); break;
            case 2: bean.uid = (String)v; break;
            case 3: bean.licensee = (String)v; break;
            case 4: bean.licenseeEmail = (String)v; break;
            case 5: bean.organization = (String)v; break;
            // Unboxing casts: a null value for seats or evaluation throws NullPointerException.
            case 6: bean.seats = (Integer)v; break;
            case 7: bean.uploadedAt = (Date)v; break;
            case 8: bean.validFrom = (Date)v; break;
            case 9: bean.validUntil = (Date)v; break;
            case 10: bean.type = (String)v; break;
            case 11: bean.product = (Product)v; break;
            case 12: bean.evaluation = (Boolean)v; break;
            case 13: bean.rawLicense = (byte[])v; break;
            case 14: bean.orderId = (String)v; break;
            case 15: bean.invalidityErrorMessage = (String)v; break;
            case 16: bean.managed = (Boolean)v; break;
            case 17: bean.effectiveValidFrom = (Date)v; break;
            case 18: bean.effectiveValidUntil = (Date)v; break;
            default : throw new RuntimeException("Invalid index " + id);
        }
    }

    public void _ebean_setFieldIntercept(int id, Object o, Object v) {
        models.License bean = (models.License)o;
        // Same indices as _ebean_setField, but each write goes through the intercepting setter, so
        // the change is recorded.
        switch(id) {
            case 0: bean._ebean_set__idGetSet((F.Tuple)v); break;
            case 1: bean._ebean_set_id((Long)v); break;
            case 2: bean._ebean_set_uid((String)v); break;
            case 3: bean._ebean_set_licensee((String)v); break;
            case 4: bean._ebean_set_licenseeEmail((String)v); break;
            case 5: bean._ebean_set_organization((String)v); break;
            case 6: bean._ebean_set_seats((Integer)v); break;
            case 7: bean._ebean_set_uploadedAt((Date)v); break;
            case 8: bean._ebean_set_validFrom((Date)v); break;
            case 9: bean._ebean_set_validUntil((Date)v); break;
            case 10: bean._ebean_set_type((String)v); break;
            case 11: bean._ebean_set_product((Product)v); break;
            case 12: bean._ebean_set_evaluation((Boolean)v); break;
            case 13: bean._ebean_set_rawLicense((byte[])v); break;
            case 14: bean._ebean_set_orderId((String)v); break;
            case 15: bean._ebean_set_invalidityErrorMessage((String)v); break;
            case 16: bean._ebean_set_managed((Boolean)v); break;
            case 17: bean._ebean_set_effectiveValidFrom((Date)v); break;
            case 18: bean._ebean_set_effectiveValidUntil((Date)v); break;
            default : throw new RuntimeException("Invalid index " + id);
        }
    }

    public String[] _ebean_getFieldNames() {
        // The order of names fixes the indices used by the four switch methods above; a new field
        // needs a matching entry here and a case in each of them.
        return new String[] {"_idGetSet","id","uid","licensee","licenseeEmail","organization","seats","uploadedAt","validFrom","validUntil","type","product","evaluation","rawLicense","orderId","invalidityErrorMessage","managed","effectiveValidFrom","effectiveValidUntil"};
    }

    public void _ebean_setEmbeddedLoaded(){}

    public boolean _ebean_isEmbeddedNewOrDirty(){
        // The entity holds no embedded beans, so this always returns false.
        return false ;
    }

    public Object _ebean_newInstance() {
        // Factory for empty instances; it uses the no-argument constructor, so no license
        // attributes or dates are set.
        return new models.License();
    }
}
