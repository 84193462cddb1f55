/*
 * Read view over an optional settings message, a repeated rules list of RuleSet10 with
 * DetailSettingsOrBuilder views, an optional boolean enabled, and a presence check for active.
 */
package com.fenvetra.proto;

import com.google.protobuf.MessageOrBuilder;
import java.util.List;

public interface RuleItemOrBuilder extends MessageOrBuilder {
  boolean hasSettings();

  PageRecord getSettings();

  ChannelOrBuilder getSettingsOrBuilder();

  List<RuleSet10> getRulesList();

  int getRulesCount();

  RuleSet10 getRules(int index);

  DetailSettingsOrBuilder getRulesOrBuilder(int index);

  List<? extends DetailSettingsOrBuilder> getRulesOrBuilderList();

  boolean hasEnabled();

  boolean getEnabled();

  boolean hasActive();
}
