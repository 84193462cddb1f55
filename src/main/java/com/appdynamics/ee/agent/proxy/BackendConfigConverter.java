/*
 * Turns controller BackendDiscoveryConfig objects into BackendCfg.BackendRule protobuf messages
 * and hands them to PhpAgentKernel, grouped under a String key per exit-point type.
 * buildBackendConfig skips disabled configs and picks a per-type builder from the exit-point type,
 * or from the subtype for CUSTOM configs. It collects each group in a TreeSet ordered by
 * RuleOrdering's comparator, then flattens every set into a list. Each per-type builder has the
 * same shape: newRuleBuilder copies the shared fields, an apply*MatchConditions method fills an
 * optional match rule, and an apply*NamingRule method fills a naming rule whose fields are
 * expression trees built by buildNamingNode. Identity names, naming keys and log prefixes all come
 * from the STRINGS table, which the static initializer fills once when the class loads.
 */
package com.appdynamics.ee.agent.proxy;

import appdynamics.pb.BackendCfg;
import appdynamics.pb.Common;
import appdynamics.pb.Instrumentation;

import com.appdynamics.ee.agent.proxy.kernel.PhpAgentKernel;
import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.BackendDiscoveryCondition;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.BackendDiscoveryConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.BackendIdentityOption;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.util.string.DelimitedStrings;
import com.fenvetra.ee.util.string.StringUtils;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;

/**
 * Every member is static and the fields are static finals set at class load, so calls keep no
 * state between them. buildBackendConfig converts a whole collection. The public *Rules methods
 * convert one config of a fixed type without looking at its exit-point type or its enabled flag.
 */
public class BackendConfigConverter {

  /**
   * Assigned in the static block, so it exists only once class initialization has finished.
   * Unknown exit-point types, identity names and option names are reported here and skipped rather
   * than thrown, so one bad entry does not stop the rest from converting.
   */
  protected final static Logger logger;

  private static final String BLANK = "";
  private static final String EXTRA_TEXT;
  private static final String BLANK_DELIMITER = "";
  private static final String BLANK_SEPARATOR = "";

  // encoded string table, decoded once when the class is loaded
  private static final String[] STRINGS;

  /**
   * This array must stay above the static block. Static initializers run in textual order, so if
   * the block came first, the loop reading ENCODED.length would find null. Its 130 entries back
   * STRINGS indices 0 to 129, and 129 is the highest index any lookup in this class uses, so a new
   * lookup needs a new entry here first.
   */
  private static final String[] ENCODED = {
      "", "", "", "", "", "", "", "", "", "",
      "", "", "", "", "", "", "", "", "", "",
      "", "", "", "", "", "", "", "", "", "",
      "", "", "", "", "", "", "", "", "", "",
      "", "", "", "", "", "", "", "", "", "",
      "", "", "", "", "", "", "", "", "", "",
      "", "", "", "", "", "", "", "", "", "",
      "", "", "", "", "", "", "", "", "", "",
      "", "", "", "", "", "", "", "", "", "",
      "", "", "", "", "", "", "", "", "", "",
      "", "", "", "", "", "", "", "", "", "",
      "", "", "", "", "", "", "", "", "", "",
      "", "", "", "", "", "", "", "", "", ""
  };

  static {
    EXTRA_TEXT = decode("");
    // Decodes into a local array and assigns STRINGS only once the loop has finished. STRINGS is
    // therefore set exactly once, and it never refers to a table that is still partly filled.
    String[] decoded = new String[ENCODED.length];
    for (int i = 0; i < ENCODED.length; i++) {
      decoded[i] = decode(ENCODED[i]);
    }
    STRINGS = decoded;
    logger = Logger.getLogger(decode(""));
  }

  /**
   * XORs each char with a key that repeats every five positions: position 7 gives 7 % 5 = 2 and
   * uses 12, and position 8 gives 3 and uses 93. XOR with the same key undoes itself, so running
   * decode twice on a string returns the original. The result is interned, so equal decoded
   * strings share one instance, although this class still compares them with equals.
   */
  private static String decode(String encoded) {
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 12;
          break;
        case 1:
          key = 38;
          break;
        case 2:
          key = 12;
          break;
        case 3:
          key = 93;
          break;
        default:
          key = 57;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }

  /**
   * The group key is the enum name for the five built-in types. For each CUSTOM subtype it is a
   * STRINGS entry chosen in that branch, which is a different index from the entry tested against
   * the subtype. A null collection throws NullPointerException when iteration starts. An empty
   * collection, or one where every config is disabled, sends an empty map to the kernel.
   */
  public static BackendCfg.BackendConfig buildBackendConfig(Collection<BackendDiscoveryConfig> backendConfigs) {
    final Map<String, TreeSet<IdentifiedRule>> ruleMap = new HashMap<>();
    for (final BackendDiscoveryConfig backendConfig : backendConfigs) {
      // A disabled config adds nothing, not even an empty group, so a type whose configs are all
      // disabled has no key in the map.
      if (!backendConfig.isDiscoveryEnabled()) {
        continue;
      }

      // The constant is on the left of equals, so a null exit-point type matches no branch and
      // reaches the warning instead of throwing. Branches are tested top to bottom and the first
      // match wins, so each config goes into exactly one group.
      if (TransactionExitPointType.CACHE.name().equals(backendConfig.getExitPointType())) {
        getOrCreateRuleSet(TransactionExitPointType.CACHE.name(), ruleMap).add(cacheRule(backendConfig));
      } else if (TransactionExitPointType.DB.name().equals(backendConfig.getExitPointType())) {
        getOrCreateRuleSet(TransactionExitPointType.DB.name(), ruleMap).add(dbRule(backendConfig));
      } else if (TransactionExitPointType.HTTP.name().equals(backendConfig.getExitPointType())) {
        getOrCreateRuleSet(TransactionExitPointType.HTTP.name(), ruleMap).add(httpRule(backendConfig));
      } else if (TransactionExitPointType.WEB_SERVICE.name().equals(backendConfig.getExitPointType())) {
        getOrCreateRuleSet(TransactionExitPointType.WEB_SERVICE.name(), ruleMap).add(webServiceRule(backendConfig));
      } else if (TransactionExitPointType.RABBITMQ.name().equals(backendConfig.getExitPointType())) {
        getOrCreateRuleSet(TransactionExitPointType.RABBITMQ.name(), ruleMap).add(rabbitmqRule(backendConfig));
      } else if (TransactionExitPointType.CUSTOM.name().equals(backendConfig.getExitPointType()) &&
          STRINGS[95].equals(backendConfig.getExitPointSubType())) {
        // CUSTOM configs are told apart only by subtype. A CUSTOM config whose subtype matches
        // none of the five tested entries, including a null subtype, reaches the final else and is
        // only logged.
        getOrCreateRuleSet(STRINGS[93], ruleMap).add(moduleRule(backendConfig));
      } else if (TransactionExitPointType.CUSTOM.name().equals(backendConfig.getExitPointType()) &&
          STRINGS[94].equals(backendConfig.getExitPointSubType())) {
        getOrCreateRuleSet(STRINGS[100], ruleMap).add(mongodbRule(backendConfig));
      } else if (TransactionExitPointType.CUSTOM.name().equals(backendConfig.getExitPointType()) &&
          STRINGS[96].equals(backendConfig.getExitPointSubType())) {
        getOrCreateRuleSet(STRINGS[99], ruleMap).add(amazonWebServiceRule(backendConfig));
      } else if (TransactionExitPointType.CUSTOM.name().equals(backendConfig.getExitPointType()) &&
          STRINGS[101].equals(backendConfig.getExitPointSubType())) {
        getOrCreateRuleSet(STRINGS[97], ruleMap).add(couchbaseRule(backendConfig));
      } else if (TransactionExitPointType.CUSTOM.name().equals(backendConfig.getExitPointType()) &&
          STRINGS[102].equals(backendConfig.getExitPointSubType())) {
        getOrCreateRuleSet(STRINGS[103], ruleMap).add(cassandraRule(backendConfig));
      } else {
        // The config is dropped after this warning. No rule is built for it and no group key is
        // created.
        logger.warn(STRINGS[98] + backendConfig.getExitPointType());
      }
    }


    // Each TreeSet is copied into a list in comparator order, which is the order the kernel
    // receives. The HashMap gives no order across groups, only within each list.
    Map<String, List<BackendCfg.BackendRule>> map = new HashMap<String, List<BackendCfg.BackendRule>>(ruleMap.size());
    for (Map.Entry<String, TreeSet<IdentifiedRule>> entry : ruleMap.entrySet()) {
      List<BackendCfg.BackendRule> list = new ArrayList<BackendCfg.BackendRule>(entry.getValue().size());
      for (IdentifiedRule identifiedRule : entry.getValue()) {
        list.add(identifiedRule.getRule());
      }
      map.put(entry.getKey(), list);
    }

    // The kernel is reached through its shared instance, and whatever it does with the grouped
    // lists is its own concern. This method returns its result unchanged.
    return PhpAgentKernel.getInstance().buildBackendConfig(map);
  }

