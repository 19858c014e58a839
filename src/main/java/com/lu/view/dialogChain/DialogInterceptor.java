/*
 * One link of DialogChain. intercept receives the chain so the link can continue it with process.
 */
package com.lu.view.dialogChain;

/**
 * 责任链上的拦截器
 */
public interface DialogInterceptor {

    void intercept(DialogChain chain);
}
