package com.fenvetra.proto;

import appdynamics.pb.Common;
import com.google.protobuf.MessageOrBuilder;
import java.util.List;

public interface AgentConfigOrBuilder extends MessageOrBuilder {
  List<TimeRange> getRulesList();

  int getRulesCount();

  boolean hasFilter();

  RuleConfig7 getFilter();

  RuleConfigOrBuilder7 getFilterOrBuilder();

  List<Common.NameValuePair> getPairsList();

  int getPairsCount();

  boolean hasScope();

  AgentConfig getScope();

  FilterConfigOrBuilder getScopeOrBuilder();
}
