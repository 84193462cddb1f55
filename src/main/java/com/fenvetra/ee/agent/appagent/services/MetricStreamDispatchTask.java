/*
 * Retries, once, the metric stream requests that could not be resolved at first. It holds the
 * service, the operation id that was current when it was created, and the leftover requests. When
 * run, it reapplies them only if the service still works on an operation with that same id, and
 * otherwise it logs a warning and drops them.
 */
package com.fenvetra.ee.agent.appagent.services;

import com.fenvetra.ee.controller.api.dto.transientoperations.ITransientOperationParameters;
import com.fenvetra.ee.util.javaspecific.PeriodicTask;

import java.util.ArrayList;

class MetricStreamDispatchTask implements PeriodicTask {
    /**
     * Index 1 comes before and index 0 after the operation id in the warning.
     */
    private static final String[] MESSAGES = { decode(""), decode("") }; //$NON-NLS-1$ //$NON-NLS-2$

    final MetricStreamService owner;
    final String opId;
    final ArrayList pendingRequests;

    MetricStreamDispatchTask(MetricStreamService svc, String opId, ArrayList leftovers) {
        this.owner = svc;
        this.opId = opId;
        this.pendingRequests = leftovers;
    }

    // Reverses the XOR masking applied to the string constants.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 33;
                    break;
                case 1:
                    key = 121;
                    break;
                case 2:
                    key = 66;
                    break;
                case 3:
                    key = 5;
                    break;
                default:
                    key = 38;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void run() {
		// Comparing ids keeps requests from an operation that was replaced or cleared from being
		// applied to a newer one.
		if (MetricStreamService.getOperationEvent(owner) != null
				&& opId.equals(MetricStreamService.getOperationEvent(owner).getOpId())) {
			MetricStreamService.applyMetricRequests(owner, (ITransientOperationParameters[]) pendingRequests.toArray(new ITransientOperationParameters[pendingRequests.size()]));
		}
		else {
			MetricStreamService.getLogger().warn(MESSAGES[1] + opId + MESSAGES[0]);
		}
	}
}
