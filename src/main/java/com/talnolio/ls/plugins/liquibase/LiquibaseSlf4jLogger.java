/*
 * Liquibase Logger that forwards each message to SLF4J, mapping severe to error and warning to
 * warn; the @LiquibaseService mark lets Liquibase's service locator find it by package scan. Log
 * levels are left to the SLF4J configuration, so the level setters store nothing.
 */
package com.talnolio.ls.plugins.liquibase;

import liquibase.logging.LogLevel;
import liquibase.logging.Logger;
import liquibase.servicelocator.LiquibaseService;

import org.slf4j.LoggerFactory;

@LiquibaseService
public class LiquibaseSlf4jLogger implements Logger {

    private String defaultName = "liquibase";
    org.slf4j.Logger log = LoggerFactory.getLogger(defaultName);

    @Override
    public int getPriority() {
        // Liquibase compares this value with the priorities of other Logger implementations when
        // choosing which one to use.
        return 5;
    }

    @Override
    public void setName(String name) {
        // Swaps in an SLF4J logger named after the Liquibase component, so later messages carry
        // that name.
        log = LoggerFactory.getLogger(name);
    }

    @Override
    public void setLogLevel(String name, String level) {
        // Routes through SLF4J
    }

    @Override
    public void severe(String message) {
        log.error(message);
    }

    @Override
    public void severe(String message, Throwable e) {
        log.error(message, e);
    }

    @Override
    public void warning(String message) {
        log.warn(message);
    }

    @Override
    public void warning(String message, Throwable e) {
        log.warn(message, e);
    }

    @Override
    public void info(String message) {
        log.info(message);
    }

    @Override
    public void info(String message, Throwable e) {
        log.info(message, e);
    }

    @Override
    public void debug(String message) {
        log.debug(message);
    }

    @Override
    public void debug(String message, Throwable e) {
        log.debug(message, e);
    }

    @Override
    public void setLogLevel(String s) {
    }

    @Override
    public void setLogLevel(LogLevel logLevel) {
    }

    @Override
    public LogLevel getLogLevel() {
        return null;
    }
}
