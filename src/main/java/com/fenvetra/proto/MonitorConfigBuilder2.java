/*
 * Collects the six nested parts of a MonitorConfig and turns them into an immutable MonitorConfig,
 * following the protobuf generated-builder pattern. Each part lives either as a plain message
 * field or, once its nested builder has been asked for, inside a SingleFieldBuilder that then owns
 * it, and every accessor first checks which of the two is active. A shared bit field records which
 * parts were explicitly set, merged or opened for editing, and buildPartial copies those bits into
 * the result. Input arrives through the typed setters and mergers, through mergeFromProto from
 * another MonitorConfig, or by parsing a CodedInputStream. A build or buildPartial call ends the
 * sequence.
 */
package com.fenvetra.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.SingleFieldBuilder;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import java.io.IOException;

/**
 * Mutable counterpart of MonitorConfig. The getters and has-methods come from
 * MonitorConfigOrBuilder, so callers can read values while still editing. Both full constructors
 * are private, so instances come from newBuilderInstance or from the package-level parent-aware
 * constructor at the end.
 */
public final class MonitorConfigBuilder2 extends GeneratedMessage.Builder<MonitorConfigBuilder2> implements MonitorConfigOrBuilder {
    /**
     * Presence flags with one bit per slot: 1 is first, 2 second, 4 third, 8 fourth, 16 fifth and
     * 32 sixth. Set, merge and get-builder calls set a bit, and the matching clear drops it,
     * regardless of whether the slot holds the default instance.
     */
    private int bitField0;
    /**
     * Plain storage for the first slot. It is meaningful only while firstMessageBuilder is null,
     * and it is set to null as soon as that builder is created, so the two never disagree.
     */
    private RuleEntry3 firstMessage;
    /**
     * Lazily created nested builder for the first slot. Once it is non-null it stays for the life
     * of this builder, because clear only empties it, and all reads and writes go through it.
     */
    private SingleFieldBuilder<RuleEntry3, RequestSpecBuilder, RequestSpecOrBuilder> firstMessageBuilder;
    /**
     * Second slot, with the same plain/builder pairing as the first; buildPartial stores it as the
     * result's response.
     */
    private RuleEntry3 secondMessage;
    private SingleFieldBuilder<RuleEntry3, RequestSpecBuilder, RequestSpecOrBuilder> secondMessageBuilder;
    /**
     * Third slot, with the same pairing; buildPartial stores it through setTiming even though its
     * type is RuleEntry3.
     */
    private RuleEntry3 thirdMessage;
    private SingleFieldBuilder<RuleEntry3, RequestSpecBuilder, RequestSpecOrBuilder> thirdMessageBuilder;
    /**
     * Fourth slot, with the same pairing; buildPartial stores it as the result's metrics.
     */
    private RuleEntry3 fourthMessage;
    private SingleFieldBuilder<RuleEntry3, RequestSpecBuilder, RequestSpecOrBuilder> fourthMessageBuilder;
    /**
     * Fifth slot, typed TimingConfig with FilterSpecBuilder as its nested builder; buildPartial
     * stores it through setFilter.
     */
    private TimingConfig fifthMessage;
    private SingleFieldBuilder<TimingConfig, FilterSpecBuilder, FilterSpecOrBuilder> fifthMessageBuilder;
    /**
     * Sixth slot, typed Sample with ActionSpecBuilder as its nested builder; buildPartial stores
     * it through setAction.
     */
    private Sample sixthMessage;
    private SingleFieldBuilder<Sample, ActionSpecBuilder, ActionSpecOrBuilder> sixthMessageBuilder;

    /**
     * Static descriptor lookup that delegates to CommonProtoFiles; getDescriptorForType returns
     * the same descriptor for instances.
     */
    public static final Descriptors.Descriptor getDescriptor() {
        return CommonProtoFiles.getMonitorConfigDescriptor();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // ensureFieldAccessorsInitialized binds the reflective accessors to MonitorConfig and this
        // builder class. The reflective paths of GeneratedMessage.Builder, such as mergeFrom with
        // a foreign Message, reach these fields only through that binding.
        return CommonProtoFiles.getMonitorConfigFieldAccessorTable().ensureFieldAccessorsInitialized(MonitorConfig.class, MonitorConfigBuilder2.class);
    }

    /**
     * Every slot starts at its type's default instance rather than null, so the getters return a
     * usable message before anything is set. All presence bits start at 0.
     */
    private MonitorConfigBuilder2() {
        this.firstMessage = RuleEntry3.getDefaultInstance();
        this.secondMessage = RuleEntry3.getDefaultInstance();
        this.thirdMessage = RuleEntry3.getDefaultInstance();
        this.fourthMessage = RuleEntry3.getDefaultInstance();
        this.fifthMessage = TimingConfig.getDefaultInstance();
        this.sixthMessage = Sample.getDefaultInstance();
        maybeForceBuilderInitialization();
    }

    /**
     * Variant with a parent builder. The base class routes onChanged calls from here to that
     * parent, so an enclosing builder learns that its cached message is stale.
     */
    private MonitorConfigBuilder2(Object parent) {
        super(ConfigMessage.asParent(parent));
        this.firstMessage = RuleEntry3.getDefaultInstance();
        this.secondMessage = RuleEntry3.getDefaultInstance();
        this.thirdMessage = RuleEntry3.getDefaultInstance();
        this.fourthMessage = RuleEntry3.getDefaultInstance();
        this.fifthMessage = TimingConfig.getDefaultInstance();
        this.sixthMessage = Sample.getDefaultInstance();
        maybeForceBuilderInitialization();
    }

