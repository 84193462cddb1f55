/*
 * Builds one registration message field by field and turns it into an immutable
 * BackendRegistrationInfo. It holds two nested messages (an identity and a backend identifier),
 * two lists of name/value pairs, a label string and five long values. Each nested or list field is
 * stored in one of two ways: a plain value, or a lazily created field builder that takes over the
 * value and nulls the plain field. Every accessor checks which store is live before it reads or
 * writes. A single int of presence bits is shared by all fields; buildPartial translates it into
 * the message's own bit layout, and mergeRegistration, the stream mergeFrom and clone all feed
 * data back in through the same setters and merge helpers.
 */
package com.fenvetra.proto;

import appdynamics.pb.BackendIdentity;
import appdynamics.pb.Common;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.SingleFieldBuilder;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Mutable builder for BackendRegistrationInfo. Its chained setters return this, and build or
 * buildPartial produce the message. Reads and writes are unsynchronized, so one builder should
 * stay on one thread.
 */
public final class BackendRegistrationInfoBuilder
    extends GeneratedMessage.Builder<BackendRegistrationInfoBuilder>
   implements BackendRegistrationInfoOrBuilder {
  /**
   * Returns the same descriptor as getDescriptorForType, so static and instance lookups agree.
   */
  public static final Descriptors.Descriptor getDescriptor() {
    return ProtoDescriptors3.L();
  }

  /**
   * Binds the descriptor's fields to the message and builder classes, so reflective protobuf calls
   * such as super.mergeFrom can reach this builder's accessors.
   */
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return ProtoDescriptors3.M()
        .ensureFieldAccessorsInitialized(BackendRegistrationInfo.class,
                BackendRegistrationInfoBuilder.class);
  }

  /**
   * Private; new instances come from create, createBuilder or the parent-taking constructors, and
   * each one runs the eager field-builder check.
   */
  private BackendRegistrationInfoBuilder() {
    maybeForceBuilderInitialization();
  }

  /**
   * The parent is notified through onChanged when this builder, used as a nested child, is
   * modified.
   */
  private BackendRegistrationInfoBuilder(
      Object parent) {
    super(ConfigMessage.asParent(parent));
    maybeForceBuilderInitialization();
  }
  /**
   * When the message class says field builders must always be used, all four nested stores switch
   * to builder mode now. From then on identity_, backendIdentifier_, pairs_ and properties_ are
   * null, and only the builder branches of each accessor are taken.
   */
  private void maybeForceBuilderInitialization() {
    if (BackendRegistrationInfo.checkAlwaysUseFieldBuilders()) {
      getIdentityFieldBuilder();
      getBackendIdentifierFieldBuilder();
      getPairsFieldBuilder();
      getPropertiesFieldBuilder();
    }
  }
  static BackendRegistrationInfoBuilder create() {
    return new BackendRegistrationInfoBuilder();
  }

  @Override
  public BackendRegistrationInfoBuilder clear() {
    int i = DynamicRulesManager_Factory.controlFlag;
    super.clear();
    if (identityBuilder_ == null) {
      identity_ = SequenceMarker.defaultInstance();
      if (i != 0) {
        identityBuilder_.clear();
      }
    } else {
      identityBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000001);
    if (backendIdentifierBuilder_ == null) {
      backendIdentifier_ = BackendIdentity.UnRegisteredBackendIdentifier.getDefaultInstance();
      if (i != 0) {
        backendIdentifierBuilder_.clear();
      }
    } else {
      backendIdentifierBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000002);
    if (pairsBuilder_ == null) {
      // The shared immutable empty list, with bit 0x4 cleared, makes the next write go through
      // ensurePairsIsMutable and copy into a private ArrayList.
      pairs_ = java.util.Collections.emptyList();
      bitField0_ = (bitField0_ & ~0x00000004);
      if (i != 0) {
        pairsBuilder_.clear();
      }
    } else {
      pairsBuilder_.clear();
    }
    timestamp_ = 0L;
    bitField0_ = (bitField0_ & ~0x00000008);
    duration_ = 0L;
    bitField0_ = (bitField0_ & ~0x00000010);
    label_ = "";
    bitField0_ = (bitField0_ & ~0x00000020);
    if (propertiesBuilder_ == null) {
      // Same reset as the pairs list, with bit 0x40 marking properties_ as a private mutable copy.
      properties_ = java.util.Collections.emptyList();
      bitField0_ = (bitField0_ & ~0x00000040);
      if (i != 0) {
        propertiesBuilder_.clear();
      }
    } else {
      propertiesBuilder_.clear();
    }
    retryCount_ = 0L;
    bitField0_ = (bitField0_ & ~0x00000080);
    maxRetries_ = 0L;
    bitField0_ = (bitField0_ & ~0x00000100);
    batchSize_ = 0L;
    bitField0_ = (bitField0_ & ~0x00000200);
    return this;
  }

  @Override
  public BackendRegistrationInfoBuilder clone() {
    return create().mergeRegistration(buildPartial());
  }

  public Descriptors.Descriptor
      getDescriptorForType() {
    return ProtoDescriptors3.L();
  }

  @Override
  public BackendRegistrationInfo getDefaultInstanceForType() {
    return BackendRegistrationInfo.getDefaultInstance();
  }

  @Override
  public BackendRegistrationInfo build() {
    BackendRegistrationInfo result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  @Override
  public BackendRegistrationInfo buildPartial() {
    int m = DynamicRulesManager_Factory.controlFlag;
    BackendRegistrationInfo result = new BackendRegistrationInfo(this, null);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    // Nested fields come from the plain value when no field builder exists, otherwise from the
    // builder's build(), which also freezes the builder's current state into the message.
    if (identityBuilder_ == null) {
      BackendRegistrationInfo.setAppInfo(result, identity_);
      if (m != 0) {
        BackendRegistrationInfo.setAppInfo(result, identityBuilder_.build());
      }
    } else {
      BackendRegistrationInfo.setAppInfo(result, identityBuilder_.build());
    }
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    if (backendIdentifierBuilder_ == null) {
      BackendRegistrationInfo.setBackendIdentifier(result, backendIdentifier_);
      if (m != 0) {
        BackendRegistrationInfo.setBackendIdentifier(result, backendIdentifierBuilder_.build());
      }
    } else {
      BackendRegistrationInfo.setBackendIdentifier(result, backendIdentifierBuilder_.build());
    }
    // Wraps the list read-only and clears its mutability bit before handing it to the message. The
    // message and this builder then share one unmodifiable list, and any later edit here copies it
    // first, so the built message never changes.
    if (pairsBuilder_ == null) {
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        pairs_ = java.util.Collections.unmodifiableList(pairs_);
        bitField0_ = (bitField0_ & ~0x00000004);
      }
      // The pairs list is stored through the message's setProperties.
      BackendRegistrationInfo.setProperties(result, pairs_);
      if (m != 0) {
        BackendRegistrationInfo.setProperties(result, pairsBuilder_.build());
      }
    } else {
      BackendRegistrationInfo.setProperties(result, pairsBuilder_.build());
    }
    if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
      to_bitField0_ |= 0x00000004;
    }
    // Scalar values are always copied, set or not; only to_bitField0_ records which ones count as
    // present, so an unset timestamp arrives as 0 with its bit clear.
    BackendRegistrationInfo.setCreatedAt(result, timestamp_);
    if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
      to_bitField0_ |= 0x00000008;
    }
    BackendRegistrationInfo.setUpdatedAt(result, duration_);
    if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
      to_bitField0_ |= 0x00000010;
    }
    BackendRegistrationInfo.setName(result, label_);
    // Same freeze-and-share step for properties_, which the message stores through setAttributes.
    if (propertiesBuilder_ == null) {
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        properties_ = java.util.Collections.unmodifiableList(properties_);
        bitField0_ = (bitField0_ & ~0x00000040);
      }
      BackendRegistrationInfo.setAttributes(result, properties_);
      if (m != 0) {
        BackendRegistrationInfo.setAttributes(result, propertiesBuilder_.build());
      }
    } else {
      BackendRegistrationInfo.setAttributes(result, propertiesBuilder_.build());
    }
    if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
      to_bitField0_ |= 0x00000020;
    }
    BackendRegistrationInfo.setSequence(result, retryCount_);
    if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
      to_bitField0_ |= 0x00000040;
    }
    BackendRegistrationInfo.setRevision(result, maxRetries_);
    if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
      to_bitField0_ |= 0x00000080;
    }
    BackendRegistrationInfo.setVersion(result, batchSize_);
    // The translated presence bits are installed in one step, after every value has been written.
    BackendRegistrationInfo.setBitField(result, to_bitField0_);
    onBuilt();
    return result;
  }

  @Override
  public BackendRegistrationInfoBuilder mergeFrom(Message other) {
    if (other instanceof BackendRegistrationInfo) {
      return mergeRegistration((BackendRegistrationInfo)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  /**
   * Merges another message into this builder. Nested messages are merged field by field, lists are
   * appended, and scalars and the name overwrite only when the other message has them set. Unset
   * fields in other leave this builder untouched.
   */
  public BackendRegistrationInfoBuilder mergeRegistration(BackendRegistrationInfo other) {
    int n = DynamicRulesManager_Factory.controlFlag;
    // Merging the default instance changes nothing, so it returns early without calling onChanged.
    if (other == BackendRegistrationInfo.getDefaultInstance()) return this;
    // The other message's app info feeds this builder's identity field.
    if (other.hasAppInfo()) {
      mergeIdentity(other.getAppInfo());
    }
    if (other.hasBackendIdentifier()) {
      mergeBackendIdentifier(other.getBackendIdentifier());
    }
    if (pairsBuilder_ == null) {
      if (!BackendRegistrationInfo.getPropertiesInternal(other).isEmpty()) {
        // If this list is empty, it adopts the other message's list as is instead of copying.
        // Clearing bit 0x4 marks it as borrowed, so any later write copies it first and never
        // changes the other message.
        if (pairs_.isEmpty()) {
          pairs_ = BackendRegistrationInfo.getPropertiesInternal(other);
          bitField0_ = (bitField0_ & ~0x00000004);
          if (n != 0) {
            ensurePairsIsMutable();
            pairs_.addAll(BackendRegistrationInfo.getPropertiesInternal(other));
          }
        } else {
          // A non-empty list gets its own copy first, then the other's elements are appended after
          // the existing ones. For example, [a] merged with [b, c] gives [a, b, c].
          ensurePairsIsMutable();
          pairs_.addAll(BackendRegistrationInfo.getPropertiesInternal(other));
        }
        onChanged();
        if (n != 0) {
          pairsBuilder_.addAllMessages(BackendRegistrationInfo.getPropertiesInternal(other));
        }
      }
    } else {
      if (!BackendRegistrationInfo.getPropertiesInternal(other).isEmpty()) {
        // An empty field builder is dropped in favour of the other's list. It is recreated only
        // when the message class requires field builders, which keeps the common path free of
        // per-element builders.
        if (pairsBuilder_.isEmpty()) {
          pairsBuilder_.dispose();
          pairsBuilder_ = null;
          pairs_ = BackendRegistrationInfo.getPropertiesInternal(other);
          bitField0_ = (bitField0_ & ~0x00000004);
          pairsBuilder_ = 
            BackendRegistrationInfo.checkAlwaysUseFieldBuilders() ?
               getPairsFieldBuilder() : null;
          if (n != 0) {
            pairsBuilder_.addAllMessages(BackendRegistrationInfo.getPropertiesInternal(other));
          }
        } else {
          pairsBuilder_.addAllMessages(BackendRegistrationInfo.getPropertiesInternal(other));
        }
      }
    }
    if (other.hasCreatedAt()) {
      setTimestamp(other.getCreatedAt());
    }
    if (other.hasUpdatedAt()) {
      setDuration(other.getUpdatedAt());
    }
    // The name is copied as stored, String or ByteString, without conversion; getLabel or
    // getLabelBytes convert it later when first read.
    if (other.hasName()) {
      bitField0_ |= 0x00000020;
      label_ = BackendRegistrationInfo.getNameInternal(other);
      onChanged();
    }
    if (propertiesBuilder_ == null) {
      if (!BackendRegistrationInfo.getAttributesInternal(other).isEmpty()) {
        if (properties_.isEmpty()) {
          properties_ = BackendRegistrationInfo.getAttributesInternal(other);
          bitField0_ = (bitField0_ & ~0x00000040);
          if (n != 0) {
            ensurePropertiesIsMutable();
            properties_.addAll(BackendRegistrationInfo.getAttributesInternal(other));
          }
        } else {
          ensurePropertiesIsMutable();
          properties_.addAll(BackendRegistrationInfo.getAttributesInternal(other));
        }
        onChanged();
        if (n != 0) {
          propertiesBuilder_.addAllMessages(BackendRegistrationInfo.getAttributesInternal(other));
        }
      }
    } else {
      if (!BackendRegistrationInfo.getAttributesInternal(other).isEmpty()) {
        if (propertiesBuilder_.isEmpty()) {
          propertiesBuilder_.dispose();
          propertiesBuilder_ = null;
          properties_ = BackendRegistrationInfo.getAttributesInternal(other);
          bitField0_ = (bitField0_ & ~0x00000040);
          propertiesBuilder_ = 
            BackendRegistrationInfo.checkAlwaysUseFieldBuilders() ?
               getPropertiesFieldBuilder() : null;
          if (n != 0) {
            propertiesBuilder_.addAllMessages(BackendRegistrationInfo.getAttributesInternal(other));
          }
        } else {
          propertiesBuilder_.addAllMessages(BackendRegistrationInfo.getAttributesInternal(other));
        }
      }
    }
    if (other.hasSequence()) {
      setRetryCount(other.getSequence());
    }
    if (other.hasRevision()) {
      setMaxRetries(other.getRevision());
    }
    if (other.hasVersion()) {
      setBatchSize(other.getVersion());
    }
    // Unknown fields from the wire are carried over, so re-serializing keeps data this schema does
    // not define.
    this.mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  /**
   * Always true, so this builder itself reports no missing required fields.
   */
  public final boolean isInitialized() {
    return true;
  }

  @Override
  public BackendRegistrationInfoBuilder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    BackendRegistrationInfo parsedMessage = null;
    try {
      parsedMessage = (BackendRegistrationInfo)BackendRegistrationInfo.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (BackendRegistrationInfo)e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeRegistration(parsedMessage);
      }
    }
    return this;
  }
  // One bit per field that has been set; bits 0x4 and 0x40 also mark the repeated lists as mutable copies.
  private int bitField0_;

  /**
   * Plain store for the identity field. It is null once identityBuilder_ exists, so direct reads
   * must go through getIdentity or getIdentityOrBuilder.
   */
  private SequenceMarker identity_ = SequenceMarker.defaultInstance();
  private SingleFieldBuilder<
      SequenceMarker, ApplicationInfoBuilder, ApplicationInfoOrBuilder> identityBuilder_;
  /**
   * Presence comes only from the bit. getIdentity returns the default instance when the field is
   * unset, so it cannot tell unset from set-to-default.
   */
  public boolean hasIdentity() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public SequenceMarker getIdentity() {
    if (identityBuilder_ == null) {
      return identity_;
    } else {
      return identityBuilder_.getMessage();
    }
  }
  /**
   * Replaces the identity outright, with no field-level merge. Null is rejected here in plain
   * mode; in builder mode the field builder handles the argument. The presence bit is set on both
   * paths.
   */
  public BackendRegistrationInfoBuilder setIdentity(SequenceMarker value) {
    if (identityBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      identity_ = value;
      onChanged();
      if (DynamicRulesManager_Factory.controlFlag != 0) {
        identityBuilder_.setMessage(value);
      }
    } else {
      identityBuilder_.setMessage(value);
    }
    bitField0_ |= 0x00000001;
    return this;
  }
  /**
   * Stores a built snapshot of builderForValue. Later changes to that builder are not seen here
   * unless setIdentity is called again.
   */
  public BackendRegistrationInfoBuilder setIdentity(
      ApplicationInfoBuilder builderForValue) {
    if (identityBuilder_ == null) {
      identity_ = builderForValue.build();
      onChanged();
      if (DynamicRulesManager_Factory.controlFlag != 0) {
        identityBuilder_.setMessage(builderForValue.build());
      }
    } else {
      identityBuilder_.setMessage(builderForValue.build());
    }
    bitField0_ |= 0x00000001;
    return this;
  }
  /**
   * Merges field by field only when the identity is already set and is not the default instance;
   * otherwise value replaces it. For example, on a fresh builder mergeIdentity(v) just stores v,
   * while a second call with w merges w's set fields over v. The bit is set either way.
   */
  public BackendRegistrationInfoBuilder mergeIdentity(SequenceMarker value) {
    int r = DynamicRulesManager_Factory.controlFlag;
    if (identityBuilder_ == null) {
      if (((bitField0_ & 0x00000001) == 0x00000001) &&
          identity_ != SequenceMarker.defaultInstance()) {
        identity_ =
          SequenceMarker.newBuilder(identity_).mergeFrom(value).buildPartial();
        if (r != 0) {
          identity_ = value;
        }
      } else {
        identity_ = value;
      }
      onChanged();
      if (r != 0) {
        identityBuilder_.mergeFrom(value);
      }
    } else {
      identityBuilder_.mergeFrom(value);
    }
    bitField0_ |= 0x00000001;
    return this;
  }
  /**
   * Resets to the default and clears the presence bit. An attached field builder is cleared but
   * stays attached.
   */
  public BackendRegistrationInfoBuilder clearIdentity() {
    if (identityBuilder_ == null) {
      identity_ = SequenceMarker.defaultInstance();
      onChanged();
      if (DynamicRulesManager_Factory.controlFlag != 0) {
        identityBuilder_.clear();
      }
    } else {
      identityBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000001);
    return this;
  }
  /**
   * Marks the field present even if the caller never edits the returned builder, and moves the
   * field into builder mode for good.
   */
  public ApplicationInfoBuilder getIdentityBuilder() {
    bitField0_ |= 0x00000001;
    onChanged();
    return getIdentityFieldBuilder().getBuilder();
  }
  /**
   * Returns a read-only view from whichever store is live, without forcing builder mode the way
   * getIdentityBuilder does.
   */
  public ApplicationInfoOrBuilder getIdentityOrBuilder() {
    if (identityBuilder_ != null) {
      return identityBuilder_.getMessageOrBuilder();
    } else {
      return identity_;
    }
  }
  /**
   * Creates the field builder on first use, seeded with the current value. isClean tells it
   * whether a change must be reported to this builder's parent. Nulling identity_ afterwards makes
   * the field builder the single owner.
   */
  private SingleFieldBuilder<
      SequenceMarker, ApplicationInfoBuilder, ApplicationInfoOrBuilder> 
      getIdentityFieldBuilder() {
    if (identityBuilder_ == null) {
      identityBuilder_ = new SingleFieldBuilder<
          SequenceMarker, ApplicationInfoBuilder, ApplicationInfoOrBuilder>(
              identity_,
              getParentForChildren(),
              isClean());
      identity_ = null;
    }
    return identityBuilder_;
  }

  /**
   * Plain store for the backend identifier. It is null once backendIdentifierBuilder_ exists, the
   * same ownership rule as identity_.
   */
  private BackendIdentity.UnRegisteredBackendIdentifier backendIdentifier_ = BackendIdentity.UnRegisteredBackendIdentifier.getDefaultInstance();
  private SingleFieldBuilder<
      BackendIdentity.UnRegisteredBackendIdentifier, BackendIdentity.UnRegisteredBackendIdentifier.Builder, BackendIdentity.UnRegisteredBackendIdentifierOrBuilder> backendIdentifierBuilder_;
  public boolean hasBackendIdentifier() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public BackendIdentity.UnRegisteredBackendIdentifier getBackendIdentifier() {
    if (backendIdentifierBuilder_ == null) {
      return backendIdentifier_;
    } else {
      return backendIdentifierBuilder_.getMessage();
    }
  }
  /**
   * Replaces the backend identifier outright and sets bit 0x2. Null is rejected in plain mode.
   */
  public BackendRegistrationInfoBuilder setBackendIdentifier(BackendIdentity.UnRegisteredBackendIdentifier value) {
    if (backendIdentifierBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      backendIdentifier_ = value;
      onChanged();
      if (DynamicRulesManager_Factory.controlFlag != 0) {
        backendIdentifierBuilder_.setMessage(value);
      }
    } else {
      backendIdentifierBuilder_.setMessage(value);
    }
    bitField0_ |= 0x00000002;
    return this;
  }
  public BackendRegistrationInfoBuilder setBackendIdentifier(
      BackendIdentity.UnRegisteredBackendIdentifier.Builder builderForValue) {
    if (backendIdentifierBuilder_ == null) {
      backendIdentifier_ = builderForValue.build();
      onChanged();
      if (DynamicRulesManager_Factory.controlFlag != 0) {
        backendIdentifierBuilder_.setMessage(builderForValue.build());
      }
    } else {
      backendIdentifierBuilder_.setMessage(builderForValue.build());
    }
    bitField0_ |= 0x00000002;
    return this;
  }
  /**
   * Merges field by field into an already-set, non-default identifier; otherwise stores value
   * directly. Bit 0x2 ends up set in every case.
   */
  public BackendRegistrationInfoBuilder mergeBackendIdentifier(BackendIdentity.UnRegisteredBackendIdentifier value) {
    int x = DynamicRulesManager_Factory.controlFlag;
    if (backendIdentifierBuilder_ == null) {
      if (((bitField0_ & 0x00000002) == 0x00000002) &&
          backendIdentifier_ != BackendIdentity.UnRegisteredBackendIdentifier.getDefaultInstance()) {
        backendIdentifier_ =
          BackendIdentity.UnRegisteredBackendIdentifier.newBuilder(backendIdentifier_).mergeFrom(value).buildPartial();
        if (x != 0) {
          backendIdentifier_ = value;
        }
      } else {
        backendIdentifier_ = value;
      }
      onChanged();
      if (x != 0) {
        backendIdentifierBuilder_.mergeFrom(value);
      }
    } else {
      backendIdentifierBuilder_.mergeFrom(value);
    }
    bitField0_ |= 0x00000002;
    return this;
  }
  public BackendRegistrationInfoBuilder clearBackendIdentifier() {
    if (backendIdentifierBuilder_ == null) {
      backendIdentifier_ = BackendIdentity.UnRegisteredBackendIdentifier.getDefaultInstance();
      onChanged();
      if (DynamicRulesManager_Factory.controlFlag != 0) {
        backendIdentifierBuilder_.clear();
      }
    } else {
      backendIdentifierBuilder_.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000002);
    return this;
  }
  /**
   * Sets the presence bit and moves this field into builder mode permanently.
   */
  public BackendIdentity.UnRegisteredBackendIdentifier.Builder getBackendIdentifierBuilder() {
    bitField0_ |= 0x00000002;
    onChanged();
    return getBackendIdentifierFieldBuilder().getBuilder();
  }
  public BackendIdentity.UnRegisteredBackendIdentifierOrBuilder getBackendIdentifierOrBuilder() {
    if (backendIdentifierBuilder_ != null) {
      return backendIdentifierBuilder_.getMessageOrBuilder();
    } else {
      return backendIdentifier_;
    }
  }
  /**
   * Lazily creates the field builder from the current value and then nulls backendIdentifier_, so
   * there is only ever one live store.
   */
  private SingleFieldBuilder<
      BackendIdentity.UnRegisteredBackendIdentifier, BackendIdentity.UnRegisteredBackendIdentifier.Builder, BackendIdentity.UnRegisteredBackendIdentifierOrBuilder> 
      getBackendIdentifierFieldBuilder() {
    if (backendIdentifierBuilder_ == null) {
      backendIdentifierBuilder_ = new SingleFieldBuilder<
          BackendIdentity.UnRegisteredBackendIdentifier, BackendIdentity.UnRegisteredBackendIdentifier.Builder, BackendIdentity.UnRegisteredBackendIdentifierOrBuilder>(
              backendIdentifier_,
              getParentForChildren(),
              isClean());
      backendIdentifier_ = null;
    }
    return backendIdentifierBuilder_;
  }

  /**
   * Starts as the shared immutable empty list. While bit 0x4 is clear, this list may be shared
   * with a built or merged message and must not be written to.
   */
  private List<Common.NameValuePair> pairs_ =
    java.util.Collections.emptyList();
  /**
   * Copy-on-write guard. It copies pairs_ into a private ArrayList the first time a write happens
   * after a reset, freeze or adoption, and sets 0x4 so later writes reuse the copy.
   */
  private void ensurePairsIsMutable() {
    if (!((bitField0_ & 0x00000004) == 0x00000004)) {
      pairs_ = new ArrayList<Common.NameValuePair>(pairs_);
      bitField0_ |= 0x00000004;
    }
  }

  /**
   * Once created, this builder owns the pairs list; pairs_ is null from then on.
   */
  private RepeatedFieldBuilder<
      Common.NameValuePair, Common.NameValuePair.Builder, Common.NameValuePairOrBuilder> pairsBuilder_;

  /**
   * The caller gets a read-only view of the list, so edits must go through this builder's methods.
   */
  public List<Common.NameValuePair> getPairsList() {
    if (pairsBuilder_ == null) {
      return java.util.Collections.unmodifiableList(pairs_);
    } else {
      return pairsBuilder_.getMessageList();
    }
  }
  public int getPairsCount() {
    if (pairsBuilder_ == null) {
      return pairs_.size();
    } else {
      return pairsBuilder_.getCount();
    }
  }
  /**
   * An index outside 0 to count-1 makes the list throw IndexOutOfBoundsException.
   */
  public Common.NameValuePair getPairs(int index) {
    if (pairsBuilder_ == null) {
      return pairs_.get(index);
    } else {
      return pairsBuilder_.getMessage(index);
    }
  }
  /**
   * Replaces one element after making sure the list is a private copy. Null is rejected before
   * anything changes.
   */
  public BackendRegistrationInfoBuilder setPairs(
      int index, Common.NameValuePair value) {
    if (pairsBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensurePairsIsMutable();
      pairs_.set(index, value);
      onChanged();
      if (DynamicRulesManager_Factory.controlFlag != 0) {
        pairsBuilder_.setMessage(index, value);
      }
    } else {
      pairsBuilder_.setMessage(index, value);
    }
    return this;
  }
  /**
   * The element is built from builderForValue now; later changes to that builder are not
   * reflected.
   */
  public BackendRegistrationInfoBuilder setPairs(
      int index, Common.NameValuePair.Builder builderForValue) {
    if (pairsBuilder_ == null) {
      ensurePairsIsMutable();
      pairs_.set(index, builderForValue.build());
      onChanged();
      if (DynamicRulesManager_Factory.controlFlag != 0) {
        pairsBuilder_.setMessage(index, builderForValue.build());
      }
    } else {
      pairsBuilder_.setMessage(index, builderForValue.build());
    }
    return this;
  }
  /**
   * Appends to a private copy, so a list adopted from another message stays unchanged.
   */
  public BackendRegistrationInfoBuilder addPairs(Common.NameValuePair value) {
    if (pairsBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensurePairsIsMutable();
      pairs_.add(value);
      onChanged();
      if (DynamicRulesManager_Factory.controlFlag != 0) {
        pairsBuilder_.addMessage(value);
      }
    } else {
      pairsBuilder_.addMessage(value);
    }
    return this;
  }
  /**
   * Inserts at index and shifts later elements right; index may equal the count, which appends.
   */
  public BackendRegistrationInfoBuilder addPairs(
      int index, Common.NameValuePair value) {
    if (pairsBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensurePairsIsMutable();
      pairs_.add(index, value);
      onChanged();
      if (DynamicRulesManager_Factory.controlFlag != 0) {
        pairsBuilder_.addMessage(index, value);
      }
    } else {
      pairsBuilder_.addMessage(index, value);
    }
    return this;
  }
  public BackendRegistrationInfoBuilder addPairs(
      Common.NameValuePair.Builder builderForValue) {
    if (pairsBuilder_ == null) {
      ensurePairsIsMutable();
      pairs_.add(builderForValue.build());
      onChanged();
      if (DynamicRulesManager_Factory.controlFlag != 0) {
        pairsBuilder_.addMessage(builderForValue.build());
      }
    } else {
      pairsBuilder_.addMessage(builderForValue.build());
    }
    return this;
  }
  public BackendRegistrationInfoBuilder addPairs(
      int index, Common.NameValuePair.Builder builderForValue) {
    if (pairsBuilder_ == null) {
      ensurePairsIsMutable();
      pairs_.add(index, builderForValue.build());
      onChanged();
      if (DynamicRulesManager_Factory.controlFlag != 0) {
        pairsBuilder_.addMessage(index, builderForValue.build());
      }
    } else {
      pairsBuilder_.addMessage(index, builderForValue.build());
    }
    return this;
  }
  /**
   * Copies the list if needed, then appends every value in iteration order.
   */
  public BackendRegistrationInfoBuilder addAllPairs(
      Iterable<? extends Common.NameValuePair> values) {
    if (pairsBuilder_ == null) {
      ensurePairsIsMutable();
      GeneratedMessage.Builder.addAll(values, pairs_);
      onChanged();
      if (DynamicRulesManager_Factory.controlFlag != 0) {
        pairsBuilder_.addAllMessages(values);
      }
    } else {
      pairsBuilder_.addAllMessages(values);
    }
    return this;
  }
  /**
   * Falls back to the shared empty list and clears 0x4, so no allocation happens until the next
   * write.
   */
  public BackendRegistrationInfoBuilder clearPairs() {
    if (pairsBuilder_ == null) {
      pairs_ = java.util.Collections.emptyList();
      bitField0_ = (bitField0_ & ~0x00000004);
      onChanged();
      if (DynamicRulesManager_Factory.controlFlag != 0) {
        pairsBuilder_.clear();
      }
    } else {
      pairsBuilder_.clear();
    }
    return this;
  }
  /**
   * Removes the element at index and shifts later elements left, after copying the list if it is
   * borrowed.
   */
  public BackendRegistrationInfoBuilder removePairs(int index) {
    if (pairsBuilder_ == null) {
      ensurePairsIsMutable();
      pairs_.remove(index);
      onChanged();
      if (DynamicRulesManager_Factory.controlFlag != 0) {
        pairsBuilder_.remove(index);
      }
    } else {
      pairsBuilder_.remove(index);
    }
    return this;
  }
  /**
   * Switches the list to builder mode; edits to the returned element builder show up in the next
   * build.
   */
  public Common.NameValuePair.Builder getPairsBuilder(
      int index) {
    return getPairsFieldBuilder().getBuilder(index);
  }
  public Common.NameValuePairOrBuilder getPairsOrBuilder(
      int index) {
    if (pairsBuilder_ == null) {
      return pairs_.get(index);  } else {
      return pairsBuilder_.getMessageOrBuilder(index);
    }
  }
  public List<? extends Common.NameValuePairOrBuilder>
       getPairsOrBuilderList() {
    if (pairsBuilder_ != null) {
      return pairsBuilder_.getMessageOrBuilderList();
    } else {
      return java.util.Collections.unmodifiableList(pairs_);
    }
  }
  /**
   * Appends a default element and returns its builder, which the caller fills in place.
   */
  public Common.NameValuePair.Builder addPairsBuilder() {
    return getPairsFieldBuilder().addBuilder(
        Common.NameValuePair.getDefaultInstance());
  }
  public Common.NameValuePair.Builder addPairsBuilder(
      int index) {
    return getPairsFieldBuilder().addBuilder(
        index, Common.NameValuePair.getDefaultInstance());
  }
  public List<Common.NameValuePair.Builder>
       getPairsBuilderList() {
    return getPairsFieldBuilder().getBuilderList();
  }
  /**
   * Passes the mutability bit so the repeated builder knows whether it may change pairs_ in place
   * or must copy it first. Nulling pairs_ hands it sole ownership.
   */
  private RepeatedFieldBuilder<
      Common.NameValuePair, Common.NameValuePair.Builder, Common.NameValuePairOrBuilder>
      getPairsFieldBuilder() {
    if (pairsBuilder_ == null) {
      pairsBuilder_ = new RepeatedFieldBuilder<
          Common.NameValuePair, Common.NameValuePair.Builder, Common.NameValuePairOrBuilder>(
              pairs_,
              ((bitField0_ & 0x00000004) == 0x00000004),
              getParentForChildren(),
              isClean());
      pairs_ = null;
    }
    return pairsBuilder_;
  }

  /**
   * Presence is bit 0x8 here; buildPartial writes it to the message as createdAt under bit 0x4.
   */
  private long timestamp_;
  public boolean hasTimestamp() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public long getTimestamp() {
    return timestamp_;
  }
  /**
   * Any long is accepted, including 0, and the bit still marks the value as present.
   */
  public BackendRegistrationInfoBuilder setTimestamp(long value) {
    bitField0_ |= 0x00000008;
    timestamp_ = value;
    onChanged();
    return this;
  }
  /**
   * Clears the bit and resets to 0, so hasTimestamp becomes false and getTimestamp returns 0.
   */
  public BackendRegistrationInfoBuilder clearTimestamp() {
    bitField0_ = (bitField0_ & ~0x00000008);
    timestamp_ = 0L;
    onChanged();
    return this;
  }

  /**
   * Presence bit 0x10; buildPartial writes it to the message as updatedAt under bit 0x8.
   */
  private long duration_;
  public boolean hasDuration() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }
  public long getDuration() {
    return duration_;
  }
  public BackendRegistrationInfoBuilder setDuration(long value) {
    bitField0_ |= 0x00000010;
    duration_ = value;
    onChanged();
    return this;
  }
  public BackendRegistrationInfoBuilder clearDuration() {
    bitField0_ = (bitField0_ & ~0x00000010);
    duration_ = 0L;
    onChanged();
    return this;
  }

  // Holds either a String or a ByteString; converted lazily by the getters.
  private Object label_ = "";
  /**
   * Bit 0x20; the label becomes the message's name, under message bit 0x10.
   */
  public boolean hasLabel() {
    return ((bitField0_ & 0x00000020) == 0x00000020);
  }
  /**
   * A ByteString is decoded as UTF-8 and the String is cached back into label_, so repeated reads
   * decode only once.
   */
  public String getLabel() {
    Object ref = label_;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      label_ = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  /**
   * The reverse of getLabel: encodes the String as UTF-8 and caches the ByteString, so both
   * getters can alternate on one stored object.
   */
  public ByteString
      getLabelBytes() {
    Object ref = label_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8((String) ref);
      label_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  /**
   * Null is rejected before the presence bit is set, so a failed call leaves the builder
   * unchanged.
   */
  public BackendRegistrationInfoBuilder setLabel(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000020;
    label_ = value;
    onChanged();
    return this;
  }
  /**
   * Resets to the default instance's label rather than a literal, so the builder stays in step
   * with the message's default.
   */
  public BackendRegistrationInfoBuilder clearLabel() {
    bitField0_ = (bitField0_ & ~0x00000020);
    label_ = BackendRegistrationInfo.getDefaultInstance().getName();
    onChanged();
    return this;
  }
  /**
   * The bytes are stored as given and not checked as UTF-8 until getLabel decodes them.
   */
  public BackendRegistrationInfoBuilder setLabel(
      ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000020;
    label_ = value;
    onChanged();
    return this;
  }

  /**
   * Second name/value list, with mutability bit 0x40. buildPartial passes it to the message's
   * setAttributes.
   */
  private List<Common.NameValuePair> properties_ =
    java.util.Collections.emptyList();
  /**
   * Copy-on-write guard for properties_, the same rule as ensurePairsIsMutable but tied to bit
   * 0x40.
   */
  private void ensurePropertiesIsMutable() {
    if (!((bitField0_ & 0x00000040) == 0x00000040)) {
      properties_ = new ArrayList<Common.NameValuePair>(properties_);
      bitField0_ |= 0x00000040;
    }
  }

  /**
   * Once created, this builder owns the properties list; properties_ is null from then on.
   */
  private RepeatedFieldBuilder<
      Common.NameValuePair, Common.NameValuePair.Builder, Common.NameValuePairOrBuilder> propertiesBuilder_;

  public List<Common.NameValuePair> getPropertiesList() {
    if (propertiesBuilder_ == null) {
      return java.util.Collections.unmodifiableList(properties_);
    } else {
      return propertiesBuilder_.getMessageList();
    }
  }
  public int getPropertiesCount() {
    if (propertiesBuilder_ == null) {
      return properties_.size();
    } else {
      return propertiesBuilder_.getCount();
    }
  }
  public Common.NameValuePair getProperties(int index) {
    if (propertiesBuilder_ == null) {
      return properties_.get(index);
    } else {
      return propertiesBuilder_.getMessage(index);
    }
  }
  /**
   * Replaces one element after copying the list if it is borrowed; null is rejected first.
   */
  public BackendRegistrationInfoBuilder setProperties(
      int index, Common.NameValuePair value) {
    if (propertiesBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensurePropertiesIsMutable();
      properties_.set(index, value);
      onChanged();
      if (DynamicRulesManager_Factory.controlFlag != 0) {
        propertiesBuilder_.setMessage(index, value);
      }
    } else {
      propertiesBuilder_.setMessage(index, value);
    }
    return this;
  }
  public BackendRegistrationInfoBuilder setProperties(
      int index, Common.NameValuePair.Builder builderForValue) {
    if (propertiesBuilder_ == null) {
      ensurePropertiesIsMutable();
      properties_.set(index, builderForValue.build());
      onChanged();
      if (DynamicRulesManager_Factory.controlFlag != 0) {
        propertiesBuilder_.setMessage(index, builderForValue.build());
      }
    } else {
      propertiesBuilder_.setMessage(index, builderForValue.build());
    }
    return this;
  }
  /**
   * Appends to a private copy, so a list adopted from a merged message stays unchanged.
   */
  public BackendRegistrationInfoBuilder addProperties(Common.NameValuePair value) {
    if (propertiesBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensurePropertiesIsMutable();
      properties_.add(value);
      onChanged();
      if (DynamicRulesManager_Factory.controlFlag != 0) {
        propertiesBuilder_.addMessage(value);
      }
    } else {
      propertiesBuilder_.addMessage(value);
    }
    return this;
  }
  public BackendRegistrationInfoBuilder addProperties(
      int index, Common.NameValuePair value) {
    if (propertiesBuilder_ == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensurePropertiesIsMutable();
      properties_.add(index, value);
      onChanged();
      if (DynamicRulesManager_Factory.controlFlag != 0) {
        propertiesBuilder_.addMessage(index, value);
      }
    } else {
      propertiesBuilder_.addMessage(index, value);
    }
    return this;
  }
  public BackendRegistrationInfoBuilder addProperties(
      Common.NameValuePair.Builder builderForValue) {
    if (propertiesBuilder_ == null) {
      ensurePropertiesIsMutable();
      properties_.add(builderForValue.build());
      onChanged();
      if (DynamicRulesManager_Factory.controlFlag != 0) {
        propertiesBuilder_.addMessage(builderForValue.build());
      }
    } else {
      propertiesBuilder_.addMessage(builderForValue.build());
    }
    return this;
  }
  public BackendRegistrationInfoBuilder addProperties(
      int index, Common.NameValuePair.Builder builderForValue) {
    if (propertiesBuilder_ == null) {
      ensurePropertiesIsMutable();
      properties_.add(index, builderForValue.build());
      onChanged();
      if (DynamicRulesManager_Factory.controlFlag != 0) {
        propertiesBuilder_.addMessage(index, builderForValue.build());
      }
    } else {
      propertiesBuilder_.addMessage(index, builderForValue.build());
    }
    return this;
  }
  /**
   * Copies if needed, then appends all values in iteration order.
   */
  public BackendRegistrationInfoBuilder addAllProperties(
      Iterable<? extends Common.NameValuePair> values) {
    if (propertiesBuilder_ == null) {
      ensurePropertiesIsMutable();
      GeneratedMessage.Builder.addAll(values, properties_);
      onChanged();
      if (DynamicRulesManager_Factory.controlFlag != 0) {
        propertiesBuilder_.addAllMessages(values);
      }
    } else {
      propertiesBuilder_.addAllMessages(values);
    }
    return this;
  }
  /**
   * Falls back to the shared empty list and clears 0x40, so the next write copies.
   */
  public BackendRegistrationInfoBuilder clearProperties() {
    if (propertiesBuilder_ == null) {
      properties_ = java.util.Collections.emptyList();
      bitField0_ = (bitField0_ & ~0x00000040);
      onChanged();
      if (DynamicRulesManager_Factory.controlFlag != 0) {
        propertiesBuilder_.clear();
      }
    } else {
      propertiesBuilder_.clear();
    }
    return this;
  }
  /**
   * Removes one element after making the list private; a bad index throws from the list.
   */
  public BackendRegistrationInfoBuilder removeProperties(int index) {
    if (propertiesBuilder_ == null) {
      ensurePropertiesIsMutable();
      properties_.remove(index);
      onChanged();
      if (DynamicRulesManager_Factory.controlFlag != 0) {
        propertiesBuilder_.remove(index);
      }
    } else {
      propertiesBuilder_.remove(index);
    }
    return this;
  }
  /**
   * Moves properties into builder mode; the returned builder edits the element in place.
   */
  public Common.NameValuePair.Builder getPropertiesBuilder(
      int index) {
    return getPropertiesFieldBuilder().getBuilder(index);
  }
  public Common.NameValuePairOrBuilder getPropertiesOrBuilder(
      int index) {
    if (propertiesBuilder_ == null) {
      return properties_.get(index);  } else {
      return propertiesBuilder_.getMessageOrBuilder(index);
    }
  }
  public List<? extends Common.NameValuePairOrBuilder>
       getPropertiesOrBuilderList() {
    if (propertiesBuilder_ != null) {
      return propertiesBuilder_.getMessageOrBuilderList();
    } else {
      return java.util.Collections.unmodifiableList(properties_);
    }
  }
  /**
   * Appends a default element and returns its builder for in-place editing.
   */
  public Common.NameValuePair.Builder addPropertiesBuilder() {
    return getPropertiesFieldBuilder().addBuilder(
        Common.NameValuePair.getDefaultInstance());
  }
  public Common.NameValuePair.Builder addPropertiesBuilder(
      int index) {
    return getPropertiesFieldBuilder().addBuilder(
        index, Common.NameValuePair.getDefaultInstance());
  }
  public List<Common.NameValuePair.Builder>
       getPropertiesBuilderList() {
    return getPropertiesFieldBuilder().getBuilderList();
  }
  /**
   * Same lazy hand-off as the pairs list: the mutability bit is passed along and properties_ is
   * nulled.
   */
  private RepeatedFieldBuilder<
      Common.NameValuePair, Common.NameValuePair.Builder, Common.NameValuePairOrBuilder>
      getPropertiesFieldBuilder() {
    if (propertiesBuilder_ == null) {
      propertiesBuilder_ = new RepeatedFieldBuilder<
          Common.NameValuePair, Common.NameValuePair.Builder, Common.NameValuePairOrBuilder>(
              properties_,
              ((bitField0_ & 0x00000040) == 0x00000040),
              getParentForChildren(),
              isClean());
      properties_ = null;
    }
    return propertiesBuilder_;
  }

  /**
   * Bit 0x80; buildPartial writes it to the message as sequence under bit 0x20.
   */
  private long retryCount_;
  public boolean hasRetryCount() {
    return ((bitField0_ & 0x00000080) == 0x00000080);
  }
  public long getRetryCount() {
    return retryCount_;
  }
  public BackendRegistrationInfoBuilder setRetryCount(long value) {
    bitField0_ |= 0x00000080;
    retryCount_ = value;
    onChanged();
    return this;
  }
  public BackendRegistrationInfoBuilder clearRetryCount() {
    bitField0_ = (bitField0_ & ~0x00000080);
    retryCount_ = 0L;
    onChanged();
    return this;
  }

  /**
   * Bit 0x100; written to the message as revision under bit 0x40.
   */
  private long maxRetries_;
  public boolean hasMaxRetries() {
    return ((bitField0_ & 0x00000100) == 0x00000100);
  }
  public long getMaxRetries() {
    return maxRetries_;
  }
  public BackendRegistrationInfoBuilder setMaxRetries(long value) {
    bitField0_ |= 0x00000100;
    maxRetries_ = value;
    onChanged();
    return this;
  }
  public BackendRegistrationInfoBuilder clearMaxRetries() {
    bitField0_ = (bitField0_ & ~0x00000100);
    maxRetries_ = 0L;
    onChanged();
    return this;
  }

  /**
   * Bit 0x200; written to the message as version under bit 0x80.
   */
  private long batchSize_;
  public boolean hasBatchSize() {
    return ((bitField0_ & 0x00000200) == 0x00000200);
  }
  public long getBatchSize() {
    return batchSize_;
  }
  public BackendRegistrationInfoBuilder setBatchSize(long value) {
    bitField0_ |= 0x00000200;
    batchSize_ = value;
    onChanged();
    return this;
  }
  public BackendRegistrationInfoBuilder clearBatchSize() {
    bitField0_ = (bitField0_ & ~0x00000200);
    batchSize_ = 0L;
    onChanged();
    return this;
  }

  /**
   * Package-level entry point that gives code in this package a fresh, empty builder.
   */
  static BackendRegistrationInfoBuilder createBuilder() {
    return create();
  }

  /**
   * The marker argument is never read; it only makes this signature distinct, and construction
   * goes to the parent-taking constructor.
   */
  BackendRegistrationInfoBuilder(Object parent, BuilderAccessMarker marker) {
    this(parent);
  }
}
