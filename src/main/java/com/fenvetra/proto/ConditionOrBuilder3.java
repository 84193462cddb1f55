package com.fenvetra.proto;

import com.google.protobuf.MessageOrBuilder;
import java.util.List;

public interface ConditionOrBuilder3 extends MessageOrBuilder {
  boolean hasPolicy();

  AgentSettings2 getPolicy();

  AgentSettingsOrBuilder2 getPolicyOrBuilder();

  boolean hasSchedule();

  RuleSet10 getSchedule();

  DetailSettingsOrBuilder getScheduleOrBuilder();

  List<RuleInfo> getRulesList();

  int getRulesCount();

  RuleInfo getRules(int index);

  BatchItemOrBuilder getRulesOrBuilder(int index);

  List<? extends BatchItemOrBuilder> getRulesOrBuilderList();
}
