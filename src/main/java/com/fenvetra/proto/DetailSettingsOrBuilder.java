/*
 * Read accessors for an optional label with its byte form and a repeated list of RuleSet8 entries,
 * each also readable through RuleEntryOrBuilder2.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;
import java.util.List;

public interface DetailSettingsOrBuilder extends MessageOrBuilder {
  boolean hasLabel();

  String getLabel();

  ByteString getLabelBytes();

  List<RuleSet8> getEntriesList();

  int getEntriesCount();

  RuleSet8 getEntries(int index);

  RuleEntryOrBuilder2 getEntriesOrBuilder(int index);

  List<? extends RuleEntryOrBuilder2> getEntriesOrBuilderList();
}
