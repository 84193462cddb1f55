/*
 * Holds an immutable protobuf message whose only field, number 2, is a repeated list of
 * KeyValueEntry messages, plus any unrecognised fields. The parsing constructor reads tags until
 * end of input, collects each nested entry into a private list and makes that list unmodifiable
 * once parsing ends. The accessors read the stored list directly. writeTo and getSerializedSize
 * walk the entries in order, and both stop early at the same point when the shared control flag is
 * nonzero. Builders come from KeyValueListBuilder, and package-level static accessors let other
 * code replace the stored list.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.GeneratedMessage.FieldAccessorTable;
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

public final class KeyValueList extends GeneratedMessage implements KeyValueListOrBuilder {
   /**
    * Shared instance whose entries list is Collections.emptyList().
    */
   private static final KeyValueList defaultInstance;
   private final UnknownFieldSet unknownFields;
   public static Parser<KeyValueList> parser = new KeyValueListParser();
   public static final int ENTRIES_FIELD_NUMBER = 2;
   /**
    * Holds Collections.emptyList(), the unmodifiable list made at the end of parsing, or whatever
    * setEntriesRef stored.
    */
   private List<KeyValueEntry> entries;
   private byte memoizedIsInitialized;
   private int memoizedSerializedSize;
   private static final long serialVersionUID = 0L;

   private KeyValueList(GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
      this.unknownFields = builder.getUnknownFields();
   }

   private KeyValueList(boolean noInit) {
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
      this.unknownFields = UnknownFieldSet.getDefaultInstance();
   }

   public static KeyValueList getDefaultInstance() {
      return defaultInstance;
   }

   public KeyValueList getListDefaultInstance() {
      return defaultInstance;
   }

   public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
   }

   private KeyValueList(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
      int controlFlag = DynamicRulesManager_Factory.controlFlag;
      this.initFields();
      // Bit 1 records that entries now points at a private ArrayList rather than the shared empty
      // list.
      int mutable_bitField0_ = 0;
      com.google.protobuf.UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

      try {
         boolean done = false;

         // While the control flag is zero every case ends with continue; otherwise the cases
         // fall through and the loop stops after a single pass.
         do {
            if (done) {
               return;
            }
            int tag = input.readTag();
            // The cases chain in the same way as in KeyValueEntry's parsing constructor.
            switch (tag) {
               case 0:
                  done = true;
                  if (controlFlag == 0) {
                     continue;
                  }
                  // falls through
               default:
                  if (this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                     continue;
                  }
                  done = true;
                  if (controlFlag == 0) {
                     continue;
                  }
                  // falls through
               case 18:
                  // The first entry allocates the list and later ones reuse it; for example, three
                  // field-2 tags give one ArrayList with three adds. Without the bit, the add
                  // would hit the immutable empty list.
                  if ((mutable_bitField0_ & 1) != 1) {
                     this.entries = new ArrayList<>();
                     mutable_bitField0_ |= 1;
                  }

                  // Reads a length prefix and parses exactly that many bytes as a nested
                  // KeyValueEntry with the same extension registry.
                  this.entries.add(input.readMessage(KeyValueEntry.parser, extensionRegistry));
            }
         } while (controlFlag == 0);
      } catch (InvalidProtocolBufferException e) {
         throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
         throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
      } finally {
         // Wraps the list only if one was allocated, including after a failed parse. Otherwise the
         // field still holds the immutable empty list.
         if ((mutable_bitField0_ & 1) == 1) {
            this.entries = Collections.unmodifiableList(this.entries);
         }

         this.unknownFields = unknownFields.build();
         this.makeExtensionsImmutable();
      }

   }

   public static final Descriptor getDescriptor() {
      return ProtoDescriptors3.getKeyValueListDescriptor();
   }

   protected FieldAccessorTable internalGetFieldAccessorTable() {
      return ProtoDescriptors3.getKeyValueListFieldAccessorTable().ensureFieldAccessorsInitialized(KeyValueList.class, KeyValueListBuilder.class);
   }

   public Parser<KeyValueList> getParserForType() {
      return parser;
   }

   public List<KeyValueEntry> getEntriesList() {
      // Returns the stored list without copying.
      return this.entries;
   }

   public List<? extends KeyValueEntryOrBuilder> getEntriesOrBuilderList() {
      return this.entries;
   }

   public int getEntriesCount() {
      return this.entries.size();
   }

   /**
    * List.get throws IndexOutOfBoundsException for an index outside 0 to count-1.
    */
   public KeyValueEntry getEntries(int index) {
      return this.entries.get(index);
   }

   public KeyValueEntryOrBuilder getEntriesOrBuilder(int index) {
      return this.entries.get(index);
   }

   private void initFields() {
      this.entries = Collections.emptyList();
   }

   /**
    * No required fields exist, so the first call caches 1 and every call returns true.
    */
   public final boolean isInitialized() {
      byte isInitialized = this.memoizedIsInitialized;
      if (isInitialized != -1) {
         return isInitialized == 1;
      } else {
         this.memoizedIsInitialized = 1;
         return true;
      }
   }

   public void writeTo(CodedOutputStream output) throws IOException {
      int controlFlag = DynamicRulesManager_Factory.controlFlag;
      // Fills the size cache for this list. writeMessage prefixes each entry with its own
      // getSerializedSize, which is cached the same way.
      this.getSerializedSize();
      int i = 0;

      while(i < this.entries.size()) {
         output.writeMessage(2, this.entries.get(i));
         ++i;
         // When the flag is nonzero, only the first entry is written. getSerializedSize stops at
         // the same point, so the cached size matches the bytes written.
         if (controlFlag != 0) {
            break;
         }
      }

      // Unknown fields are appended after all entries.
      this.getUnknownFields().writeTo(output);
   }

   public int getSerializedSize() {
      int controlFlag = DynamicRulesManager_Factory.controlFlag;
      // Read here as well, so the same flag value that shortens writeTo shortens the size.
      int size = this.memoizedSerializedSize;
      if (size != -1) {
         return size;
      } else {
         size = 0;
         int ix = 0;

         while(ix < this.entries.size()) {
            // Example: an entry whose own size is 4 (key "ab" only) costs 1 tag byte + 1 length
            // byte + 4 = 6. Two such entries give 12.
            size += CodedOutputStream.computeMessageSize(2, this.entries.get(ix));
            ++ix;
            if (controlFlag != 0) {
               break;
            }
         }

         size += this.getUnknownFields().getSerializedSize();
         // Cached and never recomputed by this class.
         this.memoizedSerializedSize = size;
         return size;
      }
   }

   protected Object writeReplace() throws ObjectStreamException {
      // Hands Java serialization to GeneratedMessage's replacement object.
      return super.writeReplace();
   }

   /**
    * Every parse overload delegates to the shared parser and casts its result to this type.
    */
   public static KeyValueList parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return (KeyValueList)parser.parseFrom(data);
   }

   public static KeyValueList parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (KeyValueList)parser.parseFrom(data, extensionRegistry);
   }

   public static KeyValueList parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return (KeyValueList)parser.parseFrom(data);
   }

   public static KeyValueList parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (KeyValueList)parser.parseFrom(data, extensionRegistry);
   }

   public static KeyValueList parseFrom(InputStream input) throws IOException {
      return (KeyValueList)parser.parseFrom(input);
   }

   public static KeyValueList parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (KeyValueList)parser.parseFrom(input, extensionRegistry);
   }

   /**
    * Reads a varint length prefix and then one message of that length.
    */
   public static KeyValueList parseDelimitedFrom(InputStream input) throws IOException {
      return (KeyValueList)parser.parseDelimitedFrom(input);
   }

   public static KeyValueList parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (KeyValueList)parser.parseDelimitedFrom(input, extensionRegistry);
   }

   public static KeyValueList parseFrom(CodedInputStream input) throws IOException {
      return (KeyValueList)parser.parseFrom(input);
   }

   public static KeyValueList parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (KeyValueList)parser.parseFrom(input, extensionRegistry);
   }

   public static KeyValueListBuilder newBuilder() {
      return KeyValueListBuilder.create();
   }

   public KeyValueListBuilder newListBuilder() {
      return newBuilder();
   }

   public static KeyValueListBuilder newBuilder(KeyValueList prototype) {
      // Copies the prototype's entries and unknown fields into a fresh builder.
      return newBuilder().mergeFrom(prototype);
   }

   public KeyValueListBuilder toListBuilder() {
      return newBuilder(this);
   }

   protected KeyValueListBuilder newBuilder(GeneratedMessage.BuilderParent parent) {
      // Creates a builder attached to a parent builder, so nested edits can be reported upward.
      return new KeyValueListBuilder(parent, null);
   }

   @Override
   protected Message.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
      return this.newBuilder(parent);
   }

   @Override
   public Message.Builder toBuilder() {
      return this.toListBuilder();
   }

   @Override
   public Message.Builder newBuilderForType() {
      return this.newListBuilder();
   }

   @Override
   public Message getDefaultInstanceForType() {
      return this.getListDefaultInstance();
   }

   /**
    * Package-visible route to the private parsing constructor; the marker only disambiguates the
    * signature.
    */
   KeyValueList(CodedInputStream input, ExtensionRegistryLite extensionRegistry, ProtoConstructorMarker marker) throws InvalidProtocolBufferException {
      this(input, extensionRegistry);
   }

   static boolean isAlwaysUseFieldBuilders() {
      return alwaysUseFieldBuilders;
   }

   KeyValueList(GeneratedMessage.Builder builder, ProtoConstructorMarker marker) {
      this(builder);
   }

   // Static accessors for the message's internal state.
   static List setEntriesRef(KeyValueList list, List entries) {
      // Stores the given list as is, with no copy, no immutability wrapper and no change to the
      // cached size.
      list.entries = entries;
      return entries;
   }

   static List getEntriesRef(KeyValueList list) {
      return list.entries;
   }

   static boolean isAlwaysUseEntriesFieldBuilder() {
      // Reports GeneratedMessage's alwaysUseFieldBuilders flag for the repeated entries field.
      return alwaysUseFieldBuilders;
   }

   static {
      // The no-init constructor leaves entries null, so initFields sets the empty list here.
      defaultInstance = new KeyValueList(true);
      defaultInstance.initFields();
   }
}
