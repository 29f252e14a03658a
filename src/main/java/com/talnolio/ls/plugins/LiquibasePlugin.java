/*
 * Runs Liquibase database migrations when the Play application starts, applying the changelog at
 * migrations/master.xml to the application's default data source. onStart first points Liquibase's
 * service locator at the application class loader and at the package of PackageMarker. It then
 * opens a JDBC connection, lets Liquibase pick the database implementation from it, runs the
 * update and closes the connection. Any failure is rethrown out of onStart as a RuntimeException.
 */
package com.talnolio.ls.plugins;

import com.talnolio.ls.ManagedGroupTask;
import com.talnolio.ls.plugins.liquibase.PackageMarker;

import java.sql.Connection;

import javax.sql.DataSource;

import liquibase.Liquibase;
import liquibase.database.Database;
import liquibase.database.DatabaseFactory;
import liquibase.database.jvm.JdbcConnection;
import liquibase.resource.ClassLoaderResourceAccessor;
import liquibase.resource.CompositeResourceAccessor;
import liquibase.resource.FileSystemResourceAccessor;
import liquibase.resource.ResourceAccessor;
import liquibase.servicelocator.ServiceLocator;

import play.Application;
import play.db.DB;

@SuppressWarnings("deprecation")
public final class LiquibasePlugin extends play.Plugin implements ManagedGroupTask {

    /**
     * The master changelog path to use for migrations.
     */
    private static final String masterChangelog = "migrations/master.xml";

    private final Application application;

    public LiquibasePlugin(Application application) {
        this.application = application;
    }

    @Override
    public void onStart() {
        try {
            ServiceLocator.getInstance().setResourceAccessor(new ClassLoaderResourceAccessor(application.classloader()));
            // Adding this package lets the service locator discover the @LiquibaseService logger
            // that sits beside PackageMarker.
            ServiceLocator.getInstance().addPackageToScan(PackageMarker.class.getPackage().getName());

            DataSource dataSource = DB.getDataSource();
            Connection connection = null;
            try {
                connection = dataSource.getConnection();

                // Get the master from the application classloader (could be embedded within a dependency for instance)
                ClassLoader classLoader = application.classloader();
                ResourceAccessor classLoaderAccessor = new ClassLoaderResourceAccessor(classLoader);

                ResourceAccessor accessor = new FileSystemResourceAccessor();
                // Get the master from the application classpath
                ClassLoaderResourceAccessor defaultClassLoaderAccessor = new ClassLoaderResourceAccessor();
                // The changelog is looked up through the default class loader first, then the file
                // system, then the application class loader.
                accessor = new CompositeResourceAccessor(defaultClassLoaderAccessor, accessor, classLoaderAccessor);

                Database database = DatabaseFactory.getInstance().findCorrectDatabaseImplementation(new JdbcConnection(connection));
                Liquibase liquibase = new Liquibase(masterChangelog, accessor, database);
                // Null contexts mean no changeset is filtered out by context.
                liquibase.update(null);
            }
            finally {
                if (connection != null) {
                    connection.close();
                }
            }
        } catch (Exception e) {
            // Only the message is kept, so the original exception's type and stack trace are not
            // carried by the RuntimeException.
            throw new RuntimeException(e.getMessage());
        }
    }

}
