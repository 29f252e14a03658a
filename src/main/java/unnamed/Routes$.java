package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import play.api.mvc.Action;
import play.api.mvc.AnyContent;
import play.api.mvc.Handler;
import play.api.mvc.RequestHeader;
import play.core.DynamicPart;
import play.core.PathPart;
import play.core.PathPattern;
import play.core.Router;
import play.core.StaticPart;
import play.mvc.Result;

import scala.Function0;
import scala.Function1;
import scala.Function10;
import scala.Function11;
import scala.Function12;
import scala.Function13;
import scala.Function14;
import scala.Function15;
import scala.Function16;
import scala.Function17;
import scala.Function18;
import scala.Function19;
import scala.Function2;
import scala.Function20;
import scala.Function21;
import scala.Function3;
import scala.Function4;
import scala.Function5;
import scala.Function6;
import scala.Function7;
import scala.Function8;
import scala.Function9;
import scala.Option;
import scala.PartialFunction;
import scala.Predef$;
import scala.Tuple3;
import scala.collection.Seq;

/**
 * The compiled routes object (application.router=unnamed.Routes): one request pattern and one lazily
 * made invoker per route; the routes partial function is {@link Routes$$anonfun$routes$1}.
 */
public final class Routes$ implements Router.Routes {

  /** Per route number: verb, path below the prefix (":x" one segment, "*x" the rest), action. Null = unused. */
  static final String[][] TABLE = {
    {"GET", "", "controllers.Dashboard.index()"},
    {"GET", "login", "controllers.Application.login()"},
    {"POST", "login", "controllers.Application.authenticate()"},
    {"GET", "logout", "controllers.Application.logout()"},
    {"GET", "shutdown", "controllers.Application.shutdown()"},
    {"GET", "activation", "controllers.Activation.index()"},
    {"POST", "activation", "controllers.Activation.activateOnline()"},
    {"GET", "activation/offline", "controllers.Activation.offline()"},
    {"POST", "activation/offline", "controllers.Activation.activateOffline()"},
    {"GET", "activation/admin", "controllers.Activation.createAdmin()"},
    {"POST", "activation/admin", "controllers.Activation.saveAdmin()"},
    {"GET", "licenses", "controllers.Licenses.index()"},
    {"POST", "licenses", "controllers.Licenses.upload()"},
    {"POST", "licenses/:licenseId/delete", "controllers.Licenses.delete(licenseId:Long)"},
    {"GET", "events", "controllers.Events.index(page:Int ?= 0, group:String ?= null, emailFilter:String ?= null)"},
    {"GET", "configuration/users", "controllers.LicenseServerUsers.index()"},
    {"GET", "configuration/users/new", "controllers.LicenseServerUsers.create()"},
    {"POST", "configuration/users", "controllers.LicenseServerUsers.save()"},
    {"GET", "configuration/users/:userId", "controllers.LicenseServerUsers.edit(userId:Long)"},
    {"POST", "configuration/users/:userId", "controllers.LicenseServerUsers.update(userId:Long)"},
    {"POST", "configuration/users/:userId/delete", "controllers.LicenseServerUsers.delete(userId:Long)"},
    {"GET", "account", "controllers.LicenseServerUsers.settings()"},
    {"POST", "account/password", "controllers.LicenseServerUsers.changePassword()"},
    {"POST", "account/api-key", "controllers.LicenseServerUsers.regenerateApiKey()"},
    {"POST", "account/notification", "controllers.LicenseServerUsers.saveExpirationNotification()"},
    {"GET", "configuration/roles", "controllers.Permissions.index()"},
    {"GET", "configuration/roles/new", "controllers.Permissions.create()"},
    {"POST", "configuration/roles", "controllers.Permissions.save()"},
    {"POST", "configuration/roles/permission", "controllers.Permissions.updatePermission()"},
    {"POST", "configuration/roles/:roleId", "controllers.Permissions.ajaxUpdate(roleId:Long)"},
    {"POST", "configuration/roles/:roleId/delete", "controllers.Permissions.delete(roleId:Long)"},
    {"GET", "configuration/ldap", "controllers.LdapController.index()"},
    {"GET", "configuration/ldap/new", "controllers.LdapController.newDomain()"},
    {"POST", "configuration/ldap", "controllers.LdapController.saveDomain()"},
    {"POST", "configuration/ldap/test", "controllers.LdapController.testConnection()"},
    {"POST", "configuration/ldap/groups", "controllers.LdapController.saveGroup()"},
    {"POST", "configuration/ldap/groups/:groupRoleId", "controllers.LdapController.updateGroup(groupRoleId:Long)"},
    {"POST", "configuration/ldap/groups/:groupRoleId/delete", "controllers.LdapController.deleteGroup(groupRoleId:Long)"},
    {"GET", "configuration/ldap/:id", "controllers.LdapController.edit(id:Long)"},
    {"POST", "configuration/ldap/:id/delete", "controllers.LdapController.delete(id:Long)"},
    {"GET", "configuration/mail", "controllers.SettingsController.smtpIndex()"},
    {"POST", "configuration/mail", "controllers.SettingsController.smtpSave()"},
    {"POST", "configuration/mail/reset", "controllers.SettingsController.smtpReset()"},
    {"POST", "configuration/mail/test", "controllers.SettingsController.smtpTestConnection()"},
    {"POST", "configuration/mail/zt/test", "controllers.SettingsController.ztTestConnection()"},
    {"POST", "configuration/mail/zt", "controllers.SettingsController.ztServiceSelected()"},
    {"GET", "configuration/ip-restrictions", "controllers.SettingsController.ipRestrictionsIndex()"},
    {"GET", "configuration/ip-restrictions/add", "controllers.SettingsController.ipRestrictionsAdd()"},
    {"GET", "configuration/ip-restrictions/edit", "controllers.SettingsController.ipRestrictionsEdit(subnetMask:String, oldSubnetMask:String)"},
    {"POST", "configuration/ip-restrictions/delete", "controllers.SettingsController.ipRestrictionsDelete(subnetMask:String)"},
    {"POST", "configuration/ip-restrictions", "controllers.SettingsController.ipRestrictionsUpdate()"},
    {"GET", "configuration/misc", "controllers.SettingsController.miscSettingsIndex()"},
    {"POST", "configuration/misc", "controllers.SettingsController.miscSettingsSave()"},
    {"GET", "configuration/backup", "controllers.SettingsController.databaseBackup()"},
    {"POST", "configuration/backup", "controllers.SettingsController.doDatabaseBackup()"},
    {"GET", "support", "controllers.Tickets.index()"},
    {"POST", "support", "controllers.Tickets.submit()"},
    {"GET", "support/logs/:fileName", "controllers.Tickets.serveFile(fileName:String)"},
    {"GET", "groups", "controllers.RebelUsers.groups()"},
    {"GET", "users/:view", "controllers.RebelUsers.users(view:String)"},
    {"POST", "users/:view/:userId/block", "controllers.RebelUsers.blockUser(userId:Long, view:String)"},
    {"POST", "users/:view/:userId/unblock", "controllers.RebelUsers.unBlockUser(userId:Long, view:String)"},
    {"GET", "users", "controllers.RebelUsers.users(view:String = \"\")"},
    {"POST", "users/:userId/block", "controllers.RebelUsers.blockUser(userId:Long, view:String = \"\")"},
    {"POST", "users/:userId/unblock", "controllers.RebelUsers.unBlockUser(userId:Long, view:String = \"\")"},
    null,
    {"POST", "groups", "controllers.AccessTokens.save()"},
    {"POST", "groups/:id/name", "controllers.AccessTokens.ajaxUpdateName(id:Long)"},
    {"GET", "groups/:id/configure", "controllers.AccessTokens.ajaxIpRestrictionsPopup(id:Long)"},
    {"POST", "groups/:id/configure", "controllers.AccessTokens.ajaxUpdateSettings(id:Long)"},
    {"POST", "groups/:id/regenerate", "controllers.AccessTokens.regenerate(id:Long)"},
    {"POST", "groups/:id/delete", "controllers.AccessTokens.delete(id:Long)"},
    {"POST", "groups/send-token", "controllers.AccessTokens.sendToken()"},
    {"POST", "groups/old/:id/delete", "controllers.AccessTokens.deleteOldToken(id:Long)"},
    {"GET", "jrebel/leases", "controllers.Leases.all()"},
    {"POST", "jrebel/leases", "controllers.Leases.create()"},
    {"POST", "jrebel/leases/reserve", "controllers.Leases.reserveManagedSeat()"},
    {"PUT", "jrebel/leases/:id", "controllers.Leases.update(id:Long)"},
    {"DELETE", "jrebel/leases/:id", "controllers.Leases.delete(id:Long)"},
    {"POST", "jrebel/statistics", "controllers.Leases.submitStatistics()"},
    {"POST", "jrebel/validate-connection", "controllers.Leases.validateConnection()"},
    {"POST", "jrebel/license-status", "controllers.Leases.licenseStatus()"},
    {"GET", "agent/leases", "controllers.Leases.all()"},
    {"POST", "agent/leases", "controllers.Leases.create()"},
    {"POST", "agent/leases/reserve", "controllers.Leases.reserveManagedSeat()"},
    {"PUT", "agent/leases/:id", "controllers.Leases.update(id:Long)"},
    {"DELETE", "agent/leases/:id", "controllers.Leases.delete(id:Long)"},
    {"POST", "agent/statistics", "controllers.Leases.submitStatistics()"},
    {"POST", "agent/validate-connection", "controllers.Leases.validateConnection()"},
    {"POST", "agent/license-status", "controllers.Leases.licenseStatus()"},
    {"POST", "jrebel/reactivate", "controllers.Leases.onReactivate()"},
    {"GET", "charts/usage-history", "controllers.Charts.usageHistory(productName:String = null)"},
    {"GET", "charts/usage-history/", "controllers.Charts.usageHistory(productName:String = null)"},
    {"GET", "charts/usage-history/:productName", "controllers.Charts.usageHistory(productName:String)"},
    {"GET", "charts/time-saved", "controllers.Charts.timeSaved(productName:String = null)"},
    {"GET", "charts/time-saved/", "controllers.Charts.timeSaved(productName:String = null)"},
    {"GET", "charts/time-saved/:productName", "controllers.Charts.timeSaved(productName:String)"},
    {"GET", "reports/roi", "controllers.Reports.roiCalculator()"},
    {"POST", "reports/roi", "controllers.Reports.save()"},
    {"GET", "charts/data/seats-in-use", "controllers.Charts.getSeatsInUseSeries()"},
    {"GET", "charts/data/time-saved", "controllers.Charts.getTimeSavedSeries()"},
    {"GET", "charts/csv/time-saved", "controllers.Charts.getTimeSavedSeriesCSV()"},
    {"GET", "charts/csv/seats-in-use", "controllers.Charts.getSeatsInUseSeriesCSV()"},
    {"GET", "assets/*file", "controllers.Assets.at(path:String = \"/public\", file:String)"},
    {"GET", "api/status/seats", "controllers.api.RestStatus.seats()"},
    {"POST", "api/admin/backup-database", "controllers.api.AdminCommands.backupDatabase()"},
    {"GET", "api/groups", "controllers.api.RestAccessTokens.list()"},
    {"GET", "api/groups/:id", "controllers.api.RestAccessTokens.getById(id:Long)"},
    {"GET", "api/tokens", "controllers.api.RestAccessTokens.list()"},
    {"GET", "api/tokens/:id", "controllers.api.RestAccessTokens.getById(id:Long)"},
    {"GET", "api/rebels", "controllers.api.RestRebels.list()"},
    {"GET", "api/rebels/status", "controllers.api.RestRebels.status()"},
    {"GET", "api/rebels/:id", "controllers.api.RestRebels.getById(id:Long)"},
    {"GET", "api/leases", "controllers.api.RestLeases.list()"},
    {"GET", "api/leases/active", "controllers.api.RestLeases.listActive()"},
    {"GET", "api/leases/status", "controllers.api.RestLeases.status()"},
    {"GET", "api/leases/:id", "controllers.api.RestLeases.getById(id:Long)"},
    {"GET", "jrebel/client-activation/:guid", "controllers.ClientActivation.getState(guid:String)"},
    {"GET", "dev/jobs/redeploys-sampler", "controllers.Charts.execRedeploysSampler()"},
    {"GET", "dev/jobs/seats-sampler", "controllers.Charts.execSeatsSampler()"},
    {"GET", "dev/jobs/sample-aggregator", "controllers.Charts.execSampleAggreagtor()"},
    {"GET", "dev/jobs/license-invalidator", "controllers.Charts.execLicenseInvalidator()"},
    {"GET", "dev/jobs/data-purger", "controllers.Charts.execDataPurger()"},
    {"GET", "dev/server-status", "controllers.D3v3l0pment.serverStatus()"},
    {"GET", "dev/identify", "controllers.D3v3l0pment.identify()"},
    {"GET", "dev/statistics", "controllers.D3v3l0pment.statistics()"},
    {"GET", "dev/redeploy/:id", "controllers.D3v3l0pment.redeploy(id:Long)"},
    {"GET", "dev/version", "controllers.D3v3l0pment.version()"},
  };

