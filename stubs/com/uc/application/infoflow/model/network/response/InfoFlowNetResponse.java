package com.uc.application.infoflow.model.network.response;

/** Stand-in for the UC infoflow news SDK, which no registry serves: a successful response's parsed body and the
 * caller's extra object. */
public class InfoFlowNetResponse<T> {
    private T result;
    private Object extra;

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }

    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }
}
