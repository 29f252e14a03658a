package com.talnolio.ls.jobs;

import com.talnolio.ls.dto.DatabaseBackupResultDto;
import com.talnolio.ls.service.DatabaseBackup;

import java.util.concurrent.atomic.AtomicBoolean;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Base of the version upgrade jobs: one upgrade at a time, logging and the pre-upgrade backup.
 */
public abstract class UpgradeJobBase implements Runnable {

  /**
   * Static and shared by every subclass, so all log lines carry the UpgradeJobBase logger name.
   */
  protected static Logger logger = LoggerFactory.getLogger(UpgradeJobBase.class);

  /** Shared by all upgrade jobs, so two upgrades never run at the same time. */
  private static final AtomicBoolean LOCK = new AtomicBoolean(false);

  /**
   * @return true when the lock was taken; false when another upgrade is running
   */
  protected boolean tryAcquire() {
    // compareAndSet takes the lock atomically, so two jobs starting together cannot both succeed.
    boolean acquired = LOCK.compareAndSet(false, true);
    if (!acquired) {
      logger.info("{}: another upgrade job is running, skipping this run", getClass().getSimpleName());
    }
    return acquired;
  }

  /**
   * Clears the lock unconditionally; call it only after tryAcquire returned true, or another job's
   * lock is dropped.
   */
  protected void release() {
    LOCK.set(false);
  }

  protected void logUpgradeStart(String version, boolean withBackup) {
    logger.info("Starting upgrade to version {}{}", version, withBackup ? " (the database is backed up first)" : "");
  }

  protected void logUpgradeDone(String version) {
    logger.info("Upgrade to version {} is complete", version);
  }

  protected void logMessage(String format, Object... args) {
    logger.info(format, args);
  }

  /** Backs up the database; throws when the backup fails, so the upgrade does not go on. */
  protected void backupDatabase() {
    DatabaseBackupResultDto result = new DatabaseBackup().backup();
    // Throwing instead of returning a flag makes the caller leave its upgrade steps unless it
    // catches the exception.
    if (!result.isSuccess()) {
      throw new IllegalStateException("Database backup failed, upgrade aborted");
    }
    logMessage("Database backed up to {}", result.getBackupFileAbsolutePath());
  }
}
