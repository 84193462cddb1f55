package com.fenvetra.ee.agent.appagent.services.snapshot.callstack;

/**
 * Where the sampled call stacks of a transaction are cut: the head and tail frame names and
 * the kind of root node the call graph gets.
 */
public class CallStackOptions implements CallStackContext {
    public static final CallStackOptions DEFAULT = new CallStackOptions(null, null, RootNodeType.ROOT);
    public static final CallStackOptions DEFAULT_OPTIONS = DEFAULT;
    public static final CallStackOptions IN_FLIGHT = new CallStackOptions(null, null, RootNodeType.ROOT);

    private final String head;
    private final String tail;
    private final RootNodeType rootNodeType;

    public CallStackOptions(String head, String tail, RootNodeType rootNodeType) {
        this.head = head;
        this.tail = tail;
        this.rootNodeType = rootNodeType;
    }

    public String getHead() {
        return head;
    }

    public String getTail() {
        return tail;
    }

    @Override
    public String getClassName() {
        return head;
    }

    @Override
    public String getMethodName() {
        return tail;
    }

    @Override
    public RootNodeType getRootNodeType() {
        return rootNodeType;
    }
}
