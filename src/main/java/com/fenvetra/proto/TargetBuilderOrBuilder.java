/*
 * Read view, extending ListMessageOrBuilder, of an optional header and footer message, two indexed
 * repeated message lists (entries and details) with OrBuilder views, an optional flag and a
 * repeated list of long ids.
 */
package com.fenvetra.proto;

import com.google.protobuf.MessageOrBuilder;
import java.util.List;

public interface TargetBuilderOrBuilder extends ListMessageOrBuilder {
  boolean hasHeader();

  SequenceMarker getHeader();

  ApplicationInfoOrBuilder getHeaderOrBuilder();

  boolean hasFooter();

  RuleSet10 getFooter();

  DetailSettingsOrBuilder getFooterOrBuilder();

  List<EventMessage> getEntriesList();

  List<? extends EntryOrBuilder> getEntriesOrBuilderList();

  int getEntriesCount();

  EventMessage getEntries(int index);

  EntryOrBuilder getEntriesOrBuilder(int index);

  List<RuleInfo> getDetailsList();

  List<? extends BatchItemOrBuilder> getDetailsOrBuilderList();

  int getDetailsCount();

  RuleInfo getDetails(int index);

  BatchItemOrBuilder getDetailsOrBuilder(int index);

  boolean hasFlag();

  boolean getFlag();

  List<Long> getIdsList();

  int getIdsCount();

  long getIds(int index);
}
