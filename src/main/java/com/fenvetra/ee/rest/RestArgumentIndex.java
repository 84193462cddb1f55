package com.fenvetra.ee.rest;

import com.appdynamics.org.w3c.dom.Element;
import com.fenvetra.ee.util.XmlUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Looks up the arguments of a {@link RestRequest} by name. The first argument of a name wins.
 */
public class RestArgumentIndex {
    private final Map<String, RestArgument> byName = new HashMap<>();

    public RestArgumentIndex(List<RestArgument> arguments) {
        for (RestArgument argument : arguments) {
            byName.putIfAbsent(argument.getName(), argument);
        }
    }

    /**
     * Indexes the child elements named childName of the XML argument argName, each as a string
     * argument of its own.
     */
    public RestArgumentIndex(List<RestArgument> arguments, String argName, String childName) {
        List<RestArgument> children = new ArrayList<>();
        for (RestArgument argument : arguments) {
            if (argument.getName().equals(argName) && argument.getElement() != null) {
                for (Element child : XmlUtils.getChildElements(argument.getElement(), childName)) {
                    children.add(new RestArgument(XmlUtils.getNodeName(child), XmlUtils.getTextContent2(child),
                            XmlUtils.getAttributes(child), RESTArgumentType.STRING));
                }
            }
        }
        for (RestArgument argument : children) {
            byName.putIfAbsent(argument.getName(), argument);
        }
    }

    public String getValue(String argName) {
        RestArgument argument = byName.get(argName);
        return argument == null ? null : argument.getValue();
    }

    public Element getElement(String argName) {
        RestArgument argument = byName.get(argName);
        return argument == null ? null : argument.getElement();
    }

    /**
     * The attributes of the argument argName, if it has the given type.
     */
    public Map<String, String> getAttributes(String argName, RESTArgumentType type) {
        RestArgument argument = byName.get(argName);
        if (argument == null || argument.getType() != type) return null;
        return argument.getAttributes();
    }
}
