package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.MethodExecutionEnvironment;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.spi.GatherWarningException;
import com.fenvetra.ee.agent.util.reflect.ClassDescriber;
import com.fenvetra.ee.agent.util.reflect.ReflectionException2;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtils;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.MethodInvocationDataGathererConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.MethodInvocationDataMatchCondition;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.ObjectDataTransformer;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.POJOMethodDefinition;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.custom.activity.ActivityEntry;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo.POJOMatchType;
import com.fenvetra.ee.util.collections.CollectionUtil;
import com.fenvetra.ee.util.collections.CollectionUtils;
import com.fenvetra.ee.util.reflect.ReflectionUtil;
import com.fenvetra.ee.util.string.StringUtils;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.io.Serializable;

/**
 * Utility class for data gathering.
 *
 */
public class InvocationDataGatherer {

	private static final Logger logger;

	private static final Logger traceLogger;

	private static final String[] decodedStrings;

	static {
		// Encoded string table and logger names, XOR-decoded at class load.
		String[] strings = new String[55];
		for (int i = 0; i < strings.length; i++) {
			strings[i] = decode("");
		}
		decodedStrings = strings;

		logger = Logger.getLogger(decode(""));
		traceLogger = Logger.getLogger(decode(""));
	}

	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 80;
				break;
			case 1:
				key = 42;
				break;
			case 2:
				key = 16;
				break;
			case 3:
				key = 104;
				break;
			default:
				key = 124;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	/**
	 * Gets an object's string value.
	 *
	 * @param target       Target. Centric object.
	 * @param className    Class name. The object on which the method was called on.
	 * @param methodName   Method name. Name of method called.
	 * @param params       parameters of the method invoked
	 * @param gathererConf Config involving the type and structural information of the data.
	 * @return Returns an object's strings value. Returns null the specified parameter does not exist.
	 */
	public static String getInvocationString(Object target, String className, String methodName, Object[] params, Object returnValue, MethodInvocationDataGathererConfig gathererConf) {
		return getInvocationStringReflectFlagged(target, className, methodName, params, returnValue, gathererConf, null, false);
	}

	/**
	 * Gets an object's string value. Allows forcing value to boolean string.
	 *
	 * @param target       Target. Centric object.
	 * @param className    Class name. The object on which the method was called on.
	 * @param methodName   Method name. Name of method called.
	 * @param params       parameters of the method invoked
	 * @param gathererConf Config involving the type and structural information of the data.
	 * @param forceBoolean Force the return value to be converted to a boolean
	 * @return Returns an object's strings value. Returns null the specified parameter does not exist.
	 */

	public static String getInvocationStringFlagged(Object target, String className, String methodName, Object[] params, Object returnValue, MethodInvocationDataGathererConfig gathererConf,
													boolean forceBoolean) {
		return getInvocationStringReflectFlagged(target, className, methodName, params, returnValue, gathererConf, null, forceBoolean);
	}

	/**
	 * Gets an object's string value. Includes reflection descriptions.
	 *
	 * @param target       Target. Centric object.
	 * @param className    Class name. The object on which the method was called on.
	 * @param methodName   Method name. Name of method called.
	 * @param params       parameters of the method invoked
	 * @param gathererConf Config involving the type and structural information of the data.
	 * @param describer    Object that holds the reflection attribute values.
	 * @return Returns an object's strings value. Returns null the specified parameter does not exist.
	 */
	public static String getInvocationStringReflect(Object target, String className, String methodName, Object[] params, Object returnValue, MethodInvocationDataGathererConfig gathererConf,
												   ClassDescriber describer) {
		return getInvocationStringReflectFlagged(target, className, methodName, params, returnValue, gathererConf, describer, false);
	}

	/**
	 * Gets an object's string value. Includes the reflection descriptions. Allows forcing a boolean value.
	 *
	 * @param target       Target. Centric object.
	 * @param className    Class name. The object on which the method was called on.
	 * @param methodName   Method name. Name of method called.
	 * @param params       parameters of the method invoked
	 * @param gathererConf Config involving the type and structural information of the data.
	 * @param describer    Object that holds the reflection attribute values.
	 * @param forceBoolean Force the return value to be converted to a boolean
	 * @return Returns an object's strings value. Returns null the specified parameter does not exist.
	 */
	public static String getInvocationStringReflectFlagged(Object target, String className, String methodName, Object[] params, Object returnValue, MethodInvocationDataGathererConfig gathererConf,
														   ClassDescriber describer, boolean forceBoolean) {

		Object gatheredObject = selectGatheredObjectReflect(target, className, methodName, params, returnValue, gathererConf, describer);
		if (gatheredObject != null) {

			Object finalObj = transformObject(gatheredObject, gathererConf.getObjectDataTransformer(), describer);
			
			if (forceBoolean)
			{
				if (finalObj instanceof Boolean)
				{	
					finalObj = ((Boolean)finalObj).booleanValue() ? "" //$NON-NLS-1$
							: ""; //$NON-NLS-1$
				}
			}
		    
			return toStringValue(finalObj);
		}

		return null;
	}

