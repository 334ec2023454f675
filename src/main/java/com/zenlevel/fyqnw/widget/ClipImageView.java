/*
 * Shows a photo and lets the user place a rectangular crop frame over it, then cuts that area out
 * of the bitmap. setClipImg decodes a file and applies its EXIF rotation. onDraw works out where
 * the scaled image sits in the view and, when the corner array is null, seeds four corner points
 * just inside the image. onTouchEvent then moves those corners by corner drag, interior drag or
 * two-finger pinch. clip() maps the frame from view pixels back to bitmap pixels through the image
 * matrix scale. In result mode the view instead hands analysis results, mapped into view
 * coordinates, to an attached PicResultView.
 */
package com.zenlevel.fyqnw.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import com.zenlevel.fyqnw.R;
import com.zenlevel.fyqnw.Utils.BitmapUtils;
import com.zenlevel.fyqnw.Utils.MyLogUtils;
import com.zenlevel.fyqnw.bean.PicResultBean;
import com.zenlevel.fyqnw.interfaces.OnCustomListener;
import com.zenlevel.fyqnw.phone.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片裁剪自定义view
 */
public class ClipImageView extends AppCompatImageView {
    private Context context;
    /**
     * Half-size in view pixels of the square hit area around each corner; it is also the arm
     * length of the drawn corner marks and sets the 100x100 bounds given to the zoom icon.
     */
    private int DEFAULT_POINT_AREA_RADIUS = 50; //图片剪裁角 操作区域
    // 缩放
    private float mScaleFactor = 1; // 要保持当前的缩放级别
    // 默认:No zoom, scale factor = 1
    private float mMinScale = 0.5f;
    /**
     * With mMinScale this bounds mScaleFactor, the running product of accepted pinch ratios; a
     * pinch step whose result would leave [0.5, 2] is ignored.
     */
    private float mMaxScale = 2f;
    // Zoom相关
    private float mPrevDistance = 0; //每次ACTION_POINTER_DOWN时两根手指间距
    /**
     * Only written here and reset on pointer-up; the zoom itself works from
     * mZoomCenterX/mZoomCenterY.
     */
    private Point mPrevCenter = new Point(); //每次ACTION_POINTER_DOWN时两根手指间中心点
    /**
     * Point the corners are scaled about during a pinch; it starts at the two-finger midpoint and
     * follows that midpoint as the fingers move.
     */
    private float mZoomCenterX;
    private float mZoomCenterY;
    /**
     * Horizontal factor from bitmap pixels to view pixels, read from the image matrix on each draw
     * and used by both onDrawResult and clip.
     */
    private float mScaleX;
    private float mScaleY;


    private boolean isZooming = false; // 标记当前是否处于前后缩放的状态
    /**
     * Set when ACTION_DOWN lands inside followImageRect; while true, ACTION_MOVE shifts that
     * rectangle.
     */
    private boolean isDraggingFollowImage = false;//是否正在拖动

    private float followImageScaleFactor = 1; // 跟随图标缩放比例
    private float followImageInitialX, followImageInitialY;
    /**
     * Starts empty and is only changed by the drag code in ACTION_MOVE.
     */
    private Rect followImageRect;

    /**
     * Last touch position; ACTION_MOVE updates it after every step, so each move applies only the
     * delta since the previous event.
     */
    private int downX, downY;
    private int lineW, pointW; //画笔大小
    /**
     * Order is top-left, top-right, bottom-right, bottom-left, in view pixels; the move code keeps
     * them an axis-aligned rectangle. Null means onDraw must reseed them from the current image
     * position.
     */
    private Point[] points;//画图的四个点
    private Paint linePaint, lineAreaPaint, pointPaint, pointTPaint, delBackPaint, delCenterPaint, resultPaint;//画笔
    private Path mPointLinePath; //画线
    private Drawable followImage;//跟随图标

    private Bitmap bitmap; //要剪裁的图片

    /**
     * Raw size is the drawable's intrinsic size; the shown size and offset are that size times the
     * matrix scale, placed centred in the view.
     */
    private int rawPicWidth, rawPicHeight, showPicWidth, showPicHeight, showPicX, showPicY; //要剪裁的图片宽 高 图片显示位移X  图片显示位移Y

