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
                TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_HTTPMatchRule_fieldAccessorTable = new FieldAccessorTable(TransactionMatchPointConfig.internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_HTTPMatchRule_descriptor, new String[]{"ExecutionList", "IsExtended", "RequestHeaderMatchRule", "RequestParamMatchRule", "RequestCookieMatchRule", "SessionKeyMatchRule", "RequestURIMatchRule"});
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
}
