/*
 * Declares the read view that a PolicyConfig message and its builder share. Each optional scalar
 * or string field has a presence check, and each string field can also be read as raw bytes. Five
 * repeated fields are read as a whole list, by count, or by index.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;
import java.util.List;

public interface PolicyConfigOrBuilder extends MessageOrBuilder {

  boolean hasConfig();

  SequenceMarker getConfig();

  ApplicationInfoOrBuilder getConfigOrBuilder();

  boolean hasEnabled();

  boolean getEnabled();

  boolean hasName();

  String getName();

  ByteString getNameBytes();

  boolean hasLabel();

  String getLabel();

  ByteString getLabelBytes();

  boolean hasPattern();

  String getPattern();

  ByteString getPatternBytes();

  boolean hasStrict();

  boolean getStrict();

  boolean hasInverted();

  boolean getInverted();

  boolean hasHost();

  String getHost();

  ByteString getHostBytes();

  boolean hasResource();

  String getResource();

  ByteString getResourceBytes();

  boolean hasKey();

  String getKey();

  ByteString getKeyBytes();

  /**
   * ids is a repeated 64-bit field, and getIds takes an index from 0 up to one below getIdsCount.
   */
  List<Long> getIdsList();

  int getIdsCount();

  long getIds(int index);

  /**
   * includes, excludes, rules and overrides all hold RuleEntry messages and share the same five
   * access forms: the list, the OrBuilder list, the count, the element at an index and the
   * OrBuilder at an index.
   */
  List<RuleEntry> getIncludesList();

  List<? extends RuleEntryOrBuilder5> getIncludesOrBuilderList();

  int getIncludesCount();

  RuleEntry getIncludes(int index);

  RuleEntryOrBuilder5 getIncludesOrBuilder(int index);

  List<RuleEntry> getExcludesList();

  List<? extends RuleEntryOrBuilder5> getExcludesOrBuilderList();

  int getExcludesCount();

  RuleEntry getExcludes(int index);

  RuleEntryOrBuilder5 getExcludesOrBuilder(int index);

  boolean hasTitle();

  String getTitle();

  ByteString getTitleBytes();

  boolean hasRequired();

  boolean getRequired();

  boolean hasOwner();

  String getOwner();

  ByteString getOwnerBytes();

  boolean hasActive();

  boolean getActive();

  List<RuleEntry> getRulesList();

  List<? extends RuleEntryOrBuilder5> getRulesOrBuilderList();

  int getRulesCount();

  RuleEntry getRules(int index);

  RuleEntryOrBuilder5 getRulesOrBuilder(int index);

  List<RuleEntry> getOverridesList();

  List<? extends RuleEntryOrBuilder5> getOverridesOrBuilderList();

  int getOverridesCount();

  RuleEntry getOverrides(int index);

  RuleEntryOrBuilder5 getOverridesOrBuilder(int index);
}
