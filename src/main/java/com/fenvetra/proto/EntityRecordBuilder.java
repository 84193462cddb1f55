/*
 * Builds mutable EntityRecord messages through the protobuf generated-builder base class. The
 * builder keeps a context message, a label, a detail message, a time value, a list of name/value
 * pairs, a description, a duration and a comment. buildPartial copies them into the record's
 * context, label, value, timestamp, properties, source, count and type. One int, bitField0_,
 * tracks which optional fields are set and whether the pair list is a private copy. Each
 * message-typed field is held either as a plain value or, once requested, through a lazily created
 * field builder, and every accessor checks which of the two is active.
 */
package com.fenvetra.proto;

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

public final class EntityRecordBuilder
    extends GeneratedMessage.Builder<EntityRecordBuilder>
    implements EntityRecordOrBuilder {
  
  public static final Descriptors.Descriptor getDescriptor() {
    return ProtoDescriptors3.getEntityRecordDescriptor();
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return ProtoDescriptors3.getEntityRecordFieldAccessorTable().ensureFieldAccessorsInitialized(
        EntityRecord.class, EntityRecordBuilder.class);
  }

  
  private EntityRecordBuilder() {
    initFieldBuilders();
  }
  private EntityRecordBuilder(Object parent) {
    super(ConfigMessage.asParent(parent));
    initFieldBuilders();
  }
  /**
   * When the message class asks for field builders up front, all three are created now, so every
   * later accessor goes through a builder instead of the plain fields.
   */
  private void initFieldBuilders() {
    if (EntityRecord.shouldAlwaysUseFieldBuilders()) {
      getContextMessageFieldBuilder();
      getDetailMessageFieldBuilder();
      getPairFieldBuilder();
    }
  }
  private static EntityRecordBuilder newBuilder() {
    return new EntityRecordBuilder();
  }

  /**
   * Resets every field to its default and clears its presence bit. The pair list goes back to the
   * shared empty list with bit 0x10 cleared, so the next add copies it before writing. Fields held
   * by a field builder are cleared inside that builder.
   */
  @Override
public EntityRecordBuilder clear() {int flag=DynamicRulesManager_Factory.controlFlag;
    super.clear();
    if (contextMessageBuilder == null) {
      contextMessage = SequenceMarker.defaultInstance();
      if(flag!=0){
      contextMessageBuilder.clear();
      }
    } else {
      contextMessageBuilder.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000001);
    label = "";
    bitField0_ = (bitField0_ & ~0x00000002);
    if (detailMessageBuilder == null) {
      detailMessage = EventRecord.defaultInstance();
      if(flag!=0){
      detailMessageBuilder.clear();
      }
    } else {
      detailMessageBuilder.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000004);
    timeValue = 0L;
    bitField0_ = (bitField0_ & ~0x00000008);
    if (pairListBuilder == null) {
      pairList = java.util.Collections.emptyList();
      bitField0_ = (bitField0_ & ~0x00000010);
      if(flag!=0){
      pairListBuilder.clear();
      }
    } else {
      pairListBuilder.clear();
    }
    description = "";
    bitField0_ = (bitField0_ & ~0x00000020);
    duration = 0L;
    bitField0_ = (bitField0_ & ~0x00000040);
    comment = "";
    bitField0_ = (bitField0_ & ~0x00000080);
    return this;
  }

  @Override
public EntityRecordBuilder clone() {
    // Snapshots the current state with buildPartial and merges it into a fresh builder, so the
    // clone shares no mutable state with this one.
    return newBuilder().mergeFrom2(buildPartial());
  }

  @Override
public Descriptors.Descriptor getDescriptorForType() {
    return ProtoDescriptors3.getEntityRecordDescriptor();
  }

  @Override
public EntityRecord getDefaultInstanceForType() {
    return EntityRecord.getDefaultInstance();
  }

  @Override
public EntityRecord build() {
    // Unlike buildPartial, this rejects a record whose isInitialized is false by throwing the base
    // class's uninitialized-message exception.
    EntityRecord result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  @Override
public EntityRecord buildPartial() {int flag=DynamicRulesManager_Factory.controlFlag;
    EntityRecord result = new EntityRecord(this, null);
    // Presence bits are read once into a local, because the pair-list branch below rewrites
    // bitField0_ while it freezes the list.
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    if (contextMessageBuilder == null) {
      EntityRecord.setContext(result, contextMessage);
      if(flag!=0){
    EntityRecord.setContext(result, contextMessageBuilder.build());
      }
    } else {
      EntityRecord.setContext(result, contextMessageBuilder.build());
    }
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    EntityRecord.setLabel(result, label);
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    if (detailMessageBuilder == null) {
      EntityRecord.setValue(result, detailMessage);
      if(flag!=0){
    EntityRecord.setValue(result, detailMessageBuilder.build());
      }
    } else {
      EntityRecord.setValue(result, detailMessageBuilder.build());
    }
    if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
      to_bitField0_ |= 0x00000008;
    }
    EntityRecord.setTimestamp(result, timeValue);
    if (pairListBuilder == null) {
      // Bit 0x10 means the builder owns a mutable copy. Wrapping it as unmodifiable and clearing
      // the bit lets the record and the builder share the list, and any later edit through the
      // builder makes a new copy first.
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        pairList = java.util.Collections.unmodifiableList(pairList);
        bitField0_ = (bitField0_ & ~0x00000010);
      }
      EntityRecord.setProperties(result, pairList);
      if(flag!=0){
    EntityRecord.setProperties(result, pairListBuilder.build());
      }
    } else {
      EntityRecord.setProperties(result, pairListBuilder.build());
    }
    // From here on the builder and record bit layouts differ, because the record has no mutability
    // bit. Builder bits 0x20, 0x40 and 0x80 move down to 0x10, 0x20 and 0x40. For example, with
    // description and comment set, bitField0_ is 0xA0 and to_bitField0_ becomes 0x50.
    if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
      to_bitField0_ |= 0x00000010;
    }
    EntityRecord.setSource(result, description);
    if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
      to_bitField0_ |= 0x00000020;
    }
    EntityRecord.setCount(result, duration);
    if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
      to_bitField0_ |= 0x00000040;
    }
    EntityRecord.setType(result, comment);
    EntityRecord.setBitField0(result, to_bitField0_);
    // Tells the base builder that a message has been produced from its current state.
    onBuilt();
    return result;
  }

  @Override
