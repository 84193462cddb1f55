package com.fenvetra.ee.agent.util.reflect;

/** Introspects objects for the POJO introspection service: the tree of {@link ObjectTreeBuilder}. */
public class ReflectionTreeUtil {

    private ReflectionTreeUtil() {
    }

    /** The description of the object, descending depth levels below it. */
    public static ObjectTree introspect(Object obj, int depth) {
        return ObjectTreeBuilder.describe(obj, depth);
    }

    /** The description as the controller's named values. */
    public static com.fenvetra.ee.controller.api.dto.transientoperations.TreeNameValuePair toTreeNameValuePair(ObjectTree tree) {
        return ObjectTreeBuilder.toTreeNameValuePair(tree);
    }
}
