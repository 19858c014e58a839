package com.byazt.meta;

/** Stand-in for the CSJ (Pangle) ad SDK bridge, which no registry serves. */
public class ApiIds {
}
