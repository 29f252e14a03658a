/*
 * Stand-in for the maker's zip helper: packs a directory into a zip file with java.util.zip.
 */
package org.zeroturnaround.zip;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.commons.io.IOUtils;

public class ZipUtil {

  public static void pack(File rootDir, File zip) {
    try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
      pack(rootDir, "", out);
    } catch (IOException e) {
      throw new IllegalStateException("Could not pack " + rootDir + " into " + zip, e);
    }
  }

  private static void pack(File dir, String prefix, ZipOutputStream out) throws IOException {
    File[] files = dir.listFiles();
    // A missing rootDir gives an empty zip here, while zt-zip throws.
    if (files == null) {
      return;
    }
    for (File file : files) {
      String name = prefix + file.getName();
      if (file.isDirectory()) {
        pack(file, name + "/", out);
        continue;
      }
      out.putNextEntry(new ZipEntry(name));
      try (InputStream in = new FileInputStream(file)) {
        IOUtils.copy(in, out);
      }
      out.closeEntry();
    }
  }
}
