package com.renlano.coltengineering.imageeditor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renlano.coltengineering.R;
import com.renlano.coltengineering.imageeditor.shapemaker.ShapeAdapter;
import com.renlano.coltengineering.imageeditor.shapemaker.ShapeMakerView;
import com.renlano.coltengineering.imageeditor.shapemaker.ShapeModel;
import com.renlano.coltengineering.imageeditor.shapemaker.SizeAdapter;
import com.renlano.coltengineering.imageeditor.shapemaker.SizeFactorModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user mark an image with rectangles and circles of a chosen size and colour. The image
 * comes in under the task_image extra, as a byte[] or a Uri; the marked image is saved as a JPEG
 * and its absolute path goes back under the same key with RESULT_OK.
 */
public class PhotoEditorActivity extends MediaActivityImageEditor {

    private ShapeMakerView shapeMakerView;
    private View editorContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_editor);
        initViews();
        loadImage();
    }

    private void initViews() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView tvTitle = toolbar.findViewById(R.id.tv_title);
        tvTitle.setText("Edit Image");
        ImageView imgBack = toolbar.findViewById(R.id.img_back);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbar.findViewById(R.id.img_home).setVisibility(View.GONE);

        editorContainer = findViewById(R.id.editor_container);
        editorContainer.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                fitImageToContainer();
            }
        });
        shapeMakerView = findViewById(R.id.shape_maker_view);

        RecyclerView rvShapes = findViewById(R.id.rv_shapes);
        rvShapes.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        ShapeAdapter shapeAdapter = new ShapeAdapter(this, ShapeModel.createShapeModels(this));
        shapeAdapter.setOnRowClickListener(new ShapeAdapter.OnRowClickListener() {
            @Override
            public void onClick(ShapeModel shapeModel) {
                shapeMakerView.setShape(shapeModel.getShape());
            }
        });
        rvShapes.setAdapter(shapeAdapter);

        List<SizeFactorModel> sizes = new ArrayList<>();
        sizes.add(new SizeFactorModel("S", dpToPx(16)));
        sizes.add(new SizeFactorModel("M", dpToPx(32)));
        sizes.add(new SizeFactorModel("L", dpToPx(56)));
        sizes.get(1).setSelected(true);
        shapeMakerView.setShapeSizeFactor(sizes.get(1).getSizeFactor());
        RecyclerView rvSizes = findViewById(R.id.rv_sizes);
        rvSizes.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        SizeAdapter sizeAdapter = new SizeAdapter(this, sizes);
        sizeAdapter.setOnRowClickListener(new SizeAdapter.OnRowClickListener() {
            @Override
            public void onClick(SizeFactorModel sizeFactorModel) {
                shapeMakerView.setShapeSizeFactor(sizeFactorModel.getSizeFactor());
            }
        });
        rvSizes.setAdapter(sizeAdapter);

        ViewGroup colors = findViewById(R.id.layout_colors);
        for (int i = 0; i < colors.getChildCount(); i++) {
            colors.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shapeMakerView.setBorderColor(((ColorDrawable) v.getBackground()).getColor());
                }
            });
        }

        Button btnAddShape = findViewById(R.id.btn_add_shape);
        btnAddShape.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shapeMakerView.addShape();
            }
        });
        Button btnDone = findViewById(R.id.btn_done);
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveImage();
            }
        });
    }

    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private void loadImage() {
        Object image = getIntent().getExtras().get(getString(R.string.task_image));
        if (image instanceof byte[]) {
            byte[] bytes = (byte[]) image;
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } else if (image instanceof Uri) {
            try {
                InputStream in = getContentResolver().openInputStream((Uri) image);
                try {
                    bitmap = BitmapFactory.decodeStream(in);
                } finally {
                    in.close();
                }
            } catch (IOException e) {
                bitmap = null;
            }
        }
        if (bitmap == null) {
            showAlert(getString(R.string.error), getString(R.string.error_something_went_wrong_2));
            return;
        }
        _taken = true;
        onPhotoTaken();
    }

    @Override
    protected void onPhotoTaken() {
        shapeMakerView.setImage(new BitmapDrawable(getResources(), bitmap));
        fitImageToContainer();
    }

    /**
     * Sizes the shape view to the image's aspect ratio within the free space, so the marks keep
     * their place when the image is saved at full size.
     */
    private void fitImageToContainer() {
        if (!_taken || editorContainer.getWidth() == 0) {
            return;
        }
        float scale = Math.min(editorContainer.getWidth() / (float) bitmap.getWidth(),
                editorContainer.getHeight() / (float) bitmap.getHeight());
        int width = Math.round(bitmap.getWidth() * scale);
        int height = Math.round(bitmap.getHeight() * scale);
        ViewGroup.LayoutParams params = shapeMakerView.getLayoutParams();
        // Only a changed size is set, since setting it lays the container out again.
        if (params.width != width || params.height != height) {
            params.width = width;
            params.height = height;
            shapeMakerView.setLayoutParams(params);
        }
    }

    /**
     * Draws the view (image and shapes) scaled to the image's own size and saves it as a JPEG in
     * the app's pictures folder.
     */
    private void saveImage() {
        if (!_taken) {
            return;
        }
        Bitmap edited = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(edited);
        canvas.scale(edited.getWidth() / (float) shapeMakerView.getWidth(),
                edited.getHeight() / (float) shapeMakerView.getHeight());
        shapeMakerView.draw(canvas);

        File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                "IMG_EDIT_" + System.currentTimeMillis() + ".jpg");
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                edited.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            showAlert(getString(R.string.error), getString(R.string.error_something_went_wrong_2));
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(getString(R.string.task_image), file.getAbsolutePath());
        setResult(RESULT_OK, intent);
        finish();
    }
}
