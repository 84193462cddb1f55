/*
 * Read view for MessageBundle and its builder. It gives counts for rules and filters, plus list,
 * count, indexed and OrBuilder accessors for actions, which are VersionedPayload elements seen as
 * ActionOrBuilder, and for conditions, which are IdListMessage elements seen as
 * ConditionOrBuilder.
 */
package com.fenvetra.proto;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface MessageBundleOrBuilder extends MessageOrBuilder {
  int getRulesCount();

  int getFiltersCount();

  List<VersionedPayload> getActionsList();

  int getActionsCount();

  VersionedPayload getActions(int index);

  ActionOrBuilder getActionsOrBuilder(int index);

  List<? extends ActionOrBuilder> getActionsOrBuilderList();

  List<IdListMessage> getConditionsList();

  int getConditionsCount();

  IdListMessage getConditions(int index);

  ConditionOrBuilder getConditionsOrBuilder(int index);

  List<? extends ConditionOrBuilder> getConditionsOrBuilderList();
}
