/*
 * Holds a protobuf message with a single repeated field of RegistrationRequest entries under field
 * number 2, and handles its wire encoding and decoding. Parsing reads tags until the input ends,
 * collects each tag-18 record into a list and makes that list unmodifiable once reading stops. The
 * parseFrom family reaches the parsing constructor through PARSER. Writing and sizing visit the
 * list in order and then the retained unknown fields, and the total size is cached after its first
 * calculation. PARSER and the empty default instance both come from the static initializer, so it
 * must run before any parse or default lookup.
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

public final class ItemList extends GeneratedMessage implements ItemListOrBuilder {

	   /**
	    * Empty message shared by both default-instance getters; its items list is the immutable
	    * empty list.
	    */
	   private static final ItemList DEFAULT_INSTANCE;
	   public static Parser<ItemList> PARSER;
	   private final UnknownFieldSet unknownFields;
	   public static final int ITEMS_FIELD_NUMBER = 2;
	   private List<RegistrationRequest> items;
	   /**
	    * isInitialized cache: -1 means unchecked and 1 means initialized.
	    */
	   private byte memoizedIsInitialized = -1;
	   /**
	    * Size cache written only by getSerializedSize, where -1 means not yet computed. Assigning
	    * items afterwards leaves this value stale.
	    */
	   private int memoizedSerializedSize = -1;
	   private static final long serialVersionUID = 0L;

	   private ItemList(GeneratedMessage.Builder<?> builder) {
	      super(builder);
	      this.unknownFields = builder.getUnknownFields();
	   }

	   /**
	    * Used only by the static initializer. Items stays null until initFields is called.
	    */
	   private ItemList(boolean noInit) {
	      this.unknownFields = UnknownFieldSet.getDefaultInstance();
	   }

	   public static ItemList getDefaultInstance() {
	      return DEFAULT_INSTANCE;
	   }

	   public ItemList getDefaultInstanceValue() {
	      return DEFAULT_INSTANCE;
	   }

	   public final UnknownFieldSet getUnknownFields() {
	      return this.unknownFields;
	   }

	   /**
	    * Tag 18 encodes field 2 with wire type 2 (2 << 3 | 2), and tag 0 signals the end of the
	    * input. Every other tag goes to parseUnknownField and is kept in unknownFieldsBuilder.
	    */
	   private ItemList(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
	      super();
	      int controlFlag = DynamicRulesManager_Factory.controlFlag;
	      // A message with no tag-18 record therefore ends with an empty list, not null.
	      this.initFields();
	      // Bit 1 marks that items now holds a fresh ArrayList; the empty list set by initFields
	      // cannot be added to.
	      int mutableBitField = 0;
	      UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();

	      try {
	         boolean done = false;
	         do {
	            if (done) {
	               // Leaving through this return still runs the finally block, which freezes the
	               // list and assigns unknownFields.
	               return;
	            }
	            int tag = input.readTag();
	            itemsField: {
	               switch(tag) {
	               case 0:
	                  // With controlFlag zero, the continue reaches the while test and the next
	                  // pass returns.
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
	               // parseUnknownField returns false for a tag that ends the message, such as an
	               // end-group tag, and parsing then stops as it does for tag 0.
	               if (this.parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
	                  continue;
	               }

	               done = true;
	               if (controlFlag == 0) {
	                  continue;
	               }
	            }
	            // On the first item the immutable empty list is swapped for a growable one, and
	            // the bit makes later items reuse it.
	            if ((mutableBitField & 1) != 1) {
	               this.items = new ArrayList<>();
	               mutableBitField |= 1;
	            }

	            // Reads one length-prefixed RegistrationRequest. Order follows the wire, and
	            // repeated identical entries are kept separately.
	            this.items.add(input.readMessage(RegistrationRequest.PARSER, extensionRegistry));
	         } while(controlFlag == 0);
	      } catch (InvalidProtocolBufferException e) {
	         // The exception carries the partly parsed message, so callers can see what was read
	         // before the error.
	         throw e.setUnfinishedMessage(this);
	      } catch (IOException e) {
	         // Other I/O errors become InvalidProtocolBufferException with the partial message
	         // attached.
	         throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
	      } finally {
	         // Wrapping is skipped when no item was read, because the empty list is already
	         // immutable.
	         if ((mutableBitField & 1) == 1) {
	            this.items = Collections.unmodifiableList(this.items);
	         }

	         this.unknownFields = unknownFieldsBuilder.build();
	         this.makeExtensionsImmutable();
	      }

	   }

	   public static final Descriptors.Descriptor getDescriptor() {
	      return ProtoDescriptors3.itemListDescriptor();
	   }

	   protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
	      // Ties the reflective accessors to this class and ItemListBuilder before first use.
	      return ProtoDescriptors3.itemListFieldAccessorTable().ensureFieldAccessorsInitialized(ItemList.class, ItemListBuilder.class);
	   }

	   public Parser<ItemList> getParserForType() {
	      return PARSER;
	   }

	   /**
	    * Returns the stored list itself, which is unmodifiable after parsing.
	    */
	   public List<RegistrationRequest> getItemsList() {
	      return this.items;
	   }

	   public List<? extends RegistrationRequestOrBuilder> getItemsOrBuilderList() {
	      return this.items;
	   }

	   public int getItemCount() {
	      return this.items.size();
	   }

	   /**
	    * Out-of-range indexes throw IndexOutOfBoundsException from List.get.
	    */
	   public RegistrationRequest getItems(int index) {
	      return this.items.get(index);
	   }

	   public RegistrationRequestOrBuilder getItemsOrBuilder(int index) {
	      return this.items.get(index);
	   }

	   private void initFields() {
	      this.items = Collections.emptyList();
	   }

	   /**
	    * There are no required fields to check, so the result is always true once the value 1 is
	    * cached.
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
	    * The size is computed before writing. With controlFlag zero, each entry is then written as
	    * field 2 in list order, followed by the unknown fields.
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
	    * Each entry adds computeMessageSize(2, entry), which is a tag byte, a varint length and
	    * the entry itself. For example, entries of 10 and 130 bytes give (1 + 1 + 10) + (1 + 2 +
	    * 130) = 145 bytes.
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
	    * Every parseFrom overload delegates to PARSER and casts the result; bad input raises
	    * InvalidProtocolBufferException.
	    */
	   public static ItemList parseFrom(ByteString data) throws InvalidProtocolBufferException {
	      return (ItemList)PARSER.parseFrom(data);
	   }

	   public static ItemList parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
	      return (ItemList)PARSER.parseFrom(data, extensionRegistry);
	   }

	   public static ItemList parseFrom(byte[] data) throws InvalidProtocolBufferException {
	      return (ItemList)PARSER.parseFrom(data);
	   }

	   public static ItemList parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
	      return (ItemList)PARSER.parseFrom(data, extensionRegistry);
	   }

	   public static ItemList parseFrom(InputStream input) throws IOException {
	      return (ItemList)PARSER.parseFrom(input);
	   }

	   public static ItemList parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
	      return (ItemList)PARSER.parseFrom(input, extensionRegistry);
	   }

	   /**
	    * Expects a varint length before the message bytes, so consecutive messages in one stream
	    * can be read one by one.
	    */
	   public static ItemList parseDelimitedFrom(InputStream input) throws IOException {
	      return (ItemList)PARSER.parseDelimitedFrom(input);
	   }

	   public static ItemList parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
	      return (ItemList)PARSER.parseDelimitedFrom(input, extensionRegistry);
	   }

	   public static ItemList parseFrom(CodedInputStream input) throws IOException {
	      return (ItemList)PARSER.parseFrom(input);
	   }

	   public static ItemList parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
	      throws IOException {
	      return (ItemList)PARSER.parseFrom(input, extensionRegistry);
	   }

	   public static ItemListBuilder newBuilder() {
	      return ItemListBuilder.create();
	   }

	   public ItemListBuilder newBuilderForType7() {
	      return newBuilder();
	   }

	   /**
	    * Builds from a copy of the prototype's fields through mergeFrom; the prototype itself is
	    * not changed.
	    */
	   public static ItemListBuilder newBuilder(ItemList prototype) {
	      return newBuilder().mergeFrom(prototype);
	   }

	   public ItemListBuilder newBuilderFromThis() {
	      return newBuilder(this);
	   }

	   /**
	    * Creates a builder bound to parent, with null passed as the second argument.
	    */
	   protected ItemListBuilder newBuilderWithParent(GeneratedMessage.BuilderParent parent) {
	      return new ItemListBuilder(parent, null);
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
	      return this.newBuilderForType7();
	   }

	   @Override
	   public Message getDefaultInstanceForType() {
	      return this.getDefaultInstanceValue();
	   }

	   /**
	    * Package-visible route to the private parsing constructor; the marker only distinguishes
	    * the overload.
	    */
	   ItemList(CodedInputStream input, ExtensionRegistryLite extensionRegistry, ConstructorMarker marker) throws InvalidProtocolBufferException {
	      this(input, extensionRegistry);
	   }

	   /**
	    * Returns the flag inherited from GeneratedMessage for use within this package.
	    */
	   static boolean alwaysUseFieldBuilders() {
	      return alwaysUseFieldBuilders;
	   }

	   ItemList(GeneratedMessage.Builder builder, ConstructorMarker marker) {
	      this(builder);
	   }

	   /**
	    * Assigns the given list object directly; it is not copied and the size cache is not reset.
	    */
	   static List setItems(ItemList message, List items) {
	      message.items = items;
	      return items;
	   }

	   static List accessItems(ItemList message) {
	      return message.items;
	   }

	   static boolean alwaysUseFieldBuildersForItems() {
	      return alwaysUseFieldBuilders;
	   }

	   static {
	      // The order matters: PARSER comes first, and initFields keeps the default instance's
	      // list from being null.
	      PARSER = new ItemListParser();
	      DEFAULT_INSTANCE = new ItemList(true);
	      DEFAULT_INSTANCE.initFields();
	   }

	   /**
	    * Hands out the live list, the same object as getItemsList.
	    */
	   static List<RegistrationRequest> itemsOf(ItemList message) {
	   	   return message.items;
	   }
}
