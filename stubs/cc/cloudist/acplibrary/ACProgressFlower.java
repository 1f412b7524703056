/*
 * Replacement for the ACProgressFlower library (cc.cloudist.acplibrary), which no registry reached
 * here serves; written from the calls in ProgressDialogUtils. A dialog with a turning flower of
 * petals: the lead petal is themeColor, those behind it fade to fadeColor. A direction of zero or
 * more turns it clockwise, a negative one the other way.
 */
package cc.cloudist.acplibrary;

import android.animation.ArgbEvaluator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

public class ACProgressFlower extends Dialog {

    private ACProgressFlower(Builder builder) {
        super(builder.context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(new FlowerView(builder));
    }

    public static class Builder {
        private final Context context;
        private int direction, bgColor, themeColor, fadeColor, petalCount, petalThickness;
        private float bgAlpha, petalAlpha, bgCornerRadius;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder direction(int direction) {
            this.direction = direction;
            return this;
        }

        public Builder bgColor(int bgColor) {
            this.bgColor = bgColor;
            return this;
        }

        public Builder bgAlpha(float bgAlpha) {
            this.bgAlpha = bgAlpha;
            return this;
        }

        public Builder themeColor(int themeColor) {
            this.themeColor = themeColor;
            return this;
        }

        public Builder petalCount(int petalCount) {
            this.petalCount = petalCount;
            return this;
        }

        public Builder petalThickness(int petalThickness) {
            this.petalThickness = petalThickness;
            return this;
        }

        public Builder petalAlpha(float petalAlpha) {
            this.petalAlpha = petalAlpha;
            return this;
        }

        public Builder bgCornerRadius(float bgCornerRadius) {
            this.bgCornerRadius = bgCornerRadius;
            return this;
        }

        public Builder fadeColor(int fadeColor) {
            this.fadeColor = fadeColor;
            return this;
        }

        public ACProgressFlower build() {
            return new ACProgressFlower(this);
        }
    }

    private static class FlowerView extends View {
        private static final int SIZE_DP = 100;
        private static final int FRAME_MILLIS = 50;

        private final Builder options;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final ArgbEvaluator fade = new ArgbEvaluator();
        private final float density;
        private int step;

        FlowerView(Builder options) {
            super(options.context);
            this.options = options;
            density = getResources().getDisplayMetrics().density;
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeWidth(options.petalThickness * density);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The flower is always a fixed 100 dp square in this stub, whereas the library sizes
            // its dialog relative to the screen.
            int size = (int) (SIZE_DP * density);
            setMeasuredDimension(size, size);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float centre = getWidth() / 2f;
            float corner = options.bgCornerRadius * density;
            paint.setColor(options.bgColor);
            paint.setAlpha((int) (options.bgAlpha * 255));
            canvas.drawRoundRect(0, 0, getWidth(), getHeight(), corner, corner, paint);
            int count = options.petalCount;
            for (int i = 0; i < count; i++) {
                int behind = Math.floorMod(options.direction >= 0 ? step - i : i - step, count);
                paint.setColor((Integer) fade.evaluate((float) behind / count, options.themeColor, options.fadeColor));
                paint.setAlpha((int) (options.petalAlpha * 255));
                double angle = 2 * Math.PI * i / count;
                float sin = (float) Math.sin(angle);
                float cos = (float) Math.cos(angle);
                canvas.drawLine(centre + sin * centre * 0.35f, centre - cos * centre * 0.35f,
                        centre + sin * centre * 0.75f, centre - cos * centre * 0.75f, paint);
            }
            step = (step + 1) % count;
            postInvalidateDelayed(FRAME_MILLIS);
        }
    }
}
