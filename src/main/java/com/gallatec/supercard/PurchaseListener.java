/*
 * Handles the outcome that Main's buy item passes to this listener. It sets Main.isPremium, shows
 * a toast and then always calls updatePremiumState.
 */
package com.gallatec.supercard;

import android.widget.Toast;

import com.a.a.a.h;
import com.a.a.a.k;
import com.a.a.a.m;

class PurchaseListener implements h{

    final Main main;

    PurchaseListener (Main main) {
        this.main = main;
    }

    @Override
	public void a (k result, m info) {
        if (result.c()) {
            main.isPremium = false;
            Toast.makeText(main, "Something went wrong while purchaing premium. Try again later.", Toast.LENGTH_LONG).show();
        } else {
            // When result.c() is false but the item is not "premium", isPremium keeps its current
            // value and no toast appears.
            if (info.b().equals("premium")) {
                main.isPremium = true;
                Toast.makeText(main, "Thanks for purchasing!", Toast.LENGTH_LONG).show();
            }
        }
        main.updatePremiumState();
    }

}
