/*
 * Builds and holds the protocol buffer file descriptor for a set of agent configuration messages,
 * and exposes it through getDescriptor. Class initialization joins masked string chunks, unmasking
 * each chunk with a position-keyed XOR. The result goes to the protobuf runtime together with nine
 * dependency descriptors. The runtime then calls back into an assigner, which stores the root
 * descriptor and builds a descriptor and a field accessor table for nine top-level message types
 * and two nested ones. Until that static block has finished, the static fields stay null.
 */
package appdynamics.pb;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.fenvetra.proto.AuxiliaryProtoFiles;
import com.fenvetra.proto.CommonProtoFiles;
import com.fenvetra.proto.ProtoDescriptors;
import com.fenvetra.proto.SharedProtoFiles;

/**
 * A final holder class with a private constructor, so it exists only for its static descriptor
 * state and is never instantiated.
 */
public final class AppAgentConfigRequest {
    /**
     * Each message type gets a descriptor and accessor-table pair, and the assigner writes every
     * pair once during class initialization. The pairs below follow the same pattern; nested types
     * come right after their parent.
     */
    private static Descriptors.Descriptor
        internal_static_appdynamics_pb_Agent_AgentConfigRequest_descriptor;
    private static
        com.google.protobuf.GeneratedMessage.FieldAccessorTable
            internal_static_appdynamics_pb_Agent_AgentConfigRequest_fieldAccessorTable;
    private static Descriptors.Descriptor
        internal_static_appdynamics_pb_Agent_InformationPointDefinition_descriptor;
    private static
        com.google.protobuf.GeneratedMessage.FieldAccessorTable
            internal_static_appdynamics_pb_Agent_InformationPointDefinition_fieldAccessorTable;
    private static Descriptors.Descriptor
        internal_static_appdynamics_pb_Agent_InformationPointDefinitions_descriptor;
    private static
        com.google.protobuf.GeneratedMessage.FieldAccessorTable
            internal_static_appdynamics_pb_Agent_InformationPointDefinitions_fieldAccessorTable;
    private static com.google.protobuf.Descriptors.Descriptor
        internal_static_appdynamics_pb_Agent_DiagnosticSession_descriptor;
    private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internal_static_appdynamics_pb_Agent_DiagnosticSession_fieldAccessorTable;
    private static Descriptors.Descriptor
        internal_static_appdynamics_pb_Agent_ResolvedBackendInfo_descriptor;
    private static
        com.google.protobuf.GeneratedMessage.FieldAccessorTable
            internal_static_appdynamics_pb_Agent_ResolvedBackendInfo_fieldAccessorTable;
    private static Descriptors.Descriptor
        internal_static_appdynamics_pb_Agent_TransactionMatchPointConfigurations_descriptor;
    private static
        com.google.protobuf.GeneratedMessage.FieldAccessorTable
            internal_static_appdynamics_pb_Agent_TransactionMatchPointConfigurations_fieldAccessorTable;
    /**
     * Nested type: this descriptor is taken from the parent TransactionMatchPointConfigurations
     * descriptor, not from the file's top-level list.
     */
    private static Descriptors.Descriptor
        internal_static_appdynamics_pb_Agent_TransactionMatchPointConfigurations_ExcludedBT_descriptor;
    private static
        com.google.protobuf.GeneratedMessage.FieldAccessorTable
            internal_static_appdynamics_pb_Agent_TransactionMatchPointConfigurations_ExcludedBT_fieldAccessorTable;
    private static Descriptors.Descriptor
        internal_static_appdynamics_pb_Agent_BTConfigurations_descriptor;
    private static
        com.google.protobuf.GeneratedMessage.FieldAccessorTable
            internal_static_appdynamics_pb_Agent_BTConfigurations_fieldAccessorTable;
    /**
     * Nested type: this descriptor is taken from the BTConfigurations descriptor's nested types.
     */
    private static Descriptors.Descriptor
        internal_static_appdynamics_pb_Agent_BTConfigurations_Entry_descriptor;
    private static
        com.google.protobuf.GeneratedMessage.FieldAccessorTable
            internal_static_appdynamics_pb_Agent_BTConfigurations_Entry_fieldAccessorTable;
    private static Descriptors.Descriptor
        internal_static_appdynamics_pb_Agent_ProcessSnapshotRequest_descriptor;
    private static
        com.google.protobuf.GeneratedMessage.FieldAccessorTable
            internal_static_appdynamics_pb_Agent_ProcessSnapshotRequest_fieldAccessorTable;
    private static Descriptors.Descriptor
        internal_static_appdynamics_pb_Agent_AgentConfigResponse_descriptor;
    private static
        com.google.protobuf.GeneratedMessage.FieldAccessorTable
            internal_static_appdynamics_pb_Agent_AgentConfigResponse_fieldAccessorTable;
    /**
     * Root file descriptor; the assigner sets it before any per-message descriptor is looked up
     * through getDescriptor.
     */
    private static Descriptors.FileDescriptor descriptor;