	public static Object gatherValue(Object target, String className, String methodName, Object[] params, Object returnValue, MethodInvocationDataGathererConfig gathererConf,
									 ClassDescriber describer) {
		Object gatheredObject = selectGatheredObjectReflect(target, className, methodName, params, returnValue, gathererConf, describer);
		if (gatheredObject != null) {
			Object finalObj = transformObject(gatheredObject, gathererConf.getObjectDataTransformer(), describer);
			return finalObj;
		}
		return null;
	}

	private static String toStringValue(Object o) {
		if (o instanceof String) {
			return (String) o;
		}

		return CollectionUtil.toDisplayString(o);
	}

	/**
	 * Gets an object's string value.
	 *
	 * @param environment  Execution environment that holds method parameter values.
	 * @param gathererConf Config involving the type and structural information of the data.
	 * @return Returns an object's strings value. Returns null the specified parameter does not exist.
	 */
	public static String getInvocationStringFromEnvironment(MethodExecutionEnvironment environment, MethodInvocationDataGathererConfig gathererConf) {
		Object gatheredObject = gatherObjectFromEnvironment(environment, gathererConf);

		if (gatheredObject != null) {
			return transformToString(gatheredObject, gathererConf.getObjectDataTransformer());
		}

		return null;
	}

	/**
	 * Gets an object from method introspection.
	 *
	 * @param target       Target. Centric object.
	 * @param className    Class name. The object on which the method was called on.
	 * @param methodName   Method name. Name of method called.
	 * @param params       parameters of the method invoked
	 * @param gathererConf Config involving the type and structural information of the data.
	 * @return Returns an object's strings value. Returns null the specified parameter does not exist.
	 */
	public static Object gatherObject(Object target, String className, String methodName, Object[] params, Object returnValue, MethodInvocationDataGathererConfig gathererConf) {
		return gatherObjectOfType(target, className, methodName, params, returnValue, gathererConf, (String) null);
	}

	/**
	 * Gets an object from method introspection. Optionally ensure that the retrieved object matches a type.
	 *
	 * @param target         Target. Centric object.
	 * @param className      Class name. The object on which the method was called on.
	 * @param methodName     Method name. Name of method called.
	 * @param params         parameters of the method invoked
	 * @param gathererConf   Config involving the type and structural information of the data.
	 * @param requiredObject Return object only if it matches this type. If null then returns the environment's object.
	 * @return Returns an object's strings value. Returns null if the specified parameter does not exist or if the returned
	 * object is not the required object.
	 */
	public static Object gatherObjectOfType(Object target, String className, String methodName, Object[] params, Object returnValue, MethodInvocationDataGathererConfig gathererConf,
											String requiredObject) {
		// Get the object and check to ensure that it matches the required obj.
		Object gatheredObject = selectGatheredObject(target, className, methodName, params, returnValue, gathererConf);

		if (traceLogger.isTraceEnabled()) {
			traceLogger.trace(decodedStrings[52] + gatheredObject + decodedStrings[51] + requiredObject);
		}

		if (gatheredObject != null) {
			if (requiredObject == null || ReflectionUtil.getTypeName(gatheredObject.getClass()).equals(requiredObject)) {
				return transformObjectQuietly(gatheredObject, gathererConf.getObjectDataTransformer());
			} else if (requiredObject != null) {
				if (traceLogger.isDebugEnabled()) {
					traceLogger.debug(decodedStrings[54] + gatheredObject + decodedStrings[50] + requiredObject + decodedStrings[53] + gatheredObject.getClass());
				}
			}
		}

		return null;
	}

