/*
 * Read view of an optional PageContent value, with its builder-side view, and an optional long
 * timestamp.
 */
package com.fenvetra.proto;

import com.google.protobuf.MessageOrBuilder;

public interface ChannelOrBuilder extends MessageOrBuilder {
  boolean hasValue();

  PageContent getValue();

  PageContentOrBuilder getValueOrBuilder();

  boolean hasTimestamp();

  long getTimestamp();
}