    /**
     * The body is empty, so the registry passed in is returned to the caller unchanged.
     */
    public static void registerAllExtensions(ExtensionRegistry registry) {
    }

  /**
   * Returns the root descriptor. Any caller outside this class triggers class initialization
   * first, so it sees the built descriptor rather than null.
   */
  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  static {
    // Serialized file descriptor, stored masked and decoded at class load.
    java.lang.String[] descriptorData = {
        unmask(""),
        unmask(""),
        unmask(""),
        unmask(""),
        unmask(""),
        unmask(""),
        unmask(""),
        unmask(""),
        unmask(""),
        unmask(""),
        unmask(""),
        unmask(""),
        unmask(""),
        unmask(""),
        unmask(""),
        unmask("")
    };
      // The protobuf runtime invokes this callback once, after it has parsed the joined descriptor
      // data and linked it against the dependencies.
      Descriptors.FileDescriptor.InternalDescriptorAssigner assigner
        = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                // Fills every static descriptor and accessor table from the freshly built root.
                public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                      // Must run first: the lookups below go through getDescriptor, which reads
                      // this field, and would hit a null root otherwise.
                      descriptor = root;

                      // Indexes into getMessageTypes follow the order in which the file descriptor
                      // declares its top-level messages. Here 0 is the request and 8 is the
                      // response, so reordering the messages in the descriptor data means updating
                      // these indexes.
                      internal_static_appdynamics_pb_Agent_AgentConfigRequest_descriptor =
                          getDescriptor().getMessageTypes().get(0);
                      // The string array holds camel-case field names in field order. The protobuf
                      // runtime pairs the name at position i with field i and later uses it to
                      // find the generated getters and setters, so the array must match the
                      // message's fields one to one.
                      internal_static_appdynamics_pb_Agent_AgentConfigRequest_fieldAccessorTable
                          = new com.google.protobuf.GeneratedMessage.FieldAccessorTable(
                        internal_static_appdynamics_pb_Agent_AgentConfigRequest_descriptor,
                            new String[]{"MessageVersion", "BackendIdentity", "AgentInstance",
                                         "BackendRegistration",
                                         "RejectedTransactionmpConfigs",
                                         "InterceptorInterfacemapConfiguration",
                                         "ResolvedBackendInfos", "SingletonRequestsInfo",
                                         "RegistrationFailedBackends",
                                         "DiagnosticSessionInfo",
                                         "DynamicLoggingConfiguration",
                                         "SubscriptionUid"});
                      // Index 1. This table carries the longest name list in the file, and its
                      // order must track the descriptor's field order exactly, like every other
                      // table here.
                      internal_static_appdynamics_pb_Agent_InformationPointDefinition_descriptor =
                          getDescriptor().getMessageTypes().get(1);
                      internal_static_appdynamics_pb_Agent_InformationPointDefinition_fieldAccessorTable
                          = new com.google.protobuf.GeneratedMessage.FieldAccessorTable(
                        internal_static_appdynamics_pb_Agent_InformationPointDefinition_descriptor,
                            new String[]{"UrlFragmentRegex", "BiiStrings", "RbiStrings",
                                         "RbInstances", "GenericRules", "Properties",
                                         "DbViewRows", "GenericRulesV2", "ImplicitlyAdded",
                                         "RequestGuidSet", "RequestGuidsPerStackinfo",
                                         "RequestGuidTolerance", "Populatetagsoninteract",
                                         "PopulateNoncs", "BlackoutMap", "InnerBlackoutBTGuids",
                                         "RequestGuidSet1", "TagsToCollects", "GatherRunnables",
                                         "PopulateSearchElementLongId",
                                         "CanHandlePathRanksUpTo2019",
                                         "MeasureFullURLResourcesAsExceptions",
                                         "PopulateNoncs1", "PopulateDBTrxWallTime",
                                         "ExceptionWithoutStarterSnapshot",
                                         "ModelObfuscationMap", "EncryptionTologicalExpressions",
                                         "ExpressionNameToConfigElement",
                                         "ExpressionInputTable", "ErrorCaptureLineNumberLimit",
                                         "ErrorCaptureCharLimit",
                                         "ErrorCaptureLineCharLimit",
                                         "DefaultErrorParsingMaxLines", "ErrorLabelmatcherCreateMsgParam",
                                         "ErrorUserregCreateMsgParam", "UseErrorcaptureInterceptionOfLoggerMethods",
                                         "ErrorcaptureUserLogLmInfoIndexstart"});
                      // Index 2; this message has a single field, so its accessor table lists one
                      // name.
                      internal_static_appdynamics_pb_Agent_InformationPointDefinitions_descriptor =
                          getDescriptor().getMessageTypes().get(2);
                      internal_static_appdynamics_pb_Agent_InformationPointDefinitions_fieldAccessorTable = new
                              com.google.protobuf.GeneratedMessage.FieldAccessorTable(
                              internal_static_appdynamics_pb_Agent_InformationPointDefinitions_descriptor,
                              new String[]{"KeverKey"});
                      // Index 3; DiagnosticSession has three fields in this table.
                      internal_static_appdynamics_pb_Agent_DiagnosticSession_descriptor =
                              getDescriptor().getMessageTypes().get(3);
                      internal_static_appdynamics_pb_Agent_DiagnosticSession_fieldAccessorTable = new
                              com.google.protobuf.GeneratedMessage.FieldAccessorTable(
                              internal_static_appdynamics_pb_Agent_DiagnosticSession_descriptor,
                              new String[]{"ControllerGuid", "Utcns", "KeyValuePairsToCapture"});
                      internal_static_appdynamics_pb_Agent_ResolvedBackendInfo_descriptor =
                              getDescriptor().getMessageTypes().get(4);
                      internal_static_appdynamics_pb_Agent_ResolvedBackendInfo_fieldAccessorTable =
                              new com.google.protobuf.GeneratedMessage.FieldAccessorTable(
                              internal_static_appdynamics_pb_Agent_ResolvedBackendInfo_descriptor,
                              new String[]{"BackendAggregationRef", "BackendRules"});
                      internal_static_appdynamics_pb_Agent_TransactionMatchPointConfigurations_descriptor =
                              getDescriptor().getMessageTypes().get(5);
                      internal_static_appdynamics_pb_Agent_TransactionMatchPointConfigurations_fieldAccessorTable =
                              new com.google.protobuf.GeneratedMessage.FieldAccessorTable(
                              internal_static_appdynamics_pb_Agent_TransactionMatchPointConfigurations_descriptor,
                              new String[]{"Explicitmatchlist", "ExcludeHttp", "DefaultName",
                                           "RuleLabels", "InstrumentationRequest",
                                           "ExcludedBTConfigs"});
                      // Reads nested type 0 of the parent, so the parent descriptor assigned just
                      // above must already be set when this line runs.
                      internal_static_appdynamics_pb_Agent_TransactionMatchPointConfigurations_ExcludedBT_descriptor =
                              internal_static_appdynamics_pb_Agent_TransactionMatchPointConfigurations_descriptor.getNestedTypes().get(
                                      0);
                      internal_static_appdynamics_pb_Agent_TransactionMatchPointConfigurations_ExcludedBT_fieldAccessorTable =
                              new com.google.protobuf.GeneratedMessage.FieldAccessorTable(
                              internal_static_appdynamics_pb_Agent_TransactionMatchPointConfigurations_ExcludedBT_descriptor,
                              new String[]{"Regex", "MatchCase"});
                      internal_static_appdynamics_pb_Agent_BTConfigurations_descriptor =
                              getDescriptor().getMessageTypes().get(6);
                      internal_static_appdynamics_pb_Agent_BTConfigurations_fieldAccessorTable =
                              new com.google.protobuf.GeneratedMessage.FieldAccessorTable(
                              internal_static_appdynamics_pb_Agent_BTConfigurations_descriptor,
                              new String[]{"ClearRules", "EditEntries", "Guids", "Config"});
                      // Same dependency as the other nested type: BTConfigurations must be
                      // assigned before its Entry type is read from getNestedTypes.
                      internal_static_appdynamics_pb_Agent_BTConfigurations_Entry_descriptor =
                              internal_static_appdynamics_pb_Agent_BTConfigurations_descriptor.getNestedTypes().get(0);
                      internal_static_appdynamics_pb_Agent_BTConfigurations_Entry_fieldAccessorTable =
                              new com.google.protobuf.GeneratedMessage.FieldAccessorTable(
                              internal_static_appdynamics_pb_Agent_BTConfigurations_Entry_descriptor,
                              new String[]{"EntryGuid", "Range", "Entity"});
                      // Index 7; its only listed field has the same camel-case name as one in the
                      // request table, but each accessor table is bound to its own descriptor.
                      internal_static_appdynamics_pb_Agent_ProcessSnapshotRequest_descriptor =
                              getDescriptor().getMessageTypes().get(7);
                      internal_static_appdynamics_pb_Agent_ProcessSnapshotRequest_fieldAccessorTable
                              = new com.google.protobuf.GeneratedMessage.FieldAccessorTable(
                              internal_static_appdynamics_pb_Agent_ProcessSnapshotRequest_descriptor,
                              new String[]{"DiagnosticSessionInfo"});
                      // Index 8, the last top-level message type the assigner looks up.
                      internal_static_appdynamics_pb_Agent_AgentConfigResponse_descriptor =
                              getDescriptor().getMessageTypes().get(8);
                      internal_static_appdynamics_pb_Agent_AgentConfigResponse_fieldAccessorTable
                              = new com.google.protobuf.GeneratedMessage.FieldAccessorTable(
                              internal_static_appdynamics_pb_Agent_AgentConfigResponse_descriptor,
                              new String[]{"InformationPointDefs", "BackendConfigurations",
                                           "DefaultConfigurations",
                                           "ProcessSnapshotConfigurations",
                                           "BusinessSnapshotSettings", "BackendMapping", "Token"});
                      // Returning null tells the runtime there is no extension registry to reparse
                      // the descriptor's options with.
                      return null;
                }
            };
      // The runtime joins the chunks in array order, parses the result as a serialized file
      // descriptor and resolves type references against the listed dependencies. The dependency
      // order must match the order the descriptor declares them. Calling each dependency's
      // getDescriptor here also forces that class to initialize first.
      Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
            new Descriptors.FileDescriptor[] {
                                               ProtoDescriptors.getDescriptor(),
                                               CommonProtoFiles.getDescriptor(),
                                               SharedProtoFiles.getDescriptor(),
                                               Common.getDescriptor(),
                                               Instrumentation.getDescriptor(),
                                               TransactionMatchPointConfig.getDescriptor(),
                                               EPType.getDescriptor(),
                                               BackendIdentity.getDescriptor(),
                                               AuxiliaryProtoFiles.getDescriptor(),
                                             }, assigner);
  }

  // XORs each char with a repeating five-value key and interns the result.
  private static String unmask(String masked) {
    // toCharArray gives a fresh array, so the in-place XOR below never touches the argument
    // string.
    char[] chars = masked.toCharArray();
    // The loop runs zero times for a zero-length input, and the method then builds a string from
    // an empty array.
    for (int i = 0; i < chars.length; i++) {
      int key;
      // The key cycles every five positions. For example, index 0 and index 5 both use 123, index
      // 6 uses 25 and index 8 uses 87.
      switch (i % 5) {
        case 0:
          key = 123;
          break;
        case 1:
          key = 25;
          break;
        case 2:
          key = 55;
          break;
        case 3:
          key = 87;
          break;
        // Covers i % 5 == 4; i is never negative, so no other remainder reaches this branch.
        default:
          key = 65;
          break;
      }
      // Every key is below 128, so XOR flips only the low seven bits and the cast to char loses
      // nothing. XOR also undoes itself: at index 3, value 100 becomes 100 ^ 87 = 51, and 51 ^ 87
      // gives back 100.
      chars[i] = (char) (chars[i] ^ key);
    }
    // Interning returns the JVM's canonical copy, so equal results share one String instance.
    return new String(chars).intern();
  }

  /**
   * Private and empty, which stops other classes from creating instances.
   */
  private AppAgentConfigRequest() {
  }
}
