package com.evnonex.instapicframe;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a bitmap fitted inside the view and centred. One finger moves it, two fingers scale and
 * turn it about the point between them. Everything the fingers do is kept in one Matrix.
 */
public class SandboxView extends View {
	private final Bitmap bitmap;
	private final Matrix matrix = new Matrix();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG
			| Paint.FILTER_BITMAP_FLAG);

	private final Fingers fingers = new Fingers();

	public SandboxView(Context context, Bitmap bitmap) {
		super(context);
		this.bitmap = bitmap;
	}

	/**
	 * A new size starts again from the bitmap fitted and centred.
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		matrix.reset();
		if (bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
			return;
		}
		float scale = Math.min((float) w / bitmap.getWidth(),
				(float) h / bitmap.getHeight());
		matrix.postScale(scale, scale);
		matrix.postTranslate((w - bitmap.getWidth() * scale) / 2f,
				(h - bitmap.getHeight() * scale) / 2f);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (bitmap != null) {
			canvas.drawBitmap(bitmap, matrix, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		Fingers before = fingers.follow(event);
		if (before != null) {
			matrix.postTranslate(fingers.x - before.x, fingers.y - before.y);
			if (fingers.count == 2) {
				if (before.distance > 0) {
					float scale = fingers.distance / before.distance;
					matrix.postScale(scale, scale, fingers.x, fingers.y);
				}
				matrix.postRotate(fingers.angle - before.angle, fingers.x, fingers.y);
			}
			invalidate();
		}
		return true;
	}

	/**
	 * The first one or two fingers of a touch: one finger's position, or for two fingers the
	 * point between them, their distance and the angle of the line joining them. TouchImageView
	 * follows its fingers the same way.
	 */
	static class Fingers {
		int count = 0;
		float x, y, distance, angle;

		/**
		 * Takes in the event. When it moved the same fingers, returns them as they were before
		 * it; otherwise null.
		 */
		Fingers follow(MotionEvent event) {
			switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
				remember(event, -1);
				break;
			case MotionEvent.ACTION_POINTER_UP:
				// The lifted finger is still in this event, so it is left out.
				remember(event, event.getActionIndex());
				break;
			case MotionEvent.ACTION_MOVE:
				Fingers before = new Fingers();
				before.count = count;
				before.x = x;
				before.y = y;
				before.distance = distance;
				before.angle = angle;
				remember(event, -1);
				return before.count == count ? before : null;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				count = 0;
				break;
			}
			return null;
		}

		/**
		 * Stores the position of the first one or two fingers of the event, leaving out the
		 * pointer at index skip.
		 */
		private void remember(MotionEvent event, int skip) {
			int[] index = new int[2];
			int n = 0;
			for (int i = 0; i < event.getPointerCount() && n < 2; i++) {
				if (i != skip) {
					index[n++] = i;
				}
			}
			count = n;
			if (n == 1) {
				x = event.getX(index[0]);
				y = event.getY(index[0]);
			} else if (n == 2) {
				float x0 = event.getX(index[0]), y0 = event.getY(index[0]);
				float x1 = event.getX(index[1]), y1 = event.getY(index[1]);
				x = (x0 + x1) / 2f;
				y = (y0 + y1) / 2f;
				distance = (float) Math.hypot(x1 - x0, y1 - y0);
				angle = (float) Math.toDegrees(Math.atan2(y1 - y0, x1 - x0));
			}
		}
	}
}
