/*
 * A BaseRule subtype that adds no fields or methods of its own.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

public class NonStaticRule extends BaseRule {
}