  /**
   * The single instance; the constructor is private.
   */
  public static final Routes$ MODULE$ = new Routes$();

  /**
   * A parameter name is the word characters after ':' or '*'. documentedPath uses matching
   * expressions, and the two must change together.
   */
  private static final Pattern PATH_PARAM = Pattern.compile("[:*](\\w+)");

  /**
   * Defaults to "/", which makes the separator "" so route paths follow it directly.
   */
  private String _prefix = "/";

  private String defaultPrefix;

  /**
   * Volatile so a thread that sees the array also sees all of its elements. It stays null until
   * route is first called.
   */
  private volatile PathPattern[] routePatterns;

  /**
   * Indexed by route number, like TABLE. A slot stays null until its route is first invoked.
   */
  private final Router.HandlerInvoker[] invokers = new Router.HandlerInvoker[TABLE.length];

  private Routes$() {
  }

  /**
   * Not synchronized, and it does not clear the cached separator or the built patterns. Call it
   * before the router serves or documents anything.
   */
  public void setPrefix(String prefix) {
    _prefix = prefix;
  }

  public String prefix() {
    return _prefix;
  }

  /**
   * Derived from the prefix once and then kept, so the prefix has to be set before the first route
   * is built or documented. Synchronized so the cached value is written only once.
   */
  public synchronized String defaultPrefix() {
    if (defaultPrefix == null) {
      defaultPrefix = prefix().endsWith("/") ? "" : "/";
    }
    return defaultPrefix;
  }

