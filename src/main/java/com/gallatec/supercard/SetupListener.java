/*
 * Starts Main's inventory query only when result.b() is true. Otherwise premium state stays
 * unloaded.
 */
package com.gallatec.supercard;

import com.a.a.a.i;
import com.a.a.a.k;

class SetupListener implements i{

    final Main main;

    SetupListener (Main main) {
        this.main = main;
    }

    @Override
    public void a (k result) {
        if (result.b()) {
            main.queryInventory();
        }
    }

}
