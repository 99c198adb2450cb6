/* Stand-in for the Baidu map SDK (com.baidu.mapapi), not served by Maven Central: the calls this app makes. No map tiles are drawn; addresses come from android.location.Geocoder. */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.baidu.mapapi.model.LatLng;

import java.util.HashMap;
import java.util.Map;

/**
 * A blank map: a plain background with the markers and the user's location drawn where a Web-Mercator map of
 * the current centre and zoom would have them. A tap reports the point under the finger to the
 * OnMapClickListener.
 */
public class MapView extends View {

    private static final int TILE_DP = 256;

    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Map<Integer, Bitmap> icons = new HashMap<>();
    private final int touchSlop;
    private float downX;
    private float downY;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setBackgroundColor(Color.rgb(0xF2, 0xEF, 0xE9));
    }

    public BaiduMap getMap() {
        return map;
    }

    /** The blank map has no zoom controls to show or hide. */
    public void showZoomControls(boolean show) {
    }

    /** Nothing to resume: the blank map loads no tiles. */
    public void onResume() {
    }

    /** Nothing to pause: the blank map loads no tiles. */
    public void onPause() {
    }

    /** Nothing to release: the blank map holds no tiles. */
    public void onDestroy() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (map.myLocationEnabled && map.myLocation != null) {
            float[] p = toScreen(map.myLocation.latitude, map.myLocation.longitude);
            float radius = (float) (map.myLocation.accuracy / metresPerPixel(map.myLocation.latitude));
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.argb(0x40, 0x1E, 0x88, 0xE5));
            canvas.drawCircle(p[0], p[1], radius, paint);
            paint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
            canvas.drawCircle(p[0], p[1], 6 * getResources().getDisplayMetrics().density, paint);
        }
        for (Marker marker : map.markers) {
            MarkerOptions o = marker.options;
            if (o.position == null || o.icon == null) {
                continue;
            }
            Bitmap bitmap = icons.get(o.icon.resourceId);
            if (bitmap == null) {
                bitmap = BitmapFactory.decodeResource(getResources(), o.icon.resourceId);
                icons.put(o.icon.resourceId, bitmap);
            }
            if (bitmap == null) {
                continue;
            }
            float[] p = toScreen(o.position.latitude, o.position.longitude);
            float w = bitmap.getWidth() * o.scaleX;
            float h = bitmap.getHeight() * o.scaleY;
            // The image's bottom centre marks the point.
            canvas.drawBitmap(bitmap, null, new RectF(p[0] - w / 2, p[1] - h, p[0] + w / 2, p[1]), null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getX() - downX) < touchSlop && Math.abs(event.getY() - downY) < touchSlop) {
                    performClick();
                    map.click(toLatLng(event.getX(), event.getY()));
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** The world's width in pixels at the current zoom. */
    private double worldSize() {
        return TILE_DP * getResources().getDisplayMetrics().density * Math.pow(2, map.zoom);
    }

    private static double mercatorX(double longitude) {
        return (longitude + 180) / 360;
    }

    private static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    private float[] toScreen(double latitude, double longitude) {
        double size = worldSize();
        return new float[]{
                (float) (getWidth() / 2.0 + (mercatorX(longitude) - mercatorX(map.target.longitude)) * size),
                (float) (getHeight() / 2.0 + (mercatorY(latitude) - mercatorY(map.target.latitude)) * size)};
    }

    private LatLng toLatLng(float x, float y) {
        double size = worldSize();
        double mx = mercatorX(map.target.longitude) + (x - getWidth() / 2.0) / size;
        double my = mercatorY(map.target.latitude) + (y - getHeight() / 2.0) / size;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * my))));
        return new LatLng(latitude, mx * 360 - 180);
    }

    private double metresPerPixel(double latitude) {
        return 40075016.686 * Math.cos(Math.toRadians(latitude)) / worldSize();
    }
}
