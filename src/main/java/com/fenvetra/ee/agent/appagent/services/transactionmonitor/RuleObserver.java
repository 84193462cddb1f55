/*
 * An interface that adds nothing to the RuleNamesListener contract it extends.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.RuleNamesListener;

public interface RuleObserver extends RuleNamesListener {
}
