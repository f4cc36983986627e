/*
 * Logging sink with plain and tagged variants at debug and error level.
 */
package com.zalvaza.sdk.image;

public interface ImageLogger {

    void debug(String text);

    void debugWithTag(String tag, String text);

    void error(String text);

    void errorWithTag(String tag, String text);

}
