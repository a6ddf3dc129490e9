/*
 * ItemGroupIterator reads it at indices from zero up to getItemCount() minus one.
 */
package app.groups;

/** A group of items read by index. */
public interface ItemGroup {
    int getItemCount();

    Object getItem(int index);
}
