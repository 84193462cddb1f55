package com.fenvetra.proto;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;

import java.util.List;

// Stores the built file descriptor of ServerProto and the descriptors and accessor tables of its
// messages through ServerProto's setters.
final class ServerDescriptorAssigner implements Descriptors.FileDescriptor.InternalDescriptorAssigner {

  public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
    ServerProto.a(root);
    List<Descriptors.Descriptor> types = root.getMessageTypes();
    ServerProto.a(ConstructorTag.table(ServerProto.a(types.get(0))));
    ServerProto.b(ConstructorTag.table(ServerProto.b(types.get(1))));
    ServerProto.c(ConstructorTag.table(ServerProto.c(types.get(2))));
    ServerProto.d(ConstructorTag.table(ServerProto.d(types.get(3))));
    return null;
  }
}
