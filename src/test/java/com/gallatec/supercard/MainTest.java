/*
 * Checks Main's start from fresh data: the pager's first page is the pack list and the next three
 * are the sample packs in the listed order. Clicking list row 2 moves the pager to page 3, one
 * past the row index because page 0 is the list itself.
 */
package com.gallatec.supercard;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

	@Before
	public void setUp() {
		TestSupport.freshStart();
	}

	@Test
	public void startShowsPackListAndSamplePacksAndRowsOpenTheirPage() {
		Main main = Robolectric.buildActivity(Main.class).setup().visible().get();
		TestSupport.settle();
		ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
		assertEquals(4, pager.getAdapter().getCount());
		assertEquals("Card Packs", pager.getAdapter().getPageTitle(0));
		assertEquals("(Sample) Periodic Table", pager.getAdapter().getPageTitle(1));
		assertEquals("(Sample) Russian Verbs", pager.getAdapter().getPageTitle(2));
		assertEquals("(Sample) Astronomy", pager.getAdapter().getPageTitle(3));

		ListView list = (ListView) main.findViewById(android.R.id.list);
		list.getChildAt(2).performClick();
		TestSupport.settle();
		assertEquals(3, pager.getCurrentItem());
	}
}
