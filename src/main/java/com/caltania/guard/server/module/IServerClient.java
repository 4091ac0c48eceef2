/*
 * Declares one POST call that sends a parameter map to a URL, returns the parsed JSON reply, and
 * can require a stored login first.
 */
package com.caltania.guard.server.module;

import com.caltania.guard.server.exception.OperationFailedException;

import java.io.IOException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public interface IServerClient {

	JSONObject postRequest(String url, Map<String, Object> params,boolean needLogin)
			throws IOException, JSONException, OperationFailedException;

}
