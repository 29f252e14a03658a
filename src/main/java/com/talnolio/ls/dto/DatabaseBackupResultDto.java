package com.talnolio.ls.dto;

/**
 * Outcome of a database backup, shown on the backup settings page.
 */
public class DatabaseBackupResultDto {

  private final boolean success;
  private final String backupFileAbsolutePath;

  /**
   * Private, so only the factories create instances: success always has a path and failure never
   * has one.
   */
  private DatabaseBackupResultDto(boolean success, String backupFileAbsolutePath) {
    this.success = success;
    this.backupFileAbsolutePath = backupFileAbsolutePath;
  }

  public static DatabaseBackupResultDto createForSuccess(String backupFileAbsolutePath) {
    return new DatabaseBackupResultDto(true, backupFileAbsolutePath);
  }

  public static DatabaseBackupResultDto createForFailure() {
    return new DatabaseBackupResultDto(false, null);
  }

  public boolean isSuccess() {
    return success;
  }

  /** Null for a failed backup. */
  public String getBackupFileAbsolutePath() {
    return backupFileAbsolutePath;
  }
}
