package com.talnolio.ls.mail;

/**
 * A mail could not be sent, or no mail service is configured; the message is shown to the user.
 */
public class MailServiceException extends Exception {

  private static final long serialVersionUID = 1L;

  /**
   * Used for the not-configured case, where there is no cause to chain.
   */
  public MailServiceException(String message) {
    super(message);
  }

  public MailServiceException(String message, Throwable cause) {
    super(message, cause);
  }
}
