package com.fenvetra.proto;

import com.google.protobuf.MessageOrBuilder;

public interface RuleBundle2OrBuilder extends MessageOrBuilder {
  boolean hasHeader();

  TraceEvent getHeader();

  boolean hasBody();

  TraceEventOrBuilder getHeaderOrBuilder();

  TimingStats getBody();

  TimingStatsOrBuilder getBodyOrBuilder();
}
