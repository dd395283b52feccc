// Stands in for me.wcy.htmltext.HtmlText (HtmlText): renders HTML into a TextView with
// android.text.Html. Each <img> shows the loader's default drawable until the loader delivers the
// picture (scaled to getMaxWidth() when wider, or always when fitWidth()) or fails (error drawable).
// Images and links report taps to the OnTagClickListener.
package me.wcy.htmltext;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class HtmlText {
    private final String mSource;
    private HtmlImageLoader mImageLoader;
    private OnTagClickListener mOnTagClickListener;
    private TextView mTextView;
    private SpannableStringBuilder mText;

    private HtmlText(String source) {
        mSource = source;
    }

    public static HtmlText from(String source) {
        return new HtmlText(source);
    }

    public HtmlText setImageLoader(HtmlImageLoader imageLoader) {
        mImageLoader = imageLoader;
        return this;
    }

    public HtmlText setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
        return this;
    }

    public void into(TextView textView) {
        mTextView = textView;
        Html.ImageGetter imageGetter = null;
        if (mImageLoader != null) {
            imageGetter = new Html.ImageGetter() {
                @Override
                public Drawable getDrawable(String url) {
                    ImageHolder holder = new ImageHolder();
                    holder.show(mImageLoader.getDefaultDrawable());
                    load(url, holder);
                    return holder;
                }
            };
        }
        mText = new SpannableStringBuilder(Html.fromHtml(mSource, imageGetter, null));
        if (mOnTagClickListener != null) {
            addClicks();
        }
        // No movement method is set on the TextView here, so the click spans added above react
        // only if the caller sets one such as LinkMovementMethod; HtmlText sets it in into()
        // itself.
        textView.setText(mText);
    }

    private void load(String url, final ImageHolder holder) {
        mImageLoader.loadImage(url, new HtmlImageLoader.Callback() {
            @Override
            public void onLoadComplete(Bitmap bitmap) {
                Resources res = mTextView.getResources();
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                int maxWidth = mImageLoader.getMaxWidth();
                if (mImageLoader.fitWidth() || width > maxWidth) {
                    height = height * maxWidth / width;
                    width = maxWidth;
                }
                Drawable drawable = new BitmapDrawable(res, bitmap);
                drawable.setBounds(0, 0, width, height);
                holder.show(drawable);
                refresh();
            }

            @Override
            public void onLoadFailed() {
                holder.show(mImageLoader.getErrorDrawable());
                refresh();
            }
        });
    }

    /** Sets the text again so the TextView lays out the changed picture. */
    private void refresh() {
        if (mText != null) {
            mTextView.setText(mText);
        }
    }

    private void addClicks() {
        final List<String> imageUrls = new ArrayList<>();
        for (ImageSpan span : mText.getSpans(0, mText.length(), ImageSpan.class)) {
            final int position = imageUrls.size();
            imageUrls.add(span.getSource());
            mText.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    mOnTagClickListener.onImageClick(widget.getContext(), imageUrls, position);
                }
            }, mText.getSpanStart(span), mText.getSpanEnd(span), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        for (final URLSpan span : mText.getSpans(0, mText.length(), URLSpan.class)) {
            int start = mText.getSpanStart(span);
            int end = mText.getSpanEnd(span);
            mText.removeSpan(span);
            mText.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    mOnTagClickListener.onLinkClick(widget.getContext(), span.getURL());
                }
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /** The drawable put in the text for an image; it draws whichever picture it currently shows. */
    private static class ImageHolder extends Drawable {
        private Drawable mDrawable;

        void show(Drawable drawable) {
            mDrawable = drawable;
            if (drawable == null) {
                setBounds(0, 0, 0, 0);
                return;
            }
            if (drawable.getBounds().isEmpty()) {
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            }
            setBounds(drawable.getBounds());
        }

        @Override
        public void draw(Canvas canvas) {
            if (mDrawable != null) {
                mDrawable.draw(canvas);
            }
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
