package com.zalrozo.airbnk_guest.baseUtils;

/**
 * Receives the outcome of an ApiClient request. tag is the tag set on the request (it may be
 * null when none was set).
 */
public interface NetworkHandlerContract {

    /**
     * A reply with code 200. totalPages is the page count of a paged reply, 1 otherwise.
     */
    void networkCodeSuccessDealWithModel(Object responseObject, String tag, int totalPages);

    /**
     * Any other server code, or a transport failure.
     */
    void networkCodeFailureDealWithMsg(int code, String message, String tag);

    /**
     * The token was refused: the user must log in again.
     */
    void networkCodeLoginInvalid(String tag);

    /**
     * The app version is no longer accepted by the server.
     */
    void networkCodeVersionInvalid(String tag);

    void netWorkCodeHaveNewsDealWith(String message, String tag);

    void networkCodeCacheWithResponseObject(Object responseObject, String tag);
}
