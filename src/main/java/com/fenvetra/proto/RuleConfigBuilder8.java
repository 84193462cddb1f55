/*
 * Accumulates the fields of a RuleEntry message and produces RuleEntry instances from them,
 * following the protobuf GeneratedMessage builder pattern. Each singular message field is held
 * either in a plain field or, once a nested builder is asked for, in a SingleFieldBuilder that
 * takes it over. Each repeated field is held either in a copy-on-write list or in a
 * RepeatedFieldBuilder. One int, bitField, is shared by all fields: some bits record that a
 * singular field was set, and others record that a list is a private mutable copy. Setters, merges
 * and stream parsing all write this state, and buildPartial reads it, remaps the presence bits
 * into the message's layout and freezes the lists it hands over.
 */
package com.fenvetra.proto;

import appdynamics.pb.Common;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.SingleFieldBuilder;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Mutable builder for RuleEntry. Every mutator returns this so calls can be chained, and the
 * RuleEntryOrBuilder5 accessors read from whichever storage currently holds each field.
 */
public final class RuleConfigBuilder8 extends
        GeneratedMessage.Builder<RuleConfigBuilder8> implements
        RuleEntryOrBuilder5 {
    /**
     * Gives the RuleEntry descriptor from CommonProtoFiles, the same one getDescriptorForType
     * returns, so reflection treats this builder as building that message type.
     */
    public static final Descriptors.Descriptor
            getDescriptor() {
        return CommonProtoFiles.getRuleEntryDescriptor();
    }

    /**
     * Binds reflective field access to RuleEntry and this builder class;
     * ensureFieldAccessorsInitialized sets up the accessors the first time it is called and
     * returns the same table after that.
     */
    protected GeneratedMessage.FieldAccessorTable
    internalGetFieldAccessorTable() {
        return CommonProtoFiles.getRuleEntryFieldAccessorTable().ensureFieldAccessorsInitialized(
                RuleEntry.class, RuleConfigBuilder8.class);
    }

    /**
     * Private, so instances come only from create(), createBuilderInstance() or the package
     * constructor that takes a parent.
     */
    private RuleConfigBuilder8() {
        maybeForceBuilderInitialization();
    }

    /**
     * For a builder nested inside another builder: the superclass keeps the parent so that
     * onChanged can report changes in this builder upward.
     */
    private RuleConfigBuilder8(
            Object parent) {
        super(ConfigMessage.asParent(parent));
        // Runs after super(parent), so field builders created here see the parent through
        // getParentForChildren.
        maybeForceBuilderInitialization();
    }

    /**
     * Bit 1 is set by both setters, by mergeFirstMessage and by getFirstMessageBuilder, and
     * cleared by clear and clearFirstMessage.
     */
    public boolean hasFirstMessage() {
        return ((bitField & 1) == 1);
    }

    /**
     * The builder is checked first because firstMessageFieldBuilder nulls the plain field when it
     * takes the value over; before that the plain field is the only copy.
     */
    public TraceOptions getFirstMessage() {
        if (firstMessageBuilder == null) {
            return firstMessage;
        } else {
            return (TraceOptions) firstMessageBuilder.getMessage();
        }
    }

    /**
     * When RuleEntry.alwaysUseFieldBuilders() reports true, all thirteen message and list fields
     * are moved into field builders at construction, so every later accessor takes the builder
     * branch.
     */
    private void maybeForceBuilderInitialization() {
        if (RuleEntry.alwaysUseFieldBuilders()) {
            firstMessageFieldBuilder();
            sourceEndpointFieldBuilder();
            destinationEndpointFieldBuilder();
            fallbackEndpointFieldBuilder();
            errorEndpointFieldBuilder();
            timeoutEndpointFieldBuilder();
            ruleListFieldBuilder();
            matchListFieldBuilder();
            conditionListFieldBuilder();
            settingsFieldBuilder();
            policyFieldBuilder();
            pairListFieldBuilder();
            exclusionListFieldBuilder();
        }
    }

    /**
     * Returns a builder with every field at its default and bitField at zero.
     */
    private static RuleConfigBuilder8 create() {
        return new RuleConfigBuilder8();
    }

    /**
     * Resets every field to its default and clears its bit: singular messages go back to their
     * default instances, the label to an empty string and lists to the shared empty list. A field
     * already in builder mode is cleared through its builder, which stays in place.
     */
    @Override
    public RuleConfigBuilder8 clear() {
        int marker = DynamicRulesManager_Factory.BuilderMarker;
        super.clear();
        if (firstMessageBuilder == null) {
            firstMessage = TraceOptions.getDefaultInstance();
            if (marker != 0) {
                firstMessageBuilder.clear();
            }
        } else {
            firstMessageBuilder.clear();
        }
        // The presence bit is cleared after the field's value is reset, whichever storage the
        // field used.
        bitField = (bitField & ~1);
        // An empty String here makes hasLabel false and getLabel return an empty string until
        // setLabel is called.
        label = "";
        bitField = (bitField & ~2);
        if (sourceEndpointBuilder == null) {
            sourceEndpoint = RuleDetailMessage.getDefaultInstance();
            if (marker != 0) {
                sourceEndpointBuilder.clear();
            }
        } else {
            sourceEndpointBuilder.clear();
        }
        bitField = (bitField & ~4);
        if (destinationEndpointBuilder == null) {
            destinationEndpoint = RuleDetailMessage.getDefaultInstance();
            if (marker != 0) {
                destinationEndpointBuilder.clear();
            }
        } else {
            destinationEndpointBuilder.clear();
        }
        bitField = (bitField & ~8);
        if (fallbackEndpointBuilder == null) {
            fallbackEndpoint = RuleDetailMessage.getDefaultInstance();
            if (marker != 0) {
                fallbackEndpointBuilder.clear();
            }
        } else {
            fallbackEndpointBuilder.clear();
        }
        bitField = (bitField & ~16);
        if (errorEndpointBuilder == null) {
            errorEndpoint = RuleDetailMessage.getDefaultInstance();
            if (marker != 0) {
                errorEndpointBuilder.clear();
            }
        } else {
            errorEndpointBuilder.clear();
        }
        bitField = (bitField & ~32);
        if (timeoutEndpointBuilder == null) {
            timeoutEndpoint = RuleDetailMessage.getDefaultInstance();
            if (marker != 0) {
                timeoutEndpointBuilder.clear();
            }
        } else {
            timeoutEndpointBuilder.clear();
        }
        bitField = (bitField & ~64);
        // Going back to Collections.emptyList() also drops the list's mutable bit, so the next
        // edit copies into a new ArrayList instead of writing into the shared empty list.
        if (ruleListBuilder == null) {
            ruleList = Collections.emptyList();
            bitField = (bitField & ~128);
            if (marker != 0) {
                ruleListBuilder.clear();
            }
        } else {
            ruleListBuilder.clear();
        }
        if (matchListBuilder == null) {
            matchList = Collections.emptyList();
            bitField = (bitField & ~256);
            if (marker != 0) {
                matchListBuilder.clear();
            }
        } else {
            matchListBuilder.clear();
        }
        if (conditionListBuilder == null) {
            conditionList = Collections.emptyList();
            bitField = (bitField & ~512);
            if (marker != 0) {
                conditionListBuilder.clear();
            }
        } else {
            conditionListBuilder.clear();
        }
        // Settings and policy are singular fields despite sitting between the lists; their bits
        // are 1024 and 2048.
        if (settingsBuilder == null) {
            settings = NameListMessage.getDefaultInstance();
            if (marker != 0) {
                settingsBuilder.clear();
            }
        } else {
            settingsBuilder.clear();
        }
        bitField = (bitField & ~1024);
        if (policyBuilder == null) {
            policy = RuleConfig6.getDefaultInstance();
            if (marker != 0) {
                policyBuilder.clear();
            }
        } else {
            policyBuilder.clear();
        }
        bitField = (bitField & ~2048);
        if (pairListBuilder == null) {
            pairList = Collections.emptyList();
            bitField = (bitField & ~4096);
            if (marker != 0) {
                pairListBuilder.clear();
            }
        } else {
            pairListBuilder.clear();
        }
        // The exclusion list is the last field; when it has no field builder the method can return
        // from inside this branch once the list is reset, and otherwise its builder is cleared
        // below.
        if (exclusionListBuilder == null) {
            exclusionList = Collections.emptyList();
            bitField = (bitField & ~8192);
            if (marker == 0) {
                return this;
            }
        }
        exclusionListBuilder.clear();
        return this;
    }

    /**
     * Copies the current state by building a partial message and merging it into a fresh builder.
     * The buildPartial call also freezes this builder's private lists, so the next list edit on
     * either builder copies first.
     */
    @Override
    public RuleConfigBuilder8 clone() {
        return create().mergeFromRuleConfig(buildPartial());
    }

    /**
     * Same descriptor as the static getDescriptor, reached through the instance for reflective
     * callers.
     */
    public Descriptors.Descriptor getDescriptorForType() {
        return CommonProtoFiles.getRuleEntryDescriptor();
    }

    @Override
    public RuleEntry getDefaultInstanceForType() {
        return RuleEntry.getDefaultInstance();
    }

    /**
     * Builds through buildPartial, then throws the exception from newUninitializedMessageException
     * when the result's isInitialized() reports false; otherwise returns the same object.
     */
    @Override
    public RuleEntry build() {
        RuleEntry result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    /**
     * Creates the RuleEntry and copies each field into it through RuleEntry's static setters while
     * building the message's own presence bits in toBits. Fields in builder mode are built from
     * their builders; plain fields are handed over by reference.
     */
    @Override
    public RuleEntry buildPartial() {
        int marker = DynamicRulesManager_Factory.BuilderMarker;
        RuleEntry result = new RuleEntry(this, null);
        // fromBits is a snapshot for the presence bits; the list sections below test bitField
        // directly because they clear list bits as they go.
        int fromBits = bitField;
        int toBits = 0;
        // Presence bits 1 through 64 keep the same positions in the message.
        if ((fromBits & 1) == 1) {
            toBits |= 1;
        }
        if (firstMessageBuilder == null) {
            RuleEntry.setHeader(result, firstMessage);
            if (marker != 0) {
                RuleEntry.setHeader(result, firstMessageBuilder.build());
            }
        } else {
            RuleEntry.setHeader(result, firstMessageBuilder.build());
        }
        if ((fromBits & 2) == 2) {
            toBits |= 2;
        }
        // The label reference is passed as stored, String or ByteString, with no presence check,
        // so an unset label still carries its empty default.
        RuleEntry.setName(result, label);
        if ((fromBits & 4) == 4) {
            toBits |= 4;
        }
        // The source endpoint goes to the message through setTarget, destination through setEntry,
        // fallback through setExit, error through setError and timeout through setProperty.
        if (sourceEndpointBuilder == null) {
            RuleEntry.setTarget(result, sourceEndpoint);
            if (marker != 0) {
                RuleEntry.setTarget(result, sourceEndpointBuilder.build());
            }
        } else {
            RuleEntry.setTarget(result, sourceEndpointBuilder.build());
        }
        if ((fromBits & 8) == 8) {
            toBits |= 8;
        }
        if (destinationEndpointBuilder == null) {
            RuleEntry.setEntry(result, destinationEndpoint);
            if (marker != 0) {
                RuleEntry.setEntry(result, destinationEndpointBuilder.build());
            }
        } else {
            RuleEntry.setEntry(result, destinationEndpointBuilder.build());
        }
        if ((fromBits & 16) == 16) {
            toBits |= 16;
        }
        if (fallbackEndpointBuilder == null) {
            RuleEntry.setExit(result, fallbackEndpoint);
            if (marker != 0) {
                RuleEntry.setExit(result, fallbackEndpointBuilder.build());
            }
        } else {
            RuleEntry.setExit(result, fallbackEndpointBuilder.build());
        }
        if ((fromBits & 32) == 32) {
            toBits |= 32;
        }
        if (errorEndpointBuilder == null) {
            RuleEntry.setError(result, errorEndpoint);
            if (marker != 0) {
                RuleEntry.setError(result, errorEndpointBuilder.build());
            }
        } else {
            RuleEntry.setError(result, errorEndpointBuilder.build());
        }
        if ((fromBits & 64) == 64) {
            toBits |= 64;
        }
        if (timeoutEndpointBuilder == null) {
            RuleEntry.setProperty(result, timeoutEndpoint);
            if (marker != 0) {
                RuleEntry.setProperty(result, timeoutEndpointBuilder.build());
            }
        } else {
            RuleEntry.setProperty(result, timeoutEndpointBuilder.build());
        }
        // A list that is a private ArrayList is wrapped unmodifiable and its bit cleared, so the
        // message and builder share one read-only list and the next builder edit copies it through
        // ensureRuleListIsMutable rather than changing the built message.
        if (ruleListBuilder == null) {
            if ((bitField & 128) == 128) {
                ruleList = Collections.unmodifiableList(ruleList);
                bitField = (bitField & ~128);
            }
            // An untouched list reaches the message as the shared empty list, with no copy.
            RuleEntry.setRules(result, ruleList);
            if (marker != 0) {
                RuleEntry.setRules(result, ruleListBuilder.build());
            }
        } else {
            RuleEntry.setRules(result, ruleListBuilder.build());
        }
        // The match list follows the same freeze-and-share steps with bit 256 and goes to the
        // message through setSchemas.
        if (matchListBuilder == null) {
            if ((bitField & 256) == 256) {
                matchList = Collections.unmodifiableList(matchList);
                bitField = (bitField & ~256);
            }
            RuleEntry.setSchemas(result, matchList);
            if (marker != 0) {
                RuleEntry.setSchemas(result, matchListBuilder.build());
            }
        } else {
            RuleEntry.setSchemas(result, matchListBuilder.build());
        }
        // The condition list uses bit 512 and goes to the message through setFilters.
        if (conditionListBuilder == null) {
            if ((bitField & 512) == 512) {
                conditionList = Collections.unmodifiableList(conditionList);
                bitField = (bitField & ~512);
            }
            RuleEntry.setFilters(result, conditionList);
            if (marker != 0) {
                RuleEntry.setFilters(result, conditionListBuilder.build());
            }
        } else {
            RuleEntry.setFilters(result, conditionListBuilder.build());
        }
        // The message keeps the presence bits of settings and policy at 128 and 256
        if ((fromBits & 1024) == 1024) {
            // Example: bitField 1027, that is 1 | 2 | 1024, gives toBits 131, that is 1 | 2 | 128.
            toBits |= 128;
        }
        if (settingsBuilder == null) {
            // The settings field goes into the message through setPolicy, and the policy field
            // through setOptions below.
            RuleEntry.setPolicy(result, settings);
            if (marker != 0) {
                RuleEntry.setPolicy(result, settingsBuilder.build());
            }
        } else {
            RuleEntry.setPolicy(result, settingsBuilder.build());
        }
        if ((fromBits & 2048) == 2048) {
            toBits |= 256;
        }
        if (policyBuilder == null) {
            RuleEntry.setOptions(result, policy);
            if (marker != 0) {
                RuleEntry.setOptions(result, policyBuilder.build());
            }
        } else {
            RuleEntry.setOptions(result, policyBuilder.build());
        }
        // The pair list uses bit 4096 and goes to the message through setPairs.
        if (pairListBuilder == null) {
            if ((bitField & 4096) == 4096) {
                pairList = Collections.unmodifiableList(pairList);
                bitField = (bitField & ~4096);
            }
            RuleEntry.setPairs(result, pairList);
            if (marker != 0) {
                RuleEntry.setPairs(result, pairListBuilder.build());
            }
        } else {
            RuleEntry.setPairs(result, pairListBuilder.build());
        }
        // The exclusion list uses bit 8192 and goes to the message through setExtras.
        if (exclusionListBuilder == null) {
            if ((bitField & 8192) == 8192) {
                exclusionList = Collections.unmodifiableList(exclusionList);
                bitField = (bitField & ~8192);
            }
            RuleEntry.setExtras(result, exclusionList);
            if (marker != 0) {
                RuleEntry.setExtras(result, exclusionListBuilder.build());
            }
        } else {
            RuleEntry.setExtras(result, exclusionListBuilder.build());
        }
        // Lists have no presence bits, so toBits holds only the singular-field bits assembled
        // above.
        RuleEntry.setBitField0(result, toBits);
        // Lets the superclass mark this builder clean, so the next onChanged reports a change to
        // the parent again.
        onBuilt();
        return result;
    }

    /**
     * Shared flag word. Bits 1, 2, 4, 8, 16, 32, 64, 1024 and 2048 mean a singular field was set;
     * bits 128, 256, 512, 4096 and 8192 mean the matching list is a private ArrayList rather than
     * a shared or empty one.
     */
    private int bitField;

    /**
     * Holds the value only until firstMessageFieldBuilder takes it over; from then on it is null
     * and firstMessageBuilder is the only owner.
     */
    private TraceOptions firstMessage = TraceOptions.getDefaultInstance();
    private SingleFieldBuilder<TraceOptions, TraceOptionsBuilder,
            TraceOptionsOrBuilder> firstMessageBuilder;

    /**
     * Null is rejected only on the plain-field path; once a builder exists the value is passed to
     * SingleFieldBuilder.setMessage.
     */
    public RuleConfigBuilder8 setFirstMessage(TraceOptions value) {
        if (firstMessageBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            firstMessage = value;
            // onChanged tells the superclass, and through it any parent builder, that content
            // changed.
            onChanged();
            if (DynamicRulesManager_Factory.BuilderMarker != 0) {
                firstMessageBuilder.setMessage(value);
            }
        } else {
            firstMessageBuilder.setMessage(value);
        }
        // The bit is set on every path, so hasFirstMessage is true even when the value equals the
        // default instance.
        bitField |= 1;
        return this;
    }

    /**
     * Builds builderForValue immediately, so later edits to that builder do not reach this field.
     */
    public RuleConfigBuilder8 setFirstMessage(
            TraceOptionsBuilder builderForValue) {
        if (firstMessageBuilder == null) {
            firstMessage = builderForValue.build();
            onChanged();
            if (DynamicRulesManager_Factory.BuilderMarker != 0) {
                firstMessageBuilder.setMessage(builderForValue.build());
            }
        } else {
            firstMessageBuilder.setMessage(builderForValue.build());
        }
        bitField |= 1;
        return this;
    }

    /**
     * Merges rather than replaces when the field is set and not the default instance: a
     * TraceOptions builder starts from the current value, takes value's set fields on top and is
     * built partially. Otherwise value replaces the field, so merging v into an unset field leaves
     * exactly v.
     */
    public RuleConfigBuilder8 mergeFirstMessage(TraceOptions value) {
        int marker = DynamicRulesManager_Factory.BuilderMarker;
        if (firstMessageBuilder == null) {
            // Comparing by identity with the default instance skips a pointless merge when the
            // stored value is still that instance.
            if (((bitField & 1) == 1) &&
                    firstMessage != TraceOptions.getDefaultInstance()) {
                firstMessage =
                        TraceOptions.newBuilder(firstMessage).mergeFrom(value)
                                .buildPartial();
                if (marker != 0) {
                    firstMessage = value;
                }
            } else {
                firstMessage = value;
            }
            onChanged();
            if (marker != 0) {
                firstMessageBuilder.mergeFrom(value);
            }
        } else {
            firstMessageBuilder.mergeFrom(value);
        }
        bitField |= 1;
        return this;
    }

    /**
     * Restores the default instance and clears bit 1; a field in builder mode keeps its builder,
     * which is emptied.
     */
    public RuleConfigBuilder8 clearFirstMessage() {
        if (firstMessageBuilder == null) {
            firstMessage = TraceOptions.getDefaultInstance();
            onChanged();
            if (DynamicRulesManager_Factory.BuilderMarker != 0) {
                firstMessageBuilder.clear();
            }
        } else {
            firstMessageBuilder.clear();
        }
        bitField = (bitField & ~1);
        return this;
    }

    /**
     * Marks the field present before handing out the nested builder, so it counts as set even if
     * the caller never edits it; the field stays in builder mode from then on.
     */
    public TraceOptionsBuilder getFirstMessageBuilder() {
        bitField |= 1;
        onChanged();
        return (TraceOptionsBuilder) firstMessageFieldBuilder()
                .getBuilder();
    }

    /**
     * Gives a read-only view without forcing builder mode: the builder's live view when one
     * exists, otherwise the stored message.
     */
    public TraceOptionsOrBuilder getFirstMessageOrBuilder() {
        if (firstMessageBuilder != null) {
            return firstMessageBuilder
                    .getMessageOrBuilder();
        } else {
            return firstMessage;
        }
    }

    /**
     * Creates the SingleFieldBuilder on first call, seeded with the current value, this builder's
     * parent-for-children link and its clean state, so nested edits notify this builder. Nulling
     * the plain field afterwards leaves a single owner.
     */
    private SingleFieldBuilder<TraceOptions, TraceOptionsBuilder,
            TraceOptionsOrBuilder> firstMessageFieldBuilder() {
        if (firstMessageBuilder == null) {
            firstMessageBuilder = new SingleFieldBuilder<TraceOptions,
                    TraceOptionsBuilder, TraceOptionsOrBuilder>(
                    firstMessage, getParentForChildren(), isClean());
            firstMessage = null;
        }
        return firstMessageBuilder;
    }

    /**
     * Holds the label as either a String or a ByteString; each getter converts on demand and
     * caches the converted form back here.
     */
    private Object label = "";

    /**
     * Bit 2 is set by both setLabel overloads and by mergeFromRuleConfig when the other message
     * has a name.
     */
    public boolean hasLabel() {
        return ((bitField & 2) == 2);
    }

    /**
     * A stored ByteString is decoded as UTF-8 and the String replaces it, so later calls return
     * without decoding.
     */
    public String getLabel() {
        final Object ref = label;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            label = s;
            return s;
        }
    }

    /**
     * The reverse of getLabel: a stored String is encoded as UTF-8 once and the ByteString
     * replaces it.
     */
    public ByteString getLabelBytes() {
        final Object ref = label;
        if (ref instanceof String) {
            final ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            label = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Null is rejected before any state changes, so a failed call leaves the bit and the label as
     * they were.
     */
    public RuleConfigBuilder8 setLabel(
            final String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField |= 2;
        label = value;
        onChanged();
        return this;
    }

    /**
     * Resets to the name of RuleEntry's default instance, read through getName(), and clears bit
     * 2.
     */
    public RuleConfigBuilder8 clearLabel() {
        bitField = (bitField & ~2);
        label = RuleEntry.getDefaultInstance().getName();
        onChanged();
        return this;
    }

    /**
     * Stores the bytes as given; they are decoded only when getLabel is next called.
     */
    public RuleConfigBuilder8 setLabel(
            final ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField |= 2;
        label = value;
        onChanged();
        return this;
    }

    /**
     * Source endpoint value while no field builder exists; presence is bit 4.
     */
    private RuleDetailMessage sourceEndpoint =
            RuleDetailMessage.getDefaultInstance();
    /**
     * Created lazily by sourceEndpointFieldBuilder; the nested builder type is BatchStatsBuilder.
     */
    private SingleFieldBuilder<RuleDetailMessage, BatchStatsBuilder,
            BatchStatsOrBuilder> sourceEndpointBuilder;

    public boolean hasSourceEndpoint() {
        return ((bitField & 4) == 4);
    }

    /**
     * Builder first, then plain field, for the same reason as getFirstMessage.
     */
    public RuleDetailMessage getSourceEndpoint() {
        if (sourceEndpointBuilder == null) {
            return sourceEndpoint;
        } else {
            return (RuleDetailMessage) sourceEndpointBuilder.getMessage();
        }
    }

    /**
     * Null is rejected on the plain path; bit 4 is set on both paths.
     */
    public RuleConfigBuilder8 setSourceEndpoint(RuleDetailMessage value) {
        if (sourceEndpointBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            sourceEndpoint = value;
            onChanged();
            if (DynamicRulesManager_Factory.BuilderMarker != 0) {
                sourceEndpointBuilder.setMessage(value);
            }
        } else {
            sourceEndpointBuilder.setMessage(value);
        }
        bitField |= 4;
        return this;
    }

    /**
     * builderForValue is built at once, so this field keeps a snapshot of it.
     */
    public RuleConfigBuilder8 setSourceEndpoint(
            BatchStatsBuilder builderForValue) {
        if (sourceEndpointBuilder == null) {
            sourceEndpoint = builderForValue.build();
            onChanged();
            if (DynamicRulesManager_Factory.BuilderMarker != 0) {
                sourceEndpointBuilder.setMessage(builderForValue.build());
            }
        } else {
            sourceEndpointBuilder.setMessage(builderForValue.build());
        }
        bitField |= 4;
        return this;
    }

    /**
     * Same merge rule as mergeFirstMessage: present and non-default means field-by-field merge
     * through a RuleDetailMessage builder, otherwise replace.
     */
    public RuleConfigBuilder8 mergeSourceEndpoint(RuleDetailMessage value) {
        int marker = DynamicRulesManager_Factory.BuilderMarker;
        if (sourceEndpointBuilder == null) {
            if (((bitField & 4) == 4) &&
                    sourceEndpoint != RuleDetailMessage.getDefaultInstance()) {
                sourceEndpoint =
                        RuleDetailMessage.newBuilder(sourceEndpoint).mergeFrom(value)
                                .buildPartial();
                if (marker != 0) {
                    sourceEndpoint = value;
                }
            } else {
                sourceEndpoint = value;
            }
            onChanged();
            if (marker != 0) {
                sourceEndpointBuilder.mergeFrom(value);
            }
        } else {
            sourceEndpointBuilder.mergeFrom(value);
        }
        bitField |= 4;
        return this;
    }

    /**
     * Restores the default RuleDetailMessage and clears bit 4.
     */
    public RuleConfigBuilder8 clearSourceEndpoint() {
        if (sourceEndpointBuilder == null) {
            sourceEndpoint = RuleDetailMessage.getDefaultInstance();
            onChanged();
            if (DynamicRulesManager_Factory.BuilderMarker != 0) {
                sourceEndpointBuilder.clear();
            }
        } else {
            sourceEndpointBuilder.clear();
        }
        bitField = (bitField & ~4);
        return this;
    }

    /**
     * Setting bit 4 first means asking for the nested builder alone makes the field present.
     */
    public BatchStatsBuilder getSourceEndpointBuilder() {
        bitField |= 4;
        onChanged();
        return (BatchStatsBuilder) sourceEndpointFieldBuilder().getBuilder();
    }

    /**
     * Read-only access that leaves the field in whatever mode it is in.
     */
    public BatchStatsOrBuilder getSourceEndpointOrBuilder() {
        if (sourceEndpointBuilder != null) {
            return sourceEndpointBuilder.getMessageOrBuilder();
        } else {
            return sourceEndpoint;
        }
    }

    /**
     * Moves the source endpoint into a SingleFieldBuilder on first call and nulls the plain field.
     */
    private SingleFieldBuilder<RuleDetailMessage, BatchStatsBuilder,
            BatchStatsOrBuilder> sourceEndpointFieldBuilder() {
        if (sourceEndpointBuilder == null) {
            sourceEndpointBuilder = new SingleFieldBuilder<RuleDetailMessage,
                    BatchStatsBuilder, BatchStatsOrBuilder>(
                    sourceEndpoint, getParentForChildren(), isClean());
            sourceEndpoint = null;
        }
        return sourceEndpointBuilder;
    }

    /**
     * Destination endpoint value while no field builder exists; presence is bit 8.
     */
    private RuleDetailMessage destinationEndpoint =
            RuleDetailMessage.getDefaultInstance();
    private SingleFieldBuilder<RuleDetailMessage, BatchStatsBuilder,
            BatchStatsOrBuilder> destinationEndpointBuilder;

    public boolean hasDestinationEndpoint() {
        return ((bitField & 8) == 8);
    }

    /**
     * Builder first, then plain field.
     */
    public RuleDetailMessage getDestinationEndpoint() {
        if (destinationEndpointBuilder == null) {
            return destinationEndpoint;
        } else {
            return (RuleDetailMessage) destinationEndpointBuilder.getMessage();
        }
    }

    /**
     * Null is rejected on the plain path; bit 8 is set on both paths.
     */
    public RuleConfigBuilder8 setDestinationEndpoint(RuleDetailMessage value) {
        if (destinationEndpointBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            destinationEndpoint = value;
            onChanged();
            if (DynamicRulesManager_Factory.BuilderMarker != 0) {
                destinationEndpointBuilder.setMessage(value);
            }
        } else {
            destinationEndpointBuilder.setMessage(value);
        }
        bitField |= 8;
        return this;
    }

    /**
     * Takes a snapshot of builderForValue by building it here.
     */
    public RuleConfigBuilder8 setDestinationEndpoint(
            BatchStatsBuilder builderForValue) {
        if (destinationEndpointBuilder == null) {
            destinationEndpoint = builderForValue.build();
            onChanged();
            if (DynamicRulesManager_Factory.BuilderMarker != 0) {
                destinationEndpointBuilder.setMessage(builderForValue.build());
            }
        } else {
            destinationEndpointBuilder.setMessage(builderForValue.build());
        }
        bitField |= 8;
        return this;
    }

    /**
     * Present and non-default means merge through a RuleDetailMessage builder; otherwise value
     * replaces the field.
     */
    public RuleConfigBuilder8 mergeDestinationEndpoint(RuleDetailMessage value) {
        int marker = DynamicRulesManager_Factory.BuilderMarker;
        if (destinationEndpointBuilder == null) {
            if (((bitField & 8) == 8) &&
                    destinationEndpoint !=
                            RuleDetailMessage.getDefaultInstance()) {
                destinationEndpoint =
                        RuleDetailMessage.newBuilder(destinationEndpoint).mergeFrom(value)
                                .buildPartial();
                if (marker != 0) {
                    destinationEndpoint = value;
                }
            } else {
                destinationEndpoint = value;
            }
            onChanged();
            if (marker != 0) {
                destinationEndpointBuilder.mergeFrom(value);
            }
        } else {
            destinationEndpointBuilder.mergeFrom(value);
        }
        bitField |= 8;
        return this;
    }

    /**
     * Restores the default RuleDetailMessage and clears bit 8.
     */
    public RuleConfigBuilder8 clearDestinationEndpoint() {
        if (destinationEndpointBuilder == null) {
            destinationEndpoint = RuleDetailMessage.getDefaultInstance();
            onChanged();
            if (DynamicRulesManager_Factory.BuilderMarker != 0) {
                destinationEndpointBuilder.clear();
            }
        } else {
            destinationEndpointBuilder.clear();
        }
        bitField = (bitField & ~8);
        return this;
    }

    /**
     * Sets bit 8 before switching to builder mode and returning the nested builder.
     */
    public BatchStatsBuilder getDestinationEndpointBuilder() {
        bitField |= 8;
        onChanged();
        return (BatchStatsBuilder)
                destinationEndpointFieldBuilder().getBuilder();
    }

    /**
     * Read-only access without forcing builder mode.
     */
    public BatchStatsOrBuilder getDestinationEndpointOrBuilder() {
        if (destinationEndpointBuilder != null) {
            return destinationEndpointBuilder.getMessageOrBuilder();
        } else {
            return destinationEndpoint;
        }
    }

    /**
     * Moves the destination endpoint into a SingleFieldBuilder on first call and nulls the plain
     * field.
     */
    private SingleFieldBuilder<RuleDetailMessage, BatchStatsBuilder,
            BatchStatsOrBuilder> destinationEndpointFieldBuilder() {
        if (destinationEndpointBuilder == null) {
            destinationEndpointBuilder = new SingleFieldBuilder<RuleDetailMessage,
                    BatchStatsBuilder, BatchStatsOrBuilder>(
                    destinationEndpoint, getParentForChildren(), isClean());
            destinationEndpoint = null;
        }
        return destinationEndpointBuilder;
    }

    /**
     * Fallback endpoint value while no field builder exists; presence is bit 16.
     */
    private RuleDetailMessage fallbackEndpoint =
            RuleDetailMessage.getDefaultInstance();
    private SingleFieldBuilder<RuleDetailMessage, BatchStatsBuilder,
            BatchStatsOrBuilder> fallbackEndpointBuilder;

    public boolean hasFallbackEndpoint() {
        return ((bitField & 16) == 16);
    }

    /**
     * Builder first, then plain field.
     */
    public RuleDetailMessage getFallbackEndpoint() {
        if (fallbackEndpointBuilder == null) {
            return fallbackEndpoint;
        } else {
            return (RuleDetailMessage) fallbackEndpointBuilder.getMessage();
        }
    }

    /**
     * Null is rejected on the plain path; bit 16 is set on both paths.
     */
    public RuleConfigBuilder8 setFallbackEndpoint(RuleDetailMessage value) {
        if (fallbackEndpointBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            fallbackEndpoint = value;
            onChanged();
            if (DynamicRulesManager_Factory.BuilderMarker != 0) {
                fallbackEndpointBuilder.setMessage(value);
            }
        } else {
            fallbackEndpointBuilder.setMessage(value);
        }
        bitField |= 16;
        return this;
    }

    /**
     * Takes a snapshot of builderForValue by building it here.
     */
    public RuleConfigBuilder8 setFallbackEndpoint(
            BatchStatsBuilder builderForValue) {
        if (fallbackEndpointBuilder == null) {
            fallbackEndpoint = builderForValue.build();
            onChanged();
            if (DynamicRulesManager_Factory.BuilderMarker != 0) {
                fallbackEndpointBuilder.setMessage(builderForValue.build());
            }
        } else {
            fallbackEndpointBuilder.setMessage(builderForValue.build());
        }
        bitField |= 16;
        return this;
    }

    /**
     * Present and non-default means merge through a RuleDetailMessage builder; otherwise value
     * replaces the field.
     */
    public RuleConfigBuilder8 mergeFallbackEndpoint(RuleDetailMessage value) {
        int marker = DynamicRulesManager_Factory.BuilderMarker;
        if (fallbackEndpointBuilder == null) {
            if (((bitField & 16) == 16) &&
                    fallbackEndpoint !=
                            RuleDetailMessage.getDefaultInstance()) {
                fallbackEndpoint =
                        RuleDetailMessage.newBuilder(fallbackEndpoint).mergeFrom(value)
                                .buildPartial();
                if (marker != 0) {
                    fallbackEndpoint = value;
                }
            } else {
                fallbackEndpoint = value;
            }
            onChanged();
            if (marker != 0) {
                fallbackEndpointBuilder.mergeFrom(value);
            }
        } else {
            fallbackEndpointBuilder.mergeFrom(value);
        }
        bitField |= 16;
        return this;
    }

    /**
     * Restores the default RuleDetailMessage and clears bit 16.
     */
    public RuleConfigBuilder8 clearFallbackEndpoint() {
        if (fallbackEndpointBuilder == null) {
            fallbackEndpoint = RuleDetailMessage.getDefaultInstance();
            onChanged();
            if (DynamicRulesManager_Factory.BuilderMarker != 0) {
                fallbackEndpointBuilder.clear();
            }
        } else {
            fallbackEndpointBuilder.clear();
        }
        bitField = (bitField & ~16);
        return this;
    }

    /**
     * Sets bit 16 before switching to builder mode and returning the nested builder.
     */
    public BatchStatsBuilder getFallbackEndpointBuilder() {
        bitField |= 16;
        onChanged();
        return (BatchStatsBuilder)
                fallbackEndpointFieldBuilder().getBuilder();
    }

    /**
     * Read-only access without forcing builder mode.
     */
    public BatchStatsOrBuilder getFallbackEndpointOrBuilder() {
        if (fallbackEndpointBuilder != null) {
            return fallbackEndpointBuilder.getMessageOrBuilder();
        } else {
            return fallbackEndpoint;
        }
    }

    /**
     * Moves the fallback endpoint into a SingleFieldBuilder on first call and nulls the plain
     * field.
     */
    private SingleFieldBuilder<RuleDetailMessage, BatchStatsBuilder,
            BatchStatsOrBuilder> fallbackEndpointFieldBuilder() {
        if (fallbackEndpointBuilder == null) {
            fallbackEndpointBuilder = new SingleFieldBuilder<RuleDetailMessage,
                    BatchStatsBuilder, BatchStatsOrBuilder>(
                    fallbackEndpoint, getParentForChildren(), isClean());
            fallbackEndpoint = null;
        }
        return fallbackEndpointBuilder;
    }

    /**
     * Error endpoint value while no field builder exists; presence is bit 32.
     */
    private RuleDetailMessage errorEndpoint = RuleDetailMessage.getDefaultInstance();
    private SingleFieldBuilder<RuleDetailMessage, BatchStatsBuilder,
            BatchStatsOrBuilder> errorEndpointBuilder;

    public boolean hasErrorEndpoint() {
        return ((bitField & 32) == 32);
    }

    /**
     * Builder first, then plain field.
     */
    public RuleDetailMessage getErrorEndpoint() {
        if (errorEndpointBuilder == null) {
            return errorEndpoint;
        } else {
            return (RuleDetailMessage) errorEndpointBuilder.getMessage();
        }
    }

    /**
     * Null is rejected on the plain path; bit 32 is set on both paths.
     */
    public RuleConfigBuilder8 setErrorEndpoint(RuleDetailMessage value) {
        if (errorEndpointBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            errorEndpoint = value;
            onChanged();
            if (DynamicRulesManager_Factory.BuilderMarker != 0) {
                errorEndpointBuilder.setMessage(value);
            }
        } else {
            errorEndpointBuilder.setMessage(value);
        }
        bitField |= 32;
        return this;
    }

    /**
     * Takes a snapshot of builderForValue by building it here.
     */
    public RuleConfigBuilder8 setErrorEndpoint(
            BatchStatsBuilder builderForValue) {
        if (errorEndpointBuilder == null) {
            errorEndpoint = builderForValue.build();
            onChanged();
            if (DynamicRulesManager_Factory.BuilderMarker != 0) {
                errorEndpointBuilder.setMessage(builderForValue.build());
            }
        } else {
            errorEndpointBuilder.setMessage(builderForValue.build());
        }
        bitField |= 32;
        return this;
    }

    /**
     * Present and non-default means merge through a RuleDetailMessage builder; otherwise value
     * replaces the field.
     */
    public RuleConfigBuilder8 mergeErrorEndpoint(RuleDetailMessage value) {
        int marker = DynamicRulesManager_Factory.BuilderMarker;
        if (errorEndpointBuilder == null) {
            if (((bitField & 32) == 32) &&
                    errorEndpoint !=
                            RuleDetailMessage.getDefaultInstance()) {
                errorEndpoint =
                        RuleDetailMessage.newBuilder(errorEndpoint).mergeFrom(value)
                                .buildPartial();
                if (marker != 0) {
                    errorEndpoint = value;
                }
            } else {
                errorEndpoint = value;
            }
            onChanged();
            if (marker != 0) {
                errorEndpointBuilder.mergeFrom(value);
            }
        } else {
            errorEndpointBuilder.mergeFrom(value);
        }
        bitField |= 32;
        return this;
    }

    /**
     * Restores the default RuleDetailMessage and clears bit 32.
     */
    public RuleConfigBuilder8 clearErrorEndpoint() {
        if (errorEndpointBuilder == null) {
            errorEndpoint = RuleDetailMessage.getDefaultInstance();
            onChanged();
            if (DynamicRulesManager_Factory.BuilderMarker != 0) {
                errorEndpointBuilder.clear();
            }
        } else {
            errorEndpointBuilder.clear();
        }
        bitField = (bitField & ~32);
        return this;
    }

    /**
     * Sets bit 32 before switching to builder mode and returning the nested builder.
     */
    public BatchStatsBuilder getErrorEndpointBuilder() {
        bitField |= 32;
        onChanged();
        return (BatchStatsBuilder)
                errorEndpointFieldBuilder().getBuilder();
    }

    /**
     * Read-only access without forcing builder mode.
     */
    public BatchStatsOrBuilder getErrorEndpointOrBuilder() {
        if (errorEndpointBuilder != null) {
            return errorEndpointBuilder.getMessageOrBuilder();
        } else {
            return errorEndpoint;
        }
    }

    /**
     * Moves the error endpoint into a SingleFieldBuilder on first call and nulls the plain field.
     */
    private SingleFieldBuilder<RuleDetailMessage, BatchStatsBuilder,
            BatchStatsOrBuilder> errorEndpointFieldBuilder() {
        if (errorEndpointBuilder == null) {
            errorEndpointBuilder = new SingleFieldBuilder<RuleDetailMessage,
                    BatchStatsBuilder, BatchStatsOrBuilder>(
                    errorEndpoint, getParentForChildren(), isClean());
            errorEndpoint = null;
        }
        return errorEndpointBuilder;
    }

    /**
     * Timeout endpoint value while no field builder exists; presence is bit 64, the highest bit
     * that maps one to one into the message.
     */
    private RuleDetailMessage
            timeoutEndpoint =
            RuleDetailMessage.getDefaultInstance();
    private SingleFieldBuilder<RuleDetailMessage, BatchStatsBuilder,
            BatchStatsOrBuilder> timeoutEndpointBuilder;

    public boolean hasTimeoutEndpoint() {
        return ((bitField & 64) == 64);
    }

    /**
     * Builder first, then plain field.
     */
    public RuleDetailMessage getTimeoutEndpoint() {
        if (timeoutEndpointBuilder == null) {
            return timeoutEndpoint;
        } else {
            return (RuleDetailMessage) timeoutEndpointBuilder.getMessage();
        }
    }

    /**
     * Null is rejected on the plain path; bit 64 is set on both paths.
     */
    public RuleConfigBuilder8 setTimeoutEndpoint(RuleDetailMessage value) {
        if (timeoutEndpointBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            timeoutEndpoint = value;
            onChanged();
            if (DynamicRulesManager_Factory.BuilderMarker != 0) {
                timeoutEndpointBuilder.setMessage(value);
            }
        } else {
            timeoutEndpointBuilder.setMessage(value);
        }
        bitField |= 64;
        return this;
    }

    /**
     * Takes a snapshot of builderForValue by building it here.
     */
    public RuleConfigBuilder8 setTimeoutEndpoint(
            BatchStatsBuilder builderForValue) {
        if (timeoutEndpointBuilder == null) {
            timeoutEndpoint = builderForValue.build();
            onChanged();
            if (DynamicRulesManager_Factory.BuilderMarker != 0) {
                timeoutEndpointBuilder.setMessage(builderForValue.build());
            }
        } else {
            timeoutEndpointBuilder.setMessage(builderForValue.build());
        }
        bitField |= 64;
        return this;
    }

    /**
     * Present and non-default means merge through a RuleDetailMessage builder; otherwise value
     * replaces the field.
     */
    public RuleConfigBuilder8 mergeTimeoutEndpoint(RuleDetailMessage value) {
        int marker = DynamicRulesManager_Factory.BuilderMarker;
        if (timeoutEndpointBuilder == null) {
            if (((bitField & 64) == 64) &&
                    timeoutEndpoint !=
                            RuleDetailMessage.getDefaultInstance()) {
                timeoutEndpoint =
                        RuleDetailMessage.newBuilder(timeoutEndpoint).mergeFrom(value)
                                .buildPartial();
                if (marker != 0) {
                    timeoutEndpoint = value;
                }
            } else {
                timeoutEndpoint = value;
            }
            onChanged();
            if (marker != 0) {
                timeoutEndpointBuilder.mergeFrom(value);
            }
        } else {
            timeoutEndpointBuilder.mergeFrom(value);
        }
        bitField |= 64;
        return this;
    }

    /**
     * Restores the default RuleDetailMessage and clears bit 64.
     */
    public RuleConfigBuilder8 clearTimeoutEndpoint() {
        if (timeoutEndpointBuilder == null) {
            timeoutEndpoint =
                    RuleDetailMessage.getDefaultInstance();
            onChanged();
            if (DynamicRulesManager_Factory.BuilderMarker != 0) {
                timeoutEndpointBuilder.clear();
            }
        } else {
            timeoutEndpointBuilder.clear();
        }
        bitField = (bitField & ~64);
        return this;
    }

    /**
     * Sets bit 64 before switching to builder mode and returning the nested builder.
     */
    public BatchStatsBuilder getTimeoutEndpointBuilder() {
        bitField |= 64;
        onChanged();
        return (BatchStatsBuilder)
                timeoutEndpointFieldBuilder().getBuilder();
    }

    /**
     * Read-only access without forcing builder mode.
     */
    public BatchStatsOrBuilder getTimeoutEndpointOrBuilder() {
        if (timeoutEndpointBuilder != null) {
            return timeoutEndpointBuilder.getMessageOrBuilder();
        } else {
            return timeoutEndpoint;
        }
    }

    /**
     * Moves the timeout endpoint into a SingleFieldBuilder on first call and nulls the plain
     * field.
     */
    private SingleFieldBuilder<RuleDetailMessage, BatchStatsBuilder,
            BatchStatsOrBuilder> timeoutEndpointFieldBuilder() {
        if (timeoutEndpointBuilder == null) {
            timeoutEndpointBuilder = new SingleFieldBuilder<RuleDetailMessage,
                    BatchStatsBuilder, BatchStatsOrBuilder>(
                    timeoutEndpoint, getParentForChildren(), isClean());
            timeoutEndpoint = null;
        }
        return timeoutEndpointBuilder;
    }

    /**
     * Starts as the shared immutable empty list; bit 128 says whether it has been replaced by a
     * private ArrayList.
     */
    private List<RuleConfig5> ruleList =
            Collections.emptyList();

    /**
     * Copy-on-write guard run before every in-place edit: with bit 128 clear, the contents are
     * copied into a new ArrayList and the bit set. Example: after mergeFromRuleConfig adopts
     * another message's list, the first add here copies it so that message stays unchanged.
     */
    private void ensureRuleListIsMutable() {
        if (!((bitField & 128) == 128)) {
            ruleList =
                    new ArrayList<RuleConfig5>(
                            ruleList);
            bitField |= 128;
        }
    }

    /**
     * Once ruleListFieldBuilder creates it, it owns the elements and ruleList is null.
     */
    private RepeatedFieldBuilder<RuleConfig5, RuleConfigBuilder7, RuleConfigOrBuilder5> ruleListBuilder;

    /**
     * A read-only view in both modes, so callers cannot edit around the copy-on-write guard.
     */
    public List<RuleConfig5> getRuleList() {
        if (ruleListBuilder == null) {
            return Collections.unmodifiableList(ruleList);
        } else {
            return ruleListBuilder.getMessageList();
        }
    }

    /**
     * Counts the elements from whichever storage is active.
     */
    public int getRuleListCount() {
        if (ruleListBuilder == null) {
            return ruleList.size();
        } else {
            return ruleListBuilder.getCount();
        }
    }

    /**
     * index must lie from 0 to count minus 1; on the plain path List.get throws
     * IndexOutOfBoundsException otherwise.
     */
    public RuleConfig5 getRuleList(int index) {
        if (ruleListBuilder == null) {
            return ruleList.get(index);
        } else {
            return ruleListBuilder.getMessage(index);
        }
    }

    /**
     * Replaces one element. The list is made private before set, so a list shared with a built
     * message is never written.
     */
    public RuleConfigBuilder8 setRuleList(
            int index, RuleConfig5 value) {
        if (ruleListBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureRuleListIsMutable();
            ruleList.set(index, value);
            onChanged();
            if (DynamicRulesManager_Factory.BuilderMarker == 0)
                return this;
        }
        ruleListBuilder.setMessage(index, value);
        return this;
    }

    /**
     * Builds builderForValue at once and stores the resulting RuleConfig5.
     */
    public RuleConfigBuilder8 setRuleList(
            int index, RuleConfigBuilder7 builderForValue) {
        if (ruleListBuilder == null) {
            ensureRuleListIsMutable();
            ruleList.set(index, builderForValue.build());
            onChanged();
            if (DynamicRulesManager_Factory.BuilderMarker == 0)
                return this;
        }
        ruleListBuilder.setMessage(index, builderForValue.build());
        return this;
    }

    /**
     * Appends at the end; null is rejected before the list is copied.
     */
    public RuleConfigBuilder8 addRuleList(RuleConfig5 value) {
        if (ruleListBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureRuleListIsMutable();
            ruleList.add(value);
            onChanged();
            if (DynamicRulesManager_Factory.BuilderMarker == 0)
                return this;
        }
        ruleListBuilder.addMessage(value);
        return this;
    }

    /**
     * Inserts at index, shifting later elements up by one; index may equal the count to append.
     */
    public RuleConfigBuilder8 addRuleList(
            int index, RuleConfig5 value) {
        if (ruleListBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureRuleListIsMutable();
            ruleList.add(index, value);
            onChanged();
            if (DynamicRulesManager_Factory.BuilderMarker == 0)
                return this;
        }
        ruleListBuilder.addMessage(index, value);
        return this;
    }

    /**
     * Appends a snapshot built from builderForValue.
     */
    public RuleConfigBuilder8 addRuleList(
            RuleConfigBuilder7 builderForValue) {
        if (ruleListBuilder == null) {
            ensureRuleListIsMutable();
            ruleList.add(builderForValue.build());
            onChanged();
            if (DynamicRulesManager_Factory.BuilderMarker == 0)
                return this;
        }
        ruleListBuilder.addMessage(builderForValue.build());
        return this;
    }

    public RuleConfigBuilder8 addRuleList(
            int index, RuleConfigBuilder7 builderForValue) {
        if (ruleListBuilder == null) {
            ensureRuleListIsMutable();
            ruleList.add(index, builderForValue.build());
            onChanged();
            if (DynamicRulesManager_Factory.BuilderMarker == 0)
                return this;
        }
        ruleListBuilder.addMessage(index, builderForValue.build());
        return this;
    }

    /**
     * The superclass addAll helper writes into the private copy made just before.
     */
    public RuleConfigBuilder8 addAllRuleList(
            Iterable<? extends RuleConfig5> values) {
        if (ruleListBuilder == null) {
            ensureRuleListIsMutable();
            addAll(
                    values, ruleList);
            onChanged();
            if (DynamicRulesManager_Factory.BuilderMarker == 0)
                return this;
        }
        ruleListBuilder.addAllMessages(values);
        return this;
    }

    /**
     * Goes back to the shared empty list and drops bit 128 instead of clearing in place, so a list
     * shared with a built message keeps its elements.
     */
    public RuleConfigBuilder8 clearRuleList() {
        if (ruleListBuilder == null) {
            ruleList = Collections.emptyList();
            bitField = (bitField & ~128);
            onChanged();
            if (DynamicRulesManager_Factory.BuilderMarker == 0)
                return this;
        }
        ruleListBuilder.clear();
        return this;
    }

    /**
     * Removes the element at index, shifting later ones down; the list is copied first if it is
     * shared.
     */
    public RuleConfigBuilder8 removeRuleList(int index) {
        if (ruleListBuilder == null) {
            ensureRuleListIsMutable();
            ruleList.remove(index);
            onChanged();
            if (DynamicRulesManager_Factory.BuilderMarker == 0)
                return this;
        }
        ruleListBuilder.remove(index);
        return this;
    }

    /**
     * Forces the whole list into builder mode and returns the element's builder; edits through it
     * show up in this list and notify this builder.
     */
    public RuleConfigBuilder7 getRuleListBuilder(
            int index) {
        return (RuleConfigBuilder7) ruleListFieldBuilder().getBuilder(index);
    }

    /**
     * Read-only element view without forcing builder mode.
     */
    public RuleConfigOrBuilder5 getRuleListOrBuilder(
            int index) {
        if (ruleListBuilder == null) {
            return ruleList.get(index);
        } else {
            return ruleListBuilder.getMessageOrBuilder(index);
        }
    }

    /**
     * Read-only view of all elements, from the field builder when one exists.
     */
    public List<? extends RuleConfigOrBuilder5>
    getRuleListOrBuilderList() {
        if (ruleListBuilder != null) {
            return ruleListBuilder.getMessageOrBuilderList();
        } else {
            return Collections.unmodifiableList(ruleList);
        }
    }

    /**
     * Appends a default RuleConfig5 and returns its builder, switching the list to builder mode.
     */
    public RuleConfigBuilder7 addRuleListBuilder() {
        return (RuleConfigBuilder7)
                ruleListFieldBuilder().addBuilder(
                        RuleConfig5.getDefaultInstance());
    }

    /**
     * Inserts a default RuleConfig5 at index and returns its builder.
     */
    public RuleConfigBuilder7 addRuleListBuilder(
            int index) {
        return (RuleConfigBuilder7) ruleListFieldBuilder().addBuilder(
                index, RuleConfig5.getDefaultInstance());
    }

    /**
     * Forces builder mode and returns builders for every element.
     */
    public List<RuleConfigBuilder7>
    getRuleListBuilderList() {
        return ruleListFieldBuilder().getBuilderList();
    }

    /**
     * Hands the current list to a new RepeatedFieldBuilder together with whether bit 128 marks it
     * as privately owned, so the builder knows whether it must copy before editing; ruleList is
     * then nulled.
     */
    private RepeatedFieldBuilder<RuleConfig5, RuleConfigBuilder7, RuleConfigOrBuilder5> ruleListFieldBuilder() {
        if (ruleListBuilder == null) {
            ruleListBuilder = new RepeatedFieldBuilder<RuleConfig5, RuleConfigBuilder7, RuleConfigOrBuilder5>(
                    ruleList, ((bitField & 128)
                            == 128),
                    getParentForChildren(),
                    isClean());
            ruleList = null;
        }
        return ruleListBuilder;
    }

    /**
     * Match list, shared empty list at first; bit 256 marks a private ArrayList.
     */
    private List<RuleBinding> matchList =
            Collections.emptyList();

    /**
     * Copy-on-write guard for the match list, keyed on bit 256.
     */
    private void ensureMatchListIsMutable() {
        if (!((bitField & 256) == 256)) {
            matchList =
                    new ArrayList<RuleBinding>(
                            matchList);
            bitField |= 256;
        }
    }

    /**
     * Once created, owns the match elements and matchList is null.
     */
    private RepeatedFieldBuilder<RuleBinding, ResourceRecordBuilder, MatchOrBuilder> matchListBuilder;

    /**
     * A read-only view in both modes.
     */
    public List<RuleBinding> getMatchList() {
        if (matchListBuilder == null) {
            return Collections.unmodifiableList(matchList);
        } else {
            return matchListBuilder.getMessageList();
        }
    }

    /**
     * Counts from whichever storage is active.
     */
    public int getMatchListCount() {
        if (matchListBuilder == null) {
            return matchList.size();
        } else {
            return matchListBuilder.getCount();
        }
    }

    /**
     * index must lie from 0 to count minus 1.
     */
    public RuleBinding getMatchList(int index) {
        if (matchListBuilder == null) {
            return matchList.get(index);
        } else {
            return matchListBuilder.getMessage(index);
        }
    }

    /**
     * Copies a shared list before replacing the element at index.
     */
    public RuleConfigBuilder8 setMatchList(
            int index, RuleBinding value) {
        if (matchListBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureMatchListIsMutable();
            matchList.set(index, value);
            onChanged();
            if (DynamicRulesManager_Factory.BuilderMarker == 0)
                return this;
        }
        matchListBuilder.setMessage(index, value);
        return this;
    }

    /**
     * Stores a snapshot built from builderForValue at index.
     */
    public RuleConfigBuilder8 setMatchList(
            int index, ResourceRecordBuilder builderForValue) {
        if (matchListBuilder == null) {
            ensureMatchListIsMutable();
            matchList.set(index, builderForValue.build());
            onChanged();
            if (DynamicRulesManager_Factory.BuilderMarker == 0)
                return this;
        }
        matchListBuilder.setMessage(index, builderForValue.build());
        return this;
    }

    /**
     * Appends after rejecting null.
     */
    public RuleConfigBuilder8 addMatchList(RuleBinding value) {
        if (matchListBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureMatchListIsMutable();
            matchList.add(value);
            onChanged();
            if (DynamicRulesManager_Factory.BuilderMarker == 0)
                return this;
        }
        matchListBuilder.addMessage(value);
        return this;
    }

    /**
     * Inserts at index, shifting later elements up.
     */
    public RuleConfigBuilder8 addMatchList(
            int index, RuleBinding value) {
        if (matchListBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureMatchListIsMutable();
            matchList.add(index, value);
            onChanged();
            if (DynamicRulesManager_Factory.BuilderMarker == 0)
                return this;
        }
        matchListBuilder.addMessage(index, value);
        return this;
    }

    /**
     * Appends a snapshot built from builderForValue.
     */
    public RuleConfigBuilder8 addMatchList(
            ResourceRecordBuilder builderForValue) {
        if (matchListBuilder == null) {
            ensureMatchListIsMutable();
            matchList.add(builderForValue.build());
            onChanged();
            if (DynamicRulesManager_Factory.BuilderMarker == 0)
                return this;
        }
        matchListBuilder.addMessage(builderForValue.build());
        return this;
    }

    /**
     * Inserts a snapshot built from builderForValue at index.
     */
    public RuleConfigBuilder8 addMatchList(
            int index, ResourceRecordBuilder builderForValue) {
        if (matchListBuilder == null) {
            ensureMatchListIsMutable();
            matchList.add(index, builderForValue.build());
            onChanged();
            if (DynamicRulesManager_Factory.BuilderMarker == 0)
                return this;
        }
        matchListBuilder.addMessage(index, builderForValue.build());
        return this;
    }

    /**
     * Appends every value into the private copy.
     */
    public RuleConfigBuilder8 addAllMatchList(
            Iterable<? extends RuleBinding> values) {
        if (matchListBuilder == null) {
            ensureMatchListIsMutable();
            addAll(
                    values, matchList);
            onChanged();
            if (DynamicRulesManager_Factory.BuilderMarker == 0)
                return this;
        }
        matchListBuilder.addAllMessages(values);
        return this;
    }

    /**
     * Drops to the shared empty list and clears bit 256 so no shared list is emptied in place.
     */
    public RuleConfigBuilder8 clearMatchList() {
        if (matchListBuilder == null) {
            matchList = Collections.emptyList();
            bitField = (bitField & ~256);
            onChanged();
            if (DynamicRulesManager_Factory.BuilderMarker == 0)
                return this;
        }
        matchListBuilder.clear();
        return this;
    }

    /**
     * Removes at index after making the list private.
     */
    public RuleConfigBuilder8 removeMatchList(int index) {
        if (matchListBuilder == null) {
            ensureMatchListIsMutable();
            matchList.remove(index);
            onChanged();
            if (DynamicRulesManager_Factory.BuilderMarker == 0)
                return this;
        }
        matchListBuilder.remove(index);
        return this;
    }

    /**
     * Forces builder mode and returns the element's ResourceRecordBuilder.
     */
    public ResourceRecordBuilder getMatchListBuilder(
            int index) {
        return (ResourceRecordBuilder) matchListFieldBuilder().getBuilder(index);
    }

    /**
     * Read-only element view without forcing builder mode.
     */
    public MatchOrBuilder getMatchListOrBuilder(
            int index) {
        if (matchListBuilder == null) {
            return matchList.get(index);
        } else {
            return matchListBuilder.getMessageOrBuilder(index);
        }
    }

    /**
     * Read-only view of all match elements.
     */
    public List<? extends MatchOrBuilder>
    getMatchListOrBuilderList() {
        if (matchListBuilder != null) {
            return matchListBuilder.getMessageOrBuilderList();
        } else {
            return Collections.unmodifiableList(matchList);
        }
    }

    /**
     * Appends a default RuleBinding and returns its builder.
     */
    public ResourceRecordBuilder addMatchListBuilder() {
        return (ResourceRecordBuilder) matchListFieldBuilder().addBuilder(
                RuleBinding.getDefaultInstance());
    }

    /**
     * Inserts a default RuleBinding at index and returns its builder.
     */
    public ResourceRecordBuilder addMatchListBuilder(
            int index) {
        return (ResourceRecordBuilder) matchListFieldBuilder().addBuilder(
                index, RuleBinding.getDefaultInstance());
    }

    /**
     * Forces builder mode and returns all element builders.
     */
    public List<ResourceRecordBuilder>
    getMatchListBuilderList() {
        return matchListFieldBuilder().getBuilderList();
    }

    /**
     * Moves the match list into a RepeatedFieldBuilder, passing whether bit 256 marks it as owned,
     * then nulls matchList.
     */
    private RepeatedFieldBuilder<RuleBinding, ResourceRecordBuilder, MatchOrBuilder> matchListFieldBuilder() {
        if (matchListBuilder == null) {
            matchListBuilder = new RepeatedFieldBuilder<RuleBinding, ResourceRecordBuilder, MatchOrBuilder>(
                    matchList, ((bitField & 256)
                            == 256),
                    getParentForChildren(),
                    isClean());
            matchList = null;
        }
        return matchListBuilder;
    }

    /**
     * Condition list, shared empty list at first; bit 512 marks a private ArrayList.
     */
    private List<FlaggedNameMessage> conditionList =
            Collections.emptyList();

    /**
     * Copy-on-write guard for the condition list, keyed on bit 512.
     */
    private void ensureConditionListIsMutable() {
        if (!((bitField & 512) == 512)) {
            conditionList =
                    new ArrayList<FlaggedNameMessage>(
                            conditionList);
            bitField |= 512;
        }
    }

    /**
     * Once created, owns the condition elements and conditionList is null.
     */
    private RepeatedFieldBuilder<FlaggedNameMessage, FlaggedNameBuilder, FlaggedNameOrBuilder> conditionListBuilder;

    /**
     * A read-only view in both modes.
     */
    public List<FlaggedNameMessage> getConditionList() {
        if (conditionListBuilder == null) {
            return Collections.unmodifiableList(conditionList);
        } else {
            return conditionListBuilder.getMessageList();
        }
    }

    /**
     * Counts from whichever storage is active.
     */
    public int getConditionListCount() {
        if (conditionListBuilder == null) {
            return conditionList.size();
        } else {
            return conditionListBuilder.getCount();
        }
    }

    /**
     * index must lie from 0 to count minus 1.
     */
    public FlaggedNameMessage getConditionList(int index) {
        if (conditionListBuilder == null) {
            return conditionList.get(index);
        } else {
            return conditionListBuilder.getMessage(index);
        }
    }

    /**
     * Copies a shared list before replacing the element at index.
     */
    public RuleConfigBuilder8 setConditionList(
            int index, FlaggedNameMessage value) {
        if (conditionListBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureConditionListIsMutable();
            conditionList.set(index, value);
            onChanged();
            if (DynamicRulesManager_Factory.BuilderMarker == 0)
                return this;
        }
        conditionListBuilder.setMessage(index, value);
        return this;
    }

    /**
     * Stores a snapshot built from builderForValue at index.
     */
    public RuleConfigBuilder8 setConditionList(
            int index, FlaggedNameBuilder builderForValue) {
        if (conditionListBuilder == null) {
            ensureConditionListIsMutable();
            conditionList.set(index, builderForValue.build());
            onChanged();
            if (DynamicRulesManager_Factory.BuilderMarker == 0)
                return this;
        }
        conditionListBuilder.setMessage(index, builderForValue.build());
        return this;
    }

    /**
     * Appends after rejecting null.
     */
    public RuleConfigBuilder8 addConditionList(FlaggedNameMessage value) {
        if (conditionListBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureConditionListIsMutable();
            conditionList.add(value);
            onChanged();
            if (DynamicRulesManager_Factory.BuilderMarker == 0)
                return this;
        }
        conditionListBuilder.addMessage(value);
        return this;
    }

    /**
     * Inserts at index, shifting later elements up.
     */
    public RuleConfigBuilder8 addConditionList(
            int index, FlaggedNameMessage value) {
        if (conditionListBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureConditionListIsMutable();
            conditionList.add(index, value);
            onChanged();
            if (DynamicRulesManager_Factory.BuilderMarker == 0)
                return this;
        }
        conditionListBuilder.addMessage(index, value);
        return this;
    }

    /**
     * Appends a snapshot built from builderForValue.
     */
    public RuleConfigBuilder8 addConditionList(
            FlaggedNameBuilder builderForValue) {
        if (conditionListBuilder == null) {
            ensureConditionListIsMutable();
            conditionList.add(builderForValue.build());
            onChanged();
            if (DynamicRulesManager_Factory.BuilderMarker == 0)
                return this;
        }
        conditionListBuilder.addMessage(builderForValue.build());
        return this;
    }

    /**
     * Inserts a snapshot built from builderForValue at index.
     */
    public RuleConfigBuilder8 addConditionList(
            int index, FlaggedNameBuilder builderForValue) {
        if (conditionListBuilder == null) {
            ensureConditionListIsMutable();
            conditionList.add(index, builderForValue.build());
            onChanged();
            if (DynamicRulesManager_Factory.BuilderMarker == 0)
                return this;
        }
        conditionListBuilder.addMessage(index, builderForValue.build());
        return this;
    }

    /**
     * Appends every value into the private copy.
     */
    public RuleConfigBuilder8 addAllConditionList(
            Iterable<? extends FlaggedNameMessage> values) {
        if (conditionListBuilder == null) {
            ensureConditionListIsMutable();
            addAll(
                    values, conditionList);
            onChanged();
            if (DynamicRulesManager_Factory.BuilderMarker == 0)
                return this;
        }
        conditionListBuilder.addAllMessages(values);
        return this;
    }

    /**
     * Drops to the shared empty list and clears bit 512.
     */
    public RuleConfigBuilder8 clearConditionList() {
        if (conditionListBuilder == null) {
            conditionList = Collections.emptyList();
            bitField = (bitField & ~512);
            onChanged();
            if (DynamicRulesManager_Factory.BuilderMarker == 0)
                return this;
        }
        conditionListBuilder.clear();
        return this;
    }

    /**
     * Removes at index after making the list private.
     */
    public RuleConfigBuilder8 removeConditionList(int index) {
        if (conditionListBuilder == null) {
            ensureConditionListIsMutable();
            conditionList.remove(index);
            onChanged();
            if (DynamicRulesManager_Factory.BuilderMarker == 0)
                return this;
        }
        conditionListBuilder.remove(index);
        return this;
    }

    /**
     * Forces builder mode and returns the element's FlaggedNameBuilder.
     */
    public FlaggedNameBuilder getConditionListBuilder(
            int index) {
        return (FlaggedNameBuilder) conditionListFieldBuilder().getBuilder(index);
    }

    /**
     * Read-only element view without forcing builder mode.
     */
    public FlaggedNameOrBuilder getConditionListOrBuilder(
            int index) {
        if (conditionListBuilder == null) {
            return conditionList.get(index);
        } else {
            return conditionListBuilder.getMessageOrBuilder(index);
        }
    }

    /**
     * Read-only view of all condition elements.
     */
    public List<? extends FlaggedNameOrBuilder>
    getConditionListOrBuilderList() {
        if (conditionListBuilder != null) {
            return conditionListBuilder.getMessageOrBuilderList();
        } else {
            return Collections.unmodifiableList(conditionList);
        }
    }

    /**
     * Appends a default FlaggedNameMessage and returns its builder.
     */
    public FlaggedNameBuilder addConditionListBuilder() {
        return (FlaggedNameBuilder) conditionListFieldBuilder().addBuilder(
                FlaggedNameMessage.getDefaultInstance());
    }

    /**
     * Inserts a default FlaggedNameMessage at index and returns its builder.
     */
    public FlaggedNameBuilder addConditionListBuilder(
            int index) {
        return (FlaggedNameBuilder) conditionListFieldBuilder().addBuilder(
                index, FlaggedNameMessage.getDefaultInstance());
    }

    /**
     * Forces builder mode and returns all element builders.
     */
    public List<FlaggedNameBuilder>
    getConditionListBuilderList() {
        return conditionListFieldBuilder().getBuilderList();
    }

    /**
     * Moves the condition list into a RepeatedFieldBuilder, passing whether bit 512 marks it as
     * owned, then nulls conditionList.
     */
    private RepeatedFieldBuilder<FlaggedNameMessage, FlaggedNameBuilder, FlaggedNameOrBuilder> conditionListFieldBuilder() {
        if (conditionListBuilder == null) {
            conditionListBuilder = new RepeatedFieldBuilder<FlaggedNameMessage, FlaggedNameBuilder, FlaggedNameOrBuilder>(
                    conditionList, ((bitField & 512)
                            == 512),
                    getParentForChildren(),
                    isClean());
            conditionList = null;
        }
        return conditionListBuilder;
    }

    /**
     * Settings value while no field builder exists; presence is bit 1024 here and bit 128 in the
     * built message.
     */
    private NameListMessage settings = NameListMessage.getDefaultInstance();
    private SingleFieldBuilder<NameListMessage, NameListBuilder,
            NameListOrBuilder> settingsBuilder;

    /**
     * Bit 1024 is set by the setters, mergeSettings and getSettingsBuilder.
     */
    public boolean hasSettings() {
        return ((bitField & 1024) == 1024);
    }

    /**
     * Builder first, then plain field.
     */
    public NameListMessage getSettings() {
        if (settingsBuilder == null) {
            return settings;
        } else {
            return (NameListMessage) settingsBuilder.getMessage();
        }
    }

    /**
     * Null is rejected on the plain path; bit 1024 is set on both paths.
     */
    public RuleConfigBuilder8 setSettings(NameListMessage value) {
        if (settingsBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            settings = value;
            onChanged();
            if (DynamicRulesManager_Factory.BuilderMarker != 0) {
                settingsBuilder.setMessage(value);
            }
        } else {
            settingsBuilder.setMessage(value);
        }
        bitField |= 1024;
        return this;
    }

    /**
     * Takes a snapshot of builderForValue by building it here.
     */
    public RuleConfigBuilder8 setSettings(
            NameListBuilder builderForValue) {
        if (settingsBuilder == null) {
            settings = builderForValue.build();
            onChanged();
            if (DynamicRulesManager_Factory.BuilderMarker != 0) {
                settingsBuilder.setMessage(builderForValue.build());
            }
        } else {
            settingsBuilder.setMessage(builderForValue.build());
        }
        bitField |= 1024;
        return this;
    }

    /**
     * Present and non-default means merge through a NameListMessage builder; otherwise value
     * replaces the field. mergeFromRuleConfig feeds this from the other message's policy field.
     */
    public RuleConfigBuilder8 mergeSettings(NameListMessage value) {
        int marker = DynamicRulesManager_Factory.BuilderMarker;
        if (settingsBuilder == null) {
            if (((bitField & 1024) == 1024) &&
                    settings != NameListMessage.getDefaultInstance()) {
                settings =
                        NameListMessage.newBuilder(settings).mergeFrom(value)
                                .buildPartial();
                if (marker != 0) {
                    settings = value;
                }
            } else {
                settings = value;
            }
            onChanged();
            if (marker != 0) {
                settingsBuilder.mergeFrom(value);
            }
        } else {
            settingsBuilder.mergeFrom(value);
        }
        bitField |= 1024;
        return this;
    }

    /**
     * Restores the default NameListMessage and clears bit 1024.
     */
    public RuleConfigBuilder8 clearSettings() {
        if (settingsBuilder == null) {
            settings = NameListMessage.getDefaultInstance();
            onChanged();
            if (DynamicRulesManager_Factory.BuilderMarker != 0) {
                settingsBuilder.clear();
            }
        } else {
            settingsBuilder.clear();
        }
        bitField = (bitField & ~1024);
        return this;
    }

    /**
     * Sets bit 1024 before switching to builder mode and returning the nested builder.
     */
    public NameListBuilder getSettingsBuilder() {
        bitField |= 1024;
        onChanged();
        return (NameListBuilder) settingsFieldBuilder().getBuilder();
    }

    /**
     * Read-only access without forcing builder mode.
     */
    public NameListOrBuilder getSettingsOrBuilder() {
        if (settingsBuilder != null) {
            return settingsBuilder.getMessageOrBuilder();
        } else {
            return settings;
        }
    }

    /**
     * Moves settings into a SingleFieldBuilder on first call and nulls the plain field.
     */
    private SingleFieldBuilder<NameListMessage, NameListBuilder,
            NameListOrBuilder> settingsFieldBuilder() {
        if (settingsBuilder == null) {
            settingsBuilder = new SingleFieldBuilder<NameListMessage,
                    NameListBuilder, NameListOrBuilder>(
                    settings, getParentForChildren(), isClean());
            settings = null;
        }
        return settingsBuilder;
    }

    /**
     * Policy value while no field builder exists; presence is bit 2048 here and bit 256 in the
     * built message.
     */
    private RuleConfig6 policy =
            RuleConfig6.getDefaultInstance();
    private SingleFieldBuilder<RuleConfig6, RuleConfigBuilder4,
            RuleConfigOrBuilder6>
            policyBuilder;

    /**
     * Bit 2048 is set by the setters, mergePolicy and getPolicyBuilder.
     */
    public boolean hasPolicy() {
        return ((bitField & 2048) == 2048);
    }

    /**
     * Builder first, then plain field.
     */
    public RuleConfig6 getPolicy() {
        if (policyBuilder == null) {
            return policy;
        } else {
            return (RuleConfig6) policyBuilder.getMessage();
        }
    }

    /**
     * Null is rejected on the plain path; bit 2048 is set on both paths.
     */
    public RuleConfigBuilder8 setPolicy(RuleConfig6 value) {
        if (policyBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            policy = value;
            onChanged();
            if (DynamicRulesManager_Factory.BuilderMarker != 0) {
                policyBuilder.setMessage(value);
            }
        } else {
            policyBuilder.setMessage(value);
        }
        bitField |= 2048;
        return this;
    }

    /**
     * Takes a snapshot of builderForValue by building it here.
     */
    public RuleConfigBuilder8 setPolicy(
            RuleConfigBuilder4 builderForValue) {
        if (policyBuilder == null) {
            policy = builderForValue.build();
            onChanged();
            if (DynamicRulesManager_Factory.BuilderMarker != 0) {
                policyBuilder.setMessage(builderForValue.build());
            }
        } else {
            policyBuilder.setMessage(builderForValue.build());
        }
        bitField |= 2048;
        return this;
    }

    /**
     * Present and non-default means merge through a builder made by RuleConfig6.newBuilderFrom;
     * otherwise value replaces the field. mergeFromRuleConfig feeds this from the other message's
     * options field.
     */
    public RuleConfigBuilder8 mergePolicy(RuleConfig6 value) {
        int marker = DynamicRulesManager_Factory.BuilderMarker;
        if (policyBuilder == null) {
            if (((bitField & 2048) == 2048) &&
                    policy != RuleConfig6.getDefaultInstance()) {
                policy =
                        RuleConfig6.newBuilderFrom(policy).mergeFrom(value)
                                .buildPartial();
                if (marker != 0) {
                    policy = value;
                }
            } else {
                policy = value;
            }
            onChanged();
            if (marker != 0) {
                policyBuilder.mergeFrom(value);
            }
        } else {
            policyBuilder.mergeFrom(value);
        }
        bitField |= 2048;
        return this;
    }

    /**
     * Restores the default RuleConfig6 and clears bit 2048.
     */
    public RuleConfigBuilder8 clearPolicy() {
        if (policyBuilder == null) {
            policy = RuleConfig6.getDefaultInstance();
            onChanged();
            if (DynamicRulesManager_Factory.BuilderMarker != 0) {
                policyBuilder.clear();
            }
        } else {
            policyBuilder.clear();
        }
        bitField = (bitField & ~2048);
        return this;
    }

    /**
     * Sets bit 2048 before switching to builder mode and returning the nested builder.
     */
    public RuleConfigBuilder4 getPolicyBuilder() {
        bitField |= 2048;
        onChanged();
        return (RuleConfigBuilder4) policyFieldBuilder().getBuilder();
    }

    /**
     * Read-only access without forcing builder mode.
     */
    public RuleConfigOrBuilder6 getPolicyOrBuilder() {
        if (policyBuilder != null) {
            return (RuleConfigOrBuilder6) policyBuilder.getMessageOrBuilder();
        } else {
            return policy;
        }
    }

    /**
     * Moves the policy into a SingleFieldBuilder on first call and nulls the plain field.
     */
    private SingleFieldBuilder<RuleConfig6, RuleConfigBuilder4,
            RuleConfigOrBuilder6>
    policyFieldBuilder() {
        if (policyBuilder == null) {
            policyBuilder = new SingleFieldBuilder<RuleConfig6, RuleConfigBuilder4,
                    RuleConfigOrBuilder6>(
                    policy, getParentForChildren(), isClean());
            policy = null;
        }
        return policyBuilder;
    }

    /**
     * Name-value pair list, shared empty list at first; bit 4096 marks a private ArrayList.
     */
    private List<Common.NameValuePair> pairList =
            Collections.emptyList();

    /**
     * Copy-on-write guard for the pair list, keyed on bit 4096.
     */
    private void ensurePairListIsMutable() {
        if (!((bitField & 4096) == 4096)) {
            pairList =
                    new ArrayList<Common.NameValuePair>(
                            pairList);
            bitField |= 4096;
        }
    }

    /**
     * Once created, owns the pair elements and pairList is null.
     */
    private RepeatedFieldBuilder<Common.NameValuePair, Common.NameValuePair.Builder, Common.NameValuePairOrBuilder> pairListBuilder;

    /**
     * A read-only view in both modes.
     */
    public List<Common.NameValuePair> getPairList() {
        if (pairListBuilder == null) {
            return Collections.unmodifiableList(pairList);
        } else {
            return pairListBuilder.getMessageList();
        }
    }

    /**
     * Counts from whichever storage is active.
     */
    public int getPairListCount() {
        if (pairListBuilder == null) {
            return pairList.size();
        } else {
            return pairListBuilder.getCount();
        }
    }

    /**
     * index must lie from 0 to count minus 1.
     */
    public Common.NameValuePair getPairList(int index) {
        if (pairListBuilder == null) {
            return pairList.get(index);
        } else {
            return pairListBuilder.getMessage(index);
        }
    }

    /**
     * Copies a shared list before replacing the element at index.
     */
    public RuleConfigBuilder8 setPairList(
            int index, Common.NameValuePair value) {
        if (pairListBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensurePairListIsMutable();
            pairList.set(index, value);
            onChanged();
            if (DynamicRulesManager_Factory.BuilderMarker == 0)
                return this;
        }
        pairListBuilder.setMessage(index, value);
        return this;
    }

    /**
     * Stores a snapshot built from builderForValue at index.
     */
    public RuleConfigBuilder8 setPairList(
            int index, Common.NameValuePair.Builder builderForValue) {
        if (pairListBuilder == null) {
            ensurePairListIsMutable();
            pairList.set(index, builderForValue.build());
            onChanged();
            if (DynamicRulesManager_Factory.BuilderMarker == 0)
                return this;
        }
        pairListBuilder.setMessage(index, builderForValue.build());
        return this;
    }

    /**
     * Appends after rejecting null.
     */
    public RuleConfigBuilder8 addPairList(Common.NameValuePair value) {
        if (pairListBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensurePairListIsMutable();
            pairList.add(value);
            onChanged();
            if (DynamicRulesManager_Factory.BuilderMarker == 0)
                return this;
        }
        pairListBuilder.addMessage(value);
        return this;
    }

    /**
     * Inserts at index, shifting later elements up.
     */
    public RuleConfigBuilder8 addPairList(
            int index, Common.NameValuePair value) {
        if (pairListBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensurePairListIsMutable();
            pairList.add(index, value);
            onChanged();
            if (DynamicRulesManager_Factory.BuilderMarker == 0)
                return this;
        }
        pairListBuilder.addMessage(index, value);
        return this;
    }

    /**
     * Appends a snapshot built from builderForValue.
     */
    public RuleConfigBuilder8 addPairList(
            Common.NameValuePair.Builder builderForValue) {
        if (pairListBuilder == null) {
            ensurePairListIsMutable();
            pairList.add(builderForValue.build());
            onChanged();
            if (DynamicRulesManager_Factory.BuilderMarker == 0)
                return this;
        }
        pairListBuilder.addMessage(builderForValue.build());
        return this;
    }

    /**
     * Inserts a snapshot built from builderForValue at index.
     */
    public RuleConfigBuilder8 addPairList(
            int index, Common.NameValuePair.Builder builderForValue) {
        if (pairListBuilder == null) {
            ensurePairListIsMutable();
            pairList.add(index, builderForValue.build());
            onChanged();
            if (DynamicRulesManager_Factory.BuilderMarker == 0)
                return this;
        }
        pairListBuilder.addMessage(index, builderForValue.build());
        return this;
    }

    /**
     * Appends every value into the private copy.
     */
    public RuleConfigBuilder8 addAllPairList(
            Iterable<? extends Common.NameValuePair> values) {
        if (pairListBuilder == null) {
            ensurePairListIsMutable();
            addAll(
                    values, pairList);
            onChanged();
            if (DynamicRulesManager_Factory.BuilderMarker == 0)
                return this;
        }
        pairListBuilder.addAllMessages(values);
        return this;
    }

    /**
     * Drops to the shared empty list and clears bit 4096.
     */
    public RuleConfigBuilder8 clearPairList() {
        if (pairListBuilder == null) {
            pairList = Collections.emptyList();
            bitField = (bitField & ~4096);
            onChanged();
            if (DynamicRulesManager_Factory.BuilderMarker == 0)
                return this;
        }
        pairListBuilder.clear();
        return this;
    }

    /**
     * Removes at index after making the list private.
     */
    public RuleConfigBuilder8 removePairList(int index) {
        if (pairListBuilder == null) {
            ensurePairListIsMutable();
            pairList.remove(index);
            onChanged();
            if (DynamicRulesManager_Factory.BuilderMarker == 0)
                return this;
        }
        pairListBuilder.remove(index);
        return this;
    }

    /**
     * Forces builder mode and returns the element's Common.NameValuePair.Builder.
     */
    public Common.NameValuePair.Builder getPairListBuilder(
            int index) {
        return (Common.NameValuePair.Builder) pairListFieldBuilder().getBuilder(index);
    }

    /**
     * Read-only element view without forcing builder mode.
     */
    public Common.NameValuePairOrBuilder getPairListOrBuilder(
            int index) {
        if (pairListBuilder == null) {
            return pairList.get(index);
        } else {
            return pairListBuilder.getMessageOrBuilder(index);
        }
    }

    /**
     * Read-only view of all pair elements.
     */
    public List<? extends Common.NameValuePairOrBuilder>
    getPairListOrBuilderList() {
        if (pairListBuilder != null) {
            return pairListBuilder.getMessageOrBuilderList();
        } else {
            return Collections.unmodifiableList(pairList);
        }
    }

    /**
     * Appends a default Common.NameValuePair and returns its builder.
     */
    public Common.NameValuePair.Builder addPairListBuilder() {
        return (Common.NameValuePair.Builder) pairListFieldBuilder().addBuilder(
                Common.NameValuePair.getDefaultInstance());
    }

    /**
     * Inserts a default Common.NameValuePair at index and returns its builder.
     */
    public Common.NameValuePair.Builder addPairListBuilder(
            int index) {
        return (Common.NameValuePair.Builder) pairListFieldBuilder().addBuilder(
                index, Common.NameValuePair.getDefaultInstance());
    }

    /**
     * Forces builder mode and returns all element builders.
     */
    public List<Common.NameValuePair.Builder>
    getPairListBuilderList() {
        return pairListFieldBuilder().getBuilderList();
    }

    /**
     * Moves the pair list into a RepeatedFieldBuilder, passing whether bit 4096 marks it as owned,
     * then nulls pairList.
     */
    private RepeatedFieldBuilder<Common.NameValuePair, Common.NameValuePair.Builder, Common.NameValuePairOrBuilder> pairListFieldBuilder() {
        if (pairListBuilder == null) {
            pairListBuilder = new RepeatedFieldBuilder<Common.NameValuePair, Common.NameValuePair.Builder, Common.NameValuePairOrBuilder>(
                    pairList, ((bitField & 4096)
                            == 4096),
                    getParentForChildren(),
                    isClean());
            pairList = null;
        }
        return pairListBuilder;
    }

    /**
     * Second list of RuleConfig5, kept apart from ruleList; bit 8192 marks a private ArrayList.
     */
    private List<RuleConfig5> exclusionList =
            Collections.emptyList();

    /**
     * Copy-on-write guard for the exclusion list, keyed on bit 8192.
     */
    private void ensureExclusionListIsMutable() {
        if (!((bitField & 8192) == 8192)) {
            exclusionList =
                    new ArrayList<RuleConfig5>(
                            exclusionList);
            bitField |= 8192;
        }
    }

    /**
     * Once created, owns the exclusion elements and exclusionList is null.
     */
    private RepeatedFieldBuilder<RuleConfig5, RuleConfigBuilder7, RuleConfigOrBuilder5> exclusionListBuilder;

    /**
     * A read-only view in both modes.
     */
    public List<RuleConfig5> getExclusionList() {
        if (exclusionListBuilder == null) {
            return Collections.unmodifiableList(exclusionList);
        } else {
            return exclusionListBuilder.getMessageList();
        }
    }

    /**
     * Counts from whichever storage is active.
     */
    public int getExclusionListCount() {
        if (exclusionListBuilder == null) {
            return exclusionList.size();
        } else {
            return exclusionListBuilder.getCount();
        }
    }

    /**
     * index must lie from 0 to count minus 1.
     */
    public RuleConfig5 getExclusionList(int index) {
        if (exclusionListBuilder == null) {
            return exclusionList.get(index);
        } else {
            return exclusionListBuilder.getMessage(index);
        }
    }

    /**
     * Copies a shared list before replacing the element at index.
     */
    public RuleConfigBuilder8 setExclusionList(
            int index, RuleConfig5 value) {
        if (exclusionListBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureExclusionListIsMutable();
            exclusionList.set(index, value);
            onChanged();
            if (DynamicRulesManager_Factory.BuilderMarker == 0)
                return this;
        }
        exclusionListBuilder.setMessage(index, value);
        return this;
    }

    /**
     * Stores a snapshot built from builderForValue at index.
     */
    public RuleConfigBuilder8 setExclusionList(
            int index, RuleConfigBuilder7 builderForValue) {
        if (exclusionListBuilder == null) {
            ensureExclusionListIsMutable();
            exclusionList.set(index, builderForValue.build());
            onChanged();
            if (DynamicRulesManager_Factory.BuilderMarker == 0)
                return this;
        }
        exclusionListBuilder.setMessage(index, builderForValue.build());
        return this;
    }

    /**
     * Appends after rejecting null.
     */
    public RuleConfigBuilder8 addExclusionList(RuleConfig5 value) {
        if (exclusionListBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureExclusionListIsMutable();
            exclusionList.add(value);
            onChanged();
            if (DynamicRulesManager_Factory.BuilderMarker == 0)
                return this;
        }
        exclusionListBuilder.addMessage(value);
        return this;
    }

    /**
     * Inserts at index, shifting later elements up.
     */
    public RuleConfigBuilder8 addExclusionList(
            int index, RuleConfig5 value) {
        if (exclusionListBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureExclusionListIsMutable();
            exclusionList.add(index, value);
            onChanged();
            if (DynamicRulesManager_Factory.BuilderMarker == 0)
                return this;
        }
        exclusionListBuilder.addMessage(index, value);
        return this;
    }

    /**
     * Appends a snapshot built from builderForValue.
     */
    public RuleConfigBuilder8 addExclusionList(
            RuleConfigBuilder7 builderForValue) {
        if (exclusionListBuilder == null) {
            ensureExclusionListIsMutable();
            exclusionList.add(builderForValue.build());
            onChanged();
            if (DynamicRulesManager_Factory.BuilderMarker == 0)
                return this;
        }
        exclusionListBuilder.addMessage(builderForValue.build());
        return this;
    }

    /**
     * Inserts a snapshot built from builderForValue at index.
     */
    public RuleConfigBuilder8 addExclusionList(
            int index, RuleConfigBuilder7 builderForValue) {
        if (exclusionListBuilder == null) {
            ensureExclusionListIsMutable();
            exclusionList.add(index, builderForValue.build());
            onChanged();
            if (DynamicRulesManager_Factory.BuilderMarker == 0)
                return this;
        }
        exclusionListBuilder.addMessage(index, builderForValue.build());
        return this;
    }

    /**
     * Appends every value into the private copy.
     */
    public RuleConfigBuilder8 addAllExclusionList(
            Iterable<? extends RuleConfig5> values) {
        if (exclusionListBuilder == null) {
            ensureExclusionListIsMutable();
            addAll(
                    values, exclusionList);
            onChanged();
            if (DynamicRulesManager_Factory.BuilderMarker == 0)
                return this;
        }
        exclusionListBuilder.addAllMessages(values);
        return this;
    }

    /**
     * Drops to the shared empty list and clears bit 8192.
     */
    public RuleConfigBuilder8 clearExclusionList() {
        if (exclusionListBuilder == null) {
            exclusionList = Collections.emptyList();
            bitField = (bitField & ~8192);
            onChanged();
            if (DynamicRulesManager_Factory.BuilderMarker == 0)
                return this;
        }
        exclusionListBuilder.clear();
        return this;
    }

    /**
     * Removes at index after making the list private.
     */
    public RuleConfigBuilder8 removeExclusionList(int index) {
        if (exclusionListBuilder == null) {
            ensureExclusionListIsMutable();
            exclusionList.remove(index);
            onChanged();
            if (DynamicRulesManager_Factory.BuilderMarker == 0)
                return this;
        }
        exclusionListBuilder.remove(index);
        return this;
    }

    /**
     * Forces builder mode and returns the element's RuleConfigBuilder7.
     */
    public RuleConfigBuilder7 getExclusionListBuilder(
            int index) {
        return (RuleConfigBuilder7) exclusionListFieldBuilder().getBuilder(index);
    }

    /**
     * Read-only element view without forcing builder mode.
     */
    public RuleConfigOrBuilder5 getExclusionListOrBuilder(
            int index) {
        if (exclusionListBuilder == null) {
            return exclusionList.get(index);
        } else {
            return exclusionListBuilder.getMessageOrBuilder(index);
        }
    }

    /**
     * Read-only view of all exclusion elements.
     */
    public List<? extends RuleConfigOrBuilder5>
    getExclusionListOrBuilderList() {
        if (exclusionListBuilder != null) {
            return exclusionListBuilder.getMessageOrBuilderList();
        } else {
            return Collections.unmodifiableList(exclusionList);
        }
    }

    /**
     * Appends a default RuleConfig5 and returns its builder.
     */
    public RuleConfigBuilder7 addExclusionListBuilder() {
        return (RuleConfigBuilder7) exclusionListFieldBuilder().addBuilder(
                RuleConfig5.getDefaultInstance());
    }

    /**
     * Inserts a default RuleConfig5 at index and returns its builder.
     */
    public RuleConfigBuilder7 addExclusionListBuilder(
            int index) {
        return (RuleConfigBuilder7) exclusionListFieldBuilder().addBuilder(
                index, RuleConfig5.getDefaultInstance());
    }

    /**
     * Forces builder mode and returns all element builders.
     */
    public List<RuleConfigBuilder7>
    getExclusionListBuilderList() {
        return exclusionListFieldBuilder().getBuilderList();
    }

    /**
     * Moves the exclusion list into a RepeatedFieldBuilder, passing whether bit 8192 marks it as
     * owned, then nulls exclusionList.
     */
    private RepeatedFieldBuilder<RuleConfig5, RuleConfigBuilder7, RuleConfigOrBuilder5> exclusionListFieldBuilder() {
        if (exclusionListBuilder == null) {
            exclusionListBuilder = new RepeatedFieldBuilder<RuleConfig5, RuleConfigBuilder7, RuleConfigOrBuilder5>(
                    exclusionList, ((bitField & 8192)
                            == 8192),
                    getParentForChildren(),
                    isClean());
            exclusionList = null;
        }
        return exclusionListBuilder;
    }

    /**
     * Reports this builder as initialized without checking any field.
     */
    public final boolean isInitialized() {
        return true;
    }

    /**
     * Parses a RuleEntry from the stream with RuleEntry.PARSER and merges what was read. On
     * InvalidProtocolBufferException the partly parsed message is taken from the exception, merged
     * by the finally block and the exception rethrown, so fields decoded before the error stay in
     * this builder.
     */
    @Override
    public RuleConfigBuilder8 mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        RuleEntry ruleEntry = null;
        try {
            ruleEntry = (RuleEntry) RuleEntry.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            ruleEntry = (RuleEntry) e.getUnfinishedMessage();
            throw e;
        } finally {
            // Null only when parsing threw something other than InvalidProtocolBufferException, in
            // which case nothing is merged.
            if (ruleEntry != null) {
                mergeFromRuleConfig(ruleEntry);
            }
        }
        return this;
    }

    /**
     * A RuleEntry goes to the typed merge; any other message type falls back to the superclass's
     * reflective merge.
     */
    @Override
    public RuleConfigBuilder8 mergeFrom(
            Message other) {
        if (other instanceof RuleEntry) {
            return mergeFromRuleConfig((RuleEntry) other);
        } else {
            super.mergeFrom(other);
            return this;
        }
    }

    /**
     * Merges other into this builder field by field: singular messages through the mergeX methods,
     * the label by replacement, lists by appending, and unknown fields last. Fields other does not
     * have are left as they are.
     */
    public RuleConfigBuilder8 mergeFromRuleConfig(RuleEntry other) {
        int marker = DynamicRulesManager_Factory.BuilderMarker;
        // The default instance has nothing to add, so it is recognised by identity and skipped.
        if (other == RuleEntry.getDefaultInstance()) return this;
        if (other.hasHeader()) {
            mergeFirstMessage(other.getHeader());
        }
        // The label is overwritten rather than merged, and other's raw reference is copied in
        // whichever form it holds, String or ByteString.
        if (other.hasName()) {
            bitField |= 2;
            label = RuleEntry.getName(other);
            onChanged();
        }
        if (other.hasTarget()) {
            mergeSourceEndpoint(other.getTarget());
        }
        if (other.hasEntry()) {
            mergeDestinationEndpoint(other.getEntry());
        }
        if (other.hasExit()) {
            mergeFallbackEndpoint(other.getExit());
        }
        if (other.hasError()) {
            mergeErrorEndpoint(other.getError());
        }
        if (other.hasProperty()) {
            mergeTimeoutEndpoint(other.getProperty());
        }
        // Labelled block so each list step can leave early with break.
        ruleListMerge:
        {
            if (ruleListBuilder == null) {
                // An empty list in other leaves this list untouched.
                if (RuleEntry.getRules(other).isEmpty()) {
                    break ruleListMerge;
                }
                // When this list is empty, other's list is adopted by reference and bit 128
                // cleared, avoiding a copy; the next local edit copies it. Example: an empty
                // builder merging three rules ends up holding other's list of three.
                if (ruleList.isEmpty()) {
                    ruleList = RuleEntry.getRules(other);
                    bitField = (bitField & ~128);
                    if (marker != 0) {
                        ensureRuleListIsMutable();
                        ruleList.addAll(RuleEntry.getRules(other));
                    }
                } else {
                    // With elements already here, the list is made private and other's elements
                    // are appended after them, so two rules here plus three from other give five.
                    ensureRuleListIsMutable();
                    ruleList.addAll(RuleEntry.getRules(other));
                }
                onChanged();
                if (marker == 0) {
                    break ruleListMerge;
                }
            }
            if (!RuleEntry.getRules(other).isEmpty()) {
                // In builder mode an empty field builder is disposed and replaced by other's list,
                // and a field builder is rebuilt only when RuleEntry.alwaysUseFieldBuilders2()
                // reports true; otherwise the list stays in plain mode.
                if (ruleListBuilder.isEmpty()) {
                    ruleListBuilder.dispose();
                    ruleListBuilder = null;
                    ruleList = RuleEntry.getRules(other);
                    bitField = (bitField & ~128);
                    ruleListBuilder =
                            RuleEntry.alwaysUseFieldBuilders2() ? ruleListFieldBuilder()
                                    : null;
                    if (marker != 0) {
                        ruleListBuilder.addAllMessages(RuleEntry.getRules(other));
                    }
                } else {
                    // A non-empty field builder takes other's elements appended at the end.
                    ruleListBuilder.addAllMessages(RuleEntry.getRules(other));
                }
            }
        }
        // Same merge steps for the match list, using bit 256 and RuleEntry.getSchemas.
        matchListMerge:
        {
            if (matchListBuilder == null) {
                if (RuleEntry.getSchemas(other).isEmpty()) {
                    break matchListMerge;
                }
                // Adopts other's match list by reference when this one is empty, clearing bit 256.
                if (matchList.isEmpty()) {
                    matchList = RuleEntry.getSchemas(other);
                    bitField = (bitField & ~256);
                    if (marker != 0) {
                        ensureMatchListIsMutable();
                        matchList.addAll(RuleEntry.getSchemas(other));
                    }
                } else {
                    ensureMatchListIsMutable();
                    matchList.addAll(RuleEntry.getSchemas(other));
                }
                onChanged();
                if (marker == 0) {
                    break matchListMerge;
                }
            }
            if (!RuleEntry.getSchemas(other).isEmpty()) {
                // An empty match builder is replaced by other's list; alwaysUseFieldBuilders3
                // decides whether it is rebuilt.
                if (matchListBuilder.isEmpty()) {
                    matchListBuilder.dispose();
                    matchListBuilder = null;
                    matchList = RuleEntry.getSchemas(other);
                    bitField = (bitField & ~256);
                    matchListBuilder =
                            RuleEntry.alwaysUseFieldBuilders3() ? matchListFieldBuilder()
                                    : null;
                    if (marker != 0) {
                        matchListBuilder.addAllMessages(RuleEntry.getSchemas(other));
                    }
                } else {
                    matchListBuilder.addAllMessages(RuleEntry.getSchemas(other));
                }
            }
        }
        // Same merge steps for the condition list, using bit 512 and RuleEntry.getFilters.
        conditionListMerge:
        {
            if (conditionListBuilder == null) {
                if (RuleEntry.getFilters(other).isEmpty()) {
                    break conditionListMerge;
                }
                // Adopts other's condition list by reference when this one is empty, clearing bit
                // 512.
                if (conditionList.isEmpty()) {
                    conditionList = RuleEntry.getFilters(other);
                    bitField = (bitField & ~512);
                    if (marker != 0) {
                        ensureConditionListIsMutable();
                        conditionList.addAll(RuleEntry.getFilters(other));
                    }
                } else {
                    ensureConditionListIsMutable();
                    conditionList.addAll(RuleEntry.getFilters(other));
                }
                onChanged();
                if (marker == 0) {
                    break conditionListMerge;
                }
            }
            if (!RuleEntry.getFilters(other).isEmpty()) {
                // An empty condition builder is replaced by other's list; alwaysUseFieldBuilders4
                // decides whether it is rebuilt.
                if (conditionListBuilder.isEmpty()) {
                    conditionListBuilder.dispose();
                    conditionListBuilder = null;
                    conditionList = RuleEntry.getFilters(other);
                    bitField = (bitField & ~512);
                    conditionListBuilder =
                            RuleEntry.alwaysUseFieldBuilders4() ? conditionListFieldBuilder()
                                    : null;
                    if (marker != 0) {
                        conditionListBuilder.addAllMessages(RuleEntry.getFilters(other));
                    }
                } else {
                    conditionListBuilder.addAllMessages(RuleEntry.getFilters(other));
                }
            }
        }
        // Other's policy field merges into this builder's settings, and other's options into
        // policy below, matching the setPolicy and setOptions pairing in buildPartial.
        if (other.hasPolicy()) {
            mergeSettings(other.getPolicy());
        }
        if (other.hasOptions()) {
            mergePolicy(other.getOptions());
        }
        // Same merge steps for the pair list, using bit 4096 and RuleEntry.getPairs.
        pairListMerge:
        {
            if (pairListBuilder == null) {
                if (RuleEntry.getPairs(other).isEmpty()) {
                    break pairListMerge;
                }
                // Adopts other's pair list by reference when this one is empty, clearing bit 4096.
                if (pairList.isEmpty()) {
                    pairList = RuleEntry.getPairs(other);
                    bitField = (bitField & ~4096);
                    if (marker != 0) {
                        ensurePairListIsMutable();
                        pairList.addAll(RuleEntry.getPairs(other));
                    }
                } else {
                    ensurePairListIsMutable();
                    pairList.addAll(RuleEntry.getPairs(other));
                }
                onChanged();
                if (marker == 0) {
                    break pairListMerge;
                }
            }
            if (!RuleEntry.getPairs(other).isEmpty()) {
                // An empty pair builder is replaced by other's list; alwaysUseFieldBuilders5
                // decides whether it is rebuilt.
                if (pairListBuilder.isEmpty()) {
                    pairListBuilder.dispose();
                    pairListBuilder = null;
                    pairList = RuleEntry.getPairs(other);
                    bitField = (bitField & ~4096);
                    pairListBuilder =
                            RuleEntry.alwaysUseFieldBuilders5() ? pairListFieldBuilder()
                                    : null;
                    if (marker != 0) {
                        pairListBuilder.addAllMessages(RuleEntry.getPairs(other));
                    }
                } else {
                    pairListBuilder.addAllMessages(RuleEntry.getPairs(other));
                }
            }
        }
        // Same merge steps for the exclusion list, using bit 8192 and RuleEntry.getExtras.
        exclusionListMerge:
        {
            if (exclusionListBuilder == null) {
                if (RuleEntry.getExtras(other).isEmpty()) {
                    break exclusionListMerge;
                }
                // Adopts other's exclusion list by reference when this one is empty, clearing bit
                // 8192.
                if (exclusionList.isEmpty()) {
                    exclusionList = RuleEntry.getExtras(other);
                    bitField = (bitField & ~8192);
                    if (marker != 0) {
                        ensureExclusionListIsMutable();
                        exclusionList.addAll(RuleEntry.getExtras(other));
                    }
                } else {
                    ensureExclusionListIsMutable();
                    exclusionList.addAll(RuleEntry.getExtras(other));
                }
                onChanged();
                if (marker == 0) {
                    break exclusionListMerge;
                }
            }
            if (!RuleEntry.getExtras(other).isEmpty()) {
                // An empty exclusion builder is replaced by other's list; alwaysUseFieldBuilders6
                // decides whether it is rebuilt.
                if (exclusionListBuilder.isEmpty()) {
                    exclusionListBuilder.dispose();
                    exclusionListBuilder = null;
                    exclusionList = RuleEntry.getExtras(other);
                    bitField = (bitField & ~8192);
                    exclusionListBuilder =
                            RuleEntry.alwaysUseFieldBuilders6() ? exclusionListFieldBuilder()
                                    : null;
                    if (marker != 0) {
                        exclusionListBuilder.addAllMessages(RuleEntry.getExtras(other));
                    }
                } else {
                    exclusionListBuilder.addAllMessages(RuleEntry.getExtras(other));
                }
            }
        }
        // Fields in other that this message type does not know are kept rather than dropped.
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    /**
     * Package-level access to create(), giving a builder with all fields at their defaults and no
     * parent.
     */
    static RuleConfigBuilder8 createBuilderInstance() {
        return create();
    }

    // The second parameter only tells this constructor apart from the private one
    RuleConfigBuilder8(Object parent, BuilderAccessTag tag) {
        // Delegates to the one-argument constructor, so the parent link and the optional early
        // field-builder setup are the same as there.
        this(parent);
    }
}
