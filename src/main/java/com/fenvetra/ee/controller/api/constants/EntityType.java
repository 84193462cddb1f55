/*
 * Eight entity kinds; AggregationScope reports one alongside an entity id.
 */
package com.fenvetra.ee.controller.api.constants;

public enum EntityType {
    APPLICATION, APPLICATION_COMPONENT, BUSINESS_TRANSACTION, BACKEND, SERVICE_END_POINT, RULE, JMX_CONFIG, ERROR
}
