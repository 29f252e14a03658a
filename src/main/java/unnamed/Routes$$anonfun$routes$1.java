package unnamed;

import controllers.AccessTokens;
import controllers.Activation;
import controllers.Application;
import controllers.Dashboard;
import controllers.Events;
import controllers.LdapController;
import controllers.LicenseServerUsers;
import controllers.Licenses;
import controllers.Permissions;
import controllers.RebelUsers;
import controllers.SettingsController;
import controllers.Tickets;

import play.api.mvc.Handler;
import play.api.mvc.PathBindable;
import play.api.mvc.QueryStringBindable;
import play.api.mvc.QueryStringBindable$;
import play.api.mvc.RequestHeader;
import play.core.PathPattern;
import play.core.Router;
import play.mvc.Result;

import scala.Function1;
import scala.MatchError;
import scala.None$;
import scala.Option;
import scala.Predef$;
import scala.Serializable;
import scala.Some;
import scala.collection.immutable.Map;
import scala.runtime.AbstractFunction0;
import scala.runtime.AbstractFunction1;
import scala.runtime.AbstractFunction2;
import scala.runtime.AbstractFunction3;
import scala.runtime.AbstractPartialFunction;
import scala.runtime.BoxesRunTime;
import scala.util.Either;
import scala.util.Right;

/**
 * The routes partial function: the first route whose verb and path match the request binds its
 * parameters (a failed binding answers 400) and hands them to the route's handler.
 */
public final class Routes$$anonfun$routes$1 extends AbstractPartialFunction<RequestHeader, Handler> implements Serializable {

  public static final long serialVersionUID = 0L;

  /**
   * Path binders for the long and String segments used in handler(); a long segment that does not
   * parse fails binding.
   */
  private static final PathBindable LONG = PathBindable.bindableLong$.MODULE$;

  private static final PathBindable STRING = PathBindable.bindableString$.MODULE$;

  /**
   * Query binder for route 14's page; with its default, an absent page becomes 0.
   */
  private static final QueryStringBindable INT_QUERY = QueryStringBindable.bindableInt$.MODULE$;

  /**
   * Resolved once while the class initializes, so every route shares one String query binder.
   */
  private static final QueryStringBindable STRING_QUERY = stringQueryBindable();

