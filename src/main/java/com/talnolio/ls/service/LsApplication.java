/*
 * Builds the Play application used by the standalone tools. The configuration is loaded once,
 * statically, in production mode from the working directory. The application itself is constructed
 * in test mode at that directory, using the thread's context class loader. The constructor passes
 * the configuration to the global object's onLoadConfig, and configuration() always returns that
 * same object.
 */
package com.talnolio.ls.service;

import java.io.File;

import play.api.Configuration;
import play.api.DefaultApplication;
import play.api.Mode;

import scala.None$;
import scala.collection.Map$;

/**
 * {@link DefaultApplication} rooted in the working directory, using the configuration loaded from there.
 */
final class LsApplication extends DefaultApplication {

  private static final Configuration config = loadConfiguration();

  private static Configuration loadConfiguration() {
    return Configuration.load(new File("."), Mode.Prod(), Map$.MODULE$.<String, String>empty());
  }

  public LsApplication() {
    super(currentDirectory(), contextClassLoader(), None$.empty(), Mode.Test());
    this.global().onLoadConfig(config, path(), classloader(), mode());
  }

  private static File currentDirectory() {
    return new File(".").getAbsoluteFile();
  }

  private static ClassLoader contextClassLoader() {
    return Thread.currentThread().getContextClassLoader();
  }

  @Override
  public Configuration configuration() {
    return config;
  }
}
