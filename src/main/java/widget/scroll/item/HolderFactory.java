/*
 * Creates new ItemAdapter instances, one for each call to createHolder.
 */
package widget.scroll.item;

public interface HolderFactory<VH extends ItemAdapter> {

    VH createHolder();
}
