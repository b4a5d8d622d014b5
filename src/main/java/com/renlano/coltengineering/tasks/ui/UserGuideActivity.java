/*
 * Offers a button that downloads the user guide and opens it as a PDF, with a banner that shows
 * while the device is offline. A tap shows a progress dialog and queues a Retrofit call with the
 * URL taken from a string resource. On an HTTP 200 with a body, the bytes are copied into a fixed
 * file in the cache directory, which is then opened through FileUtility. Other outcomes show the
 * same error alert. A NetworkReceiver is registered in onStart and unregistered in onStop, and it
 * reports connectivity through onChange.
 */
package com.renlano.coltengineering.tasks.ui;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.renlano.coltengineering.R;
import com.renlano.coltengineering.global.NetworkReceiver;
import com.renlano.coltengineering.global.NetworkStatusChangeListener;
import com.renlano.coltengineering.network.RetrofitInstanceCreator;
import com.renlano.coltengineering.network.RetrofitParserFactory;
import com.renlano.coltengineering.screen.BaseActivity;
import com.renlano.coltengineering.utility.AppUtils;
import com.renlano.coltengineering.utility.FileUtility;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserGuideActivity extends BaseActivity implements NetworkStatusChangeListener {

    private Toolbar mToolbar;
    private ImageView imgDownload;
    private Context mContext;
    private TextView tvNetworkStatus;
    private NetworkReceiver mNetworkReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_guide);
        initObjects();
        initViews();
        setEvents();
    }

    private void initObjects() {
        mContext = this;
    }

    private void initViews() {
        mToolbar = findViewById(R.id.toolbar);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            TextView tvToolbarTitle = mToolbar.findViewById(R.id.tv_title);
            tvToolbarTitle.setText(getString(R.string.user_guide_details));
            ImageView imgBack = mToolbar.findViewById(R.id.img_back);
            imgBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            ImageView imgHome = mToolbar.findViewById(R.id.img_home);
            imgHome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.navigateToHome(mContext);
                }
            });
        }
        imgDownload = findViewById(R.id.img_download_user_guide);
        tvNetworkStatus = findViewById(R.id.tv_network_status);
    }

    private void setEvents() {
        imgDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                downloadFile();
            }
        });
    }

    /**
     * The banner is visible only when there is no internet and GONE otherwise, so it takes no
     * layout space while online.
     */
    private void toggleInternetBar(boolean has_internet) {
        tvNetworkStatus.setVisibility(has_internet ? View.GONE : View.VISIBLE);
    }

    private void downloadFile() {
        showProgressDialog("Downloading...");
        Call<ResponseBody> callResponse = RetrofitInstanceCreator.getDGatewayApiInterface(RetrofitParserFactory.ParserType.JSON)
                .getUserGuide(getString(R.string.user_guide_url));
        callResponse.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Dismissed first, so every branch below, including the alerts, runs with the
                // dialog closed.
                hideProgressDialog();
                if (response != null && response.isSuccessful()) {
                    // isSuccessful accepts any 2xx code, but only 200 goes on; a 204, for example,
                    // falls to the error alert. A 200 with a null body ends silently, with no file
                    // and no alert.
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            InputStream inputStream = response.body().byteStream();
                            // The name is fixed, so each download replaces the previous copy,
                            // since the copy opens the file without append.
                            File file = new File(mContext.getCacheDir().getAbsolutePath(), "FieldExpertsUserGuide_v2.0.pdf");
                            try {
                                UserGuideActivity.copyInputStreamToFile(inputStream, file);
                            } catch (IOException e) {
                                // A failed copy is logged, the partly written file is removed and
                                // the error alert is shown instead of opening it.
                                e.printStackTrace();
                                file.delete();
                                showAlert(getString(R.string.error), getString(R.string.error_something_went_wrong_2));
                                return;
                            }

                            // The file is opened only if it exists.
                            if (file.exists()) {
                                FileUtility.openFile(mContext, file.getName(), file.getAbsolutePath(), "pdf");
                            }
                        }
                    } else {
                        showAlert(getString(R.string.error), getString(R.string.error_something_went_wrong_2));
                    }
                } else {
                    showAlert(getString(R.string.error), getString(R.string.error_something_went_wrong_2));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                hideProgressDialog();
                showAlert(getString(R.string.error), getString(R.string.error_something_went_wrong_2));
            }
        });
    }

    /**
     * Streams the whole input into the file in chunks, writing only the count returned by each
     * read, so a short final chunk adds no stale buffer bytes.
     */
    private static void copyInputStreamToFile(InputStream inputStream, File file) throws IOException {
        // append = false
        try (FileOutputStream outputStream = new FileOutputStream(file, false)) {
            int read;
            // A 262144-byte buffer, 256 KiB.
            byte[] bytes = new byte[1024 * 256];
            while ((read = inputStream.read(bytes)) != -1) {
                outputStream.write(bytes, 0, read);
            }
        }
    }

    // ------------- NETWORK RELATED METHODS START -------------

    @Override
    protected void onStart() {
        super.onStart();
        // A new receiver is built on each start, and the static listener field is pointed at this
        // activity so the receiver's callbacks reach onChange.
        mNetworkReceiver = new NetworkReceiver();
        NetworkReceiver.networkStatusChangeListener = this;
        registerReceiver(mNetworkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the registration in onStart; the receiver from the latest start is the one
        // removed.
        unregisterReceiver(mNetworkReceiver);
    }

    @Override
    public void onChange(boolean has_internet) {
        toggleInternetBar(has_internet);
    }

    // ------------- NETWORK RELATED METHODS END -------------
}
