package controllers.forms;

import play.data.validation.Constraints;

/**
 * Offline activation form: the Base64 activation code.
 */
public class OfflineForm {

  /**
   * Required rejects null and empty input; the Base64 content itself is not checked here.
   */
  @Constraints.Required
  public String code;

  public String getCode() {
    return code;
  }

  public void setCode(String code) {
    this.code = code;
  }
}
