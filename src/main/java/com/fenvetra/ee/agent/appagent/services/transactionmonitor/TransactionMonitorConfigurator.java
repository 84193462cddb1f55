/*
 * Turns a transaction monitor XML element into interceptor rules and pushes them into the BCI
 * engine through a BciInstrumentationController. onConfigData only stores the relevant child
 * element. start, or a later applyPendingElement, builds a TransactionMatchRules from it and
 * refreshes, which clears the controller, re-adds every built rule and applies them. Each valid
 * entry point in the XML yields two InterceptorRules that share one ExitPointRule: one bound to
 * ClassTransformerAdapter with an extra identity matcher, and one bound to ExitInterceptor with an
 * exit matcher. Property changes can add method includes or excludes later, and refreshes are
 * skipped while the agent is suspended unless forced.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.appdynamics.org.w3c.dom.Element;
import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.FastInterceptorClassRegistryBoot;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.ServicePropertyListener;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigChangeEvent;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ServiceConfigDataTypes;
import com.fenvetra.ee.agent.appagent.services.bciengine.BciEngineException;
import com.fenvetra.ee.agent.appagent.services.bciengine.BciInstrumentationController;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngine;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassMatcher;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassRuleSpec;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ExactClassMatcher;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.MethodMatcher;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.PrefixClassMatcher;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.pojo.PojoMatchPointRegistrar;
import com.fenvetra.ee.agent.appagent.kernel.AgentContext2;
import com.fenvetra.ee.agent.configuration.AgentConfiguration;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatchType;
import com.fenvetra.ee.util.XmlDocumentHelper;
import com.fenvetra.ee.util.XmlUtils;
import com.fenvetra.ee.util.dtobootimpl.StringMatchBootType;
import com.fenvetra.ee.util.dtobootimpl.StringMatcher;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.string.StringUtils;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

// Builds bytecode instrumentation rules from the transaction monitor XML
// configuration and applies them through the BCI engine.
@Deprecated
public class TransactionMonitorConfigurator implements ServicePropertyListener
{
  /**
   * Created in the static initializer and also handed to every BciInstrumentationController this
   * class builds.
   */
  private static final Logger LOGGER;
  /**
   * Forty-entry table filled by the static initializer; every log message and every XML element or
   * attribute name in this class is looked up here by index.
   */
  private static final String[] STRINGS;
  /**
   * Null until match rules are built from the XML configuration
   * or set through setup.
   */
  private TransactionMatchRules matchConfig;
  /**
   * Set by start or setup; it is read back only through getAgentContext.
   */
  private BciEngine agentContext;
  /**
   * Created by start or setup. refreshWith and reinstrument call it without a null check, so one
   * of those two methods must run first.
   */
  private BciInstrumentationController instrumentationHandle;
  /**
   * XML configuration received but not yet applied; cleared once applied.
   */
  private Element configElement;
  /**
   * Stored so that applyPendingElement can build rules later with the flag that was given to
   * start.
   */
  private boolean strictMatching;

  /**
   * Does nothing with the event; the XML configuration is stored by onConfigData.
   */
  public void configure(ConfigChangeEvent event, IConfigManager configManager)
  {
  }

  /**
   * Starts the configurator with the given BCI engine and applies a pending
   * XML configuration if one has been received.
   */
  public void start(final BciEngine ctx, final boolean strictMatching)
  {
    agentContext = ctx;
    this.strictMatching = strictMatching;
    // The controller must exist before applyPendingElement runs, because that method ends in
    // refresh, which uses it.
    instrumentationHandle =
      new BciInstrumentationController(LOGGER, ctx);
    // Without received XML, matchConfig stays null and every refresh returns early until
    // applyPendingElement runs after XML arrives.
    if (configElement != null)
    {
      applyPendingElement();
    }
    else
    {
      // Logged when start runs before any XML configuration has been received.
      LOGGER.error(STRINGS[37]);
    }
  }

  /**
   * Does nothing when no element is pending, so a repeated call is a no-op until new XML arrives.
   * It relies on start having set the controller and the strictMatching flag.
   */
  void applyPendingElement()
  {
    if (configElement != null)
    {
      // Builds a new rules object that replaces the old one wholesale, so method includes and
      // excludes added earlier through property changes are not carried over.
      matchConfig = buildMatchConfig(configElement, strictMatching);
      // null it out
      configElement = null;
      // refresh for the first time
      refresh();
    }
  }

  /**
   * Reapplies the instrumentation rules without forcing.
   */
  public void refresh()
  {
    refreshWith(false);
  }

  /**
   * Reapplies the instrumentation rules.
   *
   * @param force Set to true to refresh even while the agent state is suspended.
   */
  public void refreshWith(boolean force)
  {
    // Returns when nothing has been built yet. It also returns while the agent is suspended unless
    // force is true. For example, with the agent suspended, refresh() passes false and returns,
    // while forceRefresh() passes true and proceeds.
    if (matchConfig == null || (!force && AgentContext2.getInstance().isSuspended()))
    {
      return;
    }
    try
    {
      // Clearing first makes each refresh a full replacement, so rules dropped from matchConfig do
      // not stay in the engine.
      instrumentationHandle.clearRules();
      if (matchConfig.hasRules())
      {
        for (InterceptorRule rule : matchConfig.getRules())
        {
          LOGGER.info(STRINGS[0] + rule);
          instrumentationHandle.addRule(rule);
        }
      }
      // Applied even when no rules were added, which leaves the engine with an empty rule set from
      // this class.
      instrumentationHandle.applyRules();
    }
    catch (BciEngineException e)
    {
      // Errors from clearing, adding or applying are logged with the class name and a message
      // suffix, not rethrown, so callers cannot tell that a refresh failed.
      e.log(
        LOGGER,
        this.getClass().getSimpleName() + STRINGS[1]
      );
    }
  }

  /**
   * Stores the XML configuration carried by the event until it is applied.
   *
   * @param e The event with the new config.
   */
  public void onConfigData(ConfigChangeEvent e)
  {
    if (e != null)
    {
      // Null events, and events without config data, are ignored.
      ConfigData dc = e.getConfigData();
      if (dc != null)
      {
        readXmlConfig(dc);
      }
    }
  }

  void readXmlConfig(ConfigData configData)
  {
    // Config data that is not XML is ignored, and any element still pending is left unchanged.
    if (configData.getType() == ServiceConfigDataTypes.XML)
    {
      // Only one named child of the data element is kept. It overwrites any element still pending,
      // so only the newest XML is built when applyPendingElement runs.
      configElement = XmlUtils.getChildElement((Element) configData.getData(), STRINGS[38]);
    }
  }

  /**
   * Decodes an entry of the string table with the five-value XOR key.
   */
  private static String decode(String encoded)
  {
    // Each character is XORed with one of five key values, chosen by its position modulo 5, so the
    // key pattern repeats every five characters. Position 7, for example, uses the remainder-2
    // case because 7 % 5 = 2.
    char[] chars = encoded.toCharArray();
    int length = chars.length;
    int key;
    int position = 0;
    for (; length > position; position++)
    {
      switch (position % 5)
      {
        case 0:
          key = 28;
          break;
        case 1:
          key = 88;
          break;
        case 2:
          key = 124;
          break;
        case 3:
          key = 115;
          break;
        default:
          key = 108;
      }
      chars[position] ^= key;
    }
    // Interned, so equal table entries share one String instance.
    return new String(chars).intern();
  }

  /**
   * Runs once when the class loads. It fills STRINGS, then creates the logger, then binds the two
   * interceptor instances.
   */
  static
  {
    String[] table = new String[40];
    String[] strings = table;
    int index = 0;
    String encoded = "";
    // The switch walks state from -1 up to 38. Each step decodes one entry into the slot at index
    // and moves index on by one, so slots 0 to 39 are filled in order.
    int state = -1;
    decoding:
    while (true)
    {
      switch (state)
      {
        case -1:
          strings[index] = decode(encoded);
          strings = table;
          index = 1;
          encoded = "";
          state = 0;
          break;
        case 0:
          strings[index] = decode(encoded);
          strings = table;
          index = 2;
          encoded = "";
          state = 1;
          break;
        case 1:
          strings[index] = decode(encoded);
          strings = table;
          index = 3;
          encoded = "";
          state = 2;
          break;
        case 2:
          strings[index] = decode(encoded);
          strings = table;
          index = 4;
          encoded = "";
          state = 3;
          break;
        case 3:
          strings[index] = decode(encoded);
          strings = table;
          index = 5;
          encoded = "";
          state = 4;
          break;
        case 4:
          strings[index] = decode(encoded);
          strings = table;
          index = 6;
          encoded = "";
          state = 5;
          break;
        case 5:
          strings[index] = decode(encoded);
          strings = table;
          index = 7;
          encoded = "";
          state = 6;
          break;
        case 6:
          strings[index] = decode(encoded);
          strings = table;
          index = 8;
          encoded = "";
          state = 7;
          break;
        case 7:
          strings[index] = decode(encoded);
          strings = table;
          index = 9;
          encoded = "";
          state = 8;
          break;
        case 8:
          strings[index] = decode(encoded);
          strings = table;
          index = 10;
          encoded = "";
          state = 9;
          break;
        case 9:
          strings[index] = decode(encoded);
          strings = table;
          index = 11;
          encoded = "";
          state = 10;
          break;
        case 10:
          strings[index] = decode(encoded);
          strings = table;
          index = 12;
          encoded = "";
          state = 11;
          break;
        case 11:
          strings[index] = decode(encoded);
          strings = table;
          index = 13;
          encoded = "";
          state = 12;
          break;
        case 12:
          strings[index] = decode(encoded);
          strings = table;
          index = 14;
          encoded = "";
          state = 13;
          break;
        case 13:
          strings[index] = decode(encoded);
          strings = table;
          index = 15;
          encoded = "";
          state = 14;
          break;
        case 14:
          strings[index] = decode(encoded);
          strings = table;
          index = 16;
          encoded = "";
          state = 15;
          break;
        case 15:
          strings[index] = decode(encoded);
          strings = table;
          index = 17;
          encoded = "";
          state = 16;
          break;
        case 16:
          strings[index] = decode(encoded);
          strings = table;
          index = 18;
          encoded = "";
          state = 17;
          break;
        case 17:
          strings[index] = decode(encoded);
          strings = table;
          index = 19;
          encoded = "";
          state = 18;
          break;
        case 18:
          strings[index] = decode(encoded);
          strings = table;
          index = 20;
          encoded = "";
          state = 19;
          break;
        case 19:
          strings[index] = decode(encoded);
          strings = table;
          index = 21;
          encoded = "";
          state = 20;
          break;
        case 20:
          strings[index] = decode(encoded);
          strings = table;
          index = 22;
          encoded = "";
          state = 21;
          break;
        case 21:
          strings[index] = decode(encoded);
          strings = table;
          index = 23;
          encoded = "";
          state = 22;
          break;
        case 22:
          strings[index] = decode(encoded);
          strings = table;
          index = 24;
          encoded = "";
          state = 23;
          break;
        case 23:
          strings[index] = decode(encoded);
          strings = table;
          index = 25;
          encoded = "";
          state = 24;
          break;
        case 24:
          strings[index] = decode(encoded);
          strings = table;
          index = 26;
          encoded = "";
          state = 25;
          break;
        case 25:
          strings[index] = decode(encoded);
          strings = table;
          index = 27;
          encoded = "";
          state = 26;
          break;
        case 26:
          strings[index] = decode(encoded);
          strings = table;
          index = 28;
          encoded = "";
          state = 27;
          break;
        case 27:
          strings[index] = decode(encoded);
          strings = table;
          index = 29;
          encoded = "";
          state = 28;
          break;
        case 28:
          strings[index] = decode(encoded);
          strings = table;
          index = 30;
          encoded = "";
          state = 29;
          break;
        case 29:
          strings[index] = decode(encoded);
          strings = table;
          index = 31;
          encoded = "";
          state = 30;
          break;
        case 30:
          strings[index] = decode(encoded);
          strings = table;
          index = 32;
          encoded = "";
          state = 31;
          break;
        case 31:
          strings[index] = decode(encoded);
          strings = table;
          index = 33;
          encoded = "";
          state = 32;
          break;
        case 32:
          strings[index] = decode(encoded);
          strings = table;
          index = 34;
          encoded = "";
          state = 33;
          break;
        case 33:
          strings[index] = decode(encoded);
          strings = table;
          index = 35;
          encoded = "";
          state = 34;
          break;
        case 34:
          strings[index] = decode(encoded);
          strings = table;
          index = 36;
          encoded = "";
          state = 35;
          break;
        case 35:
          strings[index] = decode(encoded);
          strings = table;
          index = 37;
          encoded = "";
          state = 36;
          break;
        case 36:
          strings[index] = decode(encoded);
          strings = table;
          index = 38;
          encoded = "";
          state = 37;
          break;
        case 37:
          strings[index] = decode(encoded);
          strings = table;
          index = 39;
          encoded = "";
          state = 38;
          break;
        case 38:
          // The final state fills slot 39 and leaves the labelled loop.
          strings[index] = decode(encoded);
          break decoding;
      }
    }
    // Published only after all forty slots have been filled.
    STRINGS = table;
    LOGGER = Logger.getLogger(decode(""));
    // Binds one instance of each interceptor class that the InterceptorRules built in
    // buildMatchConfig name by class. This happens at class load, before start or setup can run.
    FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new ClassTransformerAdapter());
    FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new ExitInterceptor());
  }

  /**
   * Reads four kinds of child element: name includes, name excludes, extension lists that become
   * extra excludes, and entry point definitions. The includes and excludes go into
   * TransactionMatchRules before any entry point is read, so every rule built below gets the same
   * criteria.
   */
  private TransactionMatchRules buildMatchConfig(Element root, boolean strictMatching)
  {
    // map into our match classes
    List<StringMatch> includes = new ArrayList<StringMatch>();
    // Each include element supplies a match type attribute and a value attribute for one
    // StringMatch.
    for (Element transNameInclusion : XmlUtils.getChildElements(root, STRINGS[19]))
    {
      Map<String, String> attribs = XmlUtils.getAttributes(transNameInclusion);
      StringMatch sm = new
        StringMatch
        (
          StringMatchType.valueOf(
            attribs.get(STRINGS[25])
          ),
          attribs.get(STRINGS[29])
        );
      includes.add(sm);
    }
    List<StringMatch> excludes = new ArrayList<StringMatch>();
    // Excludes are read like includes, using their own pair of attribute names.
    for (Element excluded : XmlUtils.getChildElements(root, STRINGS[14]))
    {
      Map<String, String> attribs = XmlUtils.getAttributes(excluded);
      StringMatch sm = new StringMatch
      (
        StringMatchType.valueOf(
        attribs.get(STRINGS[30])
        ),
        attribs.get(STRINGS[21])
      );
      excludes.add(sm);
    }
    // Each extension element holds several values in one attribute. Every non-blank piece becomes
    // another exclude that uses the element's own match type.
    for (Element extensions : XmlUtils.getChildElements(root, STRINGS[5]))
    {
      Map<String, String> attribs = XmlUtils.getAttributes(extensions);
      String[] exts = attribs.get(STRINGS[31]).split("");
      for (String ext : exts)
      {
        ext = ext.trim();
        // Pieces that are blank after trimming are skipped.
        if (StringUtils.isNotEmpty(ext))
        {
          StringMatch sm = new StringMatch
          (
            StringMatchType.valueOf(attribs.get(STRINGS[15])),
            ext
          );
          excludes.add(sm);
        }
      }
    }
    // The criteria are fixed here from the includes and excludes. Entry point rules are attached
    // afterwards through addRule.
    TransactionMatchRules matchConfig = new TransactionMatchRules(
      strictMatching,
      includes,
      excludes
    );
    // Build the rules from the XML
    for (Element entrypoint : XmlUtils.getChildElements(root, STRINGS[28]))
    {
      // An entry point has a match element carrying a match type and a nested class-name matcher,
      // plus an exit element with a nested exit-name matcher.
      Element matchElement = XmlUtils.getChildElement(entrypoint, STRINGS[3]);
      Map<String, String> matchAttributes = XmlUtils.getAttributes(matchElement);
      final String matchType = matchAttributes.get(STRINGS[6]);
      Element derivedStringMatcher = XmlUtils.getChildElement(matchElement, STRINGS[27]);
      final Map<String, String> stringMatchAttributes = XmlUtils.getAttributes(derivedStringMatcher);
      String classMatchPatternType = stringMatchAttributes.get(STRINGS[22]);
      String classMatchPattern = stringMatchAttributes.get(STRINGS[11]);
      // A missing exit element or matcher leaves exitType or exitMatchString unset, which sends
      // the entry point to the warning branch below.
      Element exitTypeElement = XmlUtils.getChildElement(entrypoint, STRINGS[18]);
      Element stringMatch = XmlUtils.getChildElement(exitTypeElement, STRINGS[20]);
      Map<String, String> exitAttributes = XmlUtils.getAttributes(stringMatch);
      String exitType = exitAttributes.get(STRINGS[4]);
      String exitMatchString = exitAttributes.get(STRINGS[23]);
      String perEventCollectionLimit = null;
      // Defaults used when the entry point has no instruments element: no collection limit and a
      // data count of 4.
      int matchPointDataCount = 4;
      Element instruments = XmlUtils.getChildElement(entrypoint, STRINGS[16]);
      if (instruments != null)
      {
        // The count is parsed with 0 as the second argument to parseInt, so the default of 4
        // applies only when the instruments element is absent.
        matchPointDataCount =
            StringUtils.parseInt(instruments.getAttribute(STRINGS[9]), 0);
        perEventCollectionLimit =
            instruments.getAttribute(STRINGS[7]);
      }

      // Fixed equals matcher passed as the second argument to every identity variant built below.
      StringMatcher identity = new StringMatcher(StringMatchBootType.EQUALS, STRINGS[17]);
      // validate the parameters
      if (matchType != null &&
          classMatchPatternType != null &&
          classMatchPattern != null &&
          exitType != null &&
          exitMatchString != null)
      {
        // Both matchers stay null when matchType names none of the four known kinds, which leads
        // to the warning branch below.
        ClassMatcher entryRule = null;
        ClassMatcher entryRule2 = null;
        StringMatcher classNameMatcher =
          new StringMatcher(
          StringMatchBootType.valueOf(classMatchPatternType),
          classMatchPattern);
        // The four branches differ only in the ClassMatcher class they build. Each builds a plain
        // matcher from the class-name matcher and a variant that adds the identity matcher.
        if (matchType.equals(STRINGS[12]))
        {
          entryRule =
            new MethodMatcher(classNameMatcher);
          entryRule2 =
            new MethodMatcher(classNameMatcher, identity);
        }
        else if (matchType.equals(STRINGS[13]))
        {
          entryRule =
            new ClassRuleSpec(classNameMatcher);
          entryRule2 =
            new ClassRuleSpec(classNameMatcher, identity);
        }
        else if (matchType.equals(STRINGS[8]))
        {
          entryRule =
            new PrefixClassMatcher(classNameMatcher);
          entryRule2 =
            new PrefixClassMatcher(classNameMatcher, identity);
        }
        else if (matchType.equals(STRINGS[26]))
        {
          entryRule =
            new ExactClassMatcher(classNameMatcher);
          entryRule2 =
            new ExactClassMatcher(classNameMatcher, identity);
        }

        // entryRule2 is always assigned together with entryRule, so checking entryRule alone is
        // enough.
        if (entryRule != null)
        {
          // Only the plain matcher, which is later bound to ExitInterceptor, gets the exit-name
          // matcher; the identity variant does not.
          entryRule.setExitMatch(
            PojoMatchPointRegistrar.createStringMatcher(new StringMatcher(StringMatchBootType.valueOf(exitType), exitMatchString)));
          // for efficiency, match against the component and
          // transaction criteria here
          entryRule.setMatchCriteria(matchConfig.getCriteria());
          // Both variants get the same criteria from matchConfig.
          entryRule2.setMatchCriteria(matchConfig.getCriteria());

          // create our exit rule
          ExitPointRule exitPointRule = new ExitPointRule();
          // One ExitPointRule is built per entry point and passed to both InterceptorRules below.
          exitPointRule.setCollectionLimit(perEventCollectionLimit);
          exitPointRule.setDataCount(matchPointDataCount);
          exitPointRule.setEnabled(true);

          // The identity variant is bound to ClassTransformerAdapter and is added to matchConfig
          // before the ExitInterceptor rule.
          InterceptorRule bciRule = new
            InterceptorRule(
            entryRule2,
            ClassTransformerAdapter.class
          );
          bciRule.setExitPointRule(exitPointRule);
          matchConfig.addRule(bciRule);

          bciRule = new
            InterceptorRule(
            entryRule,
            ExitInterceptor.class
          );
          bciRule.setExitPointRule(exitPointRule);
          matchConfig.addRule(bciRule);
        }
        else
        {
          // All required values are present but the match type is not recognised, so this entry
          // point is skipped and logged as XML.
          LOGGER.warn(STRINGS[24] +
                                    XmlDocumentHelper.toXmlStringSafe(entrypoint));
        }
      }
      else
      {
        // At least one required value is missing, so this entry point is skipped and logged as
        // XML.
        LOGGER.warn(STRINGS[10] +
                                    XmlDocumentHelper.toXmlStringSafe(entrypoint));
      }
    }  // for each entrypoint rule
    // Holds no rules when no entry point was valid; refreshWith then adds nothing and applies an
    // empty set.
    return matchConfig;
  }  // buildMatchConfig

  /**
   * Schedules a refresh task on the agent scheduler.
   */
  private void scheduleDeferredRefresh()
  {
    LOGGER.info(STRINGS[39]);
    // Scheduled with zero delay, so the RefreshTask runs on the agent scheduler as soon as the
    // scheduler takes it.
    AgentConfiguration.getScheduler().schedule(
      new RefreshTask(this),
      0L,
      AgentTimeUnit.SECONDS
    );
  }

  @Override
  public void servicePropertyChanged(String serviceName, String propertyName, String propertyValue)
  {
    // Handles two property names, one adding method includes and one adding method excludes. Both
    // split the value into a list and turn each item into a STARTSWITH match. matchConfig is used
    // without a null check, so these properties must not arrive before rules exist.
    LOGGER.info(STRINGS[35] + propertyName +
        STRINGS[36] + propertyValue + STRINGS[34] + AgentContext2.getInstance().isSuspended());

    boolean updated = false;
    if (propertyName.equals(STRINGS[32]))
    {
      // add include here
      List<String> list = StringUtils.splitToList(propertyValue);
      // Sized to the split list, with one match per item.
      List<StringMatch> matches = new ArrayList<StringMatch>(list.size());
      for (String match : list)
      {
        StringMatch sm = new StringMatch(
          StringMatchType.STARTSWITH,
          match
        );
        matches.add(sm);
      }
      // add these matches
      matchConfig.addMethodIncludes(matches);
      // The include change is applied at once; refresh still returns early while the agent is
      // suspended.
      refresh();
      updated = true;
    }

    if (propertyName.equals(STRINGS[33]))
    {
      // add exclude here
      List<String> list = StringUtils.splitToList(propertyValue);
      List<StringMatch> matches = new ArrayList<StringMatch>(list.size());
      for (String match : list)
      {
        StringMatch sm = new StringMatch(
          StringMatchType.STARTSWITH,
          match
        );
        matches.add(sm);
      }
      // The boolean returned by addMethodExcludes becomes the force flag, so when it is true the
      // refresh runs even while the agent is suspended.
      refreshWith(matchConfig.addMethodExcludes(matches));
      updated = true;
    }

    // After either change, and only while the agent is not suspended, one more refresh is queued
    // on the scheduler on top of the immediate one. For example, an include property on an active
    // agent refreshes now and then queues a RefreshTask.
    if (updated)
    {
      if (!AgentContext2.getInstance().isSuspended())
      {
        scheduleDeferredRefresh();
      }
    }
  }

  /**
   * @return The current transaction match rules.
   */
  public TransactionMatchRules getMatchConfig()
  {
    // Returns the field itself, which is null until rules are built or set.
    return matchConfig;
  }

  /**
   * Clears and reapplies the instrumentation without adding rules.
   */
  public void reinstrument()
  {
    // Unlike refreshWith, this ignores matchConfig and the suspended state, and leaves the engine
    // with no rules from this class.
    try
    {
      instrumentationHandle.clearRules();
      instrumentationHandle.applyRules();
    }
    catch (BciEngineException e)
    {
      e.log(LOGGER, this.getClass().getSimpleName() + STRINGS[2]);
    }
  }

  /**
   * Installs ready-made rules and an engine without XML. strictMatching and any pending element
   * are left as they were, and the refresh below still honours the suspended state.
   */
  public void setup(TransactionMatchRules rules, BciEngine ctx)
  {
    matchConfig = rules;
    agentContext = ctx;
    instrumentationHandle =
        new BciInstrumentationController(LOGGER, ctx);
    refresh();
  }

  public void forceRefresh()
  {
    // Skips the suspended check, but still does nothing while matchConfig is null.
    refreshWith(true);
  }

  /**
   * Gives the refresh task access to the BCI engine.
   */
  static BciEngine getAgentContext(TransactionMonitorConfigurator configurator)
  {
    // Static accessor that lets RefreshTask, in the same package, reach the private engine field.
    return configurator.agentContext;
  }
}
