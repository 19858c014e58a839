/*
 * Records which (cell, color) pairs a region trace has already visited. Cells are keyed by
 * GridCell instance, since GridCell defines no equals or hashCode.
 */
package dress.region;

import java.util.HashMap;
import java.util.HashSet;

public class CellColorMap {
    public HashMap<GridCell, HashSet<Integer>> cellColors;

    public CellColorMap() {
        cellColors = new HashMap<>();
    }

    /**
     * Creates the color set for a cell on first use, so later calls only add to it.
     */
    public void addCellColor(GridCell cell, int color) {
        if (!cellColors.containsKey(cell)) {
            cellColors.put(cell, new HashSet<Integer>());
        }
        HashSet<Integer> cellColor = cellColors.get(cell);
        cellColor.add(color);
    }

    public boolean hasCellColor(GridCell cell, int color) {
        if (!cellColors.containsKey(cell)) {
            return false;
        }
        return cellColors.get(cell).contains(color);
    }

}
