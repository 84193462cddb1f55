/*
 * Builder for RuleMessage2 that relies wholly on the base builder's unknown-field set. Message
 * merges add the source's unknown fields, and stream merges parse a whole RuleMessage2 first. The
 * descriptor and accessor table come from RuleMessage2.
 */
package com.fenvetra.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Message;

import java.io.IOException;

/**
 * Builder of RuleMessage2. The marker declares no fields, so building copies only the unknown
 * fields gathered by the merge methods.
 */
public final class RuleMessageBuilder extends GeneratedMessage.Builder<RuleMessageBuilder>
    implements RuleMessageOrBuilder2 {

  RuleMessageBuilder() {
  }

  static RuleMessageBuilder create() {
    return new RuleMessageBuilder();
  }

  RuleMessageBuilder(Object parent) {
    super(ConfigMessage.asParent(parent));
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return RuleMessage2.getDescriptor();
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return RuleMessage2.accessorTable.ensureFieldAccessorsInitialized(RuleMessage2.class, RuleMessageBuilder.class);
  }

  public RuleMessageBuilder clear() {
    // Only the base state, including the unknown fields, needs resetting, since no fields are
    // declared.
    super.clear();
    return this;
  }

  public RuleMessageBuilder clone() {
    // Snapshots the current unknown fields through buildPartial and merges them into a fresh
    // builder with no parent.
    return new RuleMessageBuilder().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return RuleMessage2.getDescriptor();
  }

  public RuleMessage2 getDefaultInstanceForType() {
    return RuleMessage2.getDefaultInstance();
  }

  public RuleMessage2 build() {
    RuleMessage2 result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public RuleMessage2 buildPartial() {
    RuleMessage2 result = new RuleMessage2(this);
    onBuilt();
    return result;
  }

  public RuleMessageBuilder mergeFrom(Message other) {
    if (other instanceof RuleMessage2) {
      return mergeFrom((RuleMessage2) other);
    }
    super.mergeFrom(other);
    return this;
  }

  public RuleMessageBuilder mergeFrom(RuleMessage2 other) {
    // Identity check: merging the shared default instance is a no-op.
    if (other == RuleMessage2.getDefaultInstance()) {
      return this;
    }
    mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  public RuleMessageBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException {
    RuleMessage2 parsed = null;
    try {
      parsed = RuleMessage2.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      parsed = (RuleMessage2) e.getUnfinishedMessage();
      throw e;
    } finally {
      // On a parse error the unfinished message is merged here before the exception leaves, so
      // unknown fields read before the failure are kept.
      if (parsed != null) {
        mergeFrom(parsed);
      }
    }
    return this;
  }

  /**
   * The marker argument is ignored; this only delegates to the parent constructor.
   */
  RuleMessageBuilder(Object parent, Object marker) {
    this(parent);
  }
}
