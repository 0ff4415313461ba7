/* Stand-in: the skus a user owns; a(sku) tells whether one is owned. */
package com.a.a.a;

import java.util.Set;

public class l {
	private final Set<String> skus;

	l(Set<String> skus) {
		this.skus = skus;
	}

	public boolean a(String sku) {
		return skus.contains(sku);
	}
}
