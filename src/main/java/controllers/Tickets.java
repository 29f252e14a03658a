/*
 * Lets a signed-in user either download the server's log files as one zip archive or send them as
 * a support ticket, and serves single log files as plain text. The log directory is resolved once,
 * when the class loads, from a system property or the default "logs". index pre-fills the form
 * with the user's e-mail and every matching log file. submit checks the e-mail unless a download
 * was asked for, builds the archive through Ticket.getZip, then either returns it or sends it with
 * Ticket.send.
 */
package controllers;

import be.objectify.deadbolt.java.actions.SubjectPresent;

import com.talnolio.ls.format.FileFormatter;
import com.talnolio.ls.util.FormUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import models.Ticket;

import org.apache.commons.io.FileUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import play.data.Form;
import play.data.format.Formatters;
import play.data.validation.Constraints;
import play.libs.ws.WSResponse;
import play.mvc.Result;

@SubjectPresent
public class Tickets extends BaseController {
  private static final Logger logger = LoggerFactory.getLogger(Tickets.class);
  private static final String logDirectory = resolveLogDirectory();

  public static Result index() {
    // The File formatter is registered on each request before the form is filled or bound, so the
    // ticket's File values can go through FileFormatter.
    Formatters.register(File.class, new FileFormatter());

    Ticket ticket = new Ticket();
    ticket.setEmail(getCurrentUser().getEmail());
    Form<Ticket> form = form(Ticket.class).fill(ticket);

    List<File> logFiles = listLogFiles();
    for (int i = 0; i < logFiles.size(); i++) {
      // Entries are keyed files[0], files[1] and so on, the indexed form a bound list field uses,
      // each holding only the file's name.
      String name = "files[" + i + "]";
      form.data().put(name, logFiles.get(i).getName());
    }

    return ok(views.html.ticket.TicketTemplate.render(form, logFiles));
  }

  public static Result submit() {
    Formatters.register(File.class, new FileFormatter());

    Form<Ticket> form = form(Ticket.class).bindFromRequest();
    Map<String, String[]> formData = request().body().asFormUrlEncoded();

    // A "download" key in the submitted data, whatever its value, marks a download request.
    boolean downloadRequest = formData.containsKey("download");

    // if download link is clicked the email can be empty
    if (!downloadRequest) {
      String email = form.field("email").value();

      // Either failed check adds the same single message; an empty address already fails the
      // required check.
      if (!Constraints.required().isValid(email)
          || !Constraints.email().isValid(email)) {
        FormUtil.addError(form, "email", "Valid e-mail required.");
      }
    }

    if (form.hasErrors()) {
      return badRequest(views.html.ticket.TicketTemplate.render(form, listLogFiles()));
    }

    Ticket ticket = form.get();

    File zipArchive = null;
    try {
      zipArchive = ticket.getZip(logDirectory);

      if (downloadRequest) {
        response().setHeader("Content-Disposition", "attachment; filename=zt-ls-logs.zip");
        return ok(zipArchive);
      }


      WSResponse response = Ticket.send(zipArchive);
      // A null response counts as no connection and any status other than 200 as a rejection; both
      // re-render the form with a fresh file list instead of redirecting.
      if (response == null) {
        flash("error", "Unable to connect to ZeroTurnaround. Please check your internet connection.");
        return badRequest(views.html.ticket.TicketTemplate.render(form, listLogFiles()));
      } else if (response.getStatus() != 200) {
        flash("error", "ZeroTurnaround support was unable to handle the request. Please try again.");
        return badRequest(views.html.ticket.TicketTemplate.render(form, listLogFiles()));
      }
      logger.info("Support ticket sent to ZeroTurnaround.");
      logger.debug("Ticket contents: " + ticket.toString());

      flash("success", "Ticket sent to ZeroTurnaround.");
      return redirect(routes.Tickets.index());
    } catch (IOException e) {
      logger.error("Couldn't create archive for ticket.", e);
      flash("error", "Couldn't create archive for ticket.");
      return badRequest(views.html.ticket.TicketTemplate.render(form, listLogFiles()));
    } finally {
      // deleteQuietly accepts null, so a failure before the archive exists needs no extra check.
      FileUtils.deleteQuietly(zipArchive);
    }
  }

  public static Result serveFile(String fileName) {
    // Only the last name component of fileName is kept, so "../conf/app.conf" becomes "app.conf",
    // looked up inside the log directory.
    File file = new File(logDirectory, new File(fileName).getName());

    if (!file.exists()) {
      return notFound(String.format("File %s not found.", fileName));
    }

    return ok(file).as("text/plain");
  }

  private static List<File> listLogFiles() {
    File dir = new File(logDirectory);
    File[] files = dir.listFiles(new LogFileFilter());

    // listFiles returns null when the directory is missing or cannot be read, which gives an empty
    // list here.
    return (files != null) ? Arrays.asList(files) : new ArrayList<>();
  }

  /**
   * If the system property "rebel.ls.logfile" points to an existing file,
   * the parent directory of that file is used as the log directory,
   * otherwise the default directory "logs" is used.
   * <p>
   * The directory is calculated only once.
   */
  private static String resolveLogDirectory() {
    String customLogFile = System.getProperty("rebel.ls.logfile", null);
    if (customLogFile == null) {
      return "logs";
    }
    logger.debug("Custom log file path:" + customLogFile);
    File customLogFileObject = new File(customLogFile);
    // The path is made absolute first, so a bare "server.log" in the working directory yields that
    // directory rather than a null parent.
    if (customLogFileObject.exists() && customLogFileObject.getAbsoluteFile().getParentFile() != null) {
      String customLogParentPath = customLogFileObject.getAbsoluteFile().getParentFile().getAbsolutePath();
      logger.debug("Custom log file directory path:" + customLogParentPath);
      return customLogParentPath;
    } else {
      return "logs";
    }
  }
}
