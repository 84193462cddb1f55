/*
 * Runs metric streaming sessions. A METRIC_STREAM operation replaces any running stream, resolves
 * each requested metric path to an aggregator and hands matching metric sources to the collector,
 * which fills the event queue every five seconds. Requests whose metric is not found yet are
 * retried thirty seconds later by a dispatch task tied to the operation id. Operations handed to
 * scheduleProcessing are processed on the scheduler one second later, and results are pulled with
 * drainEvents rather than returned. endSession clears the session id and restarts the stream for
 * the operation event still held.
 */
package com.fenvetra.ee.agent.appagent.services;

import com.fenvetra.ee.agent.commonservices.CommonService;
import com.fenvetra.ee.agent.commonservices.OperationListener;
import com.fenvetra.ee.agent.commonservices.SkewHandler;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.AdvancedAverageAggregator;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.AggregatorFactory;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.AggregatorRegistry;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.AverageAggregator;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.CurrentAggregate;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.ForeverIncreasingAggregator;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MaxAggregate;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregator;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricAggregatorType;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricDefinition;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricNotFoundException;
import com.fenvetra.ee.controller.api.constants.MetricTimeRollupType;
import com.fenvetra.ee.controller.api.constants.TransientOperationConstants;
import com.fenvetra.ee.controller.api.dto.transientoperations.ITransientOperationParameters;
import com.fenvetra.ee.controller.api.dto.transientoperations.MetricStreamRequest;
import com.fenvetra.ee.events.TransientEventData;
import com.fenvetra.ee.events.TransientOperationData;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.ScheduledTask;
import com.fenvetra.ee.util.spi.TaskScheduler;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;

public class MetricStreamService implements CommonService {

	private static final String[] MESSAGES = { decode(""), decode(""), decode(""), decode(""), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			decode(""), decode(""), decode(""), decode("") }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

	private static final Logger logger = Logger.getLogger(decode("")); //$NON-NLS-1$

	private final TaskScheduler scheduler;

	private final MetricStreamCollector collector;

	private AggregatorRegistry aggregator;

	private String sessionId;

	private ScheduledTask scheduledTask;

	/**
	 * Volatile because the dispatch task reads it through getOperationEvent when it runs.
	 */
	private volatile TransientOperationData operationEvent;

	/**
	 * Created here and shared with the collector, which adds to it. It is emptied by drainEvents
	 * and cleared by resetStream.
	 */
	private final LinkedBlockingQueue<TransientEventData> eventQueue = new LinkedBlockingQueue<TransientEventData>();

	public MetricStreamService(SkewHandler time, TaskScheduler scheduler, AggregatorRegistry aggregator) {
		this.scheduler = scheduler;
		this.aggregator = aggregator;
		this.collector = new MetricStreamCollector(scheduler, eventQueue, time);
	}

	// Reverses the XOR masking applied to the string constants.
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 120;
				break;
			case 1:
				key = 75;
				break;
			case 2:
				key = 60;
				break;
			case 3:
				key = 103;
				break;
			default:
				key = 49;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	@Override
	public TransientOperationConstants.SESSION_TYPE getSessionType() {
		return TransientOperationConstants.SESSION_TYPE.METRIC_STREAM;
	}

	@Override
	public Set<TransientEventData> processEvents(Set<TransientOperationData> events) {
		if (events == null) {
			return null;
		}

		Set<TransientEventData> evts = new HashSet<TransientEventData>();

		for (TransientOperationData event : events) {
			TransientEventData evt = processEvent(event);
			if (evt != null) {
				evts.add(evt);
			}
			else {
				if (logger.isDebugEnabled()) {
					logger.debug(MESSAGES[7] + event);
				}
			}
		}

		return evts;
	}

	@Override
	public TransientEventData processEvent(TransientOperationData event) {
		// Any other operation is ignored. A stream operation replaces the current event before
		// dispatch, so the previous stream is torn down.
		if (event.getOperation().equals(TransientOperationConstants.OPERATIONS.METRIC_STREAM.name())) {
			operationEvent = event;
			dispatchMetricStream();
		}
		return null;
	}

	private void dispatchMetricStream() {
		// Resetting first cancels the collector's task, drops its sources and queued events, and
		// cancels a pending retry, so nothing from the previous operation carries into the new
		// one.
		resetStream();

		if (operationEvent != null) {
			collector.setOperationEvent(operationEvent);
			processMetricRequests(operationEvent.getNvpList());
		}
	}

	@SuppressWarnings("boxing") //$NON-NLS-1$
	private void processMetricRequests(ITransientOperationParameters[] discoveryQueries) {

		ArrayList<ITransientOperationParameters> delayedQueries = new ArrayList<ITransientOperationParameters>();

		// Build the list of metric sources.
		List<MetricCollector> collectors = buildMetricSources(discoveryQueries, delayedQueries);

		// Add all found sources to the collector
		if (collectors.size() > 0) {
			// Sources are added before scheduling. If the collector is already scheduled, the call
			// keeps the existing task.
			collector.addMetricSources(collectors);
			collector.scheduleCollection();
		}

		// Requests still unresolved when a retry runs are delayed again, so retries repeat every
		// 30 seconds until the metric is found or the operation changes.
		if (delayedQueries.size() > 0) {
			if (operationEvent != null) {
				final String opId = operationEvent.getOpId();
				logger.info(MESSAGES[6]);
				scheduledTask = scheduler.schedule(new MetricStreamDispatchTask(this, opId, delayedQueries),
						30, AgentTimeUnit.SECONDS);
			}
		}
	}

