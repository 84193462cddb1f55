package com.fenvetra.proto;

import com.google.protobuf.MessageOrBuilder;
import java.util.List;

public interface MessageBundleOrBuilder extends MessageOrBuilder {
  List<NestedValueMessage> getRulesList();

  int getRulesCount();

  NestedValueMessage getRules(int index);

  GroupOrBuilder getRulesOrBuilder(int index);

  List<? extends GroupOrBuilder> getRulesOrBuilderList();

  List<IdListMessage2> getFiltersList();

  int getFiltersCount();

  IdListMessage2 getFilters(int index);

  IdListOrBuilder getFiltersOrBuilder(int index);

  List<? extends IdListOrBuilder> getFiltersOrBuilderList();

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