  /** Play's implicit String query binder; Scala erases its Java signature to Object, so it is called by name. */
  private static QueryStringBindable stringQueryBindable() {
    try {
      // A reflective failure is rethrown from class initialization, so this routes function then
      // fails to load and no route can be served.
      return (QueryStringBindable) QueryStringBindable$.class.getMethod("bindableString").invoke(QueryStringBindable$.MODULE$);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  /**
   * Rows are tried in table order and the first match wins, so an earlier row shadows any later
   * row with the same verb and path. With no match the request goes to dflt unchanged.
   */
  public final <A1 extends RequestHeader, B1> B1 applyOrElse(A1 x1, Function1<A1, B1> dflt) {
    for (int n = 0; n < Routes$.TABLE.length; n++) {
      Option<Router.RouteParams> params = matches(n, x1);
      if (params.isDefined()) {
        // The cast is unchecked; the caller gets a Handler whatever B1 it asked for.
        return (B1) handler(n, params.get());
      }
    }
    return dflt.apply(x1);
  }

  /**
   * Must accept exactly the requests applyOrElse handles; both loop over the same matches(), so
   * change them together.
   */
  public final boolean isDefinedAt(RequestHeader x1) {
    for (int n = 0; n < Routes$.TABLE.length; n++) {
      if (matches(n, x1).isDefined()) {
        return true;
      }
    }
    return false;
  }

  /** Route n's parameters when the request has its verb and its path matches (what Play's Route extractor does). */
  private Option<Router.RouteParams> matches(int n, RequestHeader request) {
    // A null pattern makes row n never match.
    PathPattern pattern = Routes$.MODULE$.route(n);
    // The verb is compared with equals, so it must match exactly, case included: "get" never
    // matches "GET".
    if (pattern == null || !Routes$.TABLE[n][0].equals(request.method())) {
      return Option.empty();
    }
    // None when the path does not fit the pattern; otherwise each named group maps to its decoded
    // value or the error from decoding it.
    Option<Map<String, Either<Throwable, String>>> groups = pattern.apply(request.path());
    // The query string never decides whether a row matches; it only supplies values when
    // parameters are bound.
    return groups.isEmpty() ? Option.<Router.RouteParams>empty()
        : new Some<Router.RouteParams>(new Router.RouteParams(groups.get(), request.queryString()));
  }

  /**
   * n must be a row that matched. The case number, the Binder's route number and the Invocation
   * case must all be the same index, or the request reaches another action or throws MatchError.
   */
  private Handler handler(int n, Router.RouteParams p) {
    Routes$ r = Routes$.MODULE$;
    switch (n) {
      case 0: return r.call(new Binder0(r.Routes$$controllers_Dashboard_index0_invoker(), 0));
      case 1: return r.call(new Binder0(r.Routes$$controllers_Application_login1_invoker(), 1));
      case 2: return r.call(new Binder0(r.Routes$$controllers_Application_authenticate2_invoker(), 2));
      case 3: return r.call(new Binder0(r.Routes$$controllers_Application_logout3_invoker(), 3));
      case 4: return r.call(new Binder0(r.Routes$$controllers_Application_shutdown4_invoker(), 4));
      case 5: return r.call(new Binder0(r.Routes$$controllers_Activation_index5_invoker(), 5));
      case 6: return r.call(new Binder0(r.Routes$$controllers_Activation_activateOnline6_invoker(), 6));
      case 7: return r.call(new Binder0(r.Routes$$controllers_Activation_offline7_invoker(), 7));
      case 8: return r.call(new Binder0(r.Routes$$controllers_Activation_activateOffline8_invoker(), 8));
      case 9: return r.call(new Binder0(r.Routes$$controllers_Activation_createAdmin9_invoker(), 9));
      case 10: return r.call(new Binder0(r.Routes$$controllers_Activation_saveAdmin10_invoker(), 10));
      case 11: return r.call(new Binder0(r.Routes$$controllers_Licenses_index11_invoker(), 11));
      case 12: return r.call(new Binder0(r.Routes$$controllers_Licenses_upload12_invoker(), 12));
      // No default: licenseId must bind as a long, so a segment like "abc" fails binding instead
      // of reaching the action.
      case 13: return r.call(p.fromPath("licenseId", None$.MODULE$, LONG), new Binder1(r.Routes$$controllers_Licenses_delete13_invoker(), 13));
      // Query parameters with defaults: for "?group=x" the action gets page 0, group "x" and
      // emailFilter null. A page that is not an int fails binding.
      case 14: return r.call(p.fromQuery("page", new Some(0), INT_QUERY), p.fromQuery("group", new Some(null), STRING_QUERY), p.fromQuery("emailFilter", new Some(null), STRING_QUERY), new Binder3(r.Routes$$controllers_Events_index14_invoker(), 14));
      case 15: return r.call(new Binder0(r.Routes$$controllers_LicenseServerUsers_index15_invoker(), 15));
      case 16: return r.call(new Binder0(r.Routes$$controllers_LicenseServerUsers_create16_invoker(), 16));
      case 17: return r.call(new Binder0(r.Routes$$controllers_LicenseServerUsers_save17_invoker(), 17));
      case 18: return r.call(p.fromPath("userId", None$.MODULE$, LONG), new Binder1(r.Routes$$controllers_LicenseServerUsers_edit18_invoker(), 18));
      case 19: return r.call(p.fromPath("userId", None$.MODULE$, LONG), new Binder1(r.Routes$$controllers_LicenseServerUsers_update19_invoker(), 19));
      case 20: return r.call(p.fromPath("userId", None$.MODULE$, LONG), new Binder1(r.Routes$$controllers_LicenseServerUsers_delete20_invoker(), 20));
      case 21: return r.call(new Binder0(r.Routes$$controllers_LicenseServerUsers_settings21_invoker(), 21));
      case 22: return r.call(new Binder0(r.Routes$$controllers_LicenseServerUsers_changePassword22_invoker(), 22));
      case 23: return r.call(new Binder0(r.Routes$$controllers_LicenseServerUsers_regenerateApiKey23_invoker(), 23));
      case 24: return r.call(new Binder0(r.Routes$$controllers_LicenseServerUsers_saveExpirationNotification24_invoker(), 24));
      case 25: return r.call(new Binder0(r.Routes$$controllers_Permissions_index25_invoker(), 25));
      case 26: return r.call(new Binder0(r.Routes$$controllers_Permissions_create26_invoker(), 26));
      case 27: return r.call(new Binder0(r.Routes$$controllers_Permissions_save27_invoker(), 27));
      case 28: return r.call(new Binder0(r.Routes$$controllers_Permissions_updatePermission28_invoker(), 28));
      case 29: return r.call(p.fromPath("roleId", None$.MODULE$, LONG), new Binder1(r.Routes$$controllers_Permissions_ajaxUpdate29_invoker(), 29));
      case 30: return r.call(p.fromPath("roleId", None$.MODULE$, LONG), new Binder1(r.Routes$$controllers_Permissions_delete30_invoker(), 30));
      case 31: return r.call(new Binder0(r.Routes$$controllers_LdapController_index31_invoker(), 31));
      case 32: return r.call(new Binder0(r.Routes$$controllers_LdapController_newDomain32_invoker(), 32));
      case 33: return r.call(new Binder0(r.Routes$$controllers_LdapController_saveDomain33_invoker(), 33));
      case 34: return r.call(new Binder0(r.Routes$$controllers_LdapController_testConnection34_invoker(), 34));
      case 35: return r.call(new Binder0(r.Routes$$controllers_LdapController_saveGroup35_invoker(), 35));
      case 36: return r.call(p.fromPath("groupRoleId", None$.MODULE$, LONG), new Binder1(r.Routes$$controllers_LdapController_updateGroup36_invoker(), 36));
      case 37: return r.call(p.fromPath("groupRoleId", None$.MODULE$, LONG), new Binder1(r.Routes$$controllers_LdapController_deleteGroup37_invoker(), 37));
      case 38: return r.call(p.fromPath("id", None$.MODULE$, LONG), new Binder1(r.Routes$$controllers_LdapController_edit38_invoker(), 38));
      case 39: return r.call(p.fromPath("id", None$.MODULE$, LONG), new Binder1(r.Routes$$controllers_LdapController_delete39_invoker(), 39));
      case 40: return r.call(new Binder0(r.Routes$$controllers_SettingsController_smtpIndex40_invoker(), 40));
      case 41: return r.call(new Binder0(r.Routes$$controllers_SettingsController_smtpSave41_invoker(), 41));
      case 42: return r.call(new Binder0(r.Routes$$controllers_SettingsController_smtpReset42_invoker(), 42));
      case 43: return r.call(new Binder0(r.Routes$$controllers_SettingsController_smtpTestConnection43_invoker(), 43));
      case 44: return r.call(new Binder0(r.Routes$$controllers_SettingsController_ztTestConnection44_invoker(), 44));
      case 45: return r.call(new Binder0(r.Routes$$controllers_SettingsController_ztServiceSelected45_invoker(), 45));
      case 46: return r.call(new Binder0(r.Routes$$controllers_SettingsController_ipRestrictionsIndex46_invoker(), 46));
      case 47: return r.call(new Binder0(r.Routes$$controllers_SettingsController_ipRestrictionsAdd47_invoker(), 47));
      // Neither query parameter has a default, so a request missing either one fails binding.
      case 48: return r.call(p.fromQuery("subnetMask", None$.MODULE$, STRING_QUERY), p.fromQuery("oldSubnetMask", None$.MODULE$, STRING_QUERY), new Binder2(r.Routes$$controllers_SettingsController_ipRestrictionsEdit48_invoker(), 48));
      case 49: return r.call(p.fromQuery("subnetMask", None$.MODULE$, STRING_QUERY), new Binder1(r.Routes$$controllers_SettingsController_ipRestrictionsDelete49_invoker(), 49));
      case 50: return r.call(new Binder0(r.Routes$$controllers_SettingsController_ipRestrictionsUpdate50_invoker(), 50));
      case 51: return r.call(new Binder0(r.Routes$$controllers_SettingsController_miscSettingsIndex51_invoker(), 51));
      case 52: return r.call(new Binder0(r.Routes$$controllers_SettingsController_miscSettingsSave52_invoker(), 52));
      case 53: return r.call(new Binder0(r.Routes$$controllers_SettingsController_databaseBackup53_invoker(), 53));
      case 54: return r.call(new Binder0(r.Routes$$controllers_SettingsController_doDatabaseBackup54_invoker(), 54));
      case 55: return r.call(new Binder0(r.Routes$$controllers_Tickets_index55_invoker(), 55));
      case 56: return r.call(new Binder0(r.Routes$$controllers_Tickets_submit56_invoker(), 56));
      case 57: return r.call(p.fromPath("fileName", None$.MODULE$, STRING), new Binder1(r.Routes$$controllers_Tickets_serveFile57_invoker(), 57));
      case 58: return r.call(new Binder0(r.Routes$$controllers_RebelUsers_groups58_invoker(), 58));
      case 59: return r.call(p.fromPath("view", None$.MODULE$, STRING), new Binder1(r.Routes$$controllers_RebelUsers_users59_invoker(), 59));
      // Bound in the action's parameter order: the long userId first, then the view.
      case 60: return r.call(p.fromPath("userId", None$.MODULE$, LONG), p.fromPath("view", None$.MODULE$, STRING), new Binder2(r.Routes$$controllers_RebelUsers_blockUser60_invoker(), 60));
      case 61: return r.call(p.fromPath("userId", None$.MODULE$, LONG), p.fromPath("view", None$.MODULE$, STRING), new Binder2(r.Routes$$controllers_RebelUsers_unBlockUser61_invoker(), 61));
      // view is a fixed empty string, not read from the request, so routes 62 to 64 always pass ""
      // to the action.
      case 62: return r.call(Router.Param$.MODULE$.apply("view", new Right("")), new Binder1(r.Routes$$controllers_RebelUsers_users62_invoker(), 62));
      case 63: return r.call(p.fromPath("userId", None$.MODULE$, LONG), Router.Param$.MODULE$.apply("view", new Right("")), new Binder2(r.Routes$$controllers_RebelUsers_blockUser63_invoker(), 63));
      case 64: return r.call(p.fromPath("userId", None$.MODULE$, LONG), Router.Param$.MODULE$.apply("view", new Right("")), new Binder2(r.Routes$$controllers_RebelUsers_unBlockUser64_invoker(), 64));
      case 66: return r.call(new Binder0(r.Routes$$controllers_AccessTokens_save66_invoker(), 66));
      case 67: return r.call(p.fromPath("id", None$.MODULE$, LONG), new Binder1(r.Routes$$controllers_AccessTokens_ajaxUpdateName67_invoker(), 67));
      case 68: return r.call(p.fromPath("id", None$.MODULE$, LONG), new Binder1(r.Routes$$controllers_AccessTokens_ajaxIpRestrictionsPopup68_invoker(), 68));
      case 69: return r.call(p.fromPath("id", None$.MODULE$, LONG), new Binder1(r.Routes$$controllers_AccessTokens_ajaxUpdateSettings69_invoker(), 69));
      case 70: return r.call(p.fromPath("id", None$.MODULE$, LONG), new Binder1(r.Routes$$controllers_AccessTokens_regenerate70_invoker(), 70));
      case 71: return r.call(p.fromPath("id", None$.MODULE$, LONG), new Binder1(r.Routes$$controllers_AccessTokens_delete71_invoker(), 71));
      case 72: return r.call(new Binder0(r.Routes$$controllers_AccessTokens_sendToken72_invoker(), 72));
      case 73: return r.call(p.fromPath("id", None$.MODULE$, LONG), new Routes$$anonfun$routes$1$$anonfun$applyOrElse$74(this));
      case 74: return r.call(new Routes$$anonfun$routes$1$$anonfun$applyOrElse$75(this));
      case 75: return r.call(new Routes$$anonfun$routes$1$$anonfun$applyOrElse$76(this));
      case 76: return r.call(new Routes$$anonfun$routes$1$$anonfun$applyOrElse$77(this));
      case 77: return r.call(p.fromPath("id", None$.MODULE$, LONG), new Routes$$anonfun$routes$1$$anonfun$applyOrElse$78(this));
      case 78: return r.call(p.fromPath("id", None$.MODULE$, LONG), new Routes$$anonfun$routes$1$$anonfun$applyOrElse$79(this));
      case 79: return r.call(new Routes$$anonfun$routes$1$$anonfun$applyOrElse$80(this));
      case 80: return r.call(new Routes$$anonfun$routes$1$$anonfun$applyOrElse$81(this));
      case 81: return r.call(new Routes$$anonfun$routes$1$$anonfun$applyOrElse$82(this));
      case 82: return r.call(new Routes$$anonfun$routes$1$$anonfun$applyOrElse$83(this));
      case 83: return r.call(new Routes$$anonfun$routes$1$$anonfun$applyOrElse$84(this));
      case 84: return r.call(new Routes$$anonfun$routes$1$$anonfun$applyOrElse$85(this));
      case 85: return r.call(p.fromPath("id", None$.MODULE$, LONG), new LeasesUpdateHandler(this));
      case 86: return r.call(p.fromPath("id", None$.MODULE$, LONG), new LeasesDeleteHandler(this));
      case 87: return r.call(new LeasesSubmitStatisticsHandler(this));
      case 88: return r.call(new LeasesValidateConnectionHandler(this));
      case 89: return r.call(new LeasesLicenseStatusHandler(this));
      case 90: return r.call(new LeasesOnReactivateHandler(this));
      // productName is fixed to null on these rows; only 93 and 96 read it from the path.
      case 91: return r.call(Router.Param$.MODULE$.apply("productName", new Right(null)), new ChartsUsageHistory91Handler(this));
      case 92: return r.call(Router.Param$.MODULE$.apply("productName", new Right(null)), new ChartsUsageHistory92Handler(this));
      case 93: return r.call(p.fromPath("productName", None$.MODULE$, STRING), new ChartsUsageHistory93Handler(this));
      case 94: return r.call(Router.Param$.MODULE$.apply("productName", new Right(null)), new ChartsTimeSaved94Handler(this));
      case 95: return r.call(Router.Param$.MODULE$.apply("productName", new Right(null)), new ChartsTimeSaved95Handler(this));
      case 96: return r.call(p.fromPath("productName", None$.MODULE$, STRING), new ChartsTimeSaved96Handler(this));
      case 97: return r.call(new ReportsRoiCalculatorHandler(this));
      case 98: return r.call(new ReportsSaveHandler(this));
      case 99: return r.call(new Routes$$anonfun$routes$1$$anonfun$applyOrElse$100(this));
      case 100: return r.call(new Routes$$anonfun$routes$1$$anonfun$applyOrElse$101(this));
      case 101: return r.call(new Routes$$anonfun$routes$1$$anonfun$applyOrElse$102(this));
      case 102: return r.call(new Routes$$anonfun$routes$1$$anonfun$applyOrElse$103(this));
      // path is fixed to "/public"; only file comes from the request.
      case 103: return r.call(Router.Param$.MODULE$.apply("path", new Right("/public")), p.fromPath("file", None$.MODULE$, STRING), new Routes$$anonfun$routes$1$$anonfun$applyOrElse$104(this));
      case 104: return r.call(new Routes$$anonfun$routes$1$$anonfun$applyOrElse$105(this));
      case 105: return r.call(new Routes$$anonfun$routes$1$$anonfun$applyOrElse$106(this));
      case 106: return r.call(new Routes$$anonfun$routes$1$$anonfun$applyOrElse$107(this));
      case 107: return r.call(p.fromPath("id", None$.MODULE$, LONG), new Routes$$anonfun$routes$1$$anonfun$applyOrElse$108(this));
      case 108: return r.call(new Routes$$anonfun$routes$1$$anonfun$applyOrElse$109(this));
      case 109: return r.call(p.fromPath("id", None$.MODULE$, LONG), new Routes$$anonfun$routes$1$$anonfun$applyOrElse$110(this));
      case 110: return r.call(new RestRebelsListHandler(this));
      case 111: return r.call(new RestRebelsStatusHandler(this));
      case 112: return r.call(p.fromPath("id", None$.MODULE$, LONG), new RestRebelsGetByIdHandler(this));
      case 113: return r.call(new RestLeasesListHandler(this));
      case 114: return r.call(new RestLeasesListActiveHandler(this));
      case 115: return r.call(new RestLeasesStatusHandler(this));
      case 116: return r.call(p.fromPath("id", None$.MODULE$, LONG), new RestLeasesGetByIdHandler(this));
      case 117: return r.call(p.fromPath("guid", None$.MODULE$, STRING), new ClientActivationGetStateHandler(this));
      case 118: return r.call(new ChartsExecRedeploysSamplerHandler(this));
      case 119: return r.call(new ChartsExecSeatsSamplerHandler(this));
      case 120: return r.call(new ChartsExecSampleAggregatorHandler(this));
      case 121: return r.call(new ChartsExecLicenseInvalidatorHandler(this));
      case 122: return r.call(new ChartsExecDataPurgerHandler(this));
      case 123: return r.call(new D3v3l0pmentServerStatusHandler(this));
      case 124: return r.call(new D3v3l0pmentIdentifyHandler(this));
      case 125: return r.call(new Routes$$anonfun$routes$1$$anonfun$applyOrElse$126(this));
      case 126: return r.call(p.fromPath("id", None$.MODULE$, LONG), new Routes$$anonfun$routes$1$$anonfun$applyOrElse$127(this));
      case 127: return r.call(new Routes$$anonfun$routes$1$$anonfun$applyOrElse$128(this));
      // Any index without a case ends here with a MatchError carrying that index.
      default: throw new MatchError(BoxesRunTime.boxToInteger(n));
    }
  }

  /** Route n's action call (routes 0-72); with no arguments it is the fake call its invoker is made with. */
  static final class Invocation extends AbstractFunction0<Result> implements Serializable {
    public static final long serialVersionUID = 0L;

    /**
     * Selects the case in apply(); it must be an index the switch covers.
     */
    private final int route;

    private final Object[] args;

    /**
     * args holds the bound values in the action's parameter order; an empty array means every
     * argument comes from fakeValue().
     */
    Invocation(int route, Object... args) {
      this.route = route;
      this.args = args;
    }

    private Object arg(int i) {
      // fakeValue() is used only when there are no arguments at all; otherwise index i must exist
      // or ArrayIndexOutOfBoundsException is thrown, so the Binder's arity must match the
      // action's.
      return args.length == 0 ? Routes$.MODULE$.fakeValue() : args[i];
    }

    private Long id(int i) {
      // unboxToLong gives 0 for null and throws ClassCastException for a non-Long, so a null value
      // reaches the action as Long 0.
      return Predef$.MODULE$.long2Long(BoxesRunTime.unboxToLong(arg(i)));
    }

    /**
     * The action runs only when this is applied, so building an Invocation has no side effects.
     */
    public final Result apply() {
      switch (route) {
        case 0: return Dashboard.index();
        case 1: return Application.login();
        case 2: return Application.authenticate();
        case 3: return Application.logout();
        case 4: return Application.shutdown();
        case 5: return Activation.index();
        case 6: return Activation.activateOnline();
        case 7: return Activation.offline();
        case 8: return Activation.activateOffline();
        case 9: return Activation.createAdmin();
        case 10: return Activation.saveAdmin();
        case 11: return Licenses.index();
        case 12: return Licenses.upload();
        case 13: return Licenses.delete(id(0));
        // page is unboxed to a primitive int, so null gives 0; group and emailFilter are only
        // cast, so a null stays null.
        case 14: return Events.index(BoxesRunTime.unboxToInt(arg(0)), (String) arg(1), (String) arg(2));
        case 15: return LicenseServerUsers.index();
        case 16: return LicenseServerUsers.create();
        case 17: return LicenseServerUsers.save();
        case 18: return LicenseServerUsers.edit(id(0));
        case 19: return LicenseServerUsers.update(id(0));
        case 20: return LicenseServerUsers.delete(id(0));
        case 21: return LicenseServerUsers.settings();
        case 22: return LicenseServerUsers.changePassword();
        case 23: return LicenseServerUsers.regenerateApiKey();
        case 24: return LicenseServerUsers.saveExpirationNotification();
        case 25: return Permissions.index();
        case 26: return Permissions.create();
        case 27: return Permissions.save();
        case 28: return Permissions.updatePermission();
        case 29: return Permissions.ajaxUpdate(id(0));
        case 30: return Permissions.delete(id(0));
        case 31: return LdapController.index();
        case 32: return LdapController.newDomain();
        case 33: return LdapController.saveDomain();
        case 34: return LdapController.testConnection();
        case 35: return LdapController.saveGroup();
        case 36: return LdapController.updateGroup(id(0));
        case 37: return LdapController.deleteGroup(id(0));
        case 38: return LdapController.edit(id(0));
        case 39: return LdapController.delete(id(0));
        case 40: return SettingsController.smtpIndex();
        case 41: return SettingsController.smtpSave();
        case 42: return SettingsController.smtpReset();
        case 43: return SettingsController.smtpTestConnection();
        case 44: return SettingsController.ztTestConnection();
        case 45: return SettingsController.ztServiceSelected();
        case 46: return SettingsController.ipRestrictionsIndex();
        case 47: return SettingsController.ipRestrictionsAdd();
        case 48: return SettingsController.ipRestrictionsEdit((String) arg(0), (String) arg(1));
        case 49: return SettingsController.ipRestrictionsDelete((String) arg(0));
        case 50: return SettingsController.ipRestrictionsUpdate();
        case 51: return SettingsController.miscSettingsIndex();
        case 52: return SettingsController.miscSettingsSave();
        case 53: return SettingsController.databaseBackup();
        case 54: return SettingsController.doDatabaseBackup();
        case 55: return Tickets.index();
        case 56: return Tickets.submit();
        case 57: return Tickets.serveFile((String) arg(0));
        case 58: return RebelUsers.groups();
        case 59: return RebelUsers.users((String) arg(0));
        // blockUser and unBlockUser take userId as a primitive long, so it is unboxed here rather
        // than boxed again by id().
        case 60: return RebelUsers.blockUser(BoxesRunTime.unboxToLong(arg(0)), (String) arg(1));
        case 61: return RebelUsers.unBlockUser(BoxesRunTime.unboxToLong(arg(0)), (String) arg(1));
        case 62: return RebelUsers.users((String) arg(0));
        case 63: return RebelUsers.blockUser(BoxesRunTime.unboxToLong(arg(0)), (String) arg(1));
        case 64: return RebelUsers.unBlockUser(BoxesRunTime.unboxToLong(arg(0)), (String) arg(1));
        case 66: return AccessTokens.save();
        case 67: return AccessTokens.ajaxUpdateName(id(0));
        case 68: return AccessTokens.ajaxIpRestrictionsPopup(id(0));
        case 69: return AccessTokens.ajaxUpdateSettings(id(0));
        case 70: return AccessTokens.regenerate(id(0));
        case 71: return AccessTokens.delete(id(0));
        case 72: return AccessTokens.sendToken();
        // An index without a case throws MatchError, so only routes handled by this switch may be
        // built as an Invocation.
        default: throw new MatchError(BoxesRunTime.boxToInteger(route));
      }
    }
  }

  /** Handler of a route without parameters (routes 0-72). */
  static final class Binder0 extends AbstractFunction0<Handler> implements Serializable {
    public static final long serialVersionUID = 0L;

    private final Router.HandlerInvoker<Result> invoker;

    private final int route;

    Binder0(Router.HandlerInvoker<Result> invoker, int route) {
      this.invoker = invoker;
      this.route = route;
    }

    /**
     * A new Invocation on every call, so nothing is shared between requests handled by this
     * Binder.
     */
    public final Handler apply() {
      return invoker.call(new Invocation(route));
    }
  }

  /** Handler of a route with one parameter (routes 0-72). */
  static final class Binder1 extends AbstractFunction1<Object, Handler> implements Serializable {
    public static final long serialVersionUID = 0L;

    private final Router.HandlerInvoker<Result> invoker;

    private final int route;

    Binder1(Router.HandlerInvoker<Result> invoker, int route) {
      this.invoker = invoker;
      this.route = route;
    }

    /**
     * The single bound value becomes argument 0 of the action.
     */
    public final Handler apply(Object a) {
      return invoker.call(new Invocation(route, a));
    }
  }

  /** Handler of a route with two parameters (routes 0-72). */
  static final class Binder2 extends AbstractFunction2<Object, Object, Handler> implements Serializable {
    public static final long serialVersionUID = 0L;

    private final Router.HandlerInvoker<Result> invoker;

    private final int route;

    Binder2(Router.HandlerInvoker<Result> invoker, int route) {
      this.invoker = invoker;
      this.route = route;
    }

    /**
     * a and b keep the order they were bound in handler(), which must match the action's parameter
     * order.
     */
    public final Handler apply(Object a, Object b) {
      return invoker.call(new Invocation(route, a, b));
    }
  }

  /** Handler of a route with three parameters (routes 0-72). */
  static final class Binder3 extends AbstractFunction3<Object, Object, Object, Handler> implements Serializable {
    public static final long serialVersionUID = 0L;

    private final Router.HandlerInvoker<Result> invoker;

    private final int route;

    Binder3(Router.HandlerInvoker<Result> invoker, int route) {
      this.invoker = invoker;
      this.route = route;
    }

    /**
     * a, b and c arrive in handler()'s binding order; for route 14 that is page, group, then
     * emailFilter.
     */
    public final Handler apply(Object a, Object b, Object c) {
      return invoker.call(new Invocation(route, a, b, c));
    }
  }
}
