/*
 * Collects the four fields of an EventMessage (a PageContent header, a RuleInfo body, a long
 * timestamp and a text value) and turns them into EventMessage instances. A bitField records which
 * fields were set explicitly, one bit per field: header 1, body 2, timestamp 4, text 8.
 * buildPartial copies those bits into the message so its has-methods agree with this builder. Each
 * nested message starts as a plain value and moves into a SingleFieldBuilder once a nested builder
 * is requested. Every merge path, whether from a message, another Message type or a coded stream,
 * ends in mergeEventMessage.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.SingleFieldBuilder;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import java.io.IOException;

public final class EventMessageBuilder extends GeneratedMessage.Builder<EventMessageBuilder> implements EntryOrBuilder {
   /**
    * Presence bits: 1 header, 2 body, 4 timestamp, 8 text. Clearing uses the complement mask: for
    * example, -5 is ~4 and removes only the timestamp bit.
    */
   private int bitField;
   /**
    * Holds the header only while headerBuilder is null. headerFieldBuilder moves the value into
    * the nested builder and nulls this field, so every read checks headerBuilder first.
    */
   private PageContent header = PageContent.getDefaultInstance();
   private SingleFieldBuilder<PageContent, PageContentBuilder, PageContentOrBuilder> headerBuilder;
   /**
    * Owns the body only until bodyFieldBuilder runs. After that it is null and bodyBuilder holds
    * the value.
    */
   private RuleInfo body = RuleInfo.getDefaultInstance();
   private SingleFieldBuilder<RuleInfo, RecordBuilder, BatchItemOrBuilder> bodyBuilder;
   private long timestamp;
   /**
    * Holds either a String or a ByteString. getText and getTextBytes convert on demand and store
    * the converted form back here, so repeated calls skip the UTF-8 work.
    */
   private Object text = "";

   public static final Descriptors.Descriptor getDescriptor() {
      return ProtoDescriptors3.getEventMessageDescriptor();
   }

   /**
    * Binds reflective field access to EventMessage and this builder class.
    * ensureFieldAccessorsInitialized prepares the shared table for that pair.
    */
   protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
      return ProtoDescriptors3.getEventMessageFieldAccessorTable().ensureFieldAccessorsInitialized(EventMessage.class, EventMessageBuilder.class);
   }

   private EventMessageBuilder() {
      this.initFields();
   }

   private EventMessageBuilder(Object parent) {
      super(ConfigMessage.asParent(parent));
      this.initFields();
   }

   /**
    * When EventMessage.usesFieldBuilders() is true, both nested builders are created at once, so
    * all edits go through SingleFieldBuilder from the start. Otherwise they are created lazily.
    */
   private void initFields() {
      if(EventMessage.usesFieldBuilders()) {
         this.headerFieldBuilder();
         this.bodyFieldBuilder();
      }

   }

   private static EventMessageBuilder newBuilder() {
      return new EventMessageBuilder();
   }

   /**
    * Resets every field to its default and drops all four presence bits. Existing nested builders
    * are cleared in place rather than replaced.
    */
   @Override
   public EventMessageBuilder clear() {
      int branchFlag = DynamicRulesManager_Factory.branchFlag;
      super.clear();
      if(this.headerBuilder == null) {
         this.header = PageContent.getDefaultInstance();
         if(branchFlag != 0) {
            this.headerBuilder.clear();
         }
      } else {
         this.headerBuilder.clear();
      }

      // -2 is ~1, so only the header bit is dropped. The other bits are removed one at a time
      // below.
      this.bitField &= -2;
      if(this.bodyBuilder == null) {
         this.body = RuleInfo.getDefaultInstance();
         if(branchFlag != 0) {
            this.bodyBuilder.clear();
         }
      } else {
         this.bodyBuilder.clear();
      }

      this.bitField &= -3;
      this.timestamp = 0L;
      this.bitField &= -5;
      this.text = "";
      this.bitField &= -9;
      return this;
   }

   /**
    * Copies by taking a buildPartial snapshot and merging it into a fresh builder. The copy
    * therefore skips initialization checks and shares no nested builder with this one.
    */
   @Override
   public EventMessageBuilder clone() {
      return newBuilder().mergeEventMessage(this.buildPartial());
   }

   public Descriptors.Descriptor getDescriptorForType() {
      return ProtoDescriptors3.getEventMessageDescriptor();
   }

   @Override
   public EventMessage getDefaultInstanceForType() {
      return EventMessage.getDefaultInstance();
   }

   /**
    * Same as buildPartial, but a result whose isInitialized is false is rejected with the standard
    * uninitialized-message exception.
    */
   @Override
   public EventMessage build() {
      EventMessage result = this.buildPartial();
      if(!result.isInitialized()) {
         throw newUninitializedMessageException(result);
      } else {
         return result;
      }
   }

   /**
    * Hands every field value to a new EventMessage whatever its presence bit. Only set bits are
    * copied into the result. For example, bitField 5 (binary 0101) gives a message that reports
    * header and timestamp present, while body and text carry their current, likely default,
    * values. onBuilt runs last so the base builder can note the build.
    */
   @Override
   public EventMessage buildPartial() {
      int branchFlag = DynamicRulesManager_Factory.branchFlag;
      EventMessage result = new EventMessage(this, null);
      int from_bitField = this.bitField;
      int to_bitField = 0;
      if((from_bitField & 1) == 1) {
         to_bitField |= 1;
      }

      // Takes the header from whichever holder currently owns it: the plain field before a nested
      // builder exists, the SingleFieldBuilder after.
      if(this.headerBuilder == null) {
         EventMessage.setHeader(result, this.header);
         if(branchFlag != 0) {
            EventMessage.setHeader(result, (PageContent)this.headerBuilder.build());
         }
      } else {
         EventMessage.setHeader(result, (PageContent)this.headerBuilder.build());
      }

      if((from_bitField & 2) == 2) {
         to_bitField |= 2;
      }

      if(this.bodyBuilder == null) {
         EventMessage.setBody(result, this.body);
         if(branchFlag != 0) {
            EventMessage.setBody(result, (RuleInfo)this.bodyBuilder.build());
         }
      } else {
         EventMessage.setBody(result, (RuleInfo)this.bodyBuilder.build());
      }

      if((from_bitField & 4) == 4) {
         to_bitField |= 4;
      }

      EventMessage.setTimestamp(result, this.timestamp);
      if((from_bitField & 8) == 8) {
         to_bitField |= 8;
      }

      EventMessage.setTextRaw(result, this.text);
      EventMessage.setBitField(result, to_bitField);
      this.onBuilt();
      return result;
   }

   /**
    * EventMessage inputs go to the typed merge. Any other Message type falls back to the base
    * class's generic reflective merge.
    */
   @Override
   public EventMessageBuilder mergeFrom(Message other) {
      if(other instanceof EventMessage) {
         return this.mergeEventMessage((EventMessage)other);
      } else {
         super.mergeFrom(other);
         return this;
      }
   }

   /**
    * Applies only fields the other message marks present. Nested messages merge field by field,
    * while timestamp and text overwrite. The shared default instance is returned from at once
    * because it carries nothing, and unknown fields are merged last.
    */
   public EventMessageBuilder mergeEventMessage(EventMessage other) {
      if(other == EventMessage.getDefaultInstance()) {
         return this;
      } else {
         if(other.hasHeader()) {
            this.mergeHeader(other.getHeader());
         }

         if(other.hasBody()) {
            this.mergeBody(other.getBody());
         }

         if(other.hasTimestamp()) {
            this.setTimestamp(other.getTimestamp());
         }

         if(other.hasText()) {
            this.bitField |= 8;
            // Copies the raw String-or-ByteString reference, so no UTF-8 conversion happens during
            // the merge.
            this.text = EventMessage.getTextRaw(other);
            this.onChanged();
         }

         this.mergeUnknownFields(other.getUnknownFields());
         return this;
      }
   }

   /**
    * Reports the builder as always initialized; nothing here checks required fields.
    */
   public final boolean isInitialized() {
      return true;
   }

   /**
    * Parses a whole EventMessage from the stream and merges it in. If parsing fails, the partly
    * read message carried by the exception is still merged in the finally block before the
    * exception propagates. Callers can therefore see some fields updated even when
    * InvalidProtocolBufferException is thrown.
    */
   @Override
   public EventMessageBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      EventMessage parsedMessage = null;

      try {
         parsedMessage = (EventMessage)EventMessage.PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
         parsedMessage = (EventMessage)e.getUnfinishedMessage();
         throw e;
      } finally {
         if(parsedMessage != null) {
            this.mergeEventMessage(parsedMessage);
         }

      }

      return this;
   }

   public boolean hasHeader() {
      return (this.bitField & 1) == 1;
   }

   /**
    * With no header set, this is the PageContent default instance, not null.
    */
   public PageContent getHeader() {
      return this.headerBuilder == null?this.header:(PageContent)this.headerBuilder.getMessage();
   }

   /**
    * Replaces the header outright and marks it present. On the plain-field path a null value
    * throws NullPointerException before anything changes.
    */
   public EventMessageBuilder setHeader(PageContent value) {
      if(this.headerBuilder == null) {
         if(value == null) {
            throw new NullPointerException();
         }

         this.header = value;
         this.onChanged();
         if(DynamicRulesManager_Factory.branchFlag != 0) {
            this.headerBuilder.setMessage(value);
         }
      } else {
         this.headerBuilder.setMessage(value);
      }

      this.bitField |= 1;
      return this;
   }

   /**
    * Stores a built snapshot of builderForValue, so later edits to that builder do not reach this
    * one.
    */
   public EventMessageBuilder setHeaderBuilder(PageContentBuilder builderForValue) {
      if(this.headerBuilder == null) {
         this.header = builderForValue.build();
         this.onChanged();
         if(DynamicRulesManager_Factory.branchFlag != 0) {
            this.headerBuilder.setMessage(builderForValue.build());
         }
      } else {
         this.headerBuilder.setMessage(builderForValue.build());
      }

      this.bitField |= 1;
      return this;
   }

   /**
    * If a non-default header is already present, value is combined into it through a PageContent
    * builder's mergePayload. Otherwise, as on the first merge or after clearHeader, value simply
    * replaces it. In both cases bit 1 is set afterwards.
    */
   public EventMessageBuilder mergeHeader(PageContent value) {
      int branchFlag = DynamicRulesManager_Factory.branchFlag;
      if(this.headerBuilder == null) {
         if((this.bitField & 1) == 1 && this.header != PageContent.getDefaultInstance()) {
            this.header = PageContent.newBuilder(this.header).mergePayload(value).buildPartial();
            if(branchFlag != 0) {
               this.header = value;
            }
         } else {
            this.header = value;
         }

         this.onChanged();
         if(branchFlag != 0) {
            this.headerBuilder.mergeFrom(value);
         }
      } else {
         this.headerBuilder.mergeFrom(value);
      }

      this.bitField |= 1;
      return this;
   }

   /**
    * Restores the default header and drops bit 1. Whether a nested builder exists stays unchanged.
    */
   public EventMessageBuilder clearHeader() {
      if(this.headerBuilder == null) {
         this.header = PageContent.getDefaultInstance();
         this.onChanged();
         if(DynamicRulesManager_Factory.branchFlag != 0) {
            this.headerBuilder.clear();
         }
      } else {
         this.headerBuilder.clear();
      }

      this.bitField &= -2;
      return this;
   }

   /**
    * Marks the header present and switches permanently to nested-builder mode. Edits made through
    * the returned builder change this builder's header directly.
    */
   public PageContentBuilder getHeaderBuilder() {
      this.bitField |= 1;
      this.onChanged();
      return (PageContentBuilder)this.headerFieldBuilder().getBuilder();
   }

   /**
    * Gives a read-only view without building: the live nested builder if one exists, else the
    * stored message.
    */
   public PageContentOrBuilder getHeaderOrBuilder() {
      return this.headerBuilder != null?(PageContentOrBuilder)this.headerBuilder.getMessageOrBuilder():this.header;
   }

   /**
    * Creates the SingleFieldBuilder once. It is seeded with the current header, this builder as
    * parent for change notices, and the current clean state. header is then nulled so the nested
    * builder is the sole owner.
    */
   private SingleFieldBuilder<PageContent, PageContentBuilder, PageContentOrBuilder> headerFieldBuilder() {
      if(this.headerBuilder == null) {
         this.headerBuilder = new SingleFieldBuilder(this.header, this.getParentForChildren(), this.isClean());
         this.header = null;
      }

      return this.headerBuilder;
   }

   public boolean hasBody() {
      return (this.bitField & 2) == 2;
   }

   /**
    * Reads from bodyBuilder once it exists, because body is null from then on.
    */
   public RuleInfo getBody() {
      return this.bodyBuilder == null?this.body:(RuleInfo)this.bodyBuilder.getMessage();
   }

   /**
    * Overwrites any earlier body, even a partly merged one, and sets bit 2. A null value throws on
    * the plain-field path.
    */
   public EventMessageBuilder setBody(RuleInfo value) {
      if(this.bodyBuilder == null) {
         if(value == null) {
            throw new NullPointerException();
         }

         this.body = value;
         this.onChanged();
         if(DynamicRulesManager_Factory.branchFlag != 0) {
            this.bodyBuilder.setMessage(value);
         }
      } else {
         this.bodyBuilder.setMessage(value);
      }

      this.bitField |= 2;
      return this;
   }

   /**
    * Only the result of builderForValue.build() is kept; the builder itself is not retained.
    */
   public EventMessageBuilder setBodyBuilder(RecordBuilder builderForValue) {
      if(this.bodyBuilder == null) {
         this.body = builderForValue.build();
         this.onChanged();
         if(DynamicRulesManager_Factory.branchFlag != 0) {
            this.bodyBuilder.setMessage(builderForValue.build());
         }
      } else {
         this.bodyBuilder.setMessage(builderForValue.build());
      }

      this.bitField |= 2;
      return this;
   }

   /**
    * Follows the same rules as mergeHeader, using RuleInfo's mergeRecord when a non-default body
    * is already present.
    */
   public EventMessageBuilder mergeBody(RuleInfo value) {
      int branchFlag = DynamicRulesManager_Factory.branchFlag;
      if(this.bodyBuilder == null) {
         if((this.bitField & 2) == 2 && this.body != RuleInfo.getDefaultInstance()) {
            this.body = RuleInfo.newBuilder(this.body).mergeFrom(value).buildPartial();
            if(branchFlag != 0) {
               this.body = value;
            }
         } else {
            this.body = value;
         }

         this.onChanged();
         if(branchFlag != 0) {
            this.bodyBuilder.mergeFrom(value);
         }
      } else {
         this.bodyBuilder.mergeFrom(value);
      }

      this.bitField |= 2;
      return this;
   }

   /**
    * Drops bit 2 and returns the body to the RuleInfo default instance.
    */
   public EventMessageBuilder clearBody() {
      if(this.bodyBuilder == null) {
         this.body = RuleInfo.getDefaultInstance();
         this.onChanged();
         if(DynamicRulesManager_Factory.branchFlag != 0) {
            this.bodyBuilder.clear();
         }
      } else {
         this.bodyBuilder.clear();
      }

      this.bitField &= -3;
      return this;
   }

   /**
    * Like getHeaderBuilder: sets bit 2 and moves the body into bodyFieldBuilder for good.
    */
   public RecordBuilder getBodyBuilder() {
      this.bitField |= 2;
      this.onChanged();
      return (RecordBuilder)this.bodyFieldBuilder().getBuilder();
   }

   public BatchItemOrBuilder getBodyOrBuilder() {
      return this.bodyBuilder != null?(BatchItemOrBuilder)this.bodyBuilder.getMessageOrBuilder():this.body;
   }

   /**
    * Runs once, seeding the nested builder with the current body and then nulling body.
    */
   private SingleFieldBuilder<RuleInfo, RecordBuilder, BatchItemOrBuilder> bodyFieldBuilder() {
      if(this.bodyBuilder == null) {
         this.bodyBuilder = new SingleFieldBuilder(this.body, this.getParentForChildren(), this.isClean());
         this.body = null;
      }

      return this.bodyBuilder;
   }

   public boolean hasTimestamp() {
      return (this.bitField & 4) == 4;
   }

   public long getTimestamp() {
      return this.timestamp;
   }

   /**
    * Any long is accepted. Zero still counts as present because bit 4 is set.
    */
   public EventMessageBuilder setTimestamp(long value) {
      this.bitField |= 4;
      this.timestamp = value;
      this.onChanged();
      return this;
   }

   /**
    * Drops bit 4 and zeroes the value, so hasTimestamp becomes false while getTimestamp returns 0.
    */
   public EventMessageBuilder clearTimestamp() {
      this.bitField &= -5;
      this.timestamp = 0L;
      this.onChanged();
      return this;
   }

   public boolean hasText() {
      return (this.bitField & 8) == 8;
   }

   /**
    * On the first call after bytes were stored, decodes the ByteString as UTF-8 and caches the
    * String in text.
    */
   public String getText() {
      Object ref = this.text;
      if(!(ref instanceof String)) {
         ByteString bs = (ByteString)ref;
         String s = bs.toStringUtf8();
         this.text = s;
         return s;
      } else {
         return (String)ref;
      }
   }

   /**
    * The reverse of getText: encodes a String to UTF-8 once and caches the ByteString.
    */
   public ByteString getTextBytes() {
      Object ref = this.text;
      if(ref instanceof String) {
         ByteString b = ByteString.copyFromUtf8((String)ref);
         this.text = b;
         return b;
      } else {
         return (ByteString)ref;
      }
   }

   /**
    * Rejects null. An empty string is stored and still marks text present.
    */
   public EventMessageBuilder setText(String value) {
      if(value == null) {
         throw new NullPointerException();
      } else {
         this.bitField |= 8;
         this.text = value;
         this.onChanged();
         return this;
      }
   }

   /**
    * Takes the default instance's text instead of a literal, then drops bit 8.
    */
   public EventMessageBuilder clearText() {
      this.bitField &= -9;
      this.text = EventMessage.getDefaultInstance().getText();
      this.onChanged();
      return this;
   }

   /**
    * Stores the bytes as given without validating them; decoding waits until getText.
    */
   public EventMessageBuilder setTextBytes(ByteString value) {
      if(value == null) {
         throw new NullPointerException();
      } else {
         this.bitField |= 8;
         this.text = value;
         this.onChanged();
         return this;
      }
   }

   /**
    * Package-level factory for a builder with no parent.
    */
   static EventMessageBuilder create() {
      return newBuilder();
   }

   /**
    * Package-level entry for a builder that reports changes to parent. The marker only keeps this
    * signature apart from the private constructor.
    */
   EventMessageBuilder(Object parent, ConstructorMarker marker) {
      this(parent);
   }
}
