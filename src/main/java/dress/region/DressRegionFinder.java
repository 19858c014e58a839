/*
 * Turns a grid of dress beans into a grid of vertices and traces an outline for each nonzero dress
 * type. buildCells stamps each bean's dressType on the four corner vertices of its cell.
 * findRegions then starts one trace per color at the first vertex holding it, in row-major order.
 * traceRegion walks from there along border vertices, appending [row, col] pairs. One
 * CellColorMap, shared across a findRegions call, marks the visited vertex–color pairs, and
 * isBorderCell decides which neighbours the walk may step to.
 */
package dress.region;

import com.lu.ashionweather.view.unionrectangle.DressBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class DressRegionFinder {
    public int[] dRow; //向右，向下，向左，向上
    public int[] dCol;

    public DressRegionFinder() {
        dRow = new int[]{0, 1, 0, -1};
        dCol = new int[]{1, 0, -1, 0};
    }

    /**
     * The vertex grid is one larger than beans in each direction because the bean at (i, j) owns
     * corners (i, j) through (i+1, j+1). Neighbouring beans share corners, so a vertex between
     * different types collects several colors. beans needs at least one row, since the width is
     * read from beans[0].
     */
    public GridCell[][] buildCells(DressBean[][] beans) {
        int row = beans.length;
        int col = beans[0].length;
        GridCell[][] heads = new GridCell[row + 1][col + 1];
        for (int i = 0; i < row; i++) {
            for (int j = 0; j < col; j++) {
                addDressCells(i, j, beans, heads);
            }
        }
        return heads;
    }

    //判断该位置是否为该颜色区域的边界
    public final boolean isBorderCell(int row, int col, int color, GridCell[][] heads) {
        int hrow = heads.length;
        int hcol = heads[0].length;

        //头尾，认为是边界
        if (row == 0 || col == 0 || row == hrow - 1 || col == hcol - 1) {
            return true;
        }
        //多种颜色，认为是边界
        if (heads[row][col].colorCount() > 1) return true;

        // The frame check above keeps all four neighbour lookups inside heads.
        for (int i = 0; i < 4; ++i) {
            int nRow = row + dRow[i];
            int nCol = col + dCol[i];
            //相邻位置没有该颜色，认为是边界
            if (!heads[nRow][nCol].hasColor(color)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Every vertex ends up with a cell, because each one is a corner of at least one bean.
     */
    public void addColor(int row, int col, int color, GridCell[][] heads) {
        if (heads[row][col] == null) {
            //[i,j]只创建一次
            heads[row][col] = new GridCell();
        }
        heads[row][col].addColor(color);
    }

    public void addDressCells(int row, int col, DressBean[][] beans, GridCell[][] heads) {
        int color = beans[row][col].dressType;
        //左上角,
        addColor(row, col, color, heads);
        //右上角
        addColor(row, col + 1, color, heads);
        //左下角
        addColor(row + 1, col, color, heads);
        //右下角
        addColor(row + 1, col + 1, color, heads);
    }

    /**
     * hasRegionColor lets each color start only one trace, so a type split into separate patches
     * yields a single region from its first vertex. Type 0 is never traced.
     */
    public List<List<int[]>> findRegions(GridCell[][] heads) {
        HashSet<Integer> hasRegionColor = new HashSet<>();
        CellColorMap cellColorMap = new CellColorMap();
        List<List<int[]>> regionList = new ArrayList<>();
        for (int i = 0; i < heads.length; ++i) {
            for (int j = 0; j < heads[0].length; ++j) {
                for (Integer color : heads[i][j].getColors()) {
                    if (color == 0 || hasRegionColor.contains(color)) continue;
                    hasRegionColor.add(color);
                    List<int[]> region = new ArrayList<int[]>();
                    traceRegion(i, j, color, heads.length, heads[0].length, cellColorMap, heads, region);
                    regionList.add(region);
                }
            }
        }
        return regionList;
    }

    /**
     * Marks the vertex visited for this color and appends it. It then steps to the first
     * neighbour, in right, down, left, up order, that holds the color, is unvisited and is a
     * border vertex, and returns when that branch ends, so a region is one path rather than a
     * fill. For a single bean of type 5 in a 1x1 grid, the walk from (0,0) visits (0,1), (1,1) and
     * (1,0), then stops because every neighbour of (1,0) is visited or out of range.
     */
    public void traceRegion(int row, int col, int color, int rRow, int rCol, CellColorMap cellColorMap, GridCell[][] heads, List<int[]> region) {
        //停止条件
        if (row < 0 || col < 0 || row >= rRow || col >= rCol || cellColorMap.hasCellColor(heads[row][col], color)) {
            return;
        }
        if (!heads[row][col].hasColor(color)) return;

        //处理逻辑
        cellColorMap.addCellColor(heads[row][col], color);
        region.add(new int[]{row, col});
        for (int i = 0; i < 4; ++i) {
            int nRow = row + dRow[i];
            int nCol = col + dCol[i];
            // Out-of-range neighbours are skipped so the border check below never indexes outside
            // heads.
            if (nRow < 0 || nRow >= rRow || nCol >= rCol || nCol < 0) {
                continue;
            }
            if (!heads[nRow][nCol].hasColor(color) || cellColorMap.hasCellColor(heads[nRow][nCol], color)) {
                continue;
            }
            if (isBorderCell(nRow, nCol, color, heads)) {
                traceRegion(nRow, nCol, color, rRow, rCol, cellColorMap, heads, region);
                return;
            }
        }
    }
}
