/*
 * Read view of two optional nested messages, options and limits, each also readable as an
 * OrBuilder view, plus an optional enabled flag, raw payload bytes and a timeout in milliseconds.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface SettingsMessageOrBuilder extends MessageOrBuilder {
  boolean hasOptions();

  RequestData getOptions();

  HeaderOrBuilder2 getOptionsOrBuilder();

  boolean hasLimits();

  RequestBatch getLimits();

  LimitsOrBuilder getLimitsOrBuilder();

  boolean hasEnabled();

  boolean getEnabled();

  boolean hasPayload();

  ByteString getPayload();

  boolean hasTimeoutMillis();

  int getTimeoutMillis();
}
