package com.fenvetra.proto;

import com.google.protobuf.MessageOrBuilder;
import java.util.List;

public interface FilterSettingsOrBuilder extends MessageOrBuilder {
  List<RuleSet7> getEntriesList();

  List<? extends RuleSetOrBuilder4> getEntriesOrBuilderList();

  int getEntriesCount();

  RuleSet7 getEntries(int index);

  RuleSetOrBuilder4 getEntriesOrBuilder(int index);
}
