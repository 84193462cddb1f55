/*
 * Caches one MBeanQueryResult per application, tier and metric name, building each from a shared
 * base CriterionSet on first request, and counts new results against a static limit. store creates
 * a metric through the MetricsManager, records its definition in the caller's JmxAttributeState
 * and reports one value. evict unregisters those definitions and removes the cached results that
 * the same state recorded. The JmxAttributeState links the calls: resolve adds keys to it, store
 * adds definitions, and evict reads and clears both. The expected order per state is resolve, then
 * store, then evict.
 */
package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common;

import com.fenvetra.proto.CriterionSet;
import com.fenvetra.proto.MBeanQueryResult;
import com.fenvetra.proto.SearchCriterion;
import com.fenvetra.ee.agent.appagent.kernel.MetricsManager;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricAggregatorType;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricDefinitionException;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricDefinition;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricGenerationException;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricRegistrationException;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.Metric;
import com.fenvetra.ee.controller.api.constants.MetricClusterRollupType;
import com.fenvetra.ee.controller.api.constants.MetricHoleHandlingType;
import com.fenvetra.ee.controller.api.constants.MetricTimeRollupType;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class MetricRegistryImpl implements MetricRegistry {
  private Logger logger;
  private CriterionSet criteria;
  /**
   * Raised by one for each new key in resolve and lowered by one for each metric definition in
   * evict; resolve compares it with metricLimit.
   */
  private int activeCount;
  public static final int maxMetrics = 500;
  /**
   * Set to 500 by the static initializer. Being volatile, a new value written by one thread is
   * seen by readers on other threads.
   */
  public static volatile int metricLimit;
  private MetricsManager kernel;
  /**
   * Cache of query results; each key put here is also recorded in the JmxAttributeState passed to
   * resolve, so evict can find and remove it.
   */
  private ConcurrentMap<MetricKey, MBeanQueryResult> entries;
  /**
   * Text table filled once by the static initializer and read by fixed index for the logger name
   * and for log and exception messages.
   */
  private static final String[] strings;

  @Inject
  public MetricRegistryImpl(MetricsManager metricsService) {
    // Safe to index here because class initialization runs the static block before any
    // constructor.
    logger = Logger.getLogger(strings[13]);
    activeCount = 0;
    entries = new ConcurrentHashMap<MetricKey, MBeanQueryResult>();
    kernel = metricsService;
  }

  @Override
  public MBeanQueryResult resolve(String appName, String tierName, String name, JmxAttributeState state) throws CollectionAbortException {
    MetricKey key = new MetricKey(this, appName, tierName, name);
    MBeanQueryResult found = entries.get(key);
    if (null != found) {
      return found;
    }
    if (activeCount >= metricLimit) {
      throw new CollectionAbortException(strings[9] + metricLimit + strings[5]);
    }
    activeCount++;
    // The base criteria are built only on the first miss and capture the AgentContext value at
    // that moment; later calls reuse them.
    if (null == criteria)
    {
        criteria = new CriterionSet(strings[6]);
        criteria.addProperty(strings[8], AgentContext.getContextValue());
        criteria.addEntry(strings[7]);
    }
    // Each key works on a copy, so criteria parsed for one application or tier never build up on
    // the shared base.
    CriterionSet temp = criteria.copy();
    // With a tier, the criteria are parsed from the application and tier names joined together;
    // without one, from the application name alone.
    if ((null != tierName))
        for(SearchCriterion sc : SearchCriterion.parse(appName + "" + tierName))
            temp.add(sc);
    else  
        for(SearchCriterion sc : SearchCriterion.parse(appName))
            temp.add(sc);
    MBeanQueryResult result = new MBeanQueryResult(temp, name);
    if (logger.isDebugEnabled())
        logger.debug(strings[10] + result + "");
    // The key is also recorded in state so a later evict on the same state removes this entry.
    entries.put(key, result);
    state.addResult(key);
    return result;
  }

  @Override
  public void store(MBeanQueryResult result, JmxAttributeState state, long val) {
    String nameStr = result.getMetricName();
    try {
      MetricAggregatorType aggType = state.getMetricAggregatorType();
      MetricTimeRollupType timeRollupType = state.getMetricTimeRollupType();
      MetricClusterRollupType clusterRollupType = state.getMetricClusterRollupType();
      MetricHoleHandlingType holeHandlingType = state.getMetricHoleHandlingType();
      Metric metricWriter = kernel.createMetric(nameStr, aggType, timeRollupType, clusterRollupType, holeHandlingType);
      // The definition is recorded before report, so if reporting fails the definition is still in
      // state and evict will unregister it.
      state.putMetricValue(new MetricDefinition(nameStr, aggType, timeRollupType, clusterRollupType, holeHandlingType));
      metricWriter.report(val);
      if (logger.isDebugEnabled()) {
        logger.debug(strings[1] + nameStr + strings[2] + val + "");
      }
    } catch (MetricRegistrationException mae) {
      logger.warn(strings[4] + nameStr + "", mae);
    } catch (MetricGenerationException mge) {
      logger.warn(strings[3] + nameStr + "", mge);
    } catch (MetricDefinitionException mde) {
      logger.warn(strings[0] + nameStr + "", mde);
    }
  }

  @Override
  public void evict(JmxAttributeState state) {
    for (MetricDefinition metricName : state.getMetricValues().keySet()) {
      kernel.getRegistry().unregister(metricName);
      if (logger.isDebugEnabled()) {
        logger.debug(strings[12] + metricName + "");
      }
      activeCount--;
    }
    state.clearMetricValues();
    for (MetricKey result : state.getResults()) {
      entries.remove(result);
      if (logger.isDebugEnabled()) {
        logger.debug(strings[11] + result + "");
      }
    }
    state.clearResults();
  }

  // Decodes the obfuscated string table and sets the default metric limit.
  static {
    // Runs fourteen passes. n starts at -1, so the first pass takes the default branch and writes
    // index 0; each case writes its slot and sets i and n for the next one. Case 12 writes index
    // 13, publishes the array and ends the loop.
    String[] decoded = new String[14];
    String[] current = decoded;
    int i = 0;
    String s = "";
    int n = -1;
    decode:
    while(true){ 
       String s1 = s;
       char[] ac = s1.toCharArray();
       int l = ac.length;
       char[] ac1 = ac;
       for(int i1 = 0; l > i1; i1++){ 
          char[] _ac = ac1;
          int _i1 = i1;
          char c = _ac[_i1];
          int j1;
          // Each character is XORed with one of five values, chosen by its position modulo 5.
          switch(i1 % 5){ 
             default:
                j1 = 110;
                break;
             case 0:
                j1 = 75;
                break;
             case 1:
                j1 = 69;
                break;
             case 2:
                j1 = 11;
                break;
             case 3:
                j1 = 14;
          }
          _ac[_i1] = (char)(c ^ j1);
       }
       // Interning makes equal texts share one String instance.
       String s2 = (new String(ac1)).intern();
       l = ac1.length;
       switch(n){
          case 12:
             current[i] = s2;
             // The static final field is assigned once, only after all fourteen slots are filled,
             // and the default limit is set in the same step.
             strings = decoded;
             metricLimit = 500;
             break decode;
          case 11:
             current[i] = s2;
             current = decoded;
             i = 13;
             s = "";
             n = 12;
          break;
          case 10:
             current[i] = s2;
             current = decoded;
             i = 12;
             s = "";
             n = 11;
          break;
          case 9:
             current[i] = s2;
             current = decoded;
             i = 11;
             s = "";
             n = 10;
          break;
          case 8:
             current[i] = s2;
             current = decoded;
             i = 10;
             s = "";
             n = 9;
          break;
          case 7:
             current[i] = s2;
             current = decoded;
             i = 9;
             s = "";
             n = 8;
          break;
          case 6:
             current[i] = s2;
             current = decoded;
             i = 8;
             s = "";
             n = 7;
          break;
          case 5:
             current[i] = s2;
             current = decoded;
             i = 7;
             s = "";
             n = 6;
          break;
          case 4:
             current[i] = s2;
             current = decoded;
             i = 6;
             s = "";
             n = 5;
          break;
          case 3:
             current[i] = s2;
             current = decoded;
             i = 5;
             s = "";
             n = 4;
          break;
          case 2:
             current[i] = s2;
             current = decoded;
             i = 4;
             s = "";
             n = 3;
          break;
          case 1:
             current[i] = s2;
             current = decoded;
             i = 3;
             s = "";
             n = 2;
          break;
          case 0:
             current[i] = s2;
             current = decoded;
             i = 2;
             s = "";
             n = 1;
          break;
          default:
             current[i] = s2;
             current = decoded;
             i = 1;
             s = "";
             n = 0;
       }
    }
   }
}
