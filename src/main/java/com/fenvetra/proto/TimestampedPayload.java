/*
 * Holds a protobuf message with two optional fields: a 64-bit integer under field 2 and a nested
 * ItemList message under field 3. It converts the message to and from the wire format. Parsing
 * sets a presence bit in bitField for each field it meets and keeps unrecognised tags as unknown
 * fields. hasValue, hasPayload, writeTo and getSerializedSize all read those bits, so a field is
 * written exactly when its bit is set, even if its value equals the default. The static parse
 * methods go through PARSER, which the static initializer creates together with the empty default
 * instance.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.rest.controller.ControllerConfigOrBuilder;
import com.fenvetra.ee.rest.controller.ItemList;
import com.fenvetra.ee.rest.controller.MessageListBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

public final class TimestampedPayload extends GeneratedMessage implements TimestampedPayloadOrBuilder {

	   /**
	    * Shared empty message whose fields are set by initFields in the static initializer.
	    */
	   private static final TimestampedPayload DEFAULT_INSTANCE;
	   public static Parser<TimestampedPayload> PARSER;
	   private final UnknownFieldSet unknownFields;
	   public static final int VALUE_FIELD_NUMBER = 2;
	   private long value;
	   public static final int PAYLOAD_FIELD_NUMBER = 3;
	   /**
	    * Starts as the default ItemList instance, so getPayload returns an empty message rather
	    * than null when field 3 is absent.
	    */
	   private ItemList payload;
	   /**
	    * Presence bits: 1 means value was read or set, and 2 means payload was.
	    */
	   private int bitField;
	   private byte memoizedIsInitialized = -1;
	   /**
	    * Size cache, where -1 means not computed. setValue, setDetail and setBitField do not reset
	    * it.
	    */
	   private int memoizedSerializedSize = -1;
	   private static final long serialVersionUID = 0L;

	   private TimestampedPayload(GeneratedMessage.Builder<?> builder) {
	      super(builder);
	      this.unknownFields = builder.getUnknownFields();
	   }

	   private TimestampedPayload(boolean noInit) {
	      this.unknownFields = UnknownFieldSet.getDefaultInstance();
	   }

	   public static TimestampedPayload getDefaultInstance() {
	      return DEFAULT_INSTANCE;
	   }

	   public TimestampedPayload getDefaultInstanceValue() {
	      return DEFAULT_INSTANCE;
	   }

	   public final UnknownFieldSet getUnknownFields() {
	      return this.unknownFields;
	   }

	   /**
	    * Tag 16 is field 2 as a varint (2 << 3 | 0), and tag 26 is field 3 length-delimited (3 <<
	    * 3 | 2). Tag 0 means the input has ended, and other tags go to parseUnknownField.
	    */
	   private TimestampedPayload(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
	      super();
	      int controlFlag = DynamicRulesManager_Factory.controlFlag;
	      this.initFields();
	      int mutableBitField = 0;
	      UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();

	      try {
	         boolean done = false;
	         do {
	            // Returning here still runs the finally block, so unknownFields is assigned on
	            // every exit.
	            if (done) {
	               return;
	            }
	            int tag = input.readTag();
	            payloadField: {
	               valueField: {
	                  switch(tag) {
	                  case 0:
	                     done = true;
	                     if (controlFlag != 0) {
	                        break;
	                     }
	                     continue;
	                  case 16:
	                     break valueField;
	                  case 26:
	                     break payloadField;
	                  default:
	                     break;
	                  }
	                  // A false result means the tag ended the message, so parsing stops just as
	                  // it does for tag 0.
	                  if (this.parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
	                     continue;
	                  }

	                  done = true;
	                  if (controlFlag == 0) {
	                     continue;
	                  }
	               }
	               // If field 2 appears more than once, each read overwrites value, so the last
	               // occurrence wins.
	               this.bitField |= 1;
	               this.value = input.readInt64();
	               if (controlFlag == 0) {
	                  continue;
	               }
	            }
	            // A second tag-26 record is merged into the earlier payload instead of replacing
	            // it. The earlier payload seeds a builder, the new one is merged in, and
	            // buildPartial returns the combined result without an initialization check.
	            MessageListBuilder payloadBuilder = null;
	            if ((this.bitField & 2) == 2) {
	               payloadBuilder = this.payload.newBuilderFromThis();
	            }

	            this.payload = (ItemList)input.readMessage(ItemList.PARSER, extensionRegistry);
	            if (payloadBuilder != null) {
	               payloadBuilder.mergeFrom(this.payload);
	               this.payload = payloadBuilder.buildPartial();
	            }

	            // Bit 2 is set only after the read, so the merge check above reacts only to a
	            // payload from an earlier record.
	            this.bitField |= 2;
	         } while(controlFlag == 0);
	      } catch (InvalidProtocolBufferException e) {
	         // The exception carries the partly parsed message for callers to inspect.
	         throw e.setUnfinishedMessage(this);
	      } catch (IOException e) {
	         // Other I/O errors are rewrapped so that every failure surfaces as
	         // InvalidProtocolBufferException with the partial message.
	         throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
	      } finally {
	         this.unknownFields = unknownFieldsBuilder.build();
	         this.makeExtensionsImmutable();
	      }

	   }

	   public static final Descriptors.Descriptor getDescriptor() {
	      return ProtoDescriptors3.timestampedPayloadDescriptor();
	   }

	   protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
	      // Binds the reflective accessors to this class and TimestampedPayloadBuilder.
	      return ProtoDescriptors3.timestampedPayloadFieldAccessorTable().ensureFieldAccessorsInitialized(TimestampedPayload.class, TimestampedPayloadBuilder.class);
	   }

	   public Parser<TimestampedPayload> getParserForType() {
	      return PARSER;
	   }

	   /**
	    * Tells an explicit 0 apart from an absent field; getValue returns 0 in both cases.
	    */
	   public boolean hasValue() {
	      return (this.bitField & 1) == 1;
	   }

	   public long getValue() {
	      return this.value;
	   }

	   public boolean hasPayload() {
	      return (this.bitField & 2) == 2;
	   }

	   public ItemList getPayload() {
	      return this.payload;
	   }

	   public ControllerConfigOrBuilder getPayloadOrBuilder() {
	      return this.payload;
	   }

	   /**
	    * Defaults for absent fields: 0 for value and the empty ItemList for payload.
	    */
	   private void initFields() {
	      this.value = 0L;
	      this.payload = ItemList.getDefaultInstance();
	   }

	   /**
	    * No required fields are checked, so this caches 1 and always returns true.
	    */
	   public final boolean isInitialized() {
	      byte initialized = this.memoizedIsInitialized;
	      if (initialized != -1) {
	         return initialized == 1;
	      } else {
	         this.memoizedIsInitialized = 1;
	         return true;
	      }
	   }

	   /**
	    * Writes value as int64 field 2 and then payload as field 3, each only when its presence
	    * bit is set, followed by the unknown fields.
	    */
	   public void writeTo(CodedOutputStream output) throws IOException {
	      this.getSerializedSize();
	      if ((this.bitField & 1) == 1) {
	         output.writeInt64(2, this.value);
	      }

	      if ((this.bitField & 2) == 2) {
	         output.writeMessage(3, this.payload);
	      }

	      this.getUnknownFields().writeTo(output);
	   }

	   /**
	    * Worked sizes: value 300 costs a tag byte plus a two-byte varint, 3 bytes in all. A
	    * negative value needs the full ten-byte varint, 11 bytes. A 4-byte payload adds 1 + 1 + 4
	    * = 6.
	    */
	   public int getSerializedSize() {
	      int size = this.memoizedSerializedSize;
	      if (size != -1) {
	         return size;
	      } else {
	         size = 0;
	         if ((this.bitField & 1) == 1) {
	            size += CodedOutputStream.computeInt64Size(2, this.value);
	         }

	         if ((this.bitField & 2) == 2) {
	            size += CodedOutputStream.computeMessageSize(3, this.payload);
	         }

	         size += this.getUnknownFields().getSerializedSize();
	         this.memoizedSerializedSize = size;
	         return size;
	      }
	   }

	   @Override
	   protected Object writeReplace() throws ObjectStreamException {
	      return super.writeReplace();
	   }

	   /**
	    * Every parseFrom overload delegates to PARSER and casts the result; malformed input raises
	    * InvalidProtocolBufferException.
	    */
	   public static TimestampedPayload parseFrom(ByteString data) throws InvalidProtocolBufferException {
	      return (TimestampedPayload)PARSER.parseFrom(data);
	   }

	   public static TimestampedPayload parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
	      return (TimestampedPayload)PARSER.parseFrom(data, extensionRegistry);
	   }

	   public static TimestampedPayload parseFrom(byte[] data) throws InvalidProtocolBufferException {
	      return (TimestampedPayload)PARSER.parseFrom(data);
	   }

	   public static TimestampedPayload parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
	      return (TimestampedPayload)PARSER.parseFrom(data, extensionRegistry);
	   }

	   public static TimestampedPayload parseFrom(InputStream input) throws IOException {
	      return (TimestampedPayload)PARSER.parseFrom(input);
	   }

	   public static TimestampedPayload parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
	      return (TimestampedPayload)PARSER.parseFrom(input, extensionRegistry);
	   }

	   /**
	    * Reads a varint length and then that many bytes, which allows several messages to share
	    * one stream.
	    */
	   public static TimestampedPayload parseDelimitedFrom(InputStream input) throws IOException {
	      return (TimestampedPayload)PARSER.parseDelimitedFrom(input);
	   }

	   public static TimestampedPayload parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
	      return (TimestampedPayload)PARSER.parseDelimitedFrom(input, extensionRegistry);
	   }

	   public static TimestampedPayload parseFrom(CodedInputStream input) throws IOException {
	      return (TimestampedPayload)PARSER.parseFrom(input);
	   }

	   public static TimestampedPayload parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
	      throws IOException {
	      return (TimestampedPayload)PARSER.parseFrom(input, extensionRegistry);
	   }

	   public static TimestampedPayloadBuilder newBuilder() {
	      return TimestampedPayloadBuilder.create();
	   }

	   public TimestampedPayloadBuilder newBuilderForType6() {
	      return newBuilder();
	   }

	   /**
	    * Seeds a fresh builder with the prototype's fields through mergeFrom.
	    */
	   public static TimestampedPayloadBuilder newBuilder(TimestampedPayload prototype) {
	      return newBuilder().mergeFrom(prototype);
	   }

	   public TimestampedPayloadBuilder newBuilderFromThis() {
	      return newBuilder(this);
	   }

	   /**
	    * Creates a builder bound to parent, passing null as the second argument.
	    */
	   protected TimestampedPayloadBuilder newBuilderWithParent(GeneratedMessage.BuilderParent parent) {
	      return new TimestampedPayloadBuilder(parent, null);
	   }

	   @Override
	   protected Message.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
	      return this.newBuilderWithParent(parent);
	   }

	   @Override
	   public Message.Builder toBuilder() {
	      return this.newBuilderFromThis();
	   }

	   @Override
	   public Message.Builder newBuilderForType() {
	      return this.newBuilderForType6();
	   }

	   @Override
	   public Message getDefaultInstanceForType() {
	      return this.getDefaultInstanceValue();
	   }

	   /**
	    * Package-visible path to the private parsing constructor; the marker argument is ignored.
	    */
	   TimestampedPayload(CodedInputStream input, ExtensionRegistryLite extensionRegistry, ConstructorMarker marker) throws InvalidProtocolBufferException {
	      this(input, extensionRegistry);
	   }

	   static boolean alwaysUseFieldBuilders() {
	      return alwaysUseFieldBuilders;
	   }

	   TimestampedPayload(GeneratedMessage.Builder builder, ConstructorMarker marker) {
	      this(builder);
	   }

	   /**
	    * Sets only the number: hasValue stays false and writeTo skips field 2 until setBitField
	    * sets bit 1.
	    */
	   static long setValue(TimestampedPayload message, long value) {
	      message.value = value;
	      return value;
	   }

	   /**
	    * Stores the given object as is and leaves bitField unchanged, so hasPayload depends on a
	    * separate setBitField call.
	    */
	   static ItemList setDetail(TimestampedPayload message, ItemList payload) {
	      message.payload = payload;
	      return payload;
	   }

	   /**
	    * Replaces all presence bits at once; for example, 3 marks both fields present and 0 marks
	    * neither.
	    */
	   static int setBitField(TimestampedPayload message, int bitField) {
	      message.bitField = bitField;
	      return bitField;
	   }

	   static {
	      // PARSER is created first, then the default instance, whose fields initFields fills in.
	      PARSER = new TimestampedPayloadParser();
	      DEFAULT_INSTANCE = new TimestampedPayload(true);
	      DEFAULT_INSTANCE.initFields();
	   }

}
