/*
 * Accumulates the fields of a TraceBatch3 message and turns them into an instance of it: two
 * nested messages (matcher, an AgentSettings2; filter, a RuleDetailMessage), two strings (name,
 * label), a repeated long list (ids) and a repeated RuleInfo list (rules). The nested fields and
 * rules each live either as a plain value or inside a lazily created protobuf field builder. Once
 * that builder exists, the plain field is set to null and every accessor for it goes through the
 * builder. One int, bits, records which optional fields are present and which lists this builder
 * may modify in place. buildPartial copies everything into a new message, and both mergeFrom
 * overloads and clone funnel into mergeRuleSet.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.GeneratedMessage.FieldAccessorTable;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.SingleFieldBuilder;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Extending GeneratedMessage.Builder supplies the inherited parent notification (onChanged),
 * unknown-field merging and the reflective mergeFrom fallback that the methods below rely on.
 */
public final class TraceBatchBuilder extends GeneratedMessage.Builder<TraceBatchBuilder> implements TraceBatchOrBuilder {

	
	
	  /**
	   * Static form of getDescriptorForType; both return the same TraceBatch descriptor from
	   * ProtoDescriptors.
	   */
	  public static final Descriptor getDescriptor() {
	    return ProtoDescriptors.getTraceBatchDescriptor();
	  }

	  /**
	   * The base class uses this table for reflective field access;
	   * ensureFieldAccessorsInitialized binds it to TraceBatch3 and this builder class on first
	   * use.
	   */
	  protected FieldAccessorTable internalGetFieldAccessorTable() {
	    return ProtoDescriptors.getTraceBatchFieldAccessorTable()
	        .ensureFieldAccessorsInitialized(
	            TraceBatch3.class, TraceBatchBuilder.class);
	  }
	  private TraceBatchBuilder() {
		    maybeForceBuilderInitialization();
		  }
	  /**
	   * Passing a parent makes onChanged notifications reach the enclosing builder, so an edit
	   * here marks the outer message as modified.
	   */
	  private TraceBatchBuilder(
		      Object parent) {
		    super(ConfigMessage.asParent(parent));
		    maybeForceBuilderInitialization();
		  }
	  
	  /**
	   * When TraceBatch3.isAlwaysUseFieldBuilders() is true, all three field builders are created
	   * up front, so the plain-value branches in the accessors are never taken.
	   */
	  private void maybeForceBuilderInitialization() {
		    if (TraceBatch3.isAlwaysUseFieldBuilders()) {
		      getMatcherFieldBuilder();
		      getFilterFieldBuilder();
		      getRulesFieldBuilder();
		    }
		  }   
	  
	  static TraceBatchBuilder create() {
		    return new TraceBatchBuilder();
	  }
	  /**
	   * Returns every field to its default and clears all six bits. Existing field builders are
	   * cleared in place rather than discarded, so builders already handed out stay attached to
	   * this one.
	   */
	  public TraceBatchBuilder clear() {
		    int go=DynamicRulesManager_Factory.go;
		    super.clear();
		    if (matcherBuilder == null) {
		      matcher = AgentSettings2.getDefaultInstance();
		      if(go!=0){
		    	  matcherBuilder.clear();
		      }
		    } else {
		      matcherBuilder.clear();
		    }
		    // Bit 0x1 is matcher presence; clearing it makes hasMatcher false even though matcher
		    // still holds the default instance.
		    bits = (bits & ~0x00000001);
		    if (filterBuilder == null) {
		      filter = RuleDetailMessage.getDefaultInstance();
		      if(go!=0){
		    	  filterBuilder.clear();
		      }
		    } else {
		      filterBuilder.clear();
		    }
		    bits = (bits & ~0x00000002);
		    name = "";
		    bits = (bits & ~0x00000004);
		    // Back to the shared immutable empty list with mutability bit 0x8 cleared, so the next
		    // write goes through ensureIdsIsMutable and copies first.
		    ids = java.util.Collections.emptyList();
		    bits = (bits & ~0x00000008);
		    label = "";
		    bits = (bits & ~0x00000010);
		    if (rulesBuilder == null) {
		      rules = java.util.Collections.emptyList();
		      bits = (bits & ~0x00000020);
		      if(go==0){
		    	  return this;
		      }
		    }
		    rulesBuilder.clear();
		    return this;
	  }

	  /**
	   * Snapshots the current state with buildPartial and merges it into a fresh builder;
	   * mergeRuleSet skips absent optional fields, so only fields marked present carry over.
	   */
	  public TraceBatchBuilder clone() {
		    return create().mergeRuleSet(buildPartial());
	  }

