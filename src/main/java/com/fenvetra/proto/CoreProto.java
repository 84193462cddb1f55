package com.fenvetra.proto;

import com.google.protobuf.Descriptors;

/**
 * The file descriptor ConfigProto's file depends on besides the rest and common files: the file of
 * {@link SequenceMarker}, the one message type ConfigProto's messages (RuleDefinition, RuleMessage, RuleOptions2,
 * SettingsMessage) hold that neither of those files defines.
 */
public final class CoreProto {

    private CoreProto() {
    }

    public static Descriptors.FileDescriptor a() {
        return SequenceMarker.getDescriptor().getFile();
    }
}
