/*
 * An immutable RuleWindow is produced either by the stream constructor, which reads tagged fields
 * until end of input, or from a builder whose values the static setters then fill in. Each
 * accessor pair reads a bit of bitField0_ and the stored value; the Start/End/Settings names and
 * the Time/Config names read the same fields. Serialization writes only the fields whose bit is
 * set, after a size pass that is cached in memoizedSerializedSize.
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
 * Message of a start time (field 1), an end time (field 2), an enabled flag (field 3) and a
 * nested EventRecord configuration (field 4); bits 1, 2, 4 and 8 of bitField0_ record which were
 * set. RecordDetailBuilder builds it.
 */
public final class RuleWindow extends GeneratedMessage implements RuleWindowOrBuilder {
  /**
   * Shared parser whose parsePartialFrom runs the stream constructor; getParserForType returns it.
   */
  public static Parser<RuleWindow> PARSER = new AbstractParser<RuleWindow>() {
    public RuleWindow parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new RuleWindow(input, extensionRegistry);
    }
  };
  /**
   * Built with the no-parse constructor, so every bit is clear, the fields keep their initial
   * values and there are no unknown fields.
   */
  private static final RuleWindow defaultInstance = new RuleWindow(true);

  private final UnknownFieldSet unknownFields;
  private int bitField0_;
  private long start_;
  private long end_;
  private boolean enabled_;
  private EventRecord settings_ = EventRecord.getDefaultInstance();
  /**
   * -1 marks a size not yet computed.
   */
  private int memoizedSerializedSize = -1;

  /**
   * Takes only the unknown fields from the builder; the field values and bits stay at their
   * defaults until the static setters below write them.
   */
  RuleWindow(GeneratedMessage.Builder<?> builder, Object accessTag) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }

  private RuleWindow(boolean noInit) {
    this.unknownFields = UnknownFieldSet.getDefaultInstance();
  }

  /**
   * Reads tags until the end of input or an end-group tag; fields seen are recorded in bitField0_,
   * and unrecognized tags go into the unknown-field set.
   */
  private RuleWindow(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // A tag is the field number shifted left 3 bits, ORed with the wire type; 0 means the
        // stream is exhausted.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Field 1 with wire type 0 (varint): 1 << 3 | 0 = 8; tags 16 and 24 are fields 2 and 3
          // the same way.
          case 8:
            bitField0_ |= 1;
            start_ = input.readInt64();
            break;
          case 16:
            bitField0_ |= 2;
            end_ = input.readInt64();
            break;
          case 24:
            bitField0_ |= 4;
            enabled_ = input.readBool();
            break;
          // Field 4 with wire type 2 (length-delimited): 4 << 3 | 2 = 34.
          case 34: {
            RuleBodyBuilder subBuilder = null;
            // A second occurrence of field 4 is merged into the first rather than replacing it:
            // the earlier value becomes a builder, the new one is merged on top, and the result is
            // rebuilt.
            if ((bitField0_ & 8) == 8) {
              subBuilder = settings_.toBuilder();
            }
            settings_ = input.readMessage(EventRecord.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(settings_);
              settings_ = subBuilder.buildPartial();
            }
            bitField0_ |= 8;
            break;
          }
          default:
            // parseUnknownField stores the field and returns false only for a tag that ends the
            // message, such as an end-group tag.
            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches this partly filled message, so callers such as a builder's stream mergeFrom can
      // keep what was read before the error.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Other I/O failures are rethrown as InvalidProtocolBufferException, again carrying the
      // partial message.
      throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure, so the final unknownFields field is always assigned, even
      // on a partial message.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  public static RuleWindow getDefaultInstance() {
    return defaultInstance;
  }

  public RuleWindow getDefaultInstanceForType() {
    return defaultInstance;
  }

  public final UnknownFieldSet getUnknownFields() {
    return unknownFields;
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return CommonProtoFiles.getRuleWindowDescriptor();
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return CommonProtoFiles.getRuleWindowFieldAccessorTable().ensureFieldAccessorsInitialized(RuleWindow.class, RecordDetailBuilder.class);
  }

  public Parser<RuleWindow> getParserForType() {
    return PARSER;
  }

  /**
   * Exposes the base class's flag to other classes in this package.
   */
  static boolean alwaysUseFieldBuilders() {
    return alwaysUseFieldBuilders;
  }

  public boolean hasStart() {
    return (bitField0_ & 1) == 1;
  }

  public long getStart() {
    return start_;
  }

  /**
   * Alias of hasStart, both reading bit 1; the interface uses the Time names.
   */
  public boolean hasStartTime() {
    return (bitField0_ & 1) == 1;
  }

  public long getStartTime() {
    return start_;
  }

  public boolean hasEnd() {
    return (bitField0_ & 2) == 2;
  }

  public long getEnd() {
    return end_;
  }

  public boolean hasEndTime() {
    return (bitField0_ & 2) == 2;
  }

  public long getEndTime() {
    return end_;
  }

  public boolean hasEnabled() {
    return (bitField0_ & 4) == 4;
  }

  public boolean getEnabled() {
    return enabled_;
  }

  public boolean hasSettings() {
    return (bitField0_ & 8) == 8;
  }

  public EventRecord getSettings() {
    return settings_;
  }

  /**
   * Same bit 8 and the same settings_ value as hasSettings/getSettings, under the names the
   * interface declares.
   */
  public boolean hasConfig() {
    return (bitField0_ & 8) == 8;
  }

  public EventRecord getConfig() {
    return settings_;
  }

  /**
   * Returns the stored message itself as its read view; there is no separate builder here.
   */
  public ProcessEntryOrBuilder getConfigOrBuilder() {
    return settings_;
  }

  /**
   * No field is required, so this message is always complete.
   */
  public final boolean isInitialized() {
    return true;
  }

  public void writeTo(CodedOutputStream output) throws IOException {
    // Sizes are computed and cached before any bytes are written; fields then go out in ascending
    // field number, followed by unknown fields.
    getSerializedSize();
    // Only fields whose bit is set are written, so a start explicitly set to 0 is still written
    // while an unset one is skipped.
    if ((bitField0_ & 1) == 1) {
      output.writeInt64(1, start_);
    }
    if ((bitField0_ & 2) == 2) {
      output.writeInt64(2, end_);
    }
    if ((bitField0_ & 4) == 4) {
      output.writeBool(3, enabled_);
    }
    if ((bitField0_ & 8) == 8) {
      output.writeMessage(4, settings_);
    }
    getUnknownFields().writeTo(output);
  }

  /**
   * The cached size assumes the fields no longer change, so the static setters must not run after
   * the first size or write call.
   */
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) {
      return size;
    }
    size = 0;
    if ((bitField0_ & 1) == 1) {
      // A tag costs 1 byte for fields 1 to 15: start 5 gives 1 + 1 = 2 bytes, while a negative
      // int64 takes a 10-byte varint, so 11 in all.
      size += CodedOutputStream.computeInt64Size(1, start_);
    }
    if ((bitField0_ & 2) == 2) {
      size += CodedOutputStream.computeInt64Size(2, end_);
    }
    if ((bitField0_ & 4) == 4) {
      size += CodedOutputStream.computeBoolSize(3, enabled_);
    }
    if ((bitField0_ & 8) == 8) {
      // Covers the tag, the length prefix and the nested message's own size.
      size += CodedOutputStream.computeMessageSize(4, settings_);
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  public static RecordDetailBuilder newBuilder() {
    return RecordDetailBuilder.newInstance();
  }

  /**
   * Starts from an empty builder and copies the prototype's set fields into it through mergeFrom6.
   */
  public static RecordDetailBuilder newBuilder(RuleWindow prototype) {
    return newBuilder().mergeFrom6(prototype);
  }

  public RecordDetailBuilder newBuilderForType() {
    return newBuilder();
  }

  public RecordDetailBuilder toBuilderInstance() {
    return toBuilder();
  }

  public RecordDetailBuilder toBuilder() {
    return newBuilder(this);
  }

  /**
   * Creates a builder attached to the given parent for nested editing; the second argument is
   * passed as null.
   */
  protected RecordDetailBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
    return new RecordDetailBuilder(parent, null);
  }

  /**
   * Writes the value with no presence bit; callers must also set the bit mask through
   * setBitField0, or hasStart stays false. Each setter returns the value it stored.
   */
  static long setStart(RuleWindow message, long value) {
    message.start_ = value;
    return value;
  }

  static long setEnd(RuleWindow message, long value) {
    message.end_ = value;
    return value;
  }

  static boolean setEnabled(RuleWindow message, boolean value) {
    message.enabled_ = value;
    return value;
  }

  static EventRecord setSettings(RuleWindow message, EventRecord value) {
    message.settings_ = value;
    return value;
  }

  /**
   * Replaces the whole mask at once, so it has to be given every bit that should read as set.
   */
  static int setBitField0(RuleWindow message, int bits) {
    message.bitField0_ = bits;
    return bits;
  }
}
