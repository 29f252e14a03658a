package com.talnolio.ls;

import com.talnolio.ls.license.ServerActivation;
import com.talnolio.ls.license.DefaultData;
import com.talnolio.ls.license.ProductVersion;
import com.talnolio.ls.util.CalendarUtils;
import com.talnolio.ls.util.DateFormatter;
import com.talnolio.ls.util.IpAddresses;
import com.talnolio.ls.util.NetworkUtils;
import com.talnolio.ls.util.ReportQueue;
import com.talnolio.ls.util.SafeRunnable;
import com.talnolio.ls.util.SeatReservationService;

import com.talnolio.ls.dto.reporting.ReportMessage;
import com.talnolio.ls.jobs.DataMigratorJob;
import com.talnolio.ls.jobs.DataPurgerJob;
import com.talnolio.ls.jobs.DatabaseBackupJob;
import com.talnolio.ls.jobs.DatabaseCleanupJob;
import com.talnolio.ls.jobs.EventMessengerJob;
import com.talnolio.ls.jobs.ExpiringLicenseMailerJob;
import com.talnolio.ls.jobs.IdentifyJob;
import com.talnolio.ls.jobs.LatestVersionCheckerJob;
import com.talnolio.ls.jobs.LicenseInvalidatorJob;
import com.talnolio.ls.jobs.MigratePermissionsJob;
import com.talnolio.ls.jobs.LeaseExpiratorJob;
import com.talnolio.ls.jobs.MigrateTo211Job;
import com.talnolio.ls.jobs.MigrateTo300Job;
import com.talnolio.ls.jobs.RebelUserStatisticsAggregatorJob;
import com.talnolio.ls.jobs.RedeploysSamplerJob;
import com.talnolio.ls.jobs.SampleAggregatorJob;
import com.talnolio.ls.jobs.SeatReservationDeactivatorJob;
import com.talnolio.ls.jobs.SeatsSamplerJob;
import com.talnolio.ls.jobs.ServerStatusService;
import com.talnolio.ls.jobs.StatisticsJob;

import controllers.Activation;
import controllers.RebelUsers;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.BindException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import models.AccessGroup;
import models.AccessToken;
import models.InternalStorage;
import models.Product;
import models.Setting;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import play.Application;
import play.GlobalSettings;
import play.Play;
import play.api.mvc.EssentialFilter;
import play.libs.F;
import play.mvc.Action;
import play.mvc.Http;
import play.mvc.Result;
import play.mvc.Results;

import views.html.errorPage;
import views.html.notFoundPage;
import views.html.access.tokenAccess;

public class Global extends GlobalSettings implements PageLabels, ManagedGroupTask {
  static final Logger LOG = LoggerFactory.getLogger(Global.class);

  /**
   * A single thread runs every scheduled job, so a slow job delays the others; each periodic job
   * is wrapped in SafeRunnable.
   */
  private static final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();


  public Global() {
    LOG.debug("Created instance of Global");
  }

  @Override
  public void beforeStart(Application app) {
    if (!play.Play.application().isTest()) {
      LOG.info("Data directory = " + app.configuration().getString("rebel.ls.dataDir"));
      LOG.info("Database full url = " + app.configuration().getString("db.default.url"));
      LOG.info("NB! If this is the first execution of a new License Server version, please give Liquibase some time to upgrade the schema!");
    }
  }

  @Override
  public void onStart(Application app) {
    LOG.info("Starting License Server {} application in {} mode (LS GUID {}).", ProductVersion.getCurrentVersion(), environmentName(), Setting
        .getLsGuid());

    if (Play.application().isProd()) {
      LOG.info("os.name = {}", System.getProperty("os.name"));
      LOG.info("java.version = {}", System.getProperty("java.version"));
      LOG.info("java.vendor = {}", System.getProperty("java.vendor"));
      LOG.info("java.specification.version = {}", System.getProperty("java.specification.version"));

      // Runs before data migration, so a second production instance exits before it touches the
      // data.
      ensureSingleInstance();
      new DataMigratorJob().migrateData();

      correctData();
    }
    // In test mode the default data is added only when the ls.headless system property is "true".
    if (Play.application().isDev() || Boolean.valueOf(System.getProperty("ls.headless")) || Play.application().isProd()) {
      DefaultData.addProductionData();
    }
    // No jobs are scheduled in test mode, which is why onStop shuts the scheduler down only in
    // other modes.
    if (!Play.application().isTest()) {
      scheduleJobs();
    }

  }

