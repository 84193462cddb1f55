/*
 * Read view of a message that extends ConditionOrBuilder3 with an optional condition and an
 * optional action sub-message, each with presence, value and read-view accessors, plus an indexed
 * repeated list of RuleInfo rules.
 */
package com.fenvetra.proto;

import com.google.protobuf.MessageOrBuilder;
import java.util.List;

public interface RuleSet9OrBuilder extends ConditionOrBuilder3 {
  boolean hasCondition();

  AgentSettings2 getCondition();

  AgentSettingsOrBuilder2 getConditionOrBuilder();

  boolean hasAction();

  RuleSet10 getAction();

  DetailSettingsOrBuilder getActionOrBuilder();

  List<RuleInfo> getRulesList();

  List<? extends BatchItemOrBuilder> getRulesOrBuilderList();

  int getRulesCount();

  RuleInfo getRules(int index);

  BatchItemOrBuilder getRulesOrBuilder(int index);
}
