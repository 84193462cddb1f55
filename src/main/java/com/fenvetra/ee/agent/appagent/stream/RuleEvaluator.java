/*
 * Evaluates a rule tree by double dispatch: each node's accept calls back into the matching visit
 * method, which recurses into child nodes and folds their results through combineResults.
 * Sequences succeed unless a child fails, alternatives succeed on the first succeeding child, and
 * not-nodes invert their first operand. Every visit except the unsupported one calls beforeVisit
 * first. combineResults marks successful nodes as matched and merges child values; for reportable
 * nodes it also publishes an agent record and then calls afterVisit. Subclasses hook in by
 * overriding those two empty methods.
 */
package com.fenvetra.ee.agent.appagent.stream;

import com.fenvetra.ee.agent.appagent.BaseAgent;
import com.fenvetra.ee.agent.appagent.parser.rule.tree.AlternativeNode;
import com.fenvetra.ee.agent.appagent.parser.rule.tree.NotNode;
import com.fenvetra.ee.agent.appagent.parser.rule.tree.PassThroughNode;
import com.fenvetra.ee.agent.appagent.parser.rule.tree.RuleNode;
import com.fenvetra.ee.agent.appagent.parser.rule.tree.RuleVisitor;
import com.fenvetra.ee.agent.appagent.parser.rule.tree.SequenceNode;
import com.fenvetra.ee.agent.appagent.parser.rule.tree.UnsupportedNode;
import com.fenvetra.ee.agent.appagent.parser.rule.tree.VStatus;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import javax.naming.OperationNotSupportedException;

public class RuleEvaluator<K, V, A> extends BaseAgent implements RuleVisitor<RuleResult<VStatus, K, V>, A> {
    /*
     * (non-Javadoc)
     * 
     * @see
     * com.fenvetra.ee.agent.appagent.parser.rule.tree.RuleVisitor#visitSequence(com.fenvetra.ee.agent
     * .appagent.parser.rule.tree.SequenceNode, java.lang.Object)
     */
    @Override
    public RuleResult<VStatus, K, V> visitSequence(SequenceNode node, A arg) throws Exception {

        beforeVisit(node, arg);

        List<RuleNode> features = node.getSequence();

        // Starting at SUCCESS means an empty sequence succeeds. The first FAIL stops the loop, so
        // for children [SUCCESS, FAIL, SUCCESS] only the first two are visited.
        VStatus status = VStatus.SUCCESS;

        List<RuleResult<VStatus, K, V>> results = new LinkedList<RuleResult<VStatus, K, V>>();

        for (RuleNode feature : features) {

            RuleResult<VStatus, K, V> result = feature.accept(this, arg);
            results.add(result);

            if (result.getStatus() == VStatus.FAIL) {
                status = VStatus.FAIL;
                break;
            }
        }

        return combineResults(node, status, results);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.fenvetra.ee.agent.appagent.parser.rule.tree.RuleVisitor#visitAlternative(com.fenvetra.ee.
     * com.fenvetra.ee.agent.appagent.parser.rule.tree.AlternativeNode, java.lang.Object)
     */
    @Override
    public RuleResult<VStatus, K, V> visitAlternative(AlternativeNode node, A arg) throws Exception {

        beforeVisit(node, arg);

        List<RuleNode> features = node.getAlternatives();

        // Starting at FAIL with a null result means that, if no child succeeds, the list passed on
        // holds only null; combineResults never reads it because it merges only on SUCCESS.
        VStatus status = VStatus.FAIL;

        RuleResult<VStatus, K, V> result = null;

        for (RuleNode feature : features) {

            RuleResult<VStatus, K, V> current = feature.accept(this, arg);
            if (current.getStatus() == VStatus.SUCCESS) {
                status = VStatus.SUCCESS;
                result = current;
                break;
            }
        }

        return combineResults(node, status, Collections.singletonList(result));
    }

    @Override
    public RuleResult<VStatus, K, V> visitUnsupported(UnsupportedNode ruleNode, A arg)
            throws OperationNotSupportedException {
        // An unsupported node aborts the whole evaluation with a checked exception instead of
        // producing a FAIL result.
        throw new OperationNotSupportedException();
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.fenvetra.ee.agent.appagent.parser.rule.tree.RuleVisitor#visitNot(com.fenvetra.ee.agent.appagent
     * .parser.rule.tree.NotNode, java.lang.Object)
     */
    @Override
    public RuleResult<VStatus, K, V> visitNot(NotNode node, A arg) throws Exception {

        beforeVisit(node, arg);

        List<RuleNode> features = node.getOperands();

        // Only a FAIL from the first operand turns this into SUCCESS. With no operands the result
        // stays null and the status stays FAIL. On success the child's status is FAIL, so merge
        // skips it and the not-node's result carries no child values.
        VStatus status = VStatus.FAIL;

        RuleResult<VStatus, K, V> result = null;

        // only the first operand is evaluated
        for (RuleNode feature : features) {

            result = feature.accept(this, arg);
            if (result.getStatus() == VStatus.FAIL) {
                status = VStatus.SUCCESS;
            }
            break;
        }

        return combineResults(node, status, Collections.singletonList(result));
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.fenvetra.ee.agent.appagent.parser.rule.tree.RuleVisitor#visitPassThrough(com.fenvetra.ee.agent
     * .appagent.parser.rule.tree.PassThroughNode, java.lang.Object)
     */
    @Override
    public RuleResult<VStatus, K, V> visitPassThrough(PassThroughNode ruleNode, A arg) throws Exception {
        beforeVisit(ruleNode, arg);

        RuleResult<VStatus, K, V> result = ruleNode.accept(this, arg);

        return combineResults(ruleNode, result.getStatus(),
                Collections.<RuleResult<VStatus, K, V>>singletonList(result));
    }

    /**
     * post process the result
     */
    protected RuleResult<VStatus, K, V> combineResults(RuleNode node, VStatus status,
            List<RuleResult<VStatus, K, V>> results) {
        // The new result takes the node's name and the computed status. Child results are merged
        // only if their status equals this one, because merge compares statuses.
        RuleResult<VStatus, K, V> result = new RuleResult<VStatus, K, V>(node.getName(), status);

        if (status == VStatus.SUCCESS) {

            // Marking and publishing happen only on success, so a failed node leaves no trace
            // beyond the result it returns.
            node.markMatched();

            for (RuleResult<VStatus, K, V> r : results) {
                result.merge(r);
            }

            if (node.isReportable()) {
                // The record is built from the second and first labels with severity 1. afterVisit
                // runs only after a publish, not after every successful node.
                publish(result.toAgentRecord(labels[1], labels[0], 1L));
                afterVisit();
            }
        }

        return result;
    }

    /**
     * Empty hook that runs after each published record; override it to react to reports.
     */
    protected void afterVisit() {

    };

    /**
     * Empty hook called at the start of each visit with the node and argument, before any child is
     * evaluated.
     */
    protected void beforeVisit(RuleNode node, A arg) {

    };

    private static final String[] labels;
    static {
        labels = new String[] {unmask(""), unmask("")};
    }

    /**
     * Uses the same position-keyed XOR as the other unmask methods, with its own five values
     * cycling by position modulo 5.
     */
    private static String unmask(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 5) {
                case 0:
                    mask = 118;
                    break;
                case 1:
                    mask = 13;
                    break;
                case 2:
                    mask = 21;
                    break;
                case 3:
                    mask = 27;
                    break;
                default:
                    mask = 115;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        return new String(chars).intern();
    }
}
