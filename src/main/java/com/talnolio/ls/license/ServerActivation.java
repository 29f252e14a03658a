/*
 * Keeps the server's activation as a signed properties file, activation.lic in the data directory,
 * and answers whether the server is activated and ready. storeActivation writes the name, email,
 * company and, if one is found, a MAC address. It signs the text that Properties.list produces and
 * stores the signature alongside. loadActivation strips that signature, signs the remaining
 * entries the same way, and accepts the file only if both signatures match and the recorded MAC is
 * present on this machine. An accepted Properties object is kept in the Play cache, so later
 * checks skip the file while the cache entry lasts.
 */
package com.talnolio.ls.license;

import com.talnolio.ls.util.NetworkUtils;
import com.talnolio.ls.util.TempFiles;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Properties;

import models.EventType;
import models.LicenseServerUser;

import org.apache.commons.io.FileUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import play.Play;
import play.api.libs.Crypto;
import play.cache.Cache;

import audit.AuditService;

public class ServerActivation {

  private final static Logger log = LoggerFactory.getLogger(ServerActivation.class);

  /**
   * Keys shared with ActivationData, which reads the same entries back.
   */
  protected final static String FIRST_NAME_KEY = "firstName";
  protected final static String LAST_NAME_KEY = "lastName";
  protected final static String EMAIL_KEY = "email";
  protected final static String COMPANY_KEY = "company";
  protected final static String MAC_KEY = "mac";

  private static File activationFile;

  private static final String CACHE_KEY = "activation";
  /**
   * Set to true once any LicenseServerUser row exists, so later calls skip the count query;
   * clearActivation resets it.
   */
  private static volatile boolean initialized = false;

  /**
   * Only honoured while Play runs in test mode; see isTestOverride.
   */
  public static boolean testActivated = false;

  private static boolean hasLicenseUsers() {
    if (!initialized) {
      if (LicenseServerUser.find.findRowCount() > 0) {
        initialized = true;
      }
    }
    return initialized;
  }

  /**
   * Checks that the local server is activated.
   */
  public static boolean isActivated() {
    if (isTestOverride()) return true;
    return loadActivation() != null;
  }

  public static boolean isTestOverride() {
    return Play.application().isTest() && testActivated;
  }

  private static boolean isMacIgnored() {
    // Boolean.getBoolean reads a JVM system property, so only -Drebel.ls.ignoreMac=true turns off
    // the MAC check.
    return Boolean.getBoolean("rebel.ls.ignoreMac");
  }

  /**
   * Ready means at least one license user exists and the activation verifies, or the test override
   * is on.
   */
  public static boolean isReady() {
    return hasLicenseUsers() && isActivated();
  }

  public static ActivationData getActivationData() {
    return new ActivationData(loadActivation());
  }

  private static Properties loadActivation() {
    try {
      // A cache hit is returned without reading or checking the file again.
      Properties props = (Properties) Cache.get(CACHE_KEY);
      if (props != null) {
        return props;
      }

      log.debug("Activation properties not found from cache.. will try to load them.");
      ActivationProperties loadedProps = new ActivationProperties();
      loadedProps.load(new FileReader(getActivationFile()));
      String signature = (String) loadedProps.get("signature");

      log.debug("Stored signature is {}", signature);

      if (signature == null) {
        log.error("Activation doesn't include signature.");
        return null;
      }

      // The signature was computed before it was added, so it must be removed before listing, or
      // the recomputed text would differ.
      loadedProps.remove("signature");

      StringWriter w = new StringWriter();
      loadedProps.list(new PrintWriter(w));
      String propsStr = w.getBuffer().toString();

      log.debug("Activation properties: {}", propsStr);
      String calculatedSignature = Crypto.sign(propsStr);
      log.debug("Calculated signature: {}", calculatedSignature);

      if (!calculatedSignature.equals(signature)) {
        log.debug("FAILURE: Signatures don't match!");
        return null;
      }

      // Verify MAC address
      if (loadedProps.containsKey(MAC_KEY) && !isMacIgnored()) {
        // The MAC check runs only when the file recorded a MAC; a file written without one is
        // accepted on any host.
        String mac = (String) loadedProps.get(MAC_KEY);
        if (!NetworkUtils.hasMacAddress(mac)) {
          log.info("MAC address not found: " + mac);
          return null;
        }
      }

      // signature matches
      Cache.set(CACHE_KEY, loadedProps);
      return loadedProps;
    } catch (FileNotFoundException e) {
      // A missing file is the normal not-yet-activated state, so it is logged at debug level only.
      log.debug("Activation does not exist. ({})", getActivationFile());
      return null;
    } catch (IOException e) {
      log.error("Unable to load activation information.", e); // silently fail with an error entry in the log file
      return null;
    }
  }

  public static void storeActivation(String firstName, String lastName, String email, String company)
      throws IOException {
    log.debug("Storing activation properties.");
    ActivationProperties props = new ActivationProperties();
    props.put(FIRST_NAME_KEY, firstName);
    props.put(LAST_NAME_KEY, lastName);
    props.put(EMAIL_KEY, email);
    props.put(COMPANY_KEY, company);

    String mac = NetworkUtils.getMacAddress(true);

    StringBuilder sb = new StringBuilder(512);
    NetworkUtils.collectMacAddresses(false, sb);
    log.info("Discovered Network interfaces and MAC addresses:\n{}", sb);

    if (mac != null) {
      log.info("Will use MAC address {}", NetworkUtils.normalizeMacAddress(mac));
      props.put(MAC_KEY, mac);
    } else {
      log.warn("MAC address is null");
    }

    // What gets signed is the listed text, not the stored file bytes, so loadActivation must
    // rebuild it with Properties.list in the same way.
    StringWriter w = new StringWriter();
    props.list(new PrintWriter(w));
    String propsStr = w.getBuffer().toString();
    String signature = Crypto.sign(propsStr);
    props.put("signature", signature);

    log.debug("Activation properties: {}", propsStr);
    log.debug("Calculated signature: {}", signature);

    File activationFile = getActivationFile();

    // Any previous activation file is removed first, so the new one replaces it entirely.
    FileUtils.deleteQuietly(activationFile);
    props.store(new FileOutputStream(activationFile), null);

    AuditService.logEvent(EventType.PRODUCT_ACTIVATION, null, new ActivationInfo(firstName, lastName, email, company));

    log.info("Product activated for {} {} (Email: {}) (Organization: {})", firstName, lastName, email, company);
  }

  public static void clearActivation() {
    FileUtils.deleteQuietly(new File(DataDirectory.getDirectory(), "activation.lic"));
    TempFiles.ensureDirectory(new File("data").getAbsoluteFile());
    // Resetting this makes the next isReady count license users again.
    initialized = false;
  }


  /**
   * Synchronized lazy initialization, so concurrent callers get one File for
   * DataDirectory/activation.lic.
   */
  private static synchronized File getActivationFile() {
    if (activationFile == null) {
      activationFile = new File(DataDirectory.getDirectory(), "activation.lic");
    }
    return activationFile;
  }

}
