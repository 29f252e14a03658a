/*
 * Authenticates users against one LDAP domain and maps their LDAP groups to application roles.
 * authenticate binds as the domain admin and searches the users directory for the screen name to
 * find the user's full DN. It then checks the password by binding as that DN on a second
 * connection. On success it loads or creates the local user, takes the role of the first of the
 * user's groups that has a mapping, falls back to the domain default role, and saves the user.
 * getUserGroups lists every group DN under the groups directory and caches the map per domain for
 * an hour; getUnmappedGroups subtracts the DNs that already have a mapping. authenticate,
 * testConnection and getUserGroups catch exceptions, log them, and return null, false or an
 * uncached map.
 */
package com.talnolio.ls.service;

import com.google.common.collect.Maps;
import com.unboundid.ldap.sdk.BindResult;
import com.unboundid.ldap.sdk.Filter;
import com.unboundid.ldap.sdk.LDAPConnection;
import com.unboundid.ldap.sdk.LDAPException;
import com.unboundid.ldap.sdk.SearchRequest;
import com.unboundid.ldap.sdk.SearchResult;
import com.unboundid.ldap.sdk.SearchResultEntry;
import com.unboundid.ldap.sdk.SearchScope;
import com.unboundid.util.ssl.SSLUtil;
import com.talnolio.ls.dto.LdapLoginDto;
import com.talnolio.ls.util.CalendarUtils;

import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

import models.LdapDomain;
import models.LdapGroupRole;
import models.LicenseServerUser;
import models.Role;

import org.h2.util.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import play.cache.Cache;

public class LdapAuthenticator {

  private static final Logger LOG = LoggerFactory.getLogger(LdapAuthenticator.class);

  /**
   * The domain supplies host, port, TLS flag, admin credentials, directory DNs and the filter
   * templates used in the searches. No connection is kept between calls; each public method opens
   * and closes its own.
   */
  private LdapDomain domain;

  private LdapAuthenticator(LdapDomain domain) {
    this.domain = domain;
  }

  public static LdapAuthenticator forDomain(LdapDomain domain) {
    return new LdapAuthenticator(domain);
  }

  public boolean testConnection() {
    try {
      LOG.debug("Testing connection to LDAP domain {}", domain.getName());

      LdapLoginDto login = LdapLoginDto.createByFullUserDn(domain.getAdmin(), domain.getPassword());
      LDAPConnection connection = connect();
      boolean ok;
      try {
        // noCatch is true, so an LDAP error during the bind is rethrown and logged with its
        // message by the outer catch, not reported as a plain failed bind. Both paths return
        // false.
        ok = tryBind(connection, login, true);
      } finally {
        connection.close();
      }

      if (ok) {
        LOG.info("Connection test to LDAP domain {} succeeded.", domain.getName());
        return true;
      }
      else {
        LOG.warn("Connection test to LDAP domain {} failed! (hostname={}, admin={})", domain.getName(), domain.getHostname(), domain.getAdmin());
        return false;
      }
    }
    catch (Exception e) {
      LOG.warn("Connection to LDAP domain {} failed with exception: " + e.getMessage(), domain.getName());
      return false;
    }
  }

