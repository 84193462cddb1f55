/*
 * Message view exposing only how many entries a repeated field holds.
 */
package com.fenvetra.proto;

import com.google.protobuf.MessageOrBuilder;

public interface FilterSettingsOrBuilder extends MessageOrBuilder {
  int getEntriesCount();
}
