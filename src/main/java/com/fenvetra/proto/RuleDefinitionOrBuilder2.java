/*
 * Read accessors for a rule record made of seven optional text fields, an optional long type, an
 * optional long priority, and two repeated sub-message lists. Each optional field has a presence
 * check that tells an unset field from one set to its default value.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;
import java.util.List;

public interface RuleDefinitionOrBuilder2 extends MessageOrBuilder {
  boolean hasKey();

  /**
   * Each text field has a String getter and a ByteString getter that gives its raw bytes.
   */
  String getKey();

  ByteString getKeyBytes();

  boolean hasValue();

  String getValue();

  ByteString getValueBytes();

  boolean hasLabel();

  String getLabel();

  ByteString getLabelBytes();

  boolean hasType();

  long getType();

  boolean hasPattern();

  String getPattern();

  ByteString getPatternBytes();

  boolean hasScope();

  String getScope();

  ByteString getScopeBytes();

  boolean hasAction();

  String getAction();

  ByteString getActionBytes();

  /**
   * Conditions come as RuleSpec2 messages and actions as RuleGroup messages. Each list can also be
   * read as OrBuilder views, either by index or as a whole list.
   */
  List<RuleSpec2> getConditionsList();

  List<? extends RuleConditionOrBuilder2> getConditionsOrBuilderList();

  int getConditionsCount();

  RuleSpec2 getConditions(int index);

  RuleConditionOrBuilder2 getConditionsOrBuilder(int index);

  List<RuleGroup> getActionsList();

  List<? extends RuleActionOrBuilder3> getActionsOrBuilderList();

  int getActionsCount();

  RuleGroup getActions(int index);

  RuleActionOrBuilder3 getActionsOrBuilder(int index);

  boolean hasPriority();

  long getPriority();
}
