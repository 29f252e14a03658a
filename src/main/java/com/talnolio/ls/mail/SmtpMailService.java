package com.talnolio.ls.mail;

import com.talnolio.ls.util.EmailSender;

import javax.mail.Transport;

import models.Setting.SmtpSettings;

import org.apache.commons.mail.SimpleEmail;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Sends mail through the configured SMTP server.
 */
public class SmtpMailService extends AbstractMailService {
  private static final Logger log = LoggerFactory.getLogger(SmtpMailService.class);

  private final SmtpSettings settings;

  public SmtpMailService(SmtpSettings settings) {
    this.settings = settings;
  }

  @Override
  String send(String recipients, String subject, String body) {
    try {
      EmailSender.sendEmail(EmailSender.createEmail(settings), subject, recipients, body);
      return SUCCESS;
    } catch (Exception e) {
      log.warn("Sending mail to " + recipients + " failed", e);
      // A null exception message gives "ERROR: null".
      return "ERROR: " + e.getMessage();
    }
  }

  /** Connects (and authenticates) to the SMTP server without sending anything. */
  public static String sendConnectionTest(SmtpSettings settings) {
    try {
      SimpleEmail email = EmailSender.createEmail(settings);
      Transport transport = email.getMailSession().getTransport("smtp");
      // Throws on an unreachable host or a rejected login; the catch block turns that into the
      // ERROR result.
      transport.connect();
      transport.close();
      return SUCCESS;
    } catch (Exception e) {
      log.info("SMTP connection test failed: {}", e.getMessage());
      return "ERROR: " + e.getMessage();
    }
  }
}
