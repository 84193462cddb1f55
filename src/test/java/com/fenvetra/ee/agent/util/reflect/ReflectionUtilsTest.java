/*
 * Checks the helpers that test a class's superclasses and interfaces against string matchers. Also
 * checks the introspection that turns an object's fields into a tree of named child nodes with
 * string values.
 */
package com.fenvetra.ee.agent.util.reflect;

import com.fenvetra.ee.util.dtobootimpl.BootStringMatch;
import com.fenvetra.ee.util.dtobootimpl.StringMatchBootType;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ReflectionUtilsTest {

    static class Base implements Runnable {
        int count = 2;
        String label = "base";

        public void run() {
        }
    }

    static class Child extends Base {
        Object self = this;
        int[] values = {1, 2};
    }

    @Test
    public void matchesSuperclassesAndInterfacesByName() {
        // ENDSWITH "$Base" matches the nested class's binary name, which ends in $Base.
        BootStringMatch base = new BootStringMatch(StringMatchBootType.ENDSWITH, "$Base");
        assertTrue(ReflectionUtils.matchesSubclass(Child.class, base));
        // A class's own name is not tested, only its superclasses' names, so Base does not match
        // itself.
        assertFalse(ReflectionUtils.matchesSubclass(Base.class, base));
        BootStringMatch runnable = new BootStringMatch(StringMatchBootType.EQUALS, "java.lang.Runnable");
        // matchesImplementor looks only at interfaces the class declares itself: Base declares
        // Runnable, while Child merely inherits it and fails. matchesAllImplementors also counts
        // inherited interfaces, including Iterable, which ArrayList reaches through List and
        // Collection.
        assertTrue(ReflectionUtils.matchesImplementor(Base.class, runnable));
        assertFalse(ReflectionUtils.matchesImplementor(Child.class, runnable));
        assertTrue(ReflectionUtils.matchesAllImplementors(Child.class, runnable));
        assertTrue(ReflectionUtils.matchesAllImplementors(ArrayList.class,
                new BootStringMatch(StringMatchBootType.EQUALS, "java.lang.Iterable")));
        assertTrue(ReflectionUtils.isSubclassOf(Child.class, Runnable.class));
    }

    @Test
    public void describesObjectsAsTrees() {
        // The self field points back at the root object, and its node has no children.
        ObjectTree tree = ReflectionTreeUtil.introspect(new Child(), 2);
        assertEquals(Child.class.getName(), tree.getType());
        assertEquals("2", tree.getChild("count").getValue());
        assertEquals("base", tree.getChild("label").getValue());
        assertEquals(2, tree.getChild("values").getChildren().size());
        assertTrue(tree.getChild("self").getChildren().isEmpty());
        // With depth 0, a list is described without children, and a null object gives the value
        // "null".
        assertEquals(0, ObjectTreeBuilder.describe(Arrays.asList(1, 2), 0).getChildren().size());
        assertEquals("null", ObjectTreeBuilder.describe(null, 3).getValue());
    }
}
