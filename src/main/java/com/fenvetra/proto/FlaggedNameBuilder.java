/*
 * Mutable builder for FlaggedNameMessage, holding an optional enabled flag and an optional name
 * string, with presence in bitField0_ (bit 1 enabled, bit 2 name). Setters, clears and merges
 * change a bit and call onChanged. buildPartial copies the values and the whole bit word into a
 * new message through its package-level setters, and build adds the initialization check. Stream
 * input is parsed into a complete or partial message first and then merged in like any other
 * message.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

import java.io.IOException;

public final class FlaggedNameBuilder extends GeneratedMessage.Builder<FlaggedNameBuilder> implements FlaggedNameOrBuilder {
  private int bitField0_;
  private boolean enabled_ = false;
  /**
   * Holds a String or a ByteString. Merging copies whichever form the source holds, and getName
   * and getNameBytes convert it in place.
   */
  private Object name_ = "";

  private FlaggedNameBuilder() {
  }

  private FlaggedNameBuilder(Object parent) {
    super(ConfigMessage.asParent(parent));
  }

  /**
   * Constructor for a builder with a parent. The marker argument only selects this constructor and
   * is never read.
   */
  FlaggedNameBuilder(Object parent, CommonProtoFilesAccess marker) {
    this(parent);
  }

  static FlaggedNameBuilder create() {
    return new FlaggedNameBuilder();
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return CommonProtoFiles.getFlaggedNameFieldAccessorTable().ensureFieldAccessorsInitialized(FlaggedNameMessage.class, FlaggedNameBuilder.class);
  }

  public FlaggedNameBuilder clear() {
    super.clear();
    enabled_ = false;
    name_ = "";
    bitField0_ = 0;
    return this;
  }

  /**
   * Builds a partial message from the current state and merges it into a new builder without a
   * parent, so only fields whose bits are set carry over.
   */
  public FlaggedNameBuilder clone() {
    return new FlaggedNameBuilder().mergeFrom(buildPartial());
  }

  public FlaggedNameMessage getDefaultInstanceForType() {
    return FlaggedNameMessage.defaultInstance();
  }

  /**
   * Throws newUninitializedMessageException only when the built message reports itself
   * uninitialized.
   */
  public FlaggedNameMessage build() {
    FlaggedNameMessage result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /**
   * Each call makes a new message and passes the raw name_ form through unchanged. onBuilt is the
   * library hook that runs after a build.
   */
  public FlaggedNameMessage buildPartial() {
    FlaggedNameMessage result = new FlaggedNameMessage(this, (CommonProtoFilesAccess) null);
    FlaggedNameMessage.setEnabled(result, enabled_);
    FlaggedNameMessage.setNameRaw(result, name_);
    FlaggedNameMessage.setBitField(result, bitField0_);
    onBuilt();
    return result;
  }

  public FlaggedNameBuilder mergeFrom(Message other) {
    if (other instanceof FlaggedNameMessage) {
      return mergeFrom((FlaggedNameMessage) other);
    }
    super.mergeFrom(other);
    return this;
  }

  public FlaggedNameBuilder mergeFrom(FlaggedNameMessage other) {
    // Merging the shared default is a no-op. Otherwise only fields present on other overwrite this
    // builder's.
    if (other == FlaggedNameMessage.defaultInstance()) {
      return this;
    }
    if (other.hasEnabled()) {
      setEnabled(other.getEnabled());
    }
    if (other.hasName()) {
      // Copies the stored form directly instead of calling setName, so a ByteString name is not
      // decoded here.
      bitField0_ |= 2;
      name_ = FlaggedNameMessage.getNameRaw(other);
      onChanged();
    }
    mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  /**
   * On a parse error the finally block still merges the partial message from the exception before
   * rethrowing, so fields read before the error remain.
   */
  public FlaggedNameBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    FlaggedNameMessage parsed = null;
    try {
      parsed = FlaggedNameMessage.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsed = (FlaggedNameMessage) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsed != null) {
        mergeFrom(parsed);
      }
    }
    return this;
  }

  public boolean hasEnabled() {
    return (bitField0_ & 1) == 1;
  }

  public boolean getEnabled() {
    return enabled_;
  }

  public FlaggedNameBuilder setEnabled(boolean value) {
    bitField0_ |= 1;
    enabled_ = value;
    onChanged();
    return this;
  }

  public FlaggedNameBuilder clearEnabled() {
    // Clears bit 1 and resets the value to false, so buildPartial passes a cleared presence bit.
    bitField0_ &= ~1;
    enabled_ = false;
    onChanged();
    return this;
  }


  public boolean hasName() {
    return (bitField0_ & 2) == 2;
  }

  /**
   * Decodes a ByteString once as UTF-8 and keeps the String, with no isValidUtf8 check, so later
   * calls return it directly.
   */
  public String getName() {
    Object ref = name_;
    if (ref instanceof String) {
      return (String) ref;
    }
    String s = ((ByteString) ref).toStringUtf8();
    name_ = s;
    return s;
  }

  public ByteString getNameBytes() {
    Object ref = name_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      name_ = b;
      return b;
    }
    return (ByteString) ref;
  }

  public FlaggedNameBuilder setName(String value) {
    // Null is rejected with NullPointerException before any state changes. The empty string is
    // accepted and still sets bit 2.
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 2;
    name_ = value;
    onChanged();
    return this;
  }

  public FlaggedNameBuilder clearName() {
    // Resets to the empty string and clears bit 2, so the name no longer reports present.
    bitField0_ &= ~2;
    name_ = "";
    onChanged();
    return this;
  }

}
