// Stand-in for the InMobi SDK: the callback told when SDK initialisation ends (error null on success).
package com.inmobi.sdk;

public interface SdkInitializationListener {
    void onInitializationComplete(Error error);
}
