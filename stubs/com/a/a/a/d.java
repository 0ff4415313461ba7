/*
 * Stand-in for the in-app billing helper, which no registry serves. It answers as a store would
 * for a user who has paid nothing: setup succeeds, the inventory holds only what a test's own
 * call to own() put there, and every purchase ends in failure.
 */
package com.a.a.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class d {

	private static final Set<String> owned = new HashSet<String>();

	public d(Context context, String publicKey) {
	}

	/** For tests only: makes the stand-in store report the sku as owned. */
	public static void own(String sku) {
		owned.add(sku);
	}

	public static void reset() {
		owned.clear();
	}

	public void a(i listener) {
		listener.a(new k(true));
	}

	public void a(boolean details, List<String> moreSkus, j listener) {
		listener.a(new k(true), new l(new HashSet<String>(owned)));
	}

	public void a(Activity activity, String sku, int requestCode, h listener, String payload) {
		listener.a(new k(false), null);
	}

	public boolean a(int requestCode, int resultCode, Intent data) {
		return false;
	}

	public void a() {
	}
}
