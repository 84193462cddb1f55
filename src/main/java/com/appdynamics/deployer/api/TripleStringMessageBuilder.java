/*
 * Builds TripleStringMessage values, which carry three independent optional strings. Each string
 * is held as a String or a UTF-8 ByteString and is converted on demand by its getter, which caches
 * the result. One bit of bitField0_ per field records whether that field is set. buildPartial
 * hands the three raw values and the bit mask to the message through its static assign methods.
 * The mergeFrom overloads copy in only the fields that are set in another message or in a parsed
 * stream.
 */
package com.appdynamics.deployer.api;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

import java.io.IOException;

public final class TripleStringMessageBuilder extends GeneratedMessage.Builder<TripleStringMessageBuilder> implements TripleStringMessageOrBuilder {
  /**
   * Presence mask: 1 marks the first value, 2 the second and 4 the third. After setFirstValue and
   * setThirdValue the mask is 5, so hasSecondValue returns false.
   */
  private int bitField0_;
  /**
   * Each of the three value fields holds either a String or a ByteString. The getters swap a field
   * to the form they return, so repeated calls of the same getter skip the conversion.
   */
  private Object firstValue_ = "";
  private Object secondValue_ = "";
  private Object thirdValue_ = "";

  private TripleStringMessageBuilder() {
  }

  private TripleStringMessageBuilder(Object parent) {
    // The parent is adapted through StringListMessage.asParent before it reaches the protobuf base
    // builder.
    super(StringListMessage.asParent(parent));
  }

  TripleStringMessageBuilder(Object parent, AccessMarker marker) {
    this(parent);
  }

  static TripleStringMessageBuilder create() {
    return new TripleStringMessageBuilder();
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return ProtoDescriptors.getAccessorTable12().ensureFieldAccessorsInitialized(TripleStringMessage.class, TripleStringMessageBuilder.class);
  }

  public TripleStringMessageBuilder clear() {
    // Resets the values to empty strings and clears all presence bits, so each has method returns
    // false afterwards.
    super.clear();
    firstValue_ = "";
    secondValue_ = "";
    thirdValue_ = "";
    bitField0_ = 0;
    return this;
  }

  public TripleStringMessageBuilder clone() {
    // Copies by building a partial message and merging it into a new builder that has no parent.
    // Unset fields stay unset in the copy, because merging skips them.
    return new TripleStringMessageBuilder().mergeFrom(buildPartial());
  }

  public TripleStringMessage getDefaultInstanceForType() {
    return TripleStringMessage.getDefaultInstance();
  }

  public TripleStringMessage build() {
    TripleStringMessage result = buildPartial();
    // The message's own isInitialized decides whether build throws. Because no field is required,
    // partial and full builds carry the same data.
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public TripleStringMessage buildPartial() {
    // The raw Objects go into the message as they are, without being decoded or encoded.
    TripleStringMessage result = new TripleStringMessage(this, null);
    TripleStringMessage.assignFirstValue(result, firstValue_);
    TripleStringMessage.assignSecondValue(result, secondValue_);
    TripleStringMessage.assignThirdValue(result, thirdValue_);
    // The mask is copied last and as a whole, so the message reports as present exactly the fields
    // that are set here.
    TripleStringMessage.assignBitField(result, bitField0_);
    onBuilt();
    return result;
  }

  public TripleStringMessageBuilder mergeFrom(Message other) {
    if (other instanceof TripleStringMessage) {
      return mergeFrom((TripleStringMessage) other);
    }
    super.mergeFrom(other);
    return this;
  }

  public TripleStringMessageBuilder mergeFrom(TripleStringMessage other) {
    // Merging the shared default instance is skipped by a reference check, so it costs nothing.
    if (other == TripleStringMessage.getDefaultInstance()) {
      return this;
    }
    // Each field is taken from other only when it is set there. Fields that other leaves unset
    // keep this builder's value and bit. For example, merging a message with only the second value
    // set into a builder with mask 1 gives mask 3.
    if (other.hasFirstValue()) {
      bitField0_ |= 1;
      firstValue_ = TripleStringMessage.accessFirstValue(other);
      onChanged();
    }
    if (other.hasSecondValue()) {
      bitField0_ |= 2;
      secondValue_ = TripleStringMessage.accessSecondValue(other);
      onChanged();
    }
    if (other.hasThirdValue()) {
      bitField0_ |= 4;
      thirdValue_ = TripleStringMessage.accessThirdValue(other);
      onChanged();
    }
    // Unknown fields from other are merged too, so they survive a round trip through this builder.
    mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  public TripleStringMessageBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    TripleStringMessage parsed = null;
    try {
      parsed = TripleStringMessage.parser.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // On a parse failure, the part that was read is still merged in the finally block before the
      // exception propagates. Values read before the error remain in this builder.
      parsed = (TripleStringMessage) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsed != null) {
        mergeFrom(parsed);
      }
    }
    return this;
  }

  public boolean hasFirstValue() {
    return (bitField0_ & 1) == 1;
  }

  public String getFirstValue() {
    Object ref = firstValue_;
    if (ref instanceof String) {
      return (String) ref;
    }
    // A ByteString value is decoded as UTF-8 once, and the decoded String replaces it for later
    // calls. The second and third getters follow the same pattern.
    String s = ((ByteString) ref).toStringUtf8();
    firstValue_ = s;
    return s;
  }

  public ByteString getFirstValueBytes() {
    Object ref = firstValue_;
    if (ref instanceof String) {
      // A String value is encoded to UTF-8 once, and the ByteString replaces it. A later
      // getFirstValue call then decodes it again.
      ByteString b = ByteString.copyFromUtf8((String) ref);
      firstValue_ = b;
      return b;
    }
    return (ByteString) ref;
  }

  public TripleStringMessageBuilder setFirstValue(String value) {
    // Null is rejected with a NullPointerException before any state changes. The second and third
    // setters check the same way.
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 1;
    firstValue_ = value;
    onChanged();
    return this;
  }


  public boolean hasSecondValue() {
    return (bitField0_ & 2) == 2;
  }

  public String getSecondValue() {
    Object ref = secondValue_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    secondValue_ = s;
    return s;
  }

  public ByteString getSecondValueBytes() {
    Object ref = secondValue_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      secondValue_ = b;
      return b;
    }
    return (ByteString) ref;
  }

  public TripleStringMessageBuilder setSecondValue(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 2;
    secondValue_ = value;
    onChanged();
    return this;
  }


  public boolean hasThirdValue() {
    return (bitField0_ & 4) == 4;
  }

  public String getThirdValue() {
    Object ref = thirdValue_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    thirdValue_ = s;
    return s;
  }

  public ByteString getThirdValueBytes() {
    Object ref = thirdValue_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      thirdValue_ = b;
      return b;
    }
    return (ByteString) ref;
  }

  public TripleStringMessageBuilder setThirdValue(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 4;
    thirdValue_ = value;
    onChanged();
    return this;
  }

}
