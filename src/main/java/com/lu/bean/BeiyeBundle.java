/*
 * Mutable holder pairing a version string with a list of BeiyeBundleItem entries, with plain
 * getters and setters and no validation.
 */
package com.lu.bean;

import java.util.List;

public class BeiyeBundle {

 private String version;

 private List<BeiyeBundleItem> bundle_list;

 public List<BeiyeBundleItem> getBundle_list() {
  return bundle_list;
 }

 public String getVersion() {
  return version;
 }

 public void setBundle_list(List<BeiyeBundleItem> bundle_list) {
  this.bundle_list = bundle_list;
 }

 public void setVersion(String version) {
  this.version = version;
 }
}
