/*
 * Configures a Java agent kernel. Once the transaction configuration is loaded, it fills the clock
 * and exit point handler arrays, indexed by enum ordinal, with entry points and exit handlers. It
 * then registers Amazon handlers and reflectively created delegates in the Java-specific map. It
 * also reports POJO entry point and business transaction types, a fresh BciEngineAgentContext, and
 * hotspot counter names on top of the EUM names, with the agent name taken from an eight-entry
 * string table. The base hooks run first in onTransactionConfigLoaded and populateCounterNames, so
 * this class only adds or replaces entries.
 */
package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.proto.AgentConstants;
import com.fenvetra.ee.agent.appagent.services.bciengine.BciEngineAgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.EjbEntryPoint;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitPointDelegate;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.SpringBeanEntryPoint;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.StrutsActionEntryPoint;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ThriftExitPointHandler;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.amazon.AmazonClientExitPointHandler;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.amazon.AmazonExitPointHandler;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.amazon.AmazonSdkExitPointHandler;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.binary.remoting.BinaryRemotingEntryPoint;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.WebSocketExitPointHandler;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.BTPerformanceCounterType;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.HttpExitPointHandler;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.servlet.ServletEntryPoint;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc.JdbcExitPointHandler;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.jms.JmsEntryPoint;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.jms.JmsExitPointHandler;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.jms.MqExitPointHandler;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.jms.rabbitmq.RabbitMqExitPointHandler;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.network.NetworkExitPointHandler;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.pojo.PojoEntryPointTransaction;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.rmi.RmiExitPointHandler;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices.WebServiceEntryPoint;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices.WebServiceExitPointHandler;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.AgentRuntime;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.Clock;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ExitPointHandler;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;
import com.fenvetra.ee.agent.util.AgentContext;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.BusinessTransactionType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.ExitPointDelegateNames;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.ee.util.ZipReportWriter;
import com.fenvetra.ee.util.javaspecific.AnnotatedFieldScanner;
import com.fenvetra.ee.util.javaspecific.FieldName;
import com.fenvetra.ee.util.javaspecific.JavaSpecificMap;

import java.io.File;
import java.io.FileFilter;
import java.lang.reflect.Field;
import java.util.Map;

public class PojoAgentKernel extends EumCounterNames {
    /**
     * Holds eight entries. Entry 0 is the agent name, 1 to 3 prefix the delegate registration
     * errors, 4 to 6 are the Java-specific map keys for the Amazon handlers, and 7 is passed to
     * the summary report.
     */
    private static final String[] STRINGS;

