/*
 * Builds Criteria protobuf messages field by field, and copies in field values from another
 * Criteria or from a coded stream. Scalar fields and strings sit in plain fields. Which of them
 * are set is tracked by bits in bitField0, and buildPartial moves those bits into the message's
 * own layout. Each of the three repeated fields (rules, filters, triggers) lives either in a
 * copy-on-write list or, once a nested builder is asked for, in a RepeatedFieldBuilder. Every
 * accessor checks which of the two holds the data. Mutators call onChanged so a parent builder
 * learns of edits, and buildPartial freezes the lists, so the next write to this builder copies
 * them first.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.RepeatedFieldBuilder;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CriteriaBuilder extends GeneratedMessage.Builder<CriteriaBuilder>
   implements CriteriaOrBuilder
  {
    /**
     * Bit 0x1, 0x2 and 0x200 mark the rules, filters and triggers lists as private mutable
     * ArrayLists. Bits 0x4 through 0x100 mark enabled, name, description, priority, active, strict
     * and level as set. The masks used below are two's-complement complements, for example -2 is
     * ~0x1 and -257 is ~0x100.
     */
    private int bitField0;
    /**
     * Holds the rules while rulesBuilder is null. It starts as the shared immutable empty list,
     * and ensureRulesIsMutable copies it before any write. It is set to null once
     * getRulesFieldBuilder hands ownership to rulesBuilder.
     */
    private List<TagList> rules = Collections.emptyList();

    /**
     * When non-null this owns the rules contents and the rules list is null, so every rules
     * accessor branches on this field first.
     */
    private RepeatedFieldBuilder<TagList, TagListBuilder, TagListOrBuilder> rulesBuilder;
    private List<Header> filters = Collections.emptyList();

    private RepeatedFieldBuilder<Header, HeaderBuilder, HeaderOrBuilder> filtersBuilder;
    private boolean enabled;
    /**
     * Holds either a String or a ByteString. The getters convert it lazily and store the converted
     * form back, so later calls of the same kind avoid re-encoding.
     */
    private Object name = "";

    /**
     * Same String-or-ByteString caching scheme as name, tracked by bit 0x10.
     */
    private Object description = "";
  
    private int priority;
    private boolean active;
    private boolean strict;
    private int level;
    /**
     * Triggers list in list mode, with the same ownership rules as rules but tracked by the
     * mutable bit 0x200.
     */
    private List<RuleList4> triggers = Collections.emptyList();

    private RepeatedFieldBuilder<RuleList4, RuleListBuilder3, RuleListOrBuilder4> triggersBuilder;
  
    public static final Descriptors.Descriptor getDescriptor()
    {
      return CommonProtoFiles.getCriteriaDescriptor();
    }
  
    /**
     * Ties the reflective accessors to Criteria and this builder class before the table is used.
     */
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
      return CommonProtoFiles.getCriteriaFieldAccessorTable().ensureFieldAccessorsInitialized(Criteria.class, CriteriaBuilder.class);
    }
  
    private CriteriaBuilder()
    {
      maybeForceBuilderInitialization();
    }
  
    private CriteriaBuilder(Object parent)
    {
      super(ConfigMessage.asParent(parent));
      maybeForceBuilderInitialization();
    }
  
    /**
     * When Criteria.usesFieldBuilders() is true, all three repeated fields are switched to
     * RepeatedFieldBuilder mode up front. The lists are then null from construction on, and every
     * accessor goes through the builders.
     */
    private void maybeForceBuilderInitialization()
    {
      if (Criteria.useActionsFieldBuilder())
      {
        getRulesFieldBuilder();
        getFiltersFieldBuilder();
        getTriggersFieldBuilder();
      }
    }
  
    static CriteriaBuilder create() {
      return new CriteriaBuilder();
    }
  
    public CriteriaBuilder clear()
    {
      // The static value go is read once and decides, in each repeated-field branch below, whether
      // the code goes on after the list reset or returns.
      int i = DynamicRulesManager_Factory.go;
  
      super.clear();
      // In list mode, the list is swapped back to the shared empty list and its mutable bit is
      // dropped. In builder mode, the builder is emptied in place, so it stays attached and keeps
      // its parent.
      if (this.rulesBuilder == null)
      {
        this.rules = Collections.emptyList();
        this.bitField0 &= -2;
        if (i != 0)
        {
          this.rulesBuilder.clear();
        }
      }
      else
      {
        this.rulesBuilder.clear();
      }
  
      if (this.filtersBuilder == null)
      {
        this.filters = Collections.emptyList();
        this.bitField0 &= -3;
        if (i != 0)
        {
          this.filtersBuilder.clear();
        }
      }
      else
      {
        this.filtersBuilder.clear();
      }
  
      // Scalar and string fields return to their proto defaults, and each presence bit is cleared,
      // so has*() reports false afterwards.
      this.enabled = false;
      this.bitField0 &= -5;
      this.name = "";
      this.bitField0 &= -9;
      this.description = "";
      this.bitField0 &= -17;
      this.priority = 0;
      this.bitField0 &= -33;
      this.active = false;
      this.bitField0 &= -65;
      this.strict = false;
      this.bitField0 &= -129;
      this.level = 0;
      this.bitField0 &= -257;
      // With triggers in list mode and go equal to zero, the method returns here, and the builder
      // clear below runs only in builder mode.
      if (this.triggersBuilder == null)
      {
        this.triggers = Collections.emptyList();
        this.bitField0 &= -513;
        if (i == 0)
        {
          return this;
        }
      }
  
      this.triggersBuilder.clear();
      return this;
    }
  
    /**
     * Builds a partial message and merges it into a fresh builder. Because buildPartial freezes
     * the lists, the clone shares list instances with this builder until either side writes and
     * ensure*IsMutable copies.
     */
    public CriteriaBuilder clone()
    {
      return create().mergeRuleSet(buildPartial());
    }
  
    public Descriptors.Descriptor getDescriptorForType() {
      return CommonProtoFiles.getCriteriaDescriptor();
    }
  
    public Criteria getDefaultInstanceForType() {
      return Criteria.getDefaultInstance();
    }
  
    /**
     * Unlike buildPartial, this throws the uninitialized-message exception when the built result
     * reports it is not initialized.
     */
    public Criteria build() {
      Criteria result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }
  
    /**
     * Hands the builder's state to a new Criteria without checking initialization. Repeated fields
     * are passed as lists or built from their field builders, and presence bits are moved into the
     * message's own bit layout.
     */
    public Criteria buildPartial()
    {
      int i = DynamicRulesManager_Factory.go;
  
      Criteria result = new Criteria(this, null);
      // The presence bits are read from a snapshot taken before the repeated-field steps below
      // clear the mutable bits 0x1 and 0x2.
      int from_bitField0_ = this.bitField0;
      int to_bitField0_ = 0;
      if (this.rulesBuilder == null)
      {
        // A private mutable list is wrapped as unmodifiable and its bit cleared. The message and
        // this builder then share it, and any later builder edit first copies it through
        // ensureRulesIsMutable, so the built message never changes.
        if ((this.bitField0 & 0x1) == 1)
        {
          this.rules = Collections.unmodifiableList(this.rules);
          this.bitField0 &= -2;
        }
        Criteria.setRules(result, this.rules);
        if (i != 0)
        {
          Criteria.setRules(result, this.rulesBuilder.build());
        }
      }
      else
      {
        Criteria.setRules(result, this.rulesBuilder.build());
      }
  
      if (this.filtersBuilder == null)
      {
        if ((this.bitField0 & 0x2) == 2)
        {
          this.filters = Collections.unmodifiableList(this.filters);
          this.bitField0 &= -3;
        }
        Criteria.setConditions(result, this.filters);
        if (i != 0)
        {
          Criteria.setConditions(result, this.filtersBuilder.build());
        }
      }
      else
      {
        Criteria.setConditions(result, this.filtersBuilder.build());
      }
  
      // Builder presence bits are shifted down two places into the message layout, from 0x4..0x100
      // to 0x1..0x40. For example, a builder bitField0 of 0x14 (enabled and description set)
      // yields to_bitField0_ = 0x1 | 0x4 = 5.
      if ((from_bitField0_ & 0x4) == 4) {
        to_bitField0_ |= 1;
      }
      Criteria.setEnabled(result, this.enabled);
      if ((from_bitField0_ & 0x8) == 8) {
        to_bitField0_ |= 2;
      }
      Criteria.setName(result, this.name);
      if ((from_bitField0_ & 0x10) == 16) {
        to_bitField0_ |= 4;
      }
      Criteria.setDescription(result, this.description);
      if ((from_bitField0_ & 0x20) == 32) {
        to_bitField0_ |= 8;
      }
      Criteria.setPriority(result, this.priority);
      if ((from_bitField0_ & 0x40) == 64) {
        to_bitField0_ |= 16;
      }
      // The builder's active value is stored through Criteria.setMuted, and strict through
      // Criteria.setActive. mergeRuleSet reads them back the same way, through isMuted into
      // setActive and isActive into setStrict.
      Criteria.setMuted(result, this.active);
      if ((from_bitField0_ & 0x80) == 128) {
        to_bitField0_ |= 32;
      }
      Criteria.setActive(result, this.strict);
      if ((from_bitField0_ & 0x100) == 256) {
        to_bitField0_ |= 64;
      }
      Criteria.setLevel(result, this.level);
      // Triggers use mutable bit 0x200, which lies outside the presence bits copied above, so it
      // only governs freezing the list here.
      if (this.triggersBuilder == null)
      {
        if ((this.bitField0 & 0x200) == 512)
        {
          this.triggers = Collections.unmodifiableList(this.triggers);
          this.bitField0 &= -513;
        }
        Criteria.setActions(result, this.triggers);
        if (i != 0)
        {
          Criteria.setActions(result, this.triggersBuilder.build());
        }
      }
      else
      {
        Criteria.setActions(result, this.triggersBuilder.build());
      }
  
      // Presence bits for the message are written once, after every field value has been stored.
      Criteria.setBitField0(result,to_bitField0_);
      // Marks the builder as built, so the next change in a child builder reports to the parent
      // again.
      onBuilt();
      return result;
    }
  
    /**
     * A Criteria goes through the typed merge below. Any other message type falls back to the
     * reflective merge of the base class.
     */
    public CriteriaBuilder mergeFrom(Message other)
    {
      if ((other instanceof Criteria)) {
        return mergeRuleSet((Criteria)other);
      }
      super.mergeFrom(other);
      return this;
    }
  
    /**
     * Repeated fields of other are appended to this builder's, and each scalar or string field set
     * in other overwrites the one here. Unknown fields are merged last. Merging the default
     * instance changes nothing and returns at once.
     */
    public CriteriaBuilder mergeRuleSet(Criteria other) {
      int i = DynamicRulesManager_Factory.go;
  
      if (other == Criteria.getDefaultInstance()) {
        return this;
      }
      // The labeled blocks let each repeated field leave its merge early without skipping the
      // fields that follow.
      mergeRules: {
        if (this.rulesBuilder == null)
        {
          if (Criteria.rulesOf(other).isEmpty())
          {
            break mergeRules;
          }
          // When this list is empty, other's list is adopted as is, with no copy, and the mutable
          // bit is cleared. A later edit here then copies it instead of changing other.
          if (this.rules.isEmpty())
          {
            this.rules = Criteria.rulesOf(other);
            this.bitField0 &= -2;
            if (i != 0)
            {
              ensureRulesIsMutable();
              this.rules.addAll(Criteria.rulesOf(other));
            }
          }
          else
          {
            // When both lists have entries, this list is made private first and other's entries
            // are appended after the existing ones, so order is this builder's entries then
            // other's.
            ensureRulesIsMutable();
            this.rules.addAll(Criteria.rulesOf(other));
          }
          onChanged();
          if (i == 0)
          {
            break mergeRules;
          }
        }
        if (!Criteria.rulesOf(other).isEmpty())
        {
          // An empty builder is disposed and replaced by other's list. A new builder is made only
          // when Criteria.usesRuleFieldBuilders() is true, and otherwise the field stays in list
          // mode.
          if (this.rulesBuilder.isEmpty())
          {
            this.rulesBuilder.dispose();
            this.rulesBuilder = null;
            this.rules = Criteria.rulesOf(other);
            this.bitField0 &= -2;
            this.rulesBuilder = (Criteria.useActionsFieldBuilder() ? getRulesFieldBuilder() : null);
            if (i != 0)
            {
              this.rulesBuilder.addAllMessages(Criteria.rulesOf(other));
            }
          }
          else
          {
            this.rulesBuilder.addAllMessages(Criteria.rulesOf(other));
          }
        }
      }
      // Filters merge under the same rules as rules above, using mutable bit 0x2 and
      // Criteria.usesConditionFieldBuilders().
      mergeFilters: {
        if (this.filtersBuilder == null)
        {
          if (Criteria.conditionsOf(other).isEmpty())
          {
            break mergeFilters;
          }
          if (this.filters.isEmpty())
          {
            this.filters = Criteria.conditionsOf(other);
            this.bitField0 &= -3;
            if (i != 0)
            {
              ensureFiltersIsMutable();
              this.filters.addAll(Criteria.conditionsOf(other));
            }
          }
          else
          {
            ensureFiltersIsMutable();
            this.filters.addAll(Criteria.conditionsOf(other));
          }
          onChanged();
          if (i == 0)
          {
            break mergeFilters;
          }
        }
        if (!Criteria.conditionsOf(other).isEmpty())
        {
          if (this.filtersBuilder.isEmpty())
          {
            this.filtersBuilder.dispose();
            this.filtersBuilder = null;
            this.filters = Criteria.conditionsOf(other);
            this.bitField0 &= -3;
            this.filtersBuilder = (Criteria.useActionsFieldBuilder() ? getFiltersFieldBuilder() : null);
            if (i != 0)
            {
              this.filtersBuilder.addAllMessages(Criteria.conditionsOf(other));
            }
          }
          else
          {
            this.filtersBuilder.addAllMessages(Criteria.conditionsOf(other));
          }
        }
      }
      if (other.hasEnabled()) {
        setEnabled(other.isEnabled());
      }
  
      // Name and description are copied as stored in other, String or ByteString, without
      // conversion, and their presence bits are set directly.
      if (other.hasName()) {
        this.bitField0 |= 8;
        this.name = Criteria.nameOf(other);
        onChanged();
      }
  
      if (other.hasDescription()) {
        this.bitField0 |= 16;
        this.description = Criteria.descriptionOf(other);
        onChanged();
      }
  
      if (other.hasPriority()) {
        setPriority(other.getPriority());
      }
  
      // The message's muted value flows into this builder's active field, and its active value
      // into strict, matching the mapping in buildPartial.
      if (other.hasMuted()) {
        setActive(other.isMuted());
      }
  
      if (other.hasActive()) {
        setStrict(other.isActive());
      }
  
      if (other.hasLevel()) {
        setLevel(other.getLevel());
      }
  
      // In list mode, unknown fields are merged before every return, both when other has no
      // triggers and after appending them, so none of the exit paths skips them.
      if (this.triggersBuilder == null) {
        if (Criteria.actionsOf(other).isEmpty())
        {
          mergeUnknownFields(other.getUnknownFields());
          return this;
        }
        if (this.triggers.isEmpty())
        {
          this.triggers = Criteria.actionsOf(other);
          this.bitField0 &= -513;
          if (i != 0)
          {
            ensureTriggersIsMutable();
            this.triggers.addAll(Criteria.actionsOf(other));
          }
        }
        else
        {
          ensureTriggersIsMutable();
          this.triggers.addAll(Criteria.actionsOf(other));
        }
        onChanged();
        if (i == 0)
        {
          mergeUnknownFields(other.getUnknownFields());
          return this;
        }
      }
      // Builder-mode triggers merge the same way as rules, and the new builder depends on
      // Criteria.usesActionFieldBuilders().
      if (!Criteria.actionsOf(other).isEmpty())
      {
        if (this.triggersBuilder.isEmpty())
        {
          this.triggersBuilder.dispose();
          this.triggersBuilder = null;
          this.triggers = Criteria.actionsOf(other);
          this.bitField0 &= -513;
          this.triggersBuilder = (Criteria.useActionsFieldBuilder() ? getTriggersFieldBuilder() : null);
          if (i != 0)
          {
            this.triggersBuilder.addAllMessages(Criteria.actionsOf(other));
          }
        }
        else
        {
          this.triggersBuilder.addAllMessages(Criteria.actionsOf(other));
        }
      }
      mergeUnknownFields(other.getUnknownFields());
      return this;
    }
  
    /**
     * Always true, because no field needs a value before this builder can build.
     */
    public final boolean isInitialized()
    {
      return true;
    }
  
    /**
     * Parses a Criteria from the stream and merges it in. Data parsed before a failure is still
     * merged, in the finally block, and then the InvalidProtocolBufferException is rethrown to the
     * caller.
     */
    public CriteriaBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException
    {
      Criteria parsedMessage = null;
      try {
        parsedMessage = (Criteria)Criteria.PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // The partly parsed message is kept, so the finally block merges whatever was read before
        // the error.
        parsedMessage = (Criteria)e.getUnfinishedMessage();
        throw e;
      } finally {
        if (parsedMessage != null) {
          mergeRuleSet(parsedMessage);
        }
      }
      return this;
    }
  
    /**
     * Copies the current rules into a new ArrayList only when bit 0x1 is clear, meaning the list
     * is the shared empty list, an adopted list or one frozen by buildPartial. Repeated calls copy
     * at most once until the bit is cleared again.
     */
    private void ensureRulesIsMutable()
    {
      if ((this.bitField0 & 0x1) != 1) {
        this.rules = new ArrayList(this.rules);
        this.bitField0 |= 1;
      }
    }
  
    /**
     * In list mode the caller gets a read-only view, so edits must go through the add, set and
     * remove methods that keep the mutable bit and onChanged in step.
     */
    public List<TagList> getRulesList()
    {
      if (this.rulesBuilder == null) {
        return Collections.unmodifiableList(this.rules);
      }
      return this.rulesBuilder.getMessageList();
    }
  
    public int getRulesCount()
    {
      if (this.rulesBuilder == null) {
        return this.rules.size();
      }
      return this.rulesBuilder.getCount();
    }
  
    public TagList getRules(int index)
    {
      if (this.rulesBuilder == null) {
        return (TagList)this.rules.get(index);
      }
      return (TagList)this.rulesBuilder.getMessage(index);
    }
  
    /**
     * A null value is rejected only on the list path. In builder mode the value goes straight to
     * RepeatedFieldBuilder.setMessage.
     */
    public CriteriaBuilder setRules(int index, TagList value)
    {
      if (this.rulesBuilder == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureRulesIsMutable();
        this.rules.set(index, value);
        onChanged();
        // When go is zero, the list path ends here, and otherwise control goes on to the builder
        // call below.
        if (DynamicRulesManager_Factory.go == 0)
        {
          return this;
        }
      }
  
      this.rulesBuilder.setMessage(index, value);
      return this;
    }
  
    /**
     * The passed builder is built at once, so later edits to it do not reach this field.
     */
    public CriteriaBuilder setRules(int index, TagListBuilder builderForValue)
    {
      if (this.rulesBuilder == null) {
        ensureRulesIsMutable();
        this.rules.set(index, builderForValue.build());
        onChanged();
        if (DynamicRulesManager_Factory.go == 0)
        {
          return this;
        }
      }
  
      this.rulesBuilder.setMessage(index, builderForValue.build());
      return this;
    }
  
    public CriteriaBuilder addRules(TagList value)
    {
      if (this.rulesBuilder == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureRulesIsMutable();
        this.rules.add(value);
        onChanged();
        if (DynamicRulesManager_Factory.go == 0)
        {
          return this;
        }
      }
  
      this.rulesBuilder.addMessage(value);
      return this;
    }
  
    public CriteriaBuilder addRules(int index, TagList value)
    {
      if (this.rulesBuilder == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureRulesIsMutable();
        this.rules.add(index, value);
        onChanged();
        if (DynamicRulesManager_Factory.go == 0)
        {
          return this;
        }
      }
  
      this.rulesBuilder.addMessage(index, value);
      return this;
    }
  
    public CriteriaBuilder addRules(TagListBuilder builderForValue)
    {
      if (this.rulesBuilder == null) {
        ensureRulesIsMutable();
        this.rules.add(builderForValue.build());
        onChanged();
        if (DynamicRulesManager_Factory.go == 0)
        {
          return this;
        }
      }
  
      this.rulesBuilder.addMessage(builderForValue.build());
      return this;
    }
  
    public CriteriaBuilder addRules(int index, TagListBuilder builderForValue)
    {
      if (this.rulesBuilder == null) {
        ensureRulesIsMutable();
        this.rules.add(index, builderForValue.build());
        onChanged();
        if (DynamicRulesManager_Factory.go == 0)
        {
          return this;
        }
      }
  
      this.rulesBuilder.addMessage(index, builderForValue.build());
      return this;
    }
  
    /**
     * All values are appended in iteration order through the protobuf helper, after the list is
     * made private.
     */
    public CriteriaBuilder addAllRules(Iterable<? extends TagList> values)
    {
      if (this.rulesBuilder == null) {
        ensureRulesIsMutable();
        GeneratedMessage.Builder.addAll(values, this.rules);
        onChanged();
        if (DynamicRulesManager_Factory.go == 0)
        {
          return this;
        }
      }
  
      this.rulesBuilder.addAllMessages(values);
      return this;
    }
  
    /**
     * In list mode the shared empty list is restored and the mutable bit cleared, so no copy is
     * kept.
     */
    public CriteriaBuilder clearRules()
    {
      if (this.rulesBuilder == null) {
        this.rules = Collections.emptyList();
        this.bitField0 &= -2;
        onChanged();
        if (DynamicRulesManager_Factory.go == 0)
        {
          return this;
        }
      }
  
      this.rulesBuilder.clear();
      return this;
    }
  
    public CriteriaBuilder removeRules(int index)
    {
      if (this.rulesBuilder == null) {
        ensureRulesIsMutable();
        this.rules.remove(index);
        onChanged();
        if (DynamicRulesManager_Factory.go == 0)
        {
          return this;
        }
      }
  
      this.rulesBuilder.remove(index);
      return this;
    }
  
    /**
     * Asking for a nested builder switches rules to builder mode for good. The plain list is set
     * to null, and from then on all rules access goes through rulesBuilder.
     */
    public TagListBuilder getRulesBuilder(int index)
    {
      return (TagListBuilder)getRulesFieldBuilder().getBuilder(index);
    }
  
    public TagListOrBuilder getRulesOrBuilder(int index) {
      if (this.rulesBuilder == null) {
        return (TagListOrBuilder)this.rules.get(index);
      }
      return (TagListOrBuilder)this.rulesBuilder.getMessageOrBuilder(index);
    }
  
    /**
     * Returns live builders when in builder mode, so the elements may change after the call. In
     * list mode it returns a read-only view of the messages.
     */
    public List<? extends TagListOrBuilder> getRulesOrBuilderList()
    {
      if (this.rulesBuilder != null) {
        return this.rulesBuilder.getMessageOrBuilderList();
      }
      return Collections.unmodifiableList(this.rules);
    }
  
    /**
     * Appends a new element that starts from the TagList default instance and returns its builder
     * for in-place editing.
     */
    public TagListBuilder addRulesBuilder()
    {
      return (TagListBuilder)getRulesFieldBuilder().addBuilder(TagList.getDefaultInstance());
    }
  
    public TagListBuilder addRulesBuilder(int index)
    {
      return (TagListBuilder)getRulesFieldBuilder().addBuilder(index, TagList.getDefaultInstance());
    }
  
    public List<TagListBuilder> getRulesBuilderList() {
      return getRulesFieldBuilder().getBuilderList();
    }
  
    /**
     * Called lazily and only once per builder life. After this, rules is null until mergeRuleSet
     * may dispose the builder and restore list mode.
     */
    private RepeatedFieldBuilder<TagList, TagListBuilder, TagListOrBuilder> getRulesFieldBuilder()
    {
      if (this.rulesBuilder == null) {
        // The mutable bit tells RepeatedFieldBuilder whether it may take over the list or must
        // copy it before writing. isClean() passes on whether this builder has unreported changes.
        this.rulesBuilder = new RepeatedFieldBuilder(this.rules, (this.bitField0 & 0x1) == 1, getParentForChildren(), isClean());
  
        // The list is dropped so that no code path keeps reading stale data once the field builder
        // owns the contents.
        this.rules = null;
      }
      return this.rulesBuilder;
    }
  
    /**
     * Filters use the same copy-once-before-write rule as ensureRulesIsMutable, with mutable bit
     * 0x2.
     */
    private void ensureFiltersIsMutable()
    {
      if ((this.bitField0 & 0x2) != 2) {
        this.filters = new ArrayList(this.filters);
        this.bitField0 |= 2;
      }
    }
  
    /**
     * Filters accessors mirror the rules ones: list mode when filtersBuilder is null, builder mode
     * otherwise.
     */
    public List<Header> getFiltersList()
    {
      if (this.filtersBuilder == null) {
        return Collections.unmodifiableList(this.filters);
      }
      return this.filtersBuilder.getMessageList();
    }
  
    public int getFiltersCount()
    {
      if (this.filtersBuilder == null) {
        return this.filters.size();
      }
      return this.filtersBuilder.getCount();
    }
  
    public Header getFilters(int index)
    {
      if (this.filtersBuilder == null) {
        return (Header)this.filters.get(index);
      }
      return (Header)this.filtersBuilder.getMessage(index);
    }
  
    public CriteriaBuilder setFilters(int index, Header value) {
      if (this.filtersBuilder == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureFiltersIsMutable();
        this.filters.set(index, value);
        onChanged();
        if (DynamicRulesManager_Factory.go == 0)
        {
          return this;
        }
      }
  
      this.filtersBuilder.setMessage(index, value);
      return this;
    }
  
    public CriteriaBuilder setFilters(int index, HeaderBuilder builderForValue)
    {
      if (this.filtersBuilder == null) {
        ensureFiltersIsMutable();
        this.filters.set(index, builderForValue.build());
        onChanged();
        if (DynamicRulesManager_Factory.go == 0)
        {
          return this;
        }
      }
  
      this.filtersBuilder.setMessage(index, builderForValue.build());
      return this;
    }
  
    public CriteriaBuilder addFilters(Header value)
    {
      if (this.filtersBuilder == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureFiltersIsMutable();
        this.filters.add(value);
        onChanged();
        if (DynamicRulesManager_Factory.go == 0)
        {
          return this;
        }
      }
  
      this.filtersBuilder.addMessage(value);
      return this;
    }
  
    public CriteriaBuilder addFilters(int index, Header value)
    {
      if (this.filtersBuilder == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureFiltersIsMutable();
        this.filters.add(index, value);
        onChanged();
        if (DynamicRulesManager_Factory.go == 0)
        {
          return this;
        }
      }
  
      this.filtersBuilder.addMessage(index, value);
      return this;
    }
  
    public CriteriaBuilder addFilters(HeaderBuilder builderForValue)
    {
      if (this.filtersBuilder == null) {
        ensureFiltersIsMutable();
        this.filters.add(builderForValue.build());
        onChanged();
        if (DynamicRulesManager_Factory.go == 0)
        {
          return this;
        }
      }
  
      this.filtersBuilder.addMessage(builderForValue.build());
      return this;
    }
  
    public CriteriaBuilder addFilters(int index, HeaderBuilder builderForValue)
    {
      if (this.filtersBuilder == null) {
        ensureFiltersIsMutable();
        this.filters.add(index, builderForValue.build());
        onChanged();
        if (DynamicRulesManager_Factory.go == 0)
        {
          return this;
        }
      }
  
      this.filtersBuilder.addMessage(index, builderForValue.build());
      return this;
    }
  
    public CriteriaBuilder addAllFilters(Iterable<? extends Header> values)
    {
      if (this.filtersBuilder == null) {
        ensureFiltersIsMutable();
        GeneratedMessage.Builder.addAll(values, this.filters);
        onChanged();
        if (DynamicRulesManager_Factory.go == 0)
        {
          return this;
        }
      }
  
      this.filtersBuilder.addAllMessages(values);
      return this;
    }
  
    /**
     * Filters clear the same way as rules: the empty list in list mode, or the builder emptied in
     * place.
     */
    public CriteriaBuilder clearFilters()
    {
      if (this.filtersBuilder == null) {
        this.filters = Collections.emptyList();
        this.bitField0 &= -3;
        onChanged();
        if (DynamicRulesManager_Factory.go == 0)
        {
          return this;
        }
      }
  
      this.filtersBuilder.clear();
      return this;
    }
  
    public CriteriaBuilder removeFilters(int index)
    {
      if (this.filtersBuilder == null) {
        ensureFiltersIsMutable();
        this.filters.remove(index);
        onChanged();
        if (DynamicRulesManager_Factory.go == 0)
        {
          return this;
        }
      }
  
      this.filtersBuilder.remove(index);
      return this;
    }
  
    /**
     * Calling this, or any add*Builder or get*BuilderList method for filters, moves filters into
     * builder mode permanently.
     */
    public HeaderBuilder getFiltersBuilder(int index)
    {
      return (HeaderBuilder)getFiltersFieldBuilder().getBuilder(index);
    }
  
    public HeaderOrBuilder getFiltersOrBuilder(int index) {
      if (this.filtersBuilder == null) {
        return (HeaderOrBuilder)this.filters.get(index);
      }
      return (HeaderOrBuilder)this.filtersBuilder.getMessageOrBuilder(index);
    }
  
    public List<? extends HeaderOrBuilder> getFiltersOrBuilderList()
    {
      if (this.filtersBuilder != null) {
        return this.filtersBuilder.getMessageOrBuilderList();
      }
      return Collections.unmodifiableList(this.filters);
    }
  
    public HeaderBuilder addFiltersBuilder()
    {
      return (HeaderBuilder)getFiltersFieldBuilder().addBuilder(Header.getDefaultInstance());
    }
  
    public HeaderBuilder addFiltersBuilder(int index)
    {
      return (HeaderBuilder)getFiltersFieldBuilder().addBuilder(index, Header.getDefaultInstance());
    }
  
    public List<HeaderBuilder> getFiltersBuilderList() {
      return getFiltersFieldBuilder().getBuilderList();
    }
  
    /**
     * Hands the filters list and its mutable bit 0x2 to a new RepeatedFieldBuilder, then sets the
     * list to null.
     */
    private RepeatedFieldBuilder<Header, HeaderBuilder, HeaderOrBuilder> getFiltersFieldBuilder()
    {
      if (this.filtersBuilder == null) {
        this.filtersBuilder = new RepeatedFieldBuilder(this.filters, (this.bitField0 & 0x2) == 2, getParentForChildren(), isClean());
  
        this.filters = null;
      }
      return this.filtersBuilder;
    }
  
    /**
     * Presence is read from bit 0x4, which clear and clearEnabled reset, so has* is false after
     * clear even if the value was true.
     */
    public boolean hasEnabled()
    {
      return (this.bitField0 & 0x4) == 4;
    }
  
    public boolean getEnabled() {
      return this.enabled;
    }
  
    public CriteriaBuilder setEnabled(boolean value) {
      this.bitField0 |= 4;
      this.enabled = value;
      onChanged();
      return this;
    }
  
    public CriteriaBuilder clearEnabled() {
      this.bitField0 &= -5;
      this.enabled = false;
      onChanged();
      return this;
    }
  
    public boolean hasName()
    {
      return (this.bitField0 & 0x8) == 8;
    }
  
    /**
     * A ByteString value is decoded as UTF-8 and the String is stored back, so the next getName
     * returns it without decoding.
     */
    public String getName() {
      Object ref = this.name;
      if (!(ref instanceof String)) {
        String s = ((ByteString)ref).toStringUtf8();
        this.name = s;
        return s;
      }
      return (String)ref;
    }
  
    /**
     * The reverse of getName: a String is encoded to UTF-8 once and the ByteString replaces it in
     * the field.
     */
    public ByteString getNameBytes()
    {
      Object ref = this.name;
      if ((ref instanceof String)) {
        ByteString b = ByteString.copyFromUtf8((String)ref);
        this.name = b;
        return b;
      }
      return (ByteString)ref;
    }
  
    public CriteriaBuilder setName(String value)
    {
      if (value == null) {
        throw new NullPointerException();
      }
      this.bitField0 |= 8;
      this.name = value;
      onChanged();
      return this;
    }
  
    /**
     * Resets to the default instance's name and clears bit 0x8, so hasName becomes false again.
     */
    public CriteriaBuilder clearName()
    {
      this.bitField0 &= -9;
      this.name = Criteria.getDefaultInstance().getName();
      onChanged();
      return this;
    }
  
    /**
     * Stores the bytes as given, with no UTF-8 check, and defers decoding to getName.
     */
    public CriteriaBuilder setName(ByteString value)
    {
      if (value == null) {
        throw new NullPointerException();
      }
      this.bitField0 |= 8;
      this.name = value;
      onChanged();
      return this;
    }
  
    public boolean hasDescription()
    {
      return (this.bitField0 & 0x10) == 16;
    }
  
    public String getDescription() {
      Object ref = this.description;
      if (!(ref instanceof String)) {
        String s = ((ByteString)ref).toStringUtf8();
        this.description = s;
        return s;
      }
      return (String)ref;
    }
  
    public ByteString getDescriptionBytes()
    {
      Object ref = this.description;
      if ((ref instanceof String)) {
        ByteString b = ByteString.copyFromUtf8((String)ref);
        this.description = b;
        return b;
      }
      return (ByteString)ref;
    }
  
    public CriteriaBuilder setDescription(String value)
    {
      if (value == null) {
        throw new NullPointerException();
      }
      this.bitField0 |= 16;
      this.description = value;
      onChanged();
      return this;
    }
  
    public CriteriaBuilder clearDescription()
    {
      this.bitField0 &= -17;
      this.description = Criteria.getDefaultInstance().getDescription();
      onChanged();
      return this;
    }
  
    public CriteriaBuilder setDescription(ByteString value)
    {
      if (value == null) {
        throw new NullPointerException();
      }
      this.bitField0 |= 16;
      this.description = value;
      onChanged();
      return this;
    }
  
    /**
     * Priority and level are plain ints whose default is 0, and their presence bits are 0x20 and
     * 0x100.
     */
    public boolean hasPriority()
    {
      return (this.bitField0 & 0x20) == 32;
    }
  
    public int getPriority() {
      return this.priority;
    }
  
    public CriteriaBuilder setPriority(int value) {
      this.bitField0 |= 32;
      this.priority = value;
      onChanged();
      return this;
    }
  
    public CriteriaBuilder clearPriority() {
      this.bitField0 &= -33;
      this.priority = 0;
      onChanged();
      return this;
    }
  
    /**
     * Bit 0x40 tracks active, which buildPartial sends to the message's muted field.
     */
    public boolean hasActive()
    {
      return (this.bitField0 & 0x40) == 64;
    }
  
    public boolean getActive() {
      return this.active;
    }
  
    public CriteriaBuilder setActive(boolean value) {
      this.bitField0 |= 64;
      this.active = value;
      onChanged();
      return this;
    }
  
    public CriteriaBuilder clearActive() {
      this.bitField0 &= -65;
      this.active = false;
      onChanged();
      return this;
    }
  
    /**
     * Bit 0x80 tracks strict, which buildPartial sends to the message's active field.
     */
    public boolean hasStrict()
    {
      return (this.bitField0 & 0x80) == 128;
    }
  
    public boolean getStrict() {
      return this.strict;
    }
  
    public CriteriaBuilder setStrict(boolean value) {
      this.bitField0 |= 128;
      this.strict = value;
      onChanged();
      return this;
    }
  
    public CriteriaBuilder clearStrict() {
      this.bitField0 &= -129;
      this.strict = false;
      onChanged();
      return this;
    }
  
    public boolean hasLevel()
    {
      return (this.bitField0 & 0x100) == 256;
    }
  
    public int getLevel() {
      return this.level;
    }
  
    public CriteriaBuilder setLevel(int value) {
      this.bitField0 |= 256;
      this.level = value;
      onChanged();
      return this;
    }
  
    public CriteriaBuilder clearLevel() {
      this.bitField0 &= -257;
      this.level = 0;
      onChanged();
      return this;
    }
  
    /**
     * Triggers use the same copy-once-before-write rule, with mutable bit 0x200.
     */
    private void ensureTriggersIsMutable()
    {
      if ((this.bitField0 & 0x200) != 512) {
        this.triggers = new ArrayList(this.triggers);
        this.bitField0 |= 512;
      }
    }
  
    public List<RuleList4> getTriggersList()
    {
      if (this.triggersBuilder == null) {
        return Collections.unmodifiableList(this.triggers);
      }
      return this.triggersBuilder.getMessageList();
    }
  
    public int getTriggersCount()
    {
      if (this.triggersBuilder == null) {
        return this.triggers.size();
      }
      return this.triggersBuilder.getCount();
    }
  
    public RuleList4 getTriggers(int index)
    {
      if (this.triggersBuilder == null) {
        return (RuleList4)this.triggers.get(index);
      }
      return (RuleList4)this.triggersBuilder.getMessage(index);
    }
  
    /**
     * Triggers accessors mirror rules and filters, with null rejected only on the list path.
     */
    public CriteriaBuilder setTriggers(int index, RuleList4 value) {
      if (this.triggersBuilder == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureTriggersIsMutable();
        this.triggers.set(index, value);
        onChanged();
        if (DynamicRulesManager_Factory.go == 0)
        {
          return this;
        }
      }
  
      this.triggersBuilder.setMessage(index, value);
      return this;
    }
  
    public CriteriaBuilder setTriggers(int index, RuleListBuilder3 builderForValue)
    {
      if (this.triggersBuilder == null) {
        ensureTriggersIsMutable();
        this.triggers.set(index, builderForValue.build());
        onChanged();
        if (DynamicRulesManager_Factory.go == 0)
        {
          return this;
        }
      }
  
      this.triggersBuilder.setMessage(index, builderForValue.build());
      return this;
    }
  
    public CriteriaBuilder addTriggers(RuleList4 value)
    {
      if (this.triggersBuilder == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureTriggersIsMutable();
        this.triggers.add(value);
        onChanged();
        if (DynamicRulesManager_Factory.go == 0)
        {
          return this;
        }
      }
  
      this.triggersBuilder.addMessage(value);
      return this;
    }
  
    public CriteriaBuilder addTriggers(int index, RuleList4 value)
    {
      if (this.triggersBuilder == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureTriggersIsMutable();
        this.triggers.add(index, value);
        onChanged();
        if (DynamicRulesManager_Factory.go == 0)
        {
          return this;
        }
      }
  
      this.triggersBuilder.addMessage(index, value);
      return this;
    }
  
    public CriteriaBuilder addTriggers(RuleListBuilder3 builderForValue)
    {
      if (this.triggersBuilder == null) {
        ensureTriggersIsMutable();
        this.triggers.add(builderForValue.build());
        onChanged();
        if (DynamicRulesManager_Factory.go == 0)
        {
          return this;
        }
      }
  
      this.triggersBuilder.addMessage(builderForValue.build());
      return this;
    }
  
    public CriteriaBuilder addTriggers(int index, RuleListBuilder3 builderForValue)
    {
      if (this.triggersBuilder == null) {
        ensureTriggersIsMutable();
        this.triggers.add(index, builderForValue.build());
        onChanged();
        if (DynamicRulesManager_Factory.go == 0)
        {
          return this;
        }
      }
  
      this.triggersBuilder.addMessage(index, builderForValue.build());
      return this;
    }
  
    public CriteriaBuilder addAllTriggers(Iterable<? extends RuleList4> values)
    {
      if (this.triggersBuilder == null) {
        ensureTriggersIsMutable();
        GeneratedMessage.Builder.addAll(values, this.triggers);
        onChanged();
        if (DynamicRulesManager_Factory.go == 0)
        {
          return this;
        }
      }
  
      this.triggersBuilder.addAllMessages(values);
      return this;
    }
  
    /**
     * Clears triggers in list mode by restoring the shared empty list and clearing bit 0x200, and
     * in builder mode by emptying the builder.
     */
    public CriteriaBuilder clearTriggers()
    {
      if (this.triggersBuilder == null) {
        this.triggers = Collections.emptyList();
        this.bitField0 &= -513;
        onChanged();
        if (DynamicRulesManager_Factory.go == 0)
        {
          return this;
        }
      }
  
      this.triggersBuilder.clear();
      return this;
    }
  
    public CriteriaBuilder removeTriggers(int index)
    {
      if (this.triggersBuilder == null) {
        ensureTriggersIsMutable();
        this.triggers.remove(index);
        onChanged();
        if (DynamicRulesManager_Factory.go == 0)
        {
          return this;
        }
      }
  
      this.triggersBuilder.remove(index);
      return this;
    }
  
    /**
     * Switches triggers to builder mode permanently, like the rules and filters nested-builder
     * accessors.
     */
    public RuleListBuilder3 getTriggersBuilder(int index)
    {
      return (RuleListBuilder3)getTriggersFieldBuilder().getBuilder(index);
    }
  
    public RuleListOrBuilder4 getTriggersOrBuilder(int index) {
      if (this.triggersBuilder == null) {
        return (RuleListOrBuilder4)this.triggers.get(index);
      }
      return (RuleListOrBuilder4)this.triggersBuilder.getMessageOrBuilder(index);
    }
  
    public List<? extends RuleListOrBuilder4> getTriggersOrBuilderList()
    {
      if (this.triggersBuilder != null) {
        return this.triggersBuilder.getMessageOrBuilderList();
      }
      return Collections.unmodifiableList(this.triggers);
    }
  
    public RuleListBuilder3 addTriggersBuilder()
    {
      return (RuleListBuilder3)getTriggersFieldBuilder().addBuilder(RuleList4.getDefaultInstance());
    }
  
    public RuleListBuilder3 addTriggersBuilder(int index)
    {
      return (RuleListBuilder3)getTriggersFieldBuilder().addBuilder(index, RuleList4.getDefaultInstance());
    }
  
    public List<RuleListBuilder3> getTriggersBuilderList() {
      return getTriggersFieldBuilder().getBuilderList();
    }
  
    /**
     * Moves the triggers list and mutable bit 0x200 into a new RepeatedFieldBuilder, then sets the
     * list to null.
     */
    private RepeatedFieldBuilder<RuleList4, RuleListBuilder3, RuleListOrBuilder4> getTriggersFieldBuilder()
    {
      if (this.triggersBuilder == null) {
        this.triggersBuilder = new RepeatedFieldBuilder(this.triggers, (this.bitField0 & 0x200) == 512, getParentForChildren(), isClean());
  
        this.triggers = null;
      }
      return this.triggersBuilder;
    }
  
    /**
     * Entry point for a standalone builder with no parent, so onChanged has no parent to notify.
     */
    static CriteriaBuilder newBuilder()
    {
      return create();
    }
  
    /**
     * The marker argument only picks this overload over the private constructor. It delegates to
     * the parented constructor, so changes are reported to the given parent.
     */
    CriteriaBuilder(Object parent, AccessorMarker marker)
    {
      this(parent);
    }
  }
