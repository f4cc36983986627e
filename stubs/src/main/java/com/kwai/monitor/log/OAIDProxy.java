// Stand-in for Kwai Turbo's OAID source (com.kwai.monitor.log, not served): the app answers the
// device's OAID when the SDK asks.
package com.kwai.monitor.log;

public interface OAIDProxy {
    String getOAID();
}
