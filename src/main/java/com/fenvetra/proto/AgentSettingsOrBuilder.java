/*
 * Read-only view shared by the AgentSettings message and its builder. It offers presence checks
 * for optional fields, getters for scalar and message values, and repeated string fields exposed
 * as a list, a count, and indexed access either as a String or as its UTF-8 ByteString form.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface AgentSettingsOrBuilder extends MessageOrBuilder {
    public boolean hasFirst();

    public SequenceMarker getTarget();

    public ApplicationInfoOrBuilder getScope();

    public boolean hasActive();

    public int getActiveValue();

    public List<String> getNamesList();

    public int getNamesCount();

    public String getName(int n);

    public ByteString getNameBytes(int n);

    public List<String> getPatternsList();

    public int getPatternsCount();

    public String getPattern(int n);

    public ByteString getPatternBytes(int n);

    public boolean hasEnabled();

    public int getPriority();

    public boolean hasRecursive();

    public boolean hasVerbose();

    public boolean hasLogging();

    public boolean hasTrace();
}
