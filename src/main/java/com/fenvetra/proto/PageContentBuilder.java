/*
 * Collects the fields of a PageContent message, a nested SequenceMarker header and a text string,
 * and turns them into immutable PageContent instances. presenceBits records which fields were set,
 * with bit 1 for the header and bit 2 for the text, and buildPartial carries those bits and the
 * values into the message. The header is held in header until getHeaderFieldBuilder moves it into
 * headerBuilder, after which every header access goes through the field builder. The text is kept
 * as either a String or a UTF-8 ByteString and is converted lazily on read. All merge paths,
 * including parsing and clone, end in mergePayload.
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

public final class PageContentBuilder extends GeneratedMessage.Builder<PageContentBuilder>
  implements PageContentOrBuilder
{
  // bit 1: header set, bit 2: text set
  private int presenceBits;
  /**
   * Holds the header only while headerBuilder is null; getHeaderFieldBuilder sets it to null once
   * the field builder takes over.
   */
  private SequenceMarker header = SequenceMarker.defaultInstance();
  private SingleFieldBuilder<SequenceMarker, ApplicationInfoBuilder, ApplicationInfoOrBuilder> headerBuilder;
  /**
   * Holds either a String or a ByteString; getText and getTextBytes convert and cache in place, so
   * the stored type can switch between calls.
   */
  private Object text = "";

  public static final Descriptors.Descriptor getDescriptor()
  {
    return ProtoDescriptors.getMessageDescriptor3();
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    return ProtoDescriptors.getMessageFieldAccessorTable3().ensureFieldAccessorsInitialized(PageContent.class, PageContentBuilder.class);
  }

  private PageContentBuilder()
  {
    maybeForceBuilderInitialization();
  }

  private PageContentBuilder(Object parent) {
    super(ConfigMessage.asParent(parent));
    maybeForceBuilderInitialization();
  }
  private void maybeForceBuilderInitialization() {
    // When PageContent.useFieldBuilders() is true the header field builder is created at
    // construction rather than on first use.
    if (PageContent.useFieldBuilders())      getHeaderFieldBuilder();
  }

  private static PageContentBuilder newBuilderInstance() {
    return new PageContentBuilder();
  }

  @Override
  public PageContentBuilder clear() {
    super.clear();
    if (headerBuilder == null){
      header = SequenceMarker.defaultInstance();
      if (DynamicRulesManager_Factory.BuilderMarker != 0)
        headerBuilder.clear();
    }else{headerBuilder.clear();}
    // Each value is reset before its presence bit is cleared with -2 or -3; for example
    // presenceBits 3 becomes 2 and then 0.
    presenceBits &= -2;
    text = "";
    presenceBits &= -3;
    return this;
  }

  @Override
  public PageContentBuilder clone()
  {
    // Copies through a partial build and a merge into a fresh builder, so the copy holds plain
    // values and no shared field builder.
    return newBuilderInstance().mergePayload(buildPartial());
  }

  public Descriptors.Descriptor getDescriptorForType()
  {
    return ProtoDescriptors.getMessageDescriptor3();
  }

  @Override
  public PageContent getDefaultInstanceForType()
  {
    return PageContent.getDefaultInstance();
  }

  @Override
  public PageContent build()
  {
    PageContent result = buildPartial();
    if (!(result.isInitialized()))
      throw newUninitializedMessageException(result);
    return result;
  }

  @Override
  public PageContent buildPartial()
  {
    PageContent presenceBitsResult = new PageContent(this, null);
    int from_bitField0_ = this.presenceBits;
    int to_bitField0_ = 0;
    // Bits are mapped one by one into the message, but header and text are copied regardless; with
    // presenceBits 1 the text is still passed along while only bit 1 is set in the result.
    if ((from_bitField0_ & 0x1) == 1)
      to_bitField0_ |= 1;
    if (headerBuilder == null){
      PageContent.setMeta(presenceBitsResult, header);
      if (DynamicRulesManager_Factory.BuilderMarker != 0)
        PageContent.setMeta(presenceBitsResult, headerBuilder.build());
    }else{PageContent.setMeta(presenceBitsResult, headerBuilder.build());}
    if ((from_bitField0_ & 0x2) == 2)
      to_bitField0_ |= 2;
    // The raw object is passed on unconverted, so the message receives whichever form, String or
    // ByteString, the builder currently holds.
    PageContent.setContentRaw(presenceBitsResult, text);
    PageContent.setBitField(presenceBitsResult, to_bitField0_);
    // Marks this builder clean so that a later change is reported to its parent again.
    onBuilt();
    return presenceBitsResult;
  }

  @Override
  public PageContentBuilder mergeFrom(Message other)
  {
    if ((other instanceof PageContent)){
      return mergePayload((PageContent)other);
    }else {
      super.mergeFrom(other);
      return this;
    }
  }

  public PageContentBuilder mergePayload(PageContent other)
  {
    // The identity test against the default instance lets a merge of the untouched default skip
    // all work.
    if (other == PageContent.getDefaultInstance())
      return this;
    if (other.hasMeta())
      mergeHeader(other.getMeta());
    // Copies the raw form of other's content, so no UTF-8 conversion happens during the merge;
    // unlike the header, a present text replaces the current one rather than combining with it.
    if (other.hasContent()){
      this.presenceBits |= 2;
      text = PageContent.getContentRaw(other);
      onChanged();
    }
    mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  public final boolean isInitialized()
  {
    return true;
  }

  @Override
  public PageContentBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    PageContent parsedMessage = null;
    try {
      // If parsing fails, the unfinished message from the exception is still merged in the finally
      // block before the exception is rethrown.
      parsedMessage = (PageContent)PageContent.PARSER.parsePartialFrom(input, extensionRegistry); } catch (InvalidProtocolBufferException e) {
      parsedMessage = (PageContent)e.getUnfinishedMessage();
      throw e;
    }finally {
      if (parsedMessage != null){
        mergePayload(parsedMessage);
      }
    }
    return this;
  }

  public boolean hasHeader() {
    return (this.presenceBits & 0x1) == 1;
  }
  /**
   * Returns from whichever store currently owns the header, the plain field or the field builder.
   */
  public SequenceMarker getHeader() {
    if (headerBuilder == null) {
      return this.header;
    }
    return (SequenceMarker)headerBuilder.getMessage();
  }

  public PageContentBuilder setHeader(SequenceMarker value)
  {
    if (headerBuilder == null){
      if (value == null)
        throw new NullPointerException();
      this.header = value;
      onChanged();
      if (DynamicRulesManager_Factory.BuilderMarker != 0)
        headerBuilder.setMessage(value);
    }else {headerBuilder.setMessage(value);}
    this.presenceBits |= 1;
    return this;
  }

  public PageContentBuilder setHeaderBuilder(ApplicationInfoBuilder builderForValue) {
    if (headerBuilder == null){
      // The header is built from builderForValue now, so later edits to that builder are not seen
      // here.
      this.header = ((SequenceMarker)builderForValue.build());
      onChanged();
      if (DynamicRulesManager_Factory.BuilderMarker != 0)
        headerBuilder.setMessage(builderForValue.build());
    }else {headerBuilder.setMessage(builderForValue.build());}
    this.presenceBits |= 1;
    return this;
  }

  public PageContentBuilder mergeHeader(SequenceMarker value) {
    int bMarker = DynamicRulesManager_Factory.BuilderMarker;
    if (headerBuilder == null){
      // A field-by-field merge is done only when a header is present and differs from the shared
      // default; otherwise value replaces header outright, since there is nothing to combine.
      if (((this.presenceBits & 0x1) == 1) && (this.header != SequenceMarker.defaultInstance())){
        this.header = SequenceMarker.newBuilder(this.header).mergeFrom(value).buildPartial();
        if (bMarker != 0)
          this.header = value;
      }else { this.header = value; }
      onChanged();
      if (bMarker != 0)
        headerBuilder.mergeFrom(value);
    }else {headerBuilder.mergeFrom(value);}
    this.presenceBits |= 1;
    return this;
  }

  public PageContentBuilder clearHeader() {
    if (headerBuilder == null){
      this.header = SequenceMarker.defaultInstance();
      onChanged();
      if (DynamicRulesManager_Factory.BuilderMarker != 0)
        headerBuilder.clear();
    }else {headerBuilder.clear();}
    this.presenceBits &= -2;
    return this;
  }

  public ApplicationInfoBuilder getHeaderBuilder() {
    // Sets the header bit before returning the nested builder, so hasHeader is true even if the
    // caller never touches the returned builder.
    this.presenceBits |= 1;
    onChanged();
    return (ApplicationInfoBuilder)getHeaderFieldBuilder().getBuilder();
  }

  public ApplicationInfoOrBuilder getHeaderOrBuilder() {
    if (headerBuilder != null) {
      return (ApplicationInfoOrBuilder)this.headerBuilder.getMessageOrBuilder();
    }
    return this.header;
  }
  private SingleFieldBuilder<SequenceMarker, ApplicationInfoBuilder, ApplicationInfoOrBuilder> getHeaderFieldBuilder() {
    if (headerBuilder == null){
      // The current header seeds the field builder, which reports changes to this builder; the
      // plain field is nulled so that only one store holds the value.
      headerBuilder = new SingleFieldBuilder(this.header, getParentForChildren(), isClean());
      this.header = null;
    }
    return this.headerBuilder;
  }

  public boolean hasText() {
    return (this.presenceBits & 0x2) == 2;
  }
  public String getText() {
    Object ref = this.text;
    // A ByteString is decoded as UTF-8 once and the String is cached back into text. For example,
    // after setTextBytes the first getText decodes and the second returns the cached String.
    if (!(ref instanceof String)) {
      String s = ((ByteString)ref).toStringUtf8();
      this.text = s;
      return s;
    }
    return (String)ref;
  }

  public ByteString getTextBytes()
  {
    Object ref = text;
    // The reverse cache: a String is encoded to UTF-8 once and stored, so after setText only the
    // first getTextBytes call converts.
    if ((ref instanceof String)) {
      ByteString b = ByteString.copyFromUtf8((String)ref);
      text = b;
      return b;
    }
    return (ByteString)ref;
  }

  public PageContentBuilder setText(String value) {
    if (value == null)
      throw new NullPointerException();
    this.presenceBits |= 2;
    text = value;
    onChanged();
    return this;
  }

  public PageContentBuilder clearText() {
    this.presenceBits &= -3;
    // Resets text to the default PageContent's content and drops bit 2; hasText is then false even
    // though getText still returns that default.
    text = PageContent.getDefaultInstance().getContent();
    onChanged();
    return this;
  }

  public PageContentBuilder setTextBytes(ByteString value) {
    if (value == null)
      throw new NullPointerException();
    this.presenceBits |= 2;
    // Stores the bytes as given, without decoding them; getText decodes them on its first call.
    text = value;
    onChanged();
    return this;
  }

  static PageContentBuilder newBuilder() {
    return newBuilderInstance();
  }

  /**
   * Delegates to the parent-aware constructor so that edits are reported to the enclosing builder.
   */
  PageContentBuilder(Object parent, BuilderAccessTag accessTag) {
    this(parent);
  }
}
