/*
 * Adds a selection flag to an Item; it is built from another Item's name and id plus the starting
 * flag.
 */
package com.pritavex.hsi.model;

public class SelectableItem extends Item{
    private boolean isSelected=false;

    public SelectableItem(Item item,boolean isSelected) {
        super(item.getName(), item.getId());
        this.isSelected=isSelected;
    }
    public boolean getIsSelected()
    {
        return isSelected;
    }
    public void setIsSelected(boolean isSelected)
    {
        this.isSelected=isSelected;
    }
}
