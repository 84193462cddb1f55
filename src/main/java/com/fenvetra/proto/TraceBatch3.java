/*
 * Holds an immutable protocol buffer message with six fields and converts it to and from the wire
 * format. The fields are two nested messages, two strings, a repeated int64 list and a repeated
 * nested message list. The stream constructor fills fields tag by tag, records which optional
 * fields appeared in presenceBits, and freezes the repeated lists when it finishes. writeTo first
 * calls getSerializedSize so every size is memoized, then emits only the present fields in
 * field-number order, followed by unknown fields. Builders reach the private state through the
 * builder constructor and the static package-level setters and getters near the end.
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
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TraceBatch3 extends GeneratedMessage implements TraceBatchOrBuilder {
   /**
    * Created with the noInit constructor, so its fields stay null until the static block at the
    * end of the class runs initFields; getDefaultInstance and getDefaultInstanceForType both
    * return it.
    */
   private static final TraceBatch3 defaultInstance = new TraceBatch3(true);
   private final UnknownFieldSet unknownFields;
   /**
    * Every parseFrom and parseDelimitedFrom overload and getParserForType go through this parser.
    */
   public static Parser<TraceBatch3> PARSER = new TraceBatch3Parser();
   public static final int CONTEXT_FIELD_NUMBER = 1;
   private AgentSettings2 context;
   public static final int STATS_FIELD_NUMBER = 2;
   private RuleDetailMessage stats;
   public static final int LABEL_FIELD_NUMBER = 3;
   /**
    * Holds either a String or a ByteString; getLabel and getLabelBytes convert between the two on
    * demand and store the converted form back here.
    */
   private Object label;
   public static final int IDS_FIELD_NUMBER = 4;
   /**
    * Collections.emptyList until parsing adds a value; the parse then swaps in an ArrayList and
    * wraps it as unmodifiable when done.
    */
   private List<Long> ids;
   public static final int NOTE_FIELD_NUMBER = 5;
   private Object note;
   public static final int ITEMS_FIELD_NUMBER = 6;
   private List<RuleInfo> items;
   /**
    * Bit 1 marks context, 2 stats, 4 label and 8 note; the repeated ids and items have no bit and
    * are judged by list size.
    */
   private int presenceBits;
   /**
    * -1 means not yet computed and 1 means true; no path here stores 0.
    */
   private byte memoizedIsInitialized = -1;
   /**
    * -1 until getSerializedSize first stores the total, after which later calls return the stored
    * value without recomputing.
    */
   private int memoizedSerializedSize = -1;
   private static final long serialVersionUID = 0L;

   /**
    * Takes only the unknown fields from the builder; the other fields keep their Java defaults
    * unless set through the static setters.
    */
   private TraceBatch3(GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
   }

   /**
    * Leaves every field but unknownFields null; only the default instance uses it, and the static
    * block fills the fields afterwards.
    */
   private TraceBatch3(boolean noInit) {
      this.unknownFields = UnknownFieldSet.getDefaultInstance();
   }

   public static TraceBatch3 getDefaultInstance() {
      return defaultInstance;
   }

   @Override
   public TraceBatch3 getDefaultInstanceForType() {
      return defaultInstance;
   }

   public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
   }

   /**
    * Parses one message from the stream; a field seen twice is merged if it is a message,
    * overwritten if it is a scalar, and appended if it is repeated.
    */
   private TraceBatch3(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      super();
      // Read once here; the loop repeats, and each case goes back for the next tag, only while go
      // is zero.
      int go = DynamicRulesManager_Factory.go;
      // Sets defaults first, so fields missing from the input read as empty strings, empty lists
      // or default nested messages.
      this.initFields();
      // Tracks which repeated lists now hold a fresh ArrayList: 8 for ids, 32 for items; these
      // bits are unrelated to presenceBits.
      int mutableBits = 0;
      com.google.protobuf.UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();

      try {
         boolean done = false;

         // Reads fields by tag until the end of the input
         do {
            if (done) {
               return;
            }
            // A tag is the field number shifted left by three, ORed with the wire type; readTag
            // returns 0 at the end of input.
            int tag = input.readTag();
            int limit;
            switch(tag) {
            case 0:
               done = true;
               if (go == 0) {
                  continue;
               }
            default:
               // Unrecognized tags are kept in unknownFieldsBuilder so they survive a
               // re-serialize; a false result ends parsing.
               if (this.parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                  continue;
               }
               done = true;
               if (go == 0) {
                  continue;
               }
            // Tag 10 is field 1 with length-delimited wire type (1 << 3 | 2).
            case 10:
               AgentSettingsBuilder contextBuilder = null;
               // When context was already read, the new occurrence is merged into the earlier one
               // instead of replacing it, which is protobuf's rule for a repeated singular message
               // field.
               if ((this.presenceBits & 1) == 1) {
                  contextBuilder = this.context.builderFrom();
               }

               this.context = (AgentSettings2)input.readMessage(AgentSettings2.PARSER, extensionRegistry);
               if (contextBuilder != null) {
                  contextBuilder.mergeFrom(this.context);
                  this.context = contextBuilder.buildPartial();
               }

               this.presenceBits |= 1;
               if (go == 0) {
                  continue;
               }
            // Tag 18 is field 2, length-delimited; it merges a repeated occurrence the same way as
            // context.
            case 18:
               BatchStatsBuilder statsBuilder = null;
               if ((this.presenceBits & 2) == 2) {
                  statsBuilder = this.stats.toBuilder();
               }

               this.stats = (RuleDetailMessage)input.readMessage(RuleDetailMessage.PARSER, extensionRegistry);
               if (statsBuilder != null) {
                  statsBuilder.mergeFrom(this.stats);
                  this.stats = statsBuilder.buildPartial();
               }

               this.presenceBits |= 2;
               if (go == 0) {
                  continue;
               }
            // Tag 26 is field 3; the raw bytes are stored, and UTF-8 decoding waits until getLabel
            // is called.
            case 26:
               this.presenceBits |= 4;
               this.label = input.readBytes();
               if (go == 0) {
                  continue;
               }
            // Tag 32 is field 4 with varint wire type, carrying one unpacked id per tag.
            case 32:
               if ((mutableBits & 8) != 8) {
                  this.ids = new ArrayList();
                  mutableBits |= 8;
               }

               this.ids.add(input.readInt64());
               if (go == 0) {
                  continue;
               }
            // Tag 34 is field 4 in packed form: a varint byte length, then back-to-back varints;
            // pushLimit keeps the reads inside that length.
            case 34:
               limit = input.pushLimit(input.readRawVarint32());
               // The list is created only when the packed block has bytes, so an empty block
               // leaves ids as the shared empty list.
               if ((mutableBits & 8) != 8 && input.getBytesUntilLimit() > 0) {
                  this.ids = new ArrayList();
                  mutableBits |= 8;
               }

               while(input.getBytesUntilLimit() > 0) {
                  this.ids.add(input.readInt64());
                  if (go != 0) {
                     break;
                  }
               }

               // Restores the outer limit so reading continues after the packed block.
               input.popLimit(limit);
               if (go == 0) {
                  continue;
               }
            // Tag 42 is field 5, stored as raw bytes like label.
            case 42:
               this.presenceBits |= 8;
               this.note = input.readBytes();
               if (go == 0) {
                  continue;
               }
            // Tag 50 is field 6; each occurrence appends one RuleInfo in input order.
            case 50:
               if ((mutableBits & '\u0020') != 32) {
                  this.items = new ArrayList();
                  mutableBits |= 32;
               }

               this.items.add(input.readMessage(RuleInfo.parser, extensionRegistry));
            }
         } while (go == 0);
      } catch (InvalidProtocolBufferException e) {
         // Attaches the partly filled message so callers can inspect what was read before the
         // error.
         throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
         // Other I/O errors are rethrown as InvalidProtocolBufferException with the same message
         // and the partial message attached.
         throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
      } finally {
         // Runs on success and on failure alike, so even a partial message exposes only
         // unmodifiable lists.
         if ((mutableBits & 8) == 8) {
            this.ids = Collections.unmodifiableList(this.ids);
         }

         if ((mutableBits & '\u0020') == 32) {
            this.items = Collections.unmodifiableList(this.items);
         }

         this.unknownFields = unknownFieldsBuilder.build();
         this.makeExtensionsImmutable();
      }

   }

   public static final Descriptor getDescriptor() {
      return CommonProtoFiles.getTraceBatchDescriptor();
   }

   protected FieldAccessorTable internalGetFieldAccessorTable() {
      // Binds the reflective accessors to this class and TraceBatchBuilder on first use; later
      // calls reuse the binding.
      return CommonProtoFiles.getTraceBatchFieldAccessorTable().ensureFieldAccessorsInitialized(TraceBatch3.class, TraceBatchBuilder.class);
   }

   public Parser<TraceBatch3> getParserForType() {
      return PARSER;
   }

   public boolean hasContext() {
      return (this.presenceBits & 1) == 1;
   }

   /**
    * After parsing, an absent context reads as the AgentSettings2 default instance that initFields
    * set, so hasContext is the only way to tell absence.
    */
   public AgentSettings2 getContext() {
      return this.context;
   }

   public AgentSettingsOrBuilder2 getContextOrBuilder() {
      return this.context;
   }

   public boolean hasStats() {
      return (this.presenceBits & 2) == 2;
   }

   public RuleDetailMessage getStats() {
      return this.stats;
   }

   public BatchStatsOrBuilder getStatsOrBuilder() {
      return this.stats;
   }

   public boolean hasLabel() {
      return (this.presenceBits & 4) == 4;
   }

   /**
    * For label bytes 0x61 0x62, the first call decodes "ab" and stores that String, and later
    * calls return it directly.
    */
   public String getLabel() {
      Object value = this.label;
      if (value instanceof String) {
         return (String)value;
      } else {
         ByteString bytes = (ByteString)value;
         String text = bytes.toStringUtf8();
         // Only valid UTF-8 is cached as a String, so for invalid bytes getLabelBytes still
         // returns the original bytes and not the replacement characters.
         if (bytes.isValidUtf8()) {
            this.label = text;
         }

         return text;
      }
   }

   /**
    * Encodes a String label as UTF-8 and caches the ByteString, so writeTo and getSerializedSize
    * don't encode it twice.
    */
   public ByteString getLabelBytes() {
      Object value = this.label;
      if (value instanceof String) {
         ByteString bytes = ByteString.copyFromUtf8((String)value);
         this.label = bytes;
         return bytes;
      } else {
         return (ByteString)value;
      }
   }

   /**
    * Returns the stored list itself, which after parsing is either unmodifiable or the empty list.
    */
   public List<Long> getIdsList() {
      return this.ids;
   }

   public int getIdsCount() {
      return this.ids.size();
   }

   /**
    * Unboxes the stored Long; an index outside zero to size minus one throws
    * IndexOutOfBoundsException.
    */
   public long getIds(int index) {
      return (Long)this.ids.get(index);
   }

   public boolean hasNote() {
      return (this.presenceBits & 8) == 8;
   }

   public String getNote() {
      Object value = this.note;
      if (value instanceof String) {
         return (String)value;
      } else {
         ByteString bytes = (ByteString)value;
         String text = bytes.toStringUtf8();
         if (bytes.isValidUtf8()) {
            this.note = text;
         }

         return text;
      }
   }

   public ByteString getNoteBytes() {
      Object value = this.note;
      if (value instanceof String) {
         ByteString bytes = ByteString.copyFromUtf8((String)value);
         this.note = bytes;
         return bytes;
      } else {
         return (ByteString)value;
      }
   }

   public List<RuleInfo> getItemsList() {
      return this.items;
   }

   /**
    * Returns the same list as getItemsList, seen through the OrBuilder interface.
    */
   public List<? extends BatchItemOrBuilder> getItemsOrBuilderList() {
      return this.items;
   }

   public int getItemsCount() {
      return this.items.size();
   }

   public RuleInfo getItems(int index) {
      return this.items.get(index);
   }

   public BatchItemOrBuilder getItemsOrBuilder(int index) {
      return this.items.get(index);
   }

   private void initFields() {
      this.context = AgentSettings2.getDefaultInstance();
      this.stats = RuleDetailMessage.getDefaultInstance();
      this.label = "";
      this.ids = Collections.emptyList();
      this.note = "";
      this.items = Collections.emptyList();
   }

   /**
    * The message has no required fields here, so the first call stores 1 and every call returns
    * true.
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

   public void writeTo(CodedOutputStream output) throws IOException {
      int go = DynamicRulesManager_Factory.go;
      // Called for its side effect: it memoizes this size, and computeMessageSize memoizes the
      // sizes of nested messages, before writing starts.
      this.getSerializedSize();
      if ((this.presenceBits & 1) == 1) {
         output.writeMessage(1, this.context);
      }

      if ((this.presenceBits & 2) == 2) {
         output.writeMessage(2, this.stats);
      }

      if ((this.presenceBits & 4) == 4) {
         output.writeBytes(3, this.getLabelBytes());
      }

      // Ids are always written unpacked, one tag 32 per value, even when the input used the packed
      // form.
      int idIndex = 0;

      while(idIndex < this.ids.size()) {
         output.writeInt64(4, (Long)this.ids.get(idIndex));
         ++idIndex;
         if (go != 0) {
            break;
         }
      }

      if ((this.presenceBits & 8) == 8) {
         output.writeBytes(5, this.getNoteBytes());
      }

      int itemIndex = 0;

      while(itemIndex < this.items.size()) {
         output.writeMessage(6, this.items.get(itemIndex));
         ++itemIndex;
         if (go != 0) {
            break;
         }
      }

      // Unknown fields go last, after all known fields.
      this.getUnknownFields().writeTo(output);
   }

   /**
    * Sums the per-field sizes in the same order and under the same presence tests as writeTo, then
    * caches the total.
    */
   public int getSerializedSize() {
      int go = DynamicRulesManager_Factory.go;
      int size = this.memoizedSerializedSize;
      if (size != -1) {
         return size;
      } else {
         size = 0;
         if ((this.presenceBits & 1) == 1) {
            size += CodedOutputStream.computeMessageSize(1, this.context);
         }

         if ((this.presenceBits & 2) == 2) {
            size += CodedOutputStream.computeMessageSize(2, this.stats);
         }

         if ((this.presenceBits & 4) == 4) {
            size += CodedOutputStream.computeBytesSize(3, this.getLabelBytes());
         }

         int idIndex = 0;

         int dataSize;
         // Each id costs its varint length: 1 takes 1 byte, 300 takes 2, and any negative value
         // takes 10.
         for(dataSize = 0; idIndex < this.ids.size(); ++idIndex) {
            dataSize += CodedOutputStream.computeInt64SizeNoTag((Long)this.ids.get(idIndex));
            if (go != 0) {
               break;
            }
         }

         // Adds one tag byte per id, since tag 32 fits in one byte; for ids 1 and 300 that is 3
         // data bytes plus 2 tag bytes, 5 in all.
         size = size + dataSize + 1 * this.getIdsList().size();
         if ((this.presenceBits & 8) == 8) {
            size += CodedOutputStream.computeBytesSize(5, this.getNoteBytes());
         }

         int itemIndex = 0;

         while(itemIndex < this.items.size()) {
            size += CodedOutputStream.computeMessageSize(6, this.items.get(itemIndex));
            ++itemIndex;
            if (go != 0) {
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
    * Each parseFrom overload forwards to PARSER and casts the result; malformed input throws
    * InvalidProtocolBufferException.
    */
   public static TraceBatch3 parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return (TraceBatch3)PARSER.parseFrom(data);
   }

   public static TraceBatch3 parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (TraceBatch3)PARSER.parseFrom(data, extensionRegistry);
   }

   public static TraceBatch3 parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return (TraceBatch3)PARSER.parseFrom(data);
   }

   public static TraceBatch3 parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (TraceBatch3)PARSER.parseFrom(data, extensionRegistry);
   }

   public static TraceBatch3 parseFrom(InputStream input) throws IOException {
      return (TraceBatch3)PARSER.parseFrom(input);
   }

   public static TraceBatch3 parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (TraceBatch3)PARSER.parseFrom(input, extensionRegistry);
   }

   /**
    * Reads a varint length prefix first and then exactly that many bytes as one message.
    */
   public static TraceBatch3 parseDelimitedFrom(InputStream input) throws IOException {
      return (TraceBatch3)PARSER.parseDelimitedFrom(input);
   }

   public static TraceBatch3 parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (TraceBatch3)PARSER.parseDelimitedFrom(input, extensionRegistry);
   }

   public static TraceBatch3 parseFrom(CodedInputStream input) throws IOException {
      return (TraceBatch3)PARSER.parseFrom(input);
   }

   public static TraceBatch3 parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (TraceBatch3)PARSER.parseFrom(input, extensionRegistry);
   }

   public static TraceBatchBuilder newBuilder() {
      return TraceBatchBuilder.create();
   }

   @Override
   public TraceBatchBuilder newBuilderForType() {
      return newBuilder();
   }

   /**
    * Starts from an empty builder and merges in every field of the prototype.
    */
   public static TraceBatchBuilder newBuilder(TraceBatch3 prototype) {
      return newBuilder().mergeFrom(prototype);
   }

   @Override
   public TraceBatchBuilder toBuilder() {
      return newBuilder(this);
   }

   @Override
   protected TraceBatchBuilder newBuilderForType(BuilderParent parent) {
      // Creates a builder tied to a parent builder, which the GeneratedMessage machinery uses for
      // nested builders.
      return new TraceBatchBuilder(parent, null);
   }

   /**
    * The marker argument only gives this package-level constructor a distinct signature; it
    * forwards to the private stream constructor.
    */
   TraceBatch3(CodedInputStream input, ExtensionRegistryLite extensionRegistry, ConstructorMarker2 marker) throws InvalidProtocolBufferException {
      this(input, extensionRegistry);
   }

   /**
    * Returns the alwaysUseFieldBuilders flag inherited from GeneratedMessage; useFieldBuilders
    * below returns the same flag.
    */
   static boolean isAlwaysUseFieldBuilders() {
      return alwaysUseFieldBuilders;
   }

   TraceBatch3(GeneratedMessage.Builder builder, ConstructorMarker2 marker) {
      this(builder);
   }

   /**
    * These static setters write fields straight onto an existing message; they leave presenceBits
    * and the memoized size untouched.
    */
   static AgentSettings2 setContext(TraceBatch3 message, AgentSettings2 value) {
      message.context = value;
      return value;
   }

   static RuleDetailMessage setStats(TraceBatch3 message, RuleDetailMessage value) {
      message.stats = value;
      return value;
   }

   static Object setLabel(TraceBatch3 message, Object value) {
      message.label = value;
      return value;
   }

   static List setIds(TraceBatch3 message, List value) {
      message.ids = value;
      return value;
   }

   static Object setNote(TraceBatch3 message, Object value) {
      message.note = value;
      return value;
   }

   static List setItems(TraceBatch3 message, List value) {
      message.items = value;
      return value;
   }

   /**
    * Replaces the whole presence word, so the caller must pass every bit that should be set, for
    * example 5 for context and label.
    */
   static int setBitField0(TraceBatch3 message, int value) {
      message.presenceBits = value;
      return value;
   }

   /**
    * Returns the raw label without conversion, so the result may be a String or a ByteString.
    */
   static Object getLabel(TraceBatch3 message) {
      return message.label;
   }

   static List getIds(TraceBatch3 message) {
      return message.ids;
   }

   static Object getNote(TraceBatch3 message) {
      return message.note;
   }

   static List getItems(TraceBatch3 message) {
      return message.items;
   }

   static boolean useFieldBuilders() {
      return alwaysUseFieldBuilders;
   }

   static {
      // Runs after defaultInstance is constructed, filling its fields with the same defaults a
      // parse starts from.
      defaultInstance.initFields();
   }

   /**
    * Returns the same list as getIds(TraceBatch3) above.
    */
   static List<Long> getIdsField(TraceBatch3 message) {
      return message.ids;
   }

   /**
    * Returns the same raw String or ByteString as getLabel(TraceBatch3) above.
    */
   static Object getLabelField(TraceBatch3 message) {
      return message.label;
   }
}
