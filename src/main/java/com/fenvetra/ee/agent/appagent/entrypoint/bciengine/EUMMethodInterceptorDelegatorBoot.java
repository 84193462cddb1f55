package com.fenvetra.ee.agent.appagent.entrypoint.bciengine;

/**
 * Boot-side side of the EUM injection into the pages an application writes: what the instrumented
 * page writers hand the header and footer of the EUM script to.
 */
public class EUMMethodInterceptorDelegatorBoot {
    private EUMMethodInterceptorDelegatorBoot() {
    }

    /** Writes the EUM header or footer into a page writer while the writer's method runs. */
    public interface Injector {
        /**
         * @param writer     the page writer
         * @param bytes      the bytes the writer was asked to write
         * @param methodName the writer's method that runs
         * @param location   the object the injection point belongs to
         */
        void injectHeader(Object writer, byte[] bytes, String methodName, Object location);

        void injectFooter(Object writer, byte[] bytes, String methodName, Object location);
    }
}
