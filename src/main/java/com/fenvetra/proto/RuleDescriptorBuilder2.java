/*
 * Builds RuleDescriptor messages from six optional fields, each with its own presence bit in bits,
 * 0x1 through 0x20: a nested SequenceMarker, three text fields, a long and a boolean. The nested
 * message is stored directly in value or, once getValueFieldBuilder has run, inside a
 * SingleFieldBuilder that takes ownership and leaves value null; accessors branch on which store
 * is active. Text fields hold either a String or a ByteString and convert lazily, caching the
 * converted form. buildPartial copies the set bits into the result, and mergeFromMessage
 * overwrites only the fields other has set, merging the nested message rather than replacing it.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.SingleFieldBuilder;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import java.io.IOException;

public final class RuleDescriptorBuilder2
    extends GeneratedMessage.Builder<RuleDescriptorBuilder2>
   implements RuleDescriptorOrBuilder2 {

 public static final com.google.protobuf.Descriptors.Descriptor
     getDescriptor() {
   return ProtoDescriptors.getMessageDescriptor10();
 }

 protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
   return ProtoDescriptors.getMessageFieldAccessorTable10()
       .ensureFieldAccessorsInitialized(
           RuleDescriptor.class, RuleDescriptorBuilder2.class);
 }

 private RuleDescriptorBuilder2() {
   initFields();
 }

 private RuleDescriptorBuilder2(Object parent) {
   super(ConfigMessage.asParent(parent));
   initFields();
 }

 private void initFields() {
   if (RuleDescriptor.usesFieldBuilders()) {
     getValueFieldBuilder();
   }
 }

 static RuleDescriptorBuilder2 create() {
   return new RuleDescriptorBuilder2();
 }

 /**
  * Returns every field to its default and drops all presence bits. In field-builder mode the
  * SingleFieldBuilder is emptied in place, not discarded.
  */
 public RuleDescriptorBuilder2 clear() {
   super.clear();
   if (valueBuilder_ == null) {
     value = SequenceMarker.defaultInstance();
     if (DynamicRulesManager_Factory.go != 0) {
       valueBuilder_.clear();
     }
   } else {
     valueBuilder_.clear();
   }
   bits = (bits & ~0x00000001);
   name = "";
   bits = (bits & ~0x00000002);
   timestamp = 0L;
   bits = (bits & ~0x00000004);
   host = "";
   bits = (bits & ~0x00000008);
   enabled = false;
   bits = (bits & ~0x00000010);
   tag = "";
   bits = (bits & ~0x00000020);
   return this;
 }

 public RuleDescriptorBuilder2 clone() {
   return create().mergeFromMessage(buildPartial());
 }

 public com.google.protobuf.Descriptors.Descriptor
     getDescriptorForType() {
   return ProtoDescriptors.getMessageDescriptor10();
 }

 public RuleDescriptor getDefaultInstanceForType() {
   return RuleDescriptor.getDefaultInstance();
 }

 public RuleDescriptor build() {
   RuleDescriptor result = buildPartial();
   if (!result.isInitialized()) {
     throw newUninitializedMessageException(result);
   }
   return result;
 }

 /**
  * Each presence bit is copied one-to-one, while every value, set or not, is written into the
  * result. Builder fields map to differently named setters: value to setConfig, timestamp to
  * setDurationMillis, host to setLabel and tag to setNote. Example: after setName and setEnabled,
  * bits is 0x02 | 0x10 = 0x12, and the result gets 0x12.
  */
 public RuleDescriptor buildPartial() {
   RuleDescriptor result = new RuleDescriptor(this, (BuilderAccessTag) null);
   int from_bitField0_ = bits;
   int to_bitField0_ = 0;
   if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
     to_bitField0_ |= 0x00000001;
   }
   if (valueBuilder_ == null) {
     RuleDescriptor.setConfig(result, value);
     if (DynamicRulesManager_Factory.go != 0) {
       RuleDescriptor.setConfig(result, valueBuilder_.build());
     }
   } else {
     RuleDescriptor.setConfig(result, valueBuilder_.build());
   }
   if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
     to_bitField0_ |= 0x00000002;
   }
   RuleDescriptor.setName(result, name);
   if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
     to_bitField0_ |= 0x00000004;
   }
   RuleDescriptor.setDurationMillis(result, timestamp);
   if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
     to_bitField0_ |= 0x00000008;
   }
   RuleDescriptor.setLabel(result, host);
   if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
     to_bitField0_ |= 0x00000010;
   }
   RuleDescriptor.setEnabled(result, enabled);
   if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
     to_bitField0_ |= 0x00000020;
   }
   RuleDescriptor.setNote(result, tag);
   RuleDescriptor.setBitField0(result, to_bitField0_);
   onBuilt();
   return result;
 }

 public RuleDescriptorBuilder2 mergeFrom(com.google.protobuf.Message other) {
   if (other instanceof RuleDescriptor) {
     return mergeFromMessage((RuleDescriptor)other);
   } else {
     super.mergeFrom(other);
     return this;
   }
 }

 /**
  * Only fields whose has-bit is set in other are copied, so unset fields in other never erase
  * values here. The three text fields are copied in their raw stored form, String or ByteString,
  * without converting.
  */
 public RuleDescriptorBuilder2 mergeFromMessage(RuleDescriptor other) {
   if (other == RuleDescriptor.getDefaultInstance()) return this;
   if (other.hasConfig()) {
     mergeValue(other.getConfig());
   }
   if (other.hasName()) {
     bits |= 0x00000002;
     name = RuleDescriptor.getNameRaw(other);
     onChanged();
   }
   if (other.hasDurationMillis()) {
     setTimestamp(other.getDurationMillis());
   }
   if (other.hasLabel()) {
     bits |= 0x00000008;
     host = RuleDescriptor.getLabelRaw(other);
     onChanged();
   }
   if (other.hasEnabled()) {
     setEnabled(other.getEnabled());
   }
   if (other.hasNote()) {
     bits |= 0x00000020;
     tag = RuleDescriptor.getNoteRaw(other);
     onChanged();
   }
   this.mergeUnknownFields(other.getUnknownFields());
   return this;
 }

 public final boolean isInitialized() {
   return true;
 }

 /**
  * If parsing fails, the fields read before the error are still merged before the exception
  * propagates.
  */
 public RuleDescriptorBuilder2 mergeFrom(
     com.google.protobuf.CodedInputStream input,
     com.google.protobuf.ExtensionRegistryLite extensionRegistry)
     throws IOException {
   RuleDescriptor parsedMessage = null;
   try {
     parsedMessage = RuleDescriptor.PARSER.parsePartialFrom(input, extensionRegistry);
   } catch (com.google.protobuf.InvalidProtocolBufferException e) {
     parsedMessage = (RuleDescriptor) e.getUnfinishedMessage();
     throw e;
   } finally {
     if (parsedMessage != null) {
       mergeFromMessage(parsedMessage);
     }
   }
   return this;
 }
 private int bits;

 /**
  * Direct store of the nested message, read while valueBuilder_ is null and set to null once the
  * field builder exists.
  */
 private SequenceMarker value = SequenceMarker.defaultInstance();
 private SingleFieldBuilder<
     SequenceMarker, ApplicationInfoBuilder, ApplicationInfoOrBuilder> valueBuilder_;
 public boolean hasValue() {
   return ((bits & 0x00000001) == 0x00000001);
 }
 public SequenceMarker getValue() {
   if (valueBuilder_ == null) {
     return value;
   } else {
     return valueBuilder_.getMessage();
   }
 }
 /**
  * In direct mode a null value throws NullPointerException. Either way the nested message is
  * replaced and marked present.
  */
 public RuleDescriptorBuilder2 setValue(SequenceMarker value) {
   if (valueBuilder_ == null) {
     if (value == null) {
       throw new NullPointerException();
     }
     this.value = value;
     onChanged();
     if (DynamicRulesManager_Factory.go != 0) {
       valueBuilder_.setMessage(value);
     }
   } else {
     valueBuilder_.setMessage(value);
   }
   bits |= 0x00000001;
   return this;
 }
 /**
  * builderForValue is built at call time, so later edits to that builder are not reflected.
  */
 public RuleDescriptorBuilder2 setValue(
     ApplicationInfoBuilder builderForValue) {
   if (valueBuilder_ == null) {
     value = builderForValue.build();
     onChanged();
     if (DynamicRulesManager_Factory.go != 0) {
       valueBuilder_.setMessage(builderForValue.build());
     }
   } else {
     valueBuilder_.setMessage(builderForValue.build());
   }
   bits |= 0x00000001;
   return this;
 }
 /**
  * If a non-default nested message is already present, the incoming message is merged on top of it
  * through SequenceMarker's builder, so fields that value leaves unset keep their current
  * contents. Otherwise value is stored as is.
  */
 public RuleDescriptorBuilder2 mergeValue(SequenceMarker value) {
   int go = DynamicRulesManager_Factory.go;
   if (valueBuilder_ == null) {
     if (((bits & 0x00000001) == 0x00000001) &&
         this.value != SequenceMarker.defaultInstance()) {
       this.value =
         SequenceMarker.newBuilder(this.value).mergeFromMessage(value).buildPartial();
       if (go != 0) {
         this.value = value;
       }
     } else {
       this.value = value;
     }
     onChanged();
     if (go != 0) {
       valueBuilder_.mergeFrom(value);
     }
   } else {
     valueBuilder_.mergeFrom(value);
   }
   // Presence is set even when the merged-in message is the default instance.
   bits |= 0x00000001;
   return this;
 }
 /**
  * Restores the default instance and drops presence; an existing field builder is emptied rather
  * than released.
  */
 public RuleDescriptorBuilder2 clearValue() {
   if (valueBuilder_ == null) {
     value = SequenceMarker.defaultInstance();
     onChanged();
     if (DynamicRulesManager_Factory.go != 0) {
       valueBuilder_.clear();
     }
   } else {
     valueBuilder_.clear();
   }
   bits = (bits & ~0x00000001);
   return this;
 }
 /**
  * Marks the field present and notifies the parent before handing out the nested builder, because
  * edits made through that builder bypass this class's setters. It also switches this builder to
  * the field-builder store for good.
  */
 public ApplicationInfoBuilder 
      getValueBuilder() {
   bits |= 0x00000001;
   onChanged();
   return getValueFieldBuilder().getBuilder();
 }
 public ApplicationInfoOrBuilder 
     getValueOrBuilder() {
   if (valueBuilder_ != null) {
     return valueBuilder_.getMessageOrBuilder();
   } else {
     return value;
   }
 }
 /**
  * Lazily wraps the current nested message in a SingleFieldBuilder tied to this builder's parent
  * and clean state, then nulls value so the field builder is the single owner.
  */
 private SingleFieldBuilder<
     SequenceMarker, ApplicationInfoBuilder, ApplicationInfoOrBuilder>
     getValueFieldBuilder() {
   if (valueBuilder_ == null) {
     valueBuilder_ = new SingleFieldBuilder<
         SequenceMarker, ApplicationInfoBuilder, ApplicationInfoOrBuilder>(
             value,
             getParentForChildren(),
             isClean());
     value = null;
   }
   return valueBuilder_;
 }

 /**
  * Holds either a String or a ByteString; whichever form was last requested is cached here.
  */
 private Object name = "";
 public boolean hasName() {
   return ((bits & 0x00000002) == 0x00000002);
 }
 /**
  * A stored ByteString is decoded as UTF-8 and replaced by the String, so repeated calls decode
  * only once. A later getNameBytes converts it back.
  */
 public String getName() {
   Object ref = name;
   if (!(ref instanceof String)) {
     String s = ((ByteString) ref).toStringUtf8();
     name = s;
     return s;
   } else {
     return (String) ref;
   }
 }
 /**
  * The reverse of getName: a stored String is encoded as UTF-8 once and the ByteString is cached
  * in its place.
  */
 public ByteString getNameBytes() {
   Object ref = name;
   if (ref instanceof String) {
     ByteString b = ByteString.copyFromUtf8((String) ref);
     name = b;
     return b;
   } else {
     return (ByteString) ref;
   }
 }
 /**
  * Both setName overloads reject null with NullPointerException and mark the field present.
  */
 public RuleDescriptorBuilder2 setName(String value) {
   if (value == null) {
     throw new NullPointerException();
   }
   bits |= 0x00000002;
   name = value;
   onChanged();
   return this;
 }
 /**
  * Resets to the default instance's name and clears presence, so hasName returns false even though
  * getName still returns a value.
  */
 public RuleDescriptorBuilder2 clearName() {
   bits = (bits & ~0x00000002);
   name = RuleDescriptor.getDefaultInstance().getName();
   onChanged();
   return this;
 }
 public RuleDescriptorBuilder2 setName(ByteString value) {
   if (value == null) {
     throw new NullPointerException();
   }
   bits |= 0x00000002;
   name = value;
   onChanged();
   return this;
 }

 /**
  * Presence bit 0x4 distinguishes an explicit 0 from an unset timestamp.
  */
 private long timestamp ;
 public boolean hasTimestamp() {
   return ((bits & 0x00000004) == 0x00000004);
 }
 public long getTimestamp() {
   return timestamp;
 }
 public RuleDescriptorBuilder2 setTimestamp(long value) {
   bits |= 0x00000004;
   timestamp = value;
   onChanged();
   return this;
 }
 public RuleDescriptorBuilder2 clearTimestamp() {
   bits = (bits & ~0x00000004);
   timestamp = 0L;
   onChanged();
   return this;
 }

 /**
  * Uses the same lazy String/ByteString cache as name, under presence bit 0x8; mergeFromMessage
  * fills it from getLabelRaw.
  */
 private Object host = "";
 public boolean hasHost() {
   return ((bits & 0x00000008) == 0x00000008);
 }
 public String getHost() {
   Object ref = host;
   if (!(ref instanceof String)) {
     String s = ((ByteString) ref).toStringUtf8();
     host = s;
     return s;
   } else {
     return (String) ref;
   }
 }
 public ByteString getHostBytes() {
   Object ref = host;
   if (ref instanceof String) {
     ByteString b = ByteString.copyFromUtf8((String) ref);
     host = b;
     return b;
   } else {
     return (ByteString) ref;
   }
 }
 public RuleDescriptorBuilder2 setHost(String value) {
   if (value == null) {
     throw new NullPointerException();
   }
   bits |= 0x00000008;
   host = value;
   onChanged();
   return this;
 }
 /**
  * Takes the default instance's host value and clears bit 0x8, so hasHost becomes false.
  */
 public RuleDescriptorBuilder2 clearHost() {
   bits = (bits & ~0x00000008);
   host = RuleDescriptor.getDefaultInstance().getLabel();
   onChanged();
   return this;
 }
 public RuleDescriptorBuilder2 setHost(ByteString value) {
   if (value == null) {
     throw new NullPointerException();
   }
   bits |= 0x00000008;
   host = value;
   onChanged();
   return this;
 }

 /**
  * Bit 0x10 is needed because false is both the default and a valid explicit value.
  */
 private boolean enabled ;
 public boolean hasEnabled() {
   return ((bits & 0x00000010) == 0x00000010);
 }
 public boolean getEnabled() {
   return enabled;
 }
 public RuleDescriptorBuilder2 setEnabled(boolean value) {
   bits |= 0x00000010;
   enabled = value;
   onChanged();
   return this;
 }
 public RuleDescriptorBuilder2 clearEnabled() {
   bits = (bits & ~0x00000010);
   enabled = false;
   onChanged();
   return this;
 }

 /**
  * Uses the same lazy String/ByteString handling as name, under bit 0x20; mergeFromMessage fills
  * it from getNoteRaw.
  */
 private Object tag = "";
 public boolean hasTag() {
   return ((bits & 0x00000020) == 0x00000020);
 }
 public String getTag() {
   Object ref = tag;
   if (!(ref instanceof String)) {
     String s = ((ByteString) ref).toStringUtf8();
     tag = s;
     return s;
   } else {
     return (String) ref;
   }
 }
 public ByteString getTagBytes() {
   Object ref = tag;
   if (ref instanceof String) {
     ByteString b = ByteString.copyFromUtf8((String) ref);
     tag = b;
     return b;
   } else {
     return (ByteString) ref;
   }
 }
 public RuleDescriptorBuilder2 setTag(String value) {
   if (value == null) {
     throw new NullPointerException();
   }
   bits |= 0x00000020;
   tag = value;
   onChanged();
   return this;
 }
 /**
  * Takes the default instance's tag and clears bit 0x20, so hasTag becomes false.
  */
 public RuleDescriptorBuilder2 clearTag() {
   bits = (bits & ~0x00000020);
   tag = RuleDescriptor.getDefaultInstance().getNote();
   onChanged();
   return this;
 }
 public RuleDescriptorBuilder2 setTag(ByteString value) {
   if (value == null) {
     throw new NullPointerException();
   }
   bits |= 0x00000020;
   tag = value;
   onChanged();
   return this;
 }

  RuleDescriptorBuilder2(Object parent, Object marker) {
    this(parent);
  }
}
