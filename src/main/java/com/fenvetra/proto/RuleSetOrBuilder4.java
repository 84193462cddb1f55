/*
 * Read view with optional enabled and trace flags and three repeated string lists, includes,
 * excludes and tags; each list offers its size, the entry at an index as a String, and the same
 * entry as a ByteString.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;
import java.util.List;

public interface RuleSetOrBuilder4 extends MessageOrBuilder {
  boolean hasEnabled();

  boolean getEnabled();

  boolean hasTrace();

  boolean getTrace();

  List<String> getIncludesList();

  int getIncludesCount();

  String getIncludes(int paramInt);

  ByteString getIncludesBytes(int paramInt);

  List<String> getExcludesList();

  int getExcludesCount();

  String getExcludes(int paramInt);

  ByteString getExcludesBytes(int paramInt);

  List<String> getTagsList();

  int getTagsCount();

  String getTags(int paramInt);

  ByteString getTagsBytes(int paramInt);
}
