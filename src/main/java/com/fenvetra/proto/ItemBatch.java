/*
 * Holds a protobuf message whose only field is a repeated list of TimeWindowMessage entries under
 * field number 2, and converts it to and from the wire format. The stream constructor reads tags
 * until the input ends and appends each tag-18 record to a list, which it makes unmodifiable when
 * parsing stops. Every static parseFrom overload reaches that constructor through PARSER. writeTo
 * and getSerializedSize walk the same list in order and then append any unknown fields kept from
 * parsing; the byte count is cached after its first computation. The static initializer must run
 * first, because it creates PARSER and the shared empty default instance.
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

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ItemBatch extends GeneratedMessage implements ItemBatchOrBuilder {

	   /**
	    * Shared empty message returned by both default-instance getters; the static initializer
	    * gives it the immutable empty list.
	    */
	   private static final ItemBatch DEFAULT_INSTANCE;
	   public static Parser<ItemBatch> PARSER;
	   private final UnknownFieldSet unknownFields;
	   public static final int ITEMS_FIELD_NUMBER = 2;
	   private List<TimeWindowMessage> items;
	   /**
	    * Cache for isInitialized: -1 means not yet checked and 1 means initialized.
	    */
	   private byte memoizedIsInitialized = -1;
	   /**
	    * Byte count cached by getSerializedSize, with -1 meaning not yet computed. Only
	    * getSerializedSize writes this field, so changing items after the first size call leaves
	    * the cached size stale.
	    */
	   private int memoizedSerializedSize = -1;
	   private static final long serialVersionUID = 0L;

	   private ItemBatch(GeneratedMessage.Builder<?> builder) {
	      super(builder);
	      this.unknownFields = builder.getUnknownFields();
	   }

	   /**
	    * Only the static initializer calls this constructor. It leaves items null, so initFields
	    * must run before the instance is read.
	    */
	   private ItemBatch(boolean noInit) {
	      this.unknownFields = UnknownFieldSet.getDefaultInstance();
	   }

	   public static ItemBatch getDefaultInstance() {
	      return DEFAULT_INSTANCE;
	   }

	   public ItemBatch getDefaultInstanceValue() {
	      return DEFAULT_INSTANCE;
	   }

	   public final UnknownFieldSet getUnknownFields() {
	      return this.unknownFields;
	   }

	   /**
	    * Tag 18 is field 2 with wire type 2 (2 << 3 | 2), and tag 0 means the input has ended. Any
	    * other tag is offered to parseUnknownField, which records it in unknownFieldsBuilder.
	    */
	   private ItemBatch(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
	      super();
	      int controlFlag = DynamicRulesManager_Factory.controlFlag;
	      // Starting from the shared empty list means a message with no tag-18 record ends with
	      // zero items rather than null.
	      this.initFields();
	      // Bit 1 records that items has been swapped for a private ArrayList, since the empty
	      // list from initFields rejects add.
	      int mutableBitField = 0;
	      UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();

	      try {
	         boolean done = false;
	         do {
	            if (done) {
	               // This return still passes through the finally block, so the list is frozen and
	               // unknownFields is assigned on this exit too.
	               return;
	            }
	            int tag = input.readTag();
	            itemsField: {
	               switch(tag) {
	               case 0:
	                  // With controlFlag zero, the continue jumps to the while test and the next
	                  // pass returns at the top.
	                  done = true;
	                  if (controlFlag != 0) {
	                     break;
	                  }
	                  continue;
	               case 18:
	                  break itemsField;
	               default:
	                  break;
	               }
	               // A false result means the tag ends the message, such as an end-group tag, so
	               // parsing stops just as it does for tag 0.
	               if (this.parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
	                  continue;
	               }

	               done = true;
	               if (controlFlag == 0) {
	                  continue;
	               }
	            }
	            // Runs only for the first item: the immutable empty list is replaced by a growable
	            // one, and the bit makes later items reuse it.
	            if ((mutableBitField & 1) != 1) {
	               this.items = new ArrayList<>();
	               mutableBitField |= 1;
	            }

	            // Reads one length-prefixed TimeWindowMessage. Items keep their wire order, and
	            // repeated identical items are kept as separate entries.
	            this.items.add(input.readMessage(TimeWindowMessage.PARSER, extensionRegistry));
	         } while(controlFlag == 0);
	      } catch (InvalidProtocolBufferException e) {
	         // Attaches the partly built message so that callers can see what was read before the
	         // failure.
	         throw e.setUnfinishedMessage(this);
	      } catch (IOException e) {
	         // Other I/O errors are rewrapped, so every parse failure reaches callers as
	         // InvalidProtocolBufferException carrying the partial message.
	         throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
	      } finally {
	         // If no item was read, items is still the immutable empty list and needs no wrapping.
	         if ((mutableBitField & 1) == 1) {
	            this.items = Collections.unmodifiableList(this.items);
	         }

	         this.unknownFields = unknownFieldsBuilder.build();
	         this.makeExtensionsImmutable();
	      }

	   }

	   public static final Descriptors.Descriptor getDescriptor() {
	      return ProtoDescriptors3.itemBatchDescriptor();
	   }

	   protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
	      // Binds the reflective field accessors to this class and ItemBatchBuilder before they
	      // are used.
	      return ProtoDescriptors3.itemBatchFieldAccessorTable().ensureFieldAccessorsInitialized(ItemBatch.class, ItemBatchBuilder.class);
	   }

	   public Parser<ItemBatch> getParserForType() {
	      return PARSER;
	   }

	   /**
	    * Returns the stored list itself; after parsing it is unmodifiable, so callers cannot add
	    * to it.
	    */
	   public List<TimeWindowMessage> getItemsList() {
	      return this.items;
	   }

	   public List<? extends TimeWindowMessageOrBuilder> getItemsOrBuilderList() {
	      return this.items;
	   }

	   public int getItemCount() {
	      return this.items.size();
	   }

	   /**
	    * Throws IndexOutOfBoundsException for an index outside 0 to getItemCount() - 1.
	    */
	   public TimeWindowMessage getItems(int index) {
	      return this.items.get(index);
	   }

	   public TimeWindowMessageOrBuilder getItemsOrBuilder(int index) {
	      return this.items.get(index);
	   }

	   private void initFields() {
	      this.items = Collections.emptyList();
	   }

	   /**
	    * No required fields are checked, so the first call caches 1 and every call returns true.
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
	    * getSerializedSize runs first so the sizes are computed once before writing. With
	    * controlFlag zero, every item is then written as field 2 in list order, followed by the
	    * retained unknown fields.
	    */
	   public void writeTo(CodedOutputStream output) throws IOException {
	      int controlFlag = DynamicRulesManager_Factory.controlFlag;
	      this.getSerializedSize();

	      for(int index = 0; index < this.items.size(); ++index) {
	         output.writeMessage(2, this.items.get(index));
	         if (controlFlag != 0) {
	            break;
	         }
	      }

	      this.getUnknownFields().writeTo(output);
	   }

	   /**
	    * Each item costs one tag byte, a varint length and its own bytes. For example, items of 5
	    * and 200 bytes give (1 + 1 + 5) + (1 + 2 + 200) = 210 bytes, plus the unknown fields.
	    */
	   public int getSerializedSize() {
	      int controlFlag = DynamicRulesManager_Factory.controlFlag;
	      int size = this.memoizedSerializedSize;
	      if (size != -1) {
	         return size;
	      } else {
	         size = 0;

	         for(int index = 0; index < this.items.size(); ++index) {
	            size += CodedOutputStream.computeMessageSize(2, this.items.get(index));
	            if (controlFlag != 0) {
	               break;
	            }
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
	    * Every parseFrom overload hands its input to PARSER and casts the result; malformed bytes
	    * raise InvalidProtocolBufferException.
	    */
	   public static ItemBatch parseFrom(ByteString data) throws InvalidProtocolBufferException {
	      return (ItemBatch)PARSER.parseFrom(data);
	   }

	   public static ItemBatch parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
	      return (ItemBatch)PARSER.parseFrom(data, extensionRegistry);
	   }

	   public static ItemBatch parseFrom(byte[] data) throws InvalidProtocolBufferException {
	      return (ItemBatch)PARSER.parseFrom(data);
	   }

	   public static ItemBatch parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
	      return (ItemBatch)PARSER.parseFrom(data, extensionRegistry);
	   }

	   public static ItemBatch parseFrom(InputStream input) throws IOException {
	      return (ItemBatch)PARSER.parseFrom(input);
	   }

	   public static ItemBatch parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
	      return (ItemBatch)PARSER.parseFrom(input, extensionRegistry);
	   }

	   /**
	    * Reads a varint length prefix and then exactly that many bytes, so several messages can
	    * follow one another in a single stream.
	    */
	   public static ItemBatch parseDelimitedFrom(InputStream input) throws IOException {
	      return (ItemBatch)PARSER.parseDelimitedFrom(input);
	   }

	   public static ItemBatch parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
	      return (ItemBatch)PARSER.parseDelimitedFrom(input, extensionRegistry);
	   }

	   public static ItemBatch parseFrom(CodedInputStream input) throws IOException {
	      return (ItemBatch)PARSER.parseFrom(input);
	   }

	   public static ItemBatch parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
	      throws IOException {
	      return (ItemBatch)PARSER.parseFrom(input, extensionRegistry);
	   }

	   public static ItemBatchBuilder newBuilder() {
	      return ItemBatchBuilder.create();
	   }

	   public ItemBatchBuilder newBuilderForType8() {
	      return newBuilder();
	   }

	   /**
	    * Copies the prototype's fields into a fresh builder through mergeFrom, leaving the
	    * prototype unchanged.
	    */
	   public static ItemBatchBuilder newBuilder(ItemBatch prototype) {
	      return newBuilder().mergeFrom(prototype);
	   }

	   public ItemBatchBuilder newBuilderFromThis() {
	      return newBuilder(this);
	   }

	   /**
	    * Creates a builder bound to the given parent, passing null as the second constructor
	    * argument.
	    */
	   protected ItemBatchBuilder newBuilderWithParent(GeneratedMessage.BuilderParent parent) {
	      return new ItemBatchBuilder(parent, null);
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
	      return this.newBuilderForType8();
	   }

	   @Override
	   public Message getDefaultInstanceForType() {
	      return this.getDefaultInstanceValue();
	   }

	   /**
	    * Gives code in this package access to the private parsing constructor; the marker only
	    * selects this overload and is ignored.
	    */
	   ItemBatch(CodedInputStream input, ExtensionRegistryLite extensionRegistry, ConstructorMarker marker) throws InvalidProtocolBufferException {
	      this(input, extensionRegistry);
	   }

	   /**
	    * Exposes the flag inherited from GeneratedMessage to code in this package.
	    */
	   static boolean alwaysUseFieldBuilders() {
	      return alwaysUseFieldBuilders;
	   }

	   ItemBatch(GeneratedMessage.Builder builder, ConstructorMarker marker) {
	      this(builder);
	   }

	   /**
	    * Stores the caller's list object as is, without copying it or clearing the cached size.
	    */
	   static List setItems(ItemBatch message, List items) {
	      message.items = items;
	      return items;
	   }

	   static List accessItems(ItemBatch message) {
	      return message.items;
	   }

	   static boolean alwaysUseFieldBuildersForItems() {
	      return alwaysUseFieldBuilders;
	   }

	   static {
	      // PARSER is created before DEFAULT_INSTANCE, and initFields gives the default instance
	      // the empty list instead of null.
	      PARSER = new ItemBatchParser();
	      DEFAULT_INSTANCE = new ItemBatch(true);
	      DEFAULT_INSTANCE.initFields();
	   }

	   /**
	    * Returns the live list, the same object that getItemsList returns.
	    */
	   static List<TimeWindowMessage> entriesOf(ItemBatch message) {
	   	   return message.items;
	   }
}
