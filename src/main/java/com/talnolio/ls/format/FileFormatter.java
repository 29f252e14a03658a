package com.talnolio.ls.format;

import java.io.File;
import java.util.Locale;

import play.data.format.Formatters;

/**
 * Binds a form field holding a file name to a File and back.
 */
public class FileFormatter extends Formatters.SimpleFormatter<File> {

  @Override
  public File parse(String text, Locale locale) {
    return new File(text);
  }

  @Override
  public String print(File file, Locale locale) {
    // Only the name is printed, without directory; "/x/backups/db.zip" prints as "db.zip" and
    // parses back relative to the working directory.
    return file.getName();
  }
}
