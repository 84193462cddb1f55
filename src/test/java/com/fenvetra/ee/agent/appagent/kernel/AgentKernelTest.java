/*
 * Tests the agent kernel's service life cycle with a recording service: enabled services are
 * configured and started while disabled ones are skipped, shutting the agent down disables them,
 * and a service starts only after the service it requires. A required service that is not
 * requested ends the start with an exception.
 */
package com.fenvetra.ee.agent.appagent.kernel;

import static org.junit.Assert.assertEquals;

import com.fenvetra.ee.agent.appagent.kernel.config.ServiceConfigRegistry;
import com.fenvetra.ee.agent.appagent.kernel.spi.KernelHost;
import com.fenvetra.ee.agent.appagent.kernel.spi.KernelService;
import com.fenvetra.ee.agent.appagent.kernel.spi.ServiceDefinitionRegistry;
import com.fenvetra.ee.agent.appagent.kernel.spi.ServiceException;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ServiceConfig;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ServiceDescriptor;
import com.fenvetra.ee.util.JarClassLoader;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;

/**
 * The kernel starts the services that the configuration enables, by their class, and the agent turns
 * them off at JVM shutdown. The service names that {@code createService} knows are hidden, so the
 * services here are the kernel's own kind, made from their class.
 */
public class AgentKernelTest {
    /**
     * Static because the kernel creates each service from its class name, so the test cannot reach
     * the instances; cleared before each test.
     */
    static final List<String> events = new ArrayList<String>();

    /**
     * Public and static so it can be created by class name without an enclosing instance; each
     * call it records is a string in events.
     */
    public static class RecordingService implements KernelService {
        public void setServiceContext(KernelHost kernelHost) {
        }

        public void configure(ConfigData config) {
            // Records the value of property p, which tells apart services that share this class.
            events.add("configure " + config.getProperties().get("p"));
        }

        public void start() {
            events.add("start");
        }

        public void allServicesStarted() {
        }

        public void hotDisable() {
            // Disabling is what the agent's shutdown triggers, recorded as stop.
            events.add("stop");
        }

        public void hotEnable() {
        }
    }

    private final ServiceConfigRegistry definitions = new ServiceConfigRegistry();
    /**
     * Loads service classes through a JarClassLoader over the test's class loader and reads
     * definitions from the registry above.
     */
    private final AgentKernel kernel = new AgentKernel(null, new JarClassLoader(AgentKernelTest.class.getClassLoader()), definitions);

    @Before
    public void clearEvents() {
        events.clear();
    }

    @Test
    public void startsTheEnabledServicesAndStopsThemAtShutdown() throws Exception {
        definitions.registerEnabledService("recording", RecordingService.class.getName(), null, null, Collections.singletonMap("p", "v"), null);
        definitions.registerDisabledService("off", RecordingService.class.getName(), null, null, null, null);
        List<String> enabled = new ArrayList<String>(definitions.getServiceNames());
        // The enabled list is every registered name minus the disabled ones, so off is never
        // passed to the kernel.
        enabled.removeAll(definitions.getDisabledServiceNames());
        kernel.startServices(enabled);
        assertEquals(Collections.singleton("recording"), kernel.getServices().keySet());
        // configure runs before start for each service.
        assertEquals(Arrays.asList("configure v", "start"), events);

        // the agent's start, which would hand it the kernel, stops at a hidden property name
        JavaAgent agent = new JavaAgent(null, "node");
        // The kernel is placed in the agent's kernel field through reflection so that shutdown has
        // services to stop.
        Field agentKernel = JavaAgent.class.getDeclaredField("kernel");
        agentKernel.setAccessible(true);
        agentKernel.set(agent, kernel);
        try {
            agent.shutdown();
        } finally {
            // shutdown marks the shared AgentContext2 as shutting down; resetting it keeps later
            // tests from seeing that state.
            AgentContext2.getInstance().setShuttingDown(false);
        }
        assertEquals(Arrays.asList("configure v", "start", "stop"), events);
    }

    /** The two services "earlier" and "later", where "later" requires "earlier". */
    private ServiceDefinitionRegistry laterRequiresEarlier() {
        definitions.registerEnabledService("earlier", RecordingService.class.getName(), null, null, Collections.singletonMap("p", "earlier"), null);
        definitions.registerEnabledService("later", RecordingService.class.getName(), null, null, Collections.singletonMap("p", "later"), null);
        // Wraps the plain registry, passing names and configs through, and adds the one
        // dependency: later requires earlier.
        return new ServiceDefinitionRegistry() {
            public Collection<String> getServiceNames() {
                return definitions.getServiceNames();
            }

            public Collection<String> getDisabledServiceNames() {
                return definitions.getDisabledServiceNames();
            }

            public ServiceDescriptor getServiceDefinition(final String name) {
                final ServiceConfig config = definitions.getServiceDefinition(name).getConfig();
                return new ServiceDescriptor() {
                    public ServiceConfig getConfig() {
                        return config;
                    }

                    public Set<String> getRequiredDependencies() {
                        return name.equals("later") ? Collections.singleton("earlier") : Collections.<String>emptySet();
                    }

                    public Set<String> getOptionalDependencies() {
                        return Collections.emptySet();
                    }
                };
            }
        };
    }

    @Test
    public void aServiceStartsAfterTheServiceItRequires() throws Exception {
        // Requested in the order later then earlier, yet the events show earlier configured and
        // started first, so the kernel orders by dependency, not by list.
        new AgentKernel(null, new JarClassLoader(AgentKernelTest.class.getClassLoader()), laterRequiresEarlier())
                .startServices(Arrays.asList("later", "earlier"));
        assertEquals(Arrays.asList("configure earlier", "start", "configure later", "start"), events);
    }

    /**
     * The timeout fails the test if the kernel waits for earlier instead of throwing
     * ServiceException.
     */
    @Test(timeout = 10000, expected = ServiceException.class)
    public void aServiceWhoseRequiredServiceIsNotRequestedStopsTheStartInsteadOfWaiting() throws Exception {
        new AgentKernel(null, new JarClassLoader(AgentKernelTest.class.getClassLoader()), laterRequiresEarlier())
                .startServices(Collections.singletonList("later"));
    }
}
