/*
 * Animates red packets falling across a translucent surface above the window. surfaceCreated gives
 * each packet a random route and starting progress, then starts a drawing thread. Each frame, run
 * clears the canvas, advances every packet's t by its speed, gives a packet a new route once t
 * reaches 1, and draws it at the point BezierEvaluator returns. surfaceDestroyed clears running
 * and waits for the thread, so drawing stops before the surface goes away.
 */
package com.jq.meihuishidai.bezier;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.Random;

/**
 * 红包雨：透明背景上，红包沿三阶贝塞尔曲线从顶部飘落到底部，落地后从顶部重新开始。
 * 绘制在 surface 创建后的独立线程里进行，surface 销毁时停止。
 */
public class RedPacketsSurfaceVew extends SurfaceView implements SurfaceHolder.Callback, Runnable {

    private static final int PACKET_COUNT = 12;
    /**
     * Pause between frames. Speeds run from 0.004 to 0.010 per frame, so a fall takes 250 down to
     * 100 frames, at least 7.5 to 3 seconds.
     */
    private static final long FRAME_MILLIS = 30;

    private final Random random = new Random();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Packet[] packets = new Packet[PACKET_COUNT];
    private Thread thread;
    /**
     * Written on the UI thread and read by the drawing loop; volatile makes the stop visible to
     * that loop.
     */
    private volatile boolean running;

    public RedPacketsSurfaceVew(Context context) {
        this(context, null);
    }

    public RedPacketsSurfaceVew(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The surface is placed over the window and made translucent, so only drawn packets cover
        // what lies beneath.
        setZOrderOnTop(true);
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        for (int i = 0; i < PACKET_COUNT; i++) {
            packets[i] = new Packet();
            reset(packets[i]);
            // 错开起点，避免所有红包同时落下
            packets[i].t = random.nextFloat();
        }
        running = true;
        // packets is fully filled before start(), so the new thread sees every packet.
        thread = new Thread(this);
        thread.start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        running = false;
        try {
            // Blocks the UI thread until the loop exits, usually within one frame and one sleep,
            // so lockCanvas is not called after the surface is destroyed.
            thread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void run() {
        while (running) {
            Canvas canvas = getHolder().lockCanvas();
            if (canvas != null) {
                // Wipes the previous frame to transparent; without this, packets would leave
                // trails.
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                for (Packet packet : packets) {
                    packet.t += packet.speed;
                    if (packet.t >= 1) {
                        reset(packet);
                    }
                    PointF p = packet.evaluator.evaluate(packet.t, packet.start, packet.end);
                    drawPacket(canvas, p.x, p.y, packet.size);
                }
                getHolder().unlockCanvasAndPost(canvas);
            }
            try {
                Thread.sleep(FRAME_MILLIS);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /**
     * 新的一条下落路线：起点在顶部之上，终点在底部之下，两个控制点随机左右摆动
     */
    private void reset(Packet packet) {
        // Before layout getWidth() is 0, and nextInt needs a positive bound, so sizes are kept at
        // 1 or more. Example: w = 1080 gives a size of 108 to 161 and a start 151 to 225 pixels
        // above the top.
        int w = Math.max(getWidth(), 1);
        int h = Math.max(getHeight(), 1);
        packet.size = w / 10f + random.nextInt(Math.max(w / 20, 1));
        packet.start = new PointF(random.nextInt(w), -packet.size * 1.4f);
        packet.end = new PointF(random.nextInt(w), h + packet.size * 1.4f);
        packet.evaluator = new BezierEvaluator(new PointF(random.nextInt(w), h / 3f),
                new PointF(random.nextInt(w), h * 2 / 3f));
        packet.speed = 0.004f + random.nextFloat() * 0.006f;
        packet.t = 0;
    }

    /**
     * 红包：红色圆角矩形，上部一道封口线，中间一枚金色圆扣；(x, y) 为中心
     */
    private void drawPacket(Canvas canvas, float x, float y, float width) {
        // Example: width 120 gives a height of 168, a corner radius of 15, a 4-pixel seam centred
        // at top + 56 and a clasp of radius 20.
        float height = width * 1.4f;
        RectF rect = new RectF(x - width / 2, y - height / 2, x + width / 2, y + height / 2);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.rgb(226, 46, 46));
        canvas.drawRoundRect(rect, width / 8, width / 8, paint);
        paint.setColor(Color.rgb(196, 30, 30));
        canvas.drawRect(rect.left, rect.top + height / 3 - 2, rect.right, rect.top + height / 3 + 2, paint);
        paint.setColor(Color.rgb(255, 205, 80));
        canvas.drawCircle(x, rect.top + height / 3, width / 6, paint);
    }

    private static class Packet {
        BezierEvaluator evaluator;
        PointF start;
        PointF end;
        float size;
        float speed;
        float t;
    }
}
