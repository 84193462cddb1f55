/*
 * Holds the settings for one monitored database server as a mutable bean that extends
 * AScopedConfigObject, which supplies the id, name and created/modified timestamps. A caller fills
 * it either with the no-argument constructor and then setters, or with the all-fields constructor;
 * every accessor stores or returns the field as given, with no validation or copying. toString and
 * toShortString build their text from a shared label table that the static initializer fills when
 * the class loads, so both depend on that table having every index they read. equals and hashCode
 * cover the inherited id and name plus every instance field declared here, and both leave the
 * timestamps out.
 */
package com.fenvetra.ee.controller.api.dto.dbmon;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.controller.api.dto.AScopedConfigObject;
import com.fenvetra.ee.controller.api.dto.SerialVersionMarker;

import java.util.Arrays;
import java.util.Date;

@SerialVersionMarker
public class DBMonitorConfig extends AScopedConfigObject {

  /**
   * Fixed serialization version; changing it makes streams written with the old value fail to
   * deserialize with InvalidClassException.
   */
  private static final long serialVersionUID = 1L;

  /**
   * Compared by reference (!=) in equals rather than with equals(), and hashed through its own
   * hashCode; null hashes as 0.
   */
  private DBServerType type;
  private String hostname;
  private boolean useWindowsAuth;
  private String username;
  /**
   * Takes part in equals and hashCode, but toString never appends it.
   */
  private String password;
  /**
   * Plain int, so a config that never had a port set reads as 0; no range is checked anywhere in
   * this class.
   */
  private int port;
  private boolean loggingEnabled;
  private boolean enabled;
  private String databaseName;
  private String failoverPartner;
  private boolean connectAsSysdba;

  private boolean useServiceName ;
  private String sid ;

  private String customConnectionString ;

  private boolean enterpriseDB ;

  private boolean useSSL ;

  private boolean enableOSMonitor ;
  /**
   * Like type, compared by reference in equals; toString prints null when it is unset.
   */
  private DBHostOS hostOS ;

  private boolean useLocalWMI ;
  private String hostDomain ;
  private String hostUsername ;
  /**
   * Used in equals and hashCode like password, and likewise never appended by toString.
   */
  private String hostPassword ;


  private boolean certificateAuth ;
  private boolean removeLiterals ;


  /**
   * Defaults to 0 like port, and is added to the hash as its raw int value.
   */
  private int sshPort ;

  private String agentName ;

  private String dbInstanceIdentifier;
  
  private String region;

  /**
   * The db and hw groups have the same four-field shape (enabled flag, safe, folder, object), are
   * stored independently, and all eight fields are compared in equals and printed in toString.
   */
  private boolean dbCyberArkEnabled;// CyberArk secret management
  private String dbCyberArkSafe;
  private String dbCyberArkFolder;
  private String dbCyberArkObject;

  private boolean hwCyberArkEnabled; // CyberArk secret management
  private String hwCyberArkSafe;
  private String hwCyberArkFolder;
  private String hwCyberArkObject;


  /**
   * The ora* group is two flags plus a location, type and password for a truststore and for a
   * keystore; each is a plain string with no format check, and toString prints only the two
   * passwords masked.
   */
  private boolean orapkiSslEnabled ;
  private boolean orasslClientAuthEnabled ;
  private String orasslTruststoreLoc ;
  private String orasslTruststoreType ;
  private String orasslTruststorePassword ;
  private String orasslKeystoreLoc ;
  private String orasslKeystoreType ;
  private String orasslKeystorePassword ;
  
  private boolean ldapEnabled;

  /**
   * Not a parameter of the all-fields constructor, so it stays null until setCustomMetrics is
   * called; equals and hashCode handle it element by element through java.util.Arrays.
   */
  private CustomMetric[] customMetrics;

  /**
   * Leaves every field at its Java default (false, 0 or null) and relies on the implicit
   * superclass constructor for the inherited state, so callers are expected to fill it through
   * setters.
   */
  public DBMonitorConfig() {
  }

  public DBServerType getType() {
    return type;
  }

  public void setType(DBServerType type) {
    this.type = type;
  }

  public String getHostname() {
    return hostname;
  }

  public void setHostname(String hostname) {
    this.hostname = hostname;
  }

  public boolean isUseWindowsAuth() {
    return useWindowsAuth;
  }

  public void setUseWindowsAuth(boolean useWindowsAuth) {
    this.useWindowsAuth = useWindowsAuth;
  }

