package com.fenvetra.proto;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

/**
 * Read view shared by RuleCollectionBuilder, RuleSet9. Their field names differ, so it holds only the accessors they all have.
 */
public interface ConditionOrBuilder3 extends MessageOrBuilder {
  RuleInfo getRules(int index);

  int getRulesCount();

  List<RuleInfo> getRulesList();

  BatchItemOrBuilder getRulesOrBuilder(int index);

  List<? extends BatchItemOrBuilder> getRulesOrBuilderList();
}