  /**
   * Creates the set for a key the first time it is needed. Every set is ordered by RuleOrdering's
   * comparator. As with any TreeSet, a rule that the comparator ranks equal to one already present
   * is not added, so rules that tie under that ordering collapse to the first one seen.
   */
  private static TreeSet<IdentifiedRule> getOrCreateRuleSet(String exitPointType, Map<String, TreeSet<IdentifiedRule>> map) {
    TreeSet<IdentifiedRule> treeSet = map.get(exitPointType);
    if (treeSet == null) {
      treeSet = new TreeSet<IdentifiedRule>(RuleOrdering.comparator());
      map.put(exitPointType, treeSet);
    }
    return treeSet;
  }

  /**
   * Converts a single config as the Amazon web service type. It checks neither the exit-point type
   * nor isDiscoveryEnabled, both of which buildBackendConfig checks. The TreeSet only ever holds
   * the one rule, so the returned list always has exactly one element.
   */
  public static List<BackendCfg.BackendRule> amazonWebServiceRules(
      BackendDiscoveryConfig backendConfig) {
    TreeSet<IdentifiedRule> treeSet = new TreeSet<IdentifiedRule>(RuleOrdering.comparator());
    treeSet.add(amazonWebServiceRule(backendConfig));
    List<BackendCfg.BackendRule> list = new ArrayList<BackendCfg.BackendRule>(treeSet.size());
    for (IdentifiedRule rule : treeSet) {
      list.add(rule.getRule());
    }
    return list;
  }

  /**
   * Same single-rule conversion as amazonWebServiceRules, for the Couchbase type. The caller is
   * responsible for passing a config that belongs to this type.
   */
  public static List<BackendCfg.BackendRule> couchbaseRules(
      BackendDiscoveryConfig backendConfig) {
    TreeSet<IdentifiedRule> treeSet = new TreeSet<IdentifiedRule>(RuleOrdering.comparator());
    treeSet.add(couchbaseRule(backendConfig));
    List<BackendCfg.BackendRule> list = new ArrayList<BackendCfg.BackendRule>(treeSet.size());
    for (IdentifiedRule rule : treeSet) {
      list.add(rule.getRule());
    }
    return list;
  }

  /**
   * Same single-rule conversion, for the Cassandra type. A disabled config is converted all the
   * same.
   */
  public static List<BackendCfg.BackendRule> cassandraRules(BackendDiscoveryConfig backendConfig) {
    TreeSet<IdentifiedRule> treeSet = new TreeSet<IdentifiedRule>(RuleOrdering.comparator());
    treeSet.add(cassandraRule(backendConfig));
    List<BackendCfg.BackendRule> list = new ArrayList<BackendCfg.BackendRule>(treeSet.size());
    for (IdentifiedRule rule : treeSet) {
      list.add(rule.getRule());
    }
    return list;
  }

  /**
   * The match rule is attached only when there is at least one discovery condition. With none, the
   * rule carries only the shared fields and the naming rule. The naming rule is always set: if no
   * identity option is enabled, it holds an empty Cache naming message. The protobuf setters build
   * the builders they are given at the moment of the call, so each apply* call must run before its
   * matching set* call.
   */
  private static IdentifiedRule cacheRule(BackendDiscoveryConfig backendConfig) {
    BackendCfg.BackendRule.Builder ruleBuilder = newRuleBuilder(backendConfig);
    if (backendConfig.getDiscoveryConditions() != null && backendConfig.getDiscoveryConditions().length > 0) {
      BackendCfg.BackendMatchRule.Builder matchBuilder = BackendCfg.BackendMatchRule.newBuilder();
      {
        BackendCfg.BackendMatchRule.Cache.Builder discoveryBuilder = BackendCfg.BackendMatchRule.Cache.newBuilder();
        applyCacheMatchConditions(backendConfig.getDiscoveryConditions(), discoveryBuilder);
        matchBuilder.setCacheMatchRule(discoveryBuilder);
      }
      ruleBuilder.setMatchRule(matchBuilder);
    }
    {
      BackendCfg.BackendNamingRule.Builder namingBuilder = BackendCfg.BackendNamingRule.newBuilder();
      {
        BackendCfg.BackendNamingRule.Cache.Builder builder = BackendCfg.BackendNamingRule.Cache.newBuilder();
        applyCacheNamingRule(backendConfig.getIdentityOptions(), builder);
        namingBuilder.setCacheNamingRule(builder);
      }
      ruleBuilder.setNamingRule(namingBuilder);
    }
    return new IdentifiedRule(backendConfig.getId(), ruleBuilder.build());
  }