    @Override
    public void onTransactionConfigLoaded(Clock[] clocks, ExitPointHandler[] exitPointHandlers, JavaSpecificMap<String, ExitPointHandler> javaSpecificMap, AgentRuntime agentRuntime) {
        boolean toggled = DynamicRulesManager_Factory.toggled;
        // The base hook runs first, so any slot set below replaces what it stored for the same
        // ordinal.
        super.onTransactionConfigLoaded(clocks, exitPointHandlers, javaSpecificMap, agentRuntime);
        // Each slot is addressed by the ordinal of its type, so both arrays must be longer than
        // the highest ordinal used; otherwise an ArrayIndexOutOfBoundsException stops the setup
        // partway. Entry points receive the agent runtime, while exit handlers are created without
        // it.
        clocks[TransactionEntryPointType.SERVLET.ordinal()] = new ServletEntryPoint(agentRuntime);
        clocks[TransactionEntryPointType.EJB.ordinal()] = new EjbEntryPoint(agentRuntime);
        clocks[TransactionEntryPointType.POJO.ordinal()] = new PojoEntryPointTransaction(agentRuntime);
        clocks[TransactionEntryPointType.STRUTS_ACTION.ordinal()] = new StrutsActionEntryPoint(agentRuntime);
        clocks[TransactionEntryPointType.JMS.ordinal()] = new JmsEntryPoint(agentRuntime);
        clocks[TransactionEntryPointType.SPRING_BEAN.ordinal()] = new SpringBeanEntryPoint(agentRuntime);
        clocks[TransactionEntryPointType.WEB_SERVICE.ordinal()] = new WebServiceEntryPoint(agentRuntime);
        clocks[TransactionEntryPointType.BINARY_REMOTING.ordinal()] = new BinaryRemotingEntryPoint(agentRuntime);
        exitPointHandlers[TransactionExitPointType.JMS.ordinal()] = new JmsExitPointHandler();
        exitPointHandlers[TransactionExitPointType.JDBC.ordinal()] = new JdbcExitPointHandler();
        exitPointHandlers[TransactionExitPointType.HTTP.ordinal()] = new HttpExitPointHandler();
        exitPointHandlers[TransactionExitPointType.RMI.ordinal()] = new RmiExitPointHandler();
        exitPointHandlers[TransactionExitPointType.WEB_SERVICE.ordinal()] = new WebServiceExitPointHandler();
        exitPointHandlers[TransactionExitPointType.MQ.ordinal()] = new MqExitPointHandler();
        exitPointHandlers[TransactionExitPointType.THRIFT.ordinal()] = new ThriftExitPointHandler();
        exitPointHandlers[TransactionExitPointType.RABBITMQ.ordinal()] = new RabbitMqExitPointHandler();
        exitPointHandlers[TransactionExitPointType.NETWORK.ordinal()] = new NetworkExitPointHandler();
        exitPointHandlers[TransactionExitPointType.WEBSOCKET.ordinal()] = new WebSocketExitPointHandler();
        // The Amazon handlers are keyed by table strings rather than by ordinal, and they are
        // added before the reflective registration below runs.
        javaSpecificMap.put(STRINGS[5], new AmazonExitPointHandler());
        javaSpecificMap.put(STRINGS[4], new AmazonClientExitPointHandler());
        javaSpecificMap.put(STRINGS[6], new AmazonSdkExitPointHandler());
        // Adds one delegate for each annotated field with a non-null value. If this throws, the
        // slots and map entries already set above remain in place.
        registerFieldServices(javaSpecificMap);
        if (DynamicRulesManager_Factory.enableJVMRestartWithoutAttach) {
            DynamicRulesManager_Factory.toggled = !toggled;
        }
    }

    // registers a handler instance for each annotated delegate name field
    private void registerFieldServices(JavaSpecificMap<String, ExitPointHandler> javaSpecificMap) {
        boolean toggled = DynamicRulesManager_Factory.toggled;
        // Only the fields the scanner returns for ExitPointDelegateNames are visited.
        for (Field field : AnnotatedFieldScanner.getAnnotatedStaticFields(ExitPointDelegateNames.class)) {
            FieldName fieldName = field.getAnnotation(FieldName.class);
            try {
                // Reading with a null receiver works only for static fields; the value's toString
                // becomes the map key.
                Object value = field.get(null);
                // A field with no FieldName annotation or with a null value is skipped without
                // error.
                if (fieldName != null && value != null) {
                    // The annotation value must be a fully qualified class name that this class's
                    // loader can find.
                    Class delegateClass = Class.forName(fieldName.value());
                    // newInstance needs an accessible no-argument constructor. A class that is not
                    // an ExitPointDelegate fails with a ClassCastException, and exceptions thrown
                    // by the constructor itself pass through unwrapped.
                    javaSpecificMap.put(value.toString(), (ExitPointDelegate) delegateClass.newInstance());
                }
            } catch(IllegalAccessException e) {
                // Each caught checked failure is rethrown as a RuntimeException that names the
                // field or class, which stops the remaining fields from being registered.
                throw  new RuntimeException(STRINGS[1] + field.getName(), e);
            }catch(ClassNotFoundException e) {
                throw  new RuntimeException(STRINGS[2] + fieldName.value(), e);
            }catch(InstantiationException e) {
                throw new RuntimeException(STRINGS[3] + fieldName.value(), e);
            }
            if (toggled) {
                break;
            }
        }
    }

    @Override
    public BusinessTransactionType getBusinessTransactionType() {
        return BusinessTransactionType.POJO;
    }

    @Override
    public TransactionEntryPointType getEntryPointType() {
        return TransactionEntryPointType.POJO;
    }

