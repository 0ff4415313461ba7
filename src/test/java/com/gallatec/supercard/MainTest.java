package com.gallatec.supercard;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

	@Test
	public void startShowsPackListAndSamplePacks() {
		Main main = Robolectric.buildActivity(Main.class).setup().visible().get();
		ShadowLooper.idleMainLooper();
		ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
		assertEquals(4, pager.getAdapter().getCount());
		assertEquals("Card Packs", pager.getAdapter().getPageTitle(0));
		assertEquals("(Sample) Periodic Table", pager.getAdapter().getPageTitle(1));
	}
}
