package com.dianping.networklog;

/**
 * Interface definition for logging callbacks.
 */
public interface LogListener {
    /**
     * Called whenever the logging flag was turned.
     *
     * @param enabled true when it's being enabled
     */
    void onEnabled(boolean enabled);

    /**
     * Called when a new regular message was added.
     *
     * @param message a text message
     */
    void onMessage(String message);

    /**
     * Called when a new record message was added.
     *
     * @param type the record type
     * @param name the record name
     * @param content the record content
     * @param startTime the record start timestamp
     * @param endTime the record end timestamp
     * @param size the size of items in this record
     * @param retryable whether or not to retry
     * @param from who is in charge of the record
     */
    void onRecord(int type, String name, long startTime, long endTime, String content, long size, boolean retryable,
            String from);

    /**
     * Called when a new event message was added.
     *
     * @param rawMessage the event message
     */
    void onEvent(ProtoWrapper rawMessage);

    /**
     * Called to notify network status change.
     *
     * @param status the new status
     */
    void onStatus(int status);

    /**
     * Called to notify server time change.
     *
     * @param time server time
     */
    void onTime(long time);

    /**
     * Called to notify flushment.
     */
    void flush();

    /**
     * Called to retrieve a session id.
     *
     * @return the id for this session
     */
    String getSessionId();

    /**
     * Called to wrap a request message.
     *
     * @param hostname host name
     * @param urlPath url path
     * @param httpMethod http method
     * @param httpCode http response code
     * @param responseSize response size in bytes
     */
    void onRequest(String hostname, String urlPath, int httpMethod, String httpCode, int responseSize);
}
