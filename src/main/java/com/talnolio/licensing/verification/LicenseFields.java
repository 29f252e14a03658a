package com.talnolio.licensing.verification;

/**
 * Holds the attribute names used as keys in the license attribute map; the class is abstract and
 * is used only for its constants.
 */
@SuppressWarnings({"PMD.TooManyFields", "PMD.ClassNamingConventions"})
public abstract class LicenseFields {

  /**
   * Type key
   */
  public static final String TYPE_KEY = "Type";

  /**
   * Limited key
   */
  public static final String LIMITED_KEY = "limited";

  /**
   * Enterprise key
   */
  public static final String ENTERPRISE_KEY = "enterprise";

  /**
   * Commercial key
   */
  public static final String COMMERCIAL_KEY = "commercial";

  /**
   * Evaluation key
   */
  public static final String EVALUATION_KEY = "evaluation";

  /**
   * Managed key
   */
  public static final String MANAGED_KEY = "managed";

  /**
   * Dedicated key
   */
  public static final String DEDICATED_KEY = "dedicated";

  /**
   * Override key
   */
  public static final String OVERRIDE_KEY = "override";

  /**
   * Product key
   */
  public static final String PRODUCT_KEY = "Product";

  /**
   * Valid from key
   */
  public static final String VALID_FROM_KEY = "validFrom";

  /**
   * Valid until key
   */
  public static final String VALID_UNTIL_KEY = "validUntil";

  /**
   * Name key
   */
  public static final String NAME_KEY = "Name";

  /**
   * Email key
   */
  public static final String EMAIL_KEY = "Email";

  /**
   * UID key
   */
  public static final String UID_KEY = "uid";

  /**
   * Organization key
   */
  public static final String ORGANIZATION_KEY = "Organization";

  /**
   * Seats key
   */
  public static final String SEATS_KEY = "Seats";

  /**
   * Limited until key
   */
  public static final String LIMITED_UNTIL_KEY = "limitedUntil";

  /**
   * Limited from key
   */
  public static final String LIMITED_FROM_KEY = "limitedFrom";

  /**
   * Valid days key
   */
  public static final String VALID_DAYS_KEY = "validDays";

  /**
   * Order ID key
   */
  public static final String ORDER_ID_KEY = "OrderId";

  /**
   * ZeroId key
   */
  public static final String ZERO_ID_KEY = "ZeroId";
}
