/*
 * Periodically samples a set of metric collectors and turns each round of samples into a single
 * transient event on a queue shared with the caller. scheduleCollection starts run every five
 * seconds. addMetricSources appends sources only while an operation event is set, and reset
 * cancels the task and clears both the event and the sources. Each run stamps every sample with
 * one skew-adjusted time and copies the operation's id, session and type into the event. A round
 * is skipped while more than ten events are waiting to be drained.
 */
package com.fenvetra.ee.agent.appagent.services;

import com.fenvetra.ee.agent.commonservices.SkewHandler;
import com.fenvetra.ee.agent.util.LoggerAdapter;
import com.fenvetra.ee.controller.api.dto.RawMetricValue;
import com.fenvetra.ee.controller.api.dto.transientoperations.ITransientOperationResult;
import com.fenvetra.ee.controller.api.dto.transientoperations.StreamingMetricData;
import com.fenvetra.ee.events.TransientEventData;
import com.fenvetra.ee.events.TransientOperationData;
import com.fenvetra.ee.util.Clock;
import com.fenvetra.ee.util.javaspecific.PeriodicTask;
import com.fenvetra.ee.util.logging.Logger2;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.ScheduledTask;
import com.fenvetra.ee.util.spi.TaskScheduler;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

@SuppressWarnings("boxing") //$NON-NLS-1$
public class MetricStreamCollector implements PeriodicTask {

	/**
	 * Index 0 is logged when a round is skipped for backlog, and index 1 sits between a source's
	 * id and its value in debug output.
	 */
	private static final String[] MESSAGES = { decode(""), decode("") }; //$NON-NLS-1$ //$NON-NLS-2$

	private static final Logger logger = Logger.getLogger(decode("")); //$NON-NLS-1$

	private final static Logger2 metricContext = new LoggerAdapter(logger);

	/**
	 * Backlog limit checked with a strict greater-than: with 11 events waiting a round is skipped,
	 * but with 10 it still adds an 11th.
	 */
	private final static int MAX_QUEUE_SIZE = 10;

	private final TaskScheduler scheduler;

	private final SkewHandler timeConverter;

	private volatile ScheduledTask scheduledTask;

	private volatile TransientOperationData operationEvent;

	private final LinkedBlockingQueue<TransientEventData> eventQueue;

	private static final RawMetricValue EMPTY_VALUE = new RawMetricValue(0L,0L,0L,0L,0L);

	/**
	 * Always replaced by a new array and never changed in place, so a reader holding the old array
	 * sees a fixed set.
	 */
	private volatile MetricCollector[] metricSources = new MetricCollector[0];

	public MetricStreamCollector(TaskScheduler scheduler, LinkedBlockingQueue<TransientEventData> eventQueue,SkewHandler adjuster) {
		this.scheduler = scheduler;
		this.eventQueue = eventQueue;
		this.timeConverter = adjuster;
	}

	// Reverses the XOR masking applied to the string constants.
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 115;
				break;
			case 1:
				key = 90;
				break;
			case 2:
				key = 79;
				break;
			case 3:
				key = 88;
				break;
			default:
				key = 117;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	@Override
	public void run() {
		// Read once, so a concurrent addMetricSources or reset cannot change the set partway
		// through a round.
		final MetricCollector[] sources = this.metricSources;
		if (sources == null) {
			return;
		}
		if (this.eventQueue.size() > MAX_QUEUE_SIZE) {
			logger.debug(MESSAGES[0]);
			return;
		}

		long _now = Clock.now();

		// One adjusted timestamp is shared by every sample and by the event itself, so a round is
		// reported as a single instant.
		long _relocalized = timeConverter.adjust(_now);

		List<StreamingMetricData> data = new ArrayList<StreamingMetricData>();
		for (MetricCollector _source : sources) {
			RawMetricValue _value = _source.collect(metricContext);
			if (logger.isDebugEnabled()){
				logger.debug(_source.getMetricName()+" "+_source.getMetricId()+MESSAGES[1]+_value); //$NON-NLS-1$
			}

			StreamingMetricData tmp = new StreamingMetricData();
			tmp.setMetricId(_source.getMetricId());
			tmp.setMetricName(_source.getMetricName());
			tmp.setType(_source.getType());
			tmp.setTimeStamp(new Date(_relocalized));
			tmp.setRawMetricValue(_value == null ? null : _value);

			data.add(tmp);
		}
		TransientEventData _response = new TransientEventData();
		// Relies on an operation event being set, because sources are only added while one is.
		_response.setOperation(operationEvent.getOperation());
		_response.setOpId(operationEvent.getOpId());
		_response.setSessionId(operationEvent.getSessionId());
		_response.setSessionType(operationEvent.getSessionType());
		_response.setTimestamp(_relocalized);
		_response.setData(data.toArray(new ITransientOperationResult[data.size()]));

		// The size check above is what keeps the queue short, since add itself does not refuse or
		// wait here.
		this.eventQueue.add(_response);
	}

	public void addMetricSources(List<MetricCollector> sources) {
		if (this.operationEvent != null) {
			// Grows by copying, so old sources keep their order and new ones follow. For example,
			// 2 existing plus 3 given gives 5, with the new ones at indexes 2 to 4.
			MetricCollector[] newSources = new MetricCollector[this.metricSources.length + sources.size()];
			System.arraycopy(this.metricSources, 0, newSources, 0, this.metricSources.length);
			int i = this.metricSources.length;
			for (MetricCollector mc : sources)
			{
				newSources[i++] = mc;
			}
			this.metricSources = newSources;
		}
	}

	/**
	 * Synchronized with scheduleCollection so that starting and cancelling cannot interleave.
	 * cancel(false) lets a round already running finish.
	 */
	public synchronized void reset() {
		if (this.scheduledTask != null) {
			this.scheduledTask.cancel(false);
			this.scheduledTask = null;
		}
		this.operationEvent = null;
		this.metricSources = new MetricCollector[0];
	}

	public synchronized void scheduleCollection() {
		if (this.scheduledTask == null) {
			// First run after 5 seconds, then every 5. Calls made while a task exists keep that
			// one task.
			this.scheduledTask = this.scheduler.scheduleRepeating(this, 5L, 5L, AgentTimeUnit.SECONDS);
		}
	}

	public void setOperationEvent(TransientOperationData operationEvent) {
		this.operationEvent = operationEvent;
	}

	public TransientOperationData getOperationEvent() {
		return this.operationEvent;
	}
}
