/*
 * Round-trip test for a three-level instrumentation expression tree, in which a parameter entity
 * feeds a split and the split's result feeds a string match. The tree is serialized, parsed back,
 * and checked field by field down to the innermost node and then by whole-message equality.
 */
package appdynamics.pb;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class InstrumentationTest {

    @Test
    public void expressionNodeReadsBackTheTreeItWasWrittenWith() throws Exception {
        // Leaf node: collects the method parameter at index 2, which is checked again at the
        // bottom of the parsed tree.
        Instrumentation.ExpressionNode entity = Instrumentation.ExpressionNode.newBuilder()
                .setType(Instrumentation.ExpressionNode.Type.ENTITY)
                .setEntityValue(Instrumentation.EntityCollector.newBuilder()
                        .setType(Instrumentation.EntityCollector.Type.PARAMETER)
                        .setParameterIndex(2))
                .build();
        // Splits the leaf's value on "/" and keeps only segments 1 and 3, so a repeated int field
        // is covered too.
        Instrumentation.ExpressionNode split = Instrumentation.ExpressionNode.newBuilder()
                .setType(Instrumentation.ExpressionNode.Type.SPLIT)
                .setSplitOp(Instrumentation.Operator.Split.newBuilder()
                        .setInput(entity)
                        .setDelimiter("/")
                        .setSegments(Instrumentation.Segments.newBuilder()
                                .setType(Instrumentation.Segments.Type.SELECTED)
                                .addAllSelectedSegments(Arrays.asList(1, 3))))
                .build();
        // Root node: the split result must equal "cart".
        Instrumentation.ExpressionNode match = Instrumentation.ExpressionNode.newBuilder()
                .setType(Instrumentation.ExpressionNode.Type.STRINGMATCH)
                .setStringMatchOp(Instrumentation.Operator.StringMatch.newBuilder()
                        .setInput(split)
                        .setCondition(Common.StringMatchCondition.newBuilder()
                                .setType(Common.StringMatchCondition.Type.EQUALS)
                                .addMatchStrings("cart")))
                .build();

        // Serializing and parsing exercises the generated parser for every nested message type in
        // the tree.
        Instrumentation.ExpressionNode parsed = Instrumentation.ExpressionNode.parseFrom(match.toByteArray());

        assertEquals(Instrumentation.ExpressionNode.Type.STRINGMATCH, parsed.getType());
        Instrumentation.Operator.StringMatch op = parsed.getStringMatchOp();
        assertEquals("cart", op.getCondition().getMatchStrings(0));
        Instrumentation.Operator.Split parsedSplit = op.getInput().getSplitOp();
        assertEquals("/", parsedSplit.getDelimiter());
        assertEquals(Arrays.asList(1, 3), parsedSplit.getSegments().getSelectedSegmentsList());
        assertEquals(2, parsedSplit.getInput().getEntityValue().getParameterIndex());
        // Message equality also covers fields the assertions above skip, such as the node types of
        // the inner levels.
        assertEquals(match, parsed);
    }
}
