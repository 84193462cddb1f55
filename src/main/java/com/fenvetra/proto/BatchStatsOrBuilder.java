/*
 * Read view of an optional enabled flag, repeated string tags, an optional pattern and repeated
 * integer codes.
 */
package com.fenvetra.proto;

import com.google.protobuf.MessageOrBuilder;
import java.util.List;

public interface BatchStatsOrBuilder extends MessageOrBuilder {
  boolean hasEnabled();

  boolean getEnabled();

  List<String> getTagsList();

  int getTagsCount();

  String getTags(int index);

  boolean hasPattern();

  String getPattern();

  List<Integer> getCodesList();

  int getCodesCount();

  int getCodes(int index);
}