  public LicenseServerUser authenticate(String username, String password) {
    LdapLoginDto login = new LdapLoginDto(username, password);
    LDAPConnection adminConnection = null;

    try {
      LOG.debug("Attempting GUI login with username '{}' against LDAP domain '{}' ..", login.getScreenName(), domain.getName());
      adminConnection = connect();

      // The admin bind is required because the user lookup and the later group search both run on
      // this admin connection.
      if (!bind(adminConnection, LdapLoginDto.createByFullUserDn(domain.getAdmin(), domain.getPassword()))) {
        LOG.error("LDAP: Could not connect to LDAP domain {} as an administrator.. giving up!", domain.getName());
        return null;
      }

      // resolveUserDn returns null when no entry matches, the entry has no DN, or the search
      // throws. Otherwise it returns the same login object with its full DN set.
      if ((login = resolveUserDn(adminConnection, login)) == null) {
        return null;
      }

      // A separate connection is used because binding changes a connection's identity, and the
      // admin connection is still needed for the group search.
      LDAPConnection userConnection = connect();
      boolean userBound = bind(userConnection, login);
      userConnection.close();
      if (!userBound) {
        LOG.info("LDAP Login failed for user '{}' (converted username '{}').. probably the password is incorrect!", login.getScreenName(), login.getScreenNameLdapCompatible());
        return null;
      }

      // user exists in LDAP
      LicenseServerUser user = LicenseServerUser.findByEmail(login.getScreenName());
      if (user == null) {
        user = new LicenseServerUser(login.getScreenName());
        user.setDomain(domain);
      }
      // The role is cleared so that a role from an earlier login cannot survive. It is reassigned
      // below, either from the group mapping or from the domain default.
      user.setRole(null);

      // Keys are group DNs. If two mappings share a DN, the one later in the list wins.
      Map<String, Role> roleMapping = Maps.newHashMap();
      for (LdapGroupRole e : LdapGroupRole.findRolesForDomain(domain.id)) {
        roleMapping.put(e.getGroupId(), e.getRole());
      }

      List<SearchResultEntry> userGroups = searchGroups(adminConnection, login);
      StringBuilder groups = new StringBuilder();
      for (SearchResultEntry e : userGroups) {
        groups.append("'"+e.getDN()+"' ");
      }
      LOG.debug("User belongs to groups: {}", groups.toString());

      // The first group in search-result order that has a mapping decides the role. For example,
      // groups A (unmapped), B (Admin) and C (User) give Admin.
      for (SearchResultEntry group : userGroups) {
        String groupDn = group.getDN();
        if (roleMapping.containsKey(groupDn)) {
          user.setRole(roleMapping.get(groupDn));
          LOG.debug("Found a matching group: {}", groupDn);
          break;
        }
      }
      if (user.getRole() == null) {
        LOG.debug("No role mapping found for LDAP user {}.. assign domain default role {}", login.getUserFullDn(), Role.toStringShort(domain.getDefaultRole()));
        user.setRole(domain.getDefaultRole());
      }

      // This persists a newly created user, or saves an existing user's recomputed role.
      user.save();
      return user;
    }
    catch (Exception ex) {
      LOG.error("LDAP error while getting User for login: {}", ex.getMessage());
      LOG.debug("LDAP error while getting User for login - detailed exception : ", ex);
      return null;
    }
    finally {
      // The admin connection is closed on every exit, including the early null returns and the
      // catch.
      if (adminConnection != null) {
        adminConnection.close();
      }
    }
  }

  private LdapLoginDto resolveUserDn(LDAPConnection c, LdapLoginDto login) {
    try {
      String root = domain.getUsersDirectoryAbsoluteDn();
      // The screen name is escaped before it replaces "{}" in the domain's user-attribute
      // template, so characters such as '*' or ')' in the name cannot change the filter. For
      // example, the template "(uid={})" with "jdoe" gives "(uid=jdoe)".
      String cfilter = Filter.encodeValue(login.getScreenName());
      Filter f = Filter.create(StringUtils.replaceAll(domain.getUserAttribute(), "{}", cfilter));
      SearchRequest r = new SearchRequest(root, SearchScope.SUB, f);
      r.setSizeLimit(10000);

      LOG.debug("Submitting LDAP SearchRequest while looking up user: " + r);
      SearchResult result = c.search(r);
      if (result.getEntryCount() == 0) {
        LOG.info("LDAP user '{}' not found from LDAP domain {}", login.getScreenNameLdapCompatible(), domain.getName());
        return null;
      }

      // When several entries match, the first one returned by the server is used.
      String dn = result.getSearchEntries().get(0).getDN();
      if (dn == null) {
        return null;
      }

      LOG.debug("Looking up user from LDAP domain succeeded, user's full DN is '{}'", dn);
      login.setUserFullDn(dn);
      return login;
    }
    catch (LDAPException ex) {
      LOG.debug("LDAP user search ended in exception", ex);
      return null;
    }
  }

  private LDAPConnection connect() throws LDAPException, GeneralSecurityException {
    if (domain.getSecure()) {
      // server certificate is verified against the JVM's default trust store
      SSLUtil sslUtil = new SSLUtil();
      SSLSocketFactory socketFactory = sslUtil.createSSLSocketFactory();
      return new LDAPConnection(socketFactory, domain.getHostname(), domain.getPort());
    }
    else {
      return new LDAPConnection(domain.getHostname(), domain.getPort());
    }
  }

  /**
   * Used on the login paths: an LDAP exception during the bind is logged and turned into false.
   * Only testConnection asks tryBind to rethrow.
   */
  private boolean bind(LDAPConnection ldap, LdapLoginDto login) throws LDAPException {
    return tryBind(ldap, login, false);
  }

