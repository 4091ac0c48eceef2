/*
 * Declares the login and logout server calls; login returns the server's JSON reply, and both can
 * fail with network, parse or operation errors.
 */
package com.caltania.guard.server.module;

import android.content.Context;

import com.caltania.guard.server.exception.OperationFailedException;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public interface IMugeServerStub {

	JSONObject login(String name, String pass, Context context) throws JSONException, OperationFailedException, IOException;

	Boolean loginOut() throws JSONException, OperationFailedException, IOException;
}
