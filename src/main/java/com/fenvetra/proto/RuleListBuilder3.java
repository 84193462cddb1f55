/*
 * Assembles RuleList4 messages from one Header field (singleRule) and a repeated list of Rule
 * entries, each held either as a plain value or behind a lazily created field builder. Every
 * accessor checks which storage is live, because once ruleFieldBuilder or rulesFieldBuilder runs,
 * the plain field is set to null and all later reads and writes go through the builder. bitField
 * carries two flags: 0x1 marks the header as explicitly set, and 0x2 marks rules as this builder's
 * own mutable ArrayList rather than a list shared with a built message. buildPartial hands the
 * current state to a new RuleList4 and freezes the shared list, and the merge methods fold another
 * message into this state.
 */
package com.fenvetra.proto;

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

public final class RuleListBuilder3 extends GeneratedMessage.Builder<RuleListBuilder3> implements RuleListOrBuilder4
{
    /**
     * Bit 0x1 records that the header has been set; bit 0x2 records that rules is a private
     * mutable copy. Only bit 0x1 is passed to the built message.
     */
    private int bitField;
    /**
     * Holds the header only while no singleRuleBuilder exists; ruleFieldBuilder sets it to null
     * when it takes over.
     */
    private Header singleRule = Header.getDefaultInstance();
    private SingleFieldBuilder<Header, HeaderBuilder, HeaderOrBuilder> singleRuleBuilder;
    /**
     * Starts as the shared immutable empty list; ensureRulesMutable copies it before the first
     * write, so lists taken from merged or built messages are not modified in place.
     */
    private List<Rule> rules = Collections.emptyList();
    private RepeatedFieldBuilder<Rule, RuleBuilder, RuleOrBuilder2> rulesBuilder;
    
