/*
 * Lists uploaded licenses to any signed-in subject and lets holders of MANAGE_LICENSES_V2 upload
 * or delete them. upload() takes the multipart "license" part and parses and verifies it with
 * LicenseData and LicenseCheck. It then applies License.validateForUpload and the evaluation
 * rules, saves the license, and starts follow-up work through Global and DefaultData. Both
 * changing actions record an audit event, call Global.flushPendingJobs(), and end with a redirect
 * to the list carrying a flash message.
 */
package controllers;

import be.objectify.deadbolt.java.actions.SubjectPresent;

import services.AuditService;

import com.talnolio.licensing.verification.LicenseCheck;
import com.talnolio.licensing.verification.LicenseData;
import com.talnolio.ls.Global;
import com.talnolio.ls.dto.reporting.LicenseUploadedEvent;
import com.talnolio.ls.license.DefaultData;
import com.talnolio.ls.security.PermissionRequired;

import models.EventType;
import models.License;
import models.Permission;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import play.mvc.Http;
import play.mvc.Result;

import views.html.licenses.LicensesIndex;

public class Licenses extends BaseController {
    private static final Logger logger = LoggerFactory.getLogger(Licenses.class);

    @SubjectPresent
    public static Result index() {
        return ok(
                LicensesIndex.render(License.find.all())
        );
    }

    @PermissionRequired(permission = Permission.MANAGE_LICENSES_V2)
    public static Result upload() {
        logger.info("User attempting a license upload...");

        Http.MultipartFormData.FilePart filePart = request().body().asMultipartFormData().getFile("license");
        // A request without a "license" file part stops here with an error flash.
        if (filePart == null) {
            flash("error", "License file is required.");
            return redirect(routes.Licenses.index());
        }
        LicenseData licenseData;
        // Any exception from parsing or verification counts as an invalid file: the details go to
        // the log and the user sees one generic message.
        try {
            licenseData = LicenseData.fromFile(filePart.getFile());
            LicenseCheck.forLicense(licenseData).verify();

        } catch (Exception e) {
            flash("error", "License file seems to be invalid.");
            logger.info("License file seems to be invalid.");
            logger.info("Invalid license exception was:", e);
            return redirect(routes.Licenses.index());
        }
        License license = new License(licenseData);
        logger.info("User uploaded a license, further validation will now take place. License: {}.", license.toString());
        // validateForUpload returns null when the license is acceptable, or a message that is
        // shown as the error flash; in that case nothing is saved.
        String validation = license.validateForUpload();
        if (validation != null) {
            flash("error", validation);
        } else  {
            // An evaluation license is refused if its product already has enterprise seats, or
            // else any seats at all. A product with 10 enterprise seats gets the first message;
            // one with only 5 non-enterprise seats gets the second.
            if (license.isEvaluation()) {
                if (License.getTotalEnterpriseSeatsCount(license.getProduct()) > 0) {
                    flash("error", "Mixed usage of enterprise and evaluation licenses is not supported.");
                    return redirect(routes.Licenses.index());
                } else if (License.getTotalSeatsCount(license.getProduct()) > 0) {
                    flash("error", "Multiple evaluation licenses are not supported.");
                    return redirect(routes.Licenses.index());
                }
            }
            // The follow-up calls below run only after the license is saved and audited.
            license.save();
            flash("success", "License added.");
            AuditService.record(EventType.LICENSE_UPLOAD, getCurrentUser(), license);
            logger.info(String.format("%s was uploaded.", license.toString()));

            Global.flushPendingJobs();
            Global.sendReport(new LicenseUploadedEvent(license));
            DefaultData.addLicenseTokens(license);
        }


        return redirect(routes.Licenses.index());
    }


    @PermissionRequired(permission = Permission.MANAGE_LICENSES_V2)
    public static Result delete(Long licenseId) {
        // A missing id only sets an error flash; otherwise the audit record is written before
        // delete() and pending jobs are flushed after it.
        License license = License.find.byId(licenseId);
        if (license == null) {
            flash("error", "License does not exist.");
        } else {
            AuditService.record(EventType.LICENSE_REMOVAL, getCurrentUser(), license);
            logger.info(String.format("%s was removed.", license.toString()));
            license.delete();
            flash("success", "License removed.");

            Global.flushPendingJobs();
        }
        return redirect(routes.Licenses.index());
    }


}