    /**
     * Chosen on ACTION_DOWN and cleared on ACTION_UP or ACTION_CANCEL; at most one branch of the
     * single-finger move code acts on them.
     */
    private boolean isLT = false, isRB = false, isLB = false, isCenter = false; //四角落是否在移动,中心区域是否要移动
    /**
     * When false, onDraw draws no frame, touches pass to the superclass, clip() returns the whole
     * bitmap and results are placed relative to the image origin.
     */
    public boolean isNeedClip = true;//是否需要剪裁
    private int ROTATE_ANGLE;//照片旋转角度
    public String picPath;//图片路径
    /**
     * Each entry holds a box in bitmap pixels; onDrawResult maps it into view pixels.
     */
    public List<PicResultBean> results = new ArrayList<PicResultBean>(); //分析后的结果
    public boolean isDrawResult = false;//画结果
    /**
     * Must be set before result mode is switched on, because onDrawResult calls it without a null
     * check.
     */
    public PicResultView picResultView;
    public OnCustomListener delListener;

    public ClipImageView(Context context) {
        super(context);
        init(context);
    }

    public ClipImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ClipImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        mPointLinePath = new Path();
        lineW = DisplayUtil.dp2px(context, 1);
        pointW = DisplayUtil.dp2px(context, 3);

        linePaint = new Paint();
        linePaint.setColor(Color.parseColor("#8ADEE3"));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(lineW);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setAntiAlias(true);

        lineAreaPaint = new Paint();
        lineAreaPaint.setColor(context.getResources().getColor(R.color.clip_area_color));
        lineAreaPaint.setStyle(Paint.Style.FILL);
        lineAreaPaint.setAntiAlias(true);

        pointPaint = new Paint();
        pointPaint.setColor(Color.parseColor("#8ADEE3"));
        pointPaint.setStyle(Paint.Style.STROKE);
        pointPaint.setStrokeWidth(pointW);
        pointPaint.setStrokeCap(Paint.Cap.ROUND);
        pointPaint.setAntiAlias(true);

        pointTPaint = new Paint();
        pointTPaint.setColor(Color.TRANSPARENT);
        pointTPaint.setStyle(Paint.Style.STROKE);
        pointTPaint.setStrokeWidth(pointW);
        pointTPaint.setStrokeCap(Paint.Cap.ROUND);
        pointTPaint.setAntiAlias(true);

        delBackPaint = new Paint();
        delBackPaint.setColor(context.getResources().getColor(R.color.main_style_color));
        delBackPaint.setStyle(Paint.Style.FILL);
        delBackPaint.setAntiAlias(true);


        delCenterPaint = new Paint();
        delCenterPaint.setColor(Color.WHITE);
        delCenterPaint.setStyle(Paint.Style.STROKE);
        delCenterPaint.setStrokeWidth(pointW / 2.0f);
        delCenterPaint.setStrokeCap(Paint.Cap.ROUND);
        delCenterPaint.setAntiAlias(true);

        resultPaint = new Paint();
        resultPaint.setColor(getResources().getColor(R.color.black));
        resultPaint.setStyle(Paint.Style.FILL);
        resultPaint.setAntiAlias(true);

