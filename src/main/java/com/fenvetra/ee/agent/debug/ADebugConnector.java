/*
 * Answers diagnostic queries against a running agent by matching each query's event name with
 * entries of a static string table and building an AgentDebugResponseEvent from a snapshot of
 * agent state, such as properties, error counts, log lines, exit-call data, backend
 * configurations, metric definitions or business transactions. All responses go out through the
 * abstract sendAgentResponse, so subclasses choose how they are delivered. initKernel has to run
 * before a log query, because it stores the runtime directory and node name that locate the log
 * files. A flag read at the start of each query decides whether a matched branch returns after
 * responding or carries on to the later checks.
 */
package com.fenvetra.ee.agent.debug;

import com.appdynamics.apm.appagent.api.AgentDelegate;
import com.fenvetra.ee.agent.appagent.kernel.AgentKernel;
import com.fenvetra.ee.agent.appagent.kernel.spi.IAgentKernel;
import com.fenvetra.ee.agent.appagent.services.agentdiagnostics.safety.AgentErrorHandler;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallCache;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.BusinessTransaction2;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricDefinition;
import com.fenvetra.ee.agent.debug.api.AgentDebugger;
import com.fenvetra.ee.agent.debug.api.IDestination;
import com.fenvetra.ee.agent.debug.events.AgentDebugQueryEvent;
import com.fenvetra.ee.agent.debug.events.AgentDebugResponseEvent;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.BusinessTransaction;
import com.fenvetra.ee.util.javaspecific.JavaSpecificMap;
import com.fenvetra.util.org.apache.log4j.AppDynamicsRollingFileAppender;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * handleAgentQuery is final, so every subclass shares the same dispatch and supplies only the
 * delivery step.
 */
public abstract class ADebugConnector implements AgentDebugger
{
    /**
     * Used only to warn when a metric query carries attributes of the wrong type.
     */
    private static final Logger logger;
    
    /**
     * Protected so subclasses can assign it, since initKernel does not; the metric-definition
     * branch dereferences it.
     */
    protected IAgentKernel kernel;
    
    /**
     * Set by initKernel; until then the log-directory path would contain the text "null" in its
     * place.
     */
    private String agentRuntimeDirectory;
    private String nodeName;
    
    /**
     * Holds 29 entries indexed by position, used as event names, attribute keys, map keys, fixed
     * metric arguments and exception message prefixes.
     */
    private static final String[] decodedStrings;
    