	private List<MetricCollector> buildMetricSources(ITransientOperationParameters[] discoveryQueries,
			List<ITransientOperationParameters> delayedQueries) {
		List<MetricCollector> sources = new ArrayList<MetricCollector>();

		// Parameters that are not a MetricStreamRequest are skipped without any log.
		for (ITransientOperationParameters params : discoveryQueries) {
			if (params instanceof MetricStreamRequest) {
				String _metricName = ((MetricStreamRequest) params).getMetricPath();
				Long metricId = ((MetricStreamRequest) params).getMetricId();
				// SUM is only used to look the metric up here. The kind of source built depends on
				// the aggregator that is found.
				MetricDefinition definition = new MetricDefinition(_metricName, MetricAggregatorType.SUM, null, null, null);
				try {
					MetricAggregator _aggr = aggregator.findAggregator(definition);
					if (_aggr != null) {
						// The factory case is only warned about. The aggregator still goes through
						// the type checks below.
						if (_aggr instanceof AggregatorFactory) {
							logger.warn(MESSAGES[0] + _metricName +
									MESSAGES[1]);
						}

						// A MaxAggregate gives MaxMetric, either average aggregator gives
						// AverageMetric, CurrentAggregate gives CurrentMetric and
						// ForeverIncreasingAggregator gives DeltaMetric. Any other type is logged
						// and dropped, not retried.
						if (_aggr instanceof MaxAggregate) {
							sources.add(new MaxMetric(_metricName,
									metricId, _aggr));
						}
						else if (_aggr instanceof AverageAggregator || _aggr instanceof AdvancedAverageAggregator){
							sources.add(new AverageMetric(_metricName,
									metricId, _aggr));
						}
						else if (_aggr instanceof CurrentAggregate){
							sources.add(new CurrentMetric(this, _metricName,
									metricId, _aggr, MetricTimeRollupType.CURRENT));
						}
						else if (_aggr instanceof ForeverIncreasingAggregator){
							sources.add(new DeltaMetric(this, _metricName,
									metricId, _aggr, MetricTimeRollupType.CURRENT));
						}
						else {
							logger.warn(MESSAGES[2] + _aggr.getTypeName() + MESSAGES[5]);
						}
					}
					else {
						// A null aggregator is handled like an unknown metric, so both cases land
						// in delayedQueries for the retry.
						throw new MetricNotFoundException(_metricName);
					}
				}
				catch (MetricNotFoundException e) {
					logger.warn(MESSAGES[4]
							+ _metricName
							+ MESSAGES[3]);
					delayedQueries.add(params);
				}
			}
		}
		return sources;
	}

	private void resetStream() {
		collector.reset();
		eventQueue.clear();
		if (scheduledTask != null) {
			scheduledTask.cancel(false);
		}
	}

	@Override
	public void scheduleProcessing(final Set<TransientOperationData> values, OperationListener listener) {
		if (values != null && values.size() != 0) {
			// A null or empty set schedules nothing. Otherwise one task handles the whole set
			// after one second.
			scheduler.schedule(new OperationEventsTask(this, values, listener), 1, AgentTimeUnit.SECONDS);
		}
	}

	@Override
	public void scheduleEventProcessing(TransientOperationData data, OperationListener listener) {
		Set<TransientOperationData> tmp = new HashSet<TransientOperationData>();
		tmp.add(data);
		scheduleProcessing(tmp, listener);
	}

	@Override
	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	@Override
	public void endSession(String sessionId) {
		this.sessionId = null;
		dispatchMetricStream();
	}

	@Override
	public String getSessionId() {
		return sessionId;
	}

	@Override
	public boolean hasSession() {
		return getSessionId() != null;
	}

	@Override
	public List<TransientEventData> drainEvents() {
		List<TransientEventData> _events = new ArrayList<TransientEventData>();
		// drainTo moves all queued events in one step, so each event is returned by at most one
		// call.
		eventQueue.drainTo(_events);
		return _events;
	}

	/**
	 * These static accessors give the dispatch task, in the same package, access to private state
	 * and methods.
	 */
	static TransientOperationData getOperationEvent(MetricStreamService service) {
		return service.operationEvent;
	}

	static void applyMetricRequests(MetricStreamService service, ITransientOperationParameters[] queries) {
		service.processMetricRequests(queries);
	}

	static Logger getLogger() {
		return logger;
	}

	/** The session the service is running now: the one of its current operation. */
	@Override
	public String getActiveSessionId() {
		return getSessionId();
	}
}
