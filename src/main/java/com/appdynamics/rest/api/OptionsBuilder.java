/*
 * Builds OptionsMessage values, either on their own or nested inside a parent builder. With no
 * declared fields, the builder's entire state is the unknown-field set kept by the
 * GeneratedMessage.Builder superclass. Merges from messages or streams add to that set,
 * buildPartial hands it to the OptionsMessage constructor, and build adds a check that never fails
 * for this type. A stream merge parses a whole OptionsMessage first and merges it in a finally
 * block, so fields read before a parse error are kept.
 */
package com.appdynamics.rest.api;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builder of OptionsMessage. The message declares no fields, so building copies only the unknown fields
 * gathered by the merge methods; mergeFromOptions is the name ConfigMessageBuilder uses for mergeFrom.
 */
public final class OptionsBuilder extends GeneratedMessage.Builder<OptionsBuilder> implements OptionsOrBuilder {

  OptionsBuilder() {
  }

  OptionsBuilder(Object parent) {
    // Reached through OptionsMessage.newBuilderForType(BuilderParent), when options are edited
    // within an enclosing builder.
    super(ConfigMessage.asParent(parent));
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return RestApiProto.optionsFieldAccessorTable().ensureFieldAccessorsInitialized(OptionsMessage.class, OptionsBuilder.class);
  }

  public OptionsBuilder clone() {
    // Builds the current state and merges it into a new builder; the result has no parent, even
    // when this builder is nested.
    return new OptionsBuilder().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return OptionsMessage.getDescriptor();
  }

  public OptionsMessage getDefaultInstanceForType() {
    return OptionsMessage.getDefaultInstance();
  }

  public OptionsMessage build() {
    OptionsMessage result = buildPartial();
    // OptionsMessage.isInitialized is constantly true, so build and buildPartial return the same
    // kind of result.
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public OptionsMessage buildPartial() {
    OptionsMessage result = new OptionsMessage(this);
    // The superclass hook must run after the result exists, so it records that a message was
    // produced from this state.
    onBuilt();
    return result;
  }

  public OptionsBuilder mergeFrom(Message other) {
    // A same-type argument uses the unknown-field merge below; other Message types go to the
    // descriptor-based merge in the superclass.
    if (other instanceof OptionsMessage) {
      return mergeFrom((OptionsMessage) other);
    }
    super.mergeFrom(other);
    return this;
  }

  public OptionsBuilder mergeFrom(OptionsMessage other) {
    // Only the shared default instance is skipped, by identity; any other message, even an empty
    // one, has its unknown fields merged in.
    if (other != OptionsMessage.getDefaultInstance()) {
      mergeUnknownFields(other.getUnknownFields());
    }
    return this;
  }

  public OptionsBuilder mergeFromOptions(OptionsMessage other) {
    // Plain delegation, with the same default-instance skip as mergeFrom(OptionsMessage).
    return mergeFrom(other);
  }

  public final boolean isInitialized() {
    return true;
  }

  public OptionsBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException {
    OptionsMessage parsed = null;
    try {
      parsed = OptionsMessage.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // Recovers the partly read options from the exception so the finally block can merge them
      // before rethrowing.
      parsed = (OptionsMessage) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsed != null) {
        mergeFrom(parsed);
      }
    }
    return this;
  }
}
