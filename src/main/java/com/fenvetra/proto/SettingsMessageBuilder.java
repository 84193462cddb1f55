/*
 * Collects the fields of a SettingsMessage and turns them into immutable messages, following the
 * protobuf GeneratedMessage builder pattern. A single int, bitField, records two things: which
 * optional scalar fields have been set, and which repeated lists this builder owns privately and
 * may change in place. Each message-typed field is held either as a plain value or list, or, once
 * a field builder has been requested, in a SingleFieldBuilder or RepeatedFieldBuilder, never both.
 * buildPartial freezes the owned lists and passes them to the message. mergeFromConfig and the
 * stream mergeFrom fold other messages in. clear resets everything to the fresh state.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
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

/**
 * Mutable builder with no synchronization. Its accessors read the same bitField and storage that
 * buildPartial later copies into a SettingsMessage, so each getter returns what the next build
 * would contain.
 */
public final class SettingsMessageBuilder extends GeneratedMessage.Builder<SettingsMessageBuilder> implements ConfigOrBuilder2 {
    /**
     * Bit layout. Bit 1 marks config as present. Bits 2, 4, 8, 16, 32, 512 and 2048 mark names,
     * labels, items, entries, groups, rules and overrides as private mutable copies. Bits 64, 128,
     * 256, 1024, 4096, 8192, 16384 and 32768 mark enabled, recording, debugMode, strict, limit,
     * retries, sealed and verified as present. Each negative mask is the complement of one bit, so
     * bitField &= -9 clears only bit 8.
     */
    private int bitField;
    /**
     * Holds the config value only while configBuilder is null. configFieldBuilder moves the value
     * into the field builder and sets this to null, so reads must go through getOwner or
     * getOwnerOrBuilder.
     */
    private SequenceMarker config = SequenceMarker.defaultInstance();
    /**
     * Created lazily. Once it is non-null it owns the config value, and every read and write of
     * config goes through it.
     */
    private SingleFieldBuilder<SequenceMarker, ApplicationInfoBuilder, ApplicationInfoOrBuilder> configBuilder;
    /**
     * Starts as the shared immutable EMPTY list. Bit 2 must be set before any in-place add or set,
     * and ensureNamesMutable guarantees this by copying the list first.
     */
    private LazyStringList names = LazyStringArrayList.EMPTY;
    /**
     * Same scheme as names, with ownership tracked by bit 4.
     */
    private LazyStringList labels = LazyStringArrayList.EMPTY;
    /**
     * Plain storage for items while itemsBuilder is null. Bit 8 says whether this is a private
     * ArrayList or a shared list, either the empty one or a list adopted from another message
     * during a merge.
     */
    private List<RuleMessage> items = Collections.emptyList();
    /**
     * When non-null, this fully replaces items, which is set to null, and every items accessor
     * takes the builder path.
     */
    private RepeatedFieldBuilder<RuleMessage, TransactionConfigBuilder, ItemOrBuilder2> itemsBuilder;
    /**
     * Plain storage for entries with ownership bit 16. It is nulled when entriesBuilder takes
     * over.
     */
    private List<RuleOptions2> entries = Collections.emptyList();
    private RepeatedFieldBuilder<RuleOptions2, RuleOptionsBuilder, RuleOptionsOrBuilder> entriesBuilder;
    /**
     * Plain storage for groups with ownership bit 32. It is nulled when groupsBuilder takes over.
     */
    private List<RuleDefinition> groups = Collections.emptyList();
    private RepeatedFieldBuilder<RuleDefinition, RuleDefinitionBuilder, RuleDefinitionOrBuilder> groupsBuilder;
    /**
     * Presence for these three booleans is kept in bits 64, 128 and 256. The value alone cannot
     * tell "unset" from "set to false".
     */
    private boolean enabled;
    private boolean recording;
    private boolean debugMode;
    /**
     * rules and overrides share the RuleDetailMessage element type. They differ only in their
     * ownership bits, 512 and 2048, and in the message setters they feed.
     */
    private List<RuleDetailMessage> rules = Collections.emptyList();
    private RepeatedFieldBuilder<RuleDetailMessage, BatchStatsBuilder, BatchStatsOrBuilder> rulesBuilder;
    /**
     * Presence is bit 1024.
     */
    private boolean strict;
    private List<RuleDetailMessage> overrides = Collections.emptyList();
    private RepeatedFieldBuilder<RuleDetailMessage, BatchStatsBuilder, BatchStatsOrBuilder> overridesBuilder;
    /**
     * Presence is bit 4096 for limit and bit 8192 for retries. A stored zero is ambiguous without
     * these bits.
     */
    private int limit;
    private int retries;
    /**
     * Presence is bit 16384 for sealed and bit 32768 for verified.
     */
    private boolean sealed;
    private boolean verified;

    /**
     * Static form of getDescriptorForType; both return ConfigProto.d().
     */
    public static final Descriptors.Descriptor descriptor() {
        return ConfigProto.d();
    }

