/*
 * Read view of a service call record shared by the message and its builder. The string fields
 * label, URI, host, method, path, query and user agent each come with a presence check and a
 * raw-bytes getter. The numeric fields timestamp, start time, port, status code and duration are
 * each optional. Parameters form an indexed repeated list of name-value pairs, readable as
 * messages or as OrBuilder views.
 */
package com.fenvetra.proto;

import appdynamics.pb.Common;
import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;
import java.util.List;

public interface ServiceCallInfoOrBuilder extends MessageOrBuilder {
  boolean hasLabel();

  String getLabel();

  ByteString getLabelBytes();

  boolean hasTimestamp();

  long getTimestamp();

  boolean hasUri();

  String getUri();

  ByteString getUriBytes();

  List<Common.NameValuePair> getParametersList();

  int getParametersCount();

  Common.NameValuePair getParameters(int index);

  Common.NameValuePairOrBuilder getParametersOrBuilder(int index);

  List<? extends Common.NameValuePairOrBuilder> getParametersOrBuilderList();

  boolean hasHost();

  String getHost();

  ByteString getHostBytes();

  boolean hasPort();

  int getPort();

  boolean hasStatusCode();

  int getStatusCode();

  boolean hasDuration();

  int getDuration();

  boolean hasMethod();

  String getMethod();

  ByteString getMethodBytes();

  boolean hasPath();

  String getPath();

  ByteString getPathBytes();

  boolean hasQuery();

  String getQuery();

  ByteString getQueryBytes();

  boolean hasUserAgent();

  String getUserAgent();

  ByteString getUserAgentBytes();

  boolean hasStartTime();

  long getStartTime();
}
