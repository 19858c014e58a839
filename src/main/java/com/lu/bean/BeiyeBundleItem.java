/*
 * Mutable holder of one bundle string and its int id; the no-arg constructor leaves bundle null
 * and id 0.
 */
package com.lu.bean;

public class BeiyeBundleItem {

 private String bundle;
 private int id;

 public BeiyeBundleItem() {
 }

 public String getBundle() {
  return bundle;
 }

 public int getId() {
  return id;
 }

 public void setBundle(String bundle) {
  this.bundle = bundle;
 }

 public void setId(int id) {
  this.id = id;
 }

 public BeiyeBundleItem(String bundle, int id) {
  this.bundle = bundle;
  this.id = id;
 }
}
