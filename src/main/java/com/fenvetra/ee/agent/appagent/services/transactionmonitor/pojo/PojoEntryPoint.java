/*
 * POJO entry-point interceptor that decides mask and flag rejection by asking the POJO handlers
 * attached to an interceptor's rules. findHandlers looks up the interceptor registered for a mask
 * in the agent's instrumentation registry and collects those rule probes that are
 * PojoInterceptorHandler instances. isRejectedByMask and isRejectedByFlag then combine those
 * handlers' answers. Its id, name, description and logger name come from a registry ordinal and a
 * three-slot string table set up when the class loads.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.pojo;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciProbe;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorRule;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import java.util.ArrayList;
import java.util.List;

public final class PojoEntryPoint extends AbstractPojoInterceptor {

	public PojoEntryPoint() {
	}

	public int getInterceptorId() {
		return interceptorId;
	}

	@Override
	public String getName() {
		return strings[2];
	}

	public String getDescription() {
		return strings[0];
	}

	@Override
	protected boolean isRejectedByMask(int mask) {
		int i = DynamicRulesManager_Factory.flowCounter;
		boolean accept = true;
		// With no handlers the mask is not rejected. Otherwise the result starts as true and is
		// ANDed with each handler's answer, so one handler that does not reject makes it false:
		// for example, answers true and false give false.
		List<PojoInterceptorHandler> handlers = findHandlers(mask);
		if (handlers.isEmpty()) {
			return false;
		}

		for (PojoInterceptorHandler h : handlers) {
			accept &= h.rejectsByMask();

			// When the shared counter read at entry is nonzero, only the first handler is
			// consulted.
			if (i != 0) {
				break;
			}
		}

		return accept;
	}

	@Override
	protected boolean isRejectedByFlag(int mask) {
		int i = DynamicRulesManager_Factory.flowCounter;
		boolean accept = true;
		// Same rule as the mask check: no handlers means not rejected, and otherwise every
		// consulted handler must reject.
		List<PojoInterceptorHandler> handlers = findHandlers(mask);
		if (handlers.isEmpty()) {
			return false;
		}

		for (PojoInterceptorHandler h : handlers) {
			accept &= h.rejectsByFlag();

			// A nonzero shared counter limits the check to the first handler.
			if (i != 0) {
				break;
			}
		}

		return accept;
	}

	protected List<PojoInterceptorHandler> findHandlers(int mask) {
		int i = DynamicRulesManager_Factory.flowCounter;
		// Handlers are collected in rule order, and probes of any other type are skipped.
		List<PojoInterceptorHandler> results = new ArrayList<PojoInterceptorHandler>();

		// Requires the registry to return an interceptor for this mask, because getRules is called
		// on it directly.
		InterceptorRule[] rules = AgentContext.getInstance().getInstrumentationRegistry()
				.getInterceptorRegistry().getInterceptor(mask).getRules();
		for (InterceptorRule rule : rules) {
			BciProbe rawProbe = rule.getProbe();

			if (rawProbe instanceof PojoInterceptorHandler) {
				results.add((PojoInterceptorHandler) rawProbe);
			}

			// With a nonzero shared counter, only the first rule is examined and the shared toggle
			// is flipped once for each call.
			if (i != 0) {
				DynamicRulesManager_Factory.flowToggle = !DynamicRulesManager_Factory.flowToggle;
				break;
			}

		}

		return results;
	}

	@Override
	public String getLoggerName() {
		return strings[1];
	}

	private static final int interceptorId;

	private static final String typeLabel;

	private static final String categoryLabel;

	private static final String[] strings;

	// Decodes the obfuscated string constants.
	static {
		// Same state loop as in LocalPojoEntryPoint, with three slots. The states run 2, 3, -1, 0,
		// 1: state 2 sets the type label, state 3 the category label, the default branch fills
		// slot 0, state 0 fills slot 1, and state 1 fills slot 2 and ends the loop. Slot 1
		// therefore feeds getLoggerName and slot 2 feeds getName.
		String[] decoded = new String[3];
		int index = 0;
		String encoded = "";
		int state = 2;
		String decodedTypeLabel = null;
		String decodedCategoryLabel = null;
		String[] decodedStrings = null;
		while (true) {
			int current = state;
			char[] chars = encoded.toCharArray();
			for (int pos = 0; pos < chars.length; pos++) {
				int key;
				switch (pos % 5) {
				case 0:
					key = 114;
					break;
				case 1:
					key = 121;
					break;
				case 2:
					key = 38;
					break;
				case 3:
					key = 30;
					break;
				default:
					key = 120;
					break;
				}
				chars[pos] = (char) (chars[pos] ^ key);
			}
			String value = new String(chars).intern();
			switch (current) {
			case 0:
				decoded[index] = value;
				index = 2;
				encoded = "";
				state = 1;
				continue;
			case 1:
				decoded[index] = value;
				decodedStrings = decoded;
				break;
			case 2:
				decodedTypeLabel = value;
				encoded = "";
				state = 3;
				continue;
			case 3:
				decodedCategoryLabel = value;
				encoded = "";
				state = -1;
				continue;
			default:
				decoded[index] = value;
				index = 1;
				encoded = "";
				state = 0;
				continue;
			}
			break;
		}
		typeLabel = decodedTypeLabel;
		categoryLabel = decodedCategoryLabel;
		strings = decodedStrings;
		interceptorId = FastInterceptorClassRegistry.Id.POJOEntryPointInterceptor
				.ordinal();
	}

}
