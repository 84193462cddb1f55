package com.fenvetra.ee.controller.api.dto.transactionmonitor;

/**
 * The label under which a discovery resolution is configured.
 */
class ResolutionEntry {

    final String label;

    ResolutionEntry(String label) {
        this.label = label;
    }
}
