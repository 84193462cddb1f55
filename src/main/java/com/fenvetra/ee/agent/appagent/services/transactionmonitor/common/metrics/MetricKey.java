/*
 * Identifies one metric by transaction name, exit-point type, exit-point identifier and counter
 * type. It serves as the key of the aggregator map in ExitPointMetrics and as the source of the
 * definition handed to the registry. The hash is computed once from all four fields, and equals
 * compares the same four, so equal keys reach the same map entry. toMetricDefinition builds a
 * CriterionSet, wraps it with the counter type's name, and converts it through
 * MetricAggregators.createMetric. The mutable flagged field plays no part in equality.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.proto.AgentContext;
import com.fenvetra.proto.CriterionSet;
import com.fenvetra.proto.MBeanQueryResult;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitCallFilter;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitCallFilterFactory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricDefinition;
import com.fenvetra.ee.agent.util.Flaggable;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.ee.util.EnumUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

public class MetricKey
  implements Flaggable
{
  private static final Logger logger;
  private final String transactionName;
  private final TransactionExitPointType exitPointType;
  private final String identifier;
  protected final BTPerformanceCounterType counterType;
  protected boolean flagged = false;
  /**
   * Precomputed in the constructor. Because the constructor calls hashCode on transactionName and
   * exitPointName, a null in either one throws NullPointerException there.
   */
  private final int hash;
  private final ExitCallFilter naming;
  private static final String[] strings = { decode(""), decode(""), decode(""), decode(""), decode(""), decode("")
  };

  static {
    logger = Logger.getLogger(decode(""));
  }

  MetricKey(String transactionName, TransactionExitPointType exitPointType, String exitPointName, BTPerformanceCounterType counterType) {
    // Uses the filter from ExitCallFilterFactory.getInstance(). The other constructor lets a
    // caller supply its own filter.
    this(transactionName, exitPointType, exitPointName, counterType, ExitCallFilterFactory.getInstance());
  }

  MetricKey(String transactionName, TransactionExitPointType exitPointType, String exitPointName, BTPerformanceCounterType counterType, ExitCallFilter naming)
  {
    this.transactionName = transactionName;
    this.exitPointType = exitPointType;
    this.counterType = counterType;
    this.identifier = exitPointName;
    this.hash = (transactionName.hashCode() ^ EnumUtil.hash(exitPointType) ^ exitPointName.hashCode() ^ EnumUtil.hash(counterType));
    this.naming = naming;
  }

  public BTPerformanceCounterType getCounterType()
  {
    return this.counterType;
  }

  protected CriterionSet buildDefinition()
  {
    CriterionSet criteria = new CriterionSet(AgentContext.DEFAULT);
    criteria.addSegment(strings[3]);
    criteria.addSegment(strings[5]);
    String exitCallIdentifier = null;
    // The raw identifier becomes the exit-call property only when the filter matches and the flag
    // is zero. Otherwise the property is the name EnumUtil.toName derives from the exit-point
    // type.
    if (this.naming.matches(this.exitPointType, this.identifier)) {
      exitCallIdentifier = this.identifier;
      if (DynamicRulesManager_Factory.flag != 0) {
        exitCallIdentifier = EnumUtil.toName(this.exitPointType, this.exitPointType);
      }
    } else {
      exitCallIdentifier = EnumUtil.toName(this.exitPointType, this.exitPointType);
    }
    criteria.addProperty(strings[0], exitCallIdentifier);

    // The tier property is a format string filled with a constant and the transaction name.
    String qualifiedTier = String.format(strings[1], new Object[] { strings[2], this.transactionName });
    criteria.addProperty(strings[4], qualifiedTier);

    return criteria;
  }

  public MetricDefinition toMetricDefinition()
  {
    CriterionSet criteria = buildDefinition();
    // The counter type supplies both the query's metric name here and the metric kind in
    // createMetric.
    MBeanQueryResult mbeanDefinition = new MBeanQueryResult(criteria, CounterTypeNames.getName(this.counterType));

    return MetricAggregators.createMetric(mbeanDefinition.build(), this.counterType);
  }

  @Override
  public int hashCode()
  {
    return this.hash;
  }

  @Override
  public boolean equals(Object other)
  {
    boolean eq = this == other;

    if ((!eq) && ((other instanceof MetricKey))) {
      MetricKey that = (MetricKey)other;
      // Comparing the cached hashes first rejects keys with different hashes before any string
      // comparison runs.
      eq = (this.hash == that.hash) && (this.exitPointType == that.exitPointType) && (this.identifier.equals(that.identifier)) && (this.counterType == that.counterType) && (this.transactionName.equals(that.transactionName));
    }

    return eq;
  }

  public void reset()
  {
  }

  /**
   * The flag is left out of hashCode and equals, so changing it on a stored key does not break map
   * lookups.
   */
  public void setFlagged(boolean flagged)
  {
    this.flagged = flagged;
  }

  public boolean isFlagged() {
    return this.flagged;
  }

  // Decodes an XOR-obfuscated string literal.
  private static String decode(String encoded)
  {
    char[] chars = encoded.toCharArray();
    int length = chars.length;
    for (int i = 0; length > i; i++) {
      char c = chars[i];
      // As in the manager's helper, the XOR key cycles through five values chosen by the index
      // modulo 5.
      switch (i % 5) {
      case 0:
        chars[i] = (char)(c ^ 'F');
        break;
      case 1:
        chars[i] = (char)(c ^ 0x1);
        break;
      case 2:
        chars[i] = (char)(c ^ 'c');
        break;
      case 3:
        chars[i] = (char)(c ^ 0x4);
        break;
      default:
        chars[i] = (char)(c ^ '4');
      }
    }
    return new String(chars).intern();
  }
}
