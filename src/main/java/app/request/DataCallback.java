/*
 * XiMaClient passes a parsed response to success, error text to fail.
 */
package app.request;

public interface DataCallback<T> {

    void success(T data);

    void fail(String msg);
}
