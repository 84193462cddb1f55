/*
 * Assembles TraceEvent2 messages from four optional fields: a PageRecord, a boolean, a
 * NamedValueList and a text label. Each field has a presence bit in bitField0 (1 config, 2
 * enabled, 4 options, 8 label). The two message fields start out stored directly. Once a nested
 * builder is requested, a SingleFieldBuilder takes over the value and the direct field is set to
 * null. buildPartial copies the values and presence bits into a new TraceEvent2, while
 * mergeFromRules and the stream-parsing mergeFrom add in only the fields another message marks as
 * present. The label is held as either a String or a ByteString and is converted lazily, caching
 * whichever form was last asked for.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.SingleFieldBuilder;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import java.io.IOException;

public final class TraceEventBuilder2 extends GeneratedMessage.Builder<TraceEventBuilder2> implements TraceEventOrBuilder2 {
    /**
     * Presence bits: 1 config, 2 enabled, 4 options, 8 label. The masks used to clear them (-2,
     * -3, -5, -9) are the bitwise complements ~1, ~2, ~4, ~8.
     */
    private int bitField0;
    /**
     * Holds the config value only while configBuilder is null; getConfigFieldBuilder sets it to
     * null once the nested builder owns the value.
     */
    private PageRecord config = PageRecord.getDefaultInstance();
    /**
     * Created lazily by getConfigFieldBuilder and never set back to null, so once it exists every
     * config accessor goes through it.
     */
    private SingleFieldBuilder<PageRecord, SettingsBuilder, ChannelOrBuilder> configBuilder;
    private boolean enabled;
    /**
     * Holds the options value only while optionsBuilder is null; it becomes null after
     * getOptionsFieldBuilder runs.
     */
    private NamedValueList options = NamedValueList.getDefaultInstance();
    private SingleFieldBuilder<NamedValueList, EventDetailBuilder, EventDetailOrBuilder> optionsBuilder;
    /**
     * Holds either a String or a ByteString. getLabel and getLabelBytes convert it on demand and
     * store the converted form back here.
     */
    private Object label = "";

    public static final Descriptors.Descriptor getDescriptor() {
        return CommonProtoFiles.getTraceEventDescriptor();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return CommonProtoFiles.getTraceEventFieldAccessorTable().ensureFieldAccessorsInitialized(TraceEvent2.class, TraceEventBuilder2.class);
    }

    private TraceEventBuilder2() {
        this.maybeForceBuilderInitialization();
    }

    private TraceEventBuilder2(Object parent) {
        super(ConfigMessage.asParent(parent));
        this.maybeForceBuilderInitialization();
    }

    /**
     * When TraceEvent2.shouldAlwaysUseFieldBuilders returns true, both nested builders are created
     * up front, so every later config and options call takes the builder branch.
     */
    private void maybeForceBuilderInitialization() {
        if (TraceEvent2.isAlwaysUseFieldBuilders()) {
            this.getConfigFieldBuilder();
            this.getOptionsFieldBuilder();
        }

    }

    static TraceEventBuilder2 create() {
        return new TraceEventBuilder2();
    }

    @Override
    public TraceEventBuilder2 clear() {
        int marker = DynamicRulesManager_Factory.BuilderMarker;
        super.clear();
        // Without a nested builder the default instance is stored directly; once a builder exists
        // it owns the value and is cleared in place instead.
        if(this.configBuilder == null) {
            this.config = PageRecord.getDefaultInstance();
            if(marker != 0) {
                this.configBuilder.clear();
            }
        } else {
            this.configBuilder.clear();
        }

        // For example, bitField0 of 0b1111 AND -2 gives 0b1110, which removes only the config bit.
        this.bitField0 &= -2;
        this.enabled = false;
        this.bitField0 &= -3;
        if(this.optionsBuilder == null) {
            this.options = NamedValueList.getDefaultInstance();
            if(marker != 0) {
                this.optionsBuilder.clear();
            }
        } else {
            this.optionsBuilder.clear();
        }

        this.bitField0 &= -5;
        this.label = "";
        this.bitField0 &= -9;
        return this;
    }

    @Override
    public TraceEventBuilder2 clone() {
        // Takes a partial snapshot and merges it into a fresh builder, so the copy never shares a
        // nested builder with this one.
        return create().mergeFromRules(this.buildPartial());
    }

    public Descriptors.Descriptor getDescriptorForType() {
        return CommonProtoFiles.getTraceEventDescriptor();
    }

    @Override
    public TraceEvent2 getDefaultInstanceForType() {
        return TraceEvent2.getDefaultInstance();
    }

    @Override
    public TraceEvent2 build() {
        TraceEvent2 result = this.buildPartial();
        if(!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        } else {
            return result;
        }
    }

    @Override
    public TraceEvent2 buildPartial() {
        int marker = DynamicRulesManager_Factory.BuilderMarker;
        TraceEvent2 result = new TraceEvent2(this, null);
        int fromBits = this.bitField0;
        int toBits = 0;
        if((fromBits & 1) == 1) {
            toBits |= 1;
        }

        // Once a nested builder exists, config is null, so the value must come from
        // configBuilder.build().
        if(this.configBuilder == null) {
            TraceEvent2.setContext(result, this.config);
            if(marker != 0) {
                TraceEvent2.setContext(result, (PageRecord)this.configBuilder.build());
            }
        } else {
            TraceEvent2.setContext(result, (PageRecord)this.configBuilder.build());
        }

        if((fromBits & 2) == 2) {
            toBits |= 2;
        }

        TraceEvent2.setEnabled(result, this.enabled);
        if((fromBits & 4) == 4) {
            toBits |= 4;
        }

        if(this.optionsBuilder == null) {
            TraceEvent2.setDetail(result, this.options);
            if(marker != 0) {
                TraceEvent2.setDetail(result, (NamedValueList)this.optionsBuilder.build());
            }
        } else {
            TraceEvent2.setDetail(result, (NamedValueList)this.optionsBuilder.build());
        }

        if((fromBits & 8) == 8) {
            toBits |= 8;
        }

        // Passes the raw label object, String or ByteString, without converting it.
        TraceEvent2.setMessage(result, this.label);
        // Presence bits are applied once, after all values have been copied.
        TraceEvent2.setBitField0(result, toBits);
        this.onBuilt();
        return result;
    }

    @Override
    public TraceEventBuilder2 mergeFrom(Message other) {
        if(other instanceof TraceEvent2) {
            return this.mergeFromRules((TraceEvent2)other);
        } else {
            super.mergeFrom(other);
            return this;
        }
    }

    /**
     * Merging the default instance returns at once, by identity check. Otherwise message fields
     * are combined through mergeConfig and mergeOptions, the boolean and the label overwrite the
     * current values, and unknown fields are appended.
     */
    public TraceEventBuilder2 mergeFromRules(TraceEvent2 other) {
        if(other == TraceEvent2.getDefaultInstance()) {
            return this;
        } else {
            if(other.hasContext()) {
                this.mergeConfig(other.getContext());
            }

            if(other.hasEnabled()) {
                this.setEnabled(other.getEnabled());
            }

            if(other.hasDetail()) {
                this.mergeOptions(other.getDetail());
            }

            if(other.hasMessage()) {
                this.bitField0 |= 8;
                // Copies the other message's raw label object, so no UTF-8 decoding happens during
                // a merge.
                this.label = TraceEvent2.getMessage(other);
                this.onChanged();
            }

            this.mergeUnknownFields(other.getUnknownFields());
            return this;
        }
    }

    /**
     * Always returns true; this builder checks no required fields.
     */
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public TraceEventBuilder2 mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        TraceEvent2 parsedMessage = null;

        try {
            parsedMessage = (TraceEvent2)TraceEvent2.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // The partly parsed message is taken from the exception so that the finally block can
            // merge it.
            parsedMessage = (TraceEvent2)e.getUnfinishedMessage();
            throw e;
        } finally {
            if(parsedMessage != null) {
                this.mergeFromRules(parsedMessage);
            }

        }

        return this;
    }

    public boolean hasConfig() {
        return (this.bitField0 & 1) == 1;
    }

    public PageRecord getConfig() {
        return this.configBuilder == null?this.config:(PageRecord)this.configBuilder.getMessage();
    }

    /**
     * A null value is rejected with a NullPointerException on the direct path. On the builder path
     * the check is left to SingleFieldBuilder.setMessage.
     */
    public TraceEventBuilder2 setConfig(PageRecord value) {
        if(this.configBuilder == null) {
            if(value == null) {
                throw new NullPointerException();
            }

            this.config = value;
            this.onChanged();
            if(DynamicRulesManager_Factory.BuilderMarker != 0) {
                this.configBuilder.setMessage(value);
            }
        } else {
            this.configBuilder.setMessage(value);
        }

        this.bitField0 |= 1;
        return this;
    }

    public TraceEventBuilder2 setConfig(SettingsBuilder builderForValue) {
        if(this.configBuilder == null) {
            // The supplied builder is built immediately and not kept, so later changes to it have
            // no effect here.
            this.config = builderForValue.build();
            this.onChanged();
            if(DynamicRulesManager_Factory.BuilderMarker != 0) {
                this.configBuilder.setMessage(builderForValue.build());
            }
        } else {
            this.configBuilder.setMessage(builderForValue.build());
        }

        this.bitField0 |= 1;
        return this;
    }

    /**
     * If config is already present and not the default instance, the two values are combined field
     * by field through a PageRecord builder. Otherwise value replaces config outright. For
     * example, with bit 1 clear, config simply becomes value.
     */
    public TraceEventBuilder2 mergeConfig(PageRecord value) {
        int marker = DynamicRulesManager_Factory.BuilderMarker;
        if(this.configBuilder == null) {
            if((this.bitField0 & 1) == 1 && this.config != PageRecord.getDefaultInstance()) {
                this.config = PageRecord.newBuilder(this.config).mergeOther(value).buildPartial();
                if(marker != 0) {
                    this.config = value;
                }
            } else {
                this.config = value;
            }

            this.onChanged();
            if(marker != 0) {
                this.configBuilder.mergeFrom(value);
            }
        } else {
            this.configBuilder.mergeFrom(value);
        }

        this.bitField0 |= 1;
        return this;
    }

    public TraceEventBuilder2 clearConfig() {
        if(this.configBuilder == null) {
            this.config = PageRecord.getDefaultInstance();
            this.onChanged();
            if(DynamicRulesManager_Factory.BuilderMarker != 0) {
                this.configBuilder.clear();
            }
        } else {
            this.configBuilder.clear();
        }

        this.bitField0 &= -2;
        return this;
    }

    /**
     * Marks config present and switches to nested-builder mode for good. Edits made through the
     * returned builder show up in later getConfig and buildPartial calls.
     */
    public SettingsBuilder getConfigBuilder() {
        this.bitField0 |= 1;
        this.onChanged();
        return (SettingsBuilder)this.getConfigFieldBuilder().getBuilder();
    }

    /**
     * Returns a read view without forcing creation of the nested builder.
     */
    public ChannelOrBuilder getConfigOrBuilder() {
        return this.configBuilder != null?(ChannelOrBuilder)this.configBuilder.getMessageOrBuilder():this.config;
    }

    private SingleFieldBuilder<PageRecord, SettingsBuilder, ChannelOrBuilder> getConfigFieldBuilder() {
        if(this.configBuilder == null) {
            // Hands the current value, the parent used for change notifications and the isClean
            // state to the new SingleFieldBuilder. config is then set to null so that only one
            // place holds the value.
            this.configBuilder = new SingleFieldBuilder(this.config, this.getParentForChildren(), this.isClean());
            this.config = null;
        }

        return this.configBuilder;
    }

    public boolean hasEnabled() {
        return (this.bitField0 & 2) == 2;
    }

    public boolean getEnabled() {
        return this.enabled;
    }

    /**
     * Sets the bit before storing the value and then calls onChanged; the other scalar setters
     * follow the same order.
     */
    public TraceEventBuilder2 setEnabled(boolean value) {
        this.bitField0 |= 2;
        this.enabled = value;
        this.onChanged();
        return this;
    }

    /**
     * Resets to false and drops bit 2, so hasEnabled returns false while getEnabled returns false.
     */
    public TraceEventBuilder2 clearEnabled() {
        this.bitField0 &= -3;
        this.enabled = false;
        this.onChanged();
        return this;
    }

    public boolean hasOptions() {
        return (this.bitField0 & 4) == 4;
    }

    public NamedValueList getOptions() {
        return this.optionsBuilder == null?this.options:(NamedValueList)this.optionsBuilder.getMessage();
    }

    /**
     * Follows setConfig's pattern: a null check on the direct path, delegation to the nested
     * builder otherwise, and presence bit 4 set in both cases.
     */
    public TraceEventBuilder2 setOptions(NamedValueList value) {
        if(this.optionsBuilder == null) {
            if(value == null) {
                throw new NullPointerException();
            }

            this.options = value;
            this.onChanged();
            if(DynamicRulesManager_Factory.BuilderMarker != 0) {
                this.optionsBuilder.setMessage(value);
            }
        } else {
            this.optionsBuilder.setMessage(value);
        }

        this.bitField0 |= 4;
        return this;
    }

    public TraceEventBuilder2 setOptions(EventDetailBuilder builderForValue) {
        if(this.optionsBuilder == null) {
            this.options = builderForValue.build();
            this.onChanged();
            if(DynamicRulesManager_Factory.BuilderMarker != 0) {
                this.optionsBuilder.setMessage(builderForValue.build());
            }
        } else {
            this.optionsBuilder.setMessage(builderForValue.build());
        }

        this.bitField0 |= 4;
        return this;
    }

    /**
     * Combines through NamedValueList.mergeFromList only when options is already present and not
     * the default instance; otherwise value is stored as it is.
     */
    public TraceEventBuilder2 mergeOptions(NamedValueList value) {
        int marker = DynamicRulesManager_Factory.BuilderMarker;
        if(this.optionsBuilder == null) {
            if((this.bitField0 & 4) == 4 && this.options != NamedValueList.getDefaultInstance()) {
                this.options = NamedValueList.newBuilder(this.options).mergeFrom(value).buildPartial();
                if(marker != 0) {
                    this.options = value;
                }
            } else {
                this.options = value;
            }

            this.onChanged();
            if(marker != 0) {
                this.optionsBuilder.mergeFrom(value);
            }
        } else {
            this.optionsBuilder.mergeFrom(value);
        }

        this.bitField0 |= 4;
        return this;
    }

    public TraceEventBuilder2 clearOptions() {
        if(this.optionsBuilder == null) {
            this.options = NamedValueList.getDefaultInstance();
            this.onChanged();
            if(DynamicRulesManager_Factory.BuilderMarker != 0) {
                this.optionsBuilder.clear();
            }
        } else {
            this.optionsBuilder.clear();
        }

        this.bitField0 &= -5;
        return this;
    }

    /**
     * Marks options present and hands out the nested builder, after which the options field stays
     * null.
     */
    public EventDetailBuilder getOptionsBuilder() {
        this.bitField0 |= 4;
        this.onChanged();
        return (EventDetailBuilder)this.getOptionsFieldBuilder().getBuilder();
    }

    public EventDetailOrBuilder getOptionsOrBuilder() {
        return this.optionsBuilder != null?(EventDetailOrBuilder)this.optionsBuilder.getMessageOrBuilder():this.options;
    }

    /**
     * Same lazy handover as getConfigFieldBuilder, applied to the options value.
     */
    private SingleFieldBuilder<NamedValueList, EventDetailBuilder, EventDetailOrBuilder> getOptionsFieldBuilder() {
        if(this.optionsBuilder == null) {
            this.optionsBuilder = new SingleFieldBuilder(this.options, this.getParentForChildren(), this.isClean());
            this.options = null;
        }

        return this.optionsBuilder;
    }

    public boolean hasLabel() {
        return (this.bitField0 & 8) == 8;
    }

    /**
     * A ByteString label is decoded as UTF-8 and the String is cached in label, so repeated calls
     * decode only once.
     */
    public String getLabel() {
        Object ref = this.label;
        if(!(ref instanceof String)) {
            String s = ((ByteString)ref).toStringUtf8();
            this.label = s;
            return s;
        } else {
            return (String)ref;
        }
    }

    /**
     * The reverse of getLabel: a String label is encoded to UTF-8 and the ByteString is cached.
     * Calling getLabel and getLabelBytes in turn switches the stored form each time.
     */
    public ByteString getLabelBytes() {
        Object ref = this.label;
        if(ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.label = b;
            return b;
        } else {
            return (ByteString)ref;
        }
    }

    public TraceEventBuilder2 setLabel(String value) {
        if(value == null) {
            throw new NullPointerException();
        } else {
            this.bitField0 |= 8;
            this.label = value;
            this.onChanged();
            return this;
        }
    }

    /**
     * The reset value is taken from TraceEvent2's default instance rather than from a literal.
     */
    public TraceEventBuilder2 clearLabel() {
        this.bitField0 &= -9;
        this.label = TraceEvent2.getDefaultInstance().getMessage();
        this.onChanged();
        return this;
    }

    /**
     * Stores the bytes as given; they are decoded only when getLabel is next called.
     */
    public TraceEventBuilder2 setLabelBytes(ByteString value) {
        if(value == null) {
            throw new NullPointerException();
        } else {
            this.bitField0 |= 8;
            this.label = value;
            this.onChanged();
            return this;
        }
    }

    static TraceEventBuilder2 newInstance() {
        return create();
    }

    /**
     * The marker argument is ignored; it only picks this package-visible overload, which hands
     * parent to the private constructor.
     */
    TraceEventBuilder2(Object parent, ConstructorMarker2 marker) {
        this(parent);
    }
}
