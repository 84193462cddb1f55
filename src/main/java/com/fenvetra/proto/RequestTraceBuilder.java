/*
 * Builds RequestTrace messages from seven fields: three longs (id, startTime, endTime), two
 * strings (name, label) and two nested ItemList messages (config, extra). Each field has a
 * presence bit in bitField0_, from 0x01 for id up to 0x40 for extra. Each nested field switches
 * lazily from a plain message to a SingleFieldBuilder the first time its builder is requested.
 * buildPartial passes the fields to RequestTrace's static setters under the message's own field
 * names, mergeRequestMetadata maps them back the same way, and the stream mergeFrom parses a
 * message and merges whatever it received.
 */
package com.fenvetra.proto;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

/**
 * Builder field names differ from the message's names: id pairs with the message's start time,
 * startTime with duration, endTime with thread id, name with uri, label with method and extra with
 * callee, while config keeps its name. buildPartial and mergeRequestMetadata both follow this
 * pairing.
 */
public final class RequestTraceBuilder extends com.google.protobuf.GeneratedMessage.Builder<RequestTraceBuilder>
   implements RequestTraceOrBuilder {
 public static final com.google.protobuf.Descriptors.Descriptor
     getDescriptor() {
   return ProtoDescriptors3.getRequestTraceDescriptor();
 }

 protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
     internalGetFieldAccessorTable() {
   return ProtoDescriptors3.getRequestTraceFieldAccessorTable().ensureFieldAccessorsInitialized(
       com.fenvetra.proto.RequestTrace.class, com.fenvetra.proto.RequestTraceBuilder.class);
 }

 /**
  * Creates a builder with no parent, so changes are not reported to any enclosing builder.
  */
 private RequestTraceBuilder() {
   initFields();
 }
 private RequestTraceBuilder(
     Object parent) {
   super(ConfigMessage.asParent(parent));
   initFields();
 }
 /**
  * When the message class asks for field builders up front, both nested builders are created here,
  * and config_ and extra_ become null from the start.
  */
 private void initFields() {
   if (com.fenvetra.proto.RequestTrace.isAlwaysUseFieldBuilders()) {
     getConfigFieldBuilder();
     getExtraFieldBuilder();
   }
 }
 static RequestTraceBuilder create() {
   return new RequestTraceBuilder();
 }

 /**
  * Resets every field to its default and drops its presence bit; a builder with all seven bits
  * set, mask 0x7F, ends with bitField0_ equal to 0.
  */
 public RequestTraceBuilder clear() {
   int flag = DynamicRulesManager_Factory.flag;
   super.clear();
   id = 0L;
   bitField0_ = (bitField0_ & ~0x00000001);
   if (configBuilder_ == null) {
     config_ = com.fenvetra.ee.rest.controller.ItemList.getDefaultInstance();
     if (flag != 0) configBuilder_.clear();
   } else {
     configBuilder_.clear();
   }
   bitField0_ = (bitField0_ & ~0x00000002);
   startTime = 0L;
   bitField0_ = (bitField0_ & ~0x00000004);
   endTime = 0L;
   bitField0_ = (bitField0_ & ~0x00000008);
   // Strings reset to an empty String rather than a ByteString, so getName and getLabel return
   // them without conversion.
   name = "";
   bitField0_ = (bitField0_ & ~0x00000010);
   label = "";
   bitField0_ = (bitField0_ & ~0x00000020);
   if (extraBuilder_ == null) {
     extra_ = com.fenvetra.ee.rest.controller.ItemList.getDefaultInstance();
     if (flag != 0) extraBuilder_.clear();
   } else {
     extraBuilder_.clear();
   }
   bitField0_ = (bitField0_ & ~0x00000040);
   return this;
 }

 public RequestTraceBuilder clone() {
   // Copies by building a snapshot and merging it into a fresh builder, so the copy holds no
   // nested builder shared with this one.
   return create().mergeRequestMetadata(buildPartial());
 }

 public com.google.protobuf.Descriptors.Descriptor
     getDescriptorForType() {
   return ProtoDescriptors3.getRequestTraceDescriptor();
 }

 public com.fenvetra.proto.RequestTrace getDefaultInstanceForType() {
   return com.fenvetra.proto.RequestTrace.getDefaultInstance();
 }

 public com.fenvetra.proto.RequestTrace build() {
   com.fenvetra.proto.RequestTrace result = buildPartial();
   if (!result.isInitialized()) {
     throw newUninitializedMessageException(result);
   }
   return result;
 }

 public com.fenvetra.proto.RequestTrace buildPartial() {
   int flag = DynamicRulesManager_Factory.flag;
   com.fenvetra.proto.RequestTrace result = new com.fenvetra.proto.RequestTrace(this, null);
   // Presence bits are copied one at a time into a fresh mask, so only bits 0x01 through 0x40
   // reach the message.
   int from_bitField0_ = bitField0_;
   int to_bitField0_ = 0;
   if (((from_bitField0_ & 0x00000001)) == 0x00000001) {
     to_bitField0_ |= 0x00000001;
   }
   // id reaches the message through setStartTime, and each later field likewise goes through its
   // message-side name. The values are copied whether or not their bits are set.
   com.fenvetra.proto.RequestTrace.setStartTime(result, id);
   if ((((from_bitField0_ & 0x00000002)) == 0x00000002)) {
     to_bitField0_ |= 0x00000002;
   }
   // In plain mode the stored message is passed on; in builder mode the nested builder's current
   // state is built.
   if (configBuilder_ == null) {
     com.fenvetra.proto.RequestTrace.setConfig(result, config_);
     if (flag != 0) com.fenvetra.proto.RequestTrace.setConfig(result, configBuilder_.build());
   } else {
     com.fenvetra.proto.RequestTrace.setConfig(result, configBuilder_.build());
   }
   if (((from_bitField0_ & 0x00000004)) == 0x00000004) {
     to_bitField0_ |= 0x00000004;
   }
   com.fenvetra.proto.RequestTrace.setDuration(result, startTime);
   if (((from_bitField0_ & 0x00000008)) == 0x00000008) {
     to_bitField0_ |= 0x00000008;
   }
   com.fenvetra.proto.RequestTrace.setThreadId(result, endTime);
   if (((from_bitField0_ & 0x00000010)) == 0x00000010) {
     to_bitField0_ |= 0x00000010;
   }
   com.fenvetra.proto.RequestTrace.setUri(result, name);
   if (((from_bitField0_ & 0x00000020)) == 0x00000020) {
     to_bitField0_ |= 0x00000020;
   }
   com.fenvetra.proto.RequestTrace.setMethod(result, label);
   if (((from_bitField0_ & 0x00000040)) == 0x00000040) {
     to_bitField0_ |= 0x00000040;
   }
   if (extraBuilder_ == null) {
     com.fenvetra.proto.RequestTrace.setCallee(result, extra_);
     if (flag != 0) com.fenvetra.proto.RequestTrace.setCallee(result, extraBuilder_.build());
   } else {
     com.fenvetra.proto.RequestTrace.setCallee(result, extraBuilder_.build());
   }
   // The presence mask is set after all field values are in place.
   com.fenvetra.proto.RequestTrace.setBitField(result, to_bitField0_);
   onBuilt();
   return result;
 }

 public RequestTraceBuilder mergeFrom(com.google.protobuf.Message other) {
   // Messages of the same type take the field-by-field path; any other message goes through the
   // base class's descriptor-driven merge.
   if (other instanceof com.fenvetra.proto.RequestTrace) {
     return mergeRequestMetadata((com.fenvetra.proto.RequestTrace)other);
   } else {
     super.mergeFrom(other);
     return this;
   }
 }

 public RequestTraceBuilder mergeRequestMetadata(com.fenvetra.proto.RequestTrace other) {
   // Merging the default instance changes nothing. Otherwise, only fields that the other message
   // has set are applied: the longs and strings are overwritten, while config and callee are
   // merged into the current nested messages.
   if (other == com.fenvetra.proto.RequestTrace.getDefaultInstance()) return this;
   if (other.hasStartTime()) {
      setId(other.getStartTime());
   }
   if (other.hasConfig()) {
     mergeConfig(other.getConfig());
   }
   if (other.hasDuration()) {
     setStartTime(other.getDuration());
   }
   if (other.hasThreadId()) {
     setEndTime(other.getThreadId());
   }
   if (other.hasUri()) {
     // The raw accessor's result goes straight into the Object field, so no String or ByteString
     // conversion happens here; the first getName or getNameBytes call converts it if needed.
     bitField0_ |= 0x00000010;
     name = com.fenvetra.proto.RequestTrace.getUriRaw(other);
     onChanged();
   }
   if (other.hasMethod()) {
     bitField0_ |= 0x00000020;
     label = com.fenvetra.proto.RequestTrace.getMethodRaw(other);
     onChanged();
   }
   if (other.hasCallee()) {
     mergeExtra(other.getCallee());
   }
   // Unknown fields from the other message are kept, so data this builder can't name is not
   // dropped by a merge.
   this.mergeUnknownFields(other.getUnknownFields());
   return this;
 }

 public final boolean isInitialized() {
   return true;
 }

 public RequestTraceBuilder mergeFrom(
     com.google.protobuf.CodedInputStream input,
     com.google.protobuf.ExtensionRegistryLite extensionRegistry)
     throws java.io.IOException {
   // Whatever was parsed before a failure is still merged in the finally block, and then the
   // exception propagates, so after an IOException the builder may hold a partly applied message.
   com.fenvetra.proto.RequestTrace parsedMessage = null;
   try {
     parsedMessage = (com.fenvetra.proto.RequestTrace) com.fenvetra.proto.RequestTrace.PARSER
         .parsePartialFrom(input, extensionRegistry);
   } catch (com.google.protobuf.InvalidProtocolBufferException e) {
     parsedMessage = (com.fenvetra.proto.RequestTrace) e.getUnfinishedMessage();
     throw e;
   } finally {
     if (parsedMessage != null) {
       mergeRequestMetadata(parsedMessage);
     }
   }
   return this;
 }
 /**
  * Presence mask: 0x01 id, 0x02 config, 0x04 startTime, 0x08 endTime, 0x10 name, 0x20 label, 0x40
  * extra.
  */
 private int bitField0_;

 private long id = 0L;
 public boolean hasId() {
   return ((bitField0_ & 0x00000001) == 0x00000001);
 }
 public long getId() {
   return id;
 }
 /**
  * Called by mergeRequestMetadata with the message's start time.
  */
 public RequestTraceBuilder setId(long value) {
   bitField0_ |= 0x00000001;
   id = value;
   onChanged();
   return this;
 }
 public RequestTraceBuilder clearId() {
   bitField0_ = (bitField0_ & ~0x00000001);
   id = 0L;
   onChanged();
   return this;
 }

 /**
  * config_ holds the field in plain mode and configBuilder_ holds it in builder mode;
  * getConfigFieldBuilder moves the message into the builder and nulls config_, so only one of them
  * is in use.
  */
 private com.fenvetra.ee.rest.controller.ItemList config_ = com.fenvetra.ee.rest.controller.ItemList.getDefaultInstance();
 private com.google.protobuf.SingleFieldBuilder<
     com.fenvetra.ee.rest.controller.ItemList, com.fenvetra.ee.rest.controller.MessageListBuilder, com.fenvetra.ee.rest.controller.ControllerConfigOrBuilder> configBuilder_;

 public boolean hasConfig() {
   return ((bitField0_ & 0x00000002) == 0x00000002);
 }

 public com.fenvetra.ee.rest.controller.ItemList getConfig() {
   if (configBuilder_ == null) {
     return config_;
   } else {
     return configBuilder_.getMessage();
   }
 }

 /**
  * The argument is stored by reference in plain mode; null is rejected before anything changes.
  */
 public RequestTraceBuilder setConfig(com.fenvetra.ee.rest.controller.ItemList value) {
   if (configBuilder_ == null) {
     if (value == null) {
       throw new NullPointerException();
     }
     config_ = value;
     onChanged();
     if (DynamicRulesManager_Factory.flag != 0) configBuilder_.setMessage(value);
   } else {
     configBuilder_.setMessage(value);
   }
   bitField0_ |= 0x00000002;
   return this;
 }

 /**
  * Stores a message built at call time, so later edits to builderForValue are not seen by this
  * builder.
  */
 public RequestTraceBuilder setConfigBuilder(
     com.fenvetra.ee.rest.controller.MessageListBuilder builderForValue) {
   if (configBuilder_ == null) {
     config_ = builderForValue.build();
     onChanged();
     if (DynamicRulesManager_Factory.flag != 0) configBuilder_.setMessage(builderForValue.build());
   } else {
     configBuilder_.setMessage(builderForValue.build());
   }
   bitField0_ |= 0x00000002;
   return this;
 }

 /**
  * If config is already set to something other than the default, the argument is merged into it
  * field by field; otherwise it replaces config_. For example, a fresh builder stores the first
  * argument as is, and a second call combines the two.
  */
 public RequestTraceBuilder mergeConfig(com.fenvetra.ee.rest.controller.ItemList value) {
   int flag = DynamicRulesManager_Factory.flag;
   if (configBuilder_ == null) {
     if ((((bitField0_ & 0x00000002) == 0x00000002)) &&
         config_ != com.fenvetra.ee.rest.controller.ItemList.getDefaultInstance()) {
       config_ =
         com.fenvetra.ee.rest.controller.ItemList.newBuilder(config_).mergeMessages(value).buildPartial();
       if (flag != 0) config_ = value;
     } else {
       config_ = value;
     }
     onChanged();
     if (flag != 0) configBuilder_.mergeFrom(value);
   } else {
     configBuilder_.mergeFrom(value);
   }
   bitField0_ |= 0x00000002;
   return this;
 }

 /**
  * In builder mode the existing SingleFieldBuilder is cleared and kept; in plain mode the default
  * instance is restored. Either way the 0x02 bit is dropped.
  */
 public RequestTraceBuilder clearConfig() {
   if (configBuilder_ == null) {
     config_ = com.fenvetra.ee.rest.controller.ItemList.getDefaultInstance();
     onChanged();
     if (DynamicRulesManager_Factory.flag != 0) configBuilder_.clear();
   } else {
     configBuilder_.clear();
   }
   bitField0_ = (bitField0_ & ~0x00000002);
   return this;
 }

 /**
  * Marks config present before returning a mutable builder, because edits made through it can't be
  * tracked here; the field then stays in builder mode.
  */
 public com.fenvetra.ee.rest.controller.MessageListBuilder getConfigBuilder() {
   bitField0_ |= 0x00000002;
   onChanged();
   return getConfigFieldBuilder().getBuilder();
 }

 /**
  * Gives a read-only view without forcing the switch to builder mode.
  */
 public com.fenvetra.ee.rest.controller.ControllerConfigOrBuilder getConfigOrBuilder() {
   if (configBuilder_ != null) {
     return configBuilder_.getMessageOrBuilder();
   } else {
     return config_;
   }
 }
 /**
  * Wraps the current message in a new SingleFieldBuilder parented to this builder, then nulls
  * config_ so the field has one owner.
  */
 private com.google.protobuf.SingleFieldBuilder<
     com.fenvetra.ee.rest.controller.ItemList, com.fenvetra.ee.rest.controller.MessageListBuilder, com.fenvetra.ee.rest.controller.ControllerConfigOrBuilder>
     getConfigFieldBuilder() {
   if (configBuilder_ == null) {
     configBuilder_ = new com.google.protobuf.SingleFieldBuilder<
         com.fenvetra.ee.rest.controller.ItemList, com.fenvetra.ee.rest.controller.MessageListBuilder, com.fenvetra.ee.rest.controller.ControllerConfigOrBuilder>(
             config_,
             getParentForChildren(),
             isClean());
     config_ = null;
   }
   return configBuilder_;
 }

 private long startTime = 0L;
 public boolean hasStartTime() {
   return ((bitField0_ & 0x00000004) == 0x00000004);
 }
 public long getStartTime() {
   return startTime;
 }
 /**
  * Called by mergeRequestMetadata with the message's duration.
  */
 public RequestTraceBuilder setStartTime(long value) {
   bitField0_ |= 0x00000004;
   startTime = value;
   onChanged();
   return this;
 }
 public RequestTraceBuilder clearStartTime() {
   bitField0_ = (bitField0_ & ~0x00000004);
   startTime = 0L;
   onChanged();
   return this;
 }

 private long endTime = 0L;
 public boolean hasEndTime() {
   return ((bitField0_ & 0x00000008) == 0x00000008);
 }
 public long getEndTime() {
   return endTime;
 }
 /**
  * Called by mergeRequestMetadata with the message's thread id.
  */
 public RequestTraceBuilder setEndTime(long value) {
   bitField0_ |= 0x00000008;
   endTime = value;
   onChanged();
   return this;
 }
 public RequestTraceBuilder clearEndTime() {
   bitField0_ = (bitField0_ & ~0x00000008);
   endTime = 0L;
   onChanged();
   return this;
 }

 // Holds either a String or a ByteString; converted lazily on access.
 private java.lang.Object name = "";
 public boolean hasName() {
   return ((bitField0_ & 0x00000010) == 0x00000010);
 }
 /**
  * A ByteString is decoded as UTF-8 and the String replaces it in the field. For example, after
  * setNameBytes, the first getName decodes and caches the String, and a later getNameBytes encodes
  * it again and caches the bytes.
  */
 public String getName() {
   java.lang.Object ref = name;
   if (!(ref instanceof String)) {
     String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
       name = s;
     return s;
   } else {
     return (String) ref;
   }
 }
 /**
  * A String is encoded as UTF-8 once and the result cached in the field, so repeated calls return
  * the same ByteString until the next set.
  */
 public com.google.protobuf.ByteString
     getNameBytes() {
   java.lang.Object ref = name;
   if (ref instanceof String) {
     com.google.protobuf.ByteString b = 
         com.google.protobuf.ByteString.copyFromUtf8(
             (String) ref);
     name = b;
     return b;
   } else {
     return (com.google.protobuf.ByteString) ref;
   }
 }
 /**
  * Null is rejected before the presence bit or the field changes.
  */
 public RequestTraceBuilder setName(
     String value) {
   if (value == null) {
     throw new NullPointerException();
   }
   bitField0_ |= 0x00000010;
   name = value;
   onChanged();
   return this;
 }
 /**
  * The cleared value is taken from the default RequestTrace's uri, matching the name-to-uri
  * pairing that buildPartial uses.
  */
 public RequestTraceBuilder clearName() {
   bitField0_ = (bitField0_ & ~0x00000010);
   name = com.fenvetra.proto.RequestTrace.getDefaultInstance().getUri();
   onChanged();
   return this;
 }
 /**
  * The bytes are stored as given with no check of their contents; decoding happens only when
  * getName runs.
  */
 public RequestTraceBuilder setNameBytes(
     com.google.protobuf.ByteString value) {
   if (value == null) {
   throw new NullPointerException();
 }
 bitField0_ |= 0x00000010;
 name = value;
 onChanged();
 return this;
   }

 // Holds either a String or a ByteString; converted lazily on access.
 private java.lang.Object label = "";
 public boolean hasLabel() {
   return ((bitField0_ & 0x00000020) == 0x00000020);
 }
 /**
  * Works like getName: a stored ByteString is decoded as UTF-8 once and replaced by the String.
  */
 public String getLabel() {
   java.lang.Object ref = label;
   if (!(ref instanceof String)) {
     String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
       label = s;
     return s;
   } else {
     return (String) ref;
   }
 }
 /**
  * Works like getNameBytes: the String is encoded as UTF-8 once and the bytes cached in the field.
  */
 public com.google.protobuf.ByteString
     getLabelBytes() {
   java.lang.Object ref = label;
   if (ref instanceof String) {
     com.google.protobuf.ByteString b = 
         com.google.protobuf.ByteString.copyFromUtf8(
             (String) ref);
     label = b;
     return b;
   } else {
     return (com.google.protobuf.ByteString) ref;
   }
 }
 public RequestTraceBuilder setLabel(
     String value) {
   if (value == null) {
     throw new NullPointerException();
   }
   bitField0_ |= 0x00000020;
   label = value;
   onChanged();
   return this;
 }
 /**
  * The cleared value is taken from the default RequestTrace's method, matching the label-to-method
  * pairing.
  */
 public RequestTraceBuilder clearLabel() {
   bitField0_ = (bitField0_ & ~0x00000020);
   label = com.fenvetra.proto.RequestTrace.getDefaultInstance().getMethod();
   onChanged();
   return this;
 }
 /**
  * Stored as given with no content check; decoding is deferred to getLabel.
  */
 public RequestTraceBuilder setLabelBytes(
     com.google.protobuf.ByteString value) {
   if (value == null) {
   throw new NullPointerException();
 }
 bitField0_ |= 0x00000020;
 label = value;
 onChanged();
 return this;
   }

 /**
  * Same two-mode layout as config: extra_ in plain mode, extraBuilder_ once getExtraFieldBuilder
  * has run, and never both.
  */
 private com.fenvetra.ee.rest.controller.ItemList extra_ = com.fenvetra.ee.rest.controller.ItemList.getDefaultInstance();
 private com.google.protobuf.SingleFieldBuilder<
     com.fenvetra.ee.rest.controller.ItemList, com.fenvetra.ee.rest.controller.MessageListBuilder, com.fenvetra.ee.rest.controller.ControllerConfigOrBuilder> extraBuilder_;

 public boolean hasExtra() {
   return ((bitField0_ & 0x00000040) == 0x00000040);
 }

 public com.fenvetra.ee.rest.controller.ItemList getExtra() {
   if (extraBuilder_ == null) {
     return extra_;
   } else {
     return extraBuilder_.getMessage();
   }
 }

 /**
  * Stored by reference in plain mode, and null is rejected first; buildPartial passes this value
  * to the message as its callee.
  */
 public RequestTraceBuilder setExtra(com.fenvetra.ee.rest.controller.ItemList value) {
   if (extraBuilder_ == null) {
     if (value == null) {
       throw new NullPointerException();
     }
     extra_ = value;
     onChanged();
     if (DynamicRulesManager_Factory.flag != 0) extraBuilder_.setMessage(value);
   } else {
     extraBuilder_.setMessage(value);
   }
   bitField0_ |= 0x00000040;
   return this;
 }

 /**
  * Takes a message built at call time, so later changes to builderForValue don't carry over.
  */
 public RequestTraceBuilder setExtraBuilder(
     com.fenvetra.ee.rest.controller.MessageListBuilder builderForValue) {
   if (extraBuilder_ == null) {
     extra_ = builderForValue.build();
     onChanged();
     if (DynamicRulesManager_Factory.flag != 0) extraBuilder_.setMessage(builderForValue.build());
   } else {
     extraBuilder_.setMessage(builderForValue.build());
   }
   bitField0_ |= 0x00000040;
   return this;
 }

 /**
  * Same rule as mergeConfig: a set, non-default extra is merged field by field with the argument,
  * and otherwise the argument replaces it. mergeRequestMetadata uses this for the message's
  * callee.
  */
 public RequestTraceBuilder mergeExtra(com.fenvetra.ee.rest.controller.ItemList value) {
   int flag = DynamicRulesManager_Factory.flag;
   if (extraBuilder_ == null) {
     if ((((bitField0_ & 0x00000040) == 0x00000040)) &&
         extra_ != com.fenvetra.ee.rest.controller.ItemList.getDefaultInstance()) {
       extra_ =
         com.fenvetra.ee.rest.controller.ItemList.newBuilder(extra_).mergeMessages(value).buildPartial();
       if (flag != 0) extra_ = value;
     } else {
       extra_ = value;
     }
     onChanged();
     if (flag != 0) extraBuilder_.mergeFrom(value);
   } else {
     extraBuilder_.mergeFrom(value);
   }
   bitField0_ |= 0x00000040;
   return this;
 }

 /**
  * Builder mode clears the existing nested builder and keeps it; plain mode restores the default.
  * Bit 0x40 is dropped in both cases.
  */
 public RequestTraceBuilder clearExtra() {
   if (extraBuilder_ == null) {
     extra_ = com.fenvetra.ee.rest.controller.ItemList.getDefaultInstance();
     onChanged();
     if (DynamicRulesManager_Factory.flag != 0) extraBuilder_.clear();
   } else {
     extraBuilder_.clear();
   }
   bitField0_ = (bitField0_ & ~0x00000040);
   return this;
 }

 /**
  * Sets bit 0x40 before handing out a mutable builder, since edits through it are not tracked
  * here.
  */
 public com.fenvetra.ee.rest.controller.MessageListBuilder getExtraBuilder() {
   bitField0_ |= 0x00000040;
   onChanged();
   return getExtraFieldBuilder().getBuilder();
 }

 /**
  * Read-only view that leaves the field in whichever mode it is in.
  */
 public com.fenvetra.ee.rest.controller.ControllerConfigOrBuilder getExtraOrBuilder() {
   if (extraBuilder_ != null) {
     return extraBuilder_.getMessageOrBuilder();
   } else {
     return extra_;
   }
 }
 /**
  * Moves extra_ into a new SingleFieldBuilder parented to this builder and nulls extra_; later
  * accessors then read only extraBuilder_.
  */
 private com.google.protobuf.SingleFieldBuilder<
     com.fenvetra.ee.rest.controller.ItemList, com.fenvetra.ee.rest.controller.MessageListBuilder, com.fenvetra.ee.rest.controller.ControllerConfigOrBuilder>
     getExtraFieldBuilder() {
   if (extraBuilder_ == null) {
     extraBuilder_ = new com.google.protobuf.SingleFieldBuilder<
         com.fenvetra.ee.rest.controller.ItemList, com.fenvetra.ee.rest.controller.MessageListBuilder, com.fenvetra.ee.rest.controller.ControllerConfigOrBuilder>(
             extra_,
             getParentForChildren(),
             isClean());
     extra_ = null;
   }
   return extraBuilder_;
 }

 /**
  * Package-level entry point that returns a builder with no parent.
  */
 static RequestTraceBuilder newInstance() {
   return create();
 }

 // The marker argument only selects this constructor; it is ignored.
 RequestTraceBuilder(
     Object parent, AccessMarker marker) {
   this(parent);
 }

}