  private void correctData() {
    LOG.debug("Correcting models");
    AccessToken.fixModel();
    LOG.debug("Correcting models finished");
    LOG.debug("Removing duplicate seatreservation entries");
    int deleteCount = SeatReservationService.removeDuplicateReservations();
    LOG.debug("Removing duplicate entries finished, nr removed: " + deleteCount);

    LOG.debug("Amended blocked users");
    int updatedCount = RebelUsers.amendBlockedUsers();
    LOG.debug("Amending finished, nr amended: " + updatedCount);

  }

  @Override
  public void onStop(Application app) {
    if (!Play.application().isTest()) {
      LOG.warn("License Server application is shutting down ..");
    }
    if (Play.application().isTest()) {
      ServerActivation.clearActivation();
    }
    // Non-test apps (DEV, PROD)
    else {
      // Running jobs are interrupted and get up to 60 seconds to finish before shutdown continues.
      scheduler.shutdownNow();
      try {
        scheduler.awaitTermination(60, TimeUnit.SECONDS);
      } catch (InterruptedException e) {
        // Restores the interrupt flag so callers further up can still see the interruption.
        Thread.currentThread().interrupt();
      }

      LOG.warn("Play! shutdown actions are complete. HOLD ON FOR A COUPLE OF SECONDS WHILE THE DATABASE IS BEING COMPACTED!");
    }
  }

  @Override
  @SuppressWarnings("unchecked")
  public Action onRequest(Http.Request request, Method method) {

    LOG.debug("onRequest [{}] from IP {}", request, request.remoteAddress());

    final String clientIP = IpAddresses.getClientIp(request.remoteAddress());
    final List<String> ipRestrictionSubnets = Setting.getIpRestrictionSubnets();

    //Allow local addresses as well as the /api/ and /jrebel/ endpoints.
    if (!NetworkUtils.anyAddressIsLocal(clientIP) && (!ipRestrictionSubnets.isEmpty() && !request.uri().startsWith("/api/") && !request.uri().startsWith("/jrebel/")
        && !IpAddresses.isInAnySubnet(clientIP, ipRestrictionSubnets))) {

      return new IpRestrictionAction(this);
    }

    // Shutdown paths and Activation controller actions have to work before activation is done,
    // otherwise the server could not be activated or stopped.
    if (request.path().contains("shutdown") || method.getDeclaringClass().equals(Activation.class)) {
      //pass-through
    } else if (ServerActivation.isReady() || ServerActivation.isTestOverride()) {
      //pass-through again
    } else {
      return new ActivationRequiredAction(this);
    }

    return super.onRequest(request, method);
  }

  @Override
  public F.Promise<Result> onHandlerNotFound(Http.RequestHeader requestHeader) {
    //NB! Must strip context path!
    final String path = stripContextPath(requestHeader.path());
    // A path that is an access group token gets the token access page instead of a 404.
    if (AccessGroup.findByToken(path) != null) {
      return F.Promise.pure(Results.ok(tokenAccess.render(requestHeader)));
    } else {
      return F.Promise.pure(Results.notFound(notFoundPage.render(requestHeader)));
    }
  }

  @Override
  public F.Promise<Result> onError(Http.RequestHeader requestHeader, Throwable throwable) {
    //NB! Must strip context path!
    final String path = stripContextPath(requestHeader.path());

    // Only /agent and /jrebel requests use the framework's default error response; all other paths
    // get the HTML error page. The stripped path has no leading slash.
    if (path != null && (path.startsWith("agent") || path.startsWith("jrebel"))) {
      // On /agent/* and /jrebel/* fall back to the default error handling
      return super.onError(requestHeader, throwable);
    } else {
      return F.Promise.<Result> pure(Results.internalServerError(errorPage.render(requestHeader, throwable)));
    }
  }

  public static Logger performanceLogger() {
    return LoggerFactory.getLogger("rebel.ls2.performance");
  }

  /**
   * Binding a fixed loopback port acts as a process lock; the socket is kept and never closed, so
   * the port stays held while the process runs.
   */
  private static ServerSocket instanceLock;

