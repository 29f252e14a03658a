/*
 * Lists audit events one page at a time, 100 per page, filtered by group and email. The filters
 * are passed back to the view so they stay in place while paging.
 */
package controllers;

import be.objectify.deadbolt.java.actions.SubjectPresent;

import audit.AuditService;

import play.core.enhancers.PropertiesEnhancer;
import play.mvc.Result;

import views.html.events.eventList;

@PropertiesEnhancer.GeneratedAccessor
@PropertiesEnhancer.RewrittenAccessor
@SubjectPresent
public class Events extends BaseController {

  private static final int pageSize = 100;

  public static Result index(int page, String group, String emailFilter) {
    return ok(eventList.render(AuditService.getEvents(page, pageSize, group, emailFilter), group, emailFilter));
  }

}
