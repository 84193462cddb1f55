/*
 * Read accessors for a repeated list of RuleBundle2 items: by index, as a whole list, as a count,
 * and as OrBuilder views.
 */
package com.fenvetra.proto;

import com.google.protobuf.MessageOrBuilder;
import java.util.List;

public interface RuleBundleListOrBuilder extends MessageOrBuilder {
  List<RuleBundle2> getItemsList();

  List<? extends RuleBundle2OrBuilder> getItemsOrBuilderList();

  int getItemsCount();

  RuleBundle2 getItems(int index);

  RuleBundle2OrBuilder getItemsOrBuilder(int index);
}