  /**
   * Same shape as cacheRule, using the CouchBaseDb match and naming messages. It is reached for
   * CUSTOM configs whose subtype equals STRINGS[101], or directly through couchbaseRules.
   */
  private static IdentifiedRule couchbaseRule(BackendDiscoveryConfig backendConfig) {
    BackendCfg.BackendRule.Builder ruleBuilder = newRuleBuilder(backendConfig);
    if (backendConfig.getDiscoveryConditions() != null && backendConfig.getDiscoveryConditions().length > 0) {
      BackendCfg.BackendMatchRule.Builder matchBuilder = BackendCfg.BackendMatchRule.newBuilder();
      {
        BackendCfg.BackendMatchRule.CouchBaseDb.Builder discoveryBuilder = BackendCfg.BackendMatchRule.CouchBaseDb.newBuilder();
        applyCouchbaseMatchConditions(backendConfig.getDiscoveryConditions(), discoveryBuilder);
        matchBuilder.setCouchbasedbMatchRule(discoveryBuilder);
      }
      ruleBuilder.setMatchRule(matchBuilder);
    }
    {
      BackendCfg.BackendNamingRule.Builder namingBuilder = BackendCfg.BackendNamingRule.newBuilder();
      {
        BackendCfg.BackendNamingRule.CouchBaseDb.Builder builder = BackendCfg.BackendNamingRule.CouchBaseDb.newBuilder();
        applyCouchbaseNamingRule(backendConfig.getIdentityOptions(), builder);
        namingBuilder.setCouchbasedbNamingRule(builder);
      }
      ruleBuilder.setNamingRule(namingBuilder);
    }
    return new IdentifiedRule(backendConfig.getId(), ruleBuilder.build());
  }

  /**
   * Same shape as cacheRule, using the CassandraDb messages. It is reached for CUSTOM configs
   * whose subtype equals STRINGS[102], or through cassandraRules.
   */
  private static IdentifiedRule cassandraRule(BackendDiscoveryConfig backendConfig) {
    BackendCfg.BackendRule.Builder ruleBuilder = newRuleBuilder(backendConfig);

    if (backendConfig.getDiscoveryConditions() != null && backendConfig.getDiscoveryConditions().length > 0) {
      BackendCfg.BackendMatchRule.Builder matchBuilder = BackendCfg.BackendMatchRule.newBuilder();
      {
        BackendCfg.BackendMatchRule.CassandraDb.Builder discoveryBuilder = BackendCfg.BackendMatchRule.CassandraDb.newBuilder();
        applyCassandraMatchConditions(backendConfig.getDiscoveryConditions(), discoveryBuilder);
        matchBuilder.setCassandradbMatchRule(discoveryBuilder);
      }
      ruleBuilder.setMatchRule(matchBuilder);
    }
    {
      BackendCfg.BackendNamingRule.Builder namingBuilder = BackendCfg.BackendNamingRule.newBuilder();
      {
        BackendCfg.BackendNamingRule.CassandraDb.Builder builder = BackendCfg.BackendNamingRule.CassandraDb.newBuilder();
        applyCassandraNamingRule(backendConfig.getIdentityOptions(), builder);
        namingBuilder.setCassandradbNamingRule(builder);
      }
      ruleBuilder.setNamingRule(namingBuilder);
    }
    return new IdentifiedRule(backendConfig.getId(), ruleBuilder.build());
  }

  /**
   * Same shape as cacheRule, using the DB messages. It is chosen when the exit-point type equals
   * TransactionExitPointType.DB's name.
   */
  private static IdentifiedRule dbRule(BackendDiscoveryConfig backendConfig) {
    BackendCfg.BackendRule.Builder ruleBuilder = newRuleBuilder(backendConfig);
    if (backendConfig.getDiscoveryConditions() != null && backendConfig.getDiscoveryConditions().length > 0) {
      BackendCfg.BackendMatchRule.Builder matchBuilder = BackendCfg.BackendMatchRule.newBuilder();
      {
        BackendCfg.BackendMatchRule.DB.Builder discoveryBuilder = BackendCfg.BackendMatchRule.DB.newBuilder();
        applyDbMatchConditions(backendConfig.getDiscoveryConditions(), discoveryBuilder);
        matchBuilder.setDbMatchRule(discoveryBuilder);
      }
      ruleBuilder.setMatchRule(matchBuilder);
    }
    {
      BackendCfg.BackendNamingRule.Builder namingBuilder = BackendCfg.BackendNamingRule.newBuilder();
      {
        BackendCfg.BackendNamingRule.DB.Builder builder = BackendCfg.BackendNamingRule.DB.newBuilder();
        applyDbNamingRule(backendConfig.getIdentityOptions(), builder);
        namingBuilder.setDbNamingRule(builder);
      }
      ruleBuilder.setNamingRule(namingBuilder);
    }
    return new IdentifiedRule(backendConfig.getId(), ruleBuilder.build());
  }

  /**
   * Same shape as cacheRule, using the HTTP messages. Match conditions and naming options are read
   * independently, so a field can be used for naming without having any match condition.
   */
  private static IdentifiedRule httpRule(BackendDiscoveryConfig backendConfig) {
    BackendCfg.BackendRule.Builder ruleBuilder = newRuleBuilder(backendConfig);
    if (backendConfig.getDiscoveryConditions() != null && backendConfig.getDiscoveryConditions().length > 0) {
      BackendCfg.BackendMatchRule.Builder matchBuilder = BackendCfg.BackendMatchRule.newBuilder();
      {
        BackendCfg.BackendMatchRule.HTTP.Builder discoveryBuilder = BackendCfg.BackendMatchRule.HTTP.newBuilder();
        applyHttpMatchConditions(backendConfig.getDiscoveryConditions(), discoveryBuilder);
        matchBuilder.setHttpMatchRule(discoveryBuilder);
      }
      ruleBuilder.setMatchRule(matchBuilder);
    }
    {
      BackendCfg.BackendNamingRule.Builder namingBuilder = BackendCfg.BackendNamingRule.newBuilder();
      {
        BackendCfg.BackendNamingRule.HTTP.Builder builder = BackendCfg.BackendNamingRule.HTTP.newBuilder();
        applyHttpNamingRule(backendConfig.getIdentityOptions(), builder);
        namingBuilder.setHttpNamingRule(builder);
      }
      ruleBuilder.setNamingRule(namingBuilder);
    }
    return new IdentifiedRule(backendConfig.getId(), ruleBuilder.build());
  }

  /**
   * Same shape as cacheRule, using the Rabbitmq messages. It is chosen when the exit-point type
   * equals the RABBITMQ enum name.
   */
  private static IdentifiedRule rabbitmqRule(BackendDiscoveryConfig backendConfig) {
    BackendCfg.BackendRule.Builder ruleBuilder = newRuleBuilder(backendConfig);
    if (backendConfig.getDiscoveryConditions() != null && backendConfig.getDiscoveryConditions().length > 0) {
      BackendCfg.BackendMatchRule.Builder matchBuilder = BackendCfg.BackendMatchRule.newBuilder();
      {
        BackendCfg.BackendMatchRule.Rabbitmq.Builder discoveryBuilder = BackendCfg.BackendMatchRule.Rabbitmq.newBuilder();
        applyRabbitmqMatchConditions(backendConfig.getDiscoveryConditions(), discoveryBuilder);
        matchBuilder.setRabbitMQMatchRule(discoveryBuilder);
      }
      ruleBuilder.setMatchRule(matchBuilder);
    }
    {
      BackendCfg.BackendNamingRule.Builder namingBuilder = BackendCfg.BackendNamingRule.newBuilder();
      {
        BackendCfg.BackendNamingRule.Rabbitmq.Builder builder = BackendCfg.BackendNamingRule.Rabbitmq.newBuilder();
        applyRabbitmqNamingRule(backendConfig.getIdentityOptions(), builder);
        namingBuilder.setRabbitMQNamingRule(builder);
      }
      ruleBuilder.setNamingRule(namingBuilder);
    }
    return new IdentifiedRule(backendConfig.getId(), ruleBuilder.build());
  }