  /** The path pattern of route n (null for an unused number); all are made on first use, after the prefix is set. */
  public PathPattern route(int n) {
    // Reads the volatile field once so the check and the return use the same array. Two threads
    // may build the table at the same time, but each builds an equal, complete array before
    // publishing it, so whichever write lands last does no harm.
    PathPattern[] patterns = routePatterns;
    if (patterns == null) {
      // All patterns are built at once from the prefix current at that moment; a later setPrefix
      // does not rebuild them.
      patterns = new PathPattern[TABLE.length];
      for (int i = 0; i < TABLE.length; i++) {
        if (TABLE[i] != null) {
          patterns[i] = new PathPattern(pathParts(TABLE[i][1]));
        }
      }
      routePatterns = patterns;
    }
    // Returns null for the unused number 65. A number outside 0 to TABLE.length - 1 throws
    // ArrayIndexOutOfBoundsException.
    return patterns[n];
  }

  private Seq<PathPart> pathParts(String path) {
    List<PathPart> parts = new ArrayList<PathPart>();
    // The prefix is always the first part, so every route sits under it, including the empty path
    // of row 0.
    parts.add(new StaticPart(prefix()));
    if (!path.isEmpty()) {
      // The separator is "" when the prefix already ends in '/', else "/". Prefix "/" with "login"
      // gives "/login"; prefix "/app" gives "/app/login". It is not added for the empty path, so
      // row 0 matches the prefix alone.
      parts.add(new StaticPart(defaultPrefix()));
      Matcher m = PATH_PARAM.matcher(path);
      int at = 0;
      // Splits the path at each ":name" or "*name". "users/:view/:userId/block" becomes "users/",
      // view, "/", userId and "/block". A ':' parameter matches one segment, while a '*' parameter
      // matches the rest of the path, slashes included.
      while (m.find()) {
        // Skips the empty static part that two adjacent parameters, or a parameter at the very
        // start, would leave.
        if (m.start() > at) {
          parts.add(new StaticPart(path.substring(at, m.start())));
        }
        boolean rest = path.charAt(m.start()) == '*';
        // The third argument is true only for ':' parameters.
        parts.add(new DynamicPart(m.group(1), rest ? ".+" : "[^/]+", !rest));
        at = m.end();
      }
      // Keeps the literal text after the last parameter, such as "/delete". A path with no
      // parameters becomes one static part, trailing slash included, as in row 92
      // "charts/usage-history/".
      if (at < path.length()) {
        parts.add(new StaticPart(path.substring(at)));
      }
    }
    // PathPattern takes a Scala Seq, so the parts are copied to an array and wrapped.
    return Predef$.MODULE$.wrapRefArray(parts.toArray(new PathPart[parts.size()]));
  }

  /** The route's path as Play documents it: prefix, then "$name<constraint>" for each parameter. */
  private String documentedPath(String path) {
    return path.isEmpty() ? prefix() : prefix() + defaultPrefix() + path.replaceAll(":(\\w+)", "\\$$1<[^/]+>").replaceAll("\\*(\\w+)", "\\$$1<.+>");
  }

  /** The invoker of route n, made on first use from the fake call and the route's handler definition. */
  private synchronized Router.HandlerInvoker invoker(int n, Function0 fakeCall) {
    if (invokers[n] == null) {
      String[] route = TABLE[n];
      String action = route[2];
      int paren = action.indexOf('(');
      // Searching backwards from the '(' finds the last dot of the qualified method name. For
      // "controllers.LicenseServerUsers.edit(userId:Long)" the controller is
      // "controllers.LicenseServerUsers", the method is "edit" and the types are [long].
      int dot = action.lastIndexOf('.', paren);
      List<Class<?>> types = new ArrayList<Class<?>>();
      // The parameter list is cut on ", ", so a default value that itself contains ", " would
      // split one parameter into two. An empty list "()" yields one empty string, which the
      // isEmpty check skips, giving no types.
      for (String param : action.substring(paren + 1, action.length() - 1).split(", ")) {
        if (!param.isEmpty()) {
          // The type is the word after the first ':' and before any space, so defaults are
          // ignored: "page:Int ?= 0" gives "Int", and "view:String = \"\"" gives "String".
          String type = param.substring(param.indexOf(':') + 1).split(" ")[0];
          // Long and Int map to the primitive types long and int. Every other type, String
          // included, maps to String.class.
          types.add(type.equals("Long") ? long.class : type.equals("Int") ? int.class : String.class);
        }
      }
      // The two empty strings are the router package and the comment. The last argument is the
      // documented path, so the invoker and documentation() describe a route with the same text.
      Router.HandlerDef handlerDef = new Router.HandlerDef(getClass().getClassLoader(), "", action.substring(0, dot),
          action.substring(dot + 1, paren), Predef$.MODULE$.wrapRefArray(types.toArray(new Class<?>[types.size()])),
          route[0], "", documentedPath(route[1]));
      // Row 103 is the assets route, whose action already is an Action<AnyContent> (see its
      // accessor's return type), so it is passed through unchanged. Every other action returns a
      // Java Result and is wrapped. If the assets row moves, this number must move with it.
      invokers[n] = createInvoker(fakeCall, handlerDef, n == 103 ? Router.HandlerInvokerFactory$.MODULE$.passThrough()
          : Router.HandlerInvokerFactory$.MODULE$.wrapJava());
    }
    return invokers[n];
  }

