package com.fenvetra.proto;

// Marks the package-level constructors of the ServerProto messages' builders.
final class ServerProtoAccess {
  private ServerProtoAccess() {
  }
}
