/*
 * Backs up the H2 database by running H2's BACKUP TO statement through Ebean, writing a zip into
 * the configured backup directory. The run is timed. On success it returns a DTO carrying the file
 * path. If the statement throws, the exception is logged and a failure DTO is returned, so callers
 * never see the exception.
 */
package com.talnolio.ls.service;

import com.avaje.ebean.Ebean;
import com.talnolio.ls.AppConfig;
import com.talnolio.ls.dto.DatabaseBackupResultDto;
import com.talnolio.ls.util.CalendarUtils;
import com.talnolio.ls.util.StopWatchUtil;
import com.talnolio.ls.util.TempFiles;

import java.io.File;
import java.util.Calendar;

import org.apache.commons.lang3.time.StopWatch;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DatabaseBackup {

  private static final Logger LOG = LoggerFactory.getLogger(DatabaseBackup.class);

  public DatabaseBackupResultDto backup() {
    LOG.info("Going to perform backup for the H2 local database ..");
    StopWatch watch = StopWatchUtil.startWatch();

    File file = createBackupFile();
    file.getParentFile().mkdirs();

    try {
      // H2 writes the zipped database to this path. The absolute path is placed inside the
      // single-quoted SQL literal as is.
      String sql = "BACKUP TO '" + file.getAbsolutePath() + "'";
      int result = Ebean.createSqlUpdate(sql).execute();

      LOG.info("Database backed up into file {} (result was {}).", file.getAbsolutePath(), result);
      LOG.info("Database backup completed in {} ms.", StopWatchUtil.stopWatch(watch));

      return DatabaseBackupResultDto.createForSuccess(file.getAbsolutePath());
    }
    catch (Exception e) {
      LOG.error("Database backup failed! ", e);
      return DatabaseBackupResultDto.createForFailure();
    }
  }

  private File createBackupFile() {
    String datePart = CalendarUtils.formatFileDateTime(Calendar.getInstance());
    File dir = AppConfig.getBackupDirectory();
    TempFiles.ensureDirectory(dir);
    // The file name carries the current date and time as formatted by CalendarUtils, so each run
    // names its own zip, of the form db-<date>.zip.
    String filePath = dir.getAbsolutePath() + File.separator + "db-" + datePart + ".zip";
    return new File(filePath);
  }

}
