package com.fenvetra.proto;

import com.google.protobuf.MessageOrBuilder;
import java.util.List;

public interface ListMessageOrBuilder extends MessageOrBuilder {
  boolean hasPrimary();

  SequenceMarker getPrimary();

  ApplicationInfoOrBuilder getPrimaryOrBuilder();

  boolean hasSecondary();

  RuleSet10 getSecondary();

  DetailSettingsOrBuilder getSecondaryOrBuilder();

  List<EventMessage> getItemList();

  int getItemCount();

  EventMessage getItem(int index);

  EntryOrBuilder getItemOrBuilder(int index);

  List<? extends EntryOrBuilder> getItemOrBuilderList();

  List<RuleInfo> getRecordList();

  int getRecordCount();

  RuleInfo getRecord(int index);

  BatchItemOrBuilder getRecordOrBuilder(int index);

  List<? extends BatchItemOrBuilder> getRecordOrBuilderList();

  boolean hasFlag();

  boolean getFlag();

  List<Long> getTimestampList();

  int getTimestampCount();

  long getTimestamp(int index);
}