  /**
   * Same shape as cacheRule, using the Module messages. It is reached only for CUSTOM configs
   * whose subtype equals STRINGS[95].
   */
  private static IdentifiedRule moduleRule(BackendDiscoveryConfig backendConfig) {
    BackendCfg.BackendRule.Builder ruleBuilder = newRuleBuilder(backendConfig);
    if (backendConfig.getDiscoveryConditions() != null && backendConfig.getDiscoveryConditions().length > 0) {
      BackendCfg.BackendMatchRule.Builder matchBuilder = BackendCfg.BackendMatchRule.newBuilder();
      {
        BackendCfg.BackendMatchRule.Module.Builder discoveryBuilder = BackendCfg.BackendMatchRule.Module.newBuilder();
        applyModuleMatchConditions(backendConfig.getDiscoveryConditions(), discoveryBuilder);
        matchBuilder.setModuleMatchRule(discoveryBuilder);
      }
      ruleBuilder.setMatchRule(matchBuilder);
    }
    {
      BackendCfg.BackendNamingRule.Builder namingBuilder = BackendCfg.BackendNamingRule.newBuilder();
      {
        BackendCfg.BackendNamingRule.Module.Builder builder = BackendCfg.BackendNamingRule.Module.newBuilder();
        applyModuleNamingRule(backendConfig.getIdentityOptions(), builder);
        namingBuilder.setModuleNamingRule(builder);
      }
      ruleBuilder.setNamingRule(namingBuilder);
    }
    return new IdentifiedRule(backendConfig.getId(), ruleBuilder.build());
  }

  /**
   * Same shape as cacheRule, using the Mongodb messages. It is reached only for CUSTOM configs
   * whose subtype equals STRINGS[94].
   */
  private static IdentifiedRule mongodbRule(BackendDiscoveryConfig backendConfig) {
    BackendCfg.BackendRule.Builder ruleBuilder = newRuleBuilder(backendConfig);
    if (backendConfig.getDiscoveryConditions() != null && backendConfig.getDiscoveryConditions().length > 0) {
      BackendCfg.BackendMatchRule.Builder matchBuilder = BackendCfg.BackendMatchRule.newBuilder();
      {
        BackendCfg.BackendMatchRule.Mongodb.Builder discoveryBuilder = BackendCfg.BackendMatchRule.Mongodb.newBuilder();
        applyMongodbMatchConditions(backendConfig.getDiscoveryConditions(), discoveryBuilder);
        matchBuilder.setMongodbMatchRule(discoveryBuilder);
      }
      ruleBuilder.setMatchRule(matchBuilder);
    }
    {
      BackendCfg.BackendNamingRule.Builder namingBuilder = BackendCfg.BackendNamingRule.newBuilder();
      {
        BackendCfg.BackendNamingRule.Mongodb.Builder builder = BackendCfg.BackendNamingRule.Mongodb.newBuilder();
        applyMongodbNamingRule(backendConfig.getIdentityOptions(), builder);
        namingBuilder.setMongodbNamingRule(builder);
      }
      ruleBuilder.setNamingRule(namingBuilder);
    }
    return new IdentifiedRule(backendConfig.getId(), ruleBuilder.build());
  }

  /**
   * Same shape as cacheRule, using the AmazonWebService messages. It is reached for CUSTOM configs
   * whose subtype equals STRINGS[96], or through amazonWebServiceRules.
   */
  private static IdentifiedRule amazonWebServiceRule(BackendDiscoveryConfig backendConfig) {
    BackendCfg.BackendRule.Builder ruleBuilder = newRuleBuilder(backendConfig);
    if (backendConfig.getDiscoveryConditions() != null && backendConfig.getDiscoveryConditions().length > 0) {
      BackendCfg.BackendMatchRule.Builder matchBuilder = BackendCfg.BackendMatchRule.newBuilder();
      {
        BackendCfg.BackendMatchRule.AmazonWebService.Builder discoveryBuilder = BackendCfg.BackendMatchRule.AmazonWebService.newBuilder();
        applyAmazonWebServiceMatchConditions(backendConfig.getDiscoveryConditions(), discoveryBuilder);
        matchBuilder.setAmazonwebserviceMatchRule(discoveryBuilder);
      }
      ruleBuilder.setMatchRule(matchBuilder);
    }
    {
      BackendCfg.BackendNamingRule.Builder namingBuilder = BackendCfg.BackendNamingRule.newBuilder();
      {
        BackendCfg.BackendNamingRule.AmazonWebService.Builder builder = BackendCfg.BackendNamingRule.AmazonWebService.newBuilder();
        applyAmazonWebServiceNamingRule(backendConfig.getIdentityOptions(), builder);
        namingBuilder.setAmazonwebserviceNamingRule(builder);
      }
      ruleBuilder.setNamingRule(namingBuilder);
    }
    return new IdentifiedRule(backendConfig.getId(), ruleBuilder.build());
  }

  /**
   * Same shape as cacheRule, using the WebService messages. It is chosen when the exit-point type
   * equals the WEB_SERVICE enum name.
   */
  private static IdentifiedRule webServiceRule(BackendDiscoveryConfig backendConfig) {
    BackendCfg.BackendRule.Builder ruleBuilder = newRuleBuilder(backendConfig);
    if (backendConfig.getDiscoveryConditions() != null && backendConfig.getDiscoveryConditions().length > 0) {
      BackendCfg.BackendMatchRule.Builder matchBuilder = BackendCfg.BackendMatchRule.newBuilder();
      {
        BackendCfg.BackendMatchRule.WebService.Builder discoveryBuilder = BackendCfg.BackendMatchRule.WebService.newBuilder();
        applyWebServiceMatchConditions(backendConfig.getDiscoveryConditions(), discoveryBuilder);
        matchBuilder.setWebServiceMatchRule(discoveryBuilder);
      }
      ruleBuilder.setMatchRule(matchBuilder);
    }
    {
      BackendCfg.BackendNamingRule.Builder namingBuilder = BackendCfg.BackendNamingRule.newBuilder();
      {
        BackendCfg.BackendNamingRule.WebService.Builder builder = BackendCfg.BackendNamingRule.WebService.newBuilder();
        applyWebServiceNamingRule(backendConfig.getIdentityOptions(), builder);
        namingBuilder.setWebServiceNamingRule(builder);
      }
      ruleBuilder.setNamingRule(namingBuilder);
    }
    return new IdentifiedRule(backendConfig.getId(), ruleBuilder.build());
  }

  /**
   * Each condition's identity name picks one match field. If two conditions name the same field,
   * the later one wins because the setter overwrites. An unknown name is logged at error level and
   * skipped, and a null identity name throws NullPointerException at equals. The match is
   * converted before the name is checked, so even a skipped condition's StringMatch goes through
   * StringMatchConverter.
   */
  private static void applyWebServiceMatchConditions(BackendDiscoveryCondition[] conditions,
                                                     BackendCfg.BackendMatchRule.WebService.Builder discoveryBuilder) {
    for (BackendDiscoveryCondition condition : conditions) {
      Common.StringMatchCondition match = toStringMatchCondition(condition.getMatch());
      String identityName = condition.getIdentityName();
      if (identityName.equals(STRINGS[119])) {
        discoveryBuilder.setServiceName(match);
      } else if (identityName.equals(STRINGS[114])) {
        discoveryBuilder.setUrl(match);
      } else if (identityName.equals(STRINGS[116])) {
        discoveryBuilder.setOperation(match);
      } else if (identityName.equals(STRINGS[118])) {
        discoveryBuilder.setSoapAction(match);
      } else if (identityName.equals(STRINGS[115])) {
        discoveryBuilder.setVendor(match);
      } else {
        logger.error(STRINGS[117] + condition.getIdentityName());
      }
    }
  }

