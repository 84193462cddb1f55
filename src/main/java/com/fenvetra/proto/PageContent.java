/*
 * Immutable protobuf message with a nested header message and a text field. An instance comes from
 * the builder constructor, the default instance, or the stream constructor behind PARSER. That
 * stream constructor merges a repeated header into the one already read. Text is stored as a
 * String or a ByteString and converted on access. Serialization writes each field only when its
 * presence bit is set, then the unknown fields, and caches the total size; the package static
 * setters let the builder fill the header, raw text and bits after construction.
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
 * Message of a SequenceMarker header (field 1) and a text string (field 2); bits 1 and 2 of
 * bitField0_ record which of them were set. PageContentBuilder builds it.
 */
public final class PageContent extends GeneratedMessage implements PageContentOrBuilder {
  /**
   * Each parse runs the stream constructor. On bad input the exception carries the fields read so
   * far.
   */
  public static Parser<PageContent> PARSER = new AbstractParser<PageContent>() {
    public PageContent parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new PageContent(input, extensionRegistry);
    }
  };
  /**
   * Shared empty message: the header is the default SequenceMarker, the text is empty, and no bits
   * are set.
   */
  private static final PageContent defaultInstance = new PageContent(true);

  private final UnknownFieldSet unknownFields;
  private int bitField0_;
  private SequenceMarker header_ = SequenceMarker.getDefaultInstance();
  /**
   * Parsing stores raw bytes here. The text getters swap in the String only when the bytes are
   * valid UTF-8, so invalid bytes stay and are written back unchanged.
   */
  private Object content_ = "";
  /**
   * -1 means the size is not computed yet. The static setters do not reset it, so they must run
   * before the size is first requested.
   */
  private int memoizedSerializedSize = -1;

  /**
   * Constructor used by the builder: only the unknown fields are taken here, and accessTag is not
   * read.
   */
  PageContent(GeneratedMessage.Builder<?> builder, Object accessTag) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }

  private PageContent(boolean noInit) {
    this.unknownFields = UnknownFieldSet.getDefaultInstance();
  }

  private PageContent(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Tag 10 is field 1 with the length-delimited wire type. If a header was already read,
          // the new one is merged into it, so fields from both copies combine and later values win
          // for single fields.
          case 10: {
            ApplicationInfoBuilder subBuilder = null;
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
          // Tag 18 is field 2 with the length-delimited wire type. The bytes stay undecoded until
          // the text is read.
          case 18:
            bitField0_ |= 2;
            content_ = input.readBytes();
            break;
          default:
            // parseUnknownField returns false for an end-group tag, and that ends this message.
            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaching this message lets a builder merge whatever was parsed before the error.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs on failure too, so a partial message still has its unknown fields.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  public static PageContent getDefaultInstance() {
    return defaultInstance;
  }

  public PageContent getDefaultInstanceForType() {
    return defaultInstance;
  }

  public final UnknownFieldSet getUnknownFields() {
    return unknownFields;
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return ProtoDescriptors.getMessageDescriptor3();
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return ProtoDescriptors.getMessageFieldAccessorTable3().ensureFieldAccessorsInitialized(PageContent.class, PageContentBuilder.class);
  }

  public Parser<PageContent> getParserForType() {
    return PARSER;
  }

  static boolean useFieldBuilders() {
    return alwaysUseFieldBuilders;
  }

  /**
   * hasMeta and hasHeader test the same bit 1, and getMeta and getHeader return the same header.
   * In the same way, hasContent and hasText both test bit 2.
   */
  public boolean hasMeta() {
    return (bitField0_ & 1) == 1;
  }

  public SequenceMarker getMeta() {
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

  public boolean hasContent() {
    return (bitField0_ & 2) == 2;
  }

  public String getContent() {
    Object ref = content_;
    if (ref instanceof String) {
      return (String) ref;
    }
    ByteString bs = (ByteString) ref;
    String s = bs.toStringUtf8();
    // The decoded String is cached only for valid UTF-8. Otherwise every call decodes again and
    // the original bytes are kept for writing.
    if (bs.isValidUtf8()) {
      content_ = s;
    }
    return s;
  }

  public boolean hasText() {
    return (bitField0_ & 2) == 2;
  }

  public String getText() {
    Object ref = content_;
    if (ref instanceof String) {
      return (String) ref;
    }
    ByteString bs = (ByteString) ref;
    String s = bs.toStringUtf8();
    if (bs.isValidUtf8()) {
      content_ = s;
    }
    return s;
  }

  /**
   * Encodes a String once and caches the bytes, so that getSerializedSize and writeTo share one
   * encoding.
   */
  public ByteString getTextBytes() {
    Object ref = content_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      content_ = b;
      return b;
    }
    return (ByteString) ref;
  }

  public final boolean isInitialized() {
    return true;
  }

  /**
   * Fields are written in number order, each only when its bit is set. An unset header is skipped
   * even though getHeader returns the default.
   */
  public void writeTo(CodedOutputStream output) throws IOException {
    getSerializedSize();
    if ((bitField0_ & 1) == 1) {
      output.writeMessage(1, header_);
    }
    if ((bitField0_ & 2) == 2) {
      output.writeBytes(2, getTextBytes());
    }
    getUnknownFields().writeTo(output);
  }

  /**
   * Example: a 4-byte header and 10 bytes of text give (1 + 1 + 4) + (1 + 1 + 10) = 18, plus the
   * size of the unknown fields.
   */
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) {
      return size;
    }
    size = 0;
    if ((bitField0_ & 1) == 1) {
      size += CodedOutputStream.computeMessageSize(1, header_);
    }
    if ((bitField0_ & 2) == 2) {
      size += CodedOutputStream.computeBytesSize(2, getTextBytes());
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  public static PageContentBuilder newBuilder() {
    return PageContentBuilder.newBuilder();
  }

  /**
   * A fresh builder with this message merged in through mergePayload.
   */
  public static PageContentBuilder newBuilder(PageContent prototype) {
    return newBuilder().mergePayload(prototype);
  }

  public PageContentBuilder newBuilderForType() {
    return newBuilder();
  }

  public PageContentBuilder createBuilder() {
    return toBuilder();
  }

  public PageContentBuilder toBuilder() {
    return newBuilder(this);
  }

  protected PageContentBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
    return new PageContentBuilder(parent, null);
  }

  /**
   * Package setters for the builder, each writing one field directly. setBitField replaces all the
   * presence bits at once, so it must carry every bit the builder set.
   */
  static SequenceMarker setMeta(PageContent message, SequenceMarker value) {
    message.header_ = value;
    return value;
  }

  static Object setContentRaw(PageContent message, Object value) {
    message.content_ = value;
    return value;
  }

  static Object getContentRaw(PageContent message) {
    return message.content_;
  }

  static int setBitField(PageContent message, int bits) {
    message.bitField0_ = bits;
    return bits;
  }
}
