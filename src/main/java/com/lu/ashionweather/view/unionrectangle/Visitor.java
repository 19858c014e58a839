/*
 * Records which dress types have been walked at each node, so FindNodeEdge visits a node at most
 * once per type. Lookups rely on Node's equality and hash.
 */
package com.lu.ashionweather.view.unionrectangle;

import java.util.HashMap;
import java.util.HashSet;

public class Visitor {

    private HashMap<Node, HashSet<Integer>> records;

    public Visitor() {
        records = new HashMap<>();
    }

    public void addRecord(Node node, int color) {
        if (records.containsKey(node) == false) {
            records.put(node, new HashSet<Integer>());
        }

        records.get(node).add(color);
    }

    public boolean contains(Node node, int color) {
        if (records.containsKey(node) == false) {
            return false;
        }

        return records.get(node).contains(color);
    }
}
