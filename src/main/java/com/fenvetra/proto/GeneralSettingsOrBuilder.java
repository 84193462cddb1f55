/*
 * Read-only view of an optional PageContent payload, also as its OrBuilder view, and an optional
 * long sequence.
 */
package com.fenvetra.proto;

import com.google.protobuf.MessageOrBuilder;

public interface GeneralSettingsOrBuilder extends MessageOrBuilder {
  boolean hasPayload();

  PageContent getPayload();

  PageContentOrBuilder getPayloadOrBuilder();

  boolean hasSequence();

  long getSequence();
}
