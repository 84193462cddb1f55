/*
 * Read access to the rules and their count, the pair count, and whether a filter and a scope are
 * set.
 */
package com.fenvetra.proto;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface AgentConfigOrBuilder extends MessageOrBuilder {
  List<TimeRange> getRulesList();

  int getRulesCount();

  boolean hasFilter();

  int getPairsCount();

  boolean hasScope();
}
