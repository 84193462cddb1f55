/*
 * Immutable protobuf message. Instances come from three places: the shared default with nothing
 * set, the stream constructor that PARSER drives, and the builder constructor, whose default
 * fields the package-level static setters at the end then fill. Presence lives in bitField0_, and
 * the has-methods, writeTo and getSerializedSize all test it, so a value assigned without its bit
 * is neither reported nor written. The label's text and byte forms share one field that the
 * getters convert lazily. The encoded size is computed once and reused by writeTo.
 */
package com.fenvetra.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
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
 * Message of a SequenceMarker header (field 1), a name string (field 2) and a long timestamp
 * (field 3); bits 1, 2 and 4 of bitField0_ record which were set. RuleBodyBuilder builds it.
 */
public final class EventRecord extends GeneratedMessage implements ProcessEntryOrBuilder {
  /**
   * Public, static and not final. Each parse builds a new EventRecord through the private stream
   * constructor.
   */
  public static Parser<EventRecord> PARSER = new AbstractParser<EventRecord>() {
    public EventRecord parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new EventRecord(input, extensionRegistry);
    }
  };
  /**
   * Built by the no-init constructor, so bitField0_ is 0, every has-method returns false and the
   * serialized size is 0.
   */
  private static final EventRecord defaultInstance = new EventRecord(true);

  private final UnknownFieldSet unknownFields;
  private int bitField0_;
  private SequenceMarker header_ = SequenceMarker.getDefaultInstance();
  /**
   * Holds a String or a UTF-8 ByteString. Parsing stores bytes, the text getters swap in the
   * decoded String when the bytes are valid UTF-8, and getNameBytes swaps encoded bytes back in.
   */
  private Object label_ = "";
  private long timestamp_;
  /**
   * -1 means not yet computed. getSerializedSize stores the total here on its first call.
   */
  private int memoizedSerializedSize = -1;

  /**
   * Only the builder's unknown fields are taken. Every value and bitField0_ keep their defaults
   * until the package-level setters below assign them.
   */
  EventRecord(GeneratedMessage.Builder<?> builder, Object accessTag) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }

  private EventRecord(boolean noInit) {
    this.unknownFields = UnknownFieldSet.getDefaultInstance();
  }

  private EventRecord(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 at end of input, which ends the loop. A tag is field number times 8
        // plus wire type, so 10 is field 1 length-delimited, 18 is field 2 length-delimited and 24
        // is field 3 varint.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          case 10: {
            ApplicationInfoBuilder subBuilder = null;
            // A second field-1 occurrence does not simply replace the first. The earlier header
            // becomes a builder and the new one is merged into it, so fields set only in the first
            // survive and fields set in both take the later value.
            if ((bitField0_ & 1) == 1) {
              subBuilder = header_.toBuilder();
            }
            header_ = input.readMessage(SequenceMarker.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(header_);
              header_ = subBuilder.buildPartial();
            }
            bitField0_ |= 1;
            break;
          }
          case 18:
            bitField0_ |= 2;
            // The bytes are stored without a UTF-8 check; decoding waits until getLabel or
            // getName.
            label_ = input.readBytes();
            break;
          case 24:
            bitField0_ |= 4;
            timestamp_ = input.readInt64();
            break;
          default:
            // Unrecognised tags are kept in unknownFields and written back by writeTo.
            // parseUnknownField returns false on an end-group tag, which also ends parsing.
            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaching this lets a caller recover the fields read before the failure. Other I/O errors
      // get the same treatment below.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure, so a message handed out with an exception still has its
      // unknown fields built.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  public static EventRecord defaultInstance() {
    return defaultInstance;
  }

  public static EventRecord getDefaultInstance() {
    return defaultInstance;
  }

  public EventRecord getDefaultInstanceForType() {
    return defaultInstance;
  }

  public final UnknownFieldSet getUnknownFields() {
    return unknownFields;
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return ProtoDescriptors.getMessageDescriptor5();
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return ProtoDescriptors.getMessageFieldAccessorTable5().ensureFieldAccessorsInitialized(EventRecord.class, RuleBodyBuilder.class);
  }

  public Parser<EventRecord> getParserForType() {
    return PARSER;
  }

  static boolean usesFieldBuilders() {
    return alwaysUseFieldBuilders;
  }

  /**
   * hasDetail and hasHeader test the same bit 1, and getDetail, getHeader and getHeaderOrBuilder
   * all return header_, so each pair is interchangeable.
   */
  public boolean hasDetail() {
    return (bitField0_ & 1) == 1;
  }

  public SequenceMarker getDetail() {
    return header_;
  }

  public boolean hasHeader() {
    return (bitField0_ & 1) == 1;
  }

  public SequenceMarker getHeader() {
    return header_;
  }

  public ApplicationInfoOrBuilder getHeaderOrBuilder() {
    return header_;
  }

  public boolean hasLabel() {
    return (bitField0_ & 2) == 2;
  }

  /**
   * Does the same as getName. Valid UTF-8 is decoded once and the String cached. Invalid bytes
   * stay as the ByteString: every call decodes them again, and writeTo still emits the original
   * bytes.
   */
  public String getLabel() {
    Object ref = label_;
    if (ref instanceof String) {
      return (String) ref;
    }
    ByteString bs = (ByteString) ref;
    String s = bs.toStringUtf8();
    if (bs.isValidUtf8()) {
      label_ = s;
    }
    return s;
  }

  /**
   * Shares bit 2 with hasLabel, because name and label are one stored field.
   */
  public boolean hasName() {
    return (bitField0_ & 2) == 2;
  }

  public String getName() {
    Object ref = label_;
    if (ref instanceof String) {
      return (String) ref;
    }
    ByteString bs = (ByteString) ref;
    String s = bs.toStringUtf8();
    if (bs.isValidUtf8()) {
      label_ = s;
    }
    return s;
  }

  /**
   * Encodes a cached String once and keeps the ByteString, so later serialization reuses those
   * bytes.
   */
  public ByteString getNameBytes() {
    Object ref = label_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      label_ = b;
      return b;
    }
    return (ByteString) ref;
  }

  public boolean hasTimestamp() {
    return (bitField0_ & 4) == 4;
  }

  public long getTimestamp() {
    return timestamp_;
  }

  public final boolean isInitialized() {
    return true;
  }

  public void writeTo(CodedOutputStream output) throws IOException {
    // Called first so the total is memoized before writing; writeMessage also needs the header's
    // size for its length prefix.
    getSerializedSize();
    // Fields go out in field-number order 1, 2, 3, each only when its bit is set, and unknown
    // fields follow last.
    if ((bitField0_ & 1) == 1) {
      output.writeMessage(1, header_);
    }
    if ((bitField0_ & 2) == 2) {
      output.writeBytes(2, getNameBytes());
    }
    if ((bitField0_ & 4) == 4) {
      output.writeInt64(3, timestamp_);
    }
    getUnknownFields().writeTo(output);
  }

  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) {
      return size;
    }
    // Mirrors writeTo branch for branch. Example: with only timestamp 5 set, computeInt64Size(3,
    // 5) = 1 tag byte + 1 varint byte = 2.
    size = 0;
    if ((bitField0_ & 1) == 1) {
      size += CodedOutputStream.computeMessageSize(1, header_);
    }
    if ((bitField0_ & 2) == 2) {
      size += CodedOutputStream.computeBytesSize(2, getNameBytes());
    }
    if ((bitField0_ & 4) == 4) {
      size += CodedOutputStream.computeInt64Size(3, timestamp_);
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  public static RuleBodyBuilder newBuilder() {
    return RuleBodyBuilder.newBuilder();
  }

  public static RuleBodyBuilder newBuilder(EventRecord prototype) {
    return newBuilder().mergeEvent(prototype);
  }

  public RuleBodyBuilder newBuilderForType() {
    return newBuilder();
  }

  /**
   * Same result as toBuilder: a fresh RuleBodyBuilder run through mergeEvent with this message.
   */
  public RuleBodyBuilder toBuilderInstance() {
    return toBuilder();
  }

  public RuleBodyBuilder toBuilder() {
    return newBuilder(this);
  }

  protected RuleBodyBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
    // Gives a builder tied to a parent builder, for editing this message as a nested field. The
    // second argument is passed as null.
    return new RuleBodyBuilder(parent, null);
  }

  /**
   * Like the setters after it, this writes the field directly and returns the value. Only
   * setBitField touches bitField0_, and it replaces the whole word, so its argument must carry
   * every bit that should be present.
   */
  static SequenceMarker setDetail(EventRecord message, SequenceMarker value) {
    message.header_ = value;
    return value;
  }

  static Object setLabel(EventRecord message, Object value) {
    message.label_ = value;
    return value;
  }

  static Object getLabelRaw(EventRecord message) {
    return message.label_;
  }

  static long setTimestamp(EventRecord message, long value) {
    message.timestamp_ = value;
    return value;
  }

  static int setBitField(EventRecord message, int bits) {
    message.bitField0_ = bits;
    return bits;
  }
}