  /**
   * Each accessor's number is its TABLE row and also its Invocation argument. Rows are positional,
   * so a row cannot be inserted or removed without renumbering every accessor and every later row.
   * Row 65 is unused and has no accessor.
   */
  public Router.HandlerInvoker<Result> Routes$$controllers_Dashboard_index0_invoker() { return invoker(0, new Routes$$anonfun$routes$1.Invocation(0)); }
  public Router.HandlerInvoker<Result> Routes$$controllers_Application_login1_invoker() { return invoker(1, new Routes$$anonfun$routes$1.Invocation(1)); }
  public Router.HandlerInvoker<Result> Routes$$controllers_Application_authenticate2_invoker() { return invoker(2, new Routes$$anonfun$routes$1.Invocation(2)); }
  public Router.HandlerInvoker<Result> Routes$$controllers_Application_logout3_invoker() { return invoker(3, new Routes$$anonfun$routes$1.Invocation(3)); }
  public Router.HandlerInvoker<Result> Routes$$controllers_Application_shutdown4_invoker() { return invoker(4, new Routes$$anonfun$routes$1.Invocation(4)); }
  public Router.HandlerInvoker<Result> Routes$$controllers_Activation_index5_invoker() { return invoker(5, new Routes$$anonfun$routes$1.Invocation(5)); }
  public Router.HandlerInvoker<Result> Routes$$controllers_Activation_activateOnline6_invoker() { return invoker(6, new Routes$$anonfun$routes$1.Invocation(6)); }
  public Router.HandlerInvoker<Result> Routes$$controllers_Activation_offline7_invoker() { return invoker(7, new Routes$$anonfun$routes$1.Invocation(7)); }
  public Router.HandlerInvoker<Result> Routes$$controllers_Activation_activateOffline8_invoker() { return invoker(8, new Routes$$anonfun$routes$1.Invocation(8)); }
  public Router.HandlerInvoker<Result> Routes$$controllers_Activation_createAdmin9_invoker() { return invoker(9, new Routes$$anonfun$routes$1.Invocation(9)); }
  public Router.HandlerInvoker<Result> Routes$$controllers_Activation_saveAdmin10_invoker() { return invoker(10, new Routes$$anonfun$routes$1.Invocation(10)); }
  public Router.HandlerInvoker<Result> Routes$$controllers_Licenses_index11_invoker() { return invoker(11, new Routes$$anonfun$routes$1.Invocation(11)); }
  public Router.HandlerInvoker<Result> Routes$$controllers_Licenses_upload12_invoker() { return invoker(12, new Routes$$anonfun$routes$1.Invocation(12)); }
  public Router.HandlerInvoker<Result> Routes$$controllers_Licenses_delete13_invoker() { return invoker(13, new Routes$$anonfun$routes$1.Invocation(13)); }
  public Router.HandlerInvoker<Result> Routes$$controllers_Events_index14_invoker() { return invoker(14, new Routes$$anonfun$routes$1.Invocation(14)); }
  public Router.HandlerInvoker<Result> Routes$$controllers_LicenseServerUsers_index15_invoker() { return invoker(15, new Routes$$anonfun$routes$1.Invocation(15)); }
  public Router.HandlerInvoker<Result> Routes$$controllers_LicenseServerUsers_create16_invoker() { return invoker(16, new Routes$$anonfun$routes$1.Invocation(16)); }
  public Router.HandlerInvoker<Result> Routes$$controllers_LicenseServerUsers_save17_invoker() { return invoker(17, new Routes$$anonfun$routes$1.Invocation(17)); }
  public Router.HandlerInvoker<Result> Routes$$controllers_LicenseServerUsers_edit18_invoker() { return invoker(18, new Routes$$anonfun$routes$1.Invocation(18)); }
  public Router.HandlerInvoker<Result> Routes$$controllers_LicenseServerUsers_update19_invoker() { return invoker(19, new Routes$$anonfun$routes$1.Invocation(19)); }
  public Router.HandlerInvoker<Result> Routes$$controllers_LicenseServerUsers_delete20_invoker() { return invoker(20, new Routes$$anonfun$routes$1.Invocation(20)); }
  public Router.HandlerInvoker<Result> Routes$$controllers_LicenseServerUsers_settings21_invoker() { return invoker(21, new Routes$$anonfun$routes$1.Invocation(21)); }
  public Router.HandlerInvoker<Result> Routes$$controllers_LicenseServerUsers_changePassword22_invoker() { return invoker(22, new Routes$$anonfun$routes$1.Invocation(22)); }
  public Router.HandlerInvoker<Result> Routes$$controllers_LicenseServerUsers_regenerateApiKey23_invoker() { return invoker(23, new Routes$$anonfun$routes$1.Invocation(23)); }
  public Router.HandlerInvoker<Result> Routes$$controllers_LicenseServerUsers_saveExpirationNotification24_invoker() { return invoker(24, new Routes$$anonfun$routes$1.Invocation(24)); }
  public Router.HandlerInvoker<Result> Routes$$controllers_Permissions_index25_invoker() { return invoker(25, new Routes$$anonfun$routes$1.Invocation(25)); }
  public Router.HandlerInvoker<Result> Routes$$controllers_Permissions_create26_invoker() { return invoker(26, new Routes$$anonfun$routes$1.Invocation(26)); }
  public Router.HandlerInvoker<Result> Routes$$controllers_Permissions_save27_invoker() { return invoker(27, new Routes$$anonfun$routes$1.Invocation(27)); }
  public Router.HandlerInvoker<Result> Routes$$controllers_Permissions_updatePermission28_invoker() { return invoker(28, new Routes$$anonfun$routes$1.Invocation(28)); }
  public Router.HandlerInvoker<Result> Routes$$controllers_Permissions_ajaxUpdate29_invoker() { return invoker(29, new Routes$$anonfun$routes$1.Invocation(29)); }
  public Router.HandlerInvoker<Result> Routes$$controllers_Permissions_delete30_invoker() { return invoker(30, new Routes$$anonfun$routes$1.Invocation(30)); }
  public Router.HandlerInvoker<Result> Routes$$controllers_LdapController_index31_invoker() { return invoker(31, new Routes$$anonfun$routes$1.Invocation(31)); }
  public Router.HandlerInvoker<Result> Routes$$controllers_LdapController_newDomain32_invoker() { return invoker(32, new Routes$$anonfun$routes$1.Invocation(32)); }
  public Router.HandlerInvoker<Result> Routes$$controllers_LdapController_saveDomain33_invoker() { return invoker(33, new Routes$$anonfun$routes$1.Invocation(33)); }
  public Router.HandlerInvoker<Result> Routes$$controllers_LdapController_testConnection34_invoker() { return invoker(34, new Routes$$anonfun$routes$1.Invocation(34)); }
  public Router.HandlerInvoker<Result> Routes$$controllers_LdapController_saveGroup35_invoker() { return invoker(35, new Routes$$anonfun$routes$1.Invocation(35)); }
  public Router.HandlerInvoker<Result> Routes$$controllers_LdapController_updateGroup36_invoker() { return invoker(36, new Routes$$anonfun$routes$1.Invocation(36)); }
  public Router.HandlerInvoker<Result> Routes$$controllers_LdapController_deleteGroup37_invoker() { return invoker(37, new Routes$$anonfun$routes$1.Invocation(37)); }
  public Router.HandlerInvoker<Result> Routes$$controllers_LdapController_edit38_invoker() { return invoker(38, new Routes$$anonfun$routes$1.Invocation(38)); }
  public Router.HandlerInvoker<Result> Routes$$controllers_LdapController_delete39_invoker() { return invoker(39, new Routes$$anonfun$routes$1.Invocation(39)); }
  public Router.HandlerInvoker<Result> Routes$$controllers_SettingsController_smtpIndex40_invoker() { return invoker(40, new Routes$$anonfun$routes$1.Invocation(40)); }
  public Router.HandlerInvoker<Result> Routes$$controllers_SettingsController_smtpSave41_invoker() { return invoker(41, new Routes$$anonfun$routes$1.Invocation(41)); }
  public Router.HandlerInvoker<Result> Routes$$controllers_SettingsController_smtpReset42_invoker() { return invoker(42, new Routes$$anonfun$routes$1.Invocation(42)); }
  public Router.HandlerInvoker<Result> Routes$$controllers_SettingsController_smtpTestConnection43_invoker() { return invoker(43, new Routes$$anonfun$routes$1.Invocation(43)); }
  public Router.HandlerInvoker<Result> Routes$$controllers_SettingsController_ztTestConnection44_invoker() { return invoker(44, new Routes$$anonfun$routes$1.Invocation(44)); }
  public Router.HandlerInvoker<Result> Routes$$controllers_SettingsController_ztServiceSelected45_invoker() { return invoker(45, new Routes$$anonfun$routes$1.Invocation(45)); }
  public Router.HandlerInvoker<Result> Routes$$controllers_SettingsController_ipRestrictionsIndex46_invoker() { return invoker(46, new Routes$$anonfun$routes$1.Invocation(46)); }
  public Router.HandlerInvoker<Result> Routes$$controllers_SettingsController_ipRestrictionsAdd47_invoker() { return invoker(47, new Routes$$anonfun$routes$1.Invocation(47)); }
  public Router.HandlerInvoker<Result> Routes$$controllers_SettingsController_ipRestrictionsEdit48_invoker() { return invoker(48, new Routes$$anonfun$routes$1.Invocation(48)); }
  public Router.HandlerInvoker<Result> Routes$$controllers_SettingsController_ipRestrictionsDelete49_invoker() { return invoker(49, new Routes$$anonfun$routes$1.Invocation(49)); }
  public Router.HandlerInvoker<Result> Routes$$controllers_SettingsController_ipRestrictionsUpdate50_invoker() { return invoker(50, new Routes$$anonfun$routes$1.Invocation(50)); }
  public Router.HandlerInvoker<Result> Routes$$controllers_SettingsController_miscSettingsIndex51_invoker() { return invoker(51, new Routes$$anonfun$routes$1.Invocation(51)); }
  public Router.HandlerInvoker<Result> Routes$$controllers_SettingsController_miscSettingsSave52_invoker() { return invoker(52, new Routes$$anonfun$routes$1.Invocation(52)); }
  public Router.HandlerInvoker<Result> Routes$$controllers_SettingsController_databaseBackup53_invoker() { return invoker(53, new Routes$$anonfun$routes$1.Invocation(53)); }
  public Router.HandlerInvoker<Result> Routes$$controllers_SettingsController_doDatabaseBackup54_invoker() { return invoker(54, new Routes$$anonfun$routes$1.Invocation(54)); }
  public Router.HandlerInvoker<Result> Routes$$controllers_Tickets_index55_invoker() { return invoker(55, new Routes$$anonfun$routes$1.Invocation(55)); }
  public Router.HandlerInvoker<Result> Routes$$controllers_Tickets_submit56_invoker() { return invoker(56, new Routes$$anonfun$routes$1.Invocation(56)); }
  public Router.HandlerInvoker<Result> Routes$$controllers_Tickets_serveFile57_invoker() { return invoker(57, new Routes$$anonfun$routes$1.Invocation(57)); }
  public Router.HandlerInvoker<Result> Routes$$controllers_RebelUsers_groups58_invoker() { return invoker(58, new Routes$$anonfun$routes$1.Invocation(58)); }
  public Router.HandlerInvoker<Result> Routes$$controllers_RebelUsers_users59_invoker() { return invoker(59, new Routes$$anonfun$routes$1.Invocation(59)); }
  public Router.HandlerInvoker<Result> Routes$$controllers_RebelUsers_blockUser60_invoker() { return invoker(60, new Routes$$anonfun$routes$1.Invocation(60)); }
  public Router.HandlerInvoker<Result> Routes$$controllers_RebelUsers_unBlockUser61_invoker() { return invoker(61, new Routes$$anonfun$routes$1.Invocation(61)); }
  public Router.HandlerInvoker<Result> Routes$$controllers_RebelUsers_users62_invoker() { return invoker(62, new Routes$$anonfun$routes$1.Invocation(62)); }
  public Router.HandlerInvoker<Result> Routes$$controllers_RebelUsers_blockUser63_invoker() { return invoker(63, new Routes$$anonfun$routes$1.Invocation(63)); }
  public Router.HandlerInvoker<Result> Routes$$controllers_RebelUsers_unBlockUser64_invoker() { return invoker(64, new Routes$$anonfun$routes$1.Invocation(64)); }
  public Router.HandlerInvoker<Result> Routes$$controllers_AccessTokens_save66_invoker() { return invoker(66, new Routes$$anonfun$routes$1.Invocation(66)); }
  public Router.HandlerInvoker<Result> Routes$$controllers_AccessTokens_ajaxUpdateName67_invoker() { return invoker(67, new Routes$$anonfun$routes$1.Invocation(67)); }
  public Router.HandlerInvoker<Result> Routes$$controllers_AccessTokens_ajaxIpRestrictionsPopup68_invoker() { return invoker(68, new Routes$$anonfun$routes$1.Invocation(68)); }
  public Router.HandlerInvoker<Result> Routes$$controllers_AccessTokens_ajaxUpdateSettings69_invoker() { return invoker(69, new Routes$$anonfun$routes$1.Invocation(69)); }
  public Router.HandlerInvoker<Result> Routes$$controllers_AccessTokens_regenerate70_invoker() { return invoker(70, new Routes$$anonfun$routes$1.Invocation(70)); }
  public Router.HandlerInvoker<Result> Routes$$controllers_AccessTokens_delete71_invoker() { return invoker(71, new Routes$$anonfun$routes$1.Invocation(71)); }
  public Router.HandlerInvoker<Result> Routes$$controllers_AccessTokens_sendToken72_invoker() { return invoker(72, new Routes$$anonfun$routes$1.Invocation(72)); }
  public Router.HandlerInvoker<Result> Routes$$controllers_AccessTokens_deleteOldToken73_invoker() { return invoker(73, new AccessTokensDeleteOldTokenInvoker()); }
  public Router.HandlerInvoker<Result> Routes$$controllers_Leases_all74_invoker() { return invoker(74, new LeasesAll74Invoker()); }
  public Router.HandlerInvoker<Result> Routes$$controllers_Leases_create75_invoker() { return invoker(75, new LeasesCreate75Invoker()); }
  public Router.HandlerInvoker<Result> Routes$$controllers_Leases_reserveManagedSeat76_invoker() { return invoker(76, new LeasesReserveManagedSeat76Invoker()); }
  public Router.HandlerInvoker<Result> Routes$$controllers_Leases_update77_invoker() { return invoker(77, new LeasesUpdate77Invoker()); }
  public Router.HandlerInvoker<Result> Routes$$controllers_Leases_delete78_invoker() { return invoker(78, new LeasesDelete78Invoker()); }
  public Router.HandlerInvoker<Result> Routes$$controllers_Leases_submitStatistics79_invoker() { return invoker(79, new LeasesSubmitStatistics79Invoker()); }
  public Router.HandlerInvoker<Result> Routes$$controllers_Leases_validateConnection80_invoker() { return invoker(80, new LeasesValidateConnection80Invoker()); }
  public Router.HandlerInvoker<Result> Routes$$controllers_Leases_licenseStatus81_invoker() { return invoker(81, new LeasesLicenseStatus81Invoker()); }
  public Router.HandlerInvoker<Result> Routes$$controllers_Leases_all82_invoker() { return invoker(82, new LeasesAll82Invoker()); }
  public Router.HandlerInvoker<Result> Routes$$controllers_Leases_create83_invoker() { return invoker(83, new LeasesCreate83Invoker()); }
  public Router.HandlerInvoker<Result> Routes$$controllers_Leases_reserveManagedSeat84_invoker() { return invoker(84, new LeasesReserveManagedSeat84Invoker()); }
  public Router.HandlerInvoker<Result> Routes$$controllers_Leases_update85_invoker() { return invoker(85, new LeasesUpdate85Invoker()); }
  public Router.HandlerInvoker<Result> Routes$$controllers_Leases_delete86_invoker() { return invoker(86, new LeasesDelete86Invoker()); }
  public Router.HandlerInvoker<Result> Routes$$controllers_Leases_submitStatistics87_invoker() { return invoker(87, new LeasesSubmitStatistics87Invoker()); }
  public Router.HandlerInvoker<Result> Routes$$controllers_Leases_validateConnection88_invoker() { return invoker(88, new LeasesValidateConnection88Invoker()); }
  public Router.HandlerInvoker<Result> Routes$$controllers_Leases_licenseStatus89_invoker() { return invoker(89, new LeasesLicenseStatus89Invoker()); }
  public Router.HandlerInvoker<Result> Routes$$controllers_Leases_onReactivate90_invoker() { return invoker(90, new LeasesOnReactivateInvoker()); }
  public Router.HandlerInvoker<Result> Routes$$controllers_Charts_usageHistory91_invoker() { return invoker(91, new ChartsUsageHistoryInvoker()); }
  /**
   * Rows 91 to 93 share one invocation class but are separate rows, so each gets its own invoker
   * and its own HandlerDef with its own path.
   */
  public Router.HandlerInvoker<Result> Routes$$controllers_Charts_usageHistory92_invoker() { return invoker(92, new ChartsUsageHistoryInvoker()); }
  public Router.HandlerInvoker<Result> Routes$$controllers_Charts_usageHistory93_invoker() { return invoker(93, new ChartsUsageHistoryInvoker()); }
  public Router.HandlerInvoker<Result> Routes$$controllers_Charts_timeSaved94_invoker() { return invoker(94, new ChartsTimeSavedInvoker()); }
  public Router.HandlerInvoker<Result> Routes$$controllers_Charts_timeSaved95_invoker() { return invoker(95, new ChartsTimeSavedInvoker()); }
  public Router.HandlerInvoker<Result> Routes$$controllers_Charts_timeSaved96_invoker() { return invoker(96, new ChartsTimeSavedInvoker()); }
  public Router.HandlerInvoker<Result> Routes$$controllers_Reports_roiCalculator97_invoker() { return invoker(97, new ReportsRoiCalculatorInvoker()); }
  public Router.HandlerInvoker<Result> Routes$$controllers_Reports_save98_invoker() { return invoker(98, new ReportsSaveInvoker()); }
  public Router.HandlerInvoker<Result> Routes$$controllers_Charts_getSeatsInUseSeries99_invoker() { return invoker(99, new ChartsGetSeatsInUseSeriesInvoker()); }
  public Router.HandlerInvoker<Result> Routes$$controllers_Charts_getTimeSavedSeries100_invoker() { return invoker(100, new ChartsGetTimeSavedSeriesInvoker()); }
  public Router.HandlerInvoker<Result> Routes$$controllers_Charts_getTimeSavedSeriesCSV101_invoker() { return invoker(101, new ChartsGetTimeSavedSeriesCSVInvoker()); }
  public Router.HandlerInvoker<Result> Routes$$controllers_Charts_getSeatsInUseSeriesCSV102_invoker() { return invoker(102, new ChartsGetSeatsInUseSeriesCSVInvoker()); }
  /**
   * The only accessor typed Action<AnyContent>. This matches the pass-through factory chosen for
   * row 103 in invoker.
   */
  public Router.HandlerInvoker<Action<AnyContent>> Routes$$controllers_Assets_at103_invoker() { return invoker(103, new AssetsAtInvoker()); }
  public Router.HandlerInvoker<Result> Routes$$controllers_api_RestStatus_seats104_invoker() { return invoker(104, new Routes$$anonfun$Routes$$controllers_api_RestStatus_seats104_invoker$1()); }
  public Router.HandlerInvoker<Result> Routes$$controllers_api_AdminCommands_backupDatabase105_invoker() { return invoker(105, new AdminCommandsBackupDatabaseInvoker()); }
  public Router.HandlerInvoker<Result> Routes$$controllers_api_RestAccessTokens_list106_invoker() { return invoker(106, new Routes$$anonfun$Routes$$controllers_api_RestAccessTokens_list106_invoker$1()); }
  public Router.HandlerInvoker<Result> Routes$$controllers_api_RestAccessTokens_getById107_invoker() { return invoker(107, new RestAccessTokensGetById107Invoker()); }
  public Router.HandlerInvoker<Result> Routes$$controllers_api_RestAccessTokens_list108_invoker() { return invoker(108, new Routes$$anonfun$Routes$$controllers_api_RestAccessTokens_list108_invoker$1()); }
  public Router.HandlerInvoker<Result> Routes$$controllers_api_RestAccessTokens_getById109_invoker() { return invoker(109, new RestAccessTokensGetById109Invoker()); }
  public Router.HandlerInvoker<Result> Routes$$controllers_api_RestRebels_list110_invoker() { return invoker(110, new Routes$$anonfun$Routes$$controllers_api_RestRebels_list110_invoker$1()); }
  public Router.HandlerInvoker<Result> Routes$$controllers_api_RestRebels_status111_invoker() { return invoker(111, new Routes$$anonfun$Routes$$controllers_api_RestRebels_status111_invoker$1()); }
  public Router.HandlerInvoker<Result> Routes$$controllers_api_RestRebels_getById112_invoker() { return invoker(112, new Routes$$anonfun$Routes$$controllers_api_RestRebels_getById112_invoker$1()); }
  public Router.HandlerInvoker<Result> Routes$$controllers_api_RestLeases_list113_invoker() { return invoker(113, new Routes$$anonfun$Routes$$controllers_api_RestLeases_list113_invoker$1()); }
  public Router.HandlerInvoker<Result> Routes$$controllers_api_RestLeases_listActive114_invoker() { return invoker(114, new Routes$$anonfun$Routes$$controllers_api_RestLeases_listActive114_invoker$1()); }
  public Router.HandlerInvoker<Result> Routes$$controllers_api_RestLeases_status115_invoker() { return invoker(115, new Routes$$anonfun$Routes$$controllers_api_RestLeases_status115_invoker$1()); }
  public Router.HandlerInvoker<Result> Routes$$controllers_api_RestLeases_getById116_invoker() { return invoker(116, new Routes$$anonfun$Routes$$controllers_api_RestLeases_getById116_invoker$1()); }
  public Router.HandlerInvoker<Result> Routes$$controllers_ClientActivation_getState117_invoker() { return invoker(117, new ClientActivationGetStateInvoker()); }
  public Router.HandlerInvoker<Result> Routes$$controllers_Charts_execRedeploysSampler118_invoker() { return invoker(118, new ChartsExecRedeploysSamplerInvoker()); }
  public Router.HandlerInvoker<Result> Routes$$controllers_Charts_execSeatsSampler119_invoker() { return invoker(119, new ChartsExecSeatsSamplerInvoker()); }
  public Router.HandlerInvoker<Result> Routes$$controllers_Charts_execSampleAggreagtor120_invoker() { return invoker(120, new ChartsExecSampleAggregatorInvoker()); }
  public Router.HandlerInvoker<Result> Routes$$controllers_Charts_execLicenseInvalidator121_invoker() { return invoker(121, new ChartsExecLicenseInvalidatorInvoker()); }
  public Router.HandlerInvoker<Result> Routes$$controllers_Charts_execDataPurger122_invoker() { return invoker(122, new ChartsExecDataPurgerInvoker()); }
  public Router.HandlerInvoker<Result> Routes$$controllers_D3v3l0pment_serverStatus123_invoker() { return invoker(123, new D3v3l0pmentServerStatusInvoker()); }
  public Router.HandlerInvoker<Result> Routes$$controllers_D3v3l0pment_identify124_invoker() { return invoker(124, new D3v3l0pmentIdentifyInvoker()); }
  public Router.HandlerInvoker<Result> Routes$$controllers_D3v3l0pment_statistics125_invoker() { return invoker(125, new D3v3l0pmentStatisticsInvoker()); }
  public Router.HandlerInvoker<Result> Routes$$controllers_D3v3l0pment_redeploy126_invoker() { return invoker(126, new D3v3l0pmentRedeployInvoker()); }
  public Router.HandlerInvoker<Result> Routes$$controllers_D3v3l0pment_version127_invoker() { return invoker(127, new D3v3l0pmentVersionInvoker()); }

