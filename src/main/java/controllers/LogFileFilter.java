/*
 * Accepts any file whose name contains ".log" anywhere, such as "server.log.1".
 */
package controllers;

import java.io.File;
import java.io.FilenameFilter;

final class LogFileFilter implements FilenameFilter {
  @Override
  public boolean accept(File directory, String fileName) {
    return ((fileName.contains(".log")));
  }
}
