package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.constants.EntityType;

/**
 * Something that metrics can be aggregated over (an entity).
 */
public interface AggregationScope {

    EntityType getEntityType();

    long getEntityId();
}
