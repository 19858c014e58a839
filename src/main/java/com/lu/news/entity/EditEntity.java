package com.lu.news.entity;

import java.io.Serializable;

/**
 * Base of the items that an edit list (channel manager) shows; they travel in Bundles.
 */
public class EditEntity implements Serializable {
}
