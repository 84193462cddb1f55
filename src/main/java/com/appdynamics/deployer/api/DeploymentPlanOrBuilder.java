package com.appdynamics.deployer.api;

import com.google.protobuf.MessageOrBuilder;
import java.util.List;

/**
 * Read view of a deployment plan: an optional timestamp, an optional header TraceRecord, and a
 * repeated list of SequenceRecord items. Each item is reachable as a message or as a view by
 * index.
 */
public interface DeploymentPlanOrBuilder extends MessageOrBuilder {
  boolean hasTimestamp();

  long getTimestamp();

  boolean hasHeader();

  TraceRecord getHeader();

  TraceRecordOrBuilder getHeaderOrBuilder();

  List<SequenceRecord> getItemsList();

  List<? extends SequenceRecordOrBuilder> getItemsOrBuilderList();

  int getItemsCount();

  SequenceRecord getItems(int n);

  SequenceRecordOrBuilder getItemsOrBuilder(int n);
}
