package com.fenvetra.ee.controller.api.dto.transientoperations;

import java.io.Serializable;

/**
 * The result that an agent sends back for a transient operation.
 */
public interface ITransientOperationResult extends Serializable {
}
