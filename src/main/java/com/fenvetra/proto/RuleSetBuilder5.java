/*
 * Builds RuleSet7 messages field by field. It holds a config message, a list of rule entries,
 * three flags, three string lists (includes, excludes, tags) and a name, and tracks in one bit
 * mask which fields are set and which lists it owns. buildPartial copies these values into a new
 * RuleSet7 and freezes the lists it shares with that message. mergeFromConfig and the stream-based
 * mergeFrom fold another rule set in. The config and the entries can each switch, once, from a
 * plain value to a nested field builder, and after that every accessor reads from the builder.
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

public final class RuleSetBuilder5 extends GeneratedMessage.Builder<RuleSetBuilder5> implements RuleSetOrBuilder4 {
    /**
     * Bit mask with two kinds of bits. Presence bits are 1 for config, 4 for enabled, 8 for
     * strict, 16 for trace and 256 for name. Ownership bits are 2 for entries, 32 for includes, 64
     * for excludes and 128 for tags, and they mean the list is a private mutable copy. Each clear
     * uses the complement of a bit, so -2 is ~1 and -257 is ~256.
     */
    private int bitField;
    /**
     * Used only while configBuilder is null. configFieldBuilder sets it to null when it hands the
     * value to the builder.
     */
    private AgentSettings2 config = AgentSettings2.defaultInstance();
    private SingleFieldBuilder<AgentSettings2, AgentSettingsBuilder, AgentSettingsOrBuilder2> configBuilder;
    /**
     * Starts as the shared immutable empty list. It may also be a list adopted from another
     * message, so it must be copied before any write unless bit 2 is set.
     */
    private List<RuleEntry2> entries = Collections.emptyList();
    /**
     * Created lazily by entriesFieldBuilder. Once it exists, entries is null and every entry
     * operation goes through this builder.
     */
    private RepeatedFieldBuilder<RuleEntry2, RuleEntryBuilder, RuleEntryOrBuilder> entriesBuilder;
    private boolean enabled;
    private boolean strict;
    private boolean trace;
    /**
     * LazyStringArrayList.EMPTY is shared by every builder, so it is only replaced and never
     * written to. ensureIncludesIsMutable makes the private copy. The same holds for excludes and
     * tags.
     */
    private LazyStringList includes = LazyStringArrayList.EMPTY;
    private LazyStringList excludes = LazyStringArrayList.EMPTY;
    private LazyStringList tags = LazyStringArrayList.EMPTY;
    /**
     * Holds either a String or a ByteString. getName and getNameBytes convert it lazily and cache
     * the converted form back into this field.
     */
    private Object name = "";

    public static final Descriptors.Descriptor getDescriptor() {
        return CommonProtoFiles.getRuleSetDescriptor();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // Ensures the reflective field accessors are wired for RuleSet7 and this builder before
        // the base class uses them for generic get, set and merge.
        return CommonProtoFiles.getRuleSetFieldAccessorTable().ensureFieldAccessorsInitialized(RuleSet7.class, RuleSetBuilder5.class);
    }

    private RuleSetBuilder5() {
        maybeForceBuilderInitialization();
    }

    /**
     * Passing the parent makes onChanged notify the enclosing builder when this builder is nested
     * inside another message's builder.
     */
    private RuleSetBuilder5(Object parent) {
        super(ConfigMessage.asParent(parent));
        maybeForceBuilderInitialization();
    }

    /**
     * When RuleSet7 asks for field builders to be used always, both nested builders are created
     * right away. Otherwise they stay null until first requested, which is the cheaper path.
     */
    private void maybeForceBuilderInitialization() {
        if (RuleSet7.forceFieldBuilders()) {
            configFieldBuilder();
            entriesFieldBuilder();
        }
    }

    static RuleSetBuilder5 create() {
        return new RuleSetBuilder5();
    }

    @Override
    public RuleSetBuilder5 clear() {
        // Returns every field to its default value and drops every presence and ownership bit. It
        // reuses existing nested builders by clearing them rather than discarding them.
        int guard = DynamicRulesManager_Factory.go;
        super.clear();
        if (this.configBuilder == null) {
            this.config = AgentSettings2.defaultInstance();
            if (guard != 0) {
                this.configBuilder.clear();
            }
        } else {
            this.configBuilder.clear();
        }
        // Bit 1 is dropped in both branches, so hasConfig reports false afterwards even though a
        // cleared configBuilder still exists.
        this.bitField &= -2;
        if (this.entriesBuilder == null) {
            this.entries = Collections.emptyList();
            // Dropping bit 2 together with the reset to the shared empty list means the next add
            // must copy first instead of writing into Collections.emptyList().
            this.bitField &= -3;
            if (guard != 0) {
                this.entriesBuilder.clear();
            }
        } else {
            this.entriesBuilder.clear();
        }
        this.enabled = false;
        this.bitField &= -5;
        this.strict = false;
        this.bitField &= -9;
        this.trace = false;
        this.bitField &= -17;
        this.includes = LazyStringArrayList.EMPTY;
        this.bitField &= -33;
        this.excludes = LazyStringArrayList.EMPTY;
        this.bitField &= -65;
        this.tags = LazyStringArrayList.EMPTY;
        this.bitField &= -129;
        this.name = "";
        this.bitField &= -257;
        return this;
    }

    @Override
    public RuleSetBuilder5 clone() {
        // Copies by building a partial message from the current state and merging it into a fresh
        // builder. Nested builders are therefore not shared with the clone. Calling buildPartial
        // here also freezes this builder's lists, so its next list edit copies first.
        return create().mergeFromConfig(buildPartial());
    }

    public Descriptors.Descriptor getDescriptorForType() {
        return CommonProtoFiles.getRuleSetDescriptor();
    }

    @Override
    public RuleSet7 getDefaultInstanceForType() {
        return RuleSet7.getDefaultInstance();
    }

    @Override
    public RuleSet7 build() {
        // The builder's own isInitialized is always true, so any failure here comes from the built
        // message's isInitialized. In that case newUninitializedMessageException is thrown instead
        // of returning the message.
        RuleSet7 buildPartial = buildPartial();
        if (buildPartial.isInitialized()) {
            return buildPartial;
        }
        throw newUninitializedMessageException(buildPartial);
    }

    @Override
    public RuleSet7 buildPartial() {
        int guard = DynamicRulesManager_Factory.go;
        RuleSet7 result = new RuleSet7(this, null);
        // i is a snapshot of the bits taken before the ownership bits are cleared below. Presence
        // is read from this snapshot, while list freezing reads the live field.
        int i = this.bitField;
        int resultBits = 0;
        if ((i & 1) == 1) {
            // Builder presence bits are packed into the message's own layout. Config 1 stays 1,
            // enabled 4 becomes 2, strict 8 becomes 4, trace 16 becomes 8 and name 256 becomes 16.
            // For example, builder bits 1|4|256 = 261 become message bits 1|2|16 = 19.
            resultBits = 1;
        }
        if (this.configBuilder == null) {
            RuleSet7.assignMetadata(result, this.config);
            if (guard != 0) {
                RuleSet7.assignMetadata(result, (AgentSettings2) this.configBuilder.build());
            }
        } else {
            RuleSet7.assignMetadata(result, (AgentSettings2) this.configBuilder.build());
        }
        if (this.entriesBuilder == null) {
            // An owned list is wrapped as unmodifiable and its ownership bit is cleared. The
            // message and the builder then share one list, and any later builder edit goes through
            // ensureEntriesIsMutable, which copies instead of changing the built message.
            if ((this.bitField & 2) == 2) {
                this.entries = Collections.unmodifiableList(this.entries);
                this.bitField &= -3;
            }
            RuleSet7.assignRules(result, this.entries);
            if (guard != 0) {
                RuleSet7.assignRules(result, (List) this.entriesBuilder.build());
            }
        } else {
            RuleSet7.assignRules(result, (List) this.entriesBuilder.build());
        }
        if ((i & 4) == 4) {
            resultBits |= 2;
        }
        RuleSet7.assignEnabled(result, this.enabled);
        if ((i & 8) == 8) {
            resultBits |= 4;
        }
        // The strict flag is passed to setDebug, and name is passed to setDescription below. These
        // are the setter names RuleSet7 exposes for those fields.
        RuleSet7.assignDebug(result, this.strict);
        if ((i & 16) == 16) {
            resultBits |= 8;
        }
        RuleSet7.assignTrace(result, this.trace);
        // includes, excludes and tags follow the same freeze-and-share pattern as entries, using
        // UnmodifiableLazyStringList and bits 32, 64 and 128.
        if ((this.bitField & 32) == 32) {
            this.includes = new UnmodifiableLazyStringList(this.includes);
            this.bitField &= -33;
        }
        RuleSet7.assignIncludes(result, this.includes);
        if ((this.bitField & 64) == 64) {
            this.excludes = new UnmodifiableLazyStringList(this.excludes);
            this.bitField &= -65;
        }
        RuleSet7.assignExcludes(result, this.excludes);
        if ((this.bitField & 128) == 128) {
            this.tags = new UnmodifiableLazyStringList(this.tags);
            this.bitField &= -129;
        }
        RuleSet7.assignTags(result, this.tags);
        if ((i & 256) == 256) {
            resultBits |= 16;
        }
        // name is passed as its raw String-or-ByteString object, so no UTF-8 conversion happens
        // while building.
        RuleSet7.assignDescription(result, this.name);
        RuleSet7.assignBitField0(result, resultBits);
        // onBuilt lets the base class mark the builder clean, so that later changes notify the
        // parent again.
        onBuilt();
        return result;
    }

    @Override
    public RuleSetBuilder5 mergeFrom(Message message) {
        // A RuleSet7 takes the typed field-by-field merge. Any other message type falls back to
        // the base class's descriptor-driven merge.
        if (message instanceof RuleSet7) {
            return mergeFromConfig((RuleSet7) message);
        }
        super.mergeFrom(message);
        return this;
    }

    /**
     * Merges the other message's fields in. Singular fields that are present overwrite (config is
     * merged recursively), and repeated fields are appended. Merging the default instance returns
     * at once without touching anything.
     */
    public RuleSetBuilder5 mergeFromConfig(RuleSet7 ruleSet) {
        int guard = DynamicRulesManager_Factory.go;
        if (ruleSet == RuleSet7.getDefaultInstance()) {
            return this;
        }
        if (ruleSet.hasMetadata()) {
            mergeConfig(ruleSet.getMetadata());
        }
        // In plain-list mode, an empty local list simply adopts the incoming list without copying
        // and drops bit 2, so the shared list is copied before any later write. A non-empty local
        // list is copied if needed and then appended to.
        if (this.entriesBuilder == null) {
            if (!RuleSet7.getRules(ruleSet).isEmpty()) {
                if (this.entries.isEmpty()) {
                    this.entries = RuleSet7.getRules(ruleSet);
                    this.bitField &= -3;
                    if (guard != 0) {
                        ensureEntriesIsMutable();
                        this.entries.addAll(RuleSet7.getRules(ruleSet));
                    }
                } else {
                    ensureEntriesIsMutable();
                    this.entries.addAll(RuleSet7.getRules(ruleSet));
                }
                onChanged();
            }
            if (guard != 0) {
                if (!RuleSet7.getRules(ruleSet).isEmpty()) {
                    if (this.entriesBuilder.isEmpty()) {
                        this.entriesBuilder.dispose();
                        this.entriesBuilder = null;
                        this.entries = RuleSet7.getRules(ruleSet);
                        this.bitField &= -3;
                        this.entriesBuilder = RuleSet7.forceFieldBuilders() ? entriesFieldBuilder() : null;
                        if (guard != 0) {
                            this.entriesBuilder.addAllMessages(RuleSet7.getRules(ruleSet));
                        }
                    } else {
                        this.entriesBuilder.addAllMessages(RuleSet7.getRules(ruleSet));
                    }
                }
            }
        } else if (!RuleSet7.getRules(ruleSet).isEmpty()) {
            if (this.entriesBuilder.isEmpty()) {
                this.entriesBuilder.dispose();
                this.entriesBuilder = null;
                this.entries = RuleSet7.getRules(ruleSet);
                this.bitField &= -3;
                this.entriesBuilder = RuleSet7.forceFieldBuilders() ? entriesFieldBuilder() : null;
                if (guard != 0) {
                    this.entriesBuilder.addAllMessages(RuleSet7.getRules(ruleSet));
                }
            } else {
                this.entriesBuilder.addAllMessages(RuleSet7.getRules(ruleSet));
            }
        }
        // Scalars use the setters, so a present value in ruleSet overwrites ours and sets the
        // matching presence bit. A value that is absent leaves ours unchanged.
        if (ruleSet.hasEnabled()) {
            setEnabled(ruleSet.getEnabled());
        }
        if (ruleSet.hasDebug()) {
            setStrict(ruleSet.getDebug());
        }
        if (ruleSet.hasTrace()) {
            setTrace(ruleSet.getTrace());
        }
        // Same adopt-or-append rule as entries. An empty local list takes the incoming list as is,
        // with its ownership bit cleared. Otherwise incoming strings go after the existing ones,
        // so merging two sets with one include each gives two includes.
        if (!RuleSet7.includesFieldOf(ruleSet).isEmpty()) {
            if (this.includes.isEmpty()) {
                this.includes = RuleSet7.includesFieldOf(ruleSet);
                this.bitField &= -33;
                if (guard != 0) {
                    ensureIncludesIsMutable();
                    this.includes.addAll(RuleSet7.includesFieldOf(ruleSet));
                }
            } else {
                ensureIncludesIsMutable();
                this.includes.addAll(RuleSet7.includesFieldOf(ruleSet));
            }
            onChanged();
        }
        if (!RuleSet7.excludesFieldOf(ruleSet).isEmpty()) {
            if (this.excludes.isEmpty()) {
                this.excludes = RuleSet7.excludesFieldOf(ruleSet);
                this.bitField &= -65;
                if (guard != 0) {
                    ensureExcludesIsMutable();
                    this.excludes.addAll(RuleSet7.excludesFieldOf(ruleSet));
                }
            } else {
                ensureExcludesIsMutable();
                this.excludes.addAll(RuleSet7.excludesFieldOf(ruleSet));
            }
            onChanged();
        }
        if (!RuleSet7.tagsFieldOf(ruleSet).isEmpty()) {
            if (this.tags.isEmpty()) {
                this.tags = RuleSet7.tagsFieldOf(ruleSet);
                this.bitField &= -129;
                if (guard != 0) {
                    ensureTagsIsMutable();
                    this.tags.addAll(RuleSet7.tagsFieldOf(ruleSet));
                }
            } else {
                ensureTagsIsMutable();
                this.tags.addAll(RuleSet7.tagsFieldOf(ruleSet));
            }
            onChanged();
        }
        // Sets bit 256 and the raw name object directly rather than calling setName, so a
        // ByteString name stays undecoded.
        if (ruleSet.hasDescription()) {
            this.bitField |= 256;
            this.name = RuleSet7.descriptionFieldOf(ruleSet);
            onChanged();
        }
        mergeUnknownFields(ruleSet.getUnknownFields());
        return this;
    }

    /**
     * The builder has no required fields of its own to check, so it always reports true.
     */
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public RuleSetBuilder5 mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        RuleSet7 ruleSet = null;
        try {
            ruleSet = (RuleSet7) RuleSet7.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
        } catch (InvalidProtocolBufferException e) {
            ruleSet = (RuleSet7) e.getUnfinishedMessage();
            throw e;
        } finally {
            if (ruleSet != null) {
                mergeFromConfig(ruleSet);
            }
        }
        return this;
    }

    public boolean hasConfig() {
        return (this.bitField & 1) == 1;
    }

    public AgentSettings2 getConfig() {
        // Reads from whichever holder is active. After configFieldBuilder runs, config is null and
        // only the builder has the value.
        return this.configBuilder == null ? this.config : (AgentSettings2) this.configBuilder.getMessage();
    }

    public RuleSetBuilder5 setConfig(AgentSettings2 agentSettings2) {
        int guard = DynamicRulesManager_Factory.go;
        // The explicit null check applies only in plain mode. In builder mode the argument goes
        // straight to setMessage.
        if (this.configBuilder != null) {
            this.configBuilder.setMessage(agentSettings2);
        } else if (agentSettings2 == null) {
            throw new NullPointerException();
        } else {
            this.config = agentSettings2;
            onChanged();
            if (guard != 0) {
                this.configBuilder.setMessage(agentSettings2);
            }
        }
        this.bitField |= 1;
        return this;
    }

    /**
     * The given builder is built once and its result is stored. Changes made to that builder
     * afterwards do not reach this one.
     */
    public RuleSetBuilder5 setConfig(AgentSettingsBuilder agentSettingsBuilder) {
        int guard = DynamicRulesManager_Factory.go;
        if (this.configBuilder != null) {
            this.configBuilder.setMessage(agentSettingsBuilder.build());
        } else {
            this.config = agentSettingsBuilder.build();
            onChanged();
            if (guard != 0) {
                this.configBuilder.setMessage(agentSettingsBuilder.build());
            }
        }
        this.bitField |= 1;
        return this;
    }

    /**
     * If config is unset, or still the default instance, the argument replaces it. Otherwise the
     * existing config is copied into a new builder, the argument is merged over it with
     * mergeFromReport, and a partial build is stored.
     */
    public RuleSetBuilder5 mergeConfig(AgentSettings2 agentSettings2) {
        int guard = DynamicRulesManager_Factory.go;
        if (this.configBuilder == null) {
            if ((this.bitField & 1) != 1 || this.config == AgentSettings2.defaultInstance()) {
                this.config = agentSettings2;
            } else {
                this.config = AgentSettings2.newBuilderFrom(this.config).mergeFromReport(agentSettings2).buildPartial();
                if (guard != 0) {
                    this.config = agentSettings2;
                }
            }
            onChanged();
            if (guard != 0) {
                this.configBuilder.mergeFrom(agentSettings2);
            }
        } else {
            this.configBuilder.mergeFrom(agentSettings2);
        }
        this.bitField |= 1;
        return this;
    }

    /**
     * Resets config to its default and drops bit 1. A nested builder that already exists is
     * cleared and kept, not removed.
     */
    public RuleSetBuilder5 clearConfig() {
        if (this.configBuilder == null) {
            this.config = AgentSettings2.defaultInstance();
            onChanged();
            if (DynamicRulesManager_Factory.go != 0) {
                this.configBuilder.clear();
            }
        } else {
            this.configBuilder.clear();
        }
        this.bitField &= -2;
        return this;
    }

    /**
     * Marks config as present before handing out the nested builder. This switches config to
     * field-builder mode for the rest of this builder's life, and edits made through the returned
     * builder show up in getConfig.
     */
    public AgentSettingsBuilder getConfigBuilder() {
        this.bitField |= 1;
        onChanged();
        return (AgentSettingsBuilder) configFieldBuilder().getBuilder();
    }

    public AgentSettingsOrBuilder2 getConfigOrBuilder() {
        // Returns the live nested builder when one exists, so callers can read fields without
        // forcing a build.
        return this.configBuilder != null ? (AgentSettingsOrBuilder2) this.configBuilder.getMessageOrBuilder() : this.config;
    }

    /**
     * Moves the current config value into a new SingleFieldBuilder tied to this builder as parent,
     * and nulls the field so there is only one source of truth.
     */
    private SingleFieldBuilder<AgentSettings2, AgentSettingsBuilder, AgentSettingsOrBuilder2> configFieldBuilder() {
        if (this.configBuilder == null) {
            this.configBuilder = new SingleFieldBuilder(this.config, getParentForChildren(), isClean());
            this.config = null;
        }
        return this.configBuilder;
    }

    /**
     * Copy-on-write step: an unowned list (shared empty list, adopted list or frozen list) is
     * replaced by a private ArrayList copy, and bit 2 records the ownership.
     */
    private void ensureEntriesIsMutable() {
        if ((this.bitField & 2) != 2) {
            this.entries = new ArrayList(this.entries);
            this.bitField |= 2;
        }
    }

    public List<RuleEntry2> getEntriesList() {
        // In plain mode the caller gets a read-only view of the current list, so it cannot bypass
        // ensureEntriesIsMutable.
        return this.entriesBuilder == null ? Collections.unmodifiableList(this.entries) : this.entriesBuilder.getMessageList();
    }

    public int getEntriesCount() {
        return this.entriesBuilder == null ? this.entries.size() : this.entriesBuilder.getCount();
    }

    public RuleEntry2 getEntries(int i) {
        return this.entriesBuilder == null ? (RuleEntry2) this.entries.get(i) : (RuleEntry2) this.entriesBuilder.getMessage(i);
    }

    /**
     * Replaces the entry at index i. In plain mode, an index outside 0..size-1 is rejected by the
     * list's set with IndexOutOfBoundsException, after the list may already have been copied.
     */
    public RuleSetBuilder5 setEntries(int i, RuleEntry2 ruleEntry2) {
        int guard = DynamicRulesManager_Factory.go;
        if (this.entriesBuilder != null) {
            this.entriesBuilder.setMessage(i, ruleEntry2);
        } else if (ruleEntry2 == null) {
            throw new NullPointerException();
        } else {
            ensureEntriesIsMutable();
            this.entries.set(i, ruleEntry2);
            onChanged();
            if (guard == 0) {
                return this;
            }
            this.entriesBuilder.setMessage(i, ruleEntry2);
        }
        return this;
    }

    /**
     * Builds the given builder at call time and stores that snapshot at index i.
     */
    public RuleSetBuilder5 setEntries(int i, RuleEntryBuilder ruleEntryBuilder) {
        int guard = DynamicRulesManager_Factory.go;
        if (this.entriesBuilder != null) {
            this.entriesBuilder.setMessage(i, ruleEntryBuilder.build());
        } else {
            ensureEntriesIsMutable();
            this.entries.set(i, ruleEntryBuilder.build());
            onChanged();
            if (guard == 0) {
                return this;
            }
            this.entriesBuilder.setMessage(i, ruleEntryBuilder.build());
        }
        return this;
    }

    /**
     * Appends one entry. In plain mode a null entry throws NullPointerException before any copy is
     * made.
     */
    public RuleSetBuilder5 addEntries(RuleEntry2 ruleEntry2) {
        int guard = DynamicRulesManager_Factory.go;
        if (this.entriesBuilder != null) {
            this.entriesBuilder.addMessage(ruleEntry2);
        } else if (ruleEntry2 == null) {
            throw new NullPointerException();
        } else {
            ensureEntriesIsMutable();
            this.entries.add(ruleEntry2);
            onChanged();
            if (guard == 0) {
                return this;
            }
            this.entriesBuilder.addMessage(ruleEntry2);
        }
        return this;
    }

    /**
     * Inserts at index i and shifts later entries right. For example, inserting at 0 into [a, b]
     * gives [new, a, b].
     */
    public RuleSetBuilder5 addEntries(int i, RuleEntry2 ruleEntry2) {
        int guard = DynamicRulesManager_Factory.go;
        if (this.entriesBuilder != null) {
            this.entriesBuilder.addMessage(i, ruleEntry2);
        } else if (ruleEntry2 == null) {
            throw new NullPointerException();
        } else {
            ensureEntriesIsMutable();
            this.entries.add(i, ruleEntry2);
            onChanged();
            if (guard == 0) {
                return this;
            }
            this.entriesBuilder.addMessage(i, ruleEntry2);
        }
        return this;
    }

    public RuleSetBuilder5 addEntries(RuleEntryBuilder ruleEntryBuilder) {
        int guard = DynamicRulesManager_Factory.go;
        if (this.entriesBuilder != null) {
            this.entriesBuilder.addMessage(ruleEntryBuilder.build());
        } else {
            ensureEntriesIsMutable();
            this.entries.add(ruleEntryBuilder.build());
            onChanged();
            if (guard == 0) {
                return this;
            }
            this.entriesBuilder.addMessage(ruleEntryBuilder.build());
        }
        return this;
    }

    public RuleSetBuilder5 addEntries(int i, RuleEntryBuilder ruleEntryBuilder) {
        int guard = DynamicRulesManager_Factory.go;
        if (this.entriesBuilder != null) {
            this.entriesBuilder.addMessage(i, ruleEntryBuilder.build());
        } else {
            ensureEntriesIsMutable();
            this.entries.add(i, ruleEntryBuilder.build());
            onChanged();
            if (guard == 0) {
                return this;
            }
            this.entriesBuilder.addMessage(i, ruleEntryBuilder.build());
        }
        return this;
    }

    /**
     * In plain mode the iterable is copied into the owned list through the base class's addAll
     * helper. In builder mode it is handed to addAllMessages.
     */
    public RuleSetBuilder5 addAllEntries(Iterable<? extends RuleEntry2> iterable) {
        int guard = DynamicRulesManager_Factory.go;
        if (this.entriesBuilder == null) {
            ensureEntriesIsMutable();
            GeneratedMessage.Builder.addAll(iterable, this.entries);
            onChanged();
            if (guard == 0) {
                return this;
            }
        }
        this.entriesBuilder.addAllMessages(iterable);
        return this;
    }

    /**
     * In plain mode this goes back to the shared empty list with bit 2 cleared, so a following add
     * copies first.
     */
    public RuleSetBuilder5 clearEntries() {
        int guard = DynamicRulesManager_Factory.go;
        if (this.entriesBuilder == null) {
            this.entries = Collections.emptyList();
            this.bitField &= -3;
            onChanged();
            if (guard == 0) {
                return this;
            }
        }
        this.entriesBuilder.clear();
        return this;
    }

    /**
     * Removes the entry at index i and shifts later entries left. The list is made mutable first
     * because it may be shared with a built message.
     */
    public RuleSetBuilder5 removeEntries(int i) {
        int guard = DynamicRulesManager_Factory.go;
        if (this.entriesBuilder == null) {
            ensureEntriesIsMutable();
            this.entries.remove(i);
            onChanged();
            if (guard == 0) {
                return this;
            }
        }
        this.entriesBuilder.remove(i);
        return this;
    }

    /**
     * Forces field-builder mode and returns a nested builder for entry i, whose edits are
     * reflected in this builder's entries.
     */
    public RuleEntryBuilder getEntriesBuilder(int i) {
        return (RuleEntryBuilder) entriesFieldBuilder().getBuilder(i);
    }

    public RuleEntryOrBuilder getEntriesOrBuilder(int i) {
        return this.entriesBuilder == null ? (RuleEntryOrBuilder) this.entries.get(i) : (RuleEntryOrBuilder) this.entriesBuilder.getMessageOrBuilder(i);
    }

    public List<? extends RuleEntryOrBuilder> getEntriesOrBuilderList() {
        return this.entriesBuilder != null ? this.entriesBuilder.getMessageOrBuilderList() : Collections.unmodifiableList(this.entries);
    }

    /**
     * Appends a default RuleEntry2 and returns its builder, which the caller fills in place.
     */
    public RuleEntryBuilder addEntriesBuilder() {
        return (RuleEntryBuilder) entriesFieldBuilder().addBuilder(RuleEntry2.getDefaultInstance());
    }

    public RuleEntryBuilder addEntriesBuilder(int i) {
        return (RuleEntryBuilder) entriesFieldBuilder().addBuilder(i, RuleEntry2.getDefaultInstance());
    }

    public List<RuleEntryBuilder> getEntriesBuilderList() {
        return entriesFieldBuilder().getBuilderList();
    }

    /**
     * Hands the current list to a RepeatedFieldBuilder, telling it through bit 2 whether the list
     * is owned and may be changed in place. The list field is then nulled, so all later access
     * uses the builder.
     */
    private RepeatedFieldBuilder<RuleEntry2, RuleEntryBuilder, RuleEntryOrBuilder> entriesFieldBuilder() {
        if (this.entriesBuilder == null) {
            this.entriesBuilder = new RepeatedFieldBuilder(this.entries, (this.bitField & 2) == 2, getParentForChildren(), isClean());
            this.entries = null;
        }
        return this.entriesBuilder;
    }

    public boolean hasEnabled() {
        return (this.bitField & 4) == 4;
    }

    public boolean getEnabled() {
        return this.enabled;
    }

    /**
     * Each scalar setter sets its presence bit and calls onChanged, so a nested builder's parent
     * sees the change.
     */
    public RuleSetBuilder5 setEnabled(boolean value) {
        this.bitField |= 4;
        this.enabled = value;
        onChanged();
        return this;
    }

    /**
     * Clears bit 4 and resets the value to false, so getEnabled returns false while hasEnabled
     * returns false too.
     */
    public RuleSetBuilder5 clearEnabled() {
        this.bitField &= -5;
        this.enabled = false;
        onChanged();
        return this;
    }

    public boolean hasStrict() {
        return (this.bitField & 8) == 8;
    }

    /**
     * strict is the value that buildPartial passes to RuleSet7.setDebug.
     */
    public boolean getStrict() {
        return this.strict;
    }

    public RuleSetBuilder5 setStrict(boolean value) {
        this.bitField |= 8;
        this.strict = value;
        onChanged();
        return this;
    }

    /**
     * Like clearEnabled, this drops the presence bit (8) and resets the stored value to false.
     */
    public RuleSetBuilder5 clearStrict() {
        this.bitField &= -9;
        this.strict = false;
        onChanged();
        return this;
    }

    public boolean hasTrace() {
        return (this.bitField & 16) == 16;
    }

    public boolean getTrace() {
        return this.trace;
    }

    public RuleSetBuilder5 setTrace(boolean value) {
        this.bitField |= 16;
        this.trace = value;
        onChanged();
        return this;
    }

    /**
     * Clears presence bit 16 and resets trace to false.
     */
    public RuleSetBuilder5 clearTrace() {
        this.bitField &= -17;
        this.trace = false;
        onChanged();
        return this;
    }

    /**
     * Copies into a fresh LazyStringArrayList the first time includes are edited after a reset,
     * merge or build, then records ownership in bit 32.
     */
    private void ensureIncludesIsMutable() {
        if ((this.bitField & 32) != 32) {
            this.includes = new LazyStringArrayList(this.includes);
            this.bitField |= 32;
        }
    }

    /**
     * A read-only view. Callers change the list only through the add, set and clear methods.
     */
    public List<String> getIncludesList() {
        return Collections.unmodifiableList(this.includes);
    }

    public int getIncludesCount() {
        return this.includes.size();
    }

    /**
     * The lazy list may hold a ByteString added through addIncludesBytes. get returns it as a
     * String.
     */
    public String getIncludes(int i) {
        return (String) this.includes.get(i);
    }

    public ByteString getIncludesBytes(int i) {
        return this.includes.getByteString(i);
    }

    /**
     * Replaces the string at index i after a null check. Like other list writes, it copies the
     * list first if it is not owned.
     */
    public RuleSetBuilder5 setIncludes(int i, String str) {
        if (str == null) {
            throw new NullPointerException();
        }
        ensureIncludesIsMutable();
        this.includes.set(i, str);
        onChanged();
        return this;
    }

    public RuleSetBuilder5 addIncludes(String str) {
        if (str == null) {
            throw new NullPointerException();
        }
        ensureIncludesIsMutable();
        this.includes.add(str);
        onChanged();
        return this;
    }

    /**
     * Copies the iterable's strings into the owned list using the base class's addAll helper.
     */
    public RuleSetBuilder5 addAllIncludes(Iterable<String> iterable) {
        ensureIncludesIsMutable();
        GeneratedMessage.Builder.addAll(iterable, this.includes);
        onChanged();
        return this;
    }

    /**
     * Reverts to the shared empty list and drops bit 32 instead of clearing in place. The current
     * list may be shared with a built message.
     */
    public RuleSetBuilder5 clearIncludes() {
        this.includes = LazyStringArrayList.EMPTY;
        this.bitField &= -33;
        onChanged();
        return this;
    }

    /**
     * Stores the raw bytes without decoding them. Conversion to a String happens on read.
     */
    public RuleSetBuilder5 addIncludesBytes(ByteString byteString) {
        if (byteString == null) {
            throw new NullPointerException();
        }
        ensureIncludesIsMutable();
        this.includes.add(byteString);
        onChanged();
        return this;
    }

    /**
     * Same copy-on-write rule as includes, tracked by bit 64.
     */
    private void ensureExcludesIsMutable() {
        if ((this.bitField & 64) != 64) {
            this.excludes = new LazyStringArrayList(this.excludes);
            this.bitField |= 64;
        }
    }

    /**
     * Read-only view of the current excludes list, which may still be the shared empty list or a
     * frozen one.
     */
    public List<String> getExcludesList() {
        return Collections.unmodifiableList(this.excludes);
    }

    public int getExcludesCount() {
        return this.excludes.size();
    }

    /**
     * Returns the string at index i, converting it from a ByteString entry when it was added as
     * bytes.
     */
    public String getExcludes(int i) {
        return (String) this.excludes.get(i);
    }

    public ByteString getExcludesBytes(int i) {
        return this.excludes.getByteString(i);
    }

    /**
     * Null check first, then copy if needed, then set. An out-of-range index fails in the list's
     * set.
     */
    public RuleSetBuilder5 setExcludes(int i, String str) {
        if (str == null) {
            throw new NullPointerException();
        }
        ensureExcludesIsMutable();
        this.excludes.set(i, str);
        onChanged();
        return this;
    }

    public RuleSetBuilder5 addExcludes(String str) {
        if (str == null) {
            throw new NullPointerException();
        }
        ensureExcludesIsMutable();
        this.excludes.add(str);
        onChanged();
        return this;
    }

    /**
     * Appends all strings from the iterable after making the list owned.
     */
    public RuleSetBuilder5 addAllExcludes(Iterable<String> iterable) {
        ensureExcludesIsMutable();
        GeneratedMessage.Builder.addAll(iterable, this.excludes);
        onChanged();
        return this;
    }

    /**
     * Drops ownership bit 64 together with the reset to the shared empty list, so the next add
     * copies.
     */
    public RuleSetBuilder5 clearExcludes() {
        this.excludes = LazyStringArrayList.EMPTY;
        this.bitField &= -65;
        onChanged();
        return this;
    }

    /**
     * Appends raw bytes as one excludes entry. A null argument throws before any copy is made.
     */
    public RuleSetBuilder5 addExcludesBytes(ByteString byteString) {
        if (byteString == null) {
            throw new NullPointerException();
        }
        ensureExcludesIsMutable();
        this.excludes.add(byteString);
        onChanged();
        return this;
    }

    /**
     * Same copy-on-write rule as includes, tracked by bit 128.
     */
    private void ensureTagsIsMutable() {
        if ((this.bitField & 128) != 128) {
            this.tags = new LazyStringArrayList(this.tags);
            this.bitField |= 128;
        }
    }

    /**
     * Read-only view of the tags list in its current form.
     */
    public List<String> getTagsList() {
        return Collections.unmodifiableList(this.tags);
    }

    public int getTagsCount() {
        return this.tags.size();
    }

    /**
     * Returns the tag at index i as a String, decoding a stored ByteString when needed.
     */
    public String getTags(int i) {
        return (String) this.tags.get(i);
    }

    public ByteString getTagsBytes(int i) {
        return this.tags.getByteString(i);
    }

    /**
     * Null-checked replacement at index i on an owned copy of the tags list.
     */
    public RuleSetBuilder5 setTags(int i, String str) {
        if (str == null) {
            throw new NullPointerException();
        }
        ensureTagsIsMutable();
        this.tags.set(i, str);
        onChanged();
        return this;
    }

    public RuleSetBuilder5 addTags(String str) {
        if (str == null) {
            throw new NullPointerException();
        }
        ensureTagsIsMutable();
        this.tags.add(str);
        onChanged();
        return this;
    }

    /**
     * Appends every string from the iterable to the owned tags list.
     */
    public RuleSetBuilder5 addAllTags(Iterable<String> iterable) {
        ensureTagsIsMutable();
        GeneratedMessage.Builder.addAll(iterable, this.tags);
        onChanged();
        return this;
    }

    /**
     * Returns tags to the shared empty list and drops bit 128.
     */
    public RuleSetBuilder5 clearTags() {
        this.tags = LazyStringArrayList.EMPTY;
        this.bitField &= -129;
        onChanged();
        return this;
    }

    /**
     * Appends raw bytes as a tag. The bytes are kept as is and decoded only when read.
     */
    public RuleSetBuilder5 addTagsBytes(ByteString byteString) {
        if (byteString == null) {
            throw new NullPointerException();
        }
        ensureTagsIsMutable();
        this.tags.add(byteString);
        onChanged();
        return this;
    }

    /**
     * Tests bit 256. A name of "" set explicitly still counts as present.
     */
    public boolean hasName() {
        return (this.bitField & 256) == 256;
    }

    /**
     * If name holds a ByteString, it is decoded as UTF-8 and the String is cached in place, so
     * later calls skip the decoding.
     */
    public String getName() {
        Object obj = this.name;
        if (obj instanceof String) {
            return (String) obj;
        }
        String byteString = ((ByteString) obj).toStringUtf8();
        this.name = byteString;
        return byteString;
    }

    /**
     * The reverse of getName: a String is encoded to UTF-8 bytes once and the ByteString is cached
     * in the field.
     */
    public ByteString getNameBytes() {
        Object obj = this.name;
        if (!(obj instanceof String)) {
            return (ByteString) obj;
        }
        ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
        this.name = copyFromUtf8;
        return copyFromUtf8;
    }

    /**
     * Null is rejected. Setting the name also sets presence bit 256, which buildPartial maps to
     * message bit 16.
     */
    public RuleSetBuilder5 setName(String str) {
        if (str == null) {
            throw new NullPointerException();
        }
        this.bitField |= 256;
        this.name = str;
        onChanged();
        return this;
    }

    /**
     * Drops bit 256 and takes the name from RuleSet7's default instance rather than writing a
     * literal.
     */
    public RuleSetBuilder5 clearName() {
        this.bitField &= -257;
        this.name = RuleSet7.getDefaultInstance().getDescription();
        onChanged();
        return this;
    }

    /**
     * Stores the bytes unchanged. They are decoded only when getName is first called.
     */
    public RuleSetBuilder5 setName(ByteString byteString) {
        if (byteString == null) {
            throw new NullPointerException();
        }
        this.bitField |= 256;
        this.name = byteString;
        onChanged();
        return this;
    }

    /**
     * Package-level entry point for creating an empty builder with no parent.
     */
    static RuleSetBuilder5 createBuilder() {
        return create();
    }

    /**
     * The marker argument only selects this constructor. The call is forwarded to the
     * parent-linked constructor.
     */
    RuleSetBuilder5(Object parent, ConstructorMarker2 marker) {
        this(parent);
    }
}
