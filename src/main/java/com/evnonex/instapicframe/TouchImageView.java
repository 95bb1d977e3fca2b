package com.evnonex.instapicframe;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * An ImageView whose picture is fitted and centred at zoom 1, zoomed by two fingers and panned by
 * one. The picture always covers the view where it is larger than the view, and stays centred
 * where it is smaller. The listener's onMove runs after each change a touch makes.
 */
public class TouchImageView extends ImageView {

	public interface OnTouchImageViewListener {
		void onMove();
	}

	private static final float MAX_ZOOM = 4f;

	private OnTouchImageViewListener touchImageViewListener;
	private final Matrix matrix = new Matrix();
	// Zoom about the view's centre on top of the fitted picture, then a pan in pixels.
	private float zoom = 1f;
	private float panX, panY;

	private final SandboxView.Fingers fingers = new SandboxView.Fingers();

	public TouchImageView(Context context) {
		super(context);
		setScaleType(ScaleType.MATRIX);
	}

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
	}

	public void setOnTouchImageViewListener(OnTouchImageViewListener listener) {
		touchImageViewListener = listener;
	}

	/**
	 * A new picture starts fitted and centred at zoom 1.
	 */
	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
		zoom = 1f;
		panX = 0f;
		panY = 0f;
		applyMatrix();
	}

	/**
	 * Takes the other view's zoom and pan, so this view shows the same part of its picture. It
	 * does not call onMove, so two views linked both ways do not call each other again.
	 */
	public void setZoom(TouchImageView other) {
		zoom = other.zoom;
		panX = other.panX;
		panY = other.panY;
		applyMatrix();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		applyMatrix();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		SandboxView.Fingers before = fingers.follow(event);
		if (before != null) {
			if (fingers.count == 2 && before.distance > 0) {
				// Zoom about the point between the fingers: that point stays where it is.
				float newZoom = Math.max(1f, Math.min(MAX_ZOOM, zoom * fingers.distance / before.distance));
				float factor = newZoom / zoom;
				panX = (before.x - getWidth() / 2f) * (1 - factor) + factor * panX;
				panY = (before.y - getHeight() / 2f) * (1 - factor) + factor * panY;
				zoom = newZoom;
			}
			panX += fingers.x - before.x;
			panY += fingers.y - before.y;
			applyMatrix();
			if (touchImageViewListener != null) {
				touchImageViewListener.onMove();
			}
		}
		return true;
	}

	/**
	 * Builds the image matrix: the picture fitted and centred, zoomed about the view's centre,
	 * then panned. The pan is first held to the range where the picture covers the view (or to 0
	 * along a side where the picture is smaller than the view).
	 */
	private void applyMatrix() {
		Drawable drawable = getDrawable();
		int w = getWidth(), h = getHeight();
		if (drawable == null || w == 0 || h == 0
				|| drawable.getIntrinsicWidth() <= 0
				|| drawable.getIntrinsicHeight() <= 0) {
			return;
		}
		int dw = drawable.getIntrinsicWidth(), dh = drawable.getIntrinsicHeight();
		float fit = Math.min((float) w / dw, (float) h / dh);
		float scale = fit * zoom;
		float spareX = Math.max(0f, (dw * scale - w) / 2f);
		float spareY = Math.max(0f, (dh * scale - h) / 2f);
		panX = Math.max(-spareX, Math.min(spareX, panX));
		panY = Math.max(-spareY, Math.min(spareY, panY));

		matrix.reset();
		matrix.postScale(scale, scale);
		matrix.postTranslate((w - dw * scale) / 2f + panX,
				(h - dh * scale) / 2f + panY);
		setImageMatrix(matrix);
	}
}
