/*
 * Builds TraceRecord messages with three optional fields: a PageStamp header, a name held as
 * String or ByteString, and a RuleSet10 detail. One bit of bitField per field records presence,
 * and buildPartial copies those bits into the message next to the values. Each message field is
 * held either as a plain value or, once a nested builder is requested, by a SingleFieldBuilder
 * that then owns the value while the plain field is set to null. All merging, from another
 * TraceRecord or from a parsed stream, goes through mergeFromEnvelope, which copies only the
 * fields the source marks as present.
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

public final class TraceRecordBuilder extends GeneratedMessage.Builder<TraceRecordBuilder> implements TraceRecordOrBuilder {
   /**
    * Presence bits: 1 is header, 2 is name, 4 is detail. The clear paths mask with -2, -3 and -5;
    * for example -3 is all ones except the 2 bit, so only the name bit drops.
    */
   private int bitField;
   /**
    * Holds the header only while headerBuilder is null; getHeaderFieldBuilder hands it to the
    * nested builder and nulls this field.
    */
   private PageStamp header;
   private SingleFieldBuilder<PageStamp, GeneralSettingsBuilder, GeneralSettingsOrBuilder> headerBuilder;
   /**
    * Holds either a String or a ByteString; getName and getNameBytes convert on demand and store
    * the converted form back here.
    */
   private Object first;
   /**
    * Holds the detail only while detailBuilder is null, with the same hand-over to detailBuilder
    * as header.
    */
   private RuleSet10 detail;
   private SingleFieldBuilder<RuleSet10, DetailSettingsBuilder, DetailSettingsOrBuilder> detailBuilder;

   public static final Descriptors.Descriptor getDescriptor() {
      return CommonProtoFiles.getTraceRecordDescriptor();
   }

   @Override
   protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
      // Binds reflective field access to TraceRecord and this builder class, which generic merging
      // and reflection rely on.
      return CommonProtoFiles.getTraceRecordAccessorTable().ensureFieldAccessorsInitialized(TraceRecord.class, TraceRecordBuilder.class);
   }

   private TraceRecordBuilder() {
      // Fields start at their defaults so the getters return a value before anything is set, with
      // all presence bits clear.
      this.header = PageStamp.getDefaultInstance();
      this.first = "";
      this.detail = RuleSet10.getDefaultInstance();
      this.maybeForceBuilderInitialization();
   }

   private TraceRecordBuilder(Object parent) {
      super(ConfigMessage.asParent(parent));
      this.header = PageStamp.getDefaultInstance();
      this.first = "";
      this.detail = RuleSet10.getDefaultInstance();
      this.maybeForceBuilderInitialization();
   }

   private void maybeForceBuilderInitialization() {
      // When TraceRecord reports that field builders are in use, both nested builders are created
      // up front, so the plain header and detail fields are null from then on.
      if (TraceRecord.useFieldBuilders()) {
         this.getHeaderFieldBuilder();
         this.getDetailFieldBuilder();
      }
   }

   static TraceRecordBuilder create() {
      return new TraceRecordBuilder();
   }

   @Override
   public TraceRecordBuilder clear() {
      int go = DynamicRulesManager_Factory.go;
      // Resets each message field in whichever holder is active (plain value or nested builder),
      // then drops all three presence bits.
      super.clear();
      if (this.headerBuilder == null) {
         this.header = PageStamp.getDefaultInstance();
         if (go != 0) {
            this.headerBuilder.clear();
         }
      } else {
         this.headerBuilder.clear();
      }

      this.bitField &= -2;
      this.first = "";
      this.bitField &= -3;
      if (this.detailBuilder == null) {
         this.detail = RuleSet10.getDefaultInstance();
         if (go != 0) {
            this.detailBuilder.clear();
         }
      } else {
         this.detailBuilder.clear();
      }

      this.bitField &= -5;
      return this;
   }

   @Override
   public TraceRecordBuilder clone() {
      // Copies by building a snapshot of the current state and merging it into a fresh builder, so
      // the clone owns no nested builder of this one.
      return create().mergeFromEnvelope(this.buildPartial());
   }

   public Descriptors.Descriptor getDescriptorForType() {
      return CommonProtoFiles.getTraceRecordDescriptor();
   }

   @Override
   public TraceRecord getDefaultInstanceForType() {
      return TraceRecord.getDefaultInstance();
   }

   @Override
   public TraceRecord build() {
      // isInitialized here returns true, so whether build throws depends only on the result
      // message's own check.
      TraceRecord result = this.buildPartial();
      if (result.isInitialized()) {
         return result;
      } else {
         throw newUninitializedMessageException(result);
      }
   }

   @Override
   public TraceRecord buildPartial() {
      int go = DynamicRulesManager_Factory.go;
      // The message is created from this builder and each field is then pushed in through
      // TraceRecord's static setters.
      TraceRecord result = new TraceRecord(this, null);
      // toBits carries only presence; every value is copied regardless, so an unset field leaves
      // as its default with its bit clear.
      int toBits = 0;
      if ((this.bitField & 1) == 1) {
         toBits |= 1;
      }

      if (this.headerBuilder == null) {
         TraceRecord.setHeader(result, this.header);
         if (go != 0) {
            TraceRecord.setHeader(result, this.headerBuilder.build());
         }
      } else {
         // With a nested builder active, its current state is built into the header.
         TraceRecord.setHeader(result, this.headerBuilder.build());
      }

      if ((this.bitField & 2) == 2) {
         toBits |= 2;
      }

      // The name is passed on in whichever form it is held, String or ByteString, without
      // conversion.
      TraceRecord.setPayload(result, this.first);
      if ((this.bitField & 4) == 4) {
         toBits |= 4;
      }

      if (this.detailBuilder == null) {
         TraceRecord.setDetails(result, this.detail);
         if (go != 0) {
            TraceRecord.setDetails(result, this.detailBuilder.build());
         }
      } else {
         TraceRecord.setDetails(result, this.detailBuilder.build());
      }

      TraceRecord.setBitField0(result, toBits);
      // Tells the base builder a message was built from this state.
      this.onBuilt();
      return result;
   }

   @Override
   public TraceRecordBuilder mergeFrom(Message message) {
      // A TraceRecord takes the typed merge; any other message falls back to the base class's
      // reflective merge.
      if (message instanceof TraceRecord) {
         return this.mergeFromEnvelope((TraceRecord) message);
      }
      super.mergeFrom(message);
      return this;
   }

   public TraceRecordBuilder mergeFromEnvelope(TraceRecord other) {
      // Comparing by identity with the default instance skips the merge, since that instance has
      // nothing set.
      if (other == TraceRecord.getDefaultInstance()) {
         return this;
      } else {
         if (other.hasHeader()) {
            // The header is merged field by field through mergeHeader, not replaced.
            this.mergeHeader(other.getHeader());
         }

         if (other.hasPayload()) {
            this.bitField |= 2;
            // The name is replaced, not merged, and read raw so a ByteString stays undecoded.
            this.first = TraceRecord.getPayloadRaw(other);
            this.onChanged();
         }

         if (other.hasDetails()) {
            this.mergeDetail(other.getDetails());
         }

         this.mergeUnknownFields(other.getUnknownFields());
         return this;
      }
   }

   public final boolean isInitialized() {
      return true;
   }

   @Override
   public TraceRecordBuilder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
      TraceRecord parsed = null;
      try {
         // Whatever was parsed before a failure is still merged in the finally block and the
         // exception then propagates, so bad input leaves the partial fields in this builder.
         parsed = TraceRecord.PARSER.parsePartialFrom(codedInputStream, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
         parsed = (TraceRecord) e.getUnfinishedMessage();
         throw e;
      } finally {
         if (parsed != null) {
            this.mergeFromEnvelope(parsed);
         }
      }

      return this;
   }

   public boolean hasHeader() {
      return (this.bitField & 1) == 1;
   }

   /**
    * Reads from whichever holder is active, so it reflects edits made through getHeaderBuilder.
    */
   public PageStamp getHeader() {
      if (this.headerBuilder == null) {
         return this.header;
      }
      return this.headerBuilder.getMessage();
   }

   /**
    * The null check is done here only on the plain path; the nested-builder path passes value on
    * unchecked.
    */
   public TraceRecordBuilder setHeader(PageStamp value) {
      if (this.headerBuilder == null) {
         if (value == null) {
            throw new NullPointerException();
         }

         this.header = value;
         this.onChanged();
         if (DynamicRulesManager_Factory.go != 0) {
            this.headerBuilder.setMessage(value);
         }
      } else {
         this.headerBuilder.setMessage(value);
      }

      this.bitField |= 1;
      return this;
   }

   public TraceRecordBuilder setHeader(GeneralSettingsBuilder builderForValue) {
      if (this.headerBuilder == null) {
         // The given builder is built at call time, so later edits to it do not reach this header.
         this.header = builderForValue.build();
         this.onChanged();
         if (DynamicRulesManager_Factory.go != 0) {
            this.headerBuilder.setMessage(builderForValue.build());
         }
      } else {
         this.headerBuilder.setMessage(builderForValue.build());
      }

      this.bitField |= 1;
      return this;
   }

   public TraceRecordBuilder mergeHeader(PageStamp value) {
      int go = DynamicRulesManager_Factory.go;
      if (this.headerBuilder == null) {
         // A real merge happens only when a header is already present and not the default
         // instance; otherwise value replaces it outright, which covers the first merge into an
         // empty builder.
         if ((this.bitField & 1) == 1 && this.header != PageStamp.getDefaultInstance()) {
            this.header = PageStamp.newBuilder(this.header)
               .mergeFrom(value)
               .buildPartial();
            if (go != 0) {
               this.header = value;
            }
         } else {
            this.header = value;
         }

         this.onChanged();
         if (go != 0) {
            this.headerBuilder.mergeFrom(value);
         }
      } else {
         this.headerBuilder.mergeFrom(value);
      }

      this.bitField |= 1;
      return this;
   }

   public TraceRecordBuilder clearHeader() {
      if (this.headerBuilder == null) {
         this.header = PageStamp.getDefaultInstance();
         this.onChanged();
         if (DynamicRulesManager_Factory.go != 0) {
            this.headerBuilder.clear();
         }
      } else {
         this.headerBuilder.clear();
      }

      this.bitField &= -2;
      return this;
   }

   public GeneralSettingsBuilder getHeaderBuilder() {
      // Marks the header present before the caller edits it, and switches this field to
      // nested-builder mode for good.
      this.bitField |= 1;
      this.onChanged();
      return this.getHeaderFieldBuilder().getBuilder();
   }

   public GeneralSettingsOrBuilder getHeaderOrBuilder() {
      // Returns a live view: the nested builder's message-or-builder if one exists, else the
      // stored header.
      return this.headerBuilder != null ? this.headerBuilder.getMessageOrBuilder() : this.header;
   }

   private SingleFieldBuilder<PageStamp, GeneralSettingsBuilder, GeneralSettingsOrBuilder> getHeaderFieldBuilder() {
      if (this.headerBuilder == null) {
         // The nested builder gets the current header, the parent for change notices and the clean
         // flag; nulling header leaves one owner of the value.
         this.headerBuilder = new SingleFieldBuilder<>(this.header, this.getParentForChildren(), this.isClean());
         this.header = null;
      }

      return this.headerBuilder;
   }

   public boolean hasName() {
      return (this.bitField & 2) == 2;
   }

   public String getName() {
      // A ByteString is decoded as UTF-8 once and the String is stored back, so repeat calls skip
      // decoding.
      Object ref = this.first;
      if (!(ref instanceof String)) {
         String value = ((ByteString) ref).toStringUtf8();
         this.first = value;
         return value;
      }
      return (String) ref;
   }

   public ByteString getNameBytes() {
      Object ref = this.first;
      if (ref instanceof String) {
         // The String is encoded to UTF-8 once and the bytes are stored back for later calls.
         ByteString bytes = ByteString.copyFromUtf8((String) ref);
         this.first = bytes;
         return bytes;
      } else {
         return (ByteString) ref;
      }
   }

   public TraceRecordBuilder setName(String value) {
      if (value == null) {
         throw new NullPointerException();
      }

      this.bitField |= 2;
      this.first = value;
      this.onChanged();
      return this;
   }

   public TraceRecordBuilder clearName() {
      this.bitField &= -3;
      // The name is reset to the default instance's name, not to a literal.
      this.first = TraceRecord.getDefaultInstance().getPayload();
      this.onChanged();
      return this;
   }

   public TraceRecordBuilder setNameBytes(ByteString value) {
      if (value == null) {
         throw new NullPointerException();
      }

      this.bitField |= 2;
      // The bytes are stored as given; getName decodes them later.
      this.first = value;
      this.onChanged();
      return this;
   }

   public boolean hasDetail() {
      return (this.bitField & 4) == 4;
   }

   /**
    * Reads from whichever holder is active, like getHeader.
    */
   public RuleSet10 getDetail() {
      if (this.detailBuilder == null) {
         return this.detail;
      }
      return this.detailBuilder.getMessage();
   }

   public TraceRecordBuilder setDetail(RuleSet10 value) {
      if (this.detailBuilder == null) {
         if (value == null) {
            throw new NullPointerException();
         }

         this.detail = value;
         this.onChanged();
         if (DynamicRulesManager_Factory.go != 0) {
            this.detailBuilder.setMessage(value);
         }
      } else {
         this.detailBuilder.setMessage(value);
      }

      this.bitField |= 4;
      return this;
   }

   public TraceRecordBuilder setDetail(DetailSettingsBuilder builderForValue) {
      if (this.detailBuilder == null) {
         this.detail = builderForValue.build();
         this.onChanged();
         if (DynamicRulesManager_Factory.go != 0) {
            this.detailBuilder.setMessage(builderForValue.build());
         }
      } else {
         this.detailBuilder.setMessage(builderForValue.build());
      }

      this.bitField |= 4;
      return this;
   }

   public TraceRecordBuilder mergeDetail(RuleSet10 value) {
      int go = DynamicRulesManager_Factory.go;
      if (this.detailBuilder == null) {
         // Mirrors mergeHeader: fields merge only into a present, non-default detail; otherwise
         // value replaces it.
         if ((this.bitField & 4) == 4 && this.detail != RuleSet10.getDefaultInstance()) {
            this.detail = RuleSet10.newBuilder(this.detail)
               .mergeFrom(value)
               .buildPartial();
            if (go != 0) {
               this.detail = value;
            }
         } else {
            this.detail = value;
         }

         this.onChanged();
         if (go != 0) {
            this.detailBuilder.mergeFrom(value);
         }
      } else {
         this.detailBuilder.mergeFrom(value);
      }

      this.bitField |= 4;
      return this;
   }

   public TraceRecordBuilder clearDetail() {
      // Resets the detail in the active holder and drops the 4 bit.
      if (this.detailBuilder == null) {
         this.detail = RuleSet10.getDefaultInstance();
         this.onChanged();
         if (DynamicRulesManager_Factory.go != 0) {
            this.detailBuilder.clear();
         }
      } else {
         this.detailBuilder.clear();
      }

      this.bitField &= -5;
      return this;
   }

   public DetailSettingsBuilder getDetailBuilder() {
      // Marks the detail present and switches this field to nested-builder mode for good.
      this.bitField |= 4;
      this.onChanged();
      return this.getDetailFieldBuilder().getBuilder();
   }

   public DetailSettingsOrBuilder getDetailOrBuilder() {
      return this.detailBuilder != null ? this.detailBuilder.getMessageOrBuilder() : this.detail;
   }

   private SingleFieldBuilder<RuleSet10, DetailSettingsBuilder, DetailSettingsOrBuilder> getDetailFieldBuilder() {
      if (this.detailBuilder == null) {
         // Hands the current detail to a new SingleFieldBuilder and nulls the plain field, as
         // getHeaderFieldBuilder does for the header.
         this.detailBuilder = new SingleFieldBuilder<>(this.detail, this.getParentForChildren(), this.isClean());
         this.detail = null;
      }

      return this.detailBuilder;
   }

   static TraceRecordBuilder newBuilder() {
      return create();
   }

   /**
    * The marker argument is not read; construction is the same as through the parent-taking
    * constructor.
    */
   TraceRecordBuilder(Object parent, BuilderAccess marker) {
      this(parent);
   }
}
