/*
 * Wraps an UnknownFieldSet and nothing else. The stream constructor fills it tag by tag, the
 * builder constructor takes the builder's set, and the default instance holds the empty set.
 * Serialization writes that set back and caches its size. newBuilder, toBuilder and
 * newBuilderForType all return a SettingsBuilder, and toBuilder and newBuilder(prototype) copy the
 * set back through mergeFrom.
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
 * Settings carried by a ConfigMessage (field 22). No field of it is read or set by name, so it declares none: what it carries on the
 * wire is kept in its unknown fields and written back unchanged.
 */
public final class SettingsMessage extends GeneratedMessage implements SettingsOrBuilder {
  /**
   * parsePartialFrom does no initialization check, which for this message could not fail anyway.
   */
  public static Parser<SettingsMessage> PARSER = new AbstractParser<SettingsMessage>() {
    public SettingsMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new SettingsMessage(input, extensionRegistry);
    }
  };
  private static final SettingsMessage defaultInstance = new SettingsMessage(true);

  private final UnknownFieldSet unknownFields;
  /**
   * -1 marks a size not yet computed. Caching is possible because the unknown fields never change
   * after construction.
   */
  private int memoizedSerializedSize = -1;

  SettingsMessage(GeneratedMessage.Builder<?> builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }

  private SettingsMessage(boolean noInit) {
    this.unknownFields = UnknownFieldSet.getDefaultInstance();
  }

  private SettingsMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 at the end of input, and parseUnknownField returns false on an
        // end-group tag. Every other tag is stored with its value, so field 1 with varint 5 is
        // kept as exactly that.
        int tag = input.readTag();
        if (tag == 0 || !parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
          done = true;
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The unfinished message handed to callers is this one, whose unknownFields the finally
      // block fills with what was read before the error.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Assigning here in finally sets the final field on every path, including failed parses.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  public static SettingsMessage getDefaultInstance() {
    return defaultInstance;
  }

  public SettingsMessage getDefaultInstanceForType() {
    return defaultInstance;
  }

  public final UnknownFieldSet getUnknownFields() {
    return unknownFields;
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return RestApiProto.settingsDescriptor();
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return RestApiProto.settingsFieldAccessorTable().ensureFieldAccessorsInitialized(SettingsMessage.class, SettingsBuilder.class);
  }

  public Parser<SettingsMessage> getParserForType() {
    return PARSER;
  }

  public final boolean isInitialized() {
    return true;
  }

  public void writeTo(CodedOutputStream output) throws IOException {
    getSerializedSize();
    getUnknownFields().writeTo(output);
  }

  public int getSerializedSize() {
    // For the single field 1 with varint 5 the size is 2: one byte of tag and one byte of value.
    if (memoizedSerializedSize == -1) {
      memoizedSerializedSize = getUnknownFields().getSerializedSize();
    }
    return memoizedSerializedSize;
  }

  public static SettingsBuilder newBuilder() {
    return new SettingsBuilder();
  }

  public static SettingsBuilder newBuilder(SettingsMessage prototype) {
    // Merging the default instance adds nothing, so newBuilder(getDefaultInstance()) gives an
    // empty builder.
    return newBuilder().mergeFrom(prototype);
  }

  public SettingsBuilder newBuilderForType() {
    return newBuilder();
  }

  public SettingsBuilder toBuilder() {
    return newBuilder(this);
  }

  protected SettingsBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
    return new SettingsBuilder(parent);
  }
}
