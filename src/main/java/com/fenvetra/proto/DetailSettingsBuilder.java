/*
 * Builds RuleSet10 messages under the GeneratedMessage.Builder contract: callers set, merge or
 * parse fields, then call build or buildPartial to get an immutable RuleSet10. The singular
 * settings field and the repeated entries field each live either as a plain value or list or, once
 * a nested builder is asked for, inside a SingleFieldBuilder or RepeatedFieldBuilder, and every
 * accessor checks which form is active. The three string fields hold either a String or a
 * ByteString and convert lazily on access. The int presenceBits records which optional fields are
 * set and whether the two lists are private copies; buildPartial freezes the lists and clears
 * those copy bits, so later edits copy again.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.GeneratedMessage.FieldAccessorTable;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.SingleFieldBuilder;
import com.google.protobuf.UnmodifiableLazyStringList;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DetailSettingsBuilder extends GeneratedMessage.Builder<DetailSettingsBuilder> implements DetailSettingsOrBuilder {
   // Bit 1: settings, 2: label, 4: category, 8: source, 16: names mutable, 32: entries mutable
   private int presenceBits;
   /**
    * Holds the value only while settingsBuilder is null; ensureSettingsBuilder moves it into the
    * builder and sets this to null, so reads must go through getSettings.
    */
   private SequenceMarker settings;
   /**
    * Null until a nested builder is requested or field builders are forced; once created it stays
    * and owns the settings value.
    */
   private SingleFieldBuilder<SequenceMarker, ApplicationInfoBuilder, ApplicationInfoOrBuilder> settingsBuilder;
   /**
    * Either a String or a ByteString; getLabel and getLabelBytes convert and cache whichever form
    * was last asked for.
    */
   private Object label;
   private Object category;
   private Object source;
   /**
    * Starts as the shared LazyStringArrayList.EMPTY or a list borrowed from another message, and
    * is copied by ensureNamesIsMutable before any change.
    */
   private LazyStringList names;
   /**
    * Used only while entriesBuilder is null; may be the shared empty list or another message's
    * list until ensureEntriesIsMutable copies it.
    */
   private List<RuleSet8> entries;
   /**
    * Once created by ensureEntriesFieldBuilder it replaces entries, which is set to null.
    */
   private RepeatedFieldBuilder<RuleSet8, ConfigMessageBuilder2, RuleEntryOrBuilder2> entriesBuilder;

   public static final Descriptor getDescriptor() {
      return CommonProtoFiles.getRuleSet10Descriptor();
   }

   protected FieldAccessorTable internalGetFieldAccessorTable() {
      // Binding the reflective accessors to RuleSet10 and this builder class lets reflection-based
      // gets and sets in the base class reach these fields.
      return CommonProtoFiles.getRuleSet10FieldAccessorTable().ensureFieldAccessorsInitialized(RuleSet10.class, DetailSettingsBuilder.class);
   }

   /**
    * Fields start at their proto defaults (empty strings, the shared empty lists, the default
    * SequenceMarker) with no presence bits set.
    */
   private DetailSettingsBuilder() {
      this.settings = SequenceMarker.defaultInstance();
      this.label = "";
      this.category = "";
      this.source = "";
      this.names = LazyStringArrayList.EMPTY;
      this.entries = Collections.<RuleSet8>emptyList();
      this.maybeForceBuilderInitialization();
   }

   /**
    * Child-builder form: the parent passed to super is what onChanged notifies when this builder
    * is modified.
    */
   private DetailSettingsBuilder(Object parent) {
      super(ConfigMessage.asParent(parent));
      this.settings = SequenceMarker.defaultInstance();
      this.label = "";
      this.category = "";
      this.source = "";
      this.names = LazyStringArrayList.EMPTY;
      this.entries = Collections.<RuleSet8>emptyList();
      this.maybeForceBuilderInitialization();
   }

   /**
    * When RuleSet10.useFieldBuilders() is true, both nested builders are made at once, so settings
    * and entries are held by field builders from the start.
    */
   private void maybeForceBuilderInitialization() {
      if(RuleSet10.getAlwaysUseFieldBuilders()) {
         this.ensureSettingsBuilder();
         this.ensureEntriesFieldBuilder();
      }

   }

   static DetailSettingsBuilder create() {
      return new DetailSettingsBuilder();
   }

   @Override
   public DetailSettingsBuilder clear() {
      int flowFlag = DynamicRulesManager_Factory.go;
      super.clear();
      if(this.settingsBuilder == null) {
         this.settings = SequenceMarker.defaultInstance();
         if(flowFlag != 0) {
            this.settingsBuilder.clear();
         }
      } else {
         this.settingsBuilder.clear();
      }

      // The masks -2, -3, -5, -9, -17 and -33 are the complements of 1, 2, 4, 8, 16 and 32; for
      // example -3 is ...11111101 in two's complement and clears only bit 2.
      this.presenceBits &= -2;
      this.label = "";
      this.presenceBits &= -3;
      this.category = "";
      this.presenceBits &= -5;
      this.source = "";
      this.presenceBits &= -9;
      // Going back to the shared empty list needs bit 16 cleared as well, so a later add copies
      // first instead of changing EMPTY.
      this.names = LazyStringArrayList.EMPTY;
      this.presenceBits &= -17;
      if(this.entriesBuilder == null) {
         this.entries = Collections.<RuleSet8>emptyList();
         this.presenceBits &= -33;
         if(flowFlag == 0) {
            return this;
         }
      }

      this.entriesBuilder.clear();
      return this;
   }

   @Override
   public DetailSettingsBuilder clone() {
      // Copies by building a partial message and merging it into a fresh builder; buildPartial
      // freezes the lists, so both builders share them until either one copies on write.
      return create().mergeFrom(this.buildPartial());
   }

   public Descriptor getDescriptorForType() {
      return CommonProtoFiles.getRuleSet10Descriptor();
   }

   @Override
   public RuleSet10 getDefaultInstanceForType() {
      return RuleSet10.getDefaultInstance();
   }

   @Override
   public RuleSet10 build() {
      // build adds only the initialization check to buildPartial; a failed check throws through
      // newUninitializedMessageException and no message is returned.
      RuleSet10 result = this.buildPartial();
      if(!result.isInitialized()) {
         throw newUninitializedMessageException(result);
      }

      return result;
   }

   @Override
   public RuleSet10 buildPartial() {
      int flowFlag = DynamicRulesManager_Factory.go;
      // The new message gets its fields from the static setters below rather than reading this
      // builder.
      RuleSet10 result = new RuleSet10(this, null);
      // Only bits 1 to 8 are translated. Example: presenceBits 45 (settings, category, source,
      // entries copied) gives toBits 1|4|8 = 13; bit 32 stays behind.
      int fromBits = this.presenceBits;
      int toBits;
      if((fromBits & 1) == 1) {
         toBits = 0 | 1;
      } else {
         toBits = 0;
      }

      if(this.settingsBuilder == null) {
         // Without a nested builder the stored value is passed as is; with one, its build() result
         // is used.
         RuleSet10.assignTarget(result, this.settings);
         if(flowFlag != 0) {
            RuleSet10.assignTarget(result, (SequenceMarker)this.settingsBuilder.build());
         }
      } else {
         RuleSet10.assignTarget(result, (SequenceMarker)this.settingsBuilder.build());
      }

      if((fromBits & 2) == 2) {
         toBits |= 2;
      }

      // The label is passed whatever its form, String or ByteString, and is set even when bit 2 is
      // clear, so an unset field carries its default.
      RuleSet10.assignLabel(result, this.label);
      if((fromBits & 4) == 4) {
         toBits |= 4;
      }

      RuleSet10.assignPattern(result, this.category);
      if((fromBits & 8) == 8) {
         toBits |= 8;
      }

      RuleSet10.assignDescription(result, this.source);
      // Wrapping names in UnmodifiableLazyStringList and clearing bit 16 freezes the list given to
      // the message; a later add here copies it rather than altering the built message.
      if((this.presenceBits & 16) == 16) {
         this.names = new UnmodifiableLazyStringList(this.names);
         this.presenceBits &= -17;
      }

      RuleSet10.assignTags(result, this.names);
      if(this.entriesBuilder == null) {
         if((this.presenceBits & 32) == 32) {
            // Same freezing for entries: the message gets an unmodifiable view, and clearing bit
            // 32 forces a copy before this builder changes the list again.
            this.entries = Collections.unmodifiableList(this.entries);
            this.presenceBits &= -33;
         }

         RuleSet10.assignEntries(result, this.entries);
         if(flowFlag != 0) {
            RuleSet10.assignEntries(result, (List)this.entriesBuilder.build());
         }
      } else {
         RuleSet10.assignEntries(result, (List)this.entriesBuilder.build());
      }

      RuleSet10.assignBitField(result, toBits);
            // onBuilt is the base-class hook for a finished build, which its change tracking
            // toward a parent builder relies on.
            onBuilt();
      return result;
   }

   @Override
   public DetailSettingsBuilder mergeFrom(Message other) {
      // Typed merge when possible; any other Message goes through the reflective merge of the base
      // class.
      return other instanceof RuleSet10?this.mergeFrom((RuleSet10)other):super.mergeFrom(other);
   }

   /**
    * Merges field by field: strings set in other overwrite those here, settings is merged
    * recursively through mergeSettings, names and entries are appended, and unknown fields are
    * merged last.
    */
   public DetailSettingsBuilder mergeFrom(RuleSet10 other) {
      int flowFlag = DynamicRulesManager_Factory.go;
      // An identity check against the default instance skips all work for an empty message.
      if(other == RuleSet10.getDefaultInstance()) {
         return this;
      } else {
         if(other.hasTarget()) {
            this.mergeSettings(other.getTarget());
         }

         if(other.hasLabel()) {
            this.presenceBits |= 2;
            // The raw accessor copies the stored String or ByteString as is, avoiding a UTF-8
            // conversion.
            this.label = RuleSet10.getLabelRaw(other);
                     this.onChanged();
         }

         if(other.hasPattern()) {
            this.presenceBits |= 4;
            this.category = RuleSet10.getPatternRaw(other);
                     this.onChanged();
         }

         if(other.hasDescription()) {
            this.presenceBits |= 8;
            this.source = RuleSet10.getDescriptionRaw(other);
                     this.onChanged();
         }

         if(!RuleSet10.rawTags(other).isEmpty()) {
            // An empty list here is replaced by the other message's immutable list without
            // copying, with bit 16 cleared so the next edit copies it. Merging tags [a, b] into an
            // empty builder reuses that list; merging them into [x] gives [x, a, b].
            if(this.names.isEmpty()) {
               this.names = RuleSet10.rawTags(other);
               this.presenceBits &= -17;
               if(flowFlag != 0) {
                  this.ensureNamesIsMutable();
                  this.names.addAll(RuleSet10.rawTags(other));
               }
            } else {
               this.ensureNamesIsMutable();
               this.names.addAll(RuleSet10.rawTags(other));
            }

                     this.onChanged();
         }

         if(this.entriesBuilder == null) {
            // With no entries to add only unknown fields remain, so the method merges them and
            // returns early.
            if(RuleSet10.getEntriesRaw(other).isEmpty()) {
                           this.mergeUnknownFields(other.getUnknownFields());
               return this;
            }

            // As with names, an empty list here is swapped for the other message's list, which is
            // copied only on the next edit.
            if(this.entries.isEmpty()) {
               this.entries = RuleSet10.getEntriesRaw(other);
               this.presenceBits &= -33;
               if(flowFlag != 0) {
                  this.ensureEntriesIsMutable();
                  this.entries.addAll(RuleSet10.getEntriesRaw(other));
               }
            } else {
               this.ensureEntriesIsMutable();
               this.entries.addAll(RuleSet10.getEntriesRaw(other));
            }

                     this.onChanged();
            if(flowFlag == 0) {
                           this.mergeUnknownFields(other.getUnknownFields());
               return this;
            }
         }

         if(!RuleSet10.getEntriesRaw(other).isEmpty()) {
            // If the nested builder holds nothing it is disposed and the other list adopted
            // directly; a new field builder is made only if RuleSet10.shouldUseFieldBuilders() is
            // true.
            if(this.entriesBuilder.isEmpty()) {
               this.entriesBuilder.dispose();
               this.entriesBuilder = null;
               this.entries = RuleSet10.getEntriesRaw(other);
               this.presenceBits &= -33;
               this.entriesBuilder = RuleSet10.getAlwaysUseFieldBuilders()?this.ensureEntriesFieldBuilder():null;
               if(flowFlag != 0) {
                  this.entriesBuilder.addAllMessages(RuleSet10.getEntriesRaw(other));
               }
            } else {
               this.entriesBuilder.addAllMessages(RuleSet10.getEntriesRaw(other));
            }
         }

         this.mergeUnknownFields(other.getUnknownFields());
         return this;
      }
   }

   /**
    * Always true here: this builder checks no required fields itself.
    */
   public final boolean isInitialized() {
      return true;
   }

   /**
    * Parses a whole RuleSet10 and merges it. On a parse error the partly read message is still
    * merged in the finally block before the exception is rethrown, so fields read before the
    * failure are kept.
    */
   @Override
   public DetailSettingsBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      RuleSet10 parsed = null;
      try {
         parsed = (RuleSet10)RuleSet10.PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
         parsed = (RuleSet10)e.getUnfinishedMessage();
         throw e;
      } finally {
         if(parsed != null) {
            this.mergeFrom(parsed);
         }
      }

      return this;
   }

   public boolean hasSettings() {
      return (this.presenceBits & 1) == 1;
   }

   public SequenceMarker getSettings() {
      // Reads from whichever holder is active, since the plain field is null once settingsBuilder
      // exists.
      return this.settingsBuilder == null?this.settings:(SequenceMarker)this.settingsBuilder.getMessage();
   }

   /**
    * Replaces, not merges, the settings value and sets bit 1; null is rejected when there is no
    * nested builder.
    */
   public DetailSettingsBuilder setSettings(SequenceMarker value) {
      if(this.settingsBuilder == null) {
         if(value == null) {
            throw new NullPointerException();
         }

         this.settings = value;
                  this.onChanged();
         if(DynamicRulesManager_Factory.go != 0) {
            this.settingsBuilder.setMessage(value);
         }
      } else {
         this.settingsBuilder.setMessage(value);
      }

      this.presenceBits |= 1;
      return this;
   }

   /**
    * builderForValue is built right away, so later changes to it do not reach this builder.
    */
   public DetailSettingsBuilder setSettings(ApplicationInfoBuilder builderForValue) {
      if(this.settingsBuilder == null) {
         this.settings = builderForValue.build();
                  this.onChanged();
         if(DynamicRulesManager_Factory.go != 0) {
            this.settingsBuilder.setMessage(builderForValue.build());
         }
      } else {
         this.settingsBuilder.setMessage(builderForValue.build());
      }

      this.presenceBits |= 1;
      return this;
   }

   /**
    * If settings is already set to a value other than the default, the two are merged field by
    * field through a SequenceMarker builder; otherwise value simply replaces it, which gives the
    * same result. Either way bit 1 ends up set.
    */
   public DetailSettingsBuilder mergeSettings(SequenceMarker value) {
      int flowFlag = DynamicRulesManager_Factory.go;
      if(this.settingsBuilder == null) {
         if((this.presenceBits & 1) == 1 && this.settings != SequenceMarker.defaultInstance()) {
            this.settings = SequenceMarker.newBuilder(this.settings).mergeFrom(value).buildPartial();
            if(flowFlag != 0) {
               this.settings = value;
            }
         } else {
            this.settings = value;
         }

                  this.onChanged();
         if(flowFlag != 0) {
            this.settingsBuilder.mergeFrom(value);
         }
      } else {
         this.settingsBuilder.mergeFrom(value);
      }

      this.presenceBits |= 1;
      return this;
   }

   /**
    * Resets to the default and clears bit 1, keeping any nested builder attached.
    */
   public DetailSettingsBuilder clearSettings() {
      if(this.settingsBuilder == null) {
         this.settings = SequenceMarker.defaultInstance();
                  this.onChanged();
         if(DynamicRulesManager_Factory.go != 0) {
            this.settingsBuilder.clear();
         }
      } else {
         this.settingsBuilder.clear();
      }

      this.presenceBits &= -2;
      return this;
   }

   /**
    * Sets bit 1 before handing out the nested builder, since changes made through it would not
    * otherwise show in hasSettings; from then on the value lives in settingsBuilder.
    */
   public ApplicationInfoBuilder getSettingsBuilder() {
      this.presenceBits |= 1;
            this.onChanged();
      return (ApplicationInfoBuilder)this.ensureSettingsBuilder().getBuilder();
   }

   public ApplicationInfoOrBuilder getSettingsOrBuilder() {
      // Returns the plain value or the builder's view without creating a nested builder.
      return this.settingsBuilder != null?(ApplicationInfoOrBuilder)this.settingsBuilder.getMessageOrBuilder():this.settings;
   }

   /**
    * Moves the current value into a new SingleFieldBuilder and nulls the plain field, so one
    * holder owns settings at a time; isClean tells the nested builder whether its changes must be
    * reported upward.
    */
   private SingleFieldBuilder<SequenceMarker, ApplicationInfoBuilder, ApplicationInfoOrBuilder> ensureSettingsBuilder() {
      if(this.settingsBuilder == null) {
         this.settingsBuilder = new SingleFieldBuilder(this.settings, this.getParentForChildren(), this.isClean());
         this.settings = null;
      }

      return this.settingsBuilder;
   }

   public boolean hasLabel() {
      return (this.presenceBits & 2) == 2;
   }

   /**
    * Decodes a ByteString once and caches the String in the field; the next call takes the String
    * path directly.
    */
   public String getLabel() {
      Object current = this.label;
      if(!(current instanceof String)) {
         String decoded = ((ByteString)current).toStringUtf8();
         this.label = decoded;
         return decoded;
      } else {
         return (String)current;
      }
   }

   /**
    * The opposite conversion: a String label such as "ab" is encoded once to a two-byte ByteString
    * that replaces it in the field.
    */
   public ByteString getLabelBytes() {
      Object current = this.label;
      if(current instanceof String) {
         ByteString encoded = ByteString.copyFromUtf8((String)current);
         this.label = encoded;
         return encoded;
      } else {
         return (ByteString)current;
      }
   }

   public DetailSettingsBuilder setLabel(String value) {
      if(value == null) {
         throw new NullPointerException();
      } else {
         this.presenceBits |= 2;
         this.label = value;
                  this.onChanged();
         return this;
      }
   }

   /**
    * Resets to the default instance's label and clears bit 2.
    */
   public DetailSettingsBuilder clearLabel() {
      this.presenceBits &= -3;
      this.label = RuleSet10.getDefaultInstance().getLabel();
            this.onChanged();
      return this;
   }

   /**
    * Stores the bytes unchecked; decoding happens on the first getLabel.
    */
   public DetailSettingsBuilder setLabel(ByteString value) {
      if(value == null) {
         throw new NullPointerException();
      } else {
         this.presenceBits |= 2;
         this.label = value;
                  this.onChanged();
         return this;
      }
   }

   public boolean hasCategory() {
      return (this.presenceBits & 4) == 4;
   }

   /**
    * Same lazy String and ByteString caching as getLabel, applied to category.
    */
   public String getCategory() {
      Object current = this.category;
      if(!(current instanceof String)) {
         String decoded = ((ByteString)current).toStringUtf8();
         this.category = decoded;
         return decoded;
      } else {
         return (String)current;
      }
   }

   public ByteString getCategoryBytes() {
      Object current = this.category;
      if(current instanceof String) {
         ByteString encoded = ByteString.copyFromUtf8((String)current);
         this.category = encoded;
         return encoded;
      } else {
         return (ByteString)current;
      }
   }

   public DetailSettingsBuilder setCategory(String value) {
      if(value == null) {
         throw new NullPointerException();
      } else {
         this.presenceBits |= 4;
         this.category = value;
                  this.onChanged();
         return this;
      }
   }

   public DetailSettingsBuilder clearCategory() {
      this.presenceBits &= -5;
      // The default value comes from the default instance's getCategory.
      this.category = RuleSet10.getDefaultInstance().getPattern();
            this.onChanged();
      return this;
   }

   public DetailSettingsBuilder setCategory(ByteString value) {
      if(value == null) {
         throw new NullPointerException();
      } else {
         this.presenceBits |= 4;
         this.category = value;
                  this.onChanged();
         return this;
      }
   }

   public boolean hasSource() {
      return (this.presenceBits & 8) == 8;
   }

   /**
    * Same lazy caching for source.
    */
   public String getSource() {
      Object current = this.source;
      if(!(current instanceof String)) {
         String decoded = ((ByteString)current).toStringUtf8();
         this.source = decoded;
         return decoded;
      } else {
         return (String)current;
      }
   }

   public ByteString getSourceBytes() {
      Object current = this.source;
      if(current instanceof String) {
         ByteString encoded = ByteString.copyFromUtf8((String)current);
         this.source = encoded;
         return encoded;
      } else {
         return (ByteString)current;
      }
   }

   public DetailSettingsBuilder setSource(String value) {
      if(value == null) {
         throw new NullPointerException();
      } else {
         this.presenceBits |= 8;
         this.source = value;
                  this.onChanged();
         return this;
      }
   }

   public DetailSettingsBuilder clearSource() {
      this.presenceBits &= -9;
      // The default value comes from the default instance's getSource.
      this.source = RuleSet10.getDefaultInstance().getDescription();
            this.onChanged();
      return this;
   }

   public DetailSettingsBuilder setSource(ByteString value) {
      if(value == null) {
         throw new NullPointerException();
      } else {
         this.presenceBits |= 8;
         this.source = value;
                  this.onChanged();
         return this;
      }
   }

   /**
    * Copy on write: the first change after construction, clear, merge or build copies the list
    * into a new LazyStringArrayList and sets bit 16; later changes reuse that copy.
    */
   private void ensureNamesIsMutable() {
      if((this.presenceBits & 16) != 16) {
         this.names = new LazyStringArrayList(this.names);
         this.presenceBits |= 16;
      }

   }

   public List<String> getNamesList() {
      // A read-only view over the live list, so it shows later edits made through this builder.
      return Collections.unmodifiableList(this.names);
   }

   public int getNamesCount() {
      return this.names.size();
   }

   public String getNames(int index) {
      return (String)this.names.get(index);
   }

   public ByteString getNamesBytes(int index) {
      // Gives the byte form, converting a stored String as needed.
      return this.names.getByteString(index);
   }

   /**
    * index must be within the current size, or the list's set throws.
    */
   public DetailSettingsBuilder setNames(int index, String value) {
      if(value == null) {
         throw new NullPointerException();
      } else {
         this.ensureNamesIsMutable();
         this.names.set(index, value);
                  this.onChanged();
         return this;
      }
   }

   public DetailSettingsBuilder addNames(String value) {
      if(value == null) {
         throw new NullPointerException();
      } else {
         this.ensureNamesIsMutable();
         this.names.add(value);
                  this.onChanged();
         return this;
      }
   }

   /**
    * Copies first, then appends every element of values through the inherited addAll helper.
    */
   public DetailSettingsBuilder addAllNames(Iterable<String> values) {
      this.ensureNamesIsMutable();
      addAll(values, this.names);
            this.onChanged();
      return this;
   }

   /**
    * Returning to the shared empty list needs bit 16 cleared so the next add copies.
    */
   public DetailSettingsBuilder clearNames() {
      this.names = LazyStringArrayList.EMPTY;
      this.presenceBits &= -17;
            this.onChanged();
      return this;
   }

   /**
    * Stores the bytes directly in the lazy list; conversion to String waits until the element is
    * read.
    */
   public DetailSettingsBuilder addNamesBytes(ByteString value) {
      if(value == null) {
         throw new NullPointerException();
      } else {
         this.ensureNamesIsMutable();
         this.names.add(value);
                  this.onChanged();
         return this;
      }
   }

   /**
    * Copy on write for entries, same as names but into an ArrayList and under bit 32.
    */
   private void ensureEntriesIsMutable() {
      if((this.presenceBits & 32) != 32) {
         this.entries = new ArrayList(this.entries);
         this.presenceBits |= 32;
      }

   }

   public List<RuleSet8> getEntriesList() {
      // Each read picks the active holder; the plain branch gives a read-only view of the live
      // list.
      return this.entriesBuilder == null?Collections.unmodifiableList(this.entries):this.entriesBuilder.getMessageList();
   }

   public int getEntriesCount() {
      return this.entriesBuilder == null?this.entries.size():this.entriesBuilder.getCount();
   }

   public RuleSet8 getEntries(int index) {
      return this.entriesBuilder == null?(RuleSet8)this.entries.get(index):(RuleSet8)this.entriesBuilder.getMessage(index);
   }

   /**
    * Without a nested builder the element is replaced in a private copy of the list; once
    * entriesBuilder exists the change goes to it.
    */
   public DetailSettingsBuilder setEntries(int index, RuleSet8 value) {
      if(this.entriesBuilder == null) {
         if(value == null) {
            throw new NullPointerException();
         }

         this.ensureEntriesIsMutable();
         this.entries.set(index, value);
                  this.onChanged();
         if(DynamicRulesManager_Factory.go == 0) {
            return this;
         }
      }

      this.entriesBuilder.setMessage(index, value);
      return this;
   }

   /**
    * builderForValue is built at once, so later edits to it are not seen here.
    */
   public DetailSettingsBuilder setEntries(int index, ConfigMessageBuilder2 builderForValue) {
      if(this.entriesBuilder == null) {
         this.ensureEntriesIsMutable();
         this.entries.set(index, builderForValue.build());
                  this.onChanged();
         if(DynamicRulesManager_Factory.go == 0) {
            return this;
         }
      }

      this.entriesBuilder.setMessage(index, builderForValue.build());
      return this;
   }

   public DetailSettingsBuilder addEntries(RuleSet8 value) {
      if(this.entriesBuilder == null) {
         if(value == null) {
            throw new NullPointerException();
         }

         this.ensureEntriesIsMutable();
         this.entries.add(value);
                  this.onChanged();
         if(DynamicRulesManager_Factory.go == 0) {
            return this;
         }
      }

      this.entriesBuilder.addMessage(value);
      return this;
   }

   /**
    * index may equal the count to append; anything past that makes the list throw.
    */
   public DetailSettingsBuilder addEntries(int index, RuleSet8 value) {
      if(this.entriesBuilder == null) {
         if(value == null) {
            throw new NullPointerException();
         }

         this.ensureEntriesIsMutable();
         this.entries.add(index, value);
                  this.onChanged();
         if(DynamicRulesManager_Factory.go == 0) {
            return this;
         }
      }

      this.entriesBuilder.addMessage(index, value);
      return this;
   }

   public DetailSettingsBuilder addEntries(ConfigMessageBuilder2 builderForValue) {
      if(this.entriesBuilder == null) {
         this.ensureEntriesIsMutable();
         this.entries.add(builderForValue.build());
                  this.onChanged();
         if(DynamicRulesManager_Factory.go == 0) {
            return this;
         }
      }

      this.entriesBuilder.addMessage(builderForValue.build());
      return this;
   }

   public DetailSettingsBuilder addEntries(int index, ConfigMessageBuilder2 builderForValue) {
      if(this.entriesBuilder == null) {
         this.ensureEntriesIsMutable();
         this.entries.add(index, builderForValue.build());
                  this.onChanged();
         if(DynamicRulesManager_Factory.go == 0) {
            return this;
         }
      }

      this.entriesBuilder.addMessage(index, builderForValue.build());
      return this;
   }

   /**
    * All elements are appended to a private copy of the list, or handed to the nested builder when
    * it exists.
    */
   public DetailSettingsBuilder addAllEntries(Iterable<? extends RuleSet8> values) {
      if(this.entriesBuilder == null) {
         this.ensureEntriesIsMutable();
         addAll(values, this.entries);
                  this.onChanged();
         if(DynamicRulesManager_Factory.go == 0) {
            return this;
         }
      }

      this.entriesBuilder.addAllMessages(values);
      return this;
   }

   /**
    * Returns to the shared empty list with bit 32 cleared, or clears the nested builder in place.
    */
   public DetailSettingsBuilder clearEntries() {
      if(this.entriesBuilder == null) {
         this.entries = Collections.<RuleSet8>emptyList();
         this.presenceBits &= -33;
                  this.onChanged();
         if(DynamicRulesManager_Factory.go == 0) {
            return this;
         }
      }

      this.entriesBuilder.clear();
      return this;
   }

   /**
    * An out-of-range index makes the list throw after the copy has already been made.
    */
   public DetailSettingsBuilder removeEntries(int index) {
      if(this.entriesBuilder == null) {
         this.ensureEntriesIsMutable();
         this.entries.remove(index);
                  this.onChanged();
         if(DynamicRulesManager_Factory.go == 0) {
            return this;
         }
      }

      this.entriesBuilder.remove(index);
      return this;
   }

   /**
    * Switches entries for good to the RepeatedFieldBuilder form, then returns that element's
    * builder for editing in place.
    */
   public ConfigMessageBuilder2 getEntriesBuilder(int index) {
      return (ConfigMessageBuilder2)this.ensureEntriesFieldBuilder().getBuilder(index);
   }

   public RuleEntryOrBuilder2 getEntriesOrBuilder(int index) {
      return this.entriesBuilder == null?(RuleEntryOrBuilder2)this.entries.get(index):(RuleEntryOrBuilder2)this.entriesBuilder.getMessageOrBuilder(index);
   }

   public List<? extends RuleEntryOrBuilder2> getEntriesOrBuilderList() {
      return this.entriesBuilder != null?this.entriesBuilder.getMessageOrBuilderList():Collections.unmodifiableList(this.entries);
   }

   /**
    * Appends a default RuleSet8 and returns its builder; the new element is filled in through that
    * builder.
    */
   public ConfigMessageBuilder2 addEntriesBuilder() {
      return (ConfigMessageBuilder2)this.ensureEntriesFieldBuilder().addBuilder(RuleSet8.getDefaultInstance());
   }

   public ConfigMessageBuilder2 addEntriesBuilder(int index) {
      return (ConfigMessageBuilder2)this.ensureEntriesFieldBuilder().addBuilder(index, RuleSet8.getDefaultInstance());
   }

   public List<ConfigMessageBuilder2> getEntriesBuilderList() {
      return this.ensureEntriesFieldBuilder().getBuilderList();
   }

   /**
    * Passes the list together with whether it is already a private copy (bit 32), so the field
    * builder knows if it may change it in place or must copy; the plain list is then nulled.
    */
   private RepeatedFieldBuilder<RuleSet8, ConfigMessageBuilder2, RuleEntryOrBuilder2> ensureEntriesFieldBuilder() {
      if(this.entriesBuilder == null) {
         this.entriesBuilder = new RepeatedFieldBuilder(this.entries, (this.presenceBits & 32) == 32, this.getParentForChildren(), this.isClean());
         this.entries = null;
      }

      return this.entriesBuilder;
   }

   static DetailSettingsBuilder newBuilder() {
      return create();
   }

   /**
    * The ConstructorMarker2 argument is unused; it only selects this overload, which goes on to
    * the parent constructor.
    */
   DetailSettingsBuilder(Object parent, ConstructorMarker2 marker) {
      this(parent);
   }
}
