/*
 * Read accessors shared by a TraceRecordList and its builder for the repeated entries field. The
 * entries come as ValueItems, and their read-only views come as TraceEntryOrBuilder.
 */
package com.appdynamics.deployer.api;

import com.google.protobuf.MessageOrBuilder;
import java.util.List;

public interface TraceRecordListOrBuilder extends MessageOrBuilder {
  List<ValueItems> getEntriesList();

  List<? extends TraceEntryOrBuilder> getEntriesOrBuilderList();

  int getEntriesCount();

  ValueItems getEntries(int index);

  TraceEntryOrBuilder getEntriesOrBuilder(int index);
}
