package com.fenvetra.proto;

import com.google.protobuf.MessageOrBuilder;
import java.util.List;

/**
 * Read view of one repeated RuleBundle2 items field: the whole list, its size, the item at an
 * index, and read views of the items.
 */
public interface RulesConfigListOrBuilder extends MessageOrBuilder {
  List<RuleBundle2> getItemsList();

  int getItemsCount();

  RuleBundle2 getItems(int index);

  RulesConfigOrBuilder getItemsOrBuilder(int index);

  List<? extends RulesConfigOrBuilder> getItemsOrBuilderList();
}
