/*
 * Works out how far a rectangle (x,y,w,h) overhangs the clip area (ox,oy,ow,oh) on each side, with
 * each overhang kept between 0 and the rectangle's width or height.
 */
package com.elnedor.faeriesolitaire;

class bb_angelfont {
	static public bb_char_BorderClip bb_angelfont_GrabClipping(float ox, float oy, float ow, float oh, float x, float y, float w, float h) {
		bb_char_BorderClip bClip = new bb_char_BorderClip().g_new(0.0f,0.0f,0.0f,0.0f);
		if (ox > x) {
			bClip.f_left = ox - x;
			if (bClip.f_left > w) {
				bClip.f_left = w;
			} else if (bClip.f_left < 0) {
				bClip.f_left = 0;
			}
		}
		if (oy > y) {
			bClip.f_up = oy - y;
			if (bClip.f_up > h) {
				bClip.f_up = h;
			} else if (bClip.f_up < 0) {
				bClip.f_up = 0;
			}
		}
		// Example: with ox=0, ow=100, x=90 and w=20, f_right = 110 - 100 = 10, while f_left stays
		// 0.
		if (x + w > ox + ow) {
			bClip.f_right = x + w - (ox + ow);
			if (bClip.f_right > w) {
				bClip.f_right = w;
			} else if (bClip.f_right < 0) {
				bClip.f_right = 0;
			}
		}
		if (y + h > oy + oh) {
			bClip.f_down = y + h - (oy + oh);
			if (bClip.f_down > h) {
				bClip.f_down = h;
			} else if (bClip.f_down < 0) {
				bClip.f_down = 0;
			}
		}
		return bClip;
	}
}