    public static final Descriptors.Descriptor getRuleSetDescriptor() {
        return ProtoDescriptors.getRuleListDescriptor();
    }
    
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtoDescriptors.getRuleListFieldAccessorTable().ensureFieldAccessorsInitialized(RuleList4.class, RuleListBuilder3.class);
    }
    
    private RuleListBuilder3() {
        this.initFields();
    }
    
    private RuleListBuilder3(final Object builderParent) {
        super(ConfigMessage.asParent(builderParent));
        this.initFields();
    }
    
    /**
     * When the message class asks for field builders, both nested builders are created up front,
     * so nested edits reach this builder through getParentForChildren from the start.
     */
    private void initFields() {
        if (RuleList4.isAlwaysUseFieldBuilders()) {
            this.ruleFieldBuilder();
            this.rulesFieldBuilder();
        }
    }
    
    static RuleListBuilder3 create() {
        return new RuleListBuilder3();
    }
    
    /**
     * Resets both fields and clears their flags; an existing nested builder is cleared in place
     * rather than replaced, so builders already handed out stay attached.
     */
    public RuleListBuilder3 clear() {
        int BuilderMarker = DynamicRulesManager_Factory.BuilderMarker;
        super.clear();
        if (this.singleRuleBuilder == null) {
            this.singleRule = Header.getDefaultInstance();
            if (BuilderMarker != 0) {
                this.singleRuleBuilder.clear();
            }
        }
        else {
            this.singleRuleBuilder.clear();
        }
        // The header-set flag is dropped whichever storage held the header.
        this.bitField &= 0xFFFFFFFE;
        if (this.rulesBuilder == null) {
            this.rules = Collections.emptyList();
            // The empty list is shared, so the ownership flag must go as well; otherwise
            // ensureRulesMutable would skip the copy and the next add would write into
            // Collections.emptyList and throw.
            this.bitField &= 0xFFFFFFFD;
            if (BuilderMarker == 0) {
                return this;
            }
        }
        this.rulesBuilder.clear();
        return this;
    }
    
    /**
     * Copies by building a partial message from the current state and merging it into a fresh
     * builder; because buildPartial freezes the rules list, both builders share it until one of
     * them writes and copies.
     */
    public RuleListBuilder3 clone() {
        return create().mergeFromRuleSet(this.buildPartial());
    }
    
    public Descriptors.Descriptor getDescriptorForType() {
        return ProtoDescriptors.getRuleListDescriptor();
    }
    
    public RuleList4 getDefaultInstanceForType() {
        return RuleList4.getDefaultInstance();
    }
    
    /**
     * Delegates to buildPartial and throws the runtime's uninitialized-message exception when the
     * result reports itself incomplete.
     */
    public RuleList4 build() {
        final RuleList4 buildPartial = this.buildPartial();
        if (!buildPartial.isInitialized()) {
            throw newUninitializedMessageException(buildPartial);
        }
        return buildPartial;
    }
    
    public RuleList4 buildPartial() {
        int BuilderMarker = DynamicRulesManager_Factory.BuilderMarker;
        final RuleList4 ruleList4 = new RuleList4(this, null);
        // n gathers the presence bits for the message; only the header bit 0x1 is carried over,
        // since the repeated field has no presence bit.
        int n = 0;
        if ((this.bitField & 0x1) == 0x1) {
            n |= 0x1;
        }
        if (this.singleRuleBuilder == null) {
            RuleList4.setHeader(ruleList4, this.singleRule);
            if (BuilderMarker != 0) {
                RuleList4.setHeader(ruleList4, this.singleRuleBuilder.build());
            }
        }
        else {
            RuleList4.setHeader(ruleList4, this.singleRuleBuilder.build());
        }
        if (this.rulesBuilder == null) {
            // The list is wrapped as unmodifiable and the ownership flag dropped, so message and
            // builder share it; the next edit in this builder makes a fresh copy through
            // ensureRulesMutable instead of changing the built message.
            if ((this.bitField & 0x2) == 0x2) {
                this.rules = Collections.unmodifiableList(this.rules);
                this.bitField &= 0xFFFFFFFD;
            }
            RuleList4.setItems(ruleList4, this.rules);
            if (BuilderMarker != 0) {
                RuleList4.setItems(ruleList4, this.rulesBuilder.build());
            }
        }
        else {
            RuleList4.setItems(ruleList4, this.rulesBuilder.build());
        }
        RuleList4.setBitField0(ruleList4, n);
        // Marks the builder as clean for the protobuf runtime's change tracking.
        this.onBuilt();
        return ruleList4;
    }
    
    /**
     * Another RuleList4 takes the typed path; any other Message goes through the superclass's
     * generic descriptor-based merge.
     */
    public RuleListBuilder3 mergeFrom(final Message message) {
        if (message instanceof RuleList4) {
            return this.mergeFromRuleSet((RuleList4)message);
        }
        super.mergeFrom(message);
        return this;
    }
    
    /**
     * Merging the default instance does nothing. A present header is merged field by field through
     * mergeRule, and incoming rules are appended after the existing ones. When this builder has no
     * rules yet, it adopts the other message's list without copying and clears the ownership flag,
     * so the first later write copies it. Example: this holds [a] and the other holds [b, c]; the
     * list is copied and becomes [a, b, c].
     */
    public RuleListBuilder3 mergeFromRuleSet(final RuleList4 ruleList4) {
        final int builderMarker = DynamicRulesManager_Factory.BuilderMarker;
        if (ruleList4 == RuleList4.getDefaultInstance()) {
            return this;
        }
        if (ruleList4.hasHeader()) {
            this.mergeRule(ruleList4.getHeader());
        }
        if (this.rulesBuilder == null) {
            if (!RuleList4.getItemsField(ruleList4).isEmpty()) {
                if (this.rules.isEmpty()) {
                    this.rules = RuleList4.getItemsField(ruleList4);
                    this.bitField &= 0xFFFFFFFD;
                    if (builderMarker != 0) {
                        this.ensureRulesMutable();
                        this.rules.addAll(RuleList4.getItemsField(ruleList4));
                    }
                }
                else {
                    this.ensureRulesMutable();
                    this.rules.addAll(RuleList4.getItemsField(ruleList4));
                }
                this.onChanged();
                if (builderMarker == 0) {
                    this.mergeUnknownFields(ruleList4.getUnknownFields());
                    return this;
                }
            }
        }
        // Field-builder path: an empty builder is disposed and the incoming list adopted as plain
        // storage, with a new builder created only if shouldUseFieldBuildersAlt asks for one; a
        // non-empty builder simply gets the messages appended.
        if (!RuleList4.getItemsField(ruleList4).isEmpty()) {
            if (this.rulesBuilder.isEmpty()) {
                this.rulesBuilder.dispose();
                this.rulesBuilder = null;
                this.rules = RuleList4.getItemsField(ruleList4);
                this.bitField &= 0xFFFFFFFD;
                this.rulesBuilder = (RuleList4.isAlwaysUseFieldBuilders() ? this.rulesFieldBuilder() : null);
                if (builderMarker != 0) {
                    this.rulesBuilder.addAllMessages(RuleList4.getItemsField(ruleList4));
                }
            }
            else {
                this.rulesBuilder.addAllMessages(RuleList4.getItemsField(ruleList4));
            }
        }
        // Unknown fields of the other message are merged as well, so they survive a rebuild.
        this.mergeUnknownFields(ruleList4.getUnknownFields());
        return this;
    }
    
    public final boolean isInitialized() {
        return true;
    }
    
    /**
     * Parses a whole RuleList4 from the stream and merges it. On a parse error the partly read
     * message is still merged in the finally block before the exception propagates, so fields
     * decoded before the failure are kept.
     */
    public RuleListBuilder3 mergeFrom(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) throws IOException {
        RuleList4 ruleList4 = null;
        try {
            ruleList4 = (RuleList4)RuleList4.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
        }
        catch (InvalidProtocolBufferException ex) {
            ruleList4 = (RuleList4)ex.getUnfinishedMessage();
            throw ex;
        }
        finally {
            if (ruleList4 != null) {
                this.mergeFromRuleSet(ruleList4);
            }
        }
        return this;
    }
    
    /**
     * Reflects only the explicit flag; a header equal to the default still counts as present after
     * setRule.
     */
    public boolean hasRule() {
        return (this.bitField & 0x1) == 0x1;
    }
    
    public Header getRule() {
        if (this.singleRuleBuilder == null) {
            return this.singleRule;
        }
        return (Header)this.singleRuleBuilder.getMessage();
    }
    
    /**
     * Null is refused on the plain path; the presence bit is set whichever storage holds the
     * value.
     */
    public RuleListBuilder3 setRule(final Header singleRule) {
        if (this.singleRuleBuilder == null) {
            if (singleRule == null) {
                throw new NullPointerException();
            }
            this.singleRule = singleRule;
            this.onChanged();
            if (DynamicRulesManager_Factory.BuilderMarker != 0) {
                this.singleRuleBuilder.setMessage(singleRule);
            }
        }
        else {
            this.singleRuleBuilder.setMessage(singleRule);
        }
        this.bitField |= 0x1;
        return this;
    }
    
    /**
     * Stores a built snapshot of the given builder, so later edits to that builder do not reach
     * this one.
     */
    public RuleListBuilder3 setRuleFromBuilder(final HeaderBuilder headerBuilder) {
        if (this.singleRuleBuilder == null) {
            this.singleRule = headerBuilder.build();
            this.onChanged();
            if (DynamicRulesManager_Factory.BuilderMarker != 0) {
                this.singleRuleBuilder.setMessage(headerBuilder.build());
            }
        }
        else {
            this.singleRuleBuilder.setMessage(headerBuilder.build());
        }
        this.bitField |= 0x1;
        return this;
    }
    
    /**
     * If a non-default header is already set, the incoming header is merged into it field by
     * field; otherwise the incoming header replaces it outright. Example: with nothing set,
     * mergeRule(h) leaves singleRule equal to h and sets bit 0x1.
     */
    public RuleListBuilder3 mergeRule(final Header header) {
        final int builderMarker = DynamicRulesManager_Factory.BuilderMarker;
        if (this.singleRuleBuilder == null) {
            if ((this.bitField & 0x1) == 0x1 && this.singleRule != Header.getDefaultInstance()) {
                this.singleRule = Header.newBuilder(this.singleRule).mergeFromConfigNode(header).buildPartial();
                if (builderMarker != 0) {
                    this.singleRule = header;
                }
            }
            else {
                this.singleRule = header;
            }
            this.onChanged();
            if (builderMarker != 0) {
                this.singleRuleBuilder.mergeFrom(header);
            }
        }
        else {
            this.singleRuleBuilder.mergeFrom(header);
        }
        this.bitField |= 0x1;
        return this;
    }
    
    /**
     * Restores the default header and drops the presence bit.
     */
    public RuleListBuilder3 clearRule() {
        if (this.singleRuleBuilder == null) {
            this.singleRule = Header.getDefaultInstance();
            this.onChanged();
            if (DynamicRulesManager_Factory.BuilderMarker != 0) {
                this.singleRuleBuilder.clear();
            }
        }
        else {
            this.singleRuleBuilder.clear();
        }
        this.bitField &= 0xFFFFFFFE;
        return this;
    }
    
    /**
     * Moves the header to builder storage permanently and marks it present, since edits through
     * the returned builder count as setting it.
     */
    public HeaderBuilder getRuleBuilder() {
        this.bitField |= 0x1;
        this.onChanged();
        return (HeaderBuilder)this.ruleFieldBuilder().getBuilder();
    }
    
    public HeaderOrBuilder getRuleOrBuilder() {
        if (this.singleRuleBuilder != null) {
            return (HeaderOrBuilder)this.singleRuleBuilder.getMessageOrBuilder();
        }
        return this.singleRule;
    }
    
    /**
     * Creates the nested builder from the current header on first use and sets singleRule to null
     * so the value has a single owner; getRule and getRuleOrBuilder then read from the builder.
     */
    private SingleFieldBuilder<Header, HeaderBuilder, HeaderOrBuilder> ruleFieldBuilder() {
        if (this.singleRuleBuilder == null) {
            this.singleRuleBuilder = new SingleFieldBuilder<Header, HeaderBuilder, HeaderOrBuilder>(this.singleRule, this.getParentForChildren(), this.isClean());
            this.singleRule = null;
        }
        return this.singleRuleBuilder;
    }
    
    /**
     * Copies the list into a new ArrayList once, when the flag shows it is still shared; later
     * calls do nothing until buildPartial, clear, clearRules or an adopting merge drops the flag
     * again.
     */
    private void ensureRulesMutable() {
        if ((this.bitField & 0x2) != 0x2) {
            this.rules = new ArrayList<Rule>(this.rules);
            this.bitField |= 0x2;
        }
    }
    
    /**
     * Returns a read-only view over whichever storage is live.
     */
    public List<Rule> getRulesList() {
        if (this.rulesBuilder == null) {
            return Collections.unmodifiableList((List<? extends Rule>)this.rules);
        }
        return this.rulesBuilder.getMessageList();
    }
    
    public int getRulesCount() {
        if (this.rulesBuilder == null) {
            return this.rules.size();
        }
        return this.rulesBuilder.getCount();
    }
    
    /**
     * An out-of-range index throws from the underlying list or builder.
     */
    public Rule getRules(final int n) {
        if (this.rulesBuilder == null) {
            return this.rules.get(n);
        }
        return (Rule)this.rulesBuilder.getMessage(n);
    }
    
    /**
     * Replaces the entry at n after making the list private; null rules are refused on the plain
     * path.
     */
    public RuleListBuilder3 setRules(final int n, final Rule rule) {
        if (this.rulesBuilder == null) {
            if (rule == null) {
                throw new NullPointerException();
            }
            this.ensureRulesMutable();
            this.rules.set(n, rule);
            this.onChanged();
            if (DynamicRulesManager_Factory.BuilderMarker == 0) {
                return this;
            }
        }
        this.rulesBuilder.setMessage(n, rule);
        return this;
    }
    
    public RuleListBuilder3 setRulesFromBuilder(final int n, final RuleBuilder ruleBuilder) {
        if (this.rulesBuilder == null) {
            this.ensureRulesMutable();
            this.rules.set(n, ruleBuilder.build());
            this.onChanged();
            if (DynamicRulesManager_Factory.BuilderMarker == 0) {
                return this;
            }
        }
        this.rulesBuilder.setMessage(n, ruleBuilder.build());
        return this;
    }
    
    public RuleListBuilder3 addRules(final Rule rule) {
        if (this.rulesBuilder == null) {
            if (rule == null) {
                throw new NullPointerException();
            }
            this.ensureRulesMutable();
            this.rules.add(rule);
            this.onChanged();
            if (DynamicRulesManager_Factory.BuilderMarker == 0) {
                return this;
            }
        }
        this.rulesBuilder.addMessage(rule);
        return this;
    }
    
    public RuleListBuilder3 addRules(final int n, final Rule rule) {
        if (this.rulesBuilder == null) {
            if (rule == null) {
                throw new NullPointerException();
            }
            this.ensureRulesMutable();
            this.rules.add(n, rule);
            this.onChanged();
            if (DynamicRulesManager_Factory.BuilderMarker == 0) {
                return this;
            }
        }
        this.rulesBuilder.addMessage(n, rule);
        return this;
    }
    
    public RuleListBuilder3 addRulesFromBuilder(final RuleBuilder ruleBuilder) {
        if (this.rulesBuilder == null) {
            this.ensureRulesMutable();
            this.rules.add(ruleBuilder.build());
            this.onChanged();
            if (DynamicRulesManager_Factory.BuilderMarker == 0) {
                return this;
            }
        }
        this.rulesBuilder.addMessage(ruleBuilder.build());
        return this;
    }
    
    public RuleListBuilder3 addRulesFromBuilder(final int n, final RuleBuilder ruleBuilder) {
        if (this.rulesBuilder == null) {
            this.ensureRulesMutable();
            this.rules.add(n, ruleBuilder.build());
            this.onChanged();
            if (DynamicRulesManager_Factory.BuilderMarker == 0) {
                return this;
            }
        }
        this.rulesBuilder.addMessage(n, ruleBuilder.build());
        return this;
    }
    
    /**
     * Appends every element through the runtime's addAll helper after making the list private.
     */
    public RuleListBuilder3 addAllRules(final Iterable<? extends Rule> iterable) {
        if (this.rulesBuilder == null) {
            this.ensureRulesMutable();
            GeneratedMessage.Builder.addAll((Iterable) iterable, this.rules);
            this.onChanged();
            if (DynamicRulesManager_Factory.BuilderMarker == 0) {
                return this;
            }
        }
        this.rulesBuilder.addAllMessages(iterable);
        return this;
    }
    
    /**
     * Resets to the shared empty list and drops the ownership flag so the next add copies first.
     */
    public RuleListBuilder3 clearRules() {
        if (this.rulesBuilder == null) {
            this.rules = Collections.emptyList();
            this.bitField &= 0xFFFFFFFD;
            this.onChanged();
            if (DynamicRulesManager_Factory.BuilderMarker == 0) {
                return this;
            }
        }
        this.rulesBuilder.clear();
        return this;
    }
    
    /**
     * Removes by index after making the list private, so a list shared with a built message is
     * left intact.
     */
    public RuleListBuilder3 removeRules(final int n) {
        if (this.rulesBuilder == null) {
            this.ensureRulesMutable();
            this.rules.remove(n);
            this.onChanged();
            if (DynamicRulesManager_Factory.BuilderMarker == 0) {
                return this;
            }
        }
        this.rulesBuilder.remove(n);
        return this;
    }
    
    /**
     * Asking for an element builder converts the whole list to builder storage for good.
     */
    public RuleBuilder getRulesBuilder(final int n) {
        return (RuleBuilder)this.rulesFieldBuilder().getBuilder(n);
    }
    
    public RuleOrBuilder2 getRulesOrBuilder(final int n) {
        if (this.rulesBuilder == null) {
            return this.rules.get(n);
        }
        return (RuleOrBuilder2)this.rulesBuilder.getMessageOrBuilder(n);
    }
    
    public List<? extends RuleOrBuilder2> getRulesOrBuilderList() {
        if (this.rulesBuilder != null) {
            return this.rulesBuilder.getMessageOrBuilderList();
        }
        return Collections.unmodifiableList((List<? extends RuleOrBuilder2>)this.rules);
    }
    
    /**
     * Appends a default Rule and returns its builder for editing in place.
     */
    public RuleBuilder addRulesBuilder() {
        return (RuleBuilder)this.rulesFieldBuilder().addBuilder(Rule.getDefaultInstance());
    }
    
    public RuleBuilder addRulesBuilder(final int n) {
        return (RuleBuilder)this.rulesFieldBuilder().addBuilder(n, Rule.getDefaultInstance());
    }
    
    public List<RuleBuilder> getRulesBuilderList() {
        return this.rulesFieldBuilder().getBuilderList();
    }
    
    /**
     * Hands the current list to a RepeatedFieldBuilder together with the ownership flag (bit 0x2),
     * then sets rules to null so the builder is the only store; every rules accessor afterwards
     * takes the builder branch.
     */
    private RepeatedFieldBuilder<Rule, RuleBuilder, RuleOrBuilder2> rulesFieldBuilder() {
        if (this.rulesBuilder == null) {
            this.rulesBuilder = new RepeatedFieldBuilder<Rule, RuleBuilder, RuleOrBuilder2>(this.rules, (this.bitField & 0x2) == 0x2, this.getParentForChildren(), this.isClean());
            this.rules = null;
        }
        return this.rulesBuilder;
    }
    
    static RuleListBuilder3 newInstance() {
        return create();
    }
    
    /**
     * Constructor for builders nested under a parent; the second argument only selects this
     * overload and is not used.
     */
    RuleListBuilder3(final Object builderParent, final ConstructorMarker2 constructorMarker2) {
        this(builderParent);
    }
}