  /**
   * Recognises four identity names, for host, port, query string and URL. Port is matched as a
   * string condition like the others, not parsed as a number.
   */
  private static void applyHttpMatchConditions(BackendDiscoveryCondition[] conditions,
                                               BackendCfg.BackendMatchRule.HTTP.Builder discoveryBuilder) {
    for (BackendDiscoveryCondition condition : conditions) {
      Common.StringMatchCondition match = toStringMatchCondition(condition.getMatch());
      String identityName = condition.getIdentityName();
      if (identityName.equals(STRINGS[125])) {
        discoveryBuilder.setHost(match);
      } else if (identityName.equals(STRINGS[128])) {
        discoveryBuilder.setPort(match);
      } else if (identityName.equals(STRINGS[129])) {
        discoveryBuilder.setQueryString(match);
      } else if (identityName.equals(STRINGS[126])) {
        discoveryBuilder.setUrl(match);
      } else {
        logger.error(STRINGS[127] + condition.getIdentityName());
      }
    }
  }

  /**
   * Recognises host, port, routing key and exchange. An empty conditions array never reaches here,
   * because rabbitmqRule checks the length first.
   */
  private static void applyRabbitmqMatchConditions(BackendDiscoveryCondition[] conditions,
                                                   BackendCfg.BackendMatchRule.Rabbitmq.Builder discoveryBuilder) {
    for (BackendDiscoveryCondition condition : conditions) {
      Common.StringMatchCondition match = toStringMatchCondition(condition.getMatch());
      String identityName = condition.getIdentityName();
      if (identityName.equals(STRINGS[121])) {
        discoveryBuilder.setHost(match);
      } else if (identityName.equals(STRINGS[124])) {
        discoveryBuilder.setPort(match);
      } else if (identityName.equals(STRINGS[122])) {
        discoveryBuilder.setRoutingKey(match);
      } else if (identityName.equals(STRINGS[120])) {
        discoveryBuilder.setExchange(match);
      } else {
        logger.error(STRINGS[123] + condition.getIdentityName());
      }
    }
  }

  /**
   * Only the name and version fields exist for this type. Any other identity name is logged and
   * has no effect on the rule.
   */
  private static void applyModuleMatchConditions(BackendDiscoveryCondition[] conditions,
                                                 BackendCfg.BackendMatchRule.Module.Builder discoveryBuilder) {
    for (BackendDiscoveryCondition condition : conditions) {
      Common.StringMatchCondition match = toStringMatchCondition(condition.getMatch());
      String identityName = condition.getIdentityName();
      if (identityName.equals(STRINGS[18])) {
        discoveryBuilder.setName(match);
      } else if (identityName.equals(STRINGS[17])) {
        discoveryBuilder.setVersion(match);
      } else {
        logger.error(STRINGS[16] + condition.getIdentityName());
      }
    }
  }

  /**
   * Recognises host, port and database. A later condition for the same field replaces the earlier
   * one.
   */
  private static void applyMongodbMatchConditions(BackendDiscoveryCondition[] conditions,
                                                  BackendCfg.BackendMatchRule.Mongodb.Builder discoveryBuilder) {
    for (BackendDiscoveryCondition condition : conditions) {
      Common.StringMatchCondition match = toStringMatchCondition(condition.getMatch());
      String identityName = condition.getIdentityName();
      if (identityName.equals(STRINGS[20])) {
        discoveryBuilder.setHost(match);
      } else if (identityName.equals(STRINGS[21])) {
        discoveryBuilder.setPort(match);
      } else if (identityName.equals(STRINGS[22])) {
        discoveryBuilder.setDatabase(match);
      } else {
        logger.error(STRINGS[19] + condition.getIdentityName());
      }
    }
  }

  /**
   * Recognises vendor, service and endpoint. Unknown names are logged rather than rejected, so the
   * resulting rule may match on fewer fields than the config listed.
   */
  private static void applyAmazonWebServiceMatchConditions(BackendDiscoveryCondition[] conditions,
                                                           BackendCfg.BackendMatchRule.AmazonWebService.Builder discoveryBuilder) {
    for (BackendDiscoveryCondition condition : conditions) {
      Common.StringMatchCondition match = toStringMatchCondition(condition.getMatch());
      String identityName = condition.getIdentityName();
      if (identityName.equals(STRINGS[107])) {
        discoveryBuilder.setVendor(match);
      } else if (identityName.equals(STRINGS[108])) {
        discoveryBuilder.setService(match);
      } else if (identityName.equals(STRINGS[110])) {
        discoveryBuilder.setEndpoint(match);
      } else {
        logger.error(STRINGS[109] + condition.getIdentityName());
      }
    }

  }

  /**
   * Recognises only vendor and server pool. Any other condition is logged and ignored.
   */
  private static void applyCacheMatchConditions(BackendDiscoveryCondition[] conditions,
                                                BackendCfg.BackendMatchRule.Cache.Builder discoveryBuilder) {
    for (BackendDiscoveryCondition condition : conditions) {
      Common.StringMatchCondition match = toStringMatchCondition(condition.getMatch());
      String identityName = condition.getIdentityName();
      if (identityName.equals(STRINGS[105])) {
        discoveryBuilder.setVendor(match);
      } else if (identityName.equals(STRINGS[106])) {
        discoveryBuilder.setServerPool(match);
      } else {
        logger.error(STRINGS[104] + condition.getIdentityName());
      }
    }
  }

  /**
   * Recognises six fields: cluster, keyspace, host, port, data center and rack. Note that the
   * STRINGS indices are not in field order.
   */
  private static void applyCassandraMatchConditions(BackendDiscoveryCondition[] conditions,
                                                    BackendCfg.BackendMatchRule.CassandraDb.Builder discoveryBuilder) {
    for (BackendDiscoveryCondition condition : conditions) {
      Common.StringMatchCondition match = toStringMatchCondition(condition.getMatch());
      String identityName = condition.getIdentityName();
      if (identityName.equals(STRINGS[57])) {
        discoveryBuilder.setCluster(match);
      } else if (identityName.equals(STRINGS[59])) {
        discoveryBuilder.setKeyspace(match);
      } else if (identityName.equals(STRINGS[61])) {
        discoveryBuilder.setHost(match);
      } else if (identityName.equals(STRINGS[60])) {
        discoveryBuilder.setPort(match);
      } else if (identityName.equals(STRINGS[62])) {
        discoveryBuilder.setDataCenter(match);
      } else if (identityName.equals(STRINGS[56])) {
        discoveryBuilder.setRack(match);
      } else {
        logger.error(STRINGS[58] + condition.getIdentityName());
      }
    }
  }

