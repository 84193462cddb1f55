/*
 * Read-only view of a header with an optional name, start time and end time, a presence check for
 * enabled, and a repeated list of child Header messages. Because children are Headers themselves,
 * headers can nest into a tree.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;
import java.util.List;

public interface HeaderOrBuilder extends MessageOrBuilder {
  boolean hasName();

  String getName();

  ByteString getNameBytes();

  boolean hasEnabled();

  List<Header> getChildrenList();

  int getChildrenCount();

  Header getChildren(int index);

  HeaderOrBuilder getChildrenOrBuilder(int index);

  List<? extends HeaderOrBuilder> getChildrenOrBuilderList();

  boolean hasStartTime();

  long getStartTime();

  boolean hasEndTime();

  long getEndTime();
}
