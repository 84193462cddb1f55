/*
 * Read view shared by a message and its builder: an optional string value plus repeated string
 * items, each readable as a String or as raw bytes.
 */
package com.appdynamics.deployer.api;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;
import java.util.List;

public interface AttributeOrBuilder extends MessageOrBuilder {
  boolean hasValue();

  String getValue();

  ByteString getValueBytes();

  List<String> getItemList();

  int getItemCount();

  String getItem(int index);

  ByteString getItemBytes(int index);
}
