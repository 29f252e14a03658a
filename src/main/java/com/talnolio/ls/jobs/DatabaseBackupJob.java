package com.talnolio.ls.jobs;

import com.talnolio.ls.dto.DatabaseBackupResultDto;
import com.talnolio.ls.service.DatabaseBackup;

import java.io.File;

import models.InternalStorage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Weekly database backup; keeps the newest two backup files and deletes the one before them.
 */
public class DatabaseBackupJob implements Runnable {
  private static final Logger LOG = LoggerFactory.getLogger(DatabaseBackupJob.class);
  private static final DatabaseBackupJob INSTANCE = new DatabaseBackupJob();

  private DatabaseBackupJob() {
  }

  public static DatabaseBackupJob getInstance() {
    return INSTANCE;
  }

  @Override
  public void run() {
    DatabaseBackupResultDto result = new DatabaseBackup().backup();
    // A failed backup returns before any rotation, so no file is deleted and both stored paths
    // stay unchanged.
    if (!result.isSuccess()) {
      return;
    }
    String older = InternalStorage.getValue(InternalStorage.Key.OLDER_BACKUP);
    String newest = InternalStorage.getValue(InternalStorage.Key.NEWEST_BACKUP);
    // The older file is never deleted when it is the very path this backup just wrote.
    if (older != null && !older.equals(result.getBackupFileAbsolutePath()) && new File(older).isFile()) {
      if (new File(older).delete()) {
        LOG.info("Deleted old database backup {}", older);
      } else {
        LOG.warn("Could not delete old database backup {}", older);
      }
    }
    // Newest moves into older before the new path is stored; when no newest is stored yet, older
    // is left as it was.
    if (newest != null) {
      InternalStorage.updateOrCreate(InternalStorage.Key.OLDER_BACKUP, newest);
    }
    InternalStorage.updateOrCreate(InternalStorage.Key.NEWEST_BACKUP, result.getBackupFileAbsolutePath());
  }
}
