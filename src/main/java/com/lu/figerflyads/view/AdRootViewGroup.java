/*
 * Declares an empty class with no fields or methods.
 */
package com.lu.figerflyads.view;

public class AdRootViewGroup {

}