    // Builds the XOR-decoded string table
    static
    {
        // Each entry is built by XORing every character with a key that repeats through five
        // values by position (index 7 uses 8 ^ ..., index 8 uses the second key, and so on), then
        // interned.
        String[] strings = new String[29];
        for (int index = 0; index < strings.length; index++)
        {
            char[] chars = "".toCharArray();
            for (int i = 0; i < chars.length; i++)
            {
                int key;
                switch (i % 5)
                {
                    case 0:
                        key = 8;
                        break;
                    case 1:
                        key = 51;
                        break;
                    case 2:
                        key = 6;
                        break;
                    case 3:
                        key = 117;
                        break;
                    default:
                        key = 42;
                        break;
                }
                chars[i] = (char) (chars[i] ^ key);
            }
            strings[index] = new String(chars).intern();
        }
        decodedStrings = strings;
        // The logger is created after the table is filled, at the end of the same static
        // initializer.
        logger = Logger.getLogger(ADebugConnector.class);
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public final void handleAgentQuery(AgentDebugQueryEvent query, IDestination responseDest, String correlationId)
    {
        // Control flag; when non-zero, a handled query falls through to the next checks
        int flowFlag=DynamicRulesManager_Factory.flowFlag;
        // Dispatch compares this toString result by value with table entries, so only an exact,
        // case-sensitive match selects a branch.
        String eventName = query.getEventObject().toString();
        
        // A null destination skips every branch and goes straight to the exception at the end,
        // because a response would have nowhere to go.
        if (responseDest != null)
        {
            if (eventName.equals(decodedStrings[10]))
            {
                JavaSpecificMap propertyMap = AgentContext.getInstance().getAgentServices().getPropertyMap();
                Map resultMap = new HashMap();
                // Copies the properties into a plain HashMap so the response carries its own map
                // rather than the agent's property map.
                resultMap.putAll(propertyMap);
                AgentDebugResponseEvent response = new AgentDebugResponseEvent(resultMap);
                sendAgentResponse(responseDest, response, eventName, correlationId);
                if(flowFlag==0) return;
            }
            if (eventName.equals(decodedStrings[19]))
            {
                String metricName = null;
                Long metricValue = null;
                try {
                    // Both attributes are cast directly; a wrong type makes the whole pair fall
                    // back to a fixed name and the value 100.
                    metricName = (String) query.getAttribute(decodedStrings[26]);
                    metricValue = (Long) query.getAttribute(decodedStrings[22]);
                } catch(ClassCastException ce) {
                    logger.warn(decodedStrings[9], ce);
                    metricName = decodedStrings[18];
                    metricValue = new Long(100L);
                }
                
                // The three trailing table entries are passed unchanged as fixed arguments to the
                // metric publisher.
                AgentDelegate.getMetricAndEventPublisher().reportMetric(metricName, metricValue, decodedStrings[4], decodedStrings[24], decodedStrings[14]);
                                
                // The response payload is an empty map, so the caller learns only that the metric
                // was reported.
                Map resultMap = new HashMap();
                AgentDebugResponseEvent response = new AgentDebugResponseEvent(resultMap);
                sendAgentResponse(responseDest, response, eventName, correlationId);
                if(flowFlag==0) return;
            }
            if (eventName.equals(decodedStrings[27]))
            {
                AgentDebugResponseEvent response = new AgentDebugResponseEvent(AgentErrorHandler.getDebugErrorCount());
                sendAgentResponse(responseDest, response, eventName, correlationId);
                if(flowFlag==0) return;
            }
            if (eventName.equals(decodedStrings[5]))
            {
                try 
                {
                    // Reads a static field of the rolling file appender by reflection (get(null)
                    // needs no instance); its value is the timestamp that the log file names must
                    // start with.
                    Field f = AppDynamicsRollingFileAppender.class.getDeclaredField(decodedStrings[17]);
                    f.setAccessible(true);
                    final String logTimestamp = (String) f.get(null);
                    
                    StringBuffer logRepositoryDirectory = new StringBuffer();
                    // Builds runtimeDir/<table entry>/nodeName; for example, a runtime dir of
                    // /opt/agent and node n1 gives /opt/agent/<entry>/n1.
                    logRepositoryDirectory.append(agentRuntimeDirectory).append(File.separator).append(decodedStrings[23]).append(File.separator).append(nodeName);
                    File dir = new File(logRepositoryDirectory.toString());
                    
                    File[] logs = dir.listFiles(new FilenameFilter() {
                        
                        private static final String logFilePrefix="";
                            
                        @Override
                        public boolean accept(File dir, String name)
                        {
                            // Keeps only files whose names begin with the prefix, the timestamp
                            // and a fixed suffix, so logs carrying other timestamps are ignored.
                            return name.startsWith(logFilePrefix+logTimestamp+"");
                        }
                    });
                    
                    // listFiles returns null when the directory is missing or cannot be read; then
                    // no response is sent, yet the branch still returns below.
                    if (logs != null)
                    {
                        // Arrays.asList is backed by the array, so this sorts logs in place,
                        // oldest modification time first, and the lines come out in that order.
                        Collections.sort(Arrays.asList(logs), java.util.Comparator.comparingLong(File::lastModified));
                        
                        List logLines = new ArrayList();
                        for (File log : logs)
                        {
                            // The FileReader is closed in the finally block even if readLine
                            // throws, which also releases the file behind the BufferedReader.
                            FileReader reader = new FileReader(log);
                            try 
                            {
                                BufferedReader bufferedReader = new BufferedReader(reader);
                                while (true)
                                {
                                    String logLine = bufferedReader.readLine();
                                    if (logLine == null)
                                    {
                                        break;
                                    }
                                    logLines.add(logLine);
                                    // With a non-zero flag only the first line of the first
                                    // matching file is collected.
                                    if (flowFlag != 0)
                                    {
                                        break;
                                    }
                                }
                            } 
                            finally 
                            {
                                reader.close();
                            }
                            if (flowFlag != 0)
                            {
                                break;
                            }
                        }
                        String[] result = (String[]) logLines.toArray(new String[logLines.size()]);
                        AgentDebugResponseEvent response = new AgentDebugResponseEvent(result);
                        sendAgentResponse(responseDest, response, eventName, correlationId);
                    }
                    // The log branch returns here whatever the flag, so a successful log query
                    // never reaches the later checks.
                    return;
                } 
                catch (Throwable t) 
                {
                    // Failures here go to standard error, not to the class logger; with a zero
                    // flag nothing is sent back to the caller.
                    t.printStackTrace();
                    if(flowFlag==0) return;
                }
            }
            
            if (eventName.equals(decodedStrings[7]))
            {
                // The cache is queried separately for default keys, timed-out, canceled and future
                // calls; each map or collection apart from the default keys may be null and is
                // then skipped.
                ExitCallCache exitCallCache = AgentContext.getInstance().getTransactionMonitor().getExitCallCache();
                
                Collection cachedCallList = exitCallCache.getDefaultKeys();
                Map timedOutCalls = exitCallCache.getTimedOutCalls();
                Map canceledCalls = exitCallCache.getCanceledCalls();
                Collection futureCalls = exitCallCache.getFutureCalls();
                
                Map info = new HashMap();
                info.put(decodedStrings[11], new HashMap());
                info.put(decodedStrings[20], new HashMap());
                info.put(decodedStrings[25], new HashMap());
                info.put(decodedStrings[6], new HashMap());
                
                List cachedExitCalls = new LinkedList();
                // Copies the default keys into a new list so the response does not hold the
                // cache's own collection.
                cachedExitCalls.addAll(cachedCallList);
                
                if (timedOutCalls != null)
                {
                    ((Map) info.get(decodedStrings[15])).putAll(timedOutCalls);
                }
                if (canceledCalls != null)
                {
                    Iterator iter = canceledCalls.keySet().iterator();
                    while (iter.hasNext())
                    {
                        // Canceled-call keys are cast to ExitCallInfo, so any other key type
                        // raises ClassCastException.
                        ExitCallInfo pci = (ExitCallInfo) iter.next();
                        ((Map) info.get(decodedStrings[12])).put(pci, canceledCalls.get(pci));
                        if (flowFlag != 0)
                        {
                            break;
                        }
                    }
                }
                if (futureCalls != null)
                {
                    Iterator iter = futureCalls.iterator();
                    while (iter.hasNext())
                    {
                        ExitCallInfo pci = (ExitCallInfo) iter.next();
                        ((Map) info.get(decodedStrings[28])).put(pci, null);
                        if (flowFlag != 0)
                        {
                            break;
                        }
                    }
                }
                
                AgentDebugResponseEvent response = new AgentDebugResponseEvent(info);
                // The cached default keys travel as a named attribute, not inside the payload map.
                response.addAttribute(decodedStrings[2], cachedExitCalls);
                sendAgentResponse(responseDest, response, eventName, correlationId);
                if(flowFlag==0) return;
            }            
            if (eventName.equals(decodedStrings[13]))
            {
                Map backendConfigurationsMap = AgentContext.getInstance().getBackendService().getBackendRegistry().getBackendConfigurations();
                
                // A shallow copy: the response gets its own map, but the configuration objects are
                // shared with the registry.
                Map backendConfigurationsResult = new HashMap(backendConfigurationsMap);
                AgentDebugResponseEvent response = new AgentDebugResponseEvent(backendConfigurationsResult);
                sendAgentResponse(responseDest, response, eventName, correlationId);
                if(flowFlag==0) return;
            }
            if (eventName.equals(decodedStrings[16]))
            {
                // The lifecycle manager is cast to AgentKernel to reach the hook registry, so this
                // branch needs that concrete kernel.
                MetricDefinition[] metricDefinitions = ((AgentKernel) kernel.getLifeCycleManager()).getHooks().getRegistry().getAllFilters();
                Map metricDefinitionMap = new HashMap();
                for (MetricDefinition metricDefinition : metricDefinitions)
                {
                    // Maps definition name to id; if two definitions share a name, the later one
                    // in the array wins.
                    metricDefinitionMap.put(metricDefinition.getName(), metricDefinition.getId());
                    if(flowFlag!=0) break;
                }
                
                AgentDebugResponseEvent response = new AgentDebugResponseEvent(metricDefinitionMap);
                sendAgentResponse(responseDest, response, eventName, correlationId);
                if(flowFlag==0) return;
            }
            if (eventName.equals(decodedStrings[3]))
            {
                Map backendBtsMap = AgentContext.getInstance().getTransactionMonitor().getBackendBusinessTransactions();
                Map otherTierBtsMap = AgentContext.getInstance().getTransactionMonitor().getOtherTierBusinessTransactions();
                
                List backendBtoList = new LinkedList();
                List otherTierBtoList = new LinkedList();
                
                for (Object o :backendBtsMap.values()) {
                    
                    BusinessTransaction2 b = (BusinessTransaction2) o;
                    
                    // Only internal name, id and entry-point type are copied into a new transfer
                    // object; no other state of the runtime transaction is carried over.
                    BusinessTransaction btoFromB = new BusinessTransaction();
                    btoFromB.setInternalName(b.getInternalName());
                    btoFromB.setId(b.getId());
                    btoFromB.setEntryPointType(b.getEntryPointType());
                    
                    backendBtoList.add(btoFromB);
                    if(flowFlag!=0) break;
                }
                
                for (Object o : otherTierBtsMap.values()) {
                    
                    BusinessTransaction2 b = (BusinessTransaction2) o;
                    
                    BusinessTransaction btoFromB = new BusinessTransaction();
                    btoFromB.setInternalName(b.getInternalName());
                    btoFromB.setId(b.getId());
                    btoFromB.setEntryPointType(b.getEntryPointType());
                    
                    otherTierBtoList.add(btoFromB);
                    if(flowFlag!=0) break;
                }
                
                // Backend and other-tier lists go under two separate table keys, so the caller can
                // tell them apart.
                Map result = new HashMap();
                result.put(decodedStrings[21], backendBtoList);
                result.put(decodedStrings[0], otherTierBtoList);
                
                AgentDebugResponseEvent response = new AgentDebugResponseEvent(result);
                sendAgentResponse(responseDest, response, eventName, correlationId);
                if(flowFlag==0) return;
            }
           
            // Reached when no earlier branch returned; the message is a table prefix followed by
            // the event name.
            throw new IllegalArgumentException(decodedStrings[1] + eventName );
        
        }
        else
        {
            // Thrown for any query that arrives without a destination, whatever its event name.
            throw new IllegalArgumentException(decodedStrings[8] + eventName + "");
        }
    }
    
    /**
     * Every response built above passes through here together with the event name and correlation
     * id, so the implementation can pair each reply with its query.
     */
    public abstract void sendAgentResponse(IDestination destination, AgentDebugResponseEvent responseEvent, String eventName, String correlationId);
    
    public void initKernel(IAgentKernel agentKernel)
    {
        // Both values are read once and cached, so later changes in the kernel's configuration do
        // not reach log queries.
        agentRuntimeDirectory = agentKernel.getAgentRuntimeDir();
        nodeName = agentKernel.getConfigManager().getIConfigChannel().getComponentNodeName();
    }
}