        followImage = getContext().getResources().getDrawable(R.mipmap.ic_zoom);
        // These bounds do not affect onDrawPoint, which draws the icon's bitmap at its intrinsic
        // size.
        followImage.setBounds(0, 0, DEFAULT_POINT_AREA_RADIUS * 2, DEFAULT_POINT_AREA_RADIUS * 2);
        followImageRect = new Rect();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Result mode takes precedence: the frame is not drawn while results are shown.
        if (isDrawResult) {
            onDrawResult();
            return;
        }
        if (!isNeedClip) {
            return;
        }
        // Refreshed on every draw so the show* fields match the current layout before corners are
        // seeded or results are placed.
        getDrawablePosition();
        if (points == null) {
            points = new Point[4];
            // Each corner is inset by half the icon width from the image edge. For example, with
            // an image shown at x=0..1080 and an icon 60px wide, the left corners start at x=30
            // and the right ones at x=1050.
            points[0] = new Point(showPicX + followImage.getIntrinsicWidth() / 2, showPicY + followImage.getIntrinsicWidth() / 2);//左上角
            points[1] = new Point(showPicX + showPicWidth - followImage.getIntrinsicWidth() / 2, showPicY + followImage.getIntrinsicWidth() / 2); //右上角
            points[2] = new Point(showPicX + showPicWidth - followImage.getIntrinsicWidth() / 2, showPicY + showPicHeight - followImage.getIntrinsicWidth() / 2);//右下角
            points[3] = new Point(showPicX + followImage.getIntrinsicWidth() / 2, showPicY + showPicHeight - followImage.getIntrinsicWidth() / 2); //左下角
        }
        onDrawClipArea(canvas);
    }

    private void onDrawClipArea(Canvas canvas) {
        onDrawClipLine(canvas);
        onDrawPoint(canvas);
    }

    /**
     * Corner 0 and corner 3 get L-shaped marks pointing inward. Corner 1 gets a filled circle with
     * a white cross as the delete button. Corner 2 gets transparent marks plus the zoom icon,
     * raised by a third of the radius.
     */
    private void onDrawPoint(Canvas canvas) {
        for (int i = 0; i < points.length; i++) {
            Point point = points[i];
            if (i == 0) {
                canvas.drawLine(point.x, point.y, point.x + DEFAULT_POINT_AREA_RADIUS, point.y, pointPaint);
                canvas.drawLine(point.x, point.y, point.x, point.y + DEFAULT_POINT_AREA_RADIUS, pointPaint);
            } else if (i == 1) {
                // Integer arithmetic: 50 / 5 * 3 gives a circle radius of 30.
                canvas.drawCircle(point.x, point.y, DEFAULT_POINT_AREA_RADIUS / 5 * 3, delBackPaint);
                canvas.drawLine(point.x - DEFAULT_POINT_AREA_RADIUS / 6f, point.y - DEFAULT_POINT_AREA_RADIUS / 6f, point.x + DEFAULT_POINT_AREA_RADIUS / 6f, point.y + DEFAULT_POINT_AREA_RADIUS / 6f, delCenterPaint);
                canvas.drawLine(point.x + DEFAULT_POINT_AREA_RADIUS / 6f, point.y - DEFAULT_POINT_AREA_RADIUS / 6f, point.x - DEFAULT_POINT_AREA_RADIUS / 6f, point.y + DEFAULT_POINT_AREA_RADIUS / 6f, delCenterPaint);
            } else if (i == 2) {
                canvas.drawLine(point.x, point.y, point.x - DEFAULT_POINT_AREA_RADIUS, point.y, pointTPaint);
                canvas.drawLine(point.x, point.y, point.x, point.y - DEFAULT_POINT_AREA_RADIUS, pointTPaint);
                canvas.drawBitmap(((BitmapDrawable) followImage).getBitmap(), point.x - followImage.getIntrinsicWidth() / 2, point.y - followImage.getIntrinsicHeight() / 2 - DEFAULT_POINT_AREA_RADIUS / 3f, null);
            } else if (i == 3) {
                canvas.drawLine(point.x, point.y, point.x + DEFAULT_POINT_AREA_RADIUS, point.y, pointPaint);
                canvas.drawLine(point.x, point.y, point.x, point.y - DEFAULT_POINT_AREA_RADIUS, pointPaint);
            }
        }
    }

    public void setDrawResult(boolean drawResult) {
        isDrawResult = drawResult;
        invalidate();
    }

    /**
     * Rebuilds the result view from scratch on each draw: each box is scaled by the matrix factors
     * and offset by the frame's top-left (or the image origin when not clipping). Example:
     * result.x=100, mScaleX=0.5, points[0].x=40 gives startX=90; a width of 200 gives endX=190.
     */
    private void onDrawResult() {
        picResultView.removeAllViews();
        for (PicResultBean result : results) {
            // Offsetting by points[0] assumes the boxes are relative to the clipped area, matching
            // the bitmap clip() returns.
            int startX = Math.round(result.x * mScaleX) + (isNeedClip ? points[0].x : showPicX);
            int startY = Math.round(result.y * mScaleY) + (isNeedClip ? points[0].y : showPicY);
            int endX = Math.round(result.width * mScaleX) + startX;
            int endY = Math.round(result.height * mScaleY) + startY;
            picResultView.addView(showPicWidth, result, new int[]{startX, startY, endX, endY});
        }
    }

    public void setNeedClip(boolean needClip) {
        isNeedClip = needClip;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN://第一个点按下
                if (!isNeedClip) {
                    return super.onTouchEvent(event);
                }
                downX = (int) event.getX();
                downY = (int) event.getY();
                // The icon drag is checked before the corners, so a touch on the icon never also
                // picks a corner or the interior.
                if (followImageRect.contains(downX, downY)) {
                    isDraggingFollowImage = true;
                    followImageInitialX = event.getX();
                    followImageInitialY = event.getY();
                } else {

                    for (int i = 0; i < points.length; i++) {
                        Point point = points[i];
                        // Hit test is a square of ±50px around each corner. If two corners are
                        // within reach, a later index overwrites the earlier flags, because all
                        // three flags are reassigned on each hit.
                        if (Math.abs(downX - point.x) <= DEFAULT_POINT_AREA_RADIUS && Math.abs(downY - point.y) <= DEFAULT_POINT_AREA_RADIUS) {
                            if (i == 1) {//关闭删除
                                // The top-right corner acts as a delete button: clipping is
                                // switched off, the listener is told, and the event goes to the
                                // superclass without starting a drag.
                                setNeedClip(false);
                                if (delListener != null) {
                                    delListener.OnCustom();
                                }
                                return super.onTouchEvent(event);
                            } else {
                                isLT = (i == 0);
                                isRB = (i == 2);
                                isLB = (i == 3);
                            }
                        }
                    }

                    // The interior test covers three bands: a top strip and a bottom strip between
                    // the corner squares, and the full-width middle band. Together they form the
                    // frame minus the corner hit squares. A touch outside all of them goes to the
                    // superclass and starts no drag.
                    if (isLT || isRB || isLB) {//操作四个点
                    } else if ((downX > points[0].x + DEFAULT_POINT_AREA_RADIUS && downX < points[1].x - DEFAULT_POINT_AREA_RADIUS && downY > points[0].y && downY < points[0].y + DEFAULT_POINT_AREA_RADIUS)
                            || (downX > points[0].x && downX < points[1].x && downY > points[0].y + DEFAULT_POINT_AREA_RADIUS && downY < points[3].y - DEFAULT_POINT_AREA_RADIUS)
                            || (downX > points[0].x + DEFAULT_POINT_AREA_RADIUS && downX < points[1].x - DEFAULT_POINT_AREA_RADIUS && downY > points[3].y - DEFAULT_POINT_AREA_RADIUS && downY < points[3].y)) {
                        isCenter = true;
                    } else {
                        return super.onTouchEvent(event);
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN://多个点按下
                // Only the arrival of the second finger starts a pinch; a third finger changes
                // nothing here.
                if (event.getPointerCount() == 2) {
                    mPrevDistance = getDistance(event);
                    mPrevCenter = getCenter(event);
                    isZooming = true;
                    mZoomCenterX = mPrevCenter.x;
                    mZoomCenterY = mPrevCenter.y;
                }
                break;
            case MotionEvent.ACTION_MOVE://移动时  缩放里  也包含拖动
                int count = event.getPointerCount();
                if (count == 1) {
                    int moveX = (int) event.getX();
                    int moveY = (int) event.getY();
                    // The change since the last event, not since the first press, because
                    // downX/downY are moved forward at the end of each step.
                    int dX = moveX - downX;
                    int dY = moveY - downY;

                    if (isLT) {
                        Point p0 = points[0];
                        Point p1 = points[1];
                        Point p3 = points[3];
                        p0.x += dX;
                        // The minimum-size rule is checked first, so a frame under 60px keeps its
                        // size even when that pushes the corner past the image edge. The edge
                        // clamp applies only otherwise. Example: p1.x=200 and p0.x dragged to 150
                        // gives p0.x=140.
                        if (p1.x - p0.x < 60) {
                            p0.x = p1.x - 60;
                        } else {
                            if (p0.x < showPicX) {
                                p0.x = showPicX;
                            }
                        }
                        p0.y += dY;
                        if (p3.y - p0.y < 60) {
                            p0.y = p3.y - 60;
                        } else {
                            if (p0.y < showPicY) {
                                p0.y = showPicY;
                            }
                        }
                        // The two corners next to the moved one are synced so the frame stays a
                        // rectangle; the opposite corner does not move.
                        p1.y = p0.y;
                        p3.x = p0.x;
                    } else if (isRB) {
                        Point p2 = points[2];
                        Point p1 = points[1];
                        Point p3 = points[3];
                        p2.x += dX;
                        if (p2.x - p3.x < 60) {
                            p2.x = p3.x + 60;
                        } else {
                            if (p2.x > showPicX + showPicWidth) {
                                p2.x = showPicX + showPicWidth;
                            }
                        }
                        p2.y += dY;
                        if (p2.y - p1.y < 60) {
                            p2.y = p1.y + 60;
                        } else {
                            if (p2.y > showPicY + showPicHeight) {
                                p2.y = showPicY + showPicHeight;
                            }
                        }
                        p1.x = p2.x;
                        p3.y = p2.y;
                    } else if (isLB) {
                        Point p3 = points[3];
                        Point p0 = points[0];
                        Point p2 = points[2];
                        p3.x += dX;
                        if (p2.x - p3.x < 60) {
                            p3.x = p2.x - 60;
                        } else {
                            if (p3.x < showPicX) {
                                p3.x = showPicX;
                            }
                        }
                        p3.y += dY;
                        if (p3.y - p0.y < 60) {
                            p3.y = p0.y + 60;
                        } else {
                            if (p3.y > showPicY + showPicHeight) {
                                p3.y = showPicY + showPicHeight;
                            }
                        }
                        p0.x = p3.x;
                        p2.y = p3.y;
                    } else if (isCenter) {
                        Point p0 = points[0];
                        Point p1 = points[1];
                        Point p2 = points[2];
                        Point p3 = points[3];
                        // Width and height are saved before moving, so a clamp at one edge shifts
                        // the whole frame back and never resizes it.
                        int oldW = p1.x - p0.x;
                        int oldH = p3.y - p0.y;
                        p0.x += dX;
                        p1.x += dX;
                        // Example: image at x=0..1080, frame width 300, dragged so p0.x=-20, gives
                        // p0.x=0 and p1.x=300.
                        if (p0.x < showPicX) {
                            p0.x = showPicX;
                            p1.x = p0.x + oldW;
                        } else {
                            if (p1.x > showPicX + showPicWidth) {
                                p1.x = showPicX + showPicWidth;
                                p0.x = p1.x - oldW;
                            }
                        }
                        p0.y += dY;
                        p3.y += dY;
                        if (p0.y < showPicY) {
                            p0.y = showPicY;
                            p3.y = p0.y + oldH;
                        } else {
                            if (p3.y > showPicY + showPicHeight) {
                                p3.y = showPicY + showPicHeight;
                                p0.y = p3.y - oldH;
                            }
                        }
                        // Only corners 0 and 1 (x) and 0 and 3 (y) were moved, so the rest are
                        // copied from them.
                        p3.x = p0.x;
                        p2.x = p1.x;
                        p1.y = p0.y;
                        p2.y = p3.y;
                    }
                    downX = moveX;
                    downY = moveY;

                    invalidate();
                } else if (count == 2 && isZooming) {
                    float newDistance = getDistance(event);
                    float scale = newDistance / mPrevDistance;
                    // The ratio is checked against the cumulative factor. When it is rejected,
                    // mPrevDistance keeps the last accepted distance, so the next ratio is still
                    // measured from that baseline.
                    if (mScaleFactor * scale >= mMinScale && mScaleFactor * scale <= mMaxScale) {
                        mScaleFactor = mScaleFactor * scale;
                        // 滑动调整
                        // 1. 获取两根手指新的中心
                        float centerX = (event.getX(0) + event.getX(1)) / 2;
                        // Both this and the line above use pointer indices 0 and 1, matching
                        // getDistance.
                        float centerY = (event.getY(0) + event.getY(1)) / 2;
                        // 2. 移动
                        float transX = centerX - mZoomCenterX;
                        float transY = centerY - mZoomCenterY;
                        // 3. 缩放
                        for (Point point : points) {
                            // Each corner is scaled about the zoom centre. Example: x=300, centre
                            // 200, scale 1.1 gives round(100*1.1+200)=310. The result is not
                            // clamped to the image.
                            point.x = Math.round((point.x - mZoomCenterX) * scale + mZoomCenterX);
                            point.y = Math.round((point.y - mZoomCenterY) * scale + mZoomCenterY);
                        }

                        // The centre moves by the midpoint's shift, so the next step scales about
                        // where the fingers now are; the corners themselves are not translated.
                        mZoomCenterX += transX;
                        mZoomCenterY += transY;

                        invalidate();
                        mPrevDistance = newDistance;
                    }
                }
                // 调整任意图标位置
                if (isDraggingFollowImage) {
                    float deltaX = event.getX() - followImageInitialX;
                    float deltaY = event.getY() - followImageInitialY;
                    int newLeft = Math.round(followImageRect.left + deltaX);
                    int newTop = Math.round(followImageRect.top + deltaY);
                    // The new top-left is accepted only within one icon size, times mScaleFactor,
                    // of the bottom-right corner in each direction. A rejected step is dropped,
                    // but the reference point below still advances.
                    if (newLeft >= Math.round(points[2].x - followImage.getIntrinsicWidth() * mScaleFactor) &&
                            newLeft <= Math.round(points[2].x + followImage.getIntrinsicWidth() * mScaleFactor) &&
                            newTop >= Math.round(points[2].y - followImage.getIntrinsicHeight() * mScaleFactor) &&
                            newTop <= Math.round(points[2].y + followImage.getIntrinsicHeight() * mScaleFactor)) {
                        followImageRect.left = newLeft;
                        followImageRect.top = newTop;
                        followImageRect.right = newLeft + followImage.getIntrinsicWidth();
                        followImageRect.bottom = newTop + followImage.getIntrinsicHeight();
                        invalidate();
                    }
                    followImageInitialX = event.getX();
                    followImageInitialY = event.getY();
                }
                break;
            case MotionEvent.ACTION_POINTER_UP://一个点抬起时
                // 重置
                if (event.getPointerCount() == 2) {
                    // getPointerCount still includes the finger being lifted, so a count of 2
                    // means exactly one finger stays down.
                    mPrevDistance = 0;
                    mPrevCenter = new Point();
                    isZooming = false;
                    // The finger that stays carries on a move or corner drag from where it is now.
                    int stay = event.getActionIndex() == 0 ? 1 : 0;
                    downX = (int) event.getX(stay);
                    downY = (int) event.getY(stay);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP://所有点抬起时 重置
                // Zoom fields are not touched here; they are reset on ACTION_POINTER_UP or set
                // again on the next ACTION_POINTER_DOWN.
                isLT = false;
                isRB = false;
                isLB = false;
                isCenter = false;
                isDraggingFollowImage = false;
                break;
        }

        // Every event that reaches this point is consumed, so later events of the same gesture
        // keep arriving here.
        return true;
    }

    // 计算两根手指间距
    private float getDistance(MotionEvent event) {
        // Uses the first two pointer indices; the callers call it only while at least two pointers
        // are down.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    // 计算两根手指间中心
    private Point getCenter(MotionEvent event) {
        // Truncated to whole pixels when stored in a Point.
        int centerX = (int) ((event.getX(0) + event.getX(1)) / 2);
        int centerY = (int) ((event.getY(0) + event.getY(1)) / 2);
        return new Point(centerX, centerY);
    }

    public void setDelListener(OnCustomListener delListener) {
        this.delListener = delListener;
    }

    private void onDrawClipLine(Canvas canvas) {
        mPointLinePath.reset();
        Point p0 = points[0];
        Point p1 = points[1];
        Point p2 = points[2];
        Point p3 = points[3];
        mPointLinePath.moveTo(p0.x, p0.y);
        mPointLinePath.lineTo(p1.x, p1.y);
        mPointLinePath.lineTo(p2.x, p2.y);
        mPointLinePath.lineTo(p3.x, p3.y);
        mPointLinePath.close();

        // The stroke is drawn first and the area fill over it, so the outline sits under the fill
        // colour.
        canvas.drawPath(mPointLinePath, linePaint);
        canvas.drawPath(mPointLinePath, lineAreaPaint);
    }

    private void getDrawablePosition() {
        Drawable d = getDrawable();
        if (d != null) {
            float[] values = new float[9];
            // Only the scale entries are read. The offset is computed as if the image were centred
            // in the view, rather than read from the matrix translation.
            getImageMatrix().getValues(values);
            mScaleX = values[Matrix.MSCALE_X];
            mScaleY = values[Matrix.MSCALE_Y];
            rawPicWidth = d.getIntrinsicWidth();
            rawPicHeight = d.getIntrinsicHeight();
            // Example: a 2000px-wide drawable at scale 0.54 shows 1080px wide; in a 1080px view
            // showPicX is 0.
            showPicWidth = Math.round(rawPicWidth * mScaleX);
            showPicHeight = Math.round(rawPicHeight * mScaleY);
            showPicX = (getWidth() - showPicWidth) / 2;
            showPicY = (getHeight() - showPicHeight) / 2;
        }
    }

    @Override
    public void setImageBitmap(Bitmap bit) {
        super.setImageBitmap(bit);
    }

    public void setClipImg(String picPath) {
        this.picPath = picPath;
        // The EXIF orientation is read from the file before decoding, and the decoded bitmap is
        // then turned upright to match it.
        ROTATE_ANGLE = getROTATE_ANGLE(picPath);
        bitmap = BitmapFactory.decodeFile(picPath);
        if (ROTATE_ANGLE != 0) {
            bitmap = BitmapUtils.rotate(bitmap, ROTATE_ANGLE);
        }
        // Clearing the corners makes the next onDraw reseed them around the new image's shown
        // area.
        points = null;
        setImageBitmap(bitmap);
    }

    //图片旋转90度
    public void rotate() {
        // Each call adds a quarter turn to the current bitmap and resets the frame, since the
        // shown size and position change.
        bitmap = BitmapUtils.rotate(bitmap, 90);
        points = null;
        setImageBitmap(bitmap);
    }

    private int getROTATE_ANGLE(String filePath) {
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(filePath);
            // Only the three pure rotations map to a degree value; normal, flipped or transposed
            // orientations and missing tags all give 0.
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:      // 旋转90度
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:     // 旋转180度
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:     // 旋转270度
                    degree = 270;
                    break;
            }
        } catch (Exception e) {
            // Any failure reading EXIF is only logged, and the image is then treated as unrotated.
            MyLogUtils.d("获取图片旋转信息：" + e.toString());
        }
        return degree;
    }

    public Bitmap clip() {
        if (bitmap == null) {
            return null;
        }
        int left, top, width, height;
        if (isNeedClip) {
            // The frame is in view pixels, so the image offset is subtracted to get coordinates
            // relative to the shown image.
            left = points[0].x - showPicX;
            top = points[0].y - showPicY;
            width = points[1].x - points[0].x;
            height = points[3].y - points[0].y;
            // A frame smaller than 50 shown pixels on either side returns the full bitmap instead
            // of a crop.
            if (width < 50 || height < 50) {
                return bitmap;
            }
            if (left < 0) {
                // Pulls a frame that went outside the image back to its left edge. The corner
                // points are also updated, so the frame on screen moves to match.
                points[0].x = Math.max(showPicX, 0);
                left = points[0].x - showPicX;
                points[1].x = points[0].x + width;
            }
            if (top < 0) {
                points[0].y = Math.max(showPicY, 0);
                top = points[0].y - showPicY;
                points[3].y = points[0].y + height;
            }
            if (top + height > showPicHeight) {
                // Only the height is trimmed at the bottom; the right side is handled later in
                // bitmap pixels.
                points[3].y = Math.min(points[0].y + showPicHeight, points[0].y + height);
                height = points[3].y - points[0].y;
            }
            // Dividing by the matrix scale converts back to bitmap pixels. Example: left 100 at
            // mScaleX 0.5 gives clipLeft 200.
            int clipLeft = Math.round(left / mScaleX);
            int clipTop = Math.round(top / mScaleY);
            int clipWidth = Math.round(width / mScaleX);
            int clipHeight = Math.round(height / mScaleY);
            // Rounding can overshoot the bitmap by a pixel or so; trimming keeps createBitmap
            // within bounds, which it requires or it throws.
            if (clipLeft + clipWidth > bitmap.getWidth()) {
                clipWidth = bitmap.getWidth() - clipLeft;
            }
            if (clipTop + clipHeight > bitmap.getHeight()) {
                clipHeight = bitmap.getHeight() - clipTop;
            }
            return Bitmap.createBitmap(bitmap, clipLeft, clipTop, clipWidth, clipHeight);
        } else {
            return bitmap;
        }
    }

    public void onDestroy() {
        if (bitmap != null) {
            // After this, clip() returns null until a new image is set.
            bitmap.recycle();
            bitmap = null;
        }
    }
}
