/*
 * Forwards each agent lifecycle and configuration callback to a single
 * TransactionMonitorConfigurator and adds two steps of its own. When a new rule descriptor
 * arrives, it first attaches extra interceptor classes to matching rules and only then passes the
 * descriptor to setup, so setup sees the augmented rules. As an Observer, it reacts to
 * ConfigChangeEvent notifications by reading the changed XML configuration and then applying the
 * pending element, in that order. getConfiguration and getConfigurationSnapshot return the same
 * match rules from the configurator.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigChangeEvent;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngine;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorRule;

import java.util.Observable;
import java.util.Observer;

/**
 * @deprecated
 */
@Deprecated
public class TransactionMonitorDelegate implements SocketCounters, Observer
{
	
	/**
	 * Created with this instance, so every callback acts on the same configurator state.
	 */
	private TransactionMonitorConfigurator delegate = new TransactionMonitorConfigurator();
	
	@Override
	public void onInstrumentationChanged(BciEngine engine, boolean instEnabled) 
	{
		delegate.start(engine, instEnabled);
		// Registration with AgentContext happens only after start returns, and it repeats on every
		// instrumentation change.
		AgentContext.register(this);
	}
	
	@Override
	public void onConfigChanged(ConfigData cfg, IConfigManager mgr) 
	{
		delegate.configure(cfg.getConfigChange(), mgr);
	}

	@Override
	public void reset() 
	{
		delegate.reinstrument();
	}	
	
	@Override
	public void onDataChanged(ConfigData data)
	{
		delegate.onConfigData(data.getConfigChange());		
	}

	@Override
	public TransactionMatchRules getConfiguration() 
	{
		return delegate.getMatchConfig();
	}
	
	public TransactionMatchRules getConfigurationSnapshot() 
	{
		return delegate.getMatchConfig();
	}	

	@Override
	public void onDescriptorUpdate(TransactionMatchRules descriptor, BciEngine engine)
	{
		addInstrumentation(descriptor);
		
		delegate.setup(descriptor, engine);
	}

	@Override
	public void onServicePropertyChanged(String serviceName, String name, String value) 
	{
		delegate.servicePropertyChanged(serviceName, name, value);
	}
	
	private void addInstrumentation(TransactionMatchRules descriptor)
	{
		for (InterceptorRule rule : descriptor.getRules())
		{
			// Because of the else-if, an interceptor class assignable to both ExitCallInterceptor
			// and MethodTransformer only gets ClassTransformerAdapter; rules matching neither are
			// left unchanged.
			if (ExitCallInterceptor.class.isAssignableFrom(rule.getInterceptorClass()))
			{
				rule.addInterceptorClass(ClassTransformerAdapter.class);
			}
			else if (MethodTransformer.class.isAssignableFrom(rule.getInterceptorClass()))
			{
				rule.addInterceptorClass(ExitInterceptor.class);
            }
		}
	}

	@Override
	public void update(Observable o, Object arg)
	{
		// Notifications with any other argument, including null, are ignored.
		if (arg instanceof ConfigChangeEvent)
		{
			ConfigChangeEvent changeEvent = (ConfigChangeEvent) arg;	        
			
			delegate.readXmlConfig(changeEvent);		
			
			delegate.applyPendingElement();
		}
	}

	@Override
	public void shutdown()
	{
		delegate.forceRefresh();
	}
}
