/*
 * Read view for a message and its builder: repeated boolean flags, an optional enabled flag with
 * presence check, and repeated long offsets.
 */
package com.fenvetra.proto;

import com.google.protobuf.MessageOrBuilder;
import java.util.List;

public interface ScheduleRuleOrBuilder extends MessageOrBuilder {
  List<Boolean> getFlagsList();

  int getFlagsCount();

  boolean getFlags(int index);

  boolean hasEnabled();

  boolean getEnabled();

  List<Long> getOffsetsList();

  int getOffsetsCount();

  long getOffsets(int index);
}
