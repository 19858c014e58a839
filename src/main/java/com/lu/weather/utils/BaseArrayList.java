/*
 * Wraps an ArrayList so that each operation catches any exception, prints its stack trace and
 * returns a neutral value instead of throwing: null from get and set, 0 from size, false from
 * contains and -1 from indexOf. Most methods re-create the backing list when the field is null
 * before using it. The class is Serializable, which for serialization to succeed also requires its
 * elements to be serializable.
 */
package com.lu.weather.utils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 
 * @Doc 对 ArrayList 的封装,操作出错时打印异常并返回默认值
 * @param <E>
 */
public class BaseArrayList<E> implements Serializable {

	private static final long serialVersionUID = 1995529499094881523L;
	/**
	 * Package-private and not final, so code in the same package can replace or null it; the null
	 * checks in the methods below cover that case.
	 */
	ArrayList<E> baseArrayList;

	public BaseArrayList() {
		super();
		baseArrayList = new ArrayList<E>();
	}
	/**
	 * @param position
	 * @return
	 * @Doc 获取元素,出错时返回 null
	 */
	public E get(int position) {
		// Does not re-create a null list. An out-of-range index, such as get(0) on an empty list,
		// is caught and returns null, so callers cannot tell a missing element from a stored null.
		E object = null;
		try {
			object = baseArrayList.get(position);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return object;
	}
	
	/**
	 * @param object
	 * @Doc 添加元素
	 */
	public void add(E object) {
		try {
			if (baseArrayList == null) {
				baseArrayList = new ArrayList<E>();
			}
			baseArrayList.add(object);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * @return
	 * @Doc 获取大小
	 */
	public int size() {
		int size = 0;
		try {
			if (baseArrayList == null) {
				baseArrayList = new ArrayList<E>();
			}
			size = baseArrayList.size();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return size;
	}

	/**
	 * @param object
	 * @Doc 是否包含在内
	 */
	public boolean contains(E object) {
		boolean isContain = false;
		try {
			if (baseArrayList == null) {
				baseArrayList = new ArrayList<E>();
			}
			isContain = baseArrayList.contains(object);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isContain;
	}

	/**
	 * @param position
	 * @Doc 移除元素
	 */
	public void remove(int position) {
		try {
			if (baseArrayList == null) {
				baseArrayList = new ArrayList<E>();
			}
			// An out-of-range position is caught and leaves the list unchanged.
			baseArrayList.remove(position);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * @param object
	 * @return
	 * @Doc 获取index
	 */
	public int indexOf(E object) {
		int indexOf = -1;
		try {
			if (baseArrayList == null) {
				baseArrayList = new ArrayList<E>();
			}
			indexOf = baseArrayList.indexOf(object);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return indexOf;
	}

	/**
	 * @param index
	 * @param object
	 * @Doc 替换某个位子
	 */
	public E set(int index, E object) {
		E temp = null;
		try {
			if (baseArrayList == null) {
				baseArrayList = new ArrayList<E>();
			}
			// Returns the element previously at index, or null when index is out of range.
			temp = baseArrayList.set(index, object);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return temp;
	}

	/**
	 * @return
	 * @Doc 获取全部数据
	 */
	public ArrayList<E> getArrayList() {
		// Returns the backing list itself, so changes made through it show up in this wrapper; it
		// can be null if the field was cleared and no re-creating method has run since.
		return baseArrayList;
	}

}