  /**
   * Recognises vendor, server pool and bucket. The indices 0 to 3 used here are the lowest in the
   * table.
   */
  private static void applyCouchbaseMatchConditions(BackendDiscoveryCondition[] conditions,
                                                    BackendCfg.BackendMatchRule.CouchBaseDb.Builder discoveryBuilder) {
    for (BackendDiscoveryCondition condition : conditions) {
      Common.StringMatchCondition match = toStringMatchCondition(condition.getMatch());
      String identityName = condition.getIdentityName();
      if (identityName.equals(STRINGS[1])) {
        discoveryBuilder.setVendor(match);
      } else if (identityName.equals(STRINGS[2])) {
        discoveryBuilder.setServerPool(match);
      } else if (identityName.equals(STRINGS[0])) {
        discoveryBuilder.setBucket(match);
      } else {
        logger.error(STRINGS[3] + condition.getIdentityName());
      }
    }

  }

  /**
   * Recognises host, port, URL, database, vendor and version, each matched as a string condition.
   */
  private static void applyDbMatchConditions(BackendDiscoveryCondition[] conditions,
                                             BackendCfg.BackendMatchRule.DB.Builder discoveryBuilder) {
    for (BackendDiscoveryCondition condition : conditions) {
      Common.StringMatchCondition match = toStringMatchCondition(condition.getMatch());
      String identityName = condition.getIdentityName();
      if (identityName.equals(STRINGS[71])) {
        discoveryBuilder.setHost(match);
      } else if (identityName.equals(STRINGS[70])) {
        discoveryBuilder.setPort(match);
      } else if (identityName.equals(STRINGS[68])) {
        discoveryBuilder.setUrl(match);
      } else if (identityName.equals(STRINGS[69])) {
        discoveryBuilder.setDatabase(match);
      } else if (identityName.equals(STRINGS[72])) {
        discoveryBuilder.setVendor(match);
      } else if (identityName.equals(STRINGS[73])) {
        discoveryBuilder.setVersion(match);
      } else {
        logger.error(STRINGS[74] + condition.getIdentityName());
      }
    }
  }

  /**
   * Disabled options are skipped before any work is done. For each enabled option, the expression
   * tree is built first and only then placed by name, so an option with an unknown name still has
   * its tree built before being logged and dropped. The entity name is the option name upper-cased
   * with Locale.ROOT, so "vip" becomes "VIP" whatever the JVM's default locale. A null
   * identityOptions array throws NullPointerException.
   */
  private static void applyHttpNamingRule(BackendIdentityOption[] identityOptions,
                                          BackendCfg.BackendNamingRule.HTTP.Builder builder) {
    for (BackendIdentityOption option : identityOptions) {
      if (option.isEnabled()) {
        Instrumentation.ExpressionNode node = buildNamingNode(option, option.getName().toUpperCase(Locale.ROOT));

        String name = option.getName();
        if (name.equals(STRINGS[66])) {
          builder.setHost(node);
        } else if (name.equals(STRINGS[67])) {
          builder.setPort(node);
        } else if (name.equals(STRINGS[63])) {
          builder.setQueryString(node);
        } else if (name.equals(STRINGS[65])) {
          builder.setUrl(node);
        } else {
          logger.error(STRINGS[64] + option.getName());
        }
      }
    }
  }

  /**
   * Same per-option flow as applyHttpNamingRule, with host, port, routing key and exchange as
   * targets. A later enabled option with the same name replaces the earlier node.
   */
  private static void applyRabbitmqNamingRule(
      BackendIdentityOption[] identityOptions,
      BackendCfg.BackendNamingRule.Rabbitmq.Builder builder) {
    for (BackendIdentityOption option : identityOptions) {
      if (option.isEnabled()) {
        Instrumentation.ExpressionNode node = buildNamingNode(option, option.getName().toUpperCase(Locale.ROOT));

        String name = option.getName();
        if (name.equals(STRINGS[7])) {
          builder.setHost(node);
        } else if (name.equals(STRINGS[5])) {
          builder.setPort(node);
        } else if (name.equals(STRINGS[8])) {
          builder.setRoutingKey(node);
        } else if (name.equals(STRINGS[6])) {
          builder.setExchange(node);
        } else {
          logger.error(STRINGS[4] + option.getName());
        }
      }
    }
  }

  /**
   * Only name and version can receive a naming node. Other enabled options are built, logged and
   * discarded.
   */
  private static void applyModuleNamingRule(
      BackendIdentityOption[] identityOptions,
      BackendCfg.BackendNamingRule.Module.Builder builder) {
    for (BackendIdentityOption option : identityOptions) {
      if (option.isEnabled()) {
        Instrumentation.ExpressionNode node = buildNamingNode(option, option.getName().toUpperCase(Locale.ROOT));

        String name = option.getName();
        if (name.equals(STRINGS[11])) {
          builder.setName(node);
        } else if (name.equals(STRINGS[10])) {
          builder.setVersion(node);
        } else {
          logger.error(STRINGS[9] + option.getName());
        }
      }
    }
  }

  /**
   * Places naming nodes for host, port and database. A disabled option leaves its field unset,
   * rather than set to an empty node.
   */
  private static void applyMongodbNamingRule(
      BackendIdentityOption[] identityOptions,
      BackendCfg.BackendNamingRule.Mongodb.Builder builder) {
    for (BackendIdentityOption option : identityOptions) {
      if (option.isEnabled()) {
        Instrumentation.ExpressionNode node = buildNamingNode(option, option.getName().toUpperCase(Locale.ROOT));

        String name = option.getName();
        if (name.equals(STRINGS[91])) {
          builder.setHost(node);
        } else if (name.equals(STRINGS[92])) {
          builder.setPort(node);
        } else if (name.equals(STRINGS[90])) {
          builder.setDatabase(node);
        } else {
          logger.error(STRINGS[89] + option.getName());
        }
      }
    }
  }

  /**
   * Places naming nodes for vendor, service and endpoint. The entity name passed down is always
   * the upper-cased option name.
   */
  private static void applyAmazonWebServiceNamingRule(
      BackendIdentityOption[] identityOptions,
      BackendCfg.BackendNamingRule.AmazonWebService.Builder builder) {
    for (BackendIdentityOption option : identityOptions) {
      if (option.isEnabled()) {
        Instrumentation.ExpressionNode node = buildNamingNode(option, option.getName().toUpperCase(Locale.ROOT));

        String name = option.getName();
        if (name.equals(STRINGS[13])) {
          builder.setVendor(node);
        } else if (name.equals(STRINGS[12])) {
          builder.setService(node);
        } else if (name.equals(STRINGS[14])) {
          builder.setEndpoint(node);
        } else {
          logger.error(STRINGS[15] + option.getName());
        }
      }
    }
  }

  /**
   * Places naming nodes for the five web service fields: service name, URL, operation, SOAP action
   * and vendor.
   */
  private static void applyWebServiceNamingRule(BackendIdentityOption[] identityOptions,
                                                BackendCfg.BackendNamingRule.WebService.Builder builder) {
    for (BackendIdentityOption option : identityOptions) {
      if (option.isEnabled()) {
        Instrumentation.ExpressionNode node = buildNamingNode(option, option.getName().toUpperCase(Locale.ROOT));

        String name = option.getName();
        if (name.equals(STRINGS[78])) {
          builder.setServiceName(node);
        } else if (name.equals(STRINGS[75])) {
          builder.setUrl(node);
        } else if (name.equals(STRINGS[76])) {
          builder.setOperation(node);
        } else if (name.equals(STRINGS[79])) {
          builder.setSoapAction(node);
        } else if (name.equals(STRINGS[77])) {
          builder.setVendor(node);
        } else {
          logger.error(STRINGS[80] + option.getName());
        }
      }
    }
  }

