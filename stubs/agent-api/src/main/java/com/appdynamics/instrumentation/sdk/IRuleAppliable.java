// Stand-in for the outside public agent API / instrumentation SDK: only the members the tree calls.
package com.appdynamics.instrumentation.sdk;

import java.util.List;

public interface IRuleAppliable {
    List<Rule> getRules();
}
