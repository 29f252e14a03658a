package com.talnolio.ls.mail;

/**
 * Builds the texts of the server's mails; subclasses deliver them.
 */
abstract class AbstractMailService implements MailService {

  /**
   * Returned for a sent mail; any other return value describes a failure.
   */
  static final String SUCCESS = "SUCCESS";

  /** Same text as the send-token dialog (views.html.settings.SendEmailForm). */
  private static final String TOKEN_TEMPLATE = "Hi!\n\nYour activation Group URL is: [[token]].\n\n"
      + "Please activate your product using this token. Do not share this token with other users.\n\n"
      + "This email has been delivered from a send-only address. Please do not reply to this message. "
      + "If you have any questions, please contact your License Server administrator at [[adminEmail]].\n\n"
      + "With regards,\nYour Examplesoft License Server.\n";

  /** Returns "SUCCESS" or a description of the failure. */
  abstract String send(String recipients, String subject, String body);

  @Override
  public String sendToken(String recipients, String groupUrlToken, String adminEmail) throws MailServiceException {
    // String.valueOf writes a null token or admin address as the text null instead of throwing.
    // replace substitutes every occurrence of a placeholder.
    String body = TOKEN_TEMPLATE.replace("[[token]]", String.valueOf(groupUrlToken))
        .replace("[[adminEmail]]", String.valueOf(adminEmail));
    return send(recipients, "License Server activation URL", body);
  }

  @Override
  public String sendAllSeatsExhausted(String productName, String adminEmail) throws MailServiceException {
    // Sent to the admin address only; recipients are not involved.
    return send(adminEmail, productName + " seats exhausted",
        "All " + productName + " seats of your License Server are in use. New users will not get a seat until"
            + " a seat is released or more seats are licensed.\n");
  }

  @Override
  public String sendSeatsExhaustedSoon(String productName, String adminEmail, int freeSeats)
      throws MailServiceException {
    // freeSeats is printed as given, so 2 gives "Only 2 <product> seat(s)".
    return send(adminEmail, productName + " seats running out",
        "Only " + freeSeats + " " + productName + " seat(s) of your License Server are free.\n");
  }

  @Override
  public String sendExpirationNotification(String productName, String userEmail, String licensee,
      String expiryDate, String serverActivationCode) throws MailServiceException {
    StringBuilder body = new StringBuilder()
        .append("The ").append(productName).append(" license of ").append(licensee)
        .append(" on your License Server expires on ").append(expiryDate).append(".\n");
    // The activation code line is left out when no code is given.
    if (serverActivationCode != null) {
      body.append("\nServer activation code: ").append(serverActivationCode).append('\n');
    }
    // The subject repeats expiryDate exactly as passed in.
    return send(userEmail, productName + " license expires on " + expiryDate, body.toString());
  }
}