    private void maybeForceBuilderInitialization() {
        // All six slots switch to builder mode at once only when shouldAlwaysUseFieldBuilders
        // reports true. Otherwise each slot stays plain until a get-builder call asks for one.
        if (MonitorConfig.shouldAlwaysUseFieldBuilders()) {
            getFirstMessageFieldBuilder();
            getSecondMessageFieldBuilder();
            getThirdMessageFieldBuilder();
            getFourthMessageFieldBuilder();
            getFifthMessageFieldBuilder();
            getSixthMessageFieldBuilder();
        }
    }

    /**
     * Private factory used by clone; newBuilderInstance exposes it to the package.
     */
    private static MonitorConfigBuilder2 newInstance() {
        return new MonitorConfigBuilder2();
    }

    /**
     * Resets all six slots and every presence bit, then returns this for chaining.
     */
    @Override
    public MonitorConfigBuilder2 clear() {
        int i = DynamicRulesManager_Factory.go;
        // super.clear runs first, so inherited state such as unknown fields is reset before the
        // slots are.
        super.clear();
        // In plain mode the value is replaced by the default instance. In builder mode the
        // existing builder is kept and emptied, so a RequestSpecBuilder handed out earlier stays
        // attached to this slot.
        if (this.firstMessageBuilder == null) {
            this.firstMessage = RuleEntry3.getDefaultInstance();
            if (i != 0) {
                this.firstMessageBuilder.clear();
            }
        } else {
            this.firstMessageBuilder.clear();
        }
        // -2 is ~1 in two's complement, so only the first presence bit is dropped. The later masks
        // -3, -5, -9, -17 and -33 clear bits 2, 4, 8, 16 and 32 in the same way.
        this.bitField0 &= -2;
        if (this.secondMessageBuilder == null) {
            this.secondMessage = RuleEntry3.getDefaultInstance();
            if (i != 0) {
                this.secondMessageBuilder.clear();
            }
        } else {
            this.secondMessageBuilder.clear();
        }
        this.bitField0 &= -3;
        if (this.thirdMessageBuilder == null) {
            this.thirdMessage = RuleEntry3.getDefaultInstance();
            if (i != 0) {
                this.thirdMessageBuilder.clear();
            }
        } else {
            this.thirdMessageBuilder.clear();
        }
        this.bitField0 &= -5;
        if (this.fourthMessageBuilder == null) {
            this.fourthMessage = RuleEntry3.getDefaultInstance();
            if (i != 0) {
                this.fourthMessageBuilder.clear();
            }
        } else {
            this.fourthMessageBuilder.clear();
        }
        this.bitField0 &= -9;
        if (this.fifthMessageBuilder == null) {
            this.fifthMessage = TimingConfig.getDefaultInstance();
            if (i != 0) {
                this.fifthMessageBuilder.clear();
            }
        } else {
            this.fifthMessageBuilder.clear();
        }
        this.bitField0 &= -17;
        if (this.sixthMessageBuilder == null) {
            this.sixthMessage = Sample.getDefaultInstance();
            if (i != 0) {
                this.sixthMessageBuilder.clear();
            }
        } else {
            this.sixthMessageBuilder.clear();
        }
        // Afterwards every bit is 0, so all has-methods report false even though the getters still
        // return default instances.
        this.bitField0 &= -33;
        return this;
    }

    @Override
    public MonitorConfigBuilder2 clone() {
        // Copies by snapshot: buildPartial freezes the current values, then a fresh parentless
        // builder merges them. Only the parts that the snapshot reports as present through its
        // has-methods are copied over.
        return newInstance().mergeFromProto(buildPartial());
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return CommonProtoFiles.getMonitorConfigDescriptor();
    }

    @Override
    public MonitorConfig getDefaultInstanceForType() {
        return MonitorConfig.getDefaultInstance();
    }

    /**
     * Differs from buildPartial only in the initialization check. When MonitorConfig reports
     * itself uninitialized, newUninitializedMessageException supplies the exception that is
     * thrown, and the partial message never reaches the caller.
     */
    @Override
    public MonitorConfig build() {
        MonitorConfig buildPartial = buildPartial();
        if (buildPartial.isInitialized()) {
            return buildPartial;
        }
        throw newUninitializedMessageException(buildPartial);
    }