  private boolean tryBind(LDAPConnection ldap, LdapLoginDto login, boolean noCatch) throws LDAPException {
    try {
      LOG.debug("Connecting to LDAP domain '{}' with user's full DN '{}'", domain.getName(), login.getUserFullDn());

      BindResult bindResult = ldap.bind(login.getUserFullDn(), login.getPassword());
      // A bind counts as successful only if it does not throw and its result code leaves the
      // connection usable.
      if (bindResult.getResultCode().isConnectionUsable()) {
        return true;
      }

      LOG.info("LDAP: Could not authenticate to LDAP domain {} with user full DN '{}'.", domain.getName(), login.getUserFullDn());
      return false;
    }
    catch (LDAPException ex) {
      if (noCatch) {
        throw ex;
      }
      LOG.info("LDAP: Could not authenticate to LDAP domain {} with user full DN '{}' (ended in exception).", domain.getName(), login.getUserFullDn());
      return false;
    }
  }

  private List<SearchResultEntry> searchGroups(LDAPConnection c, LdapLoginDto login) throws LDAPException {
    String groupContext = domain.getGroupsDirectoryAbsoluteDn();

    // In the member-attribute template, "{0}" becomes the escaped full user DN and "{1}" becomes
    // the escaped LDAP-compatible screen name. A template such as "(|(member={0})(memberUid={1}))"
    // can therefore match groups by either form.
    String cfilter = Filter.encodeValue(login.getUserFullDn());
    cfilter = StringUtils.replaceAll(domain.getMemberAttribute(), "{0}", cfilter);
    cfilter = StringUtils.replaceAll(cfilter, "{1}", Filter.encodeValue(login.getScreenNameLdapCompatible()));

    LOG.debug("Searching groups from LDAP domain '{}' from directory '{}' with query filter {}", domain.getName(), groupContext, cfilter);
    SearchRequest r = new SearchRequest(groupContext, SearchScope.SUB, Filter.create(cfilter));
    r.setSizeLimit(10000);
    return c.search(r).getSearchEntries();
  }

  public Map<String, String> getUnmappedGroups() {
    // The map is copied so that removing mapped DNs does not alter the map that getUserGroups may
    // hand out from the cache.
    Map<String, String> userGroups = new HashMap<String, String>(getUserGroups());

    for (LdapGroupRole g : LdapGroupRole.findRolesForDomain(domain.id)) {
      userGroups.remove(g.getGroupId()); // removing mapped groups
    }

    return userGroups;
  }

  public Map<String, String> getUserGroups() {
    // The cache key is per domain id, so each domain keeps its own group list.
    Map<String, String> groups = (Map<String, String>) Cache.get("ldap-" + domain.id);

    if (groups == null) {
      groups = Maps.newHashMap();

      LDAPConnection conn = null;
      try {
        LOG.debug("Fetching user groups from LDAP domain {} ..", domain.getName());
        conn = connect();
        if (bind(conn, LdapLoginDto.createByFullUserDn(domain.getAdmin(), domain.getPassword()))) {
          String root = domain.getGroupsDirectoryAbsoluteDn();
          // Matches every entry under the groups directory that has the group attribute. Only that
          // attribute is requested, and its value becomes the display value for the group's DN.
          Filter f = Filter.createPresenceFilter(domain.getGroupAttribute());
          SearchRequest r = new SearchRequest(root, SearchScope.SUB, f, domain.getGroupAttribute());
          r.setSizeLimit(10000);
          SearchResult sr = conn.search(r);
          List<SearchResultEntry> searchEntries = sr.getSearchEntries();

          for (SearchResultEntry e : searchEntries) {
            groups.put(e.getDN(), e.getAttribute(domain.getGroupAttribute()).getValue());
          }
          // The map is cached only after a successful admin bind and search. After a failed bind
          // or an exception, the empty or partially filled map is returned uncached, so the next
          // call asks the server again.
          Cache.set("ldap-" + domain.id, groups, CalendarUtils.SECONDS_PER_HOUR); // cache for 1 hr
        }
      }
      catch (Exception ex) {
        LOG.error("LDAP exception while trying to fetch user groups: {}", ex.getMessage());
        LOG.debug("LDAP exception while trying to fetch user groups - exception details: ", ex);
      }
      finally {
        if (conn != null) {
          conn.close();
        }
      }

    }
    return groups;
  }
}
