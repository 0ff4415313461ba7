/* Stand-in: listener for a finished purchase. */
package com.a.a.a;

public interface h {
	void a(k result, m purchase);
}
