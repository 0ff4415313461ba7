/* Stand-in: a purchase; b() is its sku. */
package com.a.a.a;

public class m {
	private final String sku;

	m(String sku) {
		this.sku = sku;
	}

	public String b() {
		return sku;
	}
}
