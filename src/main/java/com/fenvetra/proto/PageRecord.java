/*
 * Protobuf message holding a nested page message and a 64-bit timestamp, each present or absent on
 * its own. Bytes are decoded through PARSER and the private stream constructor. An instance made
 * by the builder constructor starts empty and gets its values and presence mask from the
 * package-level static setters. Serialization writes only fields whose bit is set, in field-number
 * order, then any unknown fields kept from parsing, and the encoded size is computed once and
 * cached.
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
 * Message of a PageContent value (field 1) and a long timestamp (field 2); bits 1 and 2 of
 * bitField0_ record which of them were set. SettingsBuilder builds it.
 */
public final class PageRecord extends GeneratedMessage implements ChannelOrBuilder {
  public static Parser<PageRecord> PARSER = new AbstractParser<PageRecord>() {
    public PageRecord parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new PageRecord(input, extensionRegistry);
    }
  };
  /**
   * Built by the no-parse constructor, so no presence bit is set and page_ is PageContent's own
   * default.
   */
  private static final PageRecord defaultInstance = new PageRecord(true);

  private final UnknownFieldSet unknownFields;
  private int bitField0_;
  private PageContent page_ = PageContent.getDefaultInstance();
  private long timestamp_;
  private int memoizedSerializedSize = -1;

  /**
   * Keeps only the builder's unknown fields; page, timestamp and the presence mask stay at their
   * defaults until the static setters assign them.
   */
  PageRecord(GeneratedMessage.Builder<?> builder, Object accessTag) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }

  private PageRecord(boolean noInit) {
    this.unknownFields = UnknownFieldSet.getDefaultInstance();
  }

  private PageRecord(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // The collected unknown fields are frozen in the finally block, so they are kept even when
    // parsing stops on an error.
    UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // A tag is the field number shifted left three bits plus the wire type; 0 signals the end
        // of input.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Tag 10 is field 1 with wire type 2, a length-prefixed message. A repeated occurrence
          // is merged into the earlier one rather than replacing it: if the first sets only text
          // and the second only header, page_ ends up with both.
          case 10: {
            PageContentBuilder subBuilder = null;
            if ((bitField0_ & 1) == 1) {
              subBuilder = page_.toBuilder();
            }
            page_ = input.readMessage(PageContent.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(page_);
              page_ = subBuilder.buildPartial();
            }
            bitField0_ |= 1;
            break;
          }
          // Tag 16 is field 2 as a varint; a later occurrence simply overwrites timestamp_.
          case 16:
            bitField0_ |= 2;
            timestamp_ = input.readInt64();
            break;
          default:
            // Unrecognized tags are kept in unknownFields; a false return, as on an end-group tag,
            // ends the loop.
            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
        }
      }
    } catch (InvalidProtocolBufferException e) {
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Other I/O errors are rewrapped, so callers only ever see InvalidProtocolBufferException,
      // with the partial message attached.
      throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
    } finally {
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  public static PageRecord getDefaultInstance() {
    return defaultInstance;
  }

  public PageRecord getDefaultInstanceForType() {
    return defaultInstance;
  }

  public final UnknownFieldSet getUnknownFields() {
    return unknownFields;
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return SettingsBuilder.getDescriptor();
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return ProtoDescriptors.getPageRecordFieldAccessorTable().ensureFieldAccessorsInitialized(PageRecord.class, SettingsBuilder.class);
  }

  public Parser<PageRecord> getParserForType() {
    return PARSER;
  }

  static boolean isAlwaysUseFieldBuilders() {
    return alwaysUseFieldBuilders;
  }

  public boolean hasPage() {
    return (bitField0_ & 1) == 1;
  }

  public PageContent getPage() {
    return page_;
  }

  /**
   * The value accessors are aliases of the page accessors: both read bit 1 and page_.
   */
  public boolean hasValue() {
    return (bitField0_ & 1) == 1;
  }

  public PageContent getValue() {
    return page_;
  }

  public PageContentOrBuilder getValueOrBuilder() {
    return page_;
  }

  public boolean hasTimestamp() {
    return (bitField0_ & 2) == 2;
  }

  public long getTimestamp() {
    return timestamp_;
  }

  public final boolean isInitialized() {
    return true;
  }

  public void writeTo(CodedOutputStream output) throws IOException {
    // Computes and caches the sizes first, since writing the nested message needs its length for
    // the prefix.
    getSerializedSize();
    if ((bitField0_ & 1) == 1) {
      output.writeMessage(1, page_);
    }
    if ((bitField0_ & 2) == 2) {
      output.writeInt64(2, timestamp_);
    }
    getUnknownFields().writeTo(output);
  }

  public int getSerializedSize() {
    // Example: a page encoding to 5 bytes and timestamp 300 give 1 tag + 1 length + 5 = 7 and 1
    // tag + 2 varint bytes = 3. That makes 10, plus the unknown-field bytes.
    int size = memoizedSerializedSize;
    if (size != -1) {
      return size;
    }
    size = 0;
    if ((bitField0_ & 1) == 1) {
      size += CodedOutputStream.computeMessageSize(1, page_);
    }
    if ((bitField0_ & 2) == 2) {
      size += CodedOutputStream.computeInt64Size(2, timestamp_);
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  public static SettingsBuilder newBuilder() {
    return SettingsBuilder.create();
  }

  /**
   * Copies the prototype into a fresh builder; toBuilder and newBuilderFrom both go through here.
   */
  public static SettingsBuilder newBuilder(PageRecord prototype) {
    return newBuilder().mergeOther(prototype);
  }

  public SettingsBuilder newBuilderForType() {
    return newBuilder();
  }

  public SettingsBuilder newBuilderFrom() {
    return toBuilder();
  }

  public SettingsBuilder toBuilder() {
    return newBuilder(this);
  }

  /**
   * Builder attached to a parent builder, for editing this message as a nested field.
   */
  protected SettingsBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
    return new SettingsBuilder(parent, null);
  }

  /**
   * These setters write the field only. Presence comes solely from setBitField, whose mask needs
   * bit 1 for page and bit 2 for timestamp, or writeTo skips them.
   */
  static PageContent setPage(PageRecord message, PageContent value) {
    message.page_ = value;
    return value;
  }

  static long setTimestamp(PageRecord message, long value) {
    message.timestamp_ = value;
    return value;
  }

  static int setBitField(PageRecord message, int bits) {
    message.bitField0_ = bits;
    return bits;
  }
}
