/*
 * Round-trip and truncation tests for a batch of deployment plans, each holding a trace record
 * header and sequence records. The assertions read values back through accessors named differently
 * from the setters that wrote them, such as setDurationMs paired with getTimestamp.
 */
package com.appdynamics.deployer.api;

import static org.junit.Assert.assertEquals;

import com.google.protobuf.InvalidProtocolBufferException;

import java.util.Arrays;

import org.junit.Test;

public class DeploymentPlanBatchTest {

  private static DeploymentPlanBatch batch() {
    TraceRecord header = TraceRecord.newBuilder()
        .setDurationMs(5L)
        .setConfig(PairStringMessage.newBuilder().setFirstValue("a").setSecondValue("b"))
        .setSettings(TraceName.newBuilder().setValue("trace"))
        .build();
    SequenceRecord item = SequenceRecord.newBuilder()
        .setTimestamp(7L)
        .addSample(PairStringMessage.newBuilder().setFirstValue("x").build())
        .setHeader(TraceName.newBuilder().setValue("detail").build())
        .build();
    DeploymentPlan plan = DeploymentPlan.newBuilder().setTimestamp(42L).setHeader(header).addItems(item).build();
    // The same plan is added twice; repeated fields keep duplicates, so the parsed batch counts
    // two.
    return DeploymentPlanBatch.newBuilder().addItem(plan).addItem(plan).build();
  }

  @Test
  public void planAndBatchSurviveBytes() throws Exception {
    DeploymentPlanBatch parsed = DeploymentPlanBatch.parseFrom(batch().toByteArray());

    assertEquals(2, parsed.getPlansCount());
    // Index 1 checks the second copy, not just the first.
    DeploymentPlan plan = parsed.getPlans(1);
    assertEquals(42L, plan.getTimestamp());
    assertEquals(5L, plan.getHeader().getTimestamp());
    assertEquals("b", plan.getHeader().getTiming().getSecondValue());
    assertEquals("trace", plan.getHeader().getName().getValue());
    assertEquals(7L, plan.getItems(0).getSequence());
    assertEquals("x", plan.getItems(0).getItems(0).getFirstValue());
    assertEquals("detail", plan.getItems(0).getDetail().getValue());
  }

  @Test(expected = InvalidProtocolBufferException.class)
  public void truncatedBytesAreRejected() throws Exception {
    byte[] bytes = batch().toByteArray();
    // Dropping the last byte leaves the final field incomplete, so strict parsing must throw.
    DeploymentPlanBatch.parseFrom(Arrays.copyOf(bytes, bytes.length - 1));
  }
}
