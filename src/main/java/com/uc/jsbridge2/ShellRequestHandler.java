package com.uc.jsbridge2;

public interface ShellRequestHandler {
    /**
     * Submit request to shell
     *
     * @param request 请求内容
     * @return String result
     */
    String startRequest(String request);

    /**
     * Submit request to shell
     *
     * @param request 请求内容
     * @param args    请求参数
     * @return String result
     */
    String startRequest(String request, String[] args);

    /**
     * Set Java Script request listener
     *
     * @param requestListener a listener object to be set
     */
    void setListener(JsRequestListener requestListener);

}