    /**
     * Binds the reflection-based field accessors to SettingsMessage and this builder class.
     * GeneratedMessage.Builder uses these for descriptor-driven get, set and merge.
     */
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ConfigProto.e().ensureFieldAccessorsInitialized(SettingsMessage.class, SettingsMessageBuilder.class);
    }

    /**
     * Standalone builder with no parent. Any field builders it creates report changes only to this
     * builder.
     */
    private SettingsMessageBuilder() {
        maybeForceBuilderInitialization();
    }

    /**
     * Builder nested inside a parent builder. The parent passed to the superclass is what
     * onChanged notifies when a field changes.
     */
    private SettingsMessageBuilder(Object parent) {
        super(ConfigMessage.asParent(parent));
        maybeForceBuilderInitialization();
    }

    /**
     * If SettingsMessage.shouldUseFieldBuilders() returns true, every field builder is created
     * now. The plain config and list fields then become null at once, and all access takes the
     * builder path. Otherwise the field builders stay lazy until first requested.
     */
    private void maybeForceBuilderInitialization() {
        if (SettingsMessage.shouldUseFieldBuilders()) {
            configFieldBuilder();
            itemsFieldBuilder();
            entriesFieldBuilder();
            groupsFieldBuilder();
            rulesFieldBuilder();
            overridesFieldBuilder();
        }
    }

    /**
     * Private factory used by clone and createBuilder.
     */
    private static SettingsMessageBuilder create() {
        return new SettingsMessageBuilder();
    }

    @Override
    public SettingsMessageBuilder clear() {
        int markerValue = DynamicRulesManager_Factory.builderMarker;
        super.clear();
        // With no field builder, the default instance replaces the value. With one, the field
        // builder is cleared instead.
        if (this.configBuilder == null) {
            this.config = SequenceMarker.defaultInstance();
            if (markerValue != 0) {
                this.configBuilder.clear();
            }
        } else {
            this.configBuilder.clear();
        }
        // Clears bit 1, config presence, because -2 has every bit set except the lowest.
        this.bitField &= -2;
        // Restoring the shared EMPTY list and clearing bit 2 together makes the next addNames copy
        // the list, so EMPTY itself is never written to.
        this.names = LazyStringArrayList.EMPTY;
        this.bitField &= -3;
        this.labels = LazyStringArrayList.EMPTY;
        this.bitField &= -5;
        // Plain-mode items go back to the shared empty list and lose ownership bit 8. In builder
        // mode the field builder is cleared instead.
        if (this.itemsBuilder == null) {
            this.items = Collections.emptyList();
            this.bitField &= -9;
            if (markerValue != 0) {
                this.itemsBuilder.clear();
            }
        } else {
            this.itemsBuilder.clear();
        }
        if (this.entriesBuilder == null) {
            this.entries = Collections.emptyList();
            this.bitField &= -17;
            if (markerValue != 0) {
                this.entriesBuilder.clear();
            }
        } else {
            this.entriesBuilder.clear();
        }
        if (this.groupsBuilder == null) {
            this.groups = Collections.emptyList();
            this.bitField &= -33;
            if (markerValue != 0) {
                this.groupsBuilder.clear();
            }
        } else {
            this.groupsBuilder.clear();
        }
        // Scalars are zeroed and their presence bits dropped, so the matching has-methods report
        // false until a setter runs again.
        this.enabled = false;
        this.bitField &= -65;
        this.recording = false;
        this.bitField &= -129;
        this.debugMode = false;
        this.bitField &= -257;
        if (this.rulesBuilder == null) {
            this.rules = Collections.emptyList();
            this.bitField &= -513;
            if (markerValue != 0) {
                this.rulesBuilder.clear();
            }
        } else {
            this.rulesBuilder.clear();
        }
        this.strict = false;
        this.bitField &= -1025;
        if (this.overridesBuilder == null) {
            this.overrides = Collections.emptyList();
            this.bitField &= -2049;
            if (markerValue != 0) {
                this.overridesBuilder.clear();
            }
        } else {
            this.overridesBuilder.clear();
        }
        // Integer fields reset to 0 with presence bits 4096 and 8192 cleared.
        this.limit = 0;
        this.bitField &= -4097;
        this.retries = 0;
        this.bitField &= -8193;
        // The last mask, -32769, clears bit 32768, the highest bit this builder uses.
        this.sealed = false;
        this.bitField &= -16385;
        this.verified = false;
        this.bitField &= -32769;
        return this;
    }

    @Override
    public SettingsMessageBuilder clone() {
        return create().mergeFromConfig(buildPartial());
    }

    /**
     * Same descriptor as the static descriptor().
     */
    public Descriptors.Descriptor getDescriptorForType() {
        return ConfigProto.d();
    }

    @Override
    public SettingsMessage getDefaultInstanceForType() {
        return SettingsMessage.getDefaultInstance();
    }

    @Override
    public SettingsMessage build() {
        SettingsMessage result = buildPartial();
        if (result.isInitialized()) {
            return result;
        }
        throw newUninitializedMessageException(result);
    }

    @Override
    public SettingsMessage buildPartial() {
        int markerValue = DynamicRulesManager_Factory.builderMarker;
        SettingsMessage result = new SettingsMessage(this, (ConfigDescriptorAssigner) null);
        // fromBitField is a snapshot taken before the freezing steps below clear ownership bits.
        // All presence checks read this snapshot.
        int fromBitField = this.bitField;
        int toBitField = 0;
        // Builder bits map to message bits as follows: 1→1, 64→2, 128→4, 256→8, 1024→16, 4096→32,
        // 8192→64, 16384→128, 32768→256. For example, a builder with config and limit set has
        // bitField 1|4096 = 4097 and yields toBitField 1|32 = 33. Ownership bits have no
        // counterpart in the message.
        if ((fromBitField & 1) == 1) {
            toBitField = 0 | 1;
        }
        // The header is always copied. When config was never set, this is the default instance
        // from initialization or clear, and message bit 1 stays clear.
        if (this.configBuilder == null) {
            SettingsMessage.setHeader(result, this.config);
            if (markerValue != 0) {
                SettingsMessage.setHeader(result, this.configBuilder.build());
            }
        } else {
            SettingsMessage.setHeader(result, this.configBuilder.build());
        }
        // If the builder owns names, the list is wrapped as unmodifiable and ownership is given
        // up. The message and this builder then share one frozen list, and the next names mutation
        // copies it through ensureNamesMutable.
        if ((this.bitField & 2) == 2) {
            this.names = new UnmodifiableLazyStringList(this.names);
            this.bitField &= -3;
        }
        SettingsMessage.setNames(result, this.names);
        // Labels are frozen and shared the same way, using bit 4.
        if ((this.bitField & 4) == 4) {
            this.labels = new UnmodifiableLazyStringList(this.labels);
            this.bitField &= -5;
        }
        SettingsMessage.setLabels(result, this.labels);
        // In plain mode the items list is frozen and shared as names are, using bit 8. In builder
        // mode the field builder's build() produces the list instead.
        if (this.itemsBuilder == null) {
            if ((this.bitField & 8) == 8) {
                this.items = Collections.unmodifiableList(this.items);
                this.bitField &= -9;
            }
            SettingsMessage.setRules(result, this.items);
            if (markerValue != 0) {
                SettingsMessage.setRules(result, this.itemsBuilder.build());
            }
        } else {
            SettingsMessage.setRules(result, this.itemsBuilder.build());
        }
        // Entries follow the items scheme with bit 16 and are passed to setHooks.
        if (this.entriesBuilder == null) {
            if ((this.bitField & 16) == 16) {
                this.entries = Collections.unmodifiableList(this.entries);
                this.bitField &= -17;
            }
            SettingsMessage.setHooks(result, this.entries);
            if (markerValue != 0) {
                SettingsMessage.setHooks(result, this.entriesBuilder.build());
            }
        } else {
            SettingsMessage.setHooks(result, this.entriesBuilder.build());
        }
        // Groups follow the items scheme with bit 32 and are passed to setFilters.
        if (this.groupsBuilder == null) {
            if ((this.bitField & 32) == 32) {
                this.groups = Collections.unmodifiableList(this.groups);
                this.bitField &= -33;
            }
            SettingsMessage.setFilters(result, this.groups);
            if (markerValue != 0) {
                SettingsMessage.setFilters(result, this.groupsBuilder.build());
            }
        } else {
            SettingsMessage.setFilters(result, this.groupsBuilder.build());
        }
        // Scalar values are always copied. Only the presence bit decides whether the message
        // reports them as set.
        if ((fromBitField & 64) == 64) {
            toBitField |= 2;
        }
        SettingsMessage.setEnabled(result, this.enabled);
        if ((fromBitField & 128) == 128) {
            toBitField |= 4;
        }
        // recording is passed to setAutoStart, and debugMode just below is passed to setStrict.
        SettingsMessage.setAutoStart(result, this.recording);
        if ((fromBitField & 256) == 256) {
            toBitField |= 8;
        }
        SettingsMessage.setStrict(result, this.debugMode);
        // Rules follow the items scheme with bit 512 and are passed to setEntries.
        if (this.rulesBuilder == null) {
            if ((this.bitField & 512) == 512) {
                this.rules = Collections.unmodifiableList(this.rules);
                this.bitField &= -513;
            }
            SettingsMessage.setEntries(result, this.rules);
            if (markerValue != 0) {
                SettingsMessage.setEntries(result, this.rulesBuilder.build());
            }
        } else {
            SettingsMessage.setEntries(result, this.rulesBuilder.build());
        }
        if ((fromBitField & 1024) == 1024) {
            toBitField |= 16;
        }
        // strict is passed to setRecursive.
        SettingsMessage.setRecursive(result, this.strict);
        // Overrides follow the items scheme with bit 2048 and are passed to setExtras.
        if (this.overridesBuilder == null) {
            if ((this.bitField & 2048) == 2048) {
                this.overrides = Collections.unmodifiableList(this.overrides);
                this.bitField &= -2049;
            }
            SettingsMessage.setExtras(result, this.overrides);
            if (markerValue != 0) {
                SettingsMessage.setExtras(result, this.overridesBuilder.build());
            }
        } else {
            SettingsMessage.setExtras(result, this.overridesBuilder.build());
        }
        if ((fromBitField & 4096) == 4096) {
            toBitField |= 32;
        }
        // limit is passed to setTimeoutMs and retries to setLimit. Below, sealed goes to setSticky
        // and verified to setTrace.
        SettingsMessage.setTimeoutMs(result, this.limit);
        if ((fromBitField & 8192) == 8192) {
            toBitField |= 64;
        }
        SettingsMessage.setLimit(result, this.retries);
        if ((fromBitField & 16384) == 16384) {
            toBitField |= 128;
        }
        SettingsMessage.setSticky(result, this.sealed);
        if ((fromBitField & 32768) == 32768) {
            toBitField |= 256;
        }
        SettingsMessage.setTrace(result, this.verified);
        // Presence bits are written in one assignment, after every field value is in place.
        SettingsMessage.setBitField(result, toBitField);
        // Base-builder hook called once the message is complete. Protobuf uses it to track whether
        // later changes need to be reported to a parent.
        onBuilt();
        return result;
    }

    @Override
    public SettingsMessageBuilder mergeFrom(Message other) {
        if (other instanceof SettingsMessage) {
            return mergeFromConfig((SettingsMessage) other);
        }
        super.mergeFrom(other);
        return this;
    }

    /**
     * Folds another message into this builder using protobuf merge rules. config merges
     * recursively. Repeated lists are appended after the entries already here. Scalars that are
     * present in other overwrite ours. Unknown fields are combined. The default instance is
     * returned from immediately because it carries nothing to merge.
     */
    public SettingsMessageBuilder mergeFromConfig(SettingsMessage other) {
        int markerValue = DynamicRulesManager_Factory.builderMarker;
        if (other == SettingsMessage.getDefaultInstance()) {
            return this;
        }
        // config merges field by field through mergeConfig, not by replacement, and only when
        // other has it set.
        if (other.hasOwner()) {
            mergeConfig(other.getOwner());
        }
        if (!SettingsMessage.getNamesOf(other).isEmpty()) {
            // When our names list is empty, other's list is adopted by reference without copying,
            // and clearing bit 2 marks it as not ours, so a later addNames copies it first.
            // Otherwise other's names are appended after ours. For example, ours ["a"] merged with
            // other ["b","c"] gives ["a","b","c"].
            if (this.names.isEmpty()) {
                this.names = SettingsMessage.getNamesOf(other);
                this.bitField &= -3;
                if (markerValue != 0) {
                    ensureNamesMutable();
                    this.names.addAll(SettingsMessage.getNamesOf(other));
                }
            } else {
                ensureNamesMutable();
                this.names.addAll(SettingsMessage.getNamesOf(other));
            }
            onChanged();
        }
        if (!SettingsMessage.getLabelsOf(other).isEmpty()) {
            // Same adopt-or-append rule for labels, with ownership bit 4.
            if (this.labels.isEmpty()) {
                this.labels = SettingsMessage.getLabelsOf(other);
                this.bitField &= -5;
                if (markerValue != 0) {
                    ensureLabelsMutable();
                    this.labels.addAll(SettingsMessage.getLabelsOf(other));
                }
            } else {
                ensureLabelsMutable();
                this.labels.addAll(SettingsMessage.getLabelsOf(other));
            }
            onChanged();
        }
        mergeItems: {
            // Without a field builder, items use the same adopt-or-append rule as names, with bit
            // 8. With a field builder, an empty one is disposed, other's list is adopted, and a
            // new field builder is created only if shouldUseRulesFieldBuilder() returns true. A
            // non-empty field builder has other's messages appended.
            if (this.itemsBuilder == null) {
                if (SettingsMessage.getRulesOf(other).isEmpty()) {
                    break mergeItems;
                }
                if (this.items.isEmpty()) {
                    this.items = SettingsMessage.getRulesOf(other);
                    this.bitField &= -9;
                    if (markerValue != 0) {
                        ensureItemsMutable();
                        this.items.addAll(SettingsMessage.getRulesOf(other));
                    }
                } else {
                    ensureItemsMutable();
                    this.items.addAll(SettingsMessage.getRulesOf(other));
                }
                onChanged();
                if (markerValue == 0) {
                    break mergeItems;
                }
            }
            if (!SettingsMessage.getRulesOf(other).isEmpty()) {
                if (this.itemsBuilder.isEmpty()) {
                    // dispose detaches the old field builder before the reference is dropped.
                    this.itemsBuilder.dispose();
                    this.itemsBuilder = null;
                    this.items = SettingsMessage.getRulesOf(other);
                    this.bitField &= -9;
                    // Recreating the field builder goes through itemsFieldBuilder, which wraps the
                    // adopted list with bit 8 clear, so the RepeatedFieldBuilder copies it before
                    // making any change.
                    this.itemsBuilder = SettingsMessage.shouldUseRulesFieldBuilder() ? itemsFieldBuilder() : null;
                    if (markerValue != 0) {
                        this.itemsBuilder.addAllMessages(SettingsMessage.getRulesOf(other));
                    }
                } else {
                    this.itemsBuilder.addAllMessages(SettingsMessage.getRulesOf(other));
                }
            }
        }
        mergeEntries: {
            // Entries repeat the items merge with bit 16. The field builder is recreated only if
            // shouldUseHooksFieldBuilder() returns true.
            if (this.entriesBuilder == null) {
                if (SettingsMessage.getHooksOf(other).isEmpty()) {
                    break mergeEntries;
                }
                if (this.entries.isEmpty()) {
                    this.entries = SettingsMessage.getHooksOf(other);
                    this.bitField &= -17;
                    if (markerValue != 0) {
                        ensureEntriesMutable();
                        this.entries.addAll(SettingsMessage.getHooksOf(other));
                    }
                } else {
                    ensureEntriesMutable();
                    this.entries.addAll(SettingsMessage.getHooksOf(other));
                }
                onChanged();
                if (markerValue == 0) {
                    break mergeEntries;
                }
            }
            if (!SettingsMessage.getHooksOf(other).isEmpty()) {
                if (this.entriesBuilder.isEmpty()) {
                    this.entriesBuilder.dispose();
                    this.entriesBuilder = null;
                    this.entries = SettingsMessage.getHooksOf(other);
                    this.bitField &= -17;
                    this.entriesBuilder = SettingsMessage.shouldUseHooksFieldBuilder() ? entriesFieldBuilder() : null;
                    if (markerValue != 0) {
                        this.entriesBuilder.addAllMessages(SettingsMessage.getHooksOf(other));
                    }
                } else {
                    this.entriesBuilder.addAllMessages(SettingsMessage.getHooksOf(other));
                }
            }
        }
        mergeGroups: {
            // Groups repeat the items merge with bit 32. The field builder is recreated only if
            // shouldUseEntriesFieldBuilder() returns true.
            if (this.groupsBuilder == null) {
                if (SettingsMessage.getFiltersOf(other).isEmpty()) {
                    break mergeGroups;
                }
                if (this.groups.isEmpty()) {
                    this.groups = SettingsMessage.getFiltersOf(other);
                    this.bitField &= -33;
                    if (markerValue != 0) {
                        ensureGroupsMutable();
                        this.groups.addAll(SettingsMessage.getFiltersOf(other));
                    }
                } else {
                    ensureGroupsMutable();
                    this.groups.addAll(SettingsMessage.getFiltersOf(other));
                }
                onChanged();
                if (markerValue == 0) {
                    break mergeGroups;
                }
            }
            if (!SettingsMessage.getFiltersOf(other).isEmpty()) {
                if (this.groupsBuilder.isEmpty()) {
                    this.groupsBuilder.dispose();
                    this.groupsBuilder = null;
                    this.groups = SettingsMessage.getFiltersOf(other);
                    this.bitField &= -33;
                    this.groupsBuilder = SettingsMessage.shouldUseEntriesFieldBuilder() ? groupsFieldBuilder() : null;
                    if (markerValue != 0) {
                        this.groupsBuilder.addAllMessages(SettingsMessage.getFiltersOf(other));
                    }
                } else {
                    this.groupsBuilder.addAllMessages(SettingsMessage.getFiltersOf(other));
                }
            }
        }
        // A scalar is copied only when other reports it present. hasFlag guards enabled, whose
        // value other exposes through hasLimit. The same split between presence and value holds
        // for hasSize/hasMode, hasScope/hasTimeout, hasSeed/hasOffset, hasEnabled/hasLocked and
        // hasActive/hasDefault.
        if (other.hasFlag()) {
            setEnabled(other.hasLimit());
        }
        if (other.hasSize()) {
            setRecording(other.hasMode());
        }
        if (other.hasScope()) {
            setDebugMode(other.hasTimeout());
        }
        mergeRules: {
            // Rules repeat the items merge with bit 512. The field builder is recreated only if
            // shouldUseExtrasFieldBuilder() returns true.
            if (this.rulesBuilder == null) {
                if (SettingsMessage.getEntriesOf(other).isEmpty()) {
                    break mergeRules;
                }
                if (this.rules.isEmpty()) {
                    this.rules = SettingsMessage.getEntriesOf(other);
                    this.bitField &= -513;
                    if (markerValue != 0) {
                        ensureRulesMutable();
                        this.rules.addAll(SettingsMessage.getEntriesOf(other));
                    }
                } else {
                    ensureRulesMutable();
                    this.rules.addAll(SettingsMessage.getEntriesOf(other));
                }
                onChanged();
                if (markerValue == 0) {
                    break mergeRules;
                }
            }
            if (!SettingsMessage.getEntriesOf(other).isEmpty()) {
                if (this.rulesBuilder.isEmpty()) {
                    this.rulesBuilder.dispose();
                    this.rulesBuilder = null;
                    this.rules = SettingsMessage.getEntriesOf(other);
                    this.bitField &= -513;
                    this.rulesBuilder = SettingsMessage.shouldUseExtrasFieldBuilder() ? rulesFieldBuilder() : null;
                    if (markerValue != 0) {
                        this.rulesBuilder.addAllMessages(SettingsMessage.getEntriesOf(other));
                    }
                } else {
                    this.rulesBuilder.addAllMessages(SettingsMessage.getEntriesOf(other));
                }
            }
        }
        if (other.hasSeed()) {
            setStrict(other.hasOffset());
        }
        mergeOverrides: {
            // Overrides repeat the items merge with bit 2048. The field builder is recreated only
            // if shouldUseFiltersFieldBuilder() returns true.
            if (this.overridesBuilder == null) {
                if (SettingsMessage.getExtrasOf(other).isEmpty()) {
                    break mergeOverrides;
                }
                if (this.overrides.isEmpty()) {
                    this.overrides = SettingsMessage.getExtrasOf(other);
                    this.bitField &= -2049;
                    if (markerValue != 0) {
                        ensureOverridesMutable();
                        this.overrides.addAll(SettingsMessage.getExtrasOf(other));
                    }
                } else {
                    ensureOverridesMutable();
                    this.overrides.addAll(SettingsMessage.getExtrasOf(other));
                }
                onChanged();
                if (markerValue == 0) {
                    break mergeOverrides;
                }
            }
            if (!SettingsMessage.getExtrasOf(other).isEmpty()) {
                if (this.overridesBuilder.isEmpty()) {
                    this.overridesBuilder.dispose();
                    this.overridesBuilder = null;
                    this.overrides = SettingsMessage.getExtrasOf(other);
                    this.bitField &= -2049;
                    this.overridesBuilder = SettingsMessage.shouldUseFiltersFieldBuilder() ? overridesFieldBuilder() : null;
                    if (markerValue != 0) {
                        this.overridesBuilder.addAllMessages(SettingsMessage.getExtrasOf(other));
                    }
                } else {
                    this.overridesBuilder.addAllMessages(SettingsMessage.getExtrasOf(other));
                }
            }
        }
        // limit is taken from other's getCount and retries from getPriority. A zero that is
        // present still overwrites our value and sets our presence bit.
        if (other.hasRetry()) {
            setLimit(other.getCount());
        }
        if (other.hasPriority()) {
            setRetries(other.getPriority());
        }
        if (other.hasEnabled()) {
            setSealed(other.hasLocked());
        }
        if (other.hasActive()) {
            setVerified(other.hasDefault());
        }
        // Runs last, after all known fields, merging other's unknown field set into ours.
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    /**
     * No field is required, so every state of this builder counts as initialized.
     */
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public SettingsMessageBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        SettingsMessage parsedMessage = null;
        try {
            parsedMessage = (SettingsMessage) SettingsMessage.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (SettingsMessage) e.getUnfinishedMessage();
            throw e;
        } finally {
            // Whatever was parsed is merged, even when parsing failed part way.
            if (parsedMessage != null) {
                mergeFromConfig(parsedMessage);
            }
        }
        return this;
    }

    /**
     * Presence of config, bit 1.
     */
    public boolean hasOwner() {
        return (this.bitField & 1) == 1;
    }

    /**
     * Reads from whichever storage is active. When config is unset, this is the default instance
     * placed by initialization or clear.
     */
    public SequenceMarker getOwner() {
        if (this.configBuilder == null) {
            return this.config;
        }
        return this.configBuilder.getMessage();
    }

    /**
     * Replaces config wholesale and sets bit 1. In plain mode a null value throws
     * NullPointerException before anything changes. In builder mode the value goes straight to
     * setMessage.
     */
    public SettingsMessageBuilder setConfig(SequenceMarker value) {
        int markerValue = DynamicRulesManager_Factory.builderMarker;
        if (this.configBuilder != null) {
            this.configBuilder.setMessage(value);
        } else if (value == null) {
            throw new NullPointerException();
        } else {
            this.config = value;
            onChanged();
            if (markerValue != 0) {
                this.configBuilder.setMessage(value);
            }
        }
        this.bitField |= 1;
        return this;
    }

    /**
     * Stores a message built from builderForValue at call time, so later edits to builderForValue
     * do not reach this builder. A null argument throws NullPointerException on the build call in
     * either mode.
     */
    public SettingsMessageBuilder setConfigBuilder(ApplicationInfoBuilder builderForValue) {
        int markerValue = DynamicRulesManager_Factory.builderMarker;
        if (this.configBuilder == null) {
            this.config = builderForValue.build();
            onChanged();
            if (markerValue != 0) {
                this.configBuilder.setMessage(builderForValue.build());
            }
        } else {
            this.configBuilder.setMessage(builderForValue.build());
        }
        this.bitField |= 1;
        return this;
    }

    /**
     * In plain mode, if config is unset or still the default instance, the incoming value simply
     * replaces it. Otherwise a builder seeded with the current config merges value on top through
     * mergeFromMarker, and buildPartial gives the combined result. Bit 1 is set in every case.
     */
    public SettingsMessageBuilder mergeConfig(SequenceMarker value) {
        int markerValue = DynamicRulesManager_Factory.builderMarker;
        if (this.configBuilder == null) {
            if ((this.bitField & 1) != 1 || this.config == SequenceMarker.defaultInstance()) {
                this.config = value;
            } else {
                this.config = SequenceMarker.newBuilder(this.config).mergeFromMarker(value).buildPartial();
                if (markerValue != 0) {
                    this.config = value;
                }
            }
            onChanged();
            if (markerValue != 0) {
                this.configBuilder.mergeFrom(value);
            }
        } else {
            this.configBuilder.mergeFrom(value);
        }
        this.bitField |= 1;
        return this;
    }

    /**
     * Resets config to the default instance, or clears the field builder, and drops bit 1 so
     * hasOwner reports false.
     */
    public SettingsMessageBuilder clearConfig() {
        int markerValue = DynamicRulesManager_Factory.builderMarker;
        if (this.configBuilder == null) {
            this.config = SequenceMarker.defaultInstance();
            onChanged();
            if (markerValue != 0) {
                this.configBuilder.clear();
            }
        } else {
            this.configBuilder.clear();
        }
        this.bitField &= -2;
        return this;
    }

    /**
     * Sets bit 1 and switches config to builder mode permanently, then returns the nested builder.
     * Edits made through it appear in every later build.
     */
    public ApplicationInfoBuilder getConfigBuilder() {
        this.bitField |= 1;
        onChanged();
        return (ApplicationInfoBuilder) configFieldBuilder().getBuilder();
    }

    /**
     * Read-only access that never forces builder mode: the live field builder's view if one
     * exists, otherwise the stored message.
     */
    public ApplicationInfoOrBuilder getOwnerOrBuilder() {
        if (this.configBuilder != null) {
            return (ApplicationInfoOrBuilder) this.configBuilder.getMessageOrBuilder();
        }
        return this.config;
    }

    /**
     * Creates the SingleFieldBuilder from the current config, with this builder as parent and the
     * current isClean() state. It then nulls config so the field builder is the only holder of the
     * value. Later calls return the same instance.
     */
    private SingleFieldBuilder<SequenceMarker, ApplicationInfoBuilder, ApplicationInfoOrBuilder> configFieldBuilder() {
        if (this.configBuilder == null) {
            this.configBuilder = new SingleFieldBuilder<>(this.config, getParentForChildren(), isClean());
            this.config = null;
        }
        return this.configBuilder;
    }

    /**
     * Copy-on-write. The first change after adopting, freezing or clearing names copies it into a
     * new LazyStringArrayList and sets bit 2. Later changes skip the copy until buildPartial or
     * clearNames clears the bit again.
     */
    private void ensureNamesMutable() {
        if ((this.bitField & 2) != 2) {
            this.names = new LazyStringArrayList(this.names);
            this.bitField |= 2;
        }
    }

    /**
     * A read-only view of the current names list. It tracks in-place edits to that list, but after
     * a later copy-on-write it keeps showing the old list.
     */
    public List<String> getTagList() {
        return Collections.unmodifiableList(this.names);
    }

    public int getTagCount() {
        return this.names.size();
    }

    /**
     * An element added as bytes through addNamesBytes is returned decoded to a String.
     */
    public String getTag(int index) {
        return (String) this.names.get(index);
    }

    /**
     * The element as a ByteString, encoding a String element when needed.
     */
    public ByteString getTagBytes(int index) {
        return this.names.getByteString(index);
    }

    /**
     * Null is rejected before the copy step, so a failing call leaves ownership unchanged. An
     * out-of-range index throws from set after the copy has already been made.
     */
    public SettingsMessageBuilder setNames(int index, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureNamesMutable();
        this.names.set(index, value);
        onChanged();
        return this;
    }

    /**
     * Appends after making names private. Null throws before any change.
     */
    public SettingsMessageBuilder addNames(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureNamesMutable();
        this.names.add(value);
        onChanged();
        return this;
    }

    /**
     * Makes names private, then appends each element from iterable through the inherited addAll
     * helper.
     */
    public SettingsMessageBuilder addAllNames(Iterable<String> iterable) {
        ensureNamesMutable();
        addAll(iterable, this.names);
        onChanged();
        return this;
    }

    /**
     * Returns to the shared EMPTY list and clears bit 2, so the next mutation allocates a new
     * private list.
     */
    public SettingsMessageBuilder clearNames() {
        this.names = LazyStringArrayList.EMPTY;
        this.bitField &= -3;
        onChanged();
        return this;
    }

    /**
     * Stores the raw bytes. Conversion to a String happens only when the element is read.
     */
    public SettingsMessageBuilder addNamesBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureNamesMutable();
        this.names.add(value);
        onChanged();
        return this;
    }

    /**
     * Copy-on-write for labels, tracked by bit 4. It copies only on the first change after
     * adopting, freezing or clearing.
     */
    private void ensureLabelsMutable() {
        if ((this.bitField & 4) != 4) {
            this.labels = new LazyStringArrayList(this.labels);
            this.bitField |= 4;
        }
    }

    /**
     * Unmodifiable view over the labels list in use at the time of the call.
     */
    public List<String> getLabelList() {
        return Collections.unmodifiableList(this.labels);
    }

    public int getLabelCount() {
        return this.labels.size();
    }

    public String getLabel(int index) {
        return (String) this.labels.get(index);
    }

    public ByteString getLabelBytes(int index) {
        return this.labels.getByteString(index);
    }

    /**
     * Null check first, then copy, then replace the element at index.
     */
    public SettingsMessageBuilder setLabels(int index, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureLabelsMutable();
        this.labels.set(index, value);
        onChanged();
        return this;
    }

    public SettingsMessageBuilder addLabels(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureLabelsMutable();
        this.labels.add(value);
        onChanged();
        return this;
    }

    /**
     * Bulk append through the inherited addAll helper, after the copy-on-write step.
     */
    public SettingsMessageBuilder addAllLabels(Iterable<String> iterable) {
        ensureLabelsMutable();
        addAll(iterable, this.labels);
        onChanged();
        return this;
    }

    /**
     * Drops ownership bit 4 together with the list, so EMPTY is never mutated.
     */
    public SettingsMessageBuilder clearLabels() {
        this.labels = LazyStringArrayList.EMPTY;
        this.bitField &= -5;
        onChanged();
        return this;
    }

    /**
     * Raw-bytes variant of addLabels. Null is rejected before copying.
     */
    public SettingsMessageBuilder addLabelsBytes(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureLabelsMutable();
        this.labels.add(value);
        onChanged();
        return this;
    }

    /**
     * Copies items into a new ArrayList the first time it is changed after being shared, then
     * marks ownership with bit 8.
     */
    private void ensureItemsMutable() {
        if ((this.bitField & 8) != 8) {
            this.items = new ArrayList<>(this.items);
            this.bitField |= 8;
        }
    }

    /**
     * Both paths return a list the caller cannot modify: a wrapper in plain mode, or the field
     * builder's message list.
     */
    public List<RuleMessage> getItemList() {
        if (this.itemsBuilder == null) {
            return Collections.unmodifiableList(this.items);
        }
        return this.itemsBuilder.getMessageList();
    }

    /**
     * Count from whichever storage is active.
     */
    public int getItemCount() {
        if (this.itemsBuilder == null) {
            return this.items.size();
        }
        return this.itemsBuilder.getCount();
    }

    public RuleMessage getItem(int index) {
        if (this.itemsBuilder == null) {
            return this.items.get(index);
        }
        return (RuleMessage) this.itemsBuilder.getMessage(index);
    }

    /**
     * In builder mode the value goes straight to the field builder. In plain mode a null value
     * throws before the copy, and the element at index is then replaced in the private list.
     */
    public SettingsMessageBuilder setItems(int index, RuleMessage value) {
        int markerValue = DynamicRulesManager_Factory.builderMarker;
        if (this.itemsBuilder != null) {
            this.itemsBuilder.setMessage(index, value);
        } else if (value == null) {
            throw new NullPointerException();
        } else {
            ensureItemsMutable();
            this.items.set(index, value);
            onChanged();
            if (markerValue != 0) {
                this.itemsBuilder.setMessage(index, value);
            }
        }
        return this;
    }

    /**
     * Stores builderForValue.build() at index. This is a snapshot, so later edits to
     * builderForValue are not seen.
     */
    public SettingsMessageBuilder setItemsBuilder(int index, TransactionConfigBuilder builderForValue) {
        int markerValue = DynamicRulesManager_Factory.builderMarker;
        if (this.itemsBuilder == null) {
            ensureItemsMutable();
            this.items.set(index, builderForValue.build());
            onChanged();
            if (markerValue != 0) {
                this.itemsBuilder.setMessage(index, builderForValue.build());
            }
        } else {
            this.itemsBuilder.setMessage(index, builderForValue.build());
        }
        return this;
    }

    /**
     * Appends at the end. In plain mode, null is rejected before the copy-on-write step.
     */
    public SettingsMessageBuilder addItems(RuleMessage value) {
        int markerValue = DynamicRulesManager_Factory.builderMarker;
        if (this.itemsBuilder != null) {
            this.itemsBuilder.addMessage(value);
        } else if (value == null) {
            throw new NullPointerException();
        } else {
            ensureItemsMutable();
            this.items.add(value);
            onChanged();
            if (markerValue != 0) {
                this.itemsBuilder.addMessage(value);
            }
        }
        return this;
    }

    /**
     * Inserts at index and shifts later elements right. An index equal to the current count
     * appends.
     */
    public SettingsMessageBuilder insertItem(int index, RuleMessage value) {
        int markerValue = DynamicRulesManager_Factory.builderMarker;
        if (this.itemsBuilder != null) {
            this.itemsBuilder.addMessage(index, value);
        } else if (value == null) {
            throw new NullPointerException();
        } else {
            ensureItemsMutable();
            this.items.add(index, value);
            onChanged();
            if (markerValue != 0) {
                this.itemsBuilder.addMessage(index, value);
            }
        }
        return this;
    }

    /**
     * Appends a message built from builderForValue now. The builder passed in is not kept.
     */
    public SettingsMessageBuilder addItemsBuilder(TransactionConfigBuilder builderForValue) {
        int markerValue = DynamicRulesManager_Factory.builderMarker;
        if (this.itemsBuilder == null) {
            ensureItemsMutable();
            this.items.add(builderForValue.build());
            onChanged();
            if (markerValue != 0) {
                this.itemsBuilder.addMessage(builderForValue.build());
            }
        } else {
            this.itemsBuilder.addMessage(builderForValue.build());
        }
        return this;
    }

    public SettingsMessageBuilder insertItemBuilder(int index, TransactionConfigBuilder builderForValue) {
        int markerValue = DynamicRulesManager_Factory.builderMarker;
        if (this.itemsBuilder == null) {
            ensureItemsMutable();
            this.items.add(index, builderForValue.build());
            onChanged();
            if (markerValue != 0) {
                this.itemsBuilder.addMessage(index, builderForValue.build());
            }
        } else {
            this.itemsBuilder.addMessage(index, builderForValue.build());
        }
        return this;
    }

    /**
     * Makes items private, then appends every element of iterable in order.
     */
    public SettingsMessageBuilder addAllItems(Iterable<? extends RuleMessage> iterable) {
        int markerValue = DynamicRulesManager_Factory.builderMarker;
        if (this.itemsBuilder == null) {
            ensureItemsMutable();
            addAll(iterable, this.items);
            onChanged();
            if (markerValue != 0) {
                this.itemsBuilder.addAllMessages(iterable);
            }
        } else {
            this.itemsBuilder.addAllMessages(iterable);
        }
        return this;
    }

    /**
     * Plain mode returns to the shared empty list and clears bit 8. Builder mode clears the field
     * builder and keeps it.
     */
    public SettingsMessageBuilder clearItems() {
        int markerValue = DynamicRulesManager_Factory.builderMarker;
        if (this.itemsBuilder == null) {
            this.items = Collections.emptyList();
            this.bitField &= -9;
            onChanged();
            if (markerValue != 0) {
                this.itemsBuilder.clear();
            }
        } else {
            this.itemsBuilder.clear();
        }
        return this;
    }

    /**
     * Copies before removing, so a shared list is never changed. An out-of-range index throws
     * after the copy.
     */
    public SettingsMessageBuilder removeItems(int index) {
        int markerValue = DynamicRulesManager_Factory.builderMarker;
        if (this.itemsBuilder == null) {
            ensureItemsMutable();
            this.items.remove(index);
            onChanged();
            if (markerValue != 0) {
                this.itemsBuilder.remove(index);
            }
        } else {
            this.itemsBuilder.remove(index);
        }
        return this;
    }

    /**
     * Forces builder mode for items and returns a live nested builder for the element at index.
     * Edits through it appear in later builds.
     */
    public TransactionConfigBuilder getItemsBuilder(int index) {
        return (TransactionConfigBuilder) itemsFieldBuilder().getBuilder(index);
    }

    /**
     * Read-only element access that does not force builder mode.
     */
    public ItemOrBuilder2 getItemOrBuilder(int index) {
        if (this.itemsBuilder == null) {
            return this.items.get(index);
        }
        return (ItemOrBuilder2) this.itemsBuilder.getMessageOrBuilder(index);
    }

    public List<? extends ItemOrBuilder2> getItemOrBuilderList() {
        if (this.itemsBuilder != null) {
            return this.itemsBuilder.getMessageOrBuilderList();
        }
        return Collections.unmodifiableList(this.items);
    }

    /**
     * Forces builder mode and appends a new element that starts as RuleMessage's default instance,
     * returning its builder.
     */
    public TransactionConfigBuilder addItemsBuilderDefault() {
        return (TransactionConfigBuilder) itemsFieldBuilder().addBuilder(RuleMessage.getDefaultInstance());
    }

    public TransactionConfigBuilder insertItemBuilderDefault(int index) {
        return (TransactionConfigBuilder) itemsFieldBuilder().addBuilder(index, RuleMessage.getDefaultInstance());
    }

    /**
     * Forces builder mode and returns the nested builders for all elements.
     */
    public List<TransactionConfigBuilder> getItemsBuilderList() {
        return itemsFieldBuilder().getBuilderList();
    }

    /**
     * Passes bit 8 so the RepeatedFieldBuilder knows whether items is a private list it may change
     * in place or a shared one it must copy first. items is then nulled, leaving the field builder
     * as its only holder.
     */
    private RepeatedFieldBuilder<RuleMessage, TransactionConfigBuilder, ItemOrBuilder2> itemsFieldBuilder() {
        if (this.itemsBuilder == null) {
            this.itemsBuilder = new RepeatedFieldBuilder<>(this.items, (this.bitField & 8) == 8, getParentForChildren(), isClean());
            this.items = null;
        }
        return this.itemsBuilder;
    }

    /**
     * Copy-on-write for entries, tracked by bit 16, using a new ArrayList.
     */
    private void ensureEntriesMutable() {
        if ((this.bitField & 16) != 16) {
            this.entries = new ArrayList<>(this.entries);
            this.bitField |= 16;
        }
    }

    /**
     * Entries are read through the getPage accessors. In either mode the caller gets an
     * unmodifiable list.
     */
    public List<RuleOptions2> getPageList() {
        if (this.entriesBuilder == null) {
            return Collections.unmodifiableList(this.entries);
        }
        return this.entriesBuilder.getMessageList();
    }

    public int getPageCount() {
        if (this.entriesBuilder == null) {
            return this.entries.size();
        }
        return this.entriesBuilder.getCount();
    }

    public RuleOptions2 getPage(int index) {
        if (this.entriesBuilder == null) {
            return this.entries.get(index);
        }
        return (RuleOptions2) this.entriesBuilder.getMessage(index);
    }

    /**
     * Plain mode checks for null, copies, then replaces the element at index. Builder mode
     * delegates to the field builder.
     */
    public SettingsMessageBuilder setEntries(int index, RuleOptions2 value) {
        int markerValue = DynamicRulesManager_Factory.builderMarker;
        if (this.entriesBuilder != null) {
            this.entriesBuilder.setMessage(index, value);
        } else if (value == null) {
            throw new NullPointerException();
        } else {
            ensureEntriesMutable();
            this.entries.set(index, value);
            onChanged();
            if (markerValue != 0) {
                this.entriesBuilder.setMessage(index, value);
            }
        }
        return this;
    }

    /**
     * Stores a snapshot built from builderForValue at index.
     */
    public SettingsMessageBuilder setEntriesBuilder(int index, RuleOptionsBuilder builderForValue) {
        int markerValue = DynamicRulesManager_Factory.builderMarker;
        if (this.entriesBuilder == null) {
            ensureEntriesMutable();
            this.entries.set(index, builderForValue.build());
            onChanged();
            if (markerValue != 0) {
                this.entriesBuilder.setMessage(index, builderForValue.build());
            }
        } else {
            this.entriesBuilder.setMessage(index, builderForValue.build());
        }
        return this;
    }

    public SettingsMessageBuilder addEntries(RuleOptions2 value) {
        int markerValue = DynamicRulesManager_Factory.builderMarker;
        if (this.entriesBuilder != null) {
            this.entriesBuilder.addMessage(value);
        } else if (value == null) {
            throw new NullPointerException();
        } else {
            ensureEntriesMutable();
            this.entries.add(value);
            onChanged();
            if (markerValue != 0) {
                this.entriesBuilder.addMessage(value);
            }
        }
        return this;
    }

    /**
     * Inserts at index and shifts later entries right. An index equal to the count appends.
     */
    public SettingsMessageBuilder insertEntry(int index, RuleOptions2 value) {
        int markerValue = DynamicRulesManager_Factory.builderMarker;
        if (this.entriesBuilder != null) {
            this.entriesBuilder.addMessage(index, value);
        } else if (value == null) {
            throw new NullPointerException();
        } else {
            ensureEntriesMutable();
            this.entries.add(index, value);
            onChanged();
            if (markerValue != 0) {
                this.entriesBuilder.addMessage(index, value);
            }
        }
        return this;
    }

    public SettingsMessageBuilder addEntriesBuilder(RuleOptionsBuilder builderForValue) {
        int markerValue = DynamicRulesManager_Factory.builderMarker;
        if (this.entriesBuilder == null) {
            ensureEntriesMutable();
            this.entries.add(builderForValue.build());
            onChanged();
            if (markerValue != 0) {
                this.entriesBuilder.addMessage(builderForValue.build());
            }
        } else {
            this.entriesBuilder.addMessage(builderForValue.build());
        }
        return this;
    }

    public SettingsMessageBuilder insertEntryBuilder(int index, RuleOptionsBuilder builderForValue) {
        int markerValue = DynamicRulesManager_Factory.builderMarker;
        if (this.entriesBuilder == null) {
            ensureEntriesMutable();
            this.entries.add(index, builderForValue.build());
            onChanged();
            if (markerValue != 0) {
                this.entriesBuilder.addMessage(index, builderForValue.build());
            }
        } else {
            this.entriesBuilder.addMessage(index, builderForValue.build());
        }
        return this;
    }

    /**
     * Appends all of iterable after making entries private.
     */
    public SettingsMessageBuilder addAllEntries(Iterable<? extends RuleOptions2> iterable) {
        int markerValue = DynamicRulesManager_Factory.builderMarker;
        if (this.entriesBuilder == null) {
            ensureEntriesMutable();
            addAll(iterable, this.entries);
            onChanged();
            if (markerValue != 0) {
                this.entriesBuilder.addAllMessages(iterable);
            }
        } else {
            this.entriesBuilder.addAllMessages(iterable);
        }
        return this;
    }

    /**
     * Plain mode restores the shared empty list and clears bit 16, so the next change copies
     * again.
     */
    public SettingsMessageBuilder clearEntries() {
        int markerValue = DynamicRulesManager_Factory.builderMarker;
        if (this.entriesBuilder == null) {
            this.entries = Collections.emptyList();
            this.bitField &= -17;
            onChanged();
            if (markerValue != 0) {
                this.entriesBuilder.clear();
            }
        } else {
            this.entriesBuilder.clear();
        }
        return this;
    }

    /**
     * Removal always follows the copy-on-write step, so an adopted list stays intact.
     */
    public SettingsMessageBuilder removeEntries(int index) {
        int markerValue = DynamicRulesManager_Factory.builderMarker;
        if (this.entriesBuilder == null) {
            ensureEntriesMutable();
            this.entries.remove(index);
            onChanged();
            if (markerValue != 0) {
                this.entriesBuilder.remove(index);
            }
        } else {
            this.entriesBuilder.remove(index);
        }
        return this;
    }

    /**
     * Switches entries to builder mode permanently and returns a live element builder.
     */
    public RuleOptionsBuilder getEntriesBuilder(int index) {
        return (RuleOptionsBuilder) entriesFieldBuilder().getBuilder(index);
    }

    public RuleOptionsOrBuilder getPageOrBuilder(int index) {
        if (this.entriesBuilder == null) {
            return this.entries.get(index);
        }
        return (RuleOptionsOrBuilder) this.entriesBuilder.getMessageOrBuilder(index);
    }

    public List<? extends RuleOptionsOrBuilder> getPageOrBuilderList() {
        if (this.entriesBuilder != null) {
            return this.entriesBuilder.getMessageOrBuilderList();
        }
        return Collections.unmodifiableList(this.entries);
    }

    /**
     * Appends a new element starting as RuleOptions2's default instance and returns its builder.
     */
    public RuleOptionsBuilder addEntriesBuilderDefault() {
        return (RuleOptionsBuilder) entriesFieldBuilder().addBuilder(RuleOptions2.getDefaultInstance());
    }

    public RuleOptionsBuilder insertEntryBuilderDefault(int index) {
        return (RuleOptionsBuilder) entriesFieldBuilder().addBuilder(index, RuleOptions2.getDefaultInstance());
    }

    public List<RuleOptionsBuilder> getEntriesBuilderList() {
        return entriesFieldBuilder().getBuilderList();
    }

    /**
     * Creates the entries field builder, passing bit 16 as whether the list may be changed in
     * place, then nulls entries.
     */
    private RepeatedFieldBuilder<RuleOptions2, RuleOptionsBuilder, RuleOptionsOrBuilder> entriesFieldBuilder() {
        if (this.entriesBuilder == null) {
            this.entriesBuilder = new RepeatedFieldBuilder<>(this.entries, (this.bitField & 16) == 16, getParentForChildren(), isClean());
            this.entries = null;
        }
        return this.entriesBuilder;
    }

    /**
     * Copy-on-write for groups, tracked by bit 32.
     */
    private void ensureGroupsMutable() {
        if ((this.bitField & 32) != 32) {
            this.groups = new ArrayList<>(this.groups);
            this.bitField |= 32;
        }
    }

    /**
     * Groups are read through the getRule accessors, and the list returned is unmodifiable in
     * either mode.
     */
    public List<RuleDefinition> getRuleList() {
        if (this.groupsBuilder == null) {
            return Collections.unmodifiableList(this.groups);
        }
        return this.groupsBuilder.getMessageList();
    }

    public int getRuleCount() {
        if (this.groupsBuilder == null) {
            return this.groups.size();
        }
        return this.groupsBuilder.getCount();
    }

    public RuleDefinition getRule(int index) {
        if (this.groupsBuilder == null) {
            return this.groups.get(index);
        }
        return (RuleDefinition) this.groupsBuilder.getMessage(index);
    }

    /**
     * Replaces the group at index. In plain mode null throws before the list is copied.
     */
    public SettingsMessageBuilder setGroups(int index, RuleDefinition value) {
        int markerValue = DynamicRulesManager_Factory.builderMarker;
        if (this.groupsBuilder != null) {
            this.groupsBuilder.setMessage(index, value);
        } else if (value == null) {
            throw new NullPointerException();
        } else {
            ensureGroupsMutable();
            this.groups.set(index, value);
            onChanged();
            if (markerValue != 0) {
                this.groupsBuilder.setMessage(index, value);
            }
        }
        return this;
    }

    /**
     * Stores the message built from builderForValue when the call is made.
     */
    public SettingsMessageBuilder setGroupsBuilder(int index, RuleDefinitionBuilder builderForValue) {
        int markerValue = DynamicRulesManager_Factory.builderMarker;
        if (this.groupsBuilder == null) {
            ensureGroupsMutable();
            this.groups.set(index, builderForValue.build());
            onChanged();
            if (markerValue != 0) {
                this.groupsBuilder.setMessage(index, builderForValue.build());
            }
        } else {
            this.groupsBuilder.setMessage(index, builderForValue.build());
        }
        return this;
    }

    public SettingsMessageBuilder addGroups(RuleDefinition value) {
        int markerValue = DynamicRulesManager_Factory.builderMarker;
        if (this.groupsBuilder != null) {
            this.groupsBuilder.addMessage(value);
        } else if (value == null) {
            throw new NullPointerException();
        } else {
            ensureGroupsMutable();
            this.groups.add(value);
            onChanged();
            if (markerValue != 0) {
                this.groupsBuilder.addMessage(value);
            }
        }
        return this;
    }

    /**
     * Inserts at index and shifts later groups right.
     */
    public SettingsMessageBuilder insertGroup(int index, RuleDefinition value) {
        int markerValue = DynamicRulesManager_Factory.builderMarker;
        if (this.groupsBuilder != null) {
            this.groupsBuilder.addMessage(index, value);
        } else if (value == null) {
            throw new NullPointerException();
        } else {
            ensureGroupsMutable();
            this.groups.add(index, value);
            onChanged();
            if (markerValue != 0) {
                this.groupsBuilder.addMessage(index, value);
            }
        }
        return this;
    }

    public SettingsMessageBuilder addGroupsBuilder(RuleDefinitionBuilder builderForValue) {
        int markerValue = DynamicRulesManager_Factory.builderMarker;
        if (this.groupsBuilder == null) {
            ensureGroupsMutable();
            this.groups.add(builderForValue.build());
            onChanged();
            if (markerValue != 0) {
                this.groupsBuilder.addMessage(builderForValue.build());
            }
        } else {
            this.groupsBuilder.addMessage(builderForValue.build());
        }
        return this;
    }

    public SettingsMessageBuilder insertGroupBuilder(int index, RuleDefinitionBuilder builderForValue) {
        int markerValue = DynamicRulesManager_Factory.builderMarker;
        if (this.groupsBuilder == null) {
            ensureGroupsMutable();
            this.groups.add(index, builderForValue.build());
            onChanged();
            if (markerValue != 0) {
                this.groupsBuilder.addMessage(index, builderForValue.build());
            }
        } else {
            this.groupsBuilder.addMessage(index, builderForValue.build());
        }
        return this;
    }

    /**
     * Bulk append after the copy-on-write step.
     */
    public SettingsMessageBuilder addAllGroups(Iterable<? extends RuleDefinition> iterable) {
        int markerValue = DynamicRulesManager_Factory.builderMarker;
        if (this.groupsBuilder == null) {
            ensureGroupsMutable();
            addAll(iterable, this.groups);
            onChanged();
            if (markerValue != 0) {
                this.groupsBuilder.addAllMessages(iterable);
            }
        } else {
            this.groupsBuilder.addAllMessages(iterable);
        }
        return this;
    }

    /**
     * Clears groups and ownership bit 32 in plain mode, or clears the field builder in builder
     * mode.
     */
    public SettingsMessageBuilder clearGroups() {
        int markerValue = DynamicRulesManager_Factory.builderMarker;
        if (this.groupsBuilder == null) {
            this.groups = Collections.emptyList();
            this.bitField &= -33;
            onChanged();
            if (markerValue != 0) {
                this.groupsBuilder.clear();
            }
        } else {
            this.groupsBuilder.clear();
        }
        return this;
    }

    /**
     * Copies the list before removing the element at index.
     */
    public SettingsMessageBuilder removeGroups(int index) {
        int markerValue = DynamicRulesManager_Factory.builderMarker;
        if (this.groupsBuilder == null) {
            ensureGroupsMutable();
            this.groups.remove(index);
            onChanged();
            if (markerValue != 0) {
                this.groupsBuilder.remove(index);
            }
        } else {
            this.groupsBuilder.remove(index);
        }
        return this;
    }

    /**
     * Forces builder mode for groups and returns a live builder for one element.
     */
    public RuleDefinitionBuilder getGroupsBuilder(int index) {
        return (RuleDefinitionBuilder) groupsFieldBuilder().getBuilder(index);
    }

    public RuleDefinitionOrBuilder getRuleOrBuilder(int index) {
        if (this.groupsBuilder == null) {
            return this.groups.get(index);
        }
        return (RuleDefinitionOrBuilder) this.groupsBuilder.getMessageOrBuilder(index);
    }

    public List<? extends RuleDefinitionOrBuilder> getRuleOrBuilderList() {
        if (this.groupsBuilder != null) {
            return this.groupsBuilder.getMessageOrBuilderList();
        }
        return Collections.unmodifiableList(this.groups);
    }

    /**
     * Appends a new group starting as RuleDefinition's default instance.
     */
    public RuleDefinitionBuilder addGroupsBuilderDefault() {
        return (RuleDefinitionBuilder) groupsFieldBuilder().addBuilder(RuleDefinition.getDefaultInstance());
    }

    public RuleDefinitionBuilder insertGroupBuilderDefault(int index) {
        return (RuleDefinitionBuilder) groupsFieldBuilder().addBuilder(index, RuleDefinition.getDefaultInstance());
    }

    public List<RuleDefinitionBuilder> getGroupsBuilderList() {
        return groupsFieldBuilder().getBuilderList();
    }

    /**
     * Hands the groups list to a new field builder with bit 32 as its mutability flag, then nulls
     * groups.
     */
    private RepeatedFieldBuilder<RuleDefinition, RuleDefinitionBuilder, RuleDefinitionOrBuilder> groupsFieldBuilder() {
        if (this.groupsBuilder == null) {
            this.groupsBuilder = new RepeatedFieldBuilder<>(this.groups, (this.bitField & 32) == 32, getParentForChildren(), isClean());
            this.groups = null;
        }
        return this.groupsBuilder;
    }

    /**
     * Presence of enabled, bit 64.
     */
    public boolean hasFlag() {
        return (this.bitField & 64) == 64;
    }

    /**
     * Returns the stored enabled value. Presence is reported by hasFlag.
     */
    public boolean hasLimit() {
        return this.enabled;
    }

    /**
     * Sets bit 64 even when value is false, so a field set to false is distinct from one never
     * set.
     */
    public SettingsMessageBuilder setEnabled(boolean value) {
        this.bitField |= 64;
        this.enabled = value;
        onChanged();
        return this;
    }

    /**
     * Clears both the value and bit 64.
     */
    public SettingsMessageBuilder clearEnabled() {
        this.bitField &= -65;
        this.enabled = false;
        onChanged();
        return this;
    }

    /**
     * Presence of recording, bit 128. Its value is read through hasMode.
     */
    public boolean hasSize() {
        return (this.bitField & 128) == 128;
    }

    public boolean hasMode() {
        return this.recording;
    }

    /**
     * Sets bit 128 along with the value, including when the value is false.
     */
    public SettingsMessageBuilder setRecording(boolean value) {
        this.bitField |= 128;
        this.recording = value;
        onChanged();
        return this;
    }

    public SettingsMessageBuilder clearRecording() {
        this.bitField &= -129;
        this.recording = false;
        onChanged();
        return this;
    }

    /**
     * Presence of debugMode, bit 256. Its value is read through hasTimeout.
     */
    public boolean hasScope() {
        return (this.bitField & 256) == 256;
    }

    public boolean hasTimeout() {
        return this.debugMode;
    }

    /**
     * Sets bit 256 and stores the value.
     */
    public SettingsMessageBuilder setDebugMode(boolean value) {
        this.bitField |= 256;
        this.debugMode = value;
        onChanged();
        return this;
    }

    public SettingsMessageBuilder clearDebugMode() {
        this.bitField &= -257;
        this.debugMode = false;
        onChanged();
        return this;
    }

    /**
     * Copy-on-write for rules, tracked by bit 512.
     */
    private void ensureRulesMutable() {
        if ((this.bitField & 512) != 512) {
            this.rules = new ArrayList<>(this.rules);
            this.bitField |= 512;
        }
    }

    /**
     * Rules are read through the getSegment accessors, and the list returned is unmodifiable.
     */
    public List<RuleDetailMessage> getSegmentList() {
        if (this.rulesBuilder == null) {
            return Collections.unmodifiableList(this.rules);
        }
        return this.rulesBuilder.getMessageList();
    }

    public int getSegmentCount() {
        if (this.rulesBuilder == null) {
            return this.rules.size();
        }
        return this.rulesBuilder.getCount();
    }

    public RuleDetailMessage getSegment(int index) {
        if (this.rulesBuilder == null) {
            return this.rules.get(index);
        }
        return (RuleDetailMessage) this.rulesBuilder.getMessage(index);
    }

    /**
     * Replaces the rule at index, copying the list first in plain mode.
     */
    public SettingsMessageBuilder setRules(int index, RuleDetailMessage value) {
        int markerValue = DynamicRulesManager_Factory.builderMarker;
        if (this.rulesBuilder != null) {
            this.rulesBuilder.setMessage(index, value);
        } else if (value == null) {
            throw new NullPointerException();
        } else {
            ensureRulesMutable();
            this.rules.set(index, value);
            onChanged();
            if (markerValue != 0) {
                this.rulesBuilder.setMessage(index, value);
            }
        }
        return this;
    }

    public SettingsMessageBuilder setRulesBuilder(int index, BatchStatsBuilder builderForValue) {
        int markerValue = DynamicRulesManager_Factory.builderMarker;
        if (this.rulesBuilder == null) {
            ensureRulesMutable();
            this.rules.set(index, builderForValue.build());
            onChanged();
            if (markerValue != 0) {
                this.rulesBuilder.setMessage(index, builderForValue.build());
            }
        } else {
            this.rulesBuilder.setMessage(index, builderForValue.build());
        }
        return this;
    }

    public SettingsMessageBuilder addRules(RuleDetailMessage value) {
        int markerValue = DynamicRulesManager_Factory.builderMarker;
        if (this.rulesBuilder != null) {
            this.rulesBuilder.addMessage(value);
        } else if (value == null) {
            throw new NullPointerException();
        } else {
            ensureRulesMutable();
            this.rules.add(value);
            onChanged();
            if (markerValue != 0) {
                this.rulesBuilder.addMessage(value);
            }
        }
        return this;
    }

    /**
     * Inserts at index and shifts later rules right. An index equal to the count appends.
     */
    public SettingsMessageBuilder insertRule(int index, RuleDetailMessage value) {
        int markerValue = DynamicRulesManager_Factory.builderMarker;
        if (this.rulesBuilder != null) {
            this.rulesBuilder.addMessage(index, value);
        } else if (value == null) {
            throw new NullPointerException();
        } else {
            ensureRulesMutable();
            this.rules.add(index, value);
            onChanged();
            if (markerValue != 0) {
                this.rulesBuilder.addMessage(index, value);
            }
        }
        return this;
    }

    public SettingsMessageBuilder addRulesBuilder(BatchStatsBuilder builderForValue) {
        int markerValue = DynamicRulesManager_Factory.builderMarker;
        if (this.rulesBuilder == null) {
            ensureRulesMutable();
            this.rules.add(builderForValue.build());
            onChanged();
            if (markerValue != 0) {
                this.rulesBuilder.addMessage(builderForValue.build());
            }
        } else {
            this.rulesBuilder.addMessage(builderForValue.build());
        }
        return this;
    }

    public SettingsMessageBuilder insertRuleBuilder(int index, BatchStatsBuilder builderForValue) {
        int markerValue = DynamicRulesManager_Factory.builderMarker;
        if (this.rulesBuilder == null) {
            ensureRulesMutable();
            this.rules.add(index, builderForValue.build());
            onChanged();
            if (markerValue != 0) {
                this.rulesBuilder.addMessage(index, builderForValue.build());
            }
        } else {
            this.rulesBuilder.addMessage(index, builderForValue.build());
        }
        return this;
    }

    /**
     * Appends every element of iterable after the copy-on-write step.
     */
    public SettingsMessageBuilder addAllRules(Iterable<? extends RuleDetailMessage> iterable) {
        int markerValue = DynamicRulesManager_Factory.builderMarker;
        if (this.rulesBuilder == null) {
            ensureRulesMutable();
            addAll(iterable, this.rules);
            onChanged();
            if (markerValue != 0) {
                this.rulesBuilder.addAllMessages(iterable);
            }
        } else {
            this.rulesBuilder.addAllMessages(iterable);
        }
        return this;
    }

    /**
     * Plain mode restores the shared empty list and clears bit 512.
     */
    public SettingsMessageBuilder clearRules() {
        int markerValue = DynamicRulesManager_Factory.builderMarker;
        if (this.rulesBuilder == null) {
            this.rules = Collections.emptyList();
            this.bitField &= -513;
            onChanged();
            if (markerValue != 0) {
                this.rulesBuilder.clear();
            }
        } else {
            this.rulesBuilder.clear();
        }
        return this;
    }

    /**
     * Removal always follows the copy step, so a list adopted during a merge is never changed.
     */
    public SettingsMessageBuilder removeRules(int index) {
        int markerValue = DynamicRulesManager_Factory.builderMarker;
        if (this.rulesBuilder == null) {
            ensureRulesMutable();
            this.rules.remove(index);
            onChanged();
            if (markerValue != 0) {
                this.rulesBuilder.remove(index);
            }
        } else {
            this.rulesBuilder.remove(index);
        }
        return this;
    }

    /**
     * Forces rules into builder mode and returns a live builder for one element.
     */
    public BatchStatsBuilder getRulesBuilder(int index) {
        return (BatchStatsBuilder) rulesFieldBuilder().getBuilder(index);
    }

    public BatchStatsOrBuilder getSegmentOrBuilder(int index) {
        if (this.rulesBuilder == null) {
            return this.rules.get(index);
        }
        return (BatchStatsOrBuilder) this.rulesBuilder.getMessageOrBuilder(index);
    }

    public List<? extends BatchStatsOrBuilder> getSegmentOrBuilderList() {
        if (this.rulesBuilder != null) {
            return this.rulesBuilder.getMessageOrBuilderList();
        }
        return Collections.unmodifiableList(this.rules);
    }

    /**
     * Appends a new rule starting as RuleDetailMessage's default instance.
     */
    public BatchStatsBuilder addRulesBuilderDefault() {
        return (BatchStatsBuilder) rulesFieldBuilder().addBuilder(RuleDetailMessage.getDefaultInstance());
    }

    public BatchStatsBuilder insertRuleBuilderDefault(int index) {
        return (BatchStatsBuilder) rulesFieldBuilder().addBuilder(index, RuleDetailMessage.getDefaultInstance());
    }

    public List<BatchStatsBuilder> getRulesBuilderList() {
        return rulesFieldBuilder().getBuilderList();
    }

    /**
     * Passes bit 512 as the mutability flag to the new field builder, then nulls rules.
     */
    private RepeatedFieldBuilder<RuleDetailMessage, BatchStatsBuilder, BatchStatsOrBuilder> rulesFieldBuilder() {
        if (this.rulesBuilder == null) {
            this.rulesBuilder = new RepeatedFieldBuilder<>(this.rules, (this.bitField & 512) == 512, getParentForChildren(), isClean());
            this.rules = null;
        }
        return this.rulesBuilder;
    }

    /**
     * Presence of strict, bit 1024. Its value is read through hasOffset.
     */
    public boolean hasSeed() {
        return (this.bitField & 1024) == 1024;
    }

    public boolean hasOffset() {
        return this.strict;
    }

    /**
     * Sets bit 1024 together with the value.
     */
    public SettingsMessageBuilder setStrict(boolean value) {
        this.bitField |= 1024;
        this.strict = value;
        onChanged();
        return this;
    }

    public SettingsMessageBuilder clearStrict() {
        this.bitField &= -1025;
        this.strict = false;
        onChanged();
        return this;
    }

    /**
     * Copy-on-write for overrides, tracked by bit 2048.
     */
    private void ensureOverridesMutable() {
        if ((this.bitField & 2048) != 2048) {
            this.overrides = new ArrayList<>(this.overrides);
            this.bitField |= 2048;
        }
    }

    /**
     * Overrides are read through the getBlock accessors, and the list returned is unmodifiable.
     */
    public List<RuleDetailMessage> getBlockList() {
        if (this.overridesBuilder == null) {
            return Collections.unmodifiableList(this.overrides);
        }
        return this.overridesBuilder.getMessageList();
    }

    public int getBlockCount() {
        if (this.overridesBuilder == null) {
            return this.overrides.size();
        }
        return this.overridesBuilder.getCount();
    }

    public RuleDetailMessage getBlock(int index) {
        if (this.overridesBuilder == null) {
            return this.overrides.get(index);
        }
        return (RuleDetailMessage) this.overridesBuilder.getMessage(index);
    }

    /**
     * Replaces the override at index, copying the list first in plain mode.
     */
    public SettingsMessageBuilder setOverrides(int index, RuleDetailMessage value) {
        int markerValue = DynamicRulesManager_Factory.builderMarker;
        if (this.overridesBuilder != null) {
            this.overridesBuilder.setMessage(index, value);
        } else if (value == null) {
            throw new NullPointerException();
        } else {
            ensureOverridesMutable();
            this.overrides.set(index, value);
            onChanged();
            if (markerValue != 0) {
                this.overridesBuilder.setMessage(index, value);
            }
        }
        return this;
    }

    public SettingsMessageBuilder setOverridesBuilder(int index, BatchStatsBuilder builderForValue) {
        int markerValue = DynamicRulesManager_Factory.builderMarker;
        if (this.overridesBuilder == null) {
            ensureOverridesMutable();
            this.overrides.set(index, builderForValue.build());
            onChanged();
            if (markerValue != 0) {
                this.overridesBuilder.setMessage(index, builderForValue.build());
            }
        } else {
            this.overridesBuilder.setMessage(index, builderForValue.build());
        }
        return this;
    }

    public SettingsMessageBuilder addOverrides(RuleDetailMessage value) {
        int markerValue = DynamicRulesManager_Factory.builderMarker;
        if (this.overridesBuilder != null) {
            this.overridesBuilder.addMessage(value);
        } else if (value == null) {
            throw new NullPointerException();
        } else {
            ensureOverridesMutable();
            this.overrides.add(value);
            onChanged();
            if (markerValue != 0) {
                this.overridesBuilder.addMessage(value);
            }
        }
        return this;
    }

    /**
     * Inserts at index and shifts later overrides right.
     */
    public SettingsMessageBuilder insertOverride(int index, RuleDetailMessage value) {
        int markerValue = DynamicRulesManager_Factory.builderMarker;
        if (this.overridesBuilder != null) {
            this.overridesBuilder.addMessage(index, value);
        } else if (value == null) {
            throw new NullPointerException();
        } else {
            ensureOverridesMutable();
            this.overrides.add(index, value);
            onChanged();
            if (markerValue != 0) {
                this.overridesBuilder.addMessage(index, value);
            }
        }
        return this;
    }

    public SettingsMessageBuilder addOverridesBuilder(BatchStatsBuilder builderForValue) {
        int markerValue = DynamicRulesManager_Factory.builderMarker;
        if (this.overridesBuilder == null) {
            ensureOverridesMutable();
            this.overrides.add(builderForValue.build());
            onChanged();
            if (markerValue != 0) {
                this.overridesBuilder.addMessage(builderForValue.build());
            }
        } else {
            this.overridesBuilder.addMessage(builderForValue.build());
        }
        return this;
    }

    public SettingsMessageBuilder insertOverrideBuilder(int index, BatchStatsBuilder builderForValue) {
        int markerValue = DynamicRulesManager_Factory.builderMarker;
        if (this.overridesBuilder == null) {
            ensureOverridesMutable();
            this.overrides.add(index, builderForValue.build());
            onChanged();
            if (markerValue != 0) {
                this.overridesBuilder.addMessage(index, builderForValue.build());
            }
        } else {
            this.overridesBuilder.addMessage(index, builderForValue.build());
        }
        return this;
    }

    /**
     * Appends all elements after the copy step.
     */
    public SettingsMessageBuilder addAllOverrides(Iterable<? extends RuleDetailMessage> iterable) {
        int markerValue = DynamicRulesManager_Factory.builderMarker;
        if (this.overridesBuilder == null) {
            ensureOverridesMutable();
            addAll(iterable, this.overrides);
            onChanged();
            if (markerValue != 0) {
                this.overridesBuilder.addAllMessages(iterable);
            }
        } else {
            this.overridesBuilder.addAllMessages(iterable);
        }
        return this;
    }

    /**
     * Plain mode restores the shared empty list and clears bit 2048.
     */
    public SettingsMessageBuilder clearOverrides() {
        int markerValue = DynamicRulesManager_Factory.builderMarker;
        if (this.overridesBuilder == null) {
            this.overrides = Collections.emptyList();
            this.bitField &= -2049;
            onChanged();
            if (markerValue != 0) {
                this.overridesBuilder.clear();
            }
        } else {
            this.overridesBuilder.clear();
        }
        return this;
    }

    /**
     * Copies the list before removing the element at index.
     */
    public SettingsMessageBuilder removeOverrides(int index) {
        int markerValue = DynamicRulesManager_Factory.builderMarker;
        if (this.overridesBuilder == null) {
            ensureOverridesMutable();
            this.overrides.remove(index);
            onChanged();
            if (markerValue != 0) {
                this.overridesBuilder.remove(index);
            }
        } else {
            this.overridesBuilder.remove(index);
        }
        return this;
    }

    /**
     * Forces overrides into builder mode and returns a live builder for one element.
     */
    public BatchStatsBuilder getOverridesBuilder(int index) {
        return (BatchStatsBuilder) overridesFieldBuilder().getBuilder(index);
    }

    public BatchStatsOrBuilder getBlockOrBuilder(int index) {
        if (this.overridesBuilder == null) {
            return this.overrides.get(index);
        }
        return (BatchStatsOrBuilder) this.overridesBuilder.getMessageOrBuilder(index);
    }

    public List<? extends BatchStatsOrBuilder> getBlockOrBuilderList() {
        if (this.overridesBuilder != null) {
            return this.overridesBuilder.getMessageOrBuilderList();
        }
        return Collections.unmodifiableList(this.overrides);
    }

    /**
     * Appends a new override starting as RuleDetailMessage's default instance.
     */
    public BatchStatsBuilder addOverridesBuilderDefault() {
        return (BatchStatsBuilder) overridesFieldBuilder().addBuilder(RuleDetailMessage.getDefaultInstance());
    }

    public BatchStatsBuilder insertOverrideBuilderDefault(int index) {
        return (BatchStatsBuilder) overridesFieldBuilder().addBuilder(index, RuleDetailMessage.getDefaultInstance());
    }

    public List<BatchStatsBuilder> getOverridesBuilderList() {
        return overridesFieldBuilder().getBuilderList();
    }

    /**
     * Passes bit 2048 as the mutability flag to the new field builder, then nulls overrides.
     */
    private RepeatedFieldBuilder<RuleDetailMessage, BatchStatsBuilder, BatchStatsOrBuilder> overridesFieldBuilder() {
        if (this.overridesBuilder == null) {
            this.overridesBuilder = new RepeatedFieldBuilder<>(this.overrides, (this.bitField & 2048) == 2048, getParentForChildren(), isClean());
            this.overrides = null;
        }
        return this.overridesBuilder;
    }

    /**
     * Presence of limit, bit 4096. Its value is read through getCount.
     */
    public boolean hasRetry() {
        return (this.bitField & 4096) == 4096;
    }

    public int getCount() {
        return this.limit;
    }

    /**
     * Accepts any int, including zero and negatives. Zero still sets bit 4096, so hasRetry reports
     * true.
     */
    public SettingsMessageBuilder setLimit(int value) {
        this.bitField |= 4096;
        this.limit = value;
        onChanged();
        return this;
    }

    /**
     * Zeroes limit and clears bit 4096.
     */
    public SettingsMessageBuilder clearLimit() {
        this.bitField &= -4097;
        this.limit = 0;
        onChanged();
        return this;
    }

    /**
     * Presence of retries, bit 8192. Its value is read through getPriority.
     */
    public boolean hasPriority() {
        return (this.bitField & 8192) == 8192;
    }

    public int getPriority() {
        return this.retries;
    }

    /**
     * Stores any int and sets bit 8192, including for zero.
     */
    public SettingsMessageBuilder setRetries(int value) {
        this.bitField |= 8192;
        this.retries = value;
        onChanged();
        return this;
    }

    public SettingsMessageBuilder clearRetries() {
        this.bitField &= -8193;
        this.retries = 0;
        onChanged();
        return this;
    }

    /**
     * Presence of sealed, bit 16384. Its value is read through hasLocked.
     */
    public boolean hasEnabled() {
        return (this.bitField & 16384) == 16384;
    }

    public boolean hasLocked() {
        return this.sealed;
    }

    /**
     * Sets bit 16384 together with the value.
     */
    public SettingsMessageBuilder setSealed(boolean value) {
        this.bitField |= 16384;
        this.sealed = value;
        onChanged();
        return this;
    }

    public SettingsMessageBuilder clearSealed() {
        this.bitField &= -16385;
        this.sealed = false;
        onChanged();
        return this;
    }

    /**
     * Presence of verified, bit 32768, the highest bit in use. Its value is read through
     * hasDefault.
     */
    public boolean hasActive() {
        return (this.bitField & 32768) == 32768;
    }

    public boolean hasDefault() {
        return this.verified;
    }

    /**
     * Sets bit 32768 together with the value.
     */
    public SettingsMessageBuilder setVerified(boolean value) {
        this.bitField |= 32768;
        this.verified = value;
        onChanged();
        return this;
    }

    public SettingsMessageBuilder clearVerified() {
        this.bitField &= -32769;
        this.verified = false;
        onChanged();
        return this;
    }

    /**
     * Package-visible route to a fresh standalone builder, the same as create().
     */
    static SettingsMessageBuilder createBuilder() {
        return create();
    }

    /**
     * Package-visible route to the parent-attached constructor, so changes made here are reported
     * to parent.
     */
    SettingsMessageBuilder(Object parent, ConfigDescriptorAssigner assigner) {
        this(parent);
    }
}
