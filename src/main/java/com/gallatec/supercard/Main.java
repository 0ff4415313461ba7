/*
 * Runs the home screen: a pager of card packs fed by a cursor from CardPack.getAllPacks, a title
 * indicator and the options menu. reloadCards rebuilds the cursor and pager on every resume and on
 * IntHolder and TextHolder events, which arrive only between onResume and onPause. Premium state
 * reaches isPremium from InventoryListener, which runs after the billing setup in onCreate,
 * SetupListener and queryInventory, or from PurchaseListener. Both then call updatePremiumState,
 * which saves the state to shared preferences and sets the buy item's visibility.
 */
package com.gallatec.supercard;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;

import com.a.a.a.d;
import com.a.a.a.h;
import com.a.a.a.j;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.gallatec.supercard.adapter.CardPackPagerAdapter;
import com.gallatec.supercard.dialog.AboutDialog;
import com.gallatec.supercard.dialog.CreateCardPackDialog;
import com.gallatec.supercard.dialog.MainHelpDialog;
import com.gallatec.supercard.events.IntBox;
import com.gallatec.supercard.events.IntHolder;
import com.gallatec.supercard.events.TextHolder;
import com.gallatec.supercard.model.CardPack;
import com.gallatec.supercard.tasks.Dialogs;
import com.gallatec.supercard.tasks.ImportCardPackTask;
import com.viewpagerindicator.PageIndicator;
import com.viewpagerindicator.TitlePageIndicator;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Main extends SherlockFragmentActivity{

    private ViewPager                 pager;
    private PageIndicator             indicator;
    private CardPackPagerAdapter      cardPagerAdapter;
    /**
     * The page reloadCards returns to. It is package-visible.
     */
    int                               currentPage       = 0;
    private Cursor                    cardCursor;
    private Menu                      optionsMenu;
    /**
     * Written by InventoryListener and PurchaseListener, and each calls updatePremiumState right
     * after.
     */
    boolean                           isPremium;
    private d         billingHelper;
    private j InventoryListener;
    private h PurchaseListener;
    /**
     * Becomes true once premium state is known, so onCreateOptionsMenu can apply it if the menu is
     * built after the billing result.
     */
    private boolean                   premiumLoaded     = false;

    /**
     * Called by SetupListener only after setup succeeds. It hands a fresh InventoryListener and a
     * one-item list holding "premium" to billingHelper.a.
     */
    final void queryInventory () {
        InventoryListener = new InventoryListener(this);
        final List<String> moreSkus = new ArrayList<String>();
        moreSkus.add("premium");
        billingHelper.a(true, moreSkus, InventoryListener);
    }

    /**
     * Saves isPremium as "is_premium" for Quiz and Settings to read, and hides the buy item for
     * premium users. The menu may or may not exist yet, so premiumLoaded and onCreateOptionsMenu
     * cover the other order.
     */
    final void updatePremiumState () {
        premiumLoaded = true;
        if (optionsMenu != null) {
            optionsMenu.findItem(R.id.buy_premium).setVisible(!isPremium);
        }
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        final SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean("is_premium", isPremium);
        edit.commit();
        // For non-premium users who switched ads off, ads come back once the stored
        // "no_ads_expiration" time has passed. An expiry an hour ago turns "show_ads" back on; one
        // still ahead leaves it off.
        if (isPremium == false) {
            final boolean showAds = prefs.getBoolean("show_ads", true);
            if (showAds == false) {
                final long expires = prefs.getLong("no_ads_expiration", new Date().getTime());
                final long now = new Date().getTime();
                if (now > expires) {
                    edit.putBoolean("show_ads", true);
                    edit.commit();
                }
            }
        }
    }

    /**
     * Reloads the pack cursor and refreshes the adapter and indicator, then closes the old cursor.
     */
    private void reloadCards () {
        final Cursor oldCursor = cardCursor;
        cardCursor = CardPack.getAllPacks(this);
        cardPagerAdapter.swapCursor(cardCursor);
        if (oldCursor != null) {
            oldCursor.close();
        }
        indicator.notifyDataSetChanged();
        // currentPage starts at 0. max keeps a negative value from reaching the pager. Page n
        // shows cursor row n - 1, so the pack list on page 0 reads no row.
        final int newCurrent = Math.max(0, currentPage);
        pager.setCurrentItem(newCurrent);
        // An empty pack list asks for dialog 3; Dialogs.showDialogIfNeeded decides whether it
        // actually appears.
        if (cardCursor.getCount() == 0) {
            Dialogs.showDialogIfNeeded(this, 3);
        }
        if (cardCursor.getCount() > 0) {
            if (cardCursor.moveToPosition(newCurrent - 1)) {
                final int cardCount = cardCursor.getInt(cardCursor.getColumnIndex("card_count"));
                // A pack with one to three cards asks for dialog 6: a count of 3 shows it, while 0
                // or 4 does not.
                if (cardCount > 0 && cardCount < 4) {
                    Dialogs.showDialogIfNeeded(this, 6);
                }
            }
        }
        // Keeps all pages but one alive, or all but two when there are more than two pages. Five
        // pages give a limit of 3 and two pages give 1. One page gives 0, which ViewPager raises
        // to its default of 1.
        int offscreenCount = cardPagerAdapter.getCount() - 1;
        if (cardPagerAdapter.getCount() > 2) {
            offscreenCount--;
        }
        pager.setOffscreenPageLimit(offscreenCount);
    }

    @Override
	public void onActivityResult (int requestCode, int resultCode, Intent data) {
        // Only when billingHelper.a returns false does the result go on to the superclass and the
        // request-code switch below.
        if (!billingHelper.a(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
            if (resultCode == RESULT_OK) {
                Bundle extras = null;
                if (data != null) {
                    extras = data.getExtras();
                }
                // Request codes 2, 3 and 4, from the two searches and Settings, have no case here,
                // so their results stop at the superclass.
                switch (requestCode) {
                    // TYPE_SC is the file chooser started by CreateCardPackListener. Its "file"
                    // extra names the export to import.
                    case FileChooser.TYPE_SC:
                        final String fileName = extras.getString("file");
                        new ImportCardPackTask(this, fileName).execute();
                        break;
                }
            }
        }
    }


    /*
     * (non-Javadoc)
     * @see android.app.Activity#onConfigurationChanged(android.content.res.Configuration)
     */
    @Override
	public void onConfigurationChanged (Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
        }
    }

    /*
     * (non-Javadoc)
     * @see android.support.v4.app.FragmentActivity#onCreate(android.os.Bundle)
     */
    @Override
	public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.main);
        cardPagerAdapter = new CardPackPagerAdapter(this, getSupportFragmentManager());
        pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(cardPagerAdapter);

        indicator = (TitlePageIndicator) findViewById(R.id.indicator);
        indicator.setViewPager(pager);
        // The listener goes on the indicator, which ViewPagerIndicator installs as the pager's own
        // listener, so page changes still reach MainPageChangeListener.
        indicator.setOnPageChangeListener(new MainPageChangeListener(this));

        // SetupListener receives the setup result and starts the inventory query on success. The
        // purchase listener is kept for the buy item.
        billingHelper = new d(this, "YOUR_BASE64_ENCODED_PUBLIC_KEY");
        billingHelper.a(new SetupListener(this));
        PurchaseListener = new PurchaseListener(this);
    }

    @Override
	public boolean onCreateOptionsMenu (Menu menu) {
        final MenuInflater inflater = this.getSupportMenuInflater();
        inflater.inflate(R.menu.main_menu, menu);
        optionsMenu = menu;
        // If the billing answer came before the menu existed, the saved premium state is applied
        // now.
        if (premiumLoaded) {
            optionsMenu.findItem(R.id.buy_premium).setVisible(!isPremium);
        }
        return true;
    }

    @Override
	public void onDestroy () {
        super.onDestroy();
        if (billingHelper != null) {
            billingHelper.a();
        }
        billingHelper = null;
    }

