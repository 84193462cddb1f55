package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices.jaxrs;

/**
 * Configuration of JAX-RS transaction naming.
 */
public class JaxRsConfiguration {

    /**
     * Where the parser of a naming rule is: in literal text, in a parameter name, or in the
     * getter chain that follows a parameter name.
     */
    public enum ParserState {
        TEXT, PARAM, GETTER_CHAIN
    }
}
