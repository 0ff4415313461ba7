/* Stand-in: a purchase; b() is its sku. The stand-in store never completes one. */
package com.a.a.a;

public interface m {
	String b();
}
