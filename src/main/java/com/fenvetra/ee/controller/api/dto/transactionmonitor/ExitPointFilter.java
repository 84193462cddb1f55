/*
 * Decides whether a named exit point is active by looking the name up in a static map of
 * ExitPointState values. The static block fills the map with entries switched off, then hands it
 * to ExitPointTypeRegistry.registerAnnotatedExitPoints, whose entries replace any earlier entry
 * under the same key. Only class initialization writes the map; isEnabled afterwards only reads
 * it.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor;

import com.appdynamics.ClassMarker;
import com.fenvetra.ee.util.EnumUtil;

import java.util.HashMap;
import java.util.Map;

/**
 *	Used to determine if an ExitPoint is active.
 */
@ClassMarker(flag = true)
public class ExitPointFilter {
	private ExitPointFilter() {}

	private static final Map<String, ExitPointState> exitPointMap;

	private static final boolean enabledFlag = true;
	private static final boolean disabledFlag = false;
	static {
		exitPointMap = new HashMap();
		exitPointMap.put(EnumUtil.keyOf(TransactionExitPointType.JMS, TransactionExitPointType.JMS) , new ExitPointState(disabledFlag));
		exitPointMap.put(EnumUtil.keyOf(TransactionExitPointType.CUSTOM_ASYNC, TransactionExitPointType.CUSTOM_ASYNC) , new ExitPointState(disabledFlag));
		exitPointMap.put(EnumUtil.keyOf(TransactionExitPointType.TIBCO_ASYNC, TransactionExitPointType.TIBCO_ASYNC) , new ExitPointState(disabledFlag));
		exitPointMap.put("", new ExitPointState(disabledFlag));
		exitPointMap.put("", new ExitPointState(enabledFlag));
		exitPointMap.put("", new ExitPointState(enabledFlag));

		exitPointMap.put(EnumUtil.keyOf(TransactionExitPointType.DOTNETMessaging, TransactionExitPointType.DOTNETMessaging), new ExitPointState(disabledFlag));
		exitPointMap.put(EnumUtil.keyOf(TransactionExitPointType.RABBITMQ, TransactionExitPointType.RABBITMQ), new ExitPointState(disabledFlag));
		exitPointMap.put(EnumUtil.keyOf(TransactionExitPointType.MSMQ, TransactionExitPointType.MSMQ), new ExitPointState(disabledFlag));

        // Runs last so annotated names override the keys put above; a RuntimeException thrown here
        // fails class initialization with ExceptionInInitializerError.
        ExitPointTypeRegistry.registerAnnotatedExitPoints(exitPointMap);
	}

	/**
	 * Names absent from the map, including null, count as enabled, so an unregistered name returns
	 * true, while a name put above with disabledFlag returns false unless an annotated field
	 * re-registers it.
	 */
	public static boolean isEnabled(String exitPointName) {
		ExitPointState delegate = exitPointMap.get(exitPointName);
		if (delegate == null) {
			return true;
		}
		return delegate.enabled;
	}
}
