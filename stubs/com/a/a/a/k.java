/* Stand-in: the result of a billing call; b() is success, c() failure. */
package com.a.a.a;

public class k {
	private final boolean success;

	k(boolean success) {
		this.success = success;
	}

	public boolean b() {
		return success;
	}

	public boolean c() {
		return !success;
	}
}
