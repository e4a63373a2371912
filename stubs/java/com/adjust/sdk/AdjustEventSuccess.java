/*
 * Stand-in for the Adjust SDK (not served by Maven Central): the server's answer to a tracked
 * event.
 */
package com.adjust.sdk;

public class AdjustEventSuccess {
    public String message;
    public String timestamp;
    public String adid;
    public String eventToken;
}