  private void ensureSingleInstance() {
    if (Boolean.valueOf(System.getProperty("rebel.ls.ignoreDuplicate"))) {
      LOG.debug("Skipping duplicate instance check");
      return;
    }
    try {
      // Setting the rebel.ls.ignoreDuplicate property to "true" skips this check.
      instanceLock = new ServerSocket(15359, 0, InetAddress.getByAddress(new byte[]{127, 0, 0, 1}));
    } catch (BindException e) {
      LOG.error("Another instance of the application is already running.");
      System.exit(1);
    } catch (IOException e) {
      LOG.error("Startup failed: {}", e.getMessage());
      System.exit(1);
    }
  }

  private void scheduleJobs() {
    scheduleWithFixedDelay(LicenseInvalidatorJob.getInstance(),
            new JobSchedule(0, TimeUnit.MINUTES, 30, TimeUnit.MINUTES));

    scheduleWithFixedDelay(LeaseExpiratorJob.getInstance(), new JobSchedule(0, TimeUnit.MINUTES, 1, TimeUnit.MINUTES));

    /**
     * SEATS DELAY - add 3 minutes
     * REDEPLOY_JOB DELAY - add 5 minutes
     * SAMPLE AGGREGATOR JOB DELAY - add 10 minutes
     **/

    if (!AppConfig.isChartJobsDisabled()) {
      // First trigger is the start of the next full hour. Example: at 10:20 the delay is 40
      // minutes, so seats run at 11:03, redeploys at 11:05 and aggregation at 11:10, then hourly.
      final Calendar firstTriggerTime = CalendarUtils.truncateToHour(CalendarUtils.fieldFromNow(Calendar.HOUR_OF_DAY, 1));
      final long timeTillTrigger = firstTriggerTime.getTimeInMillis() - Calendar.getInstance().getTimeInMillis();
      final long ADDITIONAL_SEATS_JOB_DELAY = TimeUnit.MINUTES.toMillis(3);
      final long ADDITIONAL_REDEPLOY_JOB_DELAY = TimeUnit.MINUTES.toMillis(5);
      final long ADDITIONAL_SAMPLE_AGGREGATOR_JOB_DELAY = TimeUnit.MINUTES.toMillis(10);
      final long seatsInitialDelayMillis = timeTillTrigger + ADDITIONAL_SEATS_JOB_DELAY;
      final long redeployInitialDelayMillis = timeTillTrigger + ADDITIONAL_REDEPLOY_JOB_DELAY;
      final long aggregateInitialDelayMillis = timeTillTrigger + ADDITIONAL_SAMPLE_AGGREGATOR_JOB_DELAY;
      final long periodMillis = TimeUnit.HOURS.toMillis(1);

      {
        final Calendar calendar = Calendar.getInstance();
        // The int cast is fine here because the delay is at most a little over one hour in
        // milliseconds.
        calendar.add(Calendar.MILLISECOND, (int) seatsInitialDelayMillis);
        LOG.info("ChartsJobs ( next fixed rate SeatsSamplerJob execution start = {}, delay millis = {})", CalendarUtils.formatDateTime(calendar), seatsInitialDelayMillis);
      }

      {
        final Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MILLISECOND, (int) redeployInitialDelayMillis);
        LOG.info("ChartsJobs ( next fixed rate RedeploysSamplerJob execution start = {}, delay millis = {})", CalendarUtils.formatDateTime(calendar), redeployInitialDelayMillis);
      }

      {
        final Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MILLISECOND, (int) aggregateInitialDelayMillis);
        LOG.info("ChartsJobs ( next fixed rate SampleAggregatorJob execution start = {}, delay millis = {})", CalendarUtils.formatDateTime(calendar), aggregateInitialDelayMillis);
      }

      Runnable seatSampler = new SafeRunnable(SeatsSamplerJob.getInstance());
      scheduler.scheduleAtFixedRate(seatSampler, seatsInitialDelayMillis, periodMillis, TimeUnit.MILLISECONDS);

      Runnable redeploySampler = new SafeRunnable(RedeploysSamplerJob.getInstance());
      scheduler.scheduleAtFixedRate(redeploySampler, redeployInitialDelayMillis, periodMillis, TimeUnit.MILLISECONDS);