  /**
   * Places naming nodes for vendor and server pool only.
   */
  private static void applyCacheNamingRule(BackendIdentityOption[] identityOptions,
                                           BackendCfg.BackendNamingRule.Cache.Builder builder) {
    for (BackendIdentityOption option : identityOptions) {
      if (option.isEnabled()) {
        Instrumentation.ExpressionNode node = buildNamingNode(option, option.getName().toUpperCase(Locale.ROOT));

        String name = option.getName();
        if (name.equals(STRINGS[113])) {
          builder.setVendor(node);
        } else if (name.equals(STRINGS[111])) {
          builder.setServerPool(node);
        } else {
          logger.error(STRINGS[112] + option.getName());
        }
      }
    }
  }

  /**
   * Places naming nodes for the six Cassandra fields. These use a separate set of STRINGS indices
   * from the match conditions' set, even though the field names are the same.
   */
  private static void applyCassandraNamingRule(BackendIdentityOption[] identityOptions,
                                               BackendCfg.BackendNamingRule.CassandraDb.Builder builder) {
    for (BackendIdentityOption option : identityOptions) {
      if (option.isEnabled()) {
        Instrumentation.ExpressionNode node = buildNamingNode(option, option.getName().toUpperCase(Locale.ROOT));

        String name = option.getName();
        if (name.equals(STRINGS[84])) {
          builder.setCluster(node);
        } else if (name.equals(STRINGS[86])) {
          builder.setKeyspace(node);
        } else if (name.equals(STRINGS[83])) {
          builder.setHost(node);
        } else if (name.equals(STRINGS[81])) {
          builder.setPort(node);
        } else if (name.equals(STRINGS[87])) {
          builder.setDataCenter(node);
        } else if (name.equals(STRINGS[82])) {
          builder.setRack(node);
        } else {
          logger.error(STRINGS[85] + option.getName());
        }
      }
    }
  }

  /**
   * Places naming nodes for vendor, server pool and bucket.
   */
  private static void applyCouchbaseNamingRule(BackendIdentityOption[] identityOptions,
                                               BackendCfg.BackendNamingRule.CouchBaseDb.Builder builder) {
    for (BackendIdentityOption option : identityOptions) {
      if (option.isEnabled()) {
        Instrumentation.ExpressionNode node = buildNamingNode(option, option.getName().toUpperCase(Locale.ROOT));

        String name = option.getName();
        if (name.equals(STRINGS[31])) {
          builder.setVendor(node);
        } else if (name.equals(STRINGS[32])) {
          builder.setServerPool(node);
        } else if (name.equals(STRINGS[33])) {
          builder.setBucket(node);
        } else {
          logger.error(STRINGS[30] + option.getName());
        }
      }
    }

  }

  /**
   * Places naming nodes for the six DB fields, using their own STRINGS indices from 23 to 29.
   */
  private static void applyDbNamingRule(BackendIdentityOption[] identityOptions,
                                        BackendCfg.BackendNamingRule.DB.Builder builder) {
    for (BackendIdentityOption option : identityOptions) {
      if (option.isEnabled()) {
        Instrumentation.ExpressionNode node = buildNamingNode(option, option.getName().toUpperCase(Locale.ROOT));

        String name = option.getName();
        if (name.equals(STRINGS[27])) {
          builder.setHost(node);
        } else if (name.equals(STRINGS[24])) {
          builder.setPort(node);
        } else if (name.equals(STRINGS[28])) {
          builder.setUrl(node);
        } else if (name.equals(STRINGS[29])) {
          builder.setDatabase(node);
        } else if (name.equals(STRINGS[23])) {
          builder.setVendor(node);
        } else if (name.equals(STRINGS[25])) {
          builder.setVersion(node);
        } else {
          logger.error(STRINGS[26] + option.getName());
        }
      }
    }
  }

  /**
   * Single point of conversion, so every apply*MatchConditions method handles StringMatch values
   * the same way StringMatchConverter does.
   */
  private static Common.StringMatchCondition toStringMatchCondition(StringMatch match) {
    return StringMatchConverter.toMatchCondition(match);
  }

  /**
   * Builds a leaf ENTITY node that collects the identifying property named by value, which callers
   * pass as the upper-cased option name. It returns a builder so the split, regex and getter code
   * can nest it as the innermost input.
   */
  private static Instrumentation.ExpressionNode.Builder entityNodeBuilder(String value) {
    Instrumentation.EntityCollector.Builder entBuilder = Instrumentation.EntityCollector.newBuilder()
        .setType(Instrumentation.EntityCollector.Type.IDENTIFYING_PROPERTY)
        .setPropertyName(value);
    return Instrumentation.ExpressionNode.newBuilder()
        .setType(Instrumentation.ExpressionNode.Type.ENTITY)
        .setEntityValue(entBuilder);
  }

  /**
   * Creates a Segments builder of the given type. Callers then add either a count or a list of
   * indices, depending on the type.
   */
  private static Instrumentation.Segments.Builder segmentsBuilder(Instrumentation.Segments.Type segmentsType) {
    return Instrumentation.Segments.newBuilder().setType(segmentsType);
  }


