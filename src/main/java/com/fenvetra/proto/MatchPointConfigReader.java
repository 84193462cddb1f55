package com.fenvetra.proto;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.TransactionMatchPointConfig;

/**
 * Reads the match-point configuration of one entry-point type, as MatchPointConfigParser does from
 * its configuration element.
 */
public interface MatchPointConfigReader {
  TransactionMatchPointConfig parseMatchPointConfig();
}
