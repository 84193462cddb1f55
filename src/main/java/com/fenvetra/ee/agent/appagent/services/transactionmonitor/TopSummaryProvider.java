/*
 * Turns the contents of a TransactionStatsTable into at most ten TopSummaryStatsItem objects.
 * getTopSummaries takes a copy of the table's entries, sorts it with MetricNodeComparator and
 * converts the leading nodes. toSummaryItem reads the node's class-name field as a destination id
 * in one of three forms and copies the node's timings, count and snapshot names.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.proto.HostIdProvider;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.controller.api.constants.EntityType;
import com.fenvetra.ee.controller.api.dto.EntityDefinition;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TopSummaryStatsItem;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.TransactionFlowItemIdentifier;
import com.fenvetra.ee.util.collections.CollectionUtils;

import java.util.ArrayList;
import java.util.Collection;

public class TopSummaryProvider
{
  /**
   * Uses the default 64-slot table, ordered by the MetricNode.store comparator.
   */
  TransactionStatsTable cache = 
    new TransactionStatsTable(MetricNode.store);

  /**
   * MESSAGES[0] is the prefix tested on the class-name field; the length of MESSAGES[1] plus one
   * is the number of characters skipped before the numeric id.
   */
  private static final String[] MESSAGES = new String[] { decode(""), decode("") };

  /**
   * Restores a string masked with a repeating five-value XOR key.
   */
  private static String decode(String encoded)
  {
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 65;
          break;
        case 1:
          key = 40;
          break;
        case 2:
          key = 96;
          break;
        case 3:
          key = 94;
          break;
        default:
          key = 18;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }

  public TopSummaryProvider() {}

  public TransactionStatsTable getCache()
  {
    return this.cache;
  }

  /**
   * Builds summary items for at most the ten highest ordered entries.
   */
  public Collection<TopSummaryStatsItem> getTopSummaries(long startTime)
  {
    // getEntries returns a new array, so sorting it leaves the table's heap untouched.
    MetricNode[] arrayEntries = this.cache.getEntries();
    CollectionUtils.sort(arrayEntries, 
      new MetricNodeComparator());
    // Caps the count at ten: a size of 3 gives 3 items and a size of 25 gives 10.
    int noOfEntriesToDisplay = 
      this.cache.getSize() < 10 ? this.cache
      .getSize() : 10;
    Collection<TopSummaryStatsItem> collMetricTables = new ArrayList(
      noOfEntriesToDisplay);
    for (int i = 0; i < noOfEntriesToDisplay; i++) {
      collMetricTables.add(toSummaryItem(arrayEntries[i], startTime));
      if (DynamicRulesManager_Factory.shortCircuit) {
        break;
      }
    }
    return collMetricTables;
  }

  /**
   * Rollup type is always 0; startTime is copied into every item.
   */
  private TopSummaryStatsItem toSummaryItem(MetricNode metricNode, long startTime)
  {
    TopSummaryStatsItem item = new TopSummaryStatsItem();
    item.setDetailString(metricNode.getMethodName());
    item.setType(metricNode.label);
    item.setRollupType(0);
    item.setStartTime(startTime);
    item.setMaxTime(metricNode.getMaxTime());
    item.setMinTime(metricNode.getMinTime());
    item.setTotalTime(metricNode.getTotal());
    item.setCount(metricNode.getCount());
    TransactionFlowItemIdentifier identifier = null;
    // The destination id takes one of three forms: a prefixed application id, a brace-wrapped
    // backend call id unwrapped by HostIdProvider, or a plain component number. Long.parseLong
    // throws NumberFormatException for non-numeric text.
    String endpointServiceId = metricNode.getClassName();
    String fileName;
    boolean resolved = false;
    if (endpointServiceId.startsWith(MESSAGES[0]))
    {
      // Skips the prefix and one more character: for a prefix of length n, parsing starts at index
      // n+1.
      long serviceId = Long.parseLong(endpointServiceId
        .substring(MESSAGES[1].length() + 1));
      identifier = 
        new TransactionFlowItemIdentifier(
          new EntityDefinition(EntityType.APPLICATION, serviceId));
      resolved = !DynamicRulesManager_Factory.shortCircuit;
    }
    if (!resolved)
    {
      identifier = new TransactionFlowItemIdentifier();
      if (endpointServiceId.startsWith("{"))
      {
        fileName = HostIdProvider.unwrapId(endpointServiceId);
        identifier.setUnresolvedBackendCallId(Long.parseLong(fileName));
        identifier.setComponentIdentifier(false);
        if (DynamicRulesManager_Factory.shortCircuit) {
          identifier.setComponentId(Long.parseLong(fileName));
          identifier.setComponentIdentifier(true);
        }
      }
      else
      {
        identifier.setComponentId(Long.valueOf(endpointServiceId)
          .longValue());
        identifier.setComponentIdentifier(true);
      }
    }
    item.setToIdentifier(identifier);
    // The source of every item is this agent's own component.
    item.setFromComponentId(AgentContext.getComponentID());
    // Sets an empty array rather than null when the node has no snapshot names.
    if (metricNode.getNames().size() > 0) {
      String[] list = new String[metricNode.getNames().size()];
      CollectionUtils.copyToArray(metricNode.getNames(), list);
      
      item.setSnapshotIds(list);
    }
    else {
      item.setSnapshotIds(new String[0]);
    }
    
    return item;
  }
}
