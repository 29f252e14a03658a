package com.talnolio.ls.jobs;

import com.avaje.ebean.Ebean;
import com.talnolio.licensing.LicenseType;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Startup data migration: data from before license types gets one. Groups without a type are
 * floating groups, and leases without a type take the type of their token's group.
 */
public class DataMigratorJob {
  private static final Logger LOG = LoggerFactory.getLogger(DataMigratorJob.class);

  public DataMigratorJob() {
  }

  public void migrateData() {
    // Groups are filled first, so the lease update below reads their new types.
    int groups = Ebean.createSqlUpdate("UPDATE access_group SET license_type = :floating WHERE license_type IS NULL")
        .setParameter("floating", LicenseType.LS_FLOATING.getCode())
        .execute();
    // A lease whose token or group no longer exists gets null from the subquery and stays untyped.
    int leases = Ebean.createSqlUpdate(
        "UPDATE lease SET license_type = (SELECT ag.license_type FROM access_token at"
            + " JOIN access_group ag ON ag.id = at.group_id WHERE at.id = lease.token_id)"
            + " WHERE license_type IS NULL")
        .execute();
    // Both updates touch only NULL rows, so a rerun changes nothing and logs nothing.
    if (groups + leases > 0) {
      LOG.info("Data migration set the license type of {} groups and {} leases", groups, leases);
    }
  }
}