	/**
	 * Selects an object to gather.
	 *
	 * @param target       Target. Centric object.
	 * @param className    Class name. The object on which the method was called on.
	 * @param methodName   Method name. Name of method called.
	 * @param params       parameters of the method invoked
	 * @param gathererConf Config involving the type and structural information of the data.
	 * @return Returns an object's strings value. Returns null the specified parameter does not exist.
	 */
	public static Object selectGatheredObject(Object target, String className, String methodName, Object[] params, Object returnValue, MethodInvocationDataGathererConfig gathererConf) {
		return selectGatheredObjectReflect(target, className, methodName, params, returnValue, gathererConf, null);
	}

	/**
	 * Selects an object to gather.
	 *
	 * @param target       Target. Centric object.
	 * @param className    Class name. The object on which the method was called on.
	 * @param methodName   Method name. Name of method called.
	 * @param params       parameters of the method invoked
	 * @param gathererConf Config involving the type and structural information of the data.
	 * @param describer    describer
	 * @return Returns an object's strings value. Returns null the specified parameter does not exist.
	 */
	public static Object selectGatheredObjectReflect(Object target, String className, String methodName, Object[] params, Object returnValue, MethodInvocationDataGathererConfig gathererConf,
													  ClassDescriber describer) {
		Object gatheredObject = null;

		String type = gathererConf.getGathererType();
		if (type.equals(decodedStrings[48])) {
			if (target == null) {
				if (describer != null) {
					describer.setSuccess(false);
					describer.addMessage(decodedStrings[45]);
				}

				// Print the warning message.
				String fullMessage = String.format(decodedStrings[44], className, methodName);

				logger.warn(fullMessage, new GatherWarningException(fullMessage));

				// no point continuing as target is null. Returning null.
				return null;
			} else {
				gatheredObject = target;
			}
		} else if (type.equals(decodedStrings[47])) {
			int position = gathererConf.getPosition();
			if (params == null || params.length <= position) {
				if (describer != null) {
					describer.setSuccess(false);
					describer.addMessage(decodedStrings[46]);
				}

				int numParams = 0;
				if (params != null) {
					numParams = params.length;
				}

				// Print the warning message.
				String fullMessage = String.format(decodedStrings[43], position, methodName, numParams);

				logger.warn(fullMessage, new GatherWarningException(fullMessage));

				// no point continuing as the parameter does not exist. Returning null.
				return null;
			} else {
				gatheredObject = params[gathererConf.getPosition()];
			}
		} else if (type.equals(decodedStrings[42])) {
			if (logger.isDebugEnabled()) {
				logger.debug(decodedStrings[49] + returnValue);
			}

			gatheredObject = returnValue;
		}

		return gatheredObject;
	}

	/**
	 * Selects an object to gather.
	 *
	 * @param environment  Execution environment that holds method parameter values.
	 * @param gathererConf Config involving the type and structural information of the data.
	 * @return Returns an object's strings value. Returns null the specified parameter does not exist.
	 */
	public static Object gatherObjectFromEnvironment(MethodExecutionEnvironment environment, MethodInvocationDataGathererConfig gathererConf) {
		return selectGatheredObject(environment.getInvokedObject(), environment.getClassName(), environment.getMethodName(), environment.getParamValues(), environment.getReturnValue(),
				gathererConf);
	}

	/**
	 * Transform an object to string. Does this with specially configured transformer which might interact with the object in a specific way.
	 *
	 * @param target             Object to transfrom. Assums object is not null
	 * @param objectDataTransformer Config to hold info around transformation.
	 * @return Returns a string representation of the object. Returns an empty string if the transformation failed.
	 */
	public static String transformToString(final Object target, ObjectDataTransformer objectDataTransformer) {
		return toStringValue(transformObject(target, objectDataTransformer, null));
	}

