/*
 * Drives RuleEvaluator over small rule trees whose leaves are stub RuleNodes with a fixed VStatus
 * that log their names when visited. A SequenceNode must stop at its first failing child. An
 * AlternativeNode must return the first succeeding child with only that child's values, and a
 * NotNode must invert its child's status. A reportable match must be dispatched through the
 * evaluator's EventSource and mark the node matched.
 */
package com.fenvetra.ee.agent.appagent.stream;

import static org.junit.Assert.assertEquals;

import com.fenvetra.ee.agent.appagent.AppEventListener;
import com.fenvetra.ee.agent.appagent.EventSource;
import com.fenvetra.ee.agent.appagent.MapEvent;
import com.fenvetra.ee.agent.appagent.parser.rule.tree.AlternativeNode;
import com.fenvetra.ee.agent.appagent.parser.rule.tree.NotNode;
import com.fenvetra.ee.agent.appagent.parser.rule.tree.RuleNode;
import com.fenvetra.ee.agent.appagent.parser.rule.tree.RuleVisitor;
import com.fenvetra.ee.agent.appagent.parser.rule.tree.SequenceNode;
import com.fenvetra.ee.agent.appagent.parser.rule.tree.VStatus;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class RuleEvaluatorTest {
    /**
     * Visit log shared by all leaves of one test; its size shows how many children were evaluated
     * before a node stopped.
     */
    private final List<String> evaluated = new ArrayList<String>();

    /**
     * The stub ignores the visitor and argument and returns a RuleResult with its name, its status
     * and one value mapping its name to "x". The cast to R holds because the tests call accept
     * with a RuleEvaluator whose result type is RuleResult.
     */
    private RuleNode leaf(final String name, final VStatus status) {
        return new RuleNode() {
            @Override
            @SuppressWarnings("unchecked")
            public <R, A> R accept(RuleVisitor<R, A> visitor, A arg) {
                evaluated.add(name);
                RuleResult<VStatus, String, String> result = new RuleResult<VStatus, String, String>(name, status);
                result.getValues().put(name, "x");
                return (R) result;
            }
        };
    }

    /**
     * Adds the children in argument order, the order the tests expect them to be visited in.
     */
    private static RuleNode with(RuleNode parent, RuleNode... children) throws Exception {
        for (RuleNode child : children) {
            parent.addChild(child);
        }
        return parent;
    }

    @Test
    public void aSequenceFailsAtItsFirstFailingFeature() throws Exception {
        RuleNode rule = with(new SequenceNode(), leaf("a", VStatus.SUCCESS), leaf("b", VStatus.FAIL), leaf("c", VStatus.SUCCESS));

        RuleResult<VStatus, String, String> result = rule.accept(new RuleEvaluator<String, String, Object>(), null);

        assertEquals(VStatus.FAIL, result.getStatus());
        // a succeeds and b fails, so c is never visited and the log holds two names.
        assertEquals(2, evaluated.size());
    }

    @Test
    public void anAlternativeTakesTheFirstMatchAndANotInvertsItsOperand() throws Exception {
        RuleNode alternative = with(new AlternativeNode(), leaf("a", VStatus.FAIL), leaf("b", VStatus.SUCCESS), leaf("c", VStatus.SUCCESS));
        RuleNode not = with(new NotNode(), leaf("d", VStatus.SUCCESS));
        RuleEvaluator<String, String, Object> evaluator = new RuleEvaluator<String, String, Object>();

        RuleResult<VStatus, String, String> matched = alternative.accept(evaluator, null);
        RuleResult<VStatus, String, String> inverted = not.accept(evaluator, null);

        assertEquals(VStatus.SUCCESS, matched.getStatus());
        assertEquals("x", matched.getValues().get("b"));
        // Neither the failed a nor c contributes values; only b's single entry remains.
        assertEquals(1, matched.getValues().size());
        // The NotNode's only child succeeds, so the inverted result is FAIL.
        assertEquals(VStatus.FAIL, inverted.getStatus());
    }

    @Test
    public void aReportableMatchIsPublished() throws Exception {
        final List<MapEvent> published = new ArrayList<MapEvent>();
        RuleEvaluator<String, String, Object> evaluator = new RuleEvaluator<String, String, Object>();
        evaluator.setEventSource(new EventSource() {
            @Override
            public void addListener(AppEventListener listener) {
            }

            @Override
            public void dispatch(MapEvent event) {
                published.add(event);
            }
        });
        RuleNode rule = with(new SequenceNode(), leaf("a", VStatus.SUCCESS));
        rule.setReportable(true);

        rule.accept(evaluator, null);

        // One successful, reportable evaluation dispatches exactly one event to the EventSource.
        assertEquals(1, published.size());
        assertEquals(true, rule.isMatched());
    }
}
