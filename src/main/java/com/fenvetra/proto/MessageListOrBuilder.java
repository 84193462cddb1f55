/*
 * Read view shared by MessageList and its builder, offering the RuleBatch items as a list, by
 * count and index, and as OrBuilder views.
 */
package com.fenvetra.proto;

import com.google.protobuf.MessageOrBuilder;
import java.util.List;

public interface MessageListOrBuilder extends MessageOrBuilder {
  List<RuleBatch> getItems();

  int getItemCount();

  RuleBatch getItem(int index);

  RuleBatchOrBuilder getItemOrBuilder(int index);

  List<? extends RuleBatchOrBuilder> getItemOrBuilderList();
}
