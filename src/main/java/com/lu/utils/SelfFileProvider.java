/*
 * Subclasses the AndroidX FileProvider, adding no behavior of its own.
 */
package com.lu.utils;

import androidx.core.content.FileProvider;

public class SelfFileProvider extends FileProvider {

	public SelfFileProvider() {
		super();
	}

}
