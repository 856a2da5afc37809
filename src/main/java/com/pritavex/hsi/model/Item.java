/*
 * Holds a name and a numeric id, with equality decided by the name alone.
 */
package com.pritavex.hsi.model;

public class Item {

    private String name;
    private int id;

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        Item c = (Item) obj;

        // The id is ignored, so items ("a", 1) and ("a", 2) are equal. A null argument returns
        // false.
        if (c.name.equals(this.name)) {
            return true;
        } else {
            return false;
        }
    }

    public Item(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