    @Override
    public void onFilesScanned(File[] files, ZipReportWriter zipReportWriter, File file, FileFilter fileFilter) {
        // The file and filter arguments are not used; only the scanned files are passed to the
        // summary, together with a fixed number and table entry 7.
        zipReportWriter.writeSummaryReport(files, 131072000, STRINGS[7]);
    }

    @Override
    public AgentContext getAgentContext() {
        // A new context object is returned on every call, so callers never share one instance.
        return new BciEngineAgentContext();
    }

    @Override
    public void populateCounterNames(Map<BTPerformanceCounterType, String> map) {
        // EumCounterNames runs first, so the map already holds the base and EUM names before the
        // four hotspot names are added.
        super.populateCounterNames(map);
        map.put(BTPerformanceCounterType.HOTSPOT_CALLCOUNT, AgentConstants.callCountName);
        map.put(BTPerformanceCounterType.HOTSPOT_SNAP_COUNT, AgentConstants.snapCountName);
        map.put(BTPerformanceCounterType.HOTSPOT_SNAP_SENT_COUNT, AgentConstants.snapSentCountName);
        map.put(BTPerformanceCounterType.HOTSPOT_SNAP_DROP_COUNT, AgentConstants.snapDropCountName);
    }

    @Override
    public Thread createThread(TransactionContext2 transactionContext2) {
        // The context's current thread is reused instead of starting a new one.
        return transactionContext2.getCurrentThread();
    }

    @Override
    public String getAgentName() {
        // Returns table entry 0, the first entry the static initializer stores.
        return STRINGS[0];
    }

    // decodes the masked string table
    static {
        // State starts at -1, so the first pass runs the default branch and stores entry 0. States
        // 0 to 6 then store entries 1 to 7, and state 6 assigns STRINGS before the loop ends.
        String[] decoded = new String[8];
        int state = -1;
        String encoded = "";
        int index = 0;
        String[] target = decoded;
        while (true) {
            int currentState = state;
            String currentEncoded = encoded;
            int currentIndex = index;
            String[] currentTarget = target;
            char[] chars = currentEncoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            char[] buffer = chars;
            int limit = length;
            while (limit > pos) {
                char[] work = buffer;
                int at = pos;
                char ch = work[at];
                char key;
                // The key is chosen from five by position modulo 5; for example, position 3 uses
                // key 32 and position 5 wraps back to key 62.
                switch (pos % 5) {
                    case 0: {
                        key = 62;
                        break;
                    }
                    case 1: {
                        key = 6;
                        break;
                    }
                    case 2: {
                        key = 45;
                        break;
                    }
                    case 3: {
                        key = 32;
                        break;
                    }
                    default: {
                        key = 71;
                    }
                }
                work[at] = (char) (ch ^ key);
                int next = pos + 1;
                pos = next;
            }
            String value = new String(buffer).intern();
            switch (currentState) {
                case 0: {
                    currentTarget[currentIndex] = value;
                    target = decoded;
                    index = 2;
                    encoded = "";
                    state = 1;
                    continue;
                }
                case 1: {
                    currentTarget[index] = value;
                    target = decoded;
                    index = 3;
                    encoded = "";
                    state = 2;
                    continue;
                }
                case 2: {
                    currentTarget[index] = value;
                    target = decoded;
                    index = 4;
                    encoded = "";
                    state = 3;
                    continue;
                }
                case 3: {
                    currentTarget[index] = value;
                    target = decoded;
                    index = 5;
                    encoded = "";
                    state = 4;
                    continue;
                }
                case 4: {
                    currentTarget[index] = value;
                    target = decoded;
                    index = 6;
                    encoded = "";
                    state = 5;
                    continue;
                }
                case 5: {
                    currentTarget[index] = value;
                    target = decoded;
                    index = 7;
                    encoded = "";
                    state = 6;
                    continue;
                }
                case 6: {
                    currentTarget[index] = value;
                    STRINGS = decoded;
                    break;
                }
                default: {
                    currentTarget[index] = value;
                    target = decoded;
                    index = 1;
                    encoded = "";
                    state = 0;
                    continue;
                }
            }
            break;
        }
    }
}
