/*
 * Stacks its children at the top-left corner and draws them through a matrix that touch gestures
 * move and scale. One finger drags. Two fingers pinch to zoom about their midpoint. A quick double
 * tap followed by a one-finger vertical slide also zooms, about the tap point. Every gesture
 * rebuilds the matrix from savedMatrix, copied when the gesture begins, so move events never
 * compound. After each change inverseMatrix is recomputed, and dispatchTouchEvent uses it to map
 * screen touches onto the drawn children.
 */
package echo.mirror.magic.crazy.photo.editor.photoeffects.mirros.acts;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

@SuppressLint("ClickableViewAccessibility")
public class Zoomerview extends ViewGroup {
	
	
	
	// these matrices will be used to scale points of the image
	private Matrix matrix = new Matrix();
	/**
	 * Kept equal to the inverse of matrix; it is refreshed right after every change in
	 * onTouchEvent.
	 */
	private Matrix inverseMatrix = new Matrix();

	// copy of the matrix to save the current state
	// when starting a new gesture (like a pinch to zoom)
	private Matrix savedMatrix = new Matrix();

	// information about the different touch states we can have
	private static final byte NONE = 0;
	private static final byte DRAG = 1;
	private static final byte ZOOM = 2;

	// the current state
	private byte mode = NONE;
	
    // records the initial fingers position for several actions
    // like dragging or zooming
    private PointF downPoint = new PointF();
    private PointF pivot = new PointF();
    private float oldDistance = 1f;

	// stores the touch points for multitouch
	// (x components first, then y components)
	private float[] touchPoints = null;

	private long lastTapTime = 0;
	
	/**
	 * Buffers reused on every event instead of allocating a new array per touch.
	 */
	private float[] dispatchPoint = new float[2];
	private float[] touchPoint = new float[2];
	
    public Zoomerview(Context context) {
        super(context);
    }

    public Zoomerview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Maps the touch through inverseMatrix so that children get it where they appear after zoom
     * and pan.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
    	//transform touch point into local coordinate system
    	dispatchPoint[0] = ev.getX();
    	dispatchPoint[1] = ev.getY();
    	
    	inverseMatrix.mapPoints(dispatchPoint);
    	
