package com.fenvetra.ee.controller.api.dto.dbmon;

import com.fenvetra.ee.controller.api.dto.AConfigObject;

/**
 * A metric that a database monitor configuration defines on its own.
 */
public class CustomMetric extends AConfigObject {

    private static final long serialVersionUID = 1L;
}
