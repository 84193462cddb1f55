/*
 * Read accessors for an optional long version and a repeated list of RuleSetMessage entries. The
 * entries are also offered as EntryOrBuilder2 views, by index or as a list.
 */
package com.fenvetra.proto;

import com.google.protobuf.MessageOrBuilder;
import java.util.List;

public interface RuleBundleOrBuilder extends MessageOrBuilder {
  boolean hasVersion();

  long getVersion();

  List<RuleSetMessage> getEntriesList();

  int getEntriesCount();

  RuleSetMessage getEntries(int index);

  EntryOrBuilder2 getEntriesOrBuilder(int index);

  List<? extends EntryOrBuilder2> getEntriesOrBuilderList();
}
