package com.fenvetra.proto;

import com.google.protobuf.MessageOrBuilder;

public interface RuleBundle2OrBuilder extends RulesConfigOrBuilder {
  boolean hasHeader();

  TraceEvent2 getHeader();

  boolean hasBody();

  TraceEventOrBuilder2 getHeaderOrBuilder();

  TimingStats getBody();

  TimingStatsOrBuilder getBodyOrBuilder();
}
