/*
 * Read view of a repeated DynamicRule field, with a list, a count, indexed elements and
 * RuleOrBuilder views of each element.
 */
package com.fenvetra.proto;

import com.google.protobuf.MessageOrBuilder;
import java.util.List;

public interface ItemListMessageOrBuilder extends MessageOrBuilder {
  List<DynamicRule> getItemsList();

  int getItemsCount();

  DynamicRule getItem(int index);

  RuleOrBuilder getItemOrBuilder(int index);

  List<? extends RuleOrBuilder> getItemOrBuilderList();
}
