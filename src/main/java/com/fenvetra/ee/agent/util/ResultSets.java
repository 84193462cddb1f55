/*
 * Tests whether an object is a JDBC ResultSet; null gives false.
 */
package com.fenvetra.ee.agent.util;

import java.sql.ResultSet;

public class ResultSets
{

	public static boolean isResultSet(Object obj)
	{
		return obj instanceof ResultSet;
	}

}