    	ev.setLocation(dispatchPoint[0], dispatchPoint[1]);
		
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Distance between the first two pointers, e.g. (0,0) and (30,40) give 50. The event must hold
	 * at least two pointers.
	 */
	private static float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Every visible child sits at (0,0) at its measured size, so children overlap; the drawing
     * transform handles placement.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                final int width = child.getMeasuredWidth();
                final int height = child.getMeasuredHeight();
                child.layout(0, 0, width, height);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);

            }
        }
    }
    
    /**
     * Only translation and scale are read, which fully describes matrix because it only ever
     * receives postTranslate and postScale on top of copies of itself.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
    	float[] values = new float[9];
    	matrix.getValues(values);
    	
    	canvas.save();
    	canvas.translate(values[Matrix.MTRANS_X], values[Matrix.MTRANS_Y]);
    	canvas.scale(values[Matrix.MSCALE_X], values[Matrix.MSCALE_Y]);
		super.dispatchDraw(canvas);
		canvas.restore();
    }

    /**
     * Mapping with matrix undoes the inverse mapping made in dispatchTouchEvent, returning the
     * primary point to screen coordinates for the gesture math.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
    	//transform touch point into local coordinate system
    	touchPoint[0] = event.getX();
    	touchPoint[1] = event.getY();
    	
    	matrix.mapPoints(touchPoint);
    	
    	event.setLocation(touchPoint[0], touchPoint[1]);
    	
    	float density = getResources().getDisplayMetrics().density;
    	
		// Handle touch events here...
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
	        case MotionEvent.ACTION_DOWN:
	        	savedMatrix.set(matrix);
	        	mode = DRAG;
	        	touchPoints = null;
	        	
	        	// Down times are in milliseconds, so a second down within 300 ms of the recorded
	        	// one counts as a double tap.
	        	long currentTapTime = event.getDownTime();
	        	
	        	// a quick second tap near the first one starts zooming
	        	if (currentTapTime - lastTapTime < 300) {
	        		// downPoint still holds the previous tap here. With density 2 the taps must be
	        		// within 80 px on both axes.
	        		if (Math.max(Math.abs(downPoint.x - event.getX()), Math.abs(downPoint.y - event.getY())) < 40 * density) {
	        			savedMatrix.set(matrix);
	        			pivot.set(event.getX(), event.getY());
	        			
	        			mode = ZOOM;
	        			touchPoints = new float[4];
	        			
	        			touchPoints[0] = touchPoints[1] = event.getX();
	        			touchPoints[2] = touchPoints[3] = event.getY();
	        		}
	        		
	        		// Clearing the time stops a third tap from chaining onto the second.
	        		lastTapTime = 0;
	        	}
	        	else {
	        		lastTapTime = currentTapTime;
	        	}
	        	
	        	downPoint.set(event.getX(), event.getY());
	            break;
	           
	        case MotionEvent.ACTION_POINTER_DOWN:
	        	oldDistance = spacing(event);
	        	// This threshold is in raw pixels, unlike the density-scaled one used while
	        	// moving.
	        	if (oldDistance > 10) {
	        		savedMatrix.set(matrix);
	        		pivot.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
	        		
	        		mode = ZOOM;
	        	}
	        	
	        	touchPoints = new float[4];
	        	
	        	touchPoints[0] = event.getX(0);
	        	touchPoints[1] = event.getX(1);
	        	touchPoints[2] = event.getY(0);
	        	touchPoints[3] = event.getY(1);
	            break;

	        case MotionEvent.ACTION_UP:
	        	mode = NONE;
	        	touchPoints = null;
	            break;

	        // Lifting either finger ends the gesture; the remaining finger does nothing until the
	        // next ACTION_DOWN.
	        case MotionEvent.ACTION_POINTER_UP:
	            mode = NONE;
	            touchPoints = null;
	            break;

	        case MotionEvent.ACTION_MOVE:
	        	if (mode == DRAG) {
	        		matrix.set(savedMatrix);
	        		
	        		// The offset is measured from the first down and applied to the saved matrix,
	        		// so the content follows the finger exactly.
	        		float deltaX = event.getX() - downPoint.x;
	        		float deltaY = event.getY() - downPoint.y;

        			matrix.postTranslate(deltaX, deltaY);
        			matrix.invert(inverseMatrix);
        			
        			// Moving more than 20 * density pixels means this tap cannot start a double
        			// tap.
        			if (Math.max(Math.abs(downPoint.x - event.getX()), Math.abs(downPoint.y - event.getY())) > 20 * density) {
        				lastTapTime = 0;
        			}
	        	}
	        	else if (mode == ZOOM) {
	        	    if (event.getPointerCount() > 1) {
	        	    	float distance = spacing(event);
	        	    	
	        	        if (distance > 10f * density) {
	        	        	matrix.set(savedMatrix);
	        	        	
	        	            // Fingers moving from 100 px to 150 px apart give scale 1.5 about the
	        	            // pinch midpoint.
	        	            float scale = distance / oldDistance;
	        	           
	        	            matrix.postScale(scale, scale, pivot.x, pivot.y);
	        	            matrix.invert(inverseMatrix);
	        	        }
	        	    }
	        	    else {
	        	    	matrix.set(savedMatrix);
	        	    	
	        	        // After a double tap with downPoint.y 400, sliding to y 600 gives 1.5 and
	        	        // sliding to y 200 gives 0.5.
	        	        float scale = event.getY() / downPoint.y;
	        	       
	        	        matrix.postScale(scale, scale, pivot.x, pivot.y);
	        	        matrix.invert(inverseMatrix);
	        	    }
	        	}
	            break;
		}

		// Redraws after every event. Returning true consumes the whole gesture so later events
		// keep arriving here.
		invalidate();
		return true;
    }
}
