/*
 * Lets the user take a photo or pick one from the gallery, preview and rotate it, open it in
 * PhotoEditorActivity, and return the chosen image URI and the demarcation checkbox state to the
 * calling activity. Images arrive asynchronously in onActivityResult, keyed by request code. Each
 * accepted image goes through setImage, which swaps the picker panel for the action panel;
 * clearImage swaps them back. A camera capture is written to a file whose path is kept in
 * mCurrentPhotoPath and saved across recreation. A network receiver, registered from onStart to
 * onStop, shows or hides an offline banner.
 */
package com.renlano.coltengineering.tasks.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.renlano.coltengineering.R;
import com.renlano.coltengineering.constant.AppConstant;
import com.renlano.coltengineering.custom.actionbutton.ActionButtonView;
import com.renlano.coltengineering.global.NetworkReceiver;
import com.renlano.coltengineering.global.NetworkStatusChangeListener;
import com.renlano.coltengineering.imageeditor.PhotoEditorActivity;
import com.renlano.coltengineering.screen.BaseActivity;
import com.renlano.coltengineering.utility.AppUtils;

import java.io.File;
import java.io.IOException;

public class ChooseImageActivity extends BaseActivity implements NetworkStatusChangeListener {

    private Context mContext;
    /**
     * Last bitmap passed to setImage; the rotate button reads its size, and clearImage resets it
     * to null.
     */
    private Bitmap mBitmap = null;
    /**
     * URI that Continue returns to the caller and Edit sends to the editor. It is set by a camera
     * result, a gallery pick, or an edited image within the size limit.
     */
    private Uri mImageUri;
    private Toolbar mToolbar;
    /**
     * Encoded image, either from the launching intent or re-encoded after a gallery pick or edit;
     * when present at start it decides that the preview is shown instead of the picker.
     */
    private byte[] mImageBytes = null;
    private ImageView imgTask,imgRotate;
    private ActionButtonView btnFromCamera, btnFromGallery, btnContinue,btnClearImage,btnEdit;
    private View imageActionLayout,imagePickerLayout;
    private final static int REQUEST_CODE_FROM_CAMERA = 300;
    private final static int REQUEST_CODE_CAMERA_PERMISSION = 301;
    private final static int REQUEST_CODE_FROM_GALLERY = 400;
    private final static int REQUEST_CODE_IMAGE_EDITOR = 500;
    private NetworkReceiver mNetworkReceiver;
    private TextView tvNetworkStatus;
    private CheckBox chkDemarcationImage;
    /**
     * When true, the demarcation checkbox is hidden, though its checked state is still returned by
     * navigateToUploadImages.
     */
    private boolean hideDemarcationPointOption = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The camera writes to the file named by this path while the activity may be recreated, so
        // the path must be restored before onActivityResult reads it.
        if (savedInstanceState != null) {
            mCurrentPhotoPath = savedInstanceState.getString("current_photo_path");
        }
        setContentView(R.layout.choose_image_activity);
        if (getIntent().getExtras() != null) {
            mImageBytes = getIntent().getExtras().getByteArray(getString(R.string.task_image));
            // getBoolean yields false when the key is absent, so the checkbox stays visible by
            // default.
            hideDemarcationPointOption =getIntent().getExtras().getBoolean(getString(R.string.demarcation_point));
        }
        // Views must be bound before setImage or the panel toggles below touch them.
        initObjects();
        initViews();
        setEvents();
        if(mImageBytes != null) {
            setImage(AppUtils.convertToBitmap(mImageBytes));
            hidePicker();
            showActions();
        }else {
            hideActions();
            showPicker();
        }
    }

    /**
     * Whole megabytes by integer division, so anything under 1,048,576 bytes gives 0 and 3,500,000
     * bytes gives 3.
     */
    private int getFileSize(File file){
        long filesize = file.length()/(1024 * 1024);
        String fileSizeInMB = String.valueOf(filesize);
        return Integer.parseInt(fileSizeInMB);
    }

    /**
     * Approximate in-memory size of the bitmap in whole megabytes, truncated like getFileSize;
     * before API 12 it is computed as row bytes times height.
     */
    int sizeOf(Bitmap data) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR1) {
            return (data.getRowBytes() * data.getHeight())/(1024 * 1024);
        } else {
            return data.getByteCount()/(1024 * 1024);
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, @Nullable Intent data) {
        // Cancelled or failed results are ignored, so the current preview and URI stay as they
        // were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_FROM_CAMERA: {
                    // The file was created by createImageFile before the camera started, and its
                    // path was kept in mCurrentPhotoPath. Unlike the gallery and editor branches,
                    // this one does not update mImageBytes.
                    File file = new File(mCurrentPhotoPath);
                    mImageUri = Uri.fromFile(file);
                    Bitmap bitmap = null;
                    if (mImageUri != null) {
                        try {
                            bitmap = MediaStore.Images.Media.getBitmap(mContext.getContentResolver(),mImageUri);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        setImage(bitmap);
                    }
                    break;
                }
                case REQUEST_CODE_FROM_GALLERY:
                    if(data != null){
                        mImageUri = data.getData();
                        try {
                            // The size is compared against AppConstant.MAX_UPLOAD_FILE_SIZE before
                            // decoding. An oversized pick only shows the alert, so the previous
                            // URI and preview are kept.
                            float imageSize = AppUtils.getImageSize(mContext,mImageUri);
                            if(imageSize > AppConstant.MAX_UPLOAD_FILE_SIZE){
                                showAlertDialog("Error","You cannot upload a file greater than 5 MB. Please use the camera from the app.");
                            }else {
                                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), mImageUri);
                                mImageBytes = AppUtils.convertToBytes(bitmap);
                                setImage(bitmap);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case REQUEST_CODE_IMAGE_EDITOR:
                    if(data != null){
                        // The editor reports its output as a file path string stored under the
                        // same task_image key used to send the image.
                        String imgPath = data.getExtras().getString(getString(R.string.task_image));
                        File imgFile = new File(imgPath);
                        Uri editedUri = Uri.fromFile(imgFile);

                        try {
                            float imageSize = AppUtils.getImageSize(mContext,editedUri);

                            if(imageSize > AppConstant.MAX_UPLOAD_FILE_SIZE){
                                showAlertDialog("Error","You cannot upload a file greater than 5 MB. Please use the camera from the app.");
                            }else {
                                // mImageUri is replaced only after the size check passes, so a
                                // rejected edit keeps pointing Continue at the earlier image.
                                mImageUri = editedUri;
                                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), mImageUri);
                                mImageBytes = AppUtils.convertToBytes(bitmap);
                                setImage(bitmap);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                default:
                    break;
            }
        }

        // Called for every request and result code, including unhandled ones.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initObjects() {
        mContext = this;

        // Sets the shared static listener on NetworkReceiver; onStart later replaces it with this
        // activity, and both routes end in toggleInternetBar.
        NetworkReceiver.networkStatusChangeListener = new NetworkStatusChangeListener() {
            @Override
            public void onChange(boolean isConnected) {
                toggleInternetBar(isConnected);
            }
        };
    }

    private void initViews() {
        mToolbar = findViewById(R.id.toolbar);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            TextView tvTitle = mToolbar.findViewById(R.id.tv_title);
            tvTitle.setText("Upload Image");
            ImageView imgBack = mToolbar.findViewById(R.id.img_back);
            imgBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

        imgTask = findViewById(R.id.img_task);
        imgRotate = findViewById(R.id.img_rotate);
        tvNetworkStatus = findViewById(R.id.tv_network_status);
        btnFromCamera = findViewById(R.id.btn_from_camera);
        btnFromGallery = findViewById(R.id.btn_from_gallery);
        btnContinue = findViewById(R.id.btn_continue);
        btnClearImage = findViewById(R.id.btn_clear);
        btnEdit = findViewById(R.id.btn_edit);
        imagePickerLayout = findViewById(R.id.image_picker_layout);
        imageActionLayout = findViewById(R.id.image_action_layout);
        chkDemarcationImage = findViewById(R.id.chk_demarcation_image);

        // INVISIBLE rather than GONE keeps the checkbox's space in the layout.
        if(hideDemarcationPointOption){
            chkDemarcationImage.setVisibility(View.INVISIBLE);
        }

        // Nothing is shown yet, so rotation starts disabled until setImage enables it.
        enableRotateButton(false);
    }

    private void toggleInternetBar(boolean isConnected) {
        tvNetworkStatus.setVisibility(isConnected ? View.GONE : View.VISIBLE);
    }

    private void setEvents() {
        btnFromCamera.setOnActionListener(new ActionButtonView.OnActionListener() {
            @Override
            public void onClick() {
                // With the permission already held the camera opens at once; otherwise the request
                // result comes back in onRequestPermissionsResult, which opens the camera if it is
                // granted.
                if (ActivityCompat.checkSelfPermission(mContext,
                        Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                }else{
                    ActivityCompat.requestPermissions(ChooseImageActivity.this,
                            new String [] {Manifest.permission.CAMERA},
                            REQUEST_CODE_CAMERA_PERMISSION);
                }
            }
        });

        btnFromGallery.setOnActionListener(new ActionButtonView.OnActionListener() {
            @Override
            public void onClick() {
                openGallery();
            }
        });

        btnClearImage.setOnActionListener(new ActionButtonView.OnActionListener() {
            @Override
            public void onClick() {
                clearImage();
            }
        });

        btnContinue.setOnActionListener(new ActionButtonView.OnActionListener() {
            @Override
            public void onClick() {
                // Returns mImageUri, so a camera, gallery or edited image must have been accepted
                // first.
                navigateToUploadImages(mImageUri);
            }
        });

        btnEdit.setOnActionListener(new ActionButtonView.OnActionListener() {
            @Override
            public void onClick() {
                openEditor(mImageUri);
            }
        });

        imgRotate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rotates only the ImageView; the bitmap and the returned URI are left unrotated.
                rotateImageBy90Degree(mBitmap.getWidth(),mBitmap.getHeight());
            }
        });
    }

    /**
     * Shared end point for every image source: it stores the bitmap, shows it cropped on a black
     * background, enables rotation, and hides the picker in favour of the actions.
     */
    private void setImage(Bitmap bitmap) {
        mBitmap = bitmap;
        imgTask.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imgTask.setImageBitmap(mBitmap);
        imgTask.setBackground(getDrawable(R.drawable.black_bg));
        enableRotateButton(true);
        hidePicker();
        showActions();
    }

    /**
     * Absolute path of the most recent camera output file; it is saved in onSaveInstanceState and
     * read back in onCreate and in the camera result branch.
     */
    String mCurrentPhotoPath;

    /**
     * Builds a unique jpg in the app-specific Pictures directory and records its path as a side
     * effect, which the camera result branch depends on.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = String.valueOf(System.currentTimeMillis());
        String imageFileName = "IMG_" + timeStamp;
        // getExternalFilesDir can return null; File.createTempFile then falls back to the system
        // temp directory.
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);

        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * Restores the empty placeholder look and view rotation 0, and swaps the action panel back to
     * the picker. mImageUri and mImageBytes are not cleared here.
     */
    private void clearImage() {
        imgTask.setScaleType(ImageView.ScaleType.CENTER);
        imgTask.setImageDrawable(getDrawable(R.drawable.ic_image_black_24dp));
        imgTask.setBackground(getDrawable(R.drawable.teal_border));
        imgTask.setRotation(0f);
        enableRotateButton(false);
        mBitmap = null;
        hideActions();
        showPicker();
    }

    /**
     * Current view angle in degrees; it starts at 360 so the first tap gives 270.
     */
    int rotation = 360;
    /**
     * Each tap subtracts 90: 360 to 270, 180, 90, then 0. The view is set to 0 and the counter
     * returns to 360, so the next tap gives 270 again. The width and height arguments are not
     * used.
     */
    private void rotateImageBy90Degree(int imageWidth,int imageHeight) {
        rotation = rotation-90;
        imgTask.setRotation((float) rotation);
        if(rotation == 0){
            rotation =360;
        }
    }


    /**
     * The disabled state is shown by tinting the icon grey, the enabled state by the primary
     * color.
     */
    private void enableRotateButton(boolean isEnable) {
        if (isEnable) {
            imgRotate.setEnabled(true);
            imgRotate.setColorFilter(getResources().getColor(R.color.colorPrimary));
        }else {
            imgRotate.setEnabled(false);
            imgRotate.setColorFilter(getResources().getColor(R.color.colorGrey));
        }
    }

    /**
     * ACTION_GET_CONTENT limited to image MIME types, wrapped in a chooser; the picked URI comes
     * back under REQUEST_CODE_FROM_GALLERY.
     */
    private void openGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent,"Select Picture"), REQUEST_CODE_FROM_GALLERY);
    }

    /**
     * Does nothing when no app handles ACTION_IMAGE_CAPTURE or the output file cannot be created.
     */
    private void openCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // The camera app gets a content URI from FileProvider, with the authority formed
                // as package name plus ".provider", instead of a raw file path.
                Uri uri = FileProvider.getUriForFile(mContext, mContext.getApplicationContext().getPackageName() + ".provider", photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                startActivityForResult(takePictureIntent, REQUEST_CODE_FROM_CAMERA);
            }
        }
    }

    /**
     * Sends raw image bytes to the editor under the task_image key; the result returns under
     * REQUEST_CODE_IMAGE_EDITOR.
     */
    private void openEditor(byte[] imageBytes) {
        Intent intent = new Intent(mContext, PhotoEditorActivity.class);
        intent.putExtra(getString(R.string.task_image), imageBytes);
        startActivityForResult(intent, REQUEST_CODE_IMAGE_EDITOR);
    }

    /**
     * Edit uses this overload, passing the URI as a Parcelable extra under the task_image key.
     */
    private void openEditor(Uri uri) {
        Intent intent = new Intent(mContext, PhotoEditorActivity.class);
        intent.putExtra(getString(R.string.task_image), uri);
        startActivityForResult(intent, REQUEST_CODE_IMAGE_EDITOR);
    }

    /**
     * Returns the image bytes under task_image with RESULT_OK and closes this screen; the explicit
     * UploadImagesActivity component only labels the result intent.
     */
    private void navigateToUploadImages(byte[] imageBytes) {
        Intent intent = new Intent(mContext, UploadImagesActivity.class);
        intent.putExtra(getString(R.string.task_image), imageBytes);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * The result carries mImageUri under task_image and the checkbox state under mark_demarcation;
     * the uri parameter itself is not read.
     */
    private void navigateToUploadImages(Uri uri) {
        Intent intent = new Intent ();
        intent.putExtra (getString (R.string.task_image), mImageUri);
        intent.putExtra (getString (R.string.mark_demarcation), chkDemarcationImage.isChecked ());
        setResult(RESULT_OK, intent);
        finish();
    }

    private void showActions () {
        imageActionLayout.setVisibility (View.VISIBLE);
    }

    private void hideActions () {
        imageActionLayout.setVisibility (View.GONE);
    }

    private void showPicker () {
        imagePickerLayout.setVisibility (View.VISIBLE);
    }

    private void hidePicker () {
        imagePickerLayout.setVisibility (View.GONE);
    }

    /**
     * Only the camera request is handled; an empty grantResults array means the dialog was
     * cancelled.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_CAMERA_PERMISSION: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                }
                return;
            }
        }
    }

    /**
     * Saves the camera output path so the camera result can still find the file after the activity
     * is recreated.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("current_photo_path", mCurrentPhotoPath);
    }

    /**
     * Sets an explicit cancel result so the caller can tell backing out from Continue.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    /**
     * A new receiver is registered on every start for CONNECTIVITY_ACTION and pointed back at this
     * activity through the static listener field.
     */
    @Override
    protected void onStart() {
        super.onStart();
        mNetworkReceiver = new NetworkReceiver();
        NetworkReceiver.networkStatusChangeListener = this;
        registerReceiver(mNetworkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * Unregisters the receiver created in the matching onStart; calling this without that
     * registration would throw.
     */
    @Override
    protected void onStop() {
        super.onStop();
        this.unregisterReceiver(this.mNetworkReceiver);
    }

    @Override
    public void onChange(boolean isConnected) {
        toggleInternetBar(isConnected);
    }
}
