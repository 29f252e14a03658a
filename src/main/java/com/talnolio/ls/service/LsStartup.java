/*
 * Prepares and starts Play for the standalone tools. It loads system properties, turns off console
 * logging, and confirms that the H2 database file exists before Play.start is called. If the
 * configured path is empty or the file is missing, it throws IllegalStateException and Play never
 * starts.
 */
package com.talnolio.ls.service;

import com.talnolio.ls.util.ConfigLoader;

import java.io.File;

import play.api.Application;
import play.api.Play;

import scala.Function0;
import scala.Option;
import scala.collection.immutable.Set;

public abstract class LsStartup {

  /**
   * Starts a Play application in the current directory after checking that its H2 database exists.
   */
  public static void start() {
    ConfigLoader.loadSystemProperties();
    // This is set after the properties are loaded, so it overrides any value they contain.
    System.setProperty("rebel.ls.logConsole", "false");

    Application application = new LsApplication();

    checkDatabaseExists(application);
    Play.start(application);
  }

  private static void checkDatabaseExists(Application application) {
    String databasePath = getDatabasePath(application);
    // An empty path means no database URL was configured, which is taken to mean the LS properties
    // were not loaded.
    if (databasePath.isEmpty()) {
      throw new IllegalStateException("LS properties not found");
    }
    File dbFile = new File(databasePath + ".h2.db");
    if (!dbFile.exists()) {
      throw new IllegalStateException("H2 database does not exist: " + dbFile.getAbsolutePath());
    }
  }

  public static String getDatabasePath(Application application) {
    // If db.default.url is absent, DefaultUrlSupplier provides the value. Calling get() on the
    // result throws if neither source yields one.
    String dbUrl = application.configuration().getString("db.default.url", emptyUrlOption()).orElse(defaultUrlSupplier()).get();
    // Keeps the part of the JDBC URL before the first ';' and strips the jdbc:h2: prefix. For
    // example, jdbc:h2:data/ls;MODE=MySQL gives data/ls, and the file checked is then
    // data/ls.h2.db.
    return dbUrl.split(";", 2)[0].replaceFirst("^jdbc:h2:", "");
  }

  private static Function0<Option<String>> defaultUrlSupplier() {
    return new DefaultUrlSupplier();
  }

  private static Option<Set<String>> emptyUrlOption() {
    return Option.empty();
  }
}
