/*
 * Fetches just the first row of any Ebean query by requesting a one-row page, and returns null
 * when the query matches nothing.
 */
package models;

import com.avaje.ebean.Query;

import java.util.List;

import play.core.enhancers.PropertiesEnhancer;

@PropertiesEnhancer.GeneratedAccessor
@PropertiesEnhancer.RewrittenAccessor
public class ModelHelper {

    public static <T> T firstRecord(Query<T> query) {
        List<T> rows = query.findPagingList(1).getAsList();
        if (rows.size() > 0) {
            return rows.get(0);
        } else {
            return null;
        }
    }
}
