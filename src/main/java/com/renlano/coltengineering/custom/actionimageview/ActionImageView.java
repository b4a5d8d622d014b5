/*
 * Wraps an inflated layout that holds an image and two icons, one to add and one to remove. It
 * forwards taps on either icon to optional listeners and remembers the last bitmap it was given.
 * Changing the image never swaps the icons by itself. Callers call imageAdded or imageRemoved
 * after they change the picture. The public remove-icon toggles use INVISIBLE, which keeps the
 * icon's space. The private toggles use GONE, which frees it.
 */
package com.renlano.coltengineering.custom.actionimageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renlano.coltengineering.R;

public class ActionImageView extends RelativeLayout {

    private Context context;
    private ImageView imageview;
    private ImageView imgAddImage;
    private ImageView imgRemoveImage;
    /**
     * Kept so getImage returns exactly what setImage last received, null included, without reading
     * it back from the ImageView.
     */
    private Bitmap bitmap;
    private OnAddImageClickListener onAddImageClickListener;
    private OnRemoveImageClickListener onRemoveImageClickListener;

    public ActionImageView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public ActionImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        // Inflated with no root, so the layout params below are set by hand to make the content
        // fill the width and wrap its height once added.
        View view = LayoutInflater.from(context).inflate(R.layout.action_image_view, null);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        addView(view);

        imageview = view.findViewById(R.id.imageview);
        imgAddImage = view.findViewById(R.id.img_add_image);
        imgRemoveImage = view.findViewById(R.id.img_remove_image);

        imgAddImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener field is read at tap time, so a listener set after init still
                // works. With none set, the tap is ignored.
                if (onAddImageClickListener != null) {
                    onAddImageClickListener.onClick();
                }
            }
        });

        imgRemoveImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onRemoveImageClickListener != null) {
                    onRemoveImageClickListener.onClick();
                }
            }
        });
    }

    /**
     * Only the picture changes here. Call imageAdded afterwards to hide the add icon and show the
     * remove icon.
     */
    public void setImage(Bitmap bitmap) {
        this.bitmap = bitmap;
        imageview.setImageBitmap(bitmap);
    }

    public Bitmap getImage() {
        return bitmap;
    }

    public void showRemoveIcon() {
        imgRemoveImage.setVisibility(VISIBLE);
    }

    public void hideRemoveIcon() {
        // INVISIBLE keeps the icon's layout space, unlike hideRemoveImageButton, which uses GONE
        // and lets siblings move into it.
        imgRemoveImage.setVisibility(INVISIBLE);
    }

    public void setOnAddImageClickListener(OnAddImageClickListener onAddImageClickListener) {
        this.onAddImageClickListener = onAddImageClickListener;
    }

    public void setOnRemoveImageClickListener(OnRemoveImageClickListener onRemoveImageClickListener) {
        this.onRemoveImageClickListener = onRemoveImageClickListener;
    }

    /**
     * The add icon disappears (GONE) and the remove icon shows. imageRemoved reverses this.
     */
    public void imageAdded() {
        hideAddImageButton();
        showRemoveImageButton();
    }

    public void imageRemoved() {
        hideRemoveImageButton();
        showAddImageButton();
    }

    private void showAddImageButton() {
        imgAddImage.setVisibility(VISIBLE);
    }

    private void hideAddImageButton() {
        imgAddImage.setVisibility(GONE);
    }

    private void showRemoveImageButton() {
        imgRemoveImage.setVisibility(VISIBLE);
    }

    private void hideRemoveImageButton() {
        imgRemoveImage.setVisibility(GONE);
    }
}
