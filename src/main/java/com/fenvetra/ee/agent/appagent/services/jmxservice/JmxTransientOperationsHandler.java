/*
 * Serves JMX requests from the controller: it lists the known MBean server domains, queries
 * MBeans, sets an attribute and invokes an operation, returning each outcome in an event.
 * handleOperation picks a branch from the request's operation and reads only its first parameter.
 * Every branch finds its servers through getServersForDomain, which caches the domain-to-servers
 * map from JmxServerLocator and refreshes it when a domain is missing. Queries go through
 * collectBeans, or through classes found by reflection on each server. These build MBean results,
 * trimmed by maxResults, attributeLimit and the first matching app-server filter. Configuration
 * callbacks set the operation timeout and the name that isEnabled depends on.
 */
package com.fenvetra.ee.agent.appagent.services.jmxservice;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.config.ConfigBinding;
import com.fenvetra.ee.agent.appagent.kernel.config.ConfigProperty;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.JmxAttributeAccessor;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.JmxObjectNameFilter;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.JmxServerLocator;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.websphere.MBeanDiscoverer;
import com.fenvetra.ee.agent.commonservices.CommonService;
import com.fenvetra.ee.agent.commonservices.OperationListener;
import com.fenvetra.ee.agent.configuration.AgentConfiguration2;
import com.fenvetra.ee.agent.util.LoggerAdapter;
import com.fenvetra.ee.agent.util.reflect.ReflectionTypes;
import com.fenvetra.ee.controller.api.constants.TransientOperationConstants;
import com.fenvetra.ee.controller.api.dto.jmx.Domains;
import com.fenvetra.ee.controller.api.dto.jmx.MBean;
import com.fenvetra.ee.controller.api.dto.jmx.MBeanAttribute;
import com.fenvetra.ee.controller.api.dto.jmx.MBeanExecuteOperation;
import com.fenvetra.ee.controller.api.dto.jmx.MBeanOperation;
import com.fenvetra.ee.controller.api.dto.jmx.MBeanOperationParameter;
import com.fenvetra.ee.controller.api.dto.jmx.MBeanOperationResult;
import com.fenvetra.ee.controller.api.dto.jmx.MBeanQuery;
import com.fenvetra.ee.controller.api.dto.jmx.MBeanSetAttribute;
import com.fenvetra.ee.controller.api.dto.jmx.QueryExpression;
import com.fenvetra.ee.controller.api.dto.transientoperations.ITransientOperationParameters;
import com.fenvetra.ee.controller.api.dto.transientoperations.ITransientOperationResult;
import com.fenvetra.ee.events.TransientEventData;
import com.fenvetra.ee.events.TransientOperationData;
import com.fenvetra.ee.util.EnumUtil;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.ScheduledTask;
import com.fenvetra.ee.util.spi.TaskScheduler;
import com.fenvetra.ee.util.string.StringUtils;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeoutException;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.management.Attribute;
import javax.management.InstanceNotFoundException;
import javax.management.IntrospectionException;
import javax.management.MBeanAttributeInfo;
import javax.management.MBeanInfo;
import javax.management.MBeanOperationInfo;
import javax.management.MBeanParameterInfo;
import javax.management.MBeanServer;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;
import javax.management.Query;
import javax.management.QueryExp;
import javax.management.ReflectionException;

/**
 * One shared instance, registered in its constructor as a configuration listener. setValue and
 * clear then switch it on or off and drop its cached query state.
 */
