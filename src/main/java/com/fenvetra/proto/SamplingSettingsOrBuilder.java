/*
 * Read-only view shared by a message and its builder: an optional sequence number with a presence
 * check, and an indexed list of entries.
 */
package com.fenvetra.proto;

import com.google.protobuf.MessageOrBuilder;
import java.util.List;

public interface SamplingSettingsOrBuilder extends MessageOrBuilder {
  boolean hasSequence();

  long getSequence();

  List<RuleConfig2> getEntriesList();

  int getEntriesCount();

  RuleConfig2 getEntries(int index);

  RuleConfigOrBuilder4 getEntriesOrBuilder(int index);

  List<? extends RuleConfigOrBuilder4> getEntriesOrBuilderList();
}
