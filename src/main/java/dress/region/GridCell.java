/*
 * Holds the set of dress types that meet at one vertex of the region grid. Duplicates collapse, so
 * colorCount counts distinct types.
 */
package dress.region;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class GridCell {
    public HashSet<Integer> colors;

    public GridCell() {
        colors = new HashSet<>();
    }
    public void addColor(int color){
        colors.add(color);
    }

    public boolean hasColor(int color){
        return colors.contains(color);
    }

    /**
     * Returns a new list, independent of the set it was copied from.
     */
    public List<Integer> getColors(){
        return new ArrayList<>(colors);
    }

    public int colorCount() {
        return colors.size();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        // Every entry is followed by a comma and a space, the last included, giving output like
        // "[3, 5, ]".
        for(Integer color:colors){
            sb.append(color).append(", ");
        }
        sb.append("]");
        return sb.toString();
    }
}
