/*
 * Message type whose whole content is an UnknownFieldSet. The stream constructor fills that set
 * until it reads tag 0 or parseUnknownField returns false, and the builder constructor takes the
 * builder's unknown fields. writeTo and getSerializedSize both serialize from that same set. The
 * parser field, getParserForType and TimingStatsBuilder's stream merge all go through the private
 * stream constructor.
 */
package com.fenvetra.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

/**
 * The body message of RuleBundle2 (ServerProto, third message). No caller reads one of its fields,
 * so every field read is kept in the unknown field set and written back unchanged.
 */
public final class TimingStats extends GeneratedMessage implements TimingStatsOrBuilder {
  /**
   * Shared empty instance built from the default UnknownFieldSet; builders compare against it by
   * identity to skip merges.
   */
  private static final TimingStats defaultInstance = new TimingStats(UnknownFieldSet.getDefaultInstance());
  public static Parser<TimingStats> parser = new AbstractParser<TimingStats>() {
    public TimingStats parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new TimingStats(input, extensionRegistry);
    }
  };
  private final UnknownFieldSet unknownFields;
  /**
   * -1 means the size has not been computed yet. Caching works because unknownFields is final and
   * is set once in each constructor.
   */
  private int memoizedSerializedSize = -1;

  TimingStats(GeneratedMessage.Builder<?> builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }

  private TimingStats(UnknownFieldSet unknownFields) {
    this.unknownFields = unknownFields;
  }

  private TimingStats(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    UnknownFieldSet.Builder unknown = UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        // Tag 0 means end of input, and parseUnknownField returns false on an end-group tag;
        // either one stops the loop. Every other field, whatever its number, is stored in the
        // unknown set.
        if (tag == 0 || !parseUnknownField(input, unknown, extensionRegistry, tag)) {
          done = true;
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partly built message goes with the exception so the builder's stream merge can keep
      // what was read.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Other I/O errors are wrapped so the constructor only throws
      // InvalidProtocolBufferException.
      throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure, so an unfinished message passed with an exception already
      // has its unknown fields.
      this.unknownFields = unknown.build();
      makeExtensionsImmutable();
    }
  }

  public static TimingStats getDefaultInstance() {
    return defaultInstance;
  }

  public TimingStats getDefaultInstanceForType() {
    return defaultInstance;
  }

  public final UnknownFieldSet getUnknownFields() {
    return unknownFields;
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return ServerProto.f();
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return ServerProto.g().ensureFieldAccessorsInitialized(TimingStats.class, TimingStatsBuilder.class);
  }

  public Parser<TimingStats> getParserForType() {
    return parser;
  }

  public final boolean isInitialized() {
    return true;
  }

  public void writeTo(CodedOutputStream output) throws IOException {
    getUnknownFields().writeTo(output);
  }

  public int getSerializedSize() {
    // Example: the first call sees -1, computes a size such as 12 from the unknown fields and
    // stores it; later calls return 12 straight away.
    int size = memoizedSerializedSize;
    if (size == -1) {
      size = getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
    }
    return size;
  }

  public static TimingStatsBuilder newBuilder() {
    // Passes no parent; the builder constructor ignores its second argument.
    return new TimingStatsBuilder(null, null);
  }

  public static TimingStatsBuilder newBuilder(TimingStats prototype) {
    return newBuilder().mergeFrom(prototype);
  }

  public TimingStatsBuilder newBuilderForType() {
    return newBuilder();
  }

  public TimingStatsBuilder copyToBuilder() {
    return newBuilder(this);
  }

  public TimingStatsBuilder toBuilder() {
    return copyToBuilder();
  }

  protected TimingStatsBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
    return new TimingStatsBuilder(parent, null);
  }
}