	/**
	 * Transform an object. Does this with specially configured transformer which might interact with the object in a specific way.
	 *
	 * @param target             Object to transfrom. Assums object is not null
	 * @param objectDataTransformer Config to hold info around transformation.
	 * @param describer          object that helps holds reflection data.
	 * @return Returns the transformed object. Returns an empty string if the transformation failed.
	 */
	public static Object transformObject(final Object target, ObjectDataTransformer objectDataTransformer, ClassDescriber describer) {
		Object transformedResult = null;

		String type = objectDataTransformer.getTransformerType();
		if (type.equals(decodedStrings[23])) {
			try {
				transformedResult = ReflectionUtils.getFieldValue(target, objectDataTransformer.getFieldName(), true);
			} catch (ReflectionException2 rex) {
				if (describer != null) {
					describer.setSuccess(false);
					describer.addMessage(decodedStrings[24] + objectDataTransformer.getFieldName() + "");
				}
				if (!rex.isSuppressed()) {
					logger.warn(decodedStrings[17] + objectDataTransformer.getFieldName() + "", rex);
				}
				transformedResult = "";
			} catch (Exception ex) {
				if (describer != null) {
					describer.setSuccess(false);
					describer.addMessage(decodedStrings[14] + objectDataTransformer.getFieldName() + "");
				}
				logger.warn(decodedStrings[19] + objectDataTransformer.getFieldName() + "", ex);
				transformedResult = "";
			}
		} else if (type.equals(decodedStrings[21])) {
			try {
				transformedResult = ReflectionUtils.invokeGetters(target, objectDataTransformer.getObjectStateGetterMethods(), describer);
			} catch (ReflectionException2 rex) {
				if (describer != null) {
					describer.setSuccess(false);
					describer.addMessage(decodedStrings[18]);
				}
				if (!rex.isSuppressed()) {
					logger.warn(decodedStrings[20] + CollectionUtils.describeArray(objectDataTransformer.getObjectStateGetterMethods()) + decodedStrings[15] + ReflectionUtils.getClassName(target
							.getClass()), rex);
				}
				transformedResult = "";
			} catch (Exception ex) {
				if (describer != null) {
					describer.setSuccess(false);
					describer.addMessage(decodedStrings[10]);
				}
				logger.warn(decodedStrings[11] + CollectionUtils.describeArray(objectDataTransformer.getObjectStateGetterMethods()) + decodedStrings[13] + ReflectionUtils.getClassName(target.getClass
						()), ex);
				transformedResult = "";
			}
		} else if (type.equals(decodedStrings[22])) {
			Class curClass = target.getClass();

			if (ReflectionUtil.isArrayType(curClass)) {
				transformedResult = ReflectionUtil.getTypeName(curClass);
			} else {
				transformedResult = ReflectionUtil.getDescriptor(curClass);
			}
		} else if (type.equals(decodedStrings[16])) {
			transformedResult = target;
		} else if (type.equals(decodedStrings[12])) {
			transformedResult = objectDataTransformer.getUserDefinedName();
		} else {
			// Unknown transformer type
			transformedResult = "";
		}

		return transformedResult;
	}

	/**
	 * Transform an object. Does this with specially configured transformer which might interact with the object in a specific way.
	 *
	 * @param target             Object to transfrom. Assums object is not null
	 * @param objectDataTransformer Config to hold info around transformation.
	 * @return Returns the transformed object. Returns the object itself if the transformation failed.
	 */
	public static Object transformObjectQuietly(Object target, ObjectDataTransformer objectDataTransformer) {
		Object transformedResult = null;

		String type = objectDataTransformer.getTransformerType();
		if (type.equals(decodedStrings[7])) {
			try {
				transformedResult = ReflectionUtils.getFieldValue(target, objectDataTransformer.getFieldName());
			} catch (ReflectionException2 rex) {
				if (!rex.isSuppressed()) {
					logger.warn(decodedStrings[4] + objectDataTransformer.getFieldName() + "", rex);
				}
				transformedResult = target;
			} catch (Exception ex) {
				logger.warn(decodedStrings[0] + objectDataTransformer.getFieldName() + "", ex);
				transformedResult = target;
			}
		} else if (type.equals(decodedStrings[1])) {
			try {
				transformedResult = ReflectionUtils.invokeGetterMethods(target, objectDataTransformer.getObjectStateGetterMethods());
			} catch (ReflectionException2 rex) {
				if (!rex.isSuppressed()) {
					logger.warn(decodedStrings[6] + CollectionUtils.describeArray(objectDataTransformer.getObjectStateGetterMethods()) + decodedStrings[2] + ReflectionUtils.getClassName(target
							.getClass()), rex);
				}
				transformedResult = target;
			} catch (Exception ex) {
				logger.warn(decodedStrings[5] + CollectionUtils.describeArray(objectDataTransformer.getObjectStateGetterMethods()) + decodedStrings[3] + ReflectionUtils.getClassName(target
						.getClass()), ex);
				transformedResult = target;
			}
		} else {
			transformedResult = target;
		}
		return transformedResult;
	}

