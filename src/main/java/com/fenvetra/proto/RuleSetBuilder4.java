/*
 * Accumulates the contents of a RuleSetMessage and produces it through build or buildPartial. The
 * contents are one nested settings message, two repeated message lists and six scalar or string
 * values. Each nested or repeated field lives in one of two places: a plain field (settings_,
 * entries, rules), or a protobuf field builder. Once a field builder is requested it takes over
 * the value and nulls the plain field, so every accessor first checks which holder is live. One
 * int, bitField, records which optional values are set and whether each list is a private mutable
 * copy. buildPartial translates those bits into the message's layout, while mergeOther and the
 * stream mergeFrom fold another message's set fields into this builder.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.GeneratedMessage.FieldAccessorTable;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.SingleFieldBuilder;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Every mutator returns this so calls can be chained, and every change is reported through
 * onChanged so that a parent builder, if any, learns of it.
 */
public final class RuleSetBuilder4 extends GeneratedMessage.Builder<RuleSetBuilder4> implements EntryOrBuilder2 {
    
        /**
         * The static lookup and getDescriptorForType both delegate to
         * CommonProtoFiles.getDescriptor(), so reflective code sees the same Descriptor either
         * way.
         */
        public static final Descriptor getMessageDescriptor() {
            return RuleSetMessage.descriptor();
          }
        
