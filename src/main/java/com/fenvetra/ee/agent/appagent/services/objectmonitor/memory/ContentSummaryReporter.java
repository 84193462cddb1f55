/*
 * Publishes object content summaries as agent events. reportContentSummary copies a sample's name,
 * attributes and content data into an ObjectContentSummary and asks the shared ContentSummarizer
 * to reduce it to an attribute map. That map is published as an INFO event of type
 * OBJECT_CONTENT_SUMMARY, correlated by the sample id. schedule builds such a sample synchronously
 * from a size request, so both entry points end in the same publication.
 */
package com.fenvetra.ee.agent.appagent.services.objectmonitor.memory;

import com.fenvetra.ee.agent.commonservices.AgentContext;
import com.fenvetra.ee.controller.api.constants.EventCorrelationType;
import com.fenvetra.ee.controller.api.constants.EventType;
import com.fenvetra.ee.controller.api.constants.NotificationSeverity;
import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.controller.api.dto.ObjectContentSummary;
import com.fenvetra.ee.events.ContentSummarizer;
import com.fenvetra.ee.events.EventServices;
import com.fenvetra.ee.events.ObjectContentSummaryEventData;
import com.fenvetra.ee.util.Clock;
import com.fenvetra.ee.util.memory.ObjectContentSample;
import com.fenvetra.ee.util.memory.ObjectSizeProvider;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class ContentSummaryReporter implements ObjectSizeProvider {
  private static final Logger log = Logger.getLogger(decode(""));

  /**
   * Target of publishEvent; this class uses the context for nothing else.
   */
  private AgentContext eventService;
  private ContentSummarizer contentSummarizer;

  public ContentSummaryReporter(AgentContext eventService) {
    // The summarizer is fetched once from the EventServices singleton and reused for every report.
    contentSummarizer = EventServices.getInstance().getContentSummarizer();
    this.eventService = eventService;
  }

  @Override
  public void reportContentSummary(ObjectContentSample sample) {
    ObjectContentSummary summary = new ObjectContentSummary();
    summary.setObjectName(sample.getObjectName());
    summary.setAttributes(NameValuePair.convertMap(sample.getAttributes()));

    summary.setContentData(sample.getContentData());

    // The summarizer's output becomes the event's attribute map, while sample.toString becomes its
    // text.
    Map summaryAttrs = this.contentSummarizer.summarize(summary);

    ObjectContentSummaryEventData eventData = new ObjectContentSummaryEventData(
        Clock.now(),
        NotificationSeverity.INFO,
        EventType.OBJECT_CONTENT_SUMMARY,
        summaryAttrs,
        sample.toString(),
        sample.getId());

    // The correlation id is the sample id in decimal (id 42 gives "42"), tagged with the ADD_ID
    // correlation type.
    eventData.addCorrelationID(String.valueOf(sample.getId()),
        EventCorrelationType.ADD_ID);

    this.eventService.publishEvent(eventData);
  }

  /**
   * Reports the content of a requested object right away: its element count when it is a collection, map or
   * array, with its class as the content; nothing once the object was collected.
   */
  @Override
  public void schedule(SizeRequest request) {
    // Both a null request and a request whose object is null return here without publishing
    // anything.
    Object object = request == null ? null : request.getObject();
    if (object == null) {
      return;
    }
    Map<String, String> attributes = new LinkedHashMap<String, String>();
    // A value of -1 marks a non-container; because the check is >= 0, an empty container is still
    // reported. An empty ArrayList yields "elements" = "0", while a String adds no attribute.
    int elements = -1;
    if (object instanceof Collection) {
      elements = ((Collection<?>) object).size();
    } else if (object instanceof Map) {
      elements = ((Map<?, ?>) object).size();
    } else if (object.getClass().isArray()) {
      elements = Array.getLength(object);
    }
    if (elements >= 0) {
      attributes.put("elements", String.valueOf(elements));
    }
    // The object's fully qualified class name becomes the sample's content data.
    reportContentSummary(new ObjectContentSample(request.getObjectId(), request.getName(), attributes,
        object.getClass().getName()));
  }

  // Decodes a string constant masked with a repeating five-value XOR key.
  private static String decode(String encoded) {
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 75;
          break;
        case 1:
          key = 71;
          break;
        case 2:
          key = 120;
          break;
        case 3:
          key = 100;
          break;
        default:
          key = 87;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }
}
