package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface RuleMessageOrBuilder extends ItemOrBuilder2 {
  boolean hasLabel();

  String getLabel();

  ByteString getLabelBytes();
}