	  public Descriptor getDescriptorForType() {
	    return ProtoDescriptors.getTraceBatchDescriptor();
	  }

	  public TraceBatch3 getDefaultInstanceForType() {
	    return TraceBatch3.getDefaultInstance();
	  }

	  /**
	   * Unlike buildPartial, this throws the unchecked exception from
	   * newUninitializedMessageException when the built message reports itself uninitialized.
	   */
	  public TraceBatch3 build() {
	    TraceBatch3 result = buildPartial();
	    if (!result.isInitialized()) {
	      throw newUninitializedMessageException(result);
	    }
	    return result;
	  }

	  public TraceBatch3 buildPartial() {
		    int go=DynamicRulesManager_Factory.go;
		    TraceBatch3 result = new TraceBatch3(this, null);
		    // Builder bits and message bits differ in layout: the builder also keeps
		    // list-mutability bits (0x8 ids, 0x20 rules), which the message does not. Presence is
		    // therefore remapped. For example, builder bits 0x17 (matcher 0x1, filter 0x2, name
		    // 0x4, label 0x10) become message bits 0x0F.
		    int from_bitField0_ = bits;
		    int to_bitField0_ = 0;
		    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
		      to_bitField0_ |= 0x00000001;
		    }
		    if (matcherBuilder == null) {
		      TraceBatch3.setContext(result , matcher);
		      if(go!=0){
		    	  TraceBatch3.setContext(result , matcherBuilder.build());
		      }
		    } else {
		      TraceBatch3.setContext(result , matcherBuilder.build());
		    }
		    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
		      to_bitField0_ |= 0x00000002;
		    }
		    if (filterBuilder == null) {
		      TraceBatch3.setStats(result , filter);
		      if(go!=0){
		    	  TraceBatch3.setStats(result , filterBuilder.build());
		      }
		    } else {
		      TraceBatch3.setStats(result , filterBuilder.build());
		    }
		    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
		      to_bitField0_ |= 0x00000004;
		    }
		    TraceBatch3.setLabel(result , name);
		    // Freezes ids and clears its mutability bit, so builder and message share one list
		    // object. Any later builder edit copies the list first in ensureIdsIsMutable, which
		    // leaves this message's list unchanged.
		    if (((bits & 0x00000008) == 0x00000008)) {
		      ids = java.util.Collections.unmodifiableList(ids);
		      bits = (bits & ~0x00000008);
		    }
		    TraceBatch3.setIds(result , ids);
		    // Label presence moves from builder bit 0x10 to message bit 0x8, because the message
		    // has no ids mutability bit at 0x8.
		    if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
		      to_bitField0_ |= 0x00000008;
		    }
		    TraceBatch3.setNote(result , label);
		    // The plain rules list is frozen and shared the same way as ids; with a field builder,
		    // rulesBuilder.build() produces the list instead.
		    if (rulesBuilder == null) {
		      if (((bits & 0x00000020) == 0x00000020)) {
		        rules = java.util.Collections.unmodifiableList(rules);
		        bits = (bits & ~0x00000020);
		      }
		      TraceBatch3.setItems(result , rules);
		      if(go!=0){
		    	  TraceBatch3.setItems(result , rulesBuilder.build());
		      }
		    } else {
		      TraceBatch3.setItems(result , rulesBuilder.build());
		    }
		    // The remapped presence bits go onto the message only after every field is set.
		    TraceBatch3.setBitField0(result , to_bitField0_);
		    onBuilt();
		    return result;
	  }	  

	  /**
	   * A TraceBatch3 takes the field-wise merge path; any other Message goes to the base class's
	   * reflective merge.
	   */
	  public TraceBatchBuilder mergeFrom(Message other) {
		    if (other instanceof TraceBatch3) {
		      return mergeRuleSet((TraceBatch3)other);
		    } else {
		      super.mergeFrom(other);
		      return this;
		    }
	  }

	  /**
	   * Merges other into this builder. Nested messages are merged field by field through
	   * mergeMatcher and mergeFilter, present strings overwrite, and lists are appended. If this
	   * builder's ids is empty, other's ids list is adopted without copying and the mutability bit
	   * is cleared. For example, ids [1] merged with [2,3] gives [1,2,3], while empty ids merged
	   * with [2,3] shares other's list until the next edit copies it.
	   */
	  public TraceBatchBuilder mergeRuleSet(TraceBatch3 other) {
		    int go=DynamicRulesManager_Factory.go;
		    // Identity comparison with the default instance gives a cheap early return, since the
		    // default instance has nothing to contribute.
		    if (other == TraceBatch3.getDefaultInstance()) return this;
		    if (other.hasContext()) {
		      mergeMatcher(other.getContext());
		    }
		    if (other.hasStats()) {
		      mergeFilter(other.getStats());
		    }
		    if (other.hasLabel()) {
		      bits |= 0x00000004;
		      name = TraceBatch3.getLabelField(other);
		      onChanged();
		    }
		    if (!TraceBatch3.getIdsField(other).isEmpty()) {
		      if (ids.isEmpty()) {
		        ids = TraceBatch3.getIdsField(other);
		        bits = (bits & ~0x00000008);
		        if(go!=0){
		        	ensureIdsIsMutable();
		        	ids.addAll(TraceBatch3.getIdsField(other));
		        }
		      } else {
		        ensureIdsIsMutable();
		        ids.addAll(TraceBatch3.getIdsField(other));
		      }
		      onChanged();
		    }
		    if (other.hasNote()) {
		      bits |= 0x00000010;
		      label = TraceBatch3.getNote(other);
		      onChanged();
		    }
		    // Without a rules field builder, rules are adopted or appended exactly like ids, and
		    // unknown fields are merged before returning.
		    if (rulesBuilder == null) {
		      if (!TraceBatch3.getItems(other).isEmpty()) {
		        if (rules.isEmpty()) {
		          rules = TraceBatch3.getItems(other);
		          bits = (bits & ~0x00000020);
		          if(go!=0){
		        	  ensureRulesIsMutable();
		        	  rules.addAll(TraceBatch3.getItems(other));
		          }
		        } else {
		          ensureRulesIsMutable();
		          rules.addAll(TraceBatch3.getItems(other));
		        }
		        onChanged();
		        if(go==0){
		        	 this.mergeUnknownFields(other.getUnknownFields());
		        	  return this;
		        }
		      }
		    }
		    // With a rules field builder that is still empty, the builder is disposed and other's
		    // list is adopted directly. A builder is recreated only when
		    // TraceBatch3.isFieldBuilderAlwaysUsed() is true. A non-empty builder instead appends
		    // other's messages.
		    if (!TraceBatch3.getItems(other).isEmpty()) {
		      if (rulesBuilder.isEmpty()) {
		        rulesBuilder.dispose();
		        rulesBuilder = null;
		        rules = TraceBatch3.getItems(other);
		        bits = (bits & ~0x00000020);
		        rulesBuilder = 
		          TraceBatch3.isAlwaysUseFieldBuilders() ?
		                   getRulesFieldBuilder() : null;
		      if(go!=0)
		        {
		      	  rulesBuilder.addAllMessages(TraceBatch3.getItems(other));
		        }
		      } else {
		        rulesBuilder.addAllMessages(TraceBatch3.getItems(other));
		      }
		    }
		    // Unknown fields are merged last, after all known fields.
		    this.mergeUnknownFields(other.getUnknownFields());
		    return this;
	  }

	  /**
	   * The builder itself checks no required fields; build() relies on the built message's
	   * isInitialized instead.
	   */
	  public final boolean isInitialized() {
	    return true;
	  }

	  /**
	   * Parses a complete TraceBatch3 from the stream and then merges it in. On a parse error, the
	   * partially read message from getUnfinishedMessage is still merged in the finally block
	   * before the exception propagates, so the builder keeps whatever was read.
	   */
	  public TraceBatchBuilder mergeFrom(
	      com.google.protobuf.CodedInputStream input,
	      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
	      throws java.io.IOException {
		    TraceBatch3 parsedMessage = null;
		    try {
		      parsedMessage = (TraceBatch3) TraceBatch3.PARSER.parsePartialFrom(input, extensionRegistry);
		    } catch (InvalidProtocolBufferException e) {
		      parsedMessage = (TraceBatch3) e.getUnfinishedMessage();
		      throw e;
		    } finally {
		      if (parsedMessage != null) {
		        mergeRuleSet(parsedMessage);
		      }
		    }
		    return this;
	  }
	  
	  // presence bits of the optional fields and mutability bits of the lists
	  private int bits;
	  /**
	   * Holds the matcher value only while matcherBuilder is null; getMatcherFieldBuilder moves it
	   * into the builder and sets this to null.
	   */
	  private AgentSettings2 matcher = AgentSettings2.getDefaultInstance();
	  private SingleFieldBuilder<
		      AgentSettings2, AgentSettingsBuilder, AgentSettingsOrBuilder2> matcherBuilder;
			

	  /**
	   * True once set, merged or requested as a builder, even if the value equals the default
	   * instance.
	   */
	  public boolean hasMatcher() {
		    return ((bits & 0x00000001) == 0x00000001);
		  }
		  public AgentSettings2 getMatcher() {
		    if (matcherBuilder == null) {
		      return matcher;
		    } else {
		      return matcherBuilder.getMessage();
		    }
		  }
		  /**
		   * On the plain path a null value throws NullPointerException; presence bit 0x1 is set
		   * only after the value is stored.
		   */
		  public TraceBatchBuilder setMatcher(AgentSettings2 value) {
			    if (matcherBuilder == null) {
			      if (value == null) {
			        throw new NullPointerException();
			      }
			      matcher = value;
			      onChanged();
			      if(DynamicRulesManager_Factory.go!=0){
			    	  matcherBuilder.setMessage(value);
			      }
			    } else {
			      matcherBuilder.setMessage(value);
			    }
			    bits |= 0x00000001;
			    return this;
		  }
		  /**
		   * Stores builderForValue.build(), a snapshot, so later changes to builderForValue do not
		   * reach this field.
		   */
		  public TraceBatchBuilder setMatcher(
			      AgentSettingsBuilder builderForValue) {
			    if (matcherBuilder == null) {
			      matcher = builderForValue.build();
			      onChanged();
			      if(DynamicRulesManager_Factory.go!=0){
			    	  matcherBuilder.setMessage(builderForValue.build());
			      }
			    } else {
			      matcherBuilder.setMessage(builderForValue.build());
			    }
			    bits |= 0x00000001;
			    return this;
		  }
		  
		  /**
		   * When a non-default matcher is already present, value is merged into a copy of it
		   * through AgentSettings2.newBuilderFrom(...).mergeFromReport; otherwise value replaces
		   * it as is. For example, if the matcher is unset, value is taken whole.
		   */
		  public TraceBatchBuilder mergeMatcher(AgentSettings2 value) {
			    int go=DynamicRulesManager_Factory.go;
			    if (matcherBuilder == null) {
			      if (((bits & 0x00000001) == 0x00000001) &&
			          matcher != AgentSettings2.getDefaultInstance()) {
			        matcher =
			          AgentSettings2.newBuilderFrom(matcher).mergeFromReport(value).buildPartial();
			        if(go!=0){
			        	matcher= value;
			        }
			      } else {
			     matcher = value;
			      }
			      onChanged();
			      if(go!=0){
			    	  matcherBuilder.mergeFrom(value);
			      }
			    } else {
			      matcherBuilder.mergeFrom(value);
			    }
			    bits |= 0x00000001;
			    return this;
		  }
		  
		  /**
		   * Resets matcher to the default instance, or clears the existing field builder in place,
		   * and drops presence bit 0x1.
		   */
		  public TraceBatchBuilder clearMatcher() {
			    int go=DynamicRulesManager_Factory.go;
			    if (matcherBuilder == null) {
			      matcher = AgentSettings2.getDefaultInstance();
			      onChanged();
			      if(go!=0){
			    	  matcherBuilder.clear();
			      }
			    } else {
			      matcherBuilder.clear();
			    }
			    bits = (bits & ~0x00000001);
			    return this;
		  }
		  /**
		   * Sets presence before returning, so merely asking for the builder makes hasMatcher
		   * true, and it switches matcher to field-builder mode for the rest of this builder's
		   * life.
		   */
		  public AgentSettingsBuilder getMatcherBuilder() {
			    bits |= 0x00000001;
			    onChanged();
			    return getMatcherFieldBuilder().getBuilder();
		  }
		  /**
		   * Returns the live field builder's view when one exists, so callers see unbuilt edits.
		   */
		  public AgentSettingsOrBuilder2 getMatcherOrBuilder() {
			    if (matcherBuilder != null) {
			      return matcherBuilder.getMessageOrBuilder();
			    } else {
			      return matcher;
			    }
		  }
		  /**
		   * Creates the field builder on first call, seeding it with the current matcher, this
		   * builder as parent, and the current clean state. It then sets matcher to null so the
		   * field builder is the sole holder of the value.
		   */
		  private com.google.protobuf.SingleFieldBuilder<
			      AgentSettings2, AgentSettingsBuilder, AgentSettingsOrBuilder2> 
			      getMatcherFieldBuilder() {
			    if (matcherBuilder == null) {
			      matcherBuilder = new com.google.protobuf.SingleFieldBuilder<
			          AgentSettings2, AgentSettingsBuilder, AgentSettingsOrBuilder2>(
			              matcher,
			              getParentForChildren(),
			              isClean());
			      matcher = null;
			    }
			    return matcherBuilder;
		  }

			  /**
			   * Same two-mode layout as matcher: filter is meaningful only while filterBuilder is
			   * null.
			   */
			  private RuleDetailMessage filter = RuleDetailMessage.getDefaultInstance();
			  private SingleFieldBuilder<
				      RuleDetailMessage, BatchStatsBuilder, BatchStatsOrBuilder> filterBuilder;
 
			  /**
			   * Presence bit 0x2; set by setFilter, mergeFilter and getFilterBuilder.
			   */
			  public boolean hasFilter() {
			    return ((bits & 0x00000002) == 0x00000002);
			  }
			  public RuleDetailMessage getFilter() {
			    if (filterBuilder == null) {
			      return filter;
			    } else {
			      return filterBuilder.getMessage();
			    }
			  }
			  /**
			   * Null is rejected on the plain path; the presence bit is set after storing.
			   */
			  public TraceBatchBuilder setFilter(RuleDetailMessage value) {
				    if (filterBuilder == null) {
				      if (value == null) {
				        throw new NullPointerException();
				      }
				      filter = value;
				      onChanged();
				      if(DynamicRulesManager_Factory.go!=0){
				    	  filterBuilder.setMessage(value);
				      }
				    } else {
				      filterBuilder.setMessage(value);
				    }
				    bits |= 0x00000002;
				    return this;
			  }
			  /**
			   * Stores a built snapshot of builderForValue.
			   */
			  public TraceBatchBuilder setFilter(
				      BatchStatsBuilder builderForValue) {
				    if (filterBuilder == null) {
				      filter = builderForValue.build();
				      onChanged();
				      if(DynamicRulesManager_Factory.go!=0){
				    	  filterBuilder.setMessage(builderForValue.build());
				      }
				    } else {
				      filterBuilder.setMessage(builderForValue.build());
				    }
				    bits |= 0x00000002;
				    return this;
			  }
			  /**
			   * Like mergeMatcher, but merges through
			   * RuleDetailMessage.newBuilderFrom(filter).mergeFields(value) when a non-default
			   * filter is already present.
			   */
			  public TraceBatchBuilder mergeFilter(RuleDetailMessage value) {
				    int go=DynamicRulesManager_Factory.go;
				    if (filterBuilder == null) {
				      if (((bits & 0x00000002) == 0x00000002) &&
				          filter != RuleDetailMessage.getDefaultInstance()) {
				        filter =
				          RuleDetailMessage.newBuilderFrom(filter).mergeFields(value).buildPartial();
				        if(go!=0){
				        	filter= value;
				        }
				      } else {
				    	  filter= value;
				      }
				      onChanged();
				      if(go!=0){
				    	  filterBuilder.mergeFrom(value);
				      }
				    } else {
				      filterBuilder.mergeFrom(value);
				    }
				    bits |= 0x00000002;
				    return this;
			  }
			  /**
			   * Resets filter to the default instance, or clears its field builder in place, and
			   * drops presence bit 0x2.
			   */
			  public TraceBatchBuilder clearFilter() {
				    int go=DynamicRulesManager_Factory.go;
				    if (filterBuilder == null) {
				      filter = RuleDetailMessage.getDefaultInstance();
				      onChanged();
				      if(go!=0){
				    	  filterBuilder.clear();
				      }
				    } else {
				      filterBuilder.clear();
				    }
				    bits = (bits & ~0x00000002);
				    return this;
			  }
			  /**
			   * Marks filter present and switches it to field-builder mode permanently.
			   */
			  public BatchStatsBuilder getFilterBuilder() {
				    bits |= 0x00000002;
				    onChanged();
				    return getFilterFieldBuilder().getBuilder();
			  }
			  public BatchStatsOrBuilder getFilterOrBuilder() {
				    if (filterBuilder != null) {
				      return filterBuilder.getMessageOrBuilder();
				    } else {
				      return filter;
				    }
			  }
			  /**
			   * Lazily creates filterBuilder from the current filter and then sets filter to null,
			   * mirroring getMatcherFieldBuilder.
			   */
			  private com.google.protobuf.SingleFieldBuilder<
				      RuleDetailMessage, BatchStatsBuilder, BatchStatsOrBuilder> 
				      getFilterFieldBuilder() {
				    if (filterBuilder == null) {
				      filterBuilder = new com.google.protobuf.SingleFieldBuilder<
				          RuleDetailMessage, BatchStatsBuilder, BatchStatsOrBuilder>(
				              filter,
				              getParentForChildren(),
				              isClean());
				      filter = null;
				    }
				    return filterBuilder;
			  }
// holds either a String or a ByteString, converted lazily on access
private Object name = "";


/**
 * Presence bit 0x4; an empty string set through setName still counts as present.
 */
public boolean hasName() {
	    return ((bits & 0x00000004) == 0x00000004);
	  }
 
/**
 * Decodes a ByteString as UTF-8 and caches the resulting String in name, so repeated calls decode
 * only once.
 */
public String getName() {
	    java.lang.Object ref = name;
	    if (!(ref instanceof String)) {
	      String s = ((ByteString) ref)
	          .toStringUtf8();
	      name = s;
	      return s;
	    } else {
	      return (String) ref;
	    }
	  }
/**
 * Reverse of getName: encodes once and caches the ByteString, so name switches representation to
 * whichever form was last requested.
 */
public ByteString getNameBytes() {
	    java.lang.Object ref = name;
	    if (ref instanceof String) {
	      ByteString b = 
	          ByteString.copyFromUtf8(
	              (String) ref);
	      name = b;
	      return b;
	    } else {
	      return (ByteString) ref;
	    }
	  }
public TraceBatchBuilder setName(
	      String value) {
	    if (value == null) {
	    throw new NullPointerException();
	}
	bits |= 0x00000004;
	    name = value;
	    onChanged();
	    return this;
	  }
 
/**
 * Takes the default instance's name instead of a literal, so it matches whatever default the
 * message defines.
 */
public TraceBatchBuilder clearName() {
	    bits = (bits & ~0x00000004);
	    name = TraceBatch3.getDefaultInstance().getLabel();
	    onChanged();
	    return this;
	  }
/**
 * Stores the bytes as given; unlike getName, no UTF-8 decoding happens here.
 */
public TraceBatchBuilder setName(
      ByteString value) {
    if (value == null) {
    throw new NullPointerException();
}
bits |= 0x00000004;
    name = value;
    onChanged();
    return this;
 }
/**
 * Starts as a shared immutable empty list; bit 0x8 says whether ids is a private ArrayList that
 * may be changed in place.
 */
private List<Long> ids = Collections.emptyList();
/**
 * Copy-on-write: the first write after construction, a merge or buildPartial copies the list into
 * a new ArrayList and sets bit 0x8; later writes skip the copy.
 */
private void ensureIdsIsMutable() {
  if (!((bits & 0x00000008) == 0x00000008)) {
	  ids = new ArrayList<Long>(ids);
    bits |= 0x00000008;
   }
 }
/**
 * Wraps the current list object, so it does not follow a later copy made by ensureIdsIsMutable.
 */
public List<Long>
    getIdsList() {
  return Collections.unmodifiableList(ids);
}
public int getIdsCount() {
  return ids.size();
}
/**
 * Unboxes the stored Long; an index outside 0..getIdsCount()-1 throws IndexOutOfBoundsException
 * from the list.
 */
public long getIds(int index) {
  return ids.get(index);
}
		public TraceBatchBuilder setIds(
		    int index, long value) {
		  ensureIdsIsMutable();
		  ids.set(index, value);
		  onChanged();
		  return this;
		}
		public TraceBatchBuilder addIds(long value) {
		  ensureIdsIsMutable();
		  ids.add(value);
		  onChanged();
		  return this;
		}
		/**
		 * Makes the list mutable first, then appends through GeneratedMessage.Builder.addAll.
		 */
		public TraceBatchBuilder addAllIds(
		    Iterable<? extends Long> values) {
		  ensureIdsIsMutable();
		  GeneratedMessage.Builder.addAll(values, ids);
		  onChanged();
		  return this;
		}
		/**
		 * Replaces the list rather than clearing it in place, because the old list may be shared
		 * with a built message.
		 */
		public TraceBatchBuilder clearIds() {
		  ids = java.util.Collections.emptyList();
		  bits = (bits & ~0x00000008);
		  onChanged();
		  return this;
		}
// holds either a String or a ByteString, converted lazily on access
private Object label = "";


/**
 * Presence bit 0x10, which buildPartial maps to message bit 0x8.
 */
public boolean hasLabel() {
return ((bits & 0x00000010) == 0x00000010);
}
/**
 * Same lazy String/ByteString caching as getName.
 */
public String getLabel() {
java.lang.Object ref = label;
if (!(ref instanceof String)) {
String s = ((ByteString) ref)
.toStringUtf8();
label = s;
return s;
    } else {
      return (String) ref;
    }
  }
 
public ByteString
getLabelBytes() {
java.lang.Object ref = label;
if (ref instanceof String) {
ByteString b = 
ByteString.copyFromUtf8(
(String) ref);
label = b;
return b;
    } else {
      return (ByteString) ref;
    }
  }
public TraceBatchBuilder setLabel(
String value) {
if (value == null) {
throw new NullPointerException();
    }
    bits |= 0x00000010;
label = value;
    onChanged();
    return this;
  }
 
/**
 * Restores the default instance's label and drops presence bit 0x10.
 */
public TraceBatchBuilder clearLabel() {
    bits = (bits & ~0x00000010);
label = TraceBatch3.getDefaultInstance().getLabel();
    onChanged();
    return this;
  }
 
public TraceBatchBuilder setLabel(
ByteString value) {
    if (value == null) {
    throw new NullPointerException();
}
bits |= 0x00000010;
    label = value;
onChanged();
    return this;
 }
/**
 * Plain rules storage, meaningful only while rulesBuilder is null; bit 0x20 marks it as a private
 * mutable copy.
 */
private java.util.List<RuleInfo> rules =
     java.util.Collections.emptyList();
/**
 * Copy-on-write for rules, mirroring ensureIdsIsMutable.
 */
private void ensureRulesIsMutable() {
  if (!((bits & 0x00000020) == 0x00000020)) {
	  rules = new ArrayList<RuleInfo>(rules);
    bits |= 0x00000020;
   }
 }
/**
 * Once created, rules is null and every rules accessor goes through this builder.
 */
private RepeatedFieldBuilder<
RuleInfo, RecordBuilder, BatchItemOrBuilder> rulesBuilder;
 
 /**
  * Returns an unmodifiable view of the plain list, or the field builder's message list in builder
  * mode.
  */
 public List<RuleInfo> getRulesList() {
 if (rulesBuilder == null) {
   return Collections.unmodifiableList(rules);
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
 
public RuleInfo getRules(int index) {
  if (rulesBuilder == null) {
    return rules.get(index);
  } else {
    return rulesBuilder.getMessage(index);
  }
}
 
	/**
	 * On the plain path a null value throws, and the list is copied before its first write; set
	 * throws for an index outside the current size.
	 */
	public TraceBatchBuilder setRules(
        int index, RuleInfo value) {
	  int go=DynamicRulesManager_Factory.go;
      if (rulesBuilder == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureRulesIsMutable();
      rules.set(index, value);
        onChanged();
        if(go==0){
        	return this;
        }
      }
      rulesBuilder.setMessage(index, value);
      return this;
    }
    
	public TraceBatchBuilder setRules(
        int index, RecordBuilder builderForValue) {
	  int go=DynamicRulesManager_Factory.go;
      if (rulesBuilder == null) {
        ensureRulesIsMutable();
        rules.set(index, builderForValue.build());
        onChanged();
        if(go==0){
        	return this;
        }
      }
      rulesBuilder.setMessage(index, builderForValue.build());
      return this;
    }
	
	/**
	 * Plain path: rejects null, makes the list mutable, appends and notifies the parent; builder
	 * mode delegates to addMessage.
	 */
	public TraceBatchBuilder addRules(RuleInfo value) {
	  int go=DynamicRulesManager_Factory.go;
      if (rulesBuilder == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureRulesIsMutable();
      rules.add(value);
        onChanged();
        if(go==0){
        	return this;
        }
      }
      rulesBuilder.addMessage(value);
      return this;
    }
	
	public TraceBatchBuilder addRules(
        int index, RuleInfo value) {
	    int go=DynamicRulesManager_Factory.go;
      if (rulesBuilder == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureRulesIsMutable();
      rules.add(index, value);
        onChanged();
        if(go==0){
        	return this;
        }
      }
      rulesBuilder.addMessage(index, value);
      return this;
    }
    
	/**
	 * Appends a built snapshot of builderForValue, so later edits to that builder are not
	 * reflected.
	 */
	public TraceBatchBuilder addRules(
        RecordBuilder builderForValue) {
		int go=DynamicRulesManager_Factory.go;
      if (rulesBuilder == null) {
        ensureRulesIsMutable();
        rules.add(builderForValue.build());
        onChanged();
        if(go==0){
        	return this;
        }
      }
      rulesBuilder.addMessage(builderForValue.build());
      return this;
    }
	
	public TraceBatchBuilder addRules(
        int index, RecordBuilder builderForValue) {
		int go=DynamicRulesManager_Factory.go;
      if (rulesBuilder == null) {
        ensureRulesIsMutable();
      rules.add(index, builderForValue.build());
        onChanged();
        if(go==0){
        	return this;
        }
      }
      rulesBuilder.addMessage(index, builderForValue.build());
      return this;
    }
    
	/**
	 * Makes the list mutable and appends all values through GeneratedMessage.Builder.addAll, or
	 * delegates to addAllMessages in builder mode.
	 */
	public TraceBatchBuilder addAllRules(
        Iterable<? extends RuleInfo> values) {
	  int go=DynamicRulesManager_Factory.go;
      if (rulesBuilder == null) {
        ensureRulesIsMutable();
        GeneratedMessage.Builder.addAll(values, rules);
        onChanged();
        if(go==0){
        	return this;
        }
      }
      rulesBuilder.addAllMessages(values);
      return this;
    }
    
	/**
	 * Plain path replaces the list with the shared empty one and clears bit 0x20; builder mode
	 * clears the field builder in place.
	 */
	public TraceBatchBuilder clearRules() {
	  int go=DynamicRulesManager_Factory.go;
      if (rulesBuilder == null) {
      rules = java.util.Collections.emptyList();
        bits = (bits & ~0x00000020);
        onChanged();
        if(go==0){
        	return this;
        }
      }
      rulesBuilder.clear();
      return this;
    }
    
	/**
	 * List removal shifts later elements down by one; an out-of-range index throws.
	 */
	public TraceBatchBuilder removeRules(int index) {
		 int go=DynamicRulesManager_Factory.go;
      if (rulesBuilder == null) {
        ensureRulesIsMutable();
      rules.remove(index);
        onChanged();
        if(go==0){
        	return this;
        }
      }
      rulesBuilder.remove(index);
      return this;
    }
    /**
     * Switches rules to field-builder mode and returns the builder for the element at index.
     */
    public RecordBuilder getRulesBuilder(
        int index) {
      return (RecordBuilder) getRulesFieldBuilder().getBuilder(index);
    }
    public BatchItemOrBuilder getRulesOrBuilder(
        int index) {
      if (rulesBuilder == null) {
        return rules.get(index);  } else {
          return rulesBuilder.getMessageOrBuilder(index);
      }
    }
    public List<? extends BatchItemOrBuilder>
         getRulesOrBuilderList() {
      if (rulesBuilder != null) {
        return rulesBuilder.getMessageOrBuilderList();
      } else {
        return Collections.unmodifiableList(rules);
      }
    }
   
	/**
	 * Appends a default RuleInfo and returns its builder, whose later edits show up in this
	 * builder's rules.
	 */
	public RecordBuilder addRulesBuilder() {
      return getRulesFieldBuilder().addBuilder(
          RuleInfo.getDefaultInstance());
    }
    
	public RecordBuilder addRulesBuilder(
        int index) {
      return getRulesFieldBuilder().addBuilder(
          index, RuleInfo.getDefaultInstance());
    }
   
	public List<RecordBuilder> 
         getRulesBuilderList() {
      return getRulesFieldBuilder().getBuilderList();
    }
    /**
     * Hands the current list and its mutability flag to the new RepeatedFieldBuilder, so it knows
     * whether it may modify that list or must copy it first, then sets rules to null.
     */
    private
    RepeatedFieldBuilder<
RuleInfo, RecordBuilder, BatchItemOrBuilder>
        getRulesFieldBuilder() {
      if (rulesBuilder == null) {
        rulesBuilder = new RepeatedFieldBuilder<
RuleInfo, RecordBuilder, BatchItemOrBuilder>(
                rules,
                ((bits & 0x00000020) == 0x00000020),
                getParentForChildren(),
                isClean());
            rules = null;
          }
      return rulesBuilder;
    }

	/**
	 * Package-level entry point; the constructors are private, so instances come from here, clone,
	 * or the parented constructor below.
	 */
	static TraceBatchBuilder newBuilder() {
	    return create();
	}
	
	// the marker argument only distinguishes this constructor; it is not used
	TraceBatchBuilder(Object parent, ConstructorMarker2 marker) {
	    this(parent);
	}
}
