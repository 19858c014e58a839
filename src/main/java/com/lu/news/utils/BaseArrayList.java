/*
 * Wraps an ArrayList so that adding, inserting, removing, replacing, reading, searching, clearing
 * and sorting all take place inside a synchronized block on one private lock object. Null elements
 * are dropped by add, insert and modify. Failed lookups return null, false or -1, and most methods
 * catch exceptions from the underlying list and print them instead of passing them on. The backing
 * list is created by the constructor through initList, and add, addAll and sort call initList
 * again before they use it.
 */
package com.lu.news.utils;

import android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;

/**
 * 本类提供了基础List的操作，并且增加多线程相关的保护
 */

public class BaseArrayList<E> implements Serializable{
    private final String TAG = getClass().getSimpleName();

    private static final long serialVersionUID = 1995529499094881523L;
    /**
     * A zero-length array used only as the monitor for every synchronized block; because the field
     * is final, all threads lock on the same instance.
     */
    private final Object mLock = new Object[0];

    private ArrayList<E> baseArrayList;

    public BaseArrayList(){
        initList();
    }

    /**
     * Creates the backing list only when it is null, so repeated calls keep existing elements.
     */
    private void initList(){
        if(baseArrayList == null){
            baseArrayList = new ArrayList<E>();
        }
    }

    /**
     * A null element is ignored silently, so this path never stores null.
     */
    public void add(E object){
        if(object != null) {
            synchronized (mLock) {
                initList();
                try{
                    baseArrayList.add(object);
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        }
    }

    public void remove(Object object){
        synchronized (mLock) {
            if(baseArrayList!=null) {
                try{
                    baseArrayList.remove(object);
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Only an index below size() is removed, and a larger index does nothing; a negative index
     * reaches ArrayList.remove, whose exception is caught and printed.
     */
    public void remove(int index){
        synchronized (mLock) {
            if(size() > index) {
                try{
                    baseArrayList.remove(index);
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Replaces in place by removing and then re-adding at the same index, so on [a, b, c]
     * modify(1, x) gives [a, x, c]. An index at or past size logs an error, while a null element
     * is ignored without logging.
     */
    public void modify(int index, E object){
        if(size() > index){
            if(object != null) {
                synchronized (mLock) {
                    try{
                        baseArrayList.remove(index);
                        baseArrayList.add(index, object);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        }else{
            Log.e(TAG, "modify IndexOutOfBoundsException");
        }
    }

    public void insert(int index, E object){
        if(object != null) {
            synchronized (mLock) {
                try{
                    baseArrayList.add(index, object);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }

    public void addAll(Collection<? extends E> collection ){
        if(collection != null) {
            synchronized (mLock) {
                initList();
                baseArrayList.addAll(collection);
            }
        }
    }

    /**
     * Returns null when the index is not below size(); a negative index makes ArrayList.get throw,
     * which is caught and also yields null.
     */
    public E get(int index){
        synchronized (mLock){
            if(size() > index) {
                try{
                    return baseArrayList.get(index);
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
            return null;
        }
    }

    /**
     * Returns 0 whenever the backing list is null.
     */
    public int size(){
        if(baseArrayList != null)
            return baseArrayList.size();
        return 0;
    }

    public void clear() {
        synchronized (mLock) {
            if (baseArrayList != null) {
                try {
                    baseArrayList.clear();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }

    public boolean contains(E obj) {
        synchronized (mLock) {
            if (baseArrayList != null) {
                try {
                    return baseArrayList.contains(obj);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            return false;
        }
    }

    public int indexOf(E obj) {
        synchronized (mLock) {
            if (baseArrayList != null) {
                try {
                    return baseArrayList.indexOf(obj);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            return -1;
        }
    }

    /**
     * Varargs overload; calling it with no arguments passes an empty array and adds nothing.
     */
    public void addAll(E ... items){
        if(items != null){
            synchronized (mLock) {
                initList();
                Collections.addAll(baseArrayList, items);
            }
        }
    }

    /**
     * Sorts the backing list in place; a null comparator is ignored instead of falling back to
     * natural order.
     */
    public void sort(Comparator<? super E> comparator){
        if(comparator != null){
            synchronized (mLock) {
                initList();
                Collections.sort(baseArrayList, comparator);
            }
        }
    }

    /**
     * Returns the same list instance that this wrapper mutates, so it reflects later adds and
     * removes.
     */
    public ArrayList<E> getBaseArrayList(){
        return baseArrayList;
    }

}
