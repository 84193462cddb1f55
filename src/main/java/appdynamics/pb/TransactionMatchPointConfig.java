package appdynamics.pb;

import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage.FieldAccessorTable;

public final class TransactionMatchPointConfig {
    private static Descriptor internal_static_appdynamics_pb_Agent_KeyValueMatch_descriptor;
    private static FieldAccessorTable internal_static_appdynamics_pb_Agent_KeyValueMatch_fieldAccessorTable;
    private static Descriptor internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_CLIMatchRule_descriptor;
    private static FieldAccessorTable internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_CLIMatchRule_fieldAccessorTable;
    private static Descriptor internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_DrupalMatchRule_descriptor;
    private static FieldAccessorTable internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_DrupalMatchRule_fieldAccessorTable;
    private static Descriptor internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_HTTPMatchRule_descriptor;
    private static FieldAccessorTable internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_HTTPMatchRule_fieldAccessorTable;
    private static Descriptor internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_MVCMatchRule_descriptor;
    private static FieldAccessorTable internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_MVCMatchRule_fieldAccessorTable;
    private static Descriptor internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_RailsMatchRule_descriptor;
    private static FieldAccessorTable internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_RailsMatchRule_fieldAccessorTable;
    private static Descriptor internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_WebServiceMatchRule_descriptor;
    private static FieldAccessorTable internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_WebServiceMatchRule_fieldAccessorTable;
    private static Descriptor internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_WordpressMatchRule_descriptor;
    private static FieldAccessorTable internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_WordpressMatchRule_fieldAccessorTable;
    private static Descriptor internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_descriptor;
    private static FieldAccessorTable internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_fieldAccessorTable;
    private static Descriptor internal_static_appdynamics_pb_Agent_MatchPointConfig_CustomMatch_descriptor;
    private static FieldAccessorTable internal_static_appdynamics_pb_Agent_MatchPointConfig_CustomMatch_fieldAccessorTable;
    private static Descriptor internal_static_appdynamics_pb_Agent_MatchPointConfig_Discovery_descriptor;
    private static FieldAccessorTable internal_static_appdynamics_pb_Agent_MatchPointConfig_Discovery_fieldAccessorTable;
    private static Descriptor internal_static_appdynamics_pb_Agent_MatchPointConfig_descriptor;
    private static FieldAccessorTable internal_static_appdynamics_pb_Agent_MatchPointConfig_fieldAccessorTable;
    private static Descriptor internal_static_appdynamics_pb_Agent_NamingScheme_descriptor;
    private static FieldAccessorTable internal_static_appdynamics_pb_Agent_NamingScheme_fieldAccessorTable;
    private static FileDescriptor descriptor;

    private TransactionMatchPointConfig() {
    }

    public static void registerAllExtensions(ExtensionRegistry extensionRegistry) {
    }

    public static FileDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        String[] descriptorData;
        String[] descriptorData2 = new String[8];
        // each descriptor chunk is XOR-decoded with a repeating five-value key
        String src = ""
;
        char[] chars = src.toCharArray();
        int length = chars.length;
        char[] data = chars;

        for(int index = 0; (length = length) > index; ++index) {
            char[] target = data;
            int position = index;
            char current = data[index];
            byte key = -1;
            switch(index % 5) {
            case 0:
                key = 72;
                break;
            case 1:
                key = 81;
                break;
            case 2:
                key = 78;
                break;
            case 3:
                key = 93;
                break;
            default:
                key = 54;
            }

            target[position] = (char)(current ^ key);
        }

        descriptorData2[0] = (new String(data)).intern();
        src = ""
;
        chars = src.toCharArray();
        length = chars.length;
        data = chars;

        int index;
        for(index = 0; (length = length) > index; ++index) {
            char[] target = data;
            int position = index;
            char current = data[index];
            byte key = -1;
            switch(index % 5) {
            case 0:
                key = 72;
                break;
            case 1:
                key = 81;
                break;
            case 2:
                key = 78;
                break;
            case 3:
                key = 93;
                break;
            default:
                key = 54;
            }

            target[position] = (char)(current ^ key);
        }

        descriptorData2[1] = (new String(data)).intern();
        src = ""
;
        chars = src.toCharArray();
        length = chars.length;
        data = chars;

        for(index = 0; (length = length) > index; ++index) {
            char[] target = data;
            int position = index;
            char current = data[index];
            byte key = -1;
            switch(index % 5) {
            case 0:
                key = 72;
                break;
            case 1:
                key = 81;
                break;
            case 2:
                key = 78;
                break;
            case 3:
                key = 93;
                break;
            default:
                key = 54;
            }

            target[position] = (char)(current ^ key);
        }

        descriptorData2[2] = (new String(data)).intern();
        src = ""
;
        chars = src.toCharArray();
        length = chars.length;
        data = chars;

        for(index = 0; (length = length) > index; ++index) {
            char[] target = data;
            int position = index;
            char current = data[index];
            byte key = -1;
            switch(index % 5) {
            case 0:
                key = 72;
                break;
            case 1:
                key = 81;
                break;
            case 2:
                key = 78;
                break;
            case 3:
                key = 93;
                break;
            default:
                key = 54;
            }

            target[position] = (char)(current ^ key);
        }

        descriptorData2[3] = (new String(data)).intern();
        src = ""
;
        chars = src.toCharArray();
        length = chars.length;
        data = chars;

        for(index = 0; (length = length) > index; ++index) {
            char[] target = data;
            int position = index;
            char current = data[index];
            byte key = -1;
            switch(index % 5) {
            case 0:
                key = 72;
                break;
            case 1:
                key = 81;
                break;
            case 2:
                key = 78;
                break;
            case 3:
                key = 93;
                break;
            default:
                key = 54;
            }

            target[position] = (char)(current ^ key);
        }

        descriptorData2[4] = (new String(data)).intern();
        src = ""
;
        chars = src.toCharArray();
        length = chars.length;
        data = chars;

        for(index = 0; (length = length) > index; ++index) {
            char[] target = data;
            int position = index;
            char current = data[index];
            byte key = -1;
            switch(index % 5) {
            case 0:
                key = 72;
                break;
            case 1:
                key = 81;
                break;
            case 2:
                key = 78;
                break;
            case 3:
                key = 93;
                break;
            default:
                key = 54;
            }

            target[position] = (char)(current ^ key);
        }

        descriptorData2[5] = (new String(data)).intern();
        src = ""
;
        chars = src.toCharArray();
        length = chars.length;
        data = chars;

        for(index = 0; (length = length) > index; ++index) {
            char[] target = data;
            int position = index;
            char current = data[index];
            byte key = -1;
            switch(index % 5) {
            case 0:
                key = 72;
                break;
            case 1:
                key = 81;
                break;
            case 2:
                key = 78;
                break;
            case 3:
                key = 93;
                break;
            default:
                key = 54;
            }

            target[position] = (char)(current ^ key);
        }

        descriptorData2[6] = (new String(data)).intern();
        src = ""
;
        chars = src.toCharArray();
        length = chars.length;
        data = chars;

        for(index = 0; (length = length) > index; ++index) {
            char[] target = data;
            int position = index;
            char current = data[index];
            byte key = -1;
            switch(index % 5) {
            case 0:
                key = 72;
                break;
            case 1:
                key = 81;
                break;
            case 2:
                key = 78;
                break;
            case 3:
                key = 93;
                break;
            default:
                key = 54;
            }

            target[position] = (char)(current ^ key);
        }

        descriptorData2[7] = (new String(data)).intern();
        descriptorData = descriptorData2;
        FileDescriptor.InternalDescriptorAssigner assigner = new FileDescriptor.InternalDescriptorAssigner() {
            public ExtensionRegistry assignDescriptors(FileDescriptor root) {
                TransactionMatchPointConfig.descriptor = root;
                TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_KeyValueMatch_descriptor = (Descriptor)TransactionMatchPointConfig.getDescriptor().getMessageTypes().get(0);
                TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_KeyValueMatch_fieldAccessorTable = new FieldAccessorTable(TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_KeyValueMatch_descriptor, new String[]{"Key", "Value", "MatchType"});
                TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_descriptor = (Descriptor)TransactionMatchPointConfig.getDescriptor().getMessageTypes().get(1);
                TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_fieldAccessorTable = new FieldAccessorTable(TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_descriptor, new String[]{"HttpMatchRules", "DrupalMatchRules", "WordpressMatchRules", "RailsMatchRules", "MvcMatchRules", "CliMatchRules", "WebServiceMatchRules"});
                TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_HTTPMatchRule_descriptor = (Descriptor)TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_descriptor.getNestedTypes().get(0);
                TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_HTTPMatchRule_fieldAccessorTable = new FieldAccessorTable(TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_HTTPMatchRule_descriptor, new String[]{"ExecutionList", "IsExtended", "RequestHeaderMatchRule", "RequestParamMatchRule", "RequestCookieMatchRule", "SessionKeyMatchRule", "RequestURIMatchRule", "Method", "Host", "Port", "Properties"});
                TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_MVCMatchRule_descriptor = (Descriptor)TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_descriptor.getNestedTypes().get(1);
                TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_MVCMatchRule_fieldAccessorTable = new FieldAccessorTable(TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_MVCMatchRule_descriptor, new String[]{"ExtendedRule", "IsExtended", "ControllerConfig"});
                TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_DrupalMatchRule_descriptor = (Descriptor)TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_descriptor.getNestedTypes().get(2);
                TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_DrupalMatchRule_fieldAccessorTable = new FieldAccessorTable(TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_DrupalMatchRule_descriptor, new String[]{"ExtendedRule", "IsExtended", "ControllerConfig"});
                TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_WordpressMatchRule_descriptor = (Descriptor)TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_descriptor.getNestedTypes().get(3);
                TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_WordpressMatchRule_fieldAccessorTable = new FieldAccessorTable(TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_WordpressMatchRule_descriptor, new String[]{"ExtendedRule", "IsExtended", "ControllerConfig"});
                TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_RailsMatchRule_descriptor = (Descriptor)TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_descriptor.getNestedTypes().get(4);
                TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_RailsMatchRule_fieldAccessorTable = new FieldAccessorTable(TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_RailsMatchRule_descriptor, new String[]{"ExtendedRule", "IsExtended", "ControllerConfig"});
                TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_WebServiceMatchRule_descriptor = (Descriptor)TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_descriptor.getNestedTypes().get(5);
                TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_WebServiceMatchRule_fieldAccessorTable = new FieldAccessorTable(TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_WebServiceMatchRule_descriptor, new String[]{"ExtendedRule", "IsExtended", "PathRequestType", "HttpExtension", "RequestParamMatchRule"});
                TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_CLIMatchRule_descriptor = (Descriptor)TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_descriptor.getNestedTypes().get(6);
                TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_CLIMatchRule_fieldAccessorTable = new FieldAccessorTable(TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_CLIMatchRule_descriptor, new String[]{"ExtendedRule", "IsExtended", "MainClassRule", "MainMethodRule", "ArgumentRules"});
                TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_NamingScheme_descriptor = (Descriptor)TransactionMatchPointConfig.getDescriptor().getMessageTypes().get(2);
                TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_NamingScheme_fieldAccessorTable = new FieldAccessorTable(TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_NamingScheme_descriptor, new String[]{"EntryPointType", "NamePriorityList"});
                TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_MatchPointConfig_descriptor = (Descriptor)TransactionMatchPointConfig.getDescriptor().getMessageTypes().get(3);
                TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_MatchPointConfig_fieldAccessorTable = new FieldAccessorTable(TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_MatchPointConfig_descriptor, new String[]{"DiscoveryConfig", "CustomMatchRules"});
                TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_MatchPointConfig_Discovery_descriptor = (Descriptor)TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_MatchPointConfig_descriptor.getNestedTypes().get(0);
                TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_MatchPointConfig_Discovery_fieldAccessorTable = new FieldAccessorTable(TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_MatchPointConfig_Discovery_descriptor, new String[]{"ExtendedRule", "NamingScheme", "IsExtended"});
                TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_MatchPointConfig_CustomMatch_descriptor = (Descriptor)TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_MatchPointConfig_descriptor.getNestedTypes().get(1);
                TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_MatchPointConfig_CustomMatch_fieldAccessorTable = new FieldAccessorTable(TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_MatchPointConfig_CustomMatch_descriptor, new String[]{"ExtendedRule", "TargetEntryPointType"});
                return null;
            }
        };
        FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new FileDescriptor[]{Common.getDescriptor(), EPType.getDescriptor()}, assigner);
    }

    // Message and enum classes generated by protoc 2.6.1 from src/main/proto/TransactionMatchPointConfig.proto;
    // they use the descriptors and field accessor tables set up above.
  /**
   * Protobuf enum {@code appdynamics.pb.HTTPMethod}
   *
   * <pre>
   * Same values as the controller's HTTPMethod; the converters map them by name.
   * </pre>
   */
  public enum HTTPMethod
      implements com.google.protobuf.ProtocolMessageEnum {
    /**
     * <code>GET = 1;</code>
     */
    GET(0, 1),
    /**
     * <code>POST = 2;</code>
     */
    POST(1, 2),
    /**
     * <code>PUT = 3;</code>
     */
    PUT(2, 3),
    /**
     * <code>DELETE = 4;</code>
     */
    DELETE(3, 4),
    ;

    /**
     * <code>GET = 1;</code>
     */
    public static final int GET_VALUE = 1;
    /**
     * <code>POST = 2;</code>
     */
    public static final int POST_VALUE = 2;
    /**
     * <code>PUT = 3;</code>
     */
    public static final int PUT_VALUE = 3;
    /**
     * <code>DELETE = 4;</code>
     */
    public static final int DELETE_VALUE = 4;


    public final int getNumber() { return value; }

    public static HTTPMethod valueOf(int value) {
      switch (value) {
        case 1: return GET;
        case 2: return POST;
        case 3: return PUT;
        case 4: return DELETE;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<HTTPMethod>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static com.google.protobuf.Internal.EnumLiteMap<HTTPMethod>
        internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<HTTPMethod>() {
            public HTTPMethod findValueByNumber(int number) {
              return HTTPMethod.valueOf(number);
            }
          };

    public final com.google.protobuf.Descriptors.EnumValueDescriptor
        getValueDescriptor() {
      return getDescriptor().getValues().get(index);
    }
    public final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptorForType() {
      return getDescriptor();
    }
    public static final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptor() {
      return appdynamics.pb.TransactionMatchPointConfig.getDescriptor().getEnumTypes().get(0);
    }

    private static final HTTPMethod[] VALUES = values();

    public static HTTPMethod valueOf(
        com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
      if (desc.getType() != getDescriptor()) {
        throw new java.lang.IllegalArgumentException(
          "EnumValueDescriptor is not for this type.");
      }
      return VALUES[desc.getIndex()];
    }

    private final int index;
    private final int value;

    private HTTPMethod(int index, int value) {
      this.index = index;
      this.value = value;
    }

    // @@protoc_insertion_point(enum_scope:appdynamics.pb.HTTPMethod)
  }

  public interface KeyValueMatchOrBuilder extends
      // @@protoc_insertion_point(interface_extends:appdynamics.pb.KeyValueMatch)
      com.google.protobuf.MessageOrBuilder {

    /**
     * <code>optional .appdynamics.pb.StringMatchCondition key = 1;</code>
     */
    boolean hasKey();
    /**
     * <code>optional .appdynamics.pb.StringMatchCondition key = 1;</code>
     */
    appdynamics.pb.Common.StringMatchCondition getKey();
    /**
     * <code>optional .appdynamics.pb.StringMatchCondition key = 1;</code>
     */
    appdynamics.pb.Common.StringMatchConditionOrBuilder getKeyOrBuilder();

    /**
     * <code>optional .appdynamics.pb.StringMatchCondition value = 2;</code>
     */
    boolean hasValue();
    /**
     * <code>optional .appdynamics.pb.StringMatchCondition value = 2;</code>
     */
    appdynamics.pb.Common.StringMatchCondition getValue();
    /**
     * <code>optional .appdynamics.pb.StringMatchCondition value = 2;</code>
     */
    appdynamics.pb.Common.StringMatchConditionOrBuilder getValueOrBuilder();

    /**
     * <code>optional .appdynamics.pb.KeyValueMatch.MatchType matchType = 3;</code>
     */
    boolean hasMatchType();
    /**
     * <code>optional .appdynamics.pb.KeyValueMatch.MatchType matchType = 3;</code>
     */
    appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch.MatchType getMatchType();
  }
  /**
   * Protobuf type {@code appdynamics.pb.KeyValueMatch}
   *
   * <pre>
   * A key (parameter, header, cookie or session key name) and its value; the values of MatchType are
   * those of the controller's ParameterMatchType.
   * </pre>
   */
  public static final class KeyValueMatch extends
      com.google.protobuf.GeneratedMessage implements
      // @@protoc_insertion_point(message_implements:appdynamics.pb.KeyValueMatch)
      KeyValueMatchOrBuilder {
    // Use KeyValueMatch.newBuilder() to construct.
    private KeyValueMatch(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private KeyValueMatch(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

    private static final KeyValueMatch defaultInstance;
    public static KeyValueMatch getDefaultInstance() {
      return defaultInstance;
    }

    public KeyValueMatch getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final com.google.protobuf.UnknownFieldSet unknownFields;
    @java.lang.Override
    public final com.google.protobuf.UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    private KeyValueMatch(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      initFields();
      int mutable_bitField0_ = 0;
      com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 10: {
              appdynamics.pb.Common.StringMatchCondition.Builder subBuilder = null;
              if (((bitField0_ & 0x00000001) == 0x00000001)) {
                subBuilder = key_.toBuilder();
              }
              key_ = input.readMessage(appdynamics.pb.Common.StringMatchCondition.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(key_);
                key_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000001;
              break;
            }
            case 18: {
              appdynamics.pb.Common.StringMatchCondition.Builder subBuilder = null;
              if (((bitField0_ & 0x00000002) == 0x00000002)) {
                subBuilder = value_.toBuilder();
              }
              value_ = input.readMessage(appdynamics.pb.Common.StringMatchCondition.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(value_);
                value_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000002;
              break;
            }
            case 24: {
              int rawValue = input.readEnum();
              appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch.MatchType value = appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch.MatchType.valueOf(rawValue);
              if (value == null) {
                unknownFields.mergeVarintField(3, rawValue);
              } else {
                bitField0_ |= 0x00000004;
                matchType_ = value;
              }
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new com.google.protobuf.InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return appdynamics.pb.TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_KeyValueMatch_descriptor;
    }

    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return appdynamics.pb.TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_KeyValueMatch_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch.class, appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch.Builder.class);
    }

    public static com.google.protobuf.Parser<KeyValueMatch> PARSER =
        new com.google.protobuf.AbstractParser<KeyValueMatch>() {
      public KeyValueMatch parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new KeyValueMatch(input, extensionRegistry);
      }
    };

    @java.lang.Override
    public com.google.protobuf.Parser<KeyValueMatch> getParserForType() {
      return PARSER;
    }

    /**
     * Protobuf enum {@code appdynamics.pb.KeyValueMatch.MatchType}
     */
    public enum MatchType
        implements com.google.protobuf.ProtocolMessageEnum {
      /**
       * <code>CHECK_FOR_EXISTENCE = 1;</code>
       */
      CHECK_FOR_EXISTENCE(0, 1),
      /**
       * <code>CHECK_FOR_NON_EXISTENCE = 2;</code>
       */
      CHECK_FOR_NON_EXISTENCE(1, 2),
      /**
       * <code>COMPARE_VALUE = 3;</code>
       */
      COMPARE_VALUE(2, 3),
      ;

      /**
       * <code>CHECK_FOR_EXISTENCE = 1;</code>
       */
      public static final int CHECK_FOR_EXISTENCE_VALUE = 1;
      /**
       * <code>CHECK_FOR_NON_EXISTENCE = 2;</code>
       */
      public static final int CHECK_FOR_NON_EXISTENCE_VALUE = 2;
      /**
       * <code>COMPARE_VALUE = 3;</code>
       */
      public static final int COMPARE_VALUE_VALUE = 3;


      public final int getNumber() { return value; }

      public static MatchType valueOf(int value) {
        switch (value) {
          case 1: return CHECK_FOR_EXISTENCE;
          case 2: return CHECK_FOR_NON_EXISTENCE;
          case 3: return COMPARE_VALUE;
          default: return null;
        }
      }

      public static com.google.protobuf.Internal.EnumLiteMap<MatchType>
          internalGetValueMap() {
        return internalValueMap;
      }
      private static com.google.protobuf.Internal.EnumLiteMap<MatchType>
          internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<MatchType>() {
              public MatchType findValueByNumber(int number) {
                return MatchType.valueOf(number);
              }
            };

      public final com.google.protobuf.Descriptors.EnumValueDescriptor
          getValueDescriptor() {
        return getDescriptor().getValues().get(index);
      }
      public final com.google.protobuf.Descriptors.EnumDescriptor
          getDescriptorForType() {
        return getDescriptor();
      }
      public static final com.google.protobuf.Descriptors.EnumDescriptor
          getDescriptor() {
        return appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch.getDescriptor().getEnumTypes().get(0);
      }

      private static final MatchType[] VALUES = values();

      public static MatchType valueOf(
          com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
        if (desc.getType() != getDescriptor()) {
          throw new java.lang.IllegalArgumentException(
            "EnumValueDescriptor is not for this type.");
        }
        return VALUES[desc.getIndex()];
      }

      private final int index;
      private final int value;

      private MatchType(int index, int value) {
        this.index = index;
        this.value = value;
      }

      // @@protoc_insertion_point(enum_scope:appdynamics.pb.KeyValueMatch.MatchType)
    }

    private int bitField0_;
    public static final int KEY_FIELD_NUMBER = 1;
    private appdynamics.pb.Common.StringMatchCondition key_;
    /**
     * <code>optional .appdynamics.pb.StringMatchCondition key = 1;</code>
     */
    public boolean hasKey() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>optional .appdynamics.pb.StringMatchCondition key = 1;</code>
     */
    public appdynamics.pb.Common.StringMatchCondition getKey() {
      return key_;
    }
    /**
     * <code>optional .appdynamics.pb.StringMatchCondition key = 1;</code>
     */
    public appdynamics.pb.Common.StringMatchConditionOrBuilder getKeyOrBuilder() {
      return key_;
    }

    public static final int VALUE_FIELD_NUMBER = 2;
    private appdynamics.pb.Common.StringMatchCondition value_;
    /**
     * <code>optional .appdynamics.pb.StringMatchCondition value = 2;</code>
     */
    public boolean hasValue() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>optional .appdynamics.pb.StringMatchCondition value = 2;</code>
     */
    public appdynamics.pb.Common.StringMatchCondition getValue() {
      return value_;
    }
    /**
     * <code>optional .appdynamics.pb.StringMatchCondition value = 2;</code>
     */
    public appdynamics.pb.Common.StringMatchConditionOrBuilder getValueOrBuilder() {
      return value_;
    }

    public static final int MATCHTYPE_FIELD_NUMBER = 3;
    private appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch.MatchType matchType_;
    /**
     * <code>optional .appdynamics.pb.KeyValueMatch.MatchType matchType = 3;</code>
     */
    public boolean hasMatchType() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>optional .appdynamics.pb.KeyValueMatch.MatchType matchType = 3;</code>
     */
    public appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch.MatchType getMatchType() {
      return matchType_;
    }

    private void initFields() {
      key_ = appdynamics.pb.Common.StringMatchCondition.getDefaultInstance();
      value_ = appdynamics.pb.Common.StringMatchCondition.getDefaultInstance();
      matchType_ = appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch.MatchType.CHECK_FOR_EXISTENCE;
    }
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeMessage(1, key_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeMessage(2, value_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeEnum(3, matchType_.getNumber());
      }
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(1, key_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(2, value_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.protobuf.CodedOutputStream
          .computeEnumSize(3, matchType_.getNumber());
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @java.lang.Override
    protected java.lang.Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }

    public static appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    @java.lang.Override
    protected Builder newBuilderForType(
        com.google.protobuf.GeneratedMessage.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code appdynamics.pb.KeyValueMatch}
     *
     * <pre>
     * A key (parameter, header, cookie or session key name) and its value; the values of MatchType are
     * those of the controller's ParameterMatchType.
     * </pre>
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder> implements
        // @@protoc_insertion_point(builder_implements:appdynamics.pb.KeyValueMatch)
        appdynamics.pb.TransactionMatchPointConfig.KeyValueMatchOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return appdynamics.pb.TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_KeyValueMatch_descriptor;
      }

      protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return appdynamics.pb.TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_KeyValueMatch_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch.class, appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch.Builder.class);
      }

      // Construct using appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          com.google.protobuf.GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
          getKeyFieldBuilder();
          getValueFieldBuilder();
        }
      }
      private static Builder create() {
        return new Builder();
      }

      public Builder clear() {
        super.clear();
        if (keyBuilder_ == null) {
          key_ = appdynamics.pb.Common.StringMatchCondition.getDefaultInstance();
        } else {
          keyBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000001);
        if (valueBuilder_ == null) {
          value_ = appdynamics.pb.Common.StringMatchCondition.getDefaultInstance();
        } else {
          valueBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000002);
        matchType_ = appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch.MatchType.CHECK_FOR_EXISTENCE;
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return appdynamics.pb.TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_KeyValueMatch_descriptor;
      }

      public appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch getDefaultInstanceForType() {
        return appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch.getDefaultInstance();
      }

      public appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch build() {
        appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch buildPartial() {
        appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch result = new appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        if (keyBuilder_ == null) {
          result.key_ = key_;
        } else {
          result.key_ = keyBuilder_.build();
        }
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        if (valueBuilder_ == null) {
          result.value_ = value_;
        } else {
          result.value_ = valueBuilder_.build();
        }
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.matchType_ = matchType_;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch) {
          return mergeFrom((appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch other) {
        if (other == appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch.getDefaultInstance()) return this;
        if (other.hasKey()) {
          mergeKey(other.getKey());
        }
        if (other.hasValue()) {
          mergeValue(other.getValue());
        }
        if (other.hasMatchType()) {
          setMatchType(other.getMatchType());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          parsedMessage = (appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      private appdynamics.pb.Common.StringMatchCondition key_ = appdynamics.pb.Common.StringMatchCondition.getDefaultInstance();
      private com.google.protobuf.SingleFieldBuilder<
          appdynamics.pb.Common.StringMatchCondition, appdynamics.pb.Common.StringMatchCondition.Builder, appdynamics.pb.Common.StringMatchConditionOrBuilder> keyBuilder_;
      /**
       * <code>optional .appdynamics.pb.StringMatchCondition key = 1;</code>
       */
      public boolean hasKey() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * <code>optional .appdynamics.pb.StringMatchCondition key = 1;</code>
       */
      public appdynamics.pb.Common.StringMatchCondition getKey() {
        if (keyBuilder_ == null) {
          return key_;
        } else {
          return keyBuilder_.getMessage();
        }
      }
      /**
       * <code>optional .appdynamics.pb.StringMatchCondition key = 1;</code>
       */
      public Builder setKey(appdynamics.pb.Common.StringMatchCondition value) {
        if (keyBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          key_ = value;
          onChanged();
        } else {
          keyBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * <code>optional .appdynamics.pb.StringMatchCondition key = 1;</code>
       */
      public Builder setKey(
          appdynamics.pb.Common.StringMatchCondition.Builder builderForValue) {
        if (keyBuilder_ == null) {
          key_ = builderForValue.build();
          onChanged();
        } else {
          keyBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * <code>optional .appdynamics.pb.StringMatchCondition key = 1;</code>
       */
      public Builder mergeKey(appdynamics.pb.Common.StringMatchCondition value) {
        if (keyBuilder_ == null) {
          if (((bitField0_ & 0x00000001) == 0x00000001) &&
              key_ != appdynamics.pb.Common.StringMatchCondition.getDefaultInstance()) {
            key_ =
              appdynamics.pb.Common.StringMatchCondition.newBuilder(key_).mergeFrom(value).buildPartial();
          } else {
            key_ = value;
          }
          onChanged();
        } else {
          keyBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * <code>optional .appdynamics.pb.StringMatchCondition key = 1;</code>
       */
      public Builder clearKey() {
        if (keyBuilder_ == null) {
          key_ = appdynamics.pb.Common.StringMatchCondition.getDefaultInstance();
          onChanged();
        } else {
          keyBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }
      /**
       * <code>optional .appdynamics.pb.StringMatchCondition key = 1;</code>
       */
      public appdynamics.pb.Common.StringMatchCondition.Builder getKeyBuilder() {
        bitField0_ |= 0x00000001;
        onChanged();
        return getKeyFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .appdynamics.pb.StringMatchCondition key = 1;</code>
       */
      public appdynamics.pb.Common.StringMatchConditionOrBuilder getKeyOrBuilder() {
        if (keyBuilder_ != null) {
          return keyBuilder_.getMessageOrBuilder();
        } else {
          return key_;
        }
      }
      /**
       * <code>optional .appdynamics.pb.StringMatchCondition key = 1;</code>
       */
      private com.google.protobuf.SingleFieldBuilder<
          appdynamics.pb.Common.StringMatchCondition, appdynamics.pb.Common.StringMatchCondition.Builder, appdynamics.pb.Common.StringMatchConditionOrBuilder> 
          getKeyFieldBuilder() {
        if (keyBuilder_ == null) {
          keyBuilder_ = new com.google.protobuf.SingleFieldBuilder<
              appdynamics.pb.Common.StringMatchCondition, appdynamics.pb.Common.StringMatchCondition.Builder, appdynamics.pb.Common.StringMatchConditionOrBuilder>(
                  getKey(),
                  getParentForChildren(),
                  isClean());
          key_ = null;
        }
        return keyBuilder_;
      }

      private appdynamics.pb.Common.StringMatchCondition value_ = appdynamics.pb.Common.StringMatchCondition.getDefaultInstance();
      private com.google.protobuf.SingleFieldBuilder<
          appdynamics.pb.Common.StringMatchCondition, appdynamics.pb.Common.StringMatchCondition.Builder, appdynamics.pb.Common.StringMatchConditionOrBuilder> valueBuilder_;
      /**
       * <code>optional .appdynamics.pb.StringMatchCondition value = 2;</code>
       */
      public boolean hasValue() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * <code>optional .appdynamics.pb.StringMatchCondition value = 2;</code>
       */
      public appdynamics.pb.Common.StringMatchCondition getValue() {
        if (valueBuilder_ == null) {
          return value_;
        } else {
          return valueBuilder_.getMessage();
        }
      }
      /**
       * <code>optional .appdynamics.pb.StringMatchCondition value = 2;</code>
       */
      public Builder setValue(appdynamics.pb.Common.StringMatchCondition value) {
        if (valueBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          value_ = value;
          onChanged();
        } else {
          valueBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000002;
        return this;
      }
      /**
       * <code>optional .appdynamics.pb.StringMatchCondition value = 2;</code>
       */
      public Builder setValue(
          appdynamics.pb.Common.StringMatchCondition.Builder builderForValue) {
        if (valueBuilder_ == null) {
          value_ = builderForValue.build();
          onChanged();
        } else {
          valueBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000002;
        return this;
      }
      /**
       * <code>optional .appdynamics.pb.StringMatchCondition value = 2;</code>
       */
      public Builder mergeValue(appdynamics.pb.Common.StringMatchCondition value) {
        if (valueBuilder_ == null) {
          if (((bitField0_ & 0x00000002) == 0x00000002) &&
              value_ != appdynamics.pb.Common.StringMatchCondition.getDefaultInstance()) {
            value_ =
              appdynamics.pb.Common.StringMatchCondition.newBuilder(value_).mergeFrom(value).buildPartial();
          } else {
            value_ = value;
          }
          onChanged();
        } else {
          valueBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000002;
        return this;
      }
      /**
       * <code>optional .appdynamics.pb.StringMatchCondition value = 2;</code>
       */
      public Builder clearValue() {
        if (valueBuilder_ == null) {
          value_ = appdynamics.pb.Common.StringMatchCondition.getDefaultInstance();
          onChanged();
        } else {
          valueBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }
      /**
       * <code>optional .appdynamics.pb.StringMatchCondition value = 2;</code>
       */
      public appdynamics.pb.Common.StringMatchCondition.Builder getValueBuilder() {
        bitField0_ |= 0x00000002;
        onChanged();
        return getValueFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .appdynamics.pb.StringMatchCondition value = 2;</code>
       */
      public appdynamics.pb.Common.StringMatchConditionOrBuilder getValueOrBuilder() {
        if (valueBuilder_ != null) {
          return valueBuilder_.getMessageOrBuilder();
        } else {
          return value_;
        }
      }
      /**
       * <code>optional .appdynamics.pb.StringMatchCondition value = 2;</code>
       */
      private com.google.protobuf.SingleFieldBuilder<
          appdynamics.pb.Common.StringMatchCondition, appdynamics.pb.Common.StringMatchCondition.Builder, appdynamics.pb.Common.StringMatchConditionOrBuilder> 
          getValueFieldBuilder() {
        if (valueBuilder_ == null) {
          valueBuilder_ = new com.google.protobuf.SingleFieldBuilder<
              appdynamics.pb.Common.StringMatchCondition, appdynamics.pb.Common.StringMatchCondition.Builder, appdynamics.pb.Common.StringMatchConditionOrBuilder>(
                  getValue(),
                  getParentForChildren(),
                  isClean());
          value_ = null;
        }
        return valueBuilder_;
      }

      private appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch.MatchType matchType_ = appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch.MatchType.CHECK_FOR_EXISTENCE;
      /**
       * <code>optional .appdynamics.pb.KeyValueMatch.MatchType matchType = 3;</code>
       */
      public boolean hasMatchType() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      /**
       * <code>optional .appdynamics.pb.KeyValueMatch.MatchType matchType = 3;</code>
       */
      public appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch.MatchType getMatchType() {
        return matchType_;
      }
      /**
       * <code>optional .appdynamics.pb.KeyValueMatch.MatchType matchType = 3;</code>
       */
      public Builder setMatchType(appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch.MatchType value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000004;
        matchType_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional .appdynamics.pb.KeyValueMatch.MatchType matchType = 3;</code>
       */
      public Builder clearMatchType() {
        bitField0_ = (bitField0_ & ~0x00000004);
        matchType_ = appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch.MatchType.CHECK_FOR_EXISTENCE;
        onChanged();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:appdynamics.pb.KeyValueMatch)
    }

    static {
      defaultInstance = new KeyValueMatch(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:appdynamics.pb.KeyValueMatch)
  }

  public interface EntryPointMatchConditionOrBuilder extends
      // @@protoc_insertion_point(interface_extends:appdynamics.pb.EntryPointMatchCondition)
      com.google.protobuf.MessageOrBuilder {

    /**
     * <code>repeated .appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule httpMatchRules = 1;</code>
     */
    java.util.List<appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule> 
        getHttpMatchRulesList();
    /**
     * <code>repeated .appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule httpMatchRules = 1;</code>
     */
    appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule getHttpMatchRules(int index);
    /**
     * <code>repeated .appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule httpMatchRules = 1;</code>
     */
    int getHttpMatchRulesCount();
    /**
     * <code>repeated .appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule httpMatchRules = 1;</code>
     */
    java.util.List<? extends appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRuleOrBuilder> 
        getHttpMatchRulesOrBuilderList();
    /**
     * <code>repeated .appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule httpMatchRules = 1;</code>
     */
    appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRuleOrBuilder getHttpMatchRulesOrBuilder(
        int index);

    /**
     * <code>repeated .appdynamics.pb.EntryPointMatchCondition.DrupalMatchRule drupalMatchRules = 2;</code>
     */
    java.util.List<appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.DrupalMatchRule> 
        getDrupalMatchRulesList();
    /**
     * <code>repeated .appdynamics.pb.EntryPointMatchCondition.DrupalMatchRule drupalMatchRules = 2;</code>
     */
    appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.DrupalMatchRule getDrupalMatchRules(int index);
    /**
     * <code>repeated .appdynamics.pb.EntryPointMatchCondition.DrupalMatchRule drupalMatchRules = 2;</code>
     */
    int getDrupalMatchRulesCount();
    /**
     * <code>repeated .appdynamics.pb.EntryPointMatchCondition.DrupalMatchRule drupalMatchRules = 2;</code>
     */
    java.util.List<? extends appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.DrupalMatchRuleOrBuilder> 
        getDrupalMatchRulesOrBuilderList();
    /**
     * <code>repeated .appdynamics.pb.EntryPointMatchCondition.DrupalMatchRule drupalMatchRules = 2;</code>
     */
    appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.DrupalMatchRuleOrBuilder getDrupalMatchRulesOrBuilder(
        int index);

    /**
     * <code>repeated .appdynamics.pb.EntryPointMatchCondition.WordpressMatchRule wordpressMatchRules = 3;</code>
     */
    java.util.List<appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WordpressMatchRule> 
        getWordpressMatchRulesList();
    /**
     * <code>repeated .appdynamics.pb.EntryPointMatchCondition.WordpressMatchRule wordpressMatchRules = 3;</code>
     */
    appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WordpressMatchRule getWordpressMatchRules(int index);
    /**
     * <code>repeated .appdynamics.pb.EntryPointMatchCondition.WordpressMatchRule wordpressMatchRules = 3;</code>
     */
    int getWordpressMatchRulesCount();
    /**
     * <code>repeated .appdynamics.pb.EntryPointMatchCondition.WordpressMatchRule wordpressMatchRules = 3;</code>
     */
    java.util.List<? extends appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WordpressMatchRuleOrBuilder> 
        getWordpressMatchRulesOrBuilderList();
    /**
     * <code>repeated .appdynamics.pb.EntryPointMatchCondition.WordpressMatchRule wordpressMatchRules = 3;</code>
     */
    appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WordpressMatchRuleOrBuilder getWordpressMatchRulesOrBuilder(
        int index);

    /**
     * <code>repeated .appdynamics.pb.EntryPointMatchCondition.RailsMatchRule railsMatchRules = 4;</code>
     */
    java.util.List<appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.RailsMatchRule> 
        getRailsMatchRulesList();
    /**
     * <code>repeated .appdynamics.pb.EntryPointMatchCondition.RailsMatchRule railsMatchRules = 4;</code>
     */
    appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.RailsMatchRule getRailsMatchRules(int index);
    /**
     * <code>repeated .appdynamics.pb.EntryPointMatchCondition.RailsMatchRule railsMatchRules = 4;</code>
     */
    int getRailsMatchRulesCount();
    /**
     * <code>repeated .appdynamics.pb.EntryPointMatchCondition.RailsMatchRule railsMatchRules = 4;</code>
     */
    java.util.List<? extends appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.RailsMatchRuleOrBuilder> 
        getRailsMatchRulesOrBuilderList();
    /**
     * <code>repeated .appdynamics.pb.EntryPointMatchCondition.RailsMatchRule railsMatchRules = 4;</code>
     */
    appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.RailsMatchRuleOrBuilder getRailsMatchRulesOrBuilder(
        int index);

    /**
     * <code>repeated .appdynamics.pb.EntryPointMatchCondition.MVCMatchRule mvcMatchRules = 5;</code>
     */
    java.util.List<appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.MVCMatchRule> 
        getMvcMatchRulesList();
    /**
     * <code>repeated .appdynamics.pb.EntryPointMatchCondition.MVCMatchRule mvcMatchRules = 5;</code>
     */
    appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.MVCMatchRule getMvcMatchRules(int index);
    /**
     * <code>repeated .appdynamics.pb.EntryPointMatchCondition.MVCMatchRule mvcMatchRules = 5;</code>
     */
    int getMvcMatchRulesCount();
    /**
     * <code>repeated .appdynamics.pb.EntryPointMatchCondition.MVCMatchRule mvcMatchRules = 5;</code>
     */
    java.util.List<? extends appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.MVCMatchRuleOrBuilder> 
        getMvcMatchRulesOrBuilderList();
    /**
     * <code>repeated .appdynamics.pb.EntryPointMatchCondition.MVCMatchRule mvcMatchRules = 5;</code>
     */
    appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.MVCMatchRuleOrBuilder getMvcMatchRulesOrBuilder(
        int index);

    /**
     * <code>repeated .appdynamics.pb.EntryPointMatchCondition.CLIMatchRule cliMatchRules = 6;</code>
     */
    java.util.List<appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.CLIMatchRule> 
        getCliMatchRulesList();
    /**
     * <code>repeated .appdynamics.pb.EntryPointMatchCondition.CLIMatchRule cliMatchRules = 6;</code>
     */
    appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.CLIMatchRule getCliMatchRules(int index);
    /**
     * <code>repeated .appdynamics.pb.EntryPointMatchCondition.CLIMatchRule cliMatchRules = 6;</code>
     */
    int getCliMatchRulesCount();
    /**
     * <code>repeated .appdynamics.pb.EntryPointMatchCondition.CLIMatchRule cliMatchRules = 6;</code>
     */
    java.util.List<? extends appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.CLIMatchRuleOrBuilder> 
        getCliMatchRulesOrBuilderList();
    /**
     * <code>repeated .appdynamics.pb.EntryPointMatchCondition.CLIMatchRule cliMatchRules = 6;</code>
     */
    appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.CLIMatchRuleOrBuilder getCliMatchRulesOrBuilder(
        int index);

    /**
     * <code>repeated .appdynamics.pb.EntryPointMatchCondition.WebServiceMatchRule webServiceMatchRules = 7;</code>
     */
    java.util.List<appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WebServiceMatchRule> 
        getWebServiceMatchRulesList();
    /**
     * <code>repeated .appdynamics.pb.EntryPointMatchCondition.WebServiceMatchRule webServiceMatchRules = 7;</code>
     */
    appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WebServiceMatchRule getWebServiceMatchRules(int index);
    /**
     * <code>repeated .appdynamics.pb.EntryPointMatchCondition.WebServiceMatchRule webServiceMatchRules = 7;</code>
     */
    int getWebServiceMatchRulesCount();
    /**
     * <code>repeated .appdynamics.pb.EntryPointMatchCondition.WebServiceMatchRule webServiceMatchRules = 7;</code>
     */
    java.util.List<? extends appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WebServiceMatchRuleOrBuilder> 
        getWebServiceMatchRulesOrBuilderList();
    /**
     * <code>repeated .appdynamics.pb.EntryPointMatchCondition.WebServiceMatchRule webServiceMatchRules = 7;</code>
     */
    appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WebServiceMatchRuleOrBuilder getWebServiceMatchRulesOrBuilder(
        int index);
  }
  /**
   * Protobuf type {@code appdynamics.pb.EntryPointMatchCondition}
   */
  public static final class EntryPointMatchCondition extends
      com.google.protobuf.GeneratedMessage implements
      // @@protoc_insertion_point(message_implements:appdynamics.pb.EntryPointMatchCondition)
      EntryPointMatchConditionOrBuilder {
    // Use EntryPointMatchCondition.newBuilder() to construct.
    private EntryPointMatchCondition(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private EntryPointMatchCondition(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

    private static final EntryPointMatchCondition defaultInstance;
    public static EntryPointMatchCondition getDefaultInstance() {
      return defaultInstance;
    }

    public EntryPointMatchCondition getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final com.google.protobuf.UnknownFieldSet unknownFields;
    @java.lang.Override
    public final com.google.protobuf.UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    private EntryPointMatchCondition(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      initFields();
      int mutable_bitField0_ = 0;
      com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 10: {
              if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                httpMatchRules_ = new java.util.ArrayList<appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule>();
                mutable_bitField0_ |= 0x00000001;
              }
              httpMatchRules_.add(input.readMessage(appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule.PARSER, extensionRegistry));
              break;
            }
            case 18: {
              if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                drupalMatchRules_ = new java.util.ArrayList<appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.DrupalMatchRule>();
                mutable_bitField0_ |= 0x00000002;
              }
              drupalMatchRules_.add(input.readMessage(appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.DrupalMatchRule.PARSER, extensionRegistry));
              break;
            }
            case 26: {
              if (!((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
                wordpressMatchRules_ = new java.util.ArrayList<appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WordpressMatchRule>();
                mutable_bitField0_ |= 0x00000004;
              }
              wordpressMatchRules_.add(input.readMessage(appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WordpressMatchRule.PARSER, extensionRegistry));
              break;
            }
            case 34: {
              if (!((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
                railsMatchRules_ = new java.util.ArrayList<appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.RailsMatchRule>();
                mutable_bitField0_ |= 0x00000008;
              }
              railsMatchRules_.add(input.readMessage(appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.RailsMatchRule.PARSER, extensionRegistry));
              break;
            }
            case 42: {
              if (!((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
                mvcMatchRules_ = new java.util.ArrayList<appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.MVCMatchRule>();
                mutable_bitField0_ |= 0x00000010;
              }
              mvcMatchRules_.add(input.readMessage(appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.MVCMatchRule.PARSER, extensionRegistry));
              break;
            }
            case 50: {
              if (!((mutable_bitField0_ & 0x00000020) == 0x00000020)) {
                cliMatchRules_ = new java.util.ArrayList<appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.CLIMatchRule>();
                mutable_bitField0_ |= 0x00000020;
              }
              cliMatchRules_.add(input.readMessage(appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.CLIMatchRule.PARSER, extensionRegistry));
              break;
            }
            case 58: {
              if (!((mutable_bitField0_ & 0x00000040) == 0x00000040)) {
                webServiceMatchRules_ = new java.util.ArrayList<appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WebServiceMatchRule>();
                mutable_bitField0_ |= 0x00000040;
              }
              webServiceMatchRules_.add(input.readMessage(appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WebServiceMatchRule.PARSER, extensionRegistry));
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new com.google.protobuf.InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
          httpMatchRules_ = java.util.Collections.unmodifiableList(httpMatchRules_);
        }
        if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
          drupalMatchRules_ = java.util.Collections.unmodifiableList(drupalMatchRules_);
        }
        if (((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
          wordpressMatchRules_ = java.util.Collections.unmodifiableList(wordpressMatchRules_);
        }
        if (((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
          railsMatchRules_ = java.util.Collections.unmodifiableList(railsMatchRules_);
        }
        if (((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
          mvcMatchRules_ = java.util.Collections.unmodifiableList(mvcMatchRules_);
        }
        if (((mutable_bitField0_ & 0x00000020) == 0x00000020)) {
          cliMatchRules_ = java.util.Collections.unmodifiableList(cliMatchRules_);
        }
        if (((mutable_bitField0_ & 0x00000040) == 0x00000040)) {
          webServiceMatchRules_ = java.util.Collections.unmodifiableList(webServiceMatchRules_);
        }
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return appdynamics.pb.TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_descriptor;
    }

    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return appdynamics.pb.TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.class, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.Builder.class);
    }

    public static com.google.protobuf.Parser<EntryPointMatchCondition> PARSER =
        new com.google.protobuf.AbstractParser<EntryPointMatchCondition>() {
      public EntryPointMatchCondition parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new EntryPointMatchCondition(input, extensionRegistry);
      }
    };

    @java.lang.Override
    public com.google.protobuf.Parser<EntryPointMatchCondition> getParserForType() {
      return PARSER;
    }

    public interface HTTPMatchRuleOrBuilder extends
        // @@protoc_insertion_point(interface_extends:appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule)
        com.google.protobuf.MessageOrBuilder {

      /**
       * <code>repeated string executionList = 1;</code>
       */
      com.google.protobuf.ProtocolStringList
          getExecutionListList();
      /**
       * <code>repeated string executionList = 1;</code>
       */
      int getExecutionListCount();
      /**
       * <code>repeated string executionList = 1;</code>
       */
      java.lang.String getExecutionList(int index);
      /**
       * <code>repeated string executionList = 1;</code>
       */
      com.google.protobuf.ByteString
          getExecutionListBytes(int index);

      /**
       * <code>optional bool isExtended = 2;</code>
       */
      boolean hasIsExtended();
      /**
       * <code>optional bool isExtended = 2;</code>
       */
      boolean getIsExtended();

      /**
       * <code>repeated .appdynamics.pb.KeyValueMatch requestHeaderMatchRule = 3;</code>
       */
      java.util.List<appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch> 
          getRequestHeaderMatchRuleList();
      /**
       * <code>repeated .appdynamics.pb.KeyValueMatch requestHeaderMatchRule = 3;</code>
       */
      appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch getRequestHeaderMatchRule(int index);
      /**
       * <code>repeated .appdynamics.pb.KeyValueMatch requestHeaderMatchRule = 3;</code>
       */
      int getRequestHeaderMatchRuleCount();
      /**
       * <code>repeated .appdynamics.pb.KeyValueMatch requestHeaderMatchRule = 3;</code>
       */
      java.util.List<? extends appdynamics.pb.TransactionMatchPointConfig.KeyValueMatchOrBuilder> 
          getRequestHeaderMatchRuleOrBuilderList();
      /**
       * <code>repeated .appdynamics.pb.KeyValueMatch requestHeaderMatchRule = 3;</code>
       */
      appdynamics.pb.TransactionMatchPointConfig.KeyValueMatchOrBuilder getRequestHeaderMatchRuleOrBuilder(
          int index);

      /**
       * <code>repeated .appdynamics.pb.KeyValueMatch requestParamMatchRule = 4;</code>
       */
      java.util.List<appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch> 
          getRequestParamMatchRuleList();
      /**
       * <code>repeated .appdynamics.pb.KeyValueMatch requestParamMatchRule = 4;</code>
       */
      appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch getRequestParamMatchRule(int index);
      /**
       * <code>repeated .appdynamics.pb.KeyValueMatch requestParamMatchRule = 4;</code>
       */
      int getRequestParamMatchRuleCount();
      /**
       * <code>repeated .appdynamics.pb.KeyValueMatch requestParamMatchRule = 4;</code>
       */
      java.util.List<? extends appdynamics.pb.TransactionMatchPointConfig.KeyValueMatchOrBuilder> 
          getRequestParamMatchRuleOrBuilderList();
      /**
       * <code>repeated .appdynamics.pb.KeyValueMatch requestParamMatchRule = 4;</code>
       */
      appdynamics.pb.TransactionMatchPointConfig.KeyValueMatchOrBuilder getRequestParamMatchRuleOrBuilder(
          int index);

      /**
       * <code>repeated .appdynamics.pb.KeyValueMatch requestCookieMatchRule = 5;</code>
       */
      java.util.List<appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch> 
          getRequestCookieMatchRuleList();
      /**
       * <code>repeated .appdynamics.pb.KeyValueMatch requestCookieMatchRule = 5;</code>
       */
      appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch getRequestCookieMatchRule(int index);
      /**
       * <code>repeated .appdynamics.pb.KeyValueMatch requestCookieMatchRule = 5;</code>
       */
      int getRequestCookieMatchRuleCount();
      /**
       * <code>repeated .appdynamics.pb.KeyValueMatch requestCookieMatchRule = 5;</code>
       */
      java.util.List<? extends appdynamics.pb.TransactionMatchPointConfig.KeyValueMatchOrBuilder> 
          getRequestCookieMatchRuleOrBuilderList();
      /**
       * <code>repeated .appdynamics.pb.KeyValueMatch requestCookieMatchRule = 5;</code>
       */
      appdynamics.pb.TransactionMatchPointConfig.KeyValueMatchOrBuilder getRequestCookieMatchRuleOrBuilder(
          int index);

      /**
       * <code>repeated .appdynamics.pb.KeyValueMatch sessionKeyMatchRule = 6;</code>
       */
      java.util.List<appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch> 
          getSessionKeyMatchRuleList();
      /**
       * <code>repeated .appdynamics.pb.KeyValueMatch sessionKeyMatchRule = 6;</code>
       */
      appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch getSessionKeyMatchRule(int index);
      /**
       * <code>repeated .appdynamics.pb.KeyValueMatch sessionKeyMatchRule = 6;</code>
       */
      int getSessionKeyMatchRuleCount();
      /**
       * <code>repeated .appdynamics.pb.KeyValueMatch sessionKeyMatchRule = 6;</code>
       */
      java.util.List<? extends appdynamics.pb.TransactionMatchPointConfig.KeyValueMatchOrBuilder> 
          getSessionKeyMatchRuleOrBuilderList();
      /**
       * <code>repeated .appdynamics.pb.KeyValueMatch sessionKeyMatchRule = 6;</code>
       */
      appdynamics.pb.TransactionMatchPointConfig.KeyValueMatchOrBuilder getSessionKeyMatchRuleOrBuilder(
          int index);

      /**
       * <code>optional .appdynamics.pb.StringMatchCondition requestURIMatchRule = 7;</code>
       */
      boolean hasRequestURIMatchRule();
      /**
       * <code>optional .appdynamics.pb.StringMatchCondition requestURIMatchRule = 7;</code>
       */
      appdynamics.pb.Common.StringMatchCondition getRequestURIMatchRule();
      /**
       * <code>optional .appdynamics.pb.StringMatchCondition requestURIMatchRule = 7;</code>
       */
      appdynamics.pb.Common.StringMatchConditionOrBuilder getRequestURIMatchRuleOrBuilder();

      /**
       * <code>optional .appdynamics.pb.HTTPMethod method = 8;</code>
       */
      boolean hasMethod();
      /**
       * <code>optional .appdynamics.pb.HTTPMethod method = 8;</code>
       */
      appdynamics.pb.TransactionMatchPointConfig.HTTPMethod getMethod();

      /**
       * <code>optional .appdynamics.pb.StringMatchCondition host = 9;</code>
       */
      boolean hasHost();
      /**
       * <code>optional .appdynamics.pb.StringMatchCondition host = 9;</code>
       */
      appdynamics.pb.Common.StringMatchCondition getHost();
      /**
       * <code>optional .appdynamics.pb.StringMatchCondition host = 9;</code>
       */
      appdynamics.pb.Common.StringMatchConditionOrBuilder getHostOrBuilder();

      /**
       * <code>optional .appdynamics.pb.StringMatchCondition port = 10;</code>
       */
      boolean hasPort();
      /**
       * <code>optional .appdynamics.pb.StringMatchCondition port = 10;</code>
       */
      appdynamics.pb.Common.StringMatchCondition getPort();
      /**
       * <code>optional .appdynamics.pb.StringMatchCondition port = 10;</code>
       */
      appdynamics.pb.Common.StringMatchConditionOrBuilder getPortOrBuilder();

      /**
       * <code>repeated .appdynamics.pb.NameValuePair properties = 11;</code>
       */
      java.util.List<appdynamics.pb.Common.NameValuePair> 
          getPropertiesList();
      /**
       * <code>repeated .appdynamics.pb.NameValuePair properties = 11;</code>
       */
      appdynamics.pb.Common.NameValuePair getProperties(int index);
      /**
       * <code>repeated .appdynamics.pb.NameValuePair properties = 11;</code>
       */
      int getPropertiesCount();
      /**
       * <code>repeated .appdynamics.pb.NameValuePair properties = 11;</code>
       */
      java.util.List<? extends appdynamics.pb.Common.NameValuePairOrBuilder> 
          getPropertiesOrBuilderList();
      /**
       * <code>repeated .appdynamics.pb.NameValuePair properties = 11;</code>
       */
      appdynamics.pb.Common.NameValuePairOrBuilder getPropertiesOrBuilder(
          int index);
    }
    /**
     * Protobuf type {@code appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule}
     */
    public static final class HTTPMatchRule extends
        com.google.protobuf.GeneratedMessage implements
        // @@protoc_insertion_point(message_implements:appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule)
        HTTPMatchRuleOrBuilder {
      // Use HTTPMatchRule.newBuilder() to construct.
      private HTTPMatchRule(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
      }
      private HTTPMatchRule(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

      private static final HTTPMatchRule defaultInstance;
      public static HTTPMatchRule getDefaultInstance() {
        return defaultInstance;
      }

      public HTTPMatchRule getDefaultInstanceForType() {
        return defaultInstance;
      }

      private final com.google.protobuf.UnknownFieldSet unknownFields;
      @java.lang.Override
      public final com.google.protobuf.UnknownFieldSet
          getUnknownFields() {
        return this.unknownFields;
      }
      private HTTPMatchRule(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        initFields();
        int mutable_bitField0_ = 0;
        com.google.protobuf.UnknownFieldSet.Builder unknownFields =
            com.google.protobuf.UnknownFieldSet.newBuilder();
        try {
          boolean done = false;
          while (!done) {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                if (!parseUnknownField(input, unknownFields,
                                       extensionRegistry, tag)) {
                  done = true;
                }
                break;
              }
              case 10: {
                com.google.protobuf.ByteString bs = input.readBytes();
                if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                  executionList_ = new com.google.protobuf.LazyStringArrayList();
                  mutable_bitField0_ |= 0x00000001;
                }
                executionList_.add(bs);
                break;
              }
              case 16: {
                bitField0_ |= 0x00000001;
                isExtended_ = input.readBool();
                break;
              }
              case 26: {
                if (!((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
                  requestHeaderMatchRule_ = new java.util.ArrayList<appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch>();
                  mutable_bitField0_ |= 0x00000004;
                }
                requestHeaderMatchRule_.add(input.readMessage(appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch.PARSER, extensionRegistry));
                break;
              }
              case 34: {
                if (!((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
                  requestParamMatchRule_ = new java.util.ArrayList<appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch>();
                  mutable_bitField0_ |= 0x00000008;
                }
                requestParamMatchRule_.add(input.readMessage(appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch.PARSER, extensionRegistry));
                break;
              }
              case 42: {
                if (!((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
                  requestCookieMatchRule_ = new java.util.ArrayList<appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch>();
                  mutable_bitField0_ |= 0x00000010;
                }
                requestCookieMatchRule_.add(input.readMessage(appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch.PARSER, extensionRegistry));
                break;
              }
              case 50: {
                if (!((mutable_bitField0_ & 0x00000020) == 0x00000020)) {
                  sessionKeyMatchRule_ = new java.util.ArrayList<appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch>();
                  mutable_bitField0_ |= 0x00000020;
                }
                sessionKeyMatchRule_.add(input.readMessage(appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch.PARSER, extensionRegistry));
                break;
              }
              case 58: {
                appdynamics.pb.Common.StringMatchCondition.Builder subBuilder = null;
                if (((bitField0_ & 0x00000002) == 0x00000002)) {
                  subBuilder = requestURIMatchRule_.toBuilder();
                }
                requestURIMatchRule_ = input.readMessage(appdynamics.pb.Common.StringMatchCondition.PARSER, extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(requestURIMatchRule_);
                  requestURIMatchRule_ = subBuilder.buildPartial();
                }
                bitField0_ |= 0x00000002;
                break;
              }
              case 64: {
                int rawValue = input.readEnum();
                appdynamics.pb.TransactionMatchPointConfig.HTTPMethod value = appdynamics.pb.TransactionMatchPointConfig.HTTPMethod.valueOf(rawValue);
                if (value == null) {
                  unknownFields.mergeVarintField(8, rawValue);
                } else {
                  bitField0_ |= 0x00000004;
                  method_ = value;
                }
                break;
              }
              case 74: {
                appdynamics.pb.Common.StringMatchCondition.Builder subBuilder = null;
                if (((bitField0_ & 0x00000008) == 0x00000008)) {
                  subBuilder = host_.toBuilder();
                }
                host_ = input.readMessage(appdynamics.pb.Common.StringMatchCondition.PARSER, extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(host_);
                  host_ = subBuilder.buildPartial();
                }
                bitField0_ |= 0x00000008;
                break;
              }
              case 82: {
                appdynamics.pb.Common.StringMatchCondition.Builder subBuilder = null;
                if (((bitField0_ & 0x00000010) == 0x00000010)) {
                  subBuilder = port_.toBuilder();
                }
                port_ = input.readMessage(appdynamics.pb.Common.StringMatchCondition.PARSER, extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(port_);
                  port_ = subBuilder.buildPartial();
                }
                bitField0_ |= 0x00000010;
                break;
              }
              case 90: {
                if (!((mutable_bitField0_ & 0x00000400) == 0x00000400)) {
                  properties_ = new java.util.ArrayList<appdynamics.pb.Common.NameValuePair>();
                  mutable_bitField0_ |= 0x00000400;
                }
                properties_.add(input.readMessage(appdynamics.pb.Common.NameValuePair.PARSER, extensionRegistry));
                break;
              }
            }
          }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
          throw new com.google.protobuf.InvalidProtocolBufferException(
              e.getMessage()).setUnfinishedMessage(this);
        } finally {
          if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
            executionList_ = executionList_.getUnmodifiableView();
          }
          if (((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
            requestHeaderMatchRule_ = java.util.Collections.unmodifiableList(requestHeaderMatchRule_);
          }
          if (((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
            requestParamMatchRule_ = java.util.Collections.unmodifiableList(requestParamMatchRule_);
          }
          if (((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
            requestCookieMatchRule_ = java.util.Collections.unmodifiableList(requestCookieMatchRule_);
          }
          if (((mutable_bitField0_ & 0x00000020) == 0x00000020)) {
            sessionKeyMatchRule_ = java.util.Collections.unmodifiableList(sessionKeyMatchRule_);
          }
          if (((mutable_bitField0_ & 0x00000400) == 0x00000400)) {
            properties_ = java.util.Collections.unmodifiableList(properties_);
          }
          this.unknownFields = unknownFields.build();
          makeExtensionsImmutable();
        }
      }
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return appdynamics.pb.TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_HTTPMatchRule_descriptor;
      }

      protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return appdynamics.pb.TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_HTTPMatchRule_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule.class, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule.Builder.class);
      }

      public static com.google.protobuf.Parser<HTTPMatchRule> PARSER =
          new com.google.protobuf.AbstractParser<HTTPMatchRule>() {
        public HTTPMatchRule parsePartialFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
          return new HTTPMatchRule(input, extensionRegistry);
        }
      };

      @java.lang.Override
      public com.google.protobuf.Parser<HTTPMatchRule> getParserForType() {
        return PARSER;
      }

      private int bitField0_;
      public static final int EXECUTIONLIST_FIELD_NUMBER = 1;
      private com.google.protobuf.LazyStringList executionList_;
      /**
       * <code>repeated string executionList = 1;</code>
       */
      public com.google.protobuf.ProtocolStringList
          getExecutionListList() {
        return executionList_;
      }
      /**
       * <code>repeated string executionList = 1;</code>
       */
      public int getExecutionListCount() {
        return executionList_.size();
      }
      /**
       * <code>repeated string executionList = 1;</code>
       */
      public java.lang.String getExecutionList(int index) {
        return executionList_.get(index);
      }
      /**
       * <code>repeated string executionList = 1;</code>
       */
      public com.google.protobuf.ByteString
          getExecutionListBytes(int index) {
        return executionList_.getByteString(index);
      }

      public static final int ISEXTENDED_FIELD_NUMBER = 2;
      private boolean isExtended_;
      /**
       * <code>optional bool isExtended = 2;</code>
       */
      public boolean hasIsExtended() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * <code>optional bool isExtended = 2;</code>
       */
      public boolean getIsExtended() {
        return isExtended_;
      }

      public static final int REQUESTHEADERMATCHRULE_FIELD_NUMBER = 3;
      private java.util.List<appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch> requestHeaderMatchRule_;
      /**
       * <code>repeated .appdynamics.pb.KeyValueMatch requestHeaderMatchRule = 3;</code>
       */
      public java.util.List<appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch> getRequestHeaderMatchRuleList() {
        return requestHeaderMatchRule_;
      }
      /**
       * <code>repeated .appdynamics.pb.KeyValueMatch requestHeaderMatchRule = 3;</code>
       */
      public java.util.List<? extends appdynamics.pb.TransactionMatchPointConfig.KeyValueMatchOrBuilder> 
          getRequestHeaderMatchRuleOrBuilderList() {
        return requestHeaderMatchRule_;
      }
      /**
       * <code>repeated .appdynamics.pb.KeyValueMatch requestHeaderMatchRule = 3;</code>
       */
      public int getRequestHeaderMatchRuleCount() {
        return requestHeaderMatchRule_.size();
      }
      /**
       * <code>repeated .appdynamics.pb.KeyValueMatch requestHeaderMatchRule = 3;</code>
       */
      public appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch getRequestHeaderMatchRule(int index) {
        return requestHeaderMatchRule_.get(index);
      }
      /**
       * <code>repeated .appdynamics.pb.KeyValueMatch requestHeaderMatchRule = 3;</code>
       */
      public appdynamics.pb.TransactionMatchPointConfig.KeyValueMatchOrBuilder getRequestHeaderMatchRuleOrBuilder(
          int index) {
        return requestHeaderMatchRule_.get(index);
      }

      public static final int REQUESTPARAMMATCHRULE_FIELD_NUMBER = 4;
      private java.util.List<appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch> requestParamMatchRule_;
      /**
       * <code>repeated .appdynamics.pb.KeyValueMatch requestParamMatchRule = 4;</code>
       */
      public java.util.List<appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch> getRequestParamMatchRuleList() {
        return requestParamMatchRule_;
      }
      /**
       * <code>repeated .appdynamics.pb.KeyValueMatch requestParamMatchRule = 4;</code>
       */
      public java.util.List<? extends appdynamics.pb.TransactionMatchPointConfig.KeyValueMatchOrBuilder> 
          getRequestParamMatchRuleOrBuilderList() {
        return requestParamMatchRule_;
      }
      /**
       * <code>repeated .appdynamics.pb.KeyValueMatch requestParamMatchRule = 4;</code>
       */
      public int getRequestParamMatchRuleCount() {
        return requestParamMatchRule_.size();
      }
      /**
       * <code>repeated .appdynamics.pb.KeyValueMatch requestParamMatchRule = 4;</code>
       */
      public appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch getRequestParamMatchRule(int index) {
        return requestParamMatchRule_.get(index);
      }
      /**
       * <code>repeated .appdynamics.pb.KeyValueMatch requestParamMatchRule = 4;</code>
       */
      public appdynamics.pb.TransactionMatchPointConfig.KeyValueMatchOrBuilder getRequestParamMatchRuleOrBuilder(
          int index) {
        return requestParamMatchRule_.get(index);
      }

      public static final int REQUESTCOOKIEMATCHRULE_FIELD_NUMBER = 5;
      private java.util.List<appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch> requestCookieMatchRule_;
      /**
       * <code>repeated .appdynamics.pb.KeyValueMatch requestCookieMatchRule = 5;</code>
       */
      public java.util.List<appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch> getRequestCookieMatchRuleList() {
        return requestCookieMatchRule_;
      }
      /**
       * <code>repeated .appdynamics.pb.KeyValueMatch requestCookieMatchRule = 5;</code>
       */
      public java.util.List<? extends appdynamics.pb.TransactionMatchPointConfig.KeyValueMatchOrBuilder> 
          getRequestCookieMatchRuleOrBuilderList() {
        return requestCookieMatchRule_;
      }
      /**
       * <code>repeated .appdynamics.pb.KeyValueMatch requestCookieMatchRule = 5;</code>
       */
      public int getRequestCookieMatchRuleCount() {
        return requestCookieMatchRule_.size();
      }
      /**
       * <code>repeated .appdynamics.pb.KeyValueMatch requestCookieMatchRule = 5;</code>
       */
      public appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch getRequestCookieMatchRule(int index) {
        return requestCookieMatchRule_.get(index);
      }
      /**
       * <code>repeated .appdynamics.pb.KeyValueMatch requestCookieMatchRule = 5;</code>
       */
      public appdynamics.pb.TransactionMatchPointConfig.KeyValueMatchOrBuilder getRequestCookieMatchRuleOrBuilder(
          int index) {
        return requestCookieMatchRule_.get(index);
      }

      public static final int SESSIONKEYMATCHRULE_FIELD_NUMBER = 6;
      private java.util.List<appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch> sessionKeyMatchRule_;
      /**
       * <code>repeated .appdynamics.pb.KeyValueMatch sessionKeyMatchRule = 6;</code>
       */
      public java.util.List<appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch> getSessionKeyMatchRuleList() {
        return sessionKeyMatchRule_;
      }
      /**
       * <code>repeated .appdynamics.pb.KeyValueMatch sessionKeyMatchRule = 6;</code>
       */
      public java.util.List<? extends appdynamics.pb.TransactionMatchPointConfig.KeyValueMatchOrBuilder> 
          getSessionKeyMatchRuleOrBuilderList() {
        return sessionKeyMatchRule_;
      }
      /**
       * <code>repeated .appdynamics.pb.KeyValueMatch sessionKeyMatchRule = 6;</code>
       */
      public int getSessionKeyMatchRuleCount() {
        return sessionKeyMatchRule_.size();
      }
      /**
       * <code>repeated .appdynamics.pb.KeyValueMatch sessionKeyMatchRule = 6;</code>
       */
      public appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch getSessionKeyMatchRule(int index) {
        return sessionKeyMatchRule_.get(index);
      }
      /**
       * <code>repeated .appdynamics.pb.KeyValueMatch sessionKeyMatchRule = 6;</code>
       */
      public appdynamics.pb.TransactionMatchPointConfig.KeyValueMatchOrBuilder getSessionKeyMatchRuleOrBuilder(
          int index) {
        return sessionKeyMatchRule_.get(index);
      }

      public static final int REQUESTURIMATCHRULE_FIELD_NUMBER = 7;
      private appdynamics.pb.Common.StringMatchCondition requestURIMatchRule_;
      /**
       * <code>optional .appdynamics.pb.StringMatchCondition requestURIMatchRule = 7;</code>
       */
      public boolean hasRequestURIMatchRule() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * <code>optional .appdynamics.pb.StringMatchCondition requestURIMatchRule = 7;</code>
       */
      public appdynamics.pb.Common.StringMatchCondition getRequestURIMatchRule() {
        return requestURIMatchRule_;
      }
      /**
       * <code>optional .appdynamics.pb.StringMatchCondition requestURIMatchRule = 7;</code>
       */
      public appdynamics.pb.Common.StringMatchConditionOrBuilder getRequestURIMatchRuleOrBuilder() {
        return requestURIMatchRule_;
      }

      public static final int METHOD_FIELD_NUMBER = 8;
      private appdynamics.pb.TransactionMatchPointConfig.HTTPMethod method_;
      /**
       * <code>optional .appdynamics.pb.HTTPMethod method = 8;</code>
       */
      public boolean hasMethod() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      /**
       * <code>optional .appdynamics.pb.HTTPMethod method = 8;</code>
       */
      public appdynamics.pb.TransactionMatchPointConfig.HTTPMethod getMethod() {
        return method_;
      }

      public static final int HOST_FIELD_NUMBER = 9;
      private appdynamics.pb.Common.StringMatchCondition host_;
      /**
       * <code>optional .appdynamics.pb.StringMatchCondition host = 9;</code>
       */
      public boolean hasHost() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      /**
       * <code>optional .appdynamics.pb.StringMatchCondition host = 9;</code>
       */
      public appdynamics.pb.Common.StringMatchCondition getHost() {
        return host_;
      }
      /**
       * <code>optional .appdynamics.pb.StringMatchCondition host = 9;</code>
       */
      public appdynamics.pb.Common.StringMatchConditionOrBuilder getHostOrBuilder() {
        return host_;
      }

      public static final int PORT_FIELD_NUMBER = 10;
      private appdynamics.pb.Common.StringMatchCondition port_;
      /**
       * <code>optional .appdynamics.pb.StringMatchCondition port = 10;</code>
       */
      public boolean hasPort() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      /**
       * <code>optional .appdynamics.pb.StringMatchCondition port = 10;</code>
       */
      public appdynamics.pb.Common.StringMatchCondition getPort() {
        return port_;
      }
      /**
       * <code>optional .appdynamics.pb.StringMatchCondition port = 10;</code>
       */
      public appdynamics.pb.Common.StringMatchConditionOrBuilder getPortOrBuilder() {
        return port_;
      }

      public static final int PROPERTIES_FIELD_NUMBER = 11;
      private java.util.List<appdynamics.pb.Common.NameValuePair> properties_;
      /**
       * <code>repeated .appdynamics.pb.NameValuePair properties = 11;</code>
       */
      public java.util.List<appdynamics.pb.Common.NameValuePair> getPropertiesList() {
        return properties_;
      }
      /**
       * <code>repeated .appdynamics.pb.NameValuePair properties = 11;</code>
       */
      public java.util.List<? extends appdynamics.pb.Common.NameValuePairOrBuilder> 
          getPropertiesOrBuilderList() {
        return properties_;
      }
      /**
       * <code>repeated .appdynamics.pb.NameValuePair properties = 11;</code>
       */
      public int getPropertiesCount() {
        return properties_.size();
      }
      /**
       * <code>repeated .appdynamics.pb.NameValuePair properties = 11;</code>
       */
      public appdynamics.pb.Common.NameValuePair getProperties(int index) {
        return properties_.get(index);
      }
      /**
       * <code>repeated .appdynamics.pb.NameValuePair properties = 11;</code>
       */
      public appdynamics.pb.Common.NameValuePairOrBuilder getPropertiesOrBuilder(
          int index) {
        return properties_.get(index);
      }

      private void initFields() {
        executionList_ = com.google.protobuf.LazyStringArrayList.EMPTY;
        isExtended_ = false;
        requestHeaderMatchRule_ = java.util.Collections.emptyList();
        requestParamMatchRule_ = java.util.Collections.emptyList();
        requestCookieMatchRule_ = java.util.Collections.emptyList();
        sessionKeyMatchRule_ = java.util.Collections.emptyList();
        requestURIMatchRule_ = appdynamics.pb.Common.StringMatchCondition.getDefaultInstance();
        method_ = appdynamics.pb.TransactionMatchPointConfig.HTTPMethod.GET;
        host_ = appdynamics.pb.Common.StringMatchCondition.getDefaultInstance();
        port_ = appdynamics.pb.Common.StringMatchCondition.getDefaultInstance();
        properties_ = java.util.Collections.emptyList();
      }
      private byte memoizedIsInitialized = -1;
      public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
      }

      public void writeTo(com.google.protobuf.CodedOutputStream output)
                          throws java.io.IOException {
        getSerializedSize();
        for (int i = 0; i < executionList_.size(); i++) {
          output.writeBytes(1, executionList_.getByteString(i));
        }
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          output.writeBool(2, isExtended_);
        }
        for (int i = 0; i < requestHeaderMatchRule_.size(); i++) {
          output.writeMessage(3, requestHeaderMatchRule_.get(i));
        }
        for (int i = 0; i < requestParamMatchRule_.size(); i++) {
          output.writeMessage(4, requestParamMatchRule_.get(i));
        }
        for (int i = 0; i < requestCookieMatchRule_.size(); i++) {
          output.writeMessage(5, requestCookieMatchRule_.get(i));
        }
        for (int i = 0; i < sessionKeyMatchRule_.size(); i++) {
          output.writeMessage(6, sessionKeyMatchRule_.get(i));
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          output.writeMessage(7, requestURIMatchRule_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
          output.writeEnum(8, method_.getNumber());
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
          output.writeMessage(9, host_);
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
          output.writeMessage(10, port_);
        }
        for (int i = 0; i < properties_.size(); i++) {
          output.writeMessage(11, properties_.get(i));
        }
        getUnknownFields().writeTo(output);
      }

      private int memoizedSerializedSize = -1;
      public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        {
          int dataSize = 0;
          for (int i = 0; i < executionList_.size(); i++) {
            dataSize += com.google.protobuf.CodedOutputStream
              .computeBytesSizeNoTag(executionList_.getByteString(i));
          }
          size += dataSize;
          size += 1 * getExecutionListList().size();
        }
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          size += com.google.protobuf.CodedOutputStream
            .computeBoolSize(2, isExtended_);
        }
        for (int i = 0; i < requestHeaderMatchRule_.size(); i++) {
          size += com.google.protobuf.CodedOutputStream
            .computeMessageSize(3, requestHeaderMatchRule_.get(i));
        }
        for (int i = 0; i < requestParamMatchRule_.size(); i++) {
          size += com.google.protobuf.CodedOutputStream
            .computeMessageSize(4, requestParamMatchRule_.get(i));
        }
        for (int i = 0; i < requestCookieMatchRule_.size(); i++) {
          size += com.google.protobuf.CodedOutputStream
            .computeMessageSize(5, requestCookieMatchRule_.get(i));
        }
        for (int i = 0; i < sessionKeyMatchRule_.size(); i++) {
          size += com.google.protobuf.CodedOutputStream
            .computeMessageSize(6, sessionKeyMatchRule_.get(i));
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          size += com.google.protobuf.CodedOutputStream
            .computeMessageSize(7, requestURIMatchRule_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
          size += com.google.protobuf.CodedOutputStream
            .computeEnumSize(8, method_.getNumber());
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
          size += com.google.protobuf.CodedOutputStream
            .computeMessageSize(9, host_);
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
          size += com.google.protobuf.CodedOutputStream
            .computeMessageSize(10, port_);
        }
        for (int i = 0; i < properties_.size(); i++) {
          size += com.google.protobuf.CodedOutputStream
            .computeMessageSize(11, properties_.get(i));
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
      }

      private static final long serialVersionUID = 0L;
      @java.lang.Override
      protected java.lang.Object writeReplace()
          throws java.io.ObjectStreamException {
        return super.writeReplace();
      }

      public static appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule parseFrom(
          com.google.protobuf.ByteString data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }
      public static appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule parseFrom(
          com.google.protobuf.ByteString data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      public static appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule parseFrom(byte[] data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }
      public static appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule parseFrom(
          byte[] data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      public static appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule parseFrom(java.io.InputStream input)
          throws java.io.IOException {
        return PARSER.parseFrom(input);
      }
      public static appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule parseFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return PARSER.parseFrom(input, extensionRegistry);
      }
      public static appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule parseDelimitedFrom(java.io.InputStream input)
          throws java.io.IOException {
        return PARSER.parseDelimitedFrom(input);
      }
      public static appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule parseDelimitedFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
      }
      public static appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule parseFrom(
          com.google.protobuf.CodedInputStream input)
          throws java.io.IOException {
        return PARSER.parseFrom(input);
      }
      public static appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule parseFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return PARSER.parseFrom(input, extensionRegistry);
      }

      public static Builder newBuilder() { return Builder.create(); }
      public Builder newBuilderForType() { return newBuilder(); }
      public static Builder newBuilder(appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule prototype) {
        return newBuilder().mergeFrom(prototype);
      }
      public Builder toBuilder() { return newBuilder(this); }

      @java.lang.Override
      protected Builder newBuilderForType(
          com.google.protobuf.GeneratedMessage.BuilderParent parent) {
        Builder builder = new Builder(parent);
        return builder;
      }
      /**
       * Protobuf type {@code appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule}
       */
      public static final class Builder extends
          com.google.protobuf.GeneratedMessage.Builder<Builder> implements
          // @@protoc_insertion_point(builder_implements:appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule)
          appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRuleOrBuilder {
        public static final com.google.protobuf.Descriptors.Descriptor
            getDescriptor() {
          return appdynamics.pb.TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_HTTPMatchRule_descriptor;
        }

        protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
            internalGetFieldAccessorTable() {
          return appdynamics.pb.TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_HTTPMatchRule_fieldAccessorTable
              .ensureFieldAccessorsInitialized(
                  appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule.class, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule.Builder.class);
        }

        // Construct using appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule.newBuilder()
        private Builder() {
          maybeForceBuilderInitialization();
        }

        private Builder(
            com.google.protobuf.GeneratedMessage.BuilderParent parent) {
          super(parent);
          maybeForceBuilderInitialization();
        }
        private void maybeForceBuilderInitialization() {
          if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
            getRequestHeaderMatchRuleFieldBuilder();
            getRequestParamMatchRuleFieldBuilder();
            getRequestCookieMatchRuleFieldBuilder();
            getSessionKeyMatchRuleFieldBuilder();
            getRequestURIMatchRuleFieldBuilder();
            getHostFieldBuilder();
            getPortFieldBuilder();
            getPropertiesFieldBuilder();
          }
        }
        private static Builder create() {
          return new Builder();
        }

        public Builder clear() {
          super.clear();
          executionList_ = com.google.protobuf.LazyStringArrayList.EMPTY;
          bitField0_ = (bitField0_ & ~0x00000001);
          isExtended_ = false;
          bitField0_ = (bitField0_ & ~0x00000002);
          if (requestHeaderMatchRuleBuilder_ == null) {
            requestHeaderMatchRule_ = java.util.Collections.emptyList();
            bitField0_ = (bitField0_ & ~0x00000004);
          } else {
            requestHeaderMatchRuleBuilder_.clear();
          }
          if (requestParamMatchRuleBuilder_ == null) {
            requestParamMatchRule_ = java.util.Collections.emptyList();
            bitField0_ = (bitField0_ & ~0x00000008);
          } else {
            requestParamMatchRuleBuilder_.clear();
          }
          if (requestCookieMatchRuleBuilder_ == null) {
            requestCookieMatchRule_ = java.util.Collections.emptyList();
            bitField0_ = (bitField0_ & ~0x00000010);
          } else {
            requestCookieMatchRuleBuilder_.clear();
          }
          if (sessionKeyMatchRuleBuilder_ == null) {
            sessionKeyMatchRule_ = java.util.Collections.emptyList();
            bitField0_ = (bitField0_ & ~0x00000020);
          } else {
            sessionKeyMatchRuleBuilder_.clear();
          }
          if (requestURIMatchRuleBuilder_ == null) {
            requestURIMatchRule_ = appdynamics.pb.Common.StringMatchCondition.getDefaultInstance();
          } else {
            requestURIMatchRuleBuilder_.clear();
          }
          bitField0_ = (bitField0_ & ~0x00000040);
          method_ = appdynamics.pb.TransactionMatchPointConfig.HTTPMethod.GET;
          bitField0_ = (bitField0_ & ~0x00000080);
          if (hostBuilder_ == null) {
            host_ = appdynamics.pb.Common.StringMatchCondition.getDefaultInstance();
          } else {
            hostBuilder_.clear();
          }
          bitField0_ = (bitField0_ & ~0x00000100);
          if (portBuilder_ == null) {
            port_ = appdynamics.pb.Common.StringMatchCondition.getDefaultInstance();
          } else {
            portBuilder_.clear();
          }
          bitField0_ = (bitField0_ & ~0x00000200);
          if (propertiesBuilder_ == null) {
            properties_ = java.util.Collections.emptyList();
            bitField0_ = (bitField0_ & ~0x00000400);
          } else {
            propertiesBuilder_.clear();
          }
          return this;
        }

        public Builder clone() {
          return create().mergeFrom(buildPartial());
        }

        public com.google.protobuf.Descriptors.Descriptor
            getDescriptorForType() {
          return appdynamics.pb.TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_HTTPMatchRule_descriptor;
        }

        public appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule getDefaultInstanceForType() {
          return appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule.getDefaultInstance();
        }

        public appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule build() {
          appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule result = buildPartial();
          if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
          }
          return result;
        }

        public appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule buildPartial() {
          appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule result = new appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule(this);
          int from_bitField0_ = bitField0_;
          int to_bitField0_ = 0;
          if (((bitField0_ & 0x00000001) == 0x00000001)) {
            executionList_ = executionList_.getUnmodifiableView();
            bitField0_ = (bitField0_ & ~0x00000001);
          }
          result.executionList_ = executionList_;
          if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
            to_bitField0_ |= 0x00000001;
          }
          result.isExtended_ = isExtended_;
          if (requestHeaderMatchRuleBuilder_ == null) {
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
              requestHeaderMatchRule_ = java.util.Collections.unmodifiableList(requestHeaderMatchRule_);
              bitField0_ = (bitField0_ & ~0x00000004);
            }
            result.requestHeaderMatchRule_ = requestHeaderMatchRule_;
          } else {
            result.requestHeaderMatchRule_ = requestHeaderMatchRuleBuilder_.build();
          }
          if (requestParamMatchRuleBuilder_ == null) {
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
              requestParamMatchRule_ = java.util.Collections.unmodifiableList(requestParamMatchRule_);
              bitField0_ = (bitField0_ & ~0x00000008);
            }
            result.requestParamMatchRule_ = requestParamMatchRule_;
          } else {
            result.requestParamMatchRule_ = requestParamMatchRuleBuilder_.build();
          }
          if (requestCookieMatchRuleBuilder_ == null) {
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
              requestCookieMatchRule_ = java.util.Collections.unmodifiableList(requestCookieMatchRule_);
              bitField0_ = (bitField0_ & ~0x00000010);
            }
            result.requestCookieMatchRule_ = requestCookieMatchRule_;
          } else {
            result.requestCookieMatchRule_ = requestCookieMatchRuleBuilder_.build();
          }
          if (sessionKeyMatchRuleBuilder_ == null) {
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
              sessionKeyMatchRule_ = java.util.Collections.unmodifiableList(sessionKeyMatchRule_);
              bitField0_ = (bitField0_ & ~0x00000020);
            }
            result.sessionKeyMatchRule_ = sessionKeyMatchRule_;
          } else {
            result.sessionKeyMatchRule_ = sessionKeyMatchRuleBuilder_.build();
          }
          if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
            to_bitField0_ |= 0x00000002;
          }
          if (requestURIMatchRuleBuilder_ == null) {
            result.requestURIMatchRule_ = requestURIMatchRule_;
          } else {
            result.requestURIMatchRule_ = requestURIMatchRuleBuilder_.build();
          }
          if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
            to_bitField0_ |= 0x00000004;
          }
          result.method_ = method_;
          if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
            to_bitField0_ |= 0x00000008;
          }
          if (hostBuilder_ == null) {
            result.host_ = host_;
          } else {
            result.host_ = hostBuilder_.build();
          }
          if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
            to_bitField0_ |= 0x00000010;
          }
          if (portBuilder_ == null) {
            result.port_ = port_;
          } else {
            result.port_ = portBuilder_.build();
          }
          if (propertiesBuilder_ == null) {
            if (((bitField0_ & 0x00000400) == 0x00000400)) {
              properties_ = java.util.Collections.unmodifiableList(properties_);
              bitField0_ = (bitField0_ & ~0x00000400);
            }
            result.properties_ = properties_;
          } else {
            result.properties_ = propertiesBuilder_.build();
          }
          result.bitField0_ = to_bitField0_;
          onBuilt();
          return result;
        }

        public Builder mergeFrom(com.google.protobuf.Message other) {
          if (other instanceof appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule) {
            return mergeFrom((appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule)other);
          } else {
            super.mergeFrom(other);
            return this;
          }
        }

        public Builder mergeFrom(appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule other) {
          if (other == appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule.getDefaultInstance()) return this;
          if (!other.executionList_.isEmpty()) {
            if (executionList_.isEmpty()) {
              executionList_ = other.executionList_;
              bitField0_ = (bitField0_ & ~0x00000001);
            } else {
              ensureExecutionListIsMutable();
              executionList_.addAll(other.executionList_);
            }
            onChanged();
          }
          if (other.hasIsExtended()) {
            setIsExtended(other.getIsExtended());
          }
          if (requestHeaderMatchRuleBuilder_ == null) {
            if (!other.requestHeaderMatchRule_.isEmpty()) {
              if (requestHeaderMatchRule_.isEmpty()) {
                requestHeaderMatchRule_ = other.requestHeaderMatchRule_;
                bitField0_ = (bitField0_ & ~0x00000004);
              } else {
                ensureRequestHeaderMatchRuleIsMutable();
                requestHeaderMatchRule_.addAll(other.requestHeaderMatchRule_);
              }
              onChanged();
            }
          } else {
            if (!other.requestHeaderMatchRule_.isEmpty()) {
              if (requestHeaderMatchRuleBuilder_.isEmpty()) {
                requestHeaderMatchRuleBuilder_.dispose();
                requestHeaderMatchRuleBuilder_ = null;
                requestHeaderMatchRule_ = other.requestHeaderMatchRule_;
                bitField0_ = (bitField0_ & ~0x00000004);
                requestHeaderMatchRuleBuilder_ = 
                  com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders ?
                     getRequestHeaderMatchRuleFieldBuilder() : null;
              } else {
                requestHeaderMatchRuleBuilder_.addAllMessages(other.requestHeaderMatchRule_);
              }
            }
          }
          if (requestParamMatchRuleBuilder_ == null) {
            if (!other.requestParamMatchRule_.isEmpty()) {
              if (requestParamMatchRule_.isEmpty()) {
                requestParamMatchRule_ = other.requestParamMatchRule_;
                bitField0_ = (bitField0_ & ~0x00000008);
              } else {
                ensureRequestParamMatchRuleIsMutable();
                requestParamMatchRule_.addAll(other.requestParamMatchRule_);
              }
              onChanged();
            }
          } else {
            if (!other.requestParamMatchRule_.isEmpty()) {
              if (requestParamMatchRuleBuilder_.isEmpty()) {
                requestParamMatchRuleBuilder_.dispose();
                requestParamMatchRuleBuilder_ = null;
                requestParamMatchRule_ = other.requestParamMatchRule_;
                bitField0_ = (bitField0_ & ~0x00000008);
                requestParamMatchRuleBuilder_ = 
                  com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders ?
                     getRequestParamMatchRuleFieldBuilder() : null;
              } else {
                requestParamMatchRuleBuilder_.addAllMessages(other.requestParamMatchRule_);
              }
            }
          }
          if (requestCookieMatchRuleBuilder_ == null) {
            if (!other.requestCookieMatchRule_.isEmpty()) {
              if (requestCookieMatchRule_.isEmpty()) {
                requestCookieMatchRule_ = other.requestCookieMatchRule_;
                bitField0_ = (bitField0_ & ~0x00000010);
              } else {
                ensureRequestCookieMatchRuleIsMutable();
                requestCookieMatchRule_.addAll(other.requestCookieMatchRule_);
              }
              onChanged();
            }
          } else {
            if (!other.requestCookieMatchRule_.isEmpty()) {
              if (requestCookieMatchRuleBuilder_.isEmpty()) {
                requestCookieMatchRuleBuilder_.dispose();
                requestCookieMatchRuleBuilder_ = null;
                requestCookieMatchRule_ = other.requestCookieMatchRule_;
                bitField0_ = (bitField0_ & ~0x00000010);
                requestCookieMatchRuleBuilder_ = 
                  com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders ?
                     getRequestCookieMatchRuleFieldBuilder() : null;
              } else {
                requestCookieMatchRuleBuilder_.addAllMessages(other.requestCookieMatchRule_);
              }
            }
          }
          if (sessionKeyMatchRuleBuilder_ == null) {
            if (!other.sessionKeyMatchRule_.isEmpty()) {
              if (sessionKeyMatchRule_.isEmpty()) {
                sessionKeyMatchRule_ = other.sessionKeyMatchRule_;
                bitField0_ = (bitField0_ & ~0x00000020);
              } else {
                ensureSessionKeyMatchRuleIsMutable();
                sessionKeyMatchRule_.addAll(other.sessionKeyMatchRule_);
              }
              onChanged();
            }
          } else {
            if (!other.sessionKeyMatchRule_.isEmpty()) {
              if (sessionKeyMatchRuleBuilder_.isEmpty()) {
                sessionKeyMatchRuleBuilder_.dispose();
                sessionKeyMatchRuleBuilder_ = null;
                sessionKeyMatchRule_ = other.sessionKeyMatchRule_;
                bitField0_ = (bitField0_ & ~0x00000020);
                sessionKeyMatchRuleBuilder_ = 
                  com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders ?
                     getSessionKeyMatchRuleFieldBuilder() : null;
              } else {
                sessionKeyMatchRuleBuilder_.addAllMessages(other.sessionKeyMatchRule_);
              }
            }
          }
          if (other.hasRequestURIMatchRule()) {
            mergeRequestURIMatchRule(other.getRequestURIMatchRule());
          }
          if (other.hasMethod()) {
            setMethod(other.getMethod());
          }
          if (other.hasHost()) {
            mergeHost(other.getHost());
          }
          if (other.hasPort()) {
            mergePort(other.getPort());
          }
          if (propertiesBuilder_ == null) {
            if (!other.properties_.isEmpty()) {
              if (properties_.isEmpty()) {
                properties_ = other.properties_;
                bitField0_ = (bitField0_ & ~0x00000400);
              } else {
                ensurePropertiesIsMutable();
                properties_.addAll(other.properties_);
              }
              onChanged();
            }
          } else {
            if (!other.properties_.isEmpty()) {
              if (propertiesBuilder_.isEmpty()) {
                propertiesBuilder_.dispose();
                propertiesBuilder_ = null;
                properties_ = other.properties_;
                bitField0_ = (bitField0_ & ~0x00000400);
                propertiesBuilder_ = 
                  com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders ?
                     getPropertiesFieldBuilder() : null;
              } else {
                propertiesBuilder_.addAllMessages(other.properties_);
              }
            }
          }
          this.mergeUnknownFields(other.getUnknownFields());
          return this;
        }

        public final boolean isInitialized() {
          return true;
        }

        public Builder mergeFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
          appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule parsedMessage = null;
          try {
            parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            parsedMessage = (appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule) e.getUnfinishedMessage();
            throw e;
          } finally {
            if (parsedMessage != null) {
              mergeFrom(parsedMessage);
            }
          }
          return this;
        }
        private int bitField0_;

        private com.google.protobuf.LazyStringList executionList_ = com.google.protobuf.LazyStringArrayList.EMPTY;
        private void ensureExecutionListIsMutable() {
          if (!((bitField0_ & 0x00000001) == 0x00000001)) {
            executionList_ = new com.google.protobuf.LazyStringArrayList(executionList_);
            bitField0_ |= 0x00000001;
           }
        }
        /**
         * <code>repeated string executionList = 1;</code>
         */
        public com.google.protobuf.ProtocolStringList
            getExecutionListList() {
          return executionList_.getUnmodifiableView();
        }
        /**
         * <code>repeated string executionList = 1;</code>
         */
        public int getExecutionListCount() {
          return executionList_.size();
        }
        /**
         * <code>repeated string executionList = 1;</code>
         */
        public java.lang.String getExecutionList(int index) {
          return executionList_.get(index);
        }
        /**
         * <code>repeated string executionList = 1;</code>
         */
        public com.google.protobuf.ByteString
            getExecutionListBytes(int index) {
          return executionList_.getByteString(index);
        }
        /**
         * <code>repeated string executionList = 1;</code>
         */
        public Builder setExecutionList(
            int index, java.lang.String value) {
          if (value == null) {
    throw new NullPointerException();
  }
  ensureExecutionListIsMutable();
          executionList_.set(index, value);
          onChanged();
          return this;
        }
        /**
         * <code>repeated string executionList = 1;</code>
         */
        public Builder addExecutionList(
            java.lang.String value) {
          if (value == null) {
    throw new NullPointerException();
  }
  ensureExecutionListIsMutable();
          executionList_.add(value);
          onChanged();
          return this;
        }
        /**
         * <code>repeated string executionList = 1;</code>
         */
        public Builder addAllExecutionList(
            java.lang.Iterable<java.lang.String> values) {
          ensureExecutionListIsMutable();
          com.google.protobuf.AbstractMessageLite.Builder.addAll(
              values, executionList_);
          onChanged();
          return this;
        }
        /**
         * <code>repeated string executionList = 1;</code>
         */
        public Builder clearExecutionList() {
          executionList_ = com.google.protobuf.LazyStringArrayList.EMPTY;
          bitField0_ = (bitField0_ & ~0x00000001);
          onChanged();
          return this;
        }
        /**
         * <code>repeated string executionList = 1;</code>
         */
        public Builder addExecutionListBytes(
            com.google.protobuf.ByteString value) {
          if (value == null) {
    throw new NullPointerException();
  }
  ensureExecutionListIsMutable();
          executionList_.add(value);
          onChanged();
          return this;
        }

        private boolean isExtended_ ;
        /**
         * <code>optional bool isExtended = 2;</code>
         */
        public boolean hasIsExtended() {
          return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        /**
         * <code>optional bool isExtended = 2;</code>
         */
        public boolean getIsExtended() {
          return isExtended_;
        }
        /**
         * <code>optional bool isExtended = 2;</code>
         */
        public Builder setIsExtended(boolean value) {
          bitField0_ |= 0x00000002;
          isExtended_ = value;
          onChanged();
          return this;
        }
        /**
         * <code>optional bool isExtended = 2;</code>
         */
        public Builder clearIsExtended() {
          bitField0_ = (bitField0_ & ~0x00000002);
          isExtended_ = false;
          onChanged();
          return this;
        }

        private java.util.List<appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch> requestHeaderMatchRule_ =
          java.util.Collections.emptyList();
        private void ensureRequestHeaderMatchRuleIsMutable() {
          if (!((bitField0_ & 0x00000004) == 0x00000004)) {
            requestHeaderMatchRule_ = new java.util.ArrayList<appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch>(requestHeaderMatchRule_);
            bitField0_ |= 0x00000004;
           }
        }

        private com.google.protobuf.RepeatedFieldBuilder<
            appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch, appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch.Builder, appdynamics.pb.TransactionMatchPointConfig.KeyValueMatchOrBuilder> requestHeaderMatchRuleBuilder_;

        /**
         * <code>repeated .appdynamics.pb.KeyValueMatch requestHeaderMatchRule = 3;</code>
         */
        public java.util.List<appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch> getRequestHeaderMatchRuleList() {
          if (requestHeaderMatchRuleBuilder_ == null) {
            return java.util.Collections.unmodifiableList(requestHeaderMatchRule_);
          } else {
            return requestHeaderMatchRuleBuilder_.getMessageList();
          }
        }
        /**
         * <code>repeated .appdynamics.pb.KeyValueMatch requestHeaderMatchRule = 3;</code>
         */
        public int getRequestHeaderMatchRuleCount() {
          if (requestHeaderMatchRuleBuilder_ == null) {
            return requestHeaderMatchRule_.size();
          } else {
            return requestHeaderMatchRuleBuilder_.getCount();
          }
        }
        /**
         * <code>repeated .appdynamics.pb.KeyValueMatch requestHeaderMatchRule = 3;</code>
         */
        public appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch getRequestHeaderMatchRule(int index) {
          if (requestHeaderMatchRuleBuilder_ == null) {
            return requestHeaderMatchRule_.get(index);
          } else {
            return requestHeaderMatchRuleBuilder_.getMessage(index);
          }
        }
        /**
         * <code>repeated .appdynamics.pb.KeyValueMatch requestHeaderMatchRule = 3;</code>
         */
        public Builder setRequestHeaderMatchRule(
            int index, appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch value) {
          if (requestHeaderMatchRuleBuilder_ == null) {
            if (value == null) {
              throw new NullPointerException();
            }
            ensureRequestHeaderMatchRuleIsMutable();
            requestHeaderMatchRule_.set(index, value);
            onChanged();
          } else {
            requestHeaderMatchRuleBuilder_.setMessage(index, value);
          }
          return this;
        }
        /**
         * <code>repeated .appdynamics.pb.KeyValueMatch requestHeaderMatchRule = 3;</code>
         */
        public Builder setRequestHeaderMatchRule(
            int index, appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch.Builder builderForValue) {
          if (requestHeaderMatchRuleBuilder_ == null) {
            ensureRequestHeaderMatchRuleIsMutable();
            requestHeaderMatchRule_.set(index, builderForValue.build());
            onChanged();
          } else {
            requestHeaderMatchRuleBuilder_.setMessage(index, builderForValue.build());
          }
          return this;
        }
        /**
         * <code>repeated .appdynamics.pb.KeyValueMatch requestHeaderMatchRule = 3;</code>
         */
        public Builder addRequestHeaderMatchRule(appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch value) {
          if (requestHeaderMatchRuleBuilder_ == null) {
            if (value == null) {
              throw new NullPointerException();
            }
            ensureRequestHeaderMatchRuleIsMutable();
            requestHeaderMatchRule_.add(value);
            onChanged();
          } else {
            requestHeaderMatchRuleBuilder_.addMessage(value);
          }
          return this;
        }
        /**
         * <code>repeated .appdynamics.pb.KeyValueMatch requestHeaderMatchRule = 3;</code>
         */
        public Builder addRequestHeaderMatchRule(
            int index, appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch value) {
          if (requestHeaderMatchRuleBuilder_ == null) {
            if (value == null) {
              throw new NullPointerException();
            }
            ensureRequestHeaderMatchRuleIsMutable();
            requestHeaderMatchRule_.add(index, value);
            onChanged();
          } else {
            requestHeaderMatchRuleBuilder_.addMessage(index, value);
          }
          return this;
        }
        /**
         * <code>repeated .appdynamics.pb.KeyValueMatch requestHeaderMatchRule = 3;</code>
         */
        public Builder addRequestHeaderMatchRule(
            appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch.Builder builderForValue) {
          if (requestHeaderMatchRuleBuilder_ == null) {
            ensureRequestHeaderMatchRuleIsMutable();
            requestHeaderMatchRule_.add(builderForValue.build());
            onChanged();
          } else {
            requestHeaderMatchRuleBuilder_.addMessage(builderForValue.build());
          }
          return this;
        }
        /**
         * <code>repeated .appdynamics.pb.KeyValueMatch requestHeaderMatchRule = 3;</code>
         */
        public Builder addRequestHeaderMatchRule(
            int index, appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch.Builder builderForValue) {
          if (requestHeaderMatchRuleBuilder_ == null) {
            ensureRequestHeaderMatchRuleIsMutable();
            requestHeaderMatchRule_.add(index, builderForValue.build());
            onChanged();
          } else {
            requestHeaderMatchRuleBuilder_.addMessage(index, builderForValue.build());
          }
          return this;
        }
        /**
         * <code>repeated .appdynamics.pb.KeyValueMatch requestHeaderMatchRule = 3;</code>
         */
        public Builder addAllRequestHeaderMatchRule(
            java.lang.Iterable<? extends appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch> values) {
          if (requestHeaderMatchRuleBuilder_ == null) {
            ensureRequestHeaderMatchRuleIsMutable();
            com.google.protobuf.AbstractMessageLite.Builder.addAll(
                values, requestHeaderMatchRule_);
            onChanged();
          } else {
            requestHeaderMatchRuleBuilder_.addAllMessages(values);
          }
          return this;
        }
        /**
         * <code>repeated .appdynamics.pb.KeyValueMatch requestHeaderMatchRule = 3;</code>
         */
        public Builder clearRequestHeaderMatchRule() {
          if (requestHeaderMatchRuleBuilder_ == null) {
            requestHeaderMatchRule_ = java.util.Collections.emptyList();
            bitField0_ = (bitField0_ & ~0x00000004);
            onChanged();
          } else {
            requestHeaderMatchRuleBuilder_.clear();
          }
          return this;
        }
        /**
         * <code>repeated .appdynamics.pb.KeyValueMatch requestHeaderMatchRule = 3;</code>
         */
        public Builder removeRequestHeaderMatchRule(int index) {
          if (requestHeaderMatchRuleBuilder_ == null) {
            ensureRequestHeaderMatchRuleIsMutable();
            requestHeaderMatchRule_.remove(index);
            onChanged();
          } else {
            requestHeaderMatchRuleBuilder_.remove(index);
          }
          return this;
        }
        /**
         * <code>repeated .appdynamics.pb.KeyValueMatch requestHeaderMatchRule = 3;</code>
         */
        public appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch.Builder getRequestHeaderMatchRuleBuilder(
            int index) {
          return getRequestHeaderMatchRuleFieldBuilder().getBuilder(index);
        }
        /**
         * <code>repeated .appdynamics.pb.KeyValueMatch requestHeaderMatchRule = 3;</code>
         */
        public appdynamics.pb.TransactionMatchPointConfig.KeyValueMatchOrBuilder getRequestHeaderMatchRuleOrBuilder(
            int index) {
          if (requestHeaderMatchRuleBuilder_ == null) {
            return requestHeaderMatchRule_.get(index);  } else {
            return requestHeaderMatchRuleBuilder_.getMessageOrBuilder(index);
          }
        }
        /**
         * <code>repeated .appdynamics.pb.KeyValueMatch requestHeaderMatchRule = 3;</code>
         */
        public java.util.List<? extends appdynamics.pb.TransactionMatchPointConfig.KeyValueMatchOrBuilder> 
             getRequestHeaderMatchRuleOrBuilderList() {
          if (requestHeaderMatchRuleBuilder_ != null) {
            return requestHeaderMatchRuleBuilder_.getMessageOrBuilderList();
          } else {
            return java.util.Collections.unmodifiableList(requestHeaderMatchRule_);
          }
        }
        /**
         * <code>repeated .appdynamics.pb.KeyValueMatch requestHeaderMatchRule = 3;</code>
         */
        public appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch.Builder addRequestHeaderMatchRuleBuilder() {
          return getRequestHeaderMatchRuleFieldBuilder().addBuilder(
              appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch.getDefaultInstance());
        }
        /**
         * <code>repeated .appdynamics.pb.KeyValueMatch requestHeaderMatchRule = 3;</code>
         */
        public appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch.Builder addRequestHeaderMatchRuleBuilder(
            int index) {
          return getRequestHeaderMatchRuleFieldBuilder().addBuilder(
              index, appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch.getDefaultInstance());
        }
        /**
         * <code>repeated .appdynamics.pb.KeyValueMatch requestHeaderMatchRule = 3;</code>
         */
        public java.util.List<appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch.Builder> 
             getRequestHeaderMatchRuleBuilderList() {
          return getRequestHeaderMatchRuleFieldBuilder().getBuilderList();
        }
        private com.google.protobuf.RepeatedFieldBuilder<
            appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch, appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch.Builder, appdynamics.pb.TransactionMatchPointConfig.KeyValueMatchOrBuilder> 
            getRequestHeaderMatchRuleFieldBuilder() {
          if (requestHeaderMatchRuleBuilder_ == null) {
            requestHeaderMatchRuleBuilder_ = new com.google.protobuf.RepeatedFieldBuilder<
                appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch, appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch.Builder, appdynamics.pb.TransactionMatchPointConfig.KeyValueMatchOrBuilder>(
                    requestHeaderMatchRule_,
                    ((bitField0_ & 0x00000004) == 0x00000004),
                    getParentForChildren(),
                    isClean());
            requestHeaderMatchRule_ = null;
          }
          return requestHeaderMatchRuleBuilder_;
        }

        private java.util.List<appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch> requestParamMatchRule_ =
          java.util.Collections.emptyList();
        private void ensureRequestParamMatchRuleIsMutable() {
          if (!((bitField0_ & 0x00000008) == 0x00000008)) {
            requestParamMatchRule_ = new java.util.ArrayList<appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch>(requestParamMatchRule_);
            bitField0_ |= 0x00000008;
           }
        }

        private com.google.protobuf.RepeatedFieldBuilder<
            appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch, appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch.Builder, appdynamics.pb.TransactionMatchPointConfig.KeyValueMatchOrBuilder> requestParamMatchRuleBuilder_;

        /**
         * <code>repeated .appdynamics.pb.KeyValueMatch requestParamMatchRule = 4;</code>
         */
        public java.util.List<appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch> getRequestParamMatchRuleList() {
          if (requestParamMatchRuleBuilder_ == null) {
            return java.util.Collections.unmodifiableList(requestParamMatchRule_);
          } else {
            return requestParamMatchRuleBuilder_.getMessageList();
          }
        }
        /**
         * <code>repeated .appdynamics.pb.KeyValueMatch requestParamMatchRule = 4;</code>
         */
        public int getRequestParamMatchRuleCount() {
          if (requestParamMatchRuleBuilder_ == null) {
            return requestParamMatchRule_.size();
          } else {
            return requestParamMatchRuleBuilder_.getCount();
          }
        }
        /**
         * <code>repeated .appdynamics.pb.KeyValueMatch requestParamMatchRule = 4;</code>
         */
        public appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch getRequestParamMatchRule(int index) {
          if (requestParamMatchRuleBuilder_ == null) {
            return requestParamMatchRule_.get(index);
          } else {
            return requestParamMatchRuleBuilder_.getMessage(index);
          }
        }
        /**
         * <code>repeated .appdynamics.pb.KeyValueMatch requestParamMatchRule = 4;</code>
         */
        public Builder setRequestParamMatchRule(
            int index, appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch value) {
          if (requestParamMatchRuleBuilder_ == null) {
            if (value == null) {
              throw new NullPointerException();
            }
            ensureRequestParamMatchRuleIsMutable();
            requestParamMatchRule_.set(index, value);
            onChanged();
          } else {
            requestParamMatchRuleBuilder_.setMessage(index, value);
          }
          return this;
        }
        /**
         * <code>repeated .appdynamics.pb.KeyValueMatch requestParamMatchRule = 4;</code>
         */
        public Builder setRequestParamMatchRule(
            int index, appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch.Builder builderForValue) {
          if (requestParamMatchRuleBuilder_ == null) {
            ensureRequestParamMatchRuleIsMutable();
            requestParamMatchRule_.set(index, builderForValue.build());
            onChanged();
          } else {
            requestParamMatchRuleBuilder_.setMessage(index, builderForValue.build());
          }
          return this;
        }
        /**
         * <code>repeated .appdynamics.pb.KeyValueMatch requestParamMatchRule = 4;</code>
         */
        public Builder addRequestParamMatchRule(appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch value) {
          if (requestParamMatchRuleBuilder_ == null) {
            if (value == null) {
              throw new NullPointerException();
            }
            ensureRequestParamMatchRuleIsMutable();
            requestParamMatchRule_.add(value);
            onChanged();
          } else {
            requestParamMatchRuleBuilder_.addMessage(value);
          }
          return this;
        }
        /**
         * <code>repeated .appdynamics.pb.KeyValueMatch requestParamMatchRule = 4;</code>
         */
        public Builder addRequestParamMatchRule(
            int index, appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch value) {
          if (requestParamMatchRuleBuilder_ == null) {
            if (value == null) {
              throw new NullPointerException();
            }
            ensureRequestParamMatchRuleIsMutable();
            requestParamMatchRule_.add(index, value);
            onChanged();
          } else {
            requestParamMatchRuleBuilder_.addMessage(index, value);
          }
          return this;
        }
        /**
         * <code>repeated .appdynamics.pb.KeyValueMatch requestParamMatchRule = 4;</code>
         */
        public Builder addRequestParamMatchRule(
            appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch.Builder builderForValue) {
          if (requestParamMatchRuleBuilder_ == null) {
            ensureRequestParamMatchRuleIsMutable();
            requestParamMatchRule_.add(builderForValue.build());
            onChanged();
          } else {
            requestParamMatchRuleBuilder_.addMessage(builderForValue.build());
          }
          return this;
        }
        /**
         * <code>repeated .appdynamics.pb.KeyValueMatch requestParamMatchRule = 4;</code>
         */
        public Builder addRequestParamMatchRule(
            int index, appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch.Builder builderForValue) {
          if (requestParamMatchRuleBuilder_ == null) {
            ensureRequestParamMatchRuleIsMutable();
            requestParamMatchRule_.add(index, builderForValue.build());
            onChanged();
          } else {
            requestParamMatchRuleBuilder_.addMessage(index, builderForValue.build());
          }
          return this;
        }
        /**
         * <code>repeated .appdynamics.pb.KeyValueMatch requestParamMatchRule = 4;</code>
         */
        public Builder addAllRequestParamMatchRule(
            java.lang.Iterable<? extends appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch> values) {
          if (requestParamMatchRuleBuilder_ == null) {
            ensureRequestParamMatchRuleIsMutable();
            com.google.protobuf.AbstractMessageLite.Builder.addAll(
                values, requestParamMatchRule_);
            onChanged();
          } else {
            requestParamMatchRuleBuilder_.addAllMessages(values);
          }
          return this;
        }
        /**
         * <code>repeated .appdynamics.pb.KeyValueMatch requestParamMatchRule = 4;</code>
         */
        public Builder clearRequestParamMatchRule() {
          if (requestParamMatchRuleBuilder_ == null) {
            requestParamMatchRule_ = java.util.Collections.emptyList();
            bitField0_ = (bitField0_ & ~0x00000008);
            onChanged();
          } else {
            requestParamMatchRuleBuilder_.clear();
          }
          return this;
        }
        /**
         * <code>repeated .appdynamics.pb.KeyValueMatch requestParamMatchRule = 4;</code>
         */
        public Builder removeRequestParamMatchRule(int index) {
          if (requestParamMatchRuleBuilder_ == null) {
            ensureRequestParamMatchRuleIsMutable();
            requestParamMatchRule_.remove(index);
            onChanged();
          } else {
            requestParamMatchRuleBuilder_.remove(index);
          }
          return this;
        }
        /**
         * <code>repeated .appdynamics.pb.KeyValueMatch requestParamMatchRule = 4;</code>
         */
        public appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch.Builder getRequestParamMatchRuleBuilder(
            int index) {
          return getRequestParamMatchRuleFieldBuilder().getBuilder(index);
        }
        /**
         * <code>repeated .appdynamics.pb.KeyValueMatch requestParamMatchRule = 4;</code>
         */
        public appdynamics.pb.TransactionMatchPointConfig.KeyValueMatchOrBuilder getRequestParamMatchRuleOrBuilder(
            int index) {
          if (requestParamMatchRuleBuilder_ == null) {
            return requestParamMatchRule_.get(index);  } else {
            return requestParamMatchRuleBuilder_.getMessageOrBuilder(index);
          }
        }
        /**
         * <code>repeated .appdynamics.pb.KeyValueMatch requestParamMatchRule = 4;</code>
         */
        public java.util.List<? extends appdynamics.pb.TransactionMatchPointConfig.KeyValueMatchOrBuilder> 
             getRequestParamMatchRuleOrBuilderList() {
          if (requestParamMatchRuleBuilder_ != null) {
            return requestParamMatchRuleBuilder_.getMessageOrBuilderList();
          } else {
            return java.util.Collections.unmodifiableList(requestParamMatchRule_);
          }
        }
        /**
         * <code>repeated .appdynamics.pb.KeyValueMatch requestParamMatchRule = 4;</code>
         */
        public appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch.Builder addRequestParamMatchRuleBuilder() {
          return getRequestParamMatchRuleFieldBuilder().addBuilder(
              appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch.getDefaultInstance());
        }
        /**
         * <code>repeated .appdynamics.pb.KeyValueMatch requestParamMatchRule = 4;</code>
         */
        public appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch.Builder addRequestParamMatchRuleBuilder(
            int index) {
          return getRequestParamMatchRuleFieldBuilder().addBuilder(
              index, appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch.getDefaultInstance());
        }
        /**
         * <code>repeated .appdynamics.pb.KeyValueMatch requestParamMatchRule = 4;</code>
         */
        public java.util.List<appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch.Builder> 
             getRequestParamMatchRuleBuilderList() {
          return getRequestParamMatchRuleFieldBuilder().getBuilderList();
        }
        private com.google.protobuf.RepeatedFieldBuilder<
            appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch, appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch.Builder, appdynamics.pb.TransactionMatchPointConfig.KeyValueMatchOrBuilder> 
            getRequestParamMatchRuleFieldBuilder() {
          if (requestParamMatchRuleBuilder_ == null) {
            requestParamMatchRuleBuilder_ = new com.google.protobuf.RepeatedFieldBuilder<
                appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch, appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch.Builder, appdynamics.pb.TransactionMatchPointConfig.KeyValueMatchOrBuilder>(
                    requestParamMatchRule_,
                    ((bitField0_ & 0x00000008) == 0x00000008),
                    getParentForChildren(),
                    isClean());
            requestParamMatchRule_ = null;
          }
          return requestParamMatchRuleBuilder_;
        }

        private java.util.List<appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch> requestCookieMatchRule_ =
          java.util.Collections.emptyList();
        private void ensureRequestCookieMatchRuleIsMutable() {
          if (!((bitField0_ & 0x00000010) == 0x00000010)) {
            requestCookieMatchRule_ = new java.util.ArrayList<appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch>(requestCookieMatchRule_);
            bitField0_ |= 0x00000010;
           }
        }

        private com.google.protobuf.RepeatedFieldBuilder<
            appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch, appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch.Builder, appdynamics.pb.TransactionMatchPointConfig.KeyValueMatchOrBuilder> requestCookieMatchRuleBuilder_;

        /**
         * <code>repeated .appdynamics.pb.KeyValueMatch requestCookieMatchRule = 5;</code>
         */
        public java.util.List<appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch> getRequestCookieMatchRuleList() {
          if (requestCookieMatchRuleBuilder_ == null) {
            return java.util.Collections.unmodifiableList(requestCookieMatchRule_);
          } else {
            return requestCookieMatchRuleBuilder_.getMessageList();
          }
        }
        /**
         * <code>repeated .appdynamics.pb.KeyValueMatch requestCookieMatchRule = 5;</code>
         */
        public int getRequestCookieMatchRuleCount() {
          if (requestCookieMatchRuleBuilder_ == null) {
            return requestCookieMatchRule_.size();
          } else {
            return requestCookieMatchRuleBuilder_.getCount();
          }
        }
        /**
         * <code>repeated .appdynamics.pb.KeyValueMatch requestCookieMatchRule = 5;</code>
         */
        public appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch getRequestCookieMatchRule(int index) {
          if (requestCookieMatchRuleBuilder_ == null) {
            return requestCookieMatchRule_.get(index);
          } else {
            return requestCookieMatchRuleBuilder_.getMessage(index);
          }
        }
        /**
         * <code>repeated .appdynamics.pb.KeyValueMatch requestCookieMatchRule = 5;</code>
         */
        public Builder setRequestCookieMatchRule(
            int index, appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch value) {
          if (requestCookieMatchRuleBuilder_ == null) {
            if (value == null) {
              throw new NullPointerException();
            }
            ensureRequestCookieMatchRuleIsMutable();
            requestCookieMatchRule_.set(index, value);
            onChanged();
          } else {
            requestCookieMatchRuleBuilder_.setMessage(index, value);
          }
          return this;
        }
        /**
         * <code>repeated .appdynamics.pb.KeyValueMatch requestCookieMatchRule = 5;</code>
         */
        public Builder setRequestCookieMatchRule(
            int index, appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch.Builder builderForValue) {
          if (requestCookieMatchRuleBuilder_ == null) {
            ensureRequestCookieMatchRuleIsMutable();
            requestCookieMatchRule_.set(index, builderForValue.build());
            onChanged();
          } else {
            requestCookieMatchRuleBuilder_.setMessage(index, builderForValue.build());
          }
          return this;
        }
        /**
         * <code>repeated .appdynamics.pb.KeyValueMatch requestCookieMatchRule = 5;</code>
         */
        public Builder addRequestCookieMatchRule(appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch value) {
          if (requestCookieMatchRuleBuilder_ == null) {
            if (value == null) {
              throw new NullPointerException();
            }
            ensureRequestCookieMatchRuleIsMutable();
            requestCookieMatchRule_.add(value);
            onChanged();
          } else {
            requestCookieMatchRuleBuilder_.addMessage(value);
          }
          return this;
        }
        /**
         * <code>repeated .appdynamics.pb.KeyValueMatch requestCookieMatchRule = 5;</code>
         */
        public Builder addRequestCookieMatchRule(
            int index, appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch value) {
          if (requestCookieMatchRuleBuilder_ == null) {
            if (value == null) {
              throw new NullPointerException();
            }
            ensureRequestCookieMatchRuleIsMutable();
            requestCookieMatchRule_.add(index, value);
            onChanged();
          } else {
            requestCookieMatchRuleBuilder_.addMessage(index, value);
          }
          return this;
        }
        /**
         * <code>repeated .appdynamics.pb.KeyValueMatch requestCookieMatchRule = 5;</code>
         */
        public Builder addRequestCookieMatchRule(
            appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch.Builder builderForValue) {
          if (requestCookieMatchRuleBuilder_ == null) {
            ensureRequestCookieMatchRuleIsMutable();
            requestCookieMatchRule_.add(builderForValue.build());
            onChanged();
          } else {
            requestCookieMatchRuleBuilder_.addMessage(builderForValue.build());
          }
          return this;
        }
        /**
         * <code>repeated .appdynamics.pb.KeyValueMatch requestCookieMatchRule = 5;</code>
         */
        public Builder addRequestCookieMatchRule(
            int index, appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch.Builder builderForValue) {
          if (requestCookieMatchRuleBuilder_ == null) {
            ensureRequestCookieMatchRuleIsMutable();
            requestCookieMatchRule_.add(index, builderForValue.build());
            onChanged();
          } else {
            requestCookieMatchRuleBuilder_.addMessage(index, builderForValue.build());
          }
          return this;
        }
        /**
         * <code>repeated .appdynamics.pb.KeyValueMatch requestCookieMatchRule = 5;</code>
         */
        public Builder addAllRequestCookieMatchRule(
            java.lang.Iterable<? extends appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch> values) {
          if (requestCookieMatchRuleBuilder_ == null) {
            ensureRequestCookieMatchRuleIsMutable();
            com.google.protobuf.AbstractMessageLite.Builder.addAll(
                values, requestCookieMatchRule_);
            onChanged();
          } else {
            requestCookieMatchRuleBuilder_.addAllMessages(values);
          }
          return this;
        }
        /**
         * <code>repeated .appdynamics.pb.KeyValueMatch requestCookieMatchRule = 5;</code>
         */
        public Builder clearRequestCookieMatchRule() {
          if (requestCookieMatchRuleBuilder_ == null) {
            requestCookieMatchRule_ = java.util.Collections.emptyList();
            bitField0_ = (bitField0_ & ~0x00000010);
            onChanged();
          } else {
            requestCookieMatchRuleBuilder_.clear();
          }
          return this;
        }
        /**
         * <code>repeated .appdynamics.pb.KeyValueMatch requestCookieMatchRule = 5;</code>
         */
        public Builder removeRequestCookieMatchRule(int index) {
          if (requestCookieMatchRuleBuilder_ == null) {
            ensureRequestCookieMatchRuleIsMutable();
            requestCookieMatchRule_.remove(index);
            onChanged();
          } else {
            requestCookieMatchRuleBuilder_.remove(index);
          }
          return this;
        }
        /**
         * <code>repeated .appdynamics.pb.KeyValueMatch requestCookieMatchRule = 5;</code>
         */
        public appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch.Builder getRequestCookieMatchRuleBuilder(
            int index) {
          return getRequestCookieMatchRuleFieldBuilder().getBuilder(index);
        }
        /**
         * <code>repeated .appdynamics.pb.KeyValueMatch requestCookieMatchRule = 5;</code>
         */
        public appdynamics.pb.TransactionMatchPointConfig.KeyValueMatchOrBuilder getRequestCookieMatchRuleOrBuilder(
            int index) {
          if (requestCookieMatchRuleBuilder_ == null) {
            return requestCookieMatchRule_.get(index);  } else {
            return requestCookieMatchRuleBuilder_.getMessageOrBuilder(index);
          }
        }
        /**
         * <code>repeated .appdynamics.pb.KeyValueMatch requestCookieMatchRule = 5;</code>
         */
        public java.util.List<? extends appdynamics.pb.TransactionMatchPointConfig.KeyValueMatchOrBuilder> 
             getRequestCookieMatchRuleOrBuilderList() {
          if (requestCookieMatchRuleBuilder_ != null) {
            return requestCookieMatchRuleBuilder_.getMessageOrBuilderList();
          } else {
            return java.util.Collections.unmodifiableList(requestCookieMatchRule_);
          }
        }
        /**
         * <code>repeated .appdynamics.pb.KeyValueMatch requestCookieMatchRule = 5;</code>
         */
        public appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch.Builder addRequestCookieMatchRuleBuilder() {
          return getRequestCookieMatchRuleFieldBuilder().addBuilder(
              appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch.getDefaultInstance());
        }
        /**
         * <code>repeated .appdynamics.pb.KeyValueMatch requestCookieMatchRule = 5;</code>
         */
        public appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch.Builder addRequestCookieMatchRuleBuilder(
            int index) {
          return getRequestCookieMatchRuleFieldBuilder().addBuilder(
              index, appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch.getDefaultInstance());
        }
        /**
         * <code>repeated .appdynamics.pb.KeyValueMatch requestCookieMatchRule = 5;</code>
         */
        public java.util.List<appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch.Builder> 
             getRequestCookieMatchRuleBuilderList() {
          return getRequestCookieMatchRuleFieldBuilder().getBuilderList();
        }
        private com.google.protobuf.RepeatedFieldBuilder<
            appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch, appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch.Builder, appdynamics.pb.TransactionMatchPointConfig.KeyValueMatchOrBuilder> 
            getRequestCookieMatchRuleFieldBuilder() {
          if (requestCookieMatchRuleBuilder_ == null) {
            requestCookieMatchRuleBuilder_ = new com.google.protobuf.RepeatedFieldBuilder<
                appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch, appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch.Builder, appdynamics.pb.TransactionMatchPointConfig.KeyValueMatchOrBuilder>(
                    requestCookieMatchRule_,
                    ((bitField0_ & 0x00000010) == 0x00000010),
                    getParentForChildren(),
                    isClean());
            requestCookieMatchRule_ = null;
          }
          return requestCookieMatchRuleBuilder_;
        }

        private java.util.List<appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch> sessionKeyMatchRule_ =
          java.util.Collections.emptyList();
        private void ensureSessionKeyMatchRuleIsMutable() {
          if (!((bitField0_ & 0x00000020) == 0x00000020)) {
            sessionKeyMatchRule_ = new java.util.ArrayList<appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch>(sessionKeyMatchRule_);
            bitField0_ |= 0x00000020;
           }
        }

        private com.google.protobuf.RepeatedFieldBuilder<
            appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch, appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch.Builder, appdynamics.pb.TransactionMatchPointConfig.KeyValueMatchOrBuilder> sessionKeyMatchRuleBuilder_;

        /**
         * <code>repeated .appdynamics.pb.KeyValueMatch sessionKeyMatchRule = 6;</code>
         */
        public java.util.List<appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch> getSessionKeyMatchRuleList() {
          if (sessionKeyMatchRuleBuilder_ == null) {
            return java.util.Collections.unmodifiableList(sessionKeyMatchRule_);
          } else {
            return sessionKeyMatchRuleBuilder_.getMessageList();
          }
        }
        /**
         * <code>repeated .appdynamics.pb.KeyValueMatch sessionKeyMatchRule = 6;</code>
         */
        public int getSessionKeyMatchRuleCount() {
          if (sessionKeyMatchRuleBuilder_ == null) {
            return sessionKeyMatchRule_.size();
          } else {
            return sessionKeyMatchRuleBuilder_.getCount();
          }
        }
        /**
         * <code>repeated .appdynamics.pb.KeyValueMatch sessionKeyMatchRule = 6;</code>
         */
        public appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch getSessionKeyMatchRule(int index) {
          if (sessionKeyMatchRuleBuilder_ == null) {
            return sessionKeyMatchRule_.get(index);
          } else {
            return sessionKeyMatchRuleBuilder_.getMessage(index);
          }
        }
        /**
         * <code>repeated .appdynamics.pb.KeyValueMatch sessionKeyMatchRule = 6;</code>
         */
        public Builder setSessionKeyMatchRule(
            int index, appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch value) {
          if (sessionKeyMatchRuleBuilder_ == null) {
            if (value == null) {
              throw new NullPointerException();
            }
            ensureSessionKeyMatchRuleIsMutable();
            sessionKeyMatchRule_.set(index, value);
            onChanged();
          } else {
            sessionKeyMatchRuleBuilder_.setMessage(index, value);
          }
          return this;
        }
        /**
         * <code>repeated .appdynamics.pb.KeyValueMatch sessionKeyMatchRule = 6;</code>
         */
        public Builder setSessionKeyMatchRule(
            int index, appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch.Builder builderForValue) {
          if (sessionKeyMatchRuleBuilder_ == null) {
            ensureSessionKeyMatchRuleIsMutable();
            sessionKeyMatchRule_.set(index, builderForValue.build());
            onChanged();
          } else {
            sessionKeyMatchRuleBuilder_.setMessage(index, builderForValue.build());
          }
          return this;
        }
        /**
         * <code>repeated .appdynamics.pb.KeyValueMatch sessionKeyMatchRule = 6;</code>
         */
        public Builder addSessionKeyMatchRule(appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch value) {
          if (sessionKeyMatchRuleBuilder_ == null) {
            if (value == null) {
              throw new NullPointerException();
            }
            ensureSessionKeyMatchRuleIsMutable();
            sessionKeyMatchRule_.add(value);
            onChanged();
          } else {
            sessionKeyMatchRuleBuilder_.addMessage(value);
          }
          return this;
        }
        /**
         * <code>repeated .appdynamics.pb.KeyValueMatch sessionKeyMatchRule = 6;</code>
         */
        public Builder addSessionKeyMatchRule(
            int index, appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch value) {
          if (sessionKeyMatchRuleBuilder_ == null) {
            if (value == null) {
              throw new NullPointerException();
            }
            ensureSessionKeyMatchRuleIsMutable();
            sessionKeyMatchRule_.add(index, value);
            onChanged();
          } else {
            sessionKeyMatchRuleBuilder_.addMessage(index, value);
          }
          return this;
        }
        /**
         * <code>repeated .appdynamics.pb.KeyValueMatch sessionKeyMatchRule = 6;</code>
         */
        public Builder addSessionKeyMatchRule(
            appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch.Builder builderForValue) {
          if (sessionKeyMatchRuleBuilder_ == null) {
            ensureSessionKeyMatchRuleIsMutable();
            sessionKeyMatchRule_.add(builderForValue.build());
            onChanged();
          } else {
            sessionKeyMatchRuleBuilder_.addMessage(builderForValue.build());
          }
          return this;
        }
        /**
         * <code>repeated .appdynamics.pb.KeyValueMatch sessionKeyMatchRule = 6;</code>
         */
        public Builder addSessionKeyMatchRule(
            int index, appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch.Builder builderForValue) {
          if (sessionKeyMatchRuleBuilder_ == null) {
            ensureSessionKeyMatchRuleIsMutable();
            sessionKeyMatchRule_.add(index, builderForValue.build());
            onChanged();
          } else {
            sessionKeyMatchRuleBuilder_.addMessage(index, builderForValue.build());
          }
          return this;
        }
        /**
         * <code>repeated .appdynamics.pb.KeyValueMatch sessionKeyMatchRule = 6;</code>
         */
        public Builder addAllSessionKeyMatchRule(
            java.lang.Iterable<? extends appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch> values) {
          if (sessionKeyMatchRuleBuilder_ == null) {
            ensureSessionKeyMatchRuleIsMutable();
            com.google.protobuf.AbstractMessageLite.Builder.addAll(
                values, sessionKeyMatchRule_);
            onChanged();
          } else {
            sessionKeyMatchRuleBuilder_.addAllMessages(values);
          }
          return this;
        }
        /**
         * <code>repeated .appdynamics.pb.KeyValueMatch sessionKeyMatchRule = 6;</code>
         */
        public Builder clearSessionKeyMatchRule() {
          if (sessionKeyMatchRuleBuilder_ == null) {
            sessionKeyMatchRule_ = java.util.Collections.emptyList();
            bitField0_ = (bitField0_ & ~0x00000020);
            onChanged();
          } else {
            sessionKeyMatchRuleBuilder_.clear();
          }
          return this;
        }
        /**
         * <code>repeated .appdynamics.pb.KeyValueMatch sessionKeyMatchRule = 6;</code>
         */
        public Builder removeSessionKeyMatchRule(int index) {
          if (sessionKeyMatchRuleBuilder_ == null) {
            ensureSessionKeyMatchRuleIsMutable();
            sessionKeyMatchRule_.remove(index);
            onChanged();
          } else {
            sessionKeyMatchRuleBuilder_.remove(index);
          }
          return this;
        }
        /**
         * <code>repeated .appdynamics.pb.KeyValueMatch sessionKeyMatchRule = 6;</code>
         */
        public appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch.Builder getSessionKeyMatchRuleBuilder(
            int index) {
          return getSessionKeyMatchRuleFieldBuilder().getBuilder(index);
        }
        /**
         * <code>repeated .appdynamics.pb.KeyValueMatch sessionKeyMatchRule = 6;</code>
         */
        public appdynamics.pb.TransactionMatchPointConfig.KeyValueMatchOrBuilder getSessionKeyMatchRuleOrBuilder(
            int index) {
          if (sessionKeyMatchRuleBuilder_ == null) {
            return sessionKeyMatchRule_.get(index);  } else {
            return sessionKeyMatchRuleBuilder_.getMessageOrBuilder(index);
          }
        }
        /**
         * <code>repeated .appdynamics.pb.KeyValueMatch sessionKeyMatchRule = 6;</code>
         */
        public java.util.List<? extends appdynamics.pb.TransactionMatchPointConfig.KeyValueMatchOrBuilder> 
             getSessionKeyMatchRuleOrBuilderList() {
          if (sessionKeyMatchRuleBuilder_ != null) {
            return sessionKeyMatchRuleBuilder_.getMessageOrBuilderList();
          } else {
            return java.util.Collections.unmodifiableList(sessionKeyMatchRule_);
          }
        }
        /**
         * <code>repeated .appdynamics.pb.KeyValueMatch sessionKeyMatchRule = 6;</code>
         */
        public appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch.Builder addSessionKeyMatchRuleBuilder() {
          return getSessionKeyMatchRuleFieldBuilder().addBuilder(
              appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch.getDefaultInstance());
        }
        /**
         * <code>repeated .appdynamics.pb.KeyValueMatch sessionKeyMatchRule = 6;</code>
         */
        public appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch.Builder addSessionKeyMatchRuleBuilder(
            int index) {
          return getSessionKeyMatchRuleFieldBuilder().addBuilder(
              index, appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch.getDefaultInstance());
        }
        /**
         * <code>repeated .appdynamics.pb.KeyValueMatch sessionKeyMatchRule = 6;</code>
         */
        public java.util.List<appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch.Builder> 
             getSessionKeyMatchRuleBuilderList() {
          return getSessionKeyMatchRuleFieldBuilder().getBuilderList();
        }
        private com.google.protobuf.RepeatedFieldBuilder<
            appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch, appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch.Builder, appdynamics.pb.TransactionMatchPointConfig.KeyValueMatchOrBuilder> 
            getSessionKeyMatchRuleFieldBuilder() {
          if (sessionKeyMatchRuleBuilder_ == null) {
            sessionKeyMatchRuleBuilder_ = new com.google.protobuf.RepeatedFieldBuilder<
                appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch, appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch.Builder, appdynamics.pb.TransactionMatchPointConfig.KeyValueMatchOrBuilder>(
                    sessionKeyMatchRule_,
                    ((bitField0_ & 0x00000020) == 0x00000020),
                    getParentForChildren(),
                    isClean());
            sessionKeyMatchRule_ = null;
          }
          return sessionKeyMatchRuleBuilder_;
        }

        private appdynamics.pb.Common.StringMatchCondition requestURIMatchRule_ = appdynamics.pb.Common.StringMatchCondition.getDefaultInstance();
        private com.google.protobuf.SingleFieldBuilder<
            appdynamics.pb.Common.StringMatchCondition, appdynamics.pb.Common.StringMatchCondition.Builder, appdynamics.pb.Common.StringMatchConditionOrBuilder> requestURIMatchRuleBuilder_;
        /**
         * <code>optional .appdynamics.pb.StringMatchCondition requestURIMatchRule = 7;</code>
         */
        public boolean hasRequestURIMatchRule() {
          return ((bitField0_ & 0x00000040) == 0x00000040);
        }
        /**
         * <code>optional .appdynamics.pb.StringMatchCondition requestURIMatchRule = 7;</code>
         */
        public appdynamics.pb.Common.StringMatchCondition getRequestURIMatchRule() {
          if (requestURIMatchRuleBuilder_ == null) {
            return requestURIMatchRule_;
          } else {
            return requestURIMatchRuleBuilder_.getMessage();
          }
        }
        /**
         * <code>optional .appdynamics.pb.StringMatchCondition requestURIMatchRule = 7;</code>
         */
        public Builder setRequestURIMatchRule(appdynamics.pb.Common.StringMatchCondition value) {
          if (requestURIMatchRuleBuilder_ == null) {
            if (value == null) {
              throw new NullPointerException();
            }
            requestURIMatchRule_ = value;
            onChanged();
          } else {
            requestURIMatchRuleBuilder_.setMessage(value);
          }
          bitField0_ |= 0x00000040;
          return this;
        }
        /**
         * <code>optional .appdynamics.pb.StringMatchCondition requestURIMatchRule = 7;</code>
         */
        public Builder setRequestURIMatchRule(
            appdynamics.pb.Common.StringMatchCondition.Builder builderForValue) {
          if (requestURIMatchRuleBuilder_ == null) {
            requestURIMatchRule_ = builderForValue.build();
            onChanged();
          } else {
            requestURIMatchRuleBuilder_.setMessage(builderForValue.build());
          }
          bitField0_ |= 0x00000040;
          return this;
        }
        /**
         * <code>optional .appdynamics.pb.StringMatchCondition requestURIMatchRule = 7;</code>
         */
        public Builder mergeRequestURIMatchRule(appdynamics.pb.Common.StringMatchCondition value) {
          if (requestURIMatchRuleBuilder_ == null) {
            if (((bitField0_ & 0x00000040) == 0x00000040) &&
                requestURIMatchRule_ != appdynamics.pb.Common.StringMatchCondition.getDefaultInstance()) {
              requestURIMatchRule_ =
                appdynamics.pb.Common.StringMatchCondition.newBuilder(requestURIMatchRule_).mergeFrom(value).buildPartial();
            } else {
              requestURIMatchRule_ = value;
            }
            onChanged();
          } else {
            requestURIMatchRuleBuilder_.mergeFrom(value);
          }
          bitField0_ |= 0x00000040;
          return this;
        }
        /**
         * <code>optional .appdynamics.pb.StringMatchCondition requestURIMatchRule = 7;</code>
         */
        public Builder clearRequestURIMatchRule() {
          if (requestURIMatchRuleBuilder_ == null) {
            requestURIMatchRule_ = appdynamics.pb.Common.StringMatchCondition.getDefaultInstance();
            onChanged();
          } else {
            requestURIMatchRuleBuilder_.clear();
          }
          bitField0_ = (bitField0_ & ~0x00000040);
          return this;
        }
        /**
         * <code>optional .appdynamics.pb.StringMatchCondition requestURIMatchRule = 7;</code>
         */
        public appdynamics.pb.Common.StringMatchCondition.Builder getRequestURIMatchRuleBuilder() {
          bitField0_ |= 0x00000040;
          onChanged();
          return getRequestURIMatchRuleFieldBuilder().getBuilder();
        }
        /**
         * <code>optional .appdynamics.pb.StringMatchCondition requestURIMatchRule = 7;</code>
         */
        public appdynamics.pb.Common.StringMatchConditionOrBuilder getRequestURIMatchRuleOrBuilder() {
          if (requestURIMatchRuleBuilder_ != null) {
            return requestURIMatchRuleBuilder_.getMessageOrBuilder();
          } else {
            return requestURIMatchRule_;
          }
        }
        /**
         * <code>optional .appdynamics.pb.StringMatchCondition requestURIMatchRule = 7;</code>
         */
        private com.google.protobuf.SingleFieldBuilder<
            appdynamics.pb.Common.StringMatchCondition, appdynamics.pb.Common.StringMatchCondition.Builder, appdynamics.pb.Common.StringMatchConditionOrBuilder> 
            getRequestURIMatchRuleFieldBuilder() {
          if (requestURIMatchRuleBuilder_ == null) {
            requestURIMatchRuleBuilder_ = new com.google.protobuf.SingleFieldBuilder<
                appdynamics.pb.Common.StringMatchCondition, appdynamics.pb.Common.StringMatchCondition.Builder, appdynamics.pb.Common.StringMatchConditionOrBuilder>(
                    getRequestURIMatchRule(),
                    getParentForChildren(),
                    isClean());
            requestURIMatchRule_ = null;
          }
          return requestURIMatchRuleBuilder_;
        }

        private appdynamics.pb.TransactionMatchPointConfig.HTTPMethod method_ = appdynamics.pb.TransactionMatchPointConfig.HTTPMethod.GET;
        /**
         * <code>optional .appdynamics.pb.HTTPMethod method = 8;</code>
         */
        public boolean hasMethod() {
          return ((bitField0_ & 0x00000080) == 0x00000080);
        }
        /**
         * <code>optional .appdynamics.pb.HTTPMethod method = 8;</code>
         */
        public appdynamics.pb.TransactionMatchPointConfig.HTTPMethod getMethod() {
          return method_;
        }
        /**
         * <code>optional .appdynamics.pb.HTTPMethod method = 8;</code>
         */
        public Builder setMethod(appdynamics.pb.TransactionMatchPointConfig.HTTPMethod value) {
          if (value == null) {
            throw new NullPointerException();
          }
          bitField0_ |= 0x00000080;
          method_ = value;
          onChanged();
          return this;
        }
        /**
         * <code>optional .appdynamics.pb.HTTPMethod method = 8;</code>
         */
        public Builder clearMethod() {
          bitField0_ = (bitField0_ & ~0x00000080);
          method_ = appdynamics.pb.TransactionMatchPointConfig.HTTPMethod.GET;
          onChanged();
          return this;
        }

        private appdynamics.pb.Common.StringMatchCondition host_ = appdynamics.pb.Common.StringMatchCondition.getDefaultInstance();
        private com.google.protobuf.SingleFieldBuilder<
            appdynamics.pb.Common.StringMatchCondition, appdynamics.pb.Common.StringMatchCondition.Builder, appdynamics.pb.Common.StringMatchConditionOrBuilder> hostBuilder_;
        /**
         * <code>optional .appdynamics.pb.StringMatchCondition host = 9;</code>
         */
        public boolean hasHost() {
          return ((bitField0_ & 0x00000100) == 0x00000100);
        }
        /**
         * <code>optional .appdynamics.pb.StringMatchCondition host = 9;</code>
         */
        public appdynamics.pb.Common.StringMatchCondition getHost() {
          if (hostBuilder_ == null) {
            return host_;
          } else {
            return hostBuilder_.getMessage();
          }
        }
        /**
         * <code>optional .appdynamics.pb.StringMatchCondition host = 9;</code>
         */
        public Builder setHost(appdynamics.pb.Common.StringMatchCondition value) {
          if (hostBuilder_ == null) {
            if (value == null) {
              throw new NullPointerException();
            }
            host_ = value;
            onChanged();
          } else {
            hostBuilder_.setMessage(value);
          }
          bitField0_ |= 0x00000100;
          return this;
        }
        /**
         * <code>optional .appdynamics.pb.StringMatchCondition host = 9;</code>
         */
        public Builder setHost(
            appdynamics.pb.Common.StringMatchCondition.Builder builderForValue) {
          if (hostBuilder_ == null) {
            host_ = builderForValue.build();
            onChanged();
          } else {
            hostBuilder_.setMessage(builderForValue.build());
          }
          bitField0_ |= 0x00000100;
          return this;
        }
        /**
         * <code>optional .appdynamics.pb.StringMatchCondition host = 9;</code>
         */
        public Builder mergeHost(appdynamics.pb.Common.StringMatchCondition value) {
          if (hostBuilder_ == null) {
            if (((bitField0_ & 0x00000100) == 0x00000100) &&
                host_ != appdynamics.pb.Common.StringMatchCondition.getDefaultInstance()) {
              host_ =
                appdynamics.pb.Common.StringMatchCondition.newBuilder(host_).mergeFrom(value).buildPartial();
            } else {
              host_ = value;
            }
            onChanged();
          } else {
            hostBuilder_.mergeFrom(value);
          }
          bitField0_ |= 0x00000100;
          return this;
        }
        /**
         * <code>optional .appdynamics.pb.StringMatchCondition host = 9;</code>
         */
        public Builder clearHost() {
          if (hostBuilder_ == null) {
            host_ = appdynamics.pb.Common.StringMatchCondition.getDefaultInstance();
            onChanged();
          } else {
            hostBuilder_.clear();
          }
          bitField0_ = (bitField0_ & ~0x00000100);
          return this;
        }
        /**
         * <code>optional .appdynamics.pb.StringMatchCondition host = 9;</code>
         */
        public appdynamics.pb.Common.StringMatchCondition.Builder getHostBuilder() {
          bitField0_ |= 0x00000100;
          onChanged();
          return getHostFieldBuilder().getBuilder();
        }
        /**
         * <code>optional .appdynamics.pb.StringMatchCondition host = 9;</code>
         */
        public appdynamics.pb.Common.StringMatchConditionOrBuilder getHostOrBuilder() {
          if (hostBuilder_ != null) {
            return hostBuilder_.getMessageOrBuilder();
          } else {
            return host_;
          }
        }
        /**
         * <code>optional .appdynamics.pb.StringMatchCondition host = 9;</code>
         */
        private com.google.protobuf.SingleFieldBuilder<
            appdynamics.pb.Common.StringMatchCondition, appdynamics.pb.Common.StringMatchCondition.Builder, appdynamics.pb.Common.StringMatchConditionOrBuilder> 
            getHostFieldBuilder() {
          if (hostBuilder_ == null) {
            hostBuilder_ = new com.google.protobuf.SingleFieldBuilder<
                appdynamics.pb.Common.StringMatchCondition, appdynamics.pb.Common.StringMatchCondition.Builder, appdynamics.pb.Common.StringMatchConditionOrBuilder>(
                    getHost(),
                    getParentForChildren(),
                    isClean());
            host_ = null;
          }
          return hostBuilder_;
        }

        private appdynamics.pb.Common.StringMatchCondition port_ = appdynamics.pb.Common.StringMatchCondition.getDefaultInstance();
        private com.google.protobuf.SingleFieldBuilder<
            appdynamics.pb.Common.StringMatchCondition, appdynamics.pb.Common.StringMatchCondition.Builder, appdynamics.pb.Common.StringMatchConditionOrBuilder> portBuilder_;
        /**
         * <code>optional .appdynamics.pb.StringMatchCondition port = 10;</code>
         */
        public boolean hasPort() {
          return ((bitField0_ & 0x00000200) == 0x00000200);
        }
        /**
         * <code>optional .appdynamics.pb.StringMatchCondition port = 10;</code>
         */
        public appdynamics.pb.Common.StringMatchCondition getPort() {
          if (portBuilder_ == null) {
            return port_;
          } else {
            return portBuilder_.getMessage();
          }
        }
        /**
         * <code>optional .appdynamics.pb.StringMatchCondition port = 10;</code>
         */
        public Builder setPort(appdynamics.pb.Common.StringMatchCondition value) {
          if (portBuilder_ == null) {
            if (value == null) {
              throw new NullPointerException();
            }
            port_ = value;
            onChanged();
          } else {
            portBuilder_.setMessage(value);
          }
          bitField0_ |= 0x00000200;
          return this;
        }
        /**
         * <code>optional .appdynamics.pb.StringMatchCondition port = 10;</code>
         */
        public Builder setPort(
            appdynamics.pb.Common.StringMatchCondition.Builder builderForValue) {
          if (portBuilder_ == null) {
            port_ = builderForValue.build();
            onChanged();
          } else {
            portBuilder_.setMessage(builderForValue.build());
          }
          bitField0_ |= 0x00000200;
          return this;
        }
        /**
         * <code>optional .appdynamics.pb.StringMatchCondition port = 10;</code>
         */
        public Builder mergePort(appdynamics.pb.Common.StringMatchCondition value) {
          if (portBuilder_ == null) {
            if (((bitField0_ & 0x00000200) == 0x00000200) &&
                port_ != appdynamics.pb.Common.StringMatchCondition.getDefaultInstance()) {
              port_ =
                appdynamics.pb.Common.StringMatchCondition.newBuilder(port_).mergeFrom(value).buildPartial();
            } else {
              port_ = value;
            }
            onChanged();
          } else {
            portBuilder_.mergeFrom(value);
          }
          bitField0_ |= 0x00000200;
          return this;
        }
        /**
         * <code>optional .appdynamics.pb.StringMatchCondition port = 10;</code>
         */
        public Builder clearPort() {
          if (portBuilder_ == null) {
            port_ = appdynamics.pb.Common.StringMatchCondition.getDefaultInstance();
            onChanged();
          } else {
            portBuilder_.clear();
          }
          bitField0_ = (bitField0_ & ~0x00000200);
          return this;
        }
        /**
         * <code>optional .appdynamics.pb.StringMatchCondition port = 10;</code>
         */
        public appdynamics.pb.Common.StringMatchCondition.Builder getPortBuilder() {
          bitField0_ |= 0x00000200;
          onChanged();
          return getPortFieldBuilder().getBuilder();
        }
        /**
         * <code>optional .appdynamics.pb.StringMatchCondition port = 10;</code>
         */
        public appdynamics.pb.Common.StringMatchConditionOrBuilder getPortOrBuilder() {
          if (portBuilder_ != null) {
            return portBuilder_.getMessageOrBuilder();
          } else {
            return port_;
          }
        }
        /**
         * <code>optional .appdynamics.pb.StringMatchCondition port = 10;</code>
         */
        private com.google.protobuf.SingleFieldBuilder<
            appdynamics.pb.Common.StringMatchCondition, appdynamics.pb.Common.StringMatchCondition.Builder, appdynamics.pb.Common.StringMatchConditionOrBuilder> 
            getPortFieldBuilder() {
          if (portBuilder_ == null) {
            portBuilder_ = new com.google.protobuf.SingleFieldBuilder<
                appdynamics.pb.Common.StringMatchCondition, appdynamics.pb.Common.StringMatchCondition.Builder, appdynamics.pb.Common.StringMatchConditionOrBuilder>(
                    getPort(),
                    getParentForChildren(),
                    isClean());
            port_ = null;
          }
          return portBuilder_;
        }

        private java.util.List<appdynamics.pb.Common.NameValuePair> properties_ =
          java.util.Collections.emptyList();
        private void ensurePropertiesIsMutable() {
          if (!((bitField0_ & 0x00000400) == 0x00000400)) {
            properties_ = new java.util.ArrayList<appdynamics.pb.Common.NameValuePair>(properties_);
            bitField0_ |= 0x00000400;
           }
        }

        private com.google.protobuf.RepeatedFieldBuilder<
            appdynamics.pb.Common.NameValuePair, appdynamics.pb.Common.NameValuePair.Builder, appdynamics.pb.Common.NameValuePairOrBuilder> propertiesBuilder_;

        /**
         * <code>repeated .appdynamics.pb.NameValuePair properties = 11;</code>
         */
        public java.util.List<appdynamics.pb.Common.NameValuePair> getPropertiesList() {
          if (propertiesBuilder_ == null) {
            return java.util.Collections.unmodifiableList(properties_);
          } else {
            return propertiesBuilder_.getMessageList();
          }
        }
        /**
         * <code>repeated .appdynamics.pb.NameValuePair properties = 11;</code>
         */
        public int getPropertiesCount() {
          if (propertiesBuilder_ == null) {
            return properties_.size();
          } else {
            return propertiesBuilder_.getCount();
          }
        }
        /**
         * <code>repeated .appdynamics.pb.NameValuePair properties = 11;</code>
         */
        public appdynamics.pb.Common.NameValuePair getProperties(int index) {
          if (propertiesBuilder_ == null) {
            return properties_.get(index);
          } else {
            return propertiesBuilder_.getMessage(index);
          }
        }
        /**
         * <code>repeated .appdynamics.pb.NameValuePair properties = 11;</code>
         */
        public Builder setProperties(
            int index, appdynamics.pb.Common.NameValuePair value) {
          if (propertiesBuilder_ == null) {
            if (value == null) {
              throw new NullPointerException();
            }
            ensurePropertiesIsMutable();
            properties_.set(index, value);
            onChanged();
          } else {
            propertiesBuilder_.setMessage(index, value);
          }
          return this;
        }
        /**
         * <code>repeated .appdynamics.pb.NameValuePair properties = 11;</code>
         */
        public Builder setProperties(
            int index, appdynamics.pb.Common.NameValuePair.Builder builderForValue) {
          if (propertiesBuilder_ == null) {
            ensurePropertiesIsMutable();
            properties_.set(index, builderForValue.build());
            onChanged();
          } else {
            propertiesBuilder_.setMessage(index, builderForValue.build());
          }
          return this;
        }
        /**
         * <code>repeated .appdynamics.pb.NameValuePair properties = 11;</code>
         */
        public Builder addProperties(appdynamics.pb.Common.NameValuePair value) {
          if (propertiesBuilder_ == null) {
            if (value == null) {
              throw new NullPointerException();
            }
            ensurePropertiesIsMutable();
            properties_.add(value);
            onChanged();
          } else {
            propertiesBuilder_.addMessage(value);
          }
          return this;
        }
        /**
         * <code>repeated .appdynamics.pb.NameValuePair properties = 11;</code>
         */
        public Builder addProperties(
            int index, appdynamics.pb.Common.NameValuePair value) {
          if (propertiesBuilder_ == null) {
            if (value == null) {
              throw new NullPointerException();
            }
            ensurePropertiesIsMutable();
            properties_.add(index, value);
            onChanged();
          } else {
            propertiesBuilder_.addMessage(index, value);
          }
          return this;
        }
        /**
         * <code>repeated .appdynamics.pb.NameValuePair properties = 11;</code>
         */
        public Builder addProperties(
            appdynamics.pb.Common.NameValuePair.Builder builderForValue) {
          if (propertiesBuilder_ == null) {
            ensurePropertiesIsMutable();
            properties_.add(builderForValue.build());
            onChanged();
          } else {
            propertiesBuilder_.addMessage(builderForValue.build());
          }
          return this;
        }
        /**
         * <code>repeated .appdynamics.pb.NameValuePair properties = 11;</code>
         */
        public Builder addProperties(
            int index, appdynamics.pb.Common.NameValuePair.Builder builderForValue) {
          if (propertiesBuilder_ == null) {
            ensurePropertiesIsMutable();
            properties_.add(index, builderForValue.build());
            onChanged();
          } else {
            propertiesBuilder_.addMessage(index, builderForValue.build());
          }
          return this;
        }
        /**
         * <code>repeated .appdynamics.pb.NameValuePair properties = 11;</code>
         */
        public Builder addAllProperties(
            java.lang.Iterable<? extends appdynamics.pb.Common.NameValuePair> values) {
          if (propertiesBuilder_ == null) {
            ensurePropertiesIsMutable();
            com.google.protobuf.AbstractMessageLite.Builder.addAll(
                values, properties_);
            onChanged();
          } else {
            propertiesBuilder_.addAllMessages(values);
          }
          return this;
        }
        /**
         * <code>repeated .appdynamics.pb.NameValuePair properties = 11;</code>
         */
        public Builder clearProperties() {
          if (propertiesBuilder_ == null) {
            properties_ = java.util.Collections.emptyList();
            bitField0_ = (bitField0_ & ~0x00000400);
            onChanged();
          } else {
            propertiesBuilder_.clear();
          }
          return this;
        }
        /**
         * <code>repeated .appdynamics.pb.NameValuePair properties = 11;</code>
         */
        public Builder removeProperties(int index) {
          if (propertiesBuilder_ == null) {
            ensurePropertiesIsMutable();
            properties_.remove(index);
            onChanged();
          } else {
            propertiesBuilder_.remove(index);
          }
          return this;
        }
        /**
         * <code>repeated .appdynamics.pb.NameValuePair properties = 11;</code>
         */
        public appdynamics.pb.Common.NameValuePair.Builder getPropertiesBuilder(
            int index) {
          return getPropertiesFieldBuilder().getBuilder(index);
        }
        /**
         * <code>repeated .appdynamics.pb.NameValuePair properties = 11;</code>
         */
        public appdynamics.pb.Common.NameValuePairOrBuilder getPropertiesOrBuilder(
            int index) {
          if (propertiesBuilder_ == null) {
            return properties_.get(index);  } else {
            return propertiesBuilder_.getMessageOrBuilder(index);
          }
        }
        /**
         * <code>repeated .appdynamics.pb.NameValuePair properties = 11;</code>
         */
        public java.util.List<? extends appdynamics.pb.Common.NameValuePairOrBuilder> 
             getPropertiesOrBuilderList() {
          if (propertiesBuilder_ != null) {
            return propertiesBuilder_.getMessageOrBuilderList();
          } else {
            return java.util.Collections.unmodifiableList(properties_);
          }
        }
        /**
         * <code>repeated .appdynamics.pb.NameValuePair properties = 11;</code>
         */
        public appdynamics.pb.Common.NameValuePair.Builder addPropertiesBuilder() {
          return getPropertiesFieldBuilder().addBuilder(
              appdynamics.pb.Common.NameValuePair.getDefaultInstance());
        }
        /**
         * <code>repeated .appdynamics.pb.NameValuePair properties = 11;</code>
         */
        public appdynamics.pb.Common.NameValuePair.Builder addPropertiesBuilder(
            int index) {
          return getPropertiesFieldBuilder().addBuilder(
              index, appdynamics.pb.Common.NameValuePair.getDefaultInstance());
        }
        /**
         * <code>repeated .appdynamics.pb.NameValuePair properties = 11;</code>
         */
        public java.util.List<appdynamics.pb.Common.NameValuePair.Builder> 
             getPropertiesBuilderList() {
          return getPropertiesFieldBuilder().getBuilderList();
        }
        private com.google.protobuf.RepeatedFieldBuilder<
            appdynamics.pb.Common.NameValuePair, appdynamics.pb.Common.NameValuePair.Builder, appdynamics.pb.Common.NameValuePairOrBuilder> 
            getPropertiesFieldBuilder() {
          if (propertiesBuilder_ == null) {
            propertiesBuilder_ = new com.google.protobuf.RepeatedFieldBuilder<
                appdynamics.pb.Common.NameValuePair, appdynamics.pb.Common.NameValuePair.Builder, appdynamics.pb.Common.NameValuePairOrBuilder>(
                    properties_,
                    ((bitField0_ & 0x00000400) == 0x00000400),
                    getParentForChildren(),
                    isClean());
            properties_ = null;
          }
          return propertiesBuilder_;
        }

        // @@protoc_insertion_point(builder_scope:appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule)
      }

      static {
        defaultInstance = new HTTPMatchRule(true);
        defaultInstance.initFields();
      }

      // @@protoc_insertion_point(class_scope:appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule)
    }

    public interface MVCMatchRuleOrBuilder extends
        // @@protoc_insertion_point(interface_extends:appdynamics.pb.EntryPointMatchCondition.MVCMatchRule)
        com.google.protobuf.MessageOrBuilder {

      /**
       * <code>optional .appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule extendedRule = 1;</code>
       */
      boolean hasExtendedRule();
      /**
       * <code>optional .appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule extendedRule = 1;</code>
       */
      appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule getExtendedRule();
      /**
       * <code>optional .appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule extendedRule = 1;</code>
       */
      appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRuleOrBuilder getExtendedRuleOrBuilder();

      /**
       * <code>optional bool isExtended = 2;</code>
       */
      boolean hasIsExtended();
      /**
       * <code>optional bool isExtended = 2;</code>
       */
      boolean getIsExtended();

      /**
       * <code>optional .appdynamics.pb.StringMatchCondition controllerConfig = 3;</code>
       */
      boolean hasControllerConfig();
      /**
       * <code>optional .appdynamics.pb.StringMatchCondition controllerConfig = 3;</code>
       */
      appdynamics.pb.Common.StringMatchCondition getControllerConfig();
      /**
       * <code>optional .appdynamics.pb.StringMatchCondition controllerConfig = 3;</code>
       */
      appdynamics.pb.Common.StringMatchConditionOrBuilder getControllerConfigOrBuilder();
    }
    /**
     * Protobuf type {@code appdynamics.pb.EntryPointMatchCondition.MVCMatchRule}
     */
    public static final class MVCMatchRule extends
        com.google.protobuf.GeneratedMessage implements
        // @@protoc_insertion_point(message_implements:appdynamics.pb.EntryPointMatchCondition.MVCMatchRule)
        MVCMatchRuleOrBuilder {
      // Use MVCMatchRule.newBuilder() to construct.
      private MVCMatchRule(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
      }
      private MVCMatchRule(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

      private static final MVCMatchRule defaultInstance;
      public static MVCMatchRule getDefaultInstance() {
        return defaultInstance;
      }

      public MVCMatchRule getDefaultInstanceForType() {
        return defaultInstance;
      }

      private final com.google.protobuf.UnknownFieldSet unknownFields;
      @java.lang.Override
      public final com.google.protobuf.UnknownFieldSet
          getUnknownFields() {
        return this.unknownFields;
      }
      private MVCMatchRule(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        initFields();
        int mutable_bitField0_ = 0;
        com.google.protobuf.UnknownFieldSet.Builder unknownFields =
            com.google.protobuf.UnknownFieldSet.newBuilder();
        try {
          boolean done = false;
          while (!done) {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                if (!parseUnknownField(input, unknownFields,
                                       extensionRegistry, tag)) {
                  done = true;
                }
                break;
              }
              case 10: {
                appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule.Builder subBuilder = null;
                if (((bitField0_ & 0x00000001) == 0x00000001)) {
                  subBuilder = extendedRule_.toBuilder();
                }
                extendedRule_ = input.readMessage(appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule.PARSER, extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(extendedRule_);
                  extendedRule_ = subBuilder.buildPartial();
                }
                bitField0_ |= 0x00000001;
                break;
              }
              case 16: {
                bitField0_ |= 0x00000002;
                isExtended_ = input.readBool();
                break;
              }
              case 26: {
                appdynamics.pb.Common.StringMatchCondition.Builder subBuilder = null;
                if (((bitField0_ & 0x00000004) == 0x00000004)) {
                  subBuilder = controllerConfig_.toBuilder();
                }
                controllerConfig_ = input.readMessage(appdynamics.pb.Common.StringMatchCondition.PARSER, extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(controllerConfig_);
                  controllerConfig_ = subBuilder.buildPartial();
                }
                bitField0_ |= 0x00000004;
                break;
              }
            }
          }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
          throw new com.google.protobuf.InvalidProtocolBufferException(
              e.getMessage()).setUnfinishedMessage(this);
        } finally {
          this.unknownFields = unknownFields.build();
          makeExtensionsImmutable();
        }
      }
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return appdynamics.pb.TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_MVCMatchRule_descriptor;
      }

      protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return appdynamics.pb.TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_MVCMatchRule_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.MVCMatchRule.class, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.MVCMatchRule.Builder.class);
      }

      public static com.google.protobuf.Parser<MVCMatchRule> PARSER =
          new com.google.protobuf.AbstractParser<MVCMatchRule>() {
        public MVCMatchRule parsePartialFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
          return new MVCMatchRule(input, extensionRegistry);
        }
      };

      @java.lang.Override
      public com.google.protobuf.Parser<MVCMatchRule> getParserForType() {
        return PARSER;
      }

      private int bitField0_;
      public static final int EXTENDEDRULE_FIELD_NUMBER = 1;
      private appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule extendedRule_;
      /**
       * <code>optional .appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule extendedRule = 1;</code>
       */
      public boolean hasExtendedRule() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * <code>optional .appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule extendedRule = 1;</code>
       */
      public appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule getExtendedRule() {
        return extendedRule_;
      }
      /**
       * <code>optional .appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule extendedRule = 1;</code>
       */
      public appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRuleOrBuilder getExtendedRuleOrBuilder() {
        return extendedRule_;
      }

      public static final int ISEXTENDED_FIELD_NUMBER = 2;
      private boolean isExtended_;
      /**
       * <code>optional bool isExtended = 2;</code>
       */
      public boolean hasIsExtended() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * <code>optional bool isExtended = 2;</code>
       */
      public boolean getIsExtended() {
        return isExtended_;
      }

      public static final int CONTROLLERCONFIG_FIELD_NUMBER = 3;
      private appdynamics.pb.Common.StringMatchCondition controllerConfig_;
      /**
       * <code>optional .appdynamics.pb.StringMatchCondition controllerConfig = 3;</code>
       */
      public boolean hasControllerConfig() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      /**
       * <code>optional .appdynamics.pb.StringMatchCondition controllerConfig = 3;</code>
       */
      public appdynamics.pb.Common.StringMatchCondition getControllerConfig() {
        return controllerConfig_;
      }
      /**
       * <code>optional .appdynamics.pb.StringMatchCondition controllerConfig = 3;</code>
       */
      public appdynamics.pb.Common.StringMatchConditionOrBuilder getControllerConfigOrBuilder() {
        return controllerConfig_;
      }

      private void initFields() {
        extendedRule_ = appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule.getDefaultInstance();
        isExtended_ = false;
        controllerConfig_ = appdynamics.pb.Common.StringMatchCondition.getDefaultInstance();
      }
      private byte memoizedIsInitialized = -1;
      public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
      }

      public void writeTo(com.google.protobuf.CodedOutputStream output)
                          throws java.io.IOException {
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          output.writeMessage(1, extendedRule_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          output.writeBool(2, isExtended_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
          output.writeMessage(3, controllerConfig_);
        }
        getUnknownFields().writeTo(output);
      }

      private int memoizedSerializedSize = -1;
      public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          size += com.google.protobuf.CodedOutputStream
            .computeMessageSize(1, extendedRule_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          size += com.google.protobuf.CodedOutputStream
            .computeBoolSize(2, isExtended_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
          size += com.google.protobuf.CodedOutputStream
            .computeMessageSize(3, controllerConfig_);
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
      }

      private static final long serialVersionUID = 0L;
      @java.lang.Override
      protected java.lang.Object writeReplace()
          throws java.io.ObjectStreamException {
        return super.writeReplace();
      }

      public static appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.MVCMatchRule parseFrom(
          com.google.protobuf.ByteString data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }
      public static appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.MVCMatchRule parseFrom(
          com.google.protobuf.ByteString data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      public static appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.MVCMatchRule parseFrom(byte[] data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }
      public static appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.MVCMatchRule parseFrom(
          byte[] data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      public static appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.MVCMatchRule parseFrom(java.io.InputStream input)
          throws java.io.IOException {
        return PARSER.parseFrom(input);
      }
      public static appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.MVCMatchRule parseFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return PARSER.parseFrom(input, extensionRegistry);
      }
      public static appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.MVCMatchRule parseDelimitedFrom(java.io.InputStream input)
          throws java.io.IOException {
        return PARSER.parseDelimitedFrom(input);
      }
      public static appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.MVCMatchRule parseDelimitedFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
      }
      public static appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.MVCMatchRule parseFrom(
          com.google.protobuf.CodedInputStream input)
          throws java.io.IOException {
        return PARSER.parseFrom(input);
      }
      public static appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.MVCMatchRule parseFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return PARSER.parseFrom(input, extensionRegistry);
      }

      public static Builder newBuilder() { return Builder.create(); }
      public Builder newBuilderForType() { return newBuilder(); }
      public static Builder newBuilder(appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.MVCMatchRule prototype) {
        return newBuilder().mergeFrom(prototype);
      }
      public Builder toBuilder() { return newBuilder(this); }

      @java.lang.Override
      protected Builder newBuilderForType(
          com.google.protobuf.GeneratedMessage.BuilderParent parent) {
        Builder builder = new Builder(parent);
        return builder;
      }
      /**
       * Protobuf type {@code appdynamics.pb.EntryPointMatchCondition.MVCMatchRule}
       */
      public static final class Builder extends
          com.google.protobuf.GeneratedMessage.Builder<Builder> implements
          // @@protoc_insertion_point(builder_implements:appdynamics.pb.EntryPointMatchCondition.MVCMatchRule)
          appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.MVCMatchRuleOrBuilder {
        public static final com.google.protobuf.Descriptors.Descriptor
            getDescriptor() {
          return appdynamics.pb.TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_MVCMatchRule_descriptor;
        }

        protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
            internalGetFieldAccessorTable() {
          return appdynamics.pb.TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_MVCMatchRule_fieldAccessorTable
              .ensureFieldAccessorsInitialized(
                  appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.MVCMatchRule.class, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.MVCMatchRule.Builder.class);
        }

        // Construct using appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.MVCMatchRule.newBuilder()
        private Builder() {
          maybeForceBuilderInitialization();
        }

        private Builder(
            com.google.protobuf.GeneratedMessage.BuilderParent parent) {
          super(parent);
          maybeForceBuilderInitialization();
        }
        private void maybeForceBuilderInitialization() {
          if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
            getExtendedRuleFieldBuilder();
            getControllerConfigFieldBuilder();
          }
        }
        private static Builder create() {
          return new Builder();
        }

        public Builder clear() {
          super.clear();
          if (extendedRuleBuilder_ == null) {
            extendedRule_ = appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule.getDefaultInstance();
          } else {
            extendedRuleBuilder_.clear();
          }
          bitField0_ = (bitField0_ & ~0x00000001);
          isExtended_ = false;
          bitField0_ = (bitField0_ & ~0x00000002);
          if (controllerConfigBuilder_ == null) {
            controllerConfig_ = appdynamics.pb.Common.StringMatchCondition.getDefaultInstance();
          } else {
            controllerConfigBuilder_.clear();
          }
          bitField0_ = (bitField0_ & ~0x00000004);
          return this;
        }

        public Builder clone() {
          return create().mergeFrom(buildPartial());
        }

        public com.google.protobuf.Descriptors.Descriptor
            getDescriptorForType() {
          return appdynamics.pb.TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_MVCMatchRule_descriptor;
        }

        public appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.MVCMatchRule getDefaultInstanceForType() {
          return appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.MVCMatchRule.getDefaultInstance();
        }

        public appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.MVCMatchRule build() {
          appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.MVCMatchRule result = buildPartial();
          if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
          }
          return result;
        }

        public appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.MVCMatchRule buildPartial() {
          appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.MVCMatchRule result = new appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.MVCMatchRule(this);
          int from_bitField0_ = bitField0_;
          int to_bitField0_ = 0;
          if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
            to_bitField0_ |= 0x00000001;
          }
          if (extendedRuleBuilder_ == null) {
            result.extendedRule_ = extendedRule_;
          } else {
            result.extendedRule_ = extendedRuleBuilder_.build();
          }
          if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
            to_bitField0_ |= 0x00000002;
          }
          result.isExtended_ = isExtended_;
          if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
            to_bitField0_ |= 0x00000004;
          }
          if (controllerConfigBuilder_ == null) {
            result.controllerConfig_ = controllerConfig_;
          } else {
            result.controllerConfig_ = controllerConfigBuilder_.build();
          }
          result.bitField0_ = to_bitField0_;
          onBuilt();
          return result;
        }

        public Builder mergeFrom(com.google.protobuf.Message other) {
          if (other instanceof appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.MVCMatchRule) {
            return mergeFrom((appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.MVCMatchRule)other);
          } else {
            super.mergeFrom(other);
            return this;
          }
        }

        public Builder mergeFrom(appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.MVCMatchRule other) {
          if (other == appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.MVCMatchRule.getDefaultInstance()) return this;
          if (other.hasExtendedRule()) {
            mergeExtendedRule(other.getExtendedRule());
          }
          if (other.hasIsExtended()) {
            setIsExtended(other.getIsExtended());
          }
          if (other.hasControllerConfig()) {
            mergeControllerConfig(other.getControllerConfig());
          }
          this.mergeUnknownFields(other.getUnknownFields());
          return this;
        }

        public final boolean isInitialized() {
          return true;
        }

        public Builder mergeFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
          appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.MVCMatchRule parsedMessage = null;
          try {
            parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            parsedMessage = (appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.MVCMatchRule) e.getUnfinishedMessage();
            throw e;
          } finally {
            if (parsedMessage != null) {
              mergeFrom(parsedMessage);
            }
          }
          return this;
        }
        private int bitField0_;

        private appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule extendedRule_ = appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule.getDefaultInstance();
        private com.google.protobuf.SingleFieldBuilder<
            appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule.Builder, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRuleOrBuilder> extendedRuleBuilder_;
        /**
         * <code>optional .appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule extendedRule = 1;</code>
         */
        public boolean hasExtendedRule() {
          return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        /**
         * <code>optional .appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule extendedRule = 1;</code>
         */
        public appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule getExtendedRule() {
          if (extendedRuleBuilder_ == null) {
            return extendedRule_;
          } else {
            return extendedRuleBuilder_.getMessage();
          }
        }
        /**
         * <code>optional .appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule extendedRule = 1;</code>
         */
        public Builder setExtendedRule(appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule value) {
          if (extendedRuleBuilder_ == null) {
            if (value == null) {
              throw new NullPointerException();
            }
            extendedRule_ = value;
            onChanged();
          } else {
            extendedRuleBuilder_.setMessage(value);
          }
          bitField0_ |= 0x00000001;
          return this;
        }
        /**
         * <code>optional .appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule extendedRule = 1;</code>
         */
        public Builder setExtendedRule(
            appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule.Builder builderForValue) {
          if (extendedRuleBuilder_ == null) {
            extendedRule_ = builderForValue.build();
            onChanged();
          } else {
            extendedRuleBuilder_.setMessage(builderForValue.build());
          }
          bitField0_ |= 0x00000001;
          return this;
        }
        /**
         * <code>optional .appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule extendedRule = 1;</code>
         */
        public Builder mergeExtendedRule(appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule value) {
          if (extendedRuleBuilder_ == null) {
            if (((bitField0_ & 0x00000001) == 0x00000001) &&
                extendedRule_ != appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule.getDefaultInstance()) {
              extendedRule_ =
                appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule.newBuilder(extendedRule_).mergeFrom(value).buildPartial();
            } else {
              extendedRule_ = value;
            }
            onChanged();
          } else {
            extendedRuleBuilder_.mergeFrom(value);
          }
          bitField0_ |= 0x00000001;
          return this;
        }
        /**
         * <code>optional .appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule extendedRule = 1;</code>
         */
        public Builder clearExtendedRule() {
          if (extendedRuleBuilder_ == null) {
            extendedRule_ = appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule.getDefaultInstance();
            onChanged();
          } else {
            extendedRuleBuilder_.clear();
          }
          bitField0_ = (bitField0_ & ~0x00000001);
          return this;
        }
        /**
         * <code>optional .appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule extendedRule = 1;</code>
         */
        public appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule.Builder getExtendedRuleBuilder() {
          bitField0_ |= 0x00000001;
          onChanged();
          return getExtendedRuleFieldBuilder().getBuilder();
        }
        /**
         * <code>optional .appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule extendedRule = 1;</code>
         */
        public appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRuleOrBuilder getExtendedRuleOrBuilder() {
          if (extendedRuleBuilder_ != null) {
            return extendedRuleBuilder_.getMessageOrBuilder();
          } else {
            return extendedRule_;
          }
        }
        /**
         * <code>optional .appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule extendedRule = 1;</code>
         */
        private com.google.protobuf.SingleFieldBuilder<
            appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule.Builder, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRuleOrBuilder> 
            getExtendedRuleFieldBuilder() {
          if (extendedRuleBuilder_ == null) {
            extendedRuleBuilder_ = new com.google.protobuf.SingleFieldBuilder<
                appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule.Builder, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRuleOrBuilder>(
                    getExtendedRule(),
                    getParentForChildren(),
                    isClean());
            extendedRule_ = null;
          }
          return extendedRuleBuilder_;
        }

        private boolean isExtended_ ;
        /**
         * <code>optional bool isExtended = 2;</code>
         */
        public boolean hasIsExtended() {
          return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        /**
         * <code>optional bool isExtended = 2;</code>
         */
        public boolean getIsExtended() {
          return isExtended_;
        }
        /**
         * <code>optional bool isExtended = 2;</code>
         */
        public Builder setIsExtended(boolean value) {
          bitField0_ |= 0x00000002;
          isExtended_ = value;
          onChanged();
          return this;
        }
        /**
         * <code>optional bool isExtended = 2;</code>
         */
        public Builder clearIsExtended() {
          bitField0_ = (bitField0_ & ~0x00000002);
          isExtended_ = false;
          onChanged();
          return this;
        }

        private appdynamics.pb.Common.StringMatchCondition controllerConfig_ = appdynamics.pb.Common.StringMatchCondition.getDefaultInstance();
        private com.google.protobuf.SingleFieldBuilder<
            appdynamics.pb.Common.StringMatchCondition, appdynamics.pb.Common.StringMatchCondition.Builder, appdynamics.pb.Common.StringMatchConditionOrBuilder> controllerConfigBuilder_;
        /**
         * <code>optional .appdynamics.pb.StringMatchCondition controllerConfig = 3;</code>
         */
        public boolean hasControllerConfig() {
          return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        /**
         * <code>optional .appdynamics.pb.StringMatchCondition controllerConfig = 3;</code>
         */
        public appdynamics.pb.Common.StringMatchCondition getControllerConfig() {
          if (controllerConfigBuilder_ == null) {
            return controllerConfig_;
          } else {
            return controllerConfigBuilder_.getMessage();
          }
        }
        /**
         * <code>optional .appdynamics.pb.StringMatchCondition controllerConfig = 3;</code>
         */
        public Builder setControllerConfig(appdynamics.pb.Common.StringMatchCondition value) {
          if (controllerConfigBuilder_ == null) {
            if (value == null) {
              throw new NullPointerException();
            }
            controllerConfig_ = value;
            onChanged();
          } else {
            controllerConfigBuilder_.setMessage(value);
          }
          bitField0_ |= 0x00000004;
          return this;
        }
        /**
         * <code>optional .appdynamics.pb.StringMatchCondition controllerConfig = 3;</code>
         */
        public Builder setControllerConfig(
            appdynamics.pb.Common.StringMatchCondition.Builder builderForValue) {
          if (controllerConfigBuilder_ == null) {
            controllerConfig_ = builderForValue.build();
            onChanged();
          } else {
            controllerConfigBuilder_.setMessage(builderForValue.build());
          }
          bitField0_ |= 0x00000004;
          return this;
        }
        /**
         * <code>optional .appdynamics.pb.StringMatchCondition controllerConfig = 3;</code>
         */
        public Builder mergeControllerConfig(appdynamics.pb.Common.StringMatchCondition value) {
          if (controllerConfigBuilder_ == null) {
            if (((bitField0_ & 0x00000004) == 0x00000004) &&
                controllerConfig_ != appdynamics.pb.Common.StringMatchCondition.getDefaultInstance()) {
              controllerConfig_ =
                appdynamics.pb.Common.StringMatchCondition.newBuilder(controllerConfig_).mergeFrom(value).buildPartial();
            } else {
              controllerConfig_ = value;
            }
            onChanged();
          } else {
            controllerConfigBuilder_.mergeFrom(value);
          }
          bitField0_ |= 0x00000004;
          return this;
        }
        /**
         * <code>optional .appdynamics.pb.StringMatchCondition controllerConfig = 3;</code>
         */
        public Builder clearControllerConfig() {
          if (controllerConfigBuilder_ == null) {
            controllerConfig_ = appdynamics.pb.Common.StringMatchCondition.getDefaultInstance();
            onChanged();
          } else {
            controllerConfigBuilder_.clear();
          }
          bitField0_ = (bitField0_ & ~0x00000004);
          return this;
        }
        /**
         * <code>optional .appdynamics.pb.StringMatchCondition controllerConfig = 3;</code>
         */
        public appdynamics.pb.Common.StringMatchCondition.Builder getControllerConfigBuilder() {
          bitField0_ |= 0x00000004;
          onChanged();
          return getControllerConfigFieldBuilder().getBuilder();
        }
        /**
         * <code>optional .appdynamics.pb.StringMatchCondition controllerConfig = 3;</code>
         */
        public appdynamics.pb.Common.StringMatchConditionOrBuilder getControllerConfigOrBuilder() {
          if (controllerConfigBuilder_ != null) {
            return controllerConfigBuilder_.getMessageOrBuilder();
          } else {
            return controllerConfig_;
          }
        }
        /**
         * <code>optional .appdynamics.pb.StringMatchCondition controllerConfig = 3;</code>
         */
        private com.google.protobuf.SingleFieldBuilder<
            appdynamics.pb.Common.StringMatchCondition, appdynamics.pb.Common.StringMatchCondition.Builder, appdynamics.pb.Common.StringMatchConditionOrBuilder> 
            getControllerConfigFieldBuilder() {
          if (controllerConfigBuilder_ == null) {
            controllerConfigBuilder_ = new com.google.protobuf.SingleFieldBuilder<
                appdynamics.pb.Common.StringMatchCondition, appdynamics.pb.Common.StringMatchCondition.Builder, appdynamics.pb.Common.StringMatchConditionOrBuilder>(
                    getControllerConfig(),
                    getParentForChildren(),
                    isClean());
            controllerConfig_ = null;
          }
          return controllerConfigBuilder_;
        }

        // @@protoc_insertion_point(builder_scope:appdynamics.pb.EntryPointMatchCondition.MVCMatchRule)
      }

      static {
        defaultInstance = new MVCMatchRule(true);
        defaultInstance.initFields();
      }

      // @@protoc_insertion_point(class_scope:appdynamics.pb.EntryPointMatchCondition.MVCMatchRule)
    }

    public interface DrupalMatchRuleOrBuilder extends
        // @@protoc_insertion_point(interface_extends:appdynamics.pb.EntryPointMatchCondition.DrupalMatchRule)
        com.google.protobuf.MessageOrBuilder {

      /**
       * <code>optional .appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule extendedRule = 1;</code>
       */
      boolean hasExtendedRule();
      /**
       * <code>optional .appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule extendedRule = 1;</code>
       */
      appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule getExtendedRule();
      /**
       * <code>optional .appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule extendedRule = 1;</code>
       */
      appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRuleOrBuilder getExtendedRuleOrBuilder();

      /**
       * <code>optional bool isExtended = 2;</code>
       */
      boolean hasIsExtended();
      /**
       * <code>optional bool isExtended = 2;</code>
       */
      boolean getIsExtended();

      /**
       * <code>optional .appdynamics.pb.StringMatchCondition controllerConfig = 3;</code>
       */
      boolean hasControllerConfig();
      /**
       * <code>optional .appdynamics.pb.StringMatchCondition controllerConfig = 3;</code>
       */
      appdynamics.pb.Common.StringMatchCondition getControllerConfig();
      /**
       * <code>optional .appdynamics.pb.StringMatchCondition controllerConfig = 3;</code>
       */
      appdynamics.pb.Common.StringMatchConditionOrBuilder getControllerConfigOrBuilder();
    }
    /**
     * Protobuf type {@code appdynamics.pb.EntryPointMatchCondition.DrupalMatchRule}
     */
    public static final class DrupalMatchRule extends
        com.google.protobuf.GeneratedMessage implements
        // @@protoc_insertion_point(message_implements:appdynamics.pb.EntryPointMatchCondition.DrupalMatchRule)
        DrupalMatchRuleOrBuilder {
      // Use DrupalMatchRule.newBuilder() to construct.
      private DrupalMatchRule(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
      }
      private DrupalMatchRule(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

      private static final DrupalMatchRule defaultInstance;
      public static DrupalMatchRule getDefaultInstance() {
        return defaultInstance;
      }

      public DrupalMatchRule getDefaultInstanceForType() {
        return defaultInstance;
      }

      private final com.google.protobuf.UnknownFieldSet unknownFields;
      @java.lang.Override
      public final com.google.protobuf.UnknownFieldSet
          getUnknownFields() {
        return this.unknownFields;
      }
      private DrupalMatchRule(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        initFields();
        int mutable_bitField0_ = 0;
        com.google.protobuf.UnknownFieldSet.Builder unknownFields =
            com.google.protobuf.UnknownFieldSet.newBuilder();
        try {
          boolean done = false;
          while (!done) {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                if (!parseUnknownField(input, unknownFields,
                                       extensionRegistry, tag)) {
                  done = true;
                }
                break;
              }
              case 10: {
                appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule.Builder subBuilder = null;
                if (((bitField0_ & 0x00000001) == 0x00000001)) {
                  subBuilder = extendedRule_.toBuilder();
                }
                extendedRule_ = input.readMessage(appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule.PARSER, extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(extendedRule_);
                  extendedRule_ = subBuilder.buildPartial();
                }
                bitField0_ |= 0x00000001;
                break;
              }
              case 16: {
                bitField0_ |= 0x00000002;
                isExtended_ = input.readBool();
                break;
              }
              case 26: {
                appdynamics.pb.Common.StringMatchCondition.Builder subBuilder = null;
                if (((bitField0_ & 0x00000004) == 0x00000004)) {
                  subBuilder = controllerConfig_.toBuilder();
                }
                controllerConfig_ = input.readMessage(appdynamics.pb.Common.StringMatchCondition.PARSER, extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(controllerConfig_);
                  controllerConfig_ = subBuilder.buildPartial();
                }
                bitField0_ |= 0x00000004;
                break;
              }
            }
          }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
          throw new com.google.protobuf.InvalidProtocolBufferException(
              e.getMessage()).setUnfinishedMessage(this);
        } finally {
          this.unknownFields = unknownFields.build();
          makeExtensionsImmutable();
        }
      }
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return appdynamics.pb.TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_DrupalMatchRule_descriptor;
      }

      protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return appdynamics.pb.TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_DrupalMatchRule_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.DrupalMatchRule.class, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.DrupalMatchRule.Builder.class);
      }

      public static com.google.protobuf.Parser<DrupalMatchRule> PARSER =
          new com.google.protobuf.AbstractParser<DrupalMatchRule>() {
        public DrupalMatchRule parsePartialFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
          return new DrupalMatchRule(input, extensionRegistry);
        }
      };

      @java.lang.Override
      public com.google.protobuf.Parser<DrupalMatchRule> getParserForType() {
        return PARSER;
      }

      private int bitField0_;
      public static final int EXTENDEDRULE_FIELD_NUMBER = 1;
      private appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule extendedRule_;
      /**
       * <code>optional .appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule extendedRule = 1;</code>
       */
      public boolean hasExtendedRule() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * <code>optional .appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule extendedRule = 1;</code>
       */
      public appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule getExtendedRule() {
        return extendedRule_;
      }
      /**
       * <code>optional .appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule extendedRule = 1;</code>
       */
      public appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRuleOrBuilder getExtendedRuleOrBuilder() {
        return extendedRule_;
      }

      public static final int ISEXTENDED_FIELD_NUMBER = 2;
      private boolean isExtended_;
      /**
       * <code>optional bool isExtended = 2;</code>
       */
      public boolean hasIsExtended() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * <code>optional bool isExtended = 2;</code>
       */
      public boolean getIsExtended() {
        return isExtended_;
      }

      public static final int CONTROLLERCONFIG_FIELD_NUMBER = 3;
      private appdynamics.pb.Common.StringMatchCondition controllerConfig_;
      /**
       * <code>optional .appdynamics.pb.StringMatchCondition controllerConfig = 3;</code>
       */
      public boolean hasControllerConfig() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      /**
       * <code>optional .appdynamics.pb.StringMatchCondition controllerConfig = 3;</code>
       */
      public appdynamics.pb.Common.StringMatchCondition getControllerConfig() {
        return controllerConfig_;
      }
      /**
       * <code>optional .appdynamics.pb.StringMatchCondition controllerConfig = 3;</code>
       */
      public appdynamics.pb.Common.StringMatchConditionOrBuilder getControllerConfigOrBuilder() {
        return controllerConfig_;
      }

      private void initFields() {
        extendedRule_ = appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule.getDefaultInstance();
        isExtended_ = false;
        controllerConfig_ = appdynamics.pb.Common.StringMatchCondition.getDefaultInstance();
      }
      private byte memoizedIsInitialized = -1;
      public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
      }

      public void writeTo(com.google.protobuf.CodedOutputStream output)
                          throws java.io.IOException {
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          output.writeMessage(1, extendedRule_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          output.writeBool(2, isExtended_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
          output.writeMessage(3, controllerConfig_);
        }
        getUnknownFields().writeTo(output);
      }

      private int memoizedSerializedSize = -1;
      public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          size += com.google.protobuf.CodedOutputStream
            .computeMessageSize(1, extendedRule_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          size += com.google.protobuf.CodedOutputStream
            .computeBoolSize(2, isExtended_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
          size += com.google.protobuf.CodedOutputStream
            .computeMessageSize(3, controllerConfig_);
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
      }

      private static final long serialVersionUID = 0L;
      @java.lang.Override
      protected java.lang.Object writeReplace()
          throws java.io.ObjectStreamException {
        return super.writeReplace();
      }

      public static appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.DrupalMatchRule parseFrom(
          com.google.protobuf.ByteString data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }
      public static appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.DrupalMatchRule parseFrom(
          com.google.protobuf.ByteString data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      public static appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.DrupalMatchRule parseFrom(byte[] data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }
      public static appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.DrupalMatchRule parseFrom(
          byte[] data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      public static appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.DrupalMatchRule parseFrom(java.io.InputStream input)
          throws java.io.IOException {
        return PARSER.parseFrom(input);
      }
      public static appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.DrupalMatchRule parseFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return PARSER.parseFrom(input, extensionRegistry);
      }
      public static appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.DrupalMatchRule parseDelimitedFrom(java.io.InputStream input)
          throws java.io.IOException {
        return PARSER.parseDelimitedFrom(input);
      }
      public static appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.DrupalMatchRule parseDelimitedFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
      }
      public static appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.DrupalMatchRule parseFrom(
          com.google.protobuf.CodedInputStream input)
          throws java.io.IOException {
        return PARSER.parseFrom(input);
      }
      public static appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.DrupalMatchRule parseFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return PARSER.parseFrom(input, extensionRegistry);
      }

      public static Builder newBuilder() { return Builder.create(); }
      public Builder newBuilderForType() { return newBuilder(); }
      public static Builder newBuilder(appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.DrupalMatchRule prototype) {
        return newBuilder().mergeFrom(prototype);
      }
      public Builder toBuilder() { return newBuilder(this); }

      @java.lang.Override
      protected Builder newBuilderForType(
          com.google.protobuf.GeneratedMessage.BuilderParent parent) {
        Builder builder = new Builder(parent);
        return builder;
      }
      /**
       * Protobuf type {@code appdynamics.pb.EntryPointMatchCondition.DrupalMatchRule}
       */
      public static final class Builder extends
          com.google.protobuf.GeneratedMessage.Builder<Builder> implements
          // @@protoc_insertion_point(builder_implements:appdynamics.pb.EntryPointMatchCondition.DrupalMatchRule)
          appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.DrupalMatchRuleOrBuilder {
        public static final com.google.protobuf.Descriptors.Descriptor
            getDescriptor() {
          return appdynamics.pb.TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_DrupalMatchRule_descriptor;
        }

        protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
            internalGetFieldAccessorTable() {
          return appdynamics.pb.TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_DrupalMatchRule_fieldAccessorTable
              .ensureFieldAccessorsInitialized(
                  appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.DrupalMatchRule.class, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.DrupalMatchRule.Builder.class);
        }

        // Construct using appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.DrupalMatchRule.newBuilder()
        private Builder() {
          maybeForceBuilderInitialization();
        }

        private Builder(
            com.google.protobuf.GeneratedMessage.BuilderParent parent) {
          super(parent);
          maybeForceBuilderInitialization();
        }
        private void maybeForceBuilderInitialization() {
          if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
            getExtendedRuleFieldBuilder();
            getControllerConfigFieldBuilder();
          }
        }
        private static Builder create() {
          return new Builder();
        }

        public Builder clear() {
          super.clear();
          if (extendedRuleBuilder_ == null) {
            extendedRule_ = appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule.getDefaultInstance();
          } else {
            extendedRuleBuilder_.clear();
          }
          bitField0_ = (bitField0_ & ~0x00000001);
          isExtended_ = false;
          bitField0_ = (bitField0_ & ~0x00000002);
          if (controllerConfigBuilder_ == null) {
            controllerConfig_ = appdynamics.pb.Common.StringMatchCondition.getDefaultInstance();
          } else {
            controllerConfigBuilder_.clear();
          }
          bitField0_ = (bitField0_ & ~0x00000004);
          return this;
        }

        public Builder clone() {
          return create().mergeFrom(buildPartial());
        }

        public com.google.protobuf.Descriptors.Descriptor
            getDescriptorForType() {
          return appdynamics.pb.TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_DrupalMatchRule_descriptor;
        }

        public appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.DrupalMatchRule getDefaultInstanceForType() {
          return appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.DrupalMatchRule.getDefaultInstance();
        }

        public appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.DrupalMatchRule build() {
          appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.DrupalMatchRule result = buildPartial();
          if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
          }
          return result;
        }

        public appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.DrupalMatchRule buildPartial() {
          appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.DrupalMatchRule result = new appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.DrupalMatchRule(this);
          int from_bitField0_ = bitField0_;
          int to_bitField0_ = 0;
          if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
            to_bitField0_ |= 0x00000001;
          }
          if (extendedRuleBuilder_ == null) {
            result.extendedRule_ = extendedRule_;
          } else {
            result.extendedRule_ = extendedRuleBuilder_.build();
          }
          if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
            to_bitField0_ |= 0x00000002;
          }
          result.isExtended_ = isExtended_;
          if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
            to_bitField0_ |= 0x00000004;
          }
          if (controllerConfigBuilder_ == null) {
            result.controllerConfig_ = controllerConfig_;
          } else {
            result.controllerConfig_ = controllerConfigBuilder_.build();
          }
          result.bitField0_ = to_bitField0_;
          onBuilt();
          return result;
        }

        public Builder mergeFrom(com.google.protobuf.Message other) {
          if (other instanceof appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.DrupalMatchRule) {
            return mergeFrom((appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.DrupalMatchRule)other);
          } else {
            super.mergeFrom(other);
            return this;
          }
        }

        public Builder mergeFrom(appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.DrupalMatchRule other) {
          if (other == appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.DrupalMatchRule.getDefaultInstance()) return this;
          if (other.hasExtendedRule()) {
            mergeExtendedRule(other.getExtendedRule());
          }
          if (other.hasIsExtended()) {
            setIsExtended(other.getIsExtended());
          }
          if (other.hasControllerConfig()) {
            mergeControllerConfig(other.getControllerConfig());
          }
          this.mergeUnknownFields(other.getUnknownFields());
          return this;
        }

        public final boolean isInitialized() {
          return true;
        }

        public Builder mergeFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
          appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.DrupalMatchRule parsedMessage = null;
          try {
            parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            parsedMessage = (appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.DrupalMatchRule) e.getUnfinishedMessage();
            throw e;
          } finally {
            if (parsedMessage != null) {
              mergeFrom(parsedMessage);
            }
          }
          return this;
        }
        private int bitField0_;

        private appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule extendedRule_ = appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule.getDefaultInstance();
        private com.google.protobuf.SingleFieldBuilder<
            appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule.Builder, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRuleOrBuilder> extendedRuleBuilder_;
        /**
         * <code>optional .appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule extendedRule = 1;</code>
         */
        public boolean hasExtendedRule() {
          return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        /**
         * <code>optional .appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule extendedRule = 1;</code>
         */
        public appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule getExtendedRule() {
          if (extendedRuleBuilder_ == null) {
            return extendedRule_;
          } else {
            return extendedRuleBuilder_.getMessage();
          }
        }
        /**
         * <code>optional .appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule extendedRule = 1;</code>
         */
        public Builder setExtendedRule(appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule value) {
          if (extendedRuleBuilder_ == null) {
            if (value == null) {
              throw new NullPointerException();
            }
            extendedRule_ = value;
            onChanged();
          } else {
            extendedRuleBuilder_.setMessage(value);
          }
          bitField0_ |= 0x00000001;
          return this;
        }
        /**
         * <code>optional .appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule extendedRule = 1;</code>
         */
        public Builder setExtendedRule(
            appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule.Builder builderForValue) {
          if (extendedRuleBuilder_ == null) {
            extendedRule_ = builderForValue.build();
            onChanged();
          } else {
            extendedRuleBuilder_.setMessage(builderForValue.build());
          }
          bitField0_ |= 0x00000001;
          return this;
        }
        /**
         * <code>optional .appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule extendedRule = 1;</code>
         */
        public Builder mergeExtendedRule(appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule value) {
          if (extendedRuleBuilder_ == null) {
            if (((bitField0_ & 0x00000001) == 0x00000001) &&
                extendedRule_ != appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule.getDefaultInstance()) {
              extendedRule_ =
                appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule.newBuilder(extendedRule_).mergeFrom(value).buildPartial();
            } else {
              extendedRule_ = value;
            }
            onChanged();
          } else {
            extendedRuleBuilder_.mergeFrom(value);
          }
          bitField0_ |= 0x00000001;
          return this;
        }
        /**
         * <code>optional .appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule extendedRule = 1;</code>
         */
        public Builder clearExtendedRule() {
          if (extendedRuleBuilder_ == null) {
            extendedRule_ = appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule.getDefaultInstance();
            onChanged();
          } else {
            extendedRuleBuilder_.clear();
          }
          bitField0_ = (bitField0_ & ~0x00000001);
          return this;
        }
        /**
         * <code>optional .appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule extendedRule = 1;</code>
         */
        public appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule.Builder getExtendedRuleBuilder() {
          bitField0_ |= 0x00000001;
          onChanged();
          return getExtendedRuleFieldBuilder().getBuilder();
        }
        /**
         * <code>optional .appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule extendedRule = 1;</code>
         */
        public appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRuleOrBuilder getExtendedRuleOrBuilder() {
          if (extendedRuleBuilder_ != null) {
            return extendedRuleBuilder_.getMessageOrBuilder();
          } else {
            return extendedRule_;
          }
        }
        /**
         * <code>optional .appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule extendedRule = 1;</code>
         */
        private com.google.protobuf.SingleFieldBuilder<
            appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule.Builder, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRuleOrBuilder> 
            getExtendedRuleFieldBuilder() {
          if (extendedRuleBuilder_ == null) {
            extendedRuleBuilder_ = new com.google.protobuf.SingleFieldBuilder<
                appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule.Builder, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRuleOrBuilder>(
                    getExtendedRule(),
                    getParentForChildren(),
                    isClean());
            extendedRule_ = null;
          }
          return extendedRuleBuilder_;
        }

        private boolean isExtended_ ;
        /**
         * <code>optional bool isExtended = 2;</code>
         */
        public boolean hasIsExtended() {
          return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        /**
         * <code>optional bool isExtended = 2;</code>
         */
        public boolean getIsExtended() {
          return isExtended_;
        }
        /**
         * <code>optional bool isExtended = 2;</code>
         */
        public Builder setIsExtended(boolean value) {
          bitField0_ |= 0x00000002;
          isExtended_ = value;
          onChanged();
          return this;
        }
        /**
         * <code>optional bool isExtended = 2;</code>
         */
        public Builder clearIsExtended() {
          bitField0_ = (bitField0_ & ~0x00000002);
          isExtended_ = false;
          onChanged();
          return this;
        }

        private appdynamics.pb.Common.StringMatchCondition controllerConfig_ = appdynamics.pb.Common.StringMatchCondition.getDefaultInstance();
        private com.google.protobuf.SingleFieldBuilder<
            appdynamics.pb.Common.StringMatchCondition, appdynamics.pb.Common.StringMatchCondition.Builder, appdynamics.pb.Common.StringMatchConditionOrBuilder> controllerConfigBuilder_;
        /**
         * <code>optional .appdynamics.pb.StringMatchCondition controllerConfig = 3;</code>
         */
        public boolean hasControllerConfig() {
          return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        /**
         * <code>optional .appdynamics.pb.StringMatchCondition controllerConfig = 3;</code>
         */
        public appdynamics.pb.Common.StringMatchCondition getControllerConfig() {
          if (controllerConfigBuilder_ == null) {
            return controllerConfig_;
          } else {
            return controllerConfigBuilder_.getMessage();
          }
        }
        /**
         * <code>optional .appdynamics.pb.StringMatchCondition controllerConfig = 3;</code>
         */
        public Builder setControllerConfig(appdynamics.pb.Common.StringMatchCondition value) {
          if (controllerConfigBuilder_ == null) {
            if (value == null) {
              throw new NullPointerException();
            }
            controllerConfig_ = value;
            onChanged();
          } else {
            controllerConfigBuilder_.setMessage(value);
          }
          bitField0_ |= 0x00000004;
          return this;
        }
        /**
         * <code>optional .appdynamics.pb.StringMatchCondition controllerConfig = 3;</code>
         */
        public Builder setControllerConfig(
            appdynamics.pb.Common.StringMatchCondition.Builder builderForValue) {
          if (controllerConfigBuilder_ == null) {
            controllerConfig_ = builderForValue.build();
            onChanged();
          } else {
            controllerConfigBuilder_.setMessage(builderForValue.build());
          }
          bitField0_ |= 0x00000004;
          return this;
        }
        /**
         * <code>optional .appdynamics.pb.StringMatchCondition controllerConfig = 3;</code>
         */
        public Builder mergeControllerConfig(appdynamics.pb.Common.StringMatchCondition value) {
          if (controllerConfigBuilder_ == null) {
            if (((bitField0_ & 0x00000004) == 0x00000004) &&
                controllerConfig_ != appdynamics.pb.Common.StringMatchCondition.getDefaultInstance()) {
              controllerConfig_ =
                appdynamics.pb.Common.StringMatchCondition.newBuilder(controllerConfig_).mergeFrom(value).buildPartial();
            } else {
              controllerConfig_ = value;
            }
            onChanged();
          } else {
            controllerConfigBuilder_.mergeFrom(value);
          }
          bitField0_ |= 0x00000004;
          return this;
        }
        /**
         * <code>optional .appdynamics.pb.StringMatchCondition controllerConfig = 3;</code>
         */
        public Builder clearControllerConfig() {
          if (controllerConfigBuilder_ == null) {
            controllerConfig_ = appdynamics.pb.Common.StringMatchCondition.getDefaultInstance();
            onChanged();
          } else {
            controllerConfigBuilder_.clear();
          }
          bitField0_ = (bitField0_ & ~0x00000004);
          return this;
        }
        /**
         * <code>optional .appdynamics.pb.StringMatchCondition controllerConfig = 3;</code>
         */
        public appdynamics.pb.Common.StringMatchCondition.Builder getControllerConfigBuilder() {
          bitField0_ |= 0x00000004;
          onChanged();
          return getControllerConfigFieldBuilder().getBuilder();
        }
        /**
         * <code>optional .appdynamics.pb.StringMatchCondition controllerConfig = 3;</code>
         */
        public appdynamics.pb.Common.StringMatchConditionOrBuilder getControllerConfigOrBuilder() {
          if (controllerConfigBuilder_ != null) {
            return controllerConfigBuilder_.getMessageOrBuilder();
          } else {
            return controllerConfig_;
          }
        }
        /**
         * <code>optional .appdynamics.pb.StringMatchCondition controllerConfig = 3;</code>
         */
        private com.google.protobuf.SingleFieldBuilder<
            appdynamics.pb.Common.StringMatchCondition, appdynamics.pb.Common.StringMatchCondition.Builder, appdynamics.pb.Common.StringMatchConditionOrBuilder> 
            getControllerConfigFieldBuilder() {
          if (controllerConfigBuilder_ == null) {
            controllerConfigBuilder_ = new com.google.protobuf.SingleFieldBuilder<
                appdynamics.pb.Common.StringMatchCondition, appdynamics.pb.Common.StringMatchCondition.Builder, appdynamics.pb.Common.StringMatchConditionOrBuilder>(
                    getControllerConfig(),
                    getParentForChildren(),
                    isClean());
            controllerConfig_ = null;
          }
          return controllerConfigBuilder_;
        }

        // @@protoc_insertion_point(builder_scope:appdynamics.pb.EntryPointMatchCondition.DrupalMatchRule)
      }

      static {
        defaultInstance = new DrupalMatchRule(true);
        defaultInstance.initFields();
      }

      // @@protoc_insertion_point(class_scope:appdynamics.pb.EntryPointMatchCondition.DrupalMatchRule)
    }

    public interface WordpressMatchRuleOrBuilder extends
        // @@protoc_insertion_point(interface_extends:appdynamics.pb.EntryPointMatchCondition.WordpressMatchRule)
        com.google.protobuf.MessageOrBuilder {

      /**
       * <code>optional .appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule extendedRule = 1;</code>
       */
      boolean hasExtendedRule();
      /**
       * <code>optional .appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule extendedRule = 1;</code>
       */
      appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule getExtendedRule();
      /**
       * <code>optional .appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule extendedRule = 1;</code>
       */
      appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRuleOrBuilder getExtendedRuleOrBuilder();

      /**
       * <code>optional bool isExtended = 2;</code>
       */
      boolean hasIsExtended();
      /**
       * <code>optional bool isExtended = 2;</code>
       */
      boolean getIsExtended();

      /**
       * <code>optional .appdynamics.pb.StringMatchCondition controllerConfig = 3;</code>
       */
      boolean hasControllerConfig();
      /**
       * <code>optional .appdynamics.pb.StringMatchCondition controllerConfig = 3;</code>
       */
      appdynamics.pb.Common.StringMatchCondition getControllerConfig();
      /**
       * <code>optional .appdynamics.pb.StringMatchCondition controllerConfig = 3;</code>
       */
      appdynamics.pb.Common.StringMatchConditionOrBuilder getControllerConfigOrBuilder();
    }
    /**
     * Protobuf type {@code appdynamics.pb.EntryPointMatchCondition.WordpressMatchRule}
     */
    public static final class WordpressMatchRule extends
        com.google.protobuf.GeneratedMessage implements
        // @@protoc_insertion_point(message_implements:appdynamics.pb.EntryPointMatchCondition.WordpressMatchRule)
        WordpressMatchRuleOrBuilder {
      // Use WordpressMatchRule.newBuilder() to construct.
      private WordpressMatchRule(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
      }
      private WordpressMatchRule(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

      private static final WordpressMatchRule defaultInstance;
      public static WordpressMatchRule getDefaultInstance() {
        return defaultInstance;
      }

      public WordpressMatchRule getDefaultInstanceForType() {
        return defaultInstance;
      }

      private final com.google.protobuf.UnknownFieldSet unknownFields;
      @java.lang.Override
      public final com.google.protobuf.UnknownFieldSet
          getUnknownFields() {
        return this.unknownFields;
      }
      private WordpressMatchRule(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        initFields();
        int mutable_bitField0_ = 0;
        com.google.protobuf.UnknownFieldSet.Builder unknownFields =
            com.google.protobuf.UnknownFieldSet.newBuilder();
        try {
          boolean done = false;
          while (!done) {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                if (!parseUnknownField(input, unknownFields,
                                       extensionRegistry, tag)) {
                  done = true;
                }
                break;
              }
              case 10: {
                appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule.Builder subBuilder = null;
                if (((bitField0_ & 0x00000001) == 0x00000001)) {
                  subBuilder = extendedRule_.toBuilder();
                }
                extendedRule_ = input.readMessage(appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule.PARSER, extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(extendedRule_);
                  extendedRule_ = subBuilder.buildPartial();
                }
                bitField0_ |= 0x00000001;
                break;
              }
              case 16: {
                bitField0_ |= 0x00000002;
                isExtended_ = input.readBool();
                break;
              }
              case 26: {
                appdynamics.pb.Common.StringMatchCondition.Builder subBuilder = null;
                if (((bitField0_ & 0x00000004) == 0x00000004)) {
                  subBuilder = controllerConfig_.toBuilder();
                }
                controllerConfig_ = input.readMessage(appdynamics.pb.Common.StringMatchCondition.PARSER, extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(controllerConfig_);
                  controllerConfig_ = subBuilder.buildPartial();
                }
                bitField0_ |= 0x00000004;
                break;
              }
            }
          }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
          throw new com.google.protobuf.InvalidProtocolBufferException(
              e.getMessage()).setUnfinishedMessage(this);
        } finally {
          this.unknownFields = unknownFields.build();
          makeExtensionsImmutable();
        }
      }
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return appdynamics.pb.TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_WordpressMatchRule_descriptor;
      }

      protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return appdynamics.pb.TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_WordpressMatchRule_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WordpressMatchRule.class, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WordpressMatchRule.Builder.class);
      }

      public static com.google.protobuf.Parser<WordpressMatchRule> PARSER =
          new com.google.protobuf.AbstractParser<WordpressMatchRule>() {
        public WordpressMatchRule parsePartialFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
          return new WordpressMatchRule(input, extensionRegistry);
        }
      };

      @java.lang.Override
      public com.google.protobuf.Parser<WordpressMatchRule> getParserForType() {
        return PARSER;
      }

      private int bitField0_;
      public static final int EXTENDEDRULE_FIELD_NUMBER = 1;
      private appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule extendedRule_;
      /**
       * <code>optional .appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule extendedRule = 1;</code>
       */
      public boolean hasExtendedRule() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * <code>optional .appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule extendedRule = 1;</code>
       */
      public appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule getExtendedRule() {
        return extendedRule_;
      }
      /**
       * <code>optional .appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule extendedRule = 1;</code>
       */
      public appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRuleOrBuilder getExtendedRuleOrBuilder() {
        return extendedRule_;
      }

      public static final int ISEXTENDED_FIELD_NUMBER = 2;
      private boolean isExtended_;
      /**
       * <code>optional bool isExtended = 2;</code>
       */
      public boolean hasIsExtended() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * <code>optional bool isExtended = 2;</code>
       */
      public boolean getIsExtended() {
        return isExtended_;
      }

      public static final int CONTROLLERCONFIG_FIELD_NUMBER = 3;
      private appdynamics.pb.Common.StringMatchCondition controllerConfig_;
      /**
       * <code>optional .appdynamics.pb.StringMatchCondition controllerConfig = 3;</code>
       */
      public boolean hasControllerConfig() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      /**
       * <code>optional .appdynamics.pb.StringMatchCondition controllerConfig = 3;</code>
       */
      public appdynamics.pb.Common.StringMatchCondition getControllerConfig() {
        return controllerConfig_;
      }
      /**
       * <code>optional .appdynamics.pb.StringMatchCondition controllerConfig = 3;</code>
       */
      public appdynamics.pb.Common.StringMatchConditionOrBuilder getControllerConfigOrBuilder() {
        return controllerConfig_;
      }

      private void initFields() {
        extendedRule_ = appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule.getDefaultInstance();
        isExtended_ = false;
        controllerConfig_ = appdynamics.pb.Common.StringMatchCondition.getDefaultInstance();
      }
      private byte memoizedIsInitialized = -1;
      public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
      }

      public void writeTo(com.google.protobuf.CodedOutputStream output)
                          throws java.io.IOException {
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          output.writeMessage(1, extendedRule_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          output.writeBool(2, isExtended_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
          output.writeMessage(3, controllerConfig_);
        }
        getUnknownFields().writeTo(output);
      }

      private int memoizedSerializedSize = -1;
      public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          size += com.google.protobuf.CodedOutputStream
            .computeMessageSize(1, extendedRule_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          size += com.google.protobuf.CodedOutputStream
            .computeBoolSize(2, isExtended_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
          size += com.google.protobuf.CodedOutputStream
            .computeMessageSize(3, controllerConfig_);
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
      }

      private static final long serialVersionUID = 0L;
      @java.lang.Override
      protected java.lang.Object writeReplace()
          throws java.io.ObjectStreamException {
        return super.writeReplace();
      }

      public static appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WordpressMatchRule parseFrom(
          com.google.protobuf.ByteString data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }
      public static appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WordpressMatchRule parseFrom(
          com.google.protobuf.ByteString data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      public static appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WordpressMatchRule parseFrom(byte[] data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }
      public static appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WordpressMatchRule parseFrom(
          byte[] data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      public static appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WordpressMatchRule parseFrom(java.io.InputStream input)
          throws java.io.IOException {
        return PARSER.parseFrom(input);
      }
      public static appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WordpressMatchRule parseFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return PARSER.parseFrom(input, extensionRegistry);
      }
      public static appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WordpressMatchRule parseDelimitedFrom(java.io.InputStream input)
          throws java.io.IOException {
        return PARSER.parseDelimitedFrom(input);
      }
      public static appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WordpressMatchRule parseDelimitedFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
      }
      public static appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WordpressMatchRule parseFrom(
          com.google.protobuf.CodedInputStream input)
          throws java.io.IOException {
        return PARSER.parseFrom(input);
      }
      public static appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WordpressMatchRule parseFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return PARSER.parseFrom(input, extensionRegistry);
      }

      public static Builder newBuilder() { return Builder.create(); }
      public Builder newBuilderForType() { return newBuilder(); }
      public static Builder newBuilder(appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WordpressMatchRule prototype) {
        return newBuilder().mergeFrom(prototype);
      }
      public Builder toBuilder() { return newBuilder(this); }

      @java.lang.Override
      protected Builder newBuilderForType(
          com.google.protobuf.GeneratedMessage.BuilderParent parent) {
        Builder builder = new Builder(parent);
        return builder;
      }
      /**
       * Protobuf type {@code appdynamics.pb.EntryPointMatchCondition.WordpressMatchRule}
       */
      public static final class Builder extends
          com.google.protobuf.GeneratedMessage.Builder<Builder> implements
          // @@protoc_insertion_point(builder_implements:appdynamics.pb.EntryPointMatchCondition.WordpressMatchRule)
          appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WordpressMatchRuleOrBuilder {
        public static final com.google.protobuf.Descriptors.Descriptor
            getDescriptor() {
          return appdynamics.pb.TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_WordpressMatchRule_descriptor;
        }

        protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
            internalGetFieldAccessorTable() {
          return appdynamics.pb.TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_WordpressMatchRule_fieldAccessorTable
              .ensureFieldAccessorsInitialized(
                  appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WordpressMatchRule.class, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WordpressMatchRule.Builder.class);
        }

        // Construct using appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WordpressMatchRule.newBuilder()
        private Builder() {
          maybeForceBuilderInitialization();
        }

        private Builder(
            com.google.protobuf.GeneratedMessage.BuilderParent parent) {
          super(parent);
          maybeForceBuilderInitialization();
        }
        private void maybeForceBuilderInitialization() {
          if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
            getExtendedRuleFieldBuilder();
            getControllerConfigFieldBuilder();
          }
        }
        private static Builder create() {
          return new Builder();
        }

        public Builder clear() {
          super.clear();
          if (extendedRuleBuilder_ == null) {
            extendedRule_ = appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule.getDefaultInstance();
          } else {
            extendedRuleBuilder_.clear();
          }
          bitField0_ = (bitField0_ & ~0x00000001);
          isExtended_ = false;
          bitField0_ = (bitField0_ & ~0x00000002);
          if (controllerConfigBuilder_ == null) {
            controllerConfig_ = appdynamics.pb.Common.StringMatchCondition.getDefaultInstance();
          } else {
            controllerConfigBuilder_.clear();
          }
          bitField0_ = (bitField0_ & ~0x00000004);
          return this;
        }

        public Builder clone() {
          return create().mergeFrom(buildPartial());
        }

        public com.google.protobuf.Descriptors.Descriptor
            getDescriptorForType() {
          return appdynamics.pb.TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_WordpressMatchRule_descriptor;
        }

        public appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WordpressMatchRule getDefaultInstanceForType() {
          return appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WordpressMatchRule.getDefaultInstance();
        }

        public appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WordpressMatchRule build() {
          appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WordpressMatchRule result = buildPartial();
          if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
          }
          return result;
        }

        public appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WordpressMatchRule buildPartial() {
          appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WordpressMatchRule result = new appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WordpressMatchRule(this);
          int from_bitField0_ = bitField0_;
          int to_bitField0_ = 0;
          if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
            to_bitField0_ |= 0x00000001;
          }
          if (extendedRuleBuilder_ == null) {
            result.extendedRule_ = extendedRule_;
          } else {
            result.extendedRule_ = extendedRuleBuilder_.build();
          }
          if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
            to_bitField0_ |= 0x00000002;
          }
          result.isExtended_ = isExtended_;
          if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
            to_bitField0_ |= 0x00000004;
          }
          if (controllerConfigBuilder_ == null) {
            result.controllerConfig_ = controllerConfig_;
          } else {
            result.controllerConfig_ = controllerConfigBuilder_.build();
          }
          result.bitField0_ = to_bitField0_;
          onBuilt();
          return result;
        }

        public Builder mergeFrom(com.google.protobuf.Message other) {
          if (other instanceof appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WordpressMatchRule) {
            return mergeFrom((appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WordpressMatchRule)other);
          } else {
            super.mergeFrom(other);
            return this;
          }
        }

        public Builder mergeFrom(appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WordpressMatchRule other) {
          if (other == appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WordpressMatchRule.getDefaultInstance()) return this;
          if (other.hasExtendedRule()) {
            mergeExtendedRule(other.getExtendedRule());
          }
          if (other.hasIsExtended()) {
            setIsExtended(other.getIsExtended());
          }
          if (other.hasControllerConfig()) {
            mergeControllerConfig(other.getControllerConfig());
          }
          this.mergeUnknownFields(other.getUnknownFields());
          return this;
        }

        public final boolean isInitialized() {
          return true;
        }

        public Builder mergeFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
          appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WordpressMatchRule parsedMessage = null;
          try {
            parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            parsedMessage = (appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WordpressMatchRule) e.getUnfinishedMessage();
            throw e;
          } finally {
            if (parsedMessage != null) {
              mergeFrom(parsedMessage);
            }
          }
          return this;
        }
        private int bitField0_;

        private appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule extendedRule_ = appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule.getDefaultInstance();
        private com.google.protobuf.SingleFieldBuilder<
            appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule.Builder, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRuleOrBuilder> extendedRuleBuilder_;
        /**
         * <code>optional .appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule extendedRule = 1;</code>
         */
        public boolean hasExtendedRule() {
          return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        /**
         * <code>optional .appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule extendedRule = 1;</code>
         */
        public appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule getExtendedRule() {
          if (extendedRuleBuilder_ == null) {
            return extendedRule_;
          } else {
            return extendedRuleBuilder_.getMessage();
          }
        }
        /**
         * <code>optional .appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule extendedRule = 1;</code>
         */
        public Builder setExtendedRule(appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule value) {
          if (extendedRuleBuilder_ == null) {
            if (value == null) {
              throw new NullPointerException();
            }
            extendedRule_ = value;
            onChanged();
          } else {
            extendedRuleBuilder_.setMessage(value);
          }
          bitField0_ |= 0x00000001;
          return this;
        }
        /**
         * <code>optional .appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule extendedRule = 1;</code>
         */
        public Builder setExtendedRule(
            appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule.Builder builderForValue) {
          if (extendedRuleBuilder_ == null) {
            extendedRule_ = builderForValue.build();
            onChanged();
          } else {
            extendedRuleBuilder_.setMessage(builderForValue.build());
          }
          bitField0_ |= 0x00000001;
          return this;
        }
        /**
         * <code>optional .appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule extendedRule = 1;</code>
         */
        public Builder mergeExtendedRule(appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule value) {
          if (extendedRuleBuilder_ == null) {
            if (((bitField0_ & 0x00000001) == 0x00000001) &&
                extendedRule_ != appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule.getDefaultInstance()) {
              extendedRule_ =
                appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule.newBuilder(extendedRule_).mergeFrom(value).buildPartial();
            } else {
              extendedRule_ = value;
            }
            onChanged();
          } else {
            extendedRuleBuilder_.mergeFrom(value);
          }
          bitField0_ |= 0x00000001;
          return this;
        }
        /**
         * <code>optional .appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule extendedRule = 1;</code>
         */
        public Builder clearExtendedRule() {
          if (extendedRuleBuilder_ == null) {
            extendedRule_ = appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule.getDefaultInstance();
            onChanged();
          } else {
            extendedRuleBuilder_.clear();
          }
          bitField0_ = (bitField0_ & ~0x00000001);
          return this;
        }
        /**
         * <code>optional .appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule extendedRule = 1;</code>
         */
        public appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule.Builder getExtendedRuleBuilder() {
          bitField0_ |= 0x00000001;
          onChanged();
          return getExtendedRuleFieldBuilder().getBuilder();
        }
        /**
         * <code>optional .appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule extendedRule = 1;</code>
         */
        public appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRuleOrBuilder getExtendedRuleOrBuilder() {
          if (extendedRuleBuilder_ != null) {
            return extendedRuleBuilder_.getMessageOrBuilder();
          } else {
            return extendedRule_;
          }
        }
        /**
         * <code>optional .appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule extendedRule = 1;</code>
         */
        private com.google.protobuf.SingleFieldBuilder<
            appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule.Builder, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRuleOrBuilder> 
            getExtendedRuleFieldBuilder() {
          if (extendedRuleBuilder_ == null) {
            extendedRuleBuilder_ = new com.google.protobuf.SingleFieldBuilder<
                appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule.Builder, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRuleOrBuilder>(
                    getExtendedRule(),
                    getParentForChildren(),
                    isClean());
            extendedRule_ = null;
          }
          return extendedRuleBuilder_;
        }

        private boolean isExtended_ ;
        /**
         * <code>optional bool isExtended = 2;</code>
         */
        public boolean hasIsExtended() {
          return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        /**
         * <code>optional bool isExtended = 2;</code>
         */
        public boolean getIsExtended() {
          return isExtended_;
        }
        /**
         * <code>optional bool isExtended = 2;</code>
         */
        public Builder setIsExtended(boolean value) {
          bitField0_ |= 0x00000002;
          isExtended_ = value;
          onChanged();
          return this;
        }
        /**
         * <code>optional bool isExtended = 2;</code>
         */
        public Builder clearIsExtended() {
          bitField0_ = (bitField0_ & ~0x00000002);
          isExtended_ = false;
          onChanged();
          return this;
        }

        private appdynamics.pb.Common.StringMatchCondition controllerConfig_ = appdynamics.pb.Common.StringMatchCondition.getDefaultInstance();
        private com.google.protobuf.SingleFieldBuilder<
            appdynamics.pb.Common.StringMatchCondition, appdynamics.pb.Common.StringMatchCondition.Builder, appdynamics.pb.Common.StringMatchConditionOrBuilder> controllerConfigBuilder_;
        /**
         * <code>optional .appdynamics.pb.StringMatchCondition controllerConfig = 3;</code>
         */
        public boolean hasControllerConfig() {
          return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        /**
         * <code>optional .appdynamics.pb.StringMatchCondition controllerConfig = 3;</code>
         */
        public appdynamics.pb.Common.StringMatchCondition getControllerConfig() {
          if (controllerConfigBuilder_ == null) {
            return controllerConfig_;
          } else {
            return controllerConfigBuilder_.getMessage();
          }
        }
        /**
         * <code>optional .appdynamics.pb.StringMatchCondition controllerConfig = 3;</code>
         */
        public Builder setControllerConfig(appdynamics.pb.Common.StringMatchCondition value) {
          if (controllerConfigBuilder_ == null) {
            if (value == null) {
              throw new NullPointerException();
            }
            controllerConfig_ = value;
            onChanged();
          } else {
            controllerConfigBuilder_.setMessage(value);
          }
          bitField0_ |= 0x00000004;
          return this;
        }
        /**
         * <code>optional .appdynamics.pb.StringMatchCondition controllerConfig = 3;</code>
         */
        public Builder setControllerConfig(
            appdynamics.pb.Common.StringMatchCondition.Builder builderForValue) {
          if (controllerConfigBuilder_ == null) {
            controllerConfig_ = builderForValue.build();
            onChanged();
          } else {
            controllerConfigBuilder_.setMessage(builderForValue.build());
          }
          bitField0_ |= 0x00000004;
          return this;
        }
        /**
         * <code>optional .appdynamics.pb.StringMatchCondition controllerConfig = 3;</code>
         */
        public Builder mergeControllerConfig(appdynamics.pb.Common.StringMatchCondition value) {
          if (controllerConfigBuilder_ == null) {
            if (((bitField0_ & 0x00000004) == 0x00000004) &&
                controllerConfig_ != appdynamics.pb.Common.StringMatchCondition.getDefaultInstance()) {
              controllerConfig_ =
                appdynamics.pb.Common.StringMatchCondition.newBuilder(controllerConfig_).mergeFrom(value).buildPartial();
            } else {
              controllerConfig_ = value;
            }
            onChanged();
          } else {
            controllerConfigBuilder_.mergeFrom(value);
          }
          bitField0_ |= 0x00000004;
          return this;
        }
        /**
         * <code>optional .appdynamics.pb.StringMatchCondition controllerConfig = 3;</code>
         */
        public Builder clearControllerConfig() {
          if (controllerConfigBuilder_ == null) {
            controllerConfig_ = appdynamics.pb.Common.StringMatchCondition.getDefaultInstance();
            onChanged();
          } else {
            controllerConfigBuilder_.clear();
          }
          bitField0_ = (bitField0_ & ~0x00000004);
          return this;
        }
        /**
         * <code>optional .appdynamics.pb.StringMatchCondition controllerConfig = 3;</code>
         */
        public appdynamics.pb.Common.StringMatchCondition.Builder getControllerConfigBuilder() {
          bitField0_ |= 0x00000004;
          onChanged();
          return getControllerConfigFieldBuilder().getBuilder();
        }
        /**
         * <code>optional .appdynamics.pb.StringMatchCondition controllerConfig = 3;</code>
         */
        public appdynamics.pb.Common.StringMatchConditionOrBuilder getControllerConfigOrBuilder() {
          if (controllerConfigBuilder_ != null) {
            return controllerConfigBuilder_.getMessageOrBuilder();
          } else {
            return controllerConfig_;
          }
        }
        /**
         * <code>optional .appdynamics.pb.StringMatchCondition controllerConfig = 3;</code>
         */
        private com.google.protobuf.SingleFieldBuilder<
            appdynamics.pb.Common.StringMatchCondition, appdynamics.pb.Common.StringMatchCondition.Builder, appdynamics.pb.Common.StringMatchConditionOrBuilder> 
            getControllerConfigFieldBuilder() {
          if (controllerConfigBuilder_ == null) {
            controllerConfigBuilder_ = new com.google.protobuf.SingleFieldBuilder<
                appdynamics.pb.Common.StringMatchCondition, appdynamics.pb.Common.StringMatchCondition.Builder, appdynamics.pb.Common.StringMatchConditionOrBuilder>(
                    getControllerConfig(),
                    getParentForChildren(),
                    isClean());
            controllerConfig_ = null;
          }
          return controllerConfigBuilder_;
        }

        // @@protoc_insertion_point(builder_scope:appdynamics.pb.EntryPointMatchCondition.WordpressMatchRule)
      }

      static {
        defaultInstance = new WordpressMatchRule(true);
        defaultInstance.initFields();
      }

      // @@protoc_insertion_point(class_scope:appdynamics.pb.EntryPointMatchCondition.WordpressMatchRule)
    }

    public interface RailsMatchRuleOrBuilder extends
        // @@protoc_insertion_point(interface_extends:appdynamics.pb.EntryPointMatchCondition.RailsMatchRule)
        com.google.protobuf.MessageOrBuilder {

      /**
       * <code>optional .appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule extendedRule = 1;</code>
       */
      boolean hasExtendedRule();
      /**
       * <code>optional .appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule extendedRule = 1;</code>
       */
      appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule getExtendedRule();
      /**
       * <code>optional .appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule extendedRule = 1;</code>
       */
      appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRuleOrBuilder getExtendedRuleOrBuilder();

      /**
       * <code>optional bool isExtended = 2;</code>
       */
      boolean hasIsExtended();
      /**
       * <code>optional bool isExtended = 2;</code>
       */
      boolean getIsExtended();

      /**
       * <code>optional .appdynamics.pb.StringMatchCondition controllerConfig = 3;</code>
       */
      boolean hasControllerConfig();
      /**
       * <code>optional .appdynamics.pb.StringMatchCondition controllerConfig = 3;</code>
       */
      appdynamics.pb.Common.StringMatchCondition getControllerConfig();
      /**
       * <code>optional .appdynamics.pb.StringMatchCondition controllerConfig = 3;</code>
       */
      appdynamics.pb.Common.StringMatchConditionOrBuilder getControllerConfigOrBuilder();
    }
    /**
     * Protobuf type {@code appdynamics.pb.EntryPointMatchCondition.RailsMatchRule}
     */
    public static final class RailsMatchRule extends
        com.google.protobuf.GeneratedMessage implements
        // @@protoc_insertion_point(message_implements:appdynamics.pb.EntryPointMatchCondition.RailsMatchRule)
        RailsMatchRuleOrBuilder {
      // Use RailsMatchRule.newBuilder() to construct.
      private RailsMatchRule(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
      }
      private RailsMatchRule(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

      private static final RailsMatchRule defaultInstance;
      public static RailsMatchRule getDefaultInstance() {
        return defaultInstance;
      }

      public RailsMatchRule getDefaultInstanceForType() {
        return defaultInstance;
      }

      private final com.google.protobuf.UnknownFieldSet unknownFields;
      @java.lang.Override
      public final com.google.protobuf.UnknownFieldSet
          getUnknownFields() {
        return this.unknownFields;
      }
      private RailsMatchRule(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        initFields();
        int mutable_bitField0_ = 0;
        com.google.protobuf.UnknownFieldSet.Builder unknownFields =
            com.google.protobuf.UnknownFieldSet.newBuilder();
        try {
          boolean done = false;
          while (!done) {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                if (!parseUnknownField(input, unknownFields,
                                       extensionRegistry, tag)) {
                  done = true;
                }
                break;
              }
              case 10: {
                appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule.Builder subBuilder = null;
                if (((bitField0_ & 0x00000001) == 0x00000001)) {
                  subBuilder = extendedRule_.toBuilder();
                }
                extendedRule_ = input.readMessage(appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule.PARSER, extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(extendedRule_);
                  extendedRule_ = subBuilder.buildPartial();
                }
                bitField0_ |= 0x00000001;
                break;
              }
              case 16: {
                bitField0_ |= 0x00000002;
                isExtended_ = input.readBool();
                break;
              }
              case 26: {
                appdynamics.pb.Common.StringMatchCondition.Builder subBuilder = null;
                if (((bitField0_ & 0x00000004) == 0x00000004)) {
                  subBuilder = controllerConfig_.toBuilder();
                }
                controllerConfig_ = input.readMessage(appdynamics.pb.Common.StringMatchCondition.PARSER, extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(controllerConfig_);
                  controllerConfig_ = subBuilder.buildPartial();
                }
                bitField0_ |= 0x00000004;
                break;
              }
            }
          }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
          throw new com.google.protobuf.InvalidProtocolBufferException(
              e.getMessage()).setUnfinishedMessage(this);
        } finally {
          this.unknownFields = unknownFields.build();
          makeExtensionsImmutable();
        }
      }
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return appdynamics.pb.TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_RailsMatchRule_descriptor;
      }

      protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return appdynamics.pb.TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_RailsMatchRule_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.RailsMatchRule.class, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.RailsMatchRule.Builder.class);
      }

      public static com.google.protobuf.Parser<RailsMatchRule> PARSER =
          new com.google.protobuf.AbstractParser<RailsMatchRule>() {
        public RailsMatchRule parsePartialFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
          return new RailsMatchRule(input, extensionRegistry);
        }
      };

      @java.lang.Override
      public com.google.protobuf.Parser<RailsMatchRule> getParserForType() {
        return PARSER;
      }

      private int bitField0_;
      public static final int EXTENDEDRULE_FIELD_NUMBER = 1;
      private appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule extendedRule_;
      /**
       * <code>optional .appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule extendedRule = 1;</code>
       */
      public boolean hasExtendedRule() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * <code>optional .appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule extendedRule = 1;</code>
       */
      public appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule getExtendedRule() {
        return extendedRule_;
      }
      /**
       * <code>optional .appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule extendedRule = 1;</code>
       */
      public appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRuleOrBuilder getExtendedRuleOrBuilder() {
        return extendedRule_;
      }

      public static final int ISEXTENDED_FIELD_NUMBER = 2;
      private boolean isExtended_;
      /**
       * <code>optional bool isExtended = 2;</code>
       */
      public boolean hasIsExtended() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * <code>optional bool isExtended = 2;</code>
       */
      public boolean getIsExtended() {
        return isExtended_;
      }

      public static final int CONTROLLERCONFIG_FIELD_NUMBER = 3;
      private appdynamics.pb.Common.StringMatchCondition controllerConfig_;
      /**
       * <code>optional .appdynamics.pb.StringMatchCondition controllerConfig = 3;</code>
       */
      public boolean hasControllerConfig() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      /**
       * <code>optional .appdynamics.pb.StringMatchCondition controllerConfig = 3;</code>
       */
      public appdynamics.pb.Common.StringMatchCondition getControllerConfig() {
        return controllerConfig_;
      }
      /**
       * <code>optional .appdynamics.pb.StringMatchCondition controllerConfig = 3;</code>
       */
      public appdynamics.pb.Common.StringMatchConditionOrBuilder getControllerConfigOrBuilder() {
        return controllerConfig_;
      }

      private void initFields() {
        extendedRule_ = appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule.getDefaultInstance();
        isExtended_ = false;
        controllerConfig_ = appdynamics.pb.Common.StringMatchCondition.getDefaultInstance();
      }
      private byte memoizedIsInitialized = -1;
      public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
      }

      public void writeTo(com.google.protobuf.CodedOutputStream output)
                          throws java.io.IOException {
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          output.writeMessage(1, extendedRule_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          output.writeBool(2, isExtended_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
          output.writeMessage(3, controllerConfig_);
        }
        getUnknownFields().writeTo(output);
      }

      private int memoizedSerializedSize = -1;
      public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          size += com.google.protobuf.CodedOutputStream
            .computeMessageSize(1, extendedRule_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          size += com.google.protobuf.CodedOutputStream
            .computeBoolSize(2, isExtended_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
          size += com.google.protobuf.CodedOutputStream
            .computeMessageSize(3, controllerConfig_);
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
      }

      private static final long serialVersionUID = 0L;
      @java.lang.Override
      protected java.lang.Object writeReplace()
          throws java.io.ObjectStreamException {
        return super.writeReplace();
      }

      public static appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.RailsMatchRule parseFrom(
          com.google.protobuf.ByteString data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }
      public static appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.RailsMatchRule parseFrom(
          com.google.protobuf.ByteString data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      public static appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.RailsMatchRule parseFrom(byte[] data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }
      public static appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.RailsMatchRule parseFrom(
          byte[] data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      public static appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.RailsMatchRule parseFrom(java.io.InputStream input)
          throws java.io.IOException {
        return PARSER.parseFrom(input);
      }
      public static appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.RailsMatchRule parseFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return PARSER.parseFrom(input, extensionRegistry);
      }
      public static appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.RailsMatchRule parseDelimitedFrom(java.io.InputStream input)
          throws java.io.IOException {
        return PARSER.parseDelimitedFrom(input);
      }
      public static appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.RailsMatchRule parseDelimitedFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
      }
      public static appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.RailsMatchRule parseFrom(
          com.google.protobuf.CodedInputStream input)
          throws java.io.IOException {
        return PARSER.parseFrom(input);
      }
      public static appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.RailsMatchRule parseFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return PARSER.parseFrom(input, extensionRegistry);
      }

      public static Builder newBuilder() { return Builder.create(); }
      public Builder newBuilderForType() { return newBuilder(); }
      public static Builder newBuilder(appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.RailsMatchRule prototype) {
        return newBuilder().mergeFrom(prototype);
      }
      public Builder toBuilder() { return newBuilder(this); }

      @java.lang.Override
      protected Builder newBuilderForType(
          com.google.protobuf.GeneratedMessage.BuilderParent parent) {
        Builder builder = new Builder(parent);
        return builder;
      }
      /**
       * Protobuf type {@code appdynamics.pb.EntryPointMatchCondition.RailsMatchRule}
       */
      public static final class Builder extends
          com.google.protobuf.GeneratedMessage.Builder<Builder> implements
          // @@protoc_insertion_point(builder_implements:appdynamics.pb.EntryPointMatchCondition.RailsMatchRule)
          appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.RailsMatchRuleOrBuilder {
        public static final com.google.protobuf.Descriptors.Descriptor
            getDescriptor() {
          return appdynamics.pb.TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_RailsMatchRule_descriptor;
        }

        protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
            internalGetFieldAccessorTable() {
          return appdynamics.pb.TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_RailsMatchRule_fieldAccessorTable
              .ensureFieldAccessorsInitialized(
                  appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.RailsMatchRule.class, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.RailsMatchRule.Builder.class);
        }

        // Construct using appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.RailsMatchRule.newBuilder()
        private Builder() {
          maybeForceBuilderInitialization();
        }

        private Builder(
            com.google.protobuf.GeneratedMessage.BuilderParent parent) {
          super(parent);
          maybeForceBuilderInitialization();
        }
        private void maybeForceBuilderInitialization() {
          if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
            getExtendedRuleFieldBuilder();
            getControllerConfigFieldBuilder();
          }
        }
        private static Builder create() {
          return new Builder();
        }

        public Builder clear() {
          super.clear();
          if (extendedRuleBuilder_ == null) {
            extendedRule_ = appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule.getDefaultInstance();
          } else {
            extendedRuleBuilder_.clear();
          }
          bitField0_ = (bitField0_ & ~0x00000001);
          isExtended_ = false;
          bitField0_ = (bitField0_ & ~0x00000002);
          if (controllerConfigBuilder_ == null) {
            controllerConfig_ = appdynamics.pb.Common.StringMatchCondition.getDefaultInstance();
          } else {
            controllerConfigBuilder_.clear();
          }
          bitField0_ = (bitField0_ & ~0x00000004);
          return this;
        }

        public Builder clone() {
          return create().mergeFrom(buildPartial());
        }

        public com.google.protobuf.Descriptors.Descriptor
            getDescriptorForType() {
          return appdynamics.pb.TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_RailsMatchRule_descriptor;
        }

        public appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.RailsMatchRule getDefaultInstanceForType() {
          return appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.RailsMatchRule.getDefaultInstance();
        }

        public appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.RailsMatchRule build() {
          appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.RailsMatchRule result = buildPartial();
          if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
          }
          return result;
        }

        public appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.RailsMatchRule buildPartial() {
          appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.RailsMatchRule result = new appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.RailsMatchRule(this);
          int from_bitField0_ = bitField0_;
          int to_bitField0_ = 0;
          if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
            to_bitField0_ |= 0x00000001;
          }
          if (extendedRuleBuilder_ == null) {
            result.extendedRule_ = extendedRule_;
          } else {
            result.extendedRule_ = extendedRuleBuilder_.build();
          }
          if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
            to_bitField0_ |= 0x00000002;
          }
          result.isExtended_ = isExtended_;
          if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
            to_bitField0_ |= 0x00000004;
          }
          if (controllerConfigBuilder_ == null) {
            result.controllerConfig_ = controllerConfig_;
          } else {
            result.controllerConfig_ = controllerConfigBuilder_.build();
          }
          result.bitField0_ = to_bitField0_;
          onBuilt();
          return result;
        }

        public Builder mergeFrom(com.google.protobuf.Message other) {
          if (other instanceof appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.RailsMatchRule) {
            return mergeFrom((appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.RailsMatchRule)other);
          } else {
            super.mergeFrom(other);
            return this;
          }
        }

        public Builder mergeFrom(appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.RailsMatchRule other) {
          if (other == appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.RailsMatchRule.getDefaultInstance()) return this;
          if (other.hasExtendedRule()) {
            mergeExtendedRule(other.getExtendedRule());
          }
          if (other.hasIsExtended()) {
            setIsExtended(other.getIsExtended());
          }
          if (other.hasControllerConfig()) {
            mergeControllerConfig(other.getControllerConfig());
          }
          this.mergeUnknownFields(other.getUnknownFields());
          return this;
        }

        public final boolean isInitialized() {
          return true;
        }

        public Builder mergeFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
          appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.RailsMatchRule parsedMessage = null;
          try {
            parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            parsedMessage = (appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.RailsMatchRule) e.getUnfinishedMessage();
            throw e;
          } finally {
            if (parsedMessage != null) {
              mergeFrom(parsedMessage);
            }
          }
          return this;
        }
        private int bitField0_;

        private appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule extendedRule_ = appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule.getDefaultInstance();
        private com.google.protobuf.SingleFieldBuilder<
            appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule.Builder, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRuleOrBuilder> extendedRuleBuilder_;
        /**
         * <code>optional .appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule extendedRule = 1;</code>
         */
        public boolean hasExtendedRule() {
          return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        /**
         * <code>optional .appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule extendedRule = 1;</code>
         */
        public appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule getExtendedRule() {
          if (extendedRuleBuilder_ == null) {
            return extendedRule_;
          } else {
            return extendedRuleBuilder_.getMessage();
          }
        }
        /**
         * <code>optional .appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule extendedRule = 1;</code>
         */
        public Builder setExtendedRule(appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule value) {
          if (extendedRuleBuilder_ == null) {
            if (value == null) {
              throw new NullPointerException();
            }
            extendedRule_ = value;
            onChanged();
          } else {
            extendedRuleBuilder_.setMessage(value);
          }
          bitField0_ |= 0x00000001;
          return this;
        }
        /**
         * <code>optional .appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule extendedRule = 1;</code>
         */
        public Builder setExtendedRule(
            appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule.Builder builderForValue) {
          if (extendedRuleBuilder_ == null) {
            extendedRule_ = builderForValue.build();
            onChanged();
          } else {
            extendedRuleBuilder_.setMessage(builderForValue.build());
          }
          bitField0_ |= 0x00000001;
          return this;
        }
        /**
         * <code>optional .appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule extendedRule = 1;</code>
         */
        public Builder mergeExtendedRule(appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule value) {
          if (extendedRuleBuilder_ == null) {
            if (((bitField0_ & 0x00000001) == 0x00000001) &&
                extendedRule_ != appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule.getDefaultInstance()) {
              extendedRule_ =
                appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule.newBuilder(extendedRule_).mergeFrom(value).buildPartial();
            } else {
              extendedRule_ = value;
            }
            onChanged();
          } else {
            extendedRuleBuilder_.mergeFrom(value);
          }
          bitField0_ |= 0x00000001;
          return this;
        }
        /**
         * <code>optional .appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule extendedRule = 1;</code>
         */
        public Builder clearExtendedRule() {
          if (extendedRuleBuilder_ == null) {
            extendedRule_ = appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule.getDefaultInstance();
            onChanged();
          } else {
            extendedRuleBuilder_.clear();
          }
          bitField0_ = (bitField0_ & ~0x00000001);
          return this;
        }
        /**
         * <code>optional .appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule extendedRule = 1;</code>
         */
        public appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule.Builder getExtendedRuleBuilder() {
          bitField0_ |= 0x00000001;
          onChanged();
          return getExtendedRuleFieldBuilder().getBuilder();
        }
        /**
         * <code>optional .appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule extendedRule = 1;</code>
         */
        public appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRuleOrBuilder getExtendedRuleOrBuilder() {
          if (extendedRuleBuilder_ != null) {
            return extendedRuleBuilder_.getMessageOrBuilder();
          } else {
            return extendedRule_;
          }
        }
        /**
         * <code>optional .appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule extendedRule = 1;</code>
         */
        private com.google.protobuf.SingleFieldBuilder<
            appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule.Builder, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRuleOrBuilder> 
            getExtendedRuleFieldBuilder() {
          if (extendedRuleBuilder_ == null) {
            extendedRuleBuilder_ = new com.google.protobuf.SingleFieldBuilder<
                appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule.Builder, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRuleOrBuilder>(
                    getExtendedRule(),
                    getParentForChildren(),
                    isClean());
            extendedRule_ = null;
          }
          return extendedRuleBuilder_;
        }

        private boolean isExtended_ ;
        /**
         * <code>optional bool isExtended = 2;</code>
         */
        public boolean hasIsExtended() {
          return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        /**
         * <code>optional bool isExtended = 2;</code>
         */
        public boolean getIsExtended() {
          return isExtended_;
        }
        /**
         * <code>optional bool isExtended = 2;</code>
         */
        public Builder setIsExtended(boolean value) {
          bitField0_ |= 0x00000002;
          isExtended_ = value;
          onChanged();
          return this;
        }
        /**
         * <code>optional bool isExtended = 2;</code>
         */
        public Builder clearIsExtended() {
          bitField0_ = (bitField0_ & ~0x00000002);
          isExtended_ = false;
          onChanged();
          return this;
        }

        private appdynamics.pb.Common.StringMatchCondition controllerConfig_ = appdynamics.pb.Common.StringMatchCondition.getDefaultInstance();
        private com.google.protobuf.SingleFieldBuilder<
            appdynamics.pb.Common.StringMatchCondition, appdynamics.pb.Common.StringMatchCondition.Builder, appdynamics.pb.Common.StringMatchConditionOrBuilder> controllerConfigBuilder_;
        /**
         * <code>optional .appdynamics.pb.StringMatchCondition controllerConfig = 3;</code>
         */
        public boolean hasControllerConfig() {
          return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        /**
         * <code>optional .appdynamics.pb.StringMatchCondition controllerConfig = 3;</code>
         */
        public appdynamics.pb.Common.StringMatchCondition getControllerConfig() {
          if (controllerConfigBuilder_ == null) {
            return controllerConfig_;
          } else {
            return controllerConfigBuilder_.getMessage();
          }
        }
        /**
         * <code>optional .appdynamics.pb.StringMatchCondition controllerConfig = 3;</code>
         */
        public Builder setControllerConfig(appdynamics.pb.Common.StringMatchCondition value) {
          if (controllerConfigBuilder_ == null) {
            if (value == null) {
              throw new NullPointerException();
            }
            controllerConfig_ = value;
            onChanged();
          } else {
            controllerConfigBuilder_.setMessage(value);
          }
          bitField0_ |= 0x00000004;
          return this;
        }
        /**
         * <code>optional .appdynamics.pb.StringMatchCondition controllerConfig = 3;</code>
         */
        public Builder setControllerConfig(
            appdynamics.pb.Common.StringMatchCondition.Builder builderForValue) {
          if (controllerConfigBuilder_ == null) {
            controllerConfig_ = builderForValue.build();
            onChanged();
          } else {
            controllerConfigBuilder_.setMessage(builderForValue.build());
          }
          bitField0_ |= 0x00000004;
          return this;
        }
        /**
         * <code>optional .appdynamics.pb.StringMatchCondition controllerConfig = 3;</code>
         */
        public Builder mergeControllerConfig(appdynamics.pb.Common.StringMatchCondition value) {
          if (controllerConfigBuilder_ == null) {
            if (((bitField0_ & 0x00000004) == 0x00000004) &&
                controllerConfig_ != appdynamics.pb.Common.StringMatchCondition.getDefaultInstance()) {
              controllerConfig_ =
                appdynamics.pb.Common.StringMatchCondition.newBuilder(controllerConfig_).mergeFrom(value).buildPartial();
            } else {
              controllerConfig_ = value;
            }
            onChanged();
          } else {
            controllerConfigBuilder_.mergeFrom(value);
          }
          bitField0_ |= 0x00000004;
          return this;
        }
        /**
         * <code>optional .appdynamics.pb.StringMatchCondition controllerConfig = 3;</code>
         */
        public Builder clearControllerConfig() {
          if (controllerConfigBuilder_ == null) {
            controllerConfig_ = appdynamics.pb.Common.StringMatchCondition.getDefaultInstance();
            onChanged();
          } else {
            controllerConfigBuilder_.clear();
          }
          bitField0_ = (bitField0_ & ~0x00000004);
          return this;
        }
        /**
         * <code>optional .appdynamics.pb.StringMatchCondition controllerConfig = 3;</code>
         */
        public appdynamics.pb.Common.StringMatchCondition.Builder getControllerConfigBuilder() {
          bitField0_ |= 0x00000004;
          onChanged();
          return getControllerConfigFieldBuilder().getBuilder();
        }
        /**
         * <code>optional .appdynamics.pb.StringMatchCondition controllerConfig = 3;</code>
         */
        public appdynamics.pb.Common.StringMatchConditionOrBuilder getControllerConfigOrBuilder() {
          if (controllerConfigBuilder_ != null) {
            return controllerConfigBuilder_.getMessageOrBuilder();
          } else {
            return controllerConfig_;
          }
        }
        /**
         * <code>optional .appdynamics.pb.StringMatchCondition controllerConfig = 3;</code>
         */
        private com.google.protobuf.SingleFieldBuilder<
            appdynamics.pb.Common.StringMatchCondition, appdynamics.pb.Common.StringMatchCondition.Builder, appdynamics.pb.Common.StringMatchConditionOrBuilder> 
            getControllerConfigFieldBuilder() {
          if (controllerConfigBuilder_ == null) {
            controllerConfigBuilder_ = new com.google.protobuf.SingleFieldBuilder<
                appdynamics.pb.Common.StringMatchCondition, appdynamics.pb.Common.StringMatchCondition.Builder, appdynamics.pb.Common.StringMatchConditionOrBuilder>(
                    getControllerConfig(),
                    getParentForChildren(),
                    isClean());
            controllerConfig_ = null;
          }
          return controllerConfigBuilder_;
        }

        // @@protoc_insertion_point(builder_scope:appdynamics.pb.EntryPointMatchCondition.RailsMatchRule)
      }

      static {
        defaultInstance = new RailsMatchRule(true);
        defaultInstance.initFields();
      }

      // @@protoc_insertion_point(class_scope:appdynamics.pb.EntryPointMatchCondition.RailsMatchRule)
    }

    public interface WebServiceMatchRuleOrBuilder extends
        // @@protoc_insertion_point(interface_extends:appdynamics.pb.EntryPointMatchCondition.WebServiceMatchRule)
        com.google.protobuf.MessageOrBuilder {

      /**
       * <code>optional .appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule extendedRule = 1;</code>
       */
      boolean hasExtendedRule();
      /**
       * <code>optional .appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule extendedRule = 1;</code>
       */
      appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule getExtendedRule();
      /**
       * <code>optional .appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule extendedRule = 1;</code>
       */
      appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRuleOrBuilder getExtendedRuleOrBuilder();

      /**
       * <code>optional bool isExtended = 2;</code>
       */
      boolean hasIsExtended();
      /**
       * <code>optional bool isExtended = 2;</code>
       */
      boolean getIsExtended();

      /**
       * <code>optional string pathRequestType = 3;</code>
       */
      boolean hasPathRequestType();
      /**
       * <code>optional string pathRequestType = 3;</code>
       */
      java.lang.String getPathRequestType();
      /**
       * <code>optional string pathRequestType = 3;</code>
       */
      com.google.protobuf.ByteString
          getPathRequestTypeBytes();

      /**
       * <code>optional string httpExtension = 4;</code>
       */
      boolean hasHttpExtension();
      /**
       * <code>optional string httpExtension = 4;</code>
       */
      java.lang.String getHttpExtension();
      /**
       * <code>optional string httpExtension = 4;</code>
       */
      com.google.protobuf.ByteString
          getHttpExtensionBytes();

      /**
       * <code>repeated .appdynamics.pb.KeyValueMatch requestParamMatchRule = 5;</code>
       */
      java.util.List<appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch> 
          getRequestParamMatchRuleList();
      /**
       * <code>repeated .appdynamics.pb.KeyValueMatch requestParamMatchRule = 5;</code>
       */
      appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch getRequestParamMatchRule(int index);
      /**
       * <code>repeated .appdynamics.pb.KeyValueMatch requestParamMatchRule = 5;</code>
       */
      int getRequestParamMatchRuleCount();
      /**
       * <code>repeated .appdynamics.pb.KeyValueMatch requestParamMatchRule = 5;</code>
       */
      java.util.List<? extends appdynamics.pb.TransactionMatchPointConfig.KeyValueMatchOrBuilder> 
          getRequestParamMatchRuleOrBuilderList();
      /**
       * <code>repeated .appdynamics.pb.KeyValueMatch requestParamMatchRule = 5;</code>
       */
      appdynamics.pb.TransactionMatchPointConfig.KeyValueMatchOrBuilder getRequestParamMatchRuleOrBuilder(
          int index);
    }
    /**
     * Protobuf type {@code appdynamics.pb.EntryPointMatchCondition.WebServiceMatchRule}
     */
    public static final class WebServiceMatchRule extends
        com.google.protobuf.GeneratedMessage implements
        // @@protoc_insertion_point(message_implements:appdynamics.pb.EntryPointMatchCondition.WebServiceMatchRule)
        WebServiceMatchRuleOrBuilder {
      // Use WebServiceMatchRule.newBuilder() to construct.
      private WebServiceMatchRule(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
      }
      private WebServiceMatchRule(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

      private static final WebServiceMatchRule defaultInstance;
      public static WebServiceMatchRule getDefaultInstance() {
        return defaultInstance;
      }

      public WebServiceMatchRule getDefaultInstanceForType() {
        return defaultInstance;
      }

      private final com.google.protobuf.UnknownFieldSet unknownFields;
      @java.lang.Override
      public final com.google.protobuf.UnknownFieldSet
          getUnknownFields() {
        return this.unknownFields;
      }
      private WebServiceMatchRule(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        initFields();
        int mutable_bitField0_ = 0;
        com.google.protobuf.UnknownFieldSet.Builder unknownFields =
            com.google.protobuf.UnknownFieldSet.newBuilder();
        try {
          boolean done = false;
          while (!done) {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                if (!parseUnknownField(input, unknownFields,
                                       extensionRegistry, tag)) {
                  done = true;
                }
                break;
              }
              case 10: {
                appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule.Builder subBuilder = null;
                if (((bitField0_ & 0x00000001) == 0x00000001)) {
                  subBuilder = extendedRule_.toBuilder();
                }
                extendedRule_ = input.readMessage(appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule.PARSER, extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(extendedRule_);
                  extendedRule_ = subBuilder.buildPartial();
                }
                bitField0_ |= 0x00000001;
                break;
              }
              case 16: {
                bitField0_ |= 0x00000002;
                isExtended_ = input.readBool();
                break;
              }
              case 26: {
                com.google.protobuf.ByteString bs = input.readBytes();
                bitField0_ |= 0x00000004;
                pathRequestType_ = bs;
                break;
              }
              case 34: {
                com.google.protobuf.ByteString bs = input.readBytes();
                bitField0_ |= 0x00000008;
                httpExtension_ = bs;
                break;
              }
              case 42: {
                if (!((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
                  requestParamMatchRule_ = new java.util.ArrayList<appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch>();
                  mutable_bitField0_ |= 0x00000010;
                }
                requestParamMatchRule_.add(input.readMessage(appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch.PARSER, extensionRegistry));
                break;
              }
            }
          }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
          throw new com.google.protobuf.InvalidProtocolBufferException(
              e.getMessage()).setUnfinishedMessage(this);
        } finally {
          if (((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
            requestParamMatchRule_ = java.util.Collections.unmodifiableList(requestParamMatchRule_);
          }
          this.unknownFields = unknownFields.build();
          makeExtensionsImmutable();
        }
      }
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return appdynamics.pb.TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_WebServiceMatchRule_descriptor;
      }

      protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return appdynamics.pb.TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_WebServiceMatchRule_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WebServiceMatchRule.class, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WebServiceMatchRule.Builder.class);
      }

      public static com.google.protobuf.Parser<WebServiceMatchRule> PARSER =
          new com.google.protobuf.AbstractParser<WebServiceMatchRule>() {
        public WebServiceMatchRule parsePartialFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
          return new WebServiceMatchRule(input, extensionRegistry);
        }
      };

      @java.lang.Override
      public com.google.protobuf.Parser<WebServiceMatchRule> getParserForType() {
        return PARSER;
      }

      private int bitField0_;
      public static final int EXTENDEDRULE_FIELD_NUMBER = 1;
      private appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule extendedRule_;
      /**
       * <code>optional .appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule extendedRule = 1;</code>
       */
      public boolean hasExtendedRule() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * <code>optional .appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule extendedRule = 1;</code>
       */
      public appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule getExtendedRule() {
        return extendedRule_;
      }
      /**
       * <code>optional .appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule extendedRule = 1;</code>
       */
      public appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRuleOrBuilder getExtendedRuleOrBuilder() {
        return extendedRule_;
      }

      public static final int ISEXTENDED_FIELD_NUMBER = 2;
      private boolean isExtended_;
      /**
       * <code>optional bool isExtended = 2;</code>
       */
      public boolean hasIsExtended() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * <code>optional bool isExtended = 2;</code>
       */
      public boolean getIsExtended() {
        return isExtended_;
      }

      public static final int PATHREQUESTTYPE_FIELD_NUMBER = 3;
      private java.lang.Object pathRequestType_;
      /**
       * <code>optional string pathRequestType = 3;</code>
       */
      public boolean hasPathRequestType() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      /**
       * <code>optional string pathRequestType = 3;</code>
       */
      public java.lang.String getPathRequestType() {
        java.lang.Object ref = pathRequestType_;
        if (ref instanceof java.lang.String) {
          return (java.lang.String) ref;
        } else {
          com.google.protobuf.ByteString bs = 
              (com.google.protobuf.ByteString) ref;
          java.lang.String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            pathRequestType_ = s;
          }
          return s;
        }
      }
      /**
       * <code>optional string pathRequestType = 3;</code>
       */
      public com.google.protobuf.ByteString
          getPathRequestTypeBytes() {
        java.lang.Object ref = pathRequestType_;
        if (ref instanceof java.lang.String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          pathRequestType_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }

      public static final int HTTPEXTENSION_FIELD_NUMBER = 4;
      private java.lang.Object httpExtension_;
      /**
       * <code>optional string httpExtension = 4;</code>
       */
      public boolean hasHttpExtension() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      /**
       * <code>optional string httpExtension = 4;</code>
       */
      public java.lang.String getHttpExtension() {
        java.lang.Object ref = httpExtension_;
        if (ref instanceof java.lang.String) {
          return (java.lang.String) ref;
        } else {
          com.google.protobuf.ByteString bs = 
              (com.google.protobuf.ByteString) ref;
          java.lang.String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            httpExtension_ = s;
          }
          return s;
        }
      }
      /**
       * <code>optional string httpExtension = 4;</code>
       */
      public com.google.protobuf.ByteString
          getHttpExtensionBytes() {
        java.lang.Object ref = httpExtension_;
        if (ref instanceof java.lang.String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          httpExtension_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }

      public static final int REQUESTPARAMMATCHRULE_FIELD_NUMBER = 5;
      private java.util.List<appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch> requestParamMatchRule_;
      /**
       * <code>repeated .appdynamics.pb.KeyValueMatch requestParamMatchRule = 5;</code>
       */
      public java.util.List<appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch> getRequestParamMatchRuleList() {
        return requestParamMatchRule_;
      }
      /**
       * <code>repeated .appdynamics.pb.KeyValueMatch requestParamMatchRule = 5;</code>
       */
      public java.util.List<? extends appdynamics.pb.TransactionMatchPointConfig.KeyValueMatchOrBuilder> 
          getRequestParamMatchRuleOrBuilderList() {
        return requestParamMatchRule_;
      }
      /**
       * <code>repeated .appdynamics.pb.KeyValueMatch requestParamMatchRule = 5;</code>
       */
      public int getRequestParamMatchRuleCount() {
        return requestParamMatchRule_.size();
      }
      /**
       * <code>repeated .appdynamics.pb.KeyValueMatch requestParamMatchRule = 5;</code>
       */
      public appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch getRequestParamMatchRule(int index) {
        return requestParamMatchRule_.get(index);
      }
      /**
       * <code>repeated .appdynamics.pb.KeyValueMatch requestParamMatchRule = 5;</code>
       */
      public appdynamics.pb.TransactionMatchPointConfig.KeyValueMatchOrBuilder getRequestParamMatchRuleOrBuilder(
          int index) {
        return requestParamMatchRule_.get(index);
      }

      private void initFields() {
        extendedRule_ = appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule.getDefaultInstance();
        isExtended_ = false;
        pathRequestType_ = "";
        httpExtension_ = "";
        requestParamMatchRule_ = java.util.Collections.emptyList();
      }
      private byte memoizedIsInitialized = -1;
      public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
      }

      public void writeTo(com.google.protobuf.CodedOutputStream output)
                          throws java.io.IOException {
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          output.writeMessage(1, extendedRule_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          output.writeBool(2, isExtended_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
          output.writeBytes(3, getPathRequestTypeBytes());
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
          output.writeBytes(4, getHttpExtensionBytes());
        }
        for (int i = 0; i < requestParamMatchRule_.size(); i++) {
          output.writeMessage(5, requestParamMatchRule_.get(i));
        }
        getUnknownFields().writeTo(output);
      }

      private int memoizedSerializedSize = -1;
      public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          size += com.google.protobuf.CodedOutputStream
            .computeMessageSize(1, extendedRule_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          size += com.google.protobuf.CodedOutputStream
            .computeBoolSize(2, isExtended_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
          size += com.google.protobuf.CodedOutputStream
            .computeBytesSize(3, getPathRequestTypeBytes());
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
          size += com.google.protobuf.CodedOutputStream
            .computeBytesSize(4, getHttpExtensionBytes());
        }
        for (int i = 0; i < requestParamMatchRule_.size(); i++) {
          size += com.google.protobuf.CodedOutputStream
            .computeMessageSize(5, requestParamMatchRule_.get(i));
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
      }

      private static final long serialVersionUID = 0L;
      @java.lang.Override
      protected java.lang.Object writeReplace()
          throws java.io.ObjectStreamException {
        return super.writeReplace();
      }

      public static appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WebServiceMatchRule parseFrom(
          com.google.protobuf.ByteString data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }
      public static appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WebServiceMatchRule parseFrom(
          com.google.protobuf.ByteString data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      public static appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WebServiceMatchRule parseFrom(byte[] data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }
      public static appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WebServiceMatchRule parseFrom(
          byte[] data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      public static appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WebServiceMatchRule parseFrom(java.io.InputStream input)
          throws java.io.IOException {
        return PARSER.parseFrom(input);
      }
      public static appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WebServiceMatchRule parseFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return PARSER.parseFrom(input, extensionRegistry);
      }
      public static appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WebServiceMatchRule parseDelimitedFrom(java.io.InputStream input)
          throws java.io.IOException {
        return PARSER.parseDelimitedFrom(input);
      }
      public static appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WebServiceMatchRule parseDelimitedFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
      }
      public static appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WebServiceMatchRule parseFrom(
          com.google.protobuf.CodedInputStream input)
          throws java.io.IOException {
        return PARSER.parseFrom(input);
      }
      public static appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WebServiceMatchRule parseFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return PARSER.parseFrom(input, extensionRegistry);
      }

      public static Builder newBuilder() { return Builder.create(); }
      public Builder newBuilderForType() { return newBuilder(); }
      public static Builder newBuilder(appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WebServiceMatchRule prototype) {
        return newBuilder().mergeFrom(prototype);
      }
      public Builder toBuilder() { return newBuilder(this); }

      @java.lang.Override
      protected Builder newBuilderForType(
          com.google.protobuf.GeneratedMessage.BuilderParent parent) {
        Builder builder = new Builder(parent);
        return builder;
      }
      /**
       * Protobuf type {@code appdynamics.pb.EntryPointMatchCondition.WebServiceMatchRule}
       */
      public static final class Builder extends
          com.google.protobuf.GeneratedMessage.Builder<Builder> implements
          // @@protoc_insertion_point(builder_implements:appdynamics.pb.EntryPointMatchCondition.WebServiceMatchRule)
          appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WebServiceMatchRuleOrBuilder {
        public static final com.google.protobuf.Descriptors.Descriptor
            getDescriptor() {
          return appdynamics.pb.TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_WebServiceMatchRule_descriptor;
        }

        protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
            internalGetFieldAccessorTable() {
          return appdynamics.pb.TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_WebServiceMatchRule_fieldAccessorTable
              .ensureFieldAccessorsInitialized(
                  appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WebServiceMatchRule.class, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WebServiceMatchRule.Builder.class);
        }

        // Construct using appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WebServiceMatchRule.newBuilder()
        private Builder() {
          maybeForceBuilderInitialization();
        }

        private Builder(
            com.google.protobuf.GeneratedMessage.BuilderParent parent) {
          super(parent);
          maybeForceBuilderInitialization();
        }
        private void maybeForceBuilderInitialization() {
          if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
            getExtendedRuleFieldBuilder();
            getRequestParamMatchRuleFieldBuilder();
          }
        }
        private static Builder create() {
          return new Builder();
        }

        public Builder clear() {
          super.clear();
          if (extendedRuleBuilder_ == null) {
            extendedRule_ = appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule.getDefaultInstance();
          } else {
            extendedRuleBuilder_.clear();
          }
          bitField0_ = (bitField0_ & ~0x00000001);
          isExtended_ = false;
          bitField0_ = (bitField0_ & ~0x00000002);
          pathRequestType_ = "";
          bitField0_ = (bitField0_ & ~0x00000004);
          httpExtension_ = "";
          bitField0_ = (bitField0_ & ~0x00000008);
          if (requestParamMatchRuleBuilder_ == null) {
            requestParamMatchRule_ = java.util.Collections.emptyList();
            bitField0_ = (bitField0_ & ~0x00000010);
          } else {
            requestParamMatchRuleBuilder_.clear();
          }
          return this;
        }

        public Builder clone() {
          return create().mergeFrom(buildPartial());
        }

        public com.google.protobuf.Descriptors.Descriptor
            getDescriptorForType() {
          return appdynamics.pb.TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_WebServiceMatchRule_descriptor;
        }

        public appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WebServiceMatchRule getDefaultInstanceForType() {
          return appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WebServiceMatchRule.getDefaultInstance();
        }

        public appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WebServiceMatchRule build() {
          appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WebServiceMatchRule result = buildPartial();
          if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
          }
          return result;
        }

        public appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WebServiceMatchRule buildPartial() {
          appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WebServiceMatchRule result = new appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WebServiceMatchRule(this);
          int from_bitField0_ = bitField0_;
          int to_bitField0_ = 0;
          if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
            to_bitField0_ |= 0x00000001;
          }
          if (extendedRuleBuilder_ == null) {
            result.extendedRule_ = extendedRule_;
          } else {
            result.extendedRule_ = extendedRuleBuilder_.build();
          }
          if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
            to_bitField0_ |= 0x00000002;
          }
          result.isExtended_ = isExtended_;
          if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
            to_bitField0_ |= 0x00000004;
          }
          result.pathRequestType_ = pathRequestType_;
          if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
            to_bitField0_ |= 0x00000008;
          }
          result.httpExtension_ = httpExtension_;
          if (requestParamMatchRuleBuilder_ == null) {
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
              requestParamMatchRule_ = java.util.Collections.unmodifiableList(requestParamMatchRule_);
              bitField0_ = (bitField0_ & ~0x00000010);
            }
            result.requestParamMatchRule_ = requestParamMatchRule_;
          } else {
            result.requestParamMatchRule_ = requestParamMatchRuleBuilder_.build();
          }
          result.bitField0_ = to_bitField0_;
          onBuilt();
          return result;
        }

        public Builder mergeFrom(com.google.protobuf.Message other) {
          if (other instanceof appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WebServiceMatchRule) {
            return mergeFrom((appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WebServiceMatchRule)other);
          } else {
            super.mergeFrom(other);
            return this;
          }
        }

        public Builder mergeFrom(appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WebServiceMatchRule other) {
          if (other == appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WebServiceMatchRule.getDefaultInstance()) return this;
          if (other.hasExtendedRule()) {
            mergeExtendedRule(other.getExtendedRule());
          }
          if (other.hasIsExtended()) {
            setIsExtended(other.getIsExtended());
          }
          if (other.hasPathRequestType()) {
            bitField0_ |= 0x00000004;
            pathRequestType_ = other.pathRequestType_;
            onChanged();
          }
          if (other.hasHttpExtension()) {
            bitField0_ |= 0x00000008;
            httpExtension_ = other.httpExtension_;
            onChanged();
          }
          if (requestParamMatchRuleBuilder_ == null) {
            if (!other.requestParamMatchRule_.isEmpty()) {
              if (requestParamMatchRule_.isEmpty()) {
                requestParamMatchRule_ = other.requestParamMatchRule_;
                bitField0_ = (bitField0_ & ~0x00000010);
              } else {
                ensureRequestParamMatchRuleIsMutable();
                requestParamMatchRule_.addAll(other.requestParamMatchRule_);
              }
              onChanged();
            }
          } else {
            if (!other.requestParamMatchRule_.isEmpty()) {
              if (requestParamMatchRuleBuilder_.isEmpty()) {
                requestParamMatchRuleBuilder_.dispose();
                requestParamMatchRuleBuilder_ = null;
                requestParamMatchRule_ = other.requestParamMatchRule_;
                bitField0_ = (bitField0_ & ~0x00000010);
                requestParamMatchRuleBuilder_ = 
                  com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders ?
                     getRequestParamMatchRuleFieldBuilder() : null;
              } else {
                requestParamMatchRuleBuilder_.addAllMessages(other.requestParamMatchRule_);
              }
            }
          }
          this.mergeUnknownFields(other.getUnknownFields());
          return this;
        }

        public final boolean isInitialized() {
          return true;
        }

        public Builder mergeFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
          appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WebServiceMatchRule parsedMessage = null;
          try {
            parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            parsedMessage = (appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WebServiceMatchRule) e.getUnfinishedMessage();
            throw e;
          } finally {
            if (parsedMessage != null) {
              mergeFrom(parsedMessage);
            }
          }
          return this;
        }
        private int bitField0_;

        private appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule extendedRule_ = appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule.getDefaultInstance();
        private com.google.protobuf.SingleFieldBuilder<
            appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule.Builder, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRuleOrBuilder> extendedRuleBuilder_;
        /**
         * <code>optional .appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule extendedRule = 1;</code>
         */
        public boolean hasExtendedRule() {
          return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        /**
         * <code>optional .appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule extendedRule = 1;</code>
         */
        public appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule getExtendedRule() {
          if (extendedRuleBuilder_ == null) {
            return extendedRule_;
          } else {
            return extendedRuleBuilder_.getMessage();
          }
        }
        /**
         * <code>optional .appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule extendedRule = 1;</code>
         */
        public Builder setExtendedRule(appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule value) {
          if (extendedRuleBuilder_ == null) {
            if (value == null) {
              throw new NullPointerException();
            }
            extendedRule_ = value;
            onChanged();
          } else {
            extendedRuleBuilder_.setMessage(value);
          }
          bitField0_ |= 0x00000001;
          return this;
        }
        /**
         * <code>optional .appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule extendedRule = 1;</code>
         */
        public Builder setExtendedRule(
            appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule.Builder builderForValue) {
          if (extendedRuleBuilder_ == null) {
            extendedRule_ = builderForValue.build();
            onChanged();
          } else {
            extendedRuleBuilder_.setMessage(builderForValue.build());
          }
          bitField0_ |= 0x00000001;
          return this;
        }
        /**
         * <code>optional .appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule extendedRule = 1;</code>
         */
        public Builder mergeExtendedRule(appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule value) {
          if (extendedRuleBuilder_ == null) {
            if (((bitField0_ & 0x00000001) == 0x00000001) &&
                extendedRule_ != appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule.getDefaultInstance()) {
              extendedRule_ =
                appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule.newBuilder(extendedRule_).mergeFrom(value).buildPartial();
            } else {
              extendedRule_ = value;
            }
            onChanged();
          } else {
            extendedRuleBuilder_.mergeFrom(value);
          }
          bitField0_ |= 0x00000001;
          return this;
        }
        /**
         * <code>optional .appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule extendedRule = 1;</code>
         */
        public Builder clearExtendedRule() {
          if (extendedRuleBuilder_ == null) {
            extendedRule_ = appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule.getDefaultInstance();
            onChanged();
          } else {
            extendedRuleBuilder_.clear();
          }
          bitField0_ = (bitField0_ & ~0x00000001);
          return this;
        }
        /**
         * <code>optional .appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule extendedRule = 1;</code>
         */
        public appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule.Builder getExtendedRuleBuilder() {
          bitField0_ |= 0x00000001;
          onChanged();
          return getExtendedRuleFieldBuilder().getBuilder();
        }
        /**
         * <code>optional .appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule extendedRule = 1;</code>
         */
        public appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRuleOrBuilder getExtendedRuleOrBuilder() {
          if (extendedRuleBuilder_ != null) {
            return extendedRuleBuilder_.getMessageOrBuilder();
          } else {
            return extendedRule_;
          }
        }
        /**
         * <code>optional .appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule extendedRule = 1;</code>
         */
        private com.google.protobuf.SingleFieldBuilder<
            appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule.Builder, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRuleOrBuilder> 
            getExtendedRuleFieldBuilder() {
          if (extendedRuleBuilder_ == null) {
            extendedRuleBuilder_ = new com.google.protobuf.SingleFieldBuilder<
                appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule.Builder, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRuleOrBuilder>(
                    getExtendedRule(),
                    getParentForChildren(),
                    isClean());
            extendedRule_ = null;
          }
          return extendedRuleBuilder_;
        }

        private boolean isExtended_ ;
        /**
         * <code>optional bool isExtended = 2;</code>
         */
        public boolean hasIsExtended() {
          return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        /**
         * <code>optional bool isExtended = 2;</code>
         */
        public boolean getIsExtended() {
          return isExtended_;
        }
        /**
         * <code>optional bool isExtended = 2;</code>
         */
        public Builder setIsExtended(boolean value) {
          bitField0_ |= 0x00000002;
          isExtended_ = value;
          onChanged();
          return this;
        }
        /**
         * <code>optional bool isExtended = 2;</code>
         */
        public Builder clearIsExtended() {
          bitField0_ = (bitField0_ & ~0x00000002);
          isExtended_ = false;
          onChanged();
          return this;
        }

        private java.lang.Object pathRequestType_ = "";
        /**
         * <code>optional string pathRequestType = 3;</code>
         */
        public boolean hasPathRequestType() {
          return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        /**
         * <code>optional string pathRequestType = 3;</code>
         */
        public java.lang.String getPathRequestType() {
          java.lang.Object ref = pathRequestType_;
          if (!(ref instanceof java.lang.String)) {
            com.google.protobuf.ByteString bs =
                (com.google.protobuf.ByteString) ref;
            java.lang.String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
              pathRequestType_ = s;
            }
            return s;
          } else {
            return (java.lang.String) ref;
          }
        }
        /**
         * <code>optional string pathRequestType = 3;</code>
         */
        public com.google.protobuf.ByteString
            getPathRequestTypeBytes() {
          java.lang.Object ref = pathRequestType_;
          if (ref instanceof String) {
            com.google.protobuf.ByteString b = 
                com.google.protobuf.ByteString.copyFromUtf8(
                    (java.lang.String) ref);
            pathRequestType_ = b;
            return b;
          } else {
            return (com.google.protobuf.ByteString) ref;
          }
        }
        /**
         * <code>optional string pathRequestType = 3;</code>
         */
        public Builder setPathRequestType(
            java.lang.String value) {
          if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
          pathRequestType_ = value;
          onChanged();
          return this;
        }
        /**
         * <code>optional string pathRequestType = 3;</code>
         */
        public Builder clearPathRequestType() {
          bitField0_ = (bitField0_ & ~0x00000004);
          pathRequestType_ = getDefaultInstance().getPathRequestType();
          onChanged();
          return this;
        }
        /**
         * <code>optional string pathRequestType = 3;</code>
         */
        public Builder setPathRequestTypeBytes(
            com.google.protobuf.ByteString value) {
          if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
          pathRequestType_ = value;
          onChanged();
          return this;
        }

        private java.lang.Object httpExtension_ = "";
        /**
         * <code>optional string httpExtension = 4;</code>
         */
        public boolean hasHttpExtension() {
          return ((bitField0_ & 0x00000008) == 0x00000008);
        }
        /**
         * <code>optional string httpExtension = 4;</code>
         */
        public java.lang.String getHttpExtension() {
          java.lang.Object ref = httpExtension_;
          if (!(ref instanceof java.lang.String)) {
            com.google.protobuf.ByteString bs =
                (com.google.protobuf.ByteString) ref;
            java.lang.String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
              httpExtension_ = s;
            }
            return s;
          } else {
            return (java.lang.String) ref;
          }
        }
        /**
         * <code>optional string httpExtension = 4;</code>
         */
        public com.google.protobuf.ByteString
            getHttpExtensionBytes() {
          java.lang.Object ref = httpExtension_;
          if (ref instanceof String) {
            com.google.protobuf.ByteString b = 
                com.google.protobuf.ByteString.copyFromUtf8(
                    (java.lang.String) ref);
            httpExtension_ = b;
            return b;
          } else {
            return (com.google.protobuf.ByteString) ref;
          }
        }
        /**
         * <code>optional string httpExtension = 4;</code>
         */
        public Builder setHttpExtension(
            java.lang.String value) {
          if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000008;
          httpExtension_ = value;
          onChanged();
          return this;
        }
        /**
         * <code>optional string httpExtension = 4;</code>
         */
        public Builder clearHttpExtension() {
          bitField0_ = (bitField0_ & ~0x00000008);
          httpExtension_ = getDefaultInstance().getHttpExtension();
          onChanged();
          return this;
        }
        /**
         * <code>optional string httpExtension = 4;</code>
         */
        public Builder setHttpExtensionBytes(
            com.google.protobuf.ByteString value) {
          if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000008;
          httpExtension_ = value;
          onChanged();
          return this;
        }

        private java.util.List<appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch> requestParamMatchRule_ =
          java.util.Collections.emptyList();
        private void ensureRequestParamMatchRuleIsMutable() {
          if (!((bitField0_ & 0x00000010) == 0x00000010)) {
            requestParamMatchRule_ = new java.util.ArrayList<appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch>(requestParamMatchRule_);
            bitField0_ |= 0x00000010;
           }
        }

        private com.google.protobuf.RepeatedFieldBuilder<
            appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch, appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch.Builder, appdynamics.pb.TransactionMatchPointConfig.KeyValueMatchOrBuilder> requestParamMatchRuleBuilder_;

        /**
         * <code>repeated .appdynamics.pb.KeyValueMatch requestParamMatchRule = 5;</code>
         */
        public java.util.List<appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch> getRequestParamMatchRuleList() {
          if (requestParamMatchRuleBuilder_ == null) {
            return java.util.Collections.unmodifiableList(requestParamMatchRule_);
          } else {
            return requestParamMatchRuleBuilder_.getMessageList();
          }
        }
        /**
         * <code>repeated .appdynamics.pb.KeyValueMatch requestParamMatchRule = 5;</code>
         */
        public int getRequestParamMatchRuleCount() {
          if (requestParamMatchRuleBuilder_ == null) {
            return requestParamMatchRule_.size();
          } else {
            return requestParamMatchRuleBuilder_.getCount();
          }
        }
        /**
         * <code>repeated .appdynamics.pb.KeyValueMatch requestParamMatchRule = 5;</code>
         */
        public appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch getRequestParamMatchRule(int index) {
          if (requestParamMatchRuleBuilder_ == null) {
            return requestParamMatchRule_.get(index);
          } else {
            return requestParamMatchRuleBuilder_.getMessage(index);
          }
        }
        /**
         * <code>repeated .appdynamics.pb.KeyValueMatch requestParamMatchRule = 5;</code>
         */
        public Builder setRequestParamMatchRule(
            int index, appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch value) {
          if (requestParamMatchRuleBuilder_ == null) {
            if (value == null) {
              throw new NullPointerException();
            }
            ensureRequestParamMatchRuleIsMutable();
            requestParamMatchRule_.set(index, value);
            onChanged();
          } else {
            requestParamMatchRuleBuilder_.setMessage(index, value);
          }
          return this;
        }
        /**
         * <code>repeated .appdynamics.pb.KeyValueMatch requestParamMatchRule = 5;</code>
         */
        public Builder setRequestParamMatchRule(
            int index, appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch.Builder builderForValue) {
          if (requestParamMatchRuleBuilder_ == null) {
            ensureRequestParamMatchRuleIsMutable();
            requestParamMatchRule_.set(index, builderForValue.build());
            onChanged();
          } else {
            requestParamMatchRuleBuilder_.setMessage(index, builderForValue.build());
          }
          return this;
        }
        /**
         * <code>repeated .appdynamics.pb.KeyValueMatch requestParamMatchRule = 5;</code>
         */
        public Builder addRequestParamMatchRule(appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch value) {
          if (requestParamMatchRuleBuilder_ == null) {
            if (value == null) {
              throw new NullPointerException();
            }
            ensureRequestParamMatchRuleIsMutable();
            requestParamMatchRule_.add(value);
            onChanged();
          } else {
            requestParamMatchRuleBuilder_.addMessage(value);
          }
          return this;
        }
        /**
         * <code>repeated .appdynamics.pb.KeyValueMatch requestParamMatchRule = 5;</code>
         */
        public Builder addRequestParamMatchRule(
            int index, appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch value) {
          if (requestParamMatchRuleBuilder_ == null) {
            if (value == null) {
              throw new NullPointerException();
            }
            ensureRequestParamMatchRuleIsMutable();
            requestParamMatchRule_.add(index, value);
            onChanged();
          } else {
            requestParamMatchRuleBuilder_.addMessage(index, value);
          }
          return this;
        }
        /**
         * <code>repeated .appdynamics.pb.KeyValueMatch requestParamMatchRule = 5;</code>
         */
        public Builder addRequestParamMatchRule(
            appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch.Builder builderForValue) {
          if (requestParamMatchRuleBuilder_ == null) {
            ensureRequestParamMatchRuleIsMutable();
            requestParamMatchRule_.add(builderForValue.build());
            onChanged();
          } else {
            requestParamMatchRuleBuilder_.addMessage(builderForValue.build());
          }
          return this;
        }
        /**
         * <code>repeated .appdynamics.pb.KeyValueMatch requestParamMatchRule = 5;</code>
         */
        public Builder addRequestParamMatchRule(
            int index, appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch.Builder builderForValue) {
          if (requestParamMatchRuleBuilder_ == null) {
            ensureRequestParamMatchRuleIsMutable();
            requestParamMatchRule_.add(index, builderForValue.build());
            onChanged();
          } else {
            requestParamMatchRuleBuilder_.addMessage(index, builderForValue.build());
          }
          return this;
        }
        /**
         * <code>repeated .appdynamics.pb.KeyValueMatch requestParamMatchRule = 5;</code>
         */
        public Builder addAllRequestParamMatchRule(
            java.lang.Iterable<? extends appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch> values) {
          if (requestParamMatchRuleBuilder_ == null) {
            ensureRequestParamMatchRuleIsMutable();
            com.google.protobuf.AbstractMessageLite.Builder.addAll(
                values, requestParamMatchRule_);
            onChanged();
          } else {
            requestParamMatchRuleBuilder_.addAllMessages(values);
          }
          return this;
        }
        /**
         * <code>repeated .appdynamics.pb.KeyValueMatch requestParamMatchRule = 5;</code>
         */
        public Builder clearRequestParamMatchRule() {
          if (requestParamMatchRuleBuilder_ == null) {
            requestParamMatchRule_ = java.util.Collections.emptyList();
            bitField0_ = (bitField0_ & ~0x00000010);
            onChanged();
          } else {
            requestParamMatchRuleBuilder_.clear();
          }
          return this;
        }
        /**
         * <code>repeated .appdynamics.pb.KeyValueMatch requestParamMatchRule = 5;</code>
         */
        public Builder removeRequestParamMatchRule(int index) {
          if (requestParamMatchRuleBuilder_ == null) {
            ensureRequestParamMatchRuleIsMutable();
            requestParamMatchRule_.remove(index);
            onChanged();
          } else {
            requestParamMatchRuleBuilder_.remove(index);
          }
          return this;
        }
        /**
         * <code>repeated .appdynamics.pb.KeyValueMatch requestParamMatchRule = 5;</code>
         */
        public appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch.Builder getRequestParamMatchRuleBuilder(
            int index) {
          return getRequestParamMatchRuleFieldBuilder().getBuilder(index);
        }
        /**
         * <code>repeated .appdynamics.pb.KeyValueMatch requestParamMatchRule = 5;</code>
         */
        public appdynamics.pb.TransactionMatchPointConfig.KeyValueMatchOrBuilder getRequestParamMatchRuleOrBuilder(
            int index) {
          if (requestParamMatchRuleBuilder_ == null) {
            return requestParamMatchRule_.get(index);  } else {
            return requestParamMatchRuleBuilder_.getMessageOrBuilder(index);
          }
        }
        /**
         * <code>repeated .appdynamics.pb.KeyValueMatch requestParamMatchRule = 5;</code>
         */
        public java.util.List<? extends appdynamics.pb.TransactionMatchPointConfig.KeyValueMatchOrBuilder> 
             getRequestParamMatchRuleOrBuilderList() {
          if (requestParamMatchRuleBuilder_ != null) {
            return requestParamMatchRuleBuilder_.getMessageOrBuilderList();
          } else {
            return java.util.Collections.unmodifiableList(requestParamMatchRule_);
          }
        }
        /**
         * <code>repeated .appdynamics.pb.KeyValueMatch requestParamMatchRule = 5;</code>
         */
        public appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch.Builder addRequestParamMatchRuleBuilder() {
          return getRequestParamMatchRuleFieldBuilder().addBuilder(
              appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch.getDefaultInstance());
        }
        /**
         * <code>repeated .appdynamics.pb.KeyValueMatch requestParamMatchRule = 5;</code>
         */
        public appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch.Builder addRequestParamMatchRuleBuilder(
            int index) {
          return getRequestParamMatchRuleFieldBuilder().addBuilder(
              index, appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch.getDefaultInstance());
        }
        /**
         * <code>repeated .appdynamics.pb.KeyValueMatch requestParamMatchRule = 5;</code>
         */
        public java.util.List<appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch.Builder> 
             getRequestParamMatchRuleBuilderList() {
          return getRequestParamMatchRuleFieldBuilder().getBuilderList();
        }
        private com.google.protobuf.RepeatedFieldBuilder<
            appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch, appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch.Builder, appdynamics.pb.TransactionMatchPointConfig.KeyValueMatchOrBuilder> 
            getRequestParamMatchRuleFieldBuilder() {
          if (requestParamMatchRuleBuilder_ == null) {
            requestParamMatchRuleBuilder_ = new com.google.protobuf.RepeatedFieldBuilder<
                appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch, appdynamics.pb.TransactionMatchPointConfig.KeyValueMatch.Builder, appdynamics.pb.TransactionMatchPointConfig.KeyValueMatchOrBuilder>(
                    requestParamMatchRule_,
                    ((bitField0_ & 0x00000010) == 0x00000010),
                    getParentForChildren(),
                    isClean());
            requestParamMatchRule_ = null;
          }
          return requestParamMatchRuleBuilder_;
        }

        // @@protoc_insertion_point(builder_scope:appdynamics.pb.EntryPointMatchCondition.WebServiceMatchRule)
      }

      static {
        defaultInstance = new WebServiceMatchRule(true);
        defaultInstance.initFields();
      }

      // @@protoc_insertion_point(class_scope:appdynamics.pb.EntryPointMatchCondition.WebServiceMatchRule)
    }

    public interface CLIMatchRuleOrBuilder extends
        // @@protoc_insertion_point(interface_extends:appdynamics.pb.EntryPointMatchCondition.CLIMatchRule)
        com.google.protobuf.MessageOrBuilder {

      /**
       * <code>optional .appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule extendedRule = 1;</code>
       */
      boolean hasExtendedRule();
      /**
       * <code>optional .appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule extendedRule = 1;</code>
       */
      appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule getExtendedRule();
      /**
       * <code>optional .appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule extendedRule = 1;</code>
       */
      appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRuleOrBuilder getExtendedRuleOrBuilder();

      /**
       * <code>optional bool isExtended = 2;</code>
       */
      boolean hasIsExtended();
      /**
       * <code>optional bool isExtended = 2;</code>
       */
      boolean getIsExtended();

      /**
       * <code>optional .appdynamics.pb.StringMatchCondition mainClassRule = 3;</code>
       */
      boolean hasMainClassRule();
      /**
       * <code>optional .appdynamics.pb.StringMatchCondition mainClassRule = 3;</code>
       */
      appdynamics.pb.Common.StringMatchCondition getMainClassRule();
      /**
       * <code>optional .appdynamics.pb.StringMatchCondition mainClassRule = 3;</code>
       */
      appdynamics.pb.Common.StringMatchConditionOrBuilder getMainClassRuleOrBuilder();

      /**
       * <code>optional .appdynamics.pb.StringMatchCondition mainMethodRule = 4;</code>
       */
      boolean hasMainMethodRule();
      /**
       * <code>optional .appdynamics.pb.StringMatchCondition mainMethodRule = 4;</code>
       */
      appdynamics.pb.Common.StringMatchCondition getMainMethodRule();
      /**
       * <code>optional .appdynamics.pb.StringMatchCondition mainMethodRule = 4;</code>
       */
      appdynamics.pb.Common.StringMatchConditionOrBuilder getMainMethodRuleOrBuilder();

      /**
       * <code>repeated .appdynamics.pb.StringMatchCondition argumentRules = 5;</code>
       */
      java.util.List<appdynamics.pb.Common.StringMatchCondition> 
          getArgumentRulesList();
      /**
       * <code>repeated .appdynamics.pb.StringMatchCondition argumentRules = 5;</code>
       */
      appdynamics.pb.Common.StringMatchCondition getArgumentRules(int index);
      /**
       * <code>repeated .appdynamics.pb.StringMatchCondition argumentRules = 5;</code>
       */
      int getArgumentRulesCount();
      /**
       * <code>repeated .appdynamics.pb.StringMatchCondition argumentRules = 5;</code>
       */
      java.util.List<? extends appdynamics.pb.Common.StringMatchConditionOrBuilder> 
          getArgumentRulesOrBuilderList();
      /**
       * <code>repeated .appdynamics.pb.StringMatchCondition argumentRules = 5;</code>
       */
      appdynamics.pb.Common.StringMatchConditionOrBuilder getArgumentRulesOrBuilder(
          int index);
    }
    /**
     * Protobuf type {@code appdynamics.pb.EntryPointMatchCondition.CLIMatchRule}
     */
    public static final class CLIMatchRule extends
        com.google.protobuf.GeneratedMessage implements
        // @@protoc_insertion_point(message_implements:appdynamics.pb.EntryPointMatchCondition.CLIMatchRule)
        CLIMatchRuleOrBuilder {
      // Use CLIMatchRule.newBuilder() to construct.
      private CLIMatchRule(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
      }
      private CLIMatchRule(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

      private static final CLIMatchRule defaultInstance;
      public static CLIMatchRule getDefaultInstance() {
        return defaultInstance;
      }

      public CLIMatchRule getDefaultInstanceForType() {
        return defaultInstance;
      }

      private final com.google.protobuf.UnknownFieldSet unknownFields;
      @java.lang.Override
      public final com.google.protobuf.UnknownFieldSet
          getUnknownFields() {
        return this.unknownFields;
      }
      private CLIMatchRule(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        initFields();
        int mutable_bitField0_ = 0;
        com.google.protobuf.UnknownFieldSet.Builder unknownFields =
            com.google.protobuf.UnknownFieldSet.newBuilder();
        try {
          boolean done = false;
          while (!done) {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                if (!parseUnknownField(input, unknownFields,
                                       extensionRegistry, tag)) {
                  done = true;
                }
                break;
              }
              case 10: {
                appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule.Builder subBuilder = null;
                if (((bitField0_ & 0x00000001) == 0x00000001)) {
                  subBuilder = extendedRule_.toBuilder();
                }
                extendedRule_ = input.readMessage(appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule.PARSER, extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(extendedRule_);
                  extendedRule_ = subBuilder.buildPartial();
                }
                bitField0_ |= 0x00000001;
                break;
              }
              case 16: {
                bitField0_ |= 0x00000002;
                isExtended_ = input.readBool();
                break;
              }
              case 26: {
                appdynamics.pb.Common.StringMatchCondition.Builder subBuilder = null;
                if (((bitField0_ & 0x00000004) == 0x00000004)) {
                  subBuilder = mainClassRule_.toBuilder();
                }
                mainClassRule_ = input.readMessage(appdynamics.pb.Common.StringMatchCondition.PARSER, extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(mainClassRule_);
                  mainClassRule_ = subBuilder.buildPartial();
                }
                bitField0_ |= 0x00000004;
                break;
              }
              case 34: {
                appdynamics.pb.Common.StringMatchCondition.Builder subBuilder = null;
                if (((bitField0_ & 0x00000008) == 0x00000008)) {
                  subBuilder = mainMethodRule_.toBuilder();
                }
                mainMethodRule_ = input.readMessage(appdynamics.pb.Common.StringMatchCondition.PARSER, extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(mainMethodRule_);
                  mainMethodRule_ = subBuilder.buildPartial();
                }
                bitField0_ |= 0x00000008;
                break;
              }
              case 42: {
                if (!((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
                  argumentRules_ = new java.util.ArrayList<appdynamics.pb.Common.StringMatchCondition>();
                  mutable_bitField0_ |= 0x00000010;
                }
                argumentRules_.add(input.readMessage(appdynamics.pb.Common.StringMatchCondition.PARSER, extensionRegistry));
                break;
              }
            }
          }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
          throw new com.google.protobuf.InvalidProtocolBufferException(
              e.getMessage()).setUnfinishedMessage(this);
        } finally {
          if (((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
            argumentRules_ = java.util.Collections.unmodifiableList(argumentRules_);
          }
          this.unknownFields = unknownFields.build();
          makeExtensionsImmutable();
        }
      }
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return appdynamics.pb.TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_CLIMatchRule_descriptor;
      }

      protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return appdynamics.pb.TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_CLIMatchRule_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.CLIMatchRule.class, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.CLIMatchRule.Builder.class);
      }

      public static com.google.protobuf.Parser<CLIMatchRule> PARSER =
          new com.google.protobuf.AbstractParser<CLIMatchRule>() {
        public CLIMatchRule parsePartialFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
          return new CLIMatchRule(input, extensionRegistry);
        }
      };

      @java.lang.Override
      public com.google.protobuf.Parser<CLIMatchRule> getParserForType() {
        return PARSER;
      }

      private int bitField0_;
      public static final int EXTENDEDRULE_FIELD_NUMBER = 1;
      private appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule extendedRule_;
      /**
       * <code>optional .appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule extendedRule = 1;</code>
       */
      public boolean hasExtendedRule() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * <code>optional .appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule extendedRule = 1;</code>
       */
      public appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule getExtendedRule() {
        return extendedRule_;
      }
      /**
       * <code>optional .appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule extendedRule = 1;</code>
       */
      public appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRuleOrBuilder getExtendedRuleOrBuilder() {
        return extendedRule_;
      }

      public static final int ISEXTENDED_FIELD_NUMBER = 2;
      private boolean isExtended_;
      /**
       * <code>optional bool isExtended = 2;</code>
       */
      public boolean hasIsExtended() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * <code>optional bool isExtended = 2;</code>
       */
      public boolean getIsExtended() {
        return isExtended_;
      }

      public static final int MAINCLASSRULE_FIELD_NUMBER = 3;
      private appdynamics.pb.Common.StringMatchCondition mainClassRule_;
      /**
       * <code>optional .appdynamics.pb.StringMatchCondition mainClassRule = 3;</code>
       */
      public boolean hasMainClassRule() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      /**
       * <code>optional .appdynamics.pb.StringMatchCondition mainClassRule = 3;</code>
       */
      public appdynamics.pb.Common.StringMatchCondition getMainClassRule() {
        return mainClassRule_;
      }
      /**
       * <code>optional .appdynamics.pb.StringMatchCondition mainClassRule = 3;</code>
       */
      public appdynamics.pb.Common.StringMatchConditionOrBuilder getMainClassRuleOrBuilder() {
        return mainClassRule_;
      }

      public static final int MAINMETHODRULE_FIELD_NUMBER = 4;
      private appdynamics.pb.Common.StringMatchCondition mainMethodRule_;
      /**
       * <code>optional .appdynamics.pb.StringMatchCondition mainMethodRule = 4;</code>
       */
      public boolean hasMainMethodRule() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      /**
       * <code>optional .appdynamics.pb.StringMatchCondition mainMethodRule = 4;</code>
       */
      public appdynamics.pb.Common.StringMatchCondition getMainMethodRule() {
        return mainMethodRule_;
      }
      /**
       * <code>optional .appdynamics.pb.StringMatchCondition mainMethodRule = 4;</code>
       */
      public appdynamics.pb.Common.StringMatchConditionOrBuilder getMainMethodRuleOrBuilder() {
        return mainMethodRule_;
      }

      public static final int ARGUMENTRULES_FIELD_NUMBER = 5;
      private java.util.List<appdynamics.pb.Common.StringMatchCondition> argumentRules_;
      /**
       * <code>repeated .appdynamics.pb.StringMatchCondition argumentRules = 5;</code>
       */
      public java.util.List<appdynamics.pb.Common.StringMatchCondition> getArgumentRulesList() {
        return argumentRules_;
      }
      /**
       * <code>repeated .appdynamics.pb.StringMatchCondition argumentRules = 5;</code>
       */
      public java.util.List<? extends appdynamics.pb.Common.StringMatchConditionOrBuilder> 
          getArgumentRulesOrBuilderList() {
        return argumentRules_;
      }
      /**
       * <code>repeated .appdynamics.pb.StringMatchCondition argumentRules = 5;</code>
       */
      public int getArgumentRulesCount() {
        return argumentRules_.size();
      }
      /**
       * <code>repeated .appdynamics.pb.StringMatchCondition argumentRules = 5;</code>
       */
      public appdynamics.pb.Common.StringMatchCondition getArgumentRules(int index) {
        return argumentRules_.get(index);
      }
      /**
       * <code>repeated .appdynamics.pb.StringMatchCondition argumentRules = 5;</code>
       */
      public appdynamics.pb.Common.StringMatchConditionOrBuilder getArgumentRulesOrBuilder(
          int index) {
        return argumentRules_.get(index);
      }

      private void initFields() {
        extendedRule_ = appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule.getDefaultInstance();
        isExtended_ = false;
        mainClassRule_ = appdynamics.pb.Common.StringMatchCondition.getDefaultInstance();
        mainMethodRule_ = appdynamics.pb.Common.StringMatchCondition.getDefaultInstance();
        argumentRules_ = java.util.Collections.emptyList();
      }
      private byte memoizedIsInitialized = -1;
      public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
      }

      public void writeTo(com.google.protobuf.CodedOutputStream output)
                          throws java.io.IOException {
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          output.writeMessage(1, extendedRule_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          output.writeBool(2, isExtended_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
          output.writeMessage(3, mainClassRule_);
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
          output.writeMessage(4, mainMethodRule_);
        }
        for (int i = 0; i < argumentRules_.size(); i++) {
          output.writeMessage(5, argumentRules_.get(i));
        }
        getUnknownFields().writeTo(output);
      }

      private int memoizedSerializedSize = -1;
      public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          size += com.google.protobuf.CodedOutputStream
            .computeMessageSize(1, extendedRule_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          size += com.google.protobuf.CodedOutputStream
            .computeBoolSize(2, isExtended_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
          size += com.google.protobuf.CodedOutputStream
            .computeMessageSize(3, mainClassRule_);
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
          size += com.google.protobuf.CodedOutputStream
            .computeMessageSize(4, mainMethodRule_);
        }
        for (int i = 0; i < argumentRules_.size(); i++) {
          size += com.google.protobuf.CodedOutputStream
            .computeMessageSize(5, argumentRules_.get(i));
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
      }

      private static final long serialVersionUID = 0L;
      @java.lang.Override
      protected java.lang.Object writeReplace()
          throws java.io.ObjectStreamException {
        return super.writeReplace();
      }

      public static appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.CLIMatchRule parseFrom(
          com.google.protobuf.ByteString data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }
      public static appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.CLIMatchRule parseFrom(
          com.google.protobuf.ByteString data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      public static appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.CLIMatchRule parseFrom(byte[] data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }
      public static appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.CLIMatchRule parseFrom(
          byte[] data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      public static appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.CLIMatchRule parseFrom(java.io.InputStream input)
          throws java.io.IOException {
        return PARSER.parseFrom(input);
      }
      public static appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.CLIMatchRule parseFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return PARSER.parseFrom(input, extensionRegistry);
      }
      public static appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.CLIMatchRule parseDelimitedFrom(java.io.InputStream input)
          throws java.io.IOException {
        return PARSER.parseDelimitedFrom(input);
      }
      public static appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.CLIMatchRule parseDelimitedFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
      }
      public static appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.CLIMatchRule parseFrom(
          com.google.protobuf.CodedInputStream input)
          throws java.io.IOException {
        return PARSER.parseFrom(input);
      }
      public static appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.CLIMatchRule parseFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return PARSER.parseFrom(input, extensionRegistry);
      }

      public static Builder newBuilder() { return Builder.create(); }
      public Builder newBuilderForType() { return newBuilder(); }
      public static Builder newBuilder(appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.CLIMatchRule prototype) {
        return newBuilder().mergeFrom(prototype);
      }
      public Builder toBuilder() { return newBuilder(this); }

      @java.lang.Override
      protected Builder newBuilderForType(
          com.google.protobuf.GeneratedMessage.BuilderParent parent) {
        Builder builder = new Builder(parent);
        return builder;
      }
      /**
       * Protobuf type {@code appdynamics.pb.EntryPointMatchCondition.CLIMatchRule}
       */
      public static final class Builder extends
          com.google.protobuf.GeneratedMessage.Builder<Builder> implements
          // @@protoc_insertion_point(builder_implements:appdynamics.pb.EntryPointMatchCondition.CLIMatchRule)
          appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.CLIMatchRuleOrBuilder {
        public static final com.google.protobuf.Descriptors.Descriptor
            getDescriptor() {
          return appdynamics.pb.TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_CLIMatchRule_descriptor;
        }

        protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
            internalGetFieldAccessorTable() {
          return appdynamics.pb.TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_CLIMatchRule_fieldAccessorTable
              .ensureFieldAccessorsInitialized(
                  appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.CLIMatchRule.class, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.CLIMatchRule.Builder.class);
        }

        // Construct using appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.CLIMatchRule.newBuilder()
        private Builder() {
          maybeForceBuilderInitialization();
        }

        private Builder(
            com.google.protobuf.GeneratedMessage.BuilderParent parent) {
          super(parent);
          maybeForceBuilderInitialization();
        }
        private void maybeForceBuilderInitialization() {
          if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
            getExtendedRuleFieldBuilder();
            getMainClassRuleFieldBuilder();
            getMainMethodRuleFieldBuilder();
            getArgumentRulesFieldBuilder();
          }
        }
        private static Builder create() {
          return new Builder();
        }

        public Builder clear() {
          super.clear();
          if (extendedRuleBuilder_ == null) {
            extendedRule_ = appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule.getDefaultInstance();
          } else {
            extendedRuleBuilder_.clear();
          }
          bitField0_ = (bitField0_ & ~0x00000001);
          isExtended_ = false;
          bitField0_ = (bitField0_ & ~0x00000002);
          if (mainClassRuleBuilder_ == null) {
            mainClassRule_ = appdynamics.pb.Common.StringMatchCondition.getDefaultInstance();
          } else {
            mainClassRuleBuilder_.clear();
          }
          bitField0_ = (bitField0_ & ~0x00000004);
          if (mainMethodRuleBuilder_ == null) {
            mainMethodRule_ = appdynamics.pb.Common.StringMatchCondition.getDefaultInstance();
          } else {
            mainMethodRuleBuilder_.clear();
          }
          bitField0_ = (bitField0_ & ~0x00000008);
          if (argumentRulesBuilder_ == null) {
            argumentRules_ = java.util.Collections.emptyList();
            bitField0_ = (bitField0_ & ~0x00000010);
          } else {
            argumentRulesBuilder_.clear();
          }
          return this;
        }

        public Builder clone() {
          return create().mergeFrom(buildPartial());
        }

        public com.google.protobuf.Descriptors.Descriptor
            getDescriptorForType() {
          return appdynamics.pb.TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_CLIMatchRule_descriptor;
        }

        public appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.CLIMatchRule getDefaultInstanceForType() {
          return appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.CLIMatchRule.getDefaultInstance();
        }

        public appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.CLIMatchRule build() {
          appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.CLIMatchRule result = buildPartial();
          if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
          }
          return result;
        }

        public appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.CLIMatchRule buildPartial() {
          appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.CLIMatchRule result = new appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.CLIMatchRule(this);
          int from_bitField0_ = bitField0_;
          int to_bitField0_ = 0;
          if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
            to_bitField0_ |= 0x00000001;
          }
          if (extendedRuleBuilder_ == null) {
            result.extendedRule_ = extendedRule_;
          } else {
            result.extendedRule_ = extendedRuleBuilder_.build();
          }
          if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
            to_bitField0_ |= 0x00000002;
          }
          result.isExtended_ = isExtended_;
          if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
            to_bitField0_ |= 0x00000004;
          }
          if (mainClassRuleBuilder_ == null) {
            result.mainClassRule_ = mainClassRule_;
          } else {
            result.mainClassRule_ = mainClassRuleBuilder_.build();
          }
          if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
            to_bitField0_ |= 0x00000008;
          }
          if (mainMethodRuleBuilder_ == null) {
            result.mainMethodRule_ = mainMethodRule_;
          } else {
            result.mainMethodRule_ = mainMethodRuleBuilder_.build();
          }
          if (argumentRulesBuilder_ == null) {
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
              argumentRules_ = java.util.Collections.unmodifiableList(argumentRules_);
              bitField0_ = (bitField0_ & ~0x00000010);
            }
            result.argumentRules_ = argumentRules_;
          } else {
            result.argumentRules_ = argumentRulesBuilder_.build();
          }
          result.bitField0_ = to_bitField0_;
          onBuilt();
          return result;
        }

        public Builder mergeFrom(com.google.protobuf.Message other) {
          if (other instanceof appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.CLIMatchRule) {
            return mergeFrom((appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.CLIMatchRule)other);
          } else {
            super.mergeFrom(other);
            return this;
          }
        }

        public Builder mergeFrom(appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.CLIMatchRule other) {
          if (other == appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.CLIMatchRule.getDefaultInstance()) return this;
          if (other.hasExtendedRule()) {
            mergeExtendedRule(other.getExtendedRule());
          }
          if (other.hasIsExtended()) {
            setIsExtended(other.getIsExtended());
          }
          if (other.hasMainClassRule()) {
            mergeMainClassRule(other.getMainClassRule());
          }
          if (other.hasMainMethodRule()) {
            mergeMainMethodRule(other.getMainMethodRule());
          }
          if (argumentRulesBuilder_ == null) {
            if (!other.argumentRules_.isEmpty()) {
              if (argumentRules_.isEmpty()) {
                argumentRules_ = other.argumentRules_;
                bitField0_ = (bitField0_ & ~0x00000010);
              } else {
                ensureArgumentRulesIsMutable();
                argumentRules_.addAll(other.argumentRules_);
              }
              onChanged();
            }
          } else {
            if (!other.argumentRules_.isEmpty()) {
              if (argumentRulesBuilder_.isEmpty()) {
                argumentRulesBuilder_.dispose();
                argumentRulesBuilder_ = null;
                argumentRules_ = other.argumentRules_;
                bitField0_ = (bitField0_ & ~0x00000010);
                argumentRulesBuilder_ = 
                  com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders ?
                     getArgumentRulesFieldBuilder() : null;
              } else {
                argumentRulesBuilder_.addAllMessages(other.argumentRules_);
              }
            }
          }
          this.mergeUnknownFields(other.getUnknownFields());
          return this;
        }

        public final boolean isInitialized() {
          return true;
        }

        public Builder mergeFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
          appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.CLIMatchRule parsedMessage = null;
          try {
            parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            parsedMessage = (appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.CLIMatchRule) e.getUnfinishedMessage();
            throw e;
          } finally {
            if (parsedMessage != null) {
              mergeFrom(parsedMessage);
            }
          }
          return this;
        }
        private int bitField0_;

        private appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule extendedRule_ = appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule.getDefaultInstance();
        private com.google.protobuf.SingleFieldBuilder<
            appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule.Builder, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRuleOrBuilder> extendedRuleBuilder_;
        /**
         * <code>optional .appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule extendedRule = 1;</code>
         */
        public boolean hasExtendedRule() {
          return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        /**
         * <code>optional .appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule extendedRule = 1;</code>
         */
        public appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule getExtendedRule() {
          if (extendedRuleBuilder_ == null) {
            return extendedRule_;
          } else {
            return extendedRuleBuilder_.getMessage();
          }
        }
        /**
         * <code>optional .appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule extendedRule = 1;</code>
         */
        public Builder setExtendedRule(appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule value) {
          if (extendedRuleBuilder_ == null) {
            if (value == null) {
              throw new NullPointerException();
            }
            extendedRule_ = value;
            onChanged();
          } else {
            extendedRuleBuilder_.setMessage(value);
          }
          bitField0_ |= 0x00000001;
          return this;
        }
        /**
         * <code>optional .appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule extendedRule = 1;</code>
         */
        public Builder setExtendedRule(
            appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule.Builder builderForValue) {
          if (extendedRuleBuilder_ == null) {
            extendedRule_ = builderForValue.build();
            onChanged();
          } else {
            extendedRuleBuilder_.setMessage(builderForValue.build());
          }
          bitField0_ |= 0x00000001;
          return this;
        }
        /**
         * <code>optional .appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule extendedRule = 1;</code>
         */
        public Builder mergeExtendedRule(appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule value) {
          if (extendedRuleBuilder_ == null) {
            if (((bitField0_ & 0x00000001) == 0x00000001) &&
                extendedRule_ != appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule.getDefaultInstance()) {
              extendedRule_ =
                appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule.newBuilder(extendedRule_).mergeFrom(value).buildPartial();
            } else {
              extendedRule_ = value;
            }
            onChanged();
          } else {
            extendedRuleBuilder_.mergeFrom(value);
          }
          bitField0_ |= 0x00000001;
          return this;
        }
        /**
         * <code>optional .appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule extendedRule = 1;</code>
         */
        public Builder clearExtendedRule() {
          if (extendedRuleBuilder_ == null) {
            extendedRule_ = appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule.getDefaultInstance();
            onChanged();
          } else {
            extendedRuleBuilder_.clear();
          }
          bitField0_ = (bitField0_ & ~0x00000001);
          return this;
        }
        /**
         * <code>optional .appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule extendedRule = 1;</code>
         */
        public appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule.Builder getExtendedRuleBuilder() {
          bitField0_ |= 0x00000001;
          onChanged();
          return getExtendedRuleFieldBuilder().getBuilder();
        }
        /**
         * <code>optional .appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule extendedRule = 1;</code>
         */
        public appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRuleOrBuilder getExtendedRuleOrBuilder() {
          if (extendedRuleBuilder_ != null) {
            return extendedRuleBuilder_.getMessageOrBuilder();
          } else {
            return extendedRule_;
          }
        }
        /**
         * <code>optional .appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule extendedRule = 1;</code>
         */
        private com.google.protobuf.SingleFieldBuilder<
            appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule.Builder, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRuleOrBuilder> 
            getExtendedRuleFieldBuilder() {
          if (extendedRuleBuilder_ == null) {
            extendedRuleBuilder_ = new com.google.protobuf.SingleFieldBuilder<
                appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule.Builder, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRuleOrBuilder>(
                    getExtendedRule(),
                    getParentForChildren(),
                    isClean());
            extendedRule_ = null;
          }
          return extendedRuleBuilder_;
        }

        private boolean isExtended_ ;
        /**
         * <code>optional bool isExtended = 2;</code>
         */
        public boolean hasIsExtended() {
          return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        /**
         * <code>optional bool isExtended = 2;</code>
         */
        public boolean getIsExtended() {
          return isExtended_;
        }
        /**
         * <code>optional bool isExtended = 2;</code>
         */
        public Builder setIsExtended(boolean value) {
          bitField0_ |= 0x00000002;
          isExtended_ = value;
          onChanged();
          return this;
        }
        /**
         * <code>optional bool isExtended = 2;</code>
         */
        public Builder clearIsExtended() {
          bitField0_ = (bitField0_ & ~0x00000002);
          isExtended_ = false;
          onChanged();
          return this;
        }

        private appdynamics.pb.Common.StringMatchCondition mainClassRule_ = appdynamics.pb.Common.StringMatchCondition.getDefaultInstance();
        private com.google.protobuf.SingleFieldBuilder<
            appdynamics.pb.Common.StringMatchCondition, appdynamics.pb.Common.StringMatchCondition.Builder, appdynamics.pb.Common.StringMatchConditionOrBuilder> mainClassRuleBuilder_;
        /**
         * <code>optional .appdynamics.pb.StringMatchCondition mainClassRule = 3;</code>
         */
        public boolean hasMainClassRule() {
          return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        /**
         * <code>optional .appdynamics.pb.StringMatchCondition mainClassRule = 3;</code>
         */
        public appdynamics.pb.Common.StringMatchCondition getMainClassRule() {
          if (mainClassRuleBuilder_ == null) {
            return mainClassRule_;
          } else {
            return mainClassRuleBuilder_.getMessage();
          }
        }
        /**
         * <code>optional .appdynamics.pb.StringMatchCondition mainClassRule = 3;</code>
         */
        public Builder setMainClassRule(appdynamics.pb.Common.StringMatchCondition value) {
          if (mainClassRuleBuilder_ == null) {
            if (value == null) {
              throw new NullPointerException();
            }
            mainClassRule_ = value;
            onChanged();
          } else {
            mainClassRuleBuilder_.setMessage(value);
          }
          bitField0_ |= 0x00000004;
          return this;
        }
        /**
         * <code>optional .appdynamics.pb.StringMatchCondition mainClassRule = 3;</code>
         */
        public Builder setMainClassRule(
            appdynamics.pb.Common.StringMatchCondition.Builder builderForValue) {
          if (mainClassRuleBuilder_ == null) {
            mainClassRule_ = builderForValue.build();
            onChanged();
          } else {
            mainClassRuleBuilder_.setMessage(builderForValue.build());
          }
          bitField0_ |= 0x00000004;
          return this;
        }
        /**
         * <code>optional .appdynamics.pb.StringMatchCondition mainClassRule = 3;</code>
         */
        public Builder mergeMainClassRule(appdynamics.pb.Common.StringMatchCondition value) {
          if (mainClassRuleBuilder_ == null) {
            if (((bitField0_ & 0x00000004) == 0x00000004) &&
                mainClassRule_ != appdynamics.pb.Common.StringMatchCondition.getDefaultInstance()) {
              mainClassRule_ =
                appdynamics.pb.Common.StringMatchCondition.newBuilder(mainClassRule_).mergeFrom(value).buildPartial();
            } else {
              mainClassRule_ = value;
            }
            onChanged();
          } else {
            mainClassRuleBuilder_.mergeFrom(value);
          }
          bitField0_ |= 0x00000004;
          return this;
        }
        /**
         * <code>optional .appdynamics.pb.StringMatchCondition mainClassRule = 3;</code>
         */
        public Builder clearMainClassRule() {
          if (mainClassRuleBuilder_ == null) {
            mainClassRule_ = appdynamics.pb.Common.StringMatchCondition.getDefaultInstance();
            onChanged();
          } else {
            mainClassRuleBuilder_.clear();
          }
          bitField0_ = (bitField0_ & ~0x00000004);
          return this;
        }
        /**
         * <code>optional .appdynamics.pb.StringMatchCondition mainClassRule = 3;</code>
         */
        public appdynamics.pb.Common.StringMatchCondition.Builder getMainClassRuleBuilder() {
          bitField0_ |= 0x00000004;
          onChanged();
          return getMainClassRuleFieldBuilder().getBuilder();
        }
        /**
         * <code>optional .appdynamics.pb.StringMatchCondition mainClassRule = 3;</code>
         */
        public appdynamics.pb.Common.StringMatchConditionOrBuilder getMainClassRuleOrBuilder() {
          if (mainClassRuleBuilder_ != null) {
            return mainClassRuleBuilder_.getMessageOrBuilder();
          } else {
            return mainClassRule_;
          }
        }
        /**
         * <code>optional .appdynamics.pb.StringMatchCondition mainClassRule = 3;</code>
         */
        private com.google.protobuf.SingleFieldBuilder<
            appdynamics.pb.Common.StringMatchCondition, appdynamics.pb.Common.StringMatchCondition.Builder, appdynamics.pb.Common.StringMatchConditionOrBuilder> 
            getMainClassRuleFieldBuilder() {
          if (mainClassRuleBuilder_ == null) {
            mainClassRuleBuilder_ = new com.google.protobuf.SingleFieldBuilder<
                appdynamics.pb.Common.StringMatchCondition, appdynamics.pb.Common.StringMatchCondition.Builder, appdynamics.pb.Common.StringMatchConditionOrBuilder>(
                    getMainClassRule(),
                    getParentForChildren(),
                    isClean());
            mainClassRule_ = null;
          }
          return mainClassRuleBuilder_;
        }

        private appdynamics.pb.Common.StringMatchCondition mainMethodRule_ = appdynamics.pb.Common.StringMatchCondition.getDefaultInstance();
        private com.google.protobuf.SingleFieldBuilder<
            appdynamics.pb.Common.StringMatchCondition, appdynamics.pb.Common.StringMatchCondition.Builder, appdynamics.pb.Common.StringMatchConditionOrBuilder> mainMethodRuleBuilder_;
        /**
         * <code>optional .appdynamics.pb.StringMatchCondition mainMethodRule = 4;</code>
         */
        public boolean hasMainMethodRule() {
          return ((bitField0_ & 0x00000008) == 0x00000008);
        }
        /**
         * <code>optional .appdynamics.pb.StringMatchCondition mainMethodRule = 4;</code>
         */
        public appdynamics.pb.Common.StringMatchCondition getMainMethodRule() {
          if (mainMethodRuleBuilder_ == null) {
            return mainMethodRule_;
          } else {
            return mainMethodRuleBuilder_.getMessage();
          }
        }
        /**
         * <code>optional .appdynamics.pb.StringMatchCondition mainMethodRule = 4;</code>
         */
        public Builder setMainMethodRule(appdynamics.pb.Common.StringMatchCondition value) {
          if (mainMethodRuleBuilder_ == null) {
            if (value == null) {
              throw new NullPointerException();
            }
            mainMethodRule_ = value;
            onChanged();
          } else {
            mainMethodRuleBuilder_.setMessage(value);
          }
          bitField0_ |= 0x00000008;
          return this;
        }
        /**
         * <code>optional .appdynamics.pb.StringMatchCondition mainMethodRule = 4;</code>
         */
        public Builder setMainMethodRule(
            appdynamics.pb.Common.StringMatchCondition.Builder builderForValue) {
          if (mainMethodRuleBuilder_ == null) {
            mainMethodRule_ = builderForValue.build();
            onChanged();
          } else {
            mainMethodRuleBuilder_.setMessage(builderForValue.build());
          }
          bitField0_ |= 0x00000008;
          return this;
        }
        /**
         * <code>optional .appdynamics.pb.StringMatchCondition mainMethodRule = 4;</code>
         */
        public Builder mergeMainMethodRule(appdynamics.pb.Common.StringMatchCondition value) {
          if (mainMethodRuleBuilder_ == null) {
            if (((bitField0_ & 0x00000008) == 0x00000008) &&
                mainMethodRule_ != appdynamics.pb.Common.StringMatchCondition.getDefaultInstance()) {
              mainMethodRule_ =
                appdynamics.pb.Common.StringMatchCondition.newBuilder(mainMethodRule_).mergeFrom(value).buildPartial();
            } else {
              mainMethodRule_ = value;
            }
            onChanged();
          } else {
            mainMethodRuleBuilder_.mergeFrom(value);
          }
          bitField0_ |= 0x00000008;
          return this;
        }
        /**
         * <code>optional .appdynamics.pb.StringMatchCondition mainMethodRule = 4;</code>
         */
        public Builder clearMainMethodRule() {
          if (mainMethodRuleBuilder_ == null) {
            mainMethodRule_ = appdynamics.pb.Common.StringMatchCondition.getDefaultInstance();
            onChanged();
          } else {
            mainMethodRuleBuilder_.clear();
          }
          bitField0_ = (bitField0_ & ~0x00000008);
          return this;
        }
        /**
         * <code>optional .appdynamics.pb.StringMatchCondition mainMethodRule = 4;</code>
         */
        public appdynamics.pb.Common.StringMatchCondition.Builder getMainMethodRuleBuilder() {
          bitField0_ |= 0x00000008;
          onChanged();
          return getMainMethodRuleFieldBuilder().getBuilder();
        }
        /**
         * <code>optional .appdynamics.pb.StringMatchCondition mainMethodRule = 4;</code>
         */
        public appdynamics.pb.Common.StringMatchConditionOrBuilder getMainMethodRuleOrBuilder() {
          if (mainMethodRuleBuilder_ != null) {
            return mainMethodRuleBuilder_.getMessageOrBuilder();
          } else {
            return mainMethodRule_;
          }
        }
        /**
         * <code>optional .appdynamics.pb.StringMatchCondition mainMethodRule = 4;</code>
         */
        private com.google.protobuf.SingleFieldBuilder<
            appdynamics.pb.Common.StringMatchCondition, appdynamics.pb.Common.StringMatchCondition.Builder, appdynamics.pb.Common.StringMatchConditionOrBuilder> 
            getMainMethodRuleFieldBuilder() {
          if (mainMethodRuleBuilder_ == null) {
            mainMethodRuleBuilder_ = new com.google.protobuf.SingleFieldBuilder<
                appdynamics.pb.Common.StringMatchCondition, appdynamics.pb.Common.StringMatchCondition.Builder, appdynamics.pb.Common.StringMatchConditionOrBuilder>(
                    getMainMethodRule(),
                    getParentForChildren(),
                    isClean());
            mainMethodRule_ = null;
          }
          return mainMethodRuleBuilder_;
        }

        private java.util.List<appdynamics.pb.Common.StringMatchCondition> argumentRules_ =
          java.util.Collections.emptyList();
        private void ensureArgumentRulesIsMutable() {
          if (!((bitField0_ & 0x00000010) == 0x00000010)) {
            argumentRules_ = new java.util.ArrayList<appdynamics.pb.Common.StringMatchCondition>(argumentRules_);
            bitField0_ |= 0x00000010;
           }
        }

        private com.google.protobuf.RepeatedFieldBuilder<
            appdynamics.pb.Common.StringMatchCondition, appdynamics.pb.Common.StringMatchCondition.Builder, appdynamics.pb.Common.StringMatchConditionOrBuilder> argumentRulesBuilder_;

        /**
         * <code>repeated .appdynamics.pb.StringMatchCondition argumentRules = 5;</code>
         */
        public java.util.List<appdynamics.pb.Common.StringMatchCondition> getArgumentRulesList() {
          if (argumentRulesBuilder_ == null) {
            return java.util.Collections.unmodifiableList(argumentRules_);
          } else {
            return argumentRulesBuilder_.getMessageList();
          }
        }
        /**
         * <code>repeated .appdynamics.pb.StringMatchCondition argumentRules = 5;</code>
         */
        public int getArgumentRulesCount() {
          if (argumentRulesBuilder_ == null) {
            return argumentRules_.size();
          } else {
            return argumentRulesBuilder_.getCount();
          }
        }
        /**
         * <code>repeated .appdynamics.pb.StringMatchCondition argumentRules = 5;</code>
         */
        public appdynamics.pb.Common.StringMatchCondition getArgumentRules(int index) {
          if (argumentRulesBuilder_ == null) {
            return argumentRules_.get(index);
          } else {
            return argumentRulesBuilder_.getMessage(index);
          }
        }
        /**
         * <code>repeated .appdynamics.pb.StringMatchCondition argumentRules = 5;</code>
         */
        public Builder setArgumentRules(
            int index, appdynamics.pb.Common.StringMatchCondition value) {
          if (argumentRulesBuilder_ == null) {
            if (value == null) {
              throw new NullPointerException();
            }
            ensureArgumentRulesIsMutable();
            argumentRules_.set(index, value);
            onChanged();
          } else {
            argumentRulesBuilder_.setMessage(index, value);
          }
          return this;
        }
        /**
         * <code>repeated .appdynamics.pb.StringMatchCondition argumentRules = 5;</code>
         */
        public Builder setArgumentRules(
            int index, appdynamics.pb.Common.StringMatchCondition.Builder builderForValue) {
          if (argumentRulesBuilder_ == null) {
            ensureArgumentRulesIsMutable();
            argumentRules_.set(index, builderForValue.build());
            onChanged();
          } else {
            argumentRulesBuilder_.setMessage(index, builderForValue.build());
          }
          return this;
        }
        /**
         * <code>repeated .appdynamics.pb.StringMatchCondition argumentRules = 5;</code>
         */
        public Builder addArgumentRules(appdynamics.pb.Common.StringMatchCondition value) {
          if (argumentRulesBuilder_ == null) {
            if (value == null) {
              throw new NullPointerException();
            }
            ensureArgumentRulesIsMutable();
            argumentRules_.add(value);
            onChanged();
          } else {
            argumentRulesBuilder_.addMessage(value);
          }
          return this;
        }
        /**
         * <code>repeated .appdynamics.pb.StringMatchCondition argumentRules = 5;</code>
         */
        public Builder addArgumentRules(
            int index, appdynamics.pb.Common.StringMatchCondition value) {
          if (argumentRulesBuilder_ == null) {
            if (value == null) {
              throw new NullPointerException();
            }
            ensureArgumentRulesIsMutable();
            argumentRules_.add(index, value);
            onChanged();
          } else {
            argumentRulesBuilder_.addMessage(index, value);
          }
          return this;
        }
        /**
         * <code>repeated .appdynamics.pb.StringMatchCondition argumentRules = 5;</code>
         */
        public Builder addArgumentRules(
            appdynamics.pb.Common.StringMatchCondition.Builder builderForValue) {
          if (argumentRulesBuilder_ == null) {
            ensureArgumentRulesIsMutable();
            argumentRules_.add(builderForValue.build());
            onChanged();
          } else {
            argumentRulesBuilder_.addMessage(builderForValue.build());
          }
          return this;
        }
        /**
         * <code>repeated .appdynamics.pb.StringMatchCondition argumentRules = 5;</code>
         */
        public Builder addArgumentRules(
            int index, appdynamics.pb.Common.StringMatchCondition.Builder builderForValue) {
          if (argumentRulesBuilder_ == null) {
            ensureArgumentRulesIsMutable();
            argumentRules_.add(index, builderForValue.build());
            onChanged();
          } else {
            argumentRulesBuilder_.addMessage(index, builderForValue.build());
          }
          return this;
        }
        /**
         * <code>repeated .appdynamics.pb.StringMatchCondition argumentRules = 5;</code>
         */
        public Builder addAllArgumentRules(
            java.lang.Iterable<? extends appdynamics.pb.Common.StringMatchCondition> values) {
          if (argumentRulesBuilder_ == null) {
            ensureArgumentRulesIsMutable();
            com.google.protobuf.AbstractMessageLite.Builder.addAll(
                values, argumentRules_);
            onChanged();
          } else {
            argumentRulesBuilder_.addAllMessages(values);
          }
          return this;
        }
        /**
         * <code>repeated .appdynamics.pb.StringMatchCondition argumentRules = 5;</code>
         */
        public Builder clearArgumentRules() {
          if (argumentRulesBuilder_ == null) {
            argumentRules_ = java.util.Collections.emptyList();
            bitField0_ = (bitField0_ & ~0x00000010);
            onChanged();
          } else {
            argumentRulesBuilder_.clear();
          }
          return this;
        }
        /**
         * <code>repeated .appdynamics.pb.StringMatchCondition argumentRules = 5;</code>
         */
        public Builder removeArgumentRules(int index) {
          if (argumentRulesBuilder_ == null) {
            ensureArgumentRulesIsMutable();
            argumentRules_.remove(index);
            onChanged();
          } else {
            argumentRulesBuilder_.remove(index);
          }
          return this;
        }
        /**
         * <code>repeated .appdynamics.pb.StringMatchCondition argumentRules = 5;</code>
         */
        public appdynamics.pb.Common.StringMatchCondition.Builder getArgumentRulesBuilder(
            int index) {
          return getArgumentRulesFieldBuilder().getBuilder(index);
        }
        /**
         * <code>repeated .appdynamics.pb.StringMatchCondition argumentRules = 5;</code>
         */
        public appdynamics.pb.Common.StringMatchConditionOrBuilder getArgumentRulesOrBuilder(
            int index) {
          if (argumentRulesBuilder_ == null) {
            return argumentRules_.get(index);  } else {
            return argumentRulesBuilder_.getMessageOrBuilder(index);
          }
        }
        /**
         * <code>repeated .appdynamics.pb.StringMatchCondition argumentRules = 5;</code>
         */
        public java.util.List<? extends appdynamics.pb.Common.StringMatchConditionOrBuilder> 
             getArgumentRulesOrBuilderList() {
          if (argumentRulesBuilder_ != null) {
            return argumentRulesBuilder_.getMessageOrBuilderList();
          } else {
            return java.util.Collections.unmodifiableList(argumentRules_);
          }
        }
        /**
         * <code>repeated .appdynamics.pb.StringMatchCondition argumentRules = 5;</code>
         */
        public appdynamics.pb.Common.StringMatchCondition.Builder addArgumentRulesBuilder() {
          return getArgumentRulesFieldBuilder().addBuilder(
              appdynamics.pb.Common.StringMatchCondition.getDefaultInstance());
        }
        /**
         * <code>repeated .appdynamics.pb.StringMatchCondition argumentRules = 5;</code>
         */
        public appdynamics.pb.Common.StringMatchCondition.Builder addArgumentRulesBuilder(
            int index) {
          return getArgumentRulesFieldBuilder().addBuilder(
              index, appdynamics.pb.Common.StringMatchCondition.getDefaultInstance());
        }
        /**
         * <code>repeated .appdynamics.pb.StringMatchCondition argumentRules = 5;</code>
         */
        public java.util.List<appdynamics.pb.Common.StringMatchCondition.Builder> 
             getArgumentRulesBuilderList() {
          return getArgumentRulesFieldBuilder().getBuilderList();
        }
        private com.google.protobuf.RepeatedFieldBuilder<
            appdynamics.pb.Common.StringMatchCondition, appdynamics.pb.Common.StringMatchCondition.Builder, appdynamics.pb.Common.StringMatchConditionOrBuilder> 
            getArgumentRulesFieldBuilder() {
          if (argumentRulesBuilder_ == null) {
            argumentRulesBuilder_ = new com.google.protobuf.RepeatedFieldBuilder<
                appdynamics.pb.Common.StringMatchCondition, appdynamics.pb.Common.StringMatchCondition.Builder, appdynamics.pb.Common.StringMatchConditionOrBuilder>(
                    argumentRules_,
                    ((bitField0_ & 0x00000010) == 0x00000010),
                    getParentForChildren(),
                    isClean());
            argumentRules_ = null;
          }
          return argumentRulesBuilder_;
        }

        // @@protoc_insertion_point(builder_scope:appdynamics.pb.EntryPointMatchCondition.CLIMatchRule)
      }

      static {
        defaultInstance = new CLIMatchRule(true);
        defaultInstance.initFields();
      }

      // @@protoc_insertion_point(class_scope:appdynamics.pb.EntryPointMatchCondition.CLIMatchRule)
    }

    public static final int HTTPMATCHRULES_FIELD_NUMBER = 1;
    private java.util.List<appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule> httpMatchRules_;
    /**
     * <code>repeated .appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule httpMatchRules = 1;</code>
     */
    public java.util.List<appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule> getHttpMatchRulesList() {
      return httpMatchRules_;
    }
    /**
     * <code>repeated .appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule httpMatchRules = 1;</code>
     */
    public java.util.List<? extends appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRuleOrBuilder> 
        getHttpMatchRulesOrBuilderList() {
      return httpMatchRules_;
    }
    /**
     * <code>repeated .appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule httpMatchRules = 1;</code>
     */
    public int getHttpMatchRulesCount() {
      return httpMatchRules_.size();
    }
    /**
     * <code>repeated .appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule httpMatchRules = 1;</code>
     */
    public appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule getHttpMatchRules(int index) {
      return httpMatchRules_.get(index);
    }
    /**
     * <code>repeated .appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule httpMatchRules = 1;</code>
     */
    public appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRuleOrBuilder getHttpMatchRulesOrBuilder(
        int index) {
      return httpMatchRules_.get(index);
    }

    public static final int DRUPALMATCHRULES_FIELD_NUMBER = 2;
    private java.util.List<appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.DrupalMatchRule> drupalMatchRules_;
    /**
     * <code>repeated .appdynamics.pb.EntryPointMatchCondition.DrupalMatchRule drupalMatchRules = 2;</code>
     */
    public java.util.List<appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.DrupalMatchRule> getDrupalMatchRulesList() {
      return drupalMatchRules_;
    }
    /**
     * <code>repeated .appdynamics.pb.EntryPointMatchCondition.DrupalMatchRule drupalMatchRules = 2;</code>
     */
    public java.util.List<? extends appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.DrupalMatchRuleOrBuilder> 
        getDrupalMatchRulesOrBuilderList() {
      return drupalMatchRules_;
    }
    /**
     * <code>repeated .appdynamics.pb.EntryPointMatchCondition.DrupalMatchRule drupalMatchRules = 2;</code>
     */
    public int getDrupalMatchRulesCount() {
      return drupalMatchRules_.size();
    }
    /**
     * <code>repeated .appdynamics.pb.EntryPointMatchCondition.DrupalMatchRule drupalMatchRules = 2;</code>
     */
    public appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.DrupalMatchRule getDrupalMatchRules(int index) {
      return drupalMatchRules_.get(index);
    }
    /**
     * <code>repeated .appdynamics.pb.EntryPointMatchCondition.DrupalMatchRule drupalMatchRules = 2;</code>
     */
    public appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.DrupalMatchRuleOrBuilder getDrupalMatchRulesOrBuilder(
        int index) {
      return drupalMatchRules_.get(index);
    }

    public static final int WORDPRESSMATCHRULES_FIELD_NUMBER = 3;
    private java.util.List<appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WordpressMatchRule> wordpressMatchRules_;
    /**
     * <code>repeated .appdynamics.pb.EntryPointMatchCondition.WordpressMatchRule wordpressMatchRules = 3;</code>
     */
    public java.util.List<appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WordpressMatchRule> getWordpressMatchRulesList() {
      return wordpressMatchRules_;
    }
    /**
     * <code>repeated .appdynamics.pb.EntryPointMatchCondition.WordpressMatchRule wordpressMatchRules = 3;</code>
     */
    public java.util.List<? extends appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WordpressMatchRuleOrBuilder> 
        getWordpressMatchRulesOrBuilderList() {
      return wordpressMatchRules_;
    }
    /**
     * <code>repeated .appdynamics.pb.EntryPointMatchCondition.WordpressMatchRule wordpressMatchRules = 3;</code>
     */
    public int getWordpressMatchRulesCount() {
      return wordpressMatchRules_.size();
    }
    /**
     * <code>repeated .appdynamics.pb.EntryPointMatchCondition.WordpressMatchRule wordpressMatchRules = 3;</code>
     */
    public appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WordpressMatchRule getWordpressMatchRules(int index) {
      return wordpressMatchRules_.get(index);
    }
    /**
     * <code>repeated .appdynamics.pb.EntryPointMatchCondition.WordpressMatchRule wordpressMatchRules = 3;</code>
     */
    public appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WordpressMatchRuleOrBuilder getWordpressMatchRulesOrBuilder(
        int index) {
      return wordpressMatchRules_.get(index);
    }

    public static final int RAILSMATCHRULES_FIELD_NUMBER = 4;
    private java.util.List<appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.RailsMatchRule> railsMatchRules_;
    /**
     * <code>repeated .appdynamics.pb.EntryPointMatchCondition.RailsMatchRule railsMatchRules = 4;</code>
     */
    public java.util.List<appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.RailsMatchRule> getRailsMatchRulesList() {
      return railsMatchRules_;
    }
    /**
     * <code>repeated .appdynamics.pb.EntryPointMatchCondition.RailsMatchRule railsMatchRules = 4;</code>
     */
    public java.util.List<? extends appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.RailsMatchRuleOrBuilder> 
        getRailsMatchRulesOrBuilderList() {
      return railsMatchRules_;
    }
    /**
     * <code>repeated .appdynamics.pb.EntryPointMatchCondition.RailsMatchRule railsMatchRules = 4;</code>
     */
    public int getRailsMatchRulesCount() {
      return railsMatchRules_.size();
    }
    /**
     * <code>repeated .appdynamics.pb.EntryPointMatchCondition.RailsMatchRule railsMatchRules = 4;</code>
     */
    public appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.RailsMatchRule getRailsMatchRules(int index) {
      return railsMatchRules_.get(index);
    }
    /**
     * <code>repeated .appdynamics.pb.EntryPointMatchCondition.RailsMatchRule railsMatchRules = 4;</code>
     */
    public appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.RailsMatchRuleOrBuilder getRailsMatchRulesOrBuilder(
        int index) {
      return railsMatchRules_.get(index);
    }

    public static final int MVCMATCHRULES_FIELD_NUMBER = 5;
    private java.util.List<appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.MVCMatchRule> mvcMatchRules_;
    /**
     * <code>repeated .appdynamics.pb.EntryPointMatchCondition.MVCMatchRule mvcMatchRules = 5;</code>
     */
    public java.util.List<appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.MVCMatchRule> getMvcMatchRulesList() {
      return mvcMatchRules_;
    }
    /**
     * <code>repeated .appdynamics.pb.EntryPointMatchCondition.MVCMatchRule mvcMatchRules = 5;</code>
     */
    public java.util.List<? extends appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.MVCMatchRuleOrBuilder> 
        getMvcMatchRulesOrBuilderList() {
      return mvcMatchRules_;
    }
    /**
     * <code>repeated .appdynamics.pb.EntryPointMatchCondition.MVCMatchRule mvcMatchRules = 5;</code>
     */
    public int getMvcMatchRulesCount() {
      return mvcMatchRules_.size();
    }
    /**
     * <code>repeated .appdynamics.pb.EntryPointMatchCondition.MVCMatchRule mvcMatchRules = 5;</code>
     */
    public appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.MVCMatchRule getMvcMatchRules(int index) {
      return mvcMatchRules_.get(index);
    }
    /**
     * <code>repeated .appdynamics.pb.EntryPointMatchCondition.MVCMatchRule mvcMatchRules = 5;</code>
     */
    public appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.MVCMatchRuleOrBuilder getMvcMatchRulesOrBuilder(
        int index) {
      return mvcMatchRules_.get(index);
    }

    public static final int CLIMATCHRULES_FIELD_NUMBER = 6;
    private java.util.List<appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.CLIMatchRule> cliMatchRules_;
    /**
     * <code>repeated .appdynamics.pb.EntryPointMatchCondition.CLIMatchRule cliMatchRules = 6;</code>
     */
    public java.util.List<appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.CLIMatchRule> getCliMatchRulesList() {
      return cliMatchRules_;
    }
    /**
     * <code>repeated .appdynamics.pb.EntryPointMatchCondition.CLIMatchRule cliMatchRules = 6;</code>
     */
    public java.util.List<? extends appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.CLIMatchRuleOrBuilder> 
        getCliMatchRulesOrBuilderList() {
      return cliMatchRules_;
    }
    /**
     * <code>repeated .appdynamics.pb.EntryPointMatchCondition.CLIMatchRule cliMatchRules = 6;</code>
     */
    public int getCliMatchRulesCount() {
      return cliMatchRules_.size();
    }
    /**
     * <code>repeated .appdynamics.pb.EntryPointMatchCondition.CLIMatchRule cliMatchRules = 6;</code>
     */
    public appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.CLIMatchRule getCliMatchRules(int index) {
      return cliMatchRules_.get(index);
    }
    /**
     * <code>repeated .appdynamics.pb.EntryPointMatchCondition.CLIMatchRule cliMatchRules = 6;</code>
     */
    public appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.CLIMatchRuleOrBuilder getCliMatchRulesOrBuilder(
        int index) {
      return cliMatchRules_.get(index);
    }

    public static final int WEBSERVICEMATCHRULES_FIELD_NUMBER = 7;
    private java.util.List<appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WebServiceMatchRule> webServiceMatchRules_;
    /**
     * <code>repeated .appdynamics.pb.EntryPointMatchCondition.WebServiceMatchRule webServiceMatchRules = 7;</code>
     */
    public java.util.List<appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WebServiceMatchRule> getWebServiceMatchRulesList() {
      return webServiceMatchRules_;
    }
    /**
     * <code>repeated .appdynamics.pb.EntryPointMatchCondition.WebServiceMatchRule webServiceMatchRules = 7;</code>
     */
    public java.util.List<? extends appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WebServiceMatchRuleOrBuilder> 
        getWebServiceMatchRulesOrBuilderList() {
      return webServiceMatchRules_;
    }
    /**
     * <code>repeated .appdynamics.pb.EntryPointMatchCondition.WebServiceMatchRule webServiceMatchRules = 7;</code>
     */
    public int getWebServiceMatchRulesCount() {
      return webServiceMatchRules_.size();
    }
    /**
     * <code>repeated .appdynamics.pb.EntryPointMatchCondition.WebServiceMatchRule webServiceMatchRules = 7;</code>
     */
    public appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WebServiceMatchRule getWebServiceMatchRules(int index) {
      return webServiceMatchRules_.get(index);
    }
    /**
     * <code>repeated .appdynamics.pb.EntryPointMatchCondition.WebServiceMatchRule webServiceMatchRules = 7;</code>
     */
    public appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WebServiceMatchRuleOrBuilder getWebServiceMatchRulesOrBuilder(
        int index) {
      return webServiceMatchRules_.get(index);
    }

    private void initFields() {
      httpMatchRules_ = java.util.Collections.emptyList();
      drupalMatchRules_ = java.util.Collections.emptyList();
      wordpressMatchRules_ = java.util.Collections.emptyList();
      railsMatchRules_ = java.util.Collections.emptyList();
      mvcMatchRules_ = java.util.Collections.emptyList();
      cliMatchRules_ = java.util.Collections.emptyList();
      webServiceMatchRules_ = java.util.Collections.emptyList();
    }
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      getSerializedSize();
      for (int i = 0; i < httpMatchRules_.size(); i++) {
        output.writeMessage(1, httpMatchRules_.get(i));
      }
      for (int i = 0; i < drupalMatchRules_.size(); i++) {
        output.writeMessage(2, drupalMatchRules_.get(i));
      }
      for (int i = 0; i < wordpressMatchRules_.size(); i++) {
        output.writeMessage(3, wordpressMatchRules_.get(i));
      }
      for (int i = 0; i < railsMatchRules_.size(); i++) {
        output.writeMessage(4, railsMatchRules_.get(i));
      }
      for (int i = 0; i < mvcMatchRules_.size(); i++) {
        output.writeMessage(5, mvcMatchRules_.get(i));
      }
      for (int i = 0; i < cliMatchRules_.size(); i++) {
        output.writeMessage(6, cliMatchRules_.get(i));
      }
      for (int i = 0; i < webServiceMatchRules_.size(); i++) {
        output.writeMessage(7, webServiceMatchRules_.get(i));
      }
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      for (int i = 0; i < httpMatchRules_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(1, httpMatchRules_.get(i));
      }
      for (int i = 0; i < drupalMatchRules_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(2, drupalMatchRules_.get(i));
      }
      for (int i = 0; i < wordpressMatchRules_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(3, wordpressMatchRules_.get(i));
      }
      for (int i = 0; i < railsMatchRules_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(4, railsMatchRules_.get(i));
      }
      for (int i = 0; i < mvcMatchRules_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(5, mvcMatchRules_.get(i));
      }
      for (int i = 0; i < cliMatchRules_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(6, cliMatchRules_.get(i));
      }
      for (int i = 0; i < webServiceMatchRules_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(7, webServiceMatchRules_.get(i));
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @java.lang.Override
    protected java.lang.Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }

    public static appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    @java.lang.Override
    protected Builder newBuilderForType(
        com.google.protobuf.GeneratedMessage.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code appdynamics.pb.EntryPointMatchCondition}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder> implements
        // @@protoc_insertion_point(builder_implements:appdynamics.pb.EntryPointMatchCondition)
        appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchConditionOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return appdynamics.pb.TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_descriptor;
      }

      protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return appdynamics.pb.TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.class, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.Builder.class);
      }

      // Construct using appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          com.google.protobuf.GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
          getHttpMatchRulesFieldBuilder();
          getDrupalMatchRulesFieldBuilder();
          getWordpressMatchRulesFieldBuilder();
          getRailsMatchRulesFieldBuilder();
          getMvcMatchRulesFieldBuilder();
          getCliMatchRulesFieldBuilder();
          getWebServiceMatchRulesFieldBuilder();
        }
      }
      private static Builder create() {
        return new Builder();
      }

      public Builder clear() {
        super.clear();
        if (httpMatchRulesBuilder_ == null) {
          httpMatchRules_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000001);
        } else {
          httpMatchRulesBuilder_.clear();
        }
        if (drupalMatchRulesBuilder_ == null) {
          drupalMatchRules_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000002);
        } else {
          drupalMatchRulesBuilder_.clear();
        }
        if (wordpressMatchRulesBuilder_ == null) {
          wordpressMatchRules_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000004);
        } else {
          wordpressMatchRulesBuilder_.clear();
        }
        if (railsMatchRulesBuilder_ == null) {
          railsMatchRules_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000008);
        } else {
          railsMatchRulesBuilder_.clear();
        }
        if (mvcMatchRulesBuilder_ == null) {
          mvcMatchRules_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000010);
        } else {
          mvcMatchRulesBuilder_.clear();
        }
        if (cliMatchRulesBuilder_ == null) {
          cliMatchRules_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000020);
        } else {
          cliMatchRulesBuilder_.clear();
        }
        if (webServiceMatchRulesBuilder_ == null) {
          webServiceMatchRules_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000040);
        } else {
          webServiceMatchRulesBuilder_.clear();
        }
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return appdynamics.pb.TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_descriptor;
      }

      public appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition getDefaultInstanceForType() {
        return appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.getDefaultInstance();
      }

      public appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition build() {
        appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition buildPartial() {
        appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition result = new appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition(this);
        int from_bitField0_ = bitField0_;
        if (httpMatchRulesBuilder_ == null) {
          if (((bitField0_ & 0x00000001) == 0x00000001)) {
            httpMatchRules_ = java.util.Collections.unmodifiableList(httpMatchRules_);
            bitField0_ = (bitField0_ & ~0x00000001);
          }
          result.httpMatchRules_ = httpMatchRules_;
        } else {
          result.httpMatchRules_ = httpMatchRulesBuilder_.build();
        }
        if (drupalMatchRulesBuilder_ == null) {
          if (((bitField0_ & 0x00000002) == 0x00000002)) {
            drupalMatchRules_ = java.util.Collections.unmodifiableList(drupalMatchRules_);
            bitField0_ = (bitField0_ & ~0x00000002);
          }
          result.drupalMatchRules_ = drupalMatchRules_;
        } else {
          result.drupalMatchRules_ = drupalMatchRulesBuilder_.build();
        }
        if (wordpressMatchRulesBuilder_ == null) {
          if (((bitField0_ & 0x00000004) == 0x00000004)) {
            wordpressMatchRules_ = java.util.Collections.unmodifiableList(wordpressMatchRules_);
            bitField0_ = (bitField0_ & ~0x00000004);
          }
          result.wordpressMatchRules_ = wordpressMatchRules_;
        } else {
          result.wordpressMatchRules_ = wordpressMatchRulesBuilder_.build();
        }
        if (railsMatchRulesBuilder_ == null) {
          if (((bitField0_ & 0x00000008) == 0x00000008)) {
            railsMatchRules_ = java.util.Collections.unmodifiableList(railsMatchRules_);
            bitField0_ = (bitField0_ & ~0x00000008);
          }
          result.railsMatchRules_ = railsMatchRules_;
        } else {
          result.railsMatchRules_ = railsMatchRulesBuilder_.build();
        }
        if (mvcMatchRulesBuilder_ == null) {
          if (((bitField0_ & 0x00000010) == 0x00000010)) {
            mvcMatchRules_ = java.util.Collections.unmodifiableList(mvcMatchRules_);
            bitField0_ = (bitField0_ & ~0x00000010);
          }
          result.mvcMatchRules_ = mvcMatchRules_;
        } else {
          result.mvcMatchRules_ = mvcMatchRulesBuilder_.build();
        }
        if (cliMatchRulesBuilder_ == null) {
          if (((bitField0_ & 0x00000020) == 0x00000020)) {
            cliMatchRules_ = java.util.Collections.unmodifiableList(cliMatchRules_);
            bitField0_ = (bitField0_ & ~0x00000020);
          }
          result.cliMatchRules_ = cliMatchRules_;
        } else {
          result.cliMatchRules_ = cliMatchRulesBuilder_.build();
        }
        if (webServiceMatchRulesBuilder_ == null) {
          if (((bitField0_ & 0x00000040) == 0x00000040)) {
            webServiceMatchRules_ = java.util.Collections.unmodifiableList(webServiceMatchRules_);
            bitField0_ = (bitField0_ & ~0x00000040);
          }
          result.webServiceMatchRules_ = webServiceMatchRules_;
        } else {
          result.webServiceMatchRules_ = webServiceMatchRulesBuilder_.build();
        }
        onBuilt();
        return result;
      }

      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition) {
          return mergeFrom((appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition other) {
        if (other == appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.getDefaultInstance()) return this;
        if (httpMatchRulesBuilder_ == null) {
          if (!other.httpMatchRules_.isEmpty()) {
            if (httpMatchRules_.isEmpty()) {
              httpMatchRules_ = other.httpMatchRules_;
              bitField0_ = (bitField0_ & ~0x00000001);
            } else {
              ensureHttpMatchRulesIsMutable();
              httpMatchRules_.addAll(other.httpMatchRules_);
            }
            onChanged();
          }
        } else {
          if (!other.httpMatchRules_.isEmpty()) {
            if (httpMatchRulesBuilder_.isEmpty()) {
              httpMatchRulesBuilder_.dispose();
              httpMatchRulesBuilder_ = null;
              httpMatchRules_ = other.httpMatchRules_;
              bitField0_ = (bitField0_ & ~0x00000001);
              httpMatchRulesBuilder_ = 
                com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders ?
                   getHttpMatchRulesFieldBuilder() : null;
            } else {
              httpMatchRulesBuilder_.addAllMessages(other.httpMatchRules_);
            }
          }
        }
        if (drupalMatchRulesBuilder_ == null) {
          if (!other.drupalMatchRules_.isEmpty()) {
            if (drupalMatchRules_.isEmpty()) {
              drupalMatchRules_ = other.drupalMatchRules_;
              bitField0_ = (bitField0_ & ~0x00000002);
            } else {
              ensureDrupalMatchRulesIsMutable();
              drupalMatchRules_.addAll(other.drupalMatchRules_);
            }
            onChanged();
          }
        } else {
          if (!other.drupalMatchRules_.isEmpty()) {
            if (drupalMatchRulesBuilder_.isEmpty()) {
              drupalMatchRulesBuilder_.dispose();
              drupalMatchRulesBuilder_ = null;
              drupalMatchRules_ = other.drupalMatchRules_;
              bitField0_ = (bitField0_ & ~0x00000002);
              drupalMatchRulesBuilder_ = 
                com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders ?
                   getDrupalMatchRulesFieldBuilder() : null;
            } else {
              drupalMatchRulesBuilder_.addAllMessages(other.drupalMatchRules_);
            }
          }
        }
        if (wordpressMatchRulesBuilder_ == null) {
          if (!other.wordpressMatchRules_.isEmpty()) {
            if (wordpressMatchRules_.isEmpty()) {
              wordpressMatchRules_ = other.wordpressMatchRules_;
              bitField0_ = (bitField0_ & ~0x00000004);
            } else {
              ensureWordpressMatchRulesIsMutable();
              wordpressMatchRules_.addAll(other.wordpressMatchRules_);
            }
            onChanged();
          }
        } else {
          if (!other.wordpressMatchRules_.isEmpty()) {
            if (wordpressMatchRulesBuilder_.isEmpty()) {
              wordpressMatchRulesBuilder_.dispose();
              wordpressMatchRulesBuilder_ = null;
              wordpressMatchRules_ = other.wordpressMatchRules_;
              bitField0_ = (bitField0_ & ~0x00000004);
              wordpressMatchRulesBuilder_ = 
                com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders ?
                   getWordpressMatchRulesFieldBuilder() : null;
            } else {
              wordpressMatchRulesBuilder_.addAllMessages(other.wordpressMatchRules_);
            }
          }
        }
        if (railsMatchRulesBuilder_ == null) {
          if (!other.railsMatchRules_.isEmpty()) {
            if (railsMatchRules_.isEmpty()) {
              railsMatchRules_ = other.railsMatchRules_;
              bitField0_ = (bitField0_ & ~0x00000008);
            } else {
              ensureRailsMatchRulesIsMutable();
              railsMatchRules_.addAll(other.railsMatchRules_);
            }
            onChanged();
          }
        } else {
          if (!other.railsMatchRules_.isEmpty()) {
            if (railsMatchRulesBuilder_.isEmpty()) {
              railsMatchRulesBuilder_.dispose();
              railsMatchRulesBuilder_ = null;
              railsMatchRules_ = other.railsMatchRules_;
              bitField0_ = (bitField0_ & ~0x00000008);
              railsMatchRulesBuilder_ = 
                com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders ?
                   getRailsMatchRulesFieldBuilder() : null;
            } else {
              railsMatchRulesBuilder_.addAllMessages(other.railsMatchRules_);
            }
          }
        }
        if (mvcMatchRulesBuilder_ == null) {
          if (!other.mvcMatchRules_.isEmpty()) {
            if (mvcMatchRules_.isEmpty()) {
              mvcMatchRules_ = other.mvcMatchRules_;
              bitField0_ = (bitField0_ & ~0x00000010);
            } else {
              ensureMvcMatchRulesIsMutable();
              mvcMatchRules_.addAll(other.mvcMatchRules_);
            }
            onChanged();
          }
        } else {
          if (!other.mvcMatchRules_.isEmpty()) {
            if (mvcMatchRulesBuilder_.isEmpty()) {
              mvcMatchRulesBuilder_.dispose();
              mvcMatchRulesBuilder_ = null;
              mvcMatchRules_ = other.mvcMatchRules_;
              bitField0_ = (bitField0_ & ~0x00000010);
              mvcMatchRulesBuilder_ = 
                com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders ?
                   getMvcMatchRulesFieldBuilder() : null;
            } else {
              mvcMatchRulesBuilder_.addAllMessages(other.mvcMatchRules_);
            }
          }
        }
        if (cliMatchRulesBuilder_ == null) {
          if (!other.cliMatchRules_.isEmpty()) {
            if (cliMatchRules_.isEmpty()) {
              cliMatchRules_ = other.cliMatchRules_;
              bitField0_ = (bitField0_ & ~0x00000020);
            } else {
              ensureCliMatchRulesIsMutable();
              cliMatchRules_.addAll(other.cliMatchRules_);
            }
            onChanged();
          }
        } else {
          if (!other.cliMatchRules_.isEmpty()) {
            if (cliMatchRulesBuilder_.isEmpty()) {
              cliMatchRulesBuilder_.dispose();
              cliMatchRulesBuilder_ = null;
              cliMatchRules_ = other.cliMatchRules_;
              bitField0_ = (bitField0_ & ~0x00000020);
              cliMatchRulesBuilder_ = 
                com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders ?
                   getCliMatchRulesFieldBuilder() : null;
            } else {
              cliMatchRulesBuilder_.addAllMessages(other.cliMatchRules_);
            }
          }
        }
        if (webServiceMatchRulesBuilder_ == null) {
          if (!other.webServiceMatchRules_.isEmpty()) {
            if (webServiceMatchRules_.isEmpty()) {
              webServiceMatchRules_ = other.webServiceMatchRules_;
              bitField0_ = (bitField0_ & ~0x00000040);
            } else {
              ensureWebServiceMatchRulesIsMutable();
              webServiceMatchRules_.addAll(other.webServiceMatchRules_);
            }
            onChanged();
          }
        } else {
          if (!other.webServiceMatchRules_.isEmpty()) {
            if (webServiceMatchRulesBuilder_.isEmpty()) {
              webServiceMatchRulesBuilder_.dispose();
              webServiceMatchRulesBuilder_ = null;
              webServiceMatchRules_ = other.webServiceMatchRules_;
              bitField0_ = (bitField0_ & ~0x00000040);
              webServiceMatchRulesBuilder_ = 
                com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders ?
                   getWebServiceMatchRulesFieldBuilder() : null;
            } else {
              webServiceMatchRulesBuilder_.addAllMessages(other.webServiceMatchRules_);
            }
          }
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          parsedMessage = (appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      private java.util.List<appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule> httpMatchRules_ =
        java.util.Collections.emptyList();
      private void ensureHttpMatchRulesIsMutable() {
        if (!((bitField0_ & 0x00000001) == 0x00000001)) {
          httpMatchRules_ = new java.util.ArrayList<appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule>(httpMatchRules_);
          bitField0_ |= 0x00000001;
         }
      }

      private com.google.protobuf.RepeatedFieldBuilder<
          appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule.Builder, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRuleOrBuilder> httpMatchRulesBuilder_;

      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule httpMatchRules = 1;</code>
       */
      public java.util.List<appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule> getHttpMatchRulesList() {
        if (httpMatchRulesBuilder_ == null) {
          return java.util.Collections.unmodifiableList(httpMatchRules_);
        } else {
          return httpMatchRulesBuilder_.getMessageList();
        }
      }
      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule httpMatchRules = 1;</code>
       */
      public int getHttpMatchRulesCount() {
        if (httpMatchRulesBuilder_ == null) {
          return httpMatchRules_.size();
        } else {
          return httpMatchRulesBuilder_.getCount();
        }
      }
      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule httpMatchRules = 1;</code>
       */
      public appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule getHttpMatchRules(int index) {
        if (httpMatchRulesBuilder_ == null) {
          return httpMatchRules_.get(index);
        } else {
          return httpMatchRulesBuilder_.getMessage(index);
        }
      }
      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule httpMatchRules = 1;</code>
       */
      public Builder setHttpMatchRules(
          int index, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule value) {
        if (httpMatchRulesBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureHttpMatchRulesIsMutable();
          httpMatchRules_.set(index, value);
          onChanged();
        } else {
          httpMatchRulesBuilder_.setMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule httpMatchRules = 1;</code>
       */
      public Builder setHttpMatchRules(
          int index, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule.Builder builderForValue) {
        if (httpMatchRulesBuilder_ == null) {
          ensureHttpMatchRulesIsMutable();
          httpMatchRules_.set(index, builderForValue.build());
          onChanged();
        } else {
          httpMatchRulesBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule httpMatchRules = 1;</code>
       */
      public Builder addHttpMatchRules(appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule value) {
        if (httpMatchRulesBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureHttpMatchRulesIsMutable();
          httpMatchRules_.add(value);
          onChanged();
        } else {
          httpMatchRulesBuilder_.addMessage(value);
        }
        return this;
      }
      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule httpMatchRules = 1;</code>
       */
      public Builder addHttpMatchRules(
          int index, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule value) {
        if (httpMatchRulesBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureHttpMatchRulesIsMutable();
          httpMatchRules_.add(index, value);
          onChanged();
        } else {
          httpMatchRulesBuilder_.addMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule httpMatchRules = 1;</code>
       */
      public Builder addHttpMatchRules(
          appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule.Builder builderForValue) {
        if (httpMatchRulesBuilder_ == null) {
          ensureHttpMatchRulesIsMutable();
          httpMatchRules_.add(builderForValue.build());
          onChanged();
        } else {
          httpMatchRulesBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule httpMatchRules = 1;</code>
       */
      public Builder addHttpMatchRules(
          int index, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule.Builder builderForValue) {
        if (httpMatchRulesBuilder_ == null) {
          ensureHttpMatchRulesIsMutable();
          httpMatchRules_.add(index, builderForValue.build());
          onChanged();
        } else {
          httpMatchRulesBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule httpMatchRules = 1;</code>
       */
      public Builder addAllHttpMatchRules(
          java.lang.Iterable<? extends appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule> values) {
        if (httpMatchRulesBuilder_ == null) {
          ensureHttpMatchRulesIsMutable();
          com.google.protobuf.AbstractMessageLite.Builder.addAll(
              values, httpMatchRules_);
          onChanged();
        } else {
          httpMatchRulesBuilder_.addAllMessages(values);
        }
        return this;
      }
      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule httpMatchRules = 1;</code>
       */
      public Builder clearHttpMatchRules() {
        if (httpMatchRulesBuilder_ == null) {
          httpMatchRules_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000001);
          onChanged();
        } else {
          httpMatchRulesBuilder_.clear();
        }
        return this;
      }
      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule httpMatchRules = 1;</code>
       */
      public Builder removeHttpMatchRules(int index) {
        if (httpMatchRulesBuilder_ == null) {
          ensureHttpMatchRulesIsMutable();
          httpMatchRules_.remove(index);
          onChanged();
        } else {
          httpMatchRulesBuilder_.remove(index);
        }
        return this;
      }
      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule httpMatchRules = 1;</code>
       */
      public appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule.Builder getHttpMatchRulesBuilder(
          int index) {
        return getHttpMatchRulesFieldBuilder().getBuilder(index);
      }
      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule httpMatchRules = 1;</code>
       */
      public appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRuleOrBuilder getHttpMatchRulesOrBuilder(
          int index) {
        if (httpMatchRulesBuilder_ == null) {
          return httpMatchRules_.get(index);  } else {
          return httpMatchRulesBuilder_.getMessageOrBuilder(index);
        }
      }
      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule httpMatchRules = 1;</code>
       */
      public java.util.List<? extends appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRuleOrBuilder> 
           getHttpMatchRulesOrBuilderList() {
        if (httpMatchRulesBuilder_ != null) {
          return httpMatchRulesBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(httpMatchRules_);
        }
      }
      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule httpMatchRules = 1;</code>
       */
      public appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule.Builder addHttpMatchRulesBuilder() {
        return getHttpMatchRulesFieldBuilder().addBuilder(
            appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule.getDefaultInstance());
      }
      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule httpMatchRules = 1;</code>
       */
      public appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule.Builder addHttpMatchRulesBuilder(
          int index) {
        return getHttpMatchRulesFieldBuilder().addBuilder(
            index, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule.getDefaultInstance());
      }
      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.HTTPMatchRule httpMatchRules = 1;</code>
       */
      public java.util.List<appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule.Builder> 
           getHttpMatchRulesBuilderList() {
        return getHttpMatchRulesFieldBuilder().getBuilderList();
      }
      private com.google.protobuf.RepeatedFieldBuilder<
          appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule.Builder, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRuleOrBuilder> 
          getHttpMatchRulesFieldBuilder() {
        if (httpMatchRulesBuilder_ == null) {
          httpMatchRulesBuilder_ = new com.google.protobuf.RepeatedFieldBuilder<
              appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRule.Builder, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.HTTPMatchRuleOrBuilder>(
                  httpMatchRules_,
                  ((bitField0_ & 0x00000001) == 0x00000001),
                  getParentForChildren(),
                  isClean());
          httpMatchRules_ = null;
        }
        return httpMatchRulesBuilder_;
      }

      private java.util.List<appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.DrupalMatchRule> drupalMatchRules_ =
        java.util.Collections.emptyList();
      private void ensureDrupalMatchRulesIsMutable() {
        if (!((bitField0_ & 0x00000002) == 0x00000002)) {
          drupalMatchRules_ = new java.util.ArrayList<appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.DrupalMatchRule>(drupalMatchRules_);
          bitField0_ |= 0x00000002;
         }
      }

      private com.google.protobuf.RepeatedFieldBuilder<
          appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.DrupalMatchRule, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.DrupalMatchRule.Builder, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.DrupalMatchRuleOrBuilder> drupalMatchRulesBuilder_;

      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.DrupalMatchRule drupalMatchRules = 2;</code>
       */
      public java.util.List<appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.DrupalMatchRule> getDrupalMatchRulesList() {
        if (drupalMatchRulesBuilder_ == null) {
          return java.util.Collections.unmodifiableList(drupalMatchRules_);
        } else {
          return drupalMatchRulesBuilder_.getMessageList();
        }
      }
      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.DrupalMatchRule drupalMatchRules = 2;</code>
       */
      public int getDrupalMatchRulesCount() {
        if (drupalMatchRulesBuilder_ == null) {
          return drupalMatchRules_.size();
        } else {
          return drupalMatchRulesBuilder_.getCount();
        }
      }
      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.DrupalMatchRule drupalMatchRules = 2;</code>
       */
      public appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.DrupalMatchRule getDrupalMatchRules(int index) {
        if (drupalMatchRulesBuilder_ == null) {
          return drupalMatchRules_.get(index);
        } else {
          return drupalMatchRulesBuilder_.getMessage(index);
        }
      }
      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.DrupalMatchRule drupalMatchRules = 2;</code>
       */
      public Builder setDrupalMatchRules(
          int index, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.DrupalMatchRule value) {
        if (drupalMatchRulesBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureDrupalMatchRulesIsMutable();
          drupalMatchRules_.set(index, value);
          onChanged();
        } else {
          drupalMatchRulesBuilder_.setMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.DrupalMatchRule drupalMatchRules = 2;</code>
       */
      public Builder setDrupalMatchRules(
          int index, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.DrupalMatchRule.Builder builderForValue) {
        if (drupalMatchRulesBuilder_ == null) {
          ensureDrupalMatchRulesIsMutable();
          drupalMatchRules_.set(index, builderForValue.build());
          onChanged();
        } else {
          drupalMatchRulesBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.DrupalMatchRule drupalMatchRules = 2;</code>
       */
      public Builder addDrupalMatchRules(appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.DrupalMatchRule value) {
        if (drupalMatchRulesBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureDrupalMatchRulesIsMutable();
          drupalMatchRules_.add(value);
          onChanged();
        } else {
          drupalMatchRulesBuilder_.addMessage(value);
        }
        return this;
      }
      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.DrupalMatchRule drupalMatchRules = 2;</code>
       */
      public Builder addDrupalMatchRules(
          int index, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.DrupalMatchRule value) {
        if (drupalMatchRulesBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureDrupalMatchRulesIsMutable();
          drupalMatchRules_.add(index, value);
          onChanged();
        } else {
          drupalMatchRulesBuilder_.addMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.DrupalMatchRule drupalMatchRules = 2;</code>
       */
      public Builder addDrupalMatchRules(
          appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.DrupalMatchRule.Builder builderForValue) {
        if (drupalMatchRulesBuilder_ == null) {
          ensureDrupalMatchRulesIsMutable();
          drupalMatchRules_.add(builderForValue.build());
          onChanged();
        } else {
          drupalMatchRulesBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.DrupalMatchRule drupalMatchRules = 2;</code>
       */
      public Builder addDrupalMatchRules(
          int index, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.DrupalMatchRule.Builder builderForValue) {
        if (drupalMatchRulesBuilder_ == null) {
          ensureDrupalMatchRulesIsMutable();
          drupalMatchRules_.add(index, builderForValue.build());
          onChanged();
        } else {
          drupalMatchRulesBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.DrupalMatchRule drupalMatchRules = 2;</code>
       */
      public Builder addAllDrupalMatchRules(
          java.lang.Iterable<? extends appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.DrupalMatchRule> values) {
        if (drupalMatchRulesBuilder_ == null) {
          ensureDrupalMatchRulesIsMutable();
          com.google.protobuf.AbstractMessageLite.Builder.addAll(
              values, drupalMatchRules_);
          onChanged();
        } else {
          drupalMatchRulesBuilder_.addAllMessages(values);
        }
        return this;
      }
      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.DrupalMatchRule drupalMatchRules = 2;</code>
       */
      public Builder clearDrupalMatchRules() {
        if (drupalMatchRulesBuilder_ == null) {
          drupalMatchRules_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000002);
          onChanged();
        } else {
          drupalMatchRulesBuilder_.clear();
        }
        return this;
      }
      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.DrupalMatchRule drupalMatchRules = 2;</code>
       */
      public Builder removeDrupalMatchRules(int index) {
        if (drupalMatchRulesBuilder_ == null) {
          ensureDrupalMatchRulesIsMutable();
          drupalMatchRules_.remove(index);
          onChanged();
        } else {
          drupalMatchRulesBuilder_.remove(index);
        }
        return this;
      }
      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.DrupalMatchRule drupalMatchRules = 2;</code>
       */
      public appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.DrupalMatchRule.Builder getDrupalMatchRulesBuilder(
          int index) {
        return getDrupalMatchRulesFieldBuilder().getBuilder(index);
      }
      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.DrupalMatchRule drupalMatchRules = 2;</code>
       */
      public appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.DrupalMatchRuleOrBuilder getDrupalMatchRulesOrBuilder(
          int index) {
        if (drupalMatchRulesBuilder_ == null) {
          return drupalMatchRules_.get(index);  } else {
          return drupalMatchRulesBuilder_.getMessageOrBuilder(index);
        }
      }
      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.DrupalMatchRule drupalMatchRules = 2;</code>
       */
      public java.util.List<? extends appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.DrupalMatchRuleOrBuilder> 
           getDrupalMatchRulesOrBuilderList() {
        if (drupalMatchRulesBuilder_ != null) {
          return drupalMatchRulesBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(drupalMatchRules_);
        }
      }
      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.DrupalMatchRule drupalMatchRules = 2;</code>
       */
      public appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.DrupalMatchRule.Builder addDrupalMatchRulesBuilder() {
        return getDrupalMatchRulesFieldBuilder().addBuilder(
            appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.DrupalMatchRule.getDefaultInstance());
      }
      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.DrupalMatchRule drupalMatchRules = 2;</code>
       */
      public appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.DrupalMatchRule.Builder addDrupalMatchRulesBuilder(
          int index) {
        return getDrupalMatchRulesFieldBuilder().addBuilder(
            index, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.DrupalMatchRule.getDefaultInstance());
      }
      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.DrupalMatchRule drupalMatchRules = 2;</code>
       */
      public java.util.List<appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.DrupalMatchRule.Builder> 
           getDrupalMatchRulesBuilderList() {
        return getDrupalMatchRulesFieldBuilder().getBuilderList();
      }
      private com.google.protobuf.RepeatedFieldBuilder<
          appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.DrupalMatchRule, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.DrupalMatchRule.Builder, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.DrupalMatchRuleOrBuilder> 
          getDrupalMatchRulesFieldBuilder() {
        if (drupalMatchRulesBuilder_ == null) {
          drupalMatchRulesBuilder_ = new com.google.protobuf.RepeatedFieldBuilder<
              appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.DrupalMatchRule, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.DrupalMatchRule.Builder, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.DrupalMatchRuleOrBuilder>(
                  drupalMatchRules_,
                  ((bitField0_ & 0x00000002) == 0x00000002),
                  getParentForChildren(),
                  isClean());
          drupalMatchRules_ = null;
        }
        return drupalMatchRulesBuilder_;
      }

      private java.util.List<appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WordpressMatchRule> wordpressMatchRules_ =
        java.util.Collections.emptyList();
      private void ensureWordpressMatchRulesIsMutable() {
        if (!((bitField0_ & 0x00000004) == 0x00000004)) {
          wordpressMatchRules_ = new java.util.ArrayList<appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WordpressMatchRule>(wordpressMatchRules_);
          bitField0_ |= 0x00000004;
         }
      }

      private com.google.protobuf.RepeatedFieldBuilder<
          appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WordpressMatchRule, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WordpressMatchRule.Builder, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WordpressMatchRuleOrBuilder> wordpressMatchRulesBuilder_;

      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.WordpressMatchRule wordpressMatchRules = 3;</code>
       */
      public java.util.List<appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WordpressMatchRule> getWordpressMatchRulesList() {
        if (wordpressMatchRulesBuilder_ == null) {
          return java.util.Collections.unmodifiableList(wordpressMatchRules_);
        } else {
          return wordpressMatchRulesBuilder_.getMessageList();
        }
      }
      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.WordpressMatchRule wordpressMatchRules = 3;</code>
       */
      public int getWordpressMatchRulesCount() {
        if (wordpressMatchRulesBuilder_ == null) {
          return wordpressMatchRules_.size();
        } else {
          return wordpressMatchRulesBuilder_.getCount();
        }
      }
      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.WordpressMatchRule wordpressMatchRules = 3;</code>
       */
      public appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WordpressMatchRule getWordpressMatchRules(int index) {
        if (wordpressMatchRulesBuilder_ == null) {
          return wordpressMatchRules_.get(index);
        } else {
          return wordpressMatchRulesBuilder_.getMessage(index);
        }
      }
      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.WordpressMatchRule wordpressMatchRules = 3;</code>
       */
      public Builder setWordpressMatchRules(
          int index, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WordpressMatchRule value) {
        if (wordpressMatchRulesBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureWordpressMatchRulesIsMutable();
          wordpressMatchRules_.set(index, value);
          onChanged();
        } else {
          wordpressMatchRulesBuilder_.setMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.WordpressMatchRule wordpressMatchRules = 3;</code>
       */
      public Builder setWordpressMatchRules(
          int index, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WordpressMatchRule.Builder builderForValue) {
        if (wordpressMatchRulesBuilder_ == null) {
          ensureWordpressMatchRulesIsMutable();
          wordpressMatchRules_.set(index, builderForValue.build());
          onChanged();
        } else {
          wordpressMatchRulesBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.WordpressMatchRule wordpressMatchRules = 3;</code>
       */
      public Builder addWordpressMatchRules(appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WordpressMatchRule value) {
        if (wordpressMatchRulesBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureWordpressMatchRulesIsMutable();
          wordpressMatchRules_.add(value);
          onChanged();
        } else {
          wordpressMatchRulesBuilder_.addMessage(value);
        }
        return this;
      }
      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.WordpressMatchRule wordpressMatchRules = 3;</code>
       */
      public Builder addWordpressMatchRules(
          int index, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WordpressMatchRule value) {
        if (wordpressMatchRulesBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureWordpressMatchRulesIsMutable();
          wordpressMatchRules_.add(index, value);
          onChanged();
        } else {
          wordpressMatchRulesBuilder_.addMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.WordpressMatchRule wordpressMatchRules = 3;</code>
       */
      public Builder addWordpressMatchRules(
          appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WordpressMatchRule.Builder builderForValue) {
        if (wordpressMatchRulesBuilder_ == null) {
          ensureWordpressMatchRulesIsMutable();
          wordpressMatchRules_.add(builderForValue.build());
          onChanged();
        } else {
          wordpressMatchRulesBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.WordpressMatchRule wordpressMatchRules = 3;</code>
       */
      public Builder addWordpressMatchRules(
          int index, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WordpressMatchRule.Builder builderForValue) {
        if (wordpressMatchRulesBuilder_ == null) {
          ensureWordpressMatchRulesIsMutable();
          wordpressMatchRules_.add(index, builderForValue.build());
          onChanged();
        } else {
          wordpressMatchRulesBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.WordpressMatchRule wordpressMatchRules = 3;</code>
       */
      public Builder addAllWordpressMatchRules(
          java.lang.Iterable<? extends appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WordpressMatchRule> values) {
        if (wordpressMatchRulesBuilder_ == null) {
          ensureWordpressMatchRulesIsMutable();
          com.google.protobuf.AbstractMessageLite.Builder.addAll(
              values, wordpressMatchRules_);
          onChanged();
        } else {
          wordpressMatchRulesBuilder_.addAllMessages(values);
        }
        return this;
      }
      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.WordpressMatchRule wordpressMatchRules = 3;</code>
       */
      public Builder clearWordpressMatchRules() {
        if (wordpressMatchRulesBuilder_ == null) {
          wordpressMatchRules_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000004);
          onChanged();
        } else {
          wordpressMatchRulesBuilder_.clear();
        }
        return this;
      }
      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.WordpressMatchRule wordpressMatchRules = 3;</code>
       */
      public Builder removeWordpressMatchRules(int index) {
        if (wordpressMatchRulesBuilder_ == null) {
          ensureWordpressMatchRulesIsMutable();
          wordpressMatchRules_.remove(index);
          onChanged();
        } else {
          wordpressMatchRulesBuilder_.remove(index);
        }
        return this;
      }
      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.WordpressMatchRule wordpressMatchRules = 3;</code>
       */
      public appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WordpressMatchRule.Builder getWordpressMatchRulesBuilder(
          int index) {
        return getWordpressMatchRulesFieldBuilder().getBuilder(index);
      }
      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.WordpressMatchRule wordpressMatchRules = 3;</code>
       */
      public appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WordpressMatchRuleOrBuilder getWordpressMatchRulesOrBuilder(
          int index) {
        if (wordpressMatchRulesBuilder_ == null) {
          return wordpressMatchRules_.get(index);  } else {
          return wordpressMatchRulesBuilder_.getMessageOrBuilder(index);
        }
      }
      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.WordpressMatchRule wordpressMatchRules = 3;</code>
       */
      public java.util.List<? extends appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WordpressMatchRuleOrBuilder> 
           getWordpressMatchRulesOrBuilderList() {
        if (wordpressMatchRulesBuilder_ != null) {
          return wordpressMatchRulesBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(wordpressMatchRules_);
        }
      }
      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.WordpressMatchRule wordpressMatchRules = 3;</code>
       */
      public appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WordpressMatchRule.Builder addWordpressMatchRulesBuilder() {
        return getWordpressMatchRulesFieldBuilder().addBuilder(
            appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WordpressMatchRule.getDefaultInstance());
      }
      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.WordpressMatchRule wordpressMatchRules = 3;</code>
       */
      public appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WordpressMatchRule.Builder addWordpressMatchRulesBuilder(
          int index) {
        return getWordpressMatchRulesFieldBuilder().addBuilder(
            index, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WordpressMatchRule.getDefaultInstance());
      }
      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.WordpressMatchRule wordpressMatchRules = 3;</code>
       */
      public java.util.List<appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WordpressMatchRule.Builder> 
           getWordpressMatchRulesBuilderList() {
        return getWordpressMatchRulesFieldBuilder().getBuilderList();
      }
      private com.google.protobuf.RepeatedFieldBuilder<
          appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WordpressMatchRule, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WordpressMatchRule.Builder, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WordpressMatchRuleOrBuilder> 
          getWordpressMatchRulesFieldBuilder() {
        if (wordpressMatchRulesBuilder_ == null) {
          wordpressMatchRulesBuilder_ = new com.google.protobuf.RepeatedFieldBuilder<
              appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WordpressMatchRule, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WordpressMatchRule.Builder, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WordpressMatchRuleOrBuilder>(
                  wordpressMatchRules_,
                  ((bitField0_ & 0x00000004) == 0x00000004),
                  getParentForChildren(),
                  isClean());
          wordpressMatchRules_ = null;
        }
        return wordpressMatchRulesBuilder_;
      }

      private java.util.List<appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.RailsMatchRule> railsMatchRules_ =
        java.util.Collections.emptyList();
      private void ensureRailsMatchRulesIsMutable() {
        if (!((bitField0_ & 0x00000008) == 0x00000008)) {
          railsMatchRules_ = new java.util.ArrayList<appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.RailsMatchRule>(railsMatchRules_);
          bitField0_ |= 0x00000008;
         }
      }

      private com.google.protobuf.RepeatedFieldBuilder<
          appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.RailsMatchRule, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.RailsMatchRule.Builder, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.RailsMatchRuleOrBuilder> railsMatchRulesBuilder_;

      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.RailsMatchRule railsMatchRules = 4;</code>
       */
      public java.util.List<appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.RailsMatchRule> getRailsMatchRulesList() {
        if (railsMatchRulesBuilder_ == null) {
          return java.util.Collections.unmodifiableList(railsMatchRules_);
        } else {
          return railsMatchRulesBuilder_.getMessageList();
        }
      }
      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.RailsMatchRule railsMatchRules = 4;</code>
       */
      public int getRailsMatchRulesCount() {
        if (railsMatchRulesBuilder_ == null) {
          return railsMatchRules_.size();
        } else {
          return railsMatchRulesBuilder_.getCount();
        }
      }
      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.RailsMatchRule railsMatchRules = 4;</code>
       */
      public appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.RailsMatchRule getRailsMatchRules(int index) {
        if (railsMatchRulesBuilder_ == null) {
          return railsMatchRules_.get(index);
        } else {
          return railsMatchRulesBuilder_.getMessage(index);
        }
      }
      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.RailsMatchRule railsMatchRules = 4;</code>
       */
      public Builder setRailsMatchRules(
          int index, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.RailsMatchRule value) {
        if (railsMatchRulesBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureRailsMatchRulesIsMutable();
          railsMatchRules_.set(index, value);
          onChanged();
        } else {
          railsMatchRulesBuilder_.setMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.RailsMatchRule railsMatchRules = 4;</code>
       */
      public Builder setRailsMatchRules(
          int index, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.RailsMatchRule.Builder builderForValue) {
        if (railsMatchRulesBuilder_ == null) {
          ensureRailsMatchRulesIsMutable();
          railsMatchRules_.set(index, builderForValue.build());
          onChanged();
        } else {
          railsMatchRulesBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.RailsMatchRule railsMatchRules = 4;</code>
       */
      public Builder addRailsMatchRules(appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.RailsMatchRule value) {
        if (railsMatchRulesBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureRailsMatchRulesIsMutable();
          railsMatchRules_.add(value);
          onChanged();
        } else {
          railsMatchRulesBuilder_.addMessage(value);
        }
        return this;
      }
      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.RailsMatchRule railsMatchRules = 4;</code>
       */
      public Builder addRailsMatchRules(
          int index, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.RailsMatchRule value) {
        if (railsMatchRulesBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureRailsMatchRulesIsMutable();
          railsMatchRules_.add(index, value);
          onChanged();
        } else {
          railsMatchRulesBuilder_.addMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.RailsMatchRule railsMatchRules = 4;</code>
       */
      public Builder addRailsMatchRules(
          appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.RailsMatchRule.Builder builderForValue) {
        if (railsMatchRulesBuilder_ == null) {
          ensureRailsMatchRulesIsMutable();
          railsMatchRules_.add(builderForValue.build());
          onChanged();
        } else {
          railsMatchRulesBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.RailsMatchRule railsMatchRules = 4;</code>
       */
      public Builder addRailsMatchRules(
          int index, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.RailsMatchRule.Builder builderForValue) {
        if (railsMatchRulesBuilder_ == null) {
          ensureRailsMatchRulesIsMutable();
          railsMatchRules_.add(index, builderForValue.build());
          onChanged();
        } else {
          railsMatchRulesBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.RailsMatchRule railsMatchRules = 4;</code>
       */
      public Builder addAllRailsMatchRules(
          java.lang.Iterable<? extends appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.RailsMatchRule> values) {
        if (railsMatchRulesBuilder_ == null) {
          ensureRailsMatchRulesIsMutable();
          com.google.protobuf.AbstractMessageLite.Builder.addAll(
              values, railsMatchRules_);
          onChanged();
        } else {
          railsMatchRulesBuilder_.addAllMessages(values);
        }
        return this;
      }
      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.RailsMatchRule railsMatchRules = 4;</code>
       */
      public Builder clearRailsMatchRules() {
        if (railsMatchRulesBuilder_ == null) {
          railsMatchRules_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000008);
          onChanged();
        } else {
          railsMatchRulesBuilder_.clear();
        }
        return this;
      }
      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.RailsMatchRule railsMatchRules = 4;</code>
       */
      public Builder removeRailsMatchRules(int index) {
        if (railsMatchRulesBuilder_ == null) {
          ensureRailsMatchRulesIsMutable();
          railsMatchRules_.remove(index);
          onChanged();
        } else {
          railsMatchRulesBuilder_.remove(index);
        }
        return this;
      }
      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.RailsMatchRule railsMatchRules = 4;</code>
       */
      public appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.RailsMatchRule.Builder getRailsMatchRulesBuilder(
          int index) {
        return getRailsMatchRulesFieldBuilder().getBuilder(index);
      }
      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.RailsMatchRule railsMatchRules = 4;</code>
       */
      public appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.RailsMatchRuleOrBuilder getRailsMatchRulesOrBuilder(
          int index) {
        if (railsMatchRulesBuilder_ == null) {
          return railsMatchRules_.get(index);  } else {
          return railsMatchRulesBuilder_.getMessageOrBuilder(index);
        }
      }
      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.RailsMatchRule railsMatchRules = 4;</code>
       */
      public java.util.List<? extends appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.RailsMatchRuleOrBuilder> 
           getRailsMatchRulesOrBuilderList() {
        if (railsMatchRulesBuilder_ != null) {
          return railsMatchRulesBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(railsMatchRules_);
        }
      }
      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.RailsMatchRule railsMatchRules = 4;</code>
       */
      public appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.RailsMatchRule.Builder addRailsMatchRulesBuilder() {
        return getRailsMatchRulesFieldBuilder().addBuilder(
            appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.RailsMatchRule.getDefaultInstance());
      }
      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.RailsMatchRule railsMatchRules = 4;</code>
       */
      public appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.RailsMatchRule.Builder addRailsMatchRulesBuilder(
          int index) {
        return getRailsMatchRulesFieldBuilder().addBuilder(
            index, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.RailsMatchRule.getDefaultInstance());
      }
      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.RailsMatchRule railsMatchRules = 4;</code>
       */
      public java.util.List<appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.RailsMatchRule.Builder> 
           getRailsMatchRulesBuilderList() {
        return getRailsMatchRulesFieldBuilder().getBuilderList();
      }
      private com.google.protobuf.RepeatedFieldBuilder<
          appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.RailsMatchRule, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.RailsMatchRule.Builder, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.RailsMatchRuleOrBuilder> 
          getRailsMatchRulesFieldBuilder() {
        if (railsMatchRulesBuilder_ == null) {
          railsMatchRulesBuilder_ = new com.google.protobuf.RepeatedFieldBuilder<
              appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.RailsMatchRule, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.RailsMatchRule.Builder, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.RailsMatchRuleOrBuilder>(
                  railsMatchRules_,
                  ((bitField0_ & 0x00000008) == 0x00000008),
                  getParentForChildren(),
                  isClean());
          railsMatchRules_ = null;
        }
        return railsMatchRulesBuilder_;
      }

      private java.util.List<appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.MVCMatchRule> mvcMatchRules_ =
        java.util.Collections.emptyList();
      private void ensureMvcMatchRulesIsMutable() {
        if (!((bitField0_ & 0x00000010) == 0x00000010)) {
          mvcMatchRules_ = new java.util.ArrayList<appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.MVCMatchRule>(mvcMatchRules_);
          bitField0_ |= 0x00000010;
         }
      }

      private com.google.protobuf.RepeatedFieldBuilder<
          appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.MVCMatchRule, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.MVCMatchRule.Builder, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.MVCMatchRuleOrBuilder> mvcMatchRulesBuilder_;

      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.MVCMatchRule mvcMatchRules = 5;</code>
       */
      public java.util.List<appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.MVCMatchRule> getMvcMatchRulesList() {
        if (mvcMatchRulesBuilder_ == null) {
          return java.util.Collections.unmodifiableList(mvcMatchRules_);
        } else {
          return mvcMatchRulesBuilder_.getMessageList();
        }
      }
      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.MVCMatchRule mvcMatchRules = 5;</code>
       */
      public int getMvcMatchRulesCount() {
        if (mvcMatchRulesBuilder_ == null) {
          return mvcMatchRules_.size();
        } else {
          return mvcMatchRulesBuilder_.getCount();
        }
      }
      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.MVCMatchRule mvcMatchRules = 5;</code>
       */
      public appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.MVCMatchRule getMvcMatchRules(int index) {
        if (mvcMatchRulesBuilder_ == null) {
          return mvcMatchRules_.get(index);
        } else {
          return mvcMatchRulesBuilder_.getMessage(index);
        }
      }
      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.MVCMatchRule mvcMatchRules = 5;</code>
       */
      public Builder setMvcMatchRules(
          int index, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.MVCMatchRule value) {
        if (mvcMatchRulesBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureMvcMatchRulesIsMutable();
          mvcMatchRules_.set(index, value);
          onChanged();
        } else {
          mvcMatchRulesBuilder_.setMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.MVCMatchRule mvcMatchRules = 5;</code>
       */
      public Builder setMvcMatchRules(
          int index, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.MVCMatchRule.Builder builderForValue) {
        if (mvcMatchRulesBuilder_ == null) {
          ensureMvcMatchRulesIsMutable();
          mvcMatchRules_.set(index, builderForValue.build());
          onChanged();
        } else {
          mvcMatchRulesBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.MVCMatchRule mvcMatchRules = 5;</code>
       */
      public Builder addMvcMatchRules(appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.MVCMatchRule value) {
        if (mvcMatchRulesBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureMvcMatchRulesIsMutable();
          mvcMatchRules_.add(value);
          onChanged();
        } else {
          mvcMatchRulesBuilder_.addMessage(value);
        }
        return this;
      }
      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.MVCMatchRule mvcMatchRules = 5;</code>
       */
      public Builder addMvcMatchRules(
          int index, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.MVCMatchRule value) {
        if (mvcMatchRulesBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureMvcMatchRulesIsMutable();
          mvcMatchRules_.add(index, value);
          onChanged();
        } else {
          mvcMatchRulesBuilder_.addMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.MVCMatchRule mvcMatchRules = 5;</code>
       */
      public Builder addMvcMatchRules(
          appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.MVCMatchRule.Builder builderForValue) {
        if (mvcMatchRulesBuilder_ == null) {
          ensureMvcMatchRulesIsMutable();
          mvcMatchRules_.add(builderForValue.build());
          onChanged();
        } else {
          mvcMatchRulesBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.MVCMatchRule mvcMatchRules = 5;</code>
       */
      public Builder addMvcMatchRules(
          int index, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.MVCMatchRule.Builder builderForValue) {
        if (mvcMatchRulesBuilder_ == null) {
          ensureMvcMatchRulesIsMutable();
          mvcMatchRules_.add(index, builderForValue.build());
          onChanged();
        } else {
          mvcMatchRulesBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.MVCMatchRule mvcMatchRules = 5;</code>
       */
      public Builder addAllMvcMatchRules(
          java.lang.Iterable<? extends appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.MVCMatchRule> values) {
        if (mvcMatchRulesBuilder_ == null) {
          ensureMvcMatchRulesIsMutable();
          com.google.protobuf.AbstractMessageLite.Builder.addAll(
              values, mvcMatchRules_);
          onChanged();
        } else {
          mvcMatchRulesBuilder_.addAllMessages(values);
        }
        return this;
      }
      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.MVCMatchRule mvcMatchRules = 5;</code>
       */
      public Builder clearMvcMatchRules() {
        if (mvcMatchRulesBuilder_ == null) {
          mvcMatchRules_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000010);
          onChanged();
        } else {
          mvcMatchRulesBuilder_.clear();
        }
        return this;
      }
      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.MVCMatchRule mvcMatchRules = 5;</code>
       */
      public Builder removeMvcMatchRules(int index) {
        if (mvcMatchRulesBuilder_ == null) {
          ensureMvcMatchRulesIsMutable();
          mvcMatchRules_.remove(index);
          onChanged();
        } else {
          mvcMatchRulesBuilder_.remove(index);
        }
        return this;
      }
      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.MVCMatchRule mvcMatchRules = 5;</code>
       */
      public appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.MVCMatchRule.Builder getMvcMatchRulesBuilder(
          int index) {
        return getMvcMatchRulesFieldBuilder().getBuilder(index);
      }
      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.MVCMatchRule mvcMatchRules = 5;</code>
       */
      public appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.MVCMatchRuleOrBuilder getMvcMatchRulesOrBuilder(
          int index) {
        if (mvcMatchRulesBuilder_ == null) {
          return mvcMatchRules_.get(index);  } else {
          return mvcMatchRulesBuilder_.getMessageOrBuilder(index);
        }
      }
      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.MVCMatchRule mvcMatchRules = 5;</code>
       */
      public java.util.List<? extends appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.MVCMatchRuleOrBuilder> 
           getMvcMatchRulesOrBuilderList() {
        if (mvcMatchRulesBuilder_ != null) {
          return mvcMatchRulesBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(mvcMatchRules_);
        }
      }
      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.MVCMatchRule mvcMatchRules = 5;</code>
       */
      public appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.MVCMatchRule.Builder addMvcMatchRulesBuilder() {
        return getMvcMatchRulesFieldBuilder().addBuilder(
            appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.MVCMatchRule.getDefaultInstance());
      }
      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.MVCMatchRule mvcMatchRules = 5;</code>
       */
      public appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.MVCMatchRule.Builder addMvcMatchRulesBuilder(
          int index) {
        return getMvcMatchRulesFieldBuilder().addBuilder(
            index, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.MVCMatchRule.getDefaultInstance());
      }
      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.MVCMatchRule mvcMatchRules = 5;</code>
       */
      public java.util.List<appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.MVCMatchRule.Builder> 
           getMvcMatchRulesBuilderList() {
        return getMvcMatchRulesFieldBuilder().getBuilderList();
      }
      private com.google.protobuf.RepeatedFieldBuilder<
          appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.MVCMatchRule, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.MVCMatchRule.Builder, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.MVCMatchRuleOrBuilder> 
          getMvcMatchRulesFieldBuilder() {
        if (mvcMatchRulesBuilder_ == null) {
          mvcMatchRulesBuilder_ = new com.google.protobuf.RepeatedFieldBuilder<
              appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.MVCMatchRule, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.MVCMatchRule.Builder, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.MVCMatchRuleOrBuilder>(
                  mvcMatchRules_,
                  ((bitField0_ & 0x00000010) == 0x00000010),
                  getParentForChildren(),
                  isClean());
          mvcMatchRules_ = null;
        }
        return mvcMatchRulesBuilder_;
      }

      private java.util.List<appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.CLIMatchRule> cliMatchRules_ =
        java.util.Collections.emptyList();
      private void ensureCliMatchRulesIsMutable() {
        if (!((bitField0_ & 0x00000020) == 0x00000020)) {
          cliMatchRules_ = new java.util.ArrayList<appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.CLIMatchRule>(cliMatchRules_);
          bitField0_ |= 0x00000020;
         }
      }

      private com.google.protobuf.RepeatedFieldBuilder<
          appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.CLIMatchRule, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.CLIMatchRule.Builder, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.CLIMatchRuleOrBuilder> cliMatchRulesBuilder_;

      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.CLIMatchRule cliMatchRules = 6;</code>
       */
      public java.util.List<appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.CLIMatchRule> getCliMatchRulesList() {
        if (cliMatchRulesBuilder_ == null) {
          return java.util.Collections.unmodifiableList(cliMatchRules_);
        } else {
          return cliMatchRulesBuilder_.getMessageList();
        }
      }
      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.CLIMatchRule cliMatchRules = 6;</code>
       */
      public int getCliMatchRulesCount() {
        if (cliMatchRulesBuilder_ == null) {
          return cliMatchRules_.size();
        } else {
          return cliMatchRulesBuilder_.getCount();
        }
      }
      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.CLIMatchRule cliMatchRules = 6;</code>
       */
      public appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.CLIMatchRule getCliMatchRules(int index) {
        if (cliMatchRulesBuilder_ == null) {
          return cliMatchRules_.get(index);
        } else {
          return cliMatchRulesBuilder_.getMessage(index);
        }
      }
      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.CLIMatchRule cliMatchRules = 6;</code>
       */
      public Builder setCliMatchRules(
          int index, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.CLIMatchRule value) {
        if (cliMatchRulesBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureCliMatchRulesIsMutable();
          cliMatchRules_.set(index, value);
          onChanged();
        } else {
          cliMatchRulesBuilder_.setMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.CLIMatchRule cliMatchRules = 6;</code>
       */
      public Builder setCliMatchRules(
          int index, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.CLIMatchRule.Builder builderForValue) {
        if (cliMatchRulesBuilder_ == null) {
          ensureCliMatchRulesIsMutable();
          cliMatchRules_.set(index, builderForValue.build());
          onChanged();
        } else {
          cliMatchRulesBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.CLIMatchRule cliMatchRules = 6;</code>
       */
      public Builder addCliMatchRules(appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.CLIMatchRule value) {
        if (cliMatchRulesBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureCliMatchRulesIsMutable();
          cliMatchRules_.add(value);
          onChanged();
        } else {
          cliMatchRulesBuilder_.addMessage(value);
        }
        return this;
      }
      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.CLIMatchRule cliMatchRules = 6;</code>
       */
      public Builder addCliMatchRules(
          int index, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.CLIMatchRule value) {
        if (cliMatchRulesBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureCliMatchRulesIsMutable();
          cliMatchRules_.add(index, value);
          onChanged();
        } else {
          cliMatchRulesBuilder_.addMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.CLIMatchRule cliMatchRules = 6;</code>
       */
      public Builder addCliMatchRules(
          appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.CLIMatchRule.Builder builderForValue) {
        if (cliMatchRulesBuilder_ == null) {
          ensureCliMatchRulesIsMutable();
          cliMatchRules_.add(builderForValue.build());
          onChanged();
        } else {
          cliMatchRulesBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.CLIMatchRule cliMatchRules = 6;</code>
       */
      public Builder addCliMatchRules(
          int index, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.CLIMatchRule.Builder builderForValue) {
        if (cliMatchRulesBuilder_ == null) {
          ensureCliMatchRulesIsMutable();
          cliMatchRules_.add(index, builderForValue.build());
          onChanged();
        } else {
          cliMatchRulesBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.CLIMatchRule cliMatchRules = 6;</code>
       */
      public Builder addAllCliMatchRules(
          java.lang.Iterable<? extends appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.CLIMatchRule> values) {
        if (cliMatchRulesBuilder_ == null) {
          ensureCliMatchRulesIsMutable();
          com.google.protobuf.AbstractMessageLite.Builder.addAll(
              values, cliMatchRules_);
          onChanged();
        } else {
          cliMatchRulesBuilder_.addAllMessages(values);
        }
        return this;
      }
      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.CLIMatchRule cliMatchRules = 6;</code>
       */
      public Builder clearCliMatchRules() {
        if (cliMatchRulesBuilder_ == null) {
          cliMatchRules_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000020);
          onChanged();
        } else {
          cliMatchRulesBuilder_.clear();
        }
        return this;
      }
      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.CLIMatchRule cliMatchRules = 6;</code>
       */
      public Builder removeCliMatchRules(int index) {
        if (cliMatchRulesBuilder_ == null) {
          ensureCliMatchRulesIsMutable();
          cliMatchRules_.remove(index);
          onChanged();
        } else {
          cliMatchRulesBuilder_.remove(index);
        }
        return this;
      }
      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.CLIMatchRule cliMatchRules = 6;</code>
       */
      public appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.CLIMatchRule.Builder getCliMatchRulesBuilder(
          int index) {
        return getCliMatchRulesFieldBuilder().getBuilder(index);
      }
      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.CLIMatchRule cliMatchRules = 6;</code>
       */
      public appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.CLIMatchRuleOrBuilder getCliMatchRulesOrBuilder(
          int index) {
        if (cliMatchRulesBuilder_ == null) {
          return cliMatchRules_.get(index);  } else {
          return cliMatchRulesBuilder_.getMessageOrBuilder(index);
        }
      }
      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.CLIMatchRule cliMatchRules = 6;</code>
       */
      public java.util.List<? extends appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.CLIMatchRuleOrBuilder> 
           getCliMatchRulesOrBuilderList() {
        if (cliMatchRulesBuilder_ != null) {
          return cliMatchRulesBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(cliMatchRules_);
        }
      }
      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.CLIMatchRule cliMatchRules = 6;</code>
       */
      public appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.CLIMatchRule.Builder addCliMatchRulesBuilder() {
        return getCliMatchRulesFieldBuilder().addBuilder(
            appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.CLIMatchRule.getDefaultInstance());
      }
      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.CLIMatchRule cliMatchRules = 6;</code>
       */
      public appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.CLIMatchRule.Builder addCliMatchRulesBuilder(
          int index) {
        return getCliMatchRulesFieldBuilder().addBuilder(
            index, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.CLIMatchRule.getDefaultInstance());
      }
      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.CLIMatchRule cliMatchRules = 6;</code>
       */
      public java.util.List<appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.CLIMatchRule.Builder> 
           getCliMatchRulesBuilderList() {
        return getCliMatchRulesFieldBuilder().getBuilderList();
      }
      private com.google.protobuf.RepeatedFieldBuilder<
          appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.CLIMatchRule, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.CLIMatchRule.Builder, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.CLIMatchRuleOrBuilder> 
          getCliMatchRulesFieldBuilder() {
        if (cliMatchRulesBuilder_ == null) {
          cliMatchRulesBuilder_ = new com.google.protobuf.RepeatedFieldBuilder<
              appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.CLIMatchRule, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.CLIMatchRule.Builder, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.CLIMatchRuleOrBuilder>(
                  cliMatchRules_,
                  ((bitField0_ & 0x00000020) == 0x00000020),
                  getParentForChildren(),
                  isClean());
          cliMatchRules_ = null;
        }
        return cliMatchRulesBuilder_;
      }

      private java.util.List<appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WebServiceMatchRule> webServiceMatchRules_ =
        java.util.Collections.emptyList();
      private void ensureWebServiceMatchRulesIsMutable() {
        if (!((bitField0_ & 0x00000040) == 0x00000040)) {
          webServiceMatchRules_ = new java.util.ArrayList<appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WebServiceMatchRule>(webServiceMatchRules_);
          bitField0_ |= 0x00000040;
         }
      }

      private com.google.protobuf.RepeatedFieldBuilder<
          appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WebServiceMatchRule, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WebServiceMatchRule.Builder, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WebServiceMatchRuleOrBuilder> webServiceMatchRulesBuilder_;

      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.WebServiceMatchRule webServiceMatchRules = 7;</code>
       */
      public java.util.List<appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WebServiceMatchRule> getWebServiceMatchRulesList() {
        if (webServiceMatchRulesBuilder_ == null) {
          return java.util.Collections.unmodifiableList(webServiceMatchRules_);
        } else {
          return webServiceMatchRulesBuilder_.getMessageList();
        }
      }
      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.WebServiceMatchRule webServiceMatchRules = 7;</code>
       */
      public int getWebServiceMatchRulesCount() {
        if (webServiceMatchRulesBuilder_ == null) {
          return webServiceMatchRules_.size();
        } else {
          return webServiceMatchRulesBuilder_.getCount();
        }
      }
      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.WebServiceMatchRule webServiceMatchRules = 7;</code>
       */
      public appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WebServiceMatchRule getWebServiceMatchRules(int index) {
        if (webServiceMatchRulesBuilder_ == null) {
          return webServiceMatchRules_.get(index);
        } else {
          return webServiceMatchRulesBuilder_.getMessage(index);
        }
      }
      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.WebServiceMatchRule webServiceMatchRules = 7;</code>
       */
      public Builder setWebServiceMatchRules(
          int index, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WebServiceMatchRule value) {
        if (webServiceMatchRulesBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureWebServiceMatchRulesIsMutable();
          webServiceMatchRules_.set(index, value);
          onChanged();
        } else {
          webServiceMatchRulesBuilder_.setMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.WebServiceMatchRule webServiceMatchRules = 7;</code>
       */
      public Builder setWebServiceMatchRules(
          int index, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WebServiceMatchRule.Builder builderForValue) {
        if (webServiceMatchRulesBuilder_ == null) {
          ensureWebServiceMatchRulesIsMutable();
          webServiceMatchRules_.set(index, builderForValue.build());
          onChanged();
        } else {
          webServiceMatchRulesBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.WebServiceMatchRule webServiceMatchRules = 7;</code>
       */
      public Builder addWebServiceMatchRules(appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WebServiceMatchRule value) {
        if (webServiceMatchRulesBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureWebServiceMatchRulesIsMutable();
          webServiceMatchRules_.add(value);
          onChanged();
        } else {
          webServiceMatchRulesBuilder_.addMessage(value);
        }
        return this;
      }
      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.WebServiceMatchRule webServiceMatchRules = 7;</code>
       */
      public Builder addWebServiceMatchRules(
          int index, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WebServiceMatchRule value) {
        if (webServiceMatchRulesBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureWebServiceMatchRulesIsMutable();
          webServiceMatchRules_.add(index, value);
          onChanged();
        } else {
          webServiceMatchRulesBuilder_.addMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.WebServiceMatchRule webServiceMatchRules = 7;</code>
       */
      public Builder addWebServiceMatchRules(
          appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WebServiceMatchRule.Builder builderForValue) {
        if (webServiceMatchRulesBuilder_ == null) {
          ensureWebServiceMatchRulesIsMutable();
          webServiceMatchRules_.add(builderForValue.build());
          onChanged();
        } else {
          webServiceMatchRulesBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.WebServiceMatchRule webServiceMatchRules = 7;</code>
       */
      public Builder addWebServiceMatchRules(
          int index, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WebServiceMatchRule.Builder builderForValue) {
        if (webServiceMatchRulesBuilder_ == null) {
          ensureWebServiceMatchRulesIsMutable();
          webServiceMatchRules_.add(index, builderForValue.build());
          onChanged();
        } else {
          webServiceMatchRulesBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.WebServiceMatchRule webServiceMatchRules = 7;</code>
       */
      public Builder addAllWebServiceMatchRules(
          java.lang.Iterable<? extends appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WebServiceMatchRule> values) {
        if (webServiceMatchRulesBuilder_ == null) {
          ensureWebServiceMatchRulesIsMutable();
          com.google.protobuf.AbstractMessageLite.Builder.addAll(
              values, webServiceMatchRules_);
          onChanged();
        } else {
          webServiceMatchRulesBuilder_.addAllMessages(values);
        }
        return this;
      }
      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.WebServiceMatchRule webServiceMatchRules = 7;</code>
       */
      public Builder clearWebServiceMatchRules() {
        if (webServiceMatchRulesBuilder_ == null) {
          webServiceMatchRules_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000040);
          onChanged();
        } else {
          webServiceMatchRulesBuilder_.clear();
        }
        return this;
      }
      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.WebServiceMatchRule webServiceMatchRules = 7;</code>
       */
      public Builder removeWebServiceMatchRules(int index) {
        if (webServiceMatchRulesBuilder_ == null) {
          ensureWebServiceMatchRulesIsMutable();
          webServiceMatchRules_.remove(index);
          onChanged();
        } else {
          webServiceMatchRulesBuilder_.remove(index);
        }
        return this;
      }
      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.WebServiceMatchRule webServiceMatchRules = 7;</code>
       */
      public appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WebServiceMatchRule.Builder getWebServiceMatchRulesBuilder(
          int index) {
        return getWebServiceMatchRulesFieldBuilder().getBuilder(index);
      }
      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.WebServiceMatchRule webServiceMatchRules = 7;</code>
       */
      public appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WebServiceMatchRuleOrBuilder getWebServiceMatchRulesOrBuilder(
          int index) {
        if (webServiceMatchRulesBuilder_ == null) {
          return webServiceMatchRules_.get(index);  } else {
          return webServiceMatchRulesBuilder_.getMessageOrBuilder(index);
        }
      }
      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.WebServiceMatchRule webServiceMatchRules = 7;</code>
       */
      public java.util.List<? extends appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WebServiceMatchRuleOrBuilder> 
           getWebServiceMatchRulesOrBuilderList() {
        if (webServiceMatchRulesBuilder_ != null) {
          return webServiceMatchRulesBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(webServiceMatchRules_);
        }
      }
      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.WebServiceMatchRule webServiceMatchRules = 7;</code>
       */
      public appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WebServiceMatchRule.Builder addWebServiceMatchRulesBuilder() {
        return getWebServiceMatchRulesFieldBuilder().addBuilder(
            appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WebServiceMatchRule.getDefaultInstance());
      }
      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.WebServiceMatchRule webServiceMatchRules = 7;</code>
       */
      public appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WebServiceMatchRule.Builder addWebServiceMatchRulesBuilder(
          int index) {
        return getWebServiceMatchRulesFieldBuilder().addBuilder(
            index, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WebServiceMatchRule.getDefaultInstance());
      }
      /**
       * <code>repeated .appdynamics.pb.EntryPointMatchCondition.WebServiceMatchRule webServiceMatchRules = 7;</code>
       */
      public java.util.List<appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WebServiceMatchRule.Builder> 
           getWebServiceMatchRulesBuilderList() {
        return getWebServiceMatchRulesFieldBuilder().getBuilderList();
      }
      private com.google.protobuf.RepeatedFieldBuilder<
          appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WebServiceMatchRule, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WebServiceMatchRule.Builder, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WebServiceMatchRuleOrBuilder> 
          getWebServiceMatchRulesFieldBuilder() {
        if (webServiceMatchRulesBuilder_ == null) {
          webServiceMatchRulesBuilder_ = new com.google.protobuf.RepeatedFieldBuilder<
              appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WebServiceMatchRule, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WebServiceMatchRule.Builder, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.WebServiceMatchRuleOrBuilder>(
                  webServiceMatchRules_,
                  ((bitField0_ & 0x00000040) == 0x00000040),
                  getParentForChildren(),
                  isClean());
          webServiceMatchRules_ = null;
        }
        return webServiceMatchRulesBuilder_;
      }

      // @@protoc_insertion_point(builder_scope:appdynamics.pb.EntryPointMatchCondition)
    }

    static {
      defaultInstance = new EntryPointMatchCondition(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:appdynamics.pb.EntryPointMatchCondition)
  }

  public interface NamingSchemeOrBuilder extends
      // @@protoc_insertion_point(interface_extends:appdynamics.pb.NamingScheme)
      com.google.protobuf.MessageOrBuilder {

    /**
     * <code>optional .appdynamics.pb.EntryPointType entryPointType = 1;</code>
     */
    boolean hasEntryPointType();
    /**
     * <code>optional .appdynamics.pb.EntryPointType entryPointType = 1;</code>
     */
    appdynamics.pb.EPType.EntryPointType getEntryPointType();

    /**
     * <code>repeated string namePriorityList = 2;</code>
     */
    com.google.protobuf.ProtocolStringList
        getNamePriorityListList();
    /**
     * <code>repeated string namePriorityList = 2;</code>
     */
    int getNamePriorityListCount();
    /**
     * <code>repeated string namePriorityList = 2;</code>
     */
    java.lang.String getNamePriorityList(int index);
    /**
     * <code>repeated string namePriorityList = 2;</code>
     */
    com.google.protobuf.ByteString
        getNamePriorityListBytes(int index);
  }
  /**
   * Protobuf type {@code appdynamics.pb.NamingScheme}
   */
  public static final class NamingScheme extends
      com.google.protobuf.GeneratedMessage implements
      // @@protoc_insertion_point(message_implements:appdynamics.pb.NamingScheme)
      NamingSchemeOrBuilder {
    // Use NamingScheme.newBuilder() to construct.
    private NamingScheme(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private NamingScheme(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

    private static final NamingScheme defaultInstance;
    public static NamingScheme getDefaultInstance() {
      return defaultInstance;
    }

    public NamingScheme getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final com.google.protobuf.UnknownFieldSet unknownFields;
    @java.lang.Override
    public final com.google.protobuf.UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    private NamingScheme(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      initFields();
      int mutable_bitField0_ = 0;
      com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 8: {
              int rawValue = input.readEnum();
              appdynamics.pb.EPType.EntryPointType value = appdynamics.pb.EPType.EntryPointType.valueOf(rawValue);
              if (value == null) {
                unknownFields.mergeVarintField(1, rawValue);
              } else {
                bitField0_ |= 0x00000001;
                entryPointType_ = value;
              }
              break;
            }
            case 18: {
              com.google.protobuf.ByteString bs = input.readBytes();
              if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                namePriorityList_ = new com.google.protobuf.LazyStringArrayList();
                mutable_bitField0_ |= 0x00000002;
              }
              namePriorityList_.add(bs);
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new com.google.protobuf.InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
          namePriorityList_ = namePriorityList_.getUnmodifiableView();
        }
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return appdynamics.pb.TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_NamingScheme_descriptor;
    }

    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return appdynamics.pb.TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_NamingScheme_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              appdynamics.pb.TransactionMatchPointConfig.NamingScheme.class, appdynamics.pb.TransactionMatchPointConfig.NamingScheme.Builder.class);
    }

    public static com.google.protobuf.Parser<NamingScheme> PARSER =
        new com.google.protobuf.AbstractParser<NamingScheme>() {
      public NamingScheme parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new NamingScheme(input, extensionRegistry);
      }
    };

    @java.lang.Override
    public com.google.protobuf.Parser<NamingScheme> getParserForType() {
      return PARSER;
    }

    private int bitField0_;
    public static final int ENTRYPOINTTYPE_FIELD_NUMBER = 1;
    private appdynamics.pb.EPType.EntryPointType entryPointType_;
    /**
     * <code>optional .appdynamics.pb.EntryPointType entryPointType = 1;</code>
     */
    public boolean hasEntryPointType() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>optional .appdynamics.pb.EntryPointType entryPointType = 1;</code>
     */
    public appdynamics.pb.EPType.EntryPointType getEntryPointType() {
      return entryPointType_;
    }

    public static final int NAMEPRIORITYLIST_FIELD_NUMBER = 2;
    private com.google.protobuf.LazyStringList namePriorityList_;
    /**
     * <code>repeated string namePriorityList = 2;</code>
     */
    public com.google.protobuf.ProtocolStringList
        getNamePriorityListList() {
      return namePriorityList_;
    }
    /**
     * <code>repeated string namePriorityList = 2;</code>
     */
    public int getNamePriorityListCount() {
      return namePriorityList_.size();
    }
    /**
     * <code>repeated string namePriorityList = 2;</code>
     */
    public java.lang.String getNamePriorityList(int index) {
      return namePriorityList_.get(index);
    }
    /**
     * <code>repeated string namePriorityList = 2;</code>
     */
    public com.google.protobuf.ByteString
        getNamePriorityListBytes(int index) {
      return namePriorityList_.getByteString(index);
    }

    private void initFields() {
      entryPointType_ = appdynamics.pb.EPType.EntryPointType.PHP_WEB;
      namePriorityList_ = com.google.protobuf.LazyStringArrayList.EMPTY;
    }
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeEnum(1, entryPointType_.getNumber());
      }
      for (int i = 0; i < namePriorityList_.size(); i++) {
        output.writeBytes(2, namePriorityList_.getByteString(i));
      }
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeEnumSize(1, entryPointType_.getNumber());
      }
      {
        int dataSize = 0;
        for (int i = 0; i < namePriorityList_.size(); i++) {
          dataSize += com.google.protobuf.CodedOutputStream
            .computeBytesSizeNoTag(namePriorityList_.getByteString(i));
        }
        size += dataSize;
        size += 1 * getNamePriorityListList().size();
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @java.lang.Override
    protected java.lang.Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }

    public static appdynamics.pb.TransactionMatchPointConfig.NamingScheme parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static appdynamics.pb.TransactionMatchPointConfig.NamingScheme parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static appdynamics.pb.TransactionMatchPointConfig.NamingScheme parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static appdynamics.pb.TransactionMatchPointConfig.NamingScheme parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static appdynamics.pb.TransactionMatchPointConfig.NamingScheme parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static appdynamics.pb.TransactionMatchPointConfig.NamingScheme parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static appdynamics.pb.TransactionMatchPointConfig.NamingScheme parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static appdynamics.pb.TransactionMatchPointConfig.NamingScheme parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static appdynamics.pb.TransactionMatchPointConfig.NamingScheme parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static appdynamics.pb.TransactionMatchPointConfig.NamingScheme parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(appdynamics.pb.TransactionMatchPointConfig.NamingScheme prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    @java.lang.Override
    protected Builder newBuilderForType(
        com.google.protobuf.GeneratedMessage.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code appdynamics.pb.NamingScheme}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder> implements
        // @@protoc_insertion_point(builder_implements:appdynamics.pb.NamingScheme)
        appdynamics.pb.TransactionMatchPointConfig.NamingSchemeOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return appdynamics.pb.TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_NamingScheme_descriptor;
      }

      protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return appdynamics.pb.TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_NamingScheme_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                appdynamics.pb.TransactionMatchPointConfig.NamingScheme.class, appdynamics.pb.TransactionMatchPointConfig.NamingScheme.Builder.class);
      }

      // Construct using appdynamics.pb.TransactionMatchPointConfig.NamingScheme.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          com.google.protobuf.GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
        }
      }
      private static Builder create() {
        return new Builder();
      }

      public Builder clear() {
        super.clear();
        entryPointType_ = appdynamics.pb.EPType.EntryPointType.PHP_WEB;
        bitField0_ = (bitField0_ & ~0x00000001);
        namePriorityList_ = com.google.protobuf.LazyStringArrayList.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return appdynamics.pb.TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_NamingScheme_descriptor;
      }

      public appdynamics.pb.TransactionMatchPointConfig.NamingScheme getDefaultInstanceForType() {
        return appdynamics.pb.TransactionMatchPointConfig.NamingScheme.getDefaultInstance();
      }

      public appdynamics.pb.TransactionMatchPointConfig.NamingScheme build() {
        appdynamics.pb.TransactionMatchPointConfig.NamingScheme result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public appdynamics.pb.TransactionMatchPointConfig.NamingScheme buildPartial() {
        appdynamics.pb.TransactionMatchPointConfig.NamingScheme result = new appdynamics.pb.TransactionMatchPointConfig.NamingScheme(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.entryPointType_ = entryPointType_;
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          namePriorityList_ = namePriorityList_.getUnmodifiableView();
          bitField0_ = (bitField0_ & ~0x00000002);
        }
        result.namePriorityList_ = namePriorityList_;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof appdynamics.pb.TransactionMatchPointConfig.NamingScheme) {
          return mergeFrom((appdynamics.pb.TransactionMatchPointConfig.NamingScheme)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(appdynamics.pb.TransactionMatchPointConfig.NamingScheme other) {
        if (other == appdynamics.pb.TransactionMatchPointConfig.NamingScheme.getDefaultInstance()) return this;
        if (other.hasEntryPointType()) {
          setEntryPointType(other.getEntryPointType());
        }
        if (!other.namePriorityList_.isEmpty()) {
          if (namePriorityList_.isEmpty()) {
            namePriorityList_ = other.namePriorityList_;
            bitField0_ = (bitField0_ & ~0x00000002);
          } else {
            ensureNamePriorityListIsMutable();
            namePriorityList_.addAll(other.namePriorityList_);
          }
          onChanged();
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        appdynamics.pb.TransactionMatchPointConfig.NamingScheme parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          parsedMessage = (appdynamics.pb.TransactionMatchPointConfig.NamingScheme) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      private appdynamics.pb.EPType.EntryPointType entryPointType_ = appdynamics.pb.EPType.EntryPointType.PHP_WEB;
      /**
       * <code>optional .appdynamics.pb.EntryPointType entryPointType = 1;</code>
       */
      public boolean hasEntryPointType() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * <code>optional .appdynamics.pb.EntryPointType entryPointType = 1;</code>
       */
      public appdynamics.pb.EPType.EntryPointType getEntryPointType() {
        return entryPointType_;
      }
      /**
       * <code>optional .appdynamics.pb.EntryPointType entryPointType = 1;</code>
       */
      public Builder setEntryPointType(appdynamics.pb.EPType.EntryPointType value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        entryPointType_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional .appdynamics.pb.EntryPointType entryPointType = 1;</code>
       */
      public Builder clearEntryPointType() {
        bitField0_ = (bitField0_ & ~0x00000001);
        entryPointType_ = appdynamics.pb.EPType.EntryPointType.PHP_WEB;
        onChanged();
        return this;
      }

      private com.google.protobuf.LazyStringList namePriorityList_ = com.google.protobuf.LazyStringArrayList.EMPTY;
      private void ensureNamePriorityListIsMutable() {
        if (!((bitField0_ & 0x00000002) == 0x00000002)) {
          namePriorityList_ = new com.google.protobuf.LazyStringArrayList(namePriorityList_);
          bitField0_ |= 0x00000002;
         }
      }
      /**
       * <code>repeated string namePriorityList = 2;</code>
       */
      public com.google.protobuf.ProtocolStringList
          getNamePriorityListList() {
        return namePriorityList_.getUnmodifiableView();
      }
      /**
       * <code>repeated string namePriorityList = 2;</code>
       */
      public int getNamePriorityListCount() {
        return namePriorityList_.size();
      }
      /**
       * <code>repeated string namePriorityList = 2;</code>
       */
      public java.lang.String getNamePriorityList(int index) {
        return namePriorityList_.get(index);
      }
      /**
       * <code>repeated string namePriorityList = 2;</code>
       */
      public com.google.protobuf.ByteString
          getNamePriorityListBytes(int index) {
        return namePriorityList_.getByteString(index);
      }
      /**
       * <code>repeated string namePriorityList = 2;</code>
       */
      public Builder setNamePriorityList(
          int index, java.lang.String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  ensureNamePriorityListIsMutable();
        namePriorityList_.set(index, value);
        onChanged();
        return this;
      }
      /**
       * <code>repeated string namePriorityList = 2;</code>
       */
      public Builder addNamePriorityList(
          java.lang.String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  ensureNamePriorityListIsMutable();
        namePriorityList_.add(value);
        onChanged();
        return this;
      }
      /**
       * <code>repeated string namePriorityList = 2;</code>
       */
      public Builder addAllNamePriorityList(
          java.lang.Iterable<java.lang.String> values) {
        ensureNamePriorityListIsMutable();
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
            values, namePriorityList_);
        onChanged();
        return this;
      }
      /**
       * <code>repeated string namePriorityList = 2;</code>
       */
      public Builder clearNamePriorityList() {
        namePriorityList_ = com.google.protobuf.LazyStringArrayList.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000002);
        onChanged();
        return this;
      }
      /**
       * <code>repeated string namePriorityList = 2;</code>
       */
      public Builder addNamePriorityListBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  ensureNamePriorityListIsMutable();
        namePriorityList_.add(value);
        onChanged();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:appdynamics.pb.NamingScheme)
    }

    static {
      defaultInstance = new NamingScheme(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:appdynamics.pb.NamingScheme)
  }

  public interface MatchPointConfigOrBuilder extends
      // @@protoc_insertion_point(interface_extends:appdynamics.pb.MatchPointConfig)
      com.google.protobuf.MessageOrBuilder {

    /**
     * <code>repeated .appdynamics.pb.MatchPointConfig.Discovery discoveryConfig = 1;</code>
     */
    java.util.List<appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.Discovery> 
        getDiscoveryConfigList();
    /**
     * <code>repeated .appdynamics.pb.MatchPointConfig.Discovery discoveryConfig = 1;</code>
     */
    appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.Discovery getDiscoveryConfig(int index);
    /**
     * <code>repeated .appdynamics.pb.MatchPointConfig.Discovery discoveryConfig = 1;</code>
     */
    int getDiscoveryConfigCount();
    /**
     * <code>repeated .appdynamics.pb.MatchPointConfig.Discovery discoveryConfig = 1;</code>
     */
    java.util.List<? extends appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.DiscoveryOrBuilder> 
        getDiscoveryConfigOrBuilderList();
    /**
     * <code>repeated .appdynamics.pb.MatchPointConfig.Discovery discoveryConfig = 1;</code>
     */
    appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.DiscoveryOrBuilder getDiscoveryConfigOrBuilder(
        int index);

    /**
     * <code>repeated .appdynamics.pb.MatchPointConfig.CustomMatch customMatchRules = 2;</code>
     */
    java.util.List<appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.CustomMatch> 
        getCustomMatchRulesList();
    /**
     * <code>repeated .appdynamics.pb.MatchPointConfig.CustomMatch customMatchRules = 2;</code>
     */
    appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.CustomMatch getCustomMatchRules(int index);
    /**
     * <code>repeated .appdynamics.pb.MatchPointConfig.CustomMatch customMatchRules = 2;</code>
     */
    int getCustomMatchRulesCount();
    /**
     * <code>repeated .appdynamics.pb.MatchPointConfig.CustomMatch customMatchRules = 2;</code>
     */
    java.util.List<? extends appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.CustomMatchOrBuilder> 
        getCustomMatchRulesOrBuilderList();
    /**
     * <code>repeated .appdynamics.pb.MatchPointConfig.CustomMatch customMatchRules = 2;</code>
     */
    appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.CustomMatchOrBuilder getCustomMatchRulesOrBuilder(
        int index);
  }
  /**
   * Protobuf type {@code appdynamics.pb.MatchPointConfig}
   */
  public static final class MatchPointConfig extends
      com.google.protobuf.GeneratedMessage implements
      // @@protoc_insertion_point(message_implements:appdynamics.pb.MatchPointConfig)
      MatchPointConfigOrBuilder {
    // Use MatchPointConfig.newBuilder() to construct.
    private MatchPointConfig(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private MatchPointConfig(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

    private static final MatchPointConfig defaultInstance;
    public static MatchPointConfig getDefaultInstance() {
      return defaultInstance;
    }

    public MatchPointConfig getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final com.google.protobuf.UnknownFieldSet unknownFields;
    @java.lang.Override
    public final com.google.protobuf.UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    private MatchPointConfig(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      initFields();
      int mutable_bitField0_ = 0;
      com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 10: {
              if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                discoveryConfig_ = new java.util.ArrayList<appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.Discovery>();
                mutable_bitField0_ |= 0x00000001;
              }
              discoveryConfig_.add(input.readMessage(appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.Discovery.PARSER, extensionRegistry));
              break;
            }
            case 18: {
              if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                customMatchRules_ = new java.util.ArrayList<appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.CustomMatch>();
                mutable_bitField0_ |= 0x00000002;
              }
              customMatchRules_.add(input.readMessage(appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.CustomMatch.PARSER, extensionRegistry));
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new com.google.protobuf.InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
          discoveryConfig_ = java.util.Collections.unmodifiableList(discoveryConfig_);
        }
        if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
          customMatchRules_ = java.util.Collections.unmodifiableList(customMatchRules_);
        }
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return appdynamics.pb.TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_MatchPointConfig_descriptor;
    }

    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return appdynamics.pb.TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_MatchPointConfig_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.class, appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.Builder.class);
    }

    public static com.google.protobuf.Parser<MatchPointConfig> PARSER =
        new com.google.protobuf.AbstractParser<MatchPointConfig>() {
      public MatchPointConfig parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new MatchPointConfig(input, extensionRegistry);
      }
    };

    @java.lang.Override
    public com.google.protobuf.Parser<MatchPointConfig> getParserForType() {
      return PARSER;
    }

    public interface DiscoveryOrBuilder extends
        // @@protoc_insertion_point(interface_extends:appdynamics.pb.MatchPointConfig.Discovery)
        com.google.protobuf.MessageOrBuilder {

      /**
       * <code>optional .appdynamics.pb.EntryPointMatchCondition extendedRule = 1;</code>
       */
      boolean hasExtendedRule();
      /**
       * <code>optional .appdynamics.pb.EntryPointMatchCondition extendedRule = 1;</code>
       */
      appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition getExtendedRule();
      /**
       * <code>optional .appdynamics.pb.EntryPointMatchCondition extendedRule = 1;</code>
       */
      appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchConditionOrBuilder getExtendedRuleOrBuilder();

      /**
       * <code>optional .appdynamics.pb.NamingScheme namingScheme = 2;</code>
       */
      boolean hasNamingScheme();
      /**
       * <code>optional .appdynamics.pb.NamingScheme namingScheme = 2;</code>
       */
      appdynamics.pb.TransactionMatchPointConfig.NamingScheme getNamingScheme();
      /**
       * <code>optional .appdynamics.pb.NamingScheme namingScheme = 2;</code>
       */
      appdynamics.pb.TransactionMatchPointConfig.NamingSchemeOrBuilder getNamingSchemeOrBuilder();

      /**
       * <code>optional bool isExtended = 3;</code>
       */
      boolean hasIsExtended();
      /**
       * <code>optional bool isExtended = 3;</code>
       */
      boolean getIsExtended();
    }
    /**
     * Protobuf type {@code appdynamics.pb.MatchPointConfig.Discovery}
     */
    public static final class Discovery extends
        com.google.protobuf.GeneratedMessage implements
        // @@protoc_insertion_point(message_implements:appdynamics.pb.MatchPointConfig.Discovery)
        DiscoveryOrBuilder {
      // Use Discovery.newBuilder() to construct.
      private Discovery(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
      }
      private Discovery(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

      private static final Discovery defaultInstance;
      public static Discovery getDefaultInstance() {
        return defaultInstance;
      }

      public Discovery getDefaultInstanceForType() {
        return defaultInstance;
      }

      private final com.google.protobuf.UnknownFieldSet unknownFields;
      @java.lang.Override
      public final com.google.protobuf.UnknownFieldSet
          getUnknownFields() {
        return this.unknownFields;
      }
      private Discovery(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        initFields();
        int mutable_bitField0_ = 0;
        com.google.protobuf.UnknownFieldSet.Builder unknownFields =
            com.google.protobuf.UnknownFieldSet.newBuilder();
        try {
          boolean done = false;
          while (!done) {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                if (!parseUnknownField(input, unknownFields,
                                       extensionRegistry, tag)) {
                  done = true;
                }
                break;
              }
              case 10: {
                appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.Builder subBuilder = null;
                if (((bitField0_ & 0x00000001) == 0x00000001)) {
                  subBuilder = extendedRule_.toBuilder();
                }
                extendedRule_ = input.readMessage(appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.PARSER, extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(extendedRule_);
                  extendedRule_ = subBuilder.buildPartial();
                }
                bitField0_ |= 0x00000001;
                break;
              }
              case 18: {
                appdynamics.pb.TransactionMatchPointConfig.NamingScheme.Builder subBuilder = null;
                if (((bitField0_ & 0x00000002) == 0x00000002)) {
                  subBuilder = namingScheme_.toBuilder();
                }
                namingScheme_ = input.readMessage(appdynamics.pb.TransactionMatchPointConfig.NamingScheme.PARSER, extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(namingScheme_);
                  namingScheme_ = subBuilder.buildPartial();
                }
                bitField0_ |= 0x00000002;
                break;
              }
              case 24: {
                bitField0_ |= 0x00000004;
                isExtended_ = input.readBool();
                break;
              }
            }
          }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
          throw new com.google.protobuf.InvalidProtocolBufferException(
              e.getMessage()).setUnfinishedMessage(this);
        } finally {
          this.unknownFields = unknownFields.build();
          makeExtensionsImmutable();
        }
      }
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return appdynamics.pb.TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_MatchPointConfig_Discovery_descriptor;
      }

      protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return appdynamics.pb.TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_MatchPointConfig_Discovery_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.Discovery.class, appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.Discovery.Builder.class);
      }

      public static com.google.protobuf.Parser<Discovery> PARSER =
          new com.google.protobuf.AbstractParser<Discovery>() {
        public Discovery parsePartialFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
          return new Discovery(input, extensionRegistry);
        }
      };

      @java.lang.Override
      public com.google.protobuf.Parser<Discovery> getParserForType() {
        return PARSER;
      }

      private int bitField0_;
      public static final int EXTENDEDRULE_FIELD_NUMBER = 1;
      private appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition extendedRule_;
      /**
       * <code>optional .appdynamics.pb.EntryPointMatchCondition extendedRule = 1;</code>
       */
      public boolean hasExtendedRule() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * <code>optional .appdynamics.pb.EntryPointMatchCondition extendedRule = 1;</code>
       */
      public appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition getExtendedRule() {
        return extendedRule_;
      }
      /**
       * <code>optional .appdynamics.pb.EntryPointMatchCondition extendedRule = 1;</code>
       */
      public appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchConditionOrBuilder getExtendedRuleOrBuilder() {
        return extendedRule_;
      }

      public static final int NAMINGSCHEME_FIELD_NUMBER = 2;
      private appdynamics.pb.TransactionMatchPointConfig.NamingScheme namingScheme_;
      /**
       * <code>optional .appdynamics.pb.NamingScheme namingScheme = 2;</code>
       */
      public boolean hasNamingScheme() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * <code>optional .appdynamics.pb.NamingScheme namingScheme = 2;</code>
       */
      public appdynamics.pb.TransactionMatchPointConfig.NamingScheme getNamingScheme() {
        return namingScheme_;
      }
      /**
       * <code>optional .appdynamics.pb.NamingScheme namingScheme = 2;</code>
       */
      public appdynamics.pb.TransactionMatchPointConfig.NamingSchemeOrBuilder getNamingSchemeOrBuilder() {
        return namingScheme_;
      }

      public static final int ISEXTENDED_FIELD_NUMBER = 3;
      private boolean isExtended_;
      /**
       * <code>optional bool isExtended = 3;</code>
       */
      public boolean hasIsExtended() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      /**
       * <code>optional bool isExtended = 3;</code>
       */
      public boolean getIsExtended() {
        return isExtended_;
      }

      private void initFields() {
        extendedRule_ = appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.getDefaultInstance();
        namingScheme_ = appdynamics.pb.TransactionMatchPointConfig.NamingScheme.getDefaultInstance();
        isExtended_ = false;
      }
      private byte memoizedIsInitialized = -1;
      public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
      }

      public void writeTo(com.google.protobuf.CodedOutputStream output)
                          throws java.io.IOException {
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          output.writeMessage(1, extendedRule_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          output.writeMessage(2, namingScheme_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
          output.writeBool(3, isExtended_);
        }
        getUnknownFields().writeTo(output);
      }

      private int memoizedSerializedSize = -1;
      public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          size += com.google.protobuf.CodedOutputStream
            .computeMessageSize(1, extendedRule_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          size += com.google.protobuf.CodedOutputStream
            .computeMessageSize(2, namingScheme_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
          size += com.google.protobuf.CodedOutputStream
            .computeBoolSize(3, isExtended_);
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
      }

      private static final long serialVersionUID = 0L;
      @java.lang.Override
      protected java.lang.Object writeReplace()
          throws java.io.ObjectStreamException {
        return super.writeReplace();
      }

      public static appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.Discovery parseFrom(
          com.google.protobuf.ByteString data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }
      public static appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.Discovery parseFrom(
          com.google.protobuf.ByteString data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      public static appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.Discovery parseFrom(byte[] data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }
      public static appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.Discovery parseFrom(
          byte[] data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      public static appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.Discovery parseFrom(java.io.InputStream input)
          throws java.io.IOException {
        return PARSER.parseFrom(input);
      }
      public static appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.Discovery parseFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return PARSER.parseFrom(input, extensionRegistry);
      }
      public static appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.Discovery parseDelimitedFrom(java.io.InputStream input)
          throws java.io.IOException {
        return PARSER.parseDelimitedFrom(input);
      }
      public static appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.Discovery parseDelimitedFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
      }
      public static appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.Discovery parseFrom(
          com.google.protobuf.CodedInputStream input)
          throws java.io.IOException {
        return PARSER.parseFrom(input);
      }
      public static appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.Discovery parseFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return PARSER.parseFrom(input, extensionRegistry);
      }

      public static Builder newBuilder() { return Builder.create(); }
      public Builder newBuilderForType() { return newBuilder(); }
      public static Builder newBuilder(appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.Discovery prototype) {
        return newBuilder().mergeFrom(prototype);
      }
      public Builder toBuilder() { return newBuilder(this); }

      @java.lang.Override
      protected Builder newBuilderForType(
          com.google.protobuf.GeneratedMessage.BuilderParent parent) {
        Builder builder = new Builder(parent);
        return builder;
      }
      /**
       * Protobuf type {@code appdynamics.pb.MatchPointConfig.Discovery}
       */
      public static final class Builder extends
          com.google.protobuf.GeneratedMessage.Builder<Builder> implements
          // @@protoc_insertion_point(builder_implements:appdynamics.pb.MatchPointConfig.Discovery)
          appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.DiscoveryOrBuilder {
        public static final com.google.protobuf.Descriptors.Descriptor
            getDescriptor() {
          return appdynamics.pb.TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_MatchPointConfig_Discovery_descriptor;
        }

        protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
            internalGetFieldAccessorTable() {
          return appdynamics.pb.TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_MatchPointConfig_Discovery_fieldAccessorTable
              .ensureFieldAccessorsInitialized(
                  appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.Discovery.class, appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.Discovery.Builder.class);
        }

        // Construct using appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.Discovery.newBuilder()
        private Builder() {
          maybeForceBuilderInitialization();
        }

        private Builder(
            com.google.protobuf.GeneratedMessage.BuilderParent parent) {
          super(parent);
          maybeForceBuilderInitialization();
        }
        private void maybeForceBuilderInitialization() {
          if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
            getExtendedRuleFieldBuilder();
            getNamingSchemeFieldBuilder();
          }
        }
        private static Builder create() {
          return new Builder();
        }

        public Builder clear() {
          super.clear();
          if (extendedRuleBuilder_ == null) {
            extendedRule_ = appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.getDefaultInstance();
          } else {
            extendedRuleBuilder_.clear();
          }
          bitField0_ = (bitField0_ & ~0x00000001);
          if (namingSchemeBuilder_ == null) {
            namingScheme_ = appdynamics.pb.TransactionMatchPointConfig.NamingScheme.getDefaultInstance();
          } else {
            namingSchemeBuilder_.clear();
          }
          bitField0_ = (bitField0_ & ~0x00000002);
          isExtended_ = false;
          bitField0_ = (bitField0_ & ~0x00000004);
          return this;
        }

        public Builder clone() {
          return create().mergeFrom(buildPartial());
        }

        public com.google.protobuf.Descriptors.Descriptor
            getDescriptorForType() {
          return appdynamics.pb.TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_MatchPointConfig_Discovery_descriptor;
        }

        public appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.Discovery getDefaultInstanceForType() {
          return appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.Discovery.getDefaultInstance();
        }

        public appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.Discovery build() {
          appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.Discovery result = buildPartial();
          if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
          }
          return result;
        }

        public appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.Discovery buildPartial() {
          appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.Discovery result = new appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.Discovery(this);
          int from_bitField0_ = bitField0_;
          int to_bitField0_ = 0;
          if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
            to_bitField0_ |= 0x00000001;
          }
          if (extendedRuleBuilder_ == null) {
            result.extendedRule_ = extendedRule_;
          } else {
            result.extendedRule_ = extendedRuleBuilder_.build();
          }
          if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
            to_bitField0_ |= 0x00000002;
          }
          if (namingSchemeBuilder_ == null) {
            result.namingScheme_ = namingScheme_;
          } else {
            result.namingScheme_ = namingSchemeBuilder_.build();
          }
          if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
            to_bitField0_ |= 0x00000004;
          }
          result.isExtended_ = isExtended_;
          result.bitField0_ = to_bitField0_;
          onBuilt();
          return result;
        }

        public Builder mergeFrom(com.google.protobuf.Message other) {
          if (other instanceof appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.Discovery) {
            return mergeFrom((appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.Discovery)other);
          } else {
            super.mergeFrom(other);
            return this;
          }
        }

        public Builder mergeFrom(appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.Discovery other) {
          if (other == appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.Discovery.getDefaultInstance()) return this;
          if (other.hasExtendedRule()) {
            mergeExtendedRule(other.getExtendedRule());
          }
          if (other.hasNamingScheme()) {
            mergeNamingScheme(other.getNamingScheme());
          }
          if (other.hasIsExtended()) {
            setIsExtended(other.getIsExtended());
          }
          this.mergeUnknownFields(other.getUnknownFields());
          return this;
        }

        public final boolean isInitialized() {
          return true;
        }

        public Builder mergeFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
          appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.Discovery parsedMessage = null;
          try {
            parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            parsedMessage = (appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.Discovery) e.getUnfinishedMessage();
            throw e;
          } finally {
            if (parsedMessage != null) {
              mergeFrom(parsedMessage);
            }
          }
          return this;
        }
        private int bitField0_;

        private appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition extendedRule_ = appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.getDefaultInstance();
        private com.google.protobuf.SingleFieldBuilder<
            appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.Builder, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchConditionOrBuilder> extendedRuleBuilder_;
        /**
         * <code>optional .appdynamics.pb.EntryPointMatchCondition extendedRule = 1;</code>
         */
        public boolean hasExtendedRule() {
          return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        /**
         * <code>optional .appdynamics.pb.EntryPointMatchCondition extendedRule = 1;</code>
         */
        public appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition getExtendedRule() {
          if (extendedRuleBuilder_ == null) {
            return extendedRule_;
          } else {
            return extendedRuleBuilder_.getMessage();
          }
        }
        /**
         * <code>optional .appdynamics.pb.EntryPointMatchCondition extendedRule = 1;</code>
         */
        public Builder setExtendedRule(appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition value) {
          if (extendedRuleBuilder_ == null) {
            if (value == null) {
              throw new NullPointerException();
            }
            extendedRule_ = value;
            onChanged();
          } else {
            extendedRuleBuilder_.setMessage(value);
          }
          bitField0_ |= 0x00000001;
          return this;
        }
        /**
         * <code>optional .appdynamics.pb.EntryPointMatchCondition extendedRule = 1;</code>
         */
        public Builder setExtendedRule(
            appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.Builder builderForValue) {
          if (extendedRuleBuilder_ == null) {
            extendedRule_ = builderForValue.build();
            onChanged();
          } else {
            extendedRuleBuilder_.setMessage(builderForValue.build());
          }
          bitField0_ |= 0x00000001;
          return this;
        }
        /**
         * <code>optional .appdynamics.pb.EntryPointMatchCondition extendedRule = 1;</code>
         */
        public Builder mergeExtendedRule(appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition value) {
          if (extendedRuleBuilder_ == null) {
            if (((bitField0_ & 0x00000001) == 0x00000001) &&
                extendedRule_ != appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.getDefaultInstance()) {
              extendedRule_ =
                appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.newBuilder(extendedRule_).mergeFrom(value).buildPartial();
            } else {
              extendedRule_ = value;
            }
            onChanged();
          } else {
            extendedRuleBuilder_.mergeFrom(value);
          }
          bitField0_ |= 0x00000001;
          return this;
        }
        /**
         * <code>optional .appdynamics.pb.EntryPointMatchCondition extendedRule = 1;</code>
         */
        public Builder clearExtendedRule() {
          if (extendedRuleBuilder_ == null) {
            extendedRule_ = appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.getDefaultInstance();
            onChanged();
          } else {
            extendedRuleBuilder_.clear();
          }
          bitField0_ = (bitField0_ & ~0x00000001);
          return this;
        }
        /**
         * <code>optional .appdynamics.pb.EntryPointMatchCondition extendedRule = 1;</code>
         */
        public appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.Builder getExtendedRuleBuilder() {
          bitField0_ |= 0x00000001;
          onChanged();
          return getExtendedRuleFieldBuilder().getBuilder();
        }
        /**
         * <code>optional .appdynamics.pb.EntryPointMatchCondition extendedRule = 1;</code>
         */
        public appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchConditionOrBuilder getExtendedRuleOrBuilder() {
          if (extendedRuleBuilder_ != null) {
            return extendedRuleBuilder_.getMessageOrBuilder();
          } else {
            return extendedRule_;
          }
        }
        /**
         * <code>optional .appdynamics.pb.EntryPointMatchCondition extendedRule = 1;</code>
         */
        private com.google.protobuf.SingleFieldBuilder<
            appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.Builder, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchConditionOrBuilder> 
            getExtendedRuleFieldBuilder() {
          if (extendedRuleBuilder_ == null) {
            extendedRuleBuilder_ = new com.google.protobuf.SingleFieldBuilder<
                appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.Builder, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchConditionOrBuilder>(
                    getExtendedRule(),
                    getParentForChildren(),
                    isClean());
            extendedRule_ = null;
          }
          return extendedRuleBuilder_;
        }

        private appdynamics.pb.TransactionMatchPointConfig.NamingScheme namingScheme_ = appdynamics.pb.TransactionMatchPointConfig.NamingScheme.getDefaultInstance();
        private com.google.protobuf.SingleFieldBuilder<
            appdynamics.pb.TransactionMatchPointConfig.NamingScheme, appdynamics.pb.TransactionMatchPointConfig.NamingScheme.Builder, appdynamics.pb.TransactionMatchPointConfig.NamingSchemeOrBuilder> namingSchemeBuilder_;
        /**
         * <code>optional .appdynamics.pb.NamingScheme namingScheme = 2;</code>
         */
        public boolean hasNamingScheme() {
          return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        /**
         * <code>optional .appdynamics.pb.NamingScheme namingScheme = 2;</code>
         */
        public appdynamics.pb.TransactionMatchPointConfig.NamingScheme getNamingScheme() {
          if (namingSchemeBuilder_ == null) {
            return namingScheme_;
          } else {
            return namingSchemeBuilder_.getMessage();
          }
        }
        /**
         * <code>optional .appdynamics.pb.NamingScheme namingScheme = 2;</code>
         */
        public Builder setNamingScheme(appdynamics.pb.TransactionMatchPointConfig.NamingScheme value) {
          if (namingSchemeBuilder_ == null) {
            if (value == null) {
              throw new NullPointerException();
            }
            namingScheme_ = value;
            onChanged();
          } else {
            namingSchemeBuilder_.setMessage(value);
          }
          bitField0_ |= 0x00000002;
          return this;
        }
        /**
         * <code>optional .appdynamics.pb.NamingScheme namingScheme = 2;</code>
         */
        public Builder setNamingScheme(
            appdynamics.pb.TransactionMatchPointConfig.NamingScheme.Builder builderForValue) {
          if (namingSchemeBuilder_ == null) {
            namingScheme_ = builderForValue.build();
            onChanged();
          } else {
            namingSchemeBuilder_.setMessage(builderForValue.build());
          }
          bitField0_ |= 0x00000002;
          return this;
        }
        /**
         * <code>optional .appdynamics.pb.NamingScheme namingScheme = 2;</code>
         */
        public Builder mergeNamingScheme(appdynamics.pb.TransactionMatchPointConfig.NamingScheme value) {
          if (namingSchemeBuilder_ == null) {
            if (((bitField0_ & 0x00000002) == 0x00000002) &&
                namingScheme_ != appdynamics.pb.TransactionMatchPointConfig.NamingScheme.getDefaultInstance()) {
              namingScheme_ =
                appdynamics.pb.TransactionMatchPointConfig.NamingScheme.newBuilder(namingScheme_).mergeFrom(value).buildPartial();
            } else {
              namingScheme_ = value;
            }
            onChanged();
          } else {
            namingSchemeBuilder_.mergeFrom(value);
          }
          bitField0_ |= 0x00000002;
          return this;
        }
        /**
         * <code>optional .appdynamics.pb.NamingScheme namingScheme = 2;</code>
         */
        public Builder clearNamingScheme() {
          if (namingSchemeBuilder_ == null) {
            namingScheme_ = appdynamics.pb.TransactionMatchPointConfig.NamingScheme.getDefaultInstance();
            onChanged();
          } else {
            namingSchemeBuilder_.clear();
          }
          bitField0_ = (bitField0_ & ~0x00000002);
          return this;
        }
        /**
         * <code>optional .appdynamics.pb.NamingScheme namingScheme = 2;</code>
         */
        public appdynamics.pb.TransactionMatchPointConfig.NamingScheme.Builder getNamingSchemeBuilder() {
          bitField0_ |= 0x00000002;
          onChanged();
          return getNamingSchemeFieldBuilder().getBuilder();
        }
        /**
         * <code>optional .appdynamics.pb.NamingScheme namingScheme = 2;</code>
         */
        public appdynamics.pb.TransactionMatchPointConfig.NamingSchemeOrBuilder getNamingSchemeOrBuilder() {
          if (namingSchemeBuilder_ != null) {
            return namingSchemeBuilder_.getMessageOrBuilder();
          } else {
            return namingScheme_;
          }
        }
        /**
         * <code>optional .appdynamics.pb.NamingScheme namingScheme = 2;</code>
         */
        private com.google.protobuf.SingleFieldBuilder<
            appdynamics.pb.TransactionMatchPointConfig.NamingScheme, appdynamics.pb.TransactionMatchPointConfig.NamingScheme.Builder, appdynamics.pb.TransactionMatchPointConfig.NamingSchemeOrBuilder> 
            getNamingSchemeFieldBuilder() {
          if (namingSchemeBuilder_ == null) {
            namingSchemeBuilder_ = new com.google.protobuf.SingleFieldBuilder<
                appdynamics.pb.TransactionMatchPointConfig.NamingScheme, appdynamics.pb.TransactionMatchPointConfig.NamingScheme.Builder, appdynamics.pb.TransactionMatchPointConfig.NamingSchemeOrBuilder>(
                    getNamingScheme(),
                    getParentForChildren(),
                    isClean());
            namingScheme_ = null;
          }
          return namingSchemeBuilder_;
        }

        private boolean isExtended_ ;
        /**
         * <code>optional bool isExtended = 3;</code>
         */
        public boolean hasIsExtended() {
          return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        /**
         * <code>optional bool isExtended = 3;</code>
         */
        public boolean getIsExtended() {
          return isExtended_;
        }
        /**
         * <code>optional bool isExtended = 3;</code>
         */
        public Builder setIsExtended(boolean value) {
          bitField0_ |= 0x00000004;
          isExtended_ = value;
          onChanged();
          return this;
        }
        /**
         * <code>optional bool isExtended = 3;</code>
         */
        public Builder clearIsExtended() {
          bitField0_ = (bitField0_ & ~0x00000004);
          isExtended_ = false;
          onChanged();
          return this;
        }

        // @@protoc_insertion_point(builder_scope:appdynamics.pb.MatchPointConfig.Discovery)
      }

      static {
        defaultInstance = new Discovery(true);
        defaultInstance.initFields();
      }

      // @@protoc_insertion_point(class_scope:appdynamics.pb.MatchPointConfig.Discovery)
    }

    public interface CustomMatchOrBuilder extends
        // @@protoc_insertion_point(interface_extends:appdynamics.pb.MatchPointConfig.CustomMatch)
        com.google.protobuf.MessageOrBuilder {

      /**
       * <code>optional .appdynamics.pb.EntryPointMatchCondition extendedRule = 1;</code>
       */
      boolean hasExtendedRule();
      /**
       * <code>optional .appdynamics.pb.EntryPointMatchCondition extendedRule = 1;</code>
       */
      appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition getExtendedRule();
      /**
       * <code>optional .appdynamics.pb.EntryPointMatchCondition extendedRule = 1;</code>
       */
      appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchConditionOrBuilder getExtendedRuleOrBuilder();

      /**
       * <code>optional .appdynamics.pb.EntryPointType targetEntryPointType = 2;</code>
       */
      boolean hasTargetEntryPointType();
      /**
       * <code>optional .appdynamics.pb.EntryPointType targetEntryPointType = 2;</code>
       */
      appdynamics.pb.EPType.EntryPointType getTargetEntryPointType();
    }
    /**
     * Protobuf type {@code appdynamics.pb.MatchPointConfig.CustomMatch}
     */
    public static final class CustomMatch extends
        com.google.protobuf.GeneratedMessage implements
        // @@protoc_insertion_point(message_implements:appdynamics.pb.MatchPointConfig.CustomMatch)
        CustomMatchOrBuilder {
      // Use CustomMatch.newBuilder() to construct.
      private CustomMatch(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
      }
      private CustomMatch(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

      private static final CustomMatch defaultInstance;
      public static CustomMatch getDefaultInstance() {
        return defaultInstance;
      }

      public CustomMatch getDefaultInstanceForType() {
        return defaultInstance;
      }

      private final com.google.protobuf.UnknownFieldSet unknownFields;
      @java.lang.Override
      public final com.google.protobuf.UnknownFieldSet
          getUnknownFields() {
        return this.unknownFields;
      }
      private CustomMatch(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        initFields();
        int mutable_bitField0_ = 0;
        com.google.protobuf.UnknownFieldSet.Builder unknownFields =
            com.google.protobuf.UnknownFieldSet.newBuilder();
        try {
          boolean done = false;
          while (!done) {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                if (!parseUnknownField(input, unknownFields,
                                       extensionRegistry, tag)) {
                  done = true;
                }
                break;
              }
              case 10: {
                appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.Builder subBuilder = null;
                if (((bitField0_ & 0x00000001) == 0x00000001)) {
                  subBuilder = extendedRule_.toBuilder();
                }
                extendedRule_ = input.readMessage(appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.PARSER, extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(extendedRule_);
                  extendedRule_ = subBuilder.buildPartial();
                }
                bitField0_ |= 0x00000001;
                break;
              }
              case 16: {
                int rawValue = input.readEnum();
                appdynamics.pb.EPType.EntryPointType value = appdynamics.pb.EPType.EntryPointType.valueOf(rawValue);
                if (value == null) {
                  unknownFields.mergeVarintField(2, rawValue);
                } else {
                  bitField0_ |= 0x00000002;
                  targetEntryPointType_ = value;
                }
                break;
              }
            }
          }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
          throw new com.google.protobuf.InvalidProtocolBufferException(
              e.getMessage()).setUnfinishedMessage(this);
        } finally {
          this.unknownFields = unknownFields.build();
          makeExtensionsImmutable();
        }
      }
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return appdynamics.pb.TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_MatchPointConfig_CustomMatch_descriptor;
      }

      protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return appdynamics.pb.TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_MatchPointConfig_CustomMatch_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.CustomMatch.class, appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.CustomMatch.Builder.class);
      }

      public static com.google.protobuf.Parser<CustomMatch> PARSER =
          new com.google.protobuf.AbstractParser<CustomMatch>() {
        public CustomMatch parsePartialFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
          return new CustomMatch(input, extensionRegistry);
        }
      };

      @java.lang.Override
      public com.google.protobuf.Parser<CustomMatch> getParserForType() {
        return PARSER;
      }

      private int bitField0_;
      public static final int EXTENDEDRULE_FIELD_NUMBER = 1;
      private appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition extendedRule_;
      /**
       * <code>optional .appdynamics.pb.EntryPointMatchCondition extendedRule = 1;</code>
       */
      public boolean hasExtendedRule() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * <code>optional .appdynamics.pb.EntryPointMatchCondition extendedRule = 1;</code>
       */
      public appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition getExtendedRule() {
        return extendedRule_;
      }
      /**
       * <code>optional .appdynamics.pb.EntryPointMatchCondition extendedRule = 1;</code>
       */
      public appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchConditionOrBuilder getExtendedRuleOrBuilder() {
        return extendedRule_;
      }

      public static final int TARGETENTRYPOINTTYPE_FIELD_NUMBER = 2;
      private appdynamics.pb.EPType.EntryPointType targetEntryPointType_;
      /**
       * <code>optional .appdynamics.pb.EntryPointType targetEntryPointType = 2;</code>
       */
      public boolean hasTargetEntryPointType() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * <code>optional .appdynamics.pb.EntryPointType targetEntryPointType = 2;</code>
       */
      public appdynamics.pb.EPType.EntryPointType getTargetEntryPointType() {
        return targetEntryPointType_;
      }

      private void initFields() {
        extendedRule_ = appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.getDefaultInstance();
        targetEntryPointType_ = appdynamics.pb.EPType.EntryPointType.PHP_WEB;
      }
      private byte memoizedIsInitialized = -1;
      public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
      }

      public void writeTo(com.google.protobuf.CodedOutputStream output)
                          throws java.io.IOException {
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          output.writeMessage(1, extendedRule_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          output.writeEnum(2, targetEntryPointType_.getNumber());
        }
        getUnknownFields().writeTo(output);
      }

      private int memoizedSerializedSize = -1;
      public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          size += com.google.protobuf.CodedOutputStream
            .computeMessageSize(1, extendedRule_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          size += com.google.protobuf.CodedOutputStream
            .computeEnumSize(2, targetEntryPointType_.getNumber());
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
      }

      private static final long serialVersionUID = 0L;
      @java.lang.Override
      protected java.lang.Object writeReplace()
          throws java.io.ObjectStreamException {
        return super.writeReplace();
      }

      public static appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.CustomMatch parseFrom(
          com.google.protobuf.ByteString data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }
      public static appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.CustomMatch parseFrom(
          com.google.protobuf.ByteString data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      public static appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.CustomMatch parseFrom(byte[] data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }
      public static appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.CustomMatch parseFrom(
          byte[] data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      public static appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.CustomMatch parseFrom(java.io.InputStream input)
          throws java.io.IOException {
        return PARSER.parseFrom(input);
      }
      public static appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.CustomMatch parseFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return PARSER.parseFrom(input, extensionRegistry);
      }
      public static appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.CustomMatch parseDelimitedFrom(java.io.InputStream input)
          throws java.io.IOException {
        return PARSER.parseDelimitedFrom(input);
      }
      public static appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.CustomMatch parseDelimitedFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
      }
      public static appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.CustomMatch parseFrom(
          com.google.protobuf.CodedInputStream input)
          throws java.io.IOException {
        return PARSER.parseFrom(input);
      }
      public static appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.CustomMatch parseFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return PARSER.parseFrom(input, extensionRegistry);
      }

      public static Builder newBuilder() { return Builder.create(); }
      public Builder newBuilderForType() { return newBuilder(); }
      public static Builder newBuilder(appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.CustomMatch prototype) {
        return newBuilder().mergeFrom(prototype);
      }
      public Builder toBuilder() { return newBuilder(this); }

      @java.lang.Override
      protected Builder newBuilderForType(
          com.google.protobuf.GeneratedMessage.BuilderParent parent) {
        Builder builder = new Builder(parent);
        return builder;
      }
      /**
       * Protobuf type {@code appdynamics.pb.MatchPointConfig.CustomMatch}
       */
      public static final class Builder extends
          com.google.protobuf.GeneratedMessage.Builder<Builder> implements
          // @@protoc_insertion_point(builder_implements:appdynamics.pb.MatchPointConfig.CustomMatch)
          appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.CustomMatchOrBuilder {
        public static final com.google.protobuf.Descriptors.Descriptor
            getDescriptor() {
          return appdynamics.pb.TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_MatchPointConfig_CustomMatch_descriptor;
        }

        protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
            internalGetFieldAccessorTable() {
          return appdynamics.pb.TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_MatchPointConfig_CustomMatch_fieldAccessorTable
              .ensureFieldAccessorsInitialized(
                  appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.CustomMatch.class, appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.CustomMatch.Builder.class);
        }

        // Construct using appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.CustomMatch.newBuilder()
        private Builder() {
          maybeForceBuilderInitialization();
        }

        private Builder(
            com.google.protobuf.GeneratedMessage.BuilderParent parent) {
          super(parent);
          maybeForceBuilderInitialization();
        }
        private void maybeForceBuilderInitialization() {
          if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
            getExtendedRuleFieldBuilder();
          }
        }
        private static Builder create() {
          return new Builder();
        }

        public Builder clear() {
          super.clear();
          if (extendedRuleBuilder_ == null) {
            extendedRule_ = appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.getDefaultInstance();
          } else {
            extendedRuleBuilder_.clear();
          }
          bitField0_ = (bitField0_ & ~0x00000001);
          targetEntryPointType_ = appdynamics.pb.EPType.EntryPointType.PHP_WEB;
          bitField0_ = (bitField0_ & ~0x00000002);
          return this;
        }

        public Builder clone() {
          return create().mergeFrom(buildPartial());
        }

        public com.google.protobuf.Descriptors.Descriptor
            getDescriptorForType() {
          return appdynamics.pb.TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_MatchPointConfig_CustomMatch_descriptor;
        }

        public appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.CustomMatch getDefaultInstanceForType() {
          return appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.CustomMatch.getDefaultInstance();
        }

        public appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.CustomMatch build() {
          appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.CustomMatch result = buildPartial();
          if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
          }
          return result;
        }

        public appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.CustomMatch buildPartial() {
          appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.CustomMatch result = new appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.CustomMatch(this);
          int from_bitField0_ = bitField0_;
          int to_bitField0_ = 0;
          if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
            to_bitField0_ |= 0x00000001;
          }
          if (extendedRuleBuilder_ == null) {
            result.extendedRule_ = extendedRule_;
          } else {
            result.extendedRule_ = extendedRuleBuilder_.build();
          }
          if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
            to_bitField0_ |= 0x00000002;
          }
          result.targetEntryPointType_ = targetEntryPointType_;
          result.bitField0_ = to_bitField0_;
          onBuilt();
          return result;
        }

        public Builder mergeFrom(com.google.protobuf.Message other) {
          if (other instanceof appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.CustomMatch) {
            return mergeFrom((appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.CustomMatch)other);
          } else {
            super.mergeFrom(other);
            return this;
          }
        }

        public Builder mergeFrom(appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.CustomMatch other) {
          if (other == appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.CustomMatch.getDefaultInstance()) return this;
          if (other.hasExtendedRule()) {
            mergeExtendedRule(other.getExtendedRule());
          }
          if (other.hasTargetEntryPointType()) {
            setTargetEntryPointType(other.getTargetEntryPointType());
          }
          this.mergeUnknownFields(other.getUnknownFields());
          return this;
        }

        public final boolean isInitialized() {
          return true;
        }

        public Builder mergeFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
          appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.CustomMatch parsedMessage = null;
          try {
            parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            parsedMessage = (appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.CustomMatch) e.getUnfinishedMessage();
            throw e;
          } finally {
            if (parsedMessage != null) {
              mergeFrom(parsedMessage);
            }
          }
          return this;
        }
        private int bitField0_;

        private appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition extendedRule_ = appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.getDefaultInstance();
        private com.google.protobuf.SingleFieldBuilder<
            appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.Builder, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchConditionOrBuilder> extendedRuleBuilder_;
        /**
         * <code>optional .appdynamics.pb.EntryPointMatchCondition extendedRule = 1;</code>
         */
        public boolean hasExtendedRule() {
          return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        /**
         * <code>optional .appdynamics.pb.EntryPointMatchCondition extendedRule = 1;</code>
         */
        public appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition getExtendedRule() {
          if (extendedRuleBuilder_ == null) {
            return extendedRule_;
          } else {
            return extendedRuleBuilder_.getMessage();
          }
        }
        /**
         * <code>optional .appdynamics.pb.EntryPointMatchCondition extendedRule = 1;</code>
         */
        public Builder setExtendedRule(appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition value) {
          if (extendedRuleBuilder_ == null) {
            if (value == null) {
              throw new NullPointerException();
            }
            extendedRule_ = value;
            onChanged();
          } else {
            extendedRuleBuilder_.setMessage(value);
          }
          bitField0_ |= 0x00000001;
          return this;
        }
        /**
         * <code>optional .appdynamics.pb.EntryPointMatchCondition extendedRule = 1;</code>
         */
        public Builder setExtendedRule(
            appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.Builder builderForValue) {
          if (extendedRuleBuilder_ == null) {
            extendedRule_ = builderForValue.build();
            onChanged();
          } else {
            extendedRuleBuilder_.setMessage(builderForValue.build());
          }
          bitField0_ |= 0x00000001;
          return this;
        }
        /**
         * <code>optional .appdynamics.pb.EntryPointMatchCondition extendedRule = 1;</code>
         */
        public Builder mergeExtendedRule(appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition value) {
          if (extendedRuleBuilder_ == null) {
            if (((bitField0_ & 0x00000001) == 0x00000001) &&
                extendedRule_ != appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.getDefaultInstance()) {
              extendedRule_ =
                appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.newBuilder(extendedRule_).mergeFrom(value).buildPartial();
            } else {
              extendedRule_ = value;
            }
            onChanged();
          } else {
            extendedRuleBuilder_.mergeFrom(value);
          }
          bitField0_ |= 0x00000001;
          return this;
        }
        /**
         * <code>optional .appdynamics.pb.EntryPointMatchCondition extendedRule = 1;</code>
         */
        public Builder clearExtendedRule() {
          if (extendedRuleBuilder_ == null) {
            extendedRule_ = appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.getDefaultInstance();
            onChanged();
          } else {
            extendedRuleBuilder_.clear();
          }
          bitField0_ = (bitField0_ & ~0x00000001);
          return this;
        }
        /**
         * <code>optional .appdynamics.pb.EntryPointMatchCondition extendedRule = 1;</code>
         */
        public appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.Builder getExtendedRuleBuilder() {
          bitField0_ |= 0x00000001;
          onChanged();
          return getExtendedRuleFieldBuilder().getBuilder();
        }
        /**
         * <code>optional .appdynamics.pb.EntryPointMatchCondition extendedRule = 1;</code>
         */
        public appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchConditionOrBuilder getExtendedRuleOrBuilder() {
          if (extendedRuleBuilder_ != null) {
            return extendedRuleBuilder_.getMessageOrBuilder();
          } else {
            return extendedRule_;
          }
        }
        /**
         * <code>optional .appdynamics.pb.EntryPointMatchCondition extendedRule = 1;</code>
         */
        private com.google.protobuf.SingleFieldBuilder<
            appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.Builder, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchConditionOrBuilder> 
            getExtendedRuleFieldBuilder() {
          if (extendedRuleBuilder_ == null) {
            extendedRuleBuilder_ = new com.google.protobuf.SingleFieldBuilder<
                appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchCondition.Builder, appdynamics.pb.TransactionMatchPointConfig.EntryPointMatchConditionOrBuilder>(
                    getExtendedRule(),
                    getParentForChildren(),
                    isClean());
            extendedRule_ = null;
          }
          return extendedRuleBuilder_;
        }

        private appdynamics.pb.EPType.EntryPointType targetEntryPointType_ = appdynamics.pb.EPType.EntryPointType.PHP_WEB;
        /**
         * <code>optional .appdynamics.pb.EntryPointType targetEntryPointType = 2;</code>
         */
        public boolean hasTargetEntryPointType() {
          return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        /**
         * <code>optional .appdynamics.pb.EntryPointType targetEntryPointType = 2;</code>
         */
        public appdynamics.pb.EPType.EntryPointType getTargetEntryPointType() {
          return targetEntryPointType_;
        }
        /**
         * <code>optional .appdynamics.pb.EntryPointType targetEntryPointType = 2;</code>
         */
        public Builder setTargetEntryPointType(appdynamics.pb.EPType.EntryPointType value) {
          if (value == null) {
            throw new NullPointerException();
          }
          bitField0_ |= 0x00000002;
          targetEntryPointType_ = value;
          onChanged();
          return this;
        }
        /**
         * <code>optional .appdynamics.pb.EntryPointType targetEntryPointType = 2;</code>
         */
        public Builder clearTargetEntryPointType() {
          bitField0_ = (bitField0_ & ~0x00000002);
          targetEntryPointType_ = appdynamics.pb.EPType.EntryPointType.PHP_WEB;
          onChanged();
          return this;
        }

        // @@protoc_insertion_point(builder_scope:appdynamics.pb.MatchPointConfig.CustomMatch)
      }

      static {
        defaultInstance = new CustomMatch(true);
        defaultInstance.initFields();
      }

      // @@protoc_insertion_point(class_scope:appdynamics.pb.MatchPointConfig.CustomMatch)
    }

    public static final int DISCOVERYCONFIG_FIELD_NUMBER = 1;
    private java.util.List<appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.Discovery> discoveryConfig_;
    /**
     * <code>repeated .appdynamics.pb.MatchPointConfig.Discovery discoveryConfig = 1;</code>
     */
    public java.util.List<appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.Discovery> getDiscoveryConfigList() {
      return discoveryConfig_;
    }
    /**
     * <code>repeated .appdynamics.pb.MatchPointConfig.Discovery discoveryConfig = 1;</code>
     */
    public java.util.List<? extends appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.DiscoveryOrBuilder> 
        getDiscoveryConfigOrBuilderList() {
      return discoveryConfig_;
    }
    /**
     * <code>repeated .appdynamics.pb.MatchPointConfig.Discovery discoveryConfig = 1;</code>
     */
    public int getDiscoveryConfigCount() {
      return discoveryConfig_.size();
    }
    /**
     * <code>repeated .appdynamics.pb.MatchPointConfig.Discovery discoveryConfig = 1;</code>
     */
    public appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.Discovery getDiscoveryConfig(int index) {
      return discoveryConfig_.get(index);
    }
    /**
     * <code>repeated .appdynamics.pb.MatchPointConfig.Discovery discoveryConfig = 1;</code>
     */
    public appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.DiscoveryOrBuilder getDiscoveryConfigOrBuilder(
        int index) {
      return discoveryConfig_.get(index);
    }

    public static final int CUSTOMMATCHRULES_FIELD_NUMBER = 2;
    private java.util.List<appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.CustomMatch> customMatchRules_;
    /**
     * <code>repeated .appdynamics.pb.MatchPointConfig.CustomMatch customMatchRules = 2;</code>
     */
    public java.util.List<appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.CustomMatch> getCustomMatchRulesList() {
      return customMatchRules_;
    }
    /**
     * <code>repeated .appdynamics.pb.MatchPointConfig.CustomMatch customMatchRules = 2;</code>
     */
    public java.util.List<? extends appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.CustomMatchOrBuilder> 
        getCustomMatchRulesOrBuilderList() {
      return customMatchRules_;
    }
    /**
     * <code>repeated .appdynamics.pb.MatchPointConfig.CustomMatch customMatchRules = 2;</code>
     */
    public int getCustomMatchRulesCount() {
      return customMatchRules_.size();
    }
    /**
     * <code>repeated .appdynamics.pb.MatchPointConfig.CustomMatch customMatchRules = 2;</code>
     */
    public appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.CustomMatch getCustomMatchRules(int index) {
      return customMatchRules_.get(index);
    }
    /**
     * <code>repeated .appdynamics.pb.MatchPointConfig.CustomMatch customMatchRules = 2;</code>
     */
    public appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.CustomMatchOrBuilder getCustomMatchRulesOrBuilder(
        int index) {
      return customMatchRules_.get(index);
    }

    private void initFields() {
      discoveryConfig_ = java.util.Collections.emptyList();
      customMatchRules_ = java.util.Collections.emptyList();
    }
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      getSerializedSize();
      for (int i = 0; i < discoveryConfig_.size(); i++) {
        output.writeMessage(1, discoveryConfig_.get(i));
      }
      for (int i = 0; i < customMatchRules_.size(); i++) {
        output.writeMessage(2, customMatchRules_.get(i));
      }
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      for (int i = 0; i < discoveryConfig_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(1, discoveryConfig_.get(i));
      }
      for (int i = 0; i < customMatchRules_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(2, customMatchRules_.get(i));
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @java.lang.Override
    protected java.lang.Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }

    public static appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    @java.lang.Override
    protected Builder newBuilderForType(
        com.google.protobuf.GeneratedMessage.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code appdynamics.pb.MatchPointConfig}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder> implements
        // @@protoc_insertion_point(builder_implements:appdynamics.pb.MatchPointConfig)
        appdynamics.pb.TransactionMatchPointConfig.MatchPointConfigOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return appdynamics.pb.TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_MatchPointConfig_descriptor;
      }

      protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return appdynamics.pb.TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_MatchPointConfig_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.class, appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.Builder.class);
      }

      // Construct using appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          com.google.protobuf.GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
          getDiscoveryConfigFieldBuilder();
          getCustomMatchRulesFieldBuilder();
        }
      }
      private static Builder create() {
        return new Builder();
      }

      public Builder clear() {
        super.clear();
        if (discoveryConfigBuilder_ == null) {
          discoveryConfig_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000001);
        } else {
          discoveryConfigBuilder_.clear();
        }
        if (customMatchRulesBuilder_ == null) {
          customMatchRules_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000002);
        } else {
          customMatchRulesBuilder_.clear();
        }
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return appdynamics.pb.TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_MatchPointConfig_descriptor;
      }

      public appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig getDefaultInstanceForType() {
        return appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.getDefaultInstance();
      }

      public appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig build() {
        appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig buildPartial() {
        appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig result = new appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig(this);
        int from_bitField0_ = bitField0_;
        if (discoveryConfigBuilder_ == null) {
          if (((bitField0_ & 0x00000001) == 0x00000001)) {
            discoveryConfig_ = java.util.Collections.unmodifiableList(discoveryConfig_);
            bitField0_ = (bitField0_ & ~0x00000001);
          }
          result.discoveryConfig_ = discoveryConfig_;
        } else {
          result.discoveryConfig_ = discoveryConfigBuilder_.build();
        }
        if (customMatchRulesBuilder_ == null) {
          if (((bitField0_ & 0x00000002) == 0x00000002)) {
            customMatchRules_ = java.util.Collections.unmodifiableList(customMatchRules_);
            bitField0_ = (bitField0_ & ~0x00000002);
          }
          result.customMatchRules_ = customMatchRules_;
        } else {
          result.customMatchRules_ = customMatchRulesBuilder_.build();
        }
        onBuilt();
        return result;
      }

      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig) {
          return mergeFrom((appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig other) {
        if (other == appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.getDefaultInstance()) return this;
        if (discoveryConfigBuilder_ == null) {
          if (!other.discoveryConfig_.isEmpty()) {
            if (discoveryConfig_.isEmpty()) {
              discoveryConfig_ = other.discoveryConfig_;
              bitField0_ = (bitField0_ & ~0x00000001);
            } else {
              ensureDiscoveryConfigIsMutable();
              discoveryConfig_.addAll(other.discoveryConfig_);
            }
            onChanged();
          }
        } else {
          if (!other.discoveryConfig_.isEmpty()) {
            if (discoveryConfigBuilder_.isEmpty()) {
              discoveryConfigBuilder_.dispose();
              discoveryConfigBuilder_ = null;
              discoveryConfig_ = other.discoveryConfig_;
              bitField0_ = (bitField0_ & ~0x00000001);
              discoveryConfigBuilder_ = 
                com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders ?
                   getDiscoveryConfigFieldBuilder() : null;
            } else {
              discoveryConfigBuilder_.addAllMessages(other.discoveryConfig_);
            }
          }
        }
        if (customMatchRulesBuilder_ == null) {
          if (!other.customMatchRules_.isEmpty()) {
            if (customMatchRules_.isEmpty()) {
              customMatchRules_ = other.customMatchRules_;
              bitField0_ = (bitField0_ & ~0x00000002);
            } else {
              ensureCustomMatchRulesIsMutable();
              customMatchRules_.addAll(other.customMatchRules_);
            }
            onChanged();
          }
        } else {
          if (!other.customMatchRules_.isEmpty()) {
            if (customMatchRulesBuilder_.isEmpty()) {
              customMatchRulesBuilder_.dispose();
              customMatchRulesBuilder_ = null;
              customMatchRules_ = other.customMatchRules_;
              bitField0_ = (bitField0_ & ~0x00000002);
              customMatchRulesBuilder_ = 
                com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders ?
                   getCustomMatchRulesFieldBuilder() : null;
            } else {
              customMatchRulesBuilder_.addAllMessages(other.customMatchRules_);
            }
          }
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          parsedMessage = (appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      private java.util.List<appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.Discovery> discoveryConfig_ =
        java.util.Collections.emptyList();
      private void ensureDiscoveryConfigIsMutable() {
        if (!((bitField0_ & 0x00000001) == 0x00000001)) {
          discoveryConfig_ = new java.util.ArrayList<appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.Discovery>(discoveryConfig_);
          bitField0_ |= 0x00000001;
         }
      }

      private com.google.protobuf.RepeatedFieldBuilder<
          appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.Discovery, appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.Discovery.Builder, appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.DiscoveryOrBuilder> discoveryConfigBuilder_;

      /**
       * <code>repeated .appdynamics.pb.MatchPointConfig.Discovery discoveryConfig = 1;</code>
       */
      public java.util.List<appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.Discovery> getDiscoveryConfigList() {
        if (discoveryConfigBuilder_ == null) {
          return java.util.Collections.unmodifiableList(discoveryConfig_);
        } else {
          return discoveryConfigBuilder_.getMessageList();
        }
      }
      /**
       * <code>repeated .appdynamics.pb.MatchPointConfig.Discovery discoveryConfig = 1;</code>
       */
      public int getDiscoveryConfigCount() {
        if (discoveryConfigBuilder_ == null) {
          return discoveryConfig_.size();
        } else {
          return discoveryConfigBuilder_.getCount();
        }
      }
      /**
       * <code>repeated .appdynamics.pb.MatchPointConfig.Discovery discoveryConfig = 1;</code>
       */
      public appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.Discovery getDiscoveryConfig(int index) {
        if (discoveryConfigBuilder_ == null) {
          return discoveryConfig_.get(index);
        } else {
          return discoveryConfigBuilder_.getMessage(index);
        }
      }
      /**
       * <code>repeated .appdynamics.pb.MatchPointConfig.Discovery discoveryConfig = 1;</code>
       */
      public Builder setDiscoveryConfig(
          int index, appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.Discovery value) {
        if (discoveryConfigBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureDiscoveryConfigIsMutable();
          discoveryConfig_.set(index, value);
          onChanged();
        } else {
          discoveryConfigBuilder_.setMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .appdynamics.pb.MatchPointConfig.Discovery discoveryConfig = 1;</code>
       */
      public Builder setDiscoveryConfig(
          int index, appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.Discovery.Builder builderForValue) {
        if (discoveryConfigBuilder_ == null) {
          ensureDiscoveryConfigIsMutable();
          discoveryConfig_.set(index, builderForValue.build());
          onChanged();
        } else {
          discoveryConfigBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .appdynamics.pb.MatchPointConfig.Discovery discoveryConfig = 1;</code>
       */
      public Builder addDiscoveryConfig(appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.Discovery value) {
        if (discoveryConfigBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureDiscoveryConfigIsMutable();
          discoveryConfig_.add(value);
          onChanged();
        } else {
          discoveryConfigBuilder_.addMessage(value);
        }
        return this;
      }
      /**
       * <code>repeated .appdynamics.pb.MatchPointConfig.Discovery discoveryConfig = 1;</code>
       */
      public Builder addDiscoveryConfig(
          int index, appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.Discovery value) {
        if (discoveryConfigBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureDiscoveryConfigIsMutable();
          discoveryConfig_.add(index, value);
          onChanged();
        } else {
          discoveryConfigBuilder_.addMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .appdynamics.pb.MatchPointConfig.Discovery discoveryConfig = 1;</code>
       */
      public Builder addDiscoveryConfig(
          appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.Discovery.Builder builderForValue) {
        if (discoveryConfigBuilder_ == null) {
          ensureDiscoveryConfigIsMutable();
          discoveryConfig_.add(builderForValue.build());
          onChanged();
        } else {
          discoveryConfigBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .appdynamics.pb.MatchPointConfig.Discovery discoveryConfig = 1;</code>
       */
      public Builder addDiscoveryConfig(
          int index, appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.Discovery.Builder builderForValue) {
        if (discoveryConfigBuilder_ == null) {
          ensureDiscoveryConfigIsMutable();
          discoveryConfig_.add(index, builderForValue.build());
          onChanged();
        } else {
          discoveryConfigBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .appdynamics.pb.MatchPointConfig.Discovery discoveryConfig = 1;</code>
       */
      public Builder addAllDiscoveryConfig(
          java.lang.Iterable<? extends appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.Discovery> values) {
        if (discoveryConfigBuilder_ == null) {
          ensureDiscoveryConfigIsMutable();
          com.google.protobuf.AbstractMessageLite.Builder.addAll(
              values, discoveryConfig_);
          onChanged();
        } else {
          discoveryConfigBuilder_.addAllMessages(values);
        }
        return this;
      }
      /**
       * <code>repeated .appdynamics.pb.MatchPointConfig.Discovery discoveryConfig = 1;</code>
       */
      public Builder clearDiscoveryConfig() {
        if (discoveryConfigBuilder_ == null) {
          discoveryConfig_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000001);
          onChanged();
        } else {
          discoveryConfigBuilder_.clear();
        }
        return this;
      }
      /**
       * <code>repeated .appdynamics.pb.MatchPointConfig.Discovery discoveryConfig = 1;</code>
       */
      public Builder removeDiscoveryConfig(int index) {
        if (discoveryConfigBuilder_ == null) {
          ensureDiscoveryConfigIsMutable();
          discoveryConfig_.remove(index);
          onChanged();
        } else {
          discoveryConfigBuilder_.remove(index);
        }
        return this;
      }
      /**
       * <code>repeated .appdynamics.pb.MatchPointConfig.Discovery discoveryConfig = 1;</code>
       */
      public appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.Discovery.Builder getDiscoveryConfigBuilder(
          int index) {
        return getDiscoveryConfigFieldBuilder().getBuilder(index);
      }
      /**
       * <code>repeated .appdynamics.pb.MatchPointConfig.Discovery discoveryConfig = 1;</code>
       */
      public appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.DiscoveryOrBuilder getDiscoveryConfigOrBuilder(
          int index) {
        if (discoveryConfigBuilder_ == null) {
          return discoveryConfig_.get(index);  } else {
          return discoveryConfigBuilder_.getMessageOrBuilder(index);
        }
      }
      /**
       * <code>repeated .appdynamics.pb.MatchPointConfig.Discovery discoveryConfig = 1;</code>
       */
      public java.util.List<? extends appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.DiscoveryOrBuilder> 
           getDiscoveryConfigOrBuilderList() {
        if (discoveryConfigBuilder_ != null) {
          return discoveryConfigBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(discoveryConfig_);
        }
      }
      /**
       * <code>repeated .appdynamics.pb.MatchPointConfig.Discovery discoveryConfig = 1;</code>
       */
      public appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.Discovery.Builder addDiscoveryConfigBuilder() {
        return getDiscoveryConfigFieldBuilder().addBuilder(
            appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.Discovery.getDefaultInstance());
      }
      /**
       * <code>repeated .appdynamics.pb.MatchPointConfig.Discovery discoveryConfig = 1;</code>
       */
      public appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.Discovery.Builder addDiscoveryConfigBuilder(
          int index) {
        return getDiscoveryConfigFieldBuilder().addBuilder(
            index, appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.Discovery.getDefaultInstance());
      }
      /**
       * <code>repeated .appdynamics.pb.MatchPointConfig.Discovery discoveryConfig = 1;</code>
       */
      public java.util.List<appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.Discovery.Builder> 
           getDiscoveryConfigBuilderList() {
        return getDiscoveryConfigFieldBuilder().getBuilderList();
      }
      private com.google.protobuf.RepeatedFieldBuilder<
          appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.Discovery, appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.Discovery.Builder, appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.DiscoveryOrBuilder> 
          getDiscoveryConfigFieldBuilder() {
        if (discoveryConfigBuilder_ == null) {
          discoveryConfigBuilder_ = new com.google.protobuf.RepeatedFieldBuilder<
              appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.Discovery, appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.Discovery.Builder, appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.DiscoveryOrBuilder>(
                  discoveryConfig_,
                  ((bitField0_ & 0x00000001) == 0x00000001),
                  getParentForChildren(),
                  isClean());
          discoveryConfig_ = null;
        }
        return discoveryConfigBuilder_;
      }

      private java.util.List<appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.CustomMatch> customMatchRules_ =
        java.util.Collections.emptyList();
      private void ensureCustomMatchRulesIsMutable() {
        if (!((bitField0_ & 0x00000002) == 0x00000002)) {
          customMatchRules_ = new java.util.ArrayList<appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.CustomMatch>(customMatchRules_);
          bitField0_ |= 0x00000002;
         }
      }

      private com.google.protobuf.RepeatedFieldBuilder<
          appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.CustomMatch, appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.CustomMatch.Builder, appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.CustomMatchOrBuilder> customMatchRulesBuilder_;

      /**
       * <code>repeated .appdynamics.pb.MatchPointConfig.CustomMatch customMatchRules = 2;</code>
       */
      public java.util.List<appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.CustomMatch> getCustomMatchRulesList() {
        if (customMatchRulesBuilder_ == null) {
          return java.util.Collections.unmodifiableList(customMatchRules_);
        } else {
          return customMatchRulesBuilder_.getMessageList();
        }
      }
      /**
       * <code>repeated .appdynamics.pb.MatchPointConfig.CustomMatch customMatchRules = 2;</code>
       */
      public int getCustomMatchRulesCount() {
        if (customMatchRulesBuilder_ == null) {
          return customMatchRules_.size();
        } else {
          return customMatchRulesBuilder_.getCount();
        }
      }
      /**
       * <code>repeated .appdynamics.pb.MatchPointConfig.CustomMatch customMatchRules = 2;</code>
       */
      public appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.CustomMatch getCustomMatchRules(int index) {
        if (customMatchRulesBuilder_ == null) {
          return customMatchRules_.get(index);
        } else {
          return customMatchRulesBuilder_.getMessage(index);
        }
      }
      /**
       * <code>repeated .appdynamics.pb.MatchPointConfig.CustomMatch customMatchRules = 2;</code>
       */
      public Builder setCustomMatchRules(
          int index, appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.CustomMatch value) {
        if (customMatchRulesBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureCustomMatchRulesIsMutable();
          customMatchRules_.set(index, value);
          onChanged();
        } else {
          customMatchRulesBuilder_.setMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .appdynamics.pb.MatchPointConfig.CustomMatch customMatchRules = 2;</code>
       */
      public Builder setCustomMatchRules(
          int index, appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.CustomMatch.Builder builderForValue) {
        if (customMatchRulesBuilder_ == null) {
          ensureCustomMatchRulesIsMutable();
          customMatchRules_.set(index, builderForValue.build());
          onChanged();
        } else {
          customMatchRulesBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .appdynamics.pb.MatchPointConfig.CustomMatch customMatchRules = 2;</code>
       */
      public Builder addCustomMatchRules(appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.CustomMatch value) {
        if (customMatchRulesBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureCustomMatchRulesIsMutable();
          customMatchRules_.add(value);
          onChanged();
        } else {
          customMatchRulesBuilder_.addMessage(value);
        }
        return this;
      }
      /**
       * <code>repeated .appdynamics.pb.MatchPointConfig.CustomMatch customMatchRules = 2;</code>
       */
      public Builder addCustomMatchRules(
          int index, appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.CustomMatch value) {
        if (customMatchRulesBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureCustomMatchRulesIsMutable();
          customMatchRules_.add(index, value);
          onChanged();
        } else {
          customMatchRulesBuilder_.addMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .appdynamics.pb.MatchPointConfig.CustomMatch customMatchRules = 2;</code>
       */
      public Builder addCustomMatchRules(
          appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.CustomMatch.Builder builderForValue) {
        if (customMatchRulesBuilder_ == null) {
          ensureCustomMatchRulesIsMutable();
          customMatchRules_.add(builderForValue.build());
          onChanged();
        } else {
          customMatchRulesBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .appdynamics.pb.MatchPointConfig.CustomMatch customMatchRules = 2;</code>
       */
      public Builder addCustomMatchRules(
          int index, appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.CustomMatch.Builder builderForValue) {
        if (customMatchRulesBuilder_ == null) {
          ensureCustomMatchRulesIsMutable();
          customMatchRules_.add(index, builderForValue.build());
          onChanged();
        } else {
          customMatchRulesBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .appdynamics.pb.MatchPointConfig.CustomMatch customMatchRules = 2;</code>
       */
      public Builder addAllCustomMatchRules(
          java.lang.Iterable<? extends appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.CustomMatch> values) {
        if (customMatchRulesBuilder_ == null) {
          ensureCustomMatchRulesIsMutable();
          com.google.protobuf.AbstractMessageLite.Builder.addAll(
              values, customMatchRules_);
          onChanged();
        } else {
          customMatchRulesBuilder_.addAllMessages(values);
        }
        return this;
      }
      /**
       * <code>repeated .appdynamics.pb.MatchPointConfig.CustomMatch customMatchRules = 2;</code>
       */
      public Builder clearCustomMatchRules() {
        if (customMatchRulesBuilder_ == null) {
          customMatchRules_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000002);
          onChanged();
        } else {
          customMatchRulesBuilder_.clear();
        }
        return this;
      }
      /**
       * <code>repeated .appdynamics.pb.MatchPointConfig.CustomMatch customMatchRules = 2;</code>
       */
      public Builder removeCustomMatchRules(int index) {
        if (customMatchRulesBuilder_ == null) {
          ensureCustomMatchRulesIsMutable();
          customMatchRules_.remove(index);
          onChanged();
        } else {
          customMatchRulesBuilder_.remove(index);
        }
        return this;
      }
      /**
       * <code>repeated .appdynamics.pb.MatchPointConfig.CustomMatch customMatchRules = 2;</code>
       */
      public appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.CustomMatch.Builder getCustomMatchRulesBuilder(
          int index) {
        return getCustomMatchRulesFieldBuilder().getBuilder(index);
      }
      /**
       * <code>repeated .appdynamics.pb.MatchPointConfig.CustomMatch customMatchRules = 2;</code>
       */
      public appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.CustomMatchOrBuilder getCustomMatchRulesOrBuilder(
          int index) {
        if (customMatchRulesBuilder_ == null) {
          return customMatchRules_.get(index);  } else {
          return customMatchRulesBuilder_.getMessageOrBuilder(index);
        }
      }
      /**
       * <code>repeated .appdynamics.pb.MatchPointConfig.CustomMatch customMatchRules = 2;</code>
       */
      public java.util.List<? extends appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.CustomMatchOrBuilder> 
           getCustomMatchRulesOrBuilderList() {
        if (customMatchRulesBuilder_ != null) {
          return customMatchRulesBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(customMatchRules_);
        }
      }
      /**
       * <code>repeated .appdynamics.pb.MatchPointConfig.CustomMatch customMatchRules = 2;</code>
       */
      public appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.CustomMatch.Builder addCustomMatchRulesBuilder() {
        return getCustomMatchRulesFieldBuilder().addBuilder(
            appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.CustomMatch.getDefaultInstance());
      }
      /**
       * <code>repeated .appdynamics.pb.MatchPointConfig.CustomMatch customMatchRules = 2;</code>
       */
      public appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.CustomMatch.Builder addCustomMatchRulesBuilder(
          int index) {
        return getCustomMatchRulesFieldBuilder().addBuilder(
            index, appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.CustomMatch.getDefaultInstance());
      }
      /**
       * <code>repeated .appdynamics.pb.MatchPointConfig.CustomMatch customMatchRules = 2;</code>
       */
      public java.util.List<appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.CustomMatch.Builder> 
           getCustomMatchRulesBuilderList() {
        return getCustomMatchRulesFieldBuilder().getBuilderList();
      }
      private com.google.protobuf.RepeatedFieldBuilder<
          appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.CustomMatch, appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.CustomMatch.Builder, appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.CustomMatchOrBuilder> 
          getCustomMatchRulesFieldBuilder() {
        if (customMatchRulesBuilder_ == null) {
          customMatchRulesBuilder_ = new com.google.protobuf.RepeatedFieldBuilder<
              appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.CustomMatch, appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.CustomMatch.Builder, appdynamics.pb.TransactionMatchPointConfig.MatchPointConfig.CustomMatchOrBuilder>(
                  customMatchRules_,
                  ((bitField0_ & 0x00000002) == 0x00000002),
                  getParentForChildren(),
                  isClean());
          customMatchRules_ = null;
        }
        return customMatchRulesBuilder_;
      }

      // @@protoc_insertion_point(builder_scope:appdynamics.pb.MatchPointConfig)
    }

    static {
      defaultInstance = new MatchPointConfig(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:appdynamics.pb.MatchPointConfig)
  }

}
