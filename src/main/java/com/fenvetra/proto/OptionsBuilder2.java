/*
 * Builds RuleOptions messages from a nested PageRecord value, two text fields (name, description)
 * and two booleans (enabled, active). Every setter records presence in bitField (1 value, 2 name,
 * 4 description, 8 enabled, 16 active) and calls onChanged. buildPartial then copies the fields
 * and those bits into a new RuleOptions through its static setters: name goes to the label field
 * and active to the verbose field. The nested value is held either in the plain value field or,
 * once getValueFieldBuilder has run, inside valueBuilder, so each accessor first checks which
 * holder is in use. Merging from a message or a coded stream copies only the fields the source
 * marks as present.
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

public final class OptionsBuilder2 extends GeneratedMessage.Builder<OptionsBuilder2> implements OptionsOrBuilder {
    /**
     * Presence bits 1, 2, 4, 8 and 16 for value, name, description, enabled and active.
     * buildPartial copies these same positions into the message's bit field.
     */
    private int bitField;
    /**
     * Used only while valueBuilder is null; getValueFieldBuilder hands it over and sets it to
     * null.
     */
    private PageRecord value = PageRecord.getDefaultInstance();
    /**
     * Created lazily. Once non-null it is the only holder of the nested value, and value is no
     * longer read.
     */
    private SingleFieldBuilder<PageRecord, SettingsBuilder, ChannelOrBuilder> valueBuilder;
    /**
     * Holds either a String or a ByteString; getName and getNameBytes convert it and keep the
     * converted form in place.
     */
    private Object name = "";
    private Object description = "";
    private boolean enabled;
    /**
     * Written to the message's verbose field by buildPartial and filled from that field by
     * mergeFrom.
     */
    private boolean active;

    public static final Descriptors.Descriptor getDescriptor() {
        return CommonProtoFiles.getRuleOptionsDescriptor();
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return CommonProtoFiles.getRuleOptionsFieldAccessorTable().ensureFieldAccessorsInitialized(RuleOptions.class, OptionsBuilder2.class);
    }

    private OptionsBuilder2() {
        this.maybeForceBuilderInitialization();
    }

    private OptionsBuilder2(Object builderParent) {
        super(ConfigMessage.asParent(builderParent));
        this.maybeForceBuilderInitialization();
    }

    private void maybeForceBuilderInitialization() {
        // When the message type asks for field builders up front, the nested builder is created
        // during construction, so the plain value field is never used.
        if (RuleOptions.isAlwaysUseFieldBuilders()) {
            this.getValueFieldBuilder();
        }
    }

    private static OptionsBuilder2 newBuilderInstance() {
        return new OptionsBuilder2();
    }

    @Override
    public OptionsBuilder2 clear() {
        super.clear();
        if (this.valueBuilder == null) {
            this.value = PageRecord.getDefaultInstance();
            if (DynamicRulesManager_Factory.guardFlag) {
                this.valueBuilder.clear();
            }
        } else {
            this.valueBuilder.clear();
        }
        // Each mask clears one presence bit: -2 clears 1, -3 clears 2, -5 clears 4, -9 clears 8
        // and -17 clears 16. For example, 0b11111 & -3 gives 0b11101.
        this.bitField = this.bitField & -2;
        this.name = "";
        this.bitField = this.bitField & -3;
        this.description = "";
        this.bitField = this.bitField & -5;
        this.enabled = false;
        this.bitField = this.bitField & -9;
        this.active = false;
        this.bitField = this.bitField & -17;
        return this;
    }

    @Override
    public OptionsBuilder2 clone() {
        // Builds a partial message from the current state and merges it into a fresh builder, so
        // the copy shares no nested field builder with this one.
        return newBuilderInstance().mergeFrom(this.buildPartial());
    }

    public Descriptors.Descriptor getDescriptorForType() {
        return CommonProtoFiles.getRuleOptionsDescriptor();
    }

    @Override
    public RuleOptions getDefaultInstanceForType() {
        return RuleOptions.getDefaultInstance();
    }

    @Override
    public RuleOptions build() {
        RuleOptions ruleOptions = this.buildPartial();
        // build differs from buildPartial only by this check, which turns an uninitialized result
        // into an exception.
        if (!ruleOptions.isInitialized()) {
            throw newUninitializedMessageException(ruleOptions);
        }
        return ruleOptions;
    }

    @Override
    public RuleOptions buildPartial() {
        RuleOptions ruleOptions = new RuleOptions(this, null);
        int n = this.bitField;
        // Presence bits are carried over one at a time, so only the five known bits reach the
        // message. For example, bitField 0b01011 yields n2 0b01011.
        int n2 = 0;
        if ((n & 1) == 1) {
            n2 |= 1;
        }
        // The nested message is taken from whichever holder is in use; the field builder's build()
        // gives its current state.
        if (this.valueBuilder == null) {
            RuleOptions.setHeaderField(ruleOptions, this.value);
            if (DynamicRulesManager_Factory.guardFlag) {
                RuleOptions.setHeaderField(ruleOptions, (PageRecord)this.valueBuilder.build());
            }
        } else {
            RuleOptions.setHeaderField(ruleOptions, (PageRecord)this.valueBuilder.build());
        }
        if ((n & 2) == 2) {
            n2 |= 2;
        }
        // name and description are passed as stored, String or ByteString, so no UTF-8 conversion
        // happens while building.
        RuleOptions.setLabelField(ruleOptions, this.name);
        if ((n & 4) == 4) {
            n2 |= 4;
        }
        RuleOptions.setDescriptionField(ruleOptions, this.description);
        if ((n & 8) == 8) {
            n2 |= 8;
        }
        RuleOptions.setEnabledField(ruleOptions, this.enabled);
        if ((n & 16) == 16) {
            n2 |= 16;
        }
        RuleOptions.setVerboseField(ruleOptions, this.active);
        RuleOptions.setBitField0(ruleOptions, n2);
        // Lets the base builder know a message has been produced from its current state.
        this.onBuilt();
        return ruleOptions;
    }

    @Override
    public OptionsBuilder2 mergeFrom(Message message) {
        // A RuleOptions takes the field-by-field path below; any other message goes through the
        // base class's generic merge.
        if (message instanceof RuleOptions) {
            return this.mergeFrom((RuleOptions)message);
        }
        super.mergeFrom(message);
        return this;
    }

    public OptionsBuilder2 mergeFrom(RuleOptions ruleOptions) {
        // The shared default instance sets no fields, so merging it would change nothing and is
        // skipped.
        if (ruleOptions == RuleOptions.getDefaultInstance()) {
            return this;
        }
        // The nested value is merged into the existing one, whereas the text and boolean fields
        // are simply overwritten. The label is copied raw, keeping its String or ByteString form.
        if (ruleOptions.hasHeader()) {
            this.mergeValue(ruleOptions.getHeader());
        }
        if (ruleOptions.hasLabel()) {
            this.bitField |= 2;
            this.name = RuleOptions.getLabelField(ruleOptions);
            this.onChanged();
        }
        if (ruleOptions.hasDescription()) {
            this.bitField |= 4;
            this.description = RuleOptions.getDescriptionField(ruleOptions);
            this.onChanged();
        }
        if (ruleOptions.hasEnabled()) {
            this.setEnabled(ruleOptions.getEnabled());
        }
        if (ruleOptions.hasVerbose()) {
            this.setActive(ruleOptions.getVerbose());
        }
        // Unknown fields from the source are kept so they are written out again when this
        // builder's message is serialized.
        this.mergeUnknownFields(ruleOptions.getUnknownFields());
        return this;
    }

    public final boolean isInitialized() {
        return true;
    }

    @Override
    public OptionsBuilder2 mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        RuleOptions ruleOptions = null;
        try {
            ruleOptions = (RuleOptions)RuleOptions.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
        }
        catch (InvalidProtocolBufferException exception) {
            ruleOptions = (RuleOptions)exception.getUnfinishedMessage();
            throw exception;
        }
        finally {
            if (ruleOptions != null) {
                this.mergeFrom(ruleOptions);
            }
        }
        return this;
    }

    public boolean hasValue() {
        // True after setValue, mergeValue or getValueBuilder, even when the stored value equals
        // the default.
        return (this.bitField & 1) == 1;
    }

    public PageRecord getValue() {
        if (this.valueBuilder == null) {
            return this.value;
        }
        return (PageRecord)this.valueBuilder.getMessage();
    }

    public OptionsBuilder2 setValue(PageRecord pageRecord) {
        // The null check is made here only on the plain-field path.
        if (this.valueBuilder == null) {
            if (pageRecord == null) {
                throw new NullPointerException();
            }
            this.value = pageRecord;
            this.onChanged();
            if (DynamicRulesManager_Factory.guardFlag) {
                this.valueBuilder.setMessage(pageRecord);
            }
        } else {
            this.valueBuilder.setMessage(pageRecord);
        }
        this.bitField |= 1;
        return this;
    }

    public OptionsBuilder2 setValue(SettingsBuilder settingsBuilder) {
        if (this.valueBuilder == null) {
            // Stores a snapshot built once from the given builder; later edits to settingsBuilder
            // do not reach this field.
            this.value = settingsBuilder.build();
            this.onChanged();
            if (DynamicRulesManager_Factory.guardFlag) {
                this.valueBuilder.setMessage(settingsBuilder.build());
            }
        } else {
            this.valueBuilder.setMessage(settingsBuilder.build());
        }
        this.bitField |= 1;
        return this;
    }

    public OptionsBuilder2 mergeValue(PageRecord pageRecord) {
        int n = DynamicRulesManager_Factory.guardFlag ? 1 : 0;
        if (this.valueBuilder == null) {
            // A value that is already present and not the default is combined with the incoming
            // one through a PageRecord builder: fields set in the incoming message win, and the
            // others keep their old values. Otherwise the incoming message replaces the value
            // outright.
            if ((this.bitField & 1) == 1 && this.value != PageRecord.getDefaultInstance()) {
                this.value = PageRecord.newBuilder(this.value).mergeFrom(pageRecord).buildPartial();
                if (n != 0) {
                    this.value = pageRecord;
                }
            } else {
                this.value = pageRecord;
            }
            this.onChanged();
            if (n != 0) {
                this.valueBuilder.mergeFrom(pageRecord);
            }
        } else {
            this.valueBuilder.mergeFrom(pageRecord);
        }
        this.bitField |= 1;
        return this;
    }

    public OptionsBuilder2 clearValue() {
        if (this.valueBuilder == null) {
            this.value = PageRecord.getDefaultInstance();
            this.onChanged();
            if (DynamicRulesManager_Factory.guardFlag) {
                this.valueBuilder.clear();
            }
        } else {
            this.valueBuilder.clear();
        }
        // Drops the presence bit, so buildPartial no longer reports the nested value as set.
        this.bitField = this.bitField & -2;
        return this;
    }

    public SettingsBuilder getValueBuilder() {
        // Marks the value present before returning, so even an untouched nested builder makes
        // hasValue true.
        this.bitField |= 1;
        this.onChanged();
        return (SettingsBuilder)this.getValueFieldBuilder().getBuilder();
    }

    public ChannelOrBuilder getValueOrBuilder() {
        // Returns the live builder view when a field builder exists, otherwise the stored message.
        if (this.valueBuilder != null) {
            return (ChannelOrBuilder)this.valueBuilder.getMessageOrBuilder();
        }
        return this.value;
    }

    private SingleFieldBuilder<PageRecord, SettingsBuilder, ChannelOrBuilder> getValueFieldBuilder() {
        if (this.valueBuilder == null) {
            // Ownership of the nested value moves into the SingleFieldBuilder, which is why value
            // is nulled and every accessor checks valueBuilder first.
            this.valueBuilder = new SingleFieldBuilder(this.value, this.getParentForChildren(), this.isClean());
            this.value = null;
        }
        return this.valueBuilder;
    }

    public boolean hasName() {
        return (this.bitField & 2) == 2;
    }

    public String getName() {
        // A ByteString is decoded once and cached as a String, so repeated reads skip decoding.
        // getNameBytes does the reverse, so alternating between the two converts every time.
        Object object = this.name;
        if (!(object instanceof String)) {
            String string = ((ByteString)object).toStringUtf8();
            this.name = string;
            return string;
        }
        return (String)object;
    }

    public ByteString getNameBytes() {
        Object object = this.name;
        if (object instanceof String) {
            ByteString byteString = ByteString.copyFromUtf8((String)object);
            this.name = byteString;
            return byteString;
        }
        return (ByteString)object;
    }

    public OptionsBuilder2 setName(String string) {
        if (string == null) {
            throw new NullPointerException();
        }
        this.bitField |= 2;
        this.name = string;
        this.onChanged();
        return this;
    }

    public OptionsBuilder2 clearName() {
        this.bitField = this.bitField & -3;
        // Resets to the default instance's label, the same value a built message reports when the
        // label is absent.
        this.name = RuleOptions.getDefaultInstance().getLabel();
        this.onChanged();
        return this;
    }

    public OptionsBuilder2 setName(ByteString byteString) {
        if (byteString == null) {
            throw new NullPointerException();
        }
        this.bitField |= 2;
        this.name = byteString;
        this.onChanged();
        return this;
    }

    public boolean hasDescription() {
        return (this.bitField & 4) == 4;
    }

    public String getDescription() {
        Object object = this.description;
        if (!(object instanceof String)) {
            String string = ((ByteString)object).toStringUtf8();
            this.description = string;
            return string;
        }
        return (String)object;
    }

    public ByteString getDescriptionBytes() {
        Object object = this.description;
        if (object instanceof String) {
            ByteString byteString = ByteString.copyFromUtf8((String)object);
            this.description = byteString;
            return byteString;
        }
        return (ByteString)object;
    }

    public OptionsBuilder2 setDescription(String string) {
        if (string == null) {
            throw new NullPointerException();
        }
        this.bitField |= 4;
        this.description = string;
        this.onChanged();
        return this;
    }

    public OptionsBuilder2 clearDescription() {
        this.bitField = this.bitField & -5;
        // Resets to the default instance's description.
        this.description = RuleOptions.getDefaultInstance().getDescription();
        this.onChanged();
        return this;
    }

    public OptionsBuilder2 setDescription(ByteString byteString) {
        if (byteString == null) {
            throw new NullPointerException();
        }
        this.bitField |= 4;
        this.description = byteString;
        this.onChanged();
        return this;
    }

    public boolean hasEnabled() {
        return (this.bitField & 8) == 8;
    }

    public boolean getEnabled() {
        return this.enabled;
    }

    public OptionsBuilder2 setEnabled(boolean bl) {
        // Presence is set even for false, so an explicit false is kept apart from an unset field.
        this.bitField |= 8;
        this.enabled = bl;
        this.onChanged();
        return this;
    }

    public OptionsBuilder2 clearEnabled() {
        this.bitField = this.bitField & -9;
        this.enabled = false;
        this.onChanged();
        return this;
    }

    public boolean hasActive() {
        return (this.bitField & 16) == 16;
    }

    public boolean getActive() {
        return this.active;
    }

    public OptionsBuilder2 setActive(boolean bl) {
        // Presence is set even for false; the value ends up in the message's verbose field.
        this.bitField |= 16;
        this.active = bl;
        this.onChanged();
        return this;
    }

    public OptionsBuilder2 clearActive() {
        this.bitField = this.bitField & -17;
        this.active = false;
        this.onChanged();
        return this;
    }

    static OptionsBuilder2 create() {
        // Package-level entry point for a builder with no parent.
        return OptionsBuilder2.newBuilderInstance();
    }

    // The marker argument is unused; it only distinguishes this constructor.
    OptionsBuilder2(Object builderParent, BConstructorMarker2 bConstructorMarker2) {
        this(builderParent);
    }
}
