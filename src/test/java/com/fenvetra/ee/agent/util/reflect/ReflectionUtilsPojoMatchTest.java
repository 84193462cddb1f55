/*
 * Builds a small hierarchy for the reflection helpers to compare against class names. An annotated
 * base class implements an interface that extends Serializable, and a plain subclass extends the
 * base class.
 */
package com.fenvetra.ee.agent.util.reflect;

import org.junit.Test;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The name-based class checks that custom activity (POJO) match rules run on intercepted objects. */
public class ReflectionUtilsPojoMatchTest {

    /**
     * Runtime retention is required for reflection to see the annotation at all; without it, the
     * positive hasClassAnnotation check would fail.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @interface Marker {
    }

    interface Service extends Serializable {
    }

    @Marker
    static class BaseService implements Service {
    }

    static class OrderService extends BaseService {
    }

    @Test
    public void interfaceIsFoundThroughSuperclassAndSuperinterface() {
        assertTrue(ReflectionUtils.implementsInterface(OrderService.class, Service.class.getName()));
        // OrderService reaches Serializable only through Service, which it gets from BaseService,
        // so the search has to walk both superclasses and superinterfaces.
        assertTrue(ReflectionUtils.implementsInterface(OrderService.class, Serializable.class.getName()));
        assertFalse(ReflectionUtils.implementsInterface(OrderService.class, Runnable.class.getName()));
        // A null class yields false rather than throwing.
        assertFalse(ReflectionUtils.implementsInterface(null, Service.class.getName()));
    }

    @Test
    public void inheritanceCountsSuperclassesOnlyAndClassMatchIsExact() {
        assertTrue(ReflectionUtils.inheritsFrom(OrderService.class, BaseService.class.getName()));
        // A class does not count as inheriting from itself; only its superclasses do.
        assertFalse(ReflectionUtils.inheritsFrom(OrderService.class, OrderService.class.getName()));
        assertTrue(ReflectionUtils.matchesClass(OrderService.class.getName(), new OrderService()));
        // matchesClass compares the object's exact class, so the name of a superclass does not
        // match.
        assertFalse(ReflectionUtils.matchesClass(BaseService.class.getName(), new OrderService()));
    }

    @Test
    public void classAnnotationIsMatchedByTypeName() {
        assertTrue(ReflectionUtils.hasClassAnnotation(BaseService.class, Marker.class.getName()));
        assertFalse(ReflectionUtils.hasClassAnnotation(OrderService.class, Marker.class.getName()));
    }
}
