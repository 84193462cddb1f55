package com.fenvetra.ee.controller.api.dto.transientoperations;

import java.io.Serializable;

/**
 * The parameters that the controller sends with a transient operation.
 */
public interface ITransientOperationParameters extends Serializable {
}
