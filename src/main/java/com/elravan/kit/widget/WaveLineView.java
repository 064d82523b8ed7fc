/*
 * Plots a series of values as a smoothed curve, with a labelled circle at each point, over grey
 * reference lines at 100, 200 and 300. Callers hand the values and matching x labels to
 * updateTime, which stores both lists and invalidates when both are non-empty. Each onDraw
 * recomputes everything. measure sets maxValue and the per-unit scale, toGetXy maps values to view
 * coordinates, and toDrawLine builds a cubic path through them before drawing points, labels and
 * guide lines. sumWidth and sumHeight, cached in onMeasure, feed every coordinate.
 */
package com.elravan.kit.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class WaveLineView extends View {
    private Paint linePaint; //画折线的画笔
    private Paint shadowPaint; //画折线下面阴影的画笔
    private Paint circlePaint; //画折线数据点处外圆圈的画笔
    private Paint circlePaint2; //画折线数据点处内圆圈的画笔
    private Paint textPaint; //画折线数据点和X坐标点的画笔
    private Paint scorePaint;
    private Paint mPaint; // 画曲线的画笔
    private Paint baseShadow; //画曲线下面阴影的画笔
    private Path baseLinePath;

    private float sumWidth; //view的宽度
    private float sumHeight; //view的高度

    private float oneWidth;  //一个数据点与为一个数据点的X轴长度
    /**
     * Actually holds pixels of height per unit of value; it is set in measure().
     */
    private float oneHeight; //视图y轴的最小值对应的高度

    /**
     * A 35dp margin kept below the plot; a value of 0 sits this far above the view's bottom edge.
     */
    private float buttomHeiht;

    private float maxValue; //折线y轴的最大值
    /**
     * A scratch copy of xyList, cleared and refilled on every draw so the same list object is
     * reused.
     */
    private List<PointF> newPoints;

    private ArrayList<Float> valueList; //折线y轴数据点

    private ArrayList<String> dataList; //折线x轴数据点
    private ArrayList<PointF> xyList; //折线所有数据点对应view上的坐标点

    /**
     * Scales each control point's offset. It is a fraction of half the distance between a point's
     * two neighbours, so 0 would give straight segments.
     */
    private float smoothness = 0.36f;

    public WaveLineView(Context context) {
        super(context);
        initPaint();
    }

    public WaveLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {

        linePaint = new Paint();
        linePaint.setColor(Color.parseColor("#2c6ff6"));
        linePaint.setAntiAlias(true);
        linePaint.setTextSize(dp2px(getContext(), 10));
        //画折线的画笔的线宽
        linePaint.setStrokeWidth(dp2px(getContext(), 2));

        shadowPaint = new Paint();
        //阴影画笔的颜色
        shadowPaint.setColor(Color.parseColor("#CBF2ED"));
        //给阴影画笔设置抗锯齿
        shadowPaint.setAntiAlias(true);

        //折线X,Y坐标值的样式
        textPaint = new Paint();
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(dp2px(getContext(), 11));


        //折线数据点处外圆圈的画笔
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setColor(Color.parseColor("#2c6ff6"));
        //圆圈的线宽为2dp
        circlePaint.setStrokeWidth(dp2px(getContext(), 2));
        //设置圆圈内部为空心
        circlePaint.setStyle(Paint.Style.STROKE);

        //折线数据点处内圆圈的画笔，设置为白色
        circlePaint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint2.setColor(Color.WHITE);
        //设置圆圈内部为实心
        circlePaint2.setStyle(Paint.Style.FILL);

        //对画曲线下面阴影的画笔开始赋值
        baseShadow = new Paint();
        //给画笔设置抗锯齿
        baseShadow.setAntiAlias(true);
        baseShadow.setColor(0x50FFFFFF);  //给画笔设置颜色
        //给画笔设置填充式
        baseShadow.setStyle(Paint.Style.FILL);

        buttomHeiht = dp2px(35);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // 画路径的画笔的颜色
        mPaint.setColor(Color.parseColor("#2c6ff6"));
        //画线的路径的线宽为2dp
        mPaint.setStrokeWidth(dp2px(getContext(), 2));

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);

        scorePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        scorePaint.setStyle(Paint.Style.STROKE);
        scorePaint.setStrokeCap(Paint.Cap.ROUND);
        scorePaint.setColor(Color.parseColor("#DDDDDD"));
        scorePaint.setStrokeWidth(dp2px(0.5f));


        baseLinePath = new Path();
        newPoints = new ArrayList<>();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both sizes are cached after the default measurement and read by every coordinate
        // calculation in onDraw.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //得到用户设置的视图的高度
        sumHeight = getMeasuredHeight();
        //得到用户设置的视图的宽度
        sumWidth = getMeasuredWidth();
    }

    //折线坐标初始化
    private void measure() {
        //折线y轴的最大值
        maxValue = 300;

        // maxValue starts at 300, so the top reference line always fits. It rises only when a
        // value is larger; for values {120, 450} it becomes 450.
        for (int i = 0; i < valueList.size(); i++) {
            if (maxValue <= valueList.get(i)) {
                maxValue = valueList.get(i);
            }
        }
        if (maxValue < 20) {
            maxValue = 20;
        }
        Rect dst2 = new Rect();
        textPaint.getTextBounds("M", 0, 1, dst2);
        // 单位数值对应的Y轴长度
        oneHeight = ((sumHeight - buttomHeiht) - dst2.height() * 2) / maxValue;

        // 一个数据点与相邻数据点的X轴长度单位
        oneWidth = sumWidth / 80;
    }
    //数据集合的取值，值和文本一一对应

    public void updateTime(ArrayList<Float> availableList, ArrayList<String> dateList) {

        // Stores the caller's list objects themselves, so later changes to them show up on the
        // next draw.
        valueList = availableList;
        dataList = dateList;
        // Every valueList index is also used on dataList, so dataList needs at least as many
        // entries.
        if (valueList !=null && valueList.size()>0 && dataList!=null&& dataList.size()>0){
            invalidate();
        }


    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (valueList != null && dataList != null) {
            //得到取值集合中的最大值
            maxValue = getMaxTime(valueList);
            //根据数据集的大小，改变数据点上折线视图的高度，充分利用视图的高度
            measure();
            //计算折线所有数据点对应View上的坐标点
            toGetXy();
            //根据折线的数据坐标集合绘制平滑曲线
            toDrawLine(canvas);
        }
    }

    //计算折线所有数据点对应View上的坐标点,并以覆盖方式存入xyList中
    private void toGetXy() {
        /**
         * 将折线所有数据点对应View上的坐标点添加到集合xyList中
         */
        int circleRadio = dp2px(3); //画数据点圆圈的半径
        // A fresh list each pass replaces the previous coordinates.
        xyList = new ArrayList<>();

        for (int i = 0; i < valueList.size(); i++) {
            //每个数据点占有4个单位的X轴长度
            float left = oneWidth + i * 4 * oneWidth + circleRadio;
            // y grows downward. Using the example above, the value 450 lands at 600 - 490 - 70 =
            // 40, just under the reserved label space.
            float top = sumHeight - oneHeight * (valueList.get(i)) - buttomHeiht;
            xyList.add(new PointF(left, top));
        }
    }

    private void toDrawLine(Canvas canvas) {
        if (xyList != null && xyList.size() != 0) {
            newPoints.clear();
            newPoints.addAll(xyList);
            baseLinePath.reset();//重置开始
            baseLinePath.moveTo(newPoints.get(0).x, newPoints.get(0).y);

            float ctrlA = 0;
            float ctrlB = 0;
            // Each segment runs from point i-1 to point i. Its first control point reuses the
            // tangent of point i-1 from the previous pass (zero for the first segment). The second
            // control point is taken from the current tangent, which comes from neighbours i-1 and
            // i+1 (at the last point, from i-1 and i).
            for (int i = 1; i < newPoints.size(); i++) {
                PointF startp = newPoints.get(i);//结束点
                PointF endp = newPoints.get(i - 1);//起始点

                float x1 = endp.x + ctrlA;
                float y1 = endp.y + ctrlB;

                int nextIndex = i + 1 < newPoints.size() ? i + 1 : i;
                PointF nextp = newPoints.get(nextIndex);
                // Example with points (10,100), (50,60) and (90,100): for i = 1, ctrlA = (90 - 10)
                // / 2 * 0.36 = 14.4 and ctrlB = 0, so the curve peaks flat at x 50.
                ctrlA = (nextp.x - endp.x) / 2.0f * smoothness;
                ctrlB = (nextp.y - endp.y) / 2.0f * smoothness;

                float x2 = startp.x - ctrlA;
                // If the first control point already sits at the end point's height, the second
                // one stays at that height too and the new vertical tangent is ignored.
                float y2 = y1 == startp.y ? y1 : startp.y - ctrlB;

                baseLinePath.cubicTo(x1, y1, x2, y2, startp.x, startp.y);
            }
            //画折线
            canvas.drawPath(baseLinePath, mPaint);

            for (int i = 0; i < newPoints.size(); i++) {
                final float x = newPoints.get(i).x;
                final float y = newPoints.get(i).y;
                //画每个点处数据点的值
                String text = String.format("%.0fM", valueList.get(i));
                Rect bounds = new Rect();
                linePaint.getTextBounds(text, 0, text.length(), bounds);
                // Centres the label horizontally over the point, 6dp above it.
                canvas.drawText(text, x - bounds.width() / 2, y - dp2px(6), linePaint);

                //画每个数据点处的圆圈
                canvas.drawCircle(x, y, dp2px(3), circlePaint);
                //画每个数据点处的圆心
                canvas.drawCircle(x, y, dp2px(2), circlePaint2);

                Rect bounds1 = new Rect();
                textPaint.getTextBounds(dataList.get(i), 0, dataList.get(i).length(), bounds1);
            }

            //画底部参考线
            drawBottomLine(canvas);
            drawZeroLine(canvas);

            // Reference lines sit at values 100, 200 and 300. Because measure keeps maxValue at
            // 300 or more, all three stay inside the plot area.
            for (int i = 100; i <= 300; i = i + 100) {
                drawLine(canvas, i); // 画平行线
            }
        }
    }

    private void drawZeroLine(Canvas canvas) {
        Rect bound2 = new Rect();
        scorePaint.getTextBounds("0", 0, 1, bound2);
    }

    private void drawLine(Canvas canvas, int hour) {
        Rect bound2 = new Rect();
        // Uses the same formula as toGetXy, so the line for a value lines up with points holding
        // that value. bound2 is never filled, so its height is 0.
        float yLine = sumHeight - oneHeight * (hour);
        canvas.drawText(hour + "M", 0, yLine - buttomHeiht - bound2.height() / 2 - dp2px(4), textPaint);
        canvas.drawLine(0, yLine - buttomHeiht, sumWidth, yLine - buttomHeiht, scorePaint);
    }

    private void drawBottomLine(Canvas canvas) {
        Rect bound2 = new Rect();
        scorePaint.getTextBounds("0", 0, 1, bound2);
        // The bottom guide sits 15dp above the bottom edge, raised by half the height of "0"
        // measured with scorePaint.
        canvas.drawLine(0, (sumHeight) - dp2px(15) - bound2.height() / 2, sumWidth, (sumHeight) - dp2px(15) - bound2.height() / 2, scorePaint);
    }

    private void drawArea(Canvas canvas, List<PointF> points) {
        baseShadow.setShader(new LinearGradient(0, 0, 0, getMeasuredHeight(),
                new int[]{Color.parseColor("#BAEFE6"), Color.parseColor("#D7F5F0"), Color.parseColor("#F9FEFD")}, new float[]{0.5f, 0.65f, 0.85f},//位置
                Shader.TileMode.REPEAT));
        // Extends baseLinePath down to the baseline and closes it. This changes the shared path,
        // so it has to come after the curve itself is drawn.
        if (points.size() > 0 && xyList != null && xyList.size() > 0) {
            //画折线下面的阴影区域
            baseLinePath.lineTo(xyList.get(points.size() - 1).x, sumHeight - buttomHeiht);
            baseLinePath.lineTo(xyList.get(0).x, sumHeight - buttomHeiht);
            baseLinePath.close();
            canvas.drawPath(baseLinePath, baseShadow);
        }
    }

    //dp转pixel
    public int dp2px(float dipValue) {
        final float scale = getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 35dp at density
        // 2.75 is 96.25, which becomes 96.
        return (int) (dipValue * scale + 0.5f);
    }

    //得到折线y轴上的最大值
    public float getMaxTime(List<Float> list) {
        // Takes the largest value with a floor of 10 and adds 20% headroom; a maximum of 250
        // returns 300.
        maxValue = 0;
        for (int i = 0; i < list.size(); i++) {
            if (maxValue < (list.get(i))) {
                maxValue = (list.get(i));
            }
        }
        if (maxValue <= 10) {
            maxValue = 10;
        }
        //折线y轴显示的最大值为数据最大值的120%

        return maxValue = (float) (maxValue * 1.2);
    }

    //dp转pixel
    public int dp2px(Context context, float value) {
        // 获取屏幕密度
        float scale = context.getResources().getDisplayMetrics().density;
        // +0.5用于四舍五入
        return (int) (value * scale + 0.5f);
    }

    //dp转pixel
    public float dp2px(Resources r, float value) {
        // 获取屏幕密度
        float scale = r.getDisplayMetrics().density;
        return (float) (value * scale + 0.5f);
    }

    //sp转pixel
    public float sp2px(Resources r, float value) {
        // Uses scaledDensity, which includes the user's font-size setting, and does not round.
        float scaledDensity = r.getDisplayMetrics().scaledDensity;
        return scaledDensity * value;
    }
}