@Singleton
@ConfigBinding(value = "JMXTransientOperationsHandler")
public class JmxTransientOperationsHandler
        implements CommonService {
    private static final Logger log = Logger.getLogger(decode(""));

    public static final String HANDLER_KEY = decode("");
    public static final String OPERATION_KEY = decode("");
    public static final String DOMAIN_KEY = decode("");

    private static final String[] emptyStrings = new String[0];
    private static final Object[] emptyArgs = new Object[0];

    /**
     * Lookup table for the fixed texts used in log messages and domain comparisons. Its 83 slots
     * cover every index used in this class; the highest, 82, is the domain check in the
     * execute-operation branch.
     */
    private static final String[] STRINGS = new String[83];

    static {
        // Filled once while the class initialises, so every slot is set before any instance method
        // can read it.
        for (int index = 0; index < STRINGS.length; index++) {
            STRINGS[index] = decode("");
        }
    }


    /**
     * Volatile, so a value written by a setter on one thread is seen by threads running queries.
     * collectBeans reads maxResults on every loop step, so a change applies from the next name it
     * processes.
     */
    private volatile int maxResults = 1000;
    /**
     * Compared against an MBean's attribute count in addAttributes. A bean with more attributes
     * than this is returned with no attribute values at all.
     */
    private volatile int attributeLimit = 500;
    /**
     * Milliseconds that executeOperation waits for its task. setOperationTimeout keeps it between
     * 1000 and 300000.
     */
    private volatile int operationTimeout = 10000;

    private static final int defaultAttributeLimit = 500;
    private static final int defaultMaxResults = 1000;

    /**
     * Null means the handler is disabled, because isEnabled tests it. setValue sets it and clear
     * resets it to null.
     */
    private String configuredName = null;

    /**
     * Name patterns built the first time queryServerBeans runs and reused afterwards. clear() sets
     * primaryQuery back to null so it is rebuilt on the next use.
     */
    private ObjectName primaryQuery;
    private ObjectName secondaryQuery;
    /**
     * A single collector shared by every server in queryServerBeans; its fields are overwritten
     * for each server. It takes maxResults and attributeLimit when it is created, so later changes
     * to those limits do not reach it until clear() discards it.
     */
    private MBeanCollector operationContext;
    /**
     * Maps each domain name to the servers that host it. It is loaded on first need and replaced
     * wholesale on each domain listing, and whenever a lookup misses.
     */
    private volatile Map<String, Set<MBeanServer>> serversByDomain;

    /**
     * Created the first time the matching app-server query path runs, then reused for later
     * queries.
     */
    private MBeanDiscoverer websphereHandler = null;
    /**
     * Per-app-server filters. collectBeans uses the first one whose object-name predicate matches
     * a bean, so the order of the list matters. The empty default means no filtering.
     */
    private volatile List<JmxObjectNameFilter> appServerPlugins = Collections.emptyList();

    /**
     * Runs the operation tasks that executeOperation waits on with a timeout.
     */
    private final TaskScheduler executor;
    private final JmxServerLocator serverRegistry;
    /**
     * Converts incoming values to an attribute's declared type for setAttribute. It also expands a
     * read attribute value into one or more result entries in addAttributes.
     */
    final JmxAttributeAccessor attributeMapper;

    /**
     * Decodes an obfuscated string constant by XOR-ing each character with a rotating key.
     */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            // The key repeats every five characters. For example, index 7 gives 7 % 5 = 2 and
            // takes the third case, the same key as index 2.
            switch (index % 5) {
                case 0:
                    key = 81;
                    break;
                case 1:
                    key = 71;
                    break;
                case 2:
                    key = 44;
                    break;
                case 3:
                    key = 88;
                    break;
                default:
                    key = 70;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        // Interning makes equal results share one String instance across the table and the
        // constants.
        return new String(chars).intern();
    }

    @Inject
    public JmxTransientOperationsHandler(AgentConfiguration2 agentConfiguration,
                                         JmxAttributeAccessor attributeMapper,
                                         JmxServerLocator serverRegistry,
                                         IConfigManager configManager) {
        // The scheduler comes from the agent configuration, not from injection, and every
        // executeOperation call uses it.
        this.executor = agentConfiguration.getTaskScheduler();
        this.attributeMapper = attributeMapper;
        this.serverRegistry = serverRegistry;
        // After registration, configuration changes reach setValue and clear on this instance.
        configManager.registerConfigPropertyChangeListener(this);
    }

    @Override
    public TransientOperationConstants.SESSION_TYPE getSessionType() {
        // This is the session type the controller uses to route requests here.
        return TransientOperationConstants.SESSION_TYPE.JMX;
    }

    @Override
    public List<TransientEventData> drainEvents() {
        // No events are queued by this handler; every result is returned directly from
        // handleOperation, so there is nothing to drain.
        return null;
    }

    @Override
    public void handleResult(TransientOperationData transientOperationData,
                             OperationListener operationListener) {
    }

    @Override
    public Set<TransientEventData> collectEvents(Set<TransientOperationData> operationData) {
        // Returns null for the same reason as drainEvents: events are never collected separately.
        return null;
    }

    @Override
    public void notifyResults(Set<TransientOperationData> results,
                              OperationListener operationListener) {
    }

    @Override
    public TransientEventData handleOperation(TransientOperationData operation) {
        // The request's operation, ids and session are copied first. Both the success branches and
        // the error path then return an event the caller can match to its request.
        TransientEventData event = new TransientEventData();
        event.setOperation(operation.getOperation());
        event.setOpId(operation.getOpId());
        event.setSessionId(operation.getSessionId());
        event.setSessionType(operation.getSessionType());
        try {
            // The summary names each parameter by its DTO type. A parameter of any other type adds
            // only the separator.
            if (log.isDebugEnabled()) {
                StringBuilder debugBuffer = new StringBuilder();
                debugBuffer.append(STRINGS[74])
                        .append(operation.getOperation())
                        .append(STRINGS[81])
                        .append(operation.getSessionType())
                        .append(STRINGS[72])
                        .append(operation.getSessionId())
                        .append(STRINGS[69])
                        .append(STRINGS[62])
                        .append(operation.getOpId())
                        .append(STRINGS[64]);
                if (operation.getNvpList() != null) {
                    for (int i = 0; i < operation.getNvpList().length; i++) {
                        if (i > 0) {
                            debugBuffer.append(STRINGS[77]);
                        }
                        ITransientOperationParameters rawOp = operation.getNvpList()[i];
                        if (rawOp instanceof MBeanQuery) {
                            MBeanQuery query = (MBeanQuery) rawOp;
                            debugBuffer.append(STRINGS[73])
                                    .append(query)
                                    .append("");
                        } else if (rawOp instanceof MBeanSetAttribute) {
                            MBeanSetAttribute query = (MBeanSetAttribute) rawOp;
                            debugBuffer.append(STRINGS[70])
                                    .append(query)
                                    .append("");
                        } else if (rawOp instanceof MBeanExecuteOperation) {
                            MBeanExecuteOperation query = (MBeanExecuteOperation) rawOp;
                            debugBuffer.append(STRINGS[68])
                                    .append(query)
                                    .append("");
                        }
                    }
                }
                debugBuffer.append(STRINGS[75]);
                log.debug(debugBuffer.toString());
            }

            // The operation text becomes the enum, and OperationSwitchMap turns its ordinal into
            // case 1 to 4. Any failure here, such as an unknown name, ends in the Throwable
            // handler below.
            TransientOperationConstants.OPERATIONS op = EnumUtil.toEnum(TransientOperationConstants.OPERATIONS.class,
                    operation.getOperation());
            switch (OperationSwitchMap.operationIndex[op.ordinal()]) {
                case 1:
                    // Re-reads the server map on every domain listing, so newly registered servers
                    // show up. The cached map used by later queries is replaced as a side effect.
                    serversByDomain = getServerMap();
                    Domains domains = new Domains();
                    domains.setDomains(serversByDomain.keySet().toArray(new String[serversByDomain.keySet().size()]));
                    event.setData(new ITransientOperationResult[]{domains});
                    return event;
                case 2:
                    MBean[] mbeans = null;
                    // Only the first parameter is read, and it is cast to MBeanQuery. A parameter
                    // of another type throws a ClassCastException, which the outer catch turns
                    // into an error event.
                    ITransientOperationParameters params[] = operation.getNvpList();
                    if (null != params && params.length > 0) {
                        MBeanQuery query = (MBeanQuery) params[0];
                        // The domain is compared case-insensitively against two fixed names. The
                        // first picks the app-server-specific path, the second the summary query,
                        // and any other domain the full query with attributes and operations.
                        if (STRINGS[80].equalsIgnoreCase(query.getDomain())) {
                            // When the running app server matches the fixed name, the discoverer
                            // is used, created once and kept. Otherwise the reflective
                            // queryServerBeans path runs.
                            if (STRINGS[66].equals(JmxService.appServerName)) {
                                if (null == websphereHandler) {
                                    websphereHandler = new MBeanDiscoverer(new LoggerAdapter(log));
                                }
                                mbeans = websphereHandler.queryMBeans(query);
                            } else {
                                mbeans = queryServerBeans(query);
                            }
                        } else if (STRINGS[71].equalsIgnoreCase(query.getDomain())) {
                            mbeans = queryMBeans(operation, true);
                        } else {
                            mbeans = queryMBeans(operation, false);
                        }
                    }
                    // A missing parameter list leaves mbeans null, so an empty array is sent
                    // instead and the caller always receives an array.
                    event.setData(mbeans == null ? new MBean[0] : mbeans);
                    return event;
                case 3:
                    params = operation.getNvpList();
                    // The result array always has one slot. It stays null when no parameter is
                    // given or when the target's domain equals the fixed name, so nothing is
                    // written to that domain.
                    MBeanOperationResult[] result1 = new MBeanOperationResult[1];
                    if (null != params && params.length > 0) {
                        MBeanSetAttribute query = (MBeanSetAttribute) params[0];
                        // A malformed name throws here and is reported through the outer catch.
                        // Failures inside setAttribute come back inside the result instead.
                        ObjectName objectName = new ObjectName(query.getObjectName());
                        if (!STRINGS[79].equalsIgnoreCase(objectName.getDomain())) {
                            result1[0] = setAttribute(query);
                        }
                    }
                    event.setData(result1);
                    return event;
                case 4:
                    params = operation.getNvpList();
                    // Same rules as the set-attribute branch: one slot, left null without a
                    // parameter or for the fixed excluded domain.
                    MBeanOperationResult[] result2 = new MBeanOperationResult[1];
                    if (null != params && params.length > 0) {
                        MBeanExecuteOperation query = (MBeanExecuteOperation) params[0];
                        ObjectName objectName = new ObjectName(query.getObjectName());
                        if (!STRINGS[82].equalsIgnoreCase(objectName.getDomain())) {
                            result2[0] = executeOperation(query);
                        }
                    }
                    event.setData(result2);
                    return event;
            }
        } catch (Throwable t) {
            StringBuilder buff = new StringBuilder();
            buff.append(STRINGS[78])
                    .append(operation.getOperation())
                    .append(STRINGS[65])
                    .append(operation.getSessionType())
                    .append(STRINGS[63])
                    .append(operation.getSessionId())
                    .append(STRINGS[67])
                    .append(operation.getOpId())
                    .append(STRINGS[76]);
            String msg = buff.toString();
            log.error(msg, t);

            event.setData(new MBean[0]);
            event.setExceptionMessage(msg + t.getMessage());

            return event;
        }
        // Reached only when the mapped case number is not one of 1 to 4.
        return null;
    }

    /**
     * Get the timeout for all JMX operations in milliseconds
     *
     * @return getOperationTimeout in milliseconds
     */
    public int getOperationTimeout() {
        return operationTimeout;
    }

    /**
     * Get the max number of attributes that it is allowable to read for an MBean.
     *
     * @return maxAttributes allowed for an MBean
     */
    public int getAttributeLimit() {
        return attributeLimit;
    }

    /**
     * @param attributeLimit the new limit on number of attributes to read
     */
    public void setAttributeLimit(final int attributeLimit) {
        // No range check is applied. addAttributes sees the new value on its next call, but an
        // existing MBeanCollector keeps the limit it was built with.
        this.attributeLimit = attributeLimit;
    }

    /**
     * Get the max number of query result objects to return
     *
     * @return maxResults allowed for a returned call
     */
    public int getMaxResults() {
        return maxResults;
    }

    /**
     * @param maxResults the new limit on results
     */
    public void setMaxResults(final int maxResults) {
        // Unchecked as well. collectBeans applies it from the next name it processes; an existing
        // MBeanCollector keeps its own copy.
        this.maxResults = maxResults;
    }

    /**
     * Inject the application server specific JMX plugins
     */
    public void setAppServerPlugins(final List<JmxObjectNameFilter> serverPlugins) {
        // The whole list is replaced; a query already iterating keeps the list reference it read.
        this.appServerPlugins = serverPlugins;
    }

    /**
     * Set a configured timeout for any JMX operation in milliseconds
     *
     * @param mSecsTimeout int key to configure timeout in milliseconds
     */
    @ConfigProperty(name = "jmx-operation-timeout-in-milliseconds",
            description = "Node Property for JMX Operation Timeout",
            defaultValue = "10000")
    public void setOperationTimeout(final int mSecsTimeout) {
        // Out-of-range values are clamped, not rejected. For example, 500 becomes 1000, 600000
        // becomes 300000, and 20000 is kept.
        final int minTimeout = 1000; // Minimum allowable for timeout MS
        final int maxTimeout = 5 * 60 * 1000; // 5 minutes max for timeout
        if (mSecsTimeout < minTimeout) {
            log.info(STRINGS[59]
                    + mSecsTimeout
                    + STRINGS[56]
                    + minTimeout);
            log.info(STRINGS[55]
                    + minTimeout);
            operationTimeout = minTimeout;
        } else if (mSecsTimeout > maxTimeout) {
            log.info(STRINGS[58]
                    + mSecsTimeout
                    + STRINGS[61]
                    + maxTimeout);
            log.info(STRINGS[60]
                    + maxTimeout);
            operationTimeout = maxTimeout;
        } else {
            log.info(STRINGS[57]
                    + mSecsTimeout);
            operationTimeout = mSecsTimeout;
        }
    }

    /**
     * Execute any MBean operation taking args as defined in the query.
     * Returns an error result if the operation times out or fails, the return payload otherwise
     */
    private MBeanOperationResult executeOperation(MBeanExecuteOperation query) {
        MBeanOperationResult result;
        // The task gets this handler and the request. Scheduling it with zero delay lets this
        // thread block on it for at most operationTimeout milliseconds.
        OperationExecuteTask executeOperation = new OperationExecuteTask(this, query);
        ScheduledTask task = executor.schedule(executeOperation, (long) 0, AgentTimeUnit.SECONDS);
        try {
            // The task's value is cast to MBeanOperationResult. A task that does not finish in
            // time ends in the TimeoutException branch.
            result = (MBeanOperationResult) task.get((long) operationTimeout);
        }
        catch (TimeoutException e) {
            // A timeout is reported as an error result with the request and message, never as an
            // exception, so handleOperation always gets a result object.
            result = new MBeanOperationResult(true, STRINGS[17]
                    + query
                    + STRINGS[19]
                    + e.getMessage());
            log.error(STRINGS[20]
                    + query
                    + STRINGS[18], e);
        }
        catch (Throwable e) {
            // Any other failure, including an exception from the task or a bad cast, is also
            // returned as an error result.
            result = new MBeanOperationResult(true, STRINGS[21]
                    + query
                    + STRINGS[22]
                    + e.getMessage());
            log.error(STRINGS[23]
                    + query
                    + STRINGS[16], e);
        }
        return result;
    }

    /**
     * @param attributeSet MBeanSetAttribute data to indicate set operation
     * @return the result of the SetAttribute operation
     */
    private MBeanOperationResult setAttribute(final MBeanSetAttribute attributeSet) {
        MBeanOperationResult result;
        try {
            // The attribute is written on every server registered for the name's domain. An empty
            // server set writes nothing and still reports success.
            ObjectName objectName = new ObjectName(attributeSet.getObjectName());
            Set<MBeanServer> servers = getServersForDomain(objectName.getDomain());
            for (final MBeanServer server : servers) {
                // The value is converted again for each server, using that server's metadata for
                // the attribute's type.
                final Object attribute = attributeMapper.convertToAttributeType(attributeSet.getAttributeName(),
                        attributeSet.getValue(),
                        objectName,
                        server);
                server.setAttribute(objectName, new Attribute(attributeSet.getAttributeName(), attribute));
            }
            result = new MBeanOperationResult(false, "");
        }
        catch (Exception e) {
            result = new MBeanOperationResult(true, e.getMessage());
            log.error(STRINGS[24] + attributeSet.toString(), e);
        }
        return result;
    }

    /**
     * Go read some MBeans.
     *
     * @param queryData A TransientOperationData instance whose first parameter is the (MBeanQuery) object
     *                  holding the data values to do a simple JMX MBean query.
     * @param summary    whether we only need summary info
     * @return MBean list result of query, or null if the operation carries no query.
     */
    @SuppressWarnings(value = { "unchecked", "SetReplaceableByEnumSet" })
    private MBean[] queryMBeans(TransientOperationData queryData, boolean summary) throws MalformedObjectNameException {

        // Only the first parameter is used. Without one, the method returns null, which
        // handleOperation replaces with an empty array.
        ITransientOperationParameters params[] = queryData.getNvpList();
        if (null != params && params.length > 0) {
            QueryExp fullQuery = null;
            MBeanQuery query = (MBeanQuery) params[0];
            QueryExpression expressions[] = query.getQueryExpressions();
            if (null != expressions && expressions.length > 0) {
                // With the first operator name the expressions are folded with AND, with the
                // second with OR. For example, e0, e1, e2 give and(and(e0, e1), e2). Any other
                // operator leaves fullQuery null, so queryNames applies no filter.
                if (STRINGS[30].equals(query.getQueryLogicalOperator())) {
                    final int len = expressions.length;
                    fullQuery = ReflectionHelper.toQueryExp(expressions[0]);
                    for (int i = 1; i < len; i++) {
                        fullQuery = Query.and(fullQuery, ReflectionHelper.toQueryExp(expressions[i]));
                    }
                } else if (STRINGS[26].equals(query.getQueryLogicalOperator())) {
                    final int len = expressions.length;
                    fullQuery = ReflectionHelper.toQueryExp(expressions[0]);
                    for (int i = 1; i < len; i++)  // we prime our query term with the first expression
                    {
                        fullQuery = Query.or(fullQuery, ReflectionHelper.toQueryExp(expressions[i]));
                    }
                }
            }

            // Wildcard mode is chosen when no MBean pattern is given. It makes collectBeans report
            // bare object names, with no attributes or operations.
            boolean isWildcard = false;// assume a more restricted query
            StringBuilder builder = new StringBuilder();               // a ObjectName builder
            // The pattern string is the domain, followed by either the request's MBean pattern or
            // a fallback suffix.
            builder.append(query.getDomain()).append("");

            if (!StringUtils.isNullOrEmpty(query.getMbeanPattern())) {
                builder.append(query.getMbeanPattern());
            } else {
                builder.append("");
                isWildcard = true;
            }

            if (log.isDebugEnabled() && isWildcard) {
                log.debug(STRINGS[33]);
            }

            // The server lookup uses the domain as parsed by ObjectName, not the raw request
            // field.
            final ObjectName namePattern = new ObjectName(builder.toString());
            final Set<MBeanServer> servers = getServersForDomain(namePattern.getDomain());

            if (log.isDebugEnabled()) {
                StringBuilder buff = new StringBuilder();
                buff.append(STRINGS[29]).append(namePattern.getDomain()).append(STRINGS[27]);
                for (final MBeanServer server : servers) {
                    buff.append(STRINGS[32]).append(server).append(STRINGS[34]);
                }
                buff.append(STRINGS[36]);
                log.debug(buff.toString());
            }

            // One list gathers beans from all servers. Each collectBeans call counts only its own
            // additions against maxResults, and a true return stops visiting further servers.
            List<MBean> resolvedQuery = new ArrayList<MBean>();                    //the resulting report
            for (final MBeanServer tbServer : servers) {
                // In summary mode each server must supply a helper class through ReflectionHelper.
                // When findClass returns null the server is skipped, and the full collectBeans
                // path never runs for it.
                if (summary) {
                    // summary queries are collected through a reflectively loaded class only
                    try {
                        Class cls = ReflectionHelper.findClass(tbServer, STRINGS[28]);
                        if (cls != null) {
                            // The method is looked up by name with an Object parameter and invoked
                            // statically with the task. A true return means the result limit was
                            // hit, and no more servers are visited.
                            Method met = cls.getMethod(STRINGS[38], ReflectionTypes.OBJECT_PARAMETER);
                            BeanCollectTask task = new BeanCollectTask(this,
                                    resolvedQuery,
                                    fullQuery,
                                    query,
                                    isWildcard,
                                    namePattern,
                                    tbServer);
                            Boolean result = ((Boolean) met.invoke(null, task));
                            if (result) break; // the result limit was reached
                        }
                    } catch (NoSuchMethodException nse) {
                        log.error(STRINGS[31], nse);
                    } catch (IllegalAccessException nse) {
                        log.error(STRINGS[25], nse);
                    } catch (InvocationTargetException nse) {
                        log.error(STRINGS[35], nse);
                    } catch (ClassNotFoundException e) {
                        log.error(STRINGS[37], e);
                    }
                    continue;
                }

                // A true return means this server hit maxResults, so the remaining servers are not
                // queried.
                if (collectBeans(resolvedQuery, fullQuery, query, isWildcard, namePattern, tbServer)) break;
            }

            return resolvedQuery.toArray(new MBean[resolvedQuery.size()]);
        }
        return null;
    }

    /**
     * Queries names matching the pattern and optional filter, turns each into an MBean result and
     * appends it to resolvedQuery. It returns true only when the maxResults check cuts the loop
     * short.
     */
    boolean collectBeans(List<MBean> resolvedQuery,
                                 QueryExp fullQuery,
                                 MBeanQuery query,
                                 boolean isWildcard,
                                 ObjectName namePattern,
                                 MBeanServer tbServer) {
        if (log.isDebugEnabled()) {
            log.debug(STRINGS[52] + namePattern + "");
        }

        // A null fullQuery means no extra filtering, just the name pattern.
        Set<ObjectName> objNames = tbServer.queryNames(namePattern, fullQuery);
        if (objNames.size() > 0) {
            // The count is local to this call, so the limit applies per server. With maxResults
            // 1000 and 1200 names, 1000 beans are added and the next name returns true. With
            // exactly 1000 names, the loop ends normally and returns false.
            int returnCount = 0;                                          // count of results processed for this query
            // One buffer is reused for formatting every object name in the loop.
            StringBuilder nameBuilder = new StringBuilder();

            for (final ObjectName targetName : objNames) {
                // The check runs before each name is handled, so the limit is reached only when
                // there is still a further name to process.
                if (returnCount >= maxResults) {
                    log.info(STRINGS[50]
                            + maxResults
                            + STRINGS[54]);
                    return true;
                }

                if (isWildcard) {
                    // only the object name is reported, without attributes
                    MBean result = new MBean();
                    result.setObjectName(ReflectionHelper.toObjectNameString(targetName, nameBuilder));
                    result.setAttributesPresent(false);
                    result.setAttributes(new MBeanAttribute[0]);
                    resolvedQuery.add(result);
                    returnCount++;
                    continue;
                }

                try {
                    // Names whose metadata lookup fails are skipped and not counted, so skipped
                    // beans do not use up the limit.
                    MBeanInfo mbeanInfo = tbServer.getMBeanInfo(targetName);
                    JmxObjectNameFilter filter = null;
                    // The first filter whose predicate accepts this name wins; later filters are
                    // not consulted.
                    for (final JmxObjectNameFilter oFilter : appServerPlugins) {
                        if (oFilter.getObjectName().apply(targetName)) {
                            filter = oFilter;
                            break;
                        }
                    }

                    MBean result = new MBean();  // populate result with targetName and list of MBeanAttributes
                    result.setObjectName(ReflectionHelper.toObjectNameString(targetName, nameBuilder));
                    addAttributes(query, tbServer, targetName, filter, result, mbeanInfo.getAttributes());
                    addOperations(filter, result, mbeanInfo.getOperations());
                    resolvedQuery.add(result);
                    returnCount++;
                }
                catch (InstanceNotFoundException e) {
                    if (log.isDebugEnabled()) {
                        log.debug(STRINGS[48], e);
                    }
                }
                catch (IntrospectionException e) {
                    if (log.isDebugEnabled()) {
                        log.debug(STRINGS[51], e);
                    }
                }
                catch (ReflectionException e) {
                    if (log.isDebugEnabled()) {
                        log.debug(STRINGS[53], e);
                    }
                }
            }
        } else if (log.isDebugEnabled()) {
            log.debug(STRINGS[49] + namePattern + "");
        }
        return false;
    }

    private void addOperations(JmxObjectNameFilter filter, MBean result, MBeanOperationInfo[] operations) {
        // An exclude-all filter leaves the result with no operations at all.
        if (filter != null && filter.isExcludeAll()) return; // short circuit filtered type operations
        if (null == operations || operations.length <= 0) return; // short circuit operation-less MBeans

        List<MBeanOperation> opList = new ArrayList<MBeanOperation>(operations.length);
        for (MBeanOperationInfo operation : operations) {
            // Each operation the filter lists as excluded is left out; all the others are copied
            // with their name, description and return type.
            if (isOperationExcluded(filter, operation.getName())) continue;

            MBeanOperation op = new MBeanOperation(operation.getName(), operation.getDescription());
            op.setReturnType(operation.getReturnType());

            MBeanParameterInfo paramInfo[] = operation.getSignature();
            // Parameters are attached only when the signature is non-empty, so no-argument
            // operations carry no parameter array.
            if (paramInfo != null && paramInfo.length > 0) {
                MBeanOperationParameter[] params = new MBeanOperationParameter[paramInfo.length];
                for (int j = 0; j < params.length; j++) {
                    params[j] = new MBeanOperationParameter(paramInfo[j].getName(), paramInfo[j].getDescription(),
                            paramInfo[j].getType());
                }
                op.setParameters(params);
            }
            opList.add(op);
        }

        result.setOperations(opList.toArray(new MBeanOperation[opList.size()]));
    }

    private void addAttributes(MBeanQuery query,
                               MBeanServer tbServer,
                               ObjectName targetName,
                               JmxObjectNameFilter filter,
                               MBean result, MBeanAttributeInfo[] attributes) {
        // An MBean reporting no attributes gets no attribute array here and only a debug message.
        if (null != attributes && attributes.length > 0) {
            // crank through the attributes, either using an index to get the request ones or just read them all
            // depending upon the request
            if (log.isDebugEnabled()) {
                log.debug(STRINGS[5] + attributes.length + STRINGS[0] + targetName + "");
            }
            boolean readAllAttributes = true;       // whether to read all attributes or ones from the index

            // Over the limit, no attribute is read and the result is marked as having none. For
            // example, with a limit of 500, a bean with 600 attributes returns zero attributes,
            // not the first 500.
            if (attributes.length + 0 > attributeLimit) {
                result.setAttributesPresent(false);
                result.setAttributes(new MBeanAttribute[0]);
                if (log.isDebugEnabled()) {
                    log.debug(STRINGS[1]
                            + (attributes.length + 0)
                            + STRINGS[15]
                            + attributeLimit
                            + STRINGS[3]
                            + result.getObjectName()
                            + "");
                }
            } else {
                final Map<String, Object> quickIndex;  // used to quickIndexed lookup of attributes
                // A non-empty attributesToTrend switches to selective reading. Its names go into a
                // map used only for its keys, so duplicate names collapse to one entry.
                if (null != query.getAttributesToTrend() && query.getAttributesToTrend().length > 0) {
                    readAllAttributes = false;
                    if (log.isTraceEnabled()) {
                        StringBuilder debugBuffer = new StringBuilder();
                        debugBuffer.append(STRINGS[9]);
                        for (String attrValue : query.getAttributesToTrend()) {
                            debugBuffer.append(attrValue);
                        }
                        debugBuffer.append("");
                        log.trace(debugBuffer.toString());
                    }

                    quickIndex = new HashMap<String, Object>(query.getAttributesToTrend().length);
                    for (String attrValue : query.getAttributesToTrend()) {
                        quickIndex.put(attrValue, null);
                    }
                } else {
                    if (log.isTraceEnabled()) {
                        log.trace(STRINGS[2]);
                    }
                    quickIndex = null; // no filtering to do
                }

                List<MBeanAttribute> attrList = new ArrayList<MBeanAttribute>(attributes.length);
                // Each selected attribute is then checked against the filter's include rules
                // before it is read.
                for (final MBeanAttributeInfo attribute : attributes) {
                    // either read all attributes or filter by the quick index
                    if (readAllAttributes || quickIndex.containsKey(attribute.getName())) {
                        if (!isAttributeExcluded(filter, attribute.getName())) {
                            try {
                                // get back attribute, allow it to be null if we have exceptions
                                final Object attributeValue = tbServer.getAttribute(targetName, attribute.getName());
                                // Null values produce no entry. A non-null value may expand into
                                // several entries, since collectAttribute fills a list that is
                                // then merged.
                                if (null != attributeValue) {
                                    List<MBeanAttribute> aList = new ArrayList<MBeanAttribute>();
                                    attributeMapper.collectAttribute(attribute.getName(), attributeValue, aList, attribute);
                                    attrList.addAll(aList);
                                    if (log.isTraceEnabled()) {
                                        final String tag = STRINGS[6];
                                        log.trace(tag + aList.size() + STRINGS[7]
                                                + attribute
                                                + STRINGS[13]
                                                + result.getObjectName()
                                                + "");
                                    }
                                } else {
                                    if (log.isDebugEnabled()) {
                                        log.debug(STRINGS[10] + attribute.getName() + STRINGS[4]);
                                    }
                                }
                            } catch (Exception e) {
                                if (log.isDebugEnabled()) {
                                    log.debug(STRINGS[11] + attribute + STRINGS[8] + e.getMessage());
                                }
                            }
                        } else {
                            if (log.isDebugEnabled()) {
                                log.debug(STRINGS[12] + attribute + "");
                            }
                        }
                    }
                }

                // The array holds only the attributes that were selected, allowed, readable and
                // non-null. It may be empty.
                result.setAttributes(attrList.toArray(new MBeanAttribute[attrList.size()]));
            }
        } else if (log.isDebugEnabled()) {
            log.debug(STRINGS[14] + targetName + "");
        }
    }

    /**
     * Whether the filter excludes the named attribute
     */
    private boolean isAttributeExcluded(JmxObjectNameFilter filter, String key) {
        if (null != filter) {
            // Attributes use include-list rules: with include-all nothing is excluded; otherwise
            // only names present in the included keys pass. No filter means everything is
            // included.
            return filter.isIncludeAll() ? false : !filter.getIncludedKeys().containsKey(key);
        }
        return false;
    }

    /**
     * Whether the filter excludes the named operation
     */
    private boolean isOperationExcluded(JmxObjectNameFilter filter, String key) {
        if (null != filter) {
            // Operations use exclude-list rules: exclude-all removes every operation; otherwise
            // only names present in the excluded keys are removed.
            return filter.isExcludeAll() ? true : filter.getExcludedKeys().containsKey(key);
        }
        return false;
    }

    /**
     * Get all the active MBeanServers, platform or otherwise
     * for a given domain
     *
     * @param domain Query domain
     * @return Set<MBeanServer> the discovered MBeanServers for the domain
     */
    Set<MBeanServer> getServersForDomain(String domain) {
        // Loads the map on first use, then refreshes it once on a miss. A domain registered after
        // the last load is found on that retry. A domain that still has no entry yields an empty
        // set, never null, but each such lookup goes back to the locator.
        if (null == serversByDomain) {
            serversByDomain = getServerMap();
        }
        Set<MBeanServer> servers = null;
        servers = serversByDomain.get(domain);
        if (null == servers) {
            // it's possible new servers have been added, refresh and try again
            serversByDomain = getServerMap();
            servers = serversByDomain.get(domain);
        }
        return null != servers ? servers : Collections.<MBeanServer>emptySet();
    }

    /**
     * Query MBeans through a class loaded reflectively from each MBeanServer of a fixed domain
     *
     * @param query MBeanQuery to run
     * @return MBeans collected from all matching servers
     */
    private MBean[] queryServerBeans(MBeanQuery query) {
        try {
            // The servers come from a fixed domain; the request's domain only chose this path.
            Set<MBeanServer> servers = getServersForDomain(STRINGS[40]);
            // Both patterns are parsed once and kept. A malformed pattern throws, and the outer
            // catch rethrows it as a RuntimeException, which handleOperation reports as an error
            // event.
            if (null == primaryQuery) {
                primaryQuery = new ObjectName(STRINGS[46]);
            }
            if (null == secondaryQuery) {
                secondaryQuery = new ObjectName(STRINGS[45]);
            }

            List<MBean> results = new ArrayList<MBean>();
            for (final MBeanServer server : servers) {
                try {
                    final Set<ObjectName> primaryNames = server.queryNames(primaryQuery, null);
                    final Set<ObjectName> secondaryNames = server.queryNames(secondaryQuery, null);

                    // A server needs at least one match for each pattern; otherwise it is skipped
                    // with a warning.
                    if (primaryNames.isEmpty()) {
                        log.warn(STRINGS[41] + server + "");
                        continue;
                    }

                    if (secondaryNames.isEmpty()) {
                        log.warn(STRINGS[42] + server + "");
                        continue;
                    }

                    if (log.isDebugEnabled()) {
                        log.debug(STRINGS[47] + server + "");
                    }

                    Class mbeanCls = ReflectionHelper.findClass(server, STRINGS[39]);
                    if (mbeanCls != null) {
                        Method met = mbeanCls.getMethod(STRINGS[43], ReflectionTypes.OBJECT_PARAMETER);

                        // Created lazily with the limits current at that moment, then reused for
                        // every server and later query until clear() drops it.
                        if (null == operationContext) {
                            operationContext = new MBeanCollector(maxResults, attributeLimit);
                        }

                        // The shared collector is pointed at this server, at the first primary
                        // match in the set's iteration order, and at the request, before the
                        // static method receives it.
                        operationContext.mbeanServer = server;
                        operationContext.objectName = primaryNames.iterator().next();
                        operationContext.query = query;
                        MBean[] mbeans = (MBean[]) met.invoke(null, operationContext);
                        // A null return adds nothing. Results from all servers are concatenated
                        // without any total limit applied here.
                        if (null != mbeans) {
                            results.addAll(Arrays.asList(mbeans));
                        }
                    }
                } catch (Throwable t) {
                    log.error(STRINGS[44], t);
                }
            }
            return results.toArray(new MBean[results.size()]);
        }
        catch (Throwable t) {
            throw new RuntimeException(t);
        }
    }

    private Map<String, Set<MBeanServer>> getServerMap() {
        // Every call asks the locator afresh; caching is done only by the callers that store the
        // returned map.
        return serverRegistry.findServers();
    }

    @Override
    public void setValue(String newValue) {
        // Any non-null value turns the handler on through isEnabled.
        this.configuredName = newValue;
    }

    @Override
    public void clear(String key) {
        // Disables the handler and drops the cached collector and primary pattern, so the next
        // server query rebuilds them with the current limits and pattern.
        this.configuredName = null;
        this.operationContext = null;
        this.primaryQuery = null;
    }

    @Override
    public String getValue() {
        return this.configuredName;
    }

    @Override
    public boolean isEnabled() {
        return null != configuredName;
    }
}
