package models;

import java.io.IOException;

import play.core.enhancers.PropertiesEnhancer;
import play.libs.F;
import play.libs.ws.WSResponse;

@PropertiesEnhancer.GeneratedAccessor
@PropertiesEnhancer.RewrittenAccessor
final class ConnectionErrorHandler implements F.Function<Throwable, WSResponse> {

  /**
   * Logs the failure; I/O errors are swallowed, anything else is rethrown
   * 
   * @param t Throwable to handle
   * @return null for I/O errors
   */
  @Override
  public WSResponse apply(Throwable t) throws Throwable {
    Ticket.log.error("Unable to connect to Examplesoft.", t);
    // A null result reaches the caller of Ticket.send in place of a response.
    if (t instanceof IOException) {
      return null;
    } else {
      throw t;
    }
  }

}
