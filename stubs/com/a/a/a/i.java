/* Stand-in: listener for the end of billing setup. */
package com.a.a.a;

public interface i {
	void a(k result);
}
