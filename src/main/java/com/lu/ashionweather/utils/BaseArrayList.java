/*
 * Serializable wrapper around a public ArrayList in which nearly every method first re-creates the
 * list if the field has been set to null, then delegates, catching any exception, printing its
 * stack trace and returning a neutral value (false, -1, 0 or null) instead of throwing. The public
 * field and getArrayList hand out the live list itself and bypass these guards.
 */
package com.lu.ashionweather.utils;

import java.io.Serializable;
import java.util.ArrayList;

public class BaseArrayList<E> implements Serializable {

    /**
     * Fixed so that serialized instances keep matching while the class shape stays the same.
     */
    private static final long serialVersionUID = 1995529499094881523L;
    public ArrayList<E> baseArrayList = new ArrayList<E>();

    public void add(E element){
		try{
			if (baseArrayList == null) {
	            baseArrayList = new java.util.ArrayList<>();
	        }
	        baseArrayList.add(element);
		}catch(Exception e){
			e.printStackTrace();
		}
    }
    
    /**
     * A null collection makes ArrayList.addAll throw, which is caught and printed, leaving the
     * list unchanged.
     */
    public void addAll(ArrayList<E> collection){
		try{
			if (baseArrayList == null) {
	            baseArrayList = new java.util.ArrayList<>();
	        }
	        baseArrayList.addAll(collection);
		}catch(Exception e){
			e.printStackTrace();
		}
    }
    
    public void clear(){
		try{
			if (baseArrayList == null) {
	            baseArrayList = new java.util.ArrayList<>();
	        }
	        baseArrayList.clear();
		}catch(Exception e){
			e.printStackTrace();
		}
    }
    
    public boolean contains(E element){
		try{
			if (baseArrayList == null) {
	            baseArrayList = new java.util.ArrayList<>();
	        }
	        return baseArrayList.contains(element);
		}catch(Exception e){
			e.printStackTrace();
		}
		return false;
    }
    
    /**
     * Unlike the other methods, get never re-creates a null list; an index at or beyond size
     * returns null, and a negative index throws inside the try, so it also returns null after a
     * printed trace.
     */
    public E get(int index){
		try{
			if (baseArrayList != null && baseArrayList.size() > index) {
	            return baseArrayList.get(index);
	        }
		}catch(Exception e){
			e.printStackTrace();
		}
		return null;
    }
    
    /**
     * Returns the live list, not a copy, and it can be null if the field was nulled and no
     * re-creating method has run since.
     */
    public ArrayList<E> getArrayList() {
		return baseArrayList;
    }
    
    public int indexOf(E object){
		try{
			if (baseArrayList == null) {
	            baseArrayList = new java.util.ArrayList<>();
	        }
	        return baseArrayList.indexOf(object);
		}catch(Exception e){
			e.printStackTrace();
		}
		return -1;
    }
    
    /**
     * An out-of-range index throws IndexOutOfBoundsException, which is caught, so the call
     * silently removes nothing.
     */
    public void remove(int index){
		try{
			if (baseArrayList == null) {
	            baseArrayList = new java.util.ArrayList<>();
	        }
	        baseArrayList.remove(index);
		}catch(Exception e){
			e.printStackTrace();
		}
    }
    
    /**
     * Returns the element previously at index, or null on failure; a stored null element looks the
     * same as a failure.
     */
    public E set(int index, E element){
		try{
			if (baseArrayList == null) {
	            baseArrayList = new java.util.ArrayList<>();
	        }
	        return baseArrayList.set(index, element);
		}catch(Exception e){
			e.printStackTrace();
		}
		return null;
    }
    
    public int size(){
		try{
			if (baseArrayList == null) {
	            baseArrayList = new java.util.ArrayList<>();
	        }
	        return baseArrayList.size();
		}catch(Exception e){
			e.printStackTrace();
		}
		return 0;
    }

    public void add(int index, E element) {
		try{
			if (baseArrayList == null) {
	            baseArrayList = new java.util.ArrayList<>();
	        }
	        baseArrayList.add(index, element);
		}catch(Exception e){
			e.printStackTrace();
		}
    }
    
    
}
