/*
 * Read-only view of a message holding an optional Header segment; enabled, active and flagged
 * booleans; name and value strings as text or bytes; and an int count. It also holds a repeated
 * list of Common.NameValuePair entries, readable whole, by count, by index or as OrBuilder views.
 */
package com.fenvetra.proto;

import appdynamics.pb.Common;
import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;
import java.util.List;

public interface HeaderOrBuilder2 extends MessageOrBuilder {
  boolean hasSegment();

  Header getSegment();

  HeaderOrBuilder getSegmentOrBuilder();

  boolean hasEnabled();

  boolean getEnabled();

  boolean hasActive();

  boolean getActive();

  boolean hasName();

  String getName();

  ByteString getNameBytes();

  boolean hasValue();

  String getValue();

  ByteString getValueBytes();

  boolean hasCount();

  int getCount();

  List<Common.NameValuePair> getPairsList();

  List<? extends Common.NameValuePairOrBuilder> getPairsOrBuilderList();

  int getPairsCount();

  Common.NameValuePair getPairs(int index);

  Common.NameValuePairOrBuilder getPairsOrBuilder(int index);

  boolean hasFlagged();

  boolean getFlagged();
}
