/*
 * Assembles VersionedPayload messages from one nested RuleConfig3 and one long timestamp, and
 * gives each of them a presence bit in flags. The nested value lives in window until
 * getWindowFieldBuilder runs. From then on it lives inside windowBuilder, which owns it while
 * window is null, so every accessor checks windowBuilder first. Parsing, typed merging and cloning
 * all funnel into mergeFromSchedule. buildPartial copies the current values and presence bits into
 * a new message.
 */
package com.fenvetra.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.GeneratedMessage.FieldAccessorTable;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.SingleFieldBuilder;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import java.io.IOException;

public final class VersionedPayloadBuilder extends GeneratedMessage.Builder<VersionedPayloadBuilder> implements ActionOrBuilder {
   /**
    * Presence bits: 1 marks the nested config as set and 2 marks the timestamp as set;
    * buildPartial copies them into the message.
    */
   private int flags;
   private RuleConfig3 window = RuleConfig3.getDefaultInstance();
   /**
    * Null until getWindowFieldBuilder creates it, and no method here sets it back to null, so
    * reads must go through getWindow or getWindowOrBuilder rather than the window field.
    */
   private SingleFieldBuilder<RuleConfig3, ConfigMessageBuilder, ConfigMessageOrBuilder3> windowBuilder;
   private long timestamp;


   public static final Descriptor getDescriptor() {
      return ProtoDescriptors3.getVersionedPayloadDescriptor();
   }

   protected FieldAccessorTable internalGetFieldAccessorTable() {
      return ProtoDescriptors3.internalVersionedPayloadFieldAccessorTable().ensureFieldAccessorsInitialized(VersionedPayload.class, VersionedPayloadBuilder.class);
   }

   private VersionedPayloadBuilder() {
      this.ensureBuilders();
   }

   private VersionedPayloadBuilder(Object parent) {
      super(ConfigMessage.asParent(parent));
      this.ensureBuilders();
   }

   private void ensureBuilders() {
      // When the message class asks for field builders up front, the nested one is created here
      // and window is null from the start.
      if(VersionedPayload.shouldUseFieldBuilders()) {
         this.getWindowFieldBuilder();
      }

   }

   static VersionedPayloadBuilder create() {
      return new VersionedPayloadBuilder();
   }

   public VersionedPayloadBuilder clear() {
      super.clear();
      if(this.windowBuilder == null) {
         this.window = RuleConfig3.getDefaultInstance();
         if(DynamicRulesManager_Factory.branchGuard != 0) {
            this.windowBuilder.clear();
         }
      } else {
         this.windowBuilder.clear();
      }

      // -2 has every bit set except 1, so only the nested config's bit is dropped; -3 below drops
      // only bit 2, so flags 3 becomes 2 and then 0.
      this.flags &= -2;
      this.timestamp = 0L;
      this.flags &= -3;
      return this;
   }

   public VersionedPayloadBuilder clone() {
      // Copies by building a partial message and merging it into a fresh builder, so set and
      // unknown fields carry over but the parent link does not.
      return create().mergeFromSchedule(this.buildPartial());
   }

   public Descriptor getDescriptorForType() {
      return ProtoDescriptors3.getVersionedPayloadDescriptor();
   }

   public VersionedPayload getDefaultInstanceForType() {
      return VersionedPayload.defaultInstance();
   }

   public VersionedPayload build() {
      VersionedPayload result = this.buildPartial();
      if(!result.isInitialized()) {
         throw newUninitializedMessageException(result);
      } else {
         return result;
      }
   }

   public VersionedPayload buildPartial() {
      VersionedPayload result = new VersionedPayload(this, null);
      int from_bitField0_ = this.flags;
      int to_bitField0_ = 0;
      // Bits are copied only when set, so the message mirrors flags: flags 2 gives a message with
      // a timestamp present but no nested config.
      if((from_bitField0_ & 1) == 1) {
         to_bitField0_ |= 1;
      }

      if(this.windowBuilder == null) {
         VersionedPayload.setConfig(result, this.window);
         if(DynamicRulesManager_Factory.branchGuard != 0) {
            VersionedPayload.setConfig(result, (RuleConfig3)this.windowBuilder.build());
         }
      } else {
         VersionedPayload.setConfig(result, (RuleConfig3)this.windowBuilder.build());
      }

      if((from_bitField0_ & 2) == 2) {
         to_bitField0_ |= 2;
      }

      // Stored even when bit 2 is clear, in which case it is 0 after clear or clearTimestamp; only
      // the bit decides whether the message counts it as set.
      VersionedPayload.setTimestamp(result, this.timestamp);
      VersionedPayload.setPresenceBits(result, to_bitField0_);
      this.onBuilt();
      return result;
   }

   public VersionedPayloadBuilder mergeFrom(Message other) {
      return other instanceof VersionedPayload?this.mergeFromSchedule((VersionedPayload)other):super.mergeFrom(other);
   }

   public VersionedPayloadBuilder mergeFromSchedule(VersionedPayload other) {
      // The shared default instance adds nothing, so the method returns at once. Otherwise a set
      // nested config is merged into the current one, a set timestamp overwrites the current one,
      // and unknown fields are merged last.
      if(other == VersionedPayload.defaultInstance()) {
         return this;
      } else {
         if(other.hasConfig()) {
            this.mergeWindow(other.getConfig());
         }

         if(other.hasTimestamp()) {
            this.setTimestamp(other.getTimestamp());
         }

         this.mergeUnknownFields(other.getUnknownFields());
         return this;
      }
   }

