/*
 * Builds RuleInfo messages: a SequenceMarker condition (1), text label (2) and description (3),
 * a bool enabled (4), an int32 priority (5) and a TransactionRule action (6), with presence bits 0x1
 * to 0x20 in field order.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

import java.io.IOException;

public final class BatchItemBuilder extends GeneratedMessage.Builder<BatchItemBuilder>
    implements BatchItemOrBuilder {
  /**
   * One presence bit per field. buildPartial copies the whole mask into the message, so a field
   * explicitly set to its default value still counts as present.
   */
  private int bitField0_;
  private SequenceMarker condition_ = SequenceMarker.getDefaultInstance();
  /**
   * Holds either a String or a ByteString; the getters convert on each read, and merging copies
   * the other message's stored reference without decoding it.
   */
  private Object label_ = "";
  private Object description_ = "";
  private boolean enabled_ = false;
  private int priority_ = 0;
  private TransactionRule action_ = TransactionRule.getDefaultInstance();

  public static final Descriptors.Descriptor getDescriptor() {
    return RuleInfo.getDescriptor();
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return CommonProtoFiles.getRuleInfoFieldAccessorTable()
        .ensureFieldAccessorsInitialized(RuleInfo.class, BatchItemBuilder.class);
  }

  private BatchItemBuilder() {
  }

  /**
   * The second argument is never read; the parent goes through ConfigMessage.asParent so onChanged
   * can report edits to an enclosing builder.
   */
  BatchItemBuilder(Object parent, Object unused) {
    super(ConfigMessage.asParent(parent));
  }

  static BatchItemBuilder create() {
    return new BatchItemBuilder();
  }

  /**
   * Resets every field to its default and zeroes the mask, so afterwards each has-method returns
   * false.
   */
  public BatchItemBuilder clear() {
    super.clear();
    condition_ = SequenceMarker.getDefaultInstance();
    label_ = "";
    description_ = "";
    enabled_ = false;
    priority_ = 0;
    action_ = TransactionRule.getDefaultInstance();
    bitField0_ = 0;
    return this;
  }

  public BatchItemBuilder clone() {
    // Snapshots via buildPartial and merges into a fresh unparented builder; mergeFrom(RuleInfo)
    // copies only what the snapshot reports as present.
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return getDescriptor();
  }

  public RuleInfo getDefaultInstanceForType() {
    return RuleInfo.getDefaultInstance();
  }

  public RuleInfo build() {
    RuleInfo result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public RuleInfo buildPartial() {
    // The message is created empty and filled through static setters, including the raw label and
    // description references and the presence mask; every field is copied even when its bit is
    // clear.
    RuleInfo result = new RuleInfo(this, (ConstructorMarker2) null);
    RuleInfo.setCondition(result, condition_);
    RuleInfo.setLabel(result, label_);
    RuleInfo.setDescription(result, description_);
    RuleInfo.setEnabled(result, enabled_);
    RuleInfo.setPriority(result, priority_);
    RuleInfo.setAction(result, action_);
    RuleInfo.setFlags(result, bitField0_);
    onBuilt();
    return result;
  }

  public BatchItemBuilder mergeFrom(Message other) {
    if (other instanceof RuleInfo) {
      return mergeFrom((RuleInfo) other);
    }
    super.mergeFrom(other);
    return this;
  }

  public BatchItemBuilder mergeFrom(RuleInfo other) {
    // Merging the shared default instance is skipped outright by identity.
    if (other == RuleInfo.getDefaultInstance()) {
      return this;
    }
    // Message fields merge recursively through mergeCondition and mergeAction, while scalar and
    // string fields present in other overwrite the values here; fields unset in other leave this
    // builder untouched.
    if (other.hasCondition()) {
      mergeCondition(other.getCondition());
    }
    if (other.hasLabel()) {
      bitField0_ |= 0x2;
      // Copies the stored reference as it is, String or ByteString, so a bytes value is not
      // decoded at merge time.
      label_ = RuleInfo.getLabelRef(other);
      onChanged();
    }
    if (other.hasDescription()) {
      bitField0_ |= 0x4;
      description_ = RuleInfo.getDescriptionRef(other);
      onChanged();
    }
    if (other.hasEnabled()) {
      setEnabled(other.getEnabled());
    }
    if (other.hasPriority()) {
      setPriority(other.getPriority());
    }
    if (other.hasAction()) {
      mergeAction(other.getAction());
    }
    mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  public BatchItemBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException {
    RuleInfo parsedMessage = null;
    try {
      // On a parse error the partial RuleInfo from the exception is merged in the finally block
      // before the error is rethrown, so fields read before the failure stay in this builder.
      parsedMessage = RuleInfo.parser.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (RuleInfo) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }

  public boolean hasCondition() {
    return (bitField0_ & 0x1) == 0x1;
  }

  public SequenceMarker getCondition() {
    return condition_;
  }

  public BatchItemBuilder setCondition(SequenceMarker value) {
    if (value == null) {
      throw new NullPointerException();
    }
    condition_ = value;
    bitField0_ |= 0x1;
    onChanged();
    return this;
  }

  public BatchItemBuilder mergeCondition(SequenceMarker value) {
    if ((bitField0_ & 0x1) == 0x1 && condition_ != SequenceMarker.getDefaultInstance()) {
      // With bit 0x1 set and a non-default condition, the incoming marker is merged on top through
      // a SequenceMarker builder; otherwise value replaces condition_ outright, for example when
      // the bit is clear even though condition_ holds something.
      condition_ = SequenceMarker.newBuilder(condition_).mergeFrom(value).buildPartial();
    } else {
      condition_ = value;
    }
    bitField0_ |= 0x1;
    onChanged();
    return this;
  }

  public boolean hasLabel() {
    return (bitField0_ & 0x2) == 0x2;
  }

  public String getLabel() {
    Object ref = label_;
    // Decodes a ByteString reference as UTF-8 on each call; the decoded String is not stored back.
    return ref instanceof String ? (String) ref : ((ByteString) ref).toStringUtf8();
  }

  public ByteString getLabelBytes() {
    Object ref = label_;
    // Encodes a String reference to UTF-8 on each call rather than caching the bytes.
    return ref instanceof String ? ByteString.copyFromUtf8((String) ref) : (ByteString) ref;
  }

  public BatchItemBuilder setLabel(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x2;
    label_ = value;
    onChanged();
    return this;
  }

  public boolean hasDescription() {
    return (bitField0_ & 0x4) == 0x4;
  }

  public String getDescription() {
    Object ref = description_;
    return ref instanceof String ? (String) ref : ((ByteString) ref).toStringUtf8();
  }

  public ByteString getDescriptionBytes() {
    Object ref = description_;
    return ref instanceof String ? ByteString.copyFromUtf8((String) ref) : (ByteString) ref;
  }

  public BatchItemBuilder setDescription(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x4;
    description_ = value;
    onChanged();
    return this;
  }

  public boolean hasEnabled() {
    return (bitField0_ & 0x8) == 0x8;
  }

  public boolean getEnabled() {
    return enabled_;
  }

  /**
   * Setting false still sets bit 0x8, so hasEnabled becomes true; presence and value are tracked
   * separately.
   */
  public BatchItemBuilder setEnabled(boolean value) {
    bitField0_ |= 0x8;
    enabled_ = value;
    onChanged();
    return this;
  }

  public boolean hasPriority() {
    return (bitField0_ & 0x10) == 0x10;
  }

  public int getPriority() {
    return priority_;
  }

  /**
   * Setting 0 still marks priority present through bit 0x10.
   */
  public BatchItemBuilder setPriority(int value) {
    bitField0_ |= 0x10;
    priority_ = value;
    onChanged();
    return this;
  }

  public boolean hasAction() {
    return (bitField0_ & 0x20) == 0x20;
  }

  public TransactionRule getAction() {
    return action_;
  }

  public BatchItemBuilder setAction(TransactionRule value) {
    if (value == null) {
      throw new NullPointerException();
    }
    action_ = value;
    bitField0_ |= 0x20;
    onChanged();
    return this;
  }

  public BatchItemBuilder mergeAction(TransactionRule value) {
    // Same rule as mergeCondition: with bit 0x20 set and a non-default action, value is merged
    // into the current action through TransactionRule's builder; otherwise it replaces the action.
    if ((bitField0_ & 0x20) == 0x20 && action_ != TransactionRule.getDefaultInstance()) {
      action_ = TransactionRule.newBuilder(action_).mergeFrom(value).buildPartial();
    } else {
      action_ = value;
    }
    bitField0_ |= 0x20;
    onChanged();
    return this;
  }
}
