/*
 * Reads a repeated list of RuleMessage3 rules, by list, count, index or RuleMessageOrBuilder view,
 * plus an optional enabled flag.
 */
package com.fenvetra.proto;

import com.google.protobuf.MessageOrBuilder;
import java.util.List;

public interface RuleBodyOrBuilder extends MessageOrBuilder {
  List<RuleMessage3> getRulesList();

  int getRulesCount();

  RuleMessage3 getRules(int index);

  RuleMessageOrBuilder getRulesOrBuilder(int index);

  List<? extends RuleMessageOrBuilder> getRulesOrBuilderList();

  boolean hasEnabled();

  boolean getEnabled();
}
