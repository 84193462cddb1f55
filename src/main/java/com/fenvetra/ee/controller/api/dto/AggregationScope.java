package com.fenvetra.ee.controller.api.dto;

/**
 * Something that metrics can be aggregated over (an entity).
 */
public interface AggregationScope {
}
