/*
 * Read access to an optional string name, with its presence check and UTF-8 bytes, and to a
 * repeated string items field by list, count or index.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;
import java.util.List;

public interface NameListOrBuilder extends MessageOrBuilder {
  boolean hasName();

  String getName();

  ByteString getNameBytes();

  List<String> getItemsList();

  int getItemsCount();

  String getItems(int index);

  ByteString getItemsBytes(int index);
}