    @Override
    public MonitorConfig buildPartial() {
        // toBitField collects the result's presence flags. It starts at 0, so parts whose bit is
        // unset stay absent in the result.
        int toBitField = 0;
        int go = DynamicRulesManager_Factory.go;
        // The message is created empty and filled through static setters on MonitorConfig. The
        // onBuilt call after filling tells the base builder that its state has been published.
        MonitorConfig monitorConfig = new MonitorConfig(this, (ConstructorMarker2) null);
        int fromBitField = this.bitField0;
        // Each presence bit is copied one at a time. For example, bitField0 = 5 (first and third
        // set) ends as toBitField = 5, leaving the second, fourth, fifth and sixth bits clear.
        if ((fromBitField & 1) == 1) {
            toBitField = 0 | 1;
        }
        // The value is stored whether or not the bit is set, so an unset part still carries the
        // default instance from the constructor or from clear. In builder mode the value comes
        // from build() on the nested builder.
        if (this.firstMessageBuilder == null) {
            MonitorConfig.setRequest(monitorConfig, this.firstMessage);
            if (go != 0) {
                MonitorConfig.setRequest(monitorConfig, (RuleEntry3) this.firstMessageBuilder.build());
            }
        } else {
            MonitorConfig.setRequest(monitorConfig, (RuleEntry3) this.firstMessageBuilder.build());
        }
        if ((fromBitField & 2) == 2) {
            toBitField |= 2;
        }
        if (this.secondMessageBuilder == null) {
            MonitorConfig.setResponse(monitorConfig, this.secondMessage);
            if (go != 0) {
                MonitorConfig.setResponse(monitorConfig, (RuleEntry3) this.secondMessageBuilder.build());
            }
        } else {
            MonitorConfig.setResponse(monitorConfig, (RuleEntry3) this.secondMessageBuilder.build());
        }
        if ((fromBitField & 4) == 4) {
            toBitField |= 4;
        }
        if (this.thirdMessageBuilder == null) {
            MonitorConfig.setTiming(monitorConfig, this.thirdMessage);
            if (go != 0) {
                MonitorConfig.setTiming(monitorConfig, (RuleEntry3) this.thirdMessageBuilder.build());
            }
        } else {
            MonitorConfig.setTiming(monitorConfig, (RuleEntry3) this.thirdMessageBuilder.build());
        }
        if ((fromBitField & 8) == 8) {
            toBitField |= 8;
        }
        if (this.fourthMessageBuilder == null) {
            MonitorConfig.setMetrics(monitorConfig, this.fourthMessage);
            if (go != 0) {
                MonitorConfig.setMetrics(monitorConfig, (RuleEntry3) this.fourthMessageBuilder.build());
            }
        } else {
            MonitorConfig.setMetrics(monitorConfig, (RuleEntry3) this.fourthMessageBuilder.build());
        }
        if ((fromBitField & 16) == 16) {
            toBitField |= 16;
        }
        // The fifth slot lands in the result's filter part and the sixth in its action part.
        // mergeFromProto maps these result parts back to the slots in the same order.
        if (this.fifthMessageBuilder == null) {
            MonitorConfig.setFilter(monitorConfig, this.fifthMessage);
            if (go != 0) {
                MonitorConfig.setFilter(monitorConfig, (TimingConfig) this.fifthMessageBuilder.build());
            }
        } else {
            MonitorConfig.setFilter(monitorConfig, (TimingConfig) this.fifthMessageBuilder.build());
        }
        if ((fromBitField & 32) == 32) {
            toBitField |= 32;
        }
        if (this.sixthMessageBuilder == null) {
            MonitorConfig.setAction(monitorConfig, this.sixthMessage);
            if (go != 0) {
                MonitorConfig.setAction(monitorConfig, (Sample) this.sixthMessageBuilder.build());
            }
        } else {
            MonitorConfig.setAction(monitorConfig, (Sample) this.sixthMessageBuilder.build());
        }
        // Presence flags are written last, after every part is in place.
        MonitorConfig.setBitField(monitorConfig, toBitField);
        onBuilt();
        return monitorConfig;
    }

    @Override
    public MonitorConfigBuilder2 mergeFrom(Message message) {
        // A MonitorConfig is merged field by field through mergeFromProto. Any other Message falls
        // back to the base class's reflective merge, which relies on the descriptor and the
        // accessor table.
        if (message instanceof MonitorConfig) {
            return mergeFromProto((MonitorConfig) message);
        }
        super.mergeFrom(message);
        return this;
    }

    public MonitorConfigBuilder2 mergeFromProto(MonitorConfig monitorConfig) {
        // Identity comparison with the shared default instance: merging it would change nothing,
        // so the method returns without touching presence bits or calling onChanged.
        if (monitorConfig == MonitorConfig.getDefaultInstance()) {
            return this;
        }
        // Only parts that the source reports as present are merged, so absent parts never
        // overwrite values already here. Request, response, timing, metrics, filter and action
        // feed the first through sixth slots, in that order.
        if (monitorConfig.hasRequest()) {
            mergeFirstMessage(monitorConfig.getRequest());
        }
        if (monitorConfig.hasResponse()) {
            mergeSecondMessage(monitorConfig.getResponse());
        }
        if (monitorConfig.hasTiming()) {
            mergeThirdMessage(monitorConfig.getTiming());
        }
        if (monitorConfig.hasMetrics()) {
            mergeFourthMessage(monitorConfig.getMetrics());
        }
        if (monitorConfig.hasFilter()) {
            mergeFifthMessage(monitorConfig.getFilter());
        }
        if (monitorConfig.hasAction()) {
            mergeSixthMessage(monitorConfig.getAction());
        }
        // Unknown fields carried by the source are merged last, through the base class.
        mergeUnknownFields(monitorConfig.getUnknownFields());
        return this;
    }

    @Override
    public final boolean isInitialized() {
        // No field is checked here, so callers asking the builder always get true. build still
        // applies MonitorConfig's own check to the finished message.
        return true;
    }

