/*
 * Detects POJO transactions, with both the transaction type and the entry point type fixed to
 * POJO. The detector is active only while the agent context reports POJO detection as enabled, and
 * it never excludes by source type. On a match, createRegistration builds a result named after the
 * invoked object, using TargetClassResolver, and attaches the rule set current at that moment.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.discovery;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.AbstractTransactionDetector;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.MatchResult;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.MatchPointMatcher;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.MethodCallContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.Switchable;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.AgentRuntime;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionMatchContext;
import com.fenvetra.ee.agent.util.CollectionUtils;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.BusinessTransactionType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.Collections;

public class PojoTransactionDetector extends AbstractTransactionDetector
{
    /**
     * Passed to TargetClassResolver, so its load-failure and reflection messages are logged in
     * this detector's category.
     */
    private static final Logger logger = Logger.getLogger(decode("").intern());

    public PojoTransactionDetector(AgentRuntime runtime)
    {
        super(runtime);
    }

    @Override
    protected BusinessTransactionType getTransactionType()
    {
        return BusinessTransactionType.POJO;
    }

    @Override
    protected TransactionEntryPointType getEntryPointType() {
        return TransactionEntryPointType.POJO;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected MatchPointMatcher getMatchPointResolver() {
        return null;
    }

    /**
     * {@inheritDoc}
     */
    protected boolean isEnabled(TransactionMatchContext matchContext) {
        // Read from the agent context on every check rather than cached, so a change to the
        // setting applies to the next match.
        return (AgentContext.getInstance().isPojoDetectionEnabled());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected boolean isExcludedBySourceType(Switchable context) {
        // Returns false for every context.
        return false;
    }

    /**
     * {@inheritDoc}
     */
    protected MatchResult createRegistration(Switchable context, int eventId, AgentRuntime runtime, TransactionMatchContext matchContext)
    {
        // The result starts from an empty set, and the matched names are then replaced with
        // exactly one name.
        MatchResult matchResult = new MatchResult(CollectionUtils.newSet());
        // The cast requires a MethodCallContext. getInvokedName uses the simple class name plus a
        // suffix when the object is not an instance of the resolved class, and keeps its default
        // name on reflection errors.
        matchResult.setMatchedNames(Collections.singleton(TargetClassResolver.getInvokedName((MethodCallContext) context, logger)));
        // Attaches the rule set that is current when this registration is made.
        matchResult.setRules(RuleSet.getCurrentRules());

        return matchResult;
    }

    // Reverses the XOR masking applied to the string constants of this class.
    private static String decode(String encoded)
    {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++)
        {
            int mask;
            switch (i % 5)
            {
                case 0:
                    mask = 9;
                    break;
                case 1:
                    mask = 15;
                    break;
                case 2:
                    mask = 70;
                    break;
                case 3:
                    mask = 9;
                    break;
                default:
                    mask = 56;
                    break;
            }
            // Index 9 gives 9 % 5 = 4, so it falls to the default mask.
            chars[i] = (char) (chars[i] ^ mask);
        }
        return new String(chars);
    }
}