  /**
   * Gives one (verb, documented path, action text) tuple per used row, in TABLE order; the unused
   * row is skipped. Row 13 gives ("POST", "/licenses/$licenseId<[^/]+>/delete",
   * "controllers.Licenses.delete(licenseId:Long)") when the prefix is "/".
   */
  public Seq<Tuple3<String, String, String>> documentation() {
    List<Tuple3<String, String, String>> docs = new ArrayList<Tuple3<String, String, String>>();
    for (String[] route : TABLE) {
      if (route != null) {
        docs.add(new Tuple3<String, String, String>(route[0], documentedPath(route[1]), route[2]));
      }
    }
    // The array is created raw and cast because Java cannot create an array of a parameterized
    // type.
    return Predef$.MODULE$.wrapRefArray(docs.toArray((Tuple3<String, String, String>[]) new Tuple3[docs.size()])).toList();
  }

  /**
   * Returns a new partial function on every call; each instance reads the same shared invokers and
   * patterns.
   */
  public PartialFunction<RequestHeader, Handler> routes() {
    return new Routes$$anonfun$routes$1();
  }

  /**
   * This and the following methods forward to the Router.Routes trait's implementation class,
   * passing this instance.
   */
  public Action<AnyContent> badRequest(String error) {
    return Router.Routes$class.badRequest(this, error);
  }

