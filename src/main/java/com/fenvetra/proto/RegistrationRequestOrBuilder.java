/*
 * Reads a request with an optional description, as text or bytes, optional enabled and active
 * flags, a repeated list of EventRecord entries with ProcessEntryOrBuilder views, and an optional
 * byte payload.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;
import java.util.List;

public interface RegistrationRequestOrBuilder extends MessageOrBuilder {
  boolean hasDescription();

  java.lang.String getDescription();

  ByteString getDescriptionBytes();

  boolean hasEnabled();

  boolean getEnabled();

  boolean hasActive();

  boolean getActive();

  List<EventRecord> getEntriesList();

  int getEntriesCount();

  EventRecord getEntries(int index);

  ProcessEntryOrBuilder getEntriesOrBuilder(int index);

  List<? extends ProcessEntryOrBuilder> getEntriesOrBuilderList();

  boolean hasPayload();

  ByteString getPayload();
}
