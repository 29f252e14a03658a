package com.talnolio.ls.mail;

import models.Setting;

/**
 * Picks the mail service chosen in the mail settings.
 */
public class MailServiceFactory {

  /** The vendor relay when selected, otherwise SMTP; throws when neither is configured. */
  public static MailService getService() throws MailServiceException {
    // The relay setting is checked first, so it wins even when the SMTP settings are incomplete.
    if (Setting.isUseZTMailService()) {
      return new ZtMailService();
    }
    if (!Setting.isMailServiceConfigured()) {
      throw new MailServiceException("Mail Service not configured.");
    }
    return new SmtpMailService(Setting.getSmtpSettings());
  }
}
