package com.fenvetra.ee.agent.util;

import com.fenvetra.util.org.apache.log4j.Level;
import com.fenvetra.util.org.apache.log4j.spi.LoggerRepository;
import com.fenvetra.util.org.apache.log4j.spi.RepositorySelector;
import com.fenvetra.util.org.apache.log4j.spi.RootLogger;
import com.fenvetra.util.org.apache.log4j.Hierarchy;

/** Gives the agent a log4j repository of its own, apart from any the application configures. */
public class AgentRepositorySelector implements RepositorySelector {

    private final LoggerRepository repository = new Hierarchy(new RootLogger(Level.INFO));

    @Override
    public LoggerRepository getLoggerRepository() {
        return repository;
    }
}