  public Option<Handler> handlerFor(RequestHeader request) {
    return Router.Routes$class.handlerFor(this, request);
  }

  public Object fakeValue() {
    return Router.Routes$class.fakeValue(this);
  }

  public Router.HandlerInvoker createInvoker(Function0 fakeCall, Router.HandlerDef handlerDef, Router.HandlerInvokerFactory hif) {
    return Router.Routes$class.createInvoker(this, fakeCall, handlerDef, hif);
  }

  /**
   * There is one overload per generator arity, from 0 to 21 parameters, matching scala.Function0
   * to Function21. Each forwards its arguments unchanged.
   */
  public Handler call(Function0 generator) { return Router.Routes$class.call(this, generator); }
  public Handler call(Router.Param p1, Function1 generator) { return Router.Routes$class.call(this, p1, generator); }
  public Handler call(Router.Param p1, Router.Param p2, Function2 generator) { return Router.Routes$class.call(this, p1, p2, generator); }
  public Handler call(Router.Param p1, Router.Param p2, Router.Param p3, Function3 generator) { return Router.Routes$class.call(this, p1, p2, p3, generator); }
  public Handler call(Router.Param p1, Router.Param p2, Router.Param p3, Router.Param p4, Function4 generator) { return Router.Routes$class.call(this, p1, p2, p3, p4, generator); }
  public Handler call(Router.Param p1, Router.Param p2, Router.Param p3, Router.Param p4, Router.Param p5, Function5 generator) { return Router.Routes$class.call(this, p1, p2, p3, p4, p5, generator); }
  public Handler call(Router.Param p1, Router.Param p2, Router.Param p3, Router.Param p4, Router.Param p5, Router.Param p6, Function6 generator) { return Router.Routes$class.call(this, p1, p2, p3, p4, p5, p6, generator); }
  public Handler call(Router.Param p1, Router.Param p2, Router.Param p3, Router.Param p4, Router.Param p5, Router.Param p6, Router.Param p7, Function7 generator) { return Router.Routes$class.call(this, p1, p2, p3, p4, p5, p6, p7, generator); }
  public Handler call(Router.Param p1, Router.Param p2, Router.Param p3, Router.Param p4, Router.Param p5, Router.Param p6, Router.Param p7, Router.Param p8, Function8 generator) { return Router.Routes$class.call(this, p1, p2, p3, p4, p5, p6, p7, p8, generator); }
  public Handler call(Router.Param p1, Router.Param p2, Router.Param p3, Router.Param p4, Router.Param p5, Router.Param p6, Router.Param p7, Router.Param p8, Router.Param p9, Function9 generator) { return Router.Routes$class.call(this, p1, p2, p3, p4, p5, p6, p7, p8, p9, generator); }
  public Handler call(Router.Param p1, Router.Param p2, Router.Param p3, Router.Param p4, Router.Param p5, Router.Param p6, Router.Param p7, Router.Param p8, Router.Param p9, Router.Param p10, Function10 generator) { return Router.Routes$class.call(this, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, generator); }
  public Handler call(Router.Param p1, Router.Param p2, Router.Param p3, Router.Param p4, Router.Param p5, Router.Param p6, Router.Param p7, Router.Param p8, Router.Param p9, Router.Param p10, Router.Param p11, Function11 generator) { return Router.Routes$class.call(this, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, generator); }
  public Handler call(Router.Param p1, Router.Param p2, Router.Param p3, Router.Param p4, Router.Param p5, Router.Param p6, Router.Param p7, Router.Param p8, Router.Param p9, Router.Param p10, Router.Param p11, Router.Param p12, Function12 generator) { return Router.Routes$class.call(this, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, generator); }
  public Handler call(Router.Param p1, Router.Param p2, Router.Param p3, Router.Param p4, Router.Param p5, Router.Param p6, Router.Param p7, Router.Param p8, Router.Param p9, Router.Param p10, Router.Param p11, Router.Param p12, Router.Param p13, Function13 generator) { return Router.Routes$class.call(this, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13, generator); }
  public Handler call(Router.Param p1, Router.Param p2, Router.Param p3, Router.Param p4, Router.Param p5, Router.Param p6, Router.Param p7, Router.Param p8, Router.Param p9, Router.Param p10, Router.Param p11, Router.Param p12, Router.Param p13, Router.Param p14, Function14 generator) { return Router.Routes$class.call(this, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13, p14, generator); }
  public Handler call(Router.Param p1, Router.Param p2, Router.Param p3, Router.Param p4, Router.Param p5, Router.Param p6, Router.Param p7, Router.Param p8, Router.Param p9, Router.Param p10, Router.Param p11, Router.Param p12, Router.Param p13, Router.Param p14, Router.Param p15, Function15 generator) { return Router.Routes$class.call(this, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13, p14, p15, generator); }
  public Handler call(Router.Param p1, Router.Param p2, Router.Param p3, Router.Param p4, Router.Param p5, Router.Param p6, Router.Param p7, Router.Param p8, Router.Param p9, Router.Param p10, Router.Param p11, Router.Param p12, Router.Param p13, Router.Param p14, Router.Param p15, Router.Param p16, Function16 generator) { return Router.Routes$class.call(this, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13, p14, p15, p16, generator); }
  public Handler call(Router.Param p1, Router.Param p2, Router.Param p3, Router.Param p4, Router.Param p5, Router.Param p6, Router.Param p7, Router.Param p8, Router.Param p9, Router.Param p10, Router.Param p11, Router.Param p12, Router.Param p13, Router.Param p14, Router.Param p15, Router.Param p16, Router.Param p17, Function17 generator) { return Router.Routes$class.call(this, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13, p14, p15, p16, p17, generator); }
  public Handler call(Router.Param p1, Router.Param p2, Router.Param p3, Router.Param p4, Router.Param p5, Router.Param p6, Router.Param p7, Router.Param p8, Router.Param p9, Router.Param p10, Router.Param p11, Router.Param p12, Router.Param p13, Router.Param p14, Router.Param p15, Router.Param p16, Router.Param p17, Router.Param p18, Function18 generator) { return Router.Routes$class.call(this, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13, p14, p15, p16, p17, p18, generator); }
  public Handler call(Router.Param p1, Router.Param p2, Router.Param p3, Router.Param p4, Router.Param p5, Router.Param p6, Router.Param p7, Router.Param p8, Router.Param p9, Router.Param p10, Router.Param p11, Router.Param p12, Router.Param p13, Router.Param p14, Router.Param p15, Router.Param p16, Router.Param p17, Router.Param p18, Router.Param p19, Function19 generator) { return Router.Routes$class.call(this, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13, p14, p15, p16, p17, p18, p19, generator); }
  public Handler call(Router.Param p1, Router.Param p2, Router.Param p3, Router.Param p4, Router.Param p5, Router.Param p6, Router.Param p7, Router.Param p8, Router.Param p9, Router.Param p10, Router.Param p11, Router.Param p12, Router.Param p13, Router.Param p14, Router.Param p15, Router.Param p16, Router.Param p17, Router.Param p18, Router.Param p19, Router.Param p20, Function20 generator) { return Router.Routes$class.call(this, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13, p14, p15, p16, p17, p18, p19, p20, generator); }
  public Handler call(Router.Param p1, Router.Param p2, Router.Param p3, Router.Param p4, Router.Param p5, Router.Param p6, Router.Param p7, Router.Param p8, Router.Param p9, Router.Param p10, Router.Param p11, Router.Param p12, Router.Param p13, Router.Param p14, Router.Param p15, Router.Param p16, Router.Param p17, Router.Param p18, Router.Param p19, Router.Param p20, Router.Param p21, Function21 generator) { return Router.Routes$class.call(this, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13, p14, p15, p16, p17, p18, p19, p20, p21, generator); }
}
