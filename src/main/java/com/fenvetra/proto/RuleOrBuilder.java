/*
 * Read view over an optional string name, a repeated list of long ids read whole or by index, and
 * a presence check for enabled.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;
import java.util.List;

public interface RuleOrBuilder extends MessageOrBuilder {
  boolean hasName();

  String getName();

  ByteString getNameBytes();

  List<Long> getIdsList();

  int getIdsCount();

  long getIds(int paramInt);

  boolean hasEnabled();
}
