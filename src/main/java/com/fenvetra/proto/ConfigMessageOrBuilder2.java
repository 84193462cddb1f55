/*
 * Read view of two optional message fields, settings and options, each with an OrBuilder view,
 * plus optional level, enabled, active and verified values.
 */
package com.fenvetra.proto;

import com.google.protobuf.MessageOrBuilder;

public interface ConfigMessageOrBuilder2 extends MessageOrBuilder {
  boolean hasSettings();

  PageRecord getSettings();

  ChannelOrBuilder getSettingsOrBuilder();

  boolean hasOptions();

  DynamicRule2 getOptions();

  ConfigMessageOrBuilder getOptionsOrBuilder();

  boolean hasLevel();

  int getLevel();

  boolean hasEnabled();

  boolean getEnabled();

  boolean hasActive();

  boolean getActive();

  boolean hasVerified();

  boolean getVerified();
}
