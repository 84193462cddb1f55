/*
 * Builds PolicyConfig messages: a SequenceMarker config, bool and text settings with presence bits
 * 0x1 to 0x2000 in the message's order, a repeated int64 id list and four repeated RuleEntry lists.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Mutable builder whose presence state lives in bitField0_ and whose copy-on-write list state
 * lives in mutableLists_. build and buildPartial snapshot both into a new PolicyConfig.
 */
public final class PolicyConfigBuilder extends GeneratedMessage.Builder<PolicyConfigBuilder>
    implements PolicyConfigOrBuilder {
  /**
   * Presence mask, one bit per singular field: config 0x1, enabled 0x2, name 0x4, label 0x8,
   * pattern 0x10, strict 0x20, inverted 0x40, host 0x80, resource 0x100, key 0x200, title 0x400,
   * required 0x800, owner 0x1000, active 0x2000.
   */
  private int bitField0_;
  /**
   * Marks which lists this builder owns and may add to in place: ids 0x1, includes 0x2, excludes
   * 0x4, rules 0x8, overrides 0x10. A clear bit means the list may be shared with a built message
   * or be the immutable empty list, so it must be copied before any add.
   */
  private int mutableLists_;
  private SequenceMarker config_ = SequenceMarker.getDefaultInstance();
  private boolean enabled_ = false;
  /**
   * Text fields hold either a String or a ByteString; the getters convert on each call and never
   * replace the stored form.
   */
  private Object name_ = "";
  private Object label_ = "";
  private Object pattern_ = "";
  private boolean strict_ = false;
  private boolean inverted_ = false;
  private Object host_ = "";
  private Object resource_ = "";
  private Object key_ = "";
  /**
   * Lists start as the shared immutable empty list; the first add replaces it with a private
   * ArrayList.
   */
  private List<Long> ids_ = Collections.emptyList();
  private List<RuleEntry> includes_ = Collections.emptyList();
  private List<RuleEntry> excludes_ = Collections.emptyList();
  private Object title_ = "";
  private boolean required_ = false;
  private Object owner_ = "";
  private boolean active_ = false;
  private List<RuleEntry> rules_ = Collections.emptyList();
  private List<RuleEntry> overrides_ = Collections.emptyList();

  public static final Descriptors.Descriptor getDescriptor() {
    return PolicyConfig.getDescriptor();
  }

  /**
   * ensureFieldAccessorsInitialized binds the reflective accessors to the message and builder
   * classes on first use.
   */
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return ProtoDescriptors3.getPolicyConfigFieldAccessorTable()
        .ensureFieldAccessorsInitialized(PolicyConfig.class, PolicyConfigBuilder.class);
  }

  private PolicyConfigBuilder() {
  }

  PolicyConfigBuilder(Object parent, Object unused) {
    super(ConfigMessage.asParent(parent));
  }

  static PolicyConfigBuilder create() {
    return new PolicyConfigBuilder();
  }

  /**
   * Resetting mutableLists_ along with the lists matters. The empty lists are immutable, so a
   * stale mutable bit would make the next add throw UnsupportedOperationException.
   */
  public PolicyConfigBuilder clear() {
    super.clear();
    config_ = SequenceMarker.getDefaultInstance();
    enabled_ = false;
    name_ = "";
    label_ = "";
    pattern_ = "";
    strict_ = false;
    inverted_ = false;
    host_ = "";
    resource_ = "";
    key_ = "";
    ids_ = Collections.emptyList();
    includes_ = Collections.emptyList();
    excludes_ = Collections.emptyList();
    title_ = "";
    required_ = false;
    owner_ = "";
    active_ = false;
    rules_ = Collections.emptyList();
    overrides_ = Collections.emptyList();
    mutableLists_ = 0;
    bitField0_ = 0;
    return this;
  }

  /**
   * Copies through buildPartial, which also freezes this builder's lists. The clone and this
   * builder then each copy on their next add instead of writing into a shared list.
   */
  public PolicyConfigBuilder clone() {
    return create().mergeFrom(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType() {
    return getDescriptor();
  }

  public PolicyConfig getDefaultInstanceForType() {
    return PolicyConfig.getDefaultInstance();
  }

  /**
   * Runs the result's isInitialized and throws the library's uninitialized-message exception if it
   * fails; buildPartial skips this check.
   */
  public PolicyConfig build() {
    PolicyConfig result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public PolicyConfig buildPartial() {
    // The new message receives each field through PolicyConfig's package-level setters, and the
    // presence mask is copied last.
    PolicyConfig result = new PolicyConfig(this, (ProtoAccessTag) null);
    PolicyConfig.setConfig(result, config_);
    PolicyConfig.setEnabled(result, enabled_);
    PolicyConfig.setName(result, name_);
    PolicyConfig.setLabel(result, label_);
    PolicyConfig.setPattern(result, pattern_);
    PolicyConfig.setStrict(result, strict_);
    PolicyConfig.setInverted(result, inverted_);
    PolicyConfig.setHost(result, host_);
    PolicyConfig.setResource(result, resource_);
    PolicyConfig.setKey(result, key_);
    // Each owned list is wrapped read-only and its mutable bit cleared, so the message and builder
    // share it without copying. Example: after addIds(5), buildPartial, addIds(6), the second add
    // copies into a new list, leaving the built message with [5] and the builder with [5, 6].
    if ((mutableLists_ & 0x1) == 0x1) {
      ids_ = Collections.unmodifiableList(ids_);
      mutableLists_ &= ~0x1;
    }
    PolicyConfig.setIds(result, ids_);
    if ((mutableLists_ & 0x2) == 0x2) {
      includes_ = Collections.unmodifiableList(includes_);
      mutableLists_ &= ~0x2;
    }
    PolicyConfig.setIncludes(result, includes_);
    if ((mutableLists_ & 0x4) == 0x4) {
      excludes_ = Collections.unmodifiableList(excludes_);
      mutableLists_ &= ~0x4;
    }
    PolicyConfig.setExcludes(result, excludes_);
    PolicyConfig.setTitle(result, title_);
    PolicyConfig.setRequired(result, required_);
    PolicyConfig.setOwner(result, owner_);
    PolicyConfig.setActive(result, active_);
    if ((mutableLists_ & 0x8) == 0x8) {
      rules_ = Collections.unmodifiableList(rules_);
      mutableLists_ &= ~0x8;
    }
    PolicyConfig.setRules(result, rules_);
    if ((mutableLists_ & 0x10) == 0x10) {
      overrides_ = Collections.unmodifiableList(overrides_);
      mutableLists_ &= ~0x10;
    }
    PolicyConfig.setOverrides(result, overrides_);
    PolicyConfig.setBitField0(result, bitField0_);
    onBuilt();
    return result;
  }

  /**
   * A PolicyConfig goes to the typed merge; any other message uses the superclass's
   * descriptor-driven merge.
   */
  public PolicyConfigBuilder mergeFrom(Message other) {
    if (other instanceof PolicyConfig) {
      return mergeFrom((PolicyConfig) other);
    }
    super.mergeFrom(other);
    return this;
  }

  public PolicyConfigBuilder mergeFrom(PolicyConfig other) {
    // Merging the shared default instance is a no-op, since it has no field set.
    if (other == PolicyConfig.getDefaultInstance()) {
      return this;
    }
    // Set scalars and strings in other overwrite ours, while config is merged field by field
    // through mergeConfig.
    if (other.hasConfig()) {
      mergeConfig(other.getConfig());
    }
    if (other.hasEnabled()) {
      setEnabled(other.getEnabled());
    }
    if (other.hasName()) {
      // The raw stored form, String or ByteString, is copied as is, so no UTF-8 conversion runs
      // during a merge.
      bitField0_ |= 0x4;
      name_ = PolicyConfig.getNameRaw(other);
      onChanged();
    }
    if (other.hasLabel()) {
      bitField0_ |= 0x8;
      label_ = PolicyConfig.getLabelRaw(other);
      onChanged();
    }
    if (other.hasPattern()) {
      bitField0_ |= 0x10;
      pattern_ = PolicyConfig.getPatternRaw(other);
      onChanged();
    }
    if (other.hasStrict()) {
      setStrict(other.getStrict());
    }
    if (other.hasInverted()) {
      setInverted(other.getInverted());
    }
    if (other.hasHost()) {
      bitField0_ |= 0x80;
      host_ = PolicyConfig.getHostRaw(other);
      onChanged();
    }
    if (other.hasResource()) {
      bitField0_ |= 0x100;
      resource_ = PolicyConfig.getResourceRaw(other);
      onChanged();
    }
    if (other.hasKey()) {
      bitField0_ |= 0x200;
      key_ = PolicyConfig.getKeyRaw(other);
      onChanged();
    }
    // Lists are appended, not replaced: merging ids [7] into a builder holding [3] gives [3, 7].
    // Empty source lists are skipped, so no copy is made for them.
    if (!other.getIdsList().isEmpty()) {
      ensureIdsIsMutable();
      ids_.addAll(other.getIdsList());
      onChanged();
    }
    if (!other.getIncludesList().isEmpty()) {
      ensureIncludesIsMutable();
      includes_.addAll(other.getIncludesList());
      onChanged();
    }
    if (!other.getExcludesList().isEmpty()) {
      ensureExcludesIsMutable();
      excludes_.addAll(other.getExcludesList());
      onChanged();
    }
    if (other.hasTitle()) {
      bitField0_ |= 0x400;
      title_ = PolicyConfig.getTitleRaw(other);
      onChanged();
    }
    if (other.hasRequired()) {
      setRequired(other.getRequired());
    }
    if (other.hasOwner()) {
      bitField0_ |= 0x1000;
      owner_ = PolicyConfig.getOwnerRaw(other);
      onChanged();
    }
    if (other.hasActive()) {
      setActive(other.getActive());
    }
    if (!other.getRulesList().isEmpty()) {
      ensureRulesIsMutable();
      rules_.addAll(other.getRulesList());
      onChanged();
    }
    if (!other.getOverridesList().isEmpty()) {
      ensureOverridesIsMutable();
      overrides_.addAll(other.getOverridesList());
      onChanged();
    }
    mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized() {
    return true;
  }

  public PolicyConfigBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException {
    // On a parse error, the partly read message is taken from the exception and merged in the
    // finally block before the error is rethrown. Fields read before the failure therefore still
    // land in this builder.
    PolicyConfig parsedMessage = null;
    try {
      parsedMessage = PolicyConfig.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedMessage = (PolicyConfig) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }

  public boolean hasConfig() {
    return (bitField0_ & 0x1) == 0x1;
  }

  public ApplicationInfoOrBuilder getConfigOrBuilder() {
    return config_;
  }

  public SequenceMarker getConfig() {
    return config_;
  }

  public PolicyConfigBuilder setConfig(SequenceMarker value) {
    // Unlike mergeConfig, this replaces the whole config.
    if (value == null) {
      throw new NullPointerException();
    }
    config_ = value;
    bitField0_ |= 0x1;
    onChanged();
    return this;
  }

  public PolicyConfigBuilder mergeConfig(SequenceMarker value) {
    // Merges only when a non-default config is already set; otherwise the incoming value simply
    // takes its place. Example: an existing config with only field A plus an incoming one with
    // only field B gives a config with both.
    if ((bitField0_ & 0x1) == 0x1 && config_ != SequenceMarker.getDefaultInstance()) {
      config_ = SequenceMarker.newBuilder(config_).mergeFrom(value).buildPartial();
    } else {
      config_ = value;
    }
    bitField0_ |= 0x1;
    onChanged();
    return this;
  }

  public boolean hasEnabled() {
    return (bitField0_ & 0x2) == 0x2;
  }

  public boolean getEnabled() {
    return enabled_;
  }

  /**
   * Boolean setters have no null check and set their presence bit even for false, so hasEnabled is
   * true after setEnabled(false).
   */
  public PolicyConfigBuilder setEnabled(boolean value) {
    bitField0_ |= 0x2;
    enabled_ = value;
    onChanged();
    return this;
  }

  public boolean hasName() {
    return (bitField0_ & 0x4) == 0x4;
  }

  /**
   * Decodes a stored ByteString to a String on each call without caching the result.
   */
  public String getName() {
    Object ref = name_;
    return ref instanceof String ? (String) ref : ((ByteString) ref).toStringUtf8();
  }

  /**
   * Encodes a stored String to UTF-8 bytes on every call.
   */
  public ByteString getNameBytes() {
    Object ref = name_;
    return ref instanceof String ? ByteString.copyFromUtf8((String) ref) : (ByteString) ref;
  }

  /**
   * Null is rejected before the presence bit is set, so a failed call leaves the builder
   * unchanged.
   */
  public PolicyConfigBuilder setName(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x4;
    name_ = value;
    onChanged();
    return this;
  }

  public boolean hasLabel() {
    return (bitField0_ & 0x8) == 0x8;
  }

  public String getLabel() {
    Object ref = label_;
    return ref instanceof String ? (String) ref : ((ByteString) ref).toStringUtf8();
  }

  public ByteString getLabelBytes() {
    Object ref = label_;
    return ref instanceof String ? ByteString.copyFromUtf8((String) ref) : (ByteString) ref;
  }

  /**
   * Bit 0x8 tracks label presence; an empty string still counts as present.
   */
  public PolicyConfigBuilder setLabel(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x8;
    label_ = value;
    onChanged();
    return this;
  }

  public boolean hasPattern() {
    return (bitField0_ & 0x10) == 0x10;
  }

  public String getPattern() {
    Object ref = pattern_;
    return ref instanceof String ? (String) ref : ((ByteString) ref).toStringUtf8();
  }

  public ByteString getPatternBytes() {
    Object ref = pattern_;
    return ref instanceof String ? ByteString.copyFromUtf8((String) ref) : (ByteString) ref;
  }

  /**
   * Stores the caller's String as given; the UTF-8 form is made only when bytes are requested.
   */
  public PolicyConfigBuilder setPattern(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x10;
    pattern_ = value;
    onChanged();
    return this;
  }

  public boolean hasStrict() {
    return (bitField0_ & 0x20) == 0x20;
  }

  public boolean getStrict() {
    return strict_;
  }

  /**
   * Strict presence is bit 0x20; a later setStrict or merge overwrites the value.
   */
  public PolicyConfigBuilder setStrict(boolean value) {
    bitField0_ |= 0x20;
    strict_ = value;
    onChanged();
    return this;
  }

  public boolean hasInverted() {
    return (bitField0_ & 0x40) == 0x40;
  }

  public boolean getInverted() {
    return inverted_;
  }

  /**
   * Inverted uses bit 0x40, and a merge from a message with inverted set replaces our value.
   */
  public PolicyConfigBuilder setInverted(boolean value) {
    bitField0_ |= 0x40;
    inverted_ = value;
    onChanged();
    return this;
  }

  public boolean hasHost() {
    return (bitField0_ & 0x80) == 0x80;
  }

  public String getHost() {
    Object ref = host_;
    return ref instanceof String ? (String) ref : ((ByteString) ref).toStringUtf8();
  }

  public ByteString getHostBytes() {
    Object ref = host_;
    return ref instanceof String ? ByteString.copyFromUtf8((String) ref) : (ByteString) ref;
  }

  /**
   * Host presence is bit 0x80; the value stays the caller's String until bytes are asked for.
   */
  public PolicyConfigBuilder setHost(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x80;
    host_ = value;
    onChanged();
    return this;
  }

  public boolean hasResource() {
    return (bitField0_ & 0x100) == 0x100;
  }

  public String getResource() {
    Object ref = resource_;
    return ref instanceof String ? (String) ref : ((ByteString) ref).toStringUtf8();
  }

  public ByteString getResourceBytes() {
    Object ref = resource_;
    return ref instanceof String ? ByteString.copyFromUtf8((String) ref) : (ByteString) ref;
  }

  /**
   * Resource uses bit 0x100; passing null throws before anything changes.
   */
  public PolicyConfigBuilder setResource(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x100;
    resource_ = value;
    onChanged();
    return this;
  }

  public boolean hasKey() {
    return (bitField0_ & 0x200) == 0x200;
  }

  public String getKey() {
    Object ref = key_;
    return ref instanceof String ? (String) ref : ((ByteString) ref).toStringUtf8();
  }

  public ByteString getKeyBytes() {
    Object ref = key_;
    return ref instanceof String ? ByteString.copyFromUtf8((String) ref) : (ByteString) ref;
  }

  /**
   * Key presence uses bit 0x200; the string bits then resume at 0x400 for title, since the lists
   * between them have no presence bits.
   */
  public PolicyConfigBuilder setKey(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x200;
    key_ = value;
    onChanged();
    return this;
  }

  /**
   * Copies the current list into a new ArrayList once and marks it owned. Later adds go straight
   * to the copy until buildPartial freezes it again.
   */
  private void ensureIdsIsMutable() {
    if ((mutableLists_ & 0x1) != 0x1) {
      ids_ = new ArrayList<Long>(ids_);
      mutableLists_ |= 0x1;
    }
  }

  /**
   * Read-only view of the current list; adding through it throws.
   */
  public List<Long> getIdsList() {
    return Collections.unmodifiableList(ids_);
  }

  public int getIdsCount() {
    return ids_.size();
  }

  /**
   * Unboxes the stored Long; an index outside 0 to count minus 1 throws IndexOutOfBoundsException.
   */
  public long getIds(int index) {
    return ids_.get(index);
  }

  /**
   * Null elements are rejected, since a repeated int64 cannot hold them.
   */
  public PolicyConfigBuilder addIds(Long value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureIdsIsMutable();
    ids_.add(value);
    onChanged();
    return this;
  }

  /**
   * Same copy-on-write step as for ids, tracked by bit 0x2.
   */
  private void ensureIncludesIsMutable() {
    if ((mutableLists_ & 0x2) != 0x2) {
      includes_ = new ArrayList<RuleEntry>(includes_);
      mutableLists_ |= 0x2;
    }
  }

  public List<RuleEntry> getIncludesList() {
    return Collections.unmodifiableList(includes_);
  }

  public int getIncludesCount() {
    return includes_.size();
  }

  public RuleEntry getIncludes(int index) {
    return includes_.get(index);
  }

  /**
   * The OrBuilder views return the stored RuleEntry messages themselves, as this builder keeps no
   * nested builders.
   */
  public List<? extends RuleEntryOrBuilder5> getIncludesOrBuilderList() {
    return Collections.unmodifiableList(includes_);
  }

  public RuleEntryOrBuilder5 getIncludesOrBuilder(int index) {
    return includes_.get(index);
  }

  /**
   * Appends at the end; order is kept and duplicates are allowed.
   */
  public PolicyConfigBuilder addIncludes(RuleEntry value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureIncludesIsMutable();
    includes_.add(value);
    onChanged();
    return this;
  }

  /**
   * Excludes follow the same pattern under bit 0x4 of mutableLists_.
   */
  private void ensureExcludesIsMutable() {
    if ((mutableLists_ & 0x4) != 0x4) {
      excludes_ = new ArrayList<RuleEntry>(excludes_);
      mutableLists_ |= 0x4;
    }
  }

  public List<RuleEntry> getExcludesList() {
    return Collections.unmodifiableList(excludes_);
  }

  public int getExcludesCount() {
    return excludes_.size();
  }

  public RuleEntry getExcludes(int index) {
    return excludes_.get(index);
  }

  public List<? extends RuleEntryOrBuilder5> getExcludesOrBuilderList() {
    return Collections.unmodifiableList(excludes_);
  }

  public RuleEntryOrBuilder5 getExcludesOrBuilder(int index) {
    return excludes_.get(index);
  }

  /**
   * The null check comes first, so a rejected call neither copies the list nor fires onChanged.
   */
  public PolicyConfigBuilder addExcludes(RuleEntry value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureExcludesIsMutable();
    excludes_.add(value);
    onChanged();
    return this;
  }

  public boolean hasTitle() {
    return (bitField0_ & 0x400) == 0x400;
  }

  public String getTitle() {
    Object ref = title_;
    return ref instanceof String ? (String) ref : ((ByteString) ref).toStringUtf8();
  }

  public ByteString getTitleBytes() {
    Object ref = title_;
    return ref instanceof String ? ByteString.copyFromUtf8((String) ref) : (ByteString) ref;
  }

  /**
   * Title takes bit 0x400 in the presence mask.
   */
  public PolicyConfigBuilder setTitle(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x400;
    title_ = value;
    onChanged();
    return this;
  }

  public boolean hasRequired() {
    return (bitField0_ & 0x800) == 0x800;
  }

  public boolean getRequired() {
    return required_;
  }

  /**
   * Required uses bit 0x800; hasRequired reports whether it was set, not whether it is true.
   */
  public PolicyConfigBuilder setRequired(boolean value) {
    bitField0_ |= 0x800;
    required_ = value;
    onChanged();
    return this;
  }

  public boolean hasOwner() {
    return (bitField0_ & 0x1000) == 0x1000;
  }

  public String getOwner() {
    Object ref = owner_;
    return ref instanceof String ? (String) ref : ((ByteString) ref).toStringUtf8();
  }

  public ByteString getOwnerBytes() {
    Object ref = owner_;
    return ref instanceof String ? ByteString.copyFromUtf8((String) ref) : (ByteString) ref;
  }

  /**
   * Owner presence is bit 0x1000.
   */
  public PolicyConfigBuilder setOwner(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x1000;
    owner_ = value;
    onChanged();
    return this;
  }

  public boolean hasActive() {
    return (bitField0_ & 0x2000) == 0x2000;
  }

  public boolean getActive() {
    return active_;
  }

  /**
   * Active is the last presence bit, 0x2000, so all fourteen singular fields fit in the low bits
   * of bitField0_.
   */
  public PolicyConfigBuilder setActive(boolean value) {
    bitField0_ |= 0x2000;
    active_ = value;
    onChanged();
    return this;
  }

  /**
   * The rules list is tracked by bit 0x8 of mutableLists_ and is copied on its first add after any
   * build.
   */
  private void ensureRulesIsMutable() {
    if ((mutableLists_ & 0x8) != 0x8) {
      rules_ = new ArrayList<RuleEntry>(rules_);
      mutableLists_ |= 0x8;
    }
  }

  public List<RuleEntry> getRulesList() {
    return Collections.unmodifiableList(rules_);
  }

  public int getRulesCount() {
    return rules_.size();
  }

  public RuleEntry getRules(int index) {
    return rules_.get(index);
  }

  public List<? extends RuleEntryOrBuilder5> getRulesOrBuilderList() {
    return Collections.unmodifiableList(rules_);
  }

  public RuleEntryOrBuilder5 getRulesOrBuilder(int index) {
    return rules_.get(index);
  }

  public PolicyConfigBuilder addRules(RuleEntry value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureRulesIsMutable();
    rules_.add(value);
    onChanged();
    return this;
  }

  /**
   * Overrides use bit 0x10, the highest list bit; buildPartial wraps this list last, just before
   * copying the presence mask.
   */
  private void ensureOverridesIsMutable() {
    if ((mutableLists_ & 0x10) != 0x10) {
      overrides_ = new ArrayList<RuleEntry>(overrides_);
      mutableLists_ |= 0x10;
    }
  }

  public List<RuleEntry> getOverridesList() {
    return Collections.unmodifiableList(overrides_);
  }

  public int getOverridesCount() {
    return overrides_.size();
  }

  public RuleEntry getOverrides(int index) {
    return overrides_.get(index);
  }

  public List<? extends RuleEntryOrBuilder5> getOverridesOrBuilderList() {
    return Collections.unmodifiableList(overrides_);
  }

  public RuleEntryOrBuilder5 getOverridesOrBuilder(int index) {
    return overrides_.get(index);
  }

  /**
   * Each add fires onChanged, which informs any parent builder that this one changed.
   */
  public PolicyConfigBuilder addOverrides(RuleEntry value) {
    if (value == null) {
      throw new NullPointerException();
    }
    ensureOverridesIsMutable();
    overrides_.add(value);
    onChanged();
    return this;
  }
}
