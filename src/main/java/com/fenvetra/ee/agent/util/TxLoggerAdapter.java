package com.fenvetra.ee.agent.util;

import com.fenvetra.util.org.apache.log4j.Logger;

/** The transaction monitor's name for {@link LoggerAdapter}. */
public class TxLoggerAdapter extends LoggerAdapter {

    public TxLoggerAdapter(Logger logger) {
        super(logger);
    }
}
