package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface MatchOrBuilder extends MessageOrBuilder {
  boolean hasName();

  String getName();

  ByteString getNameBytes();

  boolean hasFirstMessage();

  RuleDetailMessage getFirstMessage();

  BatchStatsOrBuilder getFirstMessageOrBuilder();

  boolean hasSecondMessage();

  RuleDetailMessage getSecondMessage();

  BatchStatsOrBuilder getSecondMessageOrBuilder();

  boolean hasThirdMessage();

  RuleDetailMessage getThirdMessage();

  BatchStatsOrBuilder getThirdMessageOrBuilder();
}
