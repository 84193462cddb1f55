/*
 * Builds TraceName messages, which carry one optional string. The value is held as an Object that
 * is either a String or a UTF-8 ByteString, and getValue or getValueBytes converts it on demand
 * and caches the converted form. Bit 1 of bitField0_ records whether the value was set.
 * buildPartial copies the raw value and the presence bits into a new TraceName through its static
 * setters. The mergeFrom overloads take values from another message or from a parsed stream.
 */
package com.appdynamics.deployer.api;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

import java.io.IOException;

public final class TraceNameBuilder extends GeneratedMessage.Builder<TraceNameBuilder> implements TraceNameOrBuilder {
  /**
   * Presence flags: bit value 1 means value_ was set or merged in. hasValue tests this bit, and
   * buildPartial copies it unchanged into the message.
   */
  private int bitField0_;
  /**
   * Holds either a String or a ByteString. Each getter swaps the field to the form it returns, so
   * the next call of that same getter skips the conversion.
   */
  private Object value_ = "";

  private TraceNameBuilder() {
  }

  private TraceNameBuilder(Object parent) {
    super(StringListMessage.asParent(parent));
  }

  TraceNameBuilder(Object parent, ConstructorMarker marker) {
    this(parent);
  }

  static TraceNameBuilder create() {
    return new TraceNameBuilder();
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return ProtoDescriptors.getAccessorTable8().ensureFieldAccessorsInitialized(TraceName.class, TraceNameBuilder.class);
  }

  public TraceNameBuilder clear() {
    super.clear();
    value_ = "";
    bitField0_ = 0;
    return this;
  }

  public TraceNameBuilder clone() {
    // Copies by building a partial message from the current state and merging it into a new
    // builder that has no parent.
    return new TraceNameBuilder().mergeFrom(buildPartial());
  }

  public TraceName getDefaultInstanceForType() {
    return TraceName.getDefaultInstance();
  }

  public TraceName build() {
    TraceName result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public TraceName buildPartial() {
    TraceName result = new TraceName(this, null);
    // The raw Object is passed on unchanged, so a ByteString that was never decoded stays
    // undecoded in the message.
    TraceName.setValue(result, value_);
    TraceName.setPresence(result, bitField0_);
    onBuilt();
    return result;
  }

  public TraceNameBuilder mergeFrom(Message other) {
    if (other instanceof TraceName) {
      return mergeFrom((TraceName) other);
    }
    super.mergeFrom(other);
    return this;
  }

  public TraceNameBuilder mergeFrom(TraceName other) {
    // Merging the shared default instance changes nothing. The test compares references, not
    // contents.
    if (other == TraceName.getDefaultInstance()) {
      return this;
    }
    if (other.hasValue()) {
      // Only a value that is set in other overwrites this builder's value. An unset value in other
      // leaves the current value and bit as they are.
      bitField0_ |= 1;
      value_ = TraceName.getRawValue(other);
      onChanged();
    }
    mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  /**
   * No field is required, so this builder always reports itself complete.
   */
  public final boolean isInitialized() {
    return true;
  }

  public TraceNameBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    TraceName parsed = null;
    try {
      parsed = TraceName.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // On a parse failure, the finally block still merges the part that was read before the
      // exception is rethrown. Fields read before the error therefore stay in this builder.
      parsed = (TraceName) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsed != null) {
        mergeFrom(parsed);
      }
    }
    return this;
  }

  public boolean hasValue() {
    return (bitField0_ & 1) == 1;
  }

  public String getValue() {
    Object ref = value_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    value_ = s;
    return s;
  }

  public ByteString getValueBytes() {
    Object ref = value_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      value_ = b;
      return b;
    }
    return (ByteString) ref;
  }

  public TraceNameBuilder setValue(String value) {
    // Null is rejected at once. Any other string is stored as given and is encoded to bytes only
    // when getValueBytes asks for it.
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 1;
    value_ = value;
    onChanged();
    return this;
  }

}
