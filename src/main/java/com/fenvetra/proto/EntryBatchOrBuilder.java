/*
 * Read accessors for a repeated list of SettingEntry items, read by index, by count or as a whole
 * list, plus an optional long timestamp.
 */
package com.fenvetra.proto;

import com.google.protobuf.MessageOrBuilder;
import java.util.List;

public interface EntryBatchOrBuilder extends MessageOrBuilder {
  List<SettingEntry> getEntriesList();

  List<? extends SettingEntryOrBuilder> getEntriesOrBuilderList();

  int getEntriesCount();

  SettingEntry getEntries(int index);

  SettingEntryOrBuilder getEntriesOrBuilder(int index);

  boolean hasTimestamp();

  long getTimestamp();
}
