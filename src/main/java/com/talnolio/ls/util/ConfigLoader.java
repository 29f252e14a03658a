/*
 * Copies settings from conf/license-server.properties, resolved against the working directory,
 * into JVM system properties, and a property already set on the JVM keeps its value.
 * readConfigFile yields an empty set when the file is absent or unreadable, so
 * loadSystemProperties then changes nothing.
 */
package com.talnolio.ls.util;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

import org.apache.commons.io.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ConfigLoader {

    private static final Logger log = LoggerFactory.getLogger(ConfigLoader.class);

    /**
     * Sets system properties from the values in the configuration file, unless they are already defined
     */
    public static void loadSystemProperties() {
        Properties properties = readConfigFile();

        // Load properties found in file into system properties as needed
        for (String propName : properties.stringPropertyNames()) {
            // JVM arguments take priority: -Dfoo=1 on the command line with foo=2 in the file
            // leaves foo at 1.
            String existingValue = System.getProperty(propName);
            if (existingValue != null) {
                log.warn("Property \"{}\" is defined both in license-server.properties and the JVM arguments, will default to the JVM's value \"{}\"", propName, existingValue);
                continue;
            }

            String newValue = properties.getProperty(propName);
            if (newValue == null) {
                log.warn("Property \"{}\" was found in license-server.properties, but its value is null, so it will be ignored", propName);
                continue;
            }

            System.setProperty(propName, newValue);
        }
    }

    private static Properties readConfigFile() {
        Properties properties = new Properties();
        // The path is relative to the process working directory, not to where the classes live.
        File file = new File(new File(".").getAbsolutePath(), File.separator + "conf" + File.separator + "license-server.properties");
        if (!file.exists()) {
            // Missing file is ok
            log.info("Could not find configuration file at \"conf/license-server.properties\", using default settings");
        } else {
            log.info("Found license.server.properties file, reading...");
            FileInputStream is = null;
            try {
                is = new FileInputStream(file);
                properties.load(is);
                int n = properties.size();
                // Picks the plural ending: 1 gives "1 property", while 0 or 2 give "0 properties"
                // and "2 properties".
                log.info("Loaded {} propert{}", n, n != 1 ? "ies" : "y");
            } catch (Exception e) {
                // Any read or parse failure returns a fresh empty set rather than whatever load
                // had read so far, and the finally block still closes the stream.
                log.error("Failed to read license-server.properties: {}", e.getMessage());
                log.error("Will ignore contents of license-server.properties");
                // If there is something in the properties file, but we can't read it, then revert to default properties
                return new Properties();
            } finally {
                // closeQuietly accepts the null left behind when the FileInputStream constructor
                // failed.
                IOUtils.closeQuietly(is);
            }
        }
        return properties;
    }
}