/**
 * EventBus delivers this on the main thread, only while the activity is registered in onResume.
 * Value 0 reloads, smooth-scrolls to the last page and asks for dialog 7; 1 and 2 only reload; any
 * other value is ignored.
 */
public void onEventMainThread (IntHolder holder) {
        switch (holder.value) {
            case 0:
                reloadCards();
                // Pages are zero-based, so with 4 pages this scrolls to index 3.
                final int newCurrent = cardPagerAdapter.getCount() - 1;
                pager.setCurrentItem(newCurrent, true);
                Dialogs.showDialogIfNeeded(this, 7);
                break;
            case 1:
                reloadCards();
                break;
            case 2:
                reloadCards();
                break;
        }
    }

public void onEventMainThread (IntBox box) {
        pager.setCurrentItem(box.value, true);
    }

/**
 * Any TextHolder event rebuilds the pack list, whatever text it carries.
 */
public void onEventMainThread (TextHolder holder) {
        reloadCards();
    }

    @Override
	public boolean onOptionsItemSelected (MenuItem item) {
        // Every branch ends by returning the superclass's answer, even for items handled here.
        final int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            pager.setCurrentItem(0, true);
        } else if (itemId == R.id.create_card_pack) {
            new CreateCardPackDialog(this, new CreateCardPackListener(this)).show();
        } else if (itemId == R.id.settings) {
            startActivityForResult(new Intent(this, Settings.class), 4);
        } else if (itemId == R.id.about) {
            new AboutDialog(this).show();
        } else if (itemId == R.id.help) {
            new MainHelpDialog(this).show();
        } else if (itemId == R.id.buy_premium) {
            billingHelper.a(this, "premium", 1337, PurchaseListener, "");
        }
        return super.onOptionsItemSelected(item);
    }

    /*
     * (non-Javadoc)
     * @see android.app.Activity#onPause()
     */
    @Override
	protected void onPause () {
        super.onPause();
        // While paused, the cursor is closed and events are dropped. onResume registers again and
        // gets a fresh cursor through reloadCards.
        cardCursor.close();
        EventBus.getDefault().unregister(this, IntBox.class, IntHolder.class, TextHolder.class);
    }

    /*
     * (non-Javadoc)
     * @see android.app.Activity#onResume()
     */
    @Override
	protected void onResume () {
        super.onResume();
        // Registering before reloading lets events posted from this point reach the activity.
        EventBus.getDefault().register(this, IntBox.class, IntHolder.class, TextHolder.class);
        reloadCards();
    }
}
