/*
 * Computes points on a cubic Bézier curve for property animation. The two inner control points are
 * fixed at construction, while the fraction t and the start and end points arrive with each
 * evaluate call.
 */
package com.jq.meihuishidai.bezier;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class BezierEvaluator implements TypeEvaluator<PointF> {
    private PointF pointF1;
    private PointF pointF2;

    public BezierEvaluator(PointF pointF1, PointF pointF2) {
        this.pointF1 = pointF1;
        this.pointF2 = pointF2;
    }

    @Override
    public PointF evaluate(float t, PointF pointF0, PointF pointF3) {
        //计算贝塞尔曲线公式
        float coefficient = 1 - t;
        // A new PointF is allocated on every call, so frames never share a result object.
        PointF valuePointF = new PointF();
        valuePointF.x = coefficient * coefficient * coefficient * pointF0.x +
                3 * coefficient * coefficient * t * pointF1.x +
                3 * coefficient * t * t * pointF2.x +
                t * t * t * pointF3.x;
        valuePointF.y = coefficient * coefficient * coefficient * pointF0.y +
                3 * coefficient * coefficient * t * pointF1.y +
                3 * coefficient * t * t * pointF2.y +
                t * t * t * pointF3.y;

        return valuePointF;
    }
}
