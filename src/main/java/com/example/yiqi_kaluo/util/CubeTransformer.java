/*
 * Rotates each ViewPager page about one edge by 90° per page of offset, so neighbouring pages meet
 * like faces of a cube.
 */
package com.example.yiqi_kaluo.util;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Turns the pages like the faces of a cube.
 */
public class CubeTransformer implements ViewPager.PageTransformer {

	@Override
	public void transformPage(View page, float position) {
		// Pages entirely off-screen are reset to no rotation.
		if (position < -1 || position > 1) {
			page.setRotationY(0);
			return;
		}
		// Pages left of centre hinge on their right edge and the others on their left; position
		// -0.5 gives -45°.
		page.setPivotX(position < 0 ? page.getWidth() : 0);
		page.setPivotY(page.getHeight() * 0.5f);
		page.setRotationY(90f * position);
	}
}