	/**
	 * Checks if an object is a pojo definition
	 *
	 * @param pojoDefinition   POJO definition to check
	 * @param executionContext The execution context
	 * @return True if object matches specified pojo definition
	 */
	public static boolean matchesPojoDefinition(POJOMethodDefinition pojoDefinition, MethodExecutionEnvironment executionContext) {
		return matchesPojoDefinitionFull(pojoDefinition, executionContext.getInvokedObject(), executionContext.getClassName(), executionContext.getMethodName(), executionContext.getParamValues(), executionContext
										 .getThrownException(), executionContext.getReturnValue());
	}

	/**
	 * Checks if an object is a pojo definition
	 *
	 * @param pojoDefinition POJO definition to check
	 * @param dC             Dynamic class that we want to check for existence of the specified pojo definition.
	 * @param className      name of the class
	 * @param methodName     name of the method
	 * @param params         parameters of the method invoked
	 * @return True if object matches specified pojo definition
	 */
	public static boolean matchesPojoDefinitionBasic(POJOMethodDefinition pojoDefinition, Object dC, String className, String methodName, Object[] params) {
		return matchesPojoDefinitionFull(pojoDefinition, dC, className, methodName, params, null, null);
	}

	/**
	 * Checks if an object is a pojo definition
	 *
	 * @param pojoDefinition POJO definition to check
	 * @param dC             Dynamic class that we want to check for existence of the specified pojo definition.
	 * @param className      name of the class
	 * @param methodName     name of the method
	 * @param params         parameters of the method invoked
	 * @param thrownEx       exception
	 * @return True if object matches specified pojo definition
	 */
	public static boolean matchesPojoDefinitionFull(POJOMethodDefinition pojoDefinition, Object dC, String className, String methodName, Object[] params, Throwable thrownEx, Object returnValue) {
		/* For every configured method invocation condition, check
		 * if it matches. if it matches, then keep on looping.
		 * If it does not match, then return false. */
		return matchesConditions(pojoDefinition.getMatchConditions(), dC, className, methodName, params, thrownEx, returnValue);
	}

	/**
	 * Checks if a context matches a list of activities.
	 *
	 * @param activities       Activity Entries to check.
	 * @param dC               Centric POJO
	 * @param className        Class for environent
	 * @param methodName       Method for environment
	 * @param params           Params for environment
	 * @param thrownEx         Exception for environment
	 * @param obj              Return value for dC. Can be null.
	 *
	 * @return Returns true if all activities match. False otherwise.
	 */
	public static boolean matchesActivities(ActivityEntry[] activities,
											Object dC, String className, String methodName, Object[] params, Throwable thrownEx, Object obj) {
		
		if (null == activities) {
			return true;
		}

		for (int i = 0; i < activities.length; i++) {
			ActivityEntry activity = activities[i];
			Object gathered = gatherObject(dC, className, methodName, params, obj, activity.getGathererConfig());

			if (null != gathered) {
				if (!matchesActivity(activity, gathered, false)) {
					return false;
				}
			} else {
				return false;
			}
		}

		return true;
	}

	/**
	 * Check if a gathered object matches a matches activity.
	 *
	 * @param activity   ActivityEntry to match against.
	 * @param gathered   Object to verify.
	 * @param matchClass If true, then simpleClassName is used for a simple name matching. Otherwise it is ignored.
	 * @return True if activity matched
	 */
	private static boolean matchesActivity(ActivityEntry activity, Object gathered, boolean matchClass) {
		try {
			if (POJOMatchType.IMPLEMENTS_INTERFACE.equals(activity.getMatchType())) {
				return ReflectionUtils.implementsInterface(gathered.getClass(), activity.getMatchValue());
			} else if (POJOMatchType.MATCHES_CLASS.equals(activity.getMatchType())) {
				if (matchClass) {
					// If a match class is specified, then look at the simple class name.
					return activity.getMatchValue().equals(ReflectionUtils.getSimpleClassName(gathered.getClass()));
				}
				return ReflectionUtils.matchesClass(activity.getMatchValue(), gathered);
			} else if (POJOMatchType.INHERITS_FROM_CLASS.equals(activity.getMatchType())) {
				return ReflectionUtils.inheritsFrom(gathered.getClass(), activity.getMatchValue());
			} else if (POJOMatchType.HAS_CLASS_ANNOTATION.equals(activity.getMatchType())) {
				return ReflectionUtils.hasClassAnnotation(gathered.getClass(), activity.getMatchValue());
			}
		} catch (Exception ex) {
			// An exception occurred while trying to look at the class.
			logger.error(decodedStrings[26] + activity + decodedStrings[25] + gathered + decodedStrings[27], ex);
		}

		return false;
	}

