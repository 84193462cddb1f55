/*
 * Offers an IAgentDebugEventSender that forwards every call to a delegate resolved at run time.
 * getInstance loads a class whose name is a decoded string and calls a static method on it by
 * reflection. If any step throws, it falls back to a proxy for the interface built by
 * ReflectionUtil. The delegate is static and public, so every instance's forwarding methods use
 * whatever is stored there, and getInstance or another writer must set it before they are called.
 */
package com.fenvetra.ee.agent.debug;

import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricBatch;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricEntry;
import com.fenvetra.ee.agent.debug.events.AgentDebugEvent;
import com.fenvetra.ee.util.reflect.ReflectionUtil;

import java.util.List;
import java.util.Set;

public class AgentDebugEventSenderProxy implements IAgentDebugEventSender {

    /**
     * Shared by all instances; getInstance fills it, and it is public so it can also be assigned
     * directly.
     */
    public static IAgentDebugEventSender delegate = null;

    private static final String[] STRINGS;

    // Strings are stored XOR-encoded and decoded when the class is loaded
    static {
        String[] encoded = { "", "" };
        String[] decoded = new String[encoded.length];
        for (int i = 0; i < encoded.length; i++) {
            decoded[i] = decode(encoded[i]);
        }
        STRINGS = decoded;
    }

    /**
     * Same position-mod-5 XOR scheme as the sender class, with its own five keys.
     */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 20;
                    break;
                case 1:
                    key = 103;
                    break;
                case 2:
                    key = 10;
                    break;
                case 3:
                    key = 49;
                    break;
                default:
                    key = 2;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    public static IAgentDebugEventSender getInstance() {
    	// Resolves only while the delegate is null; later calls return the stored delegate
    	// unchanged.
    	if(delegate == null) {
    		try {
    			// STRINGS[0] names the implementation class, and STRINGS[1] names the static
    			// method, called with no arguments, whose result is cast to the interface.
    			Class implClass = Class.forName(STRINGS[0]);
    			delegate = (IAgentDebugEventSender) ReflectionUtil.invokeStatic(implClass, STRINGS[1]);
    		} catch (Throwable t) {
    			// Catching Throwable covers a missing class or method, a failing call and a failed
    			// cast alike, and each falls back to the proxy built with this class's loader.
    			delegate = (IAgentDebugEventSender) ReflectionUtil.createProxy( ReflectionUtil.getClassLoader( (Object) AgentDebugEventSenderProxy.class), IAgentDebugEventSender.class );
    		}
    	}
    	return delegate;
    }

    @Override
    public AgentDebugEvent onEvent(AgentDebugEvent event) {
    	// Every override passes its arguments unchanged to delegate and returns its result where
    	// there is one.
    	return delegate.onEvent(event);
    }

	@Override
	public void sendLogEvent(String category, Object priority, Throwable inThrowable) {
		delegate.sendLogEvent(category, priority, inThrowable);
	}

	@Override
	public void sendMetricRegistrationFailedEvent(List<MetricEntry> entries) {
		delegate.sendMetricRegistrationFailedEvent(entries);
	}

	@Override
	public void sendInvalidMetricsEvent(Set<String> metrics) {
		delegate.sendInvalidMetricsEvent(metrics);
	}

	@Override
	public void sendMetricRegistrationEvent(List<MetricEntry> em) {
		delegate.sendMetricRegistrationEvent(em);
	}

	@Override
	public void sendMetricDebugEventDropped(MetricBatch inflightBatch) {
		delegate.sendMetricDebugEventDropped(inflightBatch);
	}

	@Override
	public void sendMetricSendFailureEvent(MetricBatch inflightBatch) {
		delegate.sendMetricSendFailureEvent(inflightBatch);
		
	}

	@Override
	public void sendMetricSendEvent(MetricBatch inflightBatch) {
		delegate.sendMetricSendEvent(inflightBatch);
	}

}
