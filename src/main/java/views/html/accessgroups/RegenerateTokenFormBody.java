package views.html.accessgroups;

import play.core.enhancers.PropertiesEnhancer;
import play.twirl.api.Html;

import scala.Serializable;
import scala.runtime.AbstractFunction0;

/**
 * Body of the hidden regenerate dialog of a group row: the reason (read by
 * AccessTokens.regenerate) and the submit button; the form action carries the group id.
 */
@PropertiesEnhancer.RewrittenAccessor
public final class RegenerateTokenFormBody extends AbstractFunction0 implements Serializable {
    public static final long serialVersionUID = 0L;

    public final Html renderBody() {
        // Fixed markup, the same for every group. The only field it posts is reason, which may be
        // left empty. Cancel is type button, so it closes the dialog without submitting.
        return AccessGroupsTemplate.INSTANCE.format().raw("\n                    <div class=\"modal-header\">\n                      <button type=\"button\" class=\"close\" data-dismiss=\"modal\" aria-hidden=\"true\">&times;</button>\n                      <h3>Regenerate Secret Token</h3>\n                    </div>\n                    <div class=\"modal-body\">\n                      <p>The current group URL stops working and a new one is created. Users have to activate again with the new URL.</p>\n                      <input type=\"text\" name=\"reason\" class=\"span4\" placeholder=\"Reason (optional)\" />\n                    </div>\n                    <div class=\"modal-footer\">\n                      <button type=\"button\" class=\"btn\" data-dismiss=\"modal\">Cancel</button>\n                      <button type=\"submit\" class=\"btn btn-primary\"><i class=\"icon-refresh\"></i> Regenerate</button>\n                    </div>\n                  ");
    }

    @Override
    public final Object apply() {
        return renderBody();
    }

    /** The row is not kept. */
    public RegenerateTokenFormBody(AccessGroupRow row) {
        super();
    }
}
