package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.websphere;

import java.util.ArrayList;
import java.util.List;

import javax.swing.text.MutableAttributeSet;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLEditorKit;

/**
 * Reads the server's HTML list of MBean descriptor files: the target of each link that names a
 * file (not a directory nor a query) is one MBean.
 */
class HtmlListCallback extends HTMLEditorKit.ParserCallback {
    private final List<String> mbeanNames;

    HtmlListCallback(MBeanDiscoverer discoverer, List<String> mbeanNames) {
        this.mbeanNames = mbeanNames != null ? mbeanNames : new ArrayList<String>();
    }

    /** Forgets the names of the previous list before the next one is parsed. */
    static void reset(HtmlListCallback callback) {
        callback.mbeanNames.clear();
    }

    List<String> getMBeanNames() {
        return this.mbeanNames;
    }

    @Override
    public void handleStartTag(HTML.Tag tag, MutableAttributeSet attributes, int pos) {
        if (tag != HTML.Tag.A) {
            return;
        }
        Object href = attributes.getAttribute(HTML.Attribute.HREF);
        if (href == null) {
            return;
        }
        String target = href.toString().trim();
        if (target.isEmpty() || target.endsWith("/") || target.startsWith("?") || target.startsWith("#")) {
            return;
        }
        int slash = target.lastIndexOf('/');
        String name = slash >= 0 ? target.substring(slash + 1) : target;
        if (!name.isEmpty() && !this.mbeanNames.contains(name)) {
            this.mbeanNames.add(name);
        }
    }
}