   public final boolean isInitialized() {
      return true;
   }

   public VersionedPayloadBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      VersionedPayload parsedMessage = null;

      try {
         parsedMessage = (VersionedPayload)VersionedPayload.parser.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
         // The partly read message is taken from the exception and merged by the finally block
         // before the exception propagates, so fields read before a parse error stay in this
         // builder.
         parsedMessage = (VersionedPayload)e.getUnfinishedMessage();
         throw e;
      } finally {
         if(parsedMessage != null) {
            this.mergeFromSchedule(parsedMessage);
         }

      }

      return this;
   }

   public boolean hasWindow() {
      return (this.flags & 1) == 1;
   }

   public RuleConfig3 getWindow() {
      return this.windowBuilder == null?this.window:(RuleConfig3)this.windowBuilder.getMessage();
   }

   /**
    * Replaces the nested config and sets bit 1; the null check runs on the plain-field path, while
    * an existing field builder receives the value through setMessage.
    */
   public VersionedPayloadBuilder setWindow(RuleConfig3 value) {
      if(this.windowBuilder == null) {
         if(value == null) {
            throw new NullPointerException();
         }

         this.window = value;
         this.onChanged();
         if(DynamicRulesManager_Factory.branchGuard != 0) {
            this.windowBuilder.setMessage(value);
         }
      } else {
         this.windowBuilder.setMessage(value);
      }

      this.flags |= 1;
      return this;
   }

   public VersionedPayloadBuilder setWindowBuilder(ConfigMessageBuilder builderForValue) {
      if(this.windowBuilder == null) {
         this.window = builderForValue.build();
         this.onChanged();
         if(DynamicRulesManager_Factory.branchGuard != 0) {
            this.windowBuilder.setMessage(builderForValue.build());
         }
      } else {
         this.windowBuilder.setMessage(builderForValue.build());
      }

      this.flags |= 1;
      return this;
   }

   public VersionedPayloadBuilder mergeWindow(RuleConfig3 value) {
      int guard = DynamicRulesManager_Factory.branchGuard;
      if(this.windowBuilder == null) {
         // A real merge happens only when the config is marked present and is not the default
         // instance; otherwise the incoming value replaces it, so with bit 1 clear any earlier
         // window is overwritten.
         if((this.flags & 1) == 1 && this.window != RuleConfig3.getDefaultInstance()) {
            this.window = RuleConfig3.newBuilderFrom(this.window).mergeRule(value).buildPartial();
            if(guard != 0) {
               this.window = value;
            }
         } else {
            this.window = value;
         }

         this.onChanged();
         if(guard != 0) {
            this.windowBuilder.mergeFrom(value);
         }
      } else {
         this.windowBuilder.mergeFrom(value);
      }

      this.flags |= 1;
      return this;
   }

   /**
    * An existing field builder is cleared rather than discarded, so it keeps owning the value
    * after bit 1 is dropped.
    */
   public VersionedPayloadBuilder clearWindow() {
      if(this.windowBuilder == null) {
         this.window = RuleConfig3.getDefaultInstance();
         this.onChanged();
         if(DynamicRulesManager_Factory.branchGuard != 0) {
            this.windowBuilder.clear();
         }
      } else {
         this.windowBuilder.clear();
      }

      this.flags &= -2;
      return this;
   }

   public ConfigMessageBuilder getWindowBuilder() {
      // Bit 1 is set before a mutable builder is handed out, since the caller may edit through it
      // without calling any setter.
      this.flags |= 1;
      this.onChanged();
      return (ConfigMessageBuilder)this.getWindowFieldBuilder().getBuilder();
   }

   public ConfigMessageOrBuilder3 getWindowOrBuilder() {
      return this.windowBuilder != null?(ConfigMessageOrBuilder3)this.windowBuilder.getMessageOrBuilder():this.window;
   }

   private SingleFieldBuilder<RuleConfig3, ConfigMessageBuilder, ConfigMessageOrBuilder3> getWindowFieldBuilder() {
      if(this.windowBuilder == null) {
         // Starts from the current window and takes this builder's child parent, so edits made
         // through it reach this builder; window is then nulled so only one place holds the value.
         this.windowBuilder = new SingleFieldBuilder(this.window, this.getParentForChildren(), this.isClean());
         this.window = null;
      }

      return this.windowBuilder;
   }

   public boolean hasTimestamp() {
      return (this.flags & 2) == 2;
   }

   public long getTimestamp() {
      return this.timestamp;
   }

   public VersionedPayloadBuilder setTimestamp(long value) {
      this.flags |= 2;
      this.timestamp = value;
      this.onChanged();
      return this;
   }

   public VersionedPayloadBuilder clearTimestamp() {
      this.flags &= -3;
      this.timestamp = 0L;
      this.onChanged();
      return this;
   }

   static VersionedPayloadBuilder newBuilder() {
      return create();
   }

   VersionedPayloadBuilder(Object parent, ConstructorMarker marker) {
      this(parent);
   }
}
