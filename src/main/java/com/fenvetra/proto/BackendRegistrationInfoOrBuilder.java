/*
 * Read view of a backend registration: an optional unregistered backend identifier and a repeated
 * list of name-value property pairs. Properties can be read as built messages or as OrBuilder
 * views, by index or as a whole list.
 */
package com.fenvetra.proto;

import appdynamics.pb.BackendIdentity;
import appdynamics.pb.Common;
import com.google.protobuf.MessageOrBuilder;
import java.util.List;

public interface BackendRegistrationInfoOrBuilder extends MessageOrBuilder {
  boolean hasBackendIdentifier();

  BackendIdentity.UnRegisteredBackendIdentifier getBackendIdentifier();

  BackendIdentity.UnRegisteredBackendIdentifierOrBuilder getBackendIdentifierOrBuilder();

  List<Common.NameValuePair> getPropertiesList();

  int getPropertiesCount();

  Common.NameValuePair getProperties(int index);

  Common.NameValuePairOrBuilder getPropertiesOrBuilder(int index);

  List<? extends Common.NameValuePairOrBuilder> getPropertiesOrBuilderList();
}
