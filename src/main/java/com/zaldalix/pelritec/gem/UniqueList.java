package com.zaldalix.pelritec.gem;

import java.util.ArrayList;

/**
 * Each add scans the list with equals, so adding costs time linear in size.
 */
public final class UniqueList extends ArrayList {

    // Duplicates are not stored again but still count as added
    @Override
    public boolean add(Object obj) {
        if (contains(obj))
            return true;
        return super.add(obj);

    }
}
