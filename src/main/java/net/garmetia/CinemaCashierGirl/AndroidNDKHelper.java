/*
 * Carries calls between Java and the game's native code as JSON text. Outgoing calls go to the
 * native CPPNativeCallHandler, and incoming ones run a method of the object given to
 * SetNDKReciever on the main thread. Until SetNDKReciever has run, incoming messages fail and are
 * only logged.
 */
package net.garmetia.CinemaCashierGirl;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bridge to the game's C++ code in JSON {"calling_method_name", "calling_method_params"}; a message
 * from native runs the receiver's public method of that name on the UI thread.
 */
public class AndroidNDKHelper {

    private static Object reciever;

    private static native void CPPNativeCallHandler(String json);

    public static void SetNDKReciever(Object ndkReciever) {
        reciever = ndkReciever;
    }

    public static void SendMessageWithParameters(String methodName, JSONObject params) {
        JSONObject message = new JSONObject();
        try {
            message.put("calling_method_name", methodName);
            // With null params the key is left out rather than written as null.
            message.put("calling_method_params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CPPNativeCallHandler(message.toString());
    }

    public static void RecieveCppMessage(String json) {
        try {
            JSONObject message = new JSONObject(json);
            final NDKMessage ndkMessage = new NDKMessage();
            ndkMessage.methodParams = message.optJSONObject("calling_method_params");
            // Only a public method taking exactly one JSONObject matches; an unknown or missing
            // name throws here and the message is dropped.
            ndkMessage.methodToCall = reciever.getClass()
                    .getMethod(message.getString("calling_method_name"), JSONObject.class);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    try {
                        // A failure here is only printed, and nothing goes back to native.
                        ndkMessage.methodToCall.invoke(reciever, ndkMessage.methodParams);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            Log.d("AndroidNDKHelper", "Dropped " + json + ": " + e);
        }
    }
}
