/*
 * Turns the back-end's reply to an online activation request into a page result for the form it
 * was built with. A reply whose Content-Type equals the checked JSON string is treated as a
 * revalidation failure and its messages are logged. Any other status than 200 is logged as an HTTP
 * error. Both failures add a form-wide error and answer with a bad request. A 200 body goes to
 * Activation.activateWithCode, and the returned form chooses between re-rendering it with errors
 * and redirecting to the success page.
 */
package controllers;

import com.fasterxml.jackson.databind.JsonNode;
import com.talnolio.ls.util.FormUtil;

import play.data.Form;
import play.libs.F;
import play.libs.ws.WSResponse;
import play.mvc.Http;
import play.mvc.Result;
import play.mvc.Results;

final class ActivationResponseHandler implements F.Function<WSResponse, Result> {
  final Form form;

  ActivationResponseHandler(Form form) {
    this.form = form;
  }

  @Override
  public Result apply(WSResponse hubResponse) {
    final String contentType = hubResponse.getHeader("Content-Type");
    // The header is compared as an exact string, so a JSON reply with a differently written
    // charset falls through to the status checks.
    if ("application/json; charset=utf8".equals(contentType)) {
      return handleRevalidationErrors(hubResponse);
    } else if (hubResponse.getStatus() != Http.Status.OK) {
      return handleHttpError(hubResponse);
    } else {
      final Form activationCodeForm = Activation.activateWithCode(form, hubResponse.getBody(), true);
      final Result result;
      if (activationCodeForm.hasErrors()) {
        result = PrettyController.badRequest(views.html.activation.ActivationFormTemplate.render(activationCodeForm));
      } else {
        result = Results.redirect(routes.Activation.success());
      }
      return result;
    }
  }

  private Result handleRevalidationErrors(WSResponse hubResponse) {
    JsonNode reason = hubResponse.asJson();
    for (JsonNode jn : reason.path("revalidate")) {
      Activation.LOG.warn("ZT back-end returned error during activation: \"{}\"", jn.path("message").textValue());
    }

    FormUtil.addError(form, "", "Activation failed on zeroturnaround.com backend. Try again or " +
      "<a href=\"./activation/offline\">use offline activation</a>.");
    return PrettyController.badRequest(views.html.activation.ActivationFormTemplate.render(form));
  }

  private Result handleHttpError(WSResponse hubResponse) {
    Activation.LOG.warn("ZT back-end error during activation. status: {}, body: '{}'",
      hubResponse.getStatus(), hubResponse.getBody());
    FormUtil.addError(form, "", "Activation failed on zeroturnaround.com backend. Try again or " +
      "<a href=\"./activation/offline\">use offline activation</a>.");
    return PrettyController.badRequest(views.html.activation.ActivationFormTemplate.render(form));
  }
}
