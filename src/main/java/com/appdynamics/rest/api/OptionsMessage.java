/*
 * Immutable protobuf message that keeps everything it carries as unknown fields. It is built from
 * an OptionsBuilder or read from a stream. Reading goes through PARSER into the stream
 * constructor, which collects every tag until end of input. Writing emits the same set back, and
 * its byte size is computed on first request and cached. The default instance holds the empty set.
 * newBuilder, toBuilder and newBuilderForType all hand out OptionsBuilder instances seeded through
 * mergeFrom.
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
 * Options carried by a ConfigMessage (field 23). No field of it is read or set by name, so it declares none: what it carries on the
 * wire is kept in its unknown fields and written back unchanged.
 */
public final class OptionsMessage extends GeneratedMessage implements OptionsOrBuilder {
  /**
   * Public entry for parsing, also returned by getParserForType and used by OptionsBuilder's
   * stream merge; each call constructs a new message from the stream.
   */
  public static Parser<OptionsMessage> PARSER = new AbstractParser<OptionsMessage>() {
    public OptionsMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new OptionsMessage(input, extensionRegistry);
    }
  };
  /**
   * The single empty instance; OptionsBuilder.mergeFrom recognises it by identity and skips it.
   */
  private static final OptionsMessage defaultInstance = new OptionsMessage(true);

  private final UnknownFieldSet unknownFields;
  /**
   * -1 stands for not yet computed. Because unknownFields is final and set once, the cached value
   * stays valid.
   */
  private int memoizedSerializedSize = -1;

  OptionsMessage(GeneratedMessage.Builder<?> builder) {
    super(builder);
    // Copies in the builder's unknown fields at the moment OptionsBuilder.buildPartial runs.
    this.unknownFields = builder.getUnknownFields();
  }

  /**
   * Exists only to create the default instance; the boolean is ignored.
   */
  private OptionsMessage(boolean noInit) {
    this.unknownFields = UnknownFieldSet.getDefaultInstance();
  }

  private OptionsMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        // Reading stops at tag 0, meaning end of input, or when parseUnknownField returns false on
        // an end-group tag. Every other field goes into the unknown set.
        if (tag == 0 || !parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
          done = true;
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partially filled message travels with the exception, which is how OptionsBuilder keeps
      // fields read before the error.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Non-protobuf I/O errors are rewrapped into the protobuf exception type, still carrying the
      // partial message.
      throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // In finally, so the fields gathered so far are stored even when parsing fails, before the
      // unfinished message reaches a caller.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  public static OptionsMessage getDefaultInstance() {
    return defaultInstance;
  }

  public OptionsMessage getDefaultInstanceForType() {
    return defaultInstance;
  }

  public final UnknownFieldSet getUnknownFields() {
    return unknownFields;
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return RestApiProto.optionsDescriptor();
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return RestApiProto.optionsFieldAccessorTable().ensureFieldAccessorsInitialized(OptionsMessage.class, OptionsBuilder.class);
  }

  public Parser<OptionsMessage> getParserForType() {
    return PARSER;
  }

  public final boolean isInitialized() {
    return true;
  }

  public void writeTo(CodedOutputStream output) throws IOException {
    // Fills the size cache first. What is written is exactly the stored unknown set, so nothing
    // that was parsed is dropped on output.
    getSerializedSize();
    getUnknownFields().writeTo(output);
  }

  public int getSerializedSize() {
    // For example, an empty set computes to 0 on the first call, and later calls return that
    // cached 0 without recomputing.
    if (memoizedSerializedSize == -1) {
      memoizedSerializedSize = getUnknownFields().getSerializedSize();
    }
    return memoizedSerializedSize;
  }

  public static OptionsBuilder newBuilder() {
    return new OptionsBuilder();
  }

  public static OptionsBuilder newBuilder(OptionsMessage prototype) {
    // A new builder merged with the prototype; for the default instance the identity shortcut
    // leaves it empty.
    return newBuilder().mergeFrom(prototype);
  }

  public OptionsBuilder newBuilderForType() {
    return newBuilder();
  }

  public OptionsBuilder toBuilder() {
    return newBuilder(this);
  }

  protected OptionsBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
    // Returns a builder linked to the parent, so edits through it are seen by the enclosing
    // builder.
    return new OptionsBuilder(parent);
  }
}