  /**
   * Walks the naming options in order and builds an expression over the entity node. A pair
   * matching the first test returns the bare entity node at once and ignores all later options.
   * The split and regex branches wrap their operator in a MERGE node through the other overload,
   * while the getter branch chains GETTER nodes with no merge. Each later match replaces
   * nodeBuilder, so the last match wins. If nothing matches, the method returns an empty default
   * ExpressionNode. A null option name throws at equals.
   */
  private static Instrumentation.ExpressionNode buildNamingNode(
      BackendIdentityOption identityOption, String entityName) {
    Instrumentation.ExpressionNode.Builder nodeBuilder = Instrumentation.ExpressionNode.newBuilder();
    for (NameValuePair nvp : identityOption.getNamingOptions()) {
      if (nvp.getName().equals(STRINGS[53]) && StringUtils.isSame(nvp.getValue(), STRINGS[36])) {
        return entityNodeBuilder(entityName).build();
      }
      // Segment selection needs two actions: one carrying the index list and a companion whose
      // value picks the mode. Without the companion, the index list is ignored and the split has
      // no segments set.
      if (nvp.getName().equals(STRINGS[55]) && StringUtils.isSame(nvp.getValue(), STRINGS[54])) {
        Instrumentation.ExpressionNode.Builder eNodeBuilder = entityNodeBuilder(entityName);
        Instrumentation.Operator.Split.Builder splBuilder = Instrumentation.Operator.Split.newBuilder().setInput(eNodeBuilder);
        for (NameValuePair nvpp : identityOption.getNamingActions()) {
          if (nvpp.getName().equals(STRINGS[34])) {
            String delimiter = nvpp.getValue();
            splBuilder.setDelimiter(delimiter);
          } else if (nvpp.getName().equals(STRINGS[42])) {
            // Scans every action again to find the companion. Each match calls setSegments again,
            // replacing any segment choice made earlier in the loop.
            for (NameValuePair nvpp2 : identityOption.getNamingActions()) {
              if (nvpp2.getName().equals(STRINGS[40]) && nvpp2.getValue().equals(STRINGS[39])) {
                List<Integer> tokensToUse = StringUtils.splitToIntList(nvpp.getValue(), "");
                Instrumentation.Segments.Builder builder = segmentsBuilder(Instrumentation.Segments.Type.SELECTED);
                builder.addAllSelectedSegments(tokensToUse);
                splBuilder.setSegments(builder);
              }
            }
          } else if (nvpp.getName().equals(STRINGS[43])) {
            // 0 is passed as the fallback for a value that cannot be read as an int. If both a
            // FIRST companion and a LAST companion are present, whichever comes later in the
            // action list decides, because each call replaces the segments.
            int numItemsToDelete = StringUtils.toIntOrDefault(nvpp.getValue(), 0);
            for (NameValuePair nvpp2 : identityOption.getNamingActions()) {
              if (nvpp2.getName().equals(STRINGS[47]) && nvpp2.getValue().equals(STRINGS[35])) {
                Instrumentation.Segments.Builder builder = segmentsBuilder(Instrumentation.Segments.Type.FIRST);
                builder.setNumSegments(numItemsToDelete);
                splBuilder.setSegments(builder);
              } else if (nvpp2.getName().equals(STRINGS[49]) && nvpp2.getValue().equals(STRINGS[38])) {
                Instrumentation.Segments.Builder builder = segmentsBuilder(Instrumentation.Segments.Type.LAST);
                builder.setNumSegments(numItemsToDelete);
                splBuilder.setSegments(builder);
              }
            }
          }
        }
        // Makes sure the split operator always has its delimiter field set, whether or not any
        // action supplied one.
        if (!splBuilder.hasDelimiter()) {
          splBuilder.setDelimiter("");
        }
        // Feeds the finished SPLIT node into the merge overload, so the node returned from this
        // branch is a MERGE node with the split as its input.
        nodeBuilder = buildNamingNode(identityOption,
            Instrumentation.ExpressionNode.newBuilder()
                .setType(Instrumentation.ExpressionNode.Type.SPLIT)
                .setSplitOp(splBuilder));
      } else if (nvp.getName().equals(STRINGS[46]) && StringUtils.isSame(nvp.getValue(), STRINGS[37])) {
        Instrumentation.ExpressionNode.Builder eNodeBuilder = entityNodeBuilder(entityName);
        Instrumentation.Operator.RegexCapture.Builder regBuilder = Instrumentation.Operator.RegexCapture.newBuilder().setInput(eNodeBuilder);
        // The regex text and the capture-group indices come from separate actions. With several
        // regex actions, the last one's text stays set. Group lists are appended by addAll, so two
        // group actions add up their indices.
        for (NameValuePair nvpp : identityOption.getNamingActions()) {
          if (nvpp.getName().equals(STRINGS[48])) {
            regBuilder.setRegex(nvpp.getValue());
          } else if (nvpp.getName().equals(STRINGS[51])) {
            List<Integer> regExIndices = null;
            // A list that cannot be parsed is logged, and the rule keeps whatever groups it
            // already had. The regex text alone still goes into the node.
            try {
              regExIndices = StringUtils.splitToIntList(nvpp.getValue(), "");
              if (regExIndices.size() > 0) {
                regBuilder.addAllRegexGroups(regExIndices);
              }
            } catch (NumberFormatException nfe) {
              logger.error(STRINGS[52] + regExIndices, nfe);
            }
          }
        }
        nodeBuilder = buildNamingNode(identityOption,
            Instrumentation.ExpressionNode.newBuilder()
                .setType(Instrumentation.ExpressionNode.Type.REGEXCAPTURE)
                .setRegexCaptureOp(regBuilder));
      } else if (nvp.getName().equals(STRINGS[44]) && StringUtils.isSame(nvp.getValue(), STRINGS[41])) {
        // Each matching action starts again from a fresh entity node, so only the last such
        // action's chain survives. Its value is split on a STRINGS delimiter, and each piece wraps
        // the node built so far: pieces x then y give GETTER field y over GETTER field x over
        // ENTITY.
        for (NameValuePair nvpp : identityOption.getNamingActions()) {
          if (nvpp.getName().equals(STRINGS[50])) {
            String delimStr = nvpp.getValue();
            nodeBuilder = entityNodeBuilder(entityName);
            String[] delims = DelimitedStrings.splitString(delimStr, STRINGS[45]);
            for (String segment : delims) {
              Instrumentation.Operator.Getter.Builder gBuilder = Instrumentation.Operator.Getter.newBuilder()
                  .setBase(nodeBuilder).setField(segment);
              nodeBuilder = Instrumentation.ExpressionNode.newBuilder()
                  .setType(Instrumentation.ExpressionNode.Type.GETTER)
                  .setGetterOp(gBuilder);
            }
          }
        }
      }
    }
    return nodeBuilder.build();
  }

  /**
   * Uses the first merge-delimiter action with a non-empty value. A null or empty value is passed
   * over and scanning continues. If no action qualifies, it falls back to the default delimiter,
   * so the method always returns a MERGE node.
   */
  private static Instrumentation.ExpressionNode.Builder buildNamingNode(
      BackendIdentityOption identityOption,
      Instrumentation.ExpressionNode.Builder nodeBuilder) {
    for (NameValuePair nvpp : identityOption.getNamingActions()) {
      if (nvpp.getName().equals(STRINGS[88])) {
        String delimiter = nvpp.getValue();
        if (delimiter != null && delimiter.length() > 0) {
          return mergeNode(delimiter, nodeBuilder);
        }
      }
    }
    return mergeNode("", nodeBuilder);
  }

  /**
   * Puts valueBuilder in the merge's input slot. protobuf builds the passed builder at this call,
   * so later changes to valueBuilder do not reach the merge.
   */
  private static Instrumentation.ExpressionNode.Builder mergeNode(String delimiter, Instrumentation.ExpressionNode.Builder valueBuilder) {
    Instrumentation.Operator.Merge.Builder mergeOperator = Instrumentation.Operator.Merge.newBuilder()
        .setDelimiter(delimiter)
        .setInputArray(valueBuilder);
    return Instrumentation.ExpressionNode.newBuilder()
        .setType(Instrumentation.ExpressionNode.Type.MERGE)
        .setMergeOp(mergeOperator);
  }

  /**
   * Copies the three fields that every rule type shares. The caller then adds the type-specific
   * match and naming parts. The config id is not stored in the message; the callers carry it
   * beside the rule in IdentifiedRule.
   */
  private static BackendCfg.BackendRule.Builder newRuleBuilder(BackendDiscoveryConfig backendConfig) {
    final BackendCfg.BackendRule.Builder ruleBuilder = BackendCfg.BackendRule.newBuilder();
    ruleBuilder.setCorrelationEnabled(backendConfig.isCorrelationEnabled());
    ruleBuilder.setName(backendConfig.getName());
    ruleBuilder.setPriority(backendConfig.getPriority());
    return ruleBuilder;
  }


}
