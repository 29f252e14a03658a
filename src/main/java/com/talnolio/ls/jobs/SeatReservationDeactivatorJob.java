/*
 * Deactivates active seat reservations of active rebel users that have not been updated for 28
 * days, auditing each one, and separately checks a key file's SHA-256 against a built-in hash. run
 * only times and logs around deactivateOldSeatReservations, which loads the matching reservations,
 * flips them in memory and saves them together.
 */
package com.talnolio.ls.jobs;

import com.avaje.ebean.Ebean;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.List;

import audit.AuditService;

import com.talnolio.ls.util.StopWatchUtil;

import models.EventType;
import models.SeatReservation;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.lang.time.DateUtils;
import org.apache.commons.lang3.time.StopWatch;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import play.Play;

/**
 * This job deactivates all active reservations that were not updated for 28 days
 */
public class SeatReservationDeactivatorJob implements Runnable {

  private static final Logger log = LoggerFactory.getLogger(SeatReservationDeactivatorJob.class);

  private static final int retentionDays = 28;

  /**
   * Created lazily by the synchronized getInstance, so concurrent first calls still make only one
   * instance.
   */
  private static SeatReservationDeactivatorJob instance;

  private static final String expectedKeyHash = "6030ec352526156322aefb42721edb10b7c433cdf05248556e0ca0f959770608";

  private SeatReservationDeactivatorJob() {
    //NOP
  }

  /**
   * Returns an Instance (singleton) of the job class
   *
   * @return instance
   */
  public static synchronized SeatReservationDeactivatorJob getInstance() {
    if (instance == null) {
      instance = new SeatReservationDeactivatorJob();
    }

    return instance;
  }

  /**
   * Reads seats-cleanup.key from the application root and returns true only when its SHA-256 hex
   * digest equals expectedKeyHash; a missing file, a read error or a mismatch all give false, and
   * only the mismatch is logged.
   */
  public static boolean isKeyValid() {
    File keyFile = new File(Play.application().path().getAbsolutePath(), "seats-cleanup.key");

    if (keyFile.exists()) {
      InputStream is;
      try {
        is = new FileInputStream(keyFile);

        String keyHashHex = DigestUtils.sha256Hex(is);

        is.close();

        if (expectedKeyHash.equals(keyHashHex)) {
          return true;
        }

        log.info("Key was found but mismatched!");
      } catch (FileNotFoundException e) {
        return false;
      } catch (IOException e) {
        return false;
      }
    }
    return false;
  }

  @Override
  public void run() {
    log.info("Running SeatReservationDeactivatorJob");
    StopWatch watch = StopWatchUtil.startWatch();

    deactivateOldSeatReservations();

    log.info("SeatReservationDeactivatorJob completed in {} ms", StopWatchUtil.stopWatch(watch));
  }

  private void deactivateOldSeatReservations() {
    Date today = new Date();
    // The cutoff is 28 days before now and lt keeps it strict: a reservation last updated 29 days
    // ago is deactivated, while one updated 27 days ago is kept.
    Date s = DateUtils.addDays(today, -retentionDays);

    List<SeatReservation> content = SeatReservation.find.where().eq("rebelClient.rebelUser.active", true)
        .eq("t0.is_active", true).lt("t0.updated_at", s).findList();

    for (SeatReservation seat : content) {
      log.info("Cleaned up the lease of {}", seat.getRebelClient());
      // log the value down
      AuditService.logEvent(EventType.REBEL_USER_FORGET, null, seat.getRebelUser());
      seat.setIsActive(false);
    }
    // Saved in one call after the loop, so every audit event above is logged before any
    // reservation is written.
    Ebean.save(content);
    log.info("Freed {} licenses by deactivating old SeatReservations", content.size());
  }

}
