package com.talnolio.ls.dto;

import com.talnolio.licensing.LicenseType;
import com.talnolio.ls.util.DateFormatter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import models.Product;

import org.apache.commons.lang3.StringUtils;

/**
 * One row of the rebel users page: a user with the seats (leases or reservations) they hold.
 */
public class RebelUserDto {

  private final long id;
  private final String email;
  private final String name;
  private final boolean blocked;
  private final String ip;
  private final Date lastActive;
  private final long timeSaved;

  /**
   * Leases stay in the order added, so getFirstLease returns the first one passed to addLease.
   */
  public final List<LeaseInfo> leases = new ArrayList<LeaseInfo>();

  /**
   * @param timeSaved time saved in milliseconds
   */
  public RebelUserDto(long id, String email, String name, boolean blocked, String ip, Date lastActive, long timeSaved) {
    this.id = id;
    this.email = email;
    this.name = name;
    this.blocked = blocked;
    this.ip = ip;
    this.lastActive = lastActive;
    this.timeSaved = timeSaved;
  }

  public void addLease(String group, Product product, LicenseType licenseType, Date offlineUntil) {
    leases.add(new LeaseInfo(group, product, licenseType, offlineUntil));
  }

  public long getId() {
    return id;
  }

  public String getEmail() {
    return email;
  }

  public String getName() {
    return name;
  }

  public String getMailForCharts() {
    // Cut to 30 characters including "...", so a 40-character email shows its first 27 characters;
    // a null email stays null.
    return StringUtils.abbreviate(email, 30);
  }

  public boolean getIsBlocked() {
    return blocked;
  }

  public String getIp() {
    return ip;
  }

  public String getLastActive() {
    return DateFormatter.formatLongDateTime(lastActive);
  }

  /** Last activity in epoch milliseconds, 0 when unknown. */
  public long getLastTimestamp() {
    return lastActive == null ? 0L : lastActive.getTime();
  }

  public long getTimeSaved() {
    return timeSaved;
  }

  /** Time saved as hours and minutes, e.g. "12h 05m". */
  public String getFormattedTimeSaved() {
    // toMinutes drops the seconds; e.g. 43,500,000 ms is 725 minutes and gives "12h 05m". Hours
    // are not wrapped at 24.
    long minutes = TimeUnit.MILLISECONDS.toMinutes(timeSaved);
    return String.format("%dh %02dm", minutes / 60, minutes % 60);
  }

  /** Null when the user holds no lease. */
  public LeaseInfo getFirstLease() {
    return leases.isEmpty() ? null : leases.get(0);
  }

  /**
   * One seat of the user: the group it came from, its product and license type, and the end of an
   * offline lease (null for online seats).
   */
  public static class LeaseInfo {

    private final String group;
    private final Product product;
    private final LicenseType licenseType;
    private final Date offlineUntil;

    public LeaseInfo(String group, Product product, LicenseType licenseType, Date offlineUntil) {
      this.group = group;
      this.product = product;
      this.licenseType = licenseType;
      this.offlineUntil = offlineUntil;
    }

    public String getGroup() {
      return group;
    }

    public String getGroupForCharts() {
      // Cut to 30 characters including "..."; a null group stays null.
      return StringUtils.abbreviate(group, 30);
    }

    public Product getProduct() {
      return product;
    }

    public LicenseType getLicenseType() {
      return licenseType;
    }

    public Date getOfflineUntil() {
      return offlineUntil;
    }
  }
}
