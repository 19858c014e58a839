package com.lu.news.entity;

/**
 * Base of the items that an edit list (channel manager) shows.
 */
public class EditEntity {
}
