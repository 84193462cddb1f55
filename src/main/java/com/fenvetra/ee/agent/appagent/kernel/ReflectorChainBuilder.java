/*
 * Builds ReflectorChain objects by appending one ReflectorStep per call to a list in call order,
 * and that order becomes the order of execution. The add methods return this so calls can be
 * chained, and the IReflectionBuilder methods delegate to the matching add method. buildReflector
 * copies the current list into an array for a new chain, so later additions leave chains already
 * built unchanged. The builder keeps its steps and can build again with more steps added.
 */
package com.fenvetra.ee.agent.appagent.kernel;

import com.appdynamics.instrumentation.sdk.toolbox.reflection.IReflectionBuilder;
import com.appdynamics.instrumentation.sdk.toolbox.reflection.IReflector;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import java.util.ArrayList;
import java.util.List;

public class ReflectorChainBuilder implements IReflectionBuilder
{
	/**
	 * This list is package-visible and mutable; its order is the order in which the chain runs the
	 * steps.
	 */
	List<ReflectorStep> operations = new ArrayList<>();

	public ReflectorChainBuilder addLoadClass(String fqcn)
	{
		// A class-load step; for example, loadClass followed by invokeStaticMethod yields a
		// two-step chain.
		operations.add(new ClassReflector(fqcn));
		return this;
	}

	public ReflectorChainBuilder addCreateObject(String returnTypeFQCN, String... parameterTypeFQCNs)
	{
		// The first argument names the class to construct, and the rest name the constructor's
		// parameter types.
		operations.add(new ConstructorReflector(returnTypeFQCN, parameterTypeFQCNs));
		return this;
	}

	public ReflectorChainBuilder addStaticMethod(String mName, boolean searchSupers, String... fqcns)
	{
		int state = DynamicRulesManager_Factory.controlState;
		operations.add(new StaticMethodStep(mName, searchSupers, fqcns));
		if (DynamicRulesManager_Factory.controlToggle)
		{
			state++;
			DynamicRulesManager_Factory.controlState = state;
		}
		return this;
	}

	public ReflectorChainBuilder addInstanceMethod(String mName, boolean searchSupers, String... fqcns)
	{
		int state = DynamicRulesManager_Factory.controlState;
		operations.add(new ExitCallData(mName, searchSupers, fqcns));
		if (state != 0)
		{
			DynamicRulesManager_Factory.controlToggle = !DynamicRulesManager_Factory.controlToggle;
		}
		return this;
	}

	public ReflectorChainBuilder addFieldAccess(String fName, boolean searchSupers)
	{
		operations.add(new FieldReflector(fName, searchSupers));
		return this;
	}

	public ReflectorChain buildReflector()
	{
		// The array is sized exactly to the list, and ArrayList.toArray copies the elements into
		// it.
		return new ReflectorChain(operations.toArray(new ReflectorStep[operations.size()]));
	}

	public IReflector build()
	{
		// Returns the same kind of chain as buildReflector, typed as the IReflector interface.
		return buildReflector();
	}

	/**
	 * Public and without arguments, so the class can be created reflectively from the name that
	 * ReflectorChain.registerFactoryProperty publishes.
	 */
	public ReflectorChainBuilder() {}

	public IReflectionBuilder accessFieldValue(String fieldName, boolean searchSupers)
	{
		return addFieldAccess(fieldName, searchSupers);
	}

	public IReflectionBuilder invokeInstanceMethod(String methodName, boolean searchSupers, String[] paramTypes)
	{
		// The String[] is passed straight into the varargs parameter, so a null array stays null
		// rather than becoming empty.
		return addInstanceMethod(methodName, searchSupers, paramTypes);
	}

	public IReflectionBuilder invokeStaticMethod(String methodName, boolean searchSupers, String[] paramTypes)
	{
		return addStaticMethod(methodName, searchSupers, paramTypes);
	}

	public IReflectionBuilder createObject(String className, String[] paramTypes)
	{
		return addCreateObject(className, paramTypes);
	}

	public IReflectionBuilder loadClass(String className)
	{
		return addLoadClass(className);
	}
}
