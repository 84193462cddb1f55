/*
 * Builds RequestData protocol buffer messages. It holds a nested Header segment, enabled and
 * active flags, name and value strings, a count, a repeated list of name/value pairs and a flagged
 * flag, and records which fields are present as bits in hasBits. Setters and the mergeFrom
 * overloads fill these fields and call onChanged. buildPartial copies them into a new RequestData
 * and translates the builder's bits into the message's bit layout. The segment and the pairs each
 * live either as a plain value or inside a lazily created nested field builder, so every accessor
 * first checks which form is current.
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
import java.util.Collections;
import java.util.List;

/**
 * Builder for RequestData, even though its name suggests a header. Each field's getter, setter and
 * clear method reads or changes both the field value and its bit in hasBits, so they must stay in
 * step.
 */
public final class HeaderBuilder2 extends GeneratedMessage.Builder<HeaderBuilder2> implements HeaderOrBuilder2 {
   /**
    * Bit layout: 1 segment, 2 enabled, 4 active, 8 name, 16 value, 32 count, 128 flagged. Bit 64
    * is not a presence bit; it means the pairs list is a private ArrayList that this builder may
    * modify in place.
    */
   private int hasBits;
   /**
    * Plain form of the segment, used only while segmentBuilder is null; getSegmentFieldBuilder
    * sets it to null once the nested builder takes over.
    */
   private Header segment;
   private SingleFieldBuilder<Header, HeaderBuilder, HeaderOrBuilder> segmentBuilder;
   private boolean enabled;
   private boolean active;
   /**
    * Holds either a String or a ByteString; getName and getNameBytes convert between the two on
    * demand and cache the result here.
    */
   private Object name;
   private Object value;
   private int count;
   /**
    * May be a shared immutable list, such as the empty list or a list adopted from another
    * message, until ensurePairsIsMutable copies it and sets bit 64.
    */
   private List<Common.NameValuePair> pairs;
   private RepeatedFieldBuilder<Common.NameValuePair, Common.NameValuePair.Builder, Common.NameValuePairOrBuilder> pairsBuilder;
   private boolean flagged;

   public static final Descriptors.Descriptor descriptor() {
      return CommonProtoFiles.getRequestDataDescriptor();
   }

   protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
      // Binds the RequestData message class and this builder class to the field accessor table,
      // which reflection-based access uses to find each field.
      return CommonProtoFiles.getRequestDataAccessorTable().ensureFieldAccessorsInitialized(RequestData.class, HeaderBuilder2.class);
   }

   private HeaderBuilder2() {
      this.segment = Header.getDefaultInstance();
      this.name = "";
      this.value = "";
      this.pairs = Collections.emptyList();
      // Creating the nested builders here means the plain segment and pairs fields start out null
      // whenever RequestData asks for field builders to always be used.
      this.maybeInitBuilders();
   }

   private HeaderBuilder2(Object parent) {
      super(ConfigMessage.asParent(parent));
      this.segment = Header.getDefaultInstance();
      this.name = "";
      this.value = "";
      this.pairs = Collections.emptyList();
      this.maybeInitBuilders();
   }

   // Creates the nested field builders up front when the message asks for it.
   private void maybeInitBuilders() {
      if(RequestData.isAlwaysUseFieldBuilders()) {
         this.getSegmentFieldBuilder();
         this.getPairsFieldBuilder();
      }

   }

   private static HeaderBuilder2 newBuilder() {
      return new HeaderBuilder2();
   }

   @Override
   public HeaderBuilder2 clear() {
      int marker = DynamicRulesManager_Factory.BuilderMarker;
      super.clear();
      if(this.segmentBuilder == null) {
         this.segment = Header.getDefaultInstance();
         if(marker != 0) {
            this.segmentBuilder.clear();
         }
      } else {
         this.segmentBuilder.clear();
      }

      // Each mask is the complement of one bit: -2 is ~1 and clears only the segment bit, and -129
      // is ~128 and clears only the flagged bit.
      this.hasBits &= -2;
      this.enabled = false;
      this.hasBits &= -3;
      this.active = false;
      this.hasBits &= -5;
      this.name = "";
      this.hasBits &= -9;
      this.value = "";
      this.hasBits &= -17;
      this.count = 0;
      this.hasBits &= -33;
      if(this.pairsBuilder == null) {
         this.pairs = Collections.emptyList();
         // Clearing bit 64 marks the shared empty list as not owned, so the next add copies it
         // into a fresh ArrayList instead of failing on the immutable list.
         this.hasBits &= -65;
         if(marker != 0) {
            this.pairsBuilder.clear();
         }
      } else {
         this.pairsBuilder.clear();
      }

      this.flagged = false;
      this.hasBits &= -129;
      return this;
   }

   @Override
   public HeaderBuilder2 clone() {
      // Snapshots the current state into a message and merges it into a new builder. buildPartial
      // also clears this builder's bit 64, so both builders copy the pairs list before their next
      // edit.
      return newBuilder().mergeFrom(this.buildPartial());
   }

   public Descriptors.Descriptor getDescriptorForType() {
      return CommonProtoFiles.getRequestDataDescriptor();
   }

   @Override
   public RequestData getDefaultInstanceForType() {
      return RequestData.getDefaultInstance();
   }

   @Override
   public RequestData build() {
      RequestData data = this.buildPartial();
      // Delegates the required-field check to the built message and throws when that check fails.
      if(!data.isInitialized()) {
         throw newUninitializedMessageException(data);
      } else {
         return data;
      }
   }

   @Override
   public RequestData buildPartial() {
      int marker = DynamicRulesManager_Factory.BuilderMarker;
      RequestData xapmConfig = new RequestData(this, (ConstructorMarker2) null);
      // Collects presence bits in the message's own layout, which differs from hasBits for the
      // flagged field.
      int bitField = 0;
      int from = this.hasBits;
      // Worked example: hasBits 129 (segment and flagged set) gives bitField 1 | 64 = 65, because
      // builder bit 128 becomes message bit 64.
      if((from & 1) == 1) {
         bitField |= 1;
      }

      if(this.segmentBuilder == null) {
         RequestData.setSegment(xapmConfig, this.segment);
         if(marker != 0) {
            RequestData.setSegment(xapmConfig, (Header)this.segmentBuilder.build());
         }
      } else {
         RequestData.setSegment(xapmConfig, (Header)this.segmentBuilder.build());
      }

      if((from & 2) == 2) {
         bitField |= 2;
      }

      // Scalar values are copied whether or not their presence bit is set; the bits alone tell the
      // message which fields count as present.
      RequestData.setEnabled(xapmConfig, this.enabled);
      if((from & 4) == 4) {
         bitField |= 4;
      }

      RequestData.setActive(xapmConfig, this.active);
      if((from & 8) == 8) {
         bitField |= 8;
      }

      RequestData.setName(xapmConfig, this.name);
      if((from & 16) == 16) {
         bitField |= 16;
      }

      RequestData.setValue(xapmConfig, this.value);
      if((from & 32) == 32) {
         bitField |= 32;
      }

      RequestData.setCount(xapmConfig, this.count);
      if(this.pairsBuilder == null) {
         // Hands the list to the message as an unmodifiable wrapper and gives up ownership. Any
         // later edit through this builder then copies the list first, so the built message never
         // changes after the fact.
         if((this.hasBits & 64) == 64) {
            this.pairs = Collections.unmodifiableList(this.pairs);
            this.hasBits &= -65;
         }

         RequestData.setPairs(xapmConfig, this.pairs);
         if(marker != 0) {
            RequestData.setPairs(xapmConfig, this.pairsBuilder.build());
         }
      } else {
         RequestData.setPairs(xapmConfig, this.pairsBuilder.build());
      }

      // Builder bit 64 tracks list ownership and has no message counterpart, so builder bit 128
      // moves down to message bit 64.
      if((from & 128) == 128) {
         bitField |= 64;
      }

      RequestData.setFlagged(xapmConfig, this.flagged);
      RequestData.setBitField(xapmConfig, bitField);
      this.onBuilt();
      return xapmConfig;
   }

   @Override
   public HeaderBuilder2 mergeFrom(Message other) {
      // Routes messages of the same type to the field-by-field merge; any other message type goes
      // through the generic reflection-based merge in the superclass.
      if(other instanceof RequestData) {
         return this.mergeFrom((RequestData)other);
      }
      super.mergeFrom(other);
      return this;
   }

   public HeaderBuilder2 mergeFrom(RequestData other) {
      int marker = DynamicRulesManager_Factory.BuilderMarker;
      // An identity check against the shared default instance: a default message has no present
      // fields, so there is nothing to merge.
      if(other == RequestData.getDefaultInstance()) {
         return this;
      } else {
         // Only fields present in other are merged. Scalars and strings overwrite the current
         // value, the segment is merged recursively, and pairs are appended.
         if(other.hasSegment()) {
            this.mergeSegment(other.getSegment());
         }

         if(other.hasEnabled()) {
            this.setEnabled(other.getEnabled());
         }

         if(other.hasActive()) {
            this.setActive(other.getActive());
         }

         if(other.hasName()) {
            // Copies the other message's stored name object directly, whether String or
            // ByteString, so no UTF-8 conversion happens during the merge.
            this.hasBits |= 8;
            this.name = RequestData.getNameField(other);
            this.onChanged();
         }

         if(other.hasValue()) {
            this.hasBits |= 16;
            this.value = RequestData.getValueField(other);
            this.onChanged();
         }

         if(other.hasCount()) {
            this.setCount(other.getCount());
         }

         mergePairs: {
            if(this.pairsBuilder == null) {
               if(!RequestData.getPairsField(other).isEmpty()) {
                  // When this builder has no pairs yet, it adopts the other message's list without
                  // copying. Bit 64 is cleared so that any later edit copies the list instead of
                  // changing the other message.
                  if(this.pairs.isEmpty()) {
                     this.pairs = RequestData.getPairsField(other);
                     this.hasBits &= -65;
                     if(marker != 0) {
                        this.ensurePairsIsMutable();
                        this.pairs.addAll(RequestData.getPairsField(other));
                     }
                  } else {
                     // Otherwise the incoming pairs are appended after the existing ones, so
                     // merging two messages with 2 and 3 pairs gives 5 in that order.
                     this.ensurePairsIsMutable();
                     this.pairs.addAll(RequestData.getPairsField(other));
                  }

                  this.onChanged();
                  if(marker == 0) {
                     break mergePairs;
                  }
               }
            }

            if(!RequestData.getPairsField(other).isEmpty()) {
               // An empty nested builder is thrown away and the incoming list adopted directly. A
               // new nested builder is created only when isAlwaysUseFieldBuildersCheck returns
               // true, otherwise the plain list form is used from then on.
               if(this.pairsBuilder.isEmpty()) {
                  this.pairsBuilder.dispose();
                  this.pairsBuilder = null;
                  this.pairs = RequestData.getPairsField(other);
                  this.hasBits &= -65;
                  this.pairsBuilder = RequestData.isAlwaysUseFieldBuilders()?this.getPairsFieldBuilder():null;
                  if(marker != 0) {
                     this.pairsBuilder.addAllMessages(RequestData.getPairsField(other));
                  }
               } else {
                  this.pairsBuilder.addAllMessages(RequestData.getPairsField(other));
               }
            }
         }

         if(other.hasFlagged()) {
            this.setFlagged(other.getFlagged());
         }

         // Keeps fields this message type does not recognise, so they are not lost when the merged
         // result is serialised again.
         this.mergeUnknownFields(other.getUnknownFields());
         return this;
      }
   }

   /**
    * No fields are checked here, so this builder always reports itself as initialized.
    */
   public final boolean isInitialized() {
      return true;
   }

   @Override
   public HeaderBuilder2 mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      RequestData parsedMessage = null;

      try {
         // Parses into a separate message first and merges it afterwards, so the fields of this
         // builder are changed only in the finally block.
         parsedMessage = (RequestData) RequestData.PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException invalidProtocolBufferException) {
         // On a protocol error the partly parsed message is kept and still merged by the finally
         // block before the exception is rethrown, so the builder may hold some of the input's
         // fields. Other IOExceptions leave parsedMessage null and merge nothing.
         parsedMessage = (RequestData) invalidProtocolBufferException.getUnfinishedMessage();
         throw invalidProtocolBufferException;
      } finally {
         if(parsedMessage != null) {
            this.mergeFrom(parsedMessage);
         }

      }

      return this;
   }

   public boolean hasSegment() {
      return (this.hasBits & 1) == 1;
   }

   public Header getSegment() {
      // Reads from whichever form is current; in builder form getMessage returns the nested
      // builder's current message.
      return this.segmentBuilder == null?this.segment:(Header)this.segmentBuilder.getMessage();
   }

   public HeaderBuilder2 setSegment(Header value) {
      int marker = DynamicRulesManager_Factory.BuilderMarker;
      if(this.segmentBuilder == null) {
         // Null is rejected here in the plain form; in builder form the check is left to the
         // nested builder.
         if(value == null) {
            throw new NullPointerException();
         }

         this.segment = value;
         this.onChanged();
         if(marker != 0) {
            this.segmentBuilder.setMessage(value);
         }
      } else {
         this.segmentBuilder.setMessage(value);
      }

      this.hasBits |= 1;
      return this;
   }

   public HeaderBuilder2 setSegment(HeaderBuilder builderForValue) {
      if(this.segmentBuilder == null) {
         // The given builder is built at once, so later changes to it do not reach this field.
         this.segment = builderForValue.build();
         this.onChanged();
         if(DynamicRulesManager_Factory.BuilderMarker != 0) {
            this.segmentBuilder.setMessage(builderForValue.build());
         }
      } else {
         this.segmentBuilder.setMessage(builderForValue.build());
      }

      this.hasBits |= 1;
      return this;
   }

   public HeaderBuilder2 mergeSegment(Header value) {
      int marker = DynamicRulesManager_Factory.BuilderMarker;
      if(this.segmentBuilder == null) {
         // Merges into the current segment only when one has been set and it is not the shared
         // default instance. For example, with no segment set, the incoming value simply replaces
         // the default.
         if((this.hasBits & 1) == 1 && this.segment != Header.getDefaultInstance()) {
            // Builds a merged copy of the current segment, leaving the existing Header instance
            // unchanged.
            this.segment = Header.newBuilder(this.segment).mergeFromConfigNode(value).buildPartial();
            if(marker != 0) {
               this.segment = value;
            }
         } else {
            this.segment = value;
         }

         this.onChanged();
         if(marker != 0) {
            this.segmentBuilder.mergeFrom(value);
         }
      } else {
         this.segmentBuilder.mergeFrom(value);
      }

      this.hasBits |= 1;
      return this;
   }

   public HeaderBuilder2 clearSegment() {
      if(this.segmentBuilder == null) {
         this.segment = Header.getDefaultInstance();
         this.onChanged();
         if(DynamicRulesManager_Factory.BuilderMarker != 0) {
            this.segmentBuilder.clear();
         }
      } else {
         this.segmentBuilder.clear();
      }

      // Clearing bit 1 makes hasSegment false; getSegment then returns the default instance in
      // plain form, or the cleared nested builder's message.
      this.hasBits &= -2;
      return this;
   }

   public HeaderBuilder getSegmentBuilder() {
      // Marks the segment present before the caller edits it, since edits made through the
      // returned builder would otherwise not set the bit.
      this.hasBits |= 1;
      this.onChanged();
      // Switches the segment to builder form permanently; later reads and writes go through
      // segmentBuilder.
      return (HeaderBuilder) this.getSegmentFieldBuilder().getBuilder();
   }

   public HeaderOrBuilder getSegmentOrBuilder() {
      // In plain form the stored Header is itself the read-only view.
      return (HeaderOrBuilder)(this.segmentBuilder != null?(HeaderOrBuilder) this.segmentBuilder.getMessageOrBuilder():this.segment);
   }

   private SingleFieldBuilder<Header, HeaderBuilder, HeaderOrBuilder> getSegmentFieldBuilder() {
      if(this.segmentBuilder == null) {
         // Moves the current segment into the nested builder and drops the plain copy, so the
         // nested builder becomes the only place the value is stored.
         this.segmentBuilder = new SingleFieldBuilder(this.segment, this.getParentForChildren(), this.isClean());
         this.segment = null;
      }

      return this.segmentBuilder;
   }

   public boolean hasEnabled() {
      return (this.hasBits & 2) == 2;
   }

   public boolean getEnabled() {
      return this.enabled;
   }

   public HeaderBuilder2 setEnabled(boolean value) {
      this.hasBits |= 2;
      this.enabled = value;
      this.onChanged();
      return this;
   }

   public HeaderBuilder2 clearEnabled() {
      this.hasBits &= -3;
      this.enabled = false;
      this.onChanged();
      return this;
   }

   public boolean hasActive() {
      return (this.hasBits & 4) == 4;
   }

   public boolean getActive() {
      return this.active;
   }

   public HeaderBuilder2 setActive(boolean value) {
      this.hasBits |= 4;
      this.active = value;
      this.onChanged();
      return this;
   }

   public HeaderBuilder2 clearActive() {
      this.hasBits &= -5;
      this.active = false;
      this.onChanged();
      return this;
   }

   public boolean hasName() {
      return (this.hasBits & 8) == 8;
   }

   public String getName() {
      Object ref = this.name;
      // A ByteString is decoded as UTF-8 once and the String is cached, so a name set as bytes
      // turns into a String on first read.
      if(!(ref instanceof String)) {
         ByteString bs = (ByteString)ref;
         String s = bs.toStringUtf8();
         this.name = s;
         return s;
      } else {
         return (String)ref;
      }
   }

   public ByteString getNameBytes() {
      Object ref = this.name;
      if(ref instanceof String) {
         // The reverse conversion: the String is encoded once and the ByteString cached, so
         // alternating calls do not re-encode every time.
         ByteString b = ByteString.copyFromUtf8((String)ref);
         this.name = b;
         return b;
      } else {
         return (ByteString)ref;
      }
   }

   public HeaderBuilder2 setName(String value) {
      if(value == null) {
         throw new NullPointerException();
      } else {
         this.hasBits |= 8;
         this.name = value;
         this.onChanged();
         return this;
      }
   }

   public HeaderBuilder2 clearName() {
      this.hasBits &= -9;
      // Resets to the default message's name rather than to a literal, so the cleared value always
      // matches the default.
      this.name = RequestData.getDefaultInstance().getName();
      this.onChanged();
      return this;
   }

   public HeaderBuilder2 setNameBytes(ByteString value) {
      if(value == null) {
         throw new NullPointerException();
      } else {
         this.hasBits |= 8;
         this.name = value;
         this.onChanged();
         return this;
      }
   }

   public boolean hasValue() {
      return (this.hasBits & 16) == 16;
   }

   public String getValue() {
      Object ref = this.value;
      if(!(ref instanceof String)) {
         ByteString bs = (ByteString)ref;
         String s = bs.toStringUtf8();
         this.value = s;
         return s;
      } else {
         return (String)ref;
      }
   }

   public ByteString getValueBytes() {
      Object ref = this.value;
      if(ref instanceof String) {
         ByteString b = ByteString.copyFromUtf8((String)ref);
         this.value = b;
         return b;
      } else {
         return (ByteString)ref;
      }
   }

   public HeaderBuilder2 setValue(String value) {
      if(value == null) {
         throw new NullPointerException();
      } else {
         this.hasBits |= 16;
         this.value = value;
         this.onChanged();
         return this;
      }
   }

   public HeaderBuilder2 clearValue() {
      this.hasBits &= -17;
      // Same rule as clearName: the value resets to the default message's value and bit 16 is
      // cleared.
      this.value = RequestData.getDefaultInstance().getValue();
      this.onChanged();
      return this;
   }

   public HeaderBuilder2 setValueBytes(ByteString value) {
      if(value == null) {
         throw new NullPointerException();
      } else {
         this.hasBits |= 16;
         this.value = value;
         this.onChanged();
         return this;
      }
   }

   public boolean hasCount() {
      return (this.hasBits & 32) == 32;
   }

   public int getCount() {
      return this.count;
   }

   public HeaderBuilder2 setCount(int value) {
      this.hasBits |= 32;
      this.count = value;
      this.onChanged();
      return this;
   }

   public HeaderBuilder2 clearCount() {
      this.hasBits &= -33;
      this.count = 0;
      this.onChanged();
      return this;
   }

   private void ensurePairsIsMutable() {
      // Copy-on-write: the list is copied into a new ArrayList only when it is not already owned.
      // Once bit 64 is set, further edits change it in place until buildPartial or clear hands it
      // off again.
      if((this.hasBits & 64) != 64) {
         this.pairs = new ArrayList(this.pairs);
         this.hasBits |= 64;
      }

   }

   public List<Common.NameValuePair> getPairsList() {
      // The plain form is returned as an unmodifiable view, so callers cannot bypass the ownership
      // bit by editing it.
      return (List)(this.pairsBuilder == null?Collections.unmodifiableList(this.pairs): this.pairsBuilder.getMessageList());
   }

   public int getPairsCount() {
      return this.pairsBuilder == null?this.pairs.size(): this.pairsBuilder.getCount();
   }

   public Common.NameValuePair getPairs(int index) {
      // An index outside 0 to getPairsCount()-1 fails with the list's or the nested builder's
      // exception.
      return this.pairsBuilder == null?(Common.NameValuePair)this.pairs.get(index):(Common.NameValuePair)this.pairsBuilder.getMessage(index);
   }

   public HeaderBuilder2 setPairs(int index, Common.NameValuePair value) {
      if(this.pairsBuilder == null) {
         if(value == null) {
            throw new NullPointerException();
         }

         this.ensurePairsIsMutable();
         // set replaces an element in place; the list length stays the same.
         this.pairs.set(index, value);
         this.onChanged();
         if(DynamicRulesManager_Factory.BuilderMarker == 0) {
            return this;
         }
      }

      this.pairsBuilder.setMessage(index, value);
      return this;
   }

   public HeaderBuilder2 setPairs(int index, Common.NameValuePair.Builder builderForValue) {
      if(this.pairsBuilder == null) {
         this.ensurePairsIsMutable();
         this.pairs.set(index, builderForValue.build());
         this.onChanged();
         if(DynamicRulesManager_Factory.BuilderMarker == 0) {
            return this;
         }
      }

      this.pairsBuilder.setMessage(index, builderForValue.build());
      return this;
   }

   public HeaderBuilder2 addPairs(Common.NameValuePair value) {
      if(this.pairsBuilder == null) {
         if(value == null) {
            throw new NullPointerException();
         }

         this.ensurePairsIsMutable();
         this.pairs.add(value);
         this.onChanged();
         if(DynamicRulesManager_Factory.BuilderMarker == 0) {
            return this;
         }
      }

      this.pairsBuilder.addMessage(value);
      return this;
   }

   public HeaderBuilder2 addPairs(int index, Common.NameValuePair value) {
      if(this.pairsBuilder == null) {
         if(value == null) {
            throw new NullPointerException();
         }

         this.ensurePairsIsMutable();
         this.pairs.add(index, value);
         this.onChanged();
         if(DynamicRulesManager_Factory.BuilderMarker == 0) {
            return this;
         }
      }

      this.pairsBuilder.addMessage(index, value);
      return this;
   }

   public HeaderBuilder2 addPairs(Common.NameValuePair.Builder builderForValue) {
      if(this.pairsBuilder == null) {
         this.ensurePairsIsMutable();
         this.pairs.add(builderForValue.build());
         this.onChanged();
         if(DynamicRulesManager_Factory.BuilderMarker == 0) {
            return this;
         }
      }

      this.pairsBuilder.addMessage(builderForValue.build());
      return this;
   }

   public HeaderBuilder2 addPairs(int index, Common.NameValuePair.Builder builderForValue) {
      if(this.pairsBuilder == null) {
         this.ensurePairsIsMutable();
         this.pairs.add(index, builderForValue.build());
         this.onChanged();
         if(DynamicRulesManager_Factory.BuilderMarker == 0) {
            return this;
         }
      }

      this.pairsBuilder.addMessage(index, builderForValue.build());
      return this;
   }

   public HeaderBuilder2 addAllPairs(Iterable<? extends Common.NameValuePair> values) {
      if(this.pairsBuilder == null) {
         this.ensurePairsIsMutable();
         // Copies each element of values onto the end of the now-owned list.
         GeneratedMessage.Builder.addAll(values, this.pairs);
         this.onChanged();
         if(DynamicRulesManager_Factory.BuilderMarker == 0) {
            return this;
         }
      }

      this.pairsBuilder.addAllMessages(values);
      return this;
   }

   public HeaderBuilder2 clearPairs() {
      if(this.pairsBuilder == null) {
         // Goes back to the shared empty list and clears bit 64, rather than emptying the old
         // list, which may still be shared.
         this.pairs = Collections.emptyList();
         this.hasBits &= -65;
         this.onChanged();
         if(DynamicRulesManager_Factory.BuilderMarker == 0) {
            return this;
         }
      }

      this.pairsBuilder.clear();
      return this;
   }

   public HeaderBuilder2 removePairs(int index) {
      if(this.pairsBuilder == null) {
         this.ensurePairsIsMutable();
         // remove shifts later pairs down one index, so indexes taken earlier may no longer match.
         this.pairs.remove(index);
         this.onChanged();
         if(DynamicRulesManager_Factory.BuilderMarker == 0) {
            return this;
         }
      }

      this.pairsBuilder.remove(index);
      return this;
   }

   /**
    * Switches the pairs to builder form permanently, so that edits through the returned element
    * builder appear in the next build.
    */
   public Common.NameValuePair.Builder getPairsBuilder(int index) {
      return (Common.NameValuePair.Builder)this.getPairsFieldBuilder().getBuilder(index);
   }

   /**
    * In plain form each stored pair is its own read-only view.
    */
   public Common.NameValuePairOrBuilder getPairsOrBuilder(int index) {
      return (Common.NameValuePairOrBuilder)(this.pairsBuilder == null? this.pairs.get(index): (Common.NameValuePairOrBuilder) this.pairsBuilder.getMessageOrBuilder(index));
   }

   public List<? extends Common.NameValuePairOrBuilder> getPairsOrBuilderList() {
      return this.pairsBuilder != null?this.pairsBuilder.getMessageOrBuilderList():Collections.unmodifiableList(this.pairs);
   }

   public Common.NameValuePair.Builder addPairsBuilder() {
      // Appends a default pair and returns its builder; the new element appears in getPairsCount
      // at once.
      return (Common.NameValuePair.Builder)this.getPairsFieldBuilder().addBuilder(Common.NameValuePair.getDefaultInstance());
   }

   public Common.NameValuePair.Builder addPairsBuilder(int index) {
      return (Common.NameValuePair.Builder)this.getPairsFieldBuilder().addBuilder(index, Common.NameValuePair.getDefaultInstance());
   }

   public List<Common.NameValuePair.Builder> getPairsBuilderList() {
      return this.getPairsFieldBuilder().getBuilderList();
   }

   private RepeatedFieldBuilder<Common.NameValuePair, Common.NameValuePair.Builder, Common.NameValuePairOrBuilder> getPairsFieldBuilder() {
      if(this.pairsBuilder == null) {
         // Passes bit 64 so the nested builder knows whether it owns the list or must copy it
         // before editing; the plain field is then dropped.
         this.pairsBuilder = new RepeatedFieldBuilder(this.pairs, (this.hasBits & 64) == 64, this.getParentForChildren(), this.isClean());
         this.pairs = null;
      }

      return this.pairsBuilder;
   }

   public boolean hasFlagged() {
      return (this.hasBits & 128) == 128;
   }

   public boolean getFlagged() {
      return this.flagged;
   }

   public HeaderBuilder2 setFlagged(boolean value) {
      // Sets builder bit 128, which buildPartial turns into message bit 64.
      this.hasBits |= 128;
      this.flagged = value;
      this.onChanged();
      return this;
   }

   public HeaderBuilder2 clearFlagged() {
      this.hasBits &= -129;
      this.flagged = false;
      this.onChanged();
      return this;
   }

   /**
    * Package-level factory; the constructors are private or package-private, so this is how
    * callers get a fresh builder.
    */
   static HeaderBuilder2 create() {
      return newBuilder();
   }

   /**
    * Delegates to the parent-taking constructor and does not use the ConstructorMarker2 argument.
    */
   HeaderBuilder2(Object parent, ConstructorMarker2 marker) {
      this(parent);
   }
}
