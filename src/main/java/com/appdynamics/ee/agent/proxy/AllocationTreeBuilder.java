package com.appdynamics.ee.agent.proxy;

import appdynamics.pb.PHPAgentProtobufs;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.AllocationElement;
import com.fenvetra.ee.util.collections.ElementList;

import java.util.List;

/**
 * Converts the flat, depth-first allocation elements of a process snapshot into the controller's
 * elements, keeping their order: the roots come first, as the caller expects.
 */
class AllocationTreeBuilder {
    private final List<PHPAgentProtobufs.AllocationElement> elements;

    AllocationTreeBuilder(List<PHPAgentProtobufs.AllocationElement> elements) {
        this.elements = elements;
    }

    ElementList<AllocationElement> buildQueue() {
        ElementList<AllocationElement> result = new ElementList<AllocationElement>();
        for (PHPAgentProtobufs.AllocationElement protoElement : elements) {
            AllocationElement element = new AllocationElement();
            element.setClassName(protoElement.getClassName());
            element.setSize(protoElement.getSize());
            element.setCount(protoElement.getCount());
            element.setNumOfChildren(protoElement.getNumChildren());
            result.add(element);
        }
        return result;
    }
}
