/*
 * Read view of a repeated SettingEntry list, readable by index as messages or as or-builder views,
 * plus an optional long timestamp.
 */
package com.fenvetra.proto;

import com.google.protobuf.MessageOrBuilder;
import java.util.List;

public interface TimestampedListOrBuilder extends MessageOrBuilder {
  List<SettingEntry> getItems();

  int getItemsCount();

  SettingEntry getItem(int index);

  SettingEntryOrBuilder getItemOrBuilder(int index);

  List<? extends SettingEntryOrBuilder> getItemOrBuilderList();

  boolean hasTimestamp();

  long getTimestamp();
}
