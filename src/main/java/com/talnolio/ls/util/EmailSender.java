/*
 * Builds a SimpleEmail from stored SMTP settings, then fills in subject, recipients and body and
 * sends it, so callers use createEmail first and pass its result to sendEmail. Null SSL and TLS
 * flags count as off, and an invalid sender falls back to a fixed no-reply address.
 */
package com.talnolio.ls.util;

import java.util.Collections;

import javax.mail.internet.InternetAddress;

import models.Setting.SmtpSettings;

import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.mail.EmailException;
import org.apache.commons.mail.SimpleEmail;
import org.apache.commons.validator.routines.EmailValidator;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EmailSender {
    private static final Logger log = LoggerFactory.getLogger(EmailSender.class);

    public static SimpleEmail createEmail(SmtpSettings smtpSettings) {
        SimpleEmail email = new SimpleEmail();

        boolean ssl = (Boolean) ObjectUtils.defaultIfNull(smtpSettings.getSsl(), false);
        boolean tls = (Boolean) ObjectUtils.defaultIfNull(smtpSettings.getTls(), false);

        email.setSSLOnConnect(ssl);
        email.setStartTLSEnabled(tls);

        // With SSL on connect the port goes to the SSL port setting, which takes a string;
        // otherwise it sets the plain SMTP port, and a null port sets neither.
        if (smtpSettings.getPort() != null) {
            if (ssl) {
                email.setSslSmtpPort(smtpSettings.getPort().toString());
            } else {
                email.setSmtpPort(smtpSettings.getPort());
            }
        }
        // Authentication is set only when the user name is non-empty.
        if (StringUtils.isNotEmpty(smtpSettings.getUser())) {
            email.setAuthentication(smtpSettings.getUser(), smtpSettings.getPassword());
        }
        email.setHostName(smtpSettings.getHost());

        try {
            final String emailAddress;
            if (EmailValidator.getInstance().isValid(smtpSettings.getFrom())) {
                emailAddress = smtpSettings.getFrom();
            } else {
                emailAddress = "noreply@mailer.example";
            }
            email.setFrom(emailAddress);
            email.setReplyTo(Collections.singleton(new InternetAddress(emailAddress)));
        } catch (Exception e) {
            log.warn("Exception: \"{}\", when trying to set the e-mail fields", e.getMessage());
        }

        return email;
    }

    public static void sendEmail (SimpleEmail email, String subject, String to, String message) throws EmailException {
        email.setSubject(subject);
        for (String recipient : to.split(",")) {
            email.addTo(recipient.trim());
        }
        email.setMsg(message);

        log.info("Sending email - subject: {} from: {} to: {}", email.getSubject(), email.getFromAddress(), email.getToAddresses());
        email.send();
    }
}
