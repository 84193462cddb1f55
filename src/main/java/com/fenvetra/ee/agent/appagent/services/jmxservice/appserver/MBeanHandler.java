package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver;

import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.MBeanDescriptor;

/**
 * Reads the MBeans one metric rule names and reports their attributes.
 */
public interface MBeanHandler {
    /**
     * @param descriptor the rule's MBeans and attributes
     * @param collect    false on the one poll a minute that leaves out the attributes that only grow
     */
    void handle(MBeanDescriptor descriptor, boolean collect) throws Exception;
}
