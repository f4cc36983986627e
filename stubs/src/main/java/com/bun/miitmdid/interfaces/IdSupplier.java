/*
 * Stand-in for the MSA OAID SDK (com.bun.miitmdid), which is not served: the device's
 * identifiers as handed to IIdentifierListener.
 */
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOAID();
}
