/*
 * Defines an immutable protobuf message holding one int setting, a repeated list of rule-name
 * strings, a run of boolean, int and long settings numbered 4 to 36, and one text setting at field
 * 37. A private stream constructor decodes wire data tag by tag and records which optional fields
 * were present as bits in bitField0 and bitField1. The has methods read those bits, writeTo emits
 * only fields whose bit is set, and getSerializedSize computes and caches the matching byte count.
 * Static parseFrom methods route through PARSER, and builders come from AgentOptionsBuilder.
 * Package-level static setters let same-package code assign fields and presence bits directly.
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
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.UnmodifiableLazyStringList;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.List;

/**
 * The message is read-only through its public API; after construction only the lazy text and
 * rule-name caches and the memoized size and initialization values change.
 */
public final class AgentOptions extends GeneratedMessage implements AgentOptionsOrBuilder {
   /**
    * Shared instance created in the static block with every field at its default and no presence
    * bits set; getDefaultInstance and getDefaultInstanceForType both return it.
    */
   private static final AgentOptions defaultInstance;
   /**
    * Parser used by every static parseFrom and parseDelimitedFrom overload and returned by
    * getParserForType, so all parsing paths end in the stream constructor.
    */
   public static Parser<AgentOptions> PARSER = new AgentOptionsParser();
   /**
    * Holds fields whose tags the parser did not recognise, so writeTo can emit them again after
    * the known fields.
    */
   private final UnknownFieldSet unknownFields;
   /**
    * Presence bits for fields 1 and 4 through 34, low bit first: bit 0 is field 1, bit 1 is field
    * 4, and so on up to the sign bit for field 34; the repeated field 3 has no bit.
    */
   private int bitField0;
   /**
    * Presence bits for the last three fields: bit 0 is field 35, bit 1 is field 36, bit 2 is field
    * 37.
    */
   private int bitField1;
   /**
    * Field numbers match the numbers passed to the output writes; on the wire each tag is the
    * field number shifted left three bits, ORed with the wire type.
    */
   public static final int INT_SETTING_FIELD_NUMBER = 1;
   private int intSetting_;
   public static final int RULE_NAMES_FIELD_NUMBER = 3;
   /**
    * Repeated rule names with no presence bit; an empty list means none. Entries can be held as
    * raw bytes and decoded to String when read.
    */
   private LazyStringList ruleNames_;
   public static final int BOOL_SETTING4_FIELD_NUMBER = 4;
   private boolean boolSetting4_;
   public static final int BOOL_SETTING5_FIELD_NUMBER = 5;
   private boolean boolSetting5_;
   public static final int BOOL_SETTING6_FIELD_NUMBER = 6;
   private boolean boolSetting6_;
   public static final int BOOL_SETTING7_FIELD_NUMBER = 7;
   private boolean boolSetting7_;
   public static final int LONG_SETTING8_FIELD_NUMBER = 8;
   private long longSetting8_;
   public static final int LONG_SETTING9_FIELD_NUMBER = 9;
   private long longSetting9_;
   public static final int INT_SETTING10_FIELD_NUMBER = 10;
   private int intSetting10_;
   public static final int INT_SETTING11_FIELD_NUMBER = 11;
   private int intSetting11_;
   public static final int BOOL_SETTING12_FIELD_NUMBER = 12;
   private boolean boolSetting12_;
   public static final int BOOL_SETTING13_FIELD_NUMBER = 13;
   private boolean boolSetting13_;
   public static final int BOOL_SETTING14_FIELD_NUMBER = 14;
   private boolean boolSetting14_;
   public static final int BOOL_SETTING15_FIELD_NUMBER = 15;
   private boolean boolSetting15_;
   public static final int BOOL_SETTING16_FIELD_NUMBER = 16;
   private boolean boolSetting16_;
   public static final int BOOL_SETTING17_FIELD_NUMBER = 17;
   private boolean boolSetting17_;
   public static final int BOOL_SETTING18_FIELD_NUMBER = 18;
   private boolean boolSetting18_;
   public static final int BOOL_SETTING19_FIELD_NUMBER = 19;
   private boolean boolSetting19_;
   public static final int BOOL_SETTING20_FIELD_NUMBER = 20;
   private boolean boolSetting20_;
   public static final int BOOL_SETTING21_FIELD_NUMBER = 21;
   private boolean boolSetting21_;
   public static final int BOOL_SETTING22_FIELD_NUMBER = 22;
   private boolean boolSetting22_;
   public static final int BOOL_SETTING23_FIELD_NUMBER = 23;
   private boolean boolSetting23_;
   public static final int BOOL_SETTING24_FIELD_NUMBER = 24;
   private boolean boolSetting24_;
   public static final int BOOL_SETTING25_FIELD_NUMBER = 25;
   private boolean boolSetting25_;
   public static final int BOOL_SETTING26_FIELD_NUMBER = 26;
   private boolean boolSetting26_;
   public static final int BOOL_SETTING27_FIELD_NUMBER = 27;
   private boolean boolSetting27_;
   public static final int BOOL_SETTING28_FIELD_NUMBER = 28;
   private boolean boolSetting28_;
   public static final int BOOL_SETTING29_FIELD_NUMBER = 29;
   private boolean boolSetting29_;
   public static final int BOOL_SETTING30_FIELD_NUMBER = 30;
   private boolean boolSetting30_;
   public static final int BOOL_SETTING31_FIELD_NUMBER = 31;
   private boolean boolSetting31_;
   public static final int BOOL_SETTING32_FIELD_NUMBER = 32;
   private boolean boolSetting32_;
   public static final int BOOL_SETTING33_FIELD_NUMBER = 33;
   private boolean boolSetting33_;
   public static final int LONG_SETTING34_FIELD_NUMBER = 34;
   private long longSetting34_;
   public static final int BOOL_SETTING35_FIELD_NUMBER = 35;
   private boolean boolSetting35_;
   public static final int BOOL_SETTING36_FIELD_NUMBER = 36;
   private boolean boolSetting36_;
   public static final int TEXT_SETTING_FIELD_NUMBER = 37;
   /**
    * Holds either a String or a ByteString; the two text getters convert between the forms and
    * cache the result here.
    */
   private Object textSetting_;
   /**
    * -1 means not yet computed, 1 means initialized; isInitialized fills it on first call.
    */
   private byte memoizedIsInitialized = -1;
   /**
    * -1 means the size has not been computed; getSerializedSize stores the result here so later
    * calls and writeTo skip the recount.
    */
   private int memoizedSerializedSize = -1;
   private static final long serialVersionUID = 0L;

