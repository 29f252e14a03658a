/*
 * A second upgrade step that runs only after the 2.1.1 flag is set and is skipped once the 3.0.0
 * flag is set. Under the shared upgrade lock, it backs up the database, gives each RebelClient
 * that has no RebelUser a new active one, and then sets the 3.0.0 flag.
 */
package com.talnolio.ls.jobs;

import com.avaje.ebean.Ebean;
import com.talnolio.ls.AppConfig;

import java.util.Date;
import java.util.List;

import models.RebelClient;
import models.RebelUser;

public class MigrateTo300Job extends UpgradeJobBase {

  private static final MigrateTo300Job INSTANCE = new MigrateTo300Job();
  private static final String VERSION = "3.0.0";

  private MigrateTo300Job() {
  }

  public static MigrateTo300Job getInstance() {
    return INSTANCE;
  }

  @Override
  public void run() {
    if (!AppConfig.isMigratedTo211()) {
      return;
    }

    if (AppConfig.isMigratedTo300()) {
      // already migrated
      return;
    }

    // Proceeds only when tryAcquire takes the lock; release happens in finally.
    if (!tryAcquire()) {
      return;
    }
    try {
      migrate();
    } finally {
      release();
    }
  }

  private void migrate() {
    logUpgradeStart(VERSION, true);

    backupDatabase();
    assignRebelUsers();

    // Set only after the assignments finish. If assignRebelUsers throws, the flag stays unset and
    // a later run repeats both the backup and the assignment.
    AppConfig.setMigratedTo300();

    logUpgradeDone(VERSION);
  }

  private void assignRebelUsers() {
    // assign a new RebelUser to every RebelClient with no RebelUser assigned

    List<RebelClient> rebelClients = RebelClient.find.where().isNull("rebelUser").findList();
    for (RebelClient rebelClient : rebelClients) {
      RebelUser rebelUser = new RebelUser();
      rebelUser.setActive(true);
      rebelUser.setCreatedAt(new Date());
      // Each new RebelUser is saved before it is linked. The updated clients are then saved
      // together by Ebean.save.
      rebelUser.save();
      rebelClient.setRebelUser(rebelUser);
    }
    Ebean.save(rebelClients);
  }
}
