/* Stand-in: listener for a finished inventory query. */
package com.a.a.a;

public interface j {
	void a(k result, l inventory);
}
