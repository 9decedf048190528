package net.garmetia.CinemaCashierGirl;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Stand-in for the game's C++ side under Robolectric: prints and keeps each message to native. */
@Implements(AndroidNDKHelper.class)
public class ShadowAndroidNDKHelper {

    /**
     * Never cleared here; NDKRecieverTest empties it in start().
     */
    public static final List<String> messages = new ArrayList<>();

    @Implementation
    protected static void CPPNativeCallHandler(String json) {
        System.out.println("to native: " + json);
        messages.add(json);
    }
}
