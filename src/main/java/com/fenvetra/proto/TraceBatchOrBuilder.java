/*
 * Read view of an optional text label, as a String or as raw bytes, and a repeated list of long
 * ids.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;
import java.util.List;

public interface TraceBatchOrBuilder extends MessageOrBuilder {
  boolean hasLabel();

  String getLabel();

  ByteString getLabelBytes();

  List<Long> getIdsList();

  int getIdsCount();

  long getIds(int index);
}
