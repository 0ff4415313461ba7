/*
 * Sets Main.isPremium from the inventory's "premium" entry, or to false when result.c() is true,
 * and then always calls updatePremiumState.
 */
package com.gallatec.supercard;

import com.a.a.a.j;
import com.a.a.a.k;
import com.a.a.a.l;

class InventoryListener implements j{

    final Main main;

    InventoryListener (Main main) {
        this.main = main;
    }

    @Override
    public void a (k result, l inventory) {
        if (result.c()) {
            main.isPremium = false;
        } else {
            main.isPremium = inventory.a("premium");
        }
        main.updatePremiumState();
    }

}
