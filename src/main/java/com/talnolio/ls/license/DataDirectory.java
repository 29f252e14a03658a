package com.talnolio.ls.license;

import java.io.File;

import com.talnolio.ls.AppConfig;
import com.talnolio.ls.util.TempFiles;

/**
 * Contains the directory where data for this service instance resides.
 */
public class DataDirectory {

  /**
   * Resolved once at class load; the directory is created then if needed.
   */
  private final static File directory = TempFiles.ensureDirectory(AppConfig.getDataDir());

  public static File getDirectory() {
    return directory;
  }
}