   /**
    * Used when a builder finishes; the builder's unknown fields become this message's unknown
    * fields.
    */
   private AgentOptions(GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
   }

   /**
    * Used only for the default instance; fields stay at Java defaults until the static block calls
    * initFields, which replaces the null rule-name list and null text.
    */
   private AgentOptions(boolean noInit) {
      this.unknownFields = UnknownFieldSet.getDefaultInstance();
   }

   public static AgentOptions getDefaultInstance() {
      return defaultInstance;
   }

   public AgentOptions getDefaultInstanceForType() {
      return defaultInstance;
   }

   public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
   }

   /**
    * Reads one message from the stream until readTag returns 0 or parseUnknownField returns false.
    * Each recognised tag stores its value and sets that field's presence bit, so a field seen
    * twice keeps the last value.
    */
   private AgentOptions(CodedInputStream stream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      // Read once before the loop, so every branch in this parse sees the same value.
      int flowFlag = DynamicRulesManager_Factory.go;
      // Runs first so fields absent from the input keep their defaults rather than null or Java
      // zero values.
      this.initFields();
      // Local bit 2 marks that a fresh mutable rule-name list was made during this parse; it is
      // separate from the message's bitField0.
      int mutableBitField0 = 0;
      // Gathers unrecognised fields as they appear; the finally block builds it into
      // unknownFields.
      UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();

      try {
         boolean done = false;
         do {
            if (done) {
               return;
            }
            // Returns 0 when the input is exhausted, which the case for tag 0 treats as the end of
            // the message.
            int tag = stream.readTag();
            // The cases only fall through into each other when the flow flag is set.
            switch (tag) {
            // Tag 0 ends parsing; the do-while then tests the flag and the next pass returns
            // through the done check.
            case 0:
               done = true;
               if (flowFlag == 0) {
                  continue;
               }
            // Any tag not listed below is kept in the unknown-field builder; a false result from
            // parseUnknownField ends parsing.
            default:
               if (this.parseUnknownField(stream, unknownFieldsBuilder, extensionRegistry, tag)) {
                  continue;
               }
               // Reached only when parseUnknownField returned false, which stops parsing with the
               // fields read so far.
               done = true;
               if (flowFlag == 0) {
                  continue;
               }
            // Tag 8 is field 1 with wire type 0 (1 << 3 | 0 = 8), read as a varint int32.
            case 8:
               this.bitField0 |= 1;
               this.intSetting_ = stream.readInt32();
               if (flowFlag == 0) {
                  continue;
               }
            // Tag 26 is field 3 with wire type 2 (3 << 3 | 2 = 26), a length-delimited entry; each
            // occurrence appends one rule name.
            case 26:
               // The list from initFields is the shared EMPTY list, so the first entry swaps in a
               // new mutable list; later entries reuse it because bit 2 is now set.
               if ((mutableBitField0 & 2) != 2) {
                  this.ruleNames_ = new LazyStringArrayList();
                  mutableBitField0 |= 2;
               }

               // Stored as raw bytes; the list decodes them when a caller asks for the String
               // form.
               this.ruleNames_.add(stream.readBytes());
               if (flowFlag == 0) {
                  continue;
               }
            // Tag 32 is field 4 as a varint (4 << 3 = 32); the bool fields up to field 33 follow
            // the same pattern with tags rising by 8.
            case 32:
               this.bitField0 |= 2;
               this.boolSetting4_ = stream.readBool();
               if (flowFlag == 0) {
                  continue;
               }
            case 40:
               this.bitField0 |= 4;
               this.boolSetting5_ = stream.readBool();
               if (flowFlag == 0) {
                  continue;
               }
            case 48:
               this.bitField0 |= 8;
               this.boolSetting6_ = stream.readBool();
               if (flowFlag == 0) {
                  continue;
               }
            case 56:
               this.bitField0 |= 16;
               this.boolSetting7_ = stream.readBool();
               if (flowFlag == 0) {
                  continue;
               }
            // Tag 64 is field 8 read as varint int64; a negative value takes ten bytes on the
            // wire.
            case 64:
               this.bitField0 |= 32;
               this.longSetting8_ = stream.readInt64();
               if (flowFlag == 0) {
                  continue;
               }
            case 72:
               this.bitField0 |= 64;
               this.longSetting9_ = stream.readInt64();
               if (flowFlag == 0) {
                  continue;
               }
            // Tag 80 is field 10, read as int32; bitField0 bit 7 records it.
            case 80:
               this.bitField0 |= 128;
               this.intSetting10_ = stream.readInt32();
               if (flowFlag == 0) {
                  continue;
               }
            case 88:
               this.bitField0 |= 256;
               this.intSetting11_ = stream.readInt32();
               if (flowFlag == 0) {
                  continue;
               }
            case 96:
               this.bitField0 |= 512;
               this.boolSetting12_ = stream.readBool();
               if (flowFlag == 0) {
                  continue;
               }
            case 104:
               this.bitField0 |= 1024;
               this.boolSetting13_ = stream.readBool();
               if (flowFlag == 0) {
                  continue;
               }
            case 112:
               this.bitField0 |= 2048;
               this.boolSetting14_ = stream.readBool();
               if (flowFlag == 0) {
                  continue;
               }
            case 120:
               this.bitField0 |= 4096;
               this.boolSetting15_ = stream.readBool();
               if (flowFlag == 0) {
                  continue;
               }
            // Tag 128 is field 16 (16 << 3 = 128); on the wire it takes two varint bytes, but
            // readTag returns the decoded value.
            case 128:
               this.bitField0 |= 8192;
               this.boolSetting16_ = stream.readBool();
               if (flowFlag == 0) {
                  continue;
               }
            case 136:
               this.bitField0 |= 16384;
               this.boolSetting17_ = stream.readBool();
               if (flowFlag == 0) {
                  continue;
               }
            // The character literal supplies the same mask that hasBoolSetting18 tests, bit 15 of
            // bitField0.
            case 144:
               this.bitField0 |= '耀';
               this.boolSetting18_ = stream.readBool();
               if (flowFlag == 0) {
                  continue;
               }
            case 152:
               this.bitField0 |= 65536;
               this.boolSetting19_ = stream.readBool();
               if (flowFlag == 0) {
                  continue;
               }
            case 160:
               this.bitField0 |= 131072;
               this.boolSetting20_ = stream.readBool();
               if (flowFlag == 0) {
                  continue;
               }
            case 168:
               this.bitField0 |= 262144;
               this.boolSetting21_ = stream.readBool();
               if (flowFlag == 0) {
                  continue;
               }
            case 176:
               this.bitField0 |= 524288;
               this.boolSetting22_ = stream.readBool();
               if (flowFlag == 0) {
                  continue;
               }
            case 184:
               this.bitField0 |= 1048576;
               this.boolSetting23_ = stream.readBool();
               if (flowFlag == 0) {
                  continue;
               }
            case 192:
               this.bitField0 |= 2097152;
               this.boolSetting24_ = stream.readBool();
               if (flowFlag == 0) {
                  continue;
               }
            case 200:
               this.bitField0 |= 4194304;
               this.boolSetting25_ = stream.readBool();
               if (flowFlag == 0) {
                  continue;
               }
            case 208:
               this.bitField0 |= 8388608;
               this.boolSetting26_ = stream.readBool();
               if (flowFlag == 0) {
                  continue;
               }
            case 216:
               this.bitField0 |= 16777216;
               this.boolSetting27_ = stream.readBool();
               if (flowFlag == 0) {
                  continue;
               }
            case 224:
               this.bitField0 |= 33554432;
               this.boolSetting28_ = stream.readBool();
               if (flowFlag == 0) {
                  continue;
               }
            case 232:
               this.bitField0 |= 67108864;
               this.boolSetting29_ = stream.readBool();
               if (flowFlag == 0) {
                  continue;
               }
            case 240:
               this.bitField0 |= 134217728;
               this.boolSetting30_ = stream.readBool();
               if (flowFlag == 0) {
                  continue;
               }
            case 248:
               this.bitField0 |= 268435456;
               this.boolSetting31_ = stream.readBool();
               if (flowFlag == 0) {
                  continue;
               }
            case 256:
               this.bitField0 |= 536870912;
               this.boolSetting32_ = stream.readBool();
               if (flowFlag == 0) {
                  continue;
               }
            case 264:
               this.bitField0 |= 1073741824;
               this.boolSetting33_ = stream.readBool();
               if (flowFlag == 0) {
                  continue;
               }
            // Field 34 uses the sign bit, the last free bit of bitField0, which is why the
            // remaining fields move to bitField1.
            case 272:
               this.bitField0 |= Integer.MIN_VALUE;
               this.longSetting34_ = stream.readInt64();
               if (flowFlag == 0) {
                  continue;
               }
            // Tag 280 is field 35 (35 << 3 = 280) and starts the presence bits held in bitField1.
            case 280:
               this.bitField1 |= 1;
               this.boolSetting35_ = stream.readBool();
               if (flowFlag == 0) {
                  continue;
               }
            case 288:
               this.bitField1 |= 2;
               this.boolSetting36_ = stream.readBool();
               if (flowFlag == 0) {
                  continue;
               }
            // Tag 298 is field 37 with wire type 2 (37 << 3 | 2 = 298); the bytes are kept
            // undecoded until getTextSetting is called.
            case 298:
               this.bitField1 |= 4;
               this.textSetting_ = stream.readBytes();
            }
         } while (flowFlag == 0);
      } catch (InvalidProtocolBufferException e) {
         // Attaches this partly filled message to the exception so a caller can see what was read
         // before the failure.
         throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
         // Other I/O errors are rewrapped as InvalidProtocolBufferException with the same message
         // and the partial message attached.
         throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
      } finally {
         // Runs on success and failure alike, so a list made during parsing is always wrapped
         // read-only; if no rule name was read, the list stays the shared EMPTY list.
         if ((mutableBitField0 & 2) == 2) {
            this.ruleNames_ = new UnmodifiableLazyStringList(this.ruleNames_);
         }

         // Built in the finally block so unknown fields read before an error are still kept on the
         // partial message.
         this.unknownFields = unknownFieldsBuilder.build();
         this.makeExtensionsImmutable();
      }

   }

   /**
    * The descriptor comes from ProtoDescriptors3 and describes the field layout the
    * reflection-based accessors use.
    */
   public static final Descriptor getDescriptor() {
      return ProtoDescriptors3.getAgentOptionsDescriptor();
   }

   /**
    * Binds the descriptor's fields to this class and AgentOptionsBuilder for reflective access;
    * ensureFieldAccessorsInitialized is called on every use.
    */
   protected FieldAccessorTable internalGetFieldAccessorTable() {
      return ProtoDescriptors3.getAgentOptionsAccessorTable().ensureFieldAccessorsInitialized(AgentOptions.class, AgentOptionsBuilder.class);
   }

   public Parser<AgentOptions> getParserForType() {
      return PARSER;
   }

   /**
    * Each has method tests one presence bit, so a field read from input with value 0 or false
    * still reports true, while a field never set reports false.
    */
   public boolean hasIntSetting() {
      return (this.bitField0 & 1) == 1;
   }

   public int getIntSetting() {
      return this.intSetting_;
   }

   /**
    * Returns the stored list itself: the shared EMPTY list, a read-only wrapper after parsing, or
    * whatever list setRuleNames assigned.
    */
   public List<String> getRuleNameList() {
      return this.ruleNames_;
   }

   /**
    * Counts entries in ruleNames_, so it is 0 for a message with no rule names and never reflects
    * a presence bit.
    */
   public int getRuleNameCount() {
      return this.ruleNames_.size();
   }

   /**
    * The cast relies on LazyStringList giving back a String for an index, decoding bytes if
    * needed; an index out of range throws as List.get does.
    */
   public String getRuleName(int index) {
      return (String)this.ruleNames_.get(index);
   }

   /**
    * Returns the entry as bytes without decoding it, the form writeTo and getSerializedSize use.
    */
   public ByteString getRuleNameBytes(int index) {
      return this.ruleNames_.getByteString(index);
   }

   public boolean hasBoolSetting4() {
      return (this.bitField0 & 2) == 2;
   }

   public boolean isBoolSetting4() {
      return this.boolSetting4_;
   }

   public boolean hasBoolSetting5() {
      return (this.bitField0 & 4) == 4;
   }

   public boolean isBoolSetting5() {
      return this.boolSetting5_;
   }

   public boolean hasBoolSetting6() {
      return (this.bitField0 & 8) == 8;
   }

   public boolean isBoolSetting6() {
      return this.boolSetting6_;
   }

   public boolean hasBoolSetting7() {
      return (this.bitField0 & 16) == 16;
   }

   public boolean isBoolSetting7() {
      return this.boolSetting7_;
   }

   /**
    * Bit 5 of bitField0; the getter returns 0 when the field is absent.
    */
   public boolean hasLongSetting8() {
      return (this.bitField0 & 32) == 32;
   }

   public long getLongSetting8() {
      return this.longSetting8_;
   }

   public boolean hasLongSetting9() {
      return (this.bitField0 & 64) == 64;
   }

   public long getLongSetting9() {
      return this.longSetting9_;
   }

   public boolean hasIntSetting10() {
      return (this.bitField0 & 128) == 128;
   }

   public int getIntSetting10() {
      return this.intSetting10_;
   }

   public boolean hasIntSetting11() {
      return (this.bitField0 & 256) == 256;
   }

   public int getIntSetting11() {
      return this.intSetting11_;
   }

   public boolean hasBoolSetting12() {
      return (this.bitField0 & 512) == 512;
   }

   public boolean isBoolSetting12() {
      return this.boolSetting12_;
   }

   public boolean hasBoolSetting13() {
      return (this.bitField0 & 1024) == 1024;
   }

   public boolean isBoolSetting13() {
      return this.boolSetting13_;
   }

   public boolean hasBoolSetting14() {
      return (this.bitField0 & 2048) == 2048;
   }

   public boolean isBoolSetting14() {
      return this.boolSetting14_;
   }

   public boolean hasBoolSetting15() {
      return (this.bitField0 & 4096) == 4096;
   }

   public boolean isBoolSetting15() {
      return this.boolSetting15_;
   }

   public boolean hasBoolSetting16() {
      return (this.bitField0 & 8192) == 8192;
   }

   public boolean isBoolSetting16() {
      return this.boolSetting16_;
   }

   public boolean hasBoolSetting17() {
      return (this.bitField0 & 16384) == 16384;
   }

   public boolean isBoolSetting17() {
      return this.boolSetting17_;
   }

   /**
    * The mask is the same character literal used in parsing; the comparison spells out its value
    * 32768, bit 15.
    */
   public boolean hasBoolSetting18() {
      return (this.bitField0 & '耀') == 32768;
   }

   public boolean isBoolSetting18() {
      return this.boolSetting18_;
   }

   public boolean hasBoolSetting19() {
      return (this.bitField0 & 65536) == 65536;
   }

   public boolean isBoolSetting19() {
      return this.boolSetting19_;
   }

   public boolean hasBoolSetting20() {
      return (this.bitField0 & 131072) == 131072;
   }

   public boolean isBoolSetting20() {
      return this.boolSetting20_;
   }

   public boolean hasBoolSetting21() {
      return (this.bitField0 & 262144) == 262144;
   }

   public boolean isBoolSetting21() {
      return this.boolSetting21_;
   }

   public boolean hasBoolSetting22() {
      return (this.bitField0 & 524288) == 524288;
   }

   public boolean isBoolSetting22() {
      return this.boolSetting22_;
   }

   public boolean hasBoolSetting23() {
      return (this.bitField0 & 1048576) == 1048576;
   }

   public boolean isBoolSetting23() {
      return this.boolSetting23_;
   }

   public boolean hasBoolSetting24() {
      return (this.bitField0 & 2097152) == 2097152;
   }

   public boolean isBoolSetting24() {
      return this.boolSetting24_;
   }

   public boolean hasBoolSetting25() {
      return (this.bitField0 & 4194304) == 4194304;
   }

   public boolean isBoolSetting25() {
      return this.boolSetting25_;
   }

   public boolean hasBoolSetting26() {
      return (this.bitField0 & 8388608) == 8388608;
   }

   public boolean isBoolSetting26() {
      return this.boolSetting26_;
   }

   public boolean hasBoolSetting27() {
      return (this.bitField0 & 16777216) == 16777216;
   }

   public boolean isBoolSetting27() {
      return this.boolSetting27_;
   }

   public boolean hasBoolSetting28() {
      return (this.bitField0 & 33554432) == 33554432;
   }

   public boolean isBoolSetting28() {
      return this.boolSetting28_;
   }

   public boolean hasBoolSetting29() {
      return (this.bitField0 & 67108864) == 67108864;
   }

   public boolean isBoolSetting29() {
      return this.boolSetting29_;
   }

   public boolean hasBoolSetting30() {
      return (this.bitField0 & 134217728) == 134217728;
   }

   public boolean isBoolSetting30() {
      return this.boolSetting30_;
   }

   public boolean hasBoolSetting31() {
      return (this.bitField0 & 268435456) == 268435456;
   }

   public boolean isBoolSetting31() {
      return this.boolSetting31_;
   }

   public boolean hasBoolSetting32() {
      return (this.bitField0 & 536870912) == 536870912;
   }

   public boolean isBoolSetting32() {
      return this.boolSetting32_;
   }

   public boolean hasBoolSetting33() {
      return (this.bitField0 & 1073741824) == 1073741824;
   }

   public boolean isBoolSetting33() {
      return this.boolSetting33_;
   }

   /**
    * The mask is the sign bit, so the test compares against Integer.MIN_VALUE rather than a
    * positive power of two.
    */
   public boolean hasLongSetting34() {
      return (this.bitField0 & Integer.MIN_VALUE) == Integer.MIN_VALUE;
   }

   public long getLongSetting34() {
      return this.longSetting34_;
   }

   /**
    * First of the three checks against bitField1, which holds presence for fields 35 to 37.
    */
   public boolean hasBoolSetting35() {
      return (this.bitField1 & 1) == 1;
   }

   public boolean isBoolSetting35() {
      return this.boolSetting35_;
   }

   public boolean hasBoolSetting36() {
      return (this.bitField1 & 2) == 2;
   }

   public boolean isBoolSetting36() {
      return this.boolSetting36_;
   }

   public boolean hasTextSetting() {
      return (this.bitField1 & 4) == 4;
   }

   /**
    * Decodes stored bytes as UTF-8 on first call; the String replaces the bytes only when they are
    * valid UTF-8, so invalid input is decoded again on each call and its original bytes are kept
    * for writeTo.
    */
   public String getTextSetting() {
      Object value = this.textSetting_;
      if (value instanceof String) {
         return (String)value;
      } else {
         ByteString bytes = (ByteString)value;
         String text = bytes.toStringUtf8();
         // Caching only valid text keeps the original bytes for re-serialisation, because decoding
         // invalid UTF-8 then re-encoding would not return the same bytes.
         if (bytes.isValidUtf8()) {
            this.textSetting_ = text;
         }

         return text;
      }
   }

   /**
    * Encodes a stored String to UTF-8 once and caches the bytes, so a second call or a later
    * writeTo returns the same ByteString without encoding again.
    */
   public ByteString getTextSettingBytes() {
      Object value = this.textSetting_;
      if (value instanceof String) {
         ByteString bytes = ByteString.copyFromUtf8((String)value);
         this.textSetting_ = bytes;
         return bytes;
      } else {
         return (ByteString)value;
      }
   }

   /**
    * Sets every field to its protobuf default; the rule-name list starts as the shared EMPTY list
    * and the text as an empty String. Presence bits are not touched here.
    */
   private void initFields() {
      this.intSetting_ = 0;
      this.ruleNames_ = LazyStringArrayList.EMPTY;
      this.boolSetting4_ = false;
      this.boolSetting5_ = false;
      this.boolSetting6_ = false;
      this.boolSetting7_ = false;
      this.longSetting8_ = 0L;
      this.longSetting9_ = 0L;
      this.intSetting10_ = 0;
      this.intSetting11_ = 0;
      this.boolSetting12_ = false;
      this.boolSetting13_ = false;
      this.boolSetting14_ = false;
      this.boolSetting15_ = false;
      this.boolSetting16_ = false;
      this.boolSetting17_ = false;
      this.boolSetting18_ = false;
      this.boolSetting19_ = false;
      this.boolSetting20_ = false;
      this.boolSetting21_ = false;
      this.boolSetting22_ = false;
      this.boolSetting23_ = false;
      this.boolSetting24_ = false;
      this.boolSetting25_ = false;
      this.boolSetting26_ = false;
      this.boolSetting27_ = false;
      this.boolSetting28_ = false;
      this.boolSetting29_ = false;
      this.boolSetting30_ = false;
      this.boolSetting31_ = false;
      this.boolSetting32_ = false;
      this.boolSetting33_ = false;
      this.longSetting34_ = 0L;
      this.boolSetting35_ = false;
      this.boolSetting36_ = false;
      // Starts as a String, so getTextSetting returns it directly and getTextSettingBytes encodes
      // it on first use.
      this.textSetting_ = "";
   }

   /**
    * No field is required, so the first call stores 1 and every call returns true.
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

   /**
    * Writes present fields in field-number order, then the unknown fields, matching the byte count
    * from getSerializedSize.
    */
   public void writeTo(CodedOutputStream output) throws IOException {
      // Fills memoizedSerializedSize before writing; the returned value is not used in this
      // method.
      this.getSerializedSize();
      if ((this.bitField0 & 1) == 1) {
         output.writeInt32(1, this.intSetting_);
      }

      // Rule names are written one tag per entry in list order rather than packed, so a list of
      // three names produces three field-3 records.
      int index = 0;

      while(index < this.ruleNames_.size()) {
         output.writeBytes(3, this.ruleNames_.getByteString(index));
         ++index;
         if (DynamicRulesManager_Factory.go != 0) {
            break;
         }
      }

      if ((this.bitField0 & 2) == 2) {
         output.writeBool(4, this.boolSetting4_);
      }

      if ((this.bitField0 & 4) == 4) {
         output.writeBool(5, this.boolSetting5_);
      }

      if ((this.bitField0 & 8) == 8) {
         output.writeBool(6, this.boolSetting6_);
      }

      if ((this.bitField0 & 16) == 16) {
         output.writeBool(7, this.boolSetting7_);
      }

      if ((this.bitField0 & 32) == 32) {
         output.writeInt64(8, this.longSetting8_);
      }

      if ((this.bitField0 & 64) == 64) {
         output.writeInt64(9, this.longSetting9_);
      }

      if ((this.bitField0 & 128) == 128) {
         output.writeInt32(10, this.intSetting10_);
      }

      if ((this.bitField0 & 256) == 256) {
         output.writeInt32(11, this.intSetting11_);
      }

      if ((this.bitField0 & 512) == 512) {
         output.writeBool(12, this.boolSetting12_);
      }

      if ((this.bitField0 & 1024) == 1024) {
         output.writeBool(13, this.boolSetting13_);
      }

      if ((this.bitField0 & 2048) == 2048) {
         output.writeBool(14, this.boolSetting14_);
      }

      if ((this.bitField0 & 4096) == 4096) {
         output.writeBool(15, this.boolSetting15_);
      }

      if ((this.bitField0 & 8192) == 8192) {
         output.writeBool(16, this.boolSetting16_);
      }

      if ((this.bitField0 & 16384) == 16384) {
         output.writeBool(17, this.boolSetting17_);
      }

      if ((this.bitField0 & '耀') == 32768) {
         output.writeBool(18, this.boolSetting18_);
      }

      if ((this.bitField0 & 65536) == 65536) {
         output.writeBool(19, this.boolSetting19_);
      }

      if ((this.bitField0 & 131072) == 131072) {
         output.writeBool(20, this.boolSetting20_);
      }

      if ((this.bitField0 & 262144) == 262144) {
         output.writeBool(21, this.boolSetting21_);
      }

      if ((this.bitField0 & 524288) == 524288) {
         output.writeBool(22, this.boolSetting22_);
      }

      if ((this.bitField0 & 1048576) == 1048576) {
         output.writeBool(23, this.boolSetting23_);
      }

      if ((this.bitField0 & 2097152) == 2097152) {
         output.writeBool(24, this.boolSetting24_);
      }

      if ((this.bitField0 & 4194304) == 4194304) {
         output.writeBool(25, this.boolSetting25_);
      }

      if ((this.bitField0 & 8388608) == 8388608) {
         output.writeBool(26, this.boolSetting26_);
      }

      if ((this.bitField0 & 16777216) == 16777216) {
         output.writeBool(27, this.boolSetting27_);
      }

      if ((this.bitField0 & 33554432) == 33554432) {
         output.writeBool(28, this.boolSetting28_);
      }

      if ((this.bitField0 & 67108864) == 67108864) {
         output.writeBool(29, this.boolSetting29_);
      }

      if ((this.bitField0 & 134217728) == 134217728) {
         output.writeBool(30, this.boolSetting30_);
      }

      if ((this.bitField0 & 268435456) == 268435456) {
         output.writeBool(31, this.boolSetting31_);
      }

      if ((this.bitField0 & 536870912) == 536870912) {
         output.writeBool(32, this.boolSetting32_);
      }

      if ((this.bitField0 & 1073741824) == 1073741824) {
         output.writeBool(33, this.boolSetting33_);
      }

      // Field 34 is written as int64 when the sign bit of bitField0 is set.
      if ((this.bitField0 & Integer.MIN_VALUE) == Integer.MIN_VALUE) {
         output.writeInt64(34, this.longSetting34_);
      }

      if ((this.bitField1 & 1) == 1) {
         output.writeBool(35, this.boolSetting35_);
      }

      if ((this.bitField1 & 2) == 2) {
         output.writeBool(36, this.boolSetting36_);
      }

      // Goes through getTextSettingBytes so a String value is encoded and cached before writing.
      if ((this.bitField1 & 4) == 4) {
         output.writeBytes(37, this.getTextSettingBytes());
      }

      // Unknown fields keep their original tags, so data this class does not recognise is passed
      // on unchanged.
      this.getUnknownFields().writeTo(output);
   }

   /**
    * Adds the encoded size of each present field plus the unknown fields, caching the total; the
    * cache is never cleared, which holds because the public API cannot change the fields after
    * construction.
    */
   public int getSerializedSize() {
      int cachedSize = this.memoizedSerializedSize;
      if (cachedSize != -1) {
         return cachedSize;
      } else {
         int size = 0;
         if ((this.bitField0 & 1) == 1) {
            size += CodedOutputStream.computeInt32Size(1, this.intSetting_);
         }

         int index = 0;
         int dataSize = 0;

         while(index < this.ruleNames_.size()) {
            // Adds each entry's length prefix plus payload; a one-byte name such as "c" costs 1 +
            // 1 = 2 bytes here.
            dataSize += CodedOutputStream.computeBytesSizeNoTag(this.ruleNames_.getByteString(index));
            ++index;
            if (DynamicRulesManager_Factory.go != 0) {
               break;
            }
         }

         // Adds one byte per entry for the tag 26, which fits in one varint byte. Example: names
         // "ab" and "c" give data 3 + 2 = 5, plus 2 tag bytes, for 7.
         size = size + dataSize + 1 * this.getRuleNameList().size();
         if ((this.bitField0 & 2) == 2) {
            size += CodedOutputStream.computeBoolSize(4, this.boolSetting4_);
         }

         if ((this.bitField0 & 4) == 4) {
            size += CodedOutputStream.computeBoolSize(5, this.boolSetting5_);
         }

         if ((this.bitField0 & 8) == 8) {
            size += CodedOutputStream.computeBoolSize(6, this.boolSetting6_);
         }

         if ((this.bitField0 & 16) == 16) {
            size += CodedOutputStream.computeBoolSize(7, this.boolSetting7_);
         }

         if ((this.bitField0 & 32) == 32) {
            size += CodedOutputStream.computeInt64Size(8, this.longSetting8_);
         }

         if ((this.bitField0 & 64) == 64) {
            size += CodedOutputStream.computeInt64Size(9, this.longSetting9_);
         }

         if ((this.bitField0 & 128) == 128) {
            size += CodedOutputStream.computeInt32Size(10, this.intSetting10_);
         }

         if ((this.bitField0 & 256) == 256) {
            size += CodedOutputStream.computeInt32Size(11, this.intSetting11_);
         }

         if ((this.bitField0 & 512) == 512) {
            size += CodedOutputStream.computeBoolSize(12, this.boolSetting12_);
         }

         if ((this.bitField0 & 1024) == 1024) {
            size += CodedOutputStream.computeBoolSize(13, this.boolSetting13_);
         }

         if ((this.bitField0 & 2048) == 2048) {
            size += CodedOutputStream.computeBoolSize(14, this.boolSetting14_);
         }

         if ((this.bitField0 & 4096) == 4096) {
            size += CodedOutputStream.computeBoolSize(15, this.boolSetting15_);
         }

         if ((this.bitField0 & 8192) == 8192) {
            size += CodedOutputStream.computeBoolSize(16, this.boolSetting16_);
         }

         if ((this.bitField0 & 16384) == 16384) {
            size += CodedOutputStream.computeBoolSize(17, this.boolSetting17_);
         }

         if ((this.bitField0 & '耀') == 32768) {
            size += CodedOutputStream.computeBoolSize(18, this.boolSetting18_);
         }

         if ((this.bitField0 & 65536) == 65536) {
            size += CodedOutputStream.computeBoolSize(19, this.boolSetting19_);
         }

         if ((this.bitField0 & 131072) == 131072) {
            size += CodedOutputStream.computeBoolSize(20, this.boolSetting20_);
         }

         if ((this.bitField0 & 262144) == 262144) {
            size += CodedOutputStream.computeBoolSize(21, this.boolSetting21_);
         }

         if ((this.bitField0 & 524288) == 524288) {
            size += CodedOutputStream.computeBoolSize(22, this.boolSetting22_);
         }

         if ((this.bitField0 & 1048576) == 1048576) {
            size += CodedOutputStream.computeBoolSize(23, this.boolSetting23_);
         }

         if ((this.bitField0 & 2097152) == 2097152) {
            size += CodedOutputStream.computeBoolSize(24, this.boolSetting24_);
         }

         if ((this.bitField0 & 4194304) == 4194304) {
            size += CodedOutputStream.computeBoolSize(25, this.boolSetting25_);
         }

         if ((this.bitField0 & 8388608) == 8388608) {
            size += CodedOutputStream.computeBoolSize(26, this.boolSetting26_);
         }

         if ((this.bitField0 & 16777216) == 16777216) {
            size += CodedOutputStream.computeBoolSize(27, this.boolSetting27_);
         }

         if ((this.bitField0 & 33554432) == 33554432) {
            size += CodedOutputStream.computeBoolSize(28, this.boolSetting28_);
         }

         if ((this.bitField0 & 67108864) == 67108864) {
            size += CodedOutputStream.computeBoolSize(29, this.boolSetting29_);
         }

         if ((this.bitField0 & 134217728) == 134217728) {
            size += CodedOutputStream.computeBoolSize(30, this.boolSetting30_);
         }

         if ((this.bitField0 & 268435456) == 268435456) {
            size += CodedOutputStream.computeBoolSize(31, this.boolSetting31_);
         }

         if ((this.bitField0 & 536870912) == 536870912) {
            size += CodedOutputStream.computeBoolSize(32, this.boolSetting32_);
         }

         if ((this.bitField0 & 1073741824) == 1073741824) {
            size += CodedOutputStream.computeBoolSize(33, this.boolSetting33_);
         }

         if ((this.bitField0 & Integer.MIN_VALUE) == Integer.MIN_VALUE) {
            size += CodedOutputStream.computeInt64Size(34, this.longSetting34_);
         }

         if ((this.bitField1 & 1) == 1) {
            size += CodedOutputStream.computeBoolSize(35, this.boolSetting35_);
         }

         if ((this.bitField1 & 2) == 2) {
            size += CodedOutputStream.computeBoolSize(36, this.boolSetting36_);
         }

         if ((this.bitField1 & 4) == 4) {
            // Tag 298 needs two varint bytes, so an empty text value still costs 2 + 1 = 3 bytes
            // when its presence bit is set.
            size += CodedOutputStream.computeBytesSize(37, this.getTextSettingBytes());
         }

         // Included so the cached size covers the unknown fields that writeTo appends last.
         size += this.getUnknownFields().getSerializedSize();
         this.memoizedSerializedSize = size;
         return size;
      }
   }

   /**
    * Delegates to GeneratedMessage, which controls how the message is replaced during Java
    * serialization.
    */
   @Override
   protected Object writeReplace() throws ObjectStreamException {
      return super.writeReplace();
   }

   /**
    * Each parseFrom overload hands its input to PARSER and casts the result; malformed data
    * surfaces as InvalidProtocolBufferException.
    */
   public static AgentOptions parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return (AgentOptions)PARSER.parseFrom(data);
   }

   public static AgentOptions parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (AgentOptions)PARSER.parseFrom(data, extensionRegistry);
   }

   public static AgentOptions parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return (AgentOptions)PARSER.parseFrom(data);
   }

   public static AgentOptions parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (AgentOptions)PARSER.parseFrom(data, extensionRegistry);
   }

   /**
    * The stream overloads can also throw plain IOException from reading the InputStream itself.
    */
   public static AgentOptions parseFrom(InputStream input) throws IOException {
      return (AgentOptions)PARSER.parseFrom(input);
   }

   public static AgentOptions parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (AgentOptions)PARSER.parseFrom(input, extensionRegistry);
   }

   /**
    * Reads a varint length prefix first and parses only that many bytes, so several messages can
    * share one stream.
    */
   public static AgentOptions parseDelimitedFrom(InputStream input) throws IOException {
      return (AgentOptions)PARSER.parseDelimitedFrom(input);
   }

   public static AgentOptions parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (AgentOptions)PARSER.parseDelimitedFrom(input, extensionRegistry);
   }

   /**
    * Reads from an already open CodedInputStream, so the caller controls buffering and limits on
    * it.
    */
   public static AgentOptions parseFrom(CodedInputStream input) throws IOException {
      return (AgentOptions)PARSER.parseFrom(input);
   }

   public static AgentOptions parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (AgentOptions)PARSER.parseFrom(input, extensionRegistry);
   }

   /**
    * Returns a fresh builder from AgentOptionsBuilder; build results go through the builder
    * constructor above.
    */
   public static AgentOptionsBuilder newBuilder() {
      return AgentOptionsBuilder.create();
   }

   public AgentOptionsBuilder newBuilderForType() {
      return newBuilder();
   }

   /**
    * Starts a builder and copies the prototype's fields into it with mergeFrom, so the prototype
    * itself is never modified.
    */
   public static AgentOptionsBuilder newBuilder(AgentOptions prototype) {
      return newBuilder().mergeFrom(prototype);
   }

   /**
    * Builder pre-filled from this message; changes to it do not reach this instance.
    */
   public AgentOptionsBuilder toBuilder() {
      return newBuilder(this);
   }

   /**
    * Creates a builder tied to a parent builder, used when this message is edited as part of
    * another message.
    */
   protected AgentOptionsBuilder createBuilder(BuilderParent parent) {
      return new AgentOptionsBuilder(parent, null);
   }

   /**
    * Routes the library's builder request with a parent through createBuilder.
    */
   @Override
   protected Message.Builder newBuilderForType(BuilderParent parent) {
      return this.createBuilder(parent);
   }

   static {
      // Built with the no-init constructor and then filled by initFields, so no presence bit is
      // set and every getter returns its default.
      defaultInstance = new AgentOptions(true);
      defaultInstance.initFields();
   }

   /**
    * Reports the library-wide alwaysUseFieldBuilders setting for same-package code.
    */
   static boolean useFieldBuilders() {
      return GeneratedMessage.alwaysUseFieldBuilders;
   }

   /**
    * Package-visible entry to the private parsing constructor; the marker argument only selects
    * this overload and is not read.
    */
   AgentOptions(CodedInputStream stream, ExtensionRegistryLite extensionRegistry, AccessMarker marker) throws InvalidProtocolBufferException {
      this(stream, extensionRegistry);
   }

   /**
    * Package-visible entry to the private builder constructor; the marker is again unused.
    */
   AgentOptions(GeneratedMessage.Builder<?> builder, AccessMarker marker) {
      this(builder);
   }

   /**
    * Static setters write one field of a given message and return the value written; they never
    * change presence bits, which setBitField0 and setBitField1 assign as a whole.
    */
   static int setIntSetting(AgentOptions message, int value) {
      message.intSetting_ = value;
      return value;
   }

   /**
    * Stores the given list reference as is, so later changes to that list show through
    * getRuleNameList.
    */
   static LazyStringList setRuleNames(AgentOptions message, LazyStringList value) {
      message.ruleNames_ = value;
      return value;
   }

   static boolean setBoolSetting4(AgentOptions message, boolean value) {
      message.boolSetting4_ = value;
      return value;
   }

   static boolean setBoolSetting5(AgentOptions message, boolean value) {
      message.boolSetting5_ = value;
      return value;
   }

   static boolean setBoolSetting6(AgentOptions message, boolean value) {
      message.boolSetting6_ = value;
      return value;
   }

   static boolean setBoolSetting7(AgentOptions message, boolean value) {
      message.boolSetting7_ = value;
      return value;
   }

   /**
    * Writes the long for field 8 without setting bit 5 of bitField0, so hasLongSetting8 depends on
    * a separate setBitField0 call.
    */
   static long setLongSetting8(AgentOptions message, long value) {
      message.longSetting8_ = value;
      return value;
   }

   static long setLongSetting9(AgentOptions message, long value) {
      message.longSetting9_ = value;
      return value;
   }

   static int setIntSetting10(AgentOptions message, int value) {
      message.intSetting10_ = value;
      return value;
   }

   static int setIntSetting11(AgentOptions message, int value) {
      message.intSetting11_ = value;
      return value;
   }

   static boolean setBoolSetting12(AgentOptions message, boolean value) {
      message.boolSetting12_ = value;
      return value;
   }

   static boolean setBoolSetting13(AgentOptions message, boolean value) {
      message.boolSetting13_ = value;
      return value;
   }

   static boolean setBoolSetting14(AgentOptions message, boolean value) {
      message.boolSetting14_ = value;
      return value;
   }

   static boolean setBoolSetting15(AgentOptions message, boolean value) {
      message.boolSetting15_ = value;
      return value;
   }

   static boolean setBoolSetting16(AgentOptions message, boolean value) {
      message.boolSetting16_ = value;
      return value;
   }

   static boolean setBoolSetting17(AgentOptions message, boolean value) {
      message.boolSetting17_ = value;
      return value;
   }

   static boolean setBoolSetting18(AgentOptions message, boolean value) {
      message.boolSetting18_ = value;
      return value;
   }

   static boolean setBoolSetting19(AgentOptions message, boolean value) {
      message.boolSetting19_ = value;
      return value;
   }

   static boolean setBoolSetting20(AgentOptions message, boolean value) {
      message.boolSetting20_ = value;
      return value;
   }

   static boolean setBoolSetting21(AgentOptions message, boolean value) {
      message.boolSetting21_ = value;
      return value;
   }

   static boolean setBoolSetting22(AgentOptions message, boolean value) {
      message.boolSetting22_ = value;
      return value;
   }

   static boolean setBoolSetting23(AgentOptions message, boolean value) {
      message.boolSetting23_ = value;
      return value;
   }

   static boolean setBoolSetting24(AgentOptions message, boolean value) {
      message.boolSetting24_ = value;
      return value;
   }

   static boolean setBoolSetting25(AgentOptions message, boolean value) {
      message.boolSetting25_ = value;
      return value;
   }

   static boolean setBoolSetting26(AgentOptions message, boolean value) {
      message.boolSetting26_ = value;
      return value;
   }

   static boolean setBoolSetting27(AgentOptions message, boolean value) {
      message.boolSetting27_ = value;
      return value;
   }

   static boolean setBoolSetting28(AgentOptions message, boolean value) {
      message.boolSetting28_ = value;
      return value;
   }

   static boolean setBoolSetting29(AgentOptions message, boolean value) {
      message.boolSetting29_ = value;
      return value;
   }

   static boolean setBoolSetting30(AgentOptions message, boolean value) {
      message.boolSetting30_ = value;
      return value;
   }

   static boolean setBoolSetting31(AgentOptions message, boolean value) {
      message.boolSetting31_ = value;
      return value;
   }

   static boolean setBoolSetting32(AgentOptions message, boolean value) {
      message.boolSetting32_ = value;
      return value;
   }

   static boolean setBoolSetting33(AgentOptions message, boolean value) {
      message.boolSetting33_ = value;
      return value;
   }

   /**
    * Writes field 34; its presence is the sign bit of bitField0, set only through setBitField0.
    */
   static long setLongSetting34(AgentOptions message, long value) {
      message.longSetting34_ = value;
      return value;
   }

   static boolean setBoolSetting35(AgentOptions message, boolean value) {
      message.boolSetting35_ = value;
      return value;
   }

   static boolean setBoolSetting36(AgentOptions message, boolean value) {
      message.boolSetting36_ = value;
      return value;
   }

   /**
    * Accepts either a String or a ByteString, the two forms the text getters handle; any other
    * type makes getTextSetting fail on its cast.
    */
   static Object setTextSetting(AgentOptions message, Object value) {
      message.textSetting_ = value;
      return value;
   }

   /**
    * Replaces the whole presence word for fields 1 and 4 to 34; bits left clear make writeTo and
    * getSerializedSize skip those fields.
    */
   static int setBitField0(AgentOptions message, int value) {
      message.bitField0 = value;
      return value;
   }

   /**
    * Replaces presence for fields 35 to 37; only the low three bits are read anywhere in this
    * class.
    */
   static int setBitField1(AgentOptions message, int value) {
      message.bitField1 = value;
      return value;
   }

   /**
    * Returns the stored list reference without copying, so same-package code can read or copy the
    * current entries.
    */
   static LazyStringList getRuleNames(AgentOptions message) {
      return message.ruleNames_;
   }

   /**
    * Returns textSetting_ in whichever form it holds, without the UTF-8 conversion and caching
    * done by the public text getters.
    */
   static Object getTextSettingRaw(AgentOptions message) {
      return message.textSetting_;
   }
}
