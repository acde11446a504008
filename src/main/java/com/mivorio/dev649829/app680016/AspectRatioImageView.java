/*
 * ImageView that sizes itself from its drawable's aspect ratio. The constructor reads which
 * dimension to match, an optional ancestor id and width and height fractions. onMeasure first caps
 * the offered space at those fractions of that ancestor's size. It then derives the missing
 * dimension, or both when fitting inside the box, from the drawable's intrinsic size and passes
 * exact specs to ImageView's own measuring. With no drawable, a non-positive intrinsic size or no
 * dimension flag set, measuring falls through to ImageView unchanged.
 */
package com.mivorio.dev649829.app680016;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class AspectRatioImageView extends ImageView {
    private final boolean matchWidth;
    private final boolean matchHeight;
    private final int parentViewId;
    private final double widthRatio;
    private final double heightRatio;
    public AspectRatioImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray aryAttributes = context.obtainStyledAttributes(attrs, R.styleable.AspectRatioImageView, defStyleAttr, 0);
        int options = aryAttributes.getInt(R.styleable.AspectRatioImageView_matchDimension, 0);
        // matchDimension is a bit set: 0x1 matches width and 0x2 matches height, so a value of 3
        // sets both and the image fits inside the offered box.
        matchWidth = (options & 0x1) == 1;
        matchHeight = (options & 0x2) == 2;
        // -1 means no ancestor limit, and onMeasure then skips the ancestor search.
        parentViewId = aryAttributes.getResourceId(R.styleable.AspectRatioImageView_ratioParentId, -1);
        widthRatio = aryAttributes.getFloat(R.styleable.AspectRatioImageView_widthRatio, 1.0f);
        heightRatio = aryAttributes.getFloat(R.styleable.AspectRatioImageView_heightRatio, 1.0f);
        // Recycle only after every attribute has been read; the TypedArray must not be touched
        // afterwards.
        aryAttributes.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int hMode = MeasureSpec.getMode(heightMeasureSpec);
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        int measureHPadding = getPaddingLeft() + getPaddingRight();
        int measureVPadding = getPaddingTop() + getPaddingBottom();
        // Space left for the image after padding; the ancestor limit below can lower these values
        // but never raise them.
        double widthSpec = MeasureSpec.getSize(widthMeasureSpec) - measureHPadding;
        double heightSpec = MeasureSpec.getSize(heightMeasureSpec) - measureVPadding;
        if (parentViewId != -1) {
            // Limit the available size to a fraction of the size of the ancestor with the given id
            if (widthRatio != 1.0 || heightRatio != 1.0) {
                View parentView = (View)getParent();
                while (parentView != null) {
                    if (parentView.getId() == parentViewId) {
                        ViewGroup.LayoutParams lp = parentView.getLayoutParams();
                        if (lp != null) {
                            double wSpec = -1;
                            // Positive layout params are fixed pixel sizes, while MATCH_PARENT and
                            // WRAP_CONTENT are negative constants, so those fall back to the
                            // ancestor's last measured size.
                            if (lp.width > 0) {
                                // Use parent's layoutparams for width
                                wSpec = lp.width * widthRatio - measureHPadding;
                            } else {
                                wSpec = parentView.getMeasuredWidth() * widthRatio - measureHPadding;
                            }
                            double hSpec = -1;
                            if (lp.height > 0) {
                                // Use parent's layoutparams for height if they are specified
                                hSpec = lp.height * heightRatio - measureVPadding;
                            } else {
                                hSpec = parentView.getMeasuredHeight() * heightRatio - measureVPadding;
                            }

                            // A non-positive limit is ignored. Example: offered width 600,
                            // ancestor 800 px wide, widthRatio 0.5 and no padding give wSpec 400,
                            // so widthSpec drops to 400.
                            if (hSpec > 0) {
                                heightSpec = heightSpec > hSpec ? hSpec : heightSpec;
                            }
                            if (wSpec > 0) {
                                widthSpec = widthSpec > wSpec ? wSpec : widthSpec;
                            }
                        }
                        // Only the nearest ancestor with the id is used, even when its layout
                        // params are null.
                        break;
                    }

                    parentView = (View)parentView.getParent();
                }
            }
        }

        Drawable drawable = this.getDrawable();
        if (drawable == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        if (matchWidth && matchHeight) {
            double drawableWidth = drawable.getIntrinsicWidth();
            double drawableHeight = drawable.getIntrinsicHeight();
            if (drawableWidth <= 0 || drawableHeight <= 0) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                return;
            }
            // Scale to aspect ratio that fits the given width and height
            double ratio = Math.min(Math.abs(widthSpec / drawableWidth), Math.abs(heightSpec / drawableHeight));
            // Adding 0.5 before the cast rounds to the nearest pixel. Example: 300x400 available
            // and a 100x50 drawable give ratios 3 and 8. The smaller one, 3, wins, so the result
            // is 300x150 plus padding, both EXACTLY.
            int newWidth = (int)(drawableWidth * ratio + 0.5) + measureHPadding;
            int newHeight = (int)(drawableHeight * ratio + 0.5) + measureVPadding;
            super.onMeasure(MeasureSpec.makeMeasureSpec(newWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(newHeight, MeasureSpec.EXACTLY));
        } else if (matchWidth) {
            // Scale to width whilst retaining aspect ratio
            double drawableWidth = drawable.getIntrinsicWidth();
            if (drawableWidth <= 0) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                return;
            }
            // Height is the available width times the drawable's height/width ratio. For example,
            // width 300 with a 200x100 drawable gives 150 plus vertical padding, and the width
            // spec passes through as received.
            int newHeight = (int)(widthSpec * drawable.getIntrinsicHeight() / drawableWidth + 0.5) + measureVPadding;
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(newHeight, MeasureSpec.EXACTLY));
        } else if (matchHeight) {
            // Scale to height whilst retaining aspect ratio
            double drawableHeight = drawable.getIntrinsicHeight();
            if (drawableHeight <= 0) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                return;
            }
            // Mirror of the width case: height 200 with a 200x100 drawable gives width 400 plus
            // horizontal padding, and the height spec passes through unchanged.
            int newWidth = (int)(drawable.getIntrinsicWidth() * heightSpec / drawableHeight + 0.5) + measureHPadding;
            super.onMeasure(MeasureSpec.makeMeasureSpec(newWidth, MeasureSpec.EXACTLY), heightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