    @Override
    public MonitorConfigBuilder2 mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        // Parsing first produces a complete MonitorConfig rather than writing into this builder
        // directly, so the merge happens in a single step in the finally block.
        MonitorConfig monitorConfig = null;
        try {
            monitorConfig = (MonitorConfig) MonitorConfig.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
            // The finally block runs after this return value is computed but before the method
            // exits, so the parsed message is merged before the caller regains control.
            return this;
        } catch (InvalidProtocolBufferException e) {
            // On malformed input, the exception still carries whatever was decoded before the
            // failure. The finally block merges that partial message and the exception is then
            // rethrown, so the builder keeps the part that parsed.
            monitorConfig = (MonitorConfig) e.getUnfinishedMessage();
            throw e;
        } finally {
            // The variable stays null when another kind of IOException escapes parsing or no
            // unfinished message is attached; in that case nothing is merged.
            if (monitorConfig != null) {
                mergeFromProto(monitorConfig);
            }
        }
    }

    public boolean hasFirstMessage() {
        // Reads the presence bit, not the value, so a slot set explicitly to the default instance
        // still reports true.
        return (this.bitField0 & 1) == 1;
    }

    public RuleEntry3 getFirstMessage() {
        // Returns the plain field in plain mode, or the nested builder's current message in
        // builder mode.
        return this.firstMessageBuilder == null ? this.firstMessage : (RuleEntry3) this.firstMessageBuilder.getMessage();
    }

    /**
     * Replaces the slot outright, unlike mergeFirstMessage. In plain mode a null argument throws
     * NullPointerException before any state or presence bit changes.
     */
    public MonitorConfigBuilder2 setFirstMessage(RuleEntry3 ruleEntry3) {
        if (this.firstMessageBuilder == null) {
            if (ruleEntry3 == null) {
                throw new NullPointerException();
            }
            this.firstMessage = ruleEntry3;
            // onChanged marks this builder as modified and notifies a parent builder if one is
            // attached.
            onChanged();
            if (DynamicRulesManager_Factory.go != 0) {
                this.firstMessageBuilder.setMessage(ruleEntry3);
            }
        } else {
            this.firstMessageBuilder.setMessage(ruleEntry3);
        }
        this.bitField0 |= 1;
        return this;
    }

    /**
     * Stores the message produced by build() on the given builder rather than keeping the builder
     * itself; that builder's build rules apply at this call.
     */
    public MonitorConfigBuilder2 setFirstMessageFromBuilder(RequestSpecBuilder requestSpecBuilder) {
        if (this.firstMessageBuilder == null) {
            this.firstMessage = requestSpecBuilder.build();
            onChanged();
            if (DynamicRulesManager_Factory.go != 0) {
                this.firstMessageBuilder.setMessage(requestSpecBuilder.build());
            }
        } else {
            this.firstMessageBuilder.setMessage(requestSpecBuilder.build());
        }
        this.bitField0 |= 1;
        return this;
    }

    /**
     * Field-level merge: an unset or default-valued slot simply adopts the argument. A slot that
     * already holds data is combined with the argument through a temporary RuleEntry3 builder, so
     * fields set in the argument win and the rest are kept.
     */
    public MonitorConfigBuilder2 mergeFirstMessage(RuleEntry3 ruleEntry3) {
        int go = DynamicRulesManager_Factory.go;
        if (this.firstMessageBuilder == null) {
            // The identity test against the default instance skips building a temporary copy when
            // there is nothing to combine with.
            if ((this.bitField0 & 1) != 1 || this.firstMessage == RuleEntry3.getDefaultInstance()) {
                this.firstMessage = ruleEntry3;
            } else {
                // buildPartial is used so the combined value is stored even if it would fail an
                // initialization check.
                this.firstMessage = RuleEntry3.newBuilder(this.firstMessage).mergeFrom(ruleEntry3).buildPartial();
                if (go != 0) {
                    this.firstMessage = ruleEntry3;
                }
            }
            onChanged();
            if (go != 0) {
                this.firstMessageBuilder.mergeFrom(ruleEntry3);
            }
        } else {
            this.firstMessageBuilder.mergeFrom(ruleEntry3);
        }
        // Merging counts as setting, even when the argument is the default instance.
        this.bitField0 |= 1;
        return this;
    }

    /**
     * Resets the value to the default instance and drops bit 1. In builder mode the builder object
     * itself is kept.
     */
    public MonitorConfigBuilder2 clearFirstMessage() {
        if (this.firstMessageBuilder == null) {
            this.firstMessage = RuleEntry3.getDefaultInstance();
            onChanged();
            if (DynamicRulesManager_Factory.go != 0) {
                this.firstMessageBuilder.clear();
            }
        } else {
            this.firstMessageBuilder.clear();
        }
        this.bitField0 &= -2;
        return this;
    }

    /**
     * Asking for the nested builder marks the slot present at once, before any edit. It also
     * switches the slot to builder mode for the rest of this builder's life.
     */
    public RequestSpecBuilder getFirstMessageBuilder() {
        this.bitField0 |= 1;
        onChanged();
        // The returned RequestSpecBuilder edits the slot in place, so later changes made through
        // it show up in getFirstMessage and buildPartial without another setter call.
        return (RequestSpecBuilder) getFirstMessageFieldBuilder().getBuilder();
    }

    public RequestSpecOrBuilder getFirstMessageOrBuilder() {
        // Read-only view that avoids building: the live nested builder in builder mode, otherwise
        // the stored message.
        return this.firstMessageBuilder != null ? (RequestSpecOrBuilder) this.firstMessageBuilder.getMessageOrBuilder() : this.firstMessage;
    }

    /**
     * The only place where the first slot enters builder mode. The current message seeds the
     * SingleFieldBuilder, which is tied to getParentForChildren so that its edits mark this
     * builder as changed, and isClean tells it whether this builder has unsent changes. Nulling
     * the plain field afterwards leaves a single owner, and every other method chooses its path by
     * testing the builder for null.
     */
    private SingleFieldBuilder<RuleEntry3, RequestSpecBuilder, RequestSpecOrBuilder> getFirstMessageFieldBuilder() {
        if (this.firstMessageBuilder == null) {
            this.firstMessageBuilder = new SingleFieldBuilder<>(this.firstMessage, getParentForChildren(), isClean());
            this.firstMessage = null;
        }
        return this.firstMessageBuilder;
    }

    public boolean hasSecondMessage() {
        // Bit 2 records whether the second slot is present.
        return (this.bitField0 & 2) == 2;
    }

    public RuleEntry3 getSecondMessage() {
        return this.secondMessageBuilder == null ? this.secondMessage : (RuleEntry3) this.secondMessageBuilder.getMessage();
    }

    /**
     * Same contract as setFirstMessage, applied to the second slot and presence bit 2.
     */
    public MonitorConfigBuilder2 setSecondMessage(RuleEntry3 ruleEntry3) {
        if (this.secondMessageBuilder == null) {
            if (ruleEntry3 == null) {
                throw new NullPointerException();
            }
            this.secondMessage = ruleEntry3;
            onChanged();
            if (DynamicRulesManager_Factory.go != 0) {
                this.secondMessageBuilder.setMessage(ruleEntry3);
            }
        } else {
            this.secondMessageBuilder.setMessage(ruleEntry3);
        }
        this.bitField0 |= 2;
        return this;
    }

    /**
     * Stores the given builder's build() result as the second slot and marks bit 2.
     */
    public MonitorConfigBuilder2 setSecondMessageFromBuilder(RequestSpecBuilder requestSpecBuilder) {
        if (this.secondMessageBuilder == null) {
            this.secondMessage = requestSpecBuilder.build();
            onChanged();
            if (DynamicRulesManager_Factory.go != 0) {
                this.secondMessageBuilder.setMessage(requestSpecBuilder.build());
            }
        } else {
            this.secondMessageBuilder.setMessage(requestSpecBuilder.build());
        }
        this.bitField0 |= 2;
        return this;
    }

    /**
     * Same combine-or-adopt rule as mergeFirstMessage. For example, merging into an unset second
     * slot just stores the argument and raises bitField0 from 0 to 2.
     */
    public MonitorConfigBuilder2 mergeSecondMessage(RuleEntry3 ruleEntry3) {
        int go = DynamicRulesManager_Factory.go;
        if (this.secondMessageBuilder == null) {
            if ((this.bitField0 & 2) != 2 || this.secondMessage == RuleEntry3.getDefaultInstance()) {
                this.secondMessage = ruleEntry3;
            } else {
                this.secondMessage = RuleEntry3.newBuilder(this.secondMessage).mergeFrom(ruleEntry3).buildPartial();
                if (go != 0) {
                    this.secondMessage = ruleEntry3;
                }
            }
            onChanged();
            if (go != 0) {
                this.secondMessageBuilder.mergeFrom(ruleEntry3);
            }
        } else {
            this.secondMessageBuilder.mergeFrom(ruleEntry3);
        }
        this.bitField0 |= 2;
        return this;
    }

    /**
     * Resets the second slot and drops bit 2 through the mask -3.
     */
    public MonitorConfigBuilder2 clearSecondMessage() {
        if (this.secondMessageBuilder == null) {
            this.secondMessage = RuleEntry3.getDefaultInstance();
            onChanged();
            if (DynamicRulesManager_Factory.go != 0) {
                this.secondMessageBuilder.clear();
            }
        } else {
            this.secondMessageBuilder.clear();
        }
        this.bitField0 &= -3;
        return this;
    }

    /**
     * Marks bit 2 present before handing out the nested builder for the second slot.
     */
    public RequestSpecBuilder getSecondMessageBuilder() {
        this.bitField0 |= 2;
        onChanged();
        return (RequestSpecBuilder) getSecondMessageFieldBuilder().getBuilder();
    }

    public RequestSpecOrBuilder getSecondMessageOrBuilder() {
        return this.secondMessageBuilder != null ? (RequestSpecOrBuilder) this.secondMessageBuilder.getMessageOrBuilder() : this.secondMessage;
    }

    /**
     * Moves the second slot into builder mode, then nulls the plain field so that only the builder
     * holds the value.
     */
    private SingleFieldBuilder<RuleEntry3, RequestSpecBuilder, RequestSpecOrBuilder> getSecondMessageFieldBuilder() {
        if (this.secondMessageBuilder == null) {
            this.secondMessageBuilder = new SingleFieldBuilder<>(this.secondMessage, getParentForChildren(), isClean());
            this.secondMessage = null;
        }
        return this.secondMessageBuilder;
    }

    public boolean hasThirdMessage() {
        // Bit 4 records whether the third slot is present.
        return (this.bitField0 & 4) == 4;
    }

    public RuleEntry3 getThirdMessage() {
        return this.thirdMessageBuilder == null ? this.thirdMessage : (RuleEntry3) this.thirdMessageBuilder.getMessage();
    }

    /**
     * Replaces the third slot and sets bit 4. In plain mode a null argument throws before anything
     * changes.
     */
    public MonitorConfigBuilder2 setThirdMessage(RuleEntry3 ruleEntry3) {
        if (this.thirdMessageBuilder == null) {
            if (ruleEntry3 == null) {
                throw new NullPointerException();
            }
            this.thirdMessage = ruleEntry3;
            onChanged();
            if (DynamicRulesManager_Factory.go != 0) {
                this.thirdMessageBuilder.setMessage(ruleEntry3);
            }
        } else {
            this.thirdMessageBuilder.setMessage(ruleEntry3);
        }
        this.bitField0 |= 4;
        return this;
    }

    /**
     * Stores the given builder's build() result as the third slot.
     */
    public MonitorConfigBuilder2 setThirdMessageFromBuilder(RequestSpecBuilder requestSpecBuilder) {
        if (this.thirdMessageBuilder == null) {
            this.thirdMessage = requestSpecBuilder.build();
            onChanged();
            if (DynamicRulesManager_Factory.go != 0) {
                this.thirdMessageBuilder.setMessage(requestSpecBuilder.build());
            }
        } else {
            this.thirdMessageBuilder.setMessage(requestSpecBuilder.build());
        }
        this.bitField0 |= 4;
        return this;
    }

    /**
     * Adopts the argument when the third slot is unset or default; otherwise combines the two
     * through a temporary RuleEntry3 builder.
     */
    public MonitorConfigBuilder2 mergeThirdMessage(RuleEntry3 ruleEntry3) {
        int go = DynamicRulesManager_Factory.go;
        if (this.thirdMessageBuilder == null) {
            if ((this.bitField0 & 4) != 4 || this.thirdMessage == RuleEntry3.getDefaultInstance()) {
                this.thirdMessage = ruleEntry3;
            } else {
                this.thirdMessage = RuleEntry3.newBuilder(this.thirdMessage).mergeFrom(ruleEntry3).buildPartial();
                if (go != 0) {
                    this.thirdMessage = ruleEntry3;
                }
            }
            onChanged();
            if (go != 0) {
                this.thirdMessageBuilder.mergeFrom(ruleEntry3);
            }
        } else {
            this.thirdMessageBuilder.mergeFrom(ruleEntry3);
        }
        this.bitField0 |= 4;
        return this;
    }

    /**
     * The mask -5 clears only bit 4; for example, 7 becomes 3.
     */
    public MonitorConfigBuilder2 clearThirdMessage() {
        if (this.thirdMessageBuilder == null) {
            this.thirdMessage = RuleEntry3.getDefaultInstance();
            onChanged();
            if (DynamicRulesManager_Factory.go != 0) {
                this.thirdMessageBuilder.clear();
            }
        } else {
            this.thirdMessageBuilder.clear();
        }
        this.bitField0 &= -5;
        return this;
    }

    /**
     * Marks the third slot present and returns its live nested builder.
     */
    public RequestSpecBuilder getThirdMessageBuilder() {
        this.bitField0 |= 4;
        onChanged();
        return (RequestSpecBuilder) getThirdMessageFieldBuilder().getBuilder();
    }

    public RequestSpecOrBuilder getThirdMessageOrBuilder() {
        return this.thirdMessageBuilder != null ? (RequestSpecOrBuilder) this.thirdMessageBuilder.getMessageOrBuilder() : this.thirdMessage;
    }

    /**
     * Switches the third slot to builder mode on first use.
     */
    private SingleFieldBuilder<RuleEntry3, RequestSpecBuilder, RequestSpecOrBuilder> getThirdMessageFieldBuilder() {
        if (this.thirdMessageBuilder == null) {
            this.thirdMessageBuilder = new SingleFieldBuilder<>(this.thirdMessage, getParentForChildren(), isClean());
            this.thirdMessage = null;
        }
        return this.thirdMessageBuilder;
    }

    public boolean hasFourthMessage() {
        // Bit 8 records whether the fourth slot is present.
        return (this.bitField0 & 8) == 8;
    }

    public RuleEntry3 getFourthMessage() {
        return this.fourthMessageBuilder == null ? this.fourthMessage : (RuleEntry3) this.fourthMessageBuilder.getMessage();
    }

    /**
     * Replaces the fourth slot and sets bit 8; null is rejected in plain mode.
     */
    public MonitorConfigBuilder2 setFourthMessage(RuleEntry3 ruleEntry3) {
        if (this.fourthMessageBuilder == null) {
            if (ruleEntry3 == null) {
                throw new NullPointerException();
            }
            this.fourthMessage = ruleEntry3;
            onChanged();
            if (DynamicRulesManager_Factory.go != 0) {
                this.fourthMessageBuilder.setMessage(ruleEntry3);
            }
        } else {
            this.fourthMessageBuilder.setMessage(ruleEntry3);
        }
        this.bitField0 |= 8;
        return this;
    }

    /**
     * Stores the given builder's build() result as the fourth slot.
     */
    public MonitorConfigBuilder2 setFourthMessageFromBuilder(RequestSpecBuilder requestSpecBuilder) {
        if (this.fourthMessageBuilder == null) {
            this.fourthMessage = requestSpecBuilder.build();
            onChanged();
            if (DynamicRulesManager_Factory.go != 0) {
                this.fourthMessageBuilder.setMessage(requestSpecBuilder.build());
            }
        } else {
            this.fourthMessageBuilder.setMessage(requestSpecBuilder.build());
        }
        this.bitField0 |= 8;
        return this;
    }

    /**
     * Same adopt-or-combine rule, applied to the fourth slot and bit 8.
     */
    public MonitorConfigBuilder2 mergeFourthMessage(RuleEntry3 ruleEntry3) {
        int go = DynamicRulesManager_Factory.go;
        if (this.fourthMessageBuilder == null) {
            if ((this.bitField0 & 8) != 8 || this.fourthMessage == RuleEntry3.getDefaultInstance()) {
                this.fourthMessage = ruleEntry3;
            } else {
                this.fourthMessage = RuleEntry3.newBuilder(this.fourthMessage).mergeFrom(ruleEntry3).buildPartial();
                if (go != 0) {
                    this.fourthMessage = ruleEntry3;
                }
            }
            onChanged();
            if (go != 0) {
                this.fourthMessageBuilder.mergeFrom(ruleEntry3);
            }
        } else {
            this.fourthMessageBuilder.mergeFrom(ruleEntry3);
        }
        this.bitField0 |= 8;
        return this;
    }

    /**
     * The mask -9 clears bit 8; for example, 15 becomes 7.
     */
    public MonitorConfigBuilder2 clearFourthMessage() {
        if (this.fourthMessageBuilder == null) {
            this.fourthMessage = RuleEntry3.getDefaultInstance();
            onChanged();
            if (DynamicRulesManager_Factory.go != 0) {
                this.fourthMessageBuilder.clear();
            }
        } else {
            this.fourthMessageBuilder.clear();
        }
        this.bitField0 &= -9;
        return this;
    }

    /**
     * Marks bit 8 and returns the fourth slot's nested builder.
     */
    public RequestSpecBuilder getFourthMessageBuilder() {
        this.bitField0 |= 8;
        onChanged();
        return (RequestSpecBuilder) getFourthMessageFieldBuilder().getBuilder();
    }

    public RequestSpecOrBuilder getFourthMessageOrBuilder() {
        return this.fourthMessageBuilder != null ? (RequestSpecOrBuilder) this.fourthMessageBuilder.getMessageOrBuilder() : this.fourthMessage;
    }

    /**
     * Switches the fourth slot to builder mode and nulls its plain field.
     */
    private SingleFieldBuilder<RuleEntry3, RequestSpecBuilder, RequestSpecOrBuilder> getFourthMessageFieldBuilder() {
        if (this.fourthMessageBuilder == null) {
            this.fourthMessageBuilder = new SingleFieldBuilder<>(this.fourthMessage, getParentForChildren(), isClean());
            this.fourthMessage = null;
        }
        return this.fourthMessageBuilder;
    }

    public boolean hasFifthMessage() {
        // Bit 16 records whether the fifth, TimingConfig-typed slot is present.
        return (this.bitField0 & 16) == 16;
    }

    public TimingConfig getFifthMessage() {
        return this.fifthMessageBuilder == null ? this.fifthMessage : (TimingConfig) this.fifthMessageBuilder.getMessage();
    }

    /**
     * Replaces the fifth slot and sets bit 16; null is rejected in plain mode.
     */
    public MonitorConfigBuilder2 setFifthMessage(TimingConfig timingConfig) {
        if (this.fifthMessageBuilder == null) {
            if (timingConfig == null) {
                throw new NullPointerException();
            }
            this.fifthMessage = timingConfig;
            onChanged();
            if (DynamicRulesManager_Factory.go != 0) {
                this.fifthMessageBuilder.setMessage(timingConfig);
            }
        } else {
            this.fifthMessageBuilder.setMessage(timingConfig);
        }
        this.bitField0 |= 16;
        return this;
    }

    /**
     * Stores the FilterSpecBuilder's build() result as the fifth slot.
     */
    public MonitorConfigBuilder2 setFifthMessageFromBuilder(FilterSpecBuilder filterSpecBuilder) {
        if (this.fifthMessageBuilder == null) {
            this.fifthMessage = filterSpecBuilder.build();
            onChanged();
            if (DynamicRulesManager_Factory.go != 0) {
                this.fifthMessageBuilder.setMessage(filterSpecBuilder.build());
            }
        } else {
            this.fifthMessageBuilder.setMessage(filterSpecBuilder.build());
        }
        this.bitField0 |= 16;
        return this;
    }

    /**
     * Combines an existing fifth value through TimingConfig.newBuilder; an unset or default slot
     * simply adopts the argument.
     */
    public MonitorConfigBuilder2 mergeFifthMessage(TimingConfig timingConfig) {
        int go = DynamicRulesManager_Factory.go;
        if (this.fifthMessageBuilder == null) {
            if ((this.bitField0 & 16) != 16 || this.fifthMessage == TimingConfig.getDefaultInstance()) {
                this.fifthMessage = timingConfig;
            } else {
                this.fifthMessage = TimingConfig.newBuilder(this.fifthMessage).mergeFrom(timingConfig).buildPartial();
                if (go != 0) {
                    this.fifthMessage = timingConfig;
                }
            }
            onChanged();
            if (go != 0) {
                this.fifthMessageBuilder.mergeFrom(timingConfig);
            }
        } else {
            this.fifthMessageBuilder.mergeFrom(timingConfig);
        }
        this.bitField0 |= 16;
        return this;
    }

    /**
     * The mask -17 clears bit 16; for example, 31 becomes 15.
     */
    public MonitorConfigBuilder2 clearFifthMessage() {
        if (this.fifthMessageBuilder == null) {
            this.fifthMessage = TimingConfig.getDefaultInstance();
            onChanged();
            if (DynamicRulesManager_Factory.go != 0) {
                this.fifthMessageBuilder.clear();
            }
        } else {
            this.fifthMessageBuilder.clear();
        }
        this.bitField0 &= -17;
        return this;
    }

    /**
     * Marks bit 16 and returns the fifth slot's nested builder, typed FilterSpecBuilder.
     */
    public FilterSpecBuilder getFifthMessageBuilder() {
        this.bitField0 |= 16;
        onChanged();
        return (FilterSpecBuilder) getFifthMessageFieldBuilder().getBuilder();
    }

    public FilterSpecOrBuilder getFifthMessageOrBuilder() {
        return this.fifthMessageBuilder != null ? (FilterSpecOrBuilder) this.fifthMessageBuilder.getMessageOrBuilder() : this.fifthMessage;
    }

    /**
     * Switches the fifth slot to builder mode; the builder's generic types differ from the
     * RuleEntry3 slots.
     */
    private SingleFieldBuilder<TimingConfig, FilterSpecBuilder, FilterSpecOrBuilder> getFifthMessageFieldBuilder() {
        if (this.fifthMessageBuilder == null) {
            this.fifthMessageBuilder = new SingleFieldBuilder<>(this.fifthMessage, getParentForChildren(), isClean());
            this.fifthMessage = null;
        }
        return this.fifthMessageBuilder;
    }

    public boolean hasSixthMessage() {
        // Bit 32 records whether the sixth, Sample-typed slot is present.
        return (this.bitField0 & 32) == 32;
    }

    public Sample getSixthMessage() {
        return this.sixthMessageBuilder == null ? this.sixthMessage : (Sample) this.sixthMessageBuilder.getMessage();
    }

    /**
     * Replaces the sixth slot and sets bit 32; null is rejected in plain mode.
     */
    public MonitorConfigBuilder2 setSixthMessage(Sample sample) {
        if (this.sixthMessageBuilder == null) {
            if (sample == null) {
                throw new NullPointerException();
            }
            this.sixthMessage = sample;
            onChanged();
            if (DynamicRulesManager_Factory.go != 0) {
                this.sixthMessageBuilder.setMessage(sample);
            }
        } else {
            this.sixthMessageBuilder.setMessage(sample);
        }
        this.bitField0 |= 32;
        return this;
    }

    /**
     * Stores the ActionSpecBuilder's build() result as the sixth slot.
     */
    public MonitorConfigBuilder2 setSixthMessageFromBuilder(ActionSpecBuilder actionSpecBuilder) {
        if (this.sixthMessageBuilder == null) {
            this.sixthMessage = actionSpecBuilder.build();
            onChanged();
            if (DynamicRulesManager_Factory.go != 0) {
                this.sixthMessageBuilder.setMessage(actionSpecBuilder.build());
            }
        } else {
            this.sixthMessageBuilder.setMessage(actionSpecBuilder.build());
        }
        this.bitField0 |= 32;
        return this;
    }

    /**
     * Combines an existing sixth value through Sample.newBuilder; an unset or default slot simply
     * adopts the argument.
     */
    public MonitorConfigBuilder2 mergeSixthMessage(Sample sample) {
        int go = DynamicRulesManager_Factory.go;
        if (this.sixthMessageBuilder == null) {
            if ((this.bitField0 & 32) != 32 || this.sixthMessage == Sample.getDefaultInstance()) {
                this.sixthMessage = sample;
            } else {
                this.sixthMessage = Sample.newBuilder(this.sixthMessage).mergeFromMessage(sample).buildPartial();
                if (go != 0) {
                    this.sixthMessage = sample;
                }
            }
            onChanged();
            if (go != 0) {
                this.sixthMessageBuilder.mergeFrom(sample);
            }
        } else {
            this.sixthMessageBuilder.mergeFrom(sample);
        }
        this.bitField0 |= 32;
        return this;
    }

    /**
     * The mask -33 clears bit 32; for example, 63 becomes 31.
     */
    public MonitorConfigBuilder2 clearSixthMessage() {
        if (this.sixthMessageBuilder == null) {
            this.sixthMessage = Sample.getDefaultInstance();
            onChanged();
            if (DynamicRulesManager_Factory.go != 0) {
                this.sixthMessageBuilder.clear();
            }
        } else {
            this.sixthMessageBuilder.clear();
        }
        this.bitField0 &= -33;
        return this;
    }

    /**
     * Marks bit 32 and returns the sixth slot's nested builder, typed ActionSpecBuilder.
     */
    public ActionSpecBuilder getSixthMessageBuilder() {
        this.bitField0 |= 32;
        onChanged();
        return (ActionSpecBuilder) getSixthMessageFieldBuilder().getBuilder();
    }

    public ActionSpecOrBuilder getSixthMessageOrBuilder() {
        return this.sixthMessageBuilder != null ? (ActionSpecOrBuilder) this.sixthMessageBuilder.getMessageOrBuilder() : this.sixthMessage;
    }

    /**
     * Switches the sixth slot to builder mode and nulls its plain field.
     */
    private SingleFieldBuilder<Sample, ActionSpecBuilder, ActionSpecOrBuilder> getSixthMessageFieldBuilder() {
        if (this.sixthMessageBuilder == null) {
            this.sixthMessageBuilder = new SingleFieldBuilder<>(this.sixthMessage, getParentForChildren(), isClean());
            this.sixthMessage = null;
        }
        return this.sixthMessageBuilder;
    }

    /**
     * Package-level entry point that returns a fresh builder with no parent.
     */
    static MonitorConfigBuilder2 newBuilderInstance() {
        return newInstance();
    }

    /**
     * Delegates to the private parent constructor; the ConstructorMarker2 argument is not
     * forwarded.
     */
    MonitorConfigBuilder2(Object builderParent, ConstructorMarker2 constructorMarker2) {
        this(builderParent);
    }

  static MonitorConfigBuilder2 create() {
    return newInstance();
  }
}
