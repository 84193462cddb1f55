// Stand-in for the outside public agent API / instrumentation SDK: only the members the tree calls.
package com.appdynamics.instrumentation.sdk.template;

import com.appdynamics.instrumentation.sdk.IRuleAppliable;

public abstract class AInfoPoint implements IRuleAppliable {
}
