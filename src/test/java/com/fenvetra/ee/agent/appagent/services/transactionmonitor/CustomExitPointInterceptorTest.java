/*
 * Tests that a call intercepted under a custom exit point definition becomes an exit-call node.
 * The node carries the definition's id and the reference id passed in. Once tracked, the exit call
 * holds a property named after the gatherer, whose value the transformer reads from a field of the
 * invoked object. The chain runs from a gatherer with its transformer, to an instrumentation
 * point, to a definition with id 7.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.CallNode;
import com.fenvetra.ee.controller.api.dto.CustomExitPointDefinition;
import com.fenvetra.ee.controller.api.dto.InstrumentationPoint;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.MethodInvocationDataGathererConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.ObjectDataTransformer;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.POJOMethodDefinition;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class CustomExitPointInterceptorTest {

    static class Cache {
        /**
         * A private field, read only through the transformer by its name; its value is what the
         * exit call's property must carry.
         */
        private final String name = "cache-a";

        String get(String key) {
            return key;
        }
    }

    @Test
    public void customExitPointCallIsAnExitCallOfItsDefinition() {
        MethodInvocationDataGathererConfig gatherer = new MethodInvocationDataGathererConfig();
        gatherer.setGathererType("");
        // The gatherer's name becomes the name of the property on the exit call.
        gatherer.setName("cache");
        // the gatherer and transformer type names are hidden (empty): every gatherer takes the invoked object and
        // every transformer reads the field it names
        ObjectDataTransformer transformer = new ObjectDataTransformer("");
        transformer.setFieldName("name");
        gatherer.setObjectDataTransformer(transformer);
        InstrumentationPoint point = new InstrumentationPoint();
        point.setMethodDefinition(new POJOMethodDefinition());
        point.setDataGathererConfigurations(gatherer);
        CustomExitPointDefinition definition = new CustomExitPointDefinition();
        definition.setId(7L);
        definition.setInstrumentationPoint(point);
        CustomExitPointInterceptor interceptor = new CustomExitPointInterceptor();
        Cache cache = new Cache();
        Object[] args = {"k"};

        // The invoked object, class, method and arguments describe the intercepted call; "CACHE"
        // comes back as the node's exit point reference id.
        CallNode node = interceptor.createExitCallForDefinition(null, interceptor, cache, Cache.class.getName(), "get",
                args, 3, definition, "CACHE");
        SnapshotExitCall call = new SnapshotExitCall();
        // "k" is passed as the call's return value, and tracking copies the gathered property onto
        // the SnapshotExitCall.
        interceptor.onExitCallTracked(node, cache, Cache.class.getName(), "get", args, null, "k", call);

        assertEquals(7L, interceptor.getCustomExitPointId(node));
        // The node returned for a custom definition is a CustomExitPointContext.
        assertEquals("CACHE", ((CustomExitPointContext) node).getExitPointRefId());
        assertEquals("cache", call.getProperties()[0].getName());
        assertEquals("cache-a", call.getProperties()[0].getValue());
    }
}
