/*
 * Runtime-retained method annotation holding a response-body format string, offering XML and JSON
 * constants and an empty default.
 */
package com.lu.rxdownload.function;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记响应body的方式
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ResponseFormat {
    String XML = "xml";
    String JSON = "json";

    String value() default "";
}
