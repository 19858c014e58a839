package com.byazt.meta;

/** Stand-in for the CSJ (Pangle) ad SDK's bridge annotation, which no registry serves: marks a class with the
 * API ids it answers to. */
public @interface ApiIds {
    int[] ids();
}
