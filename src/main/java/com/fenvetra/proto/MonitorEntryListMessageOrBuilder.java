/*
 * Read access to a repeated DynamicRule field called entries, as the whole list, its count, one
 * item by index, or RuleOrBuilder views.
 */
package com.fenvetra.proto;

import com.google.protobuf.MessageOrBuilder;
import java.util.List;

public interface MonitorEntryListMessageOrBuilder extends MessageOrBuilder {
  List<DynamicRule> getEntriesList();

  List<? extends RuleOrBuilder> getEntriesOrBuilderList();

  int getEntriesCount();

  DynamicRule getEntries(int index);

  RuleOrBuilder getEntriesOrBuilder(int index);
}
