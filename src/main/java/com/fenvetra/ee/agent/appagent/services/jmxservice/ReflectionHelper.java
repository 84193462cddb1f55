package com.fenvetra.ee.agent.appagent.services.jmxservice;

import com.fenvetra.ee.controller.api.dto.jmx.QueryExpression;

import java.lang.reflect.Array;
import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.ObjectName;
import javax.management.Query;
import javax.management.QueryExp;
import javax.management.StringValueExp;
import javax.management.loading.ClassLoaderRepository;

/**
 * Helpers of the JMX services: query expressions from the controller's terms, classes from an MBean
 * server's class loaders, object names and attribute values as they are reported.
 */
final class ReflectionHelper {
    private ReflectionHelper() {
    }

    /** The query the controller's expression stands for: the named attribute equals, starts with, contains or ends with the value. */
    static QueryExp toQueryExp(QueryExpression expression) {
        String type = expression.getQueryExpressionType();
        StringValueExp value = Query.value(expression.getVaue());
        if (QueryExpression.QUERY_EXPRESION_TYPE_EQUALS.equals(type)) {
            return Query.eq(Query.attr(expression.getName()), value);
        }
        if (QueryExpression.QUERY_EXPRESION_TYPE_STARTS_WITH.equals(type)) {
            return Query.initialSubString(Query.attr(expression.getName()), value);
        }
        if (QueryExpression.QUERY_EXPRESION_TYPE_ENDS_WITH.equals(type)) {
            return Query.finalSubString(Query.attr(expression.getName()), value);
        }
        return Query.anySubString(Query.attr(expression.getName()), value);
    }

    /** Loads a class through the class loaders the MBean server knows; null if the server has none. */
    static Class findClass(MBeanServer server, String className) throws ClassNotFoundException {
        ClassLoaderRepository repository = MBeanServerFactory.getClassLoaderRepository(server);
        return repository == null ? null : repository.loadClass(className);
    }

    static Class loadClass(MBeanServer server, String className) throws ClassNotFoundException {
        Class c = findClass(server, className);
        if (c == null) {
            throw new ClassNotFoundException(className);
        }
        return c;
    }

    /** The object name as reported: domain, colon and the key properties in the order given. */
    static String toObjectNameString(ObjectName name, StringBuilder builder) {
        builder.setLength(0);
        return builder.append(name.getDomain()).append(':').append(name.getKeyPropertyListString()).toString();
    }

    /** A value as reported: numbers, booleans, characters and text as they are, arrays as the list of their items, anything else as its text. */
    static Object normalizeValue(Object value) {
        if (value == null || value instanceof Number || value instanceof Boolean || value instanceof String
                || value instanceof Character) {
            return value;
        }
        if (value.getClass().isArray()) {
            StringBuilder builder = new StringBuilder("[");
            for (int i = 0; i < Array.getLength(value); i++) {
                if (i > 0) {
                    builder.append(", ");
                }
                builder.append(normalizeValue(Array.get(value, i)));
            }
            return builder.append(']').toString();
        }
        return value.toString();
    }
}