      Runnable aggregator = new SafeRunnable(SampleAggregatorJob.getInstance());
      scheduler.scheduleAtFixedRate(aggregator, aggregateInitialDelayMillis, periodMillis, TimeUnit.MILLISECONDS);

      // An extra one-off run a few minutes after startup, made only when the first hourly run is
      // further away than the offset. Example: at 10:58 the delay is 2 minutes, which is below 3,
      // so no extra seats run is made.
      if (timeTillTrigger > ADDITIONAL_SEATS_JOB_DELAY) {
        final Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MILLISECOND, (int) ADDITIONAL_SEATS_JOB_DELAY);
        LOG.info("ChartsJobs ( next SeatsSamplerJob execution start = {}, delay millis = {})", CalendarUtils.formatDateTime(calendar), ADDITIONAL_SEATS_JOB_DELAY);
        scheduler.schedule(seatSampler, ADDITIONAL_SEATS_JOB_DELAY, TimeUnit.MILLISECONDS);
      }

      if (timeTillTrigger > ADDITIONAL_REDEPLOY_JOB_DELAY) {
        final Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MILLISECOND, (int) ADDITIONAL_REDEPLOY_JOB_DELAY);
        LOG.info("ChartsJobs ( next RedeploysSamplerJob execution start = {}, delay millis = {})", CalendarUtils.formatDateTime(calendar), ADDITIONAL_REDEPLOY_JOB_DELAY);
        scheduler.schedule(redeploySampler, ADDITIONAL_REDEPLOY_JOB_DELAY, TimeUnit.MILLISECONDS);
      }

      if (timeTillTrigger > ADDITIONAL_SAMPLE_AGGREGATOR_JOB_DELAY) {
        final Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MILLISECOND, (int) ADDITIONAL_SAMPLE_AGGREGATOR_JOB_DELAY);
        LOG.info("ChartsJobs ( next SampleAggregatorJob execution start = {}, delay millis = {})", CalendarUtils.formatDateTime(calendar), ADDITIONAL_SAMPLE_AGGREGATOR_JOB_DELAY);
        scheduler.schedule(aggregator, ADDITIONAL_SAMPLE_AGGREGATOR_JOB_DELAY, TimeUnit.MILLISECONDS);
      }


    } else {
      LOG.warn("WARNING!! You are running with the background jobs preparing data for statistics charts DISABLED! Charts will not be able to show you the new usage data!");
    }


    scheduleWithFixedDelay(DataPurgerJob.getInstance(),
            new JobSchedule(5, TimeUnit.MINUTES, 15, TimeUnit.MINUTES));

    //Database cleanup
    scheduleAtFixedRate(DatabaseCleanupJob.getInstance(),
            new JobSchedule(1, TimeUnit.MINUTES, 3, TimeUnit.DAYS));

    //Check for latest versions
    scheduleAtFixedRate(new LatestVersionCheckerJob(),
            new JobSchedule(0, TimeUnit.MINUTES, 1, TimeUnit.DAYS));

    //Check for server status
    scheduleAtFixedRate(ServerStatusService.getInstance(),chooseFixedRateInterval());

    // One mailer job is scheduled per product.
    for (Product product : Product.values()) {
      scheduleAtFixedRate(new ExpiringLicenseMailerJob(product), new JobSchedule(1, TimeUnit.MINUTES, 4, TimeUnit.HOURS));
    }

    scheduleAtFixedRate(StatisticsJob.getInstance(),
            new JobSchedule(30, TimeUnit.MINUTES, 1, TimeUnit.DAYS));

    if (SeatReservationDeactivatorJob.isKeyValid()) {
      LOG.info("Found valid seats-cleanup.key in the License Server root, enabling the automatic old-seat-deactivator job!");
      scheduleAtFixedRate(SeatReservationDeactivatorJob.getInstance(), new JobSchedule(0, TimeUnit.MINUTES, 1, TimeUnit.DAYS));
    }


    scheduleAtFixedRate(MigrateTo211Job.getInstance(),
            new JobSchedule(10, TimeUnit.SECONDS, 1, TimeUnit.MINUTES));

    if (!AppConfig.isMigratedTo300()) {
      scheduleAtFixedRate(MigrateTo300Job.getInstance(), new JobSchedule(20, TimeUnit.SECONDS, 1, TimeUnit.MINUTES));
    }

    if (!InternalStorage.hasCompletedPermissionsMigration()) {
      // Runs once, right away, and only until InternalStorage records that the permissions
      // migration is complete.
      scheduler.schedule(new SafeRunnable(MigratePermissionsJob.getInstance()),0, TimeUnit.SECONDS);
    }

    if (AppConfig.isBackupEnabled()) {
      scheduleAtFixedRate(DatabaseBackupJob.getInstance(),
              new JobSchedule(DateFormatter.minutesUntilCutoff(), TimeUnit.MINUTES, 7, TimeUnit.DAYS));
    }

    scheduleAtFixedRate(RebelUserStatisticsAggregatorJob.getInstance(), new JobSchedule(1, TimeUnit.MINUTES, 1, TimeUnit.HOURS));
  }

  private void scheduleWithFixedDelay(Runnable task, JobSchedule jobSchedule) {
    // With fixed delay the next run starts a full period after the previous one ends, so runs
    // never overlap.
    scheduler.scheduleWithFixedDelay(new SafeRunnable(task), jobSchedule.getInitialDelay(), jobSchedule.getPeriod(), JobSchedule.timeUnit());
  }

  private void scheduleAtFixedRate(Runnable task, JobSchedule jobSchedule) {
    scheduler.scheduleAtFixedRate(new SafeRunnable(task), jobSchedule.getInitialDelay(), jobSchedule.getPeriod(), JobSchedule
        .timeUnit());
  }


  private JobSchedule chooseFixedRateInterval() {
    int interval;
    if (Play.application().isDev())
      interval = 5;
    else
      interval = 60;

    // Dev mode checks every 5 minutes, other modes every 60; the first check comes 85 seconds
    // after startup.
    return new JobSchedule(85, TimeUnit.SECONDS, interval, TimeUnit.MINUTES);

  }

  /**
   * In production the job runs on the scheduler after 100 ms; elsewhere the event is only queued.
   */
  public static void flushPendingJobs() {
    if (!AppConfig.isReportingEnabled())
      return;

    if (Play.application().isProd()) {
      scheduler.schedule(new SafeRunnable(IdentifyJob.getInstance()), 100, TimeUnit.MILLISECONDS);
    } else {
      ReportQueue.getInstance().pushIdentifyEvent();
    }
  }

  public static void sendReport(ReportMessage event) {
    if (!AppConfig.isReportingEnabled())
      return;

    if (Play.application().isProd()) {
      scheduler.schedule(new SafeRunnable(new EventMessengerJob(event)), 100, TimeUnit.MILLISECONDS);
    } else {
      ReportQueue.getInstance().push(event);
    }
  }

  private static String environmentName() {
    if (play.Play.application().isProd()) {
      return "production";
    } else if (play.Play.application().isTest()) {
      return "test";
    }
    return "development";
  }

  /**
   * Removes the application.context prefix and its slash. Example: with context "/ls",
   * "/ls/agent/x" becomes "agent/x", with no leading slash.
   */
  static String stripContextPath(String path) {
    if (path == null) {
      return null;
    }
    // With no context set the prefix is "/", so the leading slash is always removed.
    String contextPathWithSlash = System.getProperty("application.context", "") + "/";
    if (path.startsWith(contextPathWithSlash)) {
      return path.subSequence(contextPathWithSlash.length(), path.length()).toString();
    } else {
      return path;
    }
  }

  /**
   * The task is not wrapped in SafeRunnable, so an exception it throws is only kept in the
   * returned future, which this method discards.
   */
  public static void scheduleOnce(Runnable runnable, long delay, TimeUnit timeUnit) {
    scheduler.schedule(runnable, delay, timeUnit);
  }

  public static boolean useTestMetricsStorage() {
    // The system property is checked first; the environment variable is read only when the
    // property is not "true".
    if (Boolean.getBoolean("rebel.ls.metrics.use_test_storage")) {
      return true;
    } else {
      return Boolean.valueOf(System.getenv("REBEL_LS_METRICS_USE_TEST_STORAGE"));
    }
  }

  @Override
  public <T extends EssentialFilter> Class<T>[] filters() {
    return new Class[] { RequestFilter.class };
  }

}