	/**
	 * Checks if all the match conditions match. Returns false if at least one condition does not match.
	 *
	 * @param matchCondition   Array of MethodInvocationDataMatchCondition to check.
	 * @param dC               Centric POJO
	 * @param className        Class for environent
	 * @param methodName       Method for environment
	 * @param params           Params for environment
	 * @param thrownEx         Exception for environment
	 * @param obj              Return value for dC. Can be null.
	 * @return True if all match conditions are matched, else false.
	 */
	public static boolean matchesConditions(MethodInvocationDataMatchCondition[] matchCondition, Object dC, String className, String methodName, Object[] params, Throwable thrownEx, Object obj) {
		if (matchCondition == null) {
			return true;
		}

		/* For every configured method invocation condition, check if it matches.
		 * if it matches, then keep on looping.
		 * If it does not match, then return false. */
		String returnString;

		boolean debug = logger.isDebugEnabled();

		ClassDescriber describer = new ClassDescriber();

		for (MethodInvocationDataMatchCondition methodCallCheck : matchCondition) {

			// Verify condition.
			StringMatch stringMatch = methodCallCheck.getMatch();
			MethodInvocationDataGathererConfig gathererConfig = methodCallCheck.getMethodDataGathererConfig();

			describer.setSuccess(true);
			returnString = getInvocationStringReflect(dC, className, methodName, params, obj, gathererConfig, describer);

			if (debug) {
				logger.debug(decodedStrings[9] + returnString + decodedStrings[8] + stringMatch + "");
			}

			if (!describer.isSuccess()) {
				return false;
			}

			if (stringMatch.matchString(returnString) == false) {
				return false;
			}
		}

		return true;

	}

	public static boolean matchesActivitiesByName(ActivityEntry[] methodActivities,
										   Object dC, String className, String methodName, Object[] params, Throwable thrownEx, Object obj) {
		if (null == methodActivities) {
			return true;
		}

		// check if any of the activities don't match.
		for (int i = 0; i < methodActivities.length; i++) {
			ActivityEntry activity = methodActivities[i];
			Object gathered = gatherObject(dC, className, methodName, params, obj, activity.getGathererConfig());

			if (null != gathered) {
				if (!matchesActivity(activity, gathered, true)) {
					return false;
				}
			} else {
				return false;
			}
		}

		return true;
	}

	/**
	 * Loads classes based on the specified names.
	 *
	 * Throws ClassResolutionException if a name is not supported.
	 *
	 * @param classNames names of classes to load
	 * @return Class objects specified by the classNames. Returns null if no names are given.
	 */
	public static Class[] loadClasses(String[] classNames) {
		if (null == classNames || classNames.length <= 0) {
			return null;
		}

		Class[] targetClasses = new Class[classNames.length];
		for (int i = 0; i < classNames.length; i++) {
			String className = classNames[i];
			Class target = loadClass(className);

			targetClasses[i] = target;
		}

		return targetClasses;
	}

	/**
	 * Load class based on name.
	 *
	 * @param className Name of class to load
	 * @return Class object specified by the className. Returns null if the name is null or empty.
	 */
	private static Class loadClass(String className) {
		Class target = null;

		if (null == className || StringUtils.isNullOrEmpty(className) || StringUtils.isSame(className, decodedStrings[39])) {
			target = null;
		} else if (StringUtils.isSame(className, decodedStrings[34]) || StringUtils.isSame(className, decodedStrings[37])) {
			target = String.class;
		} else if (StringUtils.isSame(className, decodedStrings[32]) || StringUtils.isSame(className, decodedStrings[30])) {
			target = Serializable.class;
		} else if (StringUtils.isSame(className, decodedStrings[28]) || StringUtils.isSame(className, decodedStrings[35])) {
			target = Integer.class;
		} else if (StringUtils.isSame(className, decodedStrings[33]) || StringUtils.isSame(className, decodedStrings[31])) {
			target = Object.class;
		} else if (StringUtils.isSame(className, decodedStrings[36]) || StringUtils.isSame(className, decodedStrings[38]) || StringUtils.isSame(className, decodedStrings[41]) || StringUtils
				.isSame(className, decodedStrings[40])) {
			target = String[].class;
		} else {
			// Currently not supporting anything else.
			throw new ClassResolutionException(decodedStrings[29] + className);
		}

		return target;
	}

}
