/*
 * Protobuf message whose descriptor is built at class load with no fields, so every field read
 * from the wire lands in its unknown-field set. Parsing goes through PARSER into the stream
 * constructor, which reads tags until the input ends; serialization writes only those unknown
 * fields and caches their size. Builders are ApplicationInfoBuilder instances, reached through
 * newBuilder or any of the toBuilder aliases. A shared default instance with an empty
 * unknown-field set backs every getDefaultInstance variant.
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
 * Nested marker message carried as a sub-message by many messages of this package. None of its
 * fields is read or set by name anywhere, so it declares none: whatever it carries on the wire is
 * kept in its unknown fields and written back unchanged.
 */
public final class SequenceMarker extends GeneratedMessage implements ApplicationInfoOrBuilder {
  /**
   * Assigned once in the static block at the end of the class; the type it describes has no
   * fields.
   */
  private static final Descriptors.Descriptor descriptor;
  /**
   * Built with an empty field-name array to match the field-less descriptor;
   * internalGetFieldAccessorTable binds it to the classes on first use.
   */
  static final GeneratedMessage.FieldAccessorTable accessorTable;

  public static Parser<SequenceMarker> PARSER = new AbstractParser<SequenceMarker>() {
    public SequenceMarker parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new SequenceMarker(input, extensionRegistry);
    }
  };
  /**
   * Created while the class initializes, before the static block assigns descriptor; the no-init
   * constructor reads neither descriptor nor accessorTable, so this order holds.
   */
  private static final SequenceMarker defaultInstance = new SequenceMarker(true);

  private final UnknownFieldSet unknownFields;
  /**
   * -1 means not yet computed; caching is sound because unknownFields is final and never replaced
   * after construction.
   */
  private int memoizedSerializedSize = -1;

  /**
   * Takes the builder's unknown fields as this message's whole content.
   */
  SequenceMarker(GeneratedMessage.Builder<?> builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }

  /**
   * The flag is unused; the parameter only gives the default-instance constructor its own
   * signature.
   */
  private SequenceMarker(boolean noInit) {
    this.unknownFields = UnknownFieldSet.getDefaultInstance();
  }

  private SequenceMarker(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Collects every field read, since the message declares none of its own.
    UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        // A tag of 0 means the input is exhausted; parseUnknownField returns false on an end-group
        // tag, which ends this message inside a group.
        if (tag == 0 || !parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
          done = true;
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaching this partly read message lets a caller recover the fields read before the error.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Any other I/O failure is rewrapped as a protocol error with the same text.
      throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure, so the unfinished message handed to an exception still
      // ends up with the fields read so far.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  /**
   * Same shared instance that getDefaultInstance returns.
   */
  public static SequenceMarker defaultInstance() {
    return defaultInstance;
  }

  public static SequenceMarker getDefaultInstance() {
    return defaultInstance;
  }

  public SequenceMarker getDefaultInstanceForType() {
    return defaultInstance;
  }

  public final UnknownFieldSet getUnknownFields() {
    return unknownFields;
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return descriptor;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return accessorTable.ensureFieldAccessorsInitialized(SequenceMarker.class, ApplicationInfoBuilder.class);
  }

  public Parser<SequenceMarker> getParserForType() {
    return PARSER;
  }

  /**
   * No required fields exist, so every instance is complete.
   */
  public final boolean isInitialized() {
    return true;
  }

  public void writeTo(CodedOutputStream output) throws IOException {
    // Fills the size cache before writing; the bytes written are exactly the unknown fields.
    getSerializedSize();
    getUnknownFields().writeTo(output);
  }

  /**
   * Computed on the first call only; later calls return the cached value.
   */
  public int getSerializedSize() {
    if (memoizedSerializedSize == -1) {
      memoizedSerializedSize = getUnknownFields().getSerializedSize();
    }
    return memoizedSerializedSize;
  }

  /**
   * Each call returns a new, empty builder.
   */
  public static ApplicationInfoBuilder newBuilder() {
    return new ApplicationInfoBuilder();
  }

  /**
   * Starts a new builder and merges the prototype into it.
   */
  public static ApplicationInfoBuilder newBuilder(SequenceMarker prototype) {
    return newBuilder().mergeFrom(prototype);
  }

  public ApplicationInfoBuilder newBuilderForType() {
    return newBuilder();
  }

  /**
   * toBuilderInstance, toBuilderImpl, newBuilderFromThis and asBuilder all delegate to toBuilder,
   * so each returns a new builder seeded from this message.
   */
  public ApplicationInfoBuilder toBuilderInstance() {
    return toBuilder();
  }

  public ApplicationInfoBuilder toBuilderImpl() {
    return toBuilder();
  }

  public ApplicationInfoBuilder newBuilderFromThis() {
    return toBuilder();
  }

  public ApplicationInfoBuilder asBuilder() {
    return toBuilder();
  }

  public ApplicationInfoBuilder toBuilder() {
    return newBuilder(this);
  }

  /**
   * Builder tied to a parent builder, for editing this message as a nested field of another
   * message.
   */
  protected ApplicationInfoBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
    return new ApplicationInfoBuilder(parent);
  }

  static {
    try {
      // Builds a one-file descriptor with no dependencies holding a single message type with no
      // fields, then takes that type.
      descriptor = Descriptors.FileDescriptor.buildFrom(
          DescriptorProtos.FileDescriptorProto.newBuilder().setName("SequenceMarker.proto").setPackage("appdynamics.pb")
              .addMessageType(DescriptorProtos.DescriptorProto.newBuilder().setName("SequenceMarker")).build(),
          new Descriptors.FileDescriptor[0]).getMessageTypes().get(0);
    } catch (Descriptors.DescriptorValidationException e) {
      // A validation failure surfaces as an unchecked error during class initialization, leaving
      // the class unusable.
      throw new RuntimeException(e);
    }
    accessorTable = new GeneratedMessage.FieldAccessorTable(descriptor, new String[0]);
  }
}
