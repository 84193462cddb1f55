/*
 * Collects the unknown fields of SettingsMessage values and of parsed input, then hands them to a
 * new SettingsMessage in buildPartial, whose builder constructor reads them. A SettingsMessage is
 * merged through mergeFrom(SettingsMessage), and any other Message goes to the library's
 * reflective merge. Stream input is first parsed into a message and then merged the same way.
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
 * Builder of SettingsMessage. The message declares no fields, so building copies only the unknown fields
 * gathered by the merge methods; mergeFromSettings is the name ConfigMessageBuilder uses for mergeFrom.
 */
public final class SettingsBuilder extends GeneratedMessage.Builder<SettingsBuilder> implements SettingsOrBuilder {

  SettingsBuilder() {
  }

  SettingsBuilder(Object parent) {
    super(ConfigMessage.asParent(parent));
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return RestApiProto.settingsFieldAccessorTable().ensureFieldAccessorsInitialized(SettingsMessage.class, SettingsBuilder.class);
  }

  public SettingsBuilder clone() {
    // The copy is a fresh builder merged from a built snapshot, so it starts with the same unknown
    // fields as this one.
    return new SettingsBuilder().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return SettingsMessage.getDescriptor();
  }

  public SettingsMessage getDefaultInstanceForType() {
    return SettingsMessage.getDefaultInstance();
  }

  public SettingsMessage build() {
    SettingsMessage result = buildPartial();
    // isInitialized always returns true for this message, so this branch never throws.
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public SettingsMessage buildPartial() {
    SettingsMessage result = new SettingsMessage(this);
    onBuilt();
    return result;
  }

  public SettingsBuilder mergeFrom(Message other) {
    if (other instanceof SettingsMessage) {
      return mergeFrom((SettingsMessage) other);
    }
    // The library merge rejects a message whose descriptor is not Settings; otherwise it copies
    // that message's unknown fields.
    super.mergeFrom(other);
    return this;
  }

  public SettingsBuilder mergeFrom(SettingsMessage other) {
    // The default instance carries no unknown fields, so this identity check only skips work.
    if (other != SettingsMessage.getDefaultInstance()) {
      mergeUnknownFields(other.getUnknownFields());
    }
    return this;
  }

  public SettingsBuilder mergeFromSettings(SettingsMessage other) {
    return mergeFrom(other);
  }

  public final boolean isInitialized() {
    return true;
  }

  public SettingsBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException {
    SettingsMessage parsed = null;
    try {
      parsed = SettingsMessage.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // On a parse error, the part read so far is still merged by the finally block before the
      // error propagates. For example, input cut off after one whole field leaves that field in
      // this builder.
      parsed = (SettingsMessage) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsed != null) {
        mergeFrom(parsed);
      }
    }
    return this;
  }
}
