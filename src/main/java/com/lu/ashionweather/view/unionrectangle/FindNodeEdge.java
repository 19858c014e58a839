/*
 * Turns a grid of dress cells into a grid of corner nodes, then traces a path of corner points
 * along the border of each dress type's area. covert gives every cell's type to its four corners,
 * so corners where types meet hold several types. findEdges scans corners in row-major order. For
 * each type not yet seen, it walks one path from the first corner holding that type, stepping only
 * onto unvisited corners on that type's border. A single Visitor, keyed by node and type, is
 * shared across all walks.
 */
package com.lu.ashionweather.view.unionrectangle;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class FindNodeEdge {

    /**
     * Neighbour offsets in the order right, down, left, up; the walk tries them in this order.
     */
    private int[] dr = new int[]{0, 1, 0, -1};
    private int[] dc = new int[]{1, 0, -1, 0};

    /**
     * @return element of returned list save many edges of different regions.
     * the element of this list has one edge of region, it is a serials of point.
     * the point is saved by element of int[2].  int[2] ==> {pointRow, pointCol}
     */
    public List<List<int[]>> findEdges(Node[][] nodes) {
        // Types already traced, so each type gets one edge list, started at the first corner in
        // scan order that holds it.
        HashSet<Integer> visited = new HashSet<>();
        Visitor visitor = new Visitor();

        List<List<int[]>> result = new ArrayList<>();

        for (int row = 0; row < nodes.length; row++) {
            for (int col = 0; col < nodes[0].length; col++) {
                for (Integer color : nodes[row][col].get()) {
                    if (color == DressType.DRESS_TYPE_NONE || visited.contains(color)) {
                        continue;
                    }

                    visited.add(color);
                    List<int[]> edge = new ArrayList<>();
                    findEdges(row, col, color,
                            nodes.length, nodes[0].length,
                            visitor, nodes, edge);

                    result.add(edge);
                }
            }
        }
        return result;
    }

    public void findEdges(int row, int col, int color,
                          int rowCount, int colCount,
                          Visitor visitor, Node[][] nodes, List<int[]> edges) {

        if (row < 0 || col < 0 || row >= rowCount || col >= colCount) {
            return;
        }
        // Stops on a corner already walked for this type, or on one that does not hold the type.
        if (visitor.contains(nodes[row][col], color) || nodes[row][col].contain(color) == false) {
            return;
        }

        visitor.addRecord(nodes[row][col], color);
        edges.add(new int[]{row, col});

        // find a edges position, and this position neighbour position;
        for (int i = 0; i < 4; i++) {
            int neighbourRow = dr[i] + row;
            int neighbourCol = dc[i] + col;

            if (neighbourRow < 0 || neighbourRow >= rowCount ||
                    neighbourCol >= colCount || neighbourCol < 0) {
                continue;
            }
            if (nodes[neighbourRow][neighbourCol].contain(color) && !visitor.contains(nodes[neighbourRow][neighbourCol], color)) {
                // Follows only the first qualifying neighbour and then returns, so the result is
                // one path rather than a flood fill; the walk ends where no unvisited border
                // neighbour remains.
                if (edge(neighbourRow, neighbourCol, color, nodes)) {
                    findEdges(neighbourRow, neighbourCol, color, rowCount, colCount, visitor, nodes, edges);
                    return;
                }
            }
        }
        return;
    }

    private boolean edge(int row, int col, int color, Node[][] nodes) {
        int rowCount = nodes.length;
        int colCount = nodes[0].length;

        // Corners on the grid's outer rim always count as border, which also keeps the neighbour
        // lookups below inside the array.
        if (row == 0 || col == 0 || row == (rowCount - 1) || col == (colCount - 1)) {
            return true;
        } else if (nodes[row][col].size() > 1) { // node has two or more colors
            return true;
        } else {
            for (int i = 0; i < 4; i++) {
                int neighbourRow = row + dr[i];
                int neighbourCol = col + dc[i];

                if (nodes[neighbourRow][neighbourCol].contain(color) == false) {
                    return true;
                }
            }
        }

        return false;
    }

    public Node[][] covert(DressBean[][] dresses) {
        int rowCount = dresses.length;
        int colCount = dresses[0].length;

        // Corners are stored, so there is one more row and column than there are cells; 2 by 3
        // cells give 3 by 4 corners, and corner (1,1) collects the types of all four cells around
        // it.
        Node[][] result = new Node[rowCount + 1][colCount + 1];
        for (int row = 0; row < rowCount; row++) {
            for (int col = 0; col < colCount; col++) {
                fillNode(row, col, dresses, result);
            }
        }
        return result;
    }

    /**
     * Adds the cell's type to its top-left, top-right, bottom-left and bottom-right corners.
     */
    public void fillNode(int row, int col, DressBean[][] dresses, Node[][] nodes) {
        int dressType = dresses[row][col].dressType;

        fillNode(row, col, dressType, nodes);
        fillNode(row, col + 1, dressType, nodes);
        fillNode(row + 1, col, dressType, nodes);
        fillNode(row + 1, col + 1, dressType, nodes);
    }

    public void fillNode(int row, int col, int dressType, Node[][] nodes) {
        if (nodes[row][col] == null) {
            nodes[row][col] = new Node();
        }
        nodes[row][col].add(dressType);
    }
}
