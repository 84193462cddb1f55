/*
 * Protobuf message type that declares no fields, so every field read from the wire lands in its
 * unknown set and is written back unchanged. Its descriptor and accessor table are built at class
 * load from a descriptor assembled in code, not from a compiled schema file. PARSER runs the
 * stream constructor, RuleMessageBuilder builds through the builder constructor, and serialization
 * writes the unknown set with a memoized size.
 */
package com.fenvetra.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.DescriptorProtos;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

/**
 * Entry of the repeated entry list of Item. None of its fields is read or set
 * by name anywhere, so it declares none: whatever it carries on the wire is kept in its unknown
 * fields and written back unchanged.
 */
public final class RuleMessage2 extends GeneratedMessage implements RuleMessageOrBuilder2 {
  /**
   * Both are assigned in the static block at the end of the class, after PARSER and
   * defaultInstance, neither of which reads them.
   */
  private static final Descriptors.Descriptor descriptor;
  static final GeneratedMessage.FieldAccessorTable accessorTable;

  public static Parser<RuleMessage2> PARSER = new AbstractParser<RuleMessage2>() {
    public RuleMessage2 parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new RuleMessage2(input, extensionRegistry);
    }
  };
  private static final RuleMessage2 defaultInstance = new RuleMessage2(true);

  private final UnknownFieldSet unknownFields;
  private int memoizedSerializedSize = -1;

  /**
   * Takes only the builder's unknown fields, which are all the state this message has.
   */
  RuleMessage2(GeneratedMessage.Builder<?> builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }

  private RuleMessage2(boolean noInit) {
    this.unknownFields = UnknownFieldSet.getDefaultInstance();
  }

  private RuleMessage2(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        // Tag 0 marks the end of input; any other tag is stored as unknown, and a false return, as
        // for an end-group tag, stops the loop.
        if (tag == 0 || !parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
          done = true;
        }
      }
    } catch (InvalidProtocolBufferException e) {
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs even on failure, so a partial message still carries the fields read so far.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  public static RuleMessage2 getDefaultInstance() {
    return defaultInstance;
  }

  public RuleMessage2 getDefaultInstanceForType() {
    return defaultInstance;
  }

  public final UnknownFieldSet getUnknownFields() {
    return unknownFields;
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return descriptor;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return accessorTable.ensureFieldAccessorsInitialized(RuleMessage2.class, RuleMessageBuilder.class);
  }

  public Parser<RuleMessage2> getParserForType() {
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
    // -1 marks the size as not yet computed; the result is just the size of the unknown set.
    if (memoizedSerializedSize == -1) {
      memoizedSerializedSize = getUnknownFields().getSerializedSize();
    }
    return memoizedSerializedSize;
  }

  public static RuleMessageBuilder newBuilder() {
    return new RuleMessageBuilder();
  }

  public static RuleMessageBuilder newBuilder(RuleMessage2 prototype) {
    return newBuilder().mergeFrom(prototype);
  }

  public RuleMessageBuilder newBuilderForType() {
    return newBuilder();
  }

  public RuleMessageBuilder toBuilder() {
    return newBuilder(this);
  }

  protected RuleMessageBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
    return new RuleMessageBuilder(parent);
  }

  static {
    try {
      // Builds a one-message file descriptor with no dependencies and takes its only message type,
      // named RuleMessage2 and declaring no fields.
      descriptor = Descriptors.FileDescriptor.buildFrom(
          DescriptorProtos.FileDescriptorProto.newBuilder().setName("RuleMessage2.proto").setPackage("appdynamics.pb")
              .addMessageType(DescriptorProtos.DescriptorProto.newBuilder().setName("RuleMessage2")).build(),
          new Descriptors.FileDescriptor[0]).getMessageTypes().get(0);
    } catch (Descriptors.DescriptorValidationException e) {
      // A validation failure makes class initialization fail, and later uses of the class then
      // throw.
      throw new RuntimeException(e);
    }
    // The empty name array matches the descriptor with no fields, so no reflective field accessors
    // are created.
    accessorTable = new GeneratedMessage.FieldAccessorTable(descriptor, new String[0]);
  }
}
