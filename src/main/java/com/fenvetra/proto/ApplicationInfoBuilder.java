/*
 * Every input, whether a generic Message, a SequenceMarker or a coded stream, ends in
 * mergeFrom(SequenceMarker), which adds the other message's unknown fields to this builder.
 * buildPartial passes the builder itself to the SequenceMarker constructor, and build adds a check
 * of the result's isInitialized.
 */
package com.fenvetra.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Message;

import java.io.IOException;

/**
 * Builder of SequenceMarker. The marker declares no fields, so building copies only the unknown
 * fields gathered by the merge methods; mergeValue, mergeFromSequenceMarker, mergeFromMarker,
 * mergeOther and mergeFromMessage are the names some callers use for mergeFrom(SequenceMarker).
 */
public final class ApplicationInfoBuilder extends GeneratedMessage.Builder<ApplicationInfoBuilder>
    implements ApplicationInfoOrBuilder {

  ApplicationInfoBuilder() {
  }

  ApplicationInfoBuilder(Object parent) {
    // The parent goes through ConfigMessage.asParent before reaching the base builder, which uses
    // it to report changes to an enclosing builder.
    super(ConfigMessage.asParent(parent));
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return SequenceMarker.getDescriptor();
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return SequenceMarker.accessorTable.ensureFieldAccessorsInitialized(SequenceMarker.class, ApplicationInfoBuilder.class);
  }

  public ApplicationInfoBuilder clear() {
    super.clear();
    return this;
  }

  public ApplicationInfoBuilder clone() {
    // Snapshots via buildPartial and merges into a builder made with the no-argument constructor,
    // so the clone has no parent.
    return new ApplicationInfoBuilder().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return SequenceMarker.getDescriptor();
  }

  public SequenceMarker getDefaultInstanceForType() {
    return SequenceMarker.getDefaultInstance();
  }

  public SequenceMarker build() {
    SequenceMarker result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public SequenceMarker buildPartial() {
    SequenceMarker result = new SequenceMarker(this);
    // onBuilt follows construction so the base builder records that a message was produced from
    // its current state.
    onBuilt();
    return result;
  }

  public ApplicationInfoBuilder mergeFrom(Message other) {
    if (other instanceof SequenceMarker) {
      return mergeFrom((SequenceMarker) other);
    }
    super.mergeFrom(other);
    return this;
  }

  public ApplicationInfoBuilder mergeFrom(SequenceMarker other) {
    // The default instance carries no unknown fields, so merging it would change nothing and is
    // skipped by identity.
    if (other == SequenceMarker.getDefaultInstance()) {
      return this;
    }
    mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public ApplicationInfoBuilder mergeValue(SequenceMarker other) {
    return mergeFrom(other);
  }

  public ApplicationInfoBuilder mergeFromSequenceMarker(SequenceMarker other) {
    return mergeFrom(other);
  }

  public ApplicationInfoBuilder mergeFromMarker(SequenceMarker other) {
    return mergeFrom(other);
  }

  public ApplicationInfoBuilder mergeOther(SequenceMarker other) {
    return mergeFrom(other);
  }

  public ApplicationInfoBuilder mergeFromMessage(SequenceMarker other) {
    return mergeFrom(other);
  }

  /**
   * Returns true without inspecting any state; build still asks the built message for its own
   * isInitialized.
   */
  public final boolean isInitialized() {
    return true;
  }

  public ApplicationInfoBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException {
    // On a parse error the partial message carried by the exception is merged in the finally block
    // before the error is rethrown, so fields read before the failure stay in this builder.
    SequenceMarker parsed = null;
    try {
      parsed = SequenceMarker.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      parsed = (SequenceMarker) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsed != null) {
        mergeFrom(parsed);
      }
    }
    return this;
  }
}
