/*
 * Lets the user fill up to five image slots, shown by the views img1 to img5 and stored in an
 * UploadedImagesModel at indexes 0 to 4, then hand the model back to the calling screen. A slot's
 * add action records its index in mCurrentSelectedImage and starts ChooseImageActivity. The picked
 * image comes back in onActivityResult, is converted to bytes, stored in the model at that index
 * and drawn by setImage, which also reveals the next slot. Filling a slot hides the remove icon of
 * the slot before it, and removing a slot shows that icon again and hides the next slot. On
 * recreation, the index and change flag come from the Bundle and the model from a cache file, and
 * this happens before initViews so restored images are drawn.
 */
package com.renlano.coltengineering.tasks.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.renlano.coltengineering.R;
import com.renlano.coltengineering.custom.actionimageview.ActionImageView;
import com.renlano.coltengineering.custom.actionimageview.OnAddImageClickListener;
import com.renlano.coltengineering.custom.actionimageview.OnRemoveImageClickListener;
import com.renlano.coltengineering.screen.BaseActivity;
import com.renlano.coltengineering.tasks.data.model.UploadedImagesModel;
import com.renlano.coltengineering.utility.AppUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class UploadImagesActivity extends BaseActivity implements View.OnClickListener {

    private Toolbar mToolbar;
    private Button btnUpload;
    private ActionImageView img1, img2, img3, img4, img5;
    private Context mContext;
    private UploadedImagesModel mImagesModel;
    /**
     * Index 0 to 4 of the slot whose add action fired last; onActivityResult and setImage both use
     * it, so it is kept in the saved state in case the activity is recreated while the chooser is
     * open.
     */
    private int mCurrentSelectedImage = 0;
    private final int REQUEST_CODE_CHOOSE_IMAGE = 100;
    /**
     * Becomes true only when the menu reveals img5; the add menu item is hidden after that click.
     */
    private boolean mAllImgVisible = false;
    /**
     * Set by adds and by removals from slots 0 to 3, and carried through the saved state.
     */
    private boolean hasMadeChanges = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_images);
        initObjects();
        // The restore runs after initObjects, so a model read from the cache file replaces the one
        // from the intent; if the read throws, the intent's or the new model stays in place.
        if (savedInstanceState != null) {
            mCurrentSelectedImage = savedInstanceState.getInt("current_selected_image", 0);
            hasMadeChanges = savedInstanceState.getBoolean("has_made_changes", false);
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(new File(getCacheDir(), "upload_images")))) {
                mImagesModel = (UploadedImagesModel) in.readObject();
            } catch (IOException | ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        // Must follow the restore so that setUploadedImages draws the restored model rather than
        // the intent's.
        initViews();
        setEvents();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("current_selected_image", mCurrentSelectedImage);
        outState.putBoolean("has_made_changes", hasMadeChanges);
        // The images can be too large for the saved state, so they are kept in a cache file.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(getCacheDir(), "upload_images")))) {
            out.writeObject(mImagesModel);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void initObjects() {
        mContext = this;
        if (getIntent().getExtras() != null) {
            // The extra may be absent, in which case the check below falls back to a fresh model.
            mImagesModel = (UploadedImagesModel) getIntent().getExtras().get(getString(R.string.task_image));
        }
        if (mImagesModel == null) {
            // Created with 5, the same count as the image views, which are indexed 0 to 4.
            mImagesModel = new UploadedImagesModel(5);
        }
    }

    private void initViews() {
        mToolbar = findViewById(R.id.toolbar);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            TextView tvToolbarTitle = mToolbar.findViewById(R.id.tv_title);
            tvToolbarTitle.setText("Upload Images");
            ImageView imgBack = mToolbar.findViewById(R.id.img_back);
            imgBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }

        img1 = findViewById(R.id.image1);
        img2 = findViewById(R.id.image2);
        img3 = findViewById(R.id.image3);
        img4 = findViewById(R.id.image4);
        img5 = findViewById(R.id.image5);

        btnUpload = findViewById(R.id.btn_upload);

        // Views are filled only when the model holds images; otherwise all slots keep their layout
        // state.
        if(!mImagesModel.isEmpty()) {
            setUploadedImages();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_upload_images, menu);
        MenuItem menuAdd = menu.findItem(R.id.menu_add);
        menuAdd.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                addImageView();
                // Reads the flag after addImageView, so the item disappears on the same click that
                // reveals img5.
                if (mAllImgVisible) {
                    menuAdd.setVisible(false);
                }
                return true;
            }
        });
        return true;
    }

    /**
     * Reveals the first slot whose visibility is INVISIBLE, checked in order; for example, with
     * img1 and img2 visible and img3 invisible, only img3 is shown. If no slot is INVISIBLE,
     * nothing changes.
     */
    private void addImageView() {
        if (img1.getVisibility() == View.INVISIBLE) {
            img1.setVisibility(View.VISIBLE);
        } else if (img2.getVisibility() == View.INVISIBLE) {
            img2.setVisibility(View.VISIBLE);
        } else if (img3.getVisibility() == View.INVISIBLE) {
            img3.setVisibility(View.VISIBLE);
        } else if (img4.getVisibility() == View.INVISIBLE) {
            img4.setVisibility(View.VISIBLE);
        } else if (img5.getVisibility() == View.INVISIBLE) {
            img5.setVisibility(View.VISIBLE);
            mAllImgVisible = true;
        }
    }

    /**
     * Each non-null slot is drawn and made visible, and a filled slot hides the remove icon of the
     * slot before it; with slots 0 and 1 filled, img1 loses its remove icon and img2 keeps its
     * own.
     */
    private void setUploadedImages() {
        if(mImagesModel.getImage(0) != null) {
            img1.setImage(AppUtils.convertToBitmap(mImagesModel.getImage(0)));
            img1.imageAdded();
            img1.setVisibility(View.VISIBLE);
        }

        if(mImagesModel.getImage(1) != null) {
            img2.setImage(AppUtils.convertToBitmap(mImagesModel.getImage(1)));
            img2.imageAdded();
            img2.setVisibility(View.VISIBLE);
            img1.hideRemoveIcon();
        }

        if(mImagesModel.getImage(2) != null) {
            img3.setImage(AppUtils.convertToBitmap(mImagesModel.getImage(2)));
            img3.imageAdded();
            img3.setVisibility(View.VISIBLE);
            img2.hideRemoveIcon();
        }

        if(mImagesModel.getImage(3) != null) {
            img4.setImage(AppUtils.convertToBitmap(mImagesModel.getImage(3)));
            img4.imageAdded();
            img4.setVisibility(View.VISIBLE);
            img3.hideRemoveIcon();
        }

        if(mImagesModel.getImage(4) != null) {
            img5.setImage(AppUtils.convertToBitmap(mImagesModel.getImage(4)));
            img5.imageAdded();
            img5.setVisibility(View.VISIBLE);
            img4.hideRemoveIcon();
        }
    }

    /**
     * Every add listener stores its slot index before opening the chooser, because the result
     * callback has no other way to know which slot it fills.
     */
    private void setEvents() {
        img1.setOnAddImageClickListener(new OnAddImageClickListener() {
            @Override
            public void onClick() {
                mCurrentSelectedImage = 0;
                openImageChooser();
            }
        });

        img1.setOnRemoveImageClickListener(new OnRemoveImageClickListener() {
            @Override
            public void onClick() {
                img1.setImage(null);
                img1.imageRemoved();
                mImagesModel.removeImage(0);
                // Filling img2 hides img1's remove icon, so this removal can only be reached while
                // img2 is empty; hiding img2 withdraws its empty slot.
                img2.setVisibility(View.INVISIBLE);
                hasMadeChanges = true;
            }
        });

        img2.setOnAddImageClickListener(new OnAddImageClickListener() {
            @Override
            public void onClick() {
                mCurrentSelectedImage = 1;
                openImageChooser();
            }
        });
        img2.setOnRemoveImageClickListener(new OnRemoveImageClickListener() {
            @Override
            public void onClick() {
                img2.setImage(null);
                img2.imageRemoved();
                mImagesModel.removeImage(1);
                // Slot 0 becomes the last filled slot again, so its remove icon returns.
                img1.showRemoveIcon();
                img3.setVisibility(View.INVISIBLE);
                hasMadeChanges = true;
            }
        });

        img3.setOnAddImageClickListener(new OnAddImageClickListener() {
            @Override
            public void onClick() {
                mCurrentSelectedImage = 2;
                openImageChooser();
            }
        });
        img3.setOnRemoveImageClickListener(new OnRemoveImageClickListener() {
            @Override
            public void onClick() {
                img3.setImage(null);
                img3.imageRemoved();
                mImagesModel.removeImage(2);
                img2.showRemoveIcon();
                img4.setVisibility(View.INVISIBLE);
                hasMadeChanges = true;
            }
        });

        img4.setOnAddImageClickListener(new OnAddImageClickListener() {
            @Override
            public void onClick() {
                mCurrentSelectedImage = 3;
                openImageChooser();
            }
        });
        img4.setOnRemoveImageClickListener(new OnRemoveImageClickListener() {
            @Override
            public void onClick() {
                img4.setImage(null);
                img4.imageRemoved();
                mImagesModel.removeImage(3);
                img3.showRemoveIcon();
                img5.setVisibility(View.INVISIBLE);
                hasMadeChanges = true;
            }
        });

        img5.setOnAddImageClickListener(new OnAddImageClickListener() {
            @Override
            public void onClick() {
                mCurrentSelectedImage = 4;
                openImageChooser();
            }
        });
        img5.setOnRemoveImageClickListener(new OnRemoveImageClickListener() {
            @Override
            public void onClick() {
                img5.setImage(null);
                img5.imageRemoved();
                mImagesModel.removeImage(4);
                // There is no slot after img5 to hide.
                img4.showRemoveIcon();
            }
        });

        btnUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                uploadImages();
            }
        });
    }

    /**
     * The current bytes are passed under task_image only when the selected slot already holds an
     * image, so the chooser can show it.
     */
    private void openImageChooser() {
        Intent intent = new Intent(mContext, ChooseImageActivity.class);
        if (!mImagesModel.isEmpty()) {
            if (mImagesModel.getImage(mCurrentSelectedImage) != null) {
                intent.putExtra(getString(R.string.task_image), mImagesModel.getImage(mCurrentSelectedImage));
            }
        }
        startActivityForResult(intent, REQUEST_CODE_CHOOSE_IMAGE);
    }

    /**
     * An empty model finishes without calling setResult, so the caller gets the default canceled
     * result. Otherwise, after 1500 ms behind a progress dialog, the whole model is returned with
     * RESULT_OK under task_image.
     */
    private void uploadImages() {
        if (mImagesModel.isEmpty()) {
            finish();
        } else {
            showProgressDialog("Saving changes..");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideProgressDialog();
                    Toast.makeText(mContext, "Saved Successfully", Toast.LENGTH_SHORT).show();
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra(getString(R.string.task_image), mImagesModel);
                    setResult(Activity.RESULT_OK, returnIntent);
                    finish();
                }
            }, 1500);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A canceled chooser leaves the model and the views untouched.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_CHOOSE_IMAGE && data != null) {
                // The chooser returns the image's Uri under task_image; the slot keeps its bytes.
                // If the result has no extras, getExtras() returns null and this line throws.
                Uri imageUri = data.getExtras().getParcelable(getString(R.string.task_image));
                byte[] croppedImage;
                try {
                    // The full bitmap is read through the content resolver and then turned into
                    // bytes; an IOException returns before the model or the views change.
                    croppedImage = AppUtils.convertToBytes(MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri));
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
                // setImage reads the bytes back from the model at the same index, so this store
                // must come first.
                mImagesModel.addImage(mCurrentSelectedImage, croppedImage);
                setImage();
                hasMadeChanges = true;
            }
        }
    }

    /**
     * For index 2, img3 gets the bitmap, img2's remove icon is hidden and img4 is made visible.
     * Index 4 has no next slot to reveal, and an index outside 0 to 4 matches no case, so nothing
     * is drawn.
     */
    private void setImage() {
        Bitmap bitmap = AppUtils.convertToBitmap(mImagesModel.getImage(mCurrentSelectedImage));
        switch (mCurrentSelectedImage){
            case 0:
                img1.setImage(bitmap);
                img1.imageAdded();
                img2.setVisibility(View.VISIBLE);
                break;
            case 1:
                img2.setImage(bitmap);
                img2.imageAdded();
                img1.hideRemoveIcon();
                img3.setVisibility(View.VISIBLE);
                break;
            case 2:
                img3.setImage(bitmap);
                img3.imageAdded();
                img2.hideRemoveIcon();
                img4.setVisibility(View.VISIBLE);
                break;
            case 3:
                img4.setImage(bitmap);
                img4.imageAdded();
                img3.hideRemoveIcon();
                img5.setVisibility(View.VISIBLE);
                break;
            case 4:
                img5.setImage(bitmap);
                img5.imageAdded();
                img4.hideRemoveIcon();
                break;
        }
    }
}
