/*
 * Read view of an optional header, returned either as a PageStamp or as a GeneralSettingsOrBuilder
 * view.
 */
package com.fenvetra.proto;

import com.google.protobuf.MessageOrBuilder;

public interface TraceRecordOrBuilder extends MessageOrBuilder {
  boolean hasHeader();

  PageStamp getHeader();

  GeneralSettingsOrBuilder getHeaderOrBuilder();
}
