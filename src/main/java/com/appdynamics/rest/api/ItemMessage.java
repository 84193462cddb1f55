/*
 * Immutable protobuf message whose entire content is an unknown-field set. That set is filled
 * either from an ItemBuilder or by reading a stream tag by tag. PARSER drives the stream
 * constructor. Serialization writes the stored set back unchanged, with its size computed once and
 * cached. A shared default instance holds the empty set, and the builder factories link back to
 * ItemBuilder, so toBuilder and newBuilder carry content across through mergeFrom.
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
 * One entry of the repeated items of a ConfigMessage (field 28). No field of it is read or set by name, so it declares none: what it carries on the
 * wire is kept in its unknown fields and written back unchanged.
 */
public final class ItemMessage extends GeneratedMessage implements ItemOrBuilder {
  /**
   * Every stream parse goes through this parser, including ItemBuilder's stream merge and
   * getParserForType callers; it delegates to the private stream constructor.
   */
  public static Parser<ItemMessage> PARSER = new AbstractParser<ItemMessage>() {
    public ItemMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new ItemMessage(input, extensionRegistry);
    }
  };
  /**
   * Created during class initialization with the empty set; builders recognise it by identity and
   * skip merging it.
   */
  private static final ItemMessage defaultInstance = new ItemMessage(true);

  private final UnknownFieldSet unknownFields;
  /**
   * A value of -1 means the size has not been computed yet. The content never changes after
   * construction, so computing it once is enough.
   */
  private int memoizedSerializedSize = -1;

  /**
   * Takes the builder's unknown fields as they stand at build time; ItemBuilder.buildPartial is
   * the caller.
   */
  ItemMessage(GeneratedMessage.Builder<?> builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }

  /**
   * Used only for the default instance; the flag's value is never read.
   */
  private ItemMessage(boolean noInit) {
    this.unknownFields = UnknownFieldSet.getDefaultInstance();
  }

  private ItemMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        // Tag 0 marks the end of input. Every other field is kept as unknown. parseUnknownField
        // returns false on an end-group tag, which also stops the loop.
        if (tag == 0 || !parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
          done = true;
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaching this half-read message lets ItemBuilder.mergeFrom recover the fields read before
      // the failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Any other I/O error is rewrapped, so callers deal with one exception type that still
      // carries the partial message.
      throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure alike, so an unfinished message handed out by the catch
      // blocks still has the fields read so far.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  public static ItemMessage getDefaultInstance() {
    return defaultInstance;
  }

  public ItemMessage getDefaultInstanceForType() {
    return defaultInstance;
  }

  public final UnknownFieldSet getUnknownFields() {
    return unknownFields;
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return RestApiProto.itemDescriptor();
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return RestApiProto.itemFieldAccessorTable().ensureFieldAccessorsInitialized(ItemMessage.class, ItemBuilder.class);
  }

  public Parser<ItemMessage> getParserForType() {
    return PARSER;
  }

  public final boolean isInitialized() {
    return true;
  }

  public void writeTo(CodedOutputStream output) throws IOException {
    // Fills the size cache before any bytes go out. The output is exactly the stored unknown
    // fields, so parsing and then writing keeps every field that was read.
    getSerializedSize();
    getUnknownFields().writeTo(output);
  }

  public int getSerializedSize() {
    if (memoizedSerializedSize == -1) {
      memoizedSerializedSize = getUnknownFields().getSerializedSize();
    }
    return memoizedSerializedSize;
  }

  public static ItemBuilder newBuilder() {
    return new ItemBuilder();
  }

  public static ItemBuilder newBuilder(ItemMessage prototype) {
    // Starts from an empty builder and merges the prototype; passing the default instance hits the
    // identity shortcut and yields an empty builder.
    return newBuilder().mergeFrom(prototype);
  }

  public ItemBuilder newBuilderForType() {
    return newBuilder();
  }

  public ItemBuilder toBuilder() {
    return newBuilder(this);
  }

  protected ItemBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
    // Gives a nested builder linked to the parent, so edits made through it reach the enclosing
    // builder.
    return new ItemBuilder(parent);
  }
}