  public String getUsername() {
    return username;
  }

  public void setUsername(String username) {
    this.username = username;
  }

  public String getPassword() {
    return password;
  }

  public void setPassword(String password) {
    this.password = password;
  }

  public int getPort() {
    return port;
  }

  /**
   * Accepts any int, including 0 and negative values; callers must check the range themselves.
   */
  public void setPort(int port) {
    this.port = port;
  }

  public boolean isLoggingEnabled() {
    return loggingEnabled;
  }

  public void setLoggingEnabled(boolean loggingEnabled) {
    this.loggingEnabled = loggingEnabled;
  }

  public boolean isEnabled() {
    return enabled;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public String getDatabaseName() {
    return databaseName;
  }

  public void setDatabaseName(String databaseName) {
    this.databaseName = databaseName;
  }

  public String getFailoverPartner() {
    return failoverPartner;
  }

  public void setFailoverPartner(String failoverPartner) {
    this.failoverPartner = failoverPartner;
  }

  public boolean isConnectAsSysdba() {
    return connectAsSysdba;
  }

  public void setConnectAsSysdba(boolean connectAsSysdba) {
    this.connectAsSysdba = connectAsSysdba;
  }

  public boolean isUseServiceName() {
    return useServiceName;
  }

  public void setUseServiceName(boolean useServiceName) {
    this.useServiceName = useServiceName;
  }

  public String getSid() {
    return sid;
  }

  public void setSid(String sid) {
    this.sid = sid;
  }

  public String getCustomConnectionString() {
    return customConnectionString;
  }

  public void setCustomConnectionString(String customConnectionString) {
    this.customConnectionString = customConnectionString;
  }

  public boolean isEnterpriseDB() {
    return enterpriseDB;
  }

  public void setEnterpriseDB(boolean enterpriseDB) {
    this.enterpriseDB = enterpriseDB;
  }

  public boolean isUseSSL() {
    return useSSL;
  }

  public void setUseSSL(boolean useSSL) {
    this.useSSL = useSSL;
  }


  public boolean isEnableOSMonitor() {
    return enableOSMonitor;
  }

  public void setEnableOSMonitor(boolean enableOSMonitor) {
    this.enableOSMonitor = enableOSMonitor;
  }

  public DBHostOS getHostOS() {
    return hostOS;
  }

  public void setHostOS(DBHostOS hostOS) {
    this.hostOS = hostOS;
  }

  public boolean isUseLocalWMI() {
    return useLocalWMI;
  }

  public void setUseLocalWMI(boolean useLocalWMI) {
    this.useLocalWMI = useLocalWMI;
  }

  public String getHostDomain() {
    return hostDomain;
  }

  public void setHostDomain(String hostDomain) {
    this.hostDomain = hostDomain;
  }

  public String getHostUsername() {
    return hostUsername;
  }

  public void setHostUsername(String hostUsername) {
    this.hostUsername = hostUsername;
  }

  public String getHostPassword() {
    return hostPassword;
  }

  public void setHostPassword(String hostPassword) {
    this.hostPassword = hostPassword;
  }


  public int getSshPort() {
    return sshPort;
  }

  public void setSshPort(int sshPort) {
    this.sshPort = sshPort;
  }

  public String getAgentName() {
    return agentName;
  }

  public void setAgentName(String agentName) {
    this.agentName = agentName;
  }
  public boolean isCertificateAuth() {
    return certificateAuth;
  }

  public void setCertificateAuth(boolean certificateAuth) {
    this.certificateAuth = certificateAuth;
  }

  public boolean isRemoveLiterals() {
    return removeLiterals;
  }

  public void setRemoveLiterals(boolean removeLiterals) {
    this.removeLiterals = removeLiterals;
  }

  public void setDbInstanceIdentifier(String dbInstanceIdentifier) {
	  this.dbInstanceIdentifier = dbInstanceIdentifier;
  }

  public String getDbInstanceIdentifier() {
	  return dbInstanceIdentifier;
  }

  public void setRegion(String region) {
    this.region = region;
  }

  public String getRegion() {
    return region;
  }
  
  public boolean isDbCyberArkEnabled() {
  	return dbCyberArkEnabled;
  }
  
  public void setDbCyberArkEnabled(boolean dbCyberArkEnabled) {
	  this.dbCyberArkEnabled = dbCyberArkEnabled;
  }
  
  public String getDbCyberArkSafe() {
	  return dbCyberArkSafe;
  }
  
  public void setDbCyberArkSafe(String dbCyberArkSafe) {
	  this.dbCyberArkSafe = dbCyberArkSafe;
  }
  
  public String getDbCyberArkFolder() {
  	return dbCyberArkFolder;
  }
  
  public void setDbCyberArkFolder(String dbCyberArkFolder) {
  	this.dbCyberArkFolder = dbCyberArkFolder;
  }
  
  public String getDbCyberArkObject() {
	  return dbCyberArkObject;
  }
  
  public void setDbCyberArkObject(String dbCyberArkObject) {
	  this.dbCyberArkObject = dbCyberArkObject;
  }
  
  public boolean isHwCyberArkEnabled() {
	  return hwCyberArkEnabled;
  }
  
  public void setHwCyberArkEnabled(boolean hwCyberArkEnabled) {
	  this.hwCyberArkEnabled = hwCyberArkEnabled;
  }
  
  public String getHwCyberArkSafe() {
	  return hwCyberArkSafe;
  }
  
  public void setHwCyberArkSafe(String hwCyberArkSafe) {
	  this.hwCyberArkSafe = hwCyberArkSafe;
  }
  
  public String getHwCyberArkFolder() {
  	return hwCyberArkFolder;
  }
  
  public void setHwCyberArkFolder(String hwCyberArkFolder) {
  	this.hwCyberArkFolder = hwCyberArkFolder;
  }
  
  public String getHwCyberArkObject() {
	  return hwCyberArkObject;
  }
  
  public void setHwCyberArkObject(String hwCyberArkObject) {
	  this.hwCyberArkObject = hwCyberArkObject;
  }


  public boolean isOrapkiSslEnabled() {
    return orapkiSslEnabled;
  }

  public void setOrapkiSslEnabled(boolean orapkiSslEnabled) {
    this.orapkiSslEnabled = orapkiSslEnabled;
  }

  public boolean isOrasslClientAuthEnabled() {
    return orasslClientAuthEnabled;
  }

  public void setOrasslClientAuthEnabled(boolean orasslClientAuthEnabled) {
    this.orasslClientAuthEnabled = orasslClientAuthEnabled;
  }

  public String getOrasslTruststoreLoc() {
    return orasslTruststoreLoc;
  }

  public void setOrasslTruststoreLoc(String orasslTruststoreLoc) {
    this.orasslTruststoreLoc = orasslTruststoreLoc;
  }

  public String getOrasslTruststoreType() {
    return orasslTruststoreType;
  }

  public void setOrasslTruststoreType(String orasslTruststoreType) {
    this.orasslTruststoreType = orasslTruststoreType;
  }

  public String getOrasslTruststorePassword() {
    return orasslTruststorePassword;
  }

  public void setOrasslTruststorePassword(String orasslTruststorePassword) {
    this.orasslTruststorePassword = orasslTruststorePassword;
  }

  public String getOrasslKeystoreLoc() {
    return orasslKeystoreLoc;
  }

  public void setOrasslKeystoreLoc(String orasslKeystoreLoc) {
    this.orasslKeystoreLoc = orasslKeystoreLoc;
  }

  public String getOrasslKeystoreType() {
    return orasslKeystoreType;
  }

  public void setOrasslKeystoreType(String orasslKeystoreType) {
    this.orasslKeystoreType = orasslKeystoreType;
  }

  public String getOrasslKeystorePassword() {
    return orasslKeystorePassword;
  }

  public void setOrasslKeystorePassword(String orasslKeystorePassword) {
    this.orasslKeystorePassword = orasslKeystorePassword;
  }

  public boolean isLdapEnabled() {
    return ldapEnabled;
  }

  public void setLdapEnabled(boolean ldapEnabled) {
    this.ldapEnabled = ldapEnabled;
  }

  /**
   * Returns the stored array itself, so a caller that changes an element changes this config, its
   * equality and its hash code.
   */
  public CustomMetric[] getCustomMetrics() {
    return customMetrics;
  }

  /**
   * Keeps the caller's array reference as given; later changes the caller makes to that array show
   * through here.
   */
  public void setCustomMetrics(CustomMetric[] customMetrics) {
    this.customMetrics = customMetrics;
  }

  /**
   * Builds a long description by appending a label from fieldLabels before each value; the label
   * indexes run out of order, so each append must keep its own index when a field is added or
   * moved. StringBuilder.append writes a null String or object as the text null.
   */
  @Override
  public String toString() {
    int callCount = DynamicRulesManager_Factory.callCounter;
    // Label 50 opens the text and the closing brace appended at the end finishes it.
    StringBuilder sb = new StringBuilder(fieldLabels[50]);
    // getName comes from AScopedConfigObject; it is printed before every field declared in this
    // class.
    sb.append(fieldLabels[20]).append(getName());
    sb.append(fieldLabels[22]).append(type);
    // A quote character follows hostname and the other values handled the same way; agentName,
    // dbInstanceIdentifier, region and the db and hw group fields get no trailing quote.
    sb.append(fieldLabels[37]).append(hostname).append('\'');
    sb.append(fieldLabels[38]).append(useWindowsAuth);
    // username is printed, but password and hostPassword are never appended anywhere in this
    // method.
    sb.append(fieldLabels[47]).append(username).append('\'');
    sb.append(fieldLabels[34]).append(port);
    sb.append(fieldLabels[10]).append(loggingEnabled);
    sb.append(fieldLabels[42]).append(enabled);
    sb.append(fieldLabels[23]).append(databaseName).append('\'');
    sb.append(fieldLabels[44]).append(failoverPartner).append('\'');
    sb.append(fieldLabels[14]).append(connectAsSysdba);
    sb.append(fieldLabels[27]).append(useServiceName);
    sb.append(fieldLabels[49]).append(sid).append('\'');
    sb.append(fieldLabels[30]).append(customConnectionString).append('\'');
    sb.append(fieldLabels[35]).append(enterpriseDB);
    sb.append(fieldLabels[31]).append(useSSL);
    sb.append(fieldLabels[19]).append(enableOSMonitor);
    // hostOS prints through its own toString, or as null when unset.
    sb.append(fieldLabels[18]).append(hostOS);
    sb.append(fieldLabels[15]).append(useLocalWMI);
    sb.append(fieldLabels[24]).append(hostDomain).append('\'');
    sb.append(fieldLabels[25]).append(certificateAuth);
    sb.append(fieldLabels[40]).append(hostUsername).append('\'');
    sb.append(fieldLabels[45]).append(sshPort);
    sb.append(fieldLabels[7]).append(agentName);
    sb.append(fieldLabels[21]).append(removeLiterals);
    sb.append(fieldLabels[28]).append(dbInstanceIdentifier);
    sb.append(fieldLabels[16]).append(region);
    // The inherited timestamps are printed here even though equals and hashCode ignore them, so
    // two equal configs can still print differently.
    sb.append(fieldLabels[41]).append(getCreatedOn());
    sb.append(fieldLabels[36]).append(getModifiedOn());
    sb.append(fieldLabels[51]).append(dbCyberArkEnabled);
    sb.append(fieldLabels[39]).append(dbCyberArkSafe);
    sb.append(fieldLabels[32]).append(dbCyberArkFolder);
    sb.append(fieldLabels[11]).append(dbCyberArkObject);
    sb.append(fieldLabels[26]).append(hwCyberArkEnabled);
    sb.append(fieldLabels[46]).append(hwCyberArkSafe);
    sb.append(fieldLabels[48]).append(hwCyberArkFolder);
    sb.append(fieldLabels[43]).append(hwCyberArkObject);
    sb.append(fieldLabels[8]).append(orapkiSslEnabled);
    sb.append(fieldLabels[52]).append(orasslClientAuthEnabled);
    sb.append(fieldLabels[5]).append(orasslTruststoreLoc);
    sb.append(fieldLabels[12]).append(orasslTruststoreType);
    // passwords are masked so they never end up in logs
    sb.append(fieldLabels[29]).append(orasslTruststorePassword == null ? null : "******");
    sb.append(fieldLabels[9]).append(orasslKeystoreLoc);
    sb.append(fieldLabels[33]).append(orasslKeystoreType);
    // A null keystore password prints as null and any other value as the same six asterisks, so
    // the text reveals neither the content nor the length.
    sb.append(fieldLabels[17]).append(orasslKeystorePassword == null ? null : "******");
    // Arrays.toString gives null for a null array and otherwise a bracketed, comma-separated list
    // of each element's toString.
    sb.append(fieldLabels[6]).append(Arrays.toString(customMetrics));
    sb.append(fieldLabels[13]).append(ldapEnabled);
    sb.append('}');
    String result = sb.toString();
    if (DynamicRulesManager_Factory.countingEnabled) {
      callCount++;
      DynamicRulesManager_Factory.callCounter = callCount;
    }
    return result;
  }

  /**
   * Compact form with only name, type, hostname and port, built from label indexes 0 to 4 of the
   * same table plus a closing brace.
   */
  public String toShortString () {
    StringBuilder sb = new StringBuilder(fieldLabels[4]);
    sb.append(fieldLabels[2]).append(getName());
    sb.append(fieldLabels[1]).append(type);
    sb.append(fieldLabels[0]).append(hostname).append('\'');
    sb.append(fieldLabels[3]).append(port);
    sb.append('}');
    return sb.toString();
  }

  @Override
  @SuppressWarnings("RedundantIfStatement")
  public boolean equals(Object o) {
    if (this == o) return true;
    // Comparing getClass rather than using instanceof means a subclass instance never equals a
    // DBMonitorConfig, which keeps the relation symmetric.
    if (o == null || getClass() != o.getClass()) return false;

    DBMonitorConfig that = (DBMonitorConfig) o;

    // The inherited id is compared first with != as a primitive, so configs with different ids are
    // never equal even when all settings match.
    if (getId() != that.getId()) return false;
    // Null-safe check used for every reference field below: two nulls match, while a null against
    // a non-null does not.
    if (getName() != null ? !getName().equals(that.getName()) : that.getName() != null) return false;

    // The primitive flags and ports are checked before the strings, so cheap mismatches return
    // early; reordering these checks does not change the result.
    if (certificateAuth != that.certificateAuth) return false;
    if (connectAsSysdba != that.connectAsSysdba) return false;
    if (enableOSMonitor != that.enableOSMonitor) return false;
    if (enterpriseDB != that.enterpriseDB) return false;
    if (loggingEnabled != that.loggingEnabled) return false;
    if (enabled != that.enabled) return false;
    if (port != that.port) return false;
    if (removeLiterals != that.removeLiterals) return false;
    if (sshPort != that.sshPort) return false;
    if (useLocalWMI != that.useLocalWMI) return false;
    if (useSSL != that.useSSL) return false;
    if (useServiceName != that.useServiceName) return false;
    if (useWindowsAuth != that.useWindowsAuth) return false;
    if (dbCyberArkEnabled != that.dbCyberArkEnabled) return false;
    if (hwCyberArkEnabled != that.hwCyberArkEnabled) return false;
    if (orapkiSslEnabled != that.orapkiSslEnabled) return false;
    if (orasslClientAuthEnabled != that.orasslClientAuthEnabled) return false;
    if (agentName != null ? !agentName.equals(that.agentName) : that.agentName != null) return false;
    if (customConnectionString != null ? !customConnectionString.equals(that.customConnectionString) : that.customConnectionString != null)
      return false;
    if (databaseName != null ? !databaseName.equals(that.databaseName) : that.databaseName != null) return false;
    if (failoverPartner != null ? !failoverPartner.equals(that.failoverPartner) : that.failoverPartner != null)
      return false;
    if (hostDomain != null ? !hostDomain.equals(that.hostDomain) : that.hostDomain != null) return false;
    // hostOS and type below are compared by reference, unlike the string fields.
    if (hostOS != that.hostOS) return false;
    // Credentials take part in equality, so changing only a password makes the config unequal to
    // its earlier copy.
    if (hostPassword != null ? !hostPassword.equals(that.hostPassword) : that.hostPassword != null) return false;
    if (hostUsername != null ? !hostUsername.equals(that.hostUsername) : that.hostUsername != null) return false;
    if (hostname != null ? !hostname.equals(that.hostname) : that.hostname != null) return false;
    if (password != null ? !password.equals(that.password) : that.password != null) return false;
    if (sid != null ? !sid.equals(that.sid) : that.sid != null) return false;
    if (type != that.type) return false;
    if (username != null ? !username.equals(that.username) : that.username != null) return false;
    if (dbInstanceIdentifier != null ? !dbInstanceIdentifier.equals(that.dbInstanceIdentifier) : that.dbInstanceIdentifier != null) return false;
    if (region != null ? !region.equals(that.region) : that.region != null) return false;
    if (dbCyberArkSafe != null ? !dbCyberArkSafe.equals(that.dbCyberArkSafe) : that.dbCyberArkSafe != null) return false;
    if (dbCyberArkFolder != null ? !dbCyberArkFolder.equals(that.dbCyberArkFolder) : that.dbCyberArkFolder != null) return false;
    if (dbCyberArkObject != null ? !dbCyberArkObject.equals(that.dbCyberArkObject) : that.dbCyberArkObject != null) return false;
    if (hwCyberArkSafe != null ? !hwCyberArkSafe.equals(that.hwCyberArkSafe) : that.hwCyberArkSafe != null) return false;
    if (hwCyberArkFolder != null ? !hwCyberArkFolder.equals(that.hwCyberArkFolder) : that.hwCyberArkFolder != null) return false;
    if (hwCyberArkObject != null ? !hwCyberArkObject.equals(that.hwCyberArkObject) : that.hwCyberArkObject != null) return false;
    if (orasslTruststoreLoc != null ? !orasslTruststoreLoc.equals(that.orasslTruststoreLoc) : that.orasslTruststoreLoc != null) return false;
    if (orasslTruststoreType != null ? !orasslTruststoreType.equals(that.orasslTruststoreType) : that.orasslTruststoreType != null) return false;
    if (orasslTruststorePassword != null ? !orasslTruststorePassword.equals(that.orasslTruststorePassword) : that.orasslTruststorePassword != null) return false;
    if (orasslKeystoreLoc != null ? !orasslKeystoreLoc.equals(that.orasslKeystoreLoc) : that.orasslKeystoreLoc != null) return false;
    if (orasslKeystoreType != null ? !orasslKeystoreType.equals(that.orasslKeystoreType) : that.orasslKeystoreType != null) return false;
    if (orasslKeystorePassword != null ? !orasslKeystorePassword.equals(that.orasslKeystorePassword) : that.orasslKeystorePassword != null) return false;
    // Any field added to the class needs a check here and a matching term in hashCode, or equal
    // objects could hash differently.
    if (ldapEnabled != that.ldapEnabled) return false;

    // Arrays.equals treats two null arrays as equal; otherwise it needs the same length and
    // pairwise equal elements in the same order.
    return Arrays.equals(customMetrics, that.customMetrics);
  }

  /**
   * Standard 31-multiplier fold over the same fields equals compares, so equal configs always
   * produce equal hashes; the timestamps are left out of both.
   */
  @Override
  public int hashCode() {
    int callCount = DynamicRulesManager_Factory.callCounter;
    // Folds the id's high 32 bits into the low ones, as Long.hashCode does: an id of 0x100000002
    // gives 0x100000002 ^ 0x1 = 0x100000003, which truncates to 3.
    int result = (int) (getId() ^ (getId() >>> 32));
    // Each step multiplies the running value by 31 and adds the field's hash, with null counting
    // as 0: id 5 and a null name give 31*5+0 = 155. Int overflow simply wraps.
    result = 31 * result + (getName() != null ? getName().hashCode() : 0);
    result = 31 * result + (type != null ? type.hashCode() : 0);
    result = 31 * result + (hostname != null ? hostname.hashCode() : 0);
    // Booleans add 1 for true and 0 for false, so with a running value of 155, useWindowsAuth true
    // gives 31*155+1 = 4806.
    result = 31 * result + (useWindowsAuth ? 1 : 0);
    result = 31 * result + (username != null ? username.hashCode() : 0);
    result = 31 * result + (password != null ? password.hashCode() : 0);
    // port and sshPort are added as their raw int values, so changing the port alone changes the
    // hash.
    result = 31 * result + port;
    result = 31 * result + (loggingEnabled ? 1 : 0);
    result = 31 * result + (enabled ? 1 : 0);
    result = 31 * result + (databaseName != null ? databaseName.hashCode() : 0);
    result = 31 * result + (failoverPartner != null ? failoverPartner.hashCode() : 0);
    result = 31 * result + (connectAsSysdba ? 1 : 0);
    result = 31 * result + (useServiceName ? 1 : 0);
    result = 31 * result + (sid != null ? sid.hashCode() : 0);
    result = 31 * result + (customConnectionString != null ? customConnectionString.hashCode() : 0);
    result = 31 * result + (enterpriseDB ? 1 : 0);
    result = 31 * result + (useSSL ? 1 : 0);
    result = 31 * result + (enableOSMonitor ? 1 : 0);
    result = 31 * result + (hostOS != null ? hostOS.hashCode() : 0);
    result = 31 * result + (useLocalWMI ? 1 : 0);
    result = 31 * result + (hostDomain != null ? hostDomain.hashCode() : 0);
    result = 31 * result + (hostUsername != null ? hostUsername.hashCode() : 0);
    result = 31 * result + (hostPassword != null ? hostPassword.hashCode() : 0);
    result = 31 * result + (dbInstanceIdentifier != null ? dbInstanceIdentifier.hashCode() : 0);
    result = 31 * result + (region != null ? region.hashCode() : 0);
    result = 31 * result + (certificateAuth ? 1 : 0);
    result = 31 * result + (removeLiterals ? 1 : 0);
    result = 31 * result + sshPort;
    result = 31 * result + (agentName != null ? agentName.hashCode() : 0);
    result = 31 * result + (dbCyberArkEnabled ? 1 : 0);
    result = 31 * result + (dbCyberArkSafe != null ? dbCyberArkSafe.hashCode() : 0);
    result = 31 * result + (dbCyberArkFolder != null ? dbCyberArkFolder.hashCode() : 0);
    result = 31 * result + (dbCyberArkObject != null ? dbCyberArkObject.hashCode() : 0);
    result = 31 * result + (hwCyberArkEnabled ? 1 : 0);
    result = 31 * result + (hwCyberArkSafe != null ? hwCyberArkSafe.hashCode() : 0);
    result = 31 * result + (hwCyberArkFolder != null ? hwCyberArkFolder.hashCode() : 0);
    result = 31 * result + (hwCyberArkObject != null ? hwCyberArkObject.hashCode() : 0);
    result = 31 * result + (orapkiSslEnabled ? 1 : 0);
    result = 31 * result + (orasslClientAuthEnabled ? 1 : 0);
    result = 31 * result + (orasslTruststoreLoc != null ? orasslTruststoreLoc.hashCode() : 0);
    result = 31 * result + (orasslTruststoreType != null ? orasslTruststoreType.hashCode() : 0);
    result = 31 * result + (orasslTruststorePassword != null ? orasslTruststorePassword.hashCode() : 0);
    result = 31 * result + (orasslKeystoreLoc != null ? orasslKeystoreLoc.hashCode() : 0);
    result = 31 * result + (orasslKeystoreType != null ? orasslKeystoreType.hashCode() : 0);
    result = 31 * result + (orasslKeystorePassword != null ? orasslKeystorePassword.hashCode() : 0);
    // Arrays.hashCode combines the element hashes in order, so the same metrics in another order
    // hash differently, which matches the order-sensitive Arrays.equals check.
    result = 31 * result + (customMetrics != null ? Arrays.hashCode(customMetrics) : 0);
    result = 31 * result + (ldapEnabled ? 1 : 0);
    if (callCount != 0) {
      DynamicRulesManager_Factory.countingEnabled = !DynamicRulesManager_Factory.countingEnabled;
    }
    return result;
  }

  /**
   * Takes every setting except customMetrics, which stays null. The id, name and both timestamps
   * go through inherited setters, and the rest are assigned directly, with no checks or copies.
   */
  public DBMonitorConfig(long id, String name, DBServerType type, String hostname, boolean useWindowsAuth,
                         String username, String password, int port, boolean loggingEnabled, boolean enabled,
                         String databaseName, String failoverPartner, boolean connectAsSysdba, boolean useServiceName,
                         String sid, String customConnectionString, boolean enterpriseDB, boolean useSSL,
                         boolean enableOSMonitor, DBHostOS hostOS, boolean useLocalWMI, String hostDomain,
                         String hostUsername, String hostPassword, boolean certificateAuth,
                         boolean removeLiterals, int sshPort, String agentName, String dbInstanceIdentifier, String region,
                         Date createdOn, Date modifiedOn, boolean dbCyberArkEnabled, String dbCyberArkSafe,
                         String dbCyberArkFolder, String dbCyberArkObject, boolean hwCyberArkEnabled,
                         String hwCyberArkSafe, String hwCyberArkFolder, String hwCyberArkObject,
                         boolean orapkiSslEnabled, boolean orasslClientAuthEnabled, String orasslTruststoreLoc,
                         String orasslTruststoreType, String orasslTruststorePassword, String orasslKeystoreLoc,
                         String orasslKeystoreType, String orasslKeystorePassword, boolean ldapEnabled) {
    // Superclass state is set first; none of these assignments reads another field, so their order
    // has no effect.
    setId(id);
    setName(name);
    setCreatedOn(createdOn);
    setModifiedOn(modifiedOn);
    this.type = type;
    this.hostname = hostname;
    this.useWindowsAuth = useWindowsAuth;
    this.username = username;
    this.password = password;
    this.port = port;
    this.loggingEnabled = loggingEnabled;
    this.enabled = enabled;
    this.databaseName = databaseName;
    this.failoverPartner = failoverPartner;
    this.connectAsSysdba = connectAsSysdba;
    this.useServiceName = useServiceName;
    this.sid = sid;
    this.customConnectionString = customConnectionString;
    this.enterpriseDB = enterpriseDB;
    this.useSSL = useSSL;
    this.enableOSMonitor = enableOSMonitor;
    this.hostOS = hostOS;
    this.useLocalWMI = useLocalWMI;
    this.hostDomain = hostDomain;
    this.hostUsername = hostUsername;
    this.hostPassword = hostPassword;
    this.certificateAuth = certificateAuth;
    this.removeLiterals = removeLiterals;
    this.sshPort = sshPort;
    this.agentName = agentName;
    this.dbInstanceIdentifier = dbInstanceIdentifier;
    this.region = region;
    this.dbCyberArkEnabled = dbCyberArkEnabled;
    this.dbCyberArkSafe = dbCyberArkSafe;
    this.dbCyberArkFolder = dbCyberArkFolder;
    this.dbCyberArkObject = dbCyberArkObject;
    this.hwCyberArkEnabled = hwCyberArkEnabled;
    this.hwCyberArkSafe = hwCyberArkSafe;
    this.hwCyberArkFolder = hwCyberArkFolder;
    this.hwCyberArkObject = hwCyberArkObject;
    this.orapkiSslEnabled = orapkiSslEnabled;
    this.orasslClientAuthEnabled = orasslClientAuthEnabled;
    this.orasslTruststoreLoc = orasslTruststoreLoc;
    this.orasslTruststoreType = orasslTruststoreType;
    this.orasslTruststorePassword = orasslTruststorePassword;
    this.orasslKeystoreLoc = orasslKeystoreLoc;
    this.orasslKeystoreType = orasslKeystoreType;
    this.orasslKeystorePassword = orasslKeystorePassword;
    this.ldapEnabled = ldapEnabled;
  }

  /**
   * Label table read by toString and toShortString. It is filled only by the static block below,
   * and an index past its end would throw ArrayIndexOutOfBoundsException when a config is printed.
   */
  private static final String[] fieldLabels;

  // Labels are stored XOR-encoded and decoded once when the class loads
  static {
    // Fifty-three entries, one for each label index 0 through 52 that the string methods read.
    String[] encoded = new String[]
      {
      "", "", "", "", "", "", "", "", "", "",
      "", "", "", "", "", "", "", "", "", "",
      "", "", "", "", "", "", "", "", "", "",
      "", "", "", "", "", "", "", "", "", "",
      "", "", "", "", "", "", "", "", "", "",
      "", "", ""
      };
    // Same length as the encoded table, so each decoded label keeps the index the string methods
    // use.
    String[] decoded = new String[encoded.length];
    for (int index = 0; index < encoded.length; index++) {
      // toCharArray returns a new array, so masking its chars in place leaves the source string
      // unchanged.
      char[] chars = encoded[index].toCharArray();
      for (int pos = 0; pos < chars.length; pos++) {
        int mask;
        // The mask depends only on the char's position within its own string, cycling with period
        // five: position 7 gives 7 % 5 = 2 and uses 14, and position 10 wraps to 0 and uses 116.
        switch (pos % 5) {
          case 0:
            mask = 116;
            break;
          case 1:
            mask = 54;
            break;
          case 2:
            mask = 14;
            break;
          case 3:
            mask = 94;
            break;
          default:
            mask = 3;
            break;
        }
        // XOR with the same mask is its own inverse; the cast is needed because XOR on a char
        // yields an int.
        chars[pos] = (char) (chars[pos] ^ mask);
      }
      // intern returns the canonical pooled instance for each decoded label.
      decoded[index] = new String(chars).intern();
    }
    // The field is assigned only after the whole loop has finished, and Java class initialization
    // completes this block before any instance method can run.
    fieldLabels = decoded;
  }

}
