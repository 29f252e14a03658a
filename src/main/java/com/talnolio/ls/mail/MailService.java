package com.talnolio.ls.mail;

/**
 * Sends the server's mails. Each method returns "SUCCESS" when the mail was sent, another value
 * otherwise.
 */
public interface MailService {

  /** Sends a group's access URL to comma-separated recipients. */
  String sendToken(String recipients, String groupUrlToken, String adminEmail) throws MailServiceException;

  /**
   * Notifies the admin that every seat of the product is taken.
   */
  String sendAllSeatsExhausted(String productName, String adminEmail) throws MailServiceException;

  /**
   * Warns the admin that only freeSeats seats of the product remain.
   */
  String sendSeatsExhaustedSoon(String productName, String adminEmail, int freeSeats) throws MailServiceException;

  /**
   * Tells userEmail that a product license will expire; the activation code is optional.
   */
  String sendExpirationNotification(String productName, String userEmail, String licensee, String expiryDate,
      String serverActivationCode) throws MailServiceException;
}