        /**
         * Binds the shared accessor table to RuleSetMessage and this builder class on first use;
         * reflective get and set calls from the base builder go through it.
         */
        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return CommonProtoFiles.getFieldAccessorTable()
                .ensureFieldAccessorsInitialized(RuleSetMessage.class, RuleSetBuilder4.class);
          }
        
        /**
         * Top-level builder with no parent, reached only through create and newBuilder.
         */
        private RuleSetBuilder4() {
          maybeForceBuilderInitialization();
        }
        
        /**
         * Builder nested under a parent message builder; the onChanged calls made by the mutators
         * here notify that parent through the base class.
         */
        private RuleSetBuilder4(
            Object parent) {
          super(ConfigMessage.asParent(parent));
          maybeForceBuilderInitialization();
        }
        /**
         * When RuleSetMessage.usesFieldBuilders() is true, all three nested and repeated fields
         * move into field builders at once. From then on every accessor takes its builder-backed
         * branch, and settings_, entries and rules stay null.
         */
        private void maybeForceBuilderInitialization() {
          if (RuleSetMessage.forceConditionsFieldBuilder()) {
            getSettingsFieldBuilder();
            getEntriesFieldBuilder();
            getRulesFieldBuilder();
          }
        }
        static RuleSetBuilder4 create() {
          return new RuleSetBuilder4();
        }
        
        /**
         * Resets every value to its default and clears every presence and mutability bit. Existing
         * field builders are kept but emptied, not discarded, so builder mode survives a clear.
         */
        public RuleSetBuilder4 clear() {
          int controlFlag = DynamicRulesManager_Factory.controlFlag;
          super.clear();
          // a non-zero controlFlag also runs the field-builder branch
          if (settingsBuilder == null) {
            settings_ = TextEnvelope.getDefaultInstance();
            if (controlFlag != 0) {
              settingsBuilder.clear();
            }
          } else {
            settingsBuilder.clear();
          }
          // Bit 0x1 alone marks settings as present, so after this hasSettings is false even
          // though settings_ holds the default instance.
          bitField = (bitField & ~0x00000001);
          if (entriesBuilder == null) {
            // Swapping in the shared empty list and dropping bit 0x2, rather than clearing the old
            // list, matters because the old list may still be shared with a built message. The
            // next add copies into a fresh ArrayList first.
            entries = java.util.Collections.emptyList();
            bitField = (bitField & ~0x00000002);
            if (controlFlag != 0) {
              entriesBuilder.clear();
            }
          } else {
            entriesBuilder.clear();
          }
          if (rulesBuilder == null) {
            // Same scheme for rules, tracked by bit 0x4.
            rules = java.util.Collections.emptyList();
            bitField = (bitField & ~0x00000004);
            if (controlFlag != 0) {
              rulesBuilder.clear();
            }
          } else {
            rulesBuilder.clear();
          }
          // Each scalar is reset together with its own presence bit: enabled 0x8, verbose 0x10,
          // flag 0x20, limit 0x40, name 0x80, label 0x100.
          enabled_ = false;
          bitField = (bitField & ~0x00000008);
          verbose_ = false;
          bitField = (bitField & ~0x00000010);
          flag_ = false;
          bitField = (bitField & ~0x00000020);
          limit_ = 0;
          bitField = (bitField & ~0x00000040);
          name_ = "";
          bitField = (bitField & ~0x00000080);
          label_ = "";
          bitField = (bitField & ~0x00000100);
          return this;
        }
        
        /**
         * Builds a partial message from the current state and merges it into a new top-level
         * builder. The clone has no parent, and its lists are shared with the original until
         * either side edits and copies.
         */
        public RuleSetBuilder4 clone() {
          return create().mergeOther(buildPartial());
        }
        
        public Descriptor getDescriptorForType() {
          return RuleSetMessage.descriptor();
        }
        
        @Override
        public RuleSetMessage getDefaultInstanceForType() {
          return RuleSetMessage.sharedDefault();
        }
        
        
        /**
         * Same as buildPartial, except it throws the base builder's uninitialized-message
         * exception when the produced message reports itself uninitialized.
         */
        public RuleSetMessage build() {
          RuleSetMessage result = buildPartial();
          if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
          }
          return result;
        }
        
        
        /**
         * Creates the message, hands over every value, then writes a presence mask remapped to the
         * message's layout. Example: builder bitField 0x1C1 (settings, limit, name, label set)
         * maps 0x1 to 0x1, 0x40 to 0x10, 0x80 to 0x20 and 0x100 to 0x40. That gives message bits
         * 0x71.
         */
        public RuleSetMessage buildPartial() {
          int controlFlag = DynamicRulesManager_Factory.controlFlag;
          RuleSetMessage result = new RuleSetMessage(this, null);
          int from_bitField = bitField;
          int to_bitField = 0;
          // Builder bits 0x2 and 0x4 mean list mutability, not presence, so they have no
          // counterpart; the scalar bits are shifted down past them in the message mask.
          if (((from_bitField & 0x00000001) == 0x00000001)) {
            to_bitField |= 0x00000001;
          }
          if (settingsBuilder == null) {
            RuleSetMessage.setSettingsField(result, settings_);
            if (controlFlag != 0) {
              RuleSetMessage.setSettingsField(result, settingsBuilder.build());
            }
          } else {
            RuleSetMessage.setSettingsField(result, settingsBuilder.build());
          }
          // In plain mode the list is frozen and its mutable bit dropped so that the message and
          // builder can share it without copying. Any later edit here goes through
          // ensureEntriesIsMutable and copies first, leaving the built message untouched.
          if (entriesBuilder == null) {
            if (((bitField & 0x00000002) == 0x00000002)) {
              entries = java.util.Collections.unmodifiableList(entries);
              bitField = (bitField & ~0x00000002);
            }
            // As coded, the builder's entries list is stored through setRules, and its rules list
            // through setConditions below.
            RuleSetMessage.setRulesField(result, entries);
            if (controlFlag != 0) {
              RuleSetMessage.setRulesField(result, entriesBuilder.build());
            }
          } else {
            RuleSetMessage.setRulesField(result, entriesBuilder.build());
          }
          if (rulesBuilder == null) {
            if (((bitField & 0x00000004) == 0x00000004)) {
              rules = java.util.Collections.unmodifiableList(rules);
              bitField = (bitField & ~0x00000004);
            }
            RuleSetMessage.setConditionsField(result, rules);
            if (controlFlag != 0) {
              RuleSetMessage.setConditionsField(result, rulesBuilder.build());
            }
          } else {
            RuleSetMessage.setConditionsField(result, rulesBuilder.build());
          }
          // Scalar values are always copied into the message; only the presence bit depends on
          // whether they were set. As coded, verbose_ goes to setStrict, flag_ to setVerbose and
          // limit_ to setLevel.
          if (((from_bitField & 0x00000008) == 0x00000008)) {
            to_bitField |= 0x00000002;
          }
          RuleSetMessage.setEnabledField(result, enabled_);
          if (((from_bitField & 0x00000010) == 0x00000010)) {
            to_bitField |= 0x00000004;
          }
          RuleSetMessage.setStrictField(result, verbose_);
          if (((from_bitField & 0x00000020) == 0x00000020)) {
            to_bitField |= 0x00000008;
          }
          RuleSetMessage.setVerboseField(result, flag_);
          if (((from_bitField & 0x00000040) == 0x00000040)) {
            to_bitField |= 0x00000010;
          }
          RuleSetMessage.setLevelField(result, limit_);
          if (((from_bitField & 0x00000080) == 0x00000080)) {
            to_bitField |= 0x00000020;
          }
          RuleSetMessage.setNameField(result, name_);
          if (((from_bitField & 0x00000100) == 0x00000100)) {
            to_bitField |= 0x00000040;
          }
          RuleSetMessage.setLabelField(result, label_);
          // Written after every value so the message receives one complete presence mask.
          RuleSetMessage.setBitField0(result, to_bitField);
          // Resets the base builder's change tracking after a message has been produced, so the
          // next onChanged again reaches a parent.
          onBuilt();
          return result;
        }
        
        /**
         * Only a RuleSetMessage takes the typed merge path; any other Message goes to the base
         * class, which merges reflectively by descriptor.
         */
        public RuleSetBuilder4 mergeFrom(Message other) {
          if (other instanceof RuleSetMessage) {
            return mergeOther((RuleSetMessage)other);
          } else {
            super.mergeFrom(other);
            return this;
          }
        }
        
        /**
         * Folds other into this builder. Settings are merged recursively and list elements are
         * appended. Set scalars and strings overwrite current values, and unknown fields are
         * merged. Passing the shared default instance is a no-op returning this.
         */
        public RuleSetBuilder4 mergeOther(RuleSetMessage other) {
          int controlFlag = DynamicRulesManager_Factory.controlFlag;
          if (other == RuleSetMessage.sharedDefault()) return this;
          // Settings are touched only when present in other, so an absent value never wipes
          // existing settings here.
          if (other.hasSettings()) {
            mergeSettings(other.getSettings());
          }
          entriesMerge:
          {
            // Plain-list mode. An empty incoming list is skipped. If this builder's list is empty,
            // other's list is adopted by reference and the mutable bit dropped, so a later edit
            // copies it first; otherwise its elements are appended to a private copy.
            if (entriesBuilder == null) {
              if (RuleSetMessage.getRulesOf(other).isEmpty()) {
                break entriesMerge;
              }
              if (entries.isEmpty()) {
                entries = RuleSetMessage.getRulesOf(other);
                bitField = (bitField & ~0x00000002);
                if (controlFlag != 0) {
                  ensureEntriesIsMutable();
                  entries.addAll(RuleSetMessage.getRulesOf(other));
                }
              } else {
                ensureEntriesIsMutable();
                entries.addAll(RuleSetMessage.getRulesOf(other));
              }
              onChanged();
              if (controlFlag == 0) {
                break entriesMerge;
              }
            }
            // Field-builder mode. An empty field builder is disposed and replaced by other's list,
            // and it is recreated only if usesFieldBuildersCheck returns true. A non-empty builder
            // simply appends other's messages.
            if (!RuleSetMessage.getRulesOf(other).isEmpty()) {
              if (entriesBuilder.isEmpty()) {
                entriesBuilder.dispose();
                entriesBuilder = null;
                entries = RuleSetMessage.getRulesOf(other);
                bitField = (bitField & ~0x00000002);
                entriesBuilder = 
                  RuleSetMessage.forceConditionsFieldBuilder()
                     ? getEntriesFieldBuilder() : null;
                if (controlFlag != 0) {
                  entriesBuilder.addAllMessages(RuleSetMessage.getRulesOf(other));
                }
              } else {
                entriesBuilder.addAllMessages(RuleSetMessage.getRulesOf(other));
              }
            }
          }
          rulesMerge:
          {
            // Same adopt-or-append logic as entries, fed from
            // RuleSetMessage.getConditionsOf(other) and tracked by bit 0x4; the rebuild test here
            // uses usesFieldBuildersFlag.
            if (rulesBuilder == null) {
              if (RuleSetMessage.getConditionsOf(other).isEmpty()) {
                break rulesMerge;
              }
              if (rules.isEmpty()) {
                rules = RuleSetMessage.getConditionsOf(other);
                bitField = (bitField & ~0x00000004);
                if (controlFlag != 0) {
                  ensureRulesIsMutable();
                  rules.addAll(RuleSetMessage.getConditionsOf(other));
                }
              } else {
                ensureRulesIsMutable();
                rules.addAll(RuleSetMessage.getConditionsOf(other));
              }
              onChanged();
              if (controlFlag == 0) {
                break rulesMerge;
              }
            }
            if (!RuleSetMessage.getConditionsOf(other).isEmpty()) {
              if (rulesBuilder.isEmpty()) {
                rulesBuilder.dispose();
                rulesBuilder = null;
                rules = RuleSetMessage.getConditionsOf(other);
                bitField = (bitField & ~0x00000004);
                rulesBuilder = 
                  RuleSetMessage.forceConditionsFieldBuilder()
                     ? getRulesFieldBuilder() : null;
                if (controlFlag != 0) {
                  rulesBuilder.addAllMessages(RuleSetMessage.getConditionsOf(other));
                }
              } else {
                rulesBuilder.addAllMessages(RuleSetMessage.getConditionsOf(other));
              }
            }
          }
          // Each scalar is copied only when set in other, through its setter so the presence bit
          // is raised. As coded, other's strict value goes to setVerbose, its verbose value to
          // setFlag and its level to setLimit.
          if (other.hasEnabled()) {
            setEnabled(other.getEnabled());
          }
          if (other.hasStrict()) {
            setVerbose(other.getStrict());
          }
          if (other.hasVerbose()) {
            setFlag(other.getVerbose());
          }
          if (other.hasLevel()) {
            setLimit(other.getLevel());
          }
          // Name and label are taken through RuleSetMessage accessors and stored with their bits
          // set directly, bypassing the null checks in setName and setLabel; no UTF-8 conversion
          // happens here.
          if (other.hasName()) {
            bitField |= 0x00000080;
            name_ = RuleSetMessage.getNameOf(other);
            onChanged();
          }
          if (other.hasLabel()) {
            bitField |= 0x00000100;
            label_ = RuleSetMessage.getLabelOf(other);
            onChanged();
          }
          // Unknown fields from other are retained so that reserialising keeps data this schema
          // does not describe.
          this.mergeUnknownFields(other.getUnknownFields());
          return this;
        }
        
        /**
         * Always reports true, whatever the field contents.
         */
        public final boolean isInitialized() {
          return true;
        }
        
        /**
         * Parses a message from the stream and merges it into this builder. On a malformed stream,
         * the finally block still merges the partly parsed message before the exception
         * propagates. The builder therefore keeps whatever fields were read before the error.
         */
        public RuleSetBuilder4 mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
          RuleSetMessage parsedMessage = null;
          try {
            parsedMessage = RuleSetMessage.PARSER.parsePartialFrom(input, extensionRegistry);
          } catch (InvalidProtocolBufferException e) {
            parsedMessage = (RuleSetMessage) e.getUnfinishedMessage();
            throw e;
          } finally {
            if (parsedMessage != null) {
              mergeOther(parsedMessage);
            }
          }
          return this;
        }
        
        /**
         * Bit layout: 0x1 settings present, 0x2 entries is a private mutable copy, 0x4 rules is a
         * private mutable copy. The rest are presence bits: 0x8 enabled, 0x10 verbose, 0x20 flag,
         * 0x40 limit, 0x80 name, 0x100 label.
         */
        private int bitField;
        
        /**
         * Holds the settings value only until getSettingsFieldBuilder runs; after that it is null
         * and settingsBuilder owns the value.
         */
        private TextEnvelope settings_ = TextEnvelope.getDefaultInstance();
        private SingleFieldBuilder<
            TextEnvelope, RuleSettingsBuilder, RuleSettingsOrBuilder> settingsBuilder;
        /**
         * Presence comes from bit 0x1, not from the value, so an explicitly set default instance
         * still counts as present.
         */
        public boolean hasSettings() {
          return ((bitField & 0x00000001) == 0x00000001);
        }
        /**
         * Returns whichever holder is live; in builder mode the result reflects edits made through
         * getSettingsBuilder.
         */
        public TextEnvelope getSettings() {
          if (settingsBuilder == null) {
            return settings_;
          } else {
            return settingsBuilder.getMessage();
          }
        }
        /**
         * In plain mode null is rejected with NullPointerException before anything changes; in
         * either mode the presence bit is raised afterwards.
         */
        public RuleSetBuilder4 setSettings(TextEnvelope value) {
          if (settingsBuilder == null) {
            if (value == null) {
              throw new NullPointerException();
            }
            this.settings_ = value;
            onChanged();
            if (DynamicRulesManager_Factory.controlFlag != 0) {
              settingsBuilder.setMessage(value);
            }
          } else {
            settingsBuilder.setMessage(value);
          }
          bitField |= 0x00000001;
          return this;
        }
        /**
         * builderForValue is built immediately, so later edits to that builder are not seen by
         * this one.
         */
        public RuleSetBuilder4 setSettingsBuilder(
            RuleSettingsBuilder builderForValue) {
          if (settingsBuilder == null) {
            settings_ = builderForValue.build();
            onChanged();
            if (DynamicRulesManager_Factory.controlFlag != 0) {
              settingsBuilder.setMessage(builderForValue.build());
            }
          } else {
            settingsBuilder.setMessage(builderForValue.build());
          }
          bitField |= 0x00000001;
          return this;
        }
        /**
         * Merges into existing settings only when they are present and not the shared default;
         * otherwise value replaces them outright. Example: with bit 0x1 clear, mergeSettings(v)
         * leaves settings_ equal to v and then raises bit 0x1.
         */
        public RuleSetBuilder4 mergeSettings(TextEnvelope value) {
          int controlFlag = DynamicRulesManager_Factory.controlFlag;
          if (settingsBuilder == null) {
            if (((bitField & 0x00000001) == 0x00000001) &&
                settings_ != TextEnvelope.getDefaultInstance()) {
              settings_ =
                TextEnvelope.newBuilder(settings_).mergeFrom(value).buildPartial();
              if (controlFlag != 0) {
                settings_ = value;
              }
            } else {
              settings_ = value;
            }
            onChanged();
            if (controlFlag != 0) {
              settingsBuilder.mergeFrom(value);
            }
          } else {
            settingsBuilder.mergeFrom(value);
          }
          bitField |= 0x00000001;
          return this;
        }
        /**
         * Restores the default instance and drops the presence bit; an existing field builder is
         * cleared rather than discarded.
         */
        public RuleSetBuilder4 clearSettings() {
          if (settingsBuilder == null) {
            settings_ = TextEnvelope.getDefaultInstance();
            onChanged();
            if (DynamicRulesManager_Factory.controlFlag != 0) {
              settingsBuilder.clear();
            }
          } else {
            settingsBuilder.clear();
          }
          bitField = (bitField & ~0x00000001);
          return this;
        }
        /**
         * Switches settings into field-builder mode and marks them present, even if the returned
         * builder is never edited.
         */
        public RuleSettingsBuilder getSettingsBuilder() {
          bitField |= 0x00000001;
          onChanged();
          return getSettingsFieldBuilder().getBuilder();
        }
        /**
         * Read-only view that does not force field-builder mode.
         */
        public RuleSettingsOrBuilder getSettingsOrBuilder() {
          if (settingsBuilder != null) {
            return settingsBuilder.getMessageOrBuilder();
          } else {
            return settings_;
          }
        }
        /**
         * Lazily creates the field builder, handing it the current value, the parent for change
         * notices and the clean state. settings_ is then nulled so that only one holder is ever
         * live.
         */
        private SingleFieldBuilder<
            TextEnvelope, RuleSettingsBuilder, RuleSettingsOrBuilder> 
            getSettingsFieldBuilder() {
          if (settingsBuilder == null) {
            settingsBuilder = new SingleFieldBuilder<
                TextEnvelope, RuleSettingsBuilder, RuleSettingsOrBuilder>(
                    settings_,
                    getParentForChildren(),
                    isClean());
            settings_ = null;
          }
          return settingsBuilder;
        }
        
        /**
         * Starts as the shared immutable empty list; bit 0x2 says whether it has become a private
         * ArrayList that may be changed in place.
         */
        private List<MonitorEntry> entries = java.util.Collections.emptyList();
        /**
         * Copy-on-write guard: copies into a new ArrayList only when bit 0x2 is clear, meaning the
         * list is shared or frozen, and then sets the bit. Repeated calls are cheap.
         */
        private void ensureEntriesIsMutable() {
          if (!((bitField & 0x00000002) == 0x00000002)) {
            entries = new ArrayList<MonitorEntry>(entries);
            bitField |= 0x00000002;
          }
        }
        
        /**
         * Once created, owns the entries and leaves the entries field null.
         */
        private RepeatedFieldBuilder<
            MonitorEntry, MonitorEntryBuilder, MonitorEntryOrBuilder> entriesBuilder;
        
        /**
         * Plain mode returns an unmodifiable view so callers cannot change the list behind the
         * mutable-bit bookkeeping.
         */
        public List<MonitorEntry> getEntriesList() {
          if (entriesBuilder == null) {
            return java.util.Collections.unmodifiableList(entries);
          } else {
            return entriesBuilder.getMessageList();
          }
        }
        public int getEntriesCount() {
          if (entriesBuilder == null) {
            return entries.size();
          } else {
            return entriesBuilder.getCount();
          }
        }
        /**
         * Index checks come from the backing list or field builder; an out-of-range index throws.
         */
        public MonitorEntry getEntries(int index) {
          if (entriesBuilder == null) {
            return entries.get(index);
          } else {
            return entriesBuilder.getMessage(index);
          }
        }
        /**
         * Replaces an existing element after the null check and copy-on-write; the index must
         * already hold an element.
         */
        public RuleSetBuilder4 setEntries(
            int index, MonitorEntry value) {
          if (entriesBuilder == null) {
            if (value == null) {
              throw new NullPointerException();
            }
            ensureEntriesIsMutable();
            entries.set(index, value);
            onChanged();
            if (DynamicRulesManager_Factory.controlFlag != 0) {
              entriesBuilder.setMessage(index, value);
            }
          } else {
            entriesBuilder.setMessage(index, value);
          }
          return this;
        }
        public RuleSetBuilder4 setEntriesBuilder(
            int index, MonitorEntryBuilder builderForValue) {
          if (entriesBuilder == null) {
            ensureEntriesIsMutable();
            entries.set(index, builderForValue.build());
            onChanged();
            if (DynamicRulesManager_Factory.controlFlag != 0) {
              entriesBuilder.setMessage(index, builderForValue.build());
            }
          } else {
            entriesBuilder.setMessage(index, builderForValue.build());
          }
          return this;
        }
        /**
         * Appends after copy-on-write; in plain mode a null value is rejected before the list is
         * copied.
         */
        public RuleSetBuilder4 addEntries(MonitorEntry value) {
          if (entriesBuilder == null) {
            if (value == null) {
              throw new NullPointerException();
            }
            ensureEntriesIsMutable();
            entries.add(value);
            onChanged();
            if (DynamicRulesManager_Factory.controlFlag != 0) {
              entriesBuilder.addMessage(value);
            }
          } else {
            entriesBuilder.addMessage(value);
          }
          return this;
        }
        /**
         * Inserts at index, shifting later elements right; an index equal to the count appends.
         */
        public RuleSetBuilder4 addEntries(
            int index, MonitorEntry value) {
          if (entriesBuilder == null) {
            if (value == null) {
              throw new NullPointerException();
            }
            ensureEntriesIsMutable();
            entries.add(index, value);
            onChanged();
            if (DynamicRulesManager_Factory.controlFlag != 0) {
              entriesBuilder.addMessage(index, value);
            }
          } else {
            entriesBuilder.addMessage(index, value);
          }
          return this;
        }
        /**
         * Stores a built snapshot of builderForValue; later changes to that builder are not
         * tracked.
         */
        public RuleSetBuilder4 addEntriesBuilder(
            MonitorEntryBuilder builderForValue) {
          if (entriesBuilder == null) {
            ensureEntriesIsMutable();
            entries.add(builderForValue.build());
            onChanged();
            if (DynamicRulesManager_Factory.controlFlag != 0) {
              entriesBuilder.addMessage(builderForValue.build());
            }
          } else {
            entriesBuilder.addMessage(builderForValue.build());
          }
          return this;
        }
        public RuleSetBuilder4 addEntriesBuilder(
            int index, MonitorEntryBuilder builderForValue) {
          if (entriesBuilder == null) {
            ensureEntriesIsMutable();
            entries.add(index, builderForValue.build());
            onChanged();
            if (DynamicRulesManager_Factory.controlFlag != 0) {
              entriesBuilder.addMessage(index, builderForValue.build());
            }
          } else {
            entriesBuilder.addMessage(index, builderForValue.build());
          }
          return this;
        }
        /**
         * Makes a private copy, then appends every element of values through the base builder's
         * addAll helper.
         */
        public RuleSetBuilder4 addAllEntries(
            Iterable<? extends MonitorEntry> values) {
          if (entriesBuilder == null) {
            ensureEntriesIsMutable();
            super.addAll(values, entries);
            onChanged();
            if (DynamicRulesManager_Factory.controlFlag != 0) {
              entriesBuilder.addAllMessages(values);
            }
          } else {
            entriesBuilder.addAllMessages(values);
          }
          return this;
        }
        /**
         * Falls back to the shared empty list and drops bit 0x2 instead of clearing in place,
         * since the old list may be shared with a built message.
         */
        public RuleSetBuilder4 clearEntries() {
          if (entriesBuilder == null) {
            entries = java.util.Collections.emptyList();
            bitField = (bitField & ~0x00000002);
            onChanged();
            if (DynamicRulesManager_Factory.controlFlag != 0) {
              entriesBuilder.clear();
            }
          } else {
            entriesBuilder.clear();
          }
          return this;
        }
        /**
         * Copies before removing so a list shared with a built message keeps its element.
         */
        public RuleSetBuilder4 removeEntries(int index) {
          if (entriesBuilder == null) {
            ensureEntriesIsMutable();
            entries.remove(index);
            onChanged();
            if (DynamicRulesManager_Factory.controlFlag != 0) {
              entriesBuilder.remove(index);
            }
          } else {
            entriesBuilder.remove(index);
          }
          return this;
        }
        /**
         * Forces field-builder mode; the returned nested builder edits the element in place and
         * reports changes back through this builder.
         */
        public MonitorEntryBuilder getEntriesBuilder(
            int index) {
          return getEntriesFieldBuilder().getBuilder(index);
        }
        /**
         * Read view of one element without switching modes.
         */
        public MonitorEntryOrBuilder getEntriesOrBuilder(
            int index) {
          if (entriesBuilder == null) {
            return entries.get(index);  } else {
            return entriesBuilder.getMessageOrBuilder(index);
          }
        }
        public List<? extends MonitorEntryOrBuilder>
             getEntriesOrBuilderList() {
          if (entriesBuilder != null) {
            return entriesBuilder.getMessageOrBuilderList();
          } else {
            return java.util.Collections.unmodifiableList(entries);
          }
        }
        /**
         * Appends a default-valued element and returns its nested builder, forcing field-builder
         * mode.
         */
        public MonitorEntryBuilder addEntriesBuilder() {
          return getEntriesFieldBuilder().addBuilder(
              MonitorEntry.getDefaultInstance());
        }
        public MonitorEntryBuilder addEntriesBuilder(
            int index) {
          return getEntriesFieldBuilder().addBuilder(
              index, MonitorEntry.getDefaultInstance());
        }
        public List<MonitorEntryBuilder> 
             getEntriesBuilderList() {
          return getEntriesFieldBuilder().getBuilderList();
        }
        /**
         * Tells the new field builder whether entries is already a private copy, so it knows if it
         * must copy before editing; entries is then nulled so only one holder is live.
         */
        private RepeatedFieldBuilder<
            MonitorEntry, MonitorEntryBuilder, MonitorEntryOrBuilder> 
            getEntriesFieldBuilder() {
          if (entriesBuilder == null) {
            entriesBuilder = new RepeatedFieldBuilder<
                MonitorEntry, MonitorEntryBuilder, MonitorEntryOrBuilder>(
                    entries,
                    ((bitField & 0x00000002) == 0x00000002),
                    getParentForChildren(),
                    isClean());
            entries = null;
          }
          return entriesBuilder;
        }
        
        /**
         * Rules use the same two-mode, copy-on-write scheme as entries, tracked by bit 0x4 instead
         * of 0x2.
         */
        private List<TransactionDetails> rules = java.util.Collections.emptyList();
        /**
         * Copies into a new ArrayList only while bit 0x4 is clear, then sets it.
         */
        private void ensureRulesIsMutable() {
          if (!((bitField & 0x00000004) == 0x00000004)) {
            rules = new ArrayList<TransactionDetails>(rules);
            bitField |= 0x00000004;
          }
        }
        
        private RepeatedFieldBuilder<
            TransactionDetails, TransactionDetailsBuilder, ConditionEntryOrBuilder> rulesBuilder;
        
        /**
         * Plain mode hands out an unmodifiable view; builder mode returns the field builder's
         * message list.
         */
        public List<TransactionDetails> getRulesList() {
          if (rulesBuilder == null) {
            return java.util.Collections.unmodifiableList(rules);
          } else {
            return rulesBuilder.getMessageList();
          }
        }
        public int getRulesCount() {
          if (rulesBuilder == null) {
            return rules.size();
          } else {
            return rulesBuilder.getCount();
          }
        }
        public TransactionDetails getRules(int index) {
          if (rulesBuilder == null) {
            return rules.get(index);
          } else {
            return rulesBuilder.getMessage(index);
          }
        }
        /**
         * Replaces an existing rule after the null check and copy-on-write; the index must already
         * exist.
         */
        public RuleSetBuilder4 setRules(
            int index, TransactionDetails value) {
          if (rulesBuilder == null) {
            if (value == null) {
              throw new NullPointerException();
            }
            ensureRulesIsMutable();
            rules.set(index, value);
            onChanged();
            if (DynamicRulesManager_Factory.controlFlag != 0) {
              rulesBuilder.setMessage(index, value);
            }
          } else {
            rulesBuilder.setMessage(index, value);
          }
          return this;
        }
        public RuleSetBuilder4 setRulesBuilder(
            int index, TransactionDetailsBuilder builderForValue) {
          if (rulesBuilder == null) {
            ensureRulesIsMutable();
            rules.set(index, builderForValue.build());
            onChanged();
            if (DynamicRulesManager_Factory.controlFlag != 0) {
              rulesBuilder.setMessage(index, builderForValue.build());
            }
          } else {
            rulesBuilder.setMessage(index, builderForValue.build());
          }
          return this;
        }
        /**
         * Appends a rule; in plain mode null is rejected before any copy is made.
         */
        public RuleSetBuilder4 addRules(TransactionDetails value) {
          if (rulesBuilder == null) {
            if (value == null) {
              throw new NullPointerException();
            }
            ensureRulesIsMutable();
            rules.add(value);
            onChanged();
            if (DynamicRulesManager_Factory.controlFlag != 0) {
              rulesBuilder.addMessage(value);
            }
          } else {
            rulesBuilder.addMessage(value);
          }
          return this;
        }
        public RuleSetBuilder4 addRules(
            int index, TransactionDetails value) {
          if (rulesBuilder == null) {
            if (value == null) {
              throw new NullPointerException();
            }
            ensureRulesIsMutable();
            rules.add(index, value);
            onChanged();
            if (DynamicRulesManager_Factory.controlFlag != 0) {
              rulesBuilder.addMessage(index, value);
            }
          } else {
            rulesBuilder.addMessage(index, value);
          }
          return this;
        }
        /**
         * Stores a built snapshot, so later edits to builderForValue are not reflected.
         */
        public RuleSetBuilder4 addRulesBuilder(
            TransactionDetailsBuilder builderForValue) {
          if (rulesBuilder == null) {
            ensureRulesIsMutable();
            rules.add(builderForValue.build());
            onChanged();
            if (DynamicRulesManager_Factory.controlFlag != 0) {
              rulesBuilder.addMessage(builderForValue.build());
            }
          } else {
            rulesBuilder.addMessage(builderForValue.build());
          }
          return this;
        }
        public RuleSetBuilder4 addRulesBuilder(
            int index, TransactionDetailsBuilder builderForValue) {
          if (rulesBuilder == null) {
            ensureRulesIsMutable();
            rules.add(index, builderForValue.build());
            onChanged();
            if (DynamicRulesManager_Factory.controlFlag != 0) {
              rulesBuilder.addMessage(index, builderForValue.build());
            }
          } else {
            rulesBuilder.addMessage(index, builderForValue.build());
          }
          return this;
        }
        /**
         * Makes a private copy, then appends all values through the base builder's addAll helper.
         */
        public RuleSetBuilder4 addAllRules(
            Iterable<? extends TransactionDetails> values) {
          if (rulesBuilder == null) {
            ensureRulesIsMutable();
            super.addAll(values, rules);
            onChanged();
            if (DynamicRulesManager_Factory.controlFlag != 0) {
              rulesBuilder.addAllMessages(values);
            }
          } else {
            rulesBuilder.addAllMessages(values);
          }
          return this;
        }
        /**
         * Swaps in the shared empty list and drops bit 0x4 rather than clearing a list that may be
         * shared.
         */
        public RuleSetBuilder4 clearRules() {
          if (rulesBuilder == null) {
            rules = java.util.Collections.emptyList();
            bitField = (bitField & ~0x00000004);
            onChanged();
            if (DynamicRulesManager_Factory.controlFlag != 0) {
              rulesBuilder.clear();
            }
          } else {
            rulesBuilder.clear();
          }
          return this;
        }
        /**
         * Copies before removing so any built message sharing the list is unaffected.
         */
        public RuleSetBuilder4 removeRules(int index) {
          if (rulesBuilder == null) {
            ensureRulesIsMutable();
            rules.remove(index);
            onChanged();
            if (DynamicRulesManager_Factory.controlFlag != 0) {
              rulesBuilder.remove(index);
            }
          } else {
            rulesBuilder.remove(index);
          }
          return this;
        }
        /**
         * Forces field-builder mode and returns a live nested builder for the rule at index.
         */
        public TransactionDetailsBuilder getRulesBuilder(
            int index) {
          return getRulesFieldBuilder().getBuilder(index);
        }
        public ConditionEntryOrBuilder getRulesOrBuilder(
            int index) {
          if (rulesBuilder == null) {
            return rules.get(index);  } else {
            return rulesBuilder.getMessageOrBuilder(index);
          }
        }
        public List<? extends ConditionEntryOrBuilder>
             getRulesOrBuilderList() {
          if (rulesBuilder != null) {
            return rulesBuilder.getMessageOrBuilderList();
          } else {
            return java.util.Collections.unmodifiableList(rules);
          }
        }
        /**
         * Appends a default-valued rule and returns its nested builder.
         */
        public TransactionDetailsBuilder addRulesBuilder() {
          return getRulesFieldBuilder().addBuilder(
              TransactionDetails.getDefaultInstance());
        }
        public TransactionDetailsBuilder addRulesBuilder(
            int index) {
          return getRulesFieldBuilder().addBuilder(
              index, TransactionDetails.getDefaultInstance());
        }
        public List<TransactionDetailsBuilder> 
             getRulesBuilderList() {
          return getRulesFieldBuilder().getBuilderList();
        }
        /**
         * Passes bit 0x4 so the field builder knows whether it owns the list, then nulls rules.
         */
        private RepeatedFieldBuilder<
            TransactionDetails, TransactionDetailsBuilder, ConditionEntryOrBuilder> 
            getRulesFieldBuilder() {
          if (rulesBuilder == null) {
            rulesBuilder = new RepeatedFieldBuilder<
                TransactionDetails, TransactionDetailsBuilder, ConditionEntryOrBuilder>(
                    rules,
                    ((bitField & 0x00000004) == 0x00000004),
                    getParentForChildren(),
                    isClean());
            rules = null;
          }
          return rulesBuilder;
        }
        
        /**
         * Presence bit 0x8; a cleared value reads false and hasEnabled returns false.
         */
        private boolean enabled_ ;
        public boolean hasEnabled() {
          return ((bitField & 0x00000008) == 0x00000008);
        }
        public boolean getEnabled() {
          return enabled_;
        }
        public RuleSetBuilder4 setEnabled(boolean value) {
          bitField |= 0x00000008;
          enabled_ = value;
          onChanged();
          return this;
        }
        public RuleSetBuilder4 clearEnabled() {
          bitField = (bitField & ~0x00000008);
          enabled_ = false;
          onChanged();
          return this;
        }
        
        /**
         * Presence bit 0x10; buildPartial stores this value through setStrict.
         */
        private boolean verbose_ ;
        public boolean hasVerbose() {
          return ((bitField & 0x00000010) == 0x00000010);
        }
        public boolean getVerbose() {
          return verbose_;
        }
        public RuleSetBuilder4 setVerbose(boolean value) {
          bitField |= 0x00000010;
          verbose_ = value;
          onChanged();
          return this;
        }
        public RuleSetBuilder4 clearVerbose() {
          bitField = (bitField & ~0x00000010);
          verbose_ = false;
          onChanged();
          return this;
        }
        
        /**
         * Presence bit 0x20; buildPartial stores this value through setVerbose.
         */
        private boolean flag_ ;
        public boolean hasFlag() {
          return ((bitField & 0x00000020) == 0x00000020);
        }
        public boolean getFlag() {
          return flag_;
        }
        public RuleSetBuilder4 setFlag(boolean value) {
          bitField |= 0x00000020;
          flag_ = value;
          onChanged();
          return this;
        }
        public RuleSetBuilder4 clearFlag() {
          bitField = (bitField & ~0x00000020);
          flag_ = false;
          onChanged();
          return this;
        }
        
        /**
         * Presence bit 0x40; buildPartial stores this value through setLevel. Zero is the cleared
         * default.
         */
        private int limit_ ;
        public boolean hasLimit() {
          return ((bitField & 0x00000040) == 0x00000040);
        }
        public int getLimit() {
          return limit_;
        }
        public RuleSetBuilder4 setLimit(int value) {
          bitField |= 0x00000040;
          limit_ = value;
          onChanged();
          return this;
        }
        public RuleSetBuilder4 clearLimit() {
          bitField = (bitField & ~0x00000040);
          limit_ = 0;
          onChanged();
          return this;
        }
        
        /**
         * Holds either a String or its UTF-8 ByteString. Each getter converts to the requested
         * form and caches it back, so repeated calls of the same getter convert only once.
         */
        private Object name_ = "";
        public boolean hasName() {
          return ((bitField & 0x00000080) == 0x00000080);
        }
        /**
         * A ByteString is decoded with toStringUtf8 and the String replaces it in name_.
         */
        public String getName() {
          Object ref = name_;
          if (!(ref instanceof String)) {
            String s = ((ByteString) ref).toStringUtf8();
            name_ = s;
            return s;
          } else {
            return (String) ref;
          }
        }
        /**
         * A String is encoded with copyFromUtf8 and the bytes replace it in name_.
         */
        public ByteString getNameBytes() {
          Object ref = name_;
          if (ref instanceof String) {
            ByteString b = 
                ByteString.copyFromUtf8((String) ref);
            name_ = b;
            return b;
          } else {
            return (ByteString) ref;
          }
        }
        /**
         * Null is rejected before the presence bit is raised, so a failed call changes nothing.
         */
        public RuleSetBuilder4 setName(
            String value) {
          if (value == null) {
      throw new NullPointerException();
    }
    bitField |= 0x00000080;
          name_ = value;
          onChanged();
          return this;
        }
        /**
         * Resets to the shared default message's name rather than a literal, and drops bit 0x80.
         */
        public RuleSetBuilder4 clearName() {
          bitField = (bitField & ~0x00000080);
          name_ = RuleSetMessage.sharedDefault().getName();
          onChanged();
          return this;
        }
        /**
         * Stores the bytes as given; decoding to String happens lazily in getName.
         */
        public RuleSetBuilder4 setNameBytes(
            ByteString value) {
          if (value == null) {
      throw new NullPointerException();
    }
    bitField |= 0x00000080;
          name_ = value;
          onChanged();
          return this;
        }
        
        /**
         * Same String or ByteString caching as name_, with presence bit 0x100.
         */
        private Object label_ = "";
        public boolean hasLabel() {
          return ((bitField & 0x00000100) == 0x00000100);
        }
        /**
         * Decodes a stored ByteString once and caches the String in label_.
         */
        public String getLabel() {
          Object ref = label_;
          if (!(ref instanceof String)) {
            String s = ((ByteString) ref).toStringUtf8();
            label_ = s;
            return s;
          } else {
            return (String) ref;
          }
        }
        /**
         * Encodes a stored String once and caches the ByteString in label_.
         */
        public ByteString getLabelBytes() {
          Object ref = label_;
          if (ref instanceof String) {
            ByteString b = 
                ByteString.copyFromUtf8((String) ref);
            label_ = b;
            return b;
          } else {
            return (ByteString) ref;
          }
        }
        public RuleSetBuilder4 setLabel(
            String value) {
          if (value == null) {
      throw new NullPointerException();
    }
    bitField |= 0x00000100;
          label_ = value;
          onChanged();
          return this;
        }
        /**
         * Resets to the shared default message's label and drops bit 0x100.
         */
        public RuleSetBuilder4 clearLabel() {
          bitField = (bitField & ~0x00000100);
          label_ = RuleSetMessage.sharedDefault().getLabel();
          onChanged();
          return this;
        }
        /**
         * Stores the bytes unchanged; getLabel decodes them on first read.
         */
        public RuleSetBuilder4 setLabelBytes(
            ByteString value) {
          if (value == null) {
      throw new NullPointerException();
    }
    bitField |= 0x00000100;
          label_ = value;
          onChanged();
          return this;
        }
        
        /**
         * Entry point for a fresh top-level builder with no parent.
         */
        static RuleSetBuilder4 newBuilder() {
          return create();
        }
        
        /**
         * Marker-typed overload that gives callers outside this class access to the private parent
         * constructor.
         */
        RuleSetBuilder4(Object parent, ConstructorMarker marker) {
          this(parent);
        }
      
}
