/*
 * Reads a repeated list of EventRecord2 items as the whole list, its count, one index, or
 * EventRecordOrBuilder views.
 */
package com.fenvetra.proto;

import com.google.protobuf.MessageOrBuilder;
import java.util.List;

public interface RecordOrBuilder extends MessageOrBuilder {
  List<EventRecord2> getItemsList();

  int getItemsCount();

  EventRecord2 getItems(int index);

  EventRecordOrBuilder getItemsOrBuilder(int index);

  List<? extends EventRecordOrBuilder> getItemsOrBuilderList();
}
