/*
 * Read accessors for a rule record with six optional text fields, an optional long priority, an
 * optional long version, and repeated condition and action lists. Each optional field pairs a
 * presence check with its getter, so an unset field can be told apart from one holding the
 * default.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;
import java.util.List;

public interface RuleDefinitionOrBuilder3 extends MessageOrBuilder {
  /**
   * Each text field has a String getter and a ByteString getter that gives its raw bytes.
   */
  boolean hasName();

  String getName();

  ByteString getNameBytes();

  boolean hasDescription();

  String getDescription();

  ByteString getDescriptionBytes();

  boolean hasPattern();

  String getPattern();

  ByteString getPatternBytes();

  boolean hasPriority();

  long getPriority();

  boolean hasOwner();

  String getOwner();

  ByteString getOwnerBytes();

  boolean hasScope();

  String getScope();

  ByteString getScopeBytes();

  boolean hasLabel();

  String getLabel();

  ByteString getLabelBytes();

  /**
   * Conditions come as RuleSpec2 messages and actions as RuleGroup messages, and each list also
   * has OrBuilder views by index or as a list.
   */
  List<RuleSpec2> getConditionsList();

  int getConditionsCount();

  RuleSpec2 getConditions(int index);

  RuleConditionOrBuilder2 getConditionsOrBuilder(int index);

  List<? extends RuleConditionOrBuilder2> getConditionsOrBuilderList();

  List<RuleGroup> getActionsList();

  int getActionsCount();

  RuleGroup getActions(int index);

  RuleActionOrBuilder3 getActionsOrBuilder(int index);

  List<? extends RuleActionOrBuilder3> getActionsOrBuilderList();

  boolean hasVersion();

  long getVersion();
}