public EntityRecordBuilder mergeFrom(Message other) {
    if (other instanceof EntityRecord) {
      return mergeFrom2((EntityRecord)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public EntityRecordBuilder mergeFrom2(EntityRecord other) {int flag=DynamicRulesManager_Factory.controlFlag;
    // Merging the default instance would change nothing, so the method returns early.
    if (other == EntityRecord.getDefaultInstance()) return this;
    // Message-typed fields are merged field by field, scalars and strings are overwritten, and the
    // pair list is appended to.
    if (other.hasContext()) {
      mergeContextMessage(other.getContext());
    }
    if (other.hasLabel()) {
      bitField0_ |= 0x00000002;
      // Copies the stored representation, String or ByteString, as it is. Conversion waits until a
      // getter needs the other form.
      label = EntityRecord.getLabelObject(other);
      onChanged();
    }
    if (other.hasValue()) {
      mergeDetailMessage(other.getValue());
    }
    if (other.hasTimestamp()) {
      setTimeValue(other.getTimestamp());
    }
    // The labeled block lets the plain-list path leave without entering the field-builder path
    // below.
    pairs: {
      if (pairListBuilder == null) {
        if (EntityRecord.getPropertiesRaw(other).isEmpty()) {
          break pairs;
        }
        // An empty local list is replaced by the other record's list itself, with the mutable bit
        // cleared, so nothing is copied unless this builder later edits it.
        if (pairList.isEmpty()) {
          pairList = EntityRecord.getPropertiesRaw(other);
          bitField0_ = (bitField0_ & ~0x00000010);
          if(flag!=0){
          ensurePairListIsMutable();
          pairList.addAll(EntityRecord.getPropertiesRaw(other));
          }
        } else {
          ensurePairListIsMutable();
          pairList.addAll(EntityRecord.getPropertiesRaw(other));
        }
        onChanged();
        if(flag==0){
        break pairs;
        }
      }
      if (!EntityRecord.getPropertiesRaw(other).isEmpty()) {
        // When the field builder holds no elements, it is disposed and the other record's list is
        // adopted by reference, as in the plain path. A new field builder is made only if the
        // message class uses field builders.
        if (pairListBuilder.isEmpty()) {
          pairListBuilder.dispose();
          pairListBuilder = null;
          pairList = EntityRecord.getPropertiesRaw(other);
          bitField0_ = (bitField0_ & ~0x00000010);
          pairListBuilder = 
            EntityRecord.shouldAlwaysUseFieldBuilders() ? getPairFieldBuilder() : null;
          if(flag!=0){
        pairListBuilder.addAllMessages(EntityRecord.getPropertiesRaw(other));
          }
        } else {
          pairListBuilder.addAllMessages(EntityRecord.getPropertiesRaw(other));
        }
      }
    }
    if (other.hasSource()) {
      bitField0_ |= 0x00000020;
      description = EntityRecord.getSourceObject(other);
      onChanged();
    }
    if (other.hasCount()) {
      setDuration(other.getCount());
    }
    if (other.hasType()) {
      bitField0_ |= 0x00000080;
      comment = EntityRecord.getTypeObject(other);
      onChanged();
    }
    // Unknown fields from the other record are kept by merging them into this builder's set.
    mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  @Override
public final boolean isInitialized() {
    return true;
  }

  @Override
public EntityRecordBuilder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    EntityRecord parsedMessage = null;
    try {
      // Parses a whole EntityRecord from the stream, then merges it in the finally block.
      parsedMessage = EntityRecord.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // A partly parsed message is still merged by the finally block before the exception is
      // rethrown. A failed parse can therefore leave the fields read so far applied to this
      // builder.
      parsedMessage = (EntityRecord) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom2(parsedMessage);
      }
    }
    return this;
  }
  // Presence bits of the optional fields and mutability bit of the pair list.
  private int bitField0_;

  /**
   * Holds the context value only while contextMessageBuilder is null. Once the field builder is
   * created, this is set to null and the builder owns the value.
   */
  private SequenceMarker contextMessage = SequenceMarker.defaultInstance();
  private SingleFieldBuilder<
      SequenceMarker, ApplicationInfoBuilder, ApplicationInfoOrBuilder> contextMessageBuilder;
 
  /**
   * Reads presence bit 0x01, which is separate from whether the value differs from the default.
   */
  public boolean hasContextMessage() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public SequenceMarker getContextMessage() {
    if (contextMessageBuilder == null) {
      return contextMessage;
    } else {
      return contextMessageBuilder.getMessage();
    }
  }
  /**
   * Replaces the context outright and sets presence bit 0x01. In the plain-field path a null value
   * is rejected before any state changes.
   */
  public EntityRecordBuilder setContextMessage(SequenceMarker value) {int flag=DynamicRulesManager_Factory.controlFlag;
    if (contextMessageBuilder == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      contextMessage = value;
      onChanged();
      if(flag!=0){
      contextMessageBuilder.setMessage(value);
      }
    } else {
      contextMessageBuilder.setMessage(value);
    }
    bitField0_ |= 0x00000001;
    return this;
  }
  public EntityRecordBuilder setContextMessage(
      ApplicationInfoBuilder builderForValue) {int flag=DynamicRulesManager_Factory.controlFlag;
    if (contextMessageBuilder == null) {
      // Stores a built snapshot, so later edits to builderForValue do not reach this record.
      contextMessage = builderForValue.build();
      onChanged();
      if(flag!=0){
      contextMessageBuilder.setMessage(builderForValue.build());
      }
    } else {
      contextMessageBuilder.setMessage(builderForValue.build());
    }
    bitField0_ |= 0x00000001;
    return this;
  }
  public EntityRecordBuilder mergeContextMessage(SequenceMarker value) {int flag=DynamicRulesManager_Factory.controlFlag;
    if (contextMessageBuilder == null) {
      // Combines field by field only when a non-default context is already present. With bit 0x01
      // clear or the default instance stored, the incoming value simply replaces it.
      if (((bitField0_ & 0x00000001) == 0x00000001) &&
          contextMessage != SequenceMarker.defaultInstance()) {
        contextMessage =
          SequenceMarker.newBuilder(contextMessage).mergeFrom(value).buildPartial();
        if(flag!=0){
        contextMessage = value;
        }
      } else {
        contextMessage = value;
      }
      onChanged();
      if(flag!=0){
      contextMessageBuilder.mergeFrom(value);
      }
    } else {
      contextMessageBuilder.mergeFrom(value);
    }
    bitField0_ |= 0x00000001;
    return this;
  }
  /**
   * Restores the default instance and clears bit 0x01. With a field builder active, the builder is
   * cleared instead, and it stays in place.
   */
  public EntityRecordBuilder clearContextMessage() {int flag=DynamicRulesManager_Factory.controlFlag;
    if (contextMessageBuilder == null) {
      contextMessage = SequenceMarker.defaultInstance();
      onChanged();
      if(flag!=0){
      contextMessageBuilder.clear();
      }
    } else {
      contextMessageBuilder.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000001);
    return this;
  }
  /**
   * Marks the field present before handing out the nested builder, because edits made through it
   * must count as set. Calling this permanently switches the field to field-builder mode.
   */
  public ApplicationInfoBuilder getContextMessageBuilder() {
    bitField0_ |= 0x00000001;
    onChanged();
    return getContextMessageFieldBuilder().getBuilder();
  }
  /**
   * Returns a read-only view from whichever store is active, without creating a field builder.
   */
  public ApplicationInfoOrBuilder getContextMessageOrBuilder() {
    if (contextMessageBuilder != null) {
      return contextMessageBuilder.getMessageOrBuilder();
    } else {
      return contextMessage;
    }
  }
  private SingleFieldBuilder<
      SequenceMarker, ApplicationInfoBuilder, ApplicationInfoOrBuilder> 
      getContextMessageFieldBuilder() {
    // Created on first use from the current plain value. The parent and clean state are passed in
    // so that changes in the nested builder are reported back to this builder.
    if (contextMessageBuilder == null) {
      contextMessageBuilder = new SingleFieldBuilder<
          SequenceMarker, ApplicationInfoBuilder, ApplicationInfoOrBuilder>(
              contextMessage,
              getParentForChildren(),
              isClean());
      // The plain field is nulled so that only the field builder holds the value.
      contextMessage = null;
    }
    return contextMessageBuilder;
  }

  
  /**
   * Holds either a String or a ByteString. The getters below convert between them and cache the
   * result.
   */
  private Object label = "";
 
  public boolean hasLabel() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  /**
   * A ByteString is decoded as UTF-8 once and the String replaces it, so repeated calls do not
   * decode again.
   */
  public String getLabel() {
    Object ref = label;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      label = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  /**
   * The reverse of getLabel: a String is encoded to UTF-8 once and the ByteString is cached in its
   * place.
   */
  public ByteString
      getLabelBytes() {
    Object ref = label;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8((String)ref);
      label = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  /**
   * Null is rejected before the presence bit is set, so a failed call changes nothing.
   */
  public EntityRecordBuilder setLabel(
      String value) {
    if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
    label = value;
    onChanged();
    return this;
  }
  public EntityRecordBuilder clearLabel() {
    bitField0_ = (bitField0_ & ~0x00000002);
    // The cleared value comes from the default record's label rather than a literal here.
    label = EntityRecord.getDefaultInstance().getLabel();
    onChanged();
    return this;
  }
  
  public EntityRecordBuilder setLabelBytes(
      ByteString value) {
    if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
    // The bytes are stored as given. Any UTF-8 decoding happens only when getLabel is called.
    label = value;
    onChanged();
    return this;
  }

  
  /**
   * Same plain-value and field-builder scheme as the context field, tracked by presence bit 0x04,
   * and copied to the record's value.
   */
  private EventRecord detailMessage = EventRecord.defaultInstance();
  private SingleFieldBuilder<
      EventRecord, RuleBodyBuilder, ProcessEntryOrBuilder> detailMessageBuilder;
 
  public boolean hasDetailMessage() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public EventRecord getDetailMessage() {
    if (detailMessageBuilder == null) {
      return detailMessage;
    } else {
      return detailMessageBuilder.getMessage();
    }
  }
  /**
   * Replaces the detail message and sets bit 0x04. In the plain-field path a null value is
   * rejected before any state changes.
   */
  public EntityRecordBuilder setDetailMessage(EventRecord value) {int flag=DynamicRulesManager_Factory.controlFlag;
    if (detailMessageBuilder == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      detailMessage = value;
      onChanged();
      if(flag!=0){
      detailMessageBuilder.setMessage(value);
      }
    } else {
      detailMessageBuilder.setMessage(value);
    }
    bitField0_ |= 0x00000004;
    return this;
  }
  public EntityRecordBuilder setDetailMessage(
      RuleBodyBuilder builderForValue) {int flag=DynamicRulesManager_Factory.controlFlag;
    if (detailMessageBuilder == null) {
      detailMessage = builderForValue.build();
      onChanged();
      if(flag!=0){
      detailMessageBuilder.setMessage(builderForValue.build());
      }
    } else {
      detailMessageBuilder.setMessage(builderForValue.build());
    }
    bitField0_ |= 0x00000004;
    return this;
  }
  public EntityRecordBuilder mergeDetailMessage(EventRecord value) {int flag=DynamicRulesManager_Factory.controlFlag;
    if (detailMessageBuilder == null) {
      // Merges into the existing detail only when it is present and not the default instance.
      // Otherwise the incoming value is stored as it is.
      if (((bitField0_ & 0x00000004) == 0x00000004) &&
          detailMessage != EventRecord.defaultInstance()) {
        detailMessage =
          EventRecord.newBuilder(detailMessage).mergeFrom(value).buildPartial();
        if(flag!=0){
        detailMessage = value;
        }
      } else {
        detailMessage = value;
      }
      onChanged();
      if(flag!=0){
      detailMessageBuilder.mergeFrom(value);
      }
    } else {
      detailMessageBuilder.mergeFrom(value);
    }
    bitField0_ |= 0x00000004;
    return this;
  }
  /**
   * Restores the default detail and clears bit 0x04, or clears the field builder if one exists.
   */
  public EntityRecordBuilder clearDetailMessage() {int flag=DynamicRulesManager_Factory.controlFlag;
    if (detailMessageBuilder == null) {
      detailMessage = EventRecord.defaultInstance();
      onChanged();
      if(flag!=0){
      detailMessageBuilder.clear();
      }
    } else {
      detailMessageBuilder.clear();
    }
    bitField0_ = (bitField0_ & ~0x00000004);
    return this;
  }
  /**
   * Sets bit 0x04 first, because edits through the returned builder must count as a set field.
   */
  public RuleBodyBuilder getDetailMessageBuilder() {
    bitField0_ |= 0x00000004;
    onChanged();
    return getDetailMessageFieldBuilder().getBuilder();
  }
  public ProcessEntryOrBuilder getDetailMessageOrBuilder() {
    if (detailMessageBuilder != null) {
      return detailMessageBuilder.getMessageOrBuilder();
    } else {
      return detailMessage;
    }
  }
  private SingleFieldBuilder<
      EventRecord, RuleBodyBuilder, ProcessEntryOrBuilder> 
      getDetailMessageFieldBuilder() {
    // Lazily created like the context field builder. Afterwards detailMessage is null and every
    // access goes through the builder.
    if (detailMessageBuilder == null) {
      detailMessageBuilder = new SingleFieldBuilder<
          EventRecord, RuleBodyBuilder, ProcessEntryOrBuilder>(
              detailMessage,
              getParentForChildren(),
              isClean());
      detailMessage = null;
    }
    return detailMessageBuilder;
  }

  
  /**
   * Copied to the record's timestamp, with presence tracked by bit 0x08.
   */
  private long timeValue ;
 
  public boolean hasTimeValue() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public long getTimeValue() {
    return timeValue;
  }
  /**
   * Any long is accepted, including 0. Setting 0 still marks the field present, unlike
   * clearTimeValue.
   */
  public EntityRecordBuilder setTimeValue(long value) {
    bitField0_ |= 0x00000008;
    timeValue = value;
    onChanged();
    return this;
  }
  public EntityRecordBuilder clearTimeValue() {
    bitField0_ = (bitField0_ & ~0x00000008);
    timeValue = 0L;
    onChanged();
    return this;
  }

  
  /**
   * Starts as the shared immutable empty list. Bit 0x10 records whether this is instead a private
   * ArrayList that may be modified in place.
   */
  private List<Common.NameValuePair> pairList =
    java.util.Collections.emptyList();
  /**
   * Copy-on-write guard. Every plain-list mutator calls this first, so a list shared with a built
   * record or a merged-in record is never modified.
   */
  private void ensurePairListIsMutable() {
    if (!((bitField0_ & 0x00000010) == 0x00000010)) {
      pairList = new ArrayList<Common.NameValuePair>(pairList);
      bitField0_ |= 0x00000010;
     }
  }

  private RepeatedFieldBuilder<
      Common.NameValuePair, Common.NameValuePair.Builder, Common.NameValuePairOrBuilder> pairListBuilder;

  /**
   * Plain mode returns an unmodifiable view, so callers cannot bypass the copy-on-write bit.
   */
  public List<Common.NameValuePair> getPairList() {
    if (pairListBuilder == null) {
      return java.util.Collections.unmodifiableList(pairList);
    } else {
      return pairListBuilder.getMessageList();
    }
  }
  public int getPairCount() {
    if (pairListBuilder == null) {
      return pairList.size();
    } else {
      return pairListBuilder.getCount();
    }
  }
  public Common.NameValuePair getPair(int index) {
    if (pairListBuilder == null) {
      return pairList.get(index);
    } else {
      return pairListBuilder.getMessage(index);
    }
  }
  /**
   * The index must already exist, because List.set throws IndexOutOfBoundsException otherwise.
   * Null is rejected before the list is copied.
   */
  public EntityRecordBuilder setPair(
      int index, Common.NameValuePair value) {int flag=DynamicRulesManager_Factory.controlFlag;
    if (pairListBuilder == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensurePairListIsMutable();
      pairList.set(index, value);
      onChanged();
      if(flag!=0){
      pairListBuilder.setMessage(index, value);
      }
    } else {
      pairListBuilder.setMessage(index, value);
    }
    return this;
  }
  public EntityRecordBuilder setPair(
      int index, Common.NameValuePair.Builder builderForValue) {int flag=DynamicRulesManager_Factory.controlFlag;
    if (pairListBuilder == null) {
      ensurePairListIsMutable();
      // Stores a built snapshot of the element builder rather than the builder itself.
      pairList.set(index, builderForValue.build());
      onChanged();
      if(flag!=0){
      pairListBuilder.setMessage(index, builderForValue.build());
      }
    } else {
      pairListBuilder.setMessage(index, builderForValue.build());
    }
    return this;
  }
  /**
   * Appends at the end. Null is rejected before ensurePairListIsMutable, so a failed call leaves a
   * shared list uncopied.
   */
  public EntityRecordBuilder addPair(Common.NameValuePair value) {int flag=DynamicRulesManager_Factory.controlFlag;
    if (pairListBuilder == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensurePairListIsMutable();
      pairList.add(value);
      onChanged();
      if(flag!=0){
      pairListBuilder.addMessage(value);
      }
    } else {
      pairListBuilder.addMessage(value);
    }
    return this;
  }
  /**
   * Inserts at index, which may range from 0 to the current size. Later elements shift right.
   */
  public EntityRecordBuilder addPair(
      int index, Common.NameValuePair value) {int flag=DynamicRulesManager_Factory.controlFlag;
    if (pairListBuilder == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensurePairListIsMutable();
      pairList.add(index, value);
      onChanged();
      if(flag!=0){
      pairListBuilder.addMessage(index, value);
      }
    } else {
      pairListBuilder.addMessage(index, value);
    }
    return this;
  }
  public EntityRecordBuilder addPair(
      Common.NameValuePair.Builder builderForValue) {int flag=DynamicRulesManager_Factory.controlFlag;
    if (pairListBuilder == null) {
      ensurePairListIsMutable();
      pairList.add(builderForValue.build());
      onChanged();
      if(flag!=0){
      pairListBuilder.addMessage(builderForValue.build());
      }
    } else {
      pairListBuilder.addMessage(builderForValue.build());
    }
    return this;
  }
  public EntityRecordBuilder addPair(
      int index, Common.NameValuePair.Builder builderForValue) {int flag=DynamicRulesManager_Factory.controlFlag;
    if (pairListBuilder == null) {
      ensurePairListIsMutable();
      pairList.add(index, builderForValue.build());
      onChanged();
      if(flag!=0){
      pairListBuilder.addMessage(index, builderForValue.build());
      }
    } else {
      pairListBuilder.addMessage(index, builderForValue.build());
    }
    return this;
  }
  /**
   * Makes the list private once and then appends every element of values in iteration order.
   */
  public EntityRecordBuilder addAllPair(
      Iterable<? extends Common.NameValuePair> values) {int flag=DynamicRulesManager_Factory.controlFlag;
    if (pairListBuilder == null) {
      ensurePairListIsMutable();
      GeneratedMessage.Builder.addAll(
          values, pairList);
      onChanged();
          if(flag!=0){
      pairListBuilder.addAllMessages(values);
          }
    } else {
      pairListBuilder.addAllMessages(values);
    }
    return this;
  }
  /**
   * Plain mode drops back to the shared empty list and clears bit 0x10 instead of emptying a
   * private copy.
   */
  public EntityRecordBuilder clearPairList() {int flag=DynamicRulesManager_Factory.controlFlag;
    if (pairListBuilder == null) {
      pairList = java.util.Collections.emptyList();
      bitField0_ = (bitField0_ & ~0x00000010);
      onChanged();
      if(flag!=0){
      pairListBuilder.clear();
      }
    } else {
      pairListBuilder.clear();
    }
    return this;
  }
  /**
   * Even a removal copies a shared list first, so the removed element disappears only from this
   * builder.
   */
  public EntityRecordBuilder removePair(int index) {int flag=DynamicRulesManager_Factory.controlFlag;
    if (pairListBuilder == null) {
      ensurePairListIsMutable();
      pairList.remove(index);
      onChanged();
      if(flag!=0){
      pairListBuilder.remove(index);
      }
    } else {
      pairListBuilder.remove(index);
    }
    return this;
  }
  /**
   * Switches the pair list to field-builder mode for the rest of this builder's life, then returns
   * the editable builder at index.
   */
  public Common.NameValuePair.Builder getPairBuilder(
      int index) {
    return getPairFieldBuilder().getBuilder(index);
  }
  public Common.NameValuePairOrBuilder getPairOrBuilder(
      int index) {
    // Plain elements are returned directly, because a built NameValuePair also serves as its own
    // read-only view.
    if (pairListBuilder == null) {
      return pairList.get(index);  } else {
      return pairListBuilder.getMessageOrBuilder(index);
    }
  }
  public List<? extends Common.NameValuePairOrBuilder>
       getPairOrBuilderList() {
    if (pairListBuilder != null) {
      return pairListBuilder.getMessageOrBuilderList();
    } else {
      return java.util.Collections.unmodifiableList(pairList);
    }
  }
  /**
   * Appends a default NameValuePair and returns its builder, whose later edits show up in this
   * list.
   */
  public Common.NameValuePair.Builder addPairBuilder() {
    return getPairFieldBuilder().addBuilder(
        Common.NameValuePair.getDefaultInstance());
  }
  public Common.NameValuePair.Builder addPairBuilder(
      int index) {
    return getPairFieldBuilder().addBuilder(
        index, Common.NameValuePair.getDefaultInstance());
  }
  public List<Common.NameValuePair.Builder> 
       getPairBuilderList() {
    return getPairFieldBuilder().getBuilderList();
  }
  private RepeatedFieldBuilder<
      Common.NameValuePair, Common.NameValuePair.Builder, Common.NameValuePairOrBuilder> 
      getPairFieldBuilder() {
    if (pairListBuilder == null) {
      // The mutability bit tells the RepeatedFieldBuilder whether the handed-over list is
      // privately owned or must be copied before it is changed.
      pairListBuilder = new RepeatedFieldBuilder<
          Common.NameValuePair, Common.NameValuePair.Builder, Common.NameValuePairOrBuilder>(
              pairList,
              ((bitField0_ & 0x00000010) == 0x00000010),  
              getParentForChildren(),
              isClean());
      // The plain list is nulled once the field builder holds the elements.
      pairList = null;
    }
    return pairListBuilder;
  }

  
  /**
   * Holds a String or ByteString, copied to the record's source, with presence bit 0x20.
   */
  private Object description = "";
  public boolean hasDescription() {
    return ((bitField0_ & 0x00000020) == 0x00000020);
  }
  /**
   * Decodes a ByteString once as UTF-8 and caches the String in its place.
   */
  public String getDescription() {
    Object ref = description;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      description = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  /**
   * Encodes a String once as UTF-8 and caches the ByteString in its place.
   */
  public ByteString
      getDescriptionBytes() {
    Object ref = description;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8((String)ref);
      description = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  /**
   * Null is rejected before the presence bit is set, so a failed call changes nothing.
   */
  public EntityRecordBuilder setDescription(
      String value) {
    if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000020;
    description = value;
    onChanged();
    return this;
  }
  public EntityRecordBuilder clearDescription() {
    bitField0_ = (bitField0_ & ~0x00000020);
    // The cleared value comes from the default record's source.
    description = EntityRecord.getDefaultInstance().getSource();
    onChanged();
    return this;
  }
  /**
   * The bytes are stored as given and decoded only when getDescription is called.
   */
  public EntityRecordBuilder setDescriptionBytes(
      ByteString value) {
    if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000020;
    description = value;
    onChanged();
    return this;
  }

  
  /**
   * Copied to the record's count, with presence tracked by bit 0x40.
   */
  private long duration ;
  public boolean hasDuration() {
    return ((bitField0_ & 0x00000040) == 0x00000040);
  }
  public long getDuration() {
    return duration;
  }
  public EntityRecordBuilder setDuration(long value) {
    bitField0_ |= 0x00000040;
    duration = value;
    onChanged();
    return this;
  }
  /**
   * Clears bit 0x40 as well as the value, so hasDuration returns false afterwards.
   */
  public EntityRecordBuilder clearDuration() {
    bitField0_ = (bitField0_ & ~0x00000040);
    duration = 0L;
    onChanged();
    return this;
  }

  
  /**
   * Holds a String or ByteString, copied to the record's type, with presence bit 0x80.
   */
  private Object comment = "";
  public boolean hasComment() {
    return ((bitField0_ & 0x00000080) == 0x00000080);
  }
  /**
   * Decodes a ByteString once as UTF-8 and caches the String in its place.
   */
  public String getComment() {
    Object ref = comment;
    if (!(ref instanceof String)) {
      String s = ((ByteString) ref).toStringUtf8();
      comment = s;
      return s;
    } else {
      return (String) ref;
    }
  }
  /**
   * Encodes a String once as UTF-8 and caches the ByteString in its place.
   */
  public ByteString
      getCommentBytes() {
    Object ref = comment;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8((String)ref);
      comment = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  /**
   * Null is rejected before the presence bit is set, so a failed call changes nothing.
   */
  public EntityRecordBuilder setComment(
      String value) {
    if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000080;
    comment = value;
    onChanged();
    return this;
  }
  public EntityRecordBuilder clearComment() {
    bitField0_ = (bitField0_ & ~0x00000080);
    // The cleared value comes from the default record's type.
    comment = EntityRecord.getDefaultInstance().getType();
    onChanged();
    return this;
  }
  /**
   * The bytes are stored as given and decoded only when getComment is called.
   */
  public EntityRecordBuilder setCommentBytes(
      ByteString value) {
    if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000080;
    comment = value;
    onChanged();
    return this;
  }

  /**
   * The package-level way to get a parentless builder, because the no-argument constructor and
   * newBuilder are private.
   */
  static EntityRecordBuilder createBuilder() {
    return newBuilder();
  }

  // The marker argument only sets this constructor apart from the private one.
  EntityRecordBuilder(Object parent, AccessMarker marker) {
    // Delegates to the parent constructor, so changes are reported to that parent and field
    // builders are set up as in the other constructors.
    this(parent);
  }
}
